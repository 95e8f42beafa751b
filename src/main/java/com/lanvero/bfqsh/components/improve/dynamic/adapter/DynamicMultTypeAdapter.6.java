package com.lanvero.bfqsh.components.improve.dynamic.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.improve.article.activity.ArticleDetailSqActivity;
import com.lanvero.bfqsh.components.improve.article.model.ArticleItem;
import com.lanvero.bfqsh.components.improve.chat.activity.ChatActivity;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultiple;
import com.lanvero.bfqsh.components.improve.user.activity.UserPageActivity;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.emoji.QDQQFaceManager;
import java.util.regex.Matcher;

/**
 * Binds dynamic feed items. The two methods below fill the forwarded-text card and the
 * shared-article card, and set the same author, follow, counter and like UI on both.
 */
public class DynamicMultTypeAdapter extends RecyclerAdapter<DynamicMultiple, RecyclerView.ViewHolder> {

    ClipboardManager myClipboard;
    private DynamicMultTypeSpAdapter.OnFocusListener onFocusListener;
    private DynamicMultTypeSpAdapter.OnCancelFocusListener onCancelFocusListener;
    private OnPriseClickListener onPriseClickListener;
    private OnOptionsClickListener onOptionsClickListener;
    private OnForwardDynamicClickListener onForwardDynamicClickListener;

    /**
     * Only read when a card is bound. The login check that follows in each bind method sets the
     * options icon's visibility again, so on its own this flag does not decide the final state.
     */
    private boolean isShowOption = true;


    public void bindData2ForwardHolderText(HolderForwardText holder, int pos, DynamicMultiple dynamicMultiple) {
        // The chat button is checked in order: login, then the circle's talk permission from the
        // circle flags, then a block on messaging yourself. Any failing step stops the launch.
        holder.tvChat.setOnClickListener(v -> {
            if (AccountManager.getInstance().isLogin(context)) {
                if (AccountManager.getInstance().checkCircleTalkPermission(context,
                        dynamicMultiple.getBusinessCircle().isHasVipSystemFlag(),
                        dynamicMultiple.getBusinessCircle().isVipFlag(), dynamicMultiple.getBusinessCircle().isBlackFlag(),
                        dynamicMultiple.getBusinessCircle().isUserVerifyFlag(), dynamicMultiple.getBusinessCircle().isNeedWorkFlag())) {
                    if (dynamicMultiple.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                        QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    } else {
                        ChatActivity.launch((Activity) context, dynamicMultiple.getUser().getUniqueId());
                    }
                }
            }
        });

        // This visibility is always overwritten by the token check right below. A logged-out
        // viewer always sees the icon, and a logged-in viewer sees it only on other users' posts.
        if (isShowOption) {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        } else {
            holder.ivNoIntres.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(dynamicMultiple.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
        holder.ivNoIntres.setOnClickListener(v -> {
            onOptionsClickListener.onOption(pos, dynamicMultiple, v);
        });

        // Chat and follow are hidden only when a logged-in viewer is the author. With no token
        // they stay visible, and tapping chat then goes through the login check.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(dynamicMultiple.getUser().getUniqueId())) {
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


        // Fetched on every bind and kept in a field, so the copy action uses the manager from the
        // most recent bind.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // likeType picks the follow button: 0, -1 and 3 show follow, 2 shows followed, 4 shows
        // mutual, and 1 refuses a self-follow. Any other value leaves text, colour and listener as
        // they were, which may come from a recycled view.
        if (dynamicMultiple.getUser().getLikeType() == 0 ||
                dynamicMultiple.getUser().getLikeType() == -1 ||
                dynamicMultiple.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(v -> onFocusListener.onFocus(dynamicMultiple, pos));
        }
        // Both "followed" states route taps to the cancel listener and differ only in the label.
        if (dynamicMultiple.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(dynamicMultiple, pos));
        }
        if (dynamicMultiple.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(dynamicMultiple, pos));
        }
        // The label reads follow, but uses the disabled colour and only shows a message.
        if (dynamicMultiple.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO));
        }


        final String content = dynamicMultiple.getContent();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        // Each WEB_URL match becomes a clickable span that opens the matched text in the in-app
        // web page.
        Matcher matcher = Patterns.WEB_URL.matcher(content);

        while (matcher.find()) {
            String group = matcher.group();
            spannableStringBuilder.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, group);
                }
            }, content.indexOf(group), content.indexOf(group) + group.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The compiler has to be set before setText so emoji codes in the spanned text are
        // rendered.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(spannableStringBuilder);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));

        // A long press offers only copy, which copies the whole post content.
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            final QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
            builder.addItem("复制", (dialog, index) -> {
                dialog.dismiss();
                // Reads data.get(pos) when tapped instead of the captured item, so it copies
                // whatever sits at pos in the list at that moment.
                ClipData clipData = ClipData.newPlainText("text", data.get(pos).getContent());
                myClipboard.setPrimaryClip(clipData);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            });
            builder.show();
            return true;
        });

        // 动态详情
        holder.qmuiqqFaceView.setOnClickListener(v -> getRecItemClick().onItemClick(pos, dynamicMultiple, 0, holder));


        holder.tvName.setText(dynamicMultiple.getUser().getNickname());

        holder.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context, dynamicMultiple.getUser().getUniqueId()));

        // Placeholder is a solid colour. The override caps decoding at 300x300 px, and
        // DiskCacheStrategy.ALL keeps both source and resized copies.
        Glide.with(context).load(dynamicMultiple.getUser().getAvatar())
                .placeholder(ContextCompat.getColor(context, R.color.c10))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(holder.ivHead);

        // Both real-name badges follow verifyStatus == 2. Any other value hides them.
        if (dynamicMultiple.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dynamicMultiple.getUser().getCircleCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(dynamicMultiple.getUser().getCircleCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            // The work icon appears only with a non-empty company. workVerify == 2 picks the
            // verified icon, and any other value picks the other one.
            if (dynamicMultiple.getUser().getCircleWorkVerify() == 2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        } else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dynamicMultiple.getUser().getCirclePosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(dynamicMultiple.getUser().getCirclePosition());
        } else {
            holder.tvJob.setVisibility(View.GONE);
        }

        holder.tvTime.setText(TimeUtil.getTimeFormatText(dynamicMultiple.getCreateTime()));

        // The like count is always shown, even at 0. The comment and reward rows hide at 0, and
        // reading has no hide rule.
        holder.tvPrise.setText("" + dynamicMultiple.getLikeCount());
        holder.tvCommet.setText("" + dynamicMultiple.getCommentCount());
        holder.tvSang.setText("" + dynamicMultiple.getRewardCount());
        holder.tvRead.setText("" + dynamicMultiple.getReadingCount());
        if (dynamicMultiple.getCommentCount() == 0) {
            holder.llComment.setVisibility(View.GONE);
        } else {
            holder.llComment.setVisibility(View.VISIBLE);
        }
        if (dynamicMultiple.getRewardCount() == 0) {
            holder.llSang.setVisibility(View.GONE);
        } else {
            holder.llSang.setVisibility(View.VISIBLE);
        }


        if (dynamicMultiple.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }

        // Passes pos and the bound item. The listener is expected to update isZanFlag and rebind.
        holder.llPrise.setOnClickListener(v -> onPriseClickListener.onPrise(pos, dynamicMultiple));

        // Requires getTrUserForward(), its compose trends, and, when not deleted, getToUser() to
        // be non-null.
        if (!dynamicMultiple.getTrUserForward().getComposeTrends().isDelFlag()) {
            holder.tvforwardDynamicDelete.setVisibility(View.GONE);
            final String nickname = dynamicMultiple.getTrUserForward().getToUser().getNickname();
            // Example: nickname "Li" and content "hi" give "@Li hi". The mention span then covers
            // indexes 0 to 3.
            final String content1 = "@" + nickname + " " +
                    dynamicMultiple.getTrUserForward().getComposeTrends().getContent();
            SpannableStringBuilder ss = new SpannableStringBuilder(content1);
            Matcher matcher1 = Patterns.WEB_URL.matcher(content1);
            while (matcher1.find()) {
                String group = matcher1.group();
                ss.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                        ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                    @Override
                    public void onSpanClick(View widget) {
                        WebCommonActivity.launch((Activity) context, group);
                    }
                }, content1.indexOf(group), content1.indexOf(group) + group.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // Colours the leading "@nickname" with an empty click handler, so tapping it does
            // nothing. Because content1 always starts with this text, indexOf returns 0.
            ss.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {

                }
            }, content1.indexOf("@" + nickname), content1.indexOf("@" + nickname) + ("@" + nickname).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.qmuiqqFaceViewForwardDynamic.setText(ss);

            // This listener is set only in the non-deleted branch. A recycled holder may keep a
            // listener from an earlier item when the forward is deleted.
            holder.llForwardDynamic.setOnClickListener(v -> onForwardDynamicClickListener.onForwardDynamicClick(pos, dynamicMultiple));

            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.VISIBLE);
        } else {
            // The view is hidden, but it still gets the same compiler and line spacing so it is
            // ready if a later item shows it.
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds a post that shares an article. The author, follow, counter and like parts match the
     * forward card. The lower part shows the article title, the first image or a thumbnail, and
     * opens the article detail.
     */
    public void bindData2ArticleHolder(HolderArticle holder, int pos, DynamicMultiple dynamicMultiple) {
        holder.tvChat.setOnClickListener(v -> {
            if (AccountManager.getInstance().isLogin(context)) {
                if (AccountManager.getInstance().checkCircleTalkPermission(context,
                        dynamicMultiple.getBusinessCircle().isHasVipSystemFlag(),
                        dynamicMultiple.getBusinessCircle().isVipFlag(), dynamicMultiple.getBusinessCircle().isBlackFlag(),
                        dynamicMultiple.getBusinessCircle().isUserVerifyFlag(), dynamicMultiple.getBusinessCircle().isNeedWorkFlag())) {
                    if (dynamicMultiple.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                        QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    } else {
                        ChatActivity.launch((Activity) context, dynamicMultiple.getUser().getUniqueId());
                    }
                }
            }
        });

        if (isShowOption) {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        } else {
            holder.ivNoIntres.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(dynamicMultiple.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
        holder.ivNoIntres.setOnClickListener(v -> {
            onOptionsClickListener.onOption(pos, dynamicMultiple, v);
        });

        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(dynamicMultiple.getUser().getUniqueId())) {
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

        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        if (dynamicMultiple.getUser().getLikeType() == 0 ||
                dynamicMultiple.getUser().getLikeType() == -1 ||
                dynamicMultiple.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(v -> onFocusListener.onFocus(dynamicMultiple, pos));
        }
        if (dynamicMultiple.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(dynamicMultiple, pos));
        }
        if (dynamicMultiple.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(dynamicMultiple, pos));
        }
        if (dynamicMultiple.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO));
        }

        // The same link-span rule as the forward card applies here, including the first-occurrence
        // limit of indexOf.
        final String contente = dynamicMultiple.getContent();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(contente);
        Matcher matcher = Patterns.WEB_URL.matcher(contente);

        while (matcher.find()) {
            String group = matcher.group();
            spannableStringBuilder.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, group);
                }
            }, contente.indexOf(group), contente.indexOf(group) + group.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(spannableStringBuilder);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));

        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            final QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
            builder.addItem("复制", (dialog, index) -> {
                dialog.dismiss();
                ClipData clipData = ClipData.newPlainText("text", data.get(pos).getContent());
                myClipboard.setPrimaryClip(clipData);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            });
            builder.show();
            return true;
        });

        // 动态详情
        holder.qmuiqqFaceView.setOnClickListener(v -> getRecItemClick().onItemClick(pos, dynamicMultiple, 0, holder));

        holder.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context, dynamicMultiple.getUser().getUniqueId()));

        holder.tvName.setText(dynamicMultiple.getUser().getNickname());

        Glide.with(context).load(dynamicMultiple.getUser().getAvatar())
                .placeholder(ContextCompat.getColor(context, R.color.c10))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(holder.ivHead);

        if (dynamicMultiple.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dynamicMultiple.getUser().getCircleCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(dynamicMultiple.getUser().getCircleCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            if (dynamicMultiple.getUser().getCircleWorkVerify() == 2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        } else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dynamicMultiple.getUser().getCirclePosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(dynamicMultiple.getUser().getCirclePosition());
        } else {
            holder.tvJob.setVisibility(View.GONE);
        }

        holder.tvTime.setText(TimeUtil.getTimeFormatText(dynamicMultiple.getCreateTime()));

        holder.tvPrise.setText("" + dynamicMultiple.getLikeCount());
        holder.tvCommet.setText("" + dynamicMultiple.getCommentCount());
        holder.tvSang.setText("" + dynamicMultiple.getRewardCount());
        holder.tvRead.setText("" + dynamicMultiple.getReadingCount());
        if (dynamicMultiple.getCommentCount() == 0) {
            holder.llComment.setVisibility(View.GONE);
        } else {
            holder.llComment.setVisibility(View.VISIBLE);
        }
        if (dynamicMultiple.getRewardCount() == 0) {
            holder.llSang.setVisibility(View.GONE);
        } else {
            holder.llSang.setVisibility(View.VISIBLE);
        }

        if (dynamicMultiple.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }

        holder.llPrise.setOnClickListener(v -> onPriseClickListener.onPrise(pos, dynamicMultiple));

        holder.tvArticleTitle.setText(dynamicMultiple.getLanveroArticle().getTitle());
        // A null or empty image list falls back to the thumbnail view. Otherwise only the first
        // image is loaded.
        if (!ObjectUtil.isEmpty(dynamicMultiple.getLanveroArticle().getImageArr())) {
            if (dynamicMultiple.getLanveroArticle().getImageArr().size() > 0) {
                holder.ivArticlePhoto.setVisibility(View.VISIBLE);
                holder.ivArticleThumb.setVisibility(View.GONE);
                Glide.with(context).load(dynamicMultiple.getLanveroArticle().getImageArr().get(0))
                        .placeholder(ContextCompat.getColor(context, R.color.c10))
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(300, 300)
                        .into(holder.ivArticlePhoto);
            } else {
                holder.ivArticlePhoto.setVisibility(View.GONE);
                holder.ivArticleThumb.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivArticlePhoto.setVisibility(View.GONE);
            holder.ivArticleThumb.setVisibility(View.VISIBLE);
        }

        // The detail screen receives the id, sourceFlag, and the article with the post's user and
        // circle attached. The attach is done on the article object held by this item, not on a
        // new one.
        holder.llArticle.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("ID", dynamicMultiple.getLanveroArticle().getId());
            bundle.putInt("sourceFlag", dynamicMultiple.getLanveroArticle().getSourceFlag());
            ArticleItem articleItem = dynamicMultiple.getLanveroArticle();
            articleItem.setUser(dynamicMultiple.getUser());
            articleItem.setBusinessCircle(dynamicMultiple.getBusinessCircle());
            bundle.putSerializable("articleItem", articleItem);
            // isJoin is added only when sourceFlag is 1. For any other flag the key is absent from
            // the bundle.
            if (dynamicMultiple.getLanveroArticle().getSourceFlag() == 1)
                bundle.putBoolean("isJoin", dynamicMultiple.getBusinessCircle().isJoinFlag());
            ArticleDetailSqActivity.launch((Activity) context, bundle);
        });

    }
}
