// Stand-in for StickyNavLayout (com.gxz.library, not served by any reachable registry): a vertical
// LinearLayout of a header (first child), a navigation bar (the children between) and the content
// (last child, e.g. a ViewPager of lists). The content is as tall as the layout minus the bar, and
// the layout scrolls by up to the header's height, so the header scrolls away and the bar sticks at
// the top. It scrolls from drags on itself and from nested scrolls of the content (RecyclerView):
// up-scrolls first hide the header, down-scrolls show it again once the content is at its top.
// Scrolling reports to the View.OnScrollChangeListener.
package com.gxz.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class StickyNavLayout extends LinearLayout {
    private final int touchSlop;
    private float lastY;
    private boolean dragging;

    public StickyNavLayout(Context context) {
        this(context, null);
    }

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The header's height changed (new content): measure again and keep the scroll inside it. */
    public void updateTopViews() {
        requestLayout();
        post(() -> scrollTo(0, getScrollY()));
    }

    private int maxScroll() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int n = getChildCount();
        if (n < 2) {
            return;
        }
        int bar = 0;
        for (int i = 1; i < n - 1; i++) {
            bar += getChildAt(i).getMeasuredHeight();
        }
        View content = getChildAt(n - 1);
        content.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(),
                content.getLayoutParams().width),
                MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - bar), MeasureSpec.EXACTLY));
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(y, maxScroll())));
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        boolean hide = dy > 0 && getScrollY() < maxScroll();
        boolean show = dy < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
        if (hide || show) {
            int before = getScrollY();
            scrollBy(0, dy);
            consumed[1] = getScrollY() - before;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags that start on the header (not on the content) move the header.
                float dy = ev.getY() - lastY;
                if (Math.abs(dy) > touchSlop && lastY + getScrollY() < maxScroll()) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(0, (int) (lastY - ev.getY()));
                lastY = ev.getY();
                return true;
            default:
                dragging = false;
                return true;
        }
    }
}
