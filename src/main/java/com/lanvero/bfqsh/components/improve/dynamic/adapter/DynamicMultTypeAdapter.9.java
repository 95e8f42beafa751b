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
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.utils.YUtils;
import com.lanvero.bfqsh.widget.emoji.QDQQFaceManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;

public class DynamicMultTypeAdapter extends RecyclerAdapter<DynamicMultiple, RecyclerView.ViewHolder> {

    private DynamicMultTypeSpAdapter.OnCancelFocusListener onCancelFocusListener;
    private OnPriseClickListener onPriseClickListener;
    private DynamicMultTypeSpAdapter.OnFocusListener onFocusListener;
    private OnOptionsClickListener onOptionsClickListener;
    private boolean isShowOption = true;

    ClipboardManager myClipboard;

    /**
     * Binds a link-type post: author header, follow and chat buttons, text with tappable URLs,
     * supply and demand blocks, location, counters and the link preview card. Handlers capture the
     * bound position and item, so the owning list must rebind rows when items move.
     */
    public void bindData2LinkHolder(HolderLink holder, int position, DynamicMultiple item) {
        holder.tvChat.setOnClickListener(view -> {
            // Chat needs a login plus the circle-level permission check, which is fed the VIP,
            // black-list, verification and work flags of the post's circle. The author's own post
            // is then refused with a message before any chat opens.
            if (AccountManager.getInstance().isLogin(context) && AccountManager.getInstance().checkCircleTalkPermission(context, item.getBusinessCircle().isHasVipSystemFlag(), item.getBusinessCircle().isVipFlag(), item.getBusinessCircle().isBlackFlag(), item.getBusinessCircle().isUserVerifyFlag(), item.getBusinessCircle().isNeedWorkFlag())) {
                if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", 4);
                    return;
                }
                ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
            }
        });

        if (isShowOption) {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        } else {
            holder.ivNoIntres.setVisibility(View.GONE);

        }
        // A non-empty token counts as logged in. The options icon is hidden only on the viewer's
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


        holder.ivNoIntres.setOnClickListener(view -> {
            onOptionsClickListener.onOption(position, item, view);
        });
        // Chat and follow are hidden on the viewer's own posts and shown otherwise, including when
        // logged out.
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

        // The clipboard is fetched on every bind into a field that all copy handlers share.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // Maps the author's likeType to the follow button. 0, -1 and 3 offer follow, 2 and 4 offer
        // unfollow, and 1 shows the follow label greyed out with a "can't follow yourself"
        // message. Any other value sets no text, colour or listener, so a recycled row keeps
        // whatever the previous bind left.
        if (item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(view -> {
                onFocusListener.onFocus(item, position);
            });
        }
        if (item.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(view -> {
                onCancelFocusListener.onCancel(item, position);

            });
        }
        if (item.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(view -> {
                onCancelFocusListener.onCancel(item, position);

            });
        }
        if (item.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(view -> {
                QMUtil.showMsg(context, "不能关注自己", 4);

            });
        }

        String content = item.getContent();
        SpannableStringBuilder builder = new SpannableStringBuilder(content);

        //遍历输出URL
        Matcher linkMatcher = Patterns.WEB_URL.matcher(content);
        // Every web-like substring found by Patterns.WEB_URL becomes a tappable span that opens
        // the in-app browser. Each span's range comes from the first indexOf of the matched text.
        while (linkMatcher.find()) {
            final String group = linkMatcher.group();
            QMUITouchableSpan touchableSpan = new QMUITouchableSpan(
                    ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location),
                    -1,
                    -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, group);
                }
            };
            builder.setSpan(touchableSpan, content.indexOf(group),
                    content.indexOf(group) + group.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The emoji compiler and line spacing are set before the text, so face codes in the
        // content are parsed when the text is applied.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(builder);

        // Long content is cut off with a " 查看全文" action in the link colour.
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));

        // Long-press offers a single copy item. The copied text is read from data at the captured
        // position when the item is clicked, not from the item captured at bind time.
        holder.qmuiqqFaceView.setOnLongClickListener(view -> {
            QMUIDialog.MenuDialogBuilder builder1 = new QMUIDialog.MenuDialogBuilder(context);
            builder1.addItem("复制", (dialog, index) -> {
                dialog.dismiss();

                ClipData myClip;
                // Copies the raw content string, not the styled builder with its spans.
                myClip = ClipData.newPlainText("text", data.get(position).getContent());
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            }).show();
            return true;
        });
        holder.qmuiqqFaceView.setOnClickListener((view) -> {
            // Tapping the text reports the same item click (type 0) as tapping the supply or
            // demand text.
            getRecItemClick().onItemClick(position, item, 0, holder);

        });
        // The avatar opens the author's user page.
        holder.ivHead.setOnClickListener(view -> UserPageActivity.launch((Activity) context, item.getUser().getUniqueId()));
        holder.tvName.setText(item.getUser().getNickname());
        // The avatar is decoded at 300x300 and cached in both source and transformed forms. A
        // plain colour is shown as the placeholder.
        Glide.with(context).load(item.getUser().getAvatar())
                .placeholder(ContextCompat.getColor(context, R.color.c10))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(holder.ivHead);

        // A verifyStatus of 2 shows both real-name badges; every other value hides them.
        if (item.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }

        // The work badge appears only when a company is set. A circleWorkVerify of 2 picks the
        // verified icon and any other value the unverified one.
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


        // The creation time is shown in TimeUtil's formatted form.
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        //供求visibility
        if (TextUtils.isEmpty(item.getSupplyInfo())) {
            holder.llSupply.setVisibility(View.GONE);
        } else {
            holder.llSupply.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(item.getDemandInfo())) {
            holder.llDmand.setVisibility(View.GONE);
        } else {
            holder.llDmand.setVisibility(View.VISIBLE);
        }
        holder.tvGong.setText(item.getSupplyInfo());
        holder.tvXu.setText(item.getDemandInfo());

        holder.tvGong.setOnClickListener((view) -> {
            getRecItemClick().onItemClick(position, item, 0, holder);

        });
        holder.tvXu.setOnClickListener((view) -> {
            getRecItemClick().onItemClick(position, item, 0, holder);

        });

        holder.tvGong.setOnLongClickListener(view -> {
            QMUIDialog.MenuDialogBuilder builder2 = new QMUIDialog.MenuDialogBuilder(context);
            builder2.addItem("复制", (dialog, index) -> {
                dialog.dismiss();

                ClipData myClip;
                myClip = ClipData.newPlainText("text", data.get(position).getSupplyInfo());
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();

            }).show();
            return true;
        });
        holder.tvXu.setOnLongClickListener(view -> {
            QMUIDialog.MenuDialogBuilder builder3 = new QMUIDialog.MenuDialogBuilder(context);
            builder3.addItem("复制", (dialog, index) -> {
                dialog.dismiss();
                ClipData myClip;
                myClip = ClipData.newPlainText("text", data.get(position).getDemandInfo());
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            }).show();
            return true;
        });

        // The location row needs both a location object and a non-empty name. Otherwise it is
        // hidden.
        if (!ObjectUtil.isEmpty(item.getLocationInfo())) {
            if (!TextUtils.isEmpty(item.getLocationInfo().getName())) {
                holder.llLocation.setVisibility(View.VISIBLE);
                holder.tvLocation.setText(item.getLocationInfo().getName());

            } else {
                holder.llLocation.setVisibility(View.GONE);

            }
        } else {
            holder.llLocation.setVisibility(View.GONE);

        }
        if (!ObjectUtil.isEmpty(item.getLocationInfo())) {
            if (!TextUtils.isEmpty( item.getLocationInfo().getName())) {
                holder.llLocation.setVisibility(View.VISIBLE);
                holder.tvLocation.setText(item.getLocationInfo().getName());

            } else {
                holder.llLocation.setVisibility(View.GONE);

            }
        } else {
            holder.llLocation.setVisibility(View.GONE);

        }

        // Counts are concatenated onto "" so that setText(CharSequence) is used. Passing a bare
        // int would pick the resource-id overload.
        holder.tvPrise.setText("" + item.getLikeCount());
        holder.tvCommet.setText("" + item.getCommentCount());
        holder.tvSang.setText("" + item.getRewardCount());
        holder.tvRead.setText("" + item.getReadingCount());
        // The comment and reward rows are hidden when their count is 0. The like row is always
        // shown.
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


        // The like icon follows zanFlag. Toggling it is left to the prise listener.
        if (item.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        holder.llPrise.setOnClickListener(view -> {
            onPriseClickListener.onPrise(position, item);
        });

        //供求visibility
        if (TextUtils.isEmpty(item.getSupplyInfo())) {
            holder.llSupply.setVisibility(View.GONE);
        } else {
            holder.llSupply.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(item.getDemandInfo())) {
            holder.llDmand.setVisibility(View.GONE);
        } else {
            holder.llDmand.setVisibility(View.VISIBLE);
        }
        holder.tvGong.setText(item.getSupplyInfo());
        holder.tvXu.setText(item.getDemandInfo());

        holder.tvGong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRecItemClick().onItemClick(position, item, 0, holder);

            }
        });
        holder.tvXu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getRecItemClick().onItemClick(position, item, 0, holder);

            }
        });

        holder.tvGong.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                QMUIDialog.MenuDialogBuilder builder2 = new QMUIDialog.MenuDialogBuilder(context);
                builder2.addItem("复制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int index) {
                        dialog.dismiss();

                        ClipData myClip;
                        myClip = ClipData.newPlainText("text", data.get(position).getSupplyInfo());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();

                    }
                }).show();
                return true;
            }
        });
        holder.tvXu.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                QMUIDialog.MenuDialogBuilder builder3 = new QMUIDialog.MenuDialogBuilder(context);
                builder3.addItem("复制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int index) {
                        dialog.dismiss();
                        ClipData myClip;
                        myClip = ClipData.newPlainText("text", data.get(position).getDemandInfo());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    }
                }).show();
                return true;
            }
        });
        // With no title, the link card shows the URL itself.
        if (!TextUtils.isEmpty(item.getLinkInfo().getTitle())) {
            holder.tvLinkTitle.setText(item.getLinkInfo().getTitle());

        } else {
            holder.tvLinkTitle.setText(item.getLinkInfo().getUrl());
        }

        if (!TextUtils.isEmpty(item.getLinkInfo().getImageUrl())) {
            holder.ivLinkPhoto.setVisibility(View.VISIBLE);


            String url = item.getLinkInfo().getImageUrl();
            // An image value that YUtils.isHttp rejects is put into an http URL as its host, and
            // the result's path is loaded. If that URL cannot be built, the exception is logged
            // and the raw value is loaded.
            try {
                if (!YUtils.isHttp(item.getLinkInfo().getImageUrl().trim())) {
                    URL u = new URL("http", item.getLinkInfo().getImageUrl().trim(), -1, "");

                    url = u.getPath();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            // The preview image is decoded at 300x300 without the fade animation and without a
            // placeholder.
            Glide.with(context).load(url)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(holder.ivLinkPhoto);
        } else {
            holder.ivLinkPhoto.setVisibility(View.GONE);
        }
        // Tapping the link card opens the link's url in the in-app browser.
        holder.llLink.setOnClickListener(view -> {
            WebCommonActivity.launch((Activity) context, item.getLinkInfo().getUrl());
        });
    }

}
