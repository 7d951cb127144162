// Stand-in for a class of the device-cloud SDK (its core is not part of this app): decrypts a LAN
// payload with the device's local key (AES, ECB, PKCS#5 padding); null when it cannot.
package com.calverex.smart.android.device;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ThingNetworkApi {
    public static byte[] parseAesData(byte[] data, String localKey) {
        if (data == null || localKey == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(localKey.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
