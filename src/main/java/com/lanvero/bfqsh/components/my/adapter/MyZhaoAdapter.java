/*
 * Binds each Article list item into a row and sends the row's two buttons and the row tap to three
 * separate callbacks. onBindViewHolder reads the item at the bound position, fills the title, the
 * formatted time and a count line, and then attaches fresh listeners.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.model.Article;
import com.lanvero.bfqsh.utils.TimeUtil;

/**
 * My published opportunities (商机): title, time and counts, with delete and edit buttons.
 */
public class MyZhaoAdapter extends SimpleRecAdapter<Article.ResultBean.ListBean, MyZhaoAdapter.ViewHolder> {

    /**
     * Optional. When it is null, tapping delete does nothing. It is read when the button is
     * clicked, not at bind time, so it can be set after rows are bound.
     */
    private OnDeleteListener onDeleteListener;
    private OnEditListener onEditListener;

    public MyZhaoAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_article;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Article.ResultBean.ListBean item = data.get(position);
        holder.tvTitle.setText(item.getNewsTitle());
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        // Example: 12 reads, 3 likes and 0 comments give "12阅读  3赞  0评论".
        holder.tvCount.setText(item.getReadCount() + "阅读  " + item.getLikeCount() + "赞  " + item.getCommentCount() + "评论");
        // Listeners are set on every bind, replacing the ones a recycled holder carried from its
        // earlier row.
        holder.btnDelete.setOnClickListener(v -> {
            if (onDeleteListener != null) {
                // Hands over the item and the position captured when this row was bound.
                onDeleteListener.onDelete(item, position);
            }
        });
        holder.btnEdit.setOnClickListener(v -> {
            if (onEditListener != null) {
                onEditListener.onEdit(item, position);
            }
        });
        // A row tap goes to the base adapter's item-click callback with the position, the item, 0
        // and this holder.
        holder.itemView.setOnClickListener(v -> {
            if (getRecItemClick() != null) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void setOnEditListener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }

    public interface OnDeleteListener {
        void onDelete(Article.ResultBean.ListBean item, int position);
    }

    public interface OnEditListener {
        void onEdit(Article.ResultBean.ListBean item, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.btn_delete)
        TextView btnDelete;
        @BindView(R.id.btn_edit)
        TextView btnEdit;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
