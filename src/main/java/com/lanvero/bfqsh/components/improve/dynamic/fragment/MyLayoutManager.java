/*
 * Turns a LinearLayoutManager into a one-item-per-screen pager: a PagerSnapHelper settles each
 * fling on a single item, and the manager listens to its own RecyclerView to report pages. Once
 * attached to a window it wires up the snap helper and the child-attach callbacks. Vertical
 * scrolls record their direction in mDrift, which the release callback reads when a child leaves.
 * Each idle scroll state reports the item the snap helper picks as the selected page.
 */
package com.lanvero.bfqsh.components.improve.dynamic.fragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A full-page list (one item a screen, snapping like a pager) for the video feed: tells its
 * OnViewPagerListener when the first page is laid out, when a page settles and when one leaves.
 */
public class MyLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {
    private final PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    private RecyclerView mRecyclerView;
    /** The direction of the last scroll: > 0 towards the next page. */
    private int mDrift;

    public MyLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        mPagerSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        // Fires only when the attached child is the sole child, as when the first page goes into
        // an empty list.
        if (mOnViewPagerListener != null && getChildCount() == 1) {
            mOnViewPagerListener.onInitComplete();
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        if (mOnViewPagerListener != null) {
            // A release counts as forward when the last vertical scroll had dy >= 0, so before any
            // scroll it is reported as forward.
            mOnViewPagerListener.onPageRelease(mDrift >= 0, getPosition(view));
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && mOnViewPagerListener != null && mRecyclerView != null) {
            View snap = mPagerSnapHelper.findSnapView(this);
            if (snap != null) {
                int position = getPosition(snap);
                // The second argument flags the last item: with 5 items, settling on position 4
                // passes true.
                mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only vertical scrolls update mDrift; in a horizontal layout it stays 0.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
