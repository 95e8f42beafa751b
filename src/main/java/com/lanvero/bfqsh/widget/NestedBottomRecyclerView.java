/*
 * Makes the paging list the lower part of QMUI's continuous nested scroll. The layout injects an
 * OnScrollNotifier, hands over scroll the header does not take through consumeScroll, and reads
 * the list's offset, range and content height to join both parts into one scroll. A scroll
 * listener reports state changes and offsets back through the notifier, and saveScrollInfo and
 * restoreScrollInfo keep the first visible item and its offset in a Bundle.
 */
package com.lanvero.bfqsh.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.nestedScroll.IQMUIContinuousNestedBottomView;

import cn.droidlover.xrecyclerview.XRecyclerView;

/**
 * XRecyclerView (paging, load-more footer) that can be the bottom part of QMUI's continuous nested
 * scroll layout, below a detail header: it scrolls on where the header stops.
 */
public class NestedBottomRecyclerView extends XRecyclerView implements IQMUIContinuousNestedBottomView {

    /**
     * Bundle keys under which the first visible position and its top offset are saved.
     */
    private static final String KEY_POSITION = "NestedBottomRecyclerView_position";
    private static final String KEY_OFFSET = "NestedBottomRecyclerView_offset";

    /**
     * Null until the nested layout injects it, so no scroll is reported before that.
     */
    private OnScrollNotifier mOnScrollNotifier;

    public NestedBottomRecyclerView(Context context) {
        this(context, null);
    }

    public NestedBottomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (mOnScrollNotifier != null) {
                    // Maps RecyclerView scroll states to QMUI's, with any other state counting as
                    // idle.
                    int state = IQMUIContinuousNestedBottomView.SCROLL_STATE_IDLE;
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        state = IQMUIContinuousNestedBottomView.SCROLL_STATE_DRAGGING;
                    } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        state = IQMUIContinuousNestedBottomView.SCROLL_STATE_SETTLING;
                    }
                    mOnScrollNotifier.onScrollStateChange(recyclerView, state);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (mOnScrollNotifier != null) {
                    // After each scroll step, the current offset and range let the layout keep the
                    // header in step.
                    mOnScrollNotifier.notify(getCurrentScroll(), getScrollOffsetRange());
                }
            }
        });
    }

    @Override
    public void consumeScroll(int dyUnconsumed) {
        // Integer.MIN_VALUE and Integer.MAX_VALUE mean jump to the first or last item; any other
        // value scrolls by that many pixels.
        if (dyUnconsumed == Integer.MIN_VALUE) {
            scrollToPosition(0);
        } else if (dyUnconsumed == Integer.MAX_VALUE) {
            // With an empty adapter a jump to the end does nothing.
            if (getAdapter() != null && getAdapter().getItemCount() > 0) {
                scrollToPosition(getAdapter().getItemCount() - 1);
            }
        } else {
            scrollBy(0, dyUnconsumed);
        }
    }

    @Override
    public void smoothScrollYBy(int dy, int duration) {
        smoothScrollBy(0, dy, null, duration);
    }

    @Override
    public int getContentHeight() {
        if (getAdapter() == null || getAdapter().getItemCount() == 0) {
            return 0;
        }
        // If the list can scroll either way, its content is taller than the view, so only that
        // flag is returned.
        if (canScrollVertically(1) || canScrollVertically(-1)) {
            return HEIGHT_IS_ENOUGH_TO_SCROLL;
        }
        View last = getChildAt(getChildCount() - 1);
        // Content that fits ends at the last child's bottom plus the bottom padding.
        return last == null ? 0 : last.getBottom() + getPaddingBottom();
    }

    @Override
    public int getCurrentScroll() {
        return computeVerticalScrollOffset();
    }

    @Override
    public int getScrollOffsetRange() {
        // Scrollable distance is the total height less the visible part, at least 0; for example,
        // range 3000 and extent 1000 give 2000.
        return Math.max(0, computeVerticalScrollRange() - computeVerticalScrollExtent());
    }

    @Override
    public void injectScrollNotifier(OnScrollNotifier notifier) {
        mOnScrollNotifier = notifier;
    }

    @Override
    public void saveScrollInfo(@NonNull Bundle bundle) {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
            int position = lm.findFirstVisibleItemPosition();
            View first = lm.findViewByPosition(position);
            bundle.putInt(KEY_POSITION, position);
            // The top of the first visible item can be negative when it is partly scrolled off;
            // with no view for the position, 0 is saved.
            bundle.putInt(KEY_OFFSET, first == null ? 0 : first.getTop());
        }
    }

    @Override
    public void restoreScrollInfo(@NonNull Bundle bundle) {
        // Restores only when a position was saved, and through a LinearLayoutManager as on saving.
        if (getLayoutManager() instanceof LinearLayoutManager && bundle.containsKey(KEY_POSITION)) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(
                    bundle.getInt(KEY_POSITION), bundle.getInt(KEY_OFFSET));
        }
    }
}
