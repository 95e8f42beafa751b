package com.lanvero.bfqsh.components.improve.dynamic.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.base.BaseRecyclerAdapter;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.improve.chat.activity.ChatActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.VideoPreviewActivity;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultiple;
import com.lanvero.bfqsh.components.improve.user.activity.UserPageActivity;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.emoji.QDQQFaceManager;
import java.util.regex.Matcher;

public class DynamicMultTypeSpAdapter extends BaseRecyclerAdapter<DynamicMultiple> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    private OnOptionsClickListener onOptionsClickListener;
    private OnFocusListener onFocusListener;
    private OnCancelFocusListener onCancelFocusListener;
    ClipboardManager myClipboard;
    private OnPriseClickListener onPriseClickListener;
    private OnForwardDynamicClickListener onForwardDynamicClickListener;

    public void bindData2ForwardHolderVideo(HolderForwardVideo holder, int pisition, DynamicMultiple item) {
        holder.tvChat.setOnClickListener(v -> {
            if (AccountManager.getInstance().isLogin(context)) {
                // Chat opens only after both the login check and the circle permission check pass,
                // and messaging oneself is refused before the chat screen is launched.
                if (AccountManager.getInstance().checkCircleTalkPermission(context, item.getBusinessCircle().isHasVipSystemFlag(),
                        item.getBusinessCircle().isVipFlag(), item.getBusinessCircle().isBlackFlag(),
                        item.getBusinessCircle().isUserVerifyFlag(), item.getBusinessCircle().isNeedWorkFlag())) {
                    if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                        QMUtil.showMsg(context, "不能私信自己", 4);
                        return;
                    }
                    ChatActivity.launch((Activity) context, item.getUser().getUniqueId());

                }
            }
        });
        // A non-empty token is taken to mean getUserInfo() returns a user. The options button is
        // hidden only for the viewer's own post, and logged-out viewers always see it.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);
            } else
                holder.ivNoIntres.setVisibility(View.VISIBLE);

        } else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
        holder.ivNoIntres.setOnClickListener(v -> {
            onOptionsClickListener.onOption(pisition, item, v);
        });
        // Chat and follow follow the same ownership rule: hidden on the viewer's own post and
        // visible otherwise, including when logged out.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                holder.tvChat.setVisibility(View.GONE);
                holder.tvFocus.setVisibility(View.GONE);

            } else {
                holder.tvChat.setVisibility(View.VISIBLE);
                holder.tvFocus.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.tvFocus.setVisibility(View.VISIBLE);
        }
        // The clipboard is fetched again on every bind and stored in a field, and the copy action
        // later reads that shared field.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only likeType values 0, -1, 1, 2, 3 and 4 set the focus button, and 0, -1 and 3 all mean
        // not yet followed. Any other value leaves the text, colour and click listener from the
        // holder's previous bind.
        if (item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(v -> {
                onFocusListener.onFocus(item, pisition);
            });
        }
        if (item.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item, pisition);
            });
        }
        if (item.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item, pisition);
            });
        }
        // A likeType of 1 marks the viewer's own post. It shows the follow label in the disabled
        // colour, and tapping it only shows a message.
        if (item.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                QMUtil.showMsg(context, "不能关注自己", 4);
            });
        }

        String content = item.getContent();
        // URLs found by Patterns.WEB_URL become touchable spans that open in the in-app web page.
        // The text then goes to the face view so emoji codes get compiled.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            String group = matcher.group();
            QMUITouchableSpan webSpan = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location),
                    Color.WHITE,
                    Color.WHITE) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, group);

                }
            };
            // The span range comes from indexOf on the whole text, so when the same URL appears
            // twice every match lands on the first occurrence instead of where the matcher found
            // it.
            spannableStringBuilder.setSpan(webSpan, content.indexOf(group), content.indexOf(group) + group.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        }
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(spannableStringBuilder);
        // The trailing "查看全文" link appears when the face view truncates long text.
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        // The copy reads data.get(pisition) when the menu item is tapped, not the
                        // bound item, so the copied text is whatever sits at that position at
                        // click time.
                        ClipData clip = ClipData.newPlainText("text", data.get(pisition).getContent());
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();

                    }).show();


            // Returning true consumes the long press, so the plain click listener does not also
            // fire.
            return true;
        });
        holder.qmuiqqFaceView.setOnClickListener(v -> {
            onItemClickListener.onItemClick(pisition, holder.getItemId());
        });
        holder.tvName.setText(item.getUser().getNickname());
        holder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch((Activity) context, item.getUser().getUniqueId());
        });
        // Avatars load at a fixed 300x300 with no animation, with a colour placeholder shown while
        // loading.
        Glide.with(context)
                .load(item.getUser().getAvatar())
                .placeholder(ContextCompat.getColor(context, R.color.c10))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300).into(holder.ivHead);
        // A verifyStatus of 2 shows both verified badges; any other value hides them.
        if (item.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }
        // The work icon is shown only when a company is set. A circleWorkVerify of 2 picks the
        // verified icon, and any other value picks the unverified one.
        if (!TextUtils.isEmpty(item.getUser().getCircleCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getUser().getCircleCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            if (item.getUser().getCircleWorkVerify() == 2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
        } else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getUser().getCirclePosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(item.getUser().getCirclePosition());
        } else
            holder.tvJob.setVisibility(View.GONE);

        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        // Counts are turned into text by appending "". Calling setText(int) directly would treat
        // the number as a string resource id.
        holder.tvPrise.setText(item.getLikeCount() + "");
        holder.tvCommet.setText(item.getCommentCount() + "");
        holder.tvSang.setText(item.getRewardCount() + "");
        holder.tvRead.setText(item.getReadingCount() + "");
        // The comment and reward blocks are hidden when their count is zero, while likes and reads
        // are always shown.
        if (item.getCommentCount() == 0) {
            holder.llComment.setVisibility(View.GONE);
        } else {
            holder.llComment.setVisibility(View.VISIBLE);
        }
        if (item.getRewardCount() == 0) {
            holder.llSang.setVisibility(View.GONE);
        } else {
            holder.llSang.setVisibility(View.VISIBLE);
        }

        if (item.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        holder.llPrise.setOnClickListener(v -> {
            onPriseClickListener.onPrise(pisition, item);
        });

        // forwarded dynamic
        if (!item.getTrUserForward().getComposeTrends().isDelFlag()) {
            holder.tvforwardDynamicDelete.setVisibility(View.GONE);
            String name = item.getTrUserForward().getToUser().getNickname();
            // The forwarded text is "@nickname " followed by the original content, so it can be
            // searched for URLs as a single string.
            String content_forward = "@" + name + " " + item.getTrUserForward().getComposeTrends().getContent();
            SpannableStringBuilder spannableStringBuilder_forward = new SpannableStringBuilder(content_forward);
            Matcher matcher_forward = Patterns.WEB_URL.matcher(content_forward);
            while (matcher_forward.find()) {
                String group = matcher_forward.group();
                QMUITouchableSpan webSpan = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                        ContextCompat.getColor(context, R.color.color_location),
                        Color.WHITE,
                        Color.WHITE) {
                    @Override
                    public void onSpanClick(View widget) {
                        WebCommonActivity.launch((Activity) context, group);
                    }
                };
                spannableStringBuilder_forward.setSpan(webSpan, content_forward.indexOf(group), content_forward.indexOf(group) + group.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            }
            // highlights the "@nickname" prefix; clicking it does nothing
            QMUITouchableSpan clickSpan = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location),
                    Color.WHITE,
                    Color.WHITE) {
                @Override
                public void onSpanClick(View widget) {

                }
            };
            // The name is always at index 0 because the text is built as "@" + name + " " +
            // content, so this span covers exactly the prefix.
            spannableStringBuilder_forward.setSpan(clickSpan, content_forward.indexOf("@" + name), content_forward.indexOf("@" + name) + ("@" + name).length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.qmuiqqFaceViewForwardDynamic.setText(spannableStringBuilder_forward);
            // The video thumbnail and player link appear only when the forwarded post has video
            // info. Tapping it previews that video's URL.
            if (!ObjectUtil.isEmpty(item.getTrUserForward().getComposeTrends().getVideoInfo())) {
                holder.rlVideoForwardDynamic.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(item.getTrUserForward().getComposeTrends().getVideoInfo().getImageUrl())
                        .placeholder(ContextCompat.getColor(context, R.color.c10))
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(300, 300).into(holder.ivVideoThumbForwardDynamic);
                holder.rlVideoForwardDynamic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoPreviewActivity.launch((Activity) context, item.getTrUserForward().getComposeTrends().getVideoInfo().getVideoUrl());
                    }
                });
            } else {
                holder.rlVideoForwardDynamic.setVisibility(View.GONE);

            }
            // The forward block's click listener is set only in the non-deleted branch. A recycled
            // holder that later binds a deleted forward keeps the earlier listener.
            holder.llForwardDynamic.setOnClickListener(v -> {
                onForwardDynamicClickListener.onForwardDynamicClick(pisition, item);
            });
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.VISIBLE);
        } else {
            holder.rlVideoForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);
            // The deleted branch still sets the compiler and line spacing, so a recycled holder
            // has the same view configuration either way.
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);

        }
    }
}
