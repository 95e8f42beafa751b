/*
 * Builds rows of square ImageViews for up to MAX photos once the content width is known, either in
 * setList or later in onMeasure. build lays out one large cell for a single photo, a two-column
 * grid for four photos, and three columns otherwise. Each image is loaded with Glide, and its tap
 * reports the photo's list index to the listener.
 */
package com.lanvero.bfqsh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.home.model.PhotoInfo;

import java.util.List;

/**
 * Photos of a post in rows: one photo large (two thirds of the width), four two by two, any other
 * count three to a row (at most nine). A tap reports the photo's index.
 */
public class MultiImageView extends LinearLayout {

    private static final int MAX = 9;

    /**
     * Space between cells and rows, 4 dp in pixels.
     */
    private final int gap;
    private List<PhotoInfo> imagesList;
    private Context imageContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Width the rows were last built for, or -1 when they must be rebuilt.
     */
    private int builtForWidth = -1;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * The photos to show; context is used for loading them.
     */
    public void setList(List<PhotoInfo> lists, Context context) {
        this.imagesList = lists;
        this.imageContext = context;
        // Forces a rebuild for the new list even when the width is unchanged.
        builtForWidth = -1;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width > 0) {
            build(width);
        } else {
            // No width yet, so the old rows are cleared and a layout is requested, in which
            // onMeasure builds.
            removeAllViews();
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Rows are rebuilt only when the width changes, not on every measure.
        if (width > 0 && width != builtForWidth && imagesList != null) {
            build(width);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void build(int width) {
        builtForWidth = width;
        removeAllViews();
        if (imagesList == null || imagesList.isEmpty()) {
            return;
        }
        // Photos past the ninth are not shown.
        int count = Math.min(imagesList.size(), MAX);
        if (count == 1) {
            // A single photo is a square two thirds of the width; for example, width 900 gives
            // 600.
            addRow(0, 1, width * 2 / 3);
            return;
        }
        int columns = count == 4 ? 2 : 3;
        // The cell is a third of the width less two gaps even for two columns, so the 2x2 grid is
        // narrower than the view; for example, width 900 and gap 12 give 292.
        int cell = (width - gap * 2) / 3;
        // Rows are filled in order, so five photos give rows of 3 and 2.
        for (int start = 0; start < count; start += columns) {
            addRow(start, Math.min(columns, count - start), cell);
        }
    }

    private void addRow(int start, int n, int cell) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        LayoutParams rowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Every row but the first gets the gap above it.
        if (getChildCount() > 0) {
            rowParams.topMargin = gap;
        }
        addView(row, rowParams);
        for (int i = start; i < start + n; i++) {
            row.addView(createImageView(i), imageParams(i > start, cell));
        }
    }

    private LayoutParams imageParams(boolean notFirst, int cell) {
        LayoutParams params = new LayoutParams(cell, cell);
        if (notFirst) {
            params.leftMargin = gap;
        }
        return params;
    }

    private ImageView createImageView(final int position) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundResource(R.drawable.widget_image_placeholder);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        // Falls back to the view's own context when setList was given none.
        Context context = imageContext != null ? imageContext : getContext();
        Glide.with(context).load(imagesList.get(position).getUrl()).into(imageView);
        return imageView;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
