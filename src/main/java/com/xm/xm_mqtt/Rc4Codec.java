/*
 * Implements the RC4 stream cipher. initKeyState runs the key schedule on a 256-byte state, and
 * rc4Crypt XORs the data with the generated keystream, so the same call both encrypts and
 * decrypts. encryptToBase64 encrypts UTF-8 text and returns single-line Base64.
 */
package com.xm.xm_mqtt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public abstract class Rc4Codec {
    public static String encryptToBase64(String content, String password) {
        return Base64.encodeToString(rc4Crypt(content.getBytes(StandardCharsets.UTF_8), password), Base64.NO_WRAP);
    }

    private static byte[] initKeyState(String key) {
        byte[] keys = key.getBytes(StandardCharsets.UTF_8);

        byte[] s = new byte[256];
        for (int i = 0; i < 256; i++) {
            s[i] = (byte) i;
        }

        // An empty key yields null instead of a state.
        if (keys == null || keys.length == 0) {
            return null;
        }

        int j = 0;
        int t = 0;
        for (int i = 0; i < 256; i++) {
            // Key bytes are cycled: a 3-byte key is read as k0 k1 k2 k0 and so on across the 256
            // steps.
            int b = (keys[j] & 0xFF);
            t = ((b & 0xFF) + s[i] + t) & 0xFF; //时时不要忘了&0xFF对于T的作用

            byte temp = s[i];
            s[i] = s[t];
            s[t] = temp;

            j++;
            j %= keys.length;
        }

        return s;
    }

    public static byte[] rc4Crypt(byte[] data, String key) {
        // A fresh state is built on each call, so every message starts the keystream from the
        // beginning.
        final byte[] s = initKeyState(key);
        final byte[] result = new byte[data.length];

        int i = 0, j = 0;

        for (int k = 0; k < data.length; k++) {
            i = (i + 1) & 0xFF;
            j = (j + (s[i] & 0xFF)) & 0xFF;
            byte temp = s[i];
            s[i] = s[j];
            s[j] = temp;
            int t = ((s[i] & 0xFF) + (s[j] & 0xFF)) & 0xFF; //S盒中选出第i、j位的元素
            result[k] = (byte) (data[k] ^ s[t]);
        }
        return result;
    }
}
