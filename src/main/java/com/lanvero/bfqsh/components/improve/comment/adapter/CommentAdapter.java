/*
 * Each bind takes the CommentBody at the position from the inherited data list and fills an
 * item_comment_face row. Glide loads the avatar and TimeUtil formats the time, while the text is
 * built as a SpannableStringBuilder with touchable spans that a QMUIQQFaceView renders through the
 * emoji compiler. Row taps go to the item click on the base adapter and delete taps to
 * OnDeleteListener; setAdminFlag rebinds every row because it changes which rows show the delete
 * mark.
 */
package com.lanvero.bfqsh.components.improve.comment.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.improve.model.CommentBody;
import com.lanvero.bfqsh.components.improve.user.activity.UserPageActivity;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.emoji.QDQQFaceManager;
import com.lanvero.bfqsh.widget.oschina.media.ImageGalleryActivity;

import java.util.regex.Matcher;

/**
 * Comments under an article, a dynamic or a tip: author, time, the text with emoji faces, a "查看图片" link for an
 * attached image, tappable URLs and the number of replies. A row opens its reply thread (the item click); the
 * delete mark shows on one's own comments, or on all of them for an admin.
 */
public class CommentAdapter extends SimpleRecAdapter<CommentBody, CommentAdapter.ViewHolder> {

    /**
     * Optional; without a listener the delete mark can still show but does nothing when tapped.
     */
    private OnDeleteListener onDeleteListener;
    /**
     * False by default, so only comments with meFlag set show the delete mark until
     * setAdminFlag(true) is called.
     */
    private boolean isAdminFlag;

    public CommentAdapter(Context context) {
        super(context);
    }

    public void setAdminFlag(boolean adminFlag) {
        isAdminFlag = adminFlag;
        notifyDataSetChanged();
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comment_face;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CommentBody item = data.get(position);
        // When the user is null, the else branch resets every user-bound view, so a recycled
        // holder does not keep the previous comment's avatar, name, click or company line.
        if (item.getUser() != null) {
            Glide.with(context).load(item.getUser().getAvatar()).dontAnimate().into(holder.ivHead);
            // The cast requires the adapter to have been built with an Activity context; any other
            // Context type throws ClassCastException on tap.
            holder.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context, item.getUser().getUniqueId()));
            holder.tvName.setText(item.getUser().getNickname());
            if (!TextUtils.isEmpty(item.getUser().getCircleCompany())) {
                holder.tvPosition.setVisibility(View.VISIBLE);
                // Company alone when no position is set, otherwise company and position joined by
                // a middle dot, e.g. "A" and "B" give "A·B"; with no company the line is hidden
                // even if a position exists.
                holder.tvPosition.setText(TextUtils.isEmpty(item.getUser().getCirclePosition()) ? item.getUser().getCircleCompany() : item.getUser().getCircleCompany() + "·" + item.getUser().getCirclePosition());
            } else {
                holder.tvPosition.setVisibility(View.GONE);
            }
        } else {
            // Loading a null model makes Glide clear the image left in this recycled holder.
            Glide.with(context).load((String) null).into(holder.ivHead);
            holder.ivHead.setOnClickListener(null);
            holder.tvName.setText("");
            holder.tvPosition.setVisibility(View.GONE);
        }
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));

        // Null content is treated as empty, so the prefix and the URL scan always work on a
        // string.
        String content = item.getContent() == null ? "" : item.getContent();
        boolean hasImage = !ObjectUtil.isEmpty(item.getImageInfo()) && !ObjectUtil.isEmpty(item.getImageInfo().getSource());
        if (hasImage) {
            // Puts the link text at a fixed offset: "[icon] " is 7 characters, so "查看图片" covers
            // indexes 7 to 10 and the span below runs from 7 to 11, end exclusive.
            content = "[icon] 查看图片 " + content;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        if (hasImage) {
            // Normal and pressed text colours are both color_location and both backgrounds are
            // white, so the link looks the same when pressed.
            ssb.setSpan(new QMUITouchableSpan(
                            ContextCompat.getColor(context, R.color.color_location),
                            ContextCompat.getColor(context, R.color.color_location),
                            Color.WHITE, Color.WHITE) {
                            @Override
                            public void onSpanClick(View widget) {
                                ImageGalleryActivity.show(context, item.getImageInfo().getSource(), 0);
                            }
                        }, content.indexOf("查看图片"), content.indexOf("查看图片") + 4,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // URLs are matched on the final content, prefix included, so match offsets line up with
        // ssb; each match gets its own span, whose click opens the url captured for that match.
        Matcher m = Patterns.WEB_URL.matcher(content);
        while (m.find()) {
            final String url = m.group();
            ssb.setSpan(new QMUITouchableSpan(
                            ContextCompat.getColor(context, R.color.color_location),
                            ContextCompat.getColor(context, R.color.color_location),
                            Color.WHITE, Color.WHITE) {
                            @Override
                            public void onSpanClick(View widget) {
                                WebCommonActivity.launch(context, url);
                            }
                        }, m.start(), m.end(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Compiler and line spacing are set on every bind before setText, so they are in place
        // when the text is set.
        holder.tvContent.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.tvContent.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.tvContent.setText(ssb);

        if (item.getReplyCount() > 0) {
            holder.tvReplyNum.setVisibility(View.VISIBLE);
            // For example, 3 replies show "3条回复"; a count of zero or below hides the line.
            holder.tvReplyNum.setText(item.getReplyCount() + "条回复");
        } else {
            holder.tvReplyNum.setVisibility(View.GONE);
        }

        // Passes the bound position, the item, tag 0 and the holder; nothing happens if the base
        // adapter has no item click registered.
        holder.itemView.setOnClickListener(v -> {
            if (getRecItemClick() != null) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
        // Hidden unless the comment is the viewer's own or admin mode is on; a hidden mark may
        // keep a listener from an earlier bind, but a GONE view receives no taps.
        if (!item.isMeFlag() && !isAdminFlag) {
            holder.tvDelete.setVisibility(View.GONE);
        } else {
            holder.tvDelete.setVisibility(View.VISIBLE);
            holder.tvDelete.setOnClickListener(v -> {
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete(position, item);
                }
            });
        }
    }

    /**
     * position is the row's position when it was bound.
     */
    public interface OnDeleteListener {
        void onDelete(int position, CommentBody item);
    }

    /**
     * Each of the seven views is set or reset on every bind, because holders are reused across
     * comments.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvPosition;
        TextView tvTime;
        QMUIQQFaceView tvContent;
        TextView tvReplyNum;
        TextView tvDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPosition = itemView.findViewById(R.id.tv_position);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvReplyNum = itemView.findViewById(R.id.tv_reply_num);
            tvDelete = itemView.findViewById(R.id.tv_delete);
        }
    }
}
