/*
 * Shows Active items in rows built from item_active_blend, with fewer fields than ActiveAdapter.
 * Each bind loads the cover behind a placeholder chosen by position, then fills in the title,
 * sign-up count, a "province city" address and the price. Row taps go to the inherited item-click
 * callback with the bound position and item. ViewHolder holds the row views, which are bound by
 * resource id.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.model.Active;

public class ActiveBlendAdapter extends SimpleRecAdapter<Active.ResultBean.ListBean, ActiveBlendAdapter.ViewHolder> {
    public ActiveBlendAdapter(Context context) {
        super(context);
    }

    /**
     * Placeholder drawables picked by position % 6; the array needs at least six entries for every
     * index to be valid.
     */
    private int[] temps = {
            R.drawable.temp_001,
            R.drawable.temp_002,
            R.drawable.temp_003,
            R.drawable.temp_004,
            R.drawable.temp_005,
            R.drawable.temp_006,
    };
    /**
     * Written at the start of each bind and read right away, so no value is kept between rows.
     */
    private int placeholderIndex = 0;

    @Override
    public ActiveBlendAdapter.ViewHolder newViewHolder(View view) {
        return new ActiveBlendAdapter.ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        // Must contain every id that ViewHolder binds.
        return R.layout.item_active_blend;
    }

    @Override
    public void onBindViewHolder(ActiveBlendAdapter.ViewHolder holder, int position) {
        Active.ResultBean.ListBean item = data.get(position);
        // For example, position 13 gives 13 % 6 = 1, which selects temp_002.
        placeholderIndex = position % 6;
        // No fade, placeholder until the cover loads, memory cache on, and the original download
        // cached on disk. The target override only calls super.
        Glide.with(context).load(item.getCover())
                .dontAnimate()
                .placeholder(temps[placeholderIndex])
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(holder.ivPic) {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                        super.onResourceReady(drawable, anim);
                    }
                });
        holder.tvTitle.setText(item.getTitle());
        holder.tvCount.setText(item.getSignUpCount() + "人报名");
        // Joins province and city with one space: a province "A" and city "B" show as "A B".
        holder.tvAddr.setText(item.getProvinceName() + " " + item.getCityName());
        // A price of 0 shows the free label and hides tvRmb. Any other price is shown as its
        // number with tvRmb visible, and both branches reset the visibility for reused rows.
        if (item.getPrice() == 0) {
            holder.tvRmb.setVisibility(View.GONE);
            holder.tvPrice.setText("免费");
        } else {
            holder.tvRmb.setVisibility(View.VISIBLE);
            holder.tvPrice.setText(item.getPrice() + "");
        }
        // Sends this bind's position and item, with 0 as the third argument, to the
        // getRecItemClick listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
    }

    /**
     * Holds the row views; KnifeKit.bind in the constructor fills them from the item view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_addr)
        TextView tvAddr;
        @BindView(R.id.tv_rmb)
        TextView tvRmb;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
