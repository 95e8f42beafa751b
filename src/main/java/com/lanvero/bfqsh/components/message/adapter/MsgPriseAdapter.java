/*
 * Fills each row of the likes message list from a Prise. A row shows the liker's avatar, which
 * opens their user page when tapped, along with the time, the nickname and an optional company and
 * position line. The qqface view gets a fixed line of text for compose types 1 to 3. The qqface_in
 * view shows the liked item: a trend's text, an article title or a report's content. Trend text
 * can have forwarded content joined after a "//@nickname" marker. Web URLs in it become tappable
 * spans that open an in-app web page, and the mention is marked. A tap on the row goes to the base
 * adapter's item click listener.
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
import com.lanvero.bfqsh.components.improve.model.Prise;
import com.lanvero.bfqsh.components.improve.user.activity.UserPageActivity;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.emoji.QDQQFaceManager;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.regex.Matcher;

public class MsgPriseAdapter extends SimpleRecAdapter<Prise, MsgPriseAdapter.ViewHolder> {
    public MsgPriseAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Prise model = data.get(position);
        Picasso.get().load(model.getUser().getAvatar()).placeholder(R.drawable.temp_001).into(holder.ivPic);
        // Tapping the avatar casts the context to Activity, so the adapter needs an Activity
        // context.
        holder.ivPic.setOnClickListener(v -> UserPageActivity.launch((Activity) context, model.getUser().getUniqueId()));
        holder.tvTime.setText(TimeUtil.getTimeFormatText(model.getCreateTime()));
        holder.tvName.setText(model.getUser().getNickname());
        // Without a company the whole line is hidden, even if a position is set.
        if (!TextUtils.isEmpty(model.getUser().getCircleCompany())) {
            holder.tvPosition.setVisibility(View.VISIBLE);
            // The position line joins company and position with a middle dot. An empty position
            // shows the company alone.
            holder.tvPosition.setText(TextUtils.isEmpty(model.getUser().getCirclePosition()) ? model.getUser().getCircleCompany() : model.getUser().getCircleCompany() + "·" + model.getUser().getCirclePosition());
        } else {
            holder.tvPosition.setVisibility(View.GONE);
        }
        // The qqface view is set up on every bind with the shared face compiler and a 2dp line
        // gap. faceIn gets the same setup only inside the type branches.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));

        // These three checks cover only types 1 to 3. Any other type leaves both face views
        // empty.
        holder.qmuiqqFaceView.setText("");
        holder.faceIn.setText("");
        // The compose type holds a single value, so at most one of these three texts is set.
        if (model.getComposeType() == 1) {
            holder.qmuiqqFaceView.setText("给你的动态点了赞");
        }
        if (model.getComposeType() == 2) {
            holder.qmuiqqFaceView.setText("给你的文章点了赞");
        }
        if (model.getComposeType() == 3) {
            holder.qmuiqqFaceView.setText("给你的爆料点了赞");
        }
        // content starts as the trend's own text. Only a type 4 trend with a forward record gets
        // more text added to it.
        if (model.getComposeType() == 1) {
            String content = model.getComposeTrends().getContent();
            String toUserNickName = null;
            // Example: trend text "nice", forwarded-to nickname "Ann" and a forwarded trend
            // "hello" give "nice //@Ann hello".
            if (model.getComposeTrends().getType() == 4) {
                if (!ObjectUtil.isEmpty(model.getComposeTrends().getTrUserForward())) {
                    toUserNickName = model.getComposeTrends().getTrUserForward().getToUser().getNickname();
                    // The forward's compose type picks the text that is added: a trend's content
                    // for 1, an article's title for 2, a report's content for 3. Any other value
                    // leaves content as the trend's own text.
                    if (model.getComposeTrends().getTrUserForward().getComposeType() == 1) {
                        content = model.getComposeTrends().getContent() + " //@" + toUserNickName + " " + model.getComposeTrends().getTrUserForward().getComposeTrends().getContent();
                    }
                    if (model.getComposeTrends().getTrUserForward().getComposeType() == 2) {
                        content = model.getComposeTrends().getContent() + " //@" + toUserNickName + " " + model.getComposeTrends().getTrUserForward().getComposeArticle().getTitle();
                    }
                    if (model.getComposeTrends().getTrUserForward().getComposeType() == 3) {
                        content = model.getComposeTrends().getContent() + " //@" + toUserNickName + " " + model.getComposeTrends().getTrUserForward().getComposeReport().getContent();
                    }
                }
            }
            SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
            // Each web URL match in content gets its own span, including URLs inside the forwarded
            // part.
            Matcher matcher = Patterns.WEB_URL.matcher(content);
            while (matcher.find()) {
                // The match is copied to a final local, so each span's click opens its own URL and
                // not the last one matched.
                final String group = matcher.group();
                // The four colors are the normal and pressed text colors, both color_location, and
                // the normal and pressed backgrounds, both one fixed color.
                QMUITouchableSpan myMUITouchableContentSpan = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), Color.parseColor("#F1F2F6"), Color.parseColor("#F1F2F6")) {
                    @Override
                    public void onSpanClick(View widget) {
                        Bundle bundle = new Bundle();
                        // The web screen gets the matched text as its URL and an empty title.
                        bundle.putString("EXTRA_URL", group);
                        bundle.putString("EXTRA_TITLE", "");
                        WebExplorerActivity.launch((Activity) context, bundle);
                    }
                };
                // The span range is the match's own range, so a URL repeated in the content is
                // marked at each occurrence.
                spannableString.setSpan(myMUITouchableContentSpan, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            //  处理@符号
            if (model.getComposeTrends().getType() == 4) {
                // The mention begins 3 characters after the trend's own text, past " //". With
                // "nice //@Ann hello", that is 4 + 3 = 7, the index of '@'. String.valueOf turns a
                // null text into "null", as the concatenation above does, so the offset still
                // lines up.
                int atStart = String.valueOf(model.getComposeTrends().getContent()).length() + 3;
                // If nothing was added, content is the trend's text alone, with length L. Then
                // atStart is L + 3, which is past the end, so no span is set. An empty nickname
                // also skips the span.
                if (!TextUtils.isEmpty(toUserNickName) && atStart < content.length()) {
                    QMUITouchableSpan myMUITouchableContentSpan = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), Color.parseColor("#F1F2F6"), Color.parseColor("#F1F2F6")) {
                        @Override
                        public void onSpanClick(View widget) {

                        }
                    };
                    // The mention span marks the "@nickname" after the forward marker so it stands
                    // out but does nothing when tapped.
                    spannableString.setSpan(myMUITouchableContentSpan, atStart, atStart + ("@" + toUserNickName).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }

            holder.faceIn.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.faceIn.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.faceIn.setText(spannableString);
        }
        if (model.getComposeType() == 2) {
            // The article title is shown as plain text, with no URL or mention spans.
            final String content = model.getComposeArticle().getTitle();
            SpannableStringBuilder faceContent = new SpannableStringBuilder(content);
            holder.faceIn.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.faceIn.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.faceIn.setText(faceContent);
        }
        if (model.getComposeType() == 3) {
            // The report's content is likewise shown without spans.
            final String content = model.getComposeReport().getContent();
            SpannableStringBuilder faceContent = new SpannableStringBuilder(content);
            holder.faceIn.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.faceIn.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.faceIn.setText(faceContent);
        }
        holder.itemView.setOnClickListener(v -> {
            // The listener gets the position captured when the row was bound, the model, 0 and the
            // holder.
            getRecItemClick().onItemClick(position, model, 0, holder);
        });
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

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
