// Stand-in for the device-cloud SDK's byte formatter (obfuscated name kept): bytes as hex, spaced when asked.
package com.calverex.sdk.bluetooth;

public class ppbpqqq {
    public static String bdpdqbp(byte[] data, boolean spaced) {
        if (data == null) return "";
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            if (spaced && sb.length() > 0) sb.append(' ');
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
