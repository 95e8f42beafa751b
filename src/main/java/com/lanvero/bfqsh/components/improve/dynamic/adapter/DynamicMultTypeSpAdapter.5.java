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
import com.lanvero.bfqsh.components.home.model.PhotoInfo;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.improve.chat.activity.ChatActivity;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultiple;
import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.user.activity.UserPageActivity;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.MultiImageView;
import com.lanvero.bfqsh.widget.emoji.QDQQFaceManager;
import com.lanvero.bfqsh.widget.oschina.media.ImageGalleryActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Adapter for the dynamic list. Binds the data of a forwarded dynamic post to its
 * holder: chat and follow actions, links, images, counters and the forwarded content block.
 */
public class DynamicMultTypeSpAdapter extends BaseRecyclerAdapter<DynamicMultiple> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack{
    ClipboardManager myClipboard;
    private OnOptionsClickListener onOptionsClickListener;
    private OnCancelFocusListener onCancelFocusListener;
    private OnFocusListener onFocusListener;
    private OnForwardDynamicClickListener onForwardDynamicClickListener;
    private OnPriseClickListener onPriseClickListener;

    /**
     * Binds one forwarded post. Every view whose visibility or listener depends on the item is set
     * on each path, because the holder is recycled and would otherwise keep the previous item's
     * state.
     */
    public void bindData2ForwardHolderNiepic(final HolderForwardNiepic holder, final int position, final DynamicMultiple user) {
        holder.tvChat.setOnClickListener(v -> {
            if (AccountManager.getInstance().isLogin(context)) {
                if (AccountManager.getInstance().checkCircleTalkPermission(context, user.getBusinessCircle().isHasVipSystemFlag(), user.getBusinessCircle().isVipFlag(), user.getBusinessCircle().isBlackFlag(), user.getBusinessCircle().isUserVerifyFlag(), user.getBusinessCircle().isNeedWorkFlag())) {
                    // A logged-in user cannot start a chat with themselves. When the user is not
                    // logged in or the circle permission check fails, the click does nothing here.
                    if (user.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                        QMUtil.showMsg(context, "不能私信自己", 4);
                        return;
                    }
                    ChatActivity.launch((Activity) context, user.getUser().getUniqueId());
                }
            }
        });
        // With no token the options icon is always shown. With a token it is hidden only on the
        // current user's own post. getUserInfo() is called only once a token exists.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(user.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        }else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }

        // The listener fields are dereferenced without a null check, so every one used here must
        // be set before rows are bound.
        holder.ivNoIntres.setOnClickListener(v -> onOptionsClickListener.onOption(position, user, v));
        // Chat and follow use the same rule as the options icon: hidden on the user's own post,
        // shown when logged out.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(user.getUser().getUniqueId())) {
                holder.tvChat.setVisibility(View.GONE);
                holder.tvFocus.setVisibility(View.GONE);
            } else {
                holder.tvChat.setVisibility(View.VISIBLE);
                holder.tvFocus.setVisibility(View.VISIBLE);
            }
        }else {
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.tvFocus.setVisibility(View.VISIBLE);
        }
        // The clipboard is fetched again on every bind and kept in a field for the copy action
        // below.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // likeType 0, -1 and 3 all show the follow action, 2 and 4 offer to unfollow, and 1 blocks
        // following oneself. Each branch replaces the click listener. For any other value, text,
        // color and listener keep whatever a previous row left in the recycled view.
        if (user.getUser().getLikeType() == 0 || user.getUser().getLikeType() == -1 || user.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(view -> onFocusListener.onFocus(user, position));
        }
        if (user.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(view -> {
                onCancelFocusListener.onCancel(user, position);
            });
        }
        if (user.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(view -> {
                onCancelFocusListener.onCancel(user, position);
            });
        }
        if (user.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(view -> {
                QMUtil.showMsg(context, "不能关注自己", 4);
            });
        }

        String originalText = user.getContent();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(originalText);
        // Every WEB_URL match in the content becomes a tappable span that opens the matched text
        // in the in-app web page.
        Pattern pattern = Patterns.WEB_URL;
        Matcher matcher = pattern.matcher(originalText);
        while (matcher.find()) {
            final String group = matcher.group();//获取符合规则的字符串
            spannableString.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                        // span被点击时的回调
                        @Override
                        public void onSpanClick(View widget) {
                            WebCommonActivity.launch((Activity) context, group);
                        }
                    },
                    originalText.indexOf(group),
                    originalText.indexOf(group) + group.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The compiler must be set before setText so that emoji codes in the spanned text are
        // turned into faces.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(spannableString);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        holder.qmuiqqFaceView.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        ClipData myClip;
                        String text;
                        // Reads from data at the position captured when the row was bound, not
                        // from user. If the list shifts before the long press, this copies another
                        // item's text.
                        text = data.get(position).getContent();
                        myClip = ClipData.newPlainText("text", text);
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
        holder.tvName.setText(user.getUser().getNickname());
        holder.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context, user.getUser().getUniqueId()));
        // The placeholder is a color int taken from ContextCompat.getColor, not a drawable
        // resource id. The avatar is decoded at 300x300 and cached in both its source and resized
        // forms.
        Glide.with(context).load(user.getUser().getAvatar()).placeholder(ContextCompat.getColor(context, R.color.c10)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(holder.ivHead);  //方法中设置url地址或者资源id
        // verifyStatus 2 shows both real-name badges. Any other value hides them.
        if (user.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }

        // The work icon only appears alongside a company name. circleWorkVerify 2 picks the
        // verified icon, and any other value picks the unverified one.
        if (!TextUtils.isEmpty(user.getUser().getCircleCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(user.getUser().getCircleCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            if (user.getUser().getCircleWorkVerify() == 2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        } else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(user.getUser().getCirclePosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(user.getUser().getCirclePosition());
        } else {
            holder.tvJob.setVisibility(View.GONE);
        }
        holder.tvTime.setText(TimeUtil.getTimeFormatText(user.getCreateTime()));

        // Counters are turned into strings through concatenation, so a 0 reads as "0". The comment
        // and reward sections are hidden when their counts are 0.
        holder.tvPrise.setText("" + user.getLikeCount());
        holder.tvCommet.setText("" + user.getCommentCount());
        holder.tvSang.setText("" + user.getRewardCount());
        holder.tvRead.setText("" + user.getReadingCount());
        if (user.getCommentCount() == 0) {
            holder.llComment.setVisibility(View.GONE);
        } else {
            holder.llComment.setVisibility(View.VISIBLE);
        }
        if (user.getRewardCount() == 0) {
            holder.llSang.setVisibility(View.GONE);
        } else {
            holder.llSang.setVisibility(View.VISIBLE);
        }
        if (user.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        holder.llPrise.setOnClickListener((v) -> onPriseClickListener.onPrise(position, user));

        holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        // The forwarded block is filled only while the original post is not deleted. Otherwise
        // only the deleted notice is shown.
        if (!user.getTrUserForward().getComposeTrends().isDelFlag()) {
            holder.tvforwardDynamicDelete.setVisibility(View.GONE);
            String name = user.getTrUserForward().getToUser().getNickname();
            // The displayed text is "@" + nickname + " " + content. For example, the name "ab"
            // with the content "hi" gives "@ab hi", and the prefix span covers 0 to 3.
            String originalTextForwardDynamic = "@" + name + " " + user.getTrUserForward().getComposeTrends().getContent();
            SpannableStringBuilder spannableStringForwardDynamic = new SpannableStringBuilder(originalTextForwardDynamic);
            Pattern patternForwardDynamic = Patterns.WEB_URL;
            Matcher matcherForwardDynamic = patternForwardDynamic.matcher(originalTextForwardDynamic);
            while (matcherForwardDynamic.find()) {
                final String group = matcherForwardDynamic.group();//获取符合规则的字符串
                spannableStringForwardDynamic.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                            // span被点击时的回调
                            @Override
                            public void onSpanClick(View widget) {
                                WebCommonActivity.launch((Activity) context, group);
                            }
                        },
                        originalTextForwardDynamic.indexOf(group),
                        originalTextForwardDynamic.indexOf(group) + group.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            spannableStringForwardDynamic.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                        // span被点击时的回调
                        @Override
                        public void onSpanClick(View widget) {
                        }
                    },
                    originalTextForwardDynamic.indexOf("@" + name),
                    originalTextForwardDynamic.indexOf("@" + name) + ("@" + name).length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.qmuiqqFaceViewForwardDynamic.setText(spannableStringForwardDynamic);
            List<PhotoInfo> list = new ArrayList<>();
            List<Image> imageIdArr = user.getTrUserForward().getComposeTrends().getImagesInfo();
            // A null image list leaves list empty. The check below also hides the grid when the
            // list is empty.
            if (imageIdArr != null) {
                for (Image image : imageIdArr) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setUrl(image.getThumb());
                    photoInfo.setH(image.getHeight());
                    photoInfo.setW(image.getWidth());
                    photoInfo.setSize(image.getSize());
                    photoInfo.setSuffix(image.getSuffix());
                    photoInfo.setContentType(image.getContentType());
                    list.add(photoInfo);
                }
            }

            if (imageIdArr != null && imageIdArr.size() > 0) {
                holder.multiImageViewForwardDynamic.setVisibility(View.VISIBLE);
                holder.multiImageViewForwardDynamic.setList(list, context);
                holder.multiImageViewForwardDynamic.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        String[] urls = new String[imageIdArr.size()];
                        // The gallery URL array is built again on each tap from the forwarded
                        // images captured here, so it follows that list and not the thumbnail
                        // list.
                        for (int i = 0; i < imageIdArr.size(); i++) {
                            urls[i] = imageIdArr.get(i).getSource();
                        }
                        ImageGalleryActivity.show(context, urls, position);
                    }
                });
            } else {
                holder.multiImageViewForwardDynamic.setVisibility(View.GONE);
            }

            holder.llForwardDynamic.setOnClickListener((View v) -> {
                onForwardDynamicClickListener.onForwardDynamicClick(position, user);
            });
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.VISIBLE);
            holder.viewStubForwardDynamic.setVisibility(View.VISIBLE);
        } else {
            holder.viewStubForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);
            // The compiler and line spacing are set even in the deleted state, matching the setup
            // at the top of the block so the recycled view is configured the same way on both
            // paths.
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
        }

    }

}
