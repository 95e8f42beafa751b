package com.lanvero.bfqsh.components.improve.dynamic.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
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
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultiple;
import com.lanvero.bfqsh.components.improve.user.activity.UserPageActivity;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.utils.YUtils;
import com.lanvero.bfqsh.widget.emoji.QDQQFaceManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;

/**
 * 多类型item
 */
public class DynamicMultTypeSpAdapter extends BaseRecyclerAdapter<DynamicMultiple> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    private OnFocusListener onFocusListener;
    private OnCancelFocusListener onCancelFocusListener;
    private OnPriseClickListener onPriseClickListener;

    private OnOptionsClickListener onOptionsClickListener;
    ClipboardManager myClipboard;

    /**
     * 带图片和链接
     */
    public void bindData2LinkHolder(HolderLink holder, final int position, final DynamicMultiple multiple) {
        //和TA聊~
        holder.tvChat.setOnClickListener(view -> {
            // Chat requires login first and then the circle's talk permission, which is checked
            // against the five circle flags.
            if (AccountManager.getInstance().isLogin(context)) {
                if (AccountManager.getInstance().checkCircleTalkPermission(context, multiple.getBusinessCircle().isHasVipSystemFlag(), multiple.getBusinessCircle().isVipFlag(), multiple.getBusinessCircle().isBlackFlag(), multiple.getBusinessCircle().isUserVerifyFlag(), multiple.getBusinessCircle().isNeedWorkFlag())) {
                    // Own posts are already hidden from chat when logged in. This guard covers the
                    // button if it is still reachable.
                    if (multiple.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                        QMUtil.showMsg(context, "不能私信自己", 4);
                        return;
                    }
                    // The cast requires the adapter's context to be an Activity. The same holds
                    // for every launch call in this method.
                    ChatActivity.launch((Activity) context, multiple.getUser().getUniqueId());
                }

            }
        });
        // An empty token counts as logged out. getUserInfo() is only dereferenced after a token
        // has been found.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            // The options icon is hidden on the viewer's own posts and shown on everyone else's,
            // including to logged-out viewers.
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(multiple.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
        // onOptionsClickListener must be set before the first tap, or the click throws.
        holder.ivNoIntres.setOnClickListener(view -> onOptionsClickListener.onOption(position, multiple, view));
        // Chat and follow buttons are likewise hidden only on the viewer's own posts.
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


        // The clipboard is stored in a field so that the copy lambdas below can reach it when they
        // run.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // likeType 0, -1 and 3 all show the follow button. 2 is followed and 4 is mutual, and both
        // of those cancel on tap. 1 means the author is the viewer. Any other value leaves the
        // text, colour and listener from the previous bind of this recycled holder.
        if (multiple.getUser().getLikeType() == 0 || multiple.getUser().getLikeType() == -1 || multiple.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(v -> {
                onFocusListener.onFocus(multiple, position);
            });

        }
        if (multiple.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(multiple, position);

            });

        }
        if (multiple.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(multiple, position);
            });
        }
        // Styled like the follow button but disabled-coloured. Tapping it only shows a message and
        // never calls the focus listener.
        if (multiple.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                QMUtil.showMsg(context, "不能关注自己", 4);
            });
        }
        String content = multiple.getContent();
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        //将text 中的string 转换成 url 链接
        Matcher linkMatcher = Patterns.WEB_URL.matcher(content);
        // Every web URL found in the content gets its own touchable span. Offsets from the matcher
        // line up with ssb because both are built from the same content string.
        while (linkMatcher.find()) {
            String url = linkMatcher.group();
            QMUITouchableSpan touchableSpan = new QMUITouchableSpan(
                    ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location),
                    Color.WHITE, Color.WHITE) {
                @Override
                public void onSpanClick(View widget) {
                    // Opens the URL text exactly as matched. A link without a scheme reaches the
                    // web activity without one.
                    WebCommonActivity.launch((Activity) context, url);
                }
            };
            // With INCLUSIVE_EXCLUSIVE, text inserted at the start of a link joins the span, but
            // text appended at its end does not.
            ssb.setSpan(touchableSpan, linkMatcher.start(), linkMatcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The emoji compiler has to be in place before setText, so that face codes in ssb are
        // turned into images when the text is laid out.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(ssb);
        // This label is shown only when the face view truncates long content.
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            QMUIDialog.MenuDialogBuilder mBuilder = new QMUIDialog.MenuDialogBuilder(context);
            mBuilder.addItem("复制", (dialog, index) -> {
                dialog.dismiss();

                // Copies whatever is at data[position] when the menu item is tapped, not the
                // captured multiple. The position must therefore still point at this item when the
                // menu is used.
                ClipData myClip = ClipData.newPlainText("text", data.get(position).getContent());

                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            });
            mBuilder.show();
            // Returning true consumes the long press, so the click listener does not fire as well.
            return true;
        });
        holder.qmuiqqFaceView.setOnClickListener(v -> {
            onItemClickListener.onItemClick(position, holder.getItemId());
        });
        holder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch((Activity) context, multiple.getUser().getUniqueId());
        });
        holder.tvName.setText(multiple.getUser().getNickname());
        Glide.with(context).load(multiple.getUser().getAvatar()).placeholder(ContextCompat.getColor(context, R.color.c10)).
                dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(holder.ivHead);
        // Both real-name badges appear only for verifyStatus 2.
        if (multiple.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }
        // The work icon is shown only when a company is present. Status 2 picks the verified icon,
        // and any other status picks the unverified one.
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
        // createTime is formatted as relative text by TimeUtil.
        holder.tvTime.setText(TimeUtil.getTimeFormatText((multiple.getCreateTime())));
        // Each supply and demand row is shown only when its text is non-empty. The text is still
        // set, even when empty.
        if (TextUtils.isEmpty(multiple.getSupplyInfo())) {
            holder.llSupply.setVisibility(View.GONE);
        } else {
            holder.llSupply.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(multiple.getDemandInfo())) {
            holder.llDmand.setVisibility(View.GONE);
        } else {
            holder.llDmand.setVisibility(View.VISIBLE);
        }
        holder.tvGong.setText(multiple.getSupplyInfo());
        holder.tvXu.setText(multiple.getDemandInfo());

        holder.tvGong.setOnLongClickListener(v -> {
            QMUIDialog.MenuDialogBuilder mBuilder = new QMUIDialog.MenuDialogBuilder(context);
            mBuilder.addItem("复制", (dialog, index) -> {
                dialog.dismiss();

                ClipData myClip = ClipData.newPlainText("text", data.get(position).getSupplyInfo());

                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            });
            mBuilder.show();
            return true;
        });

        holder.tvXu.setOnLongClickListener(v -> {
            QMUIDialog.MenuDialogBuilder mBuilder = new QMUIDialog.MenuDialogBuilder(context);
            mBuilder.addItem("复制", (dialog, index) -> {
                dialog.dismiss();

                ClipData myClip = ClipData.newPlainText("text", data.get(position).getDemandInfo());

                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            });
            mBuilder.show();
            return true;
        });
        // The location row needs both a non-empty location object and a non-empty name.
        if (!ObjectUtil.isEmpty(multiple.getLocationInfo())) {
            if (!TextUtils.isEmpty(multiple.getLocationInfo().getName())) {
                holder.llLocation.setVisibility(View.VISIBLE);
                holder.tvLocation.setText(multiple.getLocationInfo().getName());
            } else {
                holder.llLocation.setVisibility(View.GONE);
            }
        } else {
            holder.llLocation.setVisibility(View.GONE);
        }

        if (!ObjectUtil.isEmpty(multiple.getLocationInfo())) {
            if (!TextUtils.isEmpty(multiple.getLocationInfo().getName())) {
                holder.llLocation.setVisibility(View.VISIBLE);
                holder.tvLocation.setText(multiple.getLocationInfo().getName());
            } else {
                holder.llLocation.setVisibility(View.GONE);
            }
        } else {
            holder.llLocation.setVisibility(View.GONE);
        }
        // Counts are turned into strings so that setText does not treat the int as a string
        // resource id.
        holder.tvPrise.setText("" + multiple.getLikeCount());
        holder.tvCommet.setText("" + multiple.getCommentCount());
        holder.tvSang.setText("" + multiple.getRewardCount());
        holder.tvRead.setText("" + multiple.getReadingCount());
        // Comment and reward rows are hidden when the count is exactly zero. Like and read counts
        // are always shown.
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
        //点赞点击
        holder.llPrise.setOnClickListener(v -> {
            // The like handler receives the captured item and its bind-time position.
            onPriseClickListener.onPrise(position, multiple);
        });
        if(TextUtils.isEmpty(multiple.getSupplyInfo())){
            holder.llSupply.setVisibility(View.GONE);
        }else{
            holder.llSupply.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(multiple.getDemandInfo())){
            holder.llDmand.setVisibility(View.GONE);
        }else{
            holder.llDmand.setVisibility(View.VISIBLE);
        }
        holder.tvGong.setText(multiple.getSupplyInfo());
        holder.tvXu.setText(multiple.getDemandInfo());
        // Tapping the supply or demand text behaves like tapping the content.
        holder.tvGong.setOnClickListener(v -> {
            onItemClickListener.onItemClick(position, holder.getItemId());
        });
        holder.tvXu.setOnClickListener(v -> {
            onItemClickListener.onItemClick(position, holder.getItemId());
        });
        //长按
        holder.tvGong.setOnLongClickListener(v -> {
            QMUIDialog.MenuDialogBuilder mBuilder = new QMUIDialog.MenuDialogBuilder(context);
            mBuilder.addItem("复制", (dialog, index) -> {
                dialog.dismiss();
                ClipData myClip = ClipData.newPlainText("text", data.get(position).getSupplyInfo());
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            });
            mBuilder.show();
            return true;
        });
        holder.tvXu.setOnLongClickListener(v -> {
            QMUIDialog.MenuDialogBuilder mBuilder = new QMUIDialog.MenuDialogBuilder(context);
            mBuilder.addItem("复制", (dialog, index) -> {
                dialog.dismiss();
                ClipData myClip = ClipData.newPlainText("text", data.get(position).getDemandInfo());
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            });
            mBuilder.show();
            return true;
        });
        // The link card falls back to showing the raw URL when the title is empty.
        if (!TextUtils.isEmpty(multiple.getLinkInfo().getTitle())) {
            holder.tvLinkTitle.setText(multiple.getLinkInfo().getTitle());
        } else {
            holder.tvLinkTitle.setText(multiple.getLinkInfo().getUrl());
        }

        // Without an image URL the thumbnail is hidden, and no Glide load is started for this
        // holder.
        if (!TextUtils.isEmpty(multiple.getLinkInfo().getImageUrl())) {
            holder.ivLinkPhoto.setVisibility(View.VISIBLE);
            String imageUrl = multiple.getLinkInfo().getImageUrl();
            try {
                // A URL that YUtils does not report as http is rebuilt through java.net.URL. If
                // that throws, the original string is loaded.
                if (!YUtils.isHttp(multiple.getLinkInfo().getImageUrl().trim())) {
                    URL url = new URL("http", multiple.getLinkInfo().getImageUrl().trim(), -1, "");
                    imageUrl = url.getPath();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            Glide.with(context).load(imageUrl).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(
                    300, 300)
                    .into(holder.ivLinkPhoto);
        } else {
            holder.ivLinkPhoto.setVisibility(View.GONE);
        }
        holder.llLink.setOnClickListener(v -> {
            // The whole link card opens the stored link URL, not the title.
            WebCommonActivity.launch((Activity) context, multiple.getLinkInfo().getUrl());
        });
    }
}
