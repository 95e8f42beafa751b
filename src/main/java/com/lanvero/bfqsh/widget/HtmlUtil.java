package com.lanvero.bfqsh.widget;

import org.jsoup.Jsoup;

/**
 * Plain text of an HTML fragment.
 */
public class HtmlUtil {

    public static String html2Text(String html) {
        if (html == null) {
            return "";
        }
        return Jsoup.parse(html).text();
    }
}
