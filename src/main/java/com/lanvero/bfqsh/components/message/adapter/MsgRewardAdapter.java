/*
 * Fills each row of a reward-message list from a Reward, using the item_msg_comment row layout. A
 * row shows the giver's avatar, name, company line and time, a line with the reward amount, and an
 * inset with the rewarded post or article title. onBindViewHolder does this on every bind. For a
 * post, web URLs become touchable spans that open WebExplorerActivity, and a forward's quoted
 * @name is highlighted. The adapter context is cast to Activity whenever a click launches a
 * screen.
 */
package com.lanvero.bfqsh.components.message.adapter;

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
import com.lanvero.bfqsh.components.improve.my.model.Reward;
import com.lanvero.bfqsh.components.improve.user.activity.UserPageActivity;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.emoji.QDQQFaceManager;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.regex.Matcher;

public class MsgRewardAdapter extends SimpleRecAdapter<Reward, MsgRewardAdapter.ViewHolder> {


    public MsgRewardAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Reward replayBody = data.get(position);
        // getUser() feeds the avatar, name and company lines, so it must be non-null. Picasso
        // shows temp_001 until the image loads.
        Picasso.get().load(replayBody.getUser().getAvatar()).placeholder(R.drawable.temp_001).into(holder.ivPic);
        holder.ivPic.setOnClickListener(view -> {
            UserPageActivity.launch((Activity) context, replayBody.getUser().getUniqueId());
        });
        holder.tvTime.setText(TimeUtil.getTimeFormatText(replayBody.getCreateTime()));

        holder.tvName.setText(replayBody.getUser().getNickname());
        // This line reads getCompany() and getPosition(); for example "Co" with "Dev" shows
        // "Co·Dev", and an empty company hides the line.
        if (!TextUtils.isEmpty(replayBody.getUser().getCompany())) {
            holder.tvPosition.setVisibility(View.VISIBLE);
            holder.tvPosition.setText(TextUtils.isEmpty(replayBody.getUser().getPosition()) ? replayBody.getUser().getCompany() : replayBody.getUser().getCompany() + "·" + replayBody.getUser().getPosition());
        } else {
            holder.tvPosition.setVisibility(View.GONE);
        }
        // Face codes in the text are drawn as emoji, with 2dp of line spacing converted to pixels.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));

        // Compose type 1 is a post reward and type 2 an article reward. Any other type leaves both
        // text views empty.
        holder.qmuiqqFaceView.setText("");
        // Both views are blanked before the type checks, so a recycled row never keeps text from
        // its previous item.
        holder.faceIn.setText("");
        if (replayBody.getComposeType() == 1) {
            // The reward line ends with getRewardMoney() appended after the ¥ sign.
            holder.qmuiqqFaceView.setText("向你动态打赏了 ¥" + replayBody.getRewardMoney());
            String pubStr = replayBody.getComposeTrends().getContent();
            String userName = null;
            // A type 4 post is a forward. The forwarded item's getComposeTrends() is read without
            // checking its type, so it must be non-null. For example, text "see", user "C" and
            // forwarded text "x" give "see //@C x".
            if (replayBody.getComposeTrends().getType() == 4) {
                userName = replayBody.getComposeTrends().getTrUserForward().getToUser().getNickname();
                String txt2 = replayBody.getComposeTrends().getTrUserForward().getComposeTrends().getContent();
                pubStr = replayBody.getComposeTrends().getContent() + " //@" + userName + " " + txt2;
            }
            // Make every URL in the rewarded post clickable
            SpannableStringBuilder builder = new SpannableStringBuilder(pubStr);
            Matcher matcher = Patterns.WEB_URL.matcher(pubStr);
            while (matcher.find()) {
                // Each span keeps its own matched URL, so several links open their own addresses.
                // The link color is used in both states, over a #F1F2F6 background.
                String content = matcher.group();
                builder.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), Color.parseColor("#F1F2F6"), Color.parseColor("#F1F2F6")) {
                    @Override
                    public void onSpanClick(View widget) {
                        Bundle bundle = new Bundle();
                        bundle.putString("EXTRA_URL", content);
                        bundle.putString("EXTRA_TITLE", "");
                        WebExplorerActivity.launch((Activity) context, bundle);
                    }
                }, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (replayBody.getComposeTrends().getType() == 4) {
                // Highlight the forwarded user's name; clicking does nothing
                int atStart = String.valueOf(replayBody.getComposeTrends().getContent()).length() + 3;
                builder.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), Color.parseColor("#F1F2F6"), Color.parseColor("#F1F2F6")) {
                    @Override
                    public void onSpanClick(View widget) {
                    }
                }, atStart, atStart + ("@" + userName).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            holder.faceIn.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.faceIn.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.faceIn.setText(builder);
        }
        // Type 2 shows the article title as plain text with no link spans, and getComposeArticle()
        // must be non-null.
        if (replayBody.getComposeType() == 2) {
            holder.qmuiqqFaceView.setText("向你文章打赏了 ¥" + replayBody.getRewardMoney());
            holder.faceIn.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.faceIn.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.faceIn.setText(replayBody.getComposeArticle().getTitle());
        }
        holder.itemView.setOnClickListener(v -> {
            // The listener from getRecItemClick() gets the position bound here, the item, 0 and
            // the holder, and must be set before a tap.
            getRecItemClick().onItemClick(position, replayBody, 0, holder);
        });
    }

    @Override
    public int getLayoutId() {
        // This is the same row layout as MsgReplyAdapter, so this ViewHolder binds the same ids.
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
            // Fills the @BindView fields from the row view through KnifeKit.
            KnifeKit.bind(this, view);
        }
    }


}
