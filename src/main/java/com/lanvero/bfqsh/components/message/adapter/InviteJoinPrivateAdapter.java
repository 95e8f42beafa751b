/*
 * Fills rows of a private-invitation list from ApplyMsg list entries, using the
 * item_invite_private layout. Each bind loads the avatar through Glide with a placeholder chosen
 * by position, and writes the name, formatted time, source and message. A tap anywhere on the row
 * goes to the base adapter's item-click callback, with 1 as the third argument. Agree and reject
 * listeners can be stored through the setters, but onBindViewHolder reads neither of them. The
 * agree, reject, status and operation views are bound yet stay as the layout inflates them.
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

public class InviteJoinPrivateAdapter extends SimpleRecAdapter<ApplyMsg.ResultBean.ListBean, InviteJoinPrivateAdapter.ViewHolder> {

    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004
            , R.drawable.temp_005, R.drawable.temp_006};
    /**
     * Overwritten by each bind, so it reflects only the last position bound.
     */
    private int placeholderIndex = 0;
    private OnRejectListener onRejectListener;
    private OnAgreeListener onAgreeListener;

    public InviteJoinPrivateAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(InviteJoinPrivateAdapter.ViewHolder holder, int position) {
        ApplyMsg.ResultBean.ListBean item = data.get(position);
        // Example: position 13 gives 13 % 6 = 1, which picks temp_002.
        placeholderIndex = position % temps.length;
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
        // Unlike the friend-request adapter, the type text shows the entry's source and the extra
        // line shows its message.
        holder.tvType.setText(item.getSource());
        holder.tvMsg.setText("附加消息：" + item.getMessage());
        // Whole-row taps carry the position and item captured at this bind, along with the holder
        // itself.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecItemClick().onItemClick(position, item, 1, holder);
            }
        });
    }

    @Override
    public InviteJoinPrivateAdapter.ViewHolder newViewHolder(View view) {
        return new InviteJoinPrivateAdapter.ViewHolder(view);
    }

    public void setOnRejectListener(OnRejectListener onRejectListener) {
        this.onRejectListener = onRejectListener;
    }

    public void setOnAgreeListener(OnAgreeListener onAgreeListener) {
        this.onAgreeListener = onAgreeListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_invite_private;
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
            // The fields stay null until this call, and onBindViewHolder reads them, so it must
            // come first.
            KnifeKit.bind(this, view);
        }
    }

    public interface OnRejectListener {
        public void onReject(ApplyMsg.ResultBean.ListBean item, int position);
    }

    public interface OnAgreeListener {
        public void onAgree(ApplyMsg.ResultBean.ListBean item, int position);
    }
}
