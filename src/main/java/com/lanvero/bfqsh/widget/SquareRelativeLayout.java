/*
 * Makes a RelativeLayout square by measuring it with its width spec in both directions, so its
 * height comes out equal to the width the parent allows.
 */
package com.lanvero.bfqsh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout as high as it is wide.
 */
public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec means any wrap or fixed height set in the
        // layout is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
