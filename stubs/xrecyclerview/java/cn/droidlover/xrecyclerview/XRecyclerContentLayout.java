// Stand-in for XRecyclerView (not served by any reachable registry): list with states, written from its callers.
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.droidlover.xstatecontroller.XStateController;

/**
 * An XRecyclerView inside a SwipeRefreshLayout (made here, so the layout names only this view), shown as the content
 * of an XStateController. Pull-to-refresh is off until setRefreshEnabled(true) and calls the list's onRefresh().
 */
public class XRecyclerContentLayout extends XStateController {
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final XRecyclerView recyclerView;

    public XRecyclerContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new XRecyclerView(context, null);
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(recyclerView::refresh);
        recyclerView.refreshLayout = swipeRefreshLayout;
    }

    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void refreshState(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }
}
