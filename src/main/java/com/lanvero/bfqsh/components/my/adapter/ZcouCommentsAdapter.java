/*
 * Shows comments in a RecyclerView: each row has the author's avatar, name, relative time and
 * text, plus the supporter's name and amount. onBindViewHolder reads the item at each position. If
 * the comment has a reply, it shows the publisher's reply. If not, and the viewer is the list
 * owner, it lets the row be tapped to reply through OnReplayListener. setUserId must be called
 * before rows are bound, because the reply branch compares it with the logged-in account id; it
 * also redraws every row. setClickableSpan builds the colored label placed before a reply.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.my.model.ZcouComment;
import com.lanvero.bfqsh.utils.TimeUtil;

public class ZcouCommentsAdapter extends SimpleRecAdapter<ZcouComment.ResultBean.ListBean, ZcouCommentsAdapter.ViewHolder> {

    /**
     * Gets taps on unreplied rows, with the tapped item and its bound position; it is set through
     * setOnReplayListener.
     */
    private OnReplayListener onReplayListener;

    /**
     * Owner of this comment list. It is compared as text with the current account id to decide
     * whether unreplied rows offer a reply.
     */
    private String userId;
    /**
     * Fallback avatars, picked by row position and shown while the real avatar loads.
     */
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};
    private int placeholderIndex = 0;

    public ZcouCommentsAdapter(Context context) {
        super(context);
    }

    public void setUserId(String userId) {
        this.userId = userId;
        notifyDataSetChanged();
    }

    @Override
    public ZcouCommentsAdapter.ViewHolder newViewHolder(View view) {
        return new ZcouCommentsAdapter.ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_zcou_comment;
    }

    @Override
    public void onBindViewHolder(ZcouCommentsAdapter.ViewHolder holder, final int position) {
        final ZcouComment.ResultBean.ListBean item = data.get(position);
        // Cycles through the placeholders: position 7 gives 7 % 6 = 1, so temp_002 shows.
        placeholderIndex = position % temps.length;
        // dontAnimate swaps the placeholder straight for the loaded avatar; the source image is
        // kept in the disk cache and memory caching stays on.
        Glide.with(context).load(item.getFromUser().getAvatar())
                .placeholder(ContextCompat.getDrawable(context, temps[placeholderIndex]))
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(holder.ivPic) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });
        holder.tvName.setText(item.getFromUser().getNickname());
        holder.tvContent.setText(item.getContent());
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        holder.tvToName.setText(item.getSupportUserName());
        // Adds the fixed currency suffix to the amount, so an amount of 50 shows as 50元.
        holder.tvToMoney.setText(item.getSupportMoney() + "元");

        // Holders are recycled, so any listener left from an earlier row is cleared first. Only
        // the unreplied branch for the list owner sets a new one.
        holder.itemView.setOnClickListener(null);
        //1是已回复
        if (item.getIsReply() == 1) {
            // Replied rows show the divider and the reply block and hide the reply prompt.
            holder.line.setVisibility(View.VISIBLE);
            holder.llReplay.setVisibility(View.VISIBLE);
            holder.tvComment.setVisibility(View.GONE);
            // Label, separator and reply go into one builder, so only the label carries the span.
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(setClickableSpan("发布者回复"));
            ssb.append(" : ");
            ssb.append(item.getReply());
            holder.tvReplay.setText(ssb);
        } else {
            holder.line.setVisibility(View.GONE);
            holder.llReplay.setVisibility(View.GONE);
            // The account id is made a string by concatenation, so the two must match as text:
            // userId "12" matches id 12.
            if (userId.equals("" + AccountManager.getInstance().getUserInfo().getId())) {
                holder.tvComment.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onReplayListener.onReplay(item, position);
                    }
                });
            } else {
                holder.tvComment.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Spans the whole string with a ClickableSpan that only restyles it to one fixed color without
     * underline; its onClick does nothing.
     */
    public SpannableString setClickableSpan(String string) {
        SpannableString ss = new SpannableString(string);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xff387dcc);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {

            }
        };
//开始下标 结束下标
        ss.setSpan(span, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public void setOnReplayListener(OnReplayListener onReplayListener) {
        this.onReplayListener = onReplayListener;
    }

    /**
     * Callback fired when the list owner taps a comment that has no reply yet.
     */
    public    interface OnReplayListener {
        void onReplay(ZcouComment.ResultBean.ListBean item, int position);
    }


    /**
     * Holds one row's views, filled from itemView by the annotated ids when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.ll_replay)
        LinearLayout llReplay;
        @BindView(R.id.line_1)
        View line;
        @BindView(R.id.tv_replay)
        TextView tvReplay;
        @BindView(R.id.tv_to_name)
        TextView tvToName;
        @BindView(R.id.tv_to_money)
        TextView tvToMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
