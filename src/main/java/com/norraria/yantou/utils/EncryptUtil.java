/*
 * Turns one Base64 string back into text: the key string's UTF-8 bytes supply both the AES key and
 * the CBC IV, and the decoded bytes are decrypted in a single doFinal call.
 */
package com.norraria.yantou.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES解密（后台下发的加密token）
 * 算法AES/CBC/PKCS5Padding：密钥是key的UTF-8字节（16字节即AES-128），IV是其前16个字节，密文为Base64
 */
public class EncryptUtil {

    /**
     * @param data Base64编码的密文
     * @param key  16/24/32字节的密钥
     * @return UTF-8明文
     * @throws GeneralSecurityException 密钥不对或密文无法解密时（非Base64时为IllegalArgumentException）
     */
    public static String decrypt(String data, String key) throws GeneralSecurityException {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"),
                new IvParameterSpec(keyBytes, 0, 16));
        // A wrong key or damaged ciphertext usually fails here with a padding error.
        byte[] plain = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
