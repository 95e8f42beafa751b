/*
 * Starts from show, which packs the URL array, start position and save flag into intent extras;
 * onCreate reads them back, finishes when there are none, clamps the position and sets up a
 * ViewPager of GalleryAdapter pages. Each page loads its URL with Glide, showing a progress view
 * until the load ends and a fallback image on failure. mCurPosition, kept by onPageSelected, picks
 * the URL that saveToFile downloads on a background thread and writes to the pictures folder,
 * through MediaStore on Android 10 and by file copy otherwise. The outcome is reported by toast on
 * the UI thread.
 */
package com.lanvero.bfqsh.widget.oschina.media;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.oschina.progress.CircleProgressView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Full-screen gallery of image URLs: swipe between pages ("2/5" shows where), pinch or double-tap
 * to zoom, tap to close, and save the current image to the pictures folder (iv_save, bound by
 * ImageGalleryActivity_ViewBinding).
 */
public class ImageGalleryActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    public static final String KEY_IMAGE = "images";
    public static final String KEY_POSITION = "position";
    public static final String KEY_NEED_SAVE = "save";
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int PERMISSION_ID = 0x0001;

    private String[] mImageSources;
    /**
     * Index of the shown page; written by onPageSelected and read when saving.
     */
    private int mCurPosition;
    private boolean mNeedSaveLocal;
    private PreviewerViewPager mImagePager;
    private TextView mIndexText;
    private Unbinder unbinder;

    /**
     * One URL with a chosen save flag, opened at index 0.
     */
    public static void show(Context context, String images, boolean needSaveLocal) {
        if (images == null) {
            return;
        }
        show(context, new String[]{images}, 0, needSaveLocal);
    }

    /**
     * One URL: after clamping in onCreate any position becomes 0, since the array has a single
     * entry.
     */
    public static void show(Context context, String images, int position) {
        if (images == null) {
            return;
        }
        show(context, new String[]{images}, position, true);
    }

    public static void show(Context context, String[] images, int position) {
        show(context, images, position, true);
    }

    /**
     * Null or empty arrays start nothing.
     */
    private static void show(Context context, String[] images, int position, boolean needSaveLocal) {
        if (images == null || images.length == 0) {
            return;
        }
        Intent intent = new Intent(context, ImageGalleryActivity.class);
        intent.putExtra(KEY_IMAGE, images);
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_NEED_SAVE, needSaveLocal);
        if (!(context instanceof android.app.Activity)) {
            // Starting an activity from a non-Activity context needs the new-task flag, or the
            // system refuses the start.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Null extras leave mImageSources null, so the check below closes the screen.
        mImageSources = extras == null ? null : extras.getStringArray(KEY_IMAGE);
        if (mImageSources == null || mImageSources.length == 0) {
            finish();
            return;
        }
        // Clamped into range: position 7 with 5 images gives 4, and −1 gives 0.
        mCurPosition = Math.max(0, Math.min(extras.getInt(KEY_POSITION, 0), mImageSources.length - 1));
        mNeedSaveLocal = extras.getBoolean(KEY_NEED_SAVE, true);
        setContentView(R.layout.activity_image_gallery);
        unbinder = ButterKnife.bind(this);

        mImagePager = findViewById(R.id.vp_image);
        mIndexText = findViewById(R.id.tv_index);
        findViewById(R.id.iv_save).setVisibility(mNeedSaveLocal ? View.VISIBLE : View.GONE);
        mImagePager.setAdapter(new GalleryAdapter());
        mImagePager.addOnPageChangeListener(this);
        mImagePager.setCurrentItem(mCurPosition, false);
        // Called directly so the counter is set even when setCurrentItem reports no page change.
        onPageSelected(mCurPosition);
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate finished early, before binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurPosition = position;
        // Position 1 of 5 images shows "2/5"; for a single image the counter is hidden.
        mIndexText.setText((position + 1) + "/" + mImageSources.length);
        mIndexText.setVisibility(mImageSources.length > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * The save button: asks for storage permission where the system needs it, then saves.
     */
    public void saveToFileByPermission() {
        // The storage permission is checked only below Android 10; from 10 on saving goes ahead
        // without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_ID);
            return;
        }
        saveToFile();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_ID) {
            // An empty result array, as when the request is interrupted, counts as refused.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveToFile();
            } else {
                Toast.makeText(this, R.string.widget_gallery_no_permission, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Downloads the current image through Glide's cache and copies it into the public pictures
     * folder, then tells the media scanner.
     */
    private void saveToFile() {
        // The URL is read on the UI thread before the thread starts, so swiping during the save
        // does not change which image is saved.
        final String url = mImageSources[mCurPosition];
        new Thread(new Runnable() {
            @Override
            public void run() {
                File saved = null;
                try {
                    // get() blocks until the original-size file is in Glide's cache, which is why
                    // this runs off the main thread.
                    File source = Glide.with(getApplicationContext()).load(url)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    // Name from the current time plus the URL's extension, such as
                    // IMG_<millis>.png.
                    String name = "IMG_" + System.currentTimeMillis() + extension(url);
                    // Android 10 alone refuses file writes to the shared pictures folder; from 11 on they work again.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                        saved = saveToMediaStore(source, name);
                    } else {
                        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "bfqsh");
                        if (!dir.exists() && !dir.mkdirs()) {
                            // A failed mkdirs becomes the failure toast through the catch below.
                            throw new IOException("cannot create " + dir);
                        }
                        saved = new File(dir, name);
                        copy(source, saved);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, the download included, ends in the failure toast.
                    saved = null;
                }
                final File result = saved;
                // Toasts and the scan request must run on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            // Tells the media scanner about the path so gallery apps list the
                            // file.
                            MediaScannerConnection.scanFile(ImageGalleryActivity.this,
                                    new String[]{result.getAbsolutePath()}, null, null);
                            Toast.makeText(ImageGalleryActivity.this,
                                    getString(R.string.widget_gallery_saved, result.getAbsolutePath()), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ImageGalleryActivity.this, R.string.widget_gallery_save_failed, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    private File saveToMediaStore(File from, String name) throws IOException {
        // Extension without the dot and lower-cased, e.g. "PNG" becomes "png", which maps to
        // image/png.
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        // Unknown extensions fall back to the JPEG type.
        values.put(MediaStore.Images.Media.MIME_TYPE, mime != null ? mime : "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "bfqsh");
        ContentResolver resolver = getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IOException("cannot insert " + name);
        }
        // try-with-resources accepts a null stream from openOutputStream; the null is reported
        // just below.
        try (InputStream in = new FileInputStream(from); OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // Removes the inserted MediaStore row so a failed copy leaves no empty entry behind.
            resolver.delete(uri, null, null);
            throw e;
        }
        // The returned File names the expected location under Pictures/bfqsh for the toast and
        // scan; the bytes themselves went through the content URI.
        return new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "bfqsh"), name);
    }

    /**
     * Example: "/x/b.png?w=2" drops the query and returns ".png"; "/x.y/photo" has its only dot
     * before the last slash and gets ".jpg".
     */
    private static String extension(String url) {
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        int dot = path.lastIndexOf('.');
        // The dot must follow the last slash and leave at most 5 characters: ".jpeg" passes,
        // ".backup" falls back to ".jpg".
        if (dot >= 0 && dot > path.lastIndexOf('/') && path.length() - dot <= 5) {
            return path.substring(dot);
        }
        return ".jpg";
    }

    private static void copy(File from, File to) throws IOException {
        // Both streams are closed by try-with-resources even when a write fails.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    private class GalleryAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageSources.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Pages are keyed by their own root view, which instantiateItem returns.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.lay_gallery_page_item_contener, container, false);
            ImagePreviewView previewView = view.findViewById(R.id.iv_preview);
            final CircleProgressView progressView = view.findViewById(R.id.progressView);
            final ImageView defaultView = view.findViewById(R.id.iv_default);
            previewView.setOnReachBorderListener(new ImagePreviewView.OnReachBorderListener() {
                @Override
                public void onReachBorder(boolean isBorder) {
                    // Reports to the pager whether the preview has reached its border, which the
                    // pager uses to decide when a drag may turn the page.
                    mImagePager.isInterceptable(isBorder);
                }
            });
            previewView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the image closes the gallery.
                    finish();
                }
            });
            progressView.setVisibility(View.VISIBLE);
            defaultView.setVisibility(View.GONE);
            // Glide 3 API; DiskCacheStrategy.SOURCE keeps the original download in the disk cache.
            Glide.with(ImageGalleryActivity.this).load(mImageSources[position])
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .listener(new RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model,
                                                   Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target,
                                                   boolean isFirstResource) {
                            progressView.setVisibility(View.GONE);
                            defaultView.setVisibility(View.VISIBLE);
                            // Returning false lets Glide go on to handle the failure on the target
                            // itself.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                                                       String model,
                                                       Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target,
                                                       boolean isFromMemoryCache, boolean isFirstResource) {
                            // The fallback image stays hidden on success.
                            progressView.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(previewView);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view that instantiateItem added.
            container.removeView((View) object);
        }
    }
}
