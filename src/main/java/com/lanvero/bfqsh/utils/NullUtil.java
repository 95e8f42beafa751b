/*
 * Both overloads return true for null or zero-length input; a string of only spaces counts as
 * non-empty.
 */
package com.lanvero.bfqsh.utils;

import java.util.Collection;

/**
 * Null-or-empty tests for strings and lists.
 */
public class NullUtil {

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isNullOrEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }
}
