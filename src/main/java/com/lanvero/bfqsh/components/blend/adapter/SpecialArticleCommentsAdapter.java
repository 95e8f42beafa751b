/*
 * Binds an article's comments to RecyclerView rows. Each row shows the author's avatar and
 * nickname, the comment text and a relative time. When the comment answers another user, the text
 * is prefixed with that user's name as a tappable span, and tapping the span only shows a short
 * toast of the name. An avatar tap opens the author's page, and a tap elsewhere on the row goes to
 * the base adapter's item-click callback.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.lanvero.bfqsh.components.blend.activity.SomeonePageActivity;
import com.lanvero.bfqsh.components.home.model.SpecialArticleComment;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.TimeUtil;

public class SpecialArticleCommentsAdapter extends SimpleRecAdapter<SpecialArticleComment, SpecialArticleCommentsAdapter.ViewHolder> {
    public SpecialArticleCommentsAdapter(Context context) {
        super(context);
    }

    /**
     * Six placeholders chosen by position modulo six. For example, position 7 uses temp_002.
     */
    private int[] temps = new int[]{
            R.drawable.temp_001,
            R.drawable.temp_002,
            R.drawable.temp_003,
            R.drawable.temp_004,
            R.drawable.temp_005,
            R.drawable.temp_006,};

    private int placeholderIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.item_article_comment;
    }

    @Override
    public SpecialArticleCommentsAdapter.ViewHolder newViewHolder(View view) {
        return new SpecialArticleCommentsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SpecialArticleCommentsAdapter.ViewHolder holder, int position) {
        final SpecialArticleComment item = data.get(position);

        // Rewritten on every bind and only used within it.
        placeholderIndex = position % 6;

        // The avatar loads with the same settings as the article list: a placeholder while
        // loading, no animation, and the source cached on disk.
        if (!ObjectUtil.isEmpty(item.getFromUser())) {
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

            holder.ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the author id as a string along with the row's bind-time position.
                    // The context must be an Activity for this cast.
                    SomeonePageActivity.launch((Activity) context, item.getFromUser().getId() + "", position);
                }
            });
            holder.tvName.setText(item.getFromUser().getNickname());
        } else {
            // Cancels any pending load on the reused view before showing the placeholder.
            Glide.clear(holder.ivPic);
            holder.ivPic.setImageDrawable(ContextCompat.getDrawable(context, temps[placeholderIndex]));
            holder.ivPic.setOnClickListener(null);
            holder.tvName.setText("");
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // The reply prefix is added only for a non-empty, non-zero target id, and in that case the
        // target user must be present. A target id of 0 leaves just the comment content.
        if (!ObjectUtil.isEmpty(item.getToUid()) && item.getToUid() != 0) {
            spannableString.append("回复 ");
            spannableString.append(setClickableSpan(item.getToUser().getNickname(), item.getToUser()));
            spannableString.append(" : ");
        }
        spannableString.append(item.getCommentContent());

        holder.tvContent.setText(spannableString);
        // Without a link movement method, the span in the text would not receive taps.
        holder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Not clickable itself, so a touch off the name falls through to the row, which opens the reply.
        holder.tvContent.setClickable(false);
        // With long click off as well, a long press on the text does nothing of its own.
        holder.tvContent.setLongClickable(false);

        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));

        // Row taps report type 0 with the bind-time position and holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
    }

    /**
     * Wraps the whole text in a single clickable span. The exclusive flags keep text appended
     * before or after the name unstyled and not clickable. A null text would fail when the
     * SpannableString is built.
     */
    public SpannableString setClickableSpan(String text, final SpecialArticleComment.UserBean itemBean) {

        SpannableString spannableString = new SpannableString(text);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {

                Toast.makeText(context, itemBean.getNickname(), Toast.LENGTH_SHORT).show();

            }

            //增加自定义样式
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The parent sets the default link style first. The overrides then apply a fixed
                // opaque colour and remove the underline.
                super.updateDrawState(ds);
                ds.setColor(0xff387dcc);
                ds.setUnderlineText(false);
            }

        }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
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
            // Binding in the constructor makes every field ready before the first bind.
            KnifeKit.bind(this, itemView);
        }
    }
}
