/*
 * Computes MD5 signatures as lower-case hexadecimal strings; md5Sign hashes the decimal nonce, the
 * key and the access token, concatenated in that order.
 */
package com.xm.xm_mqtt;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class Md5Util {
  public static String md5Sign(String md5Key, String accessToken, long nonce) {
    return md5Hex(nonce + md5Key + accessToken);
  }

  private static String md5Hex(String text) {
    MessageDigest mdTemp;
    try {
      mdTemp = MessageDigest.getInstance("MD5");
      mdTemp.update(text.getBytes());
      byte[] md = mdTemp.digest();
      StringBuffer hexValue = new StringBuffer();

      for (int i = 0; i < md.length; i++) {
        int val = md[i];

        // Example: byte -1 becomes 255, written ff; byte 10 is padded to 0a, so the 16-byte digest
        // always gives 32 characters.
        if (val < 0) {
          val += 256;
        }

        if (val < 16) {
          hexValue.append("0");
        }

        hexValue.append(Integer.toHexString(val));
      }

      return hexValue.toString();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }

    return "";
  }
}
