package com.lanvero.bfqsh.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the withdrawal fields (account, name, amount) the app sends to the server.
 * <p>
 * Scheme, shared with the server: AES-128 in CBC mode with PKCS5 padding; key = the 16 UTF-8 bytes of
 * "bfqsh-withdrawal", IV = the 16 UTF-8 bytes of "bfqsh-iv-0000000"; the plain text is UTF-8; the result is the
 * cipher text in standard Base64 without line breaks. The server decrypts with the same key and IV.
 */
public class AES {
    private static final String KEY = "bfqsh-withdrawal";
    private static final String IV = "bfqsh-iv-0000000";

    public static String Encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
