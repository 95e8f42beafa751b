package com.lanvero.bfqsh.utils;

import android.os.Environment;

import java.io.File;

/**
 * External storage.
 */
public class SDCardUtils {

    /**
     * The external storage root, ending in a separator.
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
