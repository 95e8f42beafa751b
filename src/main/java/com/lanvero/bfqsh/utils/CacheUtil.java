package com.lanvero.bfqsh.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's cache folder (external when there is one, else internal), or a sub-folder of it named by type.
 */
public class CacheUtil {

    public static File getCacheDirectory(Context context, String type) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (type != null && !type.isEmpty()) {
            dir = new File(dir, type);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
