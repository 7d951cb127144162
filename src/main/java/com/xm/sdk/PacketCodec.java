package com.xm.sdk;

import androidx.camera.core.g_2;
import com.xm.ap.ApConstant;
import com.xm.ap.ApFixedInfo;
import com.xm.ap.ApMessage;
import com.xm.sdk.struct.stream.AVStreamHeader;
import util.LogMessageBuilder;

/**
 * Static packet builders and parsers for two wire layouts. Which one is used depends on the static
 * ddmppMode flag, which is shared by every caller in the process, so switching it changes how all
 * later packets are built and parsed.
 */
public abstract class PacketCodec {
    // Set when the device identifier starts with "DDMPP"; selects the alternative packet layout.
    private static boolean ddmppMode = false;

    /**
     * Masking with 255 stops negative bytes from sign-extending. An empty array gives "", and null
     * throws.
     */
    public static final String bytesToHex(byte[] bArr) {
        StringBuilder str;
        if (bArr != null) {
            String str2 = "";
            for (int i = 0; i < bArr.length; i++) {
                String hexString = Integer.toHexString(bArr[i] & 255);
                if (hexString.length() == 1) {
                    str = LogMessageBuilder.create(str2);
                    str2 = "0";
                } else {
                    str = new StringBuilder();
                }
                str2 = g_2.a(str, str2, hexString);
            }
            return str2.toUpperCase();
        }
        throw new IllegalArgumentException("Argument b ( byte array ) is null! ");
    }

    /**
     * Fixed offsets reach byte 23, so the input needs at least 24 bytes or arraycopy throws. The
     * method returns null when the first four bytes match neither accepted sign value. In DDMPP
     * mode the call is handed off before any of this runs.
     */
    public static AVStreamHeader parseStreamHeader(byte[] bArr) {
        if (ddmppMode) {
            return parseDdmppHeader(bArr);
        }
        AVStreamHeader aVStreamHeader = new AVStreamHeader();
        byte[] bArr2 = new byte[4];
        System.arraycopy(bArr, 0, bArr2, 0, 4);
        int bytesToInt = ByteUtils2.bytesToInt(bArr2);
        aVStreamHeader.m_Sign = bytesToInt;
        if (bytesToInt != 1437226410 && bytesToInt != 1438340539) {
            return null;
        }
        byte[] bArr3 = new byte[1];
        System.arraycopy(bArr, 4, bArr3, 0, 1);
        aVStreamHeader.m_Ver = ByteUtils2.getHighNibble(bArr3[0]);
        aVStreamHeader.m_EnType = ByteUtils2.getLowNibble(bArr3[0]);
        byte[] bArr4 = new byte[1];
        System.arraycopy(bArr, 5, bArr4, 0, 1);
        aVStreamHeader.m_VideoFrameModel = bArr4[0] & 255;
        byte[] bArr5 = new byte[2];
        System.arraycopy(bArr, 6, bArr5, 0, 2);
        // Masking with 65535 reads the short as unsigned, so 0xFFFF gives 65535 rather than -1.
        // m_PacketCnt and m_CurPacketNum are not masked, so values above 32767 come out negative.
        aVStreamHeader.m_FrameNum = ByteUtils2.bytesToShort(bArr5) & 65535;
        byte[] bArr6 = new byte[1];
        System.arraycopy(bArr, 15, bArr6, 0, 1);
        // Byte 15 packs three fields. Bit 6 is the stream type, bit 7 is the video type (read
        // below), and the low five bits are the frame rate.
        aVStreamHeader.m_stream_type = (byte) ((bArr6[0] >> 6) & 1);
        aVStreamHeader.m_AVFrameRate = ByteUtils2.getLowFiveBits(bArr6[0]);
        byte[] bArr7 = new byte[8];
        System.arraycopy(bArr, 16, bArr7, 0, 8);
        aVStreamHeader.m_TimeStamp = ByteUtils2.bytesToLong(bArr7);
        int i = aVStreamHeader.m_VideoFrameModel;
        // Byte 14 is split into frame type and resolution only for frame models 1 and 2. Otherwise
        // those fields keep their defaults, but bytes 14 to 15 are still read below as m_Cmd.
        if (i == 1 || i == 2) {
            byte[] bArr8 = new byte[1];
            System.arraycopy(bArr, 14, bArr8, 0, 1);
            aVStreamHeader.m_FrameType = ByteUtils2.getHighNibble(bArr8[0]);
            aVStreamHeader.setResolution(ByteUtils2.getLowNibble(bArr8[0]));
        }
        aVStreamHeader.m_VideoType = ByteUtils2.getBit(bArr6[0], 7);
        byte[] bArr9 = new byte[2];
        System.arraycopy(bArr, 14, bArr9, 0, 2);
        aVStreamHeader.m_Cmd = ByteUtils2.bytesToShort(bArr9);
        byte[] bArr10 = new byte[2];
        System.arraycopy(bArr, 8, bArr10, 0, 2);
        aVStreamHeader.m_PacketCnt = ByteUtils2.bytesToShort(bArr10);
        byte[] bArr11 = new byte[2];
        System.arraycopy(bArr, 10, bArr11, 0, 2);
        aVStreamHeader.m_CurPacketNum = ByteUtils2.bytesToShort(bArr11);
        byte[] bArr12 = new byte[2];
        System.arraycopy(bArr, 12, bArr12, 0, 2);
        aVStreamHeader.m_PacketDataSize = ByteUtils2.bytesToShort(bArr12) & 65535;
        return aVStreamHeader;
    }

    /**
     * This reads the 8-byte layout written by wrapFrame: marker 23205 at 0, length at 2, 4-byte
     * timestamp at 4.
     */
    public static AVStreamHeader parseShortHeader(byte[] bArr) {
        AVStreamHeader aVStreamHeader = new AVStreamHeader();
        byte[] bArr2 = new byte[2];
        System.arraycopy(bArr, 0, bArr2, 0, 2);
        if (ByteUtils2.bytesToShort(bArr2) != 23205) {
            return null;
        }
        byte[] bArr3 = new byte[2];
        System.arraycopy(bArr, 2, bArr3, 0, 2);
        short bytesToShort = ByteUtils2.bytesToShort(bArr3);
        // The length is a signed short, so zero and anything from 32768 up is rejected with null.
        if (bytesToShort <= 0) {
            return null;
        }
        aVStreamHeader.m_PacketDataSize = bytesToShort;
        byte[] bArr4 = new byte[4];
        System.arraycopy(bArr, 4, bArr4, 0, 4);
        aVStreamHeader.m_TimeStamp = ByteUtils2.bytesToInt(bArr4);
        return aVStreamHeader;
    }

    /**
     * The DDMPP layout needs at least 22 bytes and accepts only one sign value. Byte 4 is skipped.
     * Single-byte fields are stored as signed bytes, so values above 127 read negative.
     */
    public static AVStreamHeader parseDdmppHeader(byte[] bArr) {
        AVStreamHeader aVStreamHeader = new AVStreamHeader();
        byte[] bArr2 = new byte[4];
        System.arraycopy(bArr, 0, bArr2, 0, 4);
        if (ByteUtils2.bytesToInt(bArr2) != 1437226410) {
            return null;
        }
        byte[] bArr3 = new byte[1];
        System.arraycopy(bArr, 5, bArr3, 0, 1);
        aVStreamHeader.m_VideoFrameModel = bArr3[0];
        byte[] bArr4 = new byte[1];
        System.arraycopy(bArr, 6, bArr4, 0, 1);
        aVStreamHeader.m_FrameType = bArr4[0];
        byte[] bArr5 = new byte[1];
        System.arraycopy(bArr, 7, bArr5, 0, 1);
        aVStreamHeader.m_AVFrameRate = bArr5[0];
        byte[] bArr6 = new byte[2];
        System.arraycopy(bArr, 8, bArr6, 0, 2);
        aVStreamHeader.m_VideoResolution[0] = ByteUtils2.bytesToShort(bArr6);
        byte[] bArr7 = new byte[2];
        System.arraycopy(bArr, 10, bArr7, 0, 2);
        aVStreamHeader.m_VideoResolution[1] = ByteUtils2.bytesToShort(bArr7);
        byte[] bArr8 = new byte[2];
        System.arraycopy(bArr, 12, bArr8, 0, 2);
        aVStreamHeader.m_PacketCnt = ByteUtils2.bytesToShort(bArr8);
        byte[] bArr9 = new byte[2];
        System.arraycopy(bArr, 14, bArr9, 0, 2);
        aVStreamHeader.m_CurPacketNum = ByteUtils2.bytesToShort(bArr9);
        byte[] bArr10 = new byte[4];
        System.arraycopy(bArr, 16, bArr10, 0, 4);
        aVStreamHeader.m_TimeStamp = ByteUtils2.bytesToInt(bArr10);
        byte[] bArr11 = new byte[2];
        System.arraycopy(bArr, 20, bArr11, 0, 2);
        aVStreamHeader.m_PacketDataSize = ByteUtils2.bytesToShort(bArr11);
        return aVStreamHeader;
    }

    /**
     * This produces 12 header bytes followed by the frame. The length is cut to 16 bits and the
     * timestamp slot is zero. For example, a 100-byte frame gives a 112-byte array.
     */
    public static byte[] wrapFrame(byte[] bArr) {
        byte[] bArr2 = new byte[bArr.length + 12];
        byte[] shortToBytes = ByteUtils2.shortToBytes((short) 23205);
        byte[] shortToBytes2 = ByteUtils2.shortToBytes((short) bArr.length);
        byte[] bArr3 = {0, 0, 0, 0};
        byte[] bArr4 = {1};
        byte[] bArr5 = {0, 0, 0};
        System.arraycopy(shortToBytes, 0, bArr2, 0, shortToBytes.length);
        System.arraycopy(shortToBytes2, 0, bArr2, 2, shortToBytes2.length);
        System.arraycopy(bArr3, 0, bArr2, 4, 4);
        System.arraycopy(bArr4, 0, bArr2, 8, 1);
        System.arraycopy(bArr5, 0, bArr2, 9, 3);
        System.arraycopy(bArr, 0, bArr2, 12, bArr.length);
        return bArr2;
    }

    /**
     * This is the 16-byte DDMPP header: sign, command at 4, six zero bytes, then a zero length at
     * 12. It matches buildDataPacket with an empty body.
     */
    public static byte[] buildHeaderPacket(short s) {
        byte[] intToBytes = ByteUtils2.intToBytes(1437226410);
        byte[] shortToBytes = ByteUtils2.shortToBytes(s);
        byte[] bArr = {0, 0, 0, 0, 0, 0};
        byte[] intToBytes2 = ByteUtils2.intToBytes(0);
        byte[] bArr2 = new byte[16];
        System.arraycopy(intToBytes, 0, bArr2, 0, intToBytes.length);
        System.arraycopy(shortToBytes, 0, bArr2, 4, shortToBytes.length);
        System.arraycopy(bArr, 0, bArr2, 6, 6);
        System.arraycopy(intToBytes2, 0, bArr2, 12, intToBytes2.length);
        return bArr2;
    }

    /**
     * The body length is a full int at 12 and the body starts at 16. For example, a 10-byte body
     * gives 26 bytes.
     */
    public static byte[] buildDataPacket(short s, byte[] bArr) {
        byte[] intToBytes = ByteUtils2.intToBytes(1437226410);
        byte[] shortToBytes = ByteUtils2.shortToBytes(s);
        byte[] bArr2 = {0, 0, 0, 0, 0, 0};
        byte[] intToBytes2 = ByteUtils2.intToBytes(bArr.length);
        byte[] bArr3 = new byte[bArr.length + 16];
        System.arraycopy(intToBytes, 0, bArr3, 0, intToBytes.length);
        System.arraycopy(shortToBytes, 0, bArr3, 4, shortToBytes.length);
        System.arraycopy(bArr2, 0, bArr3, 6, 6);
        System.arraycopy(intToBytes2, 0, bArr3, 12, intToBytes2.length);
        System.arraycopy(bArr, 0, bArr3, 16, bArr.length);
        return bArr3;
    }

    /**
     * This must run before any parse or build call that branches on ddmppMode. A null identifier,
     * or one without the prefix, clears the flag and restores the default layout.
     */
    public static void setDdmppMode(String str) {
        ddmppMode = str != null && str.startsWith("DDMPP");
    }

    /**
     * The header is 24 bytes and bytes 16 to 23 stay zero. parseStreamHeader would read byte 4
     * (16) as version 1 with type 0, and byte 5 (-32) as frame model 224.
     */
    public static byte[] buildCommand(short s) {
        if (ddmppMode) {
            return buildHeaderPacket(s);
        }
        byte[] intToBytes = ByteUtils2.intToBytes(1437226410);
        byte[] bArr = {16};
        byte[] bArr2 = {-32};
        byte[] shortToBytes = ByteUtils2.shortToBytes((short) 1);
        byte[] shortToBytes2 = ByteUtils2.shortToBytes((short) 1);
        byte[] shortToBytes3 = ByteUtils2.shortToBytes((short) 0);
        byte[] shortToBytes4 = ByteUtils2.shortToBytes(s);
        byte[] bArr3 = new byte[24];
        System.arraycopy(intToBytes, 0, bArr3, 0, intToBytes.length);
        System.arraycopy(bArr, 0, bArr3, 4, bArr.length);
        System.arraycopy(bArr2, 0, bArr3, 5, bArr2.length);
        System.arraycopy(shortToBytes, 0, bArr3, 8, shortToBytes.length);
        System.arraycopy(shortToBytes2, 0, bArr3, 10, shortToBytes2.length);
        System.arraycopy(shortToBytes3, 0, bArr3, 12, shortToBytes3.length);
        System.arraycopy(shortToBytes4, 0, bArr3, 14, shortToBytes4.length);
        return bArr3;
    }

    public static byte[] buildCommandPacket(short s, short s2, byte[] bArr) {
        if (ddmppMode) {
            return buildDataPacket(s2, bArr);
        }
        byte[] intToBytes = ByteUtils2.intToBytes(1437226410);
        byte[] bArr2 = {16};
        byte[] bArr3 = {-32};
        byte[] shortToBytes = ByteUtils2.shortToBytes((short) 210);
        byte[] shortToBytes2 = ByteUtils2.shortToBytes((short) 1);
        byte[] shortToBytes3 = ByteUtils2.shortToBytes((short) 1);
        byte[] shortToBytes4 = ByteUtils2.shortToBytes((short) bArr.length);
        byte[] shortToBytes5 = ByteUtils2.shortToBytes(s2);
        byte[] bArr4 = new byte[bArr.length + 24];
        System.arraycopy(intToBytes, 0, bArr4, 0, intToBytes.length);
        System.arraycopy(bArr2, 0, bArr4, 4, bArr2.length);
        System.arraycopy(bArr3, 0, bArr4, 5, bArr3.length);
        System.arraycopy(shortToBytes, 0, bArr4, 6, shortToBytes.length);
        System.arraycopy(shortToBytes2, 0, bArr4, 8, shortToBytes2.length);
        System.arraycopy(shortToBytes3, 0, bArr4, 10, shortToBytes3.length);
        System.arraycopy(shortToBytes4, 0, bArr4, 12, shortToBytes4.length);
        System.arraycopy(shortToBytes5, 0, bArr4, 14, shortToBytes5.length);
        System.arraycopy(bArr, 0, bArr4, 24, bArr.length);
        return bArr4;
    }

    /**
     * In DDMPP mode this delegates to buildDataPacket. Otherwise the body starts at 24 and its
     * length is cut to a short at 12.
     */
    public static byte[] buildPacket(short s, byte[] bArr) {
        if (ddmppMode) {
            return buildDataPacket(s, bArr);
        }
        byte[] intToBytes = ByteUtils2.intToBytes(1437226410);
        byte[] bArr2 = {16};
        byte[] bArr3 = {-32};
        byte[] shortToBytes = ByteUtils2.shortToBytes((short) 210);
        byte[] shortToBytes2 = ByteUtils2.shortToBytes((short) 1);
        byte[] shortToBytes3 = ByteUtils2.shortToBytes((short) 1);
        byte[] shortToBytes4 = ByteUtils2.shortToBytes((short) bArr.length);
        byte[] shortToBytes5 = ByteUtils2.shortToBytes(s);
        byte[] bArr4 = new byte[bArr.length + 24];
        System.arraycopy(intToBytes, 0, bArr4, 0, intToBytes.length);
        System.arraycopy(bArr2, 0, bArr4, 4, bArr2.length);
        System.arraycopy(bArr3, 0, bArr4, 5, bArr3.length);
        System.arraycopy(shortToBytes, 0, bArr4, 6, shortToBytes.length);
        System.arraycopy(shortToBytes2, 0, bArr4, 8, shortToBytes2.length);
        System.arraycopy(shortToBytes3, 0, bArr4, 10, shortToBytes3.length);
        System.arraycopy(shortToBytes4, 0, bArr4, 12, shortToBytes4.length);
        System.arraycopy(shortToBytes5, 0, bArr4, 14, shortToBytes5.length);
        System.arraycopy(bArr, 0, bArr4, 24, bArr.length);
        return bArr4;
    }

    /**
     * A null header gives null. Otherwise the state is always RECEIVE_SUCCEED and cmd and payload
     * are always set. A payload under 32 bytes leaves sn unset, and one of 32 to 35 bytes sets sn
     * but not reserve, because the arraycopy exception is caught.
     */
    public static ApMessage parseMessage(PacketHeader packetHeader, byte[] bArr) {
        if (packetHeader == null) {
            return null;
        }
        ApMessage apMessage = new ApMessage();
        apMessage.setState(ApConstant.MessageState.RECEIVE_SUCCEED);
        apMessage.setCmd(packetHeader.getCmd());
        if (bArr != null) {
            try {
                apMessage.setPayload(bArr);
                byte[] bArr2 = new byte[32];
                System.arraycopy(bArr, 0, bArr2, 0, 32);
                // trim also strips the zero padding, since NUL is below U+0020. The bytes are
                // decoded with the platform default charset.
                apMessage.setSn(new String(bArr2).trim());
                byte[] bArr3 = new byte[4];
                System.arraycopy(bArr, 32, bArr3, 0, 4);
                apMessage.setReserve(ByteUtils2.bytesToInt(bArr3));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return apMessage;
    }

    /**
     * In DDMPP mode i, i2 and z are ignored. Otherwise byte 4 is 17 or 16, byte 5 is i cut to one
     * byte, the count and current fields are 1, and bytes 14 to 23 stay zero.
     */
    public static byte[] buildFrame(byte[] bArr, int i, int i2, boolean z) {
        if (ddmppMode) {
            return wrapFrame(bArr);
        }
        byte[] intToBytes = ByteUtils2.intToBytes(1437226410);
        byte[] bArr2 = {(byte) (z ? 17 : 16)};
        byte[] bArr3 = {(byte) i};
        byte[] shortToBytes = ByteUtils2.shortToBytes((short) i2);
        byte[] shortToBytes2 = ByteUtils2.shortToBytes((short) 1);
        byte[] shortToBytes3 = ByteUtils2.shortToBytes((short) 1);
        byte[] shortToBytes4 = ByteUtils2.shortToBytes((short) bArr.length);
        byte[] bArr4 = new byte[bArr.length + 24];
        System.arraycopy(intToBytes, 0, bArr4, 0, intToBytes.length);
        System.arraycopy(bArr2, 0, bArr4, 4, 1);
        System.arraycopy(bArr3, 0, bArr4, 5, 1);
        System.arraycopy(shortToBytes, 0, bArr4, 6, shortToBytes.length);
        System.arraycopy(shortToBytes2, 0, bArr4, 8, shortToBytes2.length);
        System.arraycopy(shortToBytes3, 0, bArr4, 10, shortToBytes3.length);
        System.arraycopy(shortToBytes4, 0, bArr4, 12, shortToBytes4.length);
        System.arraycopy(bArr, 0, bArr4, 24, bArr.length);
        return bArr4;
    }

    /**
     * This always returns 52 bytes. The length field 36 equals 52 minus the 16-byte header. str
     * must not be null. Up to 32 bytes fit before the int at 48, which is written afterwards and
     * overwrites bytes 32 to 35. More than 36 bytes makes arraycopy throw.
     */
    public static byte[] buildTextRequest(int i, String str, int i2) {
        byte[] bytes = str.getBytes();
        byte[] intToBytes = ByteUtils2.intToBytes(i2);
        byte[] intToBytes2 = ByteUtils2.intToBytes(296362683);
        byte[] intToBytes3 = ByteUtils2.intToBytes(i);
        byte[] intToBytes4 = ByteUtils2.intToBytes(0);
        byte[] intToBytes5 = ByteUtils2.intToBytes(36);
        byte[] bArr = new byte[52];
        System.arraycopy(intToBytes2, 0, bArr, 0, intToBytes2.length);
        System.arraycopy(intToBytes3, 0, bArr, 4, intToBytes3.length);
        System.arraycopy(intToBytes5, 0, bArr, 8, intToBytes5.length);
        System.arraycopy(intToBytes4, 0, bArr, 12, intToBytes4.length);
        System.arraycopy(bytes, 0, bArr, 16, bytes.length);
        System.arraycopy(intToBytes, 0, bArr, 48, intToBytes.length);
        return bArr;
    }

    /**
     * A null string becomes empty, giving a 16-byte packet. The length field is the constant 16
     * whatever the string length.
     */
    public static byte[] buildStringPacket(String str) {
        if (str == null) {
            str = "";
        }
        byte[] bytes = str.getBytes();
        byte[] bArr = new byte[bytes.length + 16];
        byte[] intToBytes = ByteUtils2.intToBytes(296362683);
        byte[] intToBytes2 = ByteUtils2.intToBytes(512);
        byte[] intToBytes3 = ByteUtils2.intToBytes(16);
        byte[] intToBytes4 = ByteUtils2.intToBytes(0);
        System.arraycopy(intToBytes, 0, bArr, 0, intToBytes.length);
        System.arraycopy(intToBytes2, 0, bArr, 4, intToBytes2.length);
        System.arraycopy(intToBytes3, 0, bArr, 8, intToBytes3.length);
        System.arraycopy(intToBytes4, 0, bArr, 12, intToBytes4.length);
        System.arraycopy(bytes, 0, bArr, 16, bytes.length);
        return bArr;
    }

    /**
     * This always returns 36 bytes, and the length field 20 is 36 minus 16. The token fits in 16
     * bytes before the int at 32, which is written last. A token over 20 bytes makes arraycopy
     * throw.
     */
    public static byte[] buildTokenPacket(String str, int i) {
        if (str == null) {
            str = "";
        }
        byte[] bytes = str.getBytes();
        byte[] intToBytes = ByteUtils2.intToBytes(i);
        byte[] bArr = new byte[36];
        byte[] intToBytes2 = ByteUtils2.intToBytes(296362683);
        byte[] intToBytes3 = ByteUtils2.intToBytes(512);
        byte[] intToBytes4 = ByteUtils2.intToBytes(20);
        byte[] intToBytes5 = ByteUtils2.intToBytes(0);
        System.arraycopy(intToBytes2, 0, bArr, 0, intToBytes2.length);
        System.arraycopy(intToBytes3, 0, bArr, 4, intToBytes3.length);
        System.arraycopy(intToBytes4, 0, bArr, 8, intToBytes4.length);
        System.arraycopy(intToBytes5, 0, bArr, 12, intToBytes5.length);
        System.arraycopy(bytes, 0, bArr, 16, bytes.length);
        System.arraycopy(intToBytes, 0, bArr, 32, intToBytes.length);
        return bArr;
    }

    /**
     * The body is 100 fixed bytes plus str3, and the length field equals the body size. For
     * example, a 10-byte str3 gives length 110 and a 126-byte array. Slots are str at 16 (32
     * bytes), i at 48, str2 at 52 (64 bytes), str3 at 116.
     */
    public static byte[] buildLoginPacket(String str, int i, String str2, String str3) {
        if (str2 == null) {
            str2 = "";
        }
        if (str3 == null) {
            str3 = "";
        }
        byte[] bytes = (str == null ? "" : str).getBytes();
        byte[] bytes2 = str3.getBytes();
        byte[] intToBytes = ByteUtils2.intToBytes(i);
        byte[] bytes3 = str2.getBytes();
        byte[] bArr = new byte[bytes2.length + 116];
        byte[] intToBytes2 = ByteUtils2.intToBytes(296362683);
        byte[] intToBytes3 = ByteUtils2.intToBytes(512);
        byte[] intToBytes4 = ByteUtils2.intToBytes(bytes2.length + 100);
        byte[] intToBytes5 = ByteUtils2.intToBytes(0);
        System.arraycopy(intToBytes2, 0, bArr, 0, intToBytes2.length);
        System.arraycopy(intToBytes3, 0, bArr, 4, intToBytes3.length);
        System.arraycopy(intToBytes4, 0, bArr, 8, intToBytes4.length);
        System.arraycopy(intToBytes5, 0, bArr, 12, intToBytes5.length);
        System.arraycopy(bytes, 0, bArr, 16, bytes.length);
        System.arraycopy(intToBytes, 0, bArr, 48, intToBytes.length);
        System.arraycopy(bytes3, 0, bArr, 52, bytes3.length);
        System.arraycopy(bytes2, 0, bArr, 116, bytes2.length);
        return bArr;
    }

    /**
     * A null body becomes 4 zero bytes, giving a length field of 4 and a 20-byte packet. The word
     * at 12 is i2 << (i3 + 4), so the callers' (1, 0) give 16.
     */
    private static byte[] buildRawPacket(int i, int i2, int i3, byte[] bArr) {
        if (bArr == null) {
            bArr = new byte[4];
        }
        byte[] intToBytes = ByteUtils2.intToBytes(296362683);
        byte[] intToBytes2 = ByteUtils2.intToBytes(i);
        byte[] intToBytes3 = ByteUtils2.intToBytes(bArr.length);
        byte[] intToBytes4 = ByteUtils2.intToBytes((i2 << (i3 + 4)));
        byte[] bArr2 = new byte[bArr.length + 16];
        System.arraycopy(intToBytes, 0, bArr2, 0, intToBytes.length);
        System.arraycopy(intToBytes2, 0, bArr2, 4, intToBytes2.length);
        System.arraycopy(intToBytes3, 0, bArr2, 8, intToBytes3.length);
        System.arraycopy(intToBytes4, 0, bArr2, 12, intToBytes4.length);
        System.arraycopy(bArr, 0, bArr2, 16, bArr.length);
        return bArr2;
    }

    /**
     * For command 1280 the body is 100 bytes plus the payload: token at 0 (32-byte slot), code at
     * 32, url at 36 (64-byte slot), payload at 100. Missing fixed info yields empty strings and
     * code 0. Each later copy overwrites any overflow from the field before it.
     */
    public static byte[] encodeMessage(ApMessage apMessage) {
        if (apMessage.getCmd() == 1280) {
            ApFixedInfo fixedInfo = apMessage.getFixedInfo();
            String url = fixedInfo != null ? fixedInfo.getUrl() : null;
            String token = fixedInfo != null ? fixedInfo.getToken() : null;
            int code = fixedInfo != null ? fixedInfo.getCode() : 0;
            if (token == null) {
                token = "";
            }
            if (url == null) {
                url = "";
            }
            byte[] payload = apMessage.getPayload();
            if (payload == null) {
                payload = new byte[0];
            }
            byte[] bArr = new byte[payload.length + 100];
            byte[] bytes = token.getBytes();
            System.arraycopy(bytes, 0, bArr, 0, bytes.length);
            byte[] intToBytes = ByteUtils2.intToBytes(code);
            System.arraycopy(intToBytes, 0, bArr, 32, intToBytes.length);
            byte[] bytes2 = url.getBytes();
            System.arraycopy(bytes2, 0, bArr, 36, bytes2.length);
            System.arraycopy(payload, 0, bArr, 100, payload.length);
            return buildRawPacket(apMessage.getCmd(), 1, 0, bArr);
        } else if (apMessage.getCmd() == 1536) {
            // Command 1536 is answered as a text request with command 1537, carrying sn and
            // reserve.
            return buildTextRequest(1537, apMessage.getSn(), apMessage.getReserve());
        } else {
            return buildRawPacket(apMessage.getCmd(), 1, 0, apMessage.getPayload());
        }
    }

    /**
     * Unlike the other builders, this ignores ddmppMode. i2 is the frame number, i3 the packet
     * count, i4 the current packet. Byte 14 becomes 16 or 32, which parseStreamHeader reads for
     * frame model 1 as frame type 1 or 2 with resolution 0.
     */
    public static byte[] buildExtendedPacket(byte[] bArr, int i, int i2, int i3, int i4, boolean z) {
        int i5 = i2;
        byte[] intToBytes = ByteUtils2.intToBytes(1437226410);
        byte[] bArr2 = {(byte) (z ? 17 : 16)};
        byte[] bArr3 = {1};
        byte[] shortToBytes = ByteUtils2.shortToBytes((short) i5);
        byte[] shortToBytes2 = ByteUtils2.shortToBytes((short) i3);
        byte[] shortToBytes3 = ByteUtils2.shortToBytes((short) i4);
        byte[] shortToBytes4 = ByteUtils2.shortToBytes((short) bArr.length);
        byte[] bArr4 = new byte[bArr.length + 24];
        System.arraycopy(intToBytes, 0, bArr4, 0, intToBytes.length);
        System.arraycopy(bArr2, 0, bArr4, 4, 1);
        System.arraycopy(bArr3, 0, bArr4, 5, 1);
        System.arraycopy(shortToBytes, 0, bArr4, 6, shortToBytes.length);
        System.arraycopy(shortToBytes2, 0, bArr4, 8, shortToBytes2.length);
        System.arraycopy(shortToBytes3, 0, bArr4, 10, shortToBytes3.length);
        System.arraycopy(shortToBytes4, 0, bArr4, 12, shortToBytes4.length);
        if (i == 1) {
            bArr4[14] = (byte) 16;
        } else {
            bArr4[14] = (byte) 32;
        }
        System.arraycopy(bArr, 0, bArr4, 24, bArr.length);
        return bArr4;
    }
}
