/*
 * A GridView that measures itself tall enough to show all of its rows at once, rather than a
 * scrolled window, by measuring against a very large AT_MOST height.
 */
package com.lanvero.bfqsh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class BaseGridView extends GridView {
    public BaseGridView(Context context) {
        super(context);
    }

    public BaseGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 重写onMeasure，让GridView展开显示全部内容

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 修改Spec
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec, since its top two bits
        // hold the mode.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
