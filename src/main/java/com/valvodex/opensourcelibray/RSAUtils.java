package com.valvodex.opensourcelibray;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import server.ServerSetting;

public class RSAUtils {


    public static String encrypt(String plainText) throws Exception {
        // This text must be a Base64 X.509-encoded public key, as X509EncodedKeySpec expects: the
        // key of the server the setting points at.
        byte[] decoded = Base64Utils.decode(ServerSetting.publicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDACE9CZ0ZLsrlF0/QRxnhqufcbAR2Y8CJXKVgGBHL8XyPuSPcUhqJGCO9UE7FlDsq1BFyuqx9iLs786SEAg5BskkAm6BttV5uXQSIFOxFjuz6PRueq++TiP9KCuPOspvWhVuZFJrajeyTVJ65sViiwmnjOUTt/60qJr8Gk4ZqCPwIDAQAB"));
        PublicKey pubKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decoded));
        // PKCS#1 padding caps the input at the key size minus 11 bytes. Longer input makes doFinal
        // throw.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        byte[] output = cipher.doFinal(plainText.getBytes());
        return Base64Utils.encode(output);
    }
}
