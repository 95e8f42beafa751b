package com.lanvero.bfqsh.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the rich editor's HTML as a draft (SharedPreferences "rich_editor", key "content").
 */
public class SpHelper {
    private final SharedPreferences prefs;

    public SpHelper(Context context) {
        prefs = context.getSharedPreferences("rich_editor", Context.MODE_PRIVATE);
    }

    public void saveContent(String content) {
        prefs.edit().putString("content", content).apply();
    }
}
