/*
 * Shows GoodsItem entries as a single-choice list. Each row has a thumbnail, name, price and a
 * checkbox that mirrors the item's checked flag. A tap clears the flag on every item in data, sets
 * it on the tapped item and redraws the list. Selection lives in the GoodsItem objects, not in the
 * views, so a recycled row gets the right checkbox state when it is bound again.
 */
package com.lanvero.bfqsh.components.improve.ad.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.article.model.MyVideo;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsItem;

public class SelectGoodsAdapter extends SimpleRecAdapter<GoodsItem,SelectGoodsAdapter.ViewHolder> {

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    private OnDeleteListener onDeleteListener;
    /**
     * Six placeholder drawables, picked by position modulo 6 in fillData.
     */
    private int[] temps = {com.lanvero.bfqsh.R.drawable.temp_001, com.lanvero.bfqsh.R.drawable.temp_002, R.drawable.temp_003, com.lanvero.bfqsh.R.drawable.temp_004, com.lanvero.bfqsh.R.drawable.temp_005, com.lanvero.bfqsh.R.drawable.temp_006};

    private int placeholderIndex = 0;

    public SelectGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_select_goods;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SelectGoodsAdapter.ViewHolder holder, int i) {
        GoodsItem item = data.get(i);
        placeholderIndex = i % 6;
        // A productType of 0 displays the item itself. Any other value displays its agent product
        // instead, although the checked flag and tap handling still use the outer item.
        if (item.getProductType() == 0) {
            fillData(holder,item,i);
        } else {
            fillData(holder,item.getAgentProduct(),i);
        }
        // Both states are set explicitly because a recycled holder keeps the checkbox state of the
        // row it showed before.
        if (item.isChecked()){
            holder.checkBox.setChecked(true);
        }else {
            holder.checkBox.setChecked(false);
        }
        // This loop over the whole list enforces that at most one item stays checked after a tap.
        holder.itemView.setOnClickListener(v->{
            for (GoodsItem goodsItem:data){
                goodsItem.setChecked(false);
            }
            item.setChecked(true);
            // The whole list is refreshed, not a single row, because the previously checked row
            // can be anywhere and must be redrawn unchecked.
            notifyDataSetChanged();
        });

    }

    /**
     * Loads the given item's cover thumbnail into ivPic with a position-based placeholder, then
     * writes its name to tvTime and its price, prefixed with the yuan sign, to tvSn.
     */
    public void fillData(SelectGoodsAdapter.ViewHolder holder, GoodsItem item, int i){
        placeholderIndex = i % 6;
        Glide.with(context)
                .load(item.getCoverImageInfo().getThumb())
                .placeholder(ContextCompat.getDrawable(context,temps[placeholderIndex]))
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(holder.ivPic) {
                    // This override only calls super, so the target behaves like a plain
                    // GlideDrawableImageViewTarget.
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource,  animation);
                    }
                });
        holder.tvTime.setText(item.getName());
        holder.tvSn.setText("¥" + item.getPrice());
    }

    /**
     * Holds the row's views, which KnifeKit.bind fills in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_pic0)
        QMUIRadiusImageView ivPic;
        @BindView(R.id.tv_sn)
        TextView tvSn;
        @BindView(R.id.check)
        CheckBox checkBox;
        @BindView(R.id.rl_video)
        RelativeLayout rlVideo;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    /**
     * Callback that takes a MyVideo and its position.
     */
    public interface OnDeleteListener {
        void onDelete(MyVideo myVideo, int position);
    }
}
