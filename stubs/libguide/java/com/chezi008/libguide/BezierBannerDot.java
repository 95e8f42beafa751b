// Stand-in for libguide (com.chezi008.libguide, not served by any reachable registry): the guide's
// page indicator. One dot per page of its ViewPager in the unselected colour; the selected dot, in the
// selected colour, stretches towards the next page while the user drags and settles on it.
package com.chezi008.libguide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class BezierBannerDot extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private int selectedColor = Color.WHITE;
    private int unSelectedColor = Color.GRAY;
    private ViewPager viewPager;
    private int position;
    private float offset;

    public BezierBannerDot(Context context) {
        this(context, null);
    }

    public BezierBannerDot(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 4 * density;
        gap = 12 * density;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setUnSelectedColor(int color) {
        unSelectedColor = color;
        invalidate();
    }

    void attachToViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
                position = pos;
                offset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int pos) {
                position = pos;
                offset = 0;
                invalidate();
            }
        });
    }

    private int count() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    private float centerX(int i) {
        return getPaddingLeft() + radius + i * (2 * radius + gap);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int n = count();
        int width = (int) Math.ceil(n == 0 ? 0 : n * 2 * radius + (n - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        if (n == 0) {
            return;
        }
        float cy = getPaddingTop() + radius;
        paint.setColor(unSelectedColor);
        for (int i = 0; i < n; i++) {
            canvas.drawCircle(centerX(i), cy, radius, paint);
        }
        float from = centerX(position);
        float to = position + 1 < n ? centerX(position + 1) : from;
        // The front edge reaches the next dot in the first half of the drag, the back edge follows in the second.
        float head = from + (to - from) * Math.min(1f, offset * 2);
        float tail = from + (to - from) * Math.max(0f, offset * 2 - 1);
        paint.setColor(selectedColor);
        canvas.drawRoundRect(tail - radius, cy - radius, head + radius, cy + radius, radius, radius, paint);
    }
}
