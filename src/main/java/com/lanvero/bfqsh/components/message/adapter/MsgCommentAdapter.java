/*
 * Binds each CommentBody to an item_msg_comment row. The row shows the commenter's avatar, time,
 * name and company line, and the comment text, in which each URL is a tappable span that opens
 * WebExplorerActivity. The faceIn view shows a preview of the commented item, chosen by
 * composeType. A forwarded trend adds the original author's "@nickname", highlighted, and the
 * original text. A tap on the row goes to the adapter's item click listener with the row's
 * position and CommentBody.
 */
package com.lanvero.bfqsh.components.message.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.activity.WebExplorerActivity;
import com.lanvero.bfqsh.components.improve.model.CommentBody;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.emoji.QDQQFaceManager;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.regex.Matcher;

public class MsgCommentAdapter extends SimpleRecAdapter<CommentBody, MsgCommentAdapter.ViewHolder> {
    public MsgCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getUser() is dereferenced here with no check, so every CommentBody must carry a user.
        CommentBody commentBody = data.get(position);
        Picasso.get().load(commentBody.getUser().getAvatar()).placeholder(R.drawable.temp_001).into(holder.ivPic);

        holder.tvTime.setText(TimeUtil.getTimeFormatText(commentBody.getCreateTime()));
        holder.tvName.setText(commentBody.getUser().getNickname());
        if (!TextUtils.isEmpty(commentBody.getUser().getName())){
            holder.tvName.setText(commentBody.getUser().getName());
        }
        // The company line shows only when a circle company is set; the position is appended after
        // "·" unless it is empty.
        if (!TextUtils.isEmpty(commentBody.getUser().getCircleCompany())){
            holder.tvPosition.setVisibility(View.VISIBLE);
            holder.tvPosition.setText(TextUtils.isEmpty(commentBody.getUser().getCirclePosition()) ? commentBody.getUser().getCircleCompany() : commentBody.getUser().getCircleCompany()+"·"+ commentBody.getUser().getCirclePosition());
        }else {
            holder.tvPosition.setVisibility(View.GONE);
        }
        String string = commentBody.getContent();
        // The spans index into this builder, which holds the same string the matcher scans. So
        // m.start() and m.end() line up with the builder's characters.
        final SpannableStringBuilder builder = new SpannableStringBuilder(string);

        Matcher m = Patterns.WEB_URL.matcher(string);
        while (m.find()) {
            // The match is copied into a final local so the anonymous span can open that exact URL
            // when it is clicked.
            final String group = m.group();
            builder.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    Bundle bundle = new Bundle();
                    bundle.putString("EXTRA_URL", group);
                    bundle.putString("EXTRA_TITLE", "");
                    // This cast requires the adapter to be built with an Activity context; any
                    // other Context throws when a link is tapped.
                    WebExplorerActivity.launch((Activity) context, bundle);
                }
            }, m.start(), m.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The compiler from QDQQFaceManager turns emoji codes in the text into images. It is set
        // before setText so the new text is compiled with it.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(builder);
        // composeType picks the preview: 1 shows trend content, 2 an article title, 3 report
        // content. Any other value clears faceIn.
        if (commentBody.getComposeType() == 1) {
            // A non-forward trend previews only its own content. Type 4 replaces this with the
            // forward string built below.
            String forway = commentBody.getComposeTrends().getContent();
            String nickName = null;
            // forwarded post: append the original author and its content
            if (commentBody.getComposeTrends().getType() == 4) {
                nickName = commentBody.getComposeTrends().getTrUserForward().getToUser().getNickname();
                String sim = "";
                // sim follows the forwarded item's own composeType: 1 gives trend content, 2 an
                // article title, 3 report content. Any other value leaves it "".
                if (commentBody.getComposeTrends().getTrUserForward().getComposeType() == 1) {
                    sim = commentBody.getComposeTrends().getTrUserForward().getComposeTrends().getContent();
                }
                if (commentBody.getComposeTrends().getTrUserForward().getComposeType() == 2) {
                    sim = commentBody.getComposeTrends().getTrUserForward().getComposeArticle().getTitle();
                }
                if (commentBody.getComposeTrends().getTrUserForward().getComposeType() == 3) {
                    sim = commentBody.getComposeTrends().getTrUserForward().getComposeReport().getContent();
                }
                // For example, content "hi", nickname "bob" and sim "text" give "hi //@bob text".
                forway = commentBody.getComposeTrends().getContent() + " //@" + nickName + " " + sim;

            }
            SpannableStringBuilder builder_1 = new SpannableStringBuilder(forway);
            Matcher m_1 = Patterns.WEB_URL.matcher(forway);
            while (m_1.find()) {
                final String group = m_1.group();
                // These preview link spans also set a background colour; the link spans in the
                // main comment above pass -1 instead.
                builder_1.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                        ContextCompat.getColor(context, R.color.color_location), Color.parseColor("#F1F2F6"), Color.parseColor("#F1F2F6")) {
                    @Override
                    public void onSpanClick(View widget) {
                        Bundle bundle = new Bundle();
                        bundle.putString("EXTRA_URL", group);
                        bundle.putString("EXTRA_TITLE", "");
                        WebExplorerActivity.launch((Activity) context, bundle);
                    }
                }, m_1.start(), m_1.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // Highlights the "@nickname" that follows the " //" forward marker. The click
            // handler is empty, so the highlight is only visual.
            if (commentBody.getComposeTrends().getType() == 4) {
                // The offset is the content length plus 3, the length of " //", which lands on the
                // "@". For "hi //@bob text": 2 + 3 = 5, and "@bob" spans 5 to 9. String.valueOf
                // keeps this in step with the concatenation above when the content is null,
                // because both then use "null".
                int atStart = String.valueOf(commentBody.getComposeTrends().getContent()).length() + 3;
                builder_1.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                        ContextCompat.getColor(context, R.color.color_location), Color.parseColor("#F1F2F6"), Color.parseColor("#F1F2F6")) {
                    @Override
                    public void onSpanClick(View widget) {
                    }
                }, atStart, atStart + ("@" + nickName).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            }
            holder.faceIn.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.faceIn.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.faceIn.setText(builder_1);
        } else if (commentBody.getComposeType() == 2) {
            String title = commentBody.getComposeArticle().getTitle();
            SpannableStringBuilder builder_1 = new SpannableStringBuilder(title);
            holder.faceIn.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.faceIn.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.faceIn.setText(builder_1);
        } else if (commentBody.getComposeType() == 3) {
            String gssReport = commentBody.getComposeReport().getContent();
            SpannableStringBuilder builder_1 = new SpannableStringBuilder(gssReport);
            holder.faceIn.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.faceIn.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.faceIn.setText(builder_1);
        } else {
            // The text is cleared because holders are reused; without this, a row would keep the
            // preview from the comment it showed before.
            holder.faceIn.setText("");
        }
        // The listener captures the position and CommentBody of this bind, with 0 as its third
        // argument. getRecItemClick() must have been set before a row is tapped.
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, commentBody, 0, holder));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_msg_comment;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        CircleImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_position)
        TextView tvPosition;
        @BindView(R.id.qqface_in)
        QMUIQQFaceView faceIn;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.tv_time)
        TextView tvTime;
        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
