package com.lanvero.bfqsh.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads image addresses out of HTML for the image viewer.
 */
public class StringBrowserUtils {
    private static final Pattern IMG = Pattern.compile("<img\\b[^>]*?\\bsrc\\s*=\\s*[\"']([^\"']+)[\"']",
            Pattern.CASE_INSENSITIVE);

    /**
     * The src of every img tag, in order; empty for null HTML.
     */
    public static String[] returnImageUrlsFromHtml(String html) {
        List<String> urls = new ArrayList<>();
        if (html != null) {
            Matcher m = IMG.matcher(html);
            while (m.find()) {
                urls.add(m.group(1));
            }
        }
        return urls.toArray(new String[0]);
    }
}
