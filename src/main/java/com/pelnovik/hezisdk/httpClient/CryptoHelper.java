/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, Base64-encoding the
 * ciphertext, and hashes strings to lowercase hex MD5. The key and IV text come from
 * HzSDKNativeUtil and are byte-shifted before use: every key byte is lowered by 2 and every IV
 * byte by 3. Encrypt and decrypt apply the same shifts, so they round-trip. The cipher methods run
 * on a lazily created singleton, while the shift and hash helpers are static.
 */
package com.pelnovik.hezisdk.httpClient;

import android.text.TextUtils;
import android.util.Base64;

import com.pelnovik.hezisdk.utils.HzSDKNativeUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 描述:加密
 *
 */
public class CryptoHelper {
    private static CryptoHelper instance;

    private CryptoHelper() {


    }

    public static CryptoHelper getInstance() {
        if (instance == null)
            instance = new CryptoHelper();
        return instance;
    }

    /**
     * 加密
     */
    public String encrypt(String message) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The shifted key must come out at an AES key length of 16, 24 or 32 bytes, or init
        // throws.
        SecretKeySpec key = new SecretKeySpec(offsetKeyBytes(HzSDKNativeUtil.getKey()), "AES");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(offsetIvBytes
                (HzSDKNativeUtil.getPsw())));
        byte[] dectyedBytes = cipher.doFinal(message.getBytes("utf-8"));
        // Base64.DEFAULT wraps long output and ends it with a newline, and decrypt's Base64.decode
        // accepts that form.
        return new String(Base64.encode(dectyedBytes, Base64.DEFAULT));
    }

    /**
     * 解密
     */
    public String decrypt(String message) throws Exception {
        byte[] raw = offsetKeyBytes(HzSDKNativeUtil.getKey());
        SecretKeySpec key = new SecretKeySpec(raw, "AES");

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(offsetIvBytes
                (HzSDKNativeUtil.getPsw())));

        byte[] decrypted = cipher.doFinal(Base64.decode(message, Base64.DEFAULT));

        return new String(decrypted, "utf-8");
    }

    public static byte[] offsetKeyBytes(String key) {
        byte[] keyBytes = key.getBytes();
        for (int i = 0; i < keyBytes.length; i++) {
            // The subtraction wraps within the byte range, so 'a' (97) becomes 95 and 0x01 becomes
            // (byte) -1. The bytes come from the platform default charset.
            keyBytes[i] = (byte) (keyBytes[i] - 2);
        }

        return keyBytes;
    }

    public static byte[] offsetIvBytes(String iv) {
        byte[] ivBytes = iv.getBytes();
        for (int i = 0; i < ivBytes.length; i++) {
            ivBytes[i] = (byte) (ivBytes[i] - 3);
        }

        return ivBytes;
    }

    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        String result = "";
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            for (byte b : bytes) {
                // Masking with 0xff turns byte -1 into 255 ("ff"), and 0x0a gives "a", which is
                // padded to "0a", so a digest is 32 characters. Empty input returns "" without
                // hashing.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }

                result += temp;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }
}
