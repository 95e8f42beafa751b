/*
 * Draws up to nine adapter views in a square-celled grid whose column count follows the number of
 * children. setAdapter swaps the data-set observer and calls fill, which rebuilds every child from
 * the adapter, and any later change or invalidation rebuilds again. onMeasure and onLayout share
 * cellSize and columns, so both use the same cell and gap.
 */
package com.lanvero.bfqsh.widget.ikninephotoview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * Photo grid of up to nine cells filled from an Adapter (getCount / getView): one photo takes the
 * full width, four go two by two, any other count three to a row.
 */
public class IKNinePhotoView extends ViewGroup {

    private static final int MAX = 9;
    private final int gap;
    private Adapter adapter;
    /**
     * Both callbacks rebuild all children; no existing view is reused.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public IKNinePhotoView(Context context) {
        this(context, null);
    }

    public IKNinePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            // The old adapter must drop the observer, or its changes would still rebuild this
            // grid.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    private void fill() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = Math.min(adapter.getCount(), MAX);
        for (int i = 0; i < count; i++) {
            // Passes null as convertView, so each rebuild creates fresh views.
            addView(adapter.getView(i, null, this));
        }
    }

    private int columns() {
        int count = getChildCount();
        if (count == 1) {
            return 1;
        }
        // For example 1 child gives 1 column, 2 or 4 give 2 (a 2×2 block for four), and 3 or 5 to
        // 9 give 3.
        return count == 2 || count == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        int columns = columns();
        // With width 300 px, no padding, gap 8 px (density 2) and 3 columns: (300 − 16) / 3 = 94
        // px per cell.
        return (width - getPaddingLeft() - getPaddingRight() - gap * (columns - 1)) / columns;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        // Clamped at 0 because a width smaller than padding plus gaps would give a negative size.
        int cell = Math.max(cellSize(width), 0);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        int columns = columns();
        // Rounds up: 5 children in 3 columns give 2 rows, so the height is 2 × 94 + 8 = 196 px
        // plus padding.
        int rows = (count + columns - 1) / columns;
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns();
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % columns) * (cell + gap);
            int top = getPaddingTop() + (i / columns) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
