/*
 * Shows news items in a RecyclerView through SimpleRecAdapter, which holds the data, the context
 * and the item click callback. onBindViewHolder fills each reused row from one entry, resets the
 * optional views in both branches, and swaps in a fresh tap listener.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.model.Article;
import com.lanvero.bfqsh.utils.ObjectUtil;

/**
 * Binds one 商爆 news item of the blend tab into item_reveal_blend: author avatar and name, title,
 * read count and the first picture (hidden when there is none). A row tap goes to the item click
 * callback.
 */
public class RevealBlendAdapter extends SimpleRecAdapter<Article.ResultBean.ListBean, RevealBlendAdapter.ViewHolder> {

    /**
     * Placeholders chosen by position % 6. For example, position 5 uses the last one.
     */
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};

    public RevealBlendAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_reveal_blend;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Article.ResultBean.ListBean item = data.get(position);
        // When ObjectUtil.isEmpty finds no author, the avatar and name are cleared, so a recycled
        // row shows nothing of the previous author.
        if (!ObjectUtil.isEmpty(item.getTrUser())) {
            Glide.with(context).load(item.getTrUser().getAvatar()).placeholder(temps[position % 6]).dontAnimate().into(holder.ivAvatar);
            holder.tvName.setText(item.getTrUser().getNickname());
        } else {
            // No placeholder is set here, so the null load just empties the avatar view.
            Glide.with(context).load((String) null).into(holder.ivAvatar);
            holder.tvName.setText("");
        }
        holder.tvContent.setText(item.getNewsTitle());
        // The read count is followed by the 阅读 text.
        holder.tvRead.setText(item.getReadCount() + "阅读");
        // Only the first image url is shown. An empty or missing list hides the picture with GONE,
        // so it takes no space.
        if (!ObjectUtil.isEmpty(item.getImageArr())) {
            // Set to VISIBLE again because a recycled holder may have been hidden for an earlier
            // item.
            holder.ivPic.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.getImageArr().get(0)).placeholder(temps[position % 6]).dontAnimate().into(holder.ivPic);
        } else {
            holder.ivPic.setVisibility(View.GONE);
        }
        // Reports the bound position, the item, tag 0 and the holder to the item click callback
        // when one is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, item, 0, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.iv_pic)
        ImageView ivPic;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
