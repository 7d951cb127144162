/*
 * Encrypts and decrypts byte arrays with AES in ECB mode with PKCS7 padding, using the MD5 digest
 * of a password as the key. The constructor prepares one Cipher per direction. decrypt returns
 * null when no password was given or when decryption fails, and logs failures through
 * XMBleManager; encrypt returns null when it fails. toHex is a separate static helper that renders
 * bytes as hex.
 */
package com.xm.ble;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    private byte[] key;
    private String password;
    private final String charset = "UTF-8";
    private final String algorithm = "AES";
    private final String transformation = "AES/ECB/PKCS7Padding";


    public AesCipher(String password) {
        if (password != null) {
            // MD5 yields 16 bytes, so the key is AES-128.
            key = md5(password);
            this.password = password;
            try {
                // Any exception here is only printed, which leaves one or both ciphers null.
                this.decryptCipher = Cipher.getInstance(transformation);
                this.encryptCipher = Cipher.getInstance(transformation);
                SecretKeySpec decryptKey = new SecretKeySpec(key, algorithm);
                SecretKeySpec encryptKey = new SecretKeySpec(key, algorithm);
                decryptCipher.init(Cipher.DECRYPT_MODE, decryptKey);
                encryptCipher.init(Cipher.ENCRYPT_MODE, encryptKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes each byte as two lowercase hex digits, for example 0x0A becomes "0a" and 0xFF becomes
     * "ff"; a null or empty array gives null, not an empty string.
     */
    public static String toHex(byte[] buf) {
        StringBuilder result = new StringBuilder("");
        if (buf != null && buf.length > 0) {
            for (int i = 0; i < buf.length; i++) {
                String hex = Integer.toHexString(buf[i] & 0xFF);
                if (hex.length() < 2) {
                    result.append(0);
                }
                result.append(hex);
            }
            return result.toString();
        } else {
            return null;
        }
    }

    public Cipher decryptCipher;
    public Cipher encryptCipher;

    /**
     * Synchronized because the shared Cipher instance is not safe for use by several threads at
     * once; it logs the input length when decryption fails.
     */
    public synchronized byte[] decrypt(byte[] data) {

        if (password == null) {
            return null;
        } else {
            try {
                return decryptCipher.doFinal(data);
            } catch (Exception e) {
                e.printStackTrace();
                XMBleManager.getInstance().log(e.getMessage() + "  fail len:" + data.length);
                return null;
            }
        }
    }


    public byte[] encrypt(byte[] data) {
        byte[] result = null;
        try {
            result = encryptCipher.doFinal(data);
        } catch (Exception e) {
            XMBleManager.getInstance().log("data.length:" + data.length);
            e.printStackTrace();
        }
        return result;
    }


    /**
     * The password is encoded with the platform default charset, not the charset field; a missing
     * MD5 provider becomes a RuntimeException.
     */
    private byte[] md5(String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return md.digest(key.getBytes());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
