/*
 * Wraps SwipeRefreshLayout, acting as its own refresh listener, and adds load-more for the first
 * RecyclerView found among its descendants. On the first layout where that list exists, a scroll
 * listener is attached once; scrolling down at the end of a non-empty list reports
 * onScrollToBottom and asks loadMore. mIsOnLoading stays true from onLoadMore until the screen
 * calls onComplete, and while it is set neither another page nor a pull refresh starts.
 */
package com.lanvero.bfqsh.widget.oschina;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh around a RecyclerView that also asks for the next page when the list is
 * scrolled to its end. The screen answers through SuperRefreshLayoutListener and calls
 * onComplete() when a page has arrived.
 */
public class RecyclerRefreshLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView mRecycleView;
    private SuperRefreshLayoutListener listener;
    /**
     * Set by loadMore and cleared only by onComplete; without that call no further page is
     * requested.
     */
    private boolean mIsOnLoading = false;
    /**
     * When false, scrolling to the end still reports onScrollToBottom but requests no page.
     */
    private boolean mCanLoadMore = true;

    public RecyclerRefreshLayout(Context context) {
        this(context, null);
    }

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Children exist only after inflation, so the search waits for layout; once a list is
        // found the search stops, while with none found every layout searches again.
        if (mRecycleView == null) {
            mRecycleView = findRecyclerView(this);
            if (mRecycleView != null) {
                mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        // Only downward scrolls count; onScrollToBottom fires on each such event
                        // at the end, even while a page is loading.
                        if (dy > 0 && isScrollToBottom()) {
                            if (listener != null) {
                                listener.onScrollToBottom();
                            }
                            loadMore();
                        }
                    }
                });
            }
        }
    }

    /**
     * Depth-first in child order; the first RecyclerView met wins.
     */
    private static RecyclerView findRecyclerView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView found = findRecyclerView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean isScrollToBottom() {
        RecyclerView.Adapter adapter = mRecycleView.getAdapter();
        // canScrollVertically(1) being false means the list cannot move further down; an empty or
        // missing adapter never counts as the end.
        return adapter != null && adapter.getItemCount() > 0 && !mRecycleView.canScrollVertically(1);
    }

    private void loadMore() {
        // Also skipped while a pull refresh runs, so the two requests never overlap.
        if (mCanLoadMore && !mIsOnLoading && !isRefreshing() && listener != null) {
            mIsOnLoading = true;
            listener.onLoadMore();
        }
    }

    /**
     * Pull-to-refresh; ignored while a page is loading.
     */
    @Override
    public void onRefresh() {
        if (listener != null && !mIsOnLoading) {
            listener.onRefreshing();
        } else {
            // Stops the spinner the gesture started when the refresh cannot be served.
            setRefreshing(false);
        }
    }

    /**
     * Ends the refresh or load-more in progress.
     */
    public void onComplete() {
        mIsOnLoading = false;
        setRefreshing(false);
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.mCanLoadMore = canLoadMore;
    }

    public boolean ismCanLoadMore() {
        return mCanLoadMore;
    }

    public void setSuperRefreshLayoutListener(SuperRefreshLayoutListener listener) {
        this.listener = listener;
    }

    public interface SuperRefreshLayoutListener {
        void onRefreshing();

        void onLoadMore();

        void onScrollToBottom();
    }
}
