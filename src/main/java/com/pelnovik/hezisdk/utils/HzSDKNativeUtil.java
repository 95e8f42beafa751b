package com.pelnovik.hezisdk.utils;

/**
 * Key material for CryptoHelper (AES key and IV, before CryptoHelper's byte offsets).
 *
 * LOCAL PLACEHOLDER: the service's real key material came from a native library that is not in
 * the tree. These values are not it; they only let the SDK and its local stand-in server
 * (stubs/hezi-server) talk to each other. Both strings must stay 16 ASCII characters (AES-128 key,
 * 16-byte IV).
 */
public class HzSDKNativeUtil {

    public static String getKey() {
        return "placeholder-key0";
    }

    public static String getPsw() {
        return "placeholder-iv00";
    }
}
