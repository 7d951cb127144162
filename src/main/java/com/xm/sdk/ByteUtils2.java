/*
 * Static helpers that convert between little-endian byte arrays and short, int and long values,
 * and pick single bits or bit groups out of one byte. Each array conversion puts the least
 * significant byte at index 0, so intToBytes and bytesToInt, and shortToBytes and bytesToShort,
 * reverse each other.
 */
package com.xm.sdk;

public abstract class ByteUtils2 {
    public static short bytesToShort(byte[] byte2) {
        return (short) (((byte2[1] & 255) << 8) + (byte2[0] & 255));
    }

    public static long bytesToLong(byte[] b) {
        long s = 0;
        for (int i = 0; i < 8; i++) {
            s |= ((long) (b[i] & 255)) << (i * 8);
        }
        return s;
    }

    public static int bytesToInt(byte[] byte2) {
        return ((byte2[3] & 255) << 24) + ((byte2[2] & 255) << 16) + ((byte2[1] & 255) << 8) + (byte2[0] & 255);
    }

    public static byte[] intToBytes(int num) {
        byte[] byteNum = new byte[4];
        int index = 0;
        // Counting ix down from 3 makes the shift 24 - ix*8 run 0, 8, 16, 24, so 0x12345678
        // becomes {0x78, 0x56, 0x34, 0x12}.
        for (int ix = 3; ix >= 0; ix--) {
            byteNum[index] = (byte) (num >> (24 - (ix * 8)));
            index++;
        }
        return byteNum;
    }

    public static byte[] shortToBytes(short num) {
        byte[] byteNum = new byte[2];
        int index = 0;
        for (int ix = 1; ix >= 0; ix--) {
            byteNum[index] = (byte) ((num >>> ((1 - ix) * 8)) & 255);
            index++;
        }
        return byteNum;
    }

    /**
     * Returns bit index (0 = least significant) as 0 or 1, and -1 for any index outside 0 to 7.
     */
    public static byte getBit(byte bits, int index) {
        int bits2 = bits;
        switch (index) {
            case 0:
                break;
            case 1:
                bits2 = bits2 >> 1;
                break;
            case 2:
                bits2 = bits2 >> 2;
                break;
            case 3:
                bits2 = bits2 >> 3;
                break;
            case 4:
                bits2 = bits2 >> 4;
                break;
            case 5:
                bits2 = bits2 >> 5;
                break;
            case 6:
                bits2 = bits2 >> 6;
                break;
            case 7:
                bits2 = bits2 >> 7;
                break;
            default:
                return -1;
        }
        return (byte) (bits2 & 1);
    }

    /**
     * Masking with 240 after int promotion drops the sign-extended bits, so the result is always 0
     * to 15; 0xA5 gives 10.
     */
    public static int getHighNibble(byte mByte) {
        return (mByte & 240) >> 4;
    }

    public static int getLowNibble(byte mByte) {
        return mByte & 15;
    }

    public static int getLowFiveBits(byte byte1) {
        return byte1 & 31;
    }
}
