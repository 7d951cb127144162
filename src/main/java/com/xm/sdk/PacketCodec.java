/*
 * Encodes and decodes the binary packets exchanged with a device, in three layouts: a 24-byte
 * stream header, a 16-byte message header whose sign value and field order differ, and a short
 * 12-byte frame wrapper. The static ddmppMode flag, set through setDdmppMode, switches
 * parseStreamHeader and the command and frame builders to alternative layouts. That flag is shared
 * by every caller, so it must be set before those methods run for a given device. Parsers copy
 * fixed offsets out of a received array into an AVStreamHeader or ApMessage, and builders copy
 * ByteUtils2 field bytes into a new array. encodeMessage chooses a builder by the ApMessage
 * command.
 */
package com.xm.sdk;

import androidx.camera.core.g_2;
import com.xm.ap.ApConstant;
import com.xm.ap.ApFixedInfo;
import com.xm.ap.ApMessage;
import com.xm.sdk.struct.stream.AVStreamHeader;
import util.LogMessageBuilder;

/**
 * Holds only static members and keeps no instance state; the one mutable value is the mode flag
 * below.
 */
public abstract class PacketCodec {
    // Set when the device identifier starts with "DDMPP"; selects the alternative packet layout.
    private static boolean ddmppMode = false;

    /**
     * Masks each byte to 0..255 before converting it, so a negative byte such as -1 becomes 255
     * and prints as two digits, not as a sign-extended value. Single-digit results go through a
     * separate branch that also sets the string to "0".
     */
    public static final String bytesToHex(byte[] bytes) {
        StringBuilder builder;
        if (bytes != null) {
            String hex = "";
            for (int i = 0; i < bytes.length; i++) {
                String hexString = Integer.toHexString(bytes[i] & 255);
                if (hexString.length() == 1) {
                    builder = LogMessageBuilder.create(hex);
                    hex = "0";
                } else {
                    builder = new StringBuilder();
                }
                hex = g_2.a(builder, hex, hexString);
            }
            // Upper-casing happens once, after the loop. An empty array skips the loop and returns
            // the starting string.
            return hex.toUpperCase();
        }
        // A null argument throws instead of returning a value, so callers cannot use null to mean
        // no bytes.
        throw new IllegalArgumentException("Argument b ( byte array ) is null! ");
    }

    /**
     * Needs at least 24 bytes, because the timestamp ends at offset 23; a shorter array makes
     * arraycopy throw. When ddmppMode is set, the 22-byte alternative layout is parsed instead.
     */
    public static AVStreamHeader parseStreamHeader(byte[] packet) {
        if (ddmppMode) {
            return parseDdmppHeader(packet);
        }
        AVStreamHeader header = new AVStreamHeader();
        byte[] signBytes = new byte[4];
        System.arraycopy(packet, 0, signBytes, 0, 4);
        int sign = ByteUtils2.bytesToInt(signBytes);
        // The sign is stored before it is checked, but a failed check discards the header anyway.
        header.m_Sign = sign;
        // Only these two sign values are accepted, and any other returns null, so every caller
        // must check for null.
        if (sign != 1437226410 && sign != 1438340539) {
            return null;
        }
        byte[] verTypeByte = new byte[1];
        System.arraycopy(packet, 4, verTypeByte, 0, 1);
        // Byte 4 packs two fields, which ByteUtils2 splits into version and encryption type. The
        // builders write 16 here, or 17 when encrypted.
        header.m_Ver = ByteUtils2.getHighNibble(verTypeByte[0]);
        header.m_EnType = ByteUtils2.getLowNibble(verTypeByte[0]);
        byte[] frameModelByte = new byte[1];
        System.arraycopy(packet, 5, frameModelByte, 0, 1);
        // The mask keeps the frame model unsigned. For example, the -32 that buildCommand writes
        // reads back as 224.
        header.m_VideoFrameModel = frameModelByte[0] & 255;
        byte[] frameNumBytes = new byte[2];
        System.arraycopy(packet, 6, frameNumBytes, 0, 2);
        // The mask gives a frame number in the range 0..65535, so 16-bit values above 32767 do not
        // turn negative.
        header.m_FrameNum = ByteUtils2.bytesToShort(frameNumBytes) & 65535;
        byte[] flagsByte = new byte[1];
        // Byte 15 carries flags: shifting right by 6 and masking with 1 isolates bit 6 as the
        // stream type, so a byte of 64 gives 1. Bit 7 and the low bits are read further down.
        System.arraycopy(packet, 15, flagsByte, 0, 1);
        header.m_stream_type = (byte) ((flagsByte[0] >> 6) & 1);
        header.m_AVFrameRate = ByteUtils2.getLowFiveBits(flagsByte[0]);
        byte[] timeStampBytes = new byte[8];
        // The 8-byte timestamp at offsets 16 to 23 is why this layout needs 24 bytes.
        System.arraycopy(packet, 16, timeStampBytes, 0, 8);
        header.m_TimeStamp = ByteUtils2.bytesToLong(timeStampBytes);
        int frameModel = header.m_VideoFrameModel;
        // Bytes 14 and 15 are read twice, as frame type and resolution here and as the command
        // below. Only frame models 1 and 2 take the first reading, so a command packet with model
        // 224 skips it.
        if (frameModel == 1 || frameModel == 2) {
            byte[] frameTypeResByte = new byte[1];
            System.arraycopy(packet, 14, frameTypeResByte, 0, 1);
            header.m_FrameType = ByteUtils2.getHighNibble(frameTypeResByte[0]);
            header.setResolution(ByteUtils2.getLowNibble(frameTypeResByte[0]));
        }
        header.m_VideoType = ByteUtils2.getBit(flagsByte[0], 7);
        byte[] cmdBytes = new byte[2];
        System.arraycopy(packet, 14, cmdBytes, 0, 2);
        // Unlike frame number and data size, the command and packet counts are not masked. Values
        // of 32768 and above keep whatever sign bytesToShort gives them.
        header.m_Cmd = ByteUtils2.bytesToShort(cmdBytes);
        byte[] packetCntBytes = new byte[2];
        System.arraycopy(packet, 8, packetCntBytes, 0, 2);
        header.m_PacketCnt = ByteUtils2.bytesToShort(packetCntBytes);
        byte[] curPacketNumBytes = new byte[2];
        System.arraycopy(packet, 10, curPacketNumBytes, 0, 2);
        header.m_CurPacketNum = ByteUtils2.bytesToShort(curPacketNumBytes);
        byte[] dataSizeBytes = new byte[2];
        System.arraycopy(packet, 12, dataSizeBytes, 0, 2);
        // The mask lets data sizes up to 65535 round-trip. For example, a 40000-byte body written
        // as a short reads back as 40000.
        header.m_PacketDataSize = ByteUtils2.bytesToShort(dataSizeBytes) & 65535;
        return header;
    }

    /**
     * Reads the 12-byte prefix that wrapFrame writes: marker at 0, length at 2, timestamp at 4. It
     * needs at least 8 bytes and returns null on a wrong marker.
     */
    public static AVStreamHeader parseShortHeader(byte[] packet) {
        AVStreamHeader header = new AVStreamHeader();
        byte[] markerBytes = new byte[2];
        System.arraycopy(packet, 0, markerBytes, 0, 2);
        if (ByteUtils2.bytesToShort(markerBytes) != 23205) {
            return null;
        }
        byte[] lengthBytes = new byte[2];
        System.arraycopy(packet, 2, lengthBytes, 0, 2);
        short length = ByteUtils2.bytesToShort(lengthBytes);
        // The length is a signed short, so zero and any length of 32768 or more, which reads as
        // negative, are rejected. wrapFrame on a 40000-byte frame stores -25536 and fails here.
        if (length <= 0) {
            return null;
        }
        header.m_PacketDataSize = length;
        byte[] timeStampBytes = new byte[4];
        System.arraycopy(packet, 4, timeStampBytes, 0, 4);
        // Only 4 timestamp bytes are read. wrapFrame always writes zeros, so its packets yield a
        // timestamp of 0.
        header.m_TimeStamp = ByteUtils2.bytesToInt(timeStampBytes);
        return header;
    }

    /**
     * Needs at least 22 bytes and accepts only the first of the two stream sign values. Byte 4 is
     * skipped. Single-byte fields are stored without masking, so a frame model above 127 comes out
     * negative, unlike in parseStreamHeader.
     */
    public static AVStreamHeader parseDdmppHeader(byte[] packet) {
        AVStreamHeader header = new AVStreamHeader();
        byte[] signBytes = new byte[4];
        System.arraycopy(packet, 0, signBytes, 0, 4);
        if (ByteUtils2.bytesToInt(signBytes) != 1437226410) {
            return null;
        }
        byte[] frameModelByte = new byte[1];
        System.arraycopy(packet, 5, frameModelByte, 0, 1);
        header.m_VideoFrameModel = frameModelByte[0];
        byte[] frameTypeByte = new byte[1];
        System.arraycopy(packet, 6, frameTypeByte, 0, 1);
        header.m_FrameType = frameTypeByte[0];
        byte[] frameRateByte = new byte[1];
        System.arraycopy(packet, 7, frameRateByte, 0, 1);
        header.m_AVFrameRate = frameRateByte[0];
        byte[] widthBytes = new byte[2];
        System.arraycopy(packet, 8, widthBytes, 0, 2);
        // Width and height go straight into the resolution array, rather than through
        // setResolution as in the 24-byte layout.
        header.m_VideoResolution[0] = ByteUtils2.bytesToShort(widthBytes);
        byte[] heightBytes = new byte[2];
        System.arraycopy(packet, 10, heightBytes, 0, 2);
        header.m_VideoResolution[1] = ByteUtils2.bytesToShort(heightBytes);
        byte[] packetCntBytes = new byte[2];
        System.arraycopy(packet, 12, packetCntBytes, 0, 2);
        header.m_PacketCnt = ByteUtils2.bytesToShort(packetCntBytes);
        byte[] curPacketNumBytes = new byte[2];
        System.arraycopy(packet, 14, curPacketNumBytes, 0, 2);
        header.m_CurPacketNum = ByteUtils2.bytesToShort(curPacketNumBytes);
        byte[] timeStampBytes = new byte[4];
        System.arraycopy(packet, 16, timeStampBytes, 0, 4);
        header.m_TimeStamp = ByteUtils2.bytesToInt(timeStampBytes);
        byte[] dataSizeBytes = new byte[2];
        System.arraycopy(packet, 20, dataSizeBytes, 0, 2);
        // The data size is not masked here, so sizes above 32767 come out negative in this layout.
        header.m_PacketDataSize = ByteUtils2.bytesToShort(dataSizeBytes);
        return header;
    }

    /**
     * Output is the frame plus 12 bytes. For example, a 100-byte frame gives a 112-byte array
     * whose length field is 100.
     */
    public static byte[] wrapFrame(byte[] frame) {
        byte[] packet = new byte[frame.length + 12];
        byte[] markerBytes = ByteUtils2.shortToBytes((short) 23205);
        // The length is cut to a short, so frames longer than 32767 bytes store a negative length,
        // which parseShortHeader rejects.
        byte[] lengthBytes = ByteUtils2.shortToBytes((short) frame.length);
        byte[] timeStampBytes = {0, 0, 0, 0};
        byte[] flagByte = {1};
        byte[] paddingBytes = {0, 0, 0};
        System.arraycopy(markerBytes, 0, packet, 0, markerBytes.length);
        System.arraycopy(lengthBytes, 0, packet, 2, lengthBytes.length);
        System.arraycopy(timeStampBytes, 0, packet, 4, 4);
        System.arraycopy(flagByte, 0, packet, 8, 1);
        System.arraycopy(paddingBytes, 0, packet, 9, 3);
        System.arraycopy(frame, 0, packet, 12, frame.length);
        return packet;
    }

    /**
     * Builds a header with an empty body: sign, 2-byte command at 4, six zero bytes at 6 to 11,
     * and a 4-byte zero length at 12. buildCommand returns this in ddmppMode.
     */
    public static byte[] buildHeaderPacket(short cmd) {
        byte[] signBytes = ByteUtils2.intToBytes(1437226410);
        byte[] cmdBytes = ByteUtils2.shortToBytes(cmd);
        byte[] reservedBytes = {0, 0, 0, 0, 0, 0};
        byte[] lengthBytes = ByteUtils2.intToBytes(0);
        byte[] packet = new byte[16];
        System.arraycopy(signBytes, 0, packet, 0, signBytes.length);
        System.arraycopy(cmdBytes, 0, packet, 4, cmdBytes.length);
        System.arraycopy(reservedBytes, 0, packet, 6, 6);
        System.arraycopy(lengthBytes, 0, packet, 12, lengthBytes.length);
        return packet;
    }

    /**
     * Same header as buildHeaderPacket, followed by the body at offset 16. The length is a full
     * int, so there is no 16-bit limit; a 20-byte body gives a 36-byte array. A null body throws
     * at body.length.
     */
    public static byte[] buildDataPacket(short cmd, byte[] body) {
        byte[] signBytes = ByteUtils2.intToBytes(1437226410);
        byte[] cmdBytes = ByteUtils2.shortToBytes(cmd);
        byte[] reservedBytes = {0, 0, 0, 0, 0, 0};
        byte[] lengthBytes = ByteUtils2.intToBytes(body.length);
        byte[] packet = new byte[body.length + 16];
        System.arraycopy(signBytes, 0, packet, 0, signBytes.length);
        System.arraycopy(cmdBytes, 0, packet, 4, cmdBytes.length);
        System.arraycopy(reservedBytes, 0, packet, 6, 6);
        System.arraycopy(lengthBytes, 0, packet, 12, lengthBytes.length);
        System.arraycopy(body, 0, packet, 16, body.length);
        return packet;
    }

    public static void setDdmppMode(String deviceId) {
        // A null id clears the mode. The value stays in force for every later call until this runs
        // again, so it must be called for each device before its packets are built or parsed.
        ddmppMode = deviceId != null && deviceId.startsWith("DDMPP");
    }

    /**
     * In the standard layout, the result is a 24-byte packet with no body. The frame number at 6
     * and 7 and bytes 16 to 23 are left zero, unlike buildPacket, which writes 210 there.
     */
    public static byte[] buildCommand(short cmd) {
        if (ddmppMode) {
            return buildHeaderPacket(cmd);
        }
        byte[] signBytes = ByteUtils2.intToBytes(1437226410);
        byte[] verTypeByte = {16};
        // Byte 5 of -32 reads back as frame model 224, which is neither 1 nor 2. parseStreamHeader
        // therefore reads bytes 14 and 15 only as the command.
        byte[] frameModelByte = {-32};
        byte[] packetCntBytes = ByteUtils2.shortToBytes((short) 1);
        byte[] curPacketNumBytes = ByteUtils2.shortToBytes((short) 1);
        byte[] dataSizeBytes = ByteUtils2.shortToBytes((short) 0);
        byte[] cmdBytes = ByteUtils2.shortToBytes(cmd);
        byte[] packet = new byte[24];
        System.arraycopy(signBytes, 0, packet, 0, signBytes.length);
        System.arraycopy(verTypeByte, 0, packet, 4, verTypeByte.length);
        System.arraycopy(frameModelByte, 0, packet, 5, frameModelByte.length);
        System.arraycopy(packetCntBytes, 0, packet, 8, packetCntBytes.length);
        System.arraycopy(curPacketNumBytes, 0, packet, 10, curPacketNumBytes.length);
        System.arraycopy(dataSizeBytes, 0, packet, 12, dataSizeBytes.length);
        System.arraycopy(cmdBytes, 0, packet, 14, cmdBytes.length);
        return packet;
    }

    /**
     * In the standard layout this produces the same bytes as buildPacket for the same cmd and
     * body.
     */
    public static byte[] buildCommandPacket(short unused, short cmd, byte[] body) {
        if (ddmppMode) {
            return buildDataPacket(cmd, body);
        }
        byte[] signBytes = ByteUtils2.intToBytes(1437226410);
        byte[] verTypeByte = {16};
        byte[] frameModelByte = {-32};
        byte[] frameNumBytes = ByteUtils2.shortToBytes((short) 210);
        byte[] packetCntBytes = ByteUtils2.shortToBytes((short) 1);
        byte[] curPacketNumBytes = ByteUtils2.shortToBytes((short) 1);
        byte[] dataSizeBytes = ByteUtils2.shortToBytes((short) body.length);
        byte[] cmdBytes = ByteUtils2.shortToBytes(cmd);
        // The timestamp is never written, so bytes 16 to 23 stay zero and the body starts at 24.
        byte[] packet = new byte[body.length + 24];
        System.arraycopy(signBytes, 0, packet, 0, signBytes.length);
        System.arraycopy(verTypeByte, 0, packet, 4, verTypeByte.length);
        System.arraycopy(frameModelByte, 0, packet, 5, frameModelByte.length);
        System.arraycopy(frameNumBytes, 0, packet, 6, frameNumBytes.length);
        System.arraycopy(packetCntBytes, 0, packet, 8, packetCntBytes.length);
        System.arraycopy(curPacketNumBytes, 0, packet, 10, curPacketNumBytes.length);
        System.arraycopy(dataSizeBytes, 0, packet, 12, dataSizeBytes.length);
        System.arraycopy(cmdBytes, 0, packet, 14, cmdBytes.length);
        System.arraycopy(body, 0, packet, 24, body.length);
        return packet;
    }

    /**
     * In ddmppMode the body is wrapped with the 16-byte header from buildDataPacket; otherwise it
     * follows a 24-byte stream header.
     */
    public static byte[] buildPacket(short cmd, byte[] body) {
        if (ddmppMode) {
            return buildDataPacket(cmd, body);
        }
        byte[] signBytes = ByteUtils2.intToBytes(1437226410);
        byte[] verTypeByte = {16};
        byte[] frameModelByte = {-32};
        byte[] frameNumBytes = ByteUtils2.shortToBytes((short) 210);
        byte[] packetCntBytes = ByteUtils2.shortToBytes((short) 1);
        byte[] curPacketNumBytes = ByteUtils2.shortToBytes((short) 1);
        // The body length is cut to 16 bits. Lengths up to 65535 read back correctly through the
        // mask in parseStreamHeader, but 70000 would read back as 4464, while all 70000 bytes are
        // still copied.
        byte[] dataSizeBytes = ByteUtils2.shortToBytes((short) body.length);
        byte[] cmdBytes = ByteUtils2.shortToBytes(cmd);
        byte[] packet = new byte[body.length + 24];
        System.arraycopy(signBytes, 0, packet, 0, signBytes.length);
        System.arraycopy(verTypeByte, 0, packet, 4, verTypeByte.length);
        System.arraycopy(frameModelByte, 0, packet, 5, frameModelByte.length);
        System.arraycopy(frameNumBytes, 0, packet, 6, frameNumBytes.length);
        System.arraycopy(packetCntBytes, 0, packet, 8, packetCntBytes.length);
        System.arraycopy(curPacketNumBytes, 0, packet, 10, curPacketNumBytes.length);
        System.arraycopy(dataSizeBytes, 0, packet, 12, dataSizeBytes.length);
        System.arraycopy(cmdBytes, 0, packet, 14, cmdBytes.length);
        System.arraycopy(body, 0, packet, 24, body.length);
        return packet;
    }

    /**
     * Returns null only for a null header. Otherwise the message is marked received with the
     * header's command, and a payload of at least 36 bytes is split into a 32-byte serial text and
     * a 4-byte reserve.
     */
    public static ApMessage parseMessage(PacketHeader packetHeader, byte[] payload) {
        if (packetHeader == null) {
            return null;
        }
        ApMessage apMessage = new ApMessage();
        apMessage.setState(ApConstant.MessageState.RECEIVE_SUCCEED);
        apMessage.setCmd(packetHeader.getCmd());
        if (payload != null) {
            try {
                // The payload is stored before parsing, so it survives when a payload shorter than
                // 36 bytes makes arraycopy throw. Sn and reserve then stay unset, and the
                // exception is only printed.
                apMessage.setPayload(payload);
                byte[] snBytes = new byte[32];
                System.arraycopy(payload, 0, snBytes, 0, 32);
                // The platform default charset decodes the serial, and trim strips the zero
                // padding that buildTextRequest leaves after a short serial.
                apMessage.setSn(new String(snBytes).trim());
                byte[] reserveBytes = new byte[4];
                System.arraycopy(payload, 32, reserveBytes, 0, 4);
                apMessage.setReserve(ByteUtils2.bytesToInt(reserveBytes));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return apMessage;
    }

    /**
     * In DDMPP mode frameModel, frameNum and encrypted are ignored. Otherwise byte 4 is 17 or 16, byte 5 is frameModel cut to one
     * byte, the count and current fields are 1, and bytes 14 to 23 stay zero.
     */
    public static byte[] buildFrame(byte[] frame, int frameModel, int frameNum, boolean encrypted) {
        if (ddmppMode) {
            return wrapFrame(frame);
        }
        byte[] signBytes = ByteUtils2.intToBytes(1437226410);
        // The encryption choice only changes byte 4; the frame bytes are copied unchanged.
        byte[] verTypeByte = {(byte) (encrypted ? 17 : 16)};
        byte[] frameModelByte = {(byte) frameModel};
        // The frame number is cut to 16 bits, so 70000 would read back as 4464.
        byte[] frameNumBytes = ByteUtils2.shortToBytes((short) frameNum);
        byte[] packetCntBytes = ByteUtils2.shortToBytes((short) 1);
        byte[] curPacketNumBytes = ByteUtils2.shortToBytes((short) 1);
        byte[] dataSizeBytes = ByteUtils2.shortToBytes((short) frame.length);
        // Bytes 14 and 15 stay zero, so parseStreamHeader reads the command as 0 for these
        // packets.
        byte[] packet = new byte[frame.length + 24];
        System.arraycopy(signBytes, 0, packet, 0, signBytes.length);
        System.arraycopy(verTypeByte, 0, packet, 4, 1);
        System.arraycopy(frameModelByte, 0, packet, 5, 1);
        System.arraycopy(frameNumBytes, 0, packet, 6, frameNumBytes.length);
        System.arraycopy(packetCntBytes, 0, packet, 8, packetCntBytes.length);
        System.arraycopy(curPacketNumBytes, 0, packet, 10, curPacketNumBytes.length);
        System.arraycopy(dataSizeBytes, 0, packet, 12, dataSizeBytes.length);
        System.arraycopy(frame, 0, packet, 24, frame.length);
        return packet;
    }

    /**
     * This always returns 52 bytes. The length field 36 equals 52 minus the 16-byte header. sn
     * must not be null. Up to 32 bytes fit before the int at 48, which is written afterwards and
     * overwrites bytes 32 to 35. More than 36 bytes makes arraycopy throw.
     */
    public static byte[] buildTextRequest(int cmd, String sn, int reserve) {
        // getBytes uses the platform default charset, so a multi-byte character uses more than one
        // of the 32 bytes in the serial slot.
        byte[] snBytes = sn.getBytes();
        byte[] reserveBytes = ByteUtils2.intToBytes(reserve);
        // In this message header the command is a 4-byte int at 4, the length is at 8 and a flag
        // word is at 12. In the stream builders, by contrast, the command is 2 bytes and the
        // length sits at 12.
        byte[] signBytes = ByteUtils2.intToBytes(296362683);
        byte[] cmdBytes = ByteUtils2.intToBytes(cmd);
        byte[] flagBytes = ByteUtils2.intToBytes(0);
        byte[] lengthBytes = ByteUtils2.intToBytes(36);
        byte[] packet = new byte[52];
        System.arraycopy(signBytes, 0, packet, 0, signBytes.length);
        System.arraycopy(cmdBytes, 0, packet, 4, cmdBytes.length);
        System.arraycopy(lengthBytes, 0, packet, 8, lengthBytes.length);
        System.arraycopy(flagBytes, 0, packet, 12, flagBytes.length);
        System.arraycopy(snBytes, 0, packet, 16, snBytes.length);
        System.arraycopy(reserveBytes, 0, packet, 48, reserveBytes.length);
        return packet;
    }

    /**
     * A null target is treated as empty, giving a 16-byte packet with only the header.
     */
    public static byte[] buildStringPacket(String target) {
        if (target == null) {
            target = "";
        }
        byte[] targetBytes = target.getBytes();
        byte[] packet = new byte[targetBytes.length + 16];
        byte[] signBytes = ByteUtils2.intToBytes(296362683);
        byte[] cmdBytes = ByteUtils2.intToBytes(ApConstant.Command.COMMAND_APP_SCAN_DEVICE);
        // The length field is fixed at 16 whatever the target length, so a 10-byte target gives a
        // 26-byte array that still says 16.
        byte[] lengthBytes = ByteUtils2.intToBytes(16);
        byte[] flagBytes = ByteUtils2.intToBytes(0);
        System.arraycopy(signBytes, 0, packet, 0, signBytes.length);
        System.arraycopy(cmdBytes, 0, packet, 4, cmdBytes.length);
        System.arraycopy(lengthBytes, 0, packet, 8, lengthBytes.length);
        System.arraycopy(flagBytes, 0, packet, 12, flagBytes.length);
        System.arraycopy(targetBytes, 0, packet, 16, targetBytes.length);
        return packet;
    }

    /**
     * The packet is always 36 bytes: a 16-byte header, the token at 16 to 31 and the type int at
     * 32. The length 20 equals 36 minus 16.
     */
    public static byte[] buildTokenPacket(String token, int type) {
        if (token == null) {
            token = "";
        }
        byte[] tokenBytes = token.getBytes();
        byte[] typeBytes = ByteUtils2.intToBytes(type);
        byte[] packet = new byte[36];
        byte[] signBytes = ByteUtils2.intToBytes(296362683);
        byte[] cmdBytes = ByteUtils2.intToBytes(ApConstant.Command.COMMAND_APP_SCAN_DEVICE);
        byte[] lengthBytes = ByteUtils2.intToBytes(20);
        byte[] flagBytes = ByteUtils2.intToBytes(0);
        System.arraycopy(signBytes, 0, packet, 0, signBytes.length);
        System.arraycopy(cmdBytes, 0, packet, 4, cmdBytes.length);
        System.arraycopy(lengthBytes, 0, packet, 8, lengthBytes.length);
        System.arraycopy(flagBytes, 0, packet, 12, flagBytes.length);
        // A token of 17 to 20 bytes reaches the type slot and is overwritten by the next copy, and
        // anything longer makes arraycopy throw.
        System.arraycopy(tokenBytes, 0, packet, 16, tokenBytes.length);
        System.arraycopy(typeBytes, 0, packet, 32, typeBytes.length);
        return packet;
    }

    /**
     * The body is 100 fixed bytes plus reserve, and the length field equals the body size. For
     * example, a 10-byte reserve gives length 110 and a 126-byte array. Slots are token at 16 (32
     * bytes), code at 48, host at 52 (64 bytes), reserve at 116.
     */
    public static byte[] buildLoginPacket(String token, int code, String host, String reserve) {
        if (host == null) {
            host = "";
        }
        if (reserve == null) {
            reserve = "";
        }
        // A null token, host or reserve each becomes empty, so only the fixed 116 bytes are
        // written.
        byte[] tokenBytes = (token == null ? "" : token).getBytes();
        byte[] reserveBytes = reserve.getBytes();
        byte[] codeBytes = ByteUtils2.intToBytes(code);
        byte[] hostBytes = host.getBytes();
        byte[] packet = new byte[reserveBytes.length + 116];
        byte[] signBytes = ByteUtils2.intToBytes(296362683);
        byte[] cmdBytes = ByteUtils2.intToBytes(ApConstant.Command.COMMAND_APP_SCAN_DEVICE);
        byte[] lengthBytes = ByteUtils2.intToBytes(reserveBytes.length + 100);
        byte[] flagBytes = ByteUtils2.intToBytes(0);
        System.arraycopy(signBytes, 0, packet, 0, signBytes.length);
        System.arraycopy(cmdBytes, 0, packet, 4, cmdBytes.length);
        System.arraycopy(lengthBytes, 0, packet, 8, lengthBytes.length);
        System.arraycopy(flagBytes, 0, packet, 12, flagBytes.length);
        // The token is copied before the code, so a token over 32 bytes loses its bytes 33 to 36
        // to the code int. A host over 64 bytes is likewise overwritten by reserve, and throws
        // once it passes the end of the array.
        System.arraycopy(tokenBytes, 0, packet, 16, tokenBytes.length);
        System.arraycopy(codeBytes, 0, packet, 48, codeBytes.length);
        System.arraycopy(hostBytes, 0, packet, 52, hostBytes.length);
        System.arraycopy(reserveBytes, 0, packet, 116, reserveBytes.length);
        return packet;
    }

    /**
     * A null body becomes 4 zero bytes, giving a length field of 4 and a 20-byte packet. The word
     * at 12 is flag << (shift + 4), so the callers' (1, 0) give 16.
     */
    private static byte[] buildRawPacket(int cmd, int flag, int shift, byte[] body) {
        if (body == null) {
            body = new byte[4];
        }
        // The order is sign, 4-byte command, length at 8, flag word at 12 and body at 16, as in
        // buildTextRequest.
        byte[] signBytes = ByteUtils2.intToBytes(296362683);
        byte[] cmdBytes = ByteUtils2.intToBytes(cmd);
        byte[] lengthBytes = ByteUtils2.intToBytes(body.length);
        // Java uses only the low 5 bits of an int shift count, so a shift of 28 makes shift + 4
        // equal 32, which shifts by 0 and leaves flag unchanged.
        byte[] flagBytes = ByteUtils2.intToBytes((flag << (shift + 4)));
        byte[] packet = new byte[body.length + 16];
        System.arraycopy(signBytes, 0, packet, 0, signBytes.length);
        System.arraycopy(cmdBytes, 0, packet, 4, cmdBytes.length);
        System.arraycopy(lengthBytes, 0, packet, 8, lengthBytes.length);
        System.arraycopy(flagBytes, 0, packet, 12, flagBytes.length);
        System.arraycopy(body, 0, packet, 16, body.length);
        return packet;
    }

    public static byte[] encodeMessage(ApMessage apMessage) {
        // A null message throws here. The bind command is encoded by hand, the bind result by
        // buildTextRequest, and any other command by buildRawPacket.
        if (apMessage.getCmd() == ApConstant.Command.COMMAND_APP_AP_BIND) {
            ApFixedInfo fixedInfo = apMessage.getFixedInfo();
            // When there is no fixed info, the token and URL are empty and the code is 0.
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
            // After buildRawPacket adds its 16 bytes, token, code, URL and payload land at 16, 48,
            // 52 and 116. These are the offsets buildLoginPacket uses, but here the flag word is
            // 16 and the message's own command is written. An empty payload gives a 116-byte
            // packet with length 100.
            byte[] body = new byte[payload.length + 100];
            byte[] tokenBytes = token.getBytes();
            System.arraycopy(tokenBytes, 0, body, 0, tokenBytes.length);
            byte[] codeBytes = ByteUtils2.intToBytes(code);
            // The code is written after the token, so a token over 32 bytes loses its bytes 33 to
            // 36. A URL over 64 bytes is overwritten by the payload, and throws if it passes the
            // end of the body.
            System.arraycopy(codeBytes, 0, body, 32, codeBytes.length);
            byte[] urlBytes = url.getBytes();
            System.arraycopy(urlBytes, 0, body, 36, urlBytes.length);
            System.arraycopy(payload, 0, body, 100, payload.length);
            return buildRawPacket(apMessage.getCmd(), 1, 0, body);
        } else if (apMessage.getCmd() == ApConstant.Command.COMMAND_BIND_RESULT) {
            // A bind result is answered with the response command and the message's sn and
            // reserve. A null sn throws inside buildTextRequest.
            return buildTextRequest(ApConstant.Command.COMMAND_BIND_RESULT_RESP, apMessage.getSn(), apMessage.getReserve());
        } else {
            // Any other command sends its payload as the body, and a null payload becomes 4 zero
            // bytes through buildRawPacket.
            return buildRawPacket(apMessage.getCmd(), 1, 0, apMessage.getPayload());
        }
    }

    /**
     * Unlike the other builders, this ignores ddmppMode. frameNum is the frame number, packetCnt the packet
     * count, curPacketNum the current packet. Byte 14 becomes 16 or 32, which parseStreamHeader reads for
     * frame model 1 as frame type 1 or 2 with resolution 0.
     */
    public static byte[] buildExtendedPacket(byte[] frame, int frameType, int frameNum, int packetCnt, int curPacketNum, boolean encrypted) {
        byte[] signBytes = ByteUtils2.intToBytes(1437226410);
        byte[] verTypeByte = {(byte) (encrypted ? 17 : 16)};
        // The frame model is fixed at 1, so parseStreamHeader reads byte 14 as frame type and
        // resolution.
        byte[] frameModelByte = {1};
        byte[] frameNumBytes = ByteUtils2.shortToBytes((short) frameNum);
        // The caller supplies the count and index, so a frame split into three packets can carry 3
        // with 1, 2 and 3. Both are cut to 16 bits.
        byte[] packetCntBytes = ByteUtils2.shortToBytes((short) packetCnt);
        byte[] curPacketNumBytes = ByteUtils2.shortToBytes((short) curPacketNum);
        byte[] dataSizeBytes = ByteUtils2.shortToBytes((short) frame.length);
        byte[] packet = new byte[frame.length + 24];
        System.arraycopy(signBytes, 0, packet, 0, signBytes.length);
        System.arraycopy(verTypeByte, 0, packet, 4, 1);
        System.arraycopy(frameModelByte, 0, packet, 5, 1);
        System.arraycopy(frameNumBytes, 0, packet, 6, frameNumBytes.length);
        System.arraycopy(packetCntBytes, 0, packet, 8, packetCntBytes.length);
        System.arraycopy(curPacketNumBytes, 0, packet, 10, curPacketNumBytes.length);
        System.arraycopy(dataSizeBytes, 0, packet, 12, dataSizeBytes.length);
        // Any frameType other than 1, including 0 and negative values, writes 32.
        if (frameType == 1) {
            packet[14] = (byte) 16;
        } else {
            packet[14] = (byte) 32;
        }
        System.arraycopy(frame, 0, packet, 24, frame.length);
        return packet;
    }
}
