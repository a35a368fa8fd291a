/*
 * Encrypts request text with Triple DES in CBC mode, using a fixed key and IV, and returns the
 * result as single-line Base64.
 */
package com.ng.erp.util;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES加密 (the request encoding of the "params" field: DESede/CBC, Base64 text)
 */
public class Des3 {
    // 密钥
    private final static String secretKey = "DES3_SECRET_KEY_PLACEHOLDER";
    // 向量
    private final static String iv = "01234567";
    // 加解密统一使用的编码方式
    private final static String encoding = "utf-8";

    public static String encode(String plainText) throws Exception {
        // DESedeKeySpec uses the first 24 key bytes and throws InvalidKeyException if fewer than
        // 24 are given.
        DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes(encoding));
        Key deskey = SecretKeyFactory.getInstance("desede").generateSecret(spec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        // The IV must be exactly 8 bytes, the DESede block size, or init throws.
        cipher.init(Cipher.ENCRYPT_MODE, deskey, new IvParameterSpec(iv.getBytes(encoding)));
        byte[] encryptData = cipher.doFinal(plainText.getBytes(encoding));
        // PKCS5 pads to whole 8-byte blocks, so 3 input bytes give 8 cipher bytes and 12 Base64
        // characters; NO_WRAP keeps the text on one line.
        return Base64.encodeToString(encryptData, Base64.NO_WRAP);
    }
}
