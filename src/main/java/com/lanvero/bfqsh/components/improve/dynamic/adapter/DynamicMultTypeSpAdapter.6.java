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
    private OnForwardDynamicClickListener onForwardDynamicClickListener;
    private OnOptionsClickListener onOptionsClickListener;
    private OnPriseClickListener onPriseClickListener;

    /**
     * 渲染转发文本类型的item
     */
    public void bindData2ForwardHolderText(HolderForwardText holder, final int position, DynamicMultiple dynamicMultiple) {
        holder.tvChat.setOnClickListener(v -> {
            // Login and the circle's VIP, blacklist, verification and work checks must all pass
            // before a chat opens. The last check stops the viewer from messaging themselves.
            if (AccountManager.getInstance().isLogin(context)) {
                if (AccountManager.getInstance().checkCircleTalkPermission(context, dynamicMultiple.getBusinessCircle().isHasVipSystemFlag(), dynamicMultiple.getBusinessCircle().isVipFlag(), dynamicMultiple.getBusinessCircle().isBlackFlag(), dynamicMultiple.getBusinessCircle().isUserVerifyFlag(), dynamicMultiple.getBusinessCircle().isNeedWorkFlag())) {
                    if (!dynamicMultiple.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                        ChatActivity.launch((Activity) context, dynamicMultiple.getUser().getUniqueId());
                    } else {
                        QMUtil.showMsg(context, "不能私信自己", 4);
                    }
                }
            }
        });
        // With no token, everyone counts as another user and the options icon shows. With a token,
        // getUserInfo() is dereferenced and must not be null. The viewer's own posts hide the
        // icon.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if(AccountManager.getInstance().getUserInfo().getUniqueId().equals(dynamicMultiple.getUser().getUniqueId())){
                holder.ivNoIntres.setVisibility(View.GONE);

            }else{
                holder.ivNoIntres.setVisibility(View.VISIBLE);

            }
        }else{
            holder.ivNoIntres.setVisibility(View.VISIBLE);

        }
        holder.ivNoIntres.setOnClickListener(v -> {
            onOptionsClickListener.onOption(position, dynamicMultiple, v);
        });
        // Same ownership test as above. Chat and follow are hidden only on the viewer's own posts
        // while logged in, and they stay visible when logged out.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if(AccountManager.getInstance().getUserInfo().getUniqueId().equals(dynamicMultiple.getUser().getUniqueId())){
                holder.tvChat.setVisibility(View.GONE);
                holder.tvFocus.setVisibility(View.GONE);

            }else{
                holder.tvChat.setVisibility(View.VISIBLE);
                holder.tvFocus.setVisibility(View.VISIBLE);
            }
        }else{
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.tvFocus.setVisibility(View.VISIBLE);

        }
        // Fetched on every bind and kept in a field because the copy menus below read it when they
        // are clicked.
        myClipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);


        // likeType drives the follow button: 0, -1 and 3 mean not followed and allow following; 2
        // means followed; 4 means mutual follow; 1 means the author is the viewer. Each branch
        // also replaces the click listener. A value outside these six leaves the text, colour and
        // listener from whatever item this recycled holder showed last.
        if (dynamicMultiple.getUser().getLikeType() == 0||dynamicMultiple.getUser().getLikeType() == -1||dynamicMultiple.getUser().getLikeType()==3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));

            holder.tvFocus.setOnClickListener(v -> {
                onFocusListener.onFocus(dynamicMultiple, position);
            });
        }
        if(dynamicMultiple.getUser().getLikeType()==2){
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));

            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(dynamicMultiple,position);
            });

        }
        if(dynamicMultiple.getUser().getLikeType()==4){
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));

            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(dynamicMultiple,position);
            });

        }
        if(dynamicMultiple.getUser().getLikeType()==1){
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));

            // Type 1 keeps the "+ 关注" label but in the disabled colour, and a tap only shows a
            // message.
            holder.tvFocus.setOnClickListener(v -> QMUtil.showMsg(context,"不能关注自己",4));
        }

        String content = dynamicMultiple.getContent();
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {

            String group = matcher.group();

            // 创建链接的 QMUITouchableSpan
            QMUITouchableSpan span = new QMUITouchableSpan(
                    ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location),
                    Color.WHITE,
                    Color.WHITE) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context,group);

                }
            };

            // 设置 QMUITouchableSpan
            ssb.setSpan(span, content.indexOf(group), content.indexOf(group) + group.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // 设置 QMUIQQFaceView
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        // The 2dp line spacing goes through dp2px, so the pixel gap scales with screen density.
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(ssb);
        // 设置截断时显示的后缀
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        // 设置后缀文字的颜色
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));

        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        // The copied text is read from data at click time, at the position
                        // captured during bind. It is the raw content string, without spans.
                        ClipData myClip = ClipData.newPlainText("text", data.get(position).getContent());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
        holder.qmuiqqFaceView.setOnClickListener(v -> {
            // Delegates to the adapter's item listener, which must be set before any tap or this
            // throws.
            onItemClickListener.onItemClick(position, holder.getItemId());
        });


        holder.tvName.setText(dynamicMultiple.getUser().getNickname());

        holder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch((Activity) context, dynamicMultiple.getUser().getUniqueId());
        });

        //头像
        Glide.with(context)
                .load(dynamicMultiple.getUser().getAvatar())
                .placeholder(ContextCompat.getColor(context,R.color.c10))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(holder.ivHead);
        //实名认证
        if (dynamicMultiple.getUser().getVerifyStatus() == 2) {//2-审核通过
            holder.ivReal.setVisibility(View.VISIBLE);//表示实名认证
        } else {
            holder.ivReal.setVisibility(View.GONE);//表示未实名认证
        }
        // The second real-name badge always mirrors the first, so both are visible or gone
        // together.
        holder.ivReal1.setVisibility(holder.ivReal.getVisibility());

        //判断公司和职务是否认证
        if (!TextUtils.isEmpty(dynamicMultiple.getUser().getCircleCompany())) {//circleCompany  没有代表没有填写 有代表有填写值
            holder.tvCompany.setVisibility(View.VISIBLE);//表示填写公司
            holder.tvCompany.setText(dynamicMultiple.getUser().getCircleCompany());

            holder.ivWork.setVisibility(View.VISIBLE);//表示填写职务
            if (dynamicMultiple.getUser().getCircleWorkVerify() == 2) {//2-审核通过
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);//表示职务通过认证
            } else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);//表示职务未通过认证
            }

        } else {
            holder.ivWork.setVisibility(View.GONE);//表示未填写职务
            holder.tvCompany.setVisibility(View.GONE);//表示未填写公司
        }

        if (!TextUtils.isEmpty(dynamicMultiple.getUser().getCirclePosition())) {//circlePosition  没有代表没有填写 有代表有填写值
            holder.tvJob.setVisibility(View.VISIBLE);//表示填写职位
            holder.tvJob.setText(dynamicMultiple.getUser().getCirclePosition());
        } else {
            holder.tvJob.setVisibility(View.GONE);//表示未填写职位
        }

        //时间与统计
        holder.tvTime.setText(TimeUtil.getTimeFormatText(dynamicMultiple.getCreateTime()));
        // String concatenation turns the int counts into text; zero displays as "0".
        holder.tvPrise.setText("" + dynamicMultiple.getLikeCount());
        holder.tvCommet.setText("" + dynamicMultiple.getCommentCount());
        holder.tvSang.setText("" + dynamicMultiple.getRewardCount());
        holder.tvRead.setText(""+ dynamicMultiple.getReadingCount());


        // A zero count hides the whole comment block, and the reward block below follows the same
        // rule. The like block always stays visible.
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

        //点赞状态

        if (dynamicMultiple.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }


        // onPriseClickListener must be set before a tap or this throws. The same holds for the
        // follow, cancel, option and forward listeners used in this adapter.
        holder.llPrise.setOnClickListener(v -> {
            onPriseClickListener.onPrise(position, dynamicMultiple);
        });



        // delFlag true means the forwarded post was removed, so the quoted text is hidden and the
        // delete notice is shown instead. In that branch the compiler and line spacing are still
        // set on the hidden view.
        if(!dynamicMultiple.getTrUserForward().getComposeTrends().isDelFlag()){
            String nickName = dynamicMultiple.getTrUserForward().getToUser().getNickname();
            // The quoted text always starts with "@", the nickname and one space. For nickname
            // "Li" and content "hi", the text is "@Li hi" and the nickname highlight covers
            // offsets 0 to 3.
            String text = "@"+nickName+" "+dynamicMultiple.getTrUserForward().getComposeTrends().getContent();

            SpannableStringBuilder span = new SpannableStringBuilder(text);
            Matcher m = Patterns.WEB_URL.matcher(text);
            while (m.find()) {

                String group = m.group();

                // 创建链接的 QMUITouchableSpan
                QMUITouchableSpan span1 = new QMUITouchableSpan(
                        ContextCompat.getColor(context, R.color.color_location),
                        ContextCompat.getColor(context, R.color.color_location),
                        Color.WHITE,
                        Color.WHITE) {
                    @Override
                    public void onSpanClick(View widget) {
                        WebCommonActivity.launch((Activity) context,group);

                    }
                };

                // 设置 QMUITouchableSpan
                span.setSpan(span1, text.indexOf(group), text.indexOf(group) + group.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
                // 被转发者昵称高亮
                QMUITouchableSpan span2 = new QMUITouchableSpan(
                        ContextCompat.getColor(context, R.color.color_location),
                        ContextCompat.getColor(context, R.color.color_location),
                        Color.WHITE,
                        Color.WHITE) {
                    @Override
                    public void onSpanClick(View widget) {

                    }
                };
                // The "@nickname" prefix sits at offset 0, so indexOf here always returns 0. The
                // click handler is empty: this span only colours the name and reacts to touch, and
                // does not navigate.
                span.setSpan(span2, text.indexOf("@"+nickName), text.indexOf("@"+nickName) + ("@"+nickName).length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // 设置 QMUIQQFaceView
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.qmuiqqFaceViewForwardDynamic.setText(span);
            holder.qmuiqqFaceViewForwardDynamic.setOnLongClickListener(v -> {
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("复制", (dialog, index) -> {
                            dialog.dismiss();
                            // The copy here takes the built quoted text, so it includes the
                            // "@nickname " prefix.
                            ClipData myClip = ClipData.newPlainText("text", span.toString());
                            myClipboard.setPrimaryClip(myClip);
                            Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                        })
                        .show();
                return true;
            });
            // The click area is the whole forward block, and it is reported together with the
            // parent item.
            holder.llForwardDynamic.setOnClickListener(v->{
                onForwardDynamicClickListener.onForwardDynamicClick(position,dynamicMultiple);
            });
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.VISIBLE);
        }else{
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);

        }




    }






    /**
     * 渲染文章类型的item
     */
public void bindData2ArticleHolder(DynamicMultTypeSpAdapter.HolderArticle bindViewHolder, int position, DynamicMultiple dynamicMultiple) {
    bindViewHolder.tvChat.setOnClickListener(v -> {
        if (AccountManager.getInstance().isLogin(context)) {
            if (AccountManager.getInstance().checkCircleTalkPermission(context, dynamicMultiple.getBusinessCircle().isHasVipSystemFlag(), dynamicMultiple.getBusinessCircle().isVipFlag(), dynamicMultiple.getBusinessCircle().isBlackFlag(), dynamicMultiple.getBusinessCircle().isUserVerifyFlag(), dynamicMultiple.getBusinessCircle().isNeedWorkFlag())) {
                if (!dynamicMultiple.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    ChatActivity.launch((Activity) context, dynamicMultiple.getUser().getUniqueId());
                } else {
                    QMUtil.showMsg(context, "不能私信自己", 4);
                }
            }
        }
    });
    if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
        if(AccountManager.getInstance().getUserInfo().getUniqueId().equals(dynamicMultiple.getUser().getUniqueId())){
            bindViewHolder.ivNoIntres.setVisibility(View.GONE);

        }else{
            bindViewHolder.ivNoIntres.setVisibility(View.VISIBLE);

        }
    }else{
        bindViewHolder.ivNoIntres.setVisibility(View.VISIBLE);

    }
    bindViewHolder.ivNoIntres.setOnClickListener(v -> {
        onOptionsClickListener.onOption(position, dynamicMultiple, v);

    });
    if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
        if(AccountManager.getInstance().getUserInfo().getUniqueId().equals(dynamicMultiple.getUser().getUniqueId())){
            bindViewHolder.tvChat.setVisibility(View.GONE);
            bindViewHolder.tvFocus.setVisibility(View.GONE);

        }else{
            bindViewHolder.tvChat.setVisibility(View.VISIBLE);
            bindViewHolder.tvFocus.setVisibility(View.VISIBLE);
        }
    }else{
        bindViewHolder.tvChat.setVisibility(View.VISIBLE);
        bindViewHolder.tvFocus.setVisibility(View.VISIBLE);

    }
    myClipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);


    // Same likeType mapping as in the forwarded text binder: 0, -1 and 3 allow following; 2 and 4
    // allow cancelling; 1 is the author.
    if(dynamicMultiple.getUser().getLikeType()==0||dynamicMultiple.getUser().getLikeType()==-1||dynamicMultiple.getUser().getLikeType()==3){
        bindViewHolder.tvFocus.setText("+ 关注");
        bindViewHolder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
        bindViewHolder.tvFocus.setOnClickListener(v -> {
            onFocusListener.onFocus(dynamicMultiple, position);
        });
    }
    if(dynamicMultiple.getUser().getLikeType()==2){
        bindViewHolder.tvFocus.setText("已关注");
        bindViewHolder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));

        bindViewHolder.tvFocus.setOnClickListener(v -> {
            onCancelFocusListener.onCancel(dynamicMultiple,position);
        });

    }
    if(dynamicMultiple.getUser().getLikeType()==4){
        bindViewHolder.tvFocus.setText("互相关注");
        bindViewHolder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));

        bindViewHolder.tvFocus.setOnClickListener(v -> {
            onCancelFocusListener.onCancel(dynamicMultiple,position);
        });

    }
    if(dynamicMultiple.getUser().getLikeType()==1){
        bindViewHolder.tvFocus.setText("+ 关注");
        bindViewHolder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));

        bindViewHolder.tvFocus.setOnClickListener(v -> QMUtil.showMsg(context,"不能关注自己",4));
    }

    String content = dynamicMultiple.getContent();
    SpannableStringBuilder ssb = new SpannableStringBuilder(content);
    Matcher matcher = Patterns.WEB_URL.matcher(content);
    while (matcher.find()) {

        String group = matcher.group();

        // 创建链接的 QMUITouchableSpan
        QMUITouchableSpan span = new QMUITouchableSpan(
                ContextCompat.getColor(context, R.color.color_location),
                ContextCompat.getColor(context, R.color.color_location),
                Color.WHITE,
                Color.WHITE) {
            @Override
            public void onSpanClick(View widget) {
                WebCommonActivity.launch((Activity) context,group);

            }
        };

        // 设置 QMUITouchableSpan
        ssb.setSpan(span, content.indexOf(group), content.indexOf(group) + group.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    // 设置 QMUIQQFaceView
    bindViewHolder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
    bindViewHolder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
    bindViewHolder.qmuiqqFaceView.setText(ssb);
    // 设置截断时显示的后缀
    bindViewHolder.qmuiqqFaceView.setMoreActionText(" 查看全文");
    // 设置后缀文字的颜色
    bindViewHolder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));

    bindViewHolder.qmuiqqFaceView.setOnLongClickListener(v -> {
        new QMUIDialog.MenuDialogBuilder(context)
                .addItem("复制", (dialog, index) -> {
                    dialog.dismiss();
                    ClipData myClip = ClipData.newPlainText("text", data.get(position).getContent());
                    myClipboard.setPrimaryClip(myClip);
                    Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                })
                .show();
        return true;
    });
    bindViewHolder.qmuiqqFaceView.setOnClickListener(v -> {
        onItemClickListener.onItemClick(position, bindViewHolder.getItemId());
    });
    bindViewHolder.ivHead.setOnClickListener(v->{
        UserPageActivity.launch((Activity) context, dynamicMultiple.getUser().getUniqueId());
    });

    bindViewHolder.tvName.setText(dynamicMultiple.getUser().getNickname());
    //头像
    Glide.with(context)
            .load(dynamicMultiple.getUser().getAvatar())
            .placeholder(ContextCompat.getColor(context,R.color.c10))
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .override(300, 300)
            .into(bindViewHolder.ivHead);
    //实名认证
    if (dynamicMultiple.getUser().getVerifyStatus() == 2) {//2-审核通过
        bindViewHolder.ivReal.setVisibility(View.VISIBLE);//表示实名认证
    } else {
        bindViewHolder.ivReal.setVisibility(View.GONE);//表示未实名认证
    }

    bindViewHolder.ivReal1.setVisibility(bindViewHolder.ivReal.getVisibility());

    //判断公司和职务是否认证
    if (!TextUtils.isEmpty(dynamicMultiple.getUser().getCircleCompany())) {//circleCompany  没有代表没有填写 有代表有填写值
        bindViewHolder.tvCompany.setVisibility(View.VISIBLE);//表示填写公司
        bindViewHolder.tvCompany.setText(dynamicMultiple.getUser().getCircleCompany());

        bindViewHolder.ivWork.setVisibility(View.VISIBLE);//表示填写职务
        if (dynamicMultiple.getUser().getCircleWorkVerify() == 2) {//2-审核通过
            bindViewHolder.ivWork.setImageResource(R.mipmap.icon_zhiwu);//表示职务通过认证
        } else {
            bindViewHolder.ivWork.setImageResource(R.mipmap.icon_wzwrz);//表示职务未通过认证
        }

    } else {
        bindViewHolder.ivWork.setVisibility(View.GONE);//表示未填写职务
        bindViewHolder.tvCompany.setVisibility(View.GONE);//表示未填写公司
    }

    if (!TextUtils.isEmpty(dynamicMultiple.getUser().getCirclePosition())) {//circlePosition  没有代表没有填写 有代表有填写值
        bindViewHolder.tvJob.setVisibility(View.VISIBLE);//表示填写职位
        bindViewHolder.tvJob.setText(dynamicMultiple.getUser().getCirclePosition());
    } else {
        bindViewHolder.tvJob.setVisibility(View.GONE);//表示未填写职位
    }

    //时间与统计
    bindViewHolder.tvTime.setText(TimeUtil.getTimeFormatText(dynamicMultiple.getCreateTime()));
    bindViewHolder.tvPrise.setText("" + dynamicMultiple.getLikeCount());
    bindViewHolder.tvCommet.setText("" + dynamicMultiple.getCommentCount());
    bindViewHolder.tvSang.setText("" + dynamicMultiple.getRewardCount());
    bindViewHolder.tvRead.setText(""+ dynamicMultiple.getReadingCount());
    if(dynamicMultiple.getCommentCount()==0){
        bindViewHolder. llComment.setVisibility(View.GONE);
    }else{
        bindViewHolder. llComment.setVisibility(View.VISIBLE);
    }
    if(dynamicMultiple.getRewardCount()==0){
        bindViewHolder.llSang.setVisibility(View.GONE);
    }else{
        bindViewHolder. llSang.setVisibility(View.VISIBLE);
    }
    if (dynamicMultiple.isZanFlag()) {
        bindViewHolder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
    } else {
        bindViewHolder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
    }

    bindViewHolder.llPrise.setOnClickListener(v -> {
        onPriseClickListener.onPrise(position, dynamicMultiple);
    });
    bindViewHolder.tvArticleTitle.setText(dynamicMultiple.getLanveroArticle().getTitle());

    // An empty or null image list, and a list of size 0, both fall back to the placeholder
    // thumbnail. Only the first image is loaded, at 300 by 300.
    if(!ObjectUtil.isEmpty(dynamicMultiple.getLanveroArticle().getImageArr())){
        if(dynamicMultiple.getLanveroArticle().getImageArr().size()>0){
            bindViewHolder.ivArticlePhoto.setVisibility(View.VISIBLE);
            bindViewHolder.ivArticleThumb.setVisibility(View.GONE);

            //文章配图
            Glide.with(context)
                    .load(dynamicMultiple.getLanveroArticle().getImageArr().get(0))
                    .placeholder(ContextCompat.getColor(context,R.color.c10))
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(300, 300)
                    .into(bindViewHolder.ivArticlePhoto);
        }else{
            bindViewHolder.ivArticlePhoto.setVisibility(View.GONE);
            bindViewHolder.ivArticleThumb.setVisibility(View.VISIBLE);
        }

    }else{
        bindViewHolder.ivArticlePhoto.setVisibility(View.GONE);
        bindViewHolder.ivArticleThumb.setVisibility(View.VISIBLE);
    }
    bindViewHolder.llArticle.setOnClickListener(v -> {
        //文章详情
        Bundle bundle = new Bundle();
        // The detail screen receives the id, sourceFlag and the article itself, with the post's
        // user and circle set onto the article object before it is serialized.
        bundle.putString("ID",dynamicMultiple.getLanveroArticle().getId());
        bundle.putInt("sourceFlag",dynamicMultiple.getLanveroArticle().getSourceFlag());
        ArticleItem articleItem = dynamicMultiple.getLanveroArticle();
        articleItem.setUser(dynamicMultiple.getUser());
        articleItem.setBusinessCircle(dynamicMultiple.getBusinessCircle());
        bundle.putSerializable("articleItem", articleItem);
        // isJoin is added only when sourceFlag is 1. For any other source the bundle carries no
        // isJoin key.
        if(dynamicMultiple.getLanveroArticle().getSourceFlag()==1){
            bundle.putBoolean("isJoin",dynamicMultiple.getBusinessCircle().isJoinFlag());
        }

        ArticleDetailSqActivity.launch((Activity) context,bundle);
    });

}


}
