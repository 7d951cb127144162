/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS7 padding, and hex-encodes the
 * ciphertext. The key is the middle 16 characters of the MD5 hex digest of the given secret, used
 * as 16 ASCII bytes, so the cipher runs AES-128. Both Cipher objects are built once in the
 * constructor and then reused. When the secret is null or construction fails, each encrypt or
 * decrypt call returns null.
 */
package com.jalvivia.xmapi.utils;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
    private final String ENCODE = "UTF-8";
    private final String FORMAT = "AES";
    private final String CIPHER_ALGORITHM = "AES/ECB/PKCS7Padding";

    private String password;//秘钥
    private byte[] arr_password;
    public Cipher cipher_decode;
    public Cipher cipher_encrypt;

    /**
     * Hex-encodes the 16-byte digest into 32 lowercase characters. It adds 256 to negative bytes
     * and a leading zero to values below 16, so byte -1 becomes "ff" and 5 becomes "05". It then
     * keeps characters 8 to 23.
     */
    public static String getMD5Value16B(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(input.getBytes());
            StringBuffer buffer = new StringBuffer();
            byte[] md5Bytes = digest.digest();
            for(int i=0; i<md5Bytes.length; i++) {
                int tmpInt = md5Bytes[i];
                if(tmpInt < 0){
                    tmpInt += 256;
                }
                if(tmpInt < 16){
                    buffer.append("0");
                }
                buffer.append(Integer.toHexString(tmpInt));
            }
            return buffer.toString().substring(8, 24);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    public AESUtil(String skey){
        if(null==skey){
            return;
        }
        skey=getMD5Value16B(skey);
        arr_password=skey.getBytes();
        password=skey;
        try {
            cipher_decode = Cipher.getInstance(CIPHER_ALGORITHM);//创建密码器  解码
            cipher_encrypt = Cipher.getInstance(CIPHER_ALGORITHM);//加密

            SecretKeySpec  key_decode = new SecretKeySpec(arr_password, FORMAT);//转换为AES专用密钥
            SecretKeySpec  key_encrypt = new SecretKeySpec(arr_password, FORMAT);

            cipher_decode.init(Cipher.DECRYPT_MODE, key_decode);//初始化为解码模式的密码器
            cipher_encrypt.init(Cipher.ENCRYPT_MODE, key_encrypt);//初始化为加密的密码器
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty input gives null. Each byte is masked to the range 0 to 255 and padded to two
     * lowercase digits, so 0x0A becomes "0a".
     */
    public static String bytesToHexString(byte[] src){
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * Returns -1 for any character outside the uppercase hex digits.
     */
    private static byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * Upper-cases the input first so that the lowercase output of bytesToHexString parses. An odd
     * trailing character is dropped, so "0a1F" gives {0x0A, 0x1F} and "0a1" gives {0x0A}.
     */
    public byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    /**
     * Each 16-byte block becomes 32 hex characters, and padding always adds at least one byte. So
     * "abc" encrypts to 32 characters, and 16 bytes of text encrypt to 64.
     */
    public String encryption(String sSrc){
        try {
            byte[] a_encrypt= encryption(sSrc.getBytes("utf-8"));
            return bytesToHexString(a_encrypt);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String decode(String sSrc) {
        if (sSrc == null) return null;
        try {
            byte[] topd= hexStringToBytes(sSrc);
            byte[] ret = decode(topd);
            return new String(ret, ENCODE);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null when no key was set up. A wrong key, or a length that is not a multiple of 16,
     * makes doFinal throw; that is caught and also gives null.
     */
    public synchronized byte[] decode(byte[] sSrc){
        if(null==password){
            return null;
        }

        try {
            if(sSrc==null){
                return sSrc;
            }
            return cipher_decode.doFinal(sSrc);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("tag","fail leng:"+sSrc.length);
            return null;
        }
    }

    public byte[] encryption(byte[] data) {
        if(data==null){
            return data;
        }
        try {
            byte[] re= cipher_encrypt.doFinal(data);
            return re;
        } catch (Exception e) {
            Log.e("tag","data.length:"+data.length);
            e.printStackTrace();
            return null;
        }
    }
}
