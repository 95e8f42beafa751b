/*
 * Places its children in square cells three to a row with a 4 dp gap; only the first nine count
 * toward the height and get a place, while any further child is measured but laid out with empty
 * bounds.
 */
package com.lanvero.bfqsh.widget.niepic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out its children as square cells, three to a row (at most nine shown).
 */
public class NineGridImageView extends ViewGroup {

    private static final int COLUMNS = 3;
    private final int gap;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    private int cellSize(int width) {
        return (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height uses at most nine children, so 10 or more children still give 3 rows.
        int count = Math.min(getChildCount(), 9);
        int cell = Math.max(cellSize(width), 0);
        // Every child is measured, including those past the ninth.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        // Ceiling division: 4 children give 2 rows, 9 give 3.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i >= 9) {
                // A zero-size rect at the corner keeps extra children from drawing.
                child.layout(0, 0, 0, 0);
                continue;
            }
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
