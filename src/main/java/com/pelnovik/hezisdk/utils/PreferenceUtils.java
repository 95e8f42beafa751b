/*
 * Static accessors over one private SharedPreferences file named by NAME. Writes use apply(), so
 * they return at once and reach disk in the background, while reads in the same process see the
 * new value straight away.
 */
package com.pelnovik.hezisdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own SharedPreferences file.
 */
public class PreferenceUtils {
    private static final String NAME = "hzsdk_preferences";

    private static SharedPreferences prefs(Context context) {
        // Going through the application context means the Activity a caller passes in is not held
        // by the preferences.
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
