package com.pelnovik.hezisdk.utils;

import android.util.Log;

/**
 * SDK log output, silent unless HzSDK.openDebug(true).
 */
public class Logger {
    // log output on/off
    public static boolean debugEnabled = false;
    // debug mode: requests carry debug=1
    public static boolean debug = false;

    public static void log(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
