/*
 * Hashes a string with MD5 and returns the 16 digest bytes as 32 lowercase hex characters, or null
 * when the MD5 algorithm is missing.
 */
package com.xm.sdk;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class Md5Hasher {
    /**
     * @param psw 字符串
     * @return 成功返回 MD5 十六进制字符串
     */
    public static String md5Hex(String psw) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The string is encoded with the platform default charset, so the same non-ASCII text
            // may give different hashes on different platforms.
            digest.update(psw.getBytes());
            StringBuffer hexValue = new StringBuffer();
            byte[] byteData = digest.digest();
            for (int i = 0; i < byteData.length; i++) {
                int val = (byteData[i]) & 0xff;
                // A byte below 16 gets a leading zero, so 0x05 becomes "05".
                if (val < 16) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }
            return hexValue.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
