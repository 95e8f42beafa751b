/*
 * Binds each Article list item into a read-only row of title, formatted creation time and a count
 * line. A row tap forwards its position and item to the base adapter's item-click callback; rows
 * have no buttons of their own.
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
 * Someone's reveals (商爆) on their page: title, time and counts.
 */
public class SomeoneRevealAdapter extends SimpleRecAdapter<Article.ResultBean.ListBean, SomeoneRevealAdapter.ViewHolder> {

    public SomeoneRevealAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        // Shares item_someone_article with SomoneArticleAdapter, so layout changes affect both
        // lists.
        return R.layout.item_someone_article;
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
        // For example, 5 reads, 0 likes and 2 comments render as "5阅读  0赞  2评论", with two spaces
        // between the parts.
        holder.tvCount.setText(item.getReadCount() + "阅读  " + item.getLikeCount() + "赞  " + item.getCommentCount() + "评论");
        holder.itemView.setOnClickListener(v -> {
            // Checked on each tap, so a callback set after binding still receives it.
            if (getRecItemClick() != null) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_count)
        TextView tvCount;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
