package com.lanvero.bfqsh.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps Serializable objects under a key so they survive a restart: Java serialization, Base64, one
 * SharedPreferences entry per key (file "object_save"). Saving null removes the key.
 */
public class ObjectSaveUtils {
    private static final String PREFS = "object_save";

    public static void saveObject(Context context, String key, Object obj) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        if (obj == null) {
            editor.remove(key).commit();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(obj);
            out.close();
            editor.putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).commit();
        } catch (Exception e) {
            Log.e("ObjectSaveUtils", "save " + key, e);
        }
    }

    /**
     * The object saved under key, or null when there is none or it can no longer be read.
     */
    public static Object getObject(Context context, String key) {
        String text = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            Object obj = in.readObject();
            in.close();
            return obj;
        } catch (Exception e) {
            Log.e("ObjectSaveUtils", "read " + key, e);
            return null;
        }
    }
}
