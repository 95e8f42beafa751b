package com.lanvero.bfqsh.utils;

/**
 * URL parameters and short number texts.
 */
public class StringUtils {

    /**
     * The value of parameter name in the query of url (e.g. "...?id=5&idParam=x", "id" gives "5"), or null.
     */
    public static String getValueByName(String url, String name) {
        if (url == null) {
            return null;
        }
        int q = url.indexOf('?');
        String query = q >= 0 ? url.substring(q + 1) : url;
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return pair.substring(eq + 1);
            }
        }
        return null;
    }

    /**
     * Counts from 10000 up as 万 with one decimal (12345 gives "1.2万"), smaller counts as they are.
     */
    public static String formatNum(int num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        return String.format("%.1f万", num / 10000f);
    }
}
