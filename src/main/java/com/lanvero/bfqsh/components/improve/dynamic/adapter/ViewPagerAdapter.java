/*
 * Pages through an array of image URLs, one preview per page, with a progress ring during download
 * and a fallback image on failure. Each page first downloads the original file, reads only its
 * pixel size and works out a size capped by the screen. Only then, on the UI thread, does it start
 * the request that draws the image, at that size, or without one if measuring failed. Progress
 * reaches the ring through a listener registered under the page's URL and removed when loading
 * ends.
 */
package com.lanvero.bfqsh.components.improve.dynamic.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.utils.BitmapUtils;
import com.lanvero.bfqsh.widget.oschina.media.AppOperator;
import com.lanvero.bfqsh.widget.oschina.media.ImageGalleryActivity;
import com.lanvero.bfqsh.widget.oschina.media.ImagePreviewView;
import com.lanvero.bfqsh.widget.oschina.media.PreviewerViewPager;
import com.lanvero.bfqsh.widget.oschina.progress.CircleProgressView;
import com.lanvero.bfqsh.widget.oschina.progress.ProgressInterceptor;

import java.io.File;

public class ViewPagerAdapter extends PagerAdapter implements ImagePreviewView.OnReachBorderListener {

    /**
     * When true, pages load the value AppOperator.getGlideUrlByUser returns for each URL instead
     * of the plain string.
     */
    private boolean mNeedCookie = false;

    private PreviewerViewPager mImagePager;

    private Context context;

    private String[] mImageSources;

    public ViewPagerAdapter(PreviewerViewPager imagePager, String[] imageSources, boolean needCookie,
                            Context context) {
        this.mImagePager = imagePager;
        this.mImageSources = imageSources;
        this.mNeedCookie = needCookie;
        this.context = context;

    }

    RequestManager mImageLoader;

    /**
     * Created once from the application context, so loads are tied to the application lifecycle
     * rather than to one screen.
     */
    public synchronized RequestManager getImageLoader() {
        if (mImageLoader == null) {
            mImageLoader = Glide.with(context.getApplicationContext());
        }
        return mImageLoader;
    }

    @Override
    public int getCount() {
        return mImageSources.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }


    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(
                R.layout.lay_gallery_page_item_contener, container, false);
        ImagePreviewView imageView = (ImagePreviewView) view
                .findViewById(R.id.iv_preview);
        ImagePreviewView.OnReachBorderListener listener = this;

        imageView.setOnReachBorderListener(listener);
        final CircleProgressView progressView = (CircleProgressView) view
                .findViewById(R.id.progressView);
        ImageView iv_default = (ImageView) view.findViewById(R.id.iv_default);
        progressView.setVisibility(View.VISIBLE);
        // Registered before the load starts, so progress from the start of the download reaches
        // the ring; removed once loading ends.
        ProgressInterceptor.addListener(mImageSources[position], progress -> progressView.setProgress(progress));

        if (mNeedCookie) {
            loadImage(position, AppOperator.getGlideUrlByUser(mImageSources[position]), imageView, iv_default, progressView);
        } else {
            loadImage(position, mImageSources[position], imageView, iv_default, progressView);
        }
        // Tapping a page opens the full gallery at the same index.
        imageView.setOnClickListener(v -> {
            ImageGalleryActivity.show(context,
                    mImageSources, position);
        });

        container.addView(view);
        return view;
    }

    interface DoOverrideSizeCallback {
        void onDone(int w, int h, boolean hasSize);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is removed; the progress listener stays until its load ends.
        container.removeView((View) object);
    }

    @Override
    public void onReachBorder(boolean isBorder) {
        // Passes the preview's border state straight to the pager.
        mImagePager.isInterceptable(isBorder);
    }

    private <T> void loadImage(int position, final T source,
                               final ImageView imageView, final ImageView imageViewDefault,
                               final CircleProgressView progressView) {
        // The display request is built only inside the size callback, which runs on the UI thread
        // after measuring, whether or not measuring succeeded.
        loadImageDoDownAndGetOverrideSize(source, (width, height, hasSize) -> {
            DrawableRequestBuilder builder = getImageLoader().load(source)
                    .listener(new RequestListener() {
                        @Override
                        public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                            if (e != null) {
                                e.printStackTrace();
                            }
                            progressView.setVisibility(View.GONE);
                            imageViewDefault.setVisibility(View.VISIBLE);
                            // The listener is keyed by the raw URL, whatever model type was
                            // loaded.
                            ProgressInterceptor.removeListener(mImageSources[position]);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                            progressView.setVisibility(View.GONE);
                            ProgressInterceptor.removeListener(mImageSources[position]);
                            return false;
                        }
                    }).diskCacheStrategy(DiskCacheStrategy.SOURCE);

            // With a size, the image is scaled to fit inside that box while keeping its aspect
            // ratio; otherwise it loads without an override.
            if (hasSize && width > 0 && height > 0) {
                builder.override(width, height)
                        .fitCenter()
                        .into(imageView);
            } else {
                builder.into(imageView);
            }
        });
    }

    private Point mDisplayDimens;

    /**
     * Cached after the first call; it is synchronized because it is called from inside the
     * Runnable passed to AppOperator.runOnThread.
     */
    private synchronized Point getDisplayDimens() {
        if (mDisplayDimens != null) {
            return mDisplayDimens;
        }
        WindowManager wm = (WindowManager) this.context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // API 13 and later use getSize; older versions fall back to the separate width and height
        // calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            display.getSize(size);
            mDisplayDimens = size;
        } else {
            mDisplayDimens = new Point(display.getWidth(), display.getHeight());
        }
        return mDisplayDimens;
    }

    private <T> void loadImageDoDownAndGetOverrideSize(T source, final DoOverrideSizeCallback callback) {
        // downloadOnly at SIZE_ORIGINAL fetches the file unscaled; the later display request uses
        // the same SOURCE disk cache, so that file can be reused.
        final FutureTarget<File> future = getImageLoader().load(source)
                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        AppOperator.runOnThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // future.get blocks until the download ends and throws if it failed, which
                    // sends control to the catch block.
                    File source = future.get();
                    BitmapFactory.Options options = BitmapUtils.createOptions();
                    // Reads only the header size, not the pixels; if decoding fails, outWidth and
                    // outHeight are not positive and the no-size branch runs.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(source.getAbsolutePath(), options);
                    int width = options.outWidth;
                    int height = options.outHeight;
                    BitmapUtils.resetOptions(options);
                    if (width > 0 && height > 0) {
                        Point dp = getDisplayDimens();
                        // Caps the long side at five times the short screen side, and at most
                        // 4098. On a 1080x1920 screen, 1080 * 5 = 5400, so limit = 4098.
                        int limit = Math.min(Math.min(dp.y, dp.x) * 5, 4098);
                        int targetW = width;
                        int targetH = height;
                        // Images wider than the screen's aspect keep their height within the
                        // screen and their width within limit; other images do the reverse. On
                        // 1080x1920, an 8000x1000 image has 8 > 0.5625 and gives 4098x1000; a
                        // 1000x8000 image has 0.125 < 0.5625 and gives 1000x4098.
                        if (width / (float) height > dp.x / (float) dp.y) {
                            targetH = Math.min(height, dp.y);
                            targetW = Math.min(width, limit);
                        } else {
                            targetW = Math.min(width, dp.x);
                            targetH = Math.min(height, limit);
                        }
                        final int overrideW = targetW;
                        final int overrideH = targetH;
                        ((Activity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // context must be an Activity, because it is cast for
                                // runOnUiThread; the callback always runs on the UI thread.
                                callback.onDone(overrideW, overrideH, true);
                            }
                        });
                    } else {
                        ((Activity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Size unknown: the caller still loads the image, only without an
                                // override.
                                callback.onDone(0, 0, false);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any failure, including a failed download, still lets the page start
                            // its display request and either draw the image or reach its error
                            // state.
                            callback.onDone(0, 0, false);
                        }
                    });
                }
            }
        });
    }
}
