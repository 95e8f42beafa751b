/*
 * Binds Comment objects to rows of the item_comment layout. Each bind loads the sender's avatar
 * with Glide over a placeholder drawable chosen by row position, and sets the name and time. It
 * also builds the content text, prefixing a reply with the recipient's name as a clickable span
 * that shows that name in a toast. A tap elsewhere on the row goes to the shared item-click
 * callback with the comment and its position.
 */
package com.lanvero.bfqsh.components.home.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.lanvero.bfqsh.components.home.model.Comment;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.TimeUtil;

public class DynamicCommentsAdapter extends SimpleRecAdapter<Comment, DynamicCommentsAdapter.ViewHolder> {
    /**
     * Placeholder avatars cycled by row position; the modulus below assumes exactly six entries.
     */
    private int[] temps =  {R.drawable.temp_001,R.drawable.temp_002,R.drawable.temp_003,R.drawable.temp_004,R.drawable.temp_005,R.drawable.temp_006};
    private int placeholderIndex = 0;

    public DynamicCommentsAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int pos) {
        final Comment item = data.get(pos);
        // Picks a placeholder by position. For example, row 8 gets 8 % 6 = 2, the third drawable,
        // so neighbouring rows get different ones.
        placeholderIndex = pos % 6;
        // With no sender, the avatar is reset to the placeholder and the name is cleared.
        if(!ObjectUtil.isEmpty(item.getFromUser())){
            // Loading into a target on the recycled ImageView replaces any request it still had,
            // and the placeholder shows until the avatar arrives. The disk cache keeps the source
            // image.
            Glide.with(context)
                    .load(item.getFromUser().getAvatar())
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
        }else {
            // Cancels any avatar load left from the row's previous comment, so it cannot overwrite
            // the placeholder later.
            Glide.clear(holder.ivPic);
            holder.ivPic.setImageDrawable(ContextCompat.getDrawable(context, temps[placeholderIndex]));
            holder.tvName.setText("");
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // No prefix is added when there is no recipient object or toUid is -1. Otherwise the text
        // is the reply marker, the clickable name and a separator, followed by the content.
        if (ObjectUtil.isEmpty(item.getToUser()) || item.getToUid()==-1){
        }else {
            spannableString.append("回复 ");
            spannableString.append(setClickableSpan(item.getToUser().getNickname(),item.getToUser()));
            spannableString.append(" : ");
        }
        spannableString.append(item.getContent());
        holder.tvContent.setText(spannableString);
        // The ClickableSpan receives taps only with LinkMovementMethod set on the TextView.
        holder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Not clickable itself, so a touch off the name falls through to the row, which opens the reply.
        holder.tvContent.setClickable(false);
        holder.tvContent.setLongClickable(false);
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecItemClick().onItemClick(pos, item, 0, holder);
            }
        });

    }
    /**
     * Wraps content in a span covering all of it that shows userBean's nickname in a toast on tap.
     * updateDrawState sets a fixed text colour and removes the default link underline.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended next to the name outside the span.
     */
    public SpannableString setClickableSpan(String content, Comment.UserBean userBean){
        SpannableString sp1 = new SpannableString(content);
        sp1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Toast.makeText(context, userBean.getNickname(), Toast.LENGTH_SHORT).show();
            }
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xFF387DCC);
                ds.setUnderlineText(false);
            }
        },0,sp1.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp1;
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_comment;
    }

    /**
     * Holds one comment row's views, filled by KnifeKit.bind in the constructor with no further
     * setup.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_head)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this,itemView);

        }
    }
}
