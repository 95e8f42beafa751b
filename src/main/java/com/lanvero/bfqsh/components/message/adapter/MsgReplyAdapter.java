/*
 * Fills each row of a reply-message list from a ReplayBody. A row shows the replier's avatar,
 * name, company line and time, the reply text with its quoted chain, and an inset for the post,
 * article or report the reply refers to. onBindViewHolder does all of this on every bind. It
 * builds SpannableStringBuilder text in which every web URL becomes a touchable span that opens
 * WebExplorerActivity. Rows are recycled, so each view it touches is set on every branch,
 * including hiding or blanking it.
 */
package com.lanvero.bfqsh.components.message.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.lanvero.bfqsh.components.improve.model.ReplayBody;
import com.lanvero.bfqsh.components.improve.user.activity.UserPageActivity;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.emoji.QDQQFaceManager;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.regex.Matcher;

/**
 * Rows come from the inherited data list, and row clicks go to the listener returned by
 * getRecItemClick().
 */
public class MsgReplyAdapter extends SimpleRecAdapter<ReplayBody, MsgReplyAdapter.ViewHolder> {


    public MsgReplyAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ReplayBody replayBody = data.get(position);
        // getUser() is read unconditionally, so it must be non-null. Picasso shows temp_001 until
        // the avatar loads.
        Picasso.get().load(replayBody.getUser().getAvatar()).placeholder(R.drawable.temp_001).into(holder.ivPic);
        holder.ivPic.setOnClickListener(view -> {
            // The adapter context is cast to Activity, so the cast throws on a tap if it is
            // anything else.
            UserPageActivity.launch((Activity) context, replayBody.getUser().getUniqueId());
        });
        holder.tvTime.setText(TimeUtil.getTimeFormatText(replayBody.getCreateTime()));

        holder.tvName.setText(replayBody.getUser().getNickname());
        // With a company, the line shows the company alone or company·position; for example "Co"
        // and "Dev" give "Co·Dev". Without a company the line is hidden, which also clears a value
        // left by a recycled row.
        if (!TextUtils.isEmpty(replayBody.getUser().getCircleCompany())) {
            holder.tvPosition.setVisibility(View.VISIBLE);
            holder.tvPosition.setText(TextUtils.isEmpty(replayBody.getUser().getCirclePosition()) ? replayBody.getUser().getCircleCompany() : replayBody.getUser().getCircleCompany() + "·" + replayBody.getUser().getCirclePosition());
        } else {
            holder.tvPosition.setVisibility(View.GONE);
        }

        String cont = replayBody.getContent();
        // The to-user is read for every reply type, so getToUser() must be non-null even when its
        // name goes unused.
        String name = replayBody.getToUser().getNickname();
        // Reply type 1 quotes two levels. For example, content "ok", name "A", reply "hi", comment
        // user "B" and comment "yo" give "ok //@A hi //@B yo".
        if (replayBody.getReplyType() == 1) {
            String commentUserName = replayBody.getTrUserComment().getUser().getNickname();
            cont = replayBody.getContent() + " //@" + name + " " + replayBody.getReplyContent() + " //@" + commentUserName + " " + replayBody.getTrUserComment().getContent();
        }
        String text = cont;
        // Type 0 quotes one level: the content, the to-user and the original comment. Any other
        // type shows the content alone, since cont still holds getContent().
        if (replayBody.getReplyType() == 0) {
            text = replayBody.getContent() + " //@" + name + " " + replayBody.getTrUserComment().getContent();
        }
        // Make every URL in the reply text clickable
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            // Each span captures its own matched URL, so several links in one text each open their
            // own address.
            String content = matcher.group();
            // The link color is used in both the normal and pressed states, over a white
            // background in both.
            builder.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), Color.WHITE, Color.WHITE) {
                @Override
                public void onSpanClick(View widget) {
                    Bundle bundle = new Bundle();
                    bundle.putString("EXTRA_URL", content);
                    bundle.putString("EXTRA_TITLE", "");
                    WebExplorerActivity.launch((Activity) context, bundle);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The QQ-face compiler draws face codes in the text as emoji, and dp2px converts 2dp of
        // line spacing into pixels.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(builder);


        // Compose type selects the source shown inside the row: 1 is a post, 2 an article and 3 a
        // report. Any other value clears faceIn.
        if (replayBody.getTrUserComment().getComposeType() == 1) {
            // The compose-type check has already read getTrUserComment(), so it must be non-null
            // for every row. A post of type 4 is a forward, and its text gains the forwarded
            // item's text.
            String sendMsg = replayBody.getTrUserComment().getComposeTrends().getContent();
            String usrName = null;
            if (replayBody.getTrUserComment().getComposeTrends().getType() == 4) {
                usrName = replayBody.getTrUserComment().getComposeTrends().getTrUserForward().getToUser().getNickname();
                String sendMsg1 = "";
                // sendMsg1 to sendMsg3 form a chain in which each later check overrides the
                // earlier one. The forwarded item's type 1, 2 or 3 selects its post text, article
                // title or report text; any other type leaves an empty string.
                if (replayBody.getTrUserComment().getComposeTrends().getTrUserForward().getComposeType() == 1) {
                    sendMsg1 = replayBody.getTrUserComment().getComposeTrends().getTrUserForward().getComposeTrends().getContent();
                }
                String sendMsg2 = sendMsg1;
                if (replayBody.getTrUserComment().getComposeTrends().getTrUserForward().getComposeType() == 2) {
                    sendMsg2 = replayBody.getTrUserComment().getComposeTrends().getTrUserForward().getComposeArticle().getTitle();
                }
                String sendMsg3 = sendMsg2;
                if (replayBody.getTrUserComment().getComposeTrends().getTrUserForward().getComposeType() == 3) {
                    sendMsg3 = replayBody.getTrUserComment().getComposeTrends().getTrUserForward().getComposeReport().getContent();
                }
                // For example, post text "see", forwarded user "C" and forwarded title "T" give
                // "see //@C T".
                sendMsg = replayBody.getTrUserComment().getComposeTrends().getContent() + " //@" + usrName + " " + sendMsg3;
            }

            SpannableStringBuilder builder1 = new SpannableStringBuilder(sendMsg);
            Matcher matcher1 = Patterns.WEB_URL.matcher(sendMsg);
            while (matcher1.find()) {
                String content = matcher1.group();
                builder1.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), Color.parseColor("#F1F2F6"), Color.parseColor("#F1F2F6")) {
                    @Override
                    public void onSpanClick(View widget) {
                        Bundle bundle = new Bundle();
                        bundle.putString("EXTRA_URL", content);
                        bundle.putString("EXTRA_TITLE", "");
                        WebExplorerActivity.launch((Activity) context, bundle);
                    }
                }, matcher1.start(), matcher1.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // The offsets depend on how sendMsg is laid out: the post text, then " //" (three
            // characters), then @name. For text "see" and name "C", '@' sits at 3 + 3 = 6 and the
            // span ends at 6 + 2 = 8, covering "@C". String.valueOf turns a null text into "null",
            // as the concatenation did, so the offsets still match.
            if (replayBody.getTrUserComment().getComposeTrends().getType() == 4) {
                // Highlight the forwarded user's name; clicking does nothing
                builder1.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), Color.parseColor("#F1F2F6"), Color.parseColor("#F1F2F6")) {
                    @Override
                    public void onSpanClick(View widget) {
                    }
                }, String.valueOf(replayBody.getTrUserComment().getComposeTrends().getContent()).length() + 3, String.valueOf(replayBody.getTrUserComment().getComposeTrends().getContent()).length() + 3 + ("@" + usrName).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            holder.faceIn.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.faceIn.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.faceIn.setText(builder1);
        } else if (replayBody.getTrUserComment().getComposeType() == 2) {
            String sendMsg = replayBody.getTrUserComment().getComposeArticle().getTitle();
            SpannableStringBuilder builder1 = new SpannableStringBuilder(sendMsg);

            holder.faceIn.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.faceIn.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.faceIn.setText(builder1);
        } else if (replayBody.getTrUserComment().getComposeType() == 3) {
            String sendMsg = replayBody.getTrUserComment().getComposeReport().getContent();
            SpannableStringBuilder builder1 = new SpannableStringBuilder(sendMsg);
            holder.faceIn.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.faceIn.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.faceIn.setText(builder1);
        } else {
            // Blanks any text a recycled row may still show from an earlier item.
            holder.faceIn.setText("");
        }


        // The listener from getRecItemClick() receives the position bound here, the item, 0 and
        // the holder. It must be set before any row is tapped.
        holder.itemView.setOnClickListener(v -> {
            getRecItemClick().onItemClick(position, replayBody, 0, holder);
        });
    }

    @Override
    public int getLayoutId() {
        // MsgRewardAdapter inflates the same row layout, and the ViewHolder fields map to its ids.
        return R.layout.item_msg_comment;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        CircleImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_position)
        TextView tvPosition;

        /**
         * faceIn holds the inset for the referenced content, and qmuiqqFaceView holds the reply
         * text.
         */
        @BindView(R.id.qqface_in)
        QMUIQQFaceView faceIn;

        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from view; until this runs they are null.
            KnifeKit.bind(this, view);
        }


    }
}
