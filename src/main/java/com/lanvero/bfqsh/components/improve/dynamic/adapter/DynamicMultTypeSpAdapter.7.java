package com.lanvero.bfqsh.components.improve.dynamic.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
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

public class DynamicMultTypeSpAdapter extends BaseRecyclerAdapter<DynamicMultiple>
        implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {
    private OnOptionsClickListener onOptionsClickListener;
    private OnFocusListener onFocusListener;
    private OnPriseClickListener onPriseClickListener;
    private OnCancelFocusListener onCancelFocusListener;
    ClipboardManager myClipboard;

    /**
     * Binds one dynamic entry to its video holder: chat and focus actions, copy menus, text links,
     * location, counters and the video thumbnail.
     */
    public void bindData2VideoHolder(HolderVideo VideoHolder,  int position, DynamicMultiple dynamicMultiple) {
        VideoHolder.tvChat.setOnClickListener(v -> {
            // isLogin is checked first, so the circle permission check only runs for a logged-in
            // user. getBusinessCircle() is called five times and must be non-null for posts that
            // reach this point.
            if (AccountManager.getInstance().isLogin(context) &&
                    AccountManager.getInstance().checkCircleTalkPermission(context,dynamicMultiple.getBusinessCircle().isHasVipSystemFlag(),dynamicMultiple.getBusinessCircle().isVipFlag(),
                            dynamicMultiple.getBusinessCircle().isBlackFlag(),
                            dynamicMultiple.getBusinessCircle().isUserVerifyFlag(),
                            dynamicMultiple.getBusinessCircle().isNeedWorkFlag())) {

                // A user cannot open a private chat with themself. The message is shown and no
                // chat is launched.
                if (dynamicMultiple.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", 4);
                    return;
                }
                ChatActivity.launch((Activity) context, dynamicMultiple.getUser().getUniqueId());
            }
        });

        // An empty token is treated as logged out, and then both buttons stay visible.
        // getUserInfo() is only dereferenced when a token exists, so a missing user info for a
        // logged-out user is never touched here.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(dynamicMultiple.getUser().getUniqueId())) {
                VideoHolder.ivNoIntres.setVisibility(View.GONE);
            } else {
                VideoHolder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            VideoHolder.ivNoIntres.setVisibility(View.VISIBLE);
        }

        VideoHolder.ivNoIntres.setOnClickListener((id) -> {
            onOptionsClickListener.onOption(position, dynamicMultiple, id);
        });

        // Chat and follow are hidden together on the viewer's own posts. They are shown for other
        // users and for anyone not logged in.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(dynamicMultiple.getUser().getUniqueId())) {
                VideoHolder.tvChat.setVisibility(View.GONE);
                VideoHolder.tvFocus.setVisibility(View.GONE);
            } else {
                VideoHolder.tvChat.setVisibility(View.VISIBLE);
                VideoHolder.tvFocus.setVisibility(View.VISIBLE);
            }
        } else {
            VideoHolder.tvChat.setVisibility(View.VISIBLE);
            VideoHolder.tvFocus.setVisibility(View.VISIBLE);
        }

        // The clipboard service is fetched on every bind and stored in the field that the copy
        // callbacks read when they run.
        myClipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);

        // Follow state comes from likeType. The values 0, -1 and 3 offer "+ 关注" in the primary
        // color, 2 shows "已关注", 4 shows "互相关注", and 1 shows a disabled "+ 关注" that only warns the
        // user they cannot follow themself. Each branch also replaces the click listener, so the
        // label and the action always change together.
        if (dynamicMultiple.getUser().getLikeType() == 0 || dynamicMultiple.getUser().getLikeType() == -1|| dynamicMultiple.getUser().getLikeType() == 3) {
            VideoHolder.tvFocus.setText("+ 关注");
            VideoHolder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            VideoHolder.tvFocus.setOnClickListener((id) -> {
                onFocusListener.onFocus(dynamicMultiple, position);
            });
        }

        // The followed and mutual states both route taps to onCancelFocusListener, so tapping
        // either one starts an unfollow.
        if (dynamicMultiple.getUser().getLikeType() == 2) {
            VideoHolder.tvFocus.setText("已关注");
            VideoHolder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            VideoHolder.tvFocus.setOnClickListener((id) -> {
                onCancelFocusListener.onCancel(dynamicMultiple, position);
            });
        }

        if (dynamicMultiple.getUser().getLikeType() == 4) {
            VideoHolder.tvFocus.setText("互相关注");
            VideoHolder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            VideoHolder.tvFocus.setOnClickListener((id) -> {
                onCancelFocusListener.onCancel(dynamicMultiple, position);
            });
        }

        if (dynamicMultiple.getUser().getLikeType() == 1) {
            VideoHolder.tvFocus.setText("+ 关注");
            VideoHolder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            VideoHolder.tvFocus.setOnClickListener((id) -> {
                QMUtil.showMsg(context, "不能关注自己", 4);
            });
        }
        String string = dynamicMultiple.getContent();
        SpannableStringBuilder sp = new SpannableStringBuilder(string);
        Matcher mat = Patterns.WEB_URL.matcher(string);
        while (mat.find()) {
            // The matched URL is captured as a final local so each span's click opens its own link
            // rather than the matcher's latest group.
            final String group = mat.group();
            // Normal and pressed text colors are the same, so the link does not change color while
            // pressed. The two -1 values are passed as the background colors.
            QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context,group);
                }
            };
            sp.setSpan(span, string.indexOf(group), string.indexOf(group) + group.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The compiler must be set before setText so the emoji codes in sp are parsed when the
        // text is laid out.
        VideoHolder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        // The extra line space is 2dp converted to pixels for the current screen density.
        VideoHolder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context,2));
        VideoHolder.qmuiqqFaceView.setText(sp);
        // This label is what the text view shows on the "more" action when the content is
        // collapsed. Its color matches the link color.
        VideoHolder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        VideoHolder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));

        VideoHolder.qmuiqqFaceView.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        // The copied text is read from data at the bound position when the menu
                        // item is tapped, not from the dynamicMultiple captured at bind time. If
                        // the list changes before the tap, it copies whatever item now sits at
                        // that index.
                        ClipData myClip = ClipData.newPlainText("text", ((DynamicMultiple) data.get(position)).getContent());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            // Returning true consumes the long press, so the click listener below does not also
            // fire when the finger lifts.
            return true;
        });

        VideoHolder.qmuiqqFaceView.setOnClickListener(v -> {
            // A tap on the text body is forwarded as an item click, using the holder's item id as
            // the second argument.
            onItemClickListener.onItemClick(position,VideoHolder.getItemId());
        });

        VideoHolder.ivHead.setOnClickListener((id) -> {
            UserPageActivity.launch((Activity) context, dynamicMultiple.getUser().getUniqueId());
        });
        VideoHolder.tvName.setText(dynamicMultiple.getUser().getNickname());

        // The avatar is decoded at 300x300 pixels whatever the source size. The placeholder is
        // passed a color value, and all decoded variants are kept in the disk cache.
        Glide.with(context)
                .load(dynamicMultiple.getUser().getAvatar())
                .placeholder(ContextCompat.getColor(context, R.color.c10))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(VideoHolder.ivHead);

        // Only verifyStatus 2 shows both real-name badges; any other value hides them.
        if (dynamicMultiple.getUser().getVerifyStatus() == 2) {
            VideoHolder.ivReal.setVisibility(View.VISIBLE);
            VideoHolder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            VideoHolder.ivReal.setVisibility(View.GONE);
            VideoHolder.ivReal1.setVisibility(View.GONE);
        }

        // The work icon is tied to the company line, so it shows only when a company name exists.
        // A circleWorkVerify of 2 selects the verified icon; any other value selects the
        // unverified one.
        if (!TextUtils.isEmpty(dynamicMultiple.getUser().getCircleCompany())) {
            VideoHolder.tvCompany.setVisibility(View.VISIBLE);
            VideoHolder.tvCompany.setText(dynamicMultiple.getUser().getCircleCompany());
            VideoHolder.ivWork.setVisibility(View.VISIBLE);
            if (dynamicMultiple.getUser().getCircleWorkVerify() == 2) {
                VideoHolder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                VideoHolder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        } else {
            VideoHolder.ivWork.setVisibility(View.GONE);
            VideoHolder.tvCompany.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dynamicMultiple.getUser().getCirclePosition())) {
            VideoHolder.tvJob.setVisibility(View.VISIBLE);
            VideoHolder.tvJob.setText(dynamicMultiple.getUser().getCirclePosition());
        } else {
            VideoHolder.tvJob.setVisibility(View.GONE);
        }

        VideoHolder.tvTime.setText(TimeUtil.getTimeFormatText(dynamicMultiple.getCreateTime()));
        // The supply and demand rows are hidden when their text is null or empty, and the text is
        // set either way.
        if (TextUtils.isEmpty(dynamicMultiple.getSupplyInfo())) {
            VideoHolder.llSupply.setVisibility(View.GONE);
        } else {
            VideoHolder.llSupply.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(dynamicMultiple.getDemandInfo())) {
            VideoHolder.llDmand.setVisibility(View.GONE);
        } else {
            VideoHolder.llDmand.setVisibility(View.VISIBLE);
        }
        VideoHolder.tvGong.setText(dynamicMultiple.getSupplyInfo());
        VideoHolder.tvXu.setText(dynamicMultiple.getDemandInfo());

        VideoHolder.tvGong.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData myClip = ClipData.newPlainText("text", ((DynamicMultiple) data.get(position)).getSupplyInfo());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        VideoHolder.tvXu.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData myClip = ClipData.newPlainText("text", ((DynamicMultiple) data.get(position)).getDemandInfo());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        // The location row needs both a non-empty location object and a non-empty name; otherwise
        // it is hidden.
        if (!ObjectUtil.isEmpty(dynamicMultiple.getLocationInfo())) {
            if (!TextUtils.isEmpty(dynamicMultiple.getLocationInfo().getName())) {
                VideoHolder.llLocation.setVisibility(View.VISIBLE);
                VideoHolder.tvLocation.setText(dynamicMultiple.getLocationInfo().getName());
            } else {
                VideoHolder.llLocation.setVisibility(View.GONE);
            }
        } else {
            VideoHolder.llLocation.setVisibility(View.GONE);
        }

        if (!ObjectUtil.isEmpty(dynamicMultiple.getLocationInfo())) {
            if (!TextUtils.isEmpty(dynamicMultiple.getLocationInfo().getName())) {
                VideoHolder.llLocation.setVisibility(View.VISIBLE);
                VideoHolder.tvLocation.setText(dynamicMultiple.getLocationInfo().getName());
            } else {
                VideoHolder.llLocation.setVisibility(View.GONE);
            }
        } else {
            VideoHolder.llLocation.setVisibility(View.GONE);
        }
        // Each count is concatenated with "" so setText receives a CharSequence. An int would be
        // read as a string resource id and fail to resolve.
        VideoHolder.tvPrise.setText("" + dynamicMultiple.getLikeCount());
        VideoHolder.tvCommet.setText("" + dynamicMultiple.getCommentCount());
        VideoHolder.tvSang.setText("" + dynamicMultiple.getRewardCount());
        VideoHolder.tvRead.setText("" + dynamicMultiple.getReadingCount());
        // The comment and reward rows are hidden at a count of 0. Their counter text is still set
        // above, so it is already correct when a later bind shows the row.
        if (dynamicMultiple.getCommentCount() == 0) {
            VideoHolder.llComment.setVisibility(View.GONE);
        } else {
            VideoHolder.llComment.setVisibility(View.VISIBLE);
        }
        if (dynamicMultiple.getRewardCount() == 0) {
            VideoHolder.llSang.setVisibility(View.GONE);
        } else {
            VideoHolder.llSang.setVisibility(View.VISIBLE);
        }
        // The checked like icon follows zanFlag on every bind, so a recycled holder never keeps
        // the previous item's state.
        if (dynamicMultiple.isZanFlag()) {
            VideoHolder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            VideoHolder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        // The like tap hands both the position and the item to the listener, which is responsible
        // for updating the count and the flag.
        VideoHolder.llPrise.setOnClickListener((id) -> {
            onPriseClickListener.onPrise(position, dynamicMultiple);
        });

        if (TextUtils.isEmpty(dynamicMultiple.getSupplyInfo())) {
            VideoHolder.llSupply.setVisibility(View.GONE);
        } else {
            VideoHolder.llSupply.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(dynamicMultiple.getDemandInfo())) {
            VideoHolder.llDmand.setVisibility(View.GONE);
        } else {
            VideoHolder.llDmand.setVisibility(View.VISIBLE);
        }


        VideoHolder.tvGong.setText(dynamicMultiple.getSupplyInfo());
        VideoHolder.tvXu.setText(dynamicMultiple.getDemandInfo());

        VideoHolder.tvGong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        VideoHolder.tvXu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // A view keeps only one long-click listener, so this one replaces the lambda set earlier
        // for tvGong. Whichever is assigned last is the one that runs.
        VideoHolder.tvGong.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("复制", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ClipData myClip = ClipData.newPlainText("text", ((DynamicMultiple) data.get(position)).getSupplyInfo());
                                myClipboard.setPrimaryClip(myClip);
                                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .show();
                return true;
            }
        });

        VideoHolder.tvXu.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("复制", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ClipData myClip = ClipData.newPlainText("text", ((DynamicMultiple) data.get(position)).getDemandInfo());
                                myClipboard.setPrimaryClip(myClip);
                                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .show();
                return true;
            }
        });

        // A post with video info gets its cover image loaded into the thumbnail at 300x300, and a
        // tap on the video area plays its video URL in the preview screen.
        if (!ObjectUtil.isEmpty(dynamicMultiple.getVideoInfo())) {
            Glide.with(context)
                    .load(dynamicMultiple.getVideoInfo().getImageUrl())
                    .placeholder(ContextCompat.getColor(context, R.color.c10))
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(300, 300)
                    .into(VideoHolder.ivVideoThumb);
            VideoHolder.rlVideo.setOnClickListener((id) -> {
                VideoPreviewActivity.launch((Activity) context, dynamicMultiple.getVideoInfo().getVideoUrl());
            });
        } else {
            // Without video info, the whole video area is hidden.
            VideoHolder.rlVideo.setVisibility(View.GONE);
        }
    }



}
