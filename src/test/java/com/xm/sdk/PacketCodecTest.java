package com.xm.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.xm.ap.ApMessage;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PacketCodecTest {

    /**
     * The answer to a 0x600 request goes out as 0x601 with sn and reserve; read back from its
     * bytes it gives the same values.
     */
    @Test
    public void searchAnswerRoundTripsThroughItsBytes() {
        ApMessage request = new ApMessage();
        request.setCmd(1536);
        request.setSn("XM0042");
        request.setReserve(7);
        byte[] packet = PacketCodec.encodeMessage(request);

        assertEquals(52, packet.length);
        PacketHeader header = new PacketHeader();
        header.setPacketTag(ByteUtils2.bytesToInt(Arrays.copyOfRange(packet, 4, 8)));
        int bodyLength = ByteUtils2.bytesToInt(Arrays.copyOfRange(packet, 8, 12));
        ApMessage answer = PacketCodec.parseMessage(header, Arrays.copyOfRange(packet, 16, 16 + bodyLength));

        assertEquals(1537, answer.getCmd());
        assertEquals("XM0042", answer.getSn());
        assertEquals(7, answer.getReserve());
    }

    /**
     * A body shorter than the 32-byte sn field keeps its bytes but yields no sn.
     */
    @Test
    public void shortBodyLeavesSnUnset() {
        PacketHeader header = new PacketHeader();
        header.setPacketTag(1280);
        byte[] body = {1, 2, 3};
        ApMessage message = PacketCodec.parseMessage(header, body);

        assertEquals(1280, message.getCmd());
        assertArrayEquals(body, message.getPayload());
        assertNull(message.getSn());
    }
}
