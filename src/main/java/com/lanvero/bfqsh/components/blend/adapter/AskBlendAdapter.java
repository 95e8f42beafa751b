/*
 * Binds question items to recycler rows showing the asker's avatar, the title, the reward amount
 * and the answer count. Avatars load through Glide with one of six placeholders chosen by row
 * position. Rows with no user are reset to that placeholder. Each bind sets a fresh row click
 * handler that forwards the position, the item, 0 and the holder to the callback from
 * getRecItemClick.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.content.Context;
import android.view.View;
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
import com.lanvero.bfqsh.components.blend.model.Ask;
import com.lanvero.bfqsh.utils.ObjectUtil;

public class AskBlendAdapter extends SimpleRecAdapter<Ask.ResultBean.ListBean, AskBlendAdapter.ViewHolder> {

    /**
     * Six placeholder avatars indexed by position modulo 6.
     */
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};
    private int placeholderIndex = 0;

    public AskBlendAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Ask.ResultBean.ListBean item = data.get(position);
        // For example, row 8 gives 8 % 6 = 2 and uses temp_003.
        placeholderIndex = position % 6;

        // The avatar is loaded only when a user is present. If not, the recycled view shows the
        // placeholder.
        if (!ObjectUtil.isEmpty(item.getTrUser())) {
            // The original data is cached on disk. The placeholder stays visible until the avatar
            // is ready.
            Glide.with(context)
                    .load(item.getTrUser().getAvatar())
                    .placeholder(ContextCompat.getDrawable(context, temps[placeholderIndex]))
                    .dontAnimate()//不显示动画
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new GlideDrawableImageViewTarget(holder.ivPic) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> anim) {
                            super.onResourceReady(resource, anim);
                        }
                    });
        } else {
            // Cancels any Glide request still attached to this recycled view. This stops an
            // earlier row's avatar from arriving after the placeholder is set.
            Glide.clear(holder.ivPic);
            holder.ivPic.setImageResource(temps[placeholderIndex]);
        }

        holder.tvTitle.setText(item.getConsultationTitle());
        // A reward of 50 renders as "悬赏 50元" (reward 50 yuan). An answer count of 3 renders as
        // "3个回答" (3 answers).
        holder.tvMoney.setText("悬赏 " + item.getRewardMoney() + "元");
        holder.askCount.setText(item.getAnswerCount() + "个回答");
        item.getConsultationStatu();

        // The handler is replaced on every bind, so a recycled holder reports the current item and
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRecItemClick().onItemClick(position, item, 0,holder);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_blend_ask;
    }


    /**
     * Views for one question row. KnifeKit.bind fills them in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        QMUIRadiusImageView ivPic;

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_status)
        TextView tvStatus;

        @BindView(R.id.ask_count)
        TextView askCount;

        @BindView(R.id.tv_money)
        TextView tvMoney;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

}
