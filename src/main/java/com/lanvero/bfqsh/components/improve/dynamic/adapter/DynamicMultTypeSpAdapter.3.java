package com.lanvero.bfqsh.components.improve.dynamic.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultiple;
import com.lanvero.bfqsh.components.improve.user.activity.UserPageActivity;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.emoji.QDQQFaceManager;
import java.util.regex.Matcher;

public class DynamicMultTypeSpAdapter extends BaseRecyclerAdapter<DynamicMultiple> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {
    private DynamicMultTypeSpAdapter.OnFocusListener onFocusListener;
    private DynamicMultTypeSpAdapter.OnCancelFocusListener onCancelFocusListener;
    private DynamicMultTypeSpAdapter.OnOptionsClickListener onOptionsClickListener;
    private DynamicMultTypeSpAdapter.OnForwardDynamicClickListener onForwardDynamicClickListener;
    ClipboardManager myClipboard;
    private DynamicMultTypeSpAdapter.OnPriseClickListener onPriseClickListener;

    public void bindData2ForwardHolderLink(DynamicMultTypeSpAdapter.HolderForwardLink holder, int pos, DynamicMultiple item) {
        /**
         * 会话点击
         */
        holder.tvChat.setOnClickListener(view -> {
            // Each check stops the chat launch on its own: not logged in, no talk permission under
            // the circle's VIP, blacklist, verification and work flags, or chatting with oneself.
            if (!AccountManager.getInstance().isLogin(context)) {
                return;
            }
            if (!AccountManager.getInstance().checkCircleTalkPermission(context, item.getBusinessCircle().isHasVipSystemFlag(), item.getBusinessCircle().isVipFlag(),
                    item.getBusinessCircle().isBlackFlag(), item.getBusinessCircle().isUserVerifyFlag(), item.getBusinessCircle().isNeedWorkFlag())) {
                return;
            }
            // Compares against the logged-in user's id; this only runs after the login check has
            // passed.
            if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                QMUtil.showMsg(context, "不能私信自己", 4);
                return;
            }
            // The context is cast to Activity, so this adapter must be built with an Activity
            // context or the click throws ClassCastException.
            ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
        });

        //不感兴趣
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
        holder.ivNoIntres.setOnClickListener(view -> {
            onOptionsClickListener.onOption(pos, item, view);
        });

        // Same ownership rule as above: the viewer's own post hides chat and follow, and
        // logged-out viewers see both.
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

        /**
         * 获取剪贴板管理器：
         */
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // The likeType values form separate cases: 0, -1 and 3 offer follow, 2 and 4 offer
        // unfollow, and 1 marks the viewer's own post. Any other value leaves the text, colour and
        // click handler from the previous row bound to this recycled holder.
        if (item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(v -> {
                onFocusListener.onFocus(item, pos);
            });
        }
        if (item.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item, pos);
            });
        }

        if (item.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item, pos);
            });
        }

        // Type 1 keeps the follow label but greys it out, and a click only shows a message, so no
        // follow request is sent.
        if (item.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                QMUtil.showMsg(context, "不能关注自己", 4);
            });
        }

        String sourceStr = item.getContent();
        SpannableStringBuilder span = new SpannableStringBuilder(sourceStr);
        Matcher matcher = Patterns.WEB_URL.matcher(sourceStr);
        while (matcher.find()) {
            // indexOf finds the first occurrence of the matched text, not the match position, so a
            // URL appearing twice gets both spans on its first copy and the second copy stays
            // plain; matcher.start() and matcher.end() give the real range.
            String group = matcher.group();
            span.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, group);
                }
            }, sourceStr.indexOf(group), sourceStr.indexOf(group) + group.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Compiler and line spacing are set before setText so the emoji codes in the text are
        // parsed with this compiler.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(span);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));

        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        // This reads data.get(pos) when the menu item is picked, not the item
                        // bound here, so if the list has changed since binding the copied text can
                        // belong to another row.
                        ClipData clip = ClipData.newPlainText("text", data.get(pos).getContent());
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
        holder.qmuiqqFaceView.setOnClickListener(view -> {
            // Passes the holder's item id, not a row index; the position comes from pos captured
            // at bind time, which goes stale if rows are inserted or removed without a rebind.
            onItemClickListener.onItemClick(pos, holder.getItemId());
        });

        holder.tvName.setText(item.getUser().getNickname());
        holder.ivHead.setOnClickListener(view -> {
            UserPageActivity.launch((Activity) context, item.getUser().getUniqueId());
        });
        Glide.with(context)
                .load(item.getUser().getAvatar())
                .placeholder(ContextCompat.getColor(context, R.color.c10))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(holder.ivHead);

        // Only verifyStatus 2 shows both real-name badges; every other value hides them.
        if (item.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }


        // The work badge only appears with a company name; workVerify 2 picks the verified icon,
        // any other value the unverified one.
        if (!TextUtils.isEmpty(item.getUser().getCircleCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getUser().getCircleCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            if (item.getUser().getCircleWorkVerify() == 2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        } else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getUser().getCirclePosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(item.getUser().getCirclePosition());
        } else {
            holder.tvJob.setVisibility(View.GONE);
        }
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        // Concatenating with "" turns the numeric count into text, so setText gets a String and is
        // not read as a resource id.
        holder.tvPrise.setText("" + item.getLikeCount());
        holder.tvCommet.setText("" + item.getCommentCount());
        holder.tvSang.setText("" + item.getRewardCount());
        holder.tvRead.setText("" + item.getReadingCount());

        // A count of zero hides the whole comment block instead of showing 0; the reward block
        // below follows the same rule.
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

        holder.llPrise.setOnClickListener(view -> {
            onPriseClickListener.onPrise(pos, item);
        });

        //转发动态查看是否被删除
        if (item.getTrUserForward().getComposeTrends().isDelFlag()) {
            holder.llLinkForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);
            // The compiler and spacing are set even while the view is hidden, so a later bind of a
            // live post finds them already in place.
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
        } else {
            holder.tvforwardDynamicDelete.setVisibility(View.GONE);
            holder.llForwardDynamic.setVisibility(View.VISIBLE);

//            转发动态设置@
            String nickname = item.getTrUserForward().getToUser().getNickname();
            // The forwarded text is built as "@" + nickname + " " + content, e.g. "@Ann hello"; a
            // null nickname gives "@null".
            String sourceStrForwardDynamic = "@" + nickname + " " + item.getTrUserForward().getComposeTrends().getContent();
            SpannableStringBuilder spanForwardDynamic = new SpannableStringBuilder(sourceStrForwardDynamic);
            Matcher matcherForwardDynamic = Patterns.WEB_URL.matcher(sourceStrForwardDynamic);
            while (matcherForwardDynamic.find()) {
                // Same first-occurrence rule as the main text: if the nickname prefix or an
                // earlier URL contains this text, the span lands on that earlier copy.
                String group = matcherForwardDynamic.group();
                spanForwardDynamic.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                        ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                    @Override
                    public void onSpanClick(View widget) {
                        WebCommonActivity.launch((Activity) context, group);
                    }
                }, sourceStrForwardDynamic.indexOf(group), sourceStrForwardDynamic.indexOf(group) + group.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // The "@nickname" prefix is always at index 0 because the string is built with it
            // first, so this span colours the mention; its click handler does nothing, so tapping
            // the name opens no page.
            spanForwardDynamic.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                }
            }, sourceStrForwardDynamic.indexOf("@" + nickname), sourceStrForwardDynamic.indexOf("@" + nickname) + ("@" + nickname).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.qmuiqqFaceViewForwardDynamic.setText(spanForwardDynamic);
            // An empty link title falls back to the raw URL, so the row is never left blank when
            // the URL is set.
            if (!TextUtils.isEmpty(item.getTrUserForward().getComposeTrends().getLinkInfo().getTitle())) {
                holder.tvLinkTitleForwardDynamic.setText(item.getTrUserForward().getComposeTrends().getLinkInfo().getTitle());
            } else {
                holder.tvLinkTitleForwardDynamic.setText(item.getTrUserForward().getComposeTrends().getLinkInfo().getUrl());
            }


            // The preview image is hidden when there is no image URL, so a recycled row cannot
            // show a stale picture.
            if (!TextUtils.isEmpty(item.getTrUserForward().getComposeTrends().getLinkInfo().getImageUrl())) {
                holder.ivLinkPhotoForwardDynamic.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(item.getTrUserForward().getComposeTrends().getLinkInfo().getImageUrl())
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(300, 300)
                        .into(holder.ivLinkPhotoForwardDynamic);
            } else {
                holder.ivLinkPhotoForwardDynamic.setVisibility(View.GONE);
            }

            holder.llLinkForwardDynamic.setOnClickListener(view -> {
                WebCommonActivity.launch((Activity) context, item.getTrUserForward().getComposeTrends().getLinkInfo().getUrl());
            });

            holder.llForwardDynamic.setOnClickListener(view -> {
                onForwardDynamicClickListener.onForwardDynamicClick(pos, item);
            });

            // The views are shown again at the end because a previous bind of a deleted post may
            // have hidden them.
            holder.llLinkForwardDynamic.setVisibility(View.VISIBLE);
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.VISIBLE);
        }
    }

}
