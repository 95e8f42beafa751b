/*
 * Shows a list of funding entries in a RecyclerView, one item_zcou_blend row each. The base
 * adapter builds rows through getLayoutId and newViewHolder, and the holder's constructor binds
 * their views. onBindViewHolder then fills a row from the item at its position: cover image,
 * title, obtained amount, supporter count, and a percentage shown on both a bar and a label. A tap
 * on a row is passed to the base adapter's item click callback.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.model.ZcouList;

public class ZcouBlendAdapter extends SimpleRecAdapter<ZcouList.ResultBean.ListBean, ZcouBlendAdapter.ViewHolder> {

    public ZcouBlendAdapter(Context context) {
        super(context);
    }

    private int[] temps = new int[]{R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004,
            R.drawable.temp_005, R.drawable.temp_006};

    private int placeholderIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.item_zcou_blend;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ZcouList.ResultBean.ListBean item = data.get(position);

        // The cover loads asynchronously into ivPic, showing the disabled text colour until it
        // arrives, and its source data is cached on disk.
        Glide
                .with(context)
                .load(item.getFundCover())
                .dontAnimate()
                .placeholder(R.color.text_disabled)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(holder.ivPic) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });
        holder.tvTitle.setText(item.getFundTitle());
        holder.tvMoney.setText("¥ " + item.getObtainAmount() + "元");
        holder.tvCount.setText(item.getSupportCount() + "");
        // The bar runs from 0 to 100, so the percentage computed below maps straight onto it.
        holder.progressBar.setMaxValue(100);
        // An obtained amount of exactly zero short-cuts to 0% without dividing.
        if (item.getObtainAmount() == 0.0) {
            holder.progressBar.setProgress(0);
            holder.tvProgress.setText("0%");
        } else {
            // This is the percentage of the target reached, truncated by the int casts. For
            // example, 250 of 1000 gives 25.0, shown as 25%, and 1 of 3 gives 33.33, shown as 33%.
            // Amounts above the target are not capped, so 1500 of 1000 shows 150%.
            double max = (item.getObtainAmount() * 100.00) / item.getFundAmount();
            holder.progressBar.setProgress((int) max);
            holder.tvProgress.setText((int) max + "%");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the row's position, its item, 0 and the holder to the callback set on the
                // base adapter. The position is the bind-time value captured by this listener.
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pic)
        QMUIRadiusImageView ivPic;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_progress)
        TextView tvProgress;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_cou_money)
        TextView tvMoney;
        @BindView(R.id.rect_progressbar)
        QMUIProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }

    }
}
