package com.lanvero.bfqsh.components.improve.dynamic.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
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
 * Adapter for dynamic feed items, including forwarded articles. The focus and cancel-focus
 * callbacks are typed against DynamicMultTypeSpAdapter interfaces, so both adapters share the same
 * listener contracts.
 */
public class DynamicMultTypeAdapter extends RecyclerAdapter<DynamicMultiple, RecyclerView.ViewHolder> {
    private OnPriseClickListener onPriseClickListener;
    private OnOptionsClickListener onOptionsClickListener;
    private boolean isShowOption=true;
    private DynamicMultTypeSpAdapter.OnFocusListener onFocusListener;
    private DynamicMultTypeSpAdapter.OnCancelFocusListener onCancelFocusListener;
    ClipboardManager myClipboard;
    /**
     * Binds one forwarded-article item. Every visibility and click listener is set on both
     * branches because holders are recycled; a branch left out would keep the previous item's
     * state.
     */
    public void bindData2ForwardHolderArticle(HolderForwardArticle holder, int position, DynamicMultiple item) {
        holder.tvChat.setOnClickListener(v -> {
            if (AccountManager.getInstance().isLogin(context) &&
            AccountManager.getInstance().checkCircleTalkPermission(context,
                    item.getBusinessCircle().isHasVipSystemFlag(), item.getBusinessCircle().isVipFlag(),
                    item.getBusinessCircle().isBlackFlag(), item.getBusinessCircle().isUserVerifyFlag(),
                    item.getBusinessCircle().isNeedWorkFlag())) {
                if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())){
                    QMUtil.showMsg(context,"不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                ChatActivity.launch((Activity) context,item.getUser().getUniqueId());
            }
        });
        // This isShowOption result is always overwritten by the login check below, so the flag has
        // no lasting effect on ivNoIntres.
        if (isShowOption){
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
        else {
            holder.ivNoIntres.setVisibility(View.GONE);
        }
        //判断是否登录
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
        else {
            // The token check comes first: getUserInfo() is only dereferenced when a token exists,
            // so a logged-out user always sees the options button.
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())){
                holder.ivNoIntres.setVisibility(View.GONE);
            }else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        }
        // onOptionsClickListener is called without a null check; the adapter's owner must set it
        // before items are bound.
        holder.ivNoIntres.setOnClickListener(v -> onOptionsClickListener.onOption(position,item,v));
        //本人直接隐藏右侧按钮
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken()))
        {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())){
                holder.tvChat.setVisibility(View.GONE);
                holder.tvFocus.setVisibility(View.GONE);
            }
            else {
                holder.tvChat.setVisibility(View.VISIBLE);
                holder.tvFocus.setVisibility(View.VISIBLE);
            }
        }
        else {
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.tvFocus.setVisibility(View.VISIBLE);
        }

        myClipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        //设置关注
        // -1、0、3未关注 1自己 2已关注 4互相关注
        if (item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 3) {

            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(v -> {
                onFocusListener.onFocus(item, position);

            });
        }
        if (item.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item,position);
            });
        }
        if (item.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item,position);
            });
        }
        // Own post: the button still reads "+ 关注" but is greyed out and only shows a hint instead
        // of following.
        if (item.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                QMUtil.showMsg(context,"不能关注自己",QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }
        //设置动态富文本
        String content = item.getContent();
        // getContent() must be non-null; SpannableStringBuilder and the matcher both reject null.
        SpannableStringBuilder spannable = new SpannableStringBuilder(content);
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()){
            String link = matcher.group();
            spannable.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context,R.color.color_location),
                    ContextCompat.getColor(context,R.color.color_location),
                    Color.WHITE, Color.WHITE) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context,link);
                }
            },content.indexOf(link),content.indexOf(link) + link.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The compiler must be set before setText so emoji codes in the spannable are parsed into
        // face images.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context,2));

        holder.qmuiqqFaceView.setText(spannable);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context,R.color.color_location));
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        //将文本内容放到系统剪贴板里。
                        ClipData myClip = ClipData.newPlainText("text", data.get(position).getContent());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
        holder.qmuiqqFaceView.setOnClickListener(v -> {
            // Type 0 tells the item-click receiver the text body was tapped; getRecItemClick()
            // must already be set.
            getRecItemClick().onItemClick(position, item,0,holder);
        });
        holder.tvName.setText(item.getUser().getNickname());
        holder.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context,item.getUser().getUniqueId()));
        Glide.with(context).load(item.getUser().getAvatar())
                .placeholder(ContextCompat.getColor(context,R.color.c10))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300,300)
                .into(holder.ivHead);
        //设置实名
        //认证状态 2为已通过
        if (item.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }
        //设置公司
        if (!TextUtils.isEmpty(item.getUser().getCircleCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getUser().getCircleCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            //认证状态 2为已通过
            if (item.getUser().getCircleWorkVerify() == 2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        } else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }
        //设置职业
        if (!TextUtils.isEmpty(item.getUser().getCirclePosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(item.getUser().getCirclePosition());
        } else {
            holder.tvJob.setVisibility(View.GONE);
        }
        //设置时间
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        //设置点赞喝赏
        holder.tvPrise.setText("" + item.getLikeCount());
        holder.tvCommet.setText("" + item.getCommentCount());
        holder.tvSang.setText("" + item.getRewardCount());
        holder.tvRead.setText("" + item.getReadingCount());
        // Zero comments or rewards hides the whole block rather than showing a "0".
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

        //设置转发的文章
        if (!item.getTrUserForward().getComposeArticle().isDelFlag()){
            holder.tvforwardDynamicDelete.setVisibility(View.GONE);
            String toExchangeUser=item.getTrUserForward().getToUser().getNickname();
            //@被转发用户 + 文章标题
            String content1="@"+toExchangeUser+" "+item.getTrUserForward().getComposeArticle().getTitle();
            SpannableStringBuilder spannable1 = new SpannableStringBuilder(content1);
            spannable1.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context,R.color.color_location),
                    ContextCompat.getColor(context,R.color.color_location),
                    Color.parseColor("#F1F2F6"), Color.parseColor("#F1F2F6")) {
                @Override
                public void onSpanClick(View widget) {
                }
            },content1.indexOf("@"+toExchangeUser),content1.indexOf("@"+toExchangeUser) + ("@"+toExchangeUser).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tvArticleTitleForwardDynamic.setText(spannable1);
            // A null or empty image list falls back to the thumb placeholder view; only the first
            // image is loaded.
            if (!ObjectUtil.isEmpty(item.getTrUserForward().getComposeArticle().getImageArr())){
                if (item.getTrUserForward().getComposeArticle().getImageArr().size()>0){
                    holder.ivArticlePhotoForwardDynamic.setVisibility(View.VISIBLE);
                    holder.ivArticleThumbForwardDynamic.setVisibility(View.GONE);
                    Glide.with(context).load( item.getTrUserForward().getComposeArticle().getImageArr().get(0))
                            .placeholder(ContextCompat.getColor(context,R.color.c10))
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .override(300,300)
                            .into(holder.ivArticlePhotoForwardDynamic);
                }
                else {
                    holder.ivArticlePhotoForwardDynamic.setVisibility(View.GONE);
                    holder.ivArticleThumbForwardDynamic.setVisibility(View.VISIBLE);
                }
            }
            else {
                holder.ivArticlePhotoForwardDynamic.setVisibility(View.GONE);
                holder.ivArticleThumbForwardDynamic.setVisibility(View.VISIBLE);
            }
            //跳转到文章详情
            holder.llArticleForwardDynamic.setOnClickListener(v -> {
                Bundle bundle=new Bundle();
                bundle.putString("ID",item.getTrUserForward().getComposeArticle().getId());
                bundle.putInt("sourceFlag",item.getTrUserForward().getComposeArticle().getSourceFlag());
                ArticleItem articleItem=item.getTrUserForward().getComposeArticle();
                // This sets the forwarding target user on the shared article object itself, not a
                // copy, before it is serialized into the bundle.
                articleItem.setUser(item.getTrUserForward().getToUser());
                bundle.putSerializable("articleItem",articleItem);
                // The join state is only passed for sourceFlag 1, since getBusinessCircle() is
                // only read in that case.
                if (item.getTrUserForward().getComposeArticle().getSourceFlag()==1){
                    bundle.putBoolean("isJoin",item.getTrUserForward().getComposeArticle().getBusinessCircle().isJoinFlag());
                }
                ArticleDetailSqActivity.launch((Activity) context,bundle);
            });
            holder.llArticleForwardDynamic.setVisibility(View.VISIBLE);
        }
        else {
            // A deleted article hides the card and shows the deleted notice, so no stale click
            // target remains.
            holder.llArticleForwardDynamic.setVisibility(View.GONE);
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
        }

    }

}
