package com.lanvero.bfqsh.components.improve.dynamic.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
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
 * @name：帖子条目
 */

public class DynamicMultTypeAdapter extends RecyclerAdapter<DynamicMultiple, RecyclerView.ViewHolder> {

    private DynamicMultTypeSpAdapter.OnFocusListener onFocusListener;
    private DynamicMultTypeSpAdapter.OnCancelFocusListener onCancelFocusListener;
    private OnPriseClickListener onPriseClickListener;
    private OnOptionsClickListener onOptionsClickListener;
    private OnForwardDynamicClickListener onForwardDynamicClickListener;
    private boolean isShowOption = true;
    ClipboardManager myClipboard;

    public void bindData2ForwardHolderNiepic(HolderForwardNiepic holder, int position, DynamicMultiple data) {

        holder.tvChat.setOnClickListener(v -> {

            if (!AccountManager.getInstance().isLogin(context)) return;

            // Messaging requires a login and then the circle's talk permission, checked from the
            // five business circle flags. Either check returning false ends the click with no
            // message sent.
            if (!AccountManager.getInstance().checkCircleTalkPermission(context, data.getBusinessCircle().isHasVipSystemFlag(), data.getBusinessCircle().isVipFlag(), data.getBusinessCircle().isBlackFlag(), data.getBusinessCircle().isUserVerifyFlag(), data.getBusinessCircle().isNeedWorkFlag())) {
                return;
            }

            // Messaging yourself is refused. This compares the post author's uniqueId with the
            // current user's, so both must be non-null at this point.
            if (data.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                QMUtil.showMsg(context, "不能私信自己", 4);
                return;
            }
            ChatActivity.launch((Activity) context, data.getUser().getUniqueId());
        });

        if (isShowOption) {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        } else {
            holder.ivNoIntres.setVisibility(View.GONE);
        }

        // Visibility of the option icon is decided twice. The isShowOption result above is always
        // overwritten here: the icon is hidden only for the logged-in user's own post and shown in
        // every other case.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {

            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(data.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);// 自己
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
        holder.ivNoIntres.setOnClickListener(v -> onOptionsClickListener.onOption(position, data, v));

        // When a token is present, chat and follow are hidden only on the user's own post. Without
        // a token both are shown, and the chat click then stops at the login check.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {

            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(data.getUser().getUniqueId())) {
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
        // The clipboard service is fetched again on every bind and stored in a field. The
        // long-press copy action below uses this field.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // likeType decides the follow button. 0, -1 and 3 show "+ 关注" and follow. 2 and 4 show a
        // disabled color and cancel the follow. 1 shows disabled "+ 关注" and only displays a
        // message. Any other value leaves the text and listener from a recycled view.
        if (data.getUser().getLikeType() == 0 || data.getUser().getLikeType() == -1 || data.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(v -> onFocusListener.onFocus(data, position));
        }

        if (data.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(data, position));
        }

        if (data.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(data, position));
        }

        if (data.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> QMUtil.showMsg(context, "不能关注自己", 4));
        }

        String s = data.getContent();
        SpannableStringBuilder ssbLink = new SpannableStringBuilder(s);

        Pattern pattern = Patterns.WEB_URL;
        Matcher matcher = pattern.matcher(s);

        // Each URL span starts at s.indexOf(group), the first place that text occurs, not
        // matcher.start(). If the same link appears twice, every span lands on the first copy and
        // later copies stay plain.
        while (matcher.find()) {
            String group = matcher.group();
            ssbLink.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), Color.WHITE, Color.WHITE) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, group);
                }
            }, s.indexOf(group), s.indexOf(group) + group.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Posts are displayed through the QQ face compiler so emoji codes render. The line space
        // is 2dp converted to pixels.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(ssbLink);

        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        // The copy action reads this.data.get(position) when the menu item is
                        // tapped, not the data bound here. If the list changes after binding, the
                        // copied text can come from a different item, or the lookup can fail with
                        // an index error.
                        ClipData clip1 = ClipData.newPlainText("text", DynamicMultTypeAdapter.this.data.get(position).getContent());
                        myClipboard.setPrimaryClip(clip1);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
        // A tap on the text reports item click type 0 with the holder. The long press above
        // returns true, so it consumes the event and no click follows it.
        holder.qmuiqqFaceView.setOnClickListener(v -> getRecItemClick().onItemClick(position, data, 0, holder));

        holder.tvName.setText(data.getUser().getNickname());
        holder.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context, data.getUser().getUniqueId()));
        Glide.with(context).load(data.getUser().getAvatar()).placeholder(ContextCompat.getColor(context, R.color.c10)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(holder.ivHead);
        if (data.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getUser().getCircleCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(data.getUser().getCircleCompany());
            holder.ivWork.setVisibility(View.VISIBLE);

            if (data.getUser().getCircleWorkVerify() == 2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        } else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getUser().getCirclePosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(data.getUser().getCirclePosition());
        } else {

            holder.tvJob.setVisibility(View.GONE);
        }
        holder.tvTime.setText(TimeUtil.getTimeFormatText(data.getCreateTime()));

        // Counts are turned into text by concatenating with "". A count of 0 still shows "0" here,
        // even though its row below may be hidden.
        holder.tvPrise.setText(data.getLikeCount() + "");

        holder.tvCommet.setText(data.getCommentCount() + "");
        holder.tvSang.setText(data.getRewardCount() + "");
        holder.tvRead.setText(data.getReadingCount() + "");

        // The comment and reward rows appear only when their count is non-zero. The like row is
        // always shown.
        if (data.getCommentCount() == 0) {
            holder.llComment.setVisibility(View.GONE);
        } else {
            holder.llComment.setVisibility(View.VISIBLE);
        }

        if (data.getRewardCount() == 0) {
            holder.llSang.setVisibility(View.GONE);
        } else {
            holder.llSang.setVisibility(View.VISIBLE);
        }

        if (data.isZanFlag()) {

            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        holder.llPrise.setOnClickListener(v -> {
            onPriseClickListener.onPrise(position, data);
        });

        holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));

        // Forwarded content is drawn only when the original post is not deleted. Otherwise the
        // forward block is hidden and the deleted notice is shown instead.
        if (!data.getTrUserForward().getComposeTrends().isDelFlag()) {

            holder.tvforwardDynamicDelete.setVisibility(View.GONE);
            String userName = data.getTrUserForward().getToUser().getNickname();
            // The forwarded text is "@" + nickname + space + the original content. For nickname
            // "ab" and content "hi", s is "@ab hi". A null nickname gives "@null".
            s = "@" + userName + " " + data.getTrUserForward().getComposeTrends().getContent();

            ssbLink = new SpannableStringBuilder(s);

            pattern = Patterns.WEB_URL;
            matcher = pattern.matcher(s);

            while (matcher.find()) {
                String group = matcher.group();

                ssbLink.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), Color.WHITE, Color.WHITE) {
                    @Override
                    public void onSpanClick(View widget) {

                        WebCommonActivity.launch((Activity) context, group);
                    }
                }, s.indexOf(group), s.indexOf(group) + group.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // highlights the mentioned user; clicking it does nothing
            ssbLink.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), Color.WHITE, Color.WHITE) {
                @Override
                public void onSpanClick(View widget) {
                }
            }, s.indexOf("@" + userName), s.indexOf("@" + userName) + ("@" + userName).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.qmuiqqFaceViewForwardDynamic.setText(ssbLink);

            // Only thumbnails are shown in the grid. The gallery below opens the full source URLs
            // and starts at the tapped index.
            List<PhotoInfo> mDatas = new ArrayList<>();
            List<Image> imageIdArr = data.getTrUserForward().getComposeTrends().getImagesInfo();
            if (imageIdArr != null) {
                for (Image image : imageIdArr) {
                    PhotoInfo info = new PhotoInfo();
                    info.setUrl(image.getThumb());
                    info.setH(image.getHeight());
                    info.setW(image.getWidth());
                    info.setSize(image.getSize());
                    info.setSuffix(image.getSuffix());
                    info.setContentType(image.getContentType());
                    mDatas.add(info);
                }
            }


            // A null or empty image list hides the grid. This way a recycled view does not keep a
            // previous post's images.
            if (imageIdArr != null && imageIdArr.size() > 0) {
                holder.multiImageViewForwardDynamic.setVisibility(View.VISIBLE);
                holder.multiImageViewForwardDynamic.setList(mDatas, context);
                holder.multiImageViewForwardDynamic.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        String[] imgs = new String[imageIdArr.size()];

                        for (int i = 0; i < imageIdArr.size(); i++) {
                            imgs[i] = imageIdArr.get(i).getSource();
                        }
                        ImageGalleryActivity.show(context, imgs, position);
                    }
                });
            } else {
                holder.multiImageViewForwardDynamic.setVisibility(View.GONE);
            }
            // The forward-block click is set only when the original post exists. In the deleted
            // case, a listener left over from a previous binding of this holder stays attached.
            holder.llForwardDynamic.setOnClickListener(v -> onForwardDynamicClickListener.onForwardDynamicClick(position, data));

            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.VISIBLE);
            holder.viewStubForwardDynamic.setVisibility(View.VISIBLE);
        } else {
            holder.viewStubForwardDynamic.setVisibility(View.GONE);

            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);

            // The compiler and line space are set again here even though the view is hidden. This
            // keeps its settings the same as in the visible branch.
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
        }


    }
}
