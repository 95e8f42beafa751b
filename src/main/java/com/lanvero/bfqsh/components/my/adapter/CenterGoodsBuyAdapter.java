/*
 * Shows bought-goods orders in a RecyclerView, one row per GoodsBuy.ResultBean.ListBean taken from
 * the base class's data list. Each bind loads the cover with Glide behind a placeholder chosen by
 * position, fills name, total, quantity and time, and then sets the status label and action button
 * from the order status. A row tap goes to the base class's item-click callback. The button
 * forwards to the receive or comment listener, so the matching setter must have been called before
 * a user can tap it.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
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
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.my.model.GoodsBuy;

public class CenterGoodsBuyAdapter extends SimpleRecAdapter<GoodsBuy.ResultBean.ListBean, CenterGoodsBuyAdapter.ViewHolder> {

    public CenterGoodsBuyAdapter(Context context) {
        super(context);
    }

    @Override
    public CenterGoodsBuyAdapter.ViewHolder newViewHolder(View view) {
        return new CenterGoodsBuyAdapter.ViewHolder(view);
    }

    /**
     * Used only by the button of a shipped (status 1) row; null until setOnReciveLitener is
     * called.
     */
    private OnReciveLitener onReciveLitener;
    /**
     * Used only by the button of a status 2 row whose item is not yet commented; null until
     * setOnCommentListener is called.
     */
    private OnCommentListener onCommentListener;

    /**
     * 模板IV
     */
    private int[] temps = {
            R.drawable.temp_001,
            R.drawable.temp_002,
            R.drawable.temp_003,
            R.drawable.temp_004,
            R.drawable.temp_005,
            R.drawable.temp_006
    };

    /**
     * A field, but rewritten at the start of every bind, so its value means something only during
     * that call.
     */
    private int placeholderIndex = 0;

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final GoodsBuy.ResultBean.ListBean item = data.get(position);
        // Example: position 7 gives 7 % 6 = 1, so temp_002 shows while the cover loads. The 6
        // matches the length of temps, so adding drawables means changing both.
        placeholderIndex = position % 6;
        // Keeps the memory cache on, caches the source data on disk, and sets the image without a
        // fade.
        Glide.with(context)
                .load(item.getGoodsCover())
                .placeholder(ContextCompat.getDrawable(context, temps[placeholderIndex]))
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(holder.ivPic) {//使用Glide
                    // Only calls the superclass, so the loaded image is set on ivPic exactly as
                    // GlideDrawableImageViewTarget does by default.
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });
        holder.tvName.setText(item.getGoodsName());
        // Concatenating with an empty string hands setText text whatever type the getter returns.
        holder.tvPrice.setText("" + item.getTotalMoeny());
        holder.tvSale.setText("数量 " + item.getPurchaseNum());
        holder.tvTime.setText(item.getCreateTime());

        // Passes tag 0 and the holder along with the captured position and item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
        //待发货-0
        if (item.getOrderStatus() == 0) {
            holder.tvStatus.setText("待发货");
            holder.tvBtn.setVisibility(View.GONE);
        }
        //已发货-1
        if (item.getOrderStatus() == 1) {
            holder.tvStatus.setText("已发货");

            holder.tvBtn.setVisibility(View.VISIBLE);
            holder.tvBtn.setText("确认收货");
            // The listener captures this bind's item and position, so a tap reports the row as it
            // was bound.
            holder.tvBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReciveLitener.onRecive(item, position);
                }
            });

        }
        //已完成-2
        if (item.getOrderStatus() == 2) {

            // The label and button text set here are always overwritten by one of the two branches
            // below, which depend on isIsComment.
            holder.tvStatus.setText("已收货");
            holder.tvBtn.setVisibility(View.VISIBLE);
            holder.tvBtn.setText("评价商品");
            //评价状态
            if (!item.isIsComment()) {
                holder.tvStatus.setText("待评价");

                holder.tvBtn.setVisibility(View.VISIBLE);
                holder.tvBtn.setText("评价商品");
                holder.tvBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCommentListener.OnComment(item, position);
                    }
                });
            } else {
                holder.tvStatus.setText("已评价");

                // With the button gone, the text set on the next line is not visible.
                holder.tvBtn.setVisibility(View.GONE);
                holder.tvBtn.setText("再次评价");
            }

        }

    }

    public void setOnCommentListener(OnCommentListener onCommentListener) {
        this.onCommentListener = onCommentListener;
    }

    public void setOnReciveLitener(OnReciveLitener onReciveLitener) {
        this.onReciveLitener = onReciveLitener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_goods_center;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_sale)
        TextView tvSale;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_btn)
        TextView tvBtn;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

    /**
     * Implemented by the screen that confirms receipt; receives the bound item and its adapter
     * position.
     */
    public interface OnReciveLitener {
        public void onRecive(GoodsBuy.ResultBean.ListBean item, int position);
    }

    public interface OnCommentListener {
        public void OnComment(GoodsBuy.ResultBean.ListBean item, int position);
    }
}
