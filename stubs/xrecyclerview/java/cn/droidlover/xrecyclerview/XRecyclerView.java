// Stand-in for XRecyclerView (not served by any reachable registry): paging list view, written from its callers.
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView whose adapter is shown between the added header views and an optional load-more footer. Paging:
 * after setPage(current, total), scrolling to the end while current &lt; total calls onLoadMore(current + 1) once,
 * until the next setPage(). Inside an XRecyclerContentLayout, pulling down calls onRefresh().
 */
public class XRecyclerView extends RecyclerView {
    private final List<View> headers = new ArrayList<>();
    private final ViewsAdapter headerAdapter = new ViewsAdapter(headers);
    private final List<View> footers = new ArrayList<>();
    private final ViewsAdapter footerAdapter = new ViewsAdapter(footers);
    private Adapter adapter;
    private ItemDecoration divider;

    private OnRefreshAndLoadMoreListener listener;
    private LoadMoreUIHandler loadMoreUIHandler;
    private int currentPage = 1;
    private int totalPage = 1;
    private boolean loadingMore;
    SwipeRefreshLayout refreshLayout;

    public XRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!loadingMore && listener != null && currentPage < totalPage && atEnd()) {
                    loadingMore = true;
                    if (loadMoreUIHandler != null) {
                        loadMoreUIHandler.onLoading();
                    }
                    listener.onLoadMore(currentPage + 1);
                }
            }
        });
    }

    private boolean atEnd() {
        LayoutManager layout = getLayoutManager();
        if (layout instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layout).findLastVisibleItemPosition() >= layout.getItemCount() - 1;
        }
        return !canScrollVertically(1);
    }

    public void verticalLayoutManager(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            // Headers and the footer take a whole row; the adapter's own rows keep their span sizes.
            final GridLayoutManager grid = (GridLayoutManager) layout;
            final GridLayoutManager.SpanSizeLookup rows = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int first = headers.size();
                    int count = adapter == null ? 0 : adapter.getItemCount();
                    if (position < first || position >= first + count) {
                        return grid.getSpanCount();
                    }
                    return rows.getSpanSize(position - first);
                }
            });
        }
    }

    /** Shows the adapter between the header views and the load-more footer; getAdapter() returns that whole. */
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        this.adapter = adapter;
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        super.setAdapter(new ConcatAdapter(headerAdapter, adapter, footerAdapter));
    }

    public void addHeaderView(View view) {
        headers.add(view);
        headerAdapter.notifyItemInserted(headers.size() - 1);
    }

    public void useDefLoadMoreView() {
        loadMoreFooterView(new DefLoadMoreView(getContext()));
    }

    /** The view is shown below the rows; if it is a LoadMoreUIHandler it is told when a page loads. */
    public void loadMoreFooterView(View view) {
        footers.clear();
        footers.add(view);
        footerAdapter.notifyDataSetChanged();
        loadMoreUIHandler = view instanceof LoadMoreUIHandler ? (LoadMoreUIHandler) view : null;
    }

    public void setOnRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enabled);
        }
    }

    /** A page has arrived: ends the refresh and the load-more in progress and says whether more pages remain. */
    public void setPage(int current, int total) {
        currentPage = current;
        totalPage = total;
        loadingMore = false;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (loadMoreUIHandler != null) {
            loadMoreUIHandler.onLoadFinish(current < total);
        }
    }

    void refresh() {
        loadingMore = false;
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public void horizontalDivider(@ColorRes int color, @DimenRes int size) {
        setDivider(new Divider(ContextCompat.getColor(getContext(), color),
                getResources().getDimensionPixelSize(size), true));
    }

    public void verticalDivider(@ColorRes int color, @DimenRes int size) {
        setDivider(new Divider(ContextCompat.getColor(getContext(), color),
                getResources().getDimensionPixelSize(size), false));
    }

    public void noDivider() {
        setDivider(null);
    }

    private void setDivider(ItemDecoration decoration) {
        if (divider != null) {
            removeItemDecoration(divider);
        }
        divider = decoration;
        if (decoration != null) {
            addItemDecoration(decoration);
        }
    }

    public interface OnRefreshAndLoadMoreListener {
        void onRefresh();

        void onLoadMore(int page);
    }

    /** Lines of one colour below each row (horizontal) or to the right of each column (vertical). */
    private static class Divider extends ItemDecoration {
        private final Paint paint = new Paint();
        private final int size;
        private final boolean horizontal;

        Divider(int color, int size, boolean horizontal) {
            paint.setColor(color);
            this.size = size;
            this.horizontal = horizontal;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            if (horizontal) {
                outRect.set(0, 0, 0, size);
            } else {
                outRect.set(0, 0, size, 0);
            }
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (horizontal) {
                    c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
                } else {
                    c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
                }
            }
        }
    }

    /** One row per given view (the headers, or the footer). */
    private static class ViewsAdapter extends Adapter<ViewHolder> {
        private final List<View> views;

        ViewsAdapter(List<View> views) {
            this.views = views;
        }

        /** Each view is its own type, so a recycled holder never shows a view that was replaced. */
        @Override
        public int getItemViewType(int position) {
            return System.identityHashCode(views.get(position));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = null;
            for (View v : views) {
                if (System.identityHashCode(v) == viewType) {
                    view = v;
                }
            }
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return views.size();
        }
    }

    /** The load-more footer of useDefLoadMoreView(): a line of text. */
    private static class DefLoadMoreView extends TextView implements LoadMoreUIHandler {

        DefLoadMoreView(Context context) {
            super(context);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            setPadding(padding, padding, padding, padding);
            setGravity(Gravity.CENTER);
        }

        @Override
        public void onLoading() {
            setText("加载中...");
        }

        @Override
        public void onLoadFinish(boolean hasMore) {
            setText(hasMore ? "" : "没有更多了");
        }
    }
}
