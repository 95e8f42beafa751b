package com.lanvero.bfqsh.utils;

import java.util.UUID;

/**
 * Random ids for uploaded file names.
 */
public class IdUtil {

    /**
     * A random UUID as 32 hex digits, without dashes.
     */
    public static String createIdbyUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
