package com.lanvero.bfqsh.utils;

import android.graphics.BitmapFactory;

/**
 * Decode options that are reused: created plain, and put back to plain after a bounds-only decode.
 */
public class BitmapUtils {

    public static BitmapFactory.Options createOptions() {
        return new BitmapFactory.Options();
    }

    public static void resetOptions(BitmapFactory.Options options) {
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        options.outWidth = 0;
        options.outHeight = 0;
        options.outMimeType = null;
    }
}
