/*
 * Fills each row of a friend-request list from an ApplyMsg list entry. The avatar loads through
 * Glide with a placeholder that rotates by position. The text views get the name, the formatted
 * create time, the message and the extra text. A numeric status then chooses which of the
 * operation buttons, the status label and the type text are visible. Taps on agree and reject go,
 * with the entry and its position, to the listeners stored by the two setters. Those listeners
 * must be set before any row can be tapped.
 */
package com.lanvero.bfqsh.components.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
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
import com.lanvero.bfqsh.components.message.model.ApplyMsg;
import com.lanvero.bfqsh.utils.TimeUtil;

public class AddFriendApplyAdapter extends SimpleRecAdapter<ApplyMsg.ResultBean.ListBean, AddFriendApplyAdapter.ViewHolder> {

    /**
     * Six placeholder drawables, cycled by row position so that neighbouring rows show different
     * images while their avatars load.
     */
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004
            , R.drawable.temp_005, R.drawable.temp_006};
    /**
     * Shared by every bind and overwritten on each one, so it holds only the index used by the
     * most recent bind.
     */
    private int placeholderIndex = 0;
    private OnRejectListener onRejectListener;
    private OnAgreeListener onAgreeListener;

    public AddFriendApplyAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ApplyMsg.ResultBean.ListBean item = data.get(position);
        // Example: position 8 gives 8 % 6 = 2, so temp_003 becomes the placeholder.
        placeholderIndex = position % temps.length;
        // The memory cache stays in use, the source image is cached on disk, and dontAnimate shows
        // the result without a transition.
        Glide.with(context)
                .load(item.getAvatar())
                .dontAnimate()
                .skipMemoryCache(false)
                .placeholder(temps[placeholderIndex]).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(holder.ivPic) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> anim) {
                super.onResourceReady(resource, anim);
            }
        });

        holder.tvName.setText(item.getName());
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        holder.tvType.setText(item.getMessage());
        // The extra text follows a fixed Chinese label meaning "additional message". A null extra
        // prints as the word null through string concatenation.
        holder.tvMsg.setText("附加消息：" + item.getExtra());
        // The click handler captures item and position as they were at this bind. onAgreeListener
        // is read only when the click happens, so it must be set by then.
        holder.tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAgreeListener.onAgree(item, position);
            }
        });
        holder.tvReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRejectListener.onReject(item, position);
            }
        });

        // Four status codes are handled, each by its own check, and only 10 hides the type text. A
        // status other than 11, 10, 21 or 20 changes no visibility, so a recycled row keeps
        // whatever its previous bind set.
        if (item.getStatus() == 11) {
            holder.llOp.setVisibility(View.VISIBLE);
            holder.tvStatus.setVisibility(View.GONE);
            holder.tvType.setVisibility(View.VISIBLE);
        }
        if (item.getStatus() == 10) {
            holder.llOp.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvType.setVisibility(View.GONE);
            // The label reads as waiting for the other party to agree. Statuses 21 and 20 below
            // show rejected and agreed.
            holder.tvStatus.setText("待对方同意");
        }
        if (item.getStatus() == 21) {
            holder.tvType.setVisibility(View.VISIBLE);
            holder.llOp.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("已拒绝");
        }
        if (item.getStatus() == 20) {
            holder.tvType.setVisibility(View.VISIBLE);
            holder.llOp.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("已同意");
        }
    }

    @Override
    public AddFriendApplyAdapter.ViewHolder newViewHolder(View view) {
        return new AddFriendApplyAdapter.ViewHolder(view);
    }

    public void setOnRejectListener(OnRejectListener onRejectListener) {
        this.onRejectListener = onRejectListener;
    }

    public void setOnAgreeListener(OnAgreeListener onAgreeListener) {
        this.onAgreeListener = onAgreeListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_add_friend;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        QMUIRadiusImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_msg)
        TextView tvMsg;
        @BindView(R.id.tv_agree)
        TextView tvAgree;
        @BindView(R.id.tv_reject)
        TextView tvReject;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.ll_op)
        LinearLayout llOp;

        public ViewHolder(View view) {
            super(view);
            // The @BindView fields stay null until this call, and onBindViewHolder reads them, so
            // it must run first.
            KnifeKit.bind(this, view);
        }
    }

    /**
     * Receives the tapped row's entry together with the position captured when that row was bound.
     */
    public interface OnRejectListener {
        public void onReject(ApplyMsg.ResultBean.ListBean item, int position);
    }

    public interface OnAgreeListener {
        public void onAgree(ApplyMsg.ResultBean.ListBean item, int position);
    }
}
