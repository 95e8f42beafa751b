package com.lanvero.bfqsh.components.improve.dynamic.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.improve.chat.activity.ChatActivity;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultiple;
import com.lanvero.bfqsh.components.improve.user.activity.UserPageActivity;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.emoji.QDQQFaceManager;
import java.util.regex.Matcher;

/**
 * List adapter for dynamic items; focus and cancel-focus listeners use the callback types declared
 * on DynamicMultTypeSpAdapter, so both adapters share one set of handlers.
 */
public class DynamicMultTypeAdapter extends RecyclerAdapter<DynamicMultiple, RecyclerView.ViewHolder> {

    private DynamicMultTypeSpAdapter.OnFocusListener onFocusListener;
    private DynamicMultTypeSpAdapter.OnCancelFocusListener onCancelFocusListener;

    ClipboardManager myClipboard;
    private boolean isShowOption = true;
    private OnOptionsClickListener onOptionsClickListener;
    private OnForwardDynamicClickListener onForwardDynamicClickListener;
    private OnPriseClickListener onPriseClickListener;

    // Binds an item that forwards a dynamic carrying a link.
    public void bindData2ForwardHolderLink(HolderForwardLink holder, int position, DynamicMultiple multiple) {

        holder.tvChat.setOnClickListener(v -> {
            if (AccountManager.getInstance().isLogin(context)) {
                // Chat opens only if the user is logged in and the circle's VIP, black-list,
                // verification and work flags pass the permission check; messaging one's own
                // account is refused with a toast.
                if (AccountManager.getInstance().checkCircleTalkPermission(context, multiple.getBusinessCircle().isHasVipSystemFlag(), multiple.getBusinessCircle().isVipFlag(), multiple.getBusinessCircle().isBlackFlag(), multiple.getBusinessCircle().isUserVerifyFlag(), multiple.getBusinessCircle().isNeedWorkFlag()) == true) {
                    if (multiple.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                        QMUtil.showMsg(context, "不能私信自己", 4);
                        return;
                    }
                    ChatActivity.launch((Activity) context, multiple.getUser().getUniqueId());
                }
            }
        });
        // This isShowOption result is always overwritten by the token check below, which sets the
        // options icon visible or gone for every item; it is hidden only for the viewer's own
        // posts.
        if (isShowOption) {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        } else {
            holder.ivNoIntres.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(multiple.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }

        holder.ivNoIntres.setOnClickListener(v -> {
            onOptionsClickListener.onOption(position, multiple, v);
        });
        // Chat and focus buttons are hidden for the viewer's own posts and shown when logged out,
        // so a logged-out tap on them reaches the login check in the handlers.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(multiple.getUser().getUniqueId())) {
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
        // The clipboard service is fetched on every bind and stored in a field that the long-press
        // copy action reads later.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // likeType values 0, -1 and 3 all show the follow button; 2 and 4 show a followed state
        // whose click cancels; 1 marks the viewer's own account. Any other value leaves the text,
        // color and click listener from the previously bound item on this recycled holder.
        if (multiple.getUser().getLikeType() == 0 || multiple.getUser().getLikeType() == -1 || multiple.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(view1 -> {
                onFocusListener.onFocus(multiple, position);
            });
        }
        if (multiple.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(view1 -> {
                onCancelFocusListener.onCancel(multiple, position);
            });
        }
        if (multiple.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));

            holder.tvFocus.setOnClickListener(view1 -> {
                onCancelFocusListener.onCancel(multiple, position);
            });
        }
        if (multiple.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(view1 -> {
                QMUtil.showMsg(context, "不能关注自己", 4);
            });
        }
        // Main content: every WEB_URL match becomes a clickable span opening the in-app web page
        // for that URL.
        String content = multiple.getContent();
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            final String group = matcher.group();
            QMUITouchableSpan link = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, group);
                }
            };
            // The span range comes from indexOf, which finds the first occurrence, so when the
            // same URL appears twice in the content both matches map to the first position and
            // later copies stay unlinked. matcher.start() and matcher.end() give the true range of
            // each match.
            ssb.setSpan(link, content.indexOf(group), content.indexOf(group) + group.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }


        // The emoji compiler must be set before setText so face codes in the spanned text are
        // rendered.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(ssb);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        // Copies data.get(position) rather than the captured multiple, so the
                        // copied text follows whatever item sits at that index when the menu item
                        // is clicked.
                        ClipData myClip = ClipData.newPlainText("text", data.get(position).getContent());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    }).show();
            return true;
        });
        holder.qmuiqqFaceView.setOnClickListener(v -> {
            getRecItemClick().onItemClick(position, multiple, 0, holder);
        });

        holder.tvName.setText(multiple.getUser().getNickname());
        holder.ivHead.setOnClickListener(view1 -> {
            UserPageActivity.launch((Activity) context, multiple.getUser().getUniqueId());
        });
        // Avatars are cached on disk and decoded at 300x300; the placeholder is a color resource
        // id passed where a drawable is expected.
        Glide.with(context)
                .load(multiple.getUser().getAvatar())
                .placeholder(ContextCompat.getColor(context, R.color.c10))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(holder.ivHead);
        // verifyStatus 2 shows both real-name badges; any other value hides them.
        if (multiple.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }

        // The work icon appears only with a company name, and shows the verified icon when
        // circleWorkVerify is 2.
        if (!TextUtils.isEmpty(multiple.getUser().getCircleCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(multiple.getUser().getCircleCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            if (multiple.getUser().getCircleWorkVerify() == 2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }

        } else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(multiple.getUser().getCirclePosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(multiple.getUser().getCirclePosition());
        } else {
            holder.tvJob.setVisibility(View.GONE);
        }


        holder.tvTime.setText(TimeUtil.getTimeFormatText(multiple.getCreateTime()));
        holder.tvPrise.setText(multiple.getLikeCount() + "");
        holder.tvCommet.setText(multiple.getCommentCount() + "");
        holder.tvSang.setText(multiple.getRewardCount() + "");
        holder.tvRead.setText(multiple.getReadingCount() + "");
        // Comment and reward rows are hidden when their count is 0, while the counts above are
        // still set as text.
        if (multiple.getCommentCount() == 0) {
            holder.llComment.setVisibility(View.GONE);
        } else {
            holder.llComment.setVisibility(View.VISIBLE);
        }
        if (multiple.getRewardCount() == 0) {
            holder.llSang.setVisibility(View.GONE);
        } else {
            holder.llSang.setVisibility(View.VISIBLE);
        }
        if (multiple.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        holder.llPrise.setOnClickListener(v -> {
            onPriseClickListener.onPrise(position, multiple);
        });
        // The forward block shows the forwarded dynamic only while it is not deleted; otherwise
        // only the deleted notice stays visible.
        if (!multiple.getTrUserForward().getComposeTrends().isDelFlag()) {

            holder.tvforwardDynamicDelete.setVisibility(View.GONE);
            holder.llForwardDynamic.setVisibility(View.VISIBLE);
            holder.llLinkForwardDynamic.setVisibility(View.VISIBLE);
            String name = multiple.getTrUserForward().getToUser().getNickname();
            // The forwarded text is prefixed with "@" plus the original author's nickname and one
            // space, e.g. "@Li hello".
            String content1 = "@" + name + " " + multiple.getTrUserForward().getComposeTrends().getContent();
            SpannableStringBuilder ssb1 = new SpannableStringBuilder(content1);
            Matcher matcher1 = Patterns.WEB_URL.matcher(content1);
            while (matcher1.find()) {
                final String group = matcher1.group();
                QMUITouchableSpan link = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                        ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                    @Override
                    public void onSpanClick(View widget) {
                        WebCommonActivity.launch((Activity) context, group);
                    }
                };
                // Same first-occurrence rule as the main content: a URL repeated in the forwarded
                // text is only linked at its first place in content1.
                ssb1.setSpan(link, content1.indexOf(group), content1.indexOf(group) + group.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // Highlights the forwarded author's "@name" prefix; clicking it does nothing.
            QMUITouchableSpan link = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {

                }
            };
            // content1 always starts with "@" + name, so this index is 0 and the span covers the
            // whole prefix, e.g. name "Li" gives range 0 to 3. It is set after the URL spans, so a
            // prefix that itself matches WEB_URL carries both spans.
            ssb1.setSpan(link, content1.indexOf("@" + name), content1.indexOf("@" + name) + ("@" + name).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));

            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.qmuiqqFaceViewForwardDynamic.setText(ssb1);
            // The link card title falls back to the raw URL when the link has no title.
            if (!TextUtils.isEmpty(multiple.getTrUserForward().getComposeTrends().getLinkInfo().getTitle())) {
                holder.tvLinkTitleForwardDynamic.setText(multiple.getTrUserForward().getComposeTrends().getLinkInfo().getTitle());
            } else {
                holder.tvLinkTitleForwardDynamic.setText(multiple.getTrUserForward().getComposeTrends().getLinkInfo().getUrl());
            }
            // The link thumbnail is hidden when no image URL is given, so a recycled holder does
            // not show an old picture.
            if (!TextUtils.isEmpty(multiple.getTrUserForward().getComposeTrends().getLinkInfo().getImageUrl())) {
                holder.ivLinkPhotoForwardDynamic.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(multiple.getTrUserForward().getComposeTrends().getLinkInfo().getImageUrl())
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(300, 300)
                        .into(holder.ivLinkPhotoForwardDynamic);
            } else {
                holder.ivLinkPhotoForwardDynamic.setVisibility(View.GONE);
            }
            holder.llLinkForwardDynamic.setOnClickListener(v -> {
                WebCommonActivity.launch((Activity) context, multiple.getTrUserForward().getComposeTrends().getLinkInfo().getUrl());
            });
            holder.llForwardDynamic.setOnClickListener(v -> {
                onForwardDynamicClickListener.onForwardDynamicClick(position, multiple);
            });
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.VISIBLE);

        } else {
            holder.llLinkForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);
            // The compiler and line spacing are still set on the hidden view, keeping it
            // configured if this holder is later bound to a forward that is not deleted.
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
        }

    }
}
