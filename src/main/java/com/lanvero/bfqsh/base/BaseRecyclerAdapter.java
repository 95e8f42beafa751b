package com.lanvero.bfqsh.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter with an optional header row and an optional footer row that shows the loading state.
 * The mode given to the constructor says which: 0 neither, 1 header only, 2 footer only, 3 both.
 * Positions passed to and from this class are adapter positions (the header, when there is one, is row 0);
 * getItem turns one into the item, or null for the header and footer rows.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int MODE_NEITHER = 0;
    public static final int MODE_HEADER = 1;
    public static final int MODE_FOOTER = 2;
    public static final int MODE_HEADER_FOOTER = 3;

    /** Footer states (setState): no more pages, nothing shown, loading the next page. */
    public static final int STATE_NO_MORE = 1;
    public static final int STATE_HIDE = 5;
    public static final int STATE_LOADING = 8;

    public static final int VIEW_TYPE_NORMAL = 0;
    public static final int VIEW_TYPE_HEADER = -1;
    public static final int VIEW_TYPE_FOOTER = -2;

    protected Context context;
    protected View mHeaderView;
    protected OnItemClickListener onItemClickListener;
    /** The items, without header and footer (index = adapter position - 1 when there is a header). */
    protected List<T> data = new ArrayList<>();

    private final int mMode;
    private int mState = STATE_HIDE;
    private OnLoadingHeaderCallBack onLoadingHeaderCallBack;

    public BaseRecyclerAdapter(Context context, int mode) {
        this.context = context;
        this.mMode = mode;
    }

    protected abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, T item, int position);

    public void setOnLoadingHeaderCallBack(OnLoadingHeaderCallBack callBack) {
        this.onLoadingHeaderCallBack = callBack;
    }

    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Sets the footer state (STATE_*); with isUpdate the footer row is redrawn at once.
     */
    public void setState(int state, boolean isUpdate) {
        mState = state;
        if (isUpdate && hasFooter()) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public List<T> getItems() {
        return data;
    }

    /**
     * The item at an adapter position, or null for the header, the footer or a position out of range.
     */
    public T getItem(int position) {
        int index = hasHeader() ? position - 1 : position;
        return index >= 0 && index < data.size() ? data.get(index) : null;
    }

    /** The number of items (without header and footer). */
    public int getCount() {
        return data.size();
    }

    public void addAll(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        boolean first = data.isEmpty();
        int start = (hasHeader() ? 1 : 0) + data.size();
        data.addAll(items);
        if (first) {
            // a first page redraws the whole list, so it shows from its top rather than from the footer
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, items.size());
        }
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /** Removes the item at an adapter position. */
    public void removeItem(int position) {
        int index = hasHeader() ? position - 1 : position;
        if (index >= 0 && index < data.size()) {
            data.remove(index);
            notifyItemRemoved(position);
        }
    }

    /** Redraws the row at an adapter position. */
    public void updateItem(int position) {
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return data.size() + (hasHeader() ? 1 : 0) + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader() && position == 0) {
            return VIEW_TYPE_HEADER;
        }
        if (hasFooter() && position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            if (onLoadingHeaderCallBack != null) {
                return onLoadingHeaderCallBack.onCreateHeaderHolder(parent);
            }
            return new RecyclerView.ViewHolder(mHeaderView) {
            };
        }
        if (viewType == VIEW_TYPE_FOOTER) {
            return new FooterHolder(parent.getContext());
        }
        RecyclerView.ViewHolder holder = onCreateDefaultViewHolder(parent, viewType);
        if (holder != null) {
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(position, holder.getItemId());
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_HEADER:
                if (onLoadingHeaderCallBack != null) {
                    onLoadingHeaderCallBack.onBindHeaderHolder(holder, position);
                }
                break;
            case VIEW_TYPE_FOOTER:
                ((FooterHolder) holder).bind(mState);
                break;
            default:
                onBindDefaultViewHolder(holder, getItem(position), position);
                break;
        }
    }

    private boolean hasHeader() {
        return mMode == MODE_HEADER || mMode == MODE_HEADER_FOOTER;
    }

    private boolean hasFooter() {
        return mMode == MODE_FOOTER || mMode == MODE_HEADER_FOOTER;
    }

    /**
     * The footer row: a spinner with "正在加载…" while loading, "没有更多了" at the end, empty otherwise.
     */
    private static class FooterHolder extends RecyclerView.ViewHolder {
        private final ProgressBar progress;
        private final TextView text;

        FooterHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout layout = (LinearLayout) itemView;
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setGravity(Gravity.CENTER);
            progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            text = new TextView(context);
            text.setPadding(16, 0, 0, 0);
            layout.addView(progress);
            layout.addView(text);
        }

        void bind(int state) {
            int padding = (int) (12 * itemView.getResources().getDisplayMetrics().density);
            switch (state) {
                case STATE_LOADING:
                    itemView.setPadding(0, padding, 0, padding);
                    progress.setVisibility(View.VISIBLE);
                    text.setVisibility(View.VISIBLE);
                    text.setText("正在加载…");
                    break;
                case STATE_NO_MORE:
                    itemView.setPadding(0, padding, 0, padding);
                    progress.setVisibility(View.GONE);
                    text.setVisibility(View.VISIBLE);
                    text.setText("没有更多了");
                    break;
                default:
                    itemView.setPadding(0, 0, 0, 0);
                    progress.setVisibility(View.GONE);
                    text.setVisibility(View.GONE);
                    break;
            }
        }
    }

    public interface OnLoadingHeaderCallBack {
        RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent);

        void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, long itemId);
    }
}
