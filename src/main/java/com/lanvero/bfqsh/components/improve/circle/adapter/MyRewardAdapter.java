/*
 * Fills reward-record rows, one per Reward in the inherited data list, with the receiving user's
 * avatar and nickname, the creation time and the amount. Row taps are forwarded to the base
 * class's item-click callback. The four views come from item_my_reward through ViewHolder.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.my.model.Reward;
import com.lanvero.bfqsh.utils.TimeUtil;

/**
 * 打赏记录  Adapter
 */
public class MyRewardAdapter extends SimpleRecAdapter<Reward, MyRewardAdapter.ViewHolder> {


    public MyRewardAdapter(Context context) {
        super(context);
    }

    @Override
    public MyRewardAdapter.ViewHolder newViewHolder(View view) {
        return new MyRewardAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyRewardAdapter.ViewHolder holder,final  int position) {
        final Reward item = data.get(position);


        // Colour c10 fills the image until the avatar loads. Source data is kept in the disk
        // cache, so later binds of the same URL can load it from disk.
        Glide.with(context)
            .load(item.getToUser().getAvatar())
            .placeholder(R.color.c10)
            .dontAnimate()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(new GlideDrawableImageViewTarget(holder.ivPic) {

                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation anim) {
                    super.onResourceReady(resource, anim);
                }
            });

        holder.tvName.setText(item.getToUser().getNickname());

        // The creation time is converted with Long.valueOf and formatted by TimeUtil using a
        // year-month-day hour:minute:second pattern.
        holder.tvTime.setText(TimeUtil.timeStamp2Date(Long.valueOf(item.getCreateTime()), "yyyy-MM-dd HH:mm:ss"));
        // The amount is appended to a yuan sign exactly as returned, with no rounding or padding.
        holder.tvMoney.setText("¥" + item.getRewardMoney());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bound position, the Reward, action code 0 and the holder to whatever
                // item-click callback the base class holds.
                getRecItemClick().onItemClick(position,item, 0,holder);
            }
        });


    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pic)
        QMUIRadiusImageView ivPic;

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_money)
        TextView tvMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }



    @Override
    public int getLayoutId() {
        return R.layout.item_my_reward;
    }
}
