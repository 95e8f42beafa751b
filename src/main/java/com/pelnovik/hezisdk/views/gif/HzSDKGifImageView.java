/*
 * Plays a GIF inside an ImageView. setGifResource takes the bytes from the image cache or
 * downloads them on a new thread, then hands them to show on the main thread. show decodes them
 * into a Movie and falls back to a still bitmap when there is no animation. onDraw sets the frame
 * from the time elapsed modulo the duration, stretches it to the view's size and invalidates, so
 * the view keeps redrawing for as long as a Movie is set.
 */
package com.pelnovik.hezisdk.views.gif;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;

import com.pelnovik.hezisdk.utils.HzSDKFileUtils;
import com.pelnovik.hezisdk.utils.ImageLoader;
import com.pelnovik.hezisdk.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * ImageView that plays an animated GIF icon, scaled to the view's size.
 */
public class HzSDKGifImageView extends ImageView {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * When null the view draws like a plain ImageView.
     */
    private Movie movie;
    /**
     * Uptime in milliseconds when the current animation began; 0 means it has not started.
     */
    private long movieStart;

    public HzSDKGifImageView(Context context) {
        super(context);
        // Movie cannot draw into a hardware layer
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * @param url the GIF's address; the copy already in the SDK's image cache is used when there is one
     */
    public void setGifResource(final String url) {
        // A cache hit is shown at once on the calling thread with no network read.
        byte[] cached = new HzSDKFileUtils(getContext()).readCachedBytes(url);
        if (cached != null) {
            show(cached);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = ImageLoader.getInstance(getContext()).openStream(url);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try {
                        byte[] buffer = new byte[4096];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    } finally {
                        in.close();
                    }
                    final byte[] data = out.toByteArray();
                    // show changes the view, so it is posted to the main thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            show(data);
                        }
                    });
                } catch (Exception e) {
                    // On failure the view keeps whatever it showed before.
                    Logger.log("HzSDK gif", "load " + url + " failed: " + e);
                }
            }
        }).start();
    }

    private void show(byte[] data) {
        try {
            // Throwable is caught so that errors from the decoder, not only exceptions, fall back
            // to the still image.
            movie = Movie.decodeByteArray(data, 0, data.length);
        } catch (Throwable e) {
            movie = null;
        }
        if (movie == null || movie.duration() == 0) {
            // not animated (or no decoder): the first frame as a still image
            movie = null;
            // If the bytes are not an image either, decodeByteArray gives null and the view is
            // cleared.
            setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
        }
        // Resetting the start time makes a new animation begin from its first frame.
        movieStart = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            super.onDraw(canvas);
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        // With a duration of 1200 ms and 2500 ms elapsed, the frame shown is the one at 100 ms.
        movie.setTime((int) ((now - movieStart) % movie.duration()));
        canvas.save();
        if (movie.width() > 0 && movie.height() > 0) {
            // The x and y scales are set separately, so the GIF is stretched to fill the view
            // rather than keeping its proportions.
            canvas.scale((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
        }
        movie.draw(canvas, 0, 0);
        canvas.restore();
        // Asks for the next frame straight away, so the animation keeps running while the view is
        // drawn.
        invalidate();
    }
}
