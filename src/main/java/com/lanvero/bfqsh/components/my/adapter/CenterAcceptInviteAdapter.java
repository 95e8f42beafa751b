/*
 * Lists invitation entries, binding for each the inviter's avatar and nickname, the earnest money,
 * an optional demand text, the creation time, the selected service name and a status label. The
 * status code chooses the label and which action buttons appear: status 0 shows refuse and accept,
 * while other statuses hide both. Taps are forwarded, with the entry and its bind-time position,
 * to five separate listener interfaces, each with its own setter. A listener must be set before
 * the view that calls it can be tapped. The adapter itself never changes an entry's status.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.lanvero.bfqsh.components.my.model.Invite;

public class CenterAcceptInviteAdapter extends SimpleRecAdapter<Invite.ResultBean.ListBean, CenterAcceptInviteAdapter.ViewHolder> {
    /**
     * Placeholder drawables picked by position modulo 6; keep the array length and the modulus
     * equal.
     */
    private int[] temps = new int[]{
            R.drawable.temp_001,
            R.drawable.temp_002,
            R.drawable.temp_003,
            R.drawable.temp_004,
            R.drawable.temp_005,
            R.drawable.temp_006

    };
    /**
     * Reset on every bind and used only within that call.
     */
    private int placeholderIndex = 0;
    /**
     * Each listener stays null until its setter is called and is invoked directly from a click
     * handler.
     */
    private OnAgreeListener onAgreeListener;
    private OnRefuseListener onRefuseListener;
    private OnFinishServiceListener onFinishServiceListener;
    private OnPhoneCallListener onPhoneCallListener;
    private OnChatListener onChatListener;

    public CenterAcceptInviteAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_invite;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Invite.ResultBean.ListBean item = data.get(position);
        placeholderIndex = position % 6;
        // Resolves the placeholder to a Drawable through ContextCompat on each bind. It then loads
        // the inviter's avatar without crossfade, with memory caching on and the source data kept
        // on disk.
        Glide.with(context)
                .load(item.getUser().getAvatar())
                .placeholder(ContextCompat.getDrawable(context, temps[placeholderIndex]))
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(holder.ivPic) {

                    // Delegates to the parent target only, so ivPic receives the image as with a
                    // plain target.
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });//头像
        holder.tvName.setText(item.getUser().getNickname());//邀请人
        // Appending an empty string turns the amount into text. If it is an int, passing it
        // directly would select the setText overload that expects a string resource id.
        holder.tvPrice.setText(item.getEarnestMoney() + "");
        // TextUtils.isEmpty is true for both null and an empty demand. The view is then hidden, so
        // the row never shows a demand left from recycling.
        if (!TextUtils.isEmpty(item.getDemand())) {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(item.getDemand());
        } else {
            holder.tvContent.setVisibility(View.GONE);
        }

        holder.tvTime.setText(item.getCreateTime());
        holder.tvService.setText(item.getIdentityName());//选择服务

        // Both action buttons start hidden on every bind, so a recycled row that was at status 0
        // does not keep them when rebound to another status; only status 0 turns them back on.
        holder.tvRefuse.setVisibility(View.GONE);
        holder.tvBtn.setVisibility(View.GONE);
        // Status 0 sets the label 待应邀, shows the refuse button and the accept button (labelled
        // 应邀), and wires each to its listener.
        if (item.getStatus() == 0) {
            holder.tvStatus.setText("待应邀");
            holder.tvRefuse.setVisibility(View.VISIBLE);
            holder.tvBtn.setText("应邀");
            holder.tvBtn.setVisibility(View.VISIBLE);
            holder.tvRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRefuseListener.onRefuse(item, position);
                }
            });
            holder.tvBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAgreeListener.onAgree(item, position);
                }
            });
        }
        // Status 1 sets the label 已应邀 and keeps both buttons hidden.
        if (item.getStatus() == 1) {
            holder.tvStatus.setText("已应邀");
            holder.tvRefuse.setVisibility(View.GONE);
            holder.tvBtn.setVisibility(View.GONE);
            holder.tvBtn.setText("结束服务");
            holder.tvBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFinishServiceListener.onFinishService(item, position);
                }
            });
        }
        // Status 2 only sets the label 已拒绝; the buttons stay hidden from the reset above.
        if (item.getStatus() == 2) {
            holder.tvStatus.setText("已拒绝");

        }
        // Status 3 picks the label from isComment: 已评价 when true, 待评价 otherwise. Any other status
        // code sets no label, so tvStatus keeps whatever text it already had.
        if (item.getStatus() == 3) {
            if (item.isComment()) {
                holder.tvStatus.setText("已评价");
            } else {
                holder.tvStatus.setText("待评价");
            }
        }
        // The phone call view is hidden on every bind, so the listener attached below is not
        // reachable while it stays hidden.
        holder.tvPhoneCall.setVisibility(View.GONE);

        // Chat taps are wired for every row regardless of status.
        holder.tvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChatListener.onChat(item, position);
            }
        });
        holder.tvPhoneCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPhoneCallListener.onPhoneCall(item, position);
            }
        });
    }


    /**
     * Holds the eleven row views; KnifeKit.bind in the constructor fills them from the annotated
     * ids, and tv_call backs tvPhoneCall.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_service)
        TextView tvService;
        @BindView(R.id.tv_refuse)
        TextView tvRefuse;
        @BindView(R.id.tv_btn)
        TextView tvBtn;
        @BindView(R.id.tv_call)
        TextView tvPhoneCall;
        @BindView(R.id.tv_chat)
        TextView tvChat;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }

    }

    /**
     * Accept callback, fired from tvBtn only while the entry is at status 0.
     */
    public interface OnAgreeListener {
        void onAgree(Invite.ResultBean.ListBean item, int position);
    }

    public void setOnAgreeListener(OnAgreeListener onAgreeListener) {
        this.onAgreeListener = onAgreeListener;
    }

    /**
     * Refuse callback, fired from tvRefuse only while the entry is at status 0.
     */
    public interface OnRefuseListener {
        void onRefuse(Invite.ResultBean.ListBean item, int position);
    }

    public void setOnRefuseListener(OnRefuseListener onRefuseListener) {
        this.onRefuseListener = onRefuseListener;
    }

    /**
     * Finish-service callback; its handler is attached to tvBtn only when the status is 1.
     */
    public interface OnFinishServiceListener {

        void onFinishService(Invite.ResultBean.ListBean item, int position);
    }

    public void setOnFinishServiceListener(OnFinishServiceListener onFinishServiceListener) {
        this.onFinishServiceListener = onFinishServiceListener;
    }

    /**
     * Phone call callback, wired to tvPhoneCall, which every bind hides.
     */
    public interface OnPhoneCallListener {
        void onPhoneCall(Invite.ResultBean.ListBean item, int position);
    }

    public void setOnPhoneCallListener(OnPhoneCallListener onPhoneCallListener) {
        this.onPhoneCallListener = onPhoneCallListener;
    }

    /**
     * Chat callback, wired on every bind whatever the status.
     */
    public interface OnChatListener {
        void onChat(Invite.ResultBean.ListBean item, int position);
    }

    public void setOnChatListener(OnChatListener onChatListener) {
        this.onChatListener = onChatListener;
    }
}
