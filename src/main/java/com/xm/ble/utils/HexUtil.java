/*
 * Both methods map each byte to two lowercase digits by table lookup; they differ only in the
 * separator and in how empty input is handled.
 */
package com.xm.ble.utils;

/**
 * Bytes as hex text: encodeHexStr joins the digits, formatHexString puts a space between bytes.
 */
public final class HexUtil {

    private static final char[] DIGITS_LOWER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String encodeHexStr(byte[] data) {
        if (data == null) return null;
        StringBuilder builder = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Masking with 0xF0 before the unsigned shift keeps sign extension out: byte -1 gives
            // indexes 15 and 15, i.e. "ff".
            builder.append(DIGITS_LOWER[(0xF0 & b) >>> 4]).append(DIGITS_LOWER[0x0F & b]);
        }
        return builder.toString();
    }

    public static String formatHexString(byte[] data) {
        // Unlike encodeHexStr, an empty array yields null here, not an empty string.
        if (data == null || data.length < 1) return null;
        StringBuilder builder = new StringBuilder(data.length * 3);
        for (int i = 0; i < data.length; i++) {
            if (i > 0) builder.append(' ');
            builder.append(DIGITS_LOWER[(0xF0 & data[i]) >>> 4]).append(DIGITS_LOWER[0x0F & data[i]]);
        }
        return builder.toString();
    }
}
