/*
 * Downloads images by URL, keeps the bytes on disk under the MD5 of the URL, and decodes them into
 * Bitmaps with power-of-two subsampling. loadBitmap does the blocking work. It looks in the cache
 * through HzSDKFileUtils, reads from the network through openStream and readAll, writes new
 * downloads back with saveToCache, and then decodes. loadImage runs loadBitmap on a pool of three
 * threads and posts the result to the main thread. getInstance hands out one shared instance, so
 * the pool, the handler and the cache folder are shared by all callers; HzSDKGifImageView also
 * uses openStream to read raw bytes.
 */
package com.pelnovik.hezisdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.pelnovik.hezisdk.httpClient.CryptoHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads the SDK's images (floating icons, banners), keeps them in the image cache folder and
 * decodes them, scaled down to the requested size (0 = original size).
 */
public class ImageLoader {
    /**
     * Created on the first getInstance call; the Context given then builds fileUtils, and later
     * Contexts are ignored.
     */
    private static ImageLoader instance;

    private final HzSDKFileUtils fileUtils;
    /**
     * At most three loads run at the same time; further loadImage calls wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Bound to the main looper so callbacks run on the UI thread, where the ImageView may be
     * touched.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface ImageLoadCallback {
        void onLoaded(Bitmap bitmap, ImageView imageView);
    }

    private ImageLoader(Context context) {
        fileUtils = new HzSDKFileUtils(context);
    }

    /**
     * Synchronized, so two threads making the first call at once still create a single instance.
     */
    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    /**
     * The caller owns the returned stream and must close it. HTTP or network failures come out as
     * an IOException from getInputStream.
     */
    public InputStream openStream(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(30 * 1000);
        connection.setReadTimeout(20 * 1000);
        connection.setDoInput(true);
        return connection.getInputStream();
    }

    /**
     * Blocking: call it off the main thread. Returns null when the image cannot be had.
     */
    public Bitmap loadBitmap(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // The MD5 of the URL gives every address a fixed-length name that can be used as a file
        // name.
        String name = CryptoHelper.md5(url);
        // On a cache hit the network is skipped; if the cached read yields null, the image is
        // downloaded instead.
        byte[] data = fileUtils.isImageCached(name) ? fileUtils.readCachedBytes(name) : null;
        if (data == null) {
            try {
                data = readAll(openStream(url));
                // Reached only after a full read; saveToCache writes nothing for zero bytes.
                saveToCache(name, data);
            } catch (IOException e) {
                Logger.log("HzSDK image", "load " + url + " failed: " + e);
            }
        }
        if (data == null || data.length == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (width > 0 && height > 0) {
            // This first pass reads only the dimensions and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sample = 1;
            // Doubles the sample while one more halving still meets the requested size on both
            // sides. For a 1000x800 image and a 200x200 request: /2 gives 500x400, so 2; /4 gives
            // 250x200, so 4; /8 gives 125, which stops the loop, and the decode is 250x200.
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            options.inSampleSize = sample;
            options.inJustDecodeBounds = false;
        }
        // Returns null both when the bytes are not a decodable image and when memory runs out.
        try {
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Loads in the background and hands the bitmap (null on failure) to the callback on the main
     * thread.
     */
    public void loadImage(final String url, final ImageView imageView, final int width, final int height,
                          final ImageLoadCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = loadBitmap(url, width, height);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The bitmap is null on failure. The same imageView is passed back so the
                        // callback can decide whether that view still wants this image.
                        if (callback != null) {
                            callback.onLoaded(bitmap, imageView);
                        }
                    }
                });
            }
        });
    }

    private void saveToCache(String name, byte[] data) {
        String dir = fileUtils.getImgCachePath();
        if (TextUtils.isEmpty(dir) || data.length == 0) {
            return;
        }
        File folder = new File(dir);
        // The result of mkdirs is ignored; a folder that cannot be made shows up as the
        // IOException below, which is only printed.
        folder.mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(new File(folder, name));
            try {
                out.write(data);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads to end of stream and closes the input even when a read fails.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
