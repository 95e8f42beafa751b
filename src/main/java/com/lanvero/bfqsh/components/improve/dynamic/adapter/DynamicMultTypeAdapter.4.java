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
import androidx.recyclerview.widget.RecyclerView;
import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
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

/**
 * Adapter for the dynamic feed. Each bind method fills one holder type from a DynamicMultiple. The
 * listener fields must be set before binding, because the click lambdas call them without a null
 * check.
 */
public class DynamicMultTypeAdapter extends RecyclerAdapter<DynamicMultiple, RecyclerView.ViewHolder> {
    private OnOptionsClickListener onOptionsClickListener;
    private boolean isShowOption = true;
    private OnPriseClickListener onPriseClickListener;
    private DynamicMultTypeSpAdapter.OnFocusListener onFocusListener;
    private DynamicMultTypeSpAdapter.OnCancelFocusListener onCancelFocusListener;
    private OnForwardDynamicClickListener onForwardDynamicClickListener;
    ClipboardManager myClipboard;

    /**
     * Binds a forwarded-video item: the author header, the post text, counters, and the forwarded
     * post (its text and video thumbnail), or a deleted notice when the forwarded post is flagged
     * as deleted.
     */
    public void bindData2ForwardHolderVideo(HolderForwardVideo holder, final int position, DynamicMultiple dynamicEntity) {
        //聊天
        holder.tvChat.setOnClickListener(v -> {
            // The login check comes first. The permission check reads getUserInfo(), which needs a
            // logged-in user.
            if (!AccountManager.getInstance().isLogin(context)) {
                return;
            }
            //动态圈子权限
            if (AccountManager.getInstance().checkCircleTalkPermission(context,
                    dynamicEntity.getBusinessCircle().isHasVipSystemFlag(),
                    dynamicEntity.getBusinessCircle().isVipFlag(),
                    dynamicEntity.getBusinessCircle().isBlackFlag(),
                    dynamicEntity.getBusinessCircle().isUserVerifyFlag(),
                    dynamicEntity.getBusinessCircle().isNeedWorkFlag())) {
                // This compares uniqueId so a user cannot open a chat with themselves.
                if (dynamicEntity.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", 4);
                } else {
                    //进入聊天
                    ChatActivity.launch((Activity) context, dynamicEntity.getUser().getUniqueId());
                }
            }
        });

        //动态转发更多
        if (isShowOption) {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        } else {
            holder.ivNoIntres.setVisibility(View.GONE);
        }
        //已登录且是自己的动态时，不显示
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(dynamicEntity.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
        holder.ivNoIntres.setOnClickListener(v -> onOptionsClickListener.onOption(position, dynamicEntity, v));

        //已登录且是自己的动态时，不显示
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(dynamicEntity.getUser().getUniqueId())) {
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

        //复制内容
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);


        //关注按钮的点击监听器
        if (dynamicEntity.getUser().getLikeType() == 0 || dynamicEntity.getUser().getLikeType() == -1 || dynamicEntity.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(view -> onFocusListener.onFocus(dynamicEntity, position));

        }
        //取消关注的点击监听器
        if (dynamicEntity.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(view -> onCancelFocusListener.onCancel(dynamicEntity, position));
        }
        //取消关注的点击监听器
        if (dynamicEntity.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(view -> onCancelFocusListener.onCancel(dynamicEntity, position));
        }
        if (dynamicEntity.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(view -> QMUtil.showMsg(context, "不能关注自己", 4));
        }

        String dyDragStr = dynamicEntity.getContent();
        // Spans are set on a builder over the same string the matcher scans, so matcher.start()
        // and matcher.end() map directly onto it.
        SpannableStringBuilder ssbDyContent = new SpannableStringBuilder(dyDragStr);
        Matcher matcher = Patterns.WEB_URL.matcher(dyDragStr);
        while (matcher.find()) {
            // The matched text is copied into a local per match, so each span opens its own URL,
            // not the last one found.
            String group = matcher.group();
            ssbDyContent.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                            ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                        @Override
                        public void onSpanClick(View widget) {
                            WebCommonActivity.launch((Activity) context, group);
                        }
                    },
                    matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }


        //1.动态内容
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(ssbDyContent);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));

        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        // This copies data.get(position), using the position from bind time, not
                        // the captured dynamicEntity.
                        ClipData clip = ClipData.newPlainText("text", data.get(position).getContent());
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });


        // The last two arguments, 0 and holder, are passed through to the item click handler,
        // which tells this click apart from other ones.
        holder.qmuiqqFaceView.setOnClickListener(v -> getRecItemClick().onItemClick(position, dynamicEntity, 0, holder));

        //2.动态用户名
        holder.tvName.setText(dynamicEntity.getUser().getNickname());

        //3.用户头像
        holder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch((Activity) context, dynamicEntity.getUser().getUniqueId());
        });
        Glide.with(context).load(dynamicEntity.getUser().getAvatar()).placeholder(ContextCompat.getColor(context, R.color.c10))
                .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(holder.ivHead);
        //用户实名状态
        if (dynamicEntity.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }

        //4.用户公司
        if (!TextUtils.isEmpty(dynamicEntity.getUser().getCircleCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(dynamicEntity.getUser().getCircleCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            // A circleWorkVerify of 2 selects the verified job icon, and any other value shows the
            // unverified one.
            if (dynamicEntity.getUser().getCircleWorkVerify() == 2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        } else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }

        //5.用户职业
        if (!TextUtils.isEmpty(dynamicEntity.getUser().getCirclePosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(dynamicEntity.getUser().getCirclePosition());
        } else {
            holder.tvJob.setVisibility(View.GONE);
        }

        //6.动态时间
        holder.tvTime.setText(TimeUtil.getTimeFormatText(dynamicEntity.getCreateTime()));

        //7.动态点赞数
        holder.tvPrise.setText("" + dynamicEntity.getLikeCount());

        //8.动态打赏数
        holder.tvSang.setText("" + dynamicEntity.getRewardCount());
        //9.动态阅读数
        holder.tvRead.setText("" + dynamicEntity.getReadingCount());

        // The comment row is hidden when there are no comments, and the reward row likewise below.
        // Both rows are reset in each branch, so recycled views stay correct.
        if (dynamicEntity.getCommentCount() == 0) {
            holder.llComment.setVisibility(View.GONE);
        } else {
            holder.llComment.setVisibility(View.VISIBLE);
        }

        if (dynamicEntity.getRewardCount() == 0) {
            holder.llSang.setVisibility(View.GONE);
        } else {
            holder.llSang.setVisibility(View.VISIBLE);
        }
        //10.动态评论数
        holder.tvCommet.setText("" + dynamicEntity.getCommentCount());

        //更改圖標
        if (dynamicEntity.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }

        holder.llPrise.setOnClickListener(v -> {
            onPriseClickListener.onPrise(position, dynamicEntity);
        });
        //转发

        if (!dynamicEntity.getTrUserForward().getComposeTrends().isDelFlag()) {
            //转发内容
            holder.tvforwardDynamicDelete.setVisibility(View.GONE);
            String highName = dynamicEntity.getTrUserForward().getToUser().getNickname();
            // URL offsets below are found on this combined string, so they already include the
            // "@name " prefix. Matching only the forwarded content would shift every span.
            String dyForwardDragStr = "@" + highName + " " + dynamicEntity.getTrUserForward().getComposeTrends().getContent();
            SpannableStringBuilder fvssbDyContent = new SpannableStringBuilder(dyForwardDragStr);
            Matcher fvmatcher = Patterns.WEB_URL.matcher(dyForwardDragStr);
            while (fvmatcher.find()) {
                String group = fvmatcher.group();
                fvssbDyContent.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                                ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                            @Override
                            public void onSpanClick(View widget) {
                                WebCommonActivity.launch((Activity) context, group);
                            }
                        },
                        fvmatcher.start(), fvmatcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            //@后面的转发用户名称高亮
            fvssbDyContent.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                            ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                        @Override
                        public void onSpanClick(View widget) {

                        }
                    },
                    dyForwardDragStr.indexOf("@" + highName), dyForwardDragStr.indexOf("@" + highName) + ("@" + highName).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.qmuiqqFaceViewForwardDynamic.setText(fvssbDyContent);


            //视频
            if (!ObjectUtil.isEmpty(dynamicEntity.getTrUserForward().getComposeTrends().getVideoInfo())) {
                Glide.with(context).load(dynamicEntity.getTrUserForward().getComposeTrends().getVideoInfo().getImageUrl())
                        .placeholder(ContextCompat.getColor(context, R.color.c10)).dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300)
                        .into(holder.ivVideoThumbForwardDynamic);
                // This copies the entity into a final local so the anonymous listener can capture
                // it.
                final DynamicMultiple finalDynamicEntity = dynamicEntity;
                holder.rlVideoForwardDynamic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoPreviewActivity.launch((Activity) context, finalDynamicEntity.getTrUserForward().getComposeTrends().getVideoInfo().getVideoUrl());
                    }
                });
            } else {
                holder.rlVideoForwardDynamic.setVisibility(View.GONE);
            }
            // A tap on the forwarded block goes to the forward listener with the bind-time
            // position.
            holder.llForwardDynamic.setOnClickListener(v -> onForwardDynamicClickListener.onForwardDynamicClick(position, dynamicEntity));

            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.VISIBLE);
            holder.rlVideoForwardDynamic.setVisibility(View.VISIBLE);
        } else {
            holder.rlVideoForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);
            // The compiler and line spacing are still set on the hidden view, so it is configured
            // if a later bind shows it again.
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);

        }
    }
}
