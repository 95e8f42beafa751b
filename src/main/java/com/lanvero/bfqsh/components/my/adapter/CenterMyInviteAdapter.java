/*
 * Shows invitation records in a RecyclerView, one item_invite row per Invite.ResultBean.ListBean.
 * SimpleRecAdapter supplies the data list and context: getLayoutId names the row layout,
 * newViewHolder wraps each inflated row, and onBindViewHolder fills the row from the record at
 * that position. Row buttons do no work of their own; they forward the record and its position to
 * one of four listeners, which the hosting screen sets through the setters. The record's status
 * code decides which status label and action button a row shows.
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

public class CenterMyInviteAdapter extends SimpleRecAdapter<Invite.ResultBean.ListBean, CenterMyInviteAdapter.ViewHolder> {

    /**
     * Six placeholder drawables, chosen by row position and shown while the avatar loads.
     */
    private int[] temps = new int[]{R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};
    /**
     * Written only in onBindViewHolder; it holds the placeholder index from the most recent bind.
     */
    private int tempIndex = 0;
    private OnFinishServiceListener onFinishServiceListener;
    private OnPhoneCallListener onPhoneCallListener;
    private OnChatListener onChatListener;
    private OnCommentListener onCommentListener;

    public CenterMyInviteAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new CenterMyInviteAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Invite.ResultBean.ListBean item = data.get(position);
         // Example: position 7 gives 7 % 6 = 1, so the row shows temp_002 until the avatar
         // arrives. Rows six positions apart share a placeholder.
         tempIndex = position % 6;
        // placeholder image cycles through the six temp drawables
        Glide.with(context)
                .load(item.getUser().getAvatar())
                .placeholder(ContextCompat.getDrawable(context, temps[tempIndex]))
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(holder.ivPic) {
                    @Override
                    public void onResourceReady(final GlideDrawable drawable, GlideAnimation anim) {
                        super.onResourceReady(drawable, anim);
                    }
                });
        holder.tvName.setText(item.getUser().getNickname());
        // Concatenating the amount with an empty string turns it into a String before it is passed
        // to setText.
        holder.tvPrice.setText(item.getEarnestMoney()+"");
        // Rows with no demand text hide the content view, so a recycled holder does not keep
        // another record's text.
        if (!TextUtils.isEmpty(item.getDemand())){
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(item.getDemand());
        }else {
            holder.tvContent.setVisibility(View.GONE);
        }
        holder.tvTime.setText(item.getCreateTime());
        holder.tvService.setText(item.getIdentityName());
        // Both action views are hidden on every bind. Only status 1, and status 3 without a
        // comment, show tvBtn again, so a recycled holder never keeps a button from its previous
        // record.
        holder.tvRefuse.setVisibility(View.GONE);
        holder.tvBtn.setVisibility(View.GONE);
        //0待应邀 1已应邀(接受邀请) 2拒绝(不接受邀请) 3已结束(已完成)
        if (item.getStatus()==0){
            holder.tvStatus.setText("待应邀");
        }
        // For status 1, tvBtn becomes the finish-service action. It passes the record and this
        // bind's position to onFinishServiceListener.
        if (item.getStatus()==1){
            holder.tvStatus.setText("已应邀");
            //操作(结束服务)
            holder.tvBtn.setVisibility(View.VISIBLE);
            holder.tvBtn.setText("结束服务");
            holder.tvBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //操作(结束服务)
                    onFinishServiceListener.onFinishService(item, position);
                }
            });
        }
        if (item.getStatus()==2){
            holder.tvStatus.setText("已拒绝");
        }
        // Status 3 branches on isComment. Rated records get only a label, and unrated ones reuse
        // tvBtn as the comment button, which is routed to onCommentListener.
        if (item.getStatus()==3){
            if (item.isComment()){
                holder.tvStatus.setText("已评价");
            }else {
                holder.tvStatus.setText("待评价");
                holder.tvBtn.setVisibility(View.VISIBLE);
                holder.tvBtn.setText("评价");
                holder.tvBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onCommentListener.OocComment(item, position);
                    }
                });
            }
        }


        // The chat handler is attached to every row, whatever its status, and reports the record
        // and the position captured at bind time.
        holder.tvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onChatListener.onChat(item, position);
            }
        });
        holder.tvPhoneCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPhoneCallListener.onPhoneCall(item, position);
            }
        });
        holder.tvPhoneCall.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_invite;
    }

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
        @BindView(R.id.tv_call)
        TextView tvPhoneCall;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.tv_service)
        TextView tvService;
        @BindView(R.id.tv_refuse)
        TextView tvRefuse;
        @BindView(R.id.tv_btn)
        TextView tvBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    /**
     * Each callback receives the record and the adapter position captured when the row was last
     * bound.
     */
    public interface OnFinishServiceListener {
        void onFinishService(Invite.ResultBean.ListBean item, int position);
    }

    public interface OnPhoneCallListener {
        void onPhoneCall(Invite.ResultBean.ListBean item, int position);
    }

    public interface OnChatListener {
        void onChat(Invite.ResultBean.ListBean item, int position);
    }

    public interface OnCommentListener {
        void OocComment(Invite.ResultBean.ListBean item, int position);
    }

    /**
     * Each setter only stores its listener and replaces any earlier listener of the same kind.
     */
    public void setOnFinishServiceListener(OnFinishServiceListener onFinishServiceListener) {
        this.onFinishServiceListener = onFinishServiceListener;
    }

    public void setOnPhoneCallListener(OnPhoneCallListener onPhoneCallListener) {
        this.onPhoneCallListener = onPhoneCallListener;
    }

    public void setOnChatListener(OnChatListener onChatListener) {
        this.onChatListener = onChatListener;
    }

    public void setOnCommentListener(OnCommentListener onCommentListener) {
        this.onCommentListener = onCommentListener;
    }

}
