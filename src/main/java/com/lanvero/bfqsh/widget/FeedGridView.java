package com.lanvero.bfqsh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvero.bfqsh.components.home.adapter.FeedPhotoAdapter;
import com.lanvero.bfqsh.components.home.model.FeedPhotoModel;

import java.util.List;

/**
 * Photo grid of a post, three square thumbnails to a row, as high as all its rows (it sits in
 * scrolling pages). Taps go to the GridView's OnItemClickListener.
 */
public class FeedGridView extends GridView {

    private static final int COLUMNS = 3;

    public FeedGridView(Context context) {
        this(context, null);
    }

    public FeedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(COLUMNS);
    }

    /**
     * Shows the photos (FeedPhotoAdapter, cells as wide as a column).
     */
    public void setPhotoAdapter(final List<FeedPhotoModel> photos) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (getWidth() > 0) {
                        setPhotoAdapter(photos);
                    }
                }
            });
            width = getResources().getDisplayMetrics().widthPixels - getPaddingLeft() - getPaddingRight();
        }
        int columnWidth = (width - getHorizontalSpacing() * (COLUMNS - 1)) / COLUMNS;
        setColumnWidth(columnWidth);
        setAdapter(new FeedPhotoAdapter((AppCompatActivity) getContext(), photos, columnWidth));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
