// Stand-in for Matisse (com.zhihu.matisse, not served by any reachable registry): the picker screen. A
// grid of the device's images (and videos, when the request allows them) from MediaStore, or, when
// MediaStore has none, the files in the public Pictures folder. Tapping picks or unpicks an item (up to
// the request's maximum, numbered when countable); "完成" returns the picked Uris under
// Matisse.EXTRA_RESULT_SELECTION.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MatisseActivity extends Activity {
    private static final int COLUMNS = 3;

    private final List<Uri> items = new ArrayList<>();
    private final ArrayList<Uri> selected = new ArrayList<>();
    private SelectionCreator.SelectionSpec spec;
    private TextView done;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spec = SelectionCreator.SelectionSpec.get();
        setRequestedOrientation(spec.orientation);
        loadItems();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(dp(16), dp(12), dp(16), dp(12));
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        done = new TextView(this);
        done.setTextSize(16);
        done.setOnClickListener(v -> finishWithSelection());
        bar.addView(done);
        root.addView(bar);

        final int cell = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        GridView grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout frame = (FrameLayout) convertView;
                if (frame == null) {
                    frame = new FrameLayout(MatisseActivity.this);
                    frame.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                    ImageView image = new ImageView(MatisseActivity.this);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    TextView mark = new TextView(MatisseActivity.this);
                    mark.setTextColor(Color.WHITE);
                    mark.setBackgroundColor(0xFF1E8AE8);
                    mark.setGravity(Gravity.CENTER);
                    frame.addView(mark, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.TOP | Gravity.END));
                }
                Uri uri = items.get(position);
                ImageView image = (ImageView) frame.getChildAt(0);
                // No thumbnail is loaded when the request sets no image engine. The real Matisse
                // spec uses its Glide engine by default, so real thumbnails show even without
                // imageEngine().
                if (spec.imageEngine != null) {
                    spec.imageEngine.loadThumbnail(MatisseActivity.this, (int) (cell * spec.thumbnailScale), image, uri);
                }
                TextView mark = (TextView) frame.getChildAt(1);
                int index = selected.indexOf(uri);
                mark.setVisibility(index < 0 ? View.GONE : View.VISIBLE);
                mark.setText(spec.countable ? String.valueOf(index + 1) : "✓");
                return frame;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(items.get(position)));
        TextView empty = new TextView(this);
        empty.setText("没有图片");
        empty.setGravity(Gravity.CENTER);
        FrameLayout content = new FrameLayout(this);
        content.addView(grid);
        content.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        grid.setEmptyView(empty);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
    }

    private void toggle(Uri uri) {
        if (!selected.remove(uri)) {
            if (selected.size() >= spec.maxSelectable) {
                Toast.makeText(this, "最多只能选择" + spec.maxSelectable + "项", Toast.LENGTH_SHORT).show();
                return;
            }
            selected.add(uri);
        }
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        done.setText("完成(" + selected.size() + "/" + spec.maxSelectable + ")");
        done.setEnabled(!selected.isEmpty());
    }

    private void finishWithSelection() {
        Intent data = new Intent();
        // Only the picked Uris go back to the caller. The real picker also puts the picked file
        // paths in the result, which callers read with Matisse.obtainPathResult.
        data.putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, selected);
        setResult(RESULT_OK, data);
        finish();
    }

    private void loadItems() {
        boolean images = false;
        boolean videos = false;
        for (MimeType type : spec.mimeTypes) {
            images |= type.toString().startsWith("image/");
            videos |= type.toString().startsWith("video/");
        }
        if (images) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        if (videos) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        }
        // Reading the public Pictures folder happens only in this stub, and only when MediaStore
        // gives no items. The real picker lists only what MediaStore returns. The extension
        // mapping in mimeTypeOf is used only on this path.
        if (items.isEmpty()) {
            File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
            if (files != null) {
                Arrays.sort(files);
                for (File file : files) {
                    if (mimeTypeOf(file.getName()) != null) {
                        items.add(Uri.fromFile(file));
                    }
                }
            }
        }
    }

    private void query(Uri collection) {
        try (Cursor cursor = getContentResolver().query(collection, new String[]{MediaStore.MediaColumns._ID},
                null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                items.add(Uri.withAppendedPath(collection, String.valueOf(cursor.getLong(0))));
            }
        } catch (RuntimeException e) {
            // no MediaStore here
        }
    }

    /** The request's MIME type for a file name, or null when the request does not take it. */
    private String mimeTypeOf(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type;
        switch (ext) {
            case "jpg": case "jpeg": type = MimeType.JPEG.toString(); break;
            case "png": type = MimeType.PNG.toString(); break;
            case "gif": type = MimeType.GIF.toString(); break;
            case "bmp": type = MimeType.BMP.toString(); break;
            case "webp": type = MimeType.WEBP.toString(); break;
            case "mpeg": case "mpg": type = MimeType.MPEG.toString(); break;
            case "mp4": type = MimeType.MP4.toString(); break;
            case "mov": type = MimeType.QUICKTIME.toString(); break;
            case "3gp": type = MimeType.THREEGPP.toString(); break;
            case "mkv": type = MimeType.MKV.toString(); break;
            case "webm": type = MimeType.WEBM.toString(); break;
            case "avi": type = MimeType.AVI.toString(); break;
            default: return null;
        }
        for (MimeType allowed : spec.mimeTypes) {
            if (allowed.toString().equals(type)) {
                return type;
            }
        }
        return null;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
