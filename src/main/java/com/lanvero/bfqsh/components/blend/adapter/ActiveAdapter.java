/*
 * Shows a RecyclerView list of Active items in rows built from the item_active layout. For each
 * position, onBindViewHolder reads the item from the inherited data list and loads its cover with
 * Glide behind a placeholder that rotates by position. It then fills in the title, status label,
 * start time, sign-up count, city, price and ad badge, and sends row taps to the inherited
 * item-click callback. ViewHolder holds the row views, which are filled by resource id.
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

public class ActiveAdapter extends SimpleRecAdapter<Active.ResultBean.ListBean, ActiveAdapter.ViewHolder> {
    public ActiveAdapter(Context context) {
        super(context);
    }

    /**
     * Placeholder drawables indexed by position % 6. The array must keep at least six entries, or
     * temps[placeholderIndex] throws for some positions.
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
     * Set at the start of each bind and read right after in the same call, so no value carries
     * over from one row to the next.
     */
    private int placeholderIndex = 0;

    @Override
    public ActiveAdapter.ViewHolder newViewHolder(View view) {
        return new ActiveAdapter.ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        // Every id that ViewHolder binds must be in this layout, or binding the row throws.
        return R.layout.item_active;
    }

    @Override
    public void onBindViewHolder(ActiveAdapter.ViewHolder holder, int position) {
        Active.ResultBean.ListBean item = data.get(position);
        // Placeholders repeat every six rows: position 7 gives 7 % 6 = 1, which selects temp_002.
        placeholderIndex = position % 6;
        // The Glide chain turns off the fade animation, shows the placeholder until the cover
        // arrives, keeps the memory cache on and caches the original downloaded data on disk. The
        // target's override only calls super, so it behaves like a plain
        // GlideDrawableImageViewTarget.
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
        // Holders are reused, so every text and visibility below is set on each bind; otherwise a
        // row could show the previous item's values.
        holder.tvTitle.setText(item.getTitle());
        // Only status codes "2" to "5" set a label. Any other value leaves tvStatus empty.
        holder.tvStatus.setText("");
        if ("2".equals(item.getStatus())) {
            holder.tvStatus.setText("报名中");
        }
        if ("3".equals(item.getStatus())) {
            holder.tvStatus.setText("报名结束");
        }
        if ("4".equals(item.getStatus())) {
            holder.tvStatus.setText("进行中");
        }
        if ("5".equals(item.getStatus())) {
            holder.tvStatus.setText("已结束");
        }
        // The start time is shown exactly as the item returns it, with no formatting.
        holder.tvTime.setText(item.getBeginTime());
        holder.tvCount.setText(item.getSignUpCount() + "人报名");
        holder.tvAddr.setText(item.getCityName());
        // A price of 0 shows the free label and hides tvRmb. A price of 25 shows "25" with tvRmb
        // visible. Both branches set the visibility because a reused row may arrive in the other
        // state.
        if (item.getPrice() == 0) {
            holder.tvRmb.setVisibility(View.GONE);
            holder.tvPrice.setText("免费");
        } else {
            holder.tvRmb.setVisibility(View.VISIBLE);
            holder.tvPrice.setText(item.getPrice() + "");
        }
        // Passes the position and item from this bind, with 0 as the third argument, to the
        // listener that getRecItemClick returns.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
        // The ad badge is shown or hidden on every bind, so a recycled row never keeps a badge
        // from another item.
        if (item.isAd()) {
            holder.tvAd.setVisibility(View.VISIBLE);
        } else {
            holder.tvAd.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the views of one row; the constructor binds them through KnifeKit so they can be used
     * as soon as the holder exists.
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
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_rmb)
        TextView tvRmb;
        @BindView(R.id.tv_ad)
        TextView tvAd;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
