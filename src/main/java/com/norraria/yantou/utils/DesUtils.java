/*
 * Decrypts Base64 text that was encrypted with DES in CBC mode with PKCS5 padding. The key's bytes
 * serve both as the DES key and as the initialization vector. decrypt turns any failure into an
 * empty result, while decryptBytes rethrows the failure wrapped in a plain Exception.
 */
package com.norraria.yantou.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * des解密
 */
public class DesUtils {

    public static String decrypt(String key, String data) {
        String result = "";
        try {
            // Base64 decoding happens first, so malformed input fails before any cipher work and
            // ends in the empty result.
            byte[] s = Base64.decode(data, Base64.DEFAULT);
            s = decryptBytes(key, s);
            // The plaintext bytes are decoded with the platform default charset.
            result = new String(s);
        }
        catch (Exception ex) {
        }
        return result;
    }

    public static byte[] decryptBytes(String key, byte[] cipherValue) throws Exception {
        try {
            DESKeySpec desKeySpec = null;
            // The key must encode to exactly 8 bytes. DESKeySpec needs at least 8, and the same
            // bytes become the IV, which must match the 8-byte DES block size.
            desKeySpec = new DESKeySpec(key.getBytes());
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = secretKeyFactory.generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(key.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
            byte[] resultByte = cipher.doFinal(cipherValue);
            return resultByte;
        }
        catch (Exception e) {
            // Wrapping keeps the original exception available as the cause for callers.
            throw new Exception(e);
        }
    }
}
