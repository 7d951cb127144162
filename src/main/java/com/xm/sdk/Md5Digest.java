/*
 * Computes the MD5 digest of a string and returns it as 32 lowercase hex characters, or null if no
 * MD5 implementation is available.
 */
package com.xm.sdk;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class Md5Digest {
    /**
     * @param in 字符串
     * @return 成功返回 MD5 十六进制字符串
     */
    public static String md5Hex(String in) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes with no argument uses the platform default charset, so non-ASCII text can
            // hash differently between platforms.
            digest.update(in.getBytes());
            StringBuffer hexValue = new StringBuffer();
            byte[] byteData = digest.digest();
            for (int i = 0; i < byteData.length; i++) {
                int value = (byteData[i]) & 0xFF;
                // Padding keeps two characters per byte, so 0x0a gives "0a" rather than "a".
                if (value < 16) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(value));
            }
            return hexValue.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
