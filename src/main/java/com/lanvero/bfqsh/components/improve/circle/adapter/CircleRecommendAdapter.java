/*
 * Shows recommended circles as rows of a cover image and a name, binding each CircleItem from the
 * base adapter's data list. Images load through Glide with one of six local placeholders, chosen
 * by row position so neighbouring rows get different ones. Tapping a row passes its position, item
 * and holder to the base adapter's item-click callback, with 0 as the third argument.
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
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;

public class CircleRecommendAdapter extends SimpleRecAdapter<CircleItem, CircleRecommendAdapter.ViewHolder> {

    /**
     * Placeholder drawables, indexed by position modulo six in onBindViewHolder; that modulus is
     * written as a literal and must stay equal to this array's length.
     */
    private  int[] temps={
                R.drawable.temp_001,R.drawable.temp_002,R.drawable.temp_003,
                R.drawable.temp_004,R.drawable.temp_005,R.drawable.temp_006
    };
    private  int placeholderIndex=0;
    public CircleRecommendAdapter(Context context) {
        super(context);

    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CircleItem data1 =data.get(position);
        // Cycles through the six placeholders: position 7 gives 7 % 6 = 1, so temp_002 shows until
        // the thumbnail arrives.
        placeholderIndex = position%6;
        Glide.with(context)
                .load(data1.getCirclePhoto().getThumb())
                .placeholder(temps[placeholderIndex])
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(holder.ivPic) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);

                    }
                });
        holder.tvCircleName.setText(data1.getCircleName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this bind's position and item, so if rows shift without a
                // rebind the reported position is the one from this bind.
                getRecItemClick().onItemClick(position, data1, 0, holder);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_circle_recommend;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        QMUIRadiusImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvCircleName;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

}
