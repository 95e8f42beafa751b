package com.lanvero.bfqsh.utils;

import java.security.MessageDigest;

/**
 * MD5 digests as lower-case hex, used for the pay signatures.
 */
public class MD5Util {

    /**
     * MD5 of origin encoded in charsetname (the platform default when null or empty), as 32 lower-case hex digits.
     */
    public static String MD5Encode(String origin, String charsetname) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = charsetname == null || charsetname.isEmpty()
                    ? origin.getBytes() : origin.getBytes(charsetname);
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
