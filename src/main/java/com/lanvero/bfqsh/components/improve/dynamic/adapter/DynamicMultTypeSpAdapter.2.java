package com.lanvero.bfqsh.components.improve.dynamic.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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

public class DynamicMultTypeSpAdapter extends BaseRecyclerAdapter<DynamicMultiple> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    ClipboardManager myClipboard;
    private OnCancelFocusListener onCancelFocusListener;
    private OnFocusListener onFocusListener;
    private OnOptionsClickListener onOptionsClickListener;
    private OnPriseClickListener onPriseClickListener;

    /**
     * Binds a dynamic item that forwards an article: chat, follow, text, click and
     * forwarded-article controls.
     */
    public void bindData2ForwardHolderArticle(HolderForwardArticle holder, int position, DynamicMultiple item) {

        holder.tvChat.setOnClickListener(v -> {
            // Chat opens only when the user is logged in and passes the circle's talk checks,
            // which use the item's VIP, blacklist, verification and work flags, passed in that
            // order.
            if (AccountManager.getInstance().isLogin(context) && AccountManager.getInstance().checkCircleTalkPermission(context, item.getBusinessCircle().isHasVipSystemFlag(), item.getBusinessCircle().isVipFlag(), item
                    .getBusinessCircle().isBlackFlag(), item.getBusinessCircle().isUserVerifyFlag(), item.getBusinessCircle().isNeedWorkFlag())) {
                // Sending a private message to oneself is blocked here, after the permission
                // checks, so those checks and their side effects still run first.
                if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", 4);
                    return;
                }
                ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
            }
        });
        // With no token the user counts as logged out, and every author, the viewer's own
        // included, gets the options icon. With a token, the icon is hidden only on the viewer's
        // own posts.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }

        holder.ivNoIntres.setOnClickListener(v -> onOptionsClickListener.onOption(position, item, v));

        // Same login test as above: chat and follow are hidden only when a logged-in viewer is the
        // author.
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


        // The clipboard service is fetched again on every bind and kept in a field; the copy
        // action below reads that field when it runs.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // Like types 0, -1 and 3 all show an active follow button. Values outside 0 to 4 match no
        // branch, so the text, colour and click handler left over from a recycled row stay in
        // place.
        if (item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 3) {

            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(v -> onFocusListener.onFocus(item, position));

        }

        if (item.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(item, position));
        }

        if (item.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(item, position));
        }
        // Type 1 looks like the viewer's own post: the button keeps the follow text but is greyed,
        // and a click only shows a message.
        if (item.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                QMUtil.showMsg(context, "不能关注自己", 4);
            });
        }
        String content = item.getContent();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            String group = matcher.group();
            QMUITouchableSpan touchableSpan = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, group);
                }
            };
            // indexOf finds the first occurrence of the matched text, not this match's position,
            // so a URL that appears twice gets its span set on the first copy each time and the
            // later copy stays plain.
            spannableStringBuilder.setSpan(touchableSpan, content.indexOf(group), content.indexOf(group) + group.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The compiler has to be set before setText so the emoji faces in the content are parsed
        // together with the URL spans built above.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(spannableStringBuilder);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));


        holder.qmuiqqFaceView.setOnLongClickListener((v) -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, i1) -> {
                        dialog.dismiss();
                        // Reads the text from data at the position captured when this row was
                        // bound, not from item, so if the list shifts before the long press, the
                        // copied text can belong to another row.
                        String text = data.get(position).getContent();
                        ClipData myClip;
                        myClip = ClipData.newPlainText("text", text);
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    }).show();
            return true;
        });

        holder.qmuiqqFaceView.setOnClickListener(v -> onItemClickListener.onItemClick(position, holder.getItemId()));

        holder.tvName.setText(item.getUser().getNickname());


//        用户头像
        holder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch((Activity) context, item.getUser().getUniqueId());
        });
        // 2.5 * 120 gives 300, so avatars and article photos are decoded at 300x300 pixels no
        // matter what size the view is.
        Glide.with(context).load(item.getUser().getAvatar())
                .placeholder(ContextCompat.getColor(context, R.color.c10))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override((int) (2.5 * 120), (int) (2.5 * 120))
                .into(holder.ivHead);


        if (item.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }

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

        holder.tvPrise.setText(item.getLikeCount() + "");
        holder.tvCommet.setText(item.getCommentCount() + "");
        holder.tvSang.setText(item.getRewardCount() + "");
        holder.tvRead.setText(item.getReadingCount() + "");

        // The comment and reward rows appear only when their counts are non-zero. The like row is
        // always shown, even at zero.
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

        holder.llPrise.setOnClickListener(v -> onPriseClickListener.onPrise(position, item));

        // An article deleted at its source replaces the whole forwarded card with a deleted
        // notice, so none of the title, image or click setup below runs.
        if (item.getTrUserForward().getComposeArticle().isDelFlag()) {
            holder.llArticleForwardDynamic.setVisibility(View.GONE);
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
        } else {
            holder.tvforwardDynamicDelete.setVisibility(View.GONE);
            String userNickName = item.getTrUserForward().getToUser().getNickname();
            String title = "@" + userNickName + " " + item.getTrUserForward().getComposeArticle().getTitle();
            SpannableStringBuilder articleTitleBuilder = new SpannableStringBuilder(title);
            QMUITouchableSpan articleTitleSpan = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), Color.parseColor("#F1F2F6"), Color.parseColor("#F1F2F6")) {
                @Override
                public void onSpanClick(View widget) {


                }
            };
            // The span covers only the "@nickname" prefix; for "@Tom Hello" it runs from 0 to 4,
            // leaving the article title plain. Because the title starts with that prefix, indexOf
            // always returns 0 here.
            articleTitleBuilder.setSpan(articleTitleSpan, title.indexOf("@" + userNickName), title.indexOf("@" + userNickName) + ("@" + userNickName).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tvArticleTitleForwardDynamic.setText(articleTitleBuilder);

            // Only the first image is shown. When the list is empty or null, the generic thumbnail
            // is shown in its place.
            if (!ObjectUtil.isEmpty(item.getTrUserForward().getComposeArticle().getImageArr())) {
                if (item.getTrUserForward().getComposeArticle().getImageArr().size() > 0) {
                    holder.ivArticlePhotoForwardDynamic.setVisibility(View.VISIBLE);
                    holder.ivArticleThumbForwardDynamic.setVisibility(View.GONE);

                    // The cast to String assumes the image list holds URL strings.
                    Glide.with(context).load((String) item.getTrUserForward().getComposeArticle().getImageArr().get(0))
                            .placeholder(ContextCompat.getColor(context, R.color.c10))
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .override((int) (2.5 * 120), (int) (2.5 * 120))
                            .into(holder.ivArticlePhotoForwardDynamic);
                } else {
                    holder.ivArticlePhotoForwardDynamic.setVisibility(View.GONE);
                    holder.ivArticleThumbForwardDynamic.setVisibility(View.VISIBLE);
                }
            } else {
                holder.ivArticlePhotoForwardDynamic.setVisibility(View.GONE);
                holder.ivArticleThumbForwardDynamic.setVisibility(View.VISIBLE);
            }


            holder.llArticleForwardDynamic.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("ID", item.getTrUserForward().getComposeArticle().getId());
                bundle.putInt("sourceFlag", item.getTrUserForward().getComposeArticle().getSourceFlag());

                // This changes the shared article object, setting its user to the forward's target
                // user before it is serialized into the bundle.
                ArticleItem articleItem = item.getTrUserForward().getComposeArticle();
                articleItem.setUser(item.getTrUserForward().getToUser());

                bundle.putSerializable("articleItem", articleItem);
                // isJoin is added only for sourceFlag 1, which is the only case where the
                // article's business circle is read.
                if (item.getTrUserForward().getComposeArticle().getSourceFlag() == 1) {
                    bundle.putBoolean("isJoin", item.getTrUserForward().getComposeArticle().getBusinessCircle().isJoinFlag());
                }
                ArticleDetailSqActivity.launch((Activity) context, bundle);
            });
            // Made visible at the end, because a recycled row may have hidden it through the
            // deleted branch.
            holder.llArticleForwardDynamic.setVisibility(View.VISIBLE);
        }
    }
}
