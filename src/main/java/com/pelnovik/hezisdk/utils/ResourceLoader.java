package com.pelnovik.hezisdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Loads the SDK's bundled images (hdhz_*.png) from the app's drawables, by file name.
 */
public class ResourceLoader {
    private final Context context;

    private ResourceLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ResourceLoader from(Context context) {
        return new ResourceLoader(context);
    }

    public static ResourceLoader getInstance(Context context) {
        return from(context);
    }

    /**
     * @param assetName e.g. "hdhz_close.png"
     * @return the image, or null when the app carries no such drawable
     */
    public Bitmap loadBitmap(String assetName) {
        String name = assetName.contains(".") ? assetName.substring(0, assetName.lastIndexOf('.')) : assetName;
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) {
            Logger.log("HzSDK resource", "no drawable " + name);
            return null;
        }
        // drawn into a new bitmap, so callers may recycle it without touching the resource cache
        Drawable drawable = context.getResources().getDrawable(id);
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
