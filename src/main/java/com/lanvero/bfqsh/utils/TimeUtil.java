package com.lanvero.bfqsh.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Display texts for the server's millisecond timestamps.
 */
public class TimeUtil {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Relative time: 刚刚 under a minute, then N分钟前, N小时前, N天前 (under 30 days), else the date yyyy-MM-dd.
     */
    public static String getTimeFormatText(long time) {
        long diff = System.currentTimeMillis() - time;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return timeStamp2Date(time, "yyyy-MM-dd");
    }

    /**
     * The same for a timestamp given as text; text that is not a number is returned as it is.
     */
    public static String getTimeFormatText(String time) {
        if (time == null || time.isEmpty()) {
            return "";
        }
        try {
            return getTimeFormatText(Long.parseLong(time.trim()));
        } catch (NumberFormatException e) {
            return time;
        }
    }

    public static String timeStamp2Date(long time, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(time));
    }

    /**
     * The same for a timestamp given as text; empty text gives "".
     */
    public static String timeStamp2Date(String time, String format) {
        if (time == null || time.isEmpty()) {
            return "";
        }
        return timeStamp2Date(Long.parseLong(time.trim()), format);
    }
}
