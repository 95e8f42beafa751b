package com.lanvero.bfqsh.components.improve.dynamic.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.improve.article.model.ArticleItem;
import com.lanvero.bfqsh.components.improve.chat.activity.ChatActivity;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultiple;
import com.lanvero.bfqsh.components.improve.user.activity.UserPageActivity;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.MultiImageView;
import com.lanvero.bfqsh.widget.emoji.QDQQFaceManager;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.regex.Matcher;

/**
 * Adapter for the dynamic feed. bindData2TextHolder fills the header, text, counters and
 * supply/demand rows that HolderNiepic and HolderVideo have in common.
 */
public class DynamicMultTypeAdapter extends RecyclerAdapter<DynamicMultiple, RecyclerView.ViewHolder> {



    ClipboardManager myClipboard;
    private OnOptionsClickListener onOptionsClickListener;
    private OnPriseClickListener onPriseClickListener;
    private boolean isShowOption = true;
    private OnArticleClickListener onArticleClickListener;
    private OnDynamicCircleClickListener onDynamicCircleClickListener;
    private OnForwardDynamicClickListener onForwardDynamicClickListener;
    private DynamicMultTypeSpAdapter.OnCancelFocusListener onCancelFocusListener;
    private DynamicMultTypeSpAdapter.OnFocusListener onFocusListener;

    public void bindData2TextHolder(final HolderText holder, final int position, final DynamicMultiple item) {

        // Chat requires login and the circle's talk permission, and messaging oneself is refused.
        // getBusinessCircle() and getUser() are dereferenced, so they must be non-null.
        holder.tvChat.setOnClickListener(v -> {
            if (AccountManager.getInstance().isLogin(context)) {
                if (AccountManager.getInstance().checkCircleTalkPermission(context,
                        item.getBusinessCircle().isHasVipSystemFlag(),
                        item.getBusinessCircle().isVipFlag(),
                        item.getBusinessCircle().isBlackFlag(),
                        item.getBusinessCircle().isUserVerifyFlag(),
                        item.getBusinessCircle().isNeedWorkFlag())) {
                    if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                        QMUtil.showMsg(context, "不能私信自己", 4);
                    } else {
                        // context is cast to Activity here and in the other launches, so the
                        // adapter must be created with an Activity.
                        ChatActivity.launch((Activity) context, item.getUser().getUniqueId());

                    }
                }
            }

        });

        // This visibility is always overwritten by the login check below. The net rule is that
        // ivNoIntres is hidden only when a user is logged in and wrote this item.
        if (isShowOption) {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        } else {
            holder.ivNoIntres.setVisibility(View.GONE);
        }

        // A non-empty token counts as logged in, and getUserInfo() is then dereferenced. With no
        // token the options icon stays visible.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            //当前登录了
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);

            }
        } else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);

        }


        // onOptionsClickListener is called without a null check, so it must be set before the icon
        // can be clicked.
        holder.ivNoIntres.setOnClickListener(v -> {
            onOptionsClickListener.onOption(position, item, v);

        });

        // Chat and follow buttons are hidden on the user's own posts and shown to everyone else,
        // including logged-out users.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            //当前登录了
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

//关注类型: 0、-1、3 显示未关注,1自己,2已关注,4互相关注
        myClipboard = (ClipboardManager) context
                .getSystemService(context.CLIPBOARD_SERVICE);
        // likeType values per the comment above. 0, -1 and 3 bind the follow action, 2 and 4 bind
        // cancel, 1 gets a message only. Any other value leaves the text, color and listener from
        // this holder's previous bind.
        if (item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 3) {
//未关注
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            // onFocusListener and onCancelFocusListener are called without a null check, so they
            // must be set before binding rows with these likeTypes.
            holder.tvFocus.setOnClickListener(v -> {
                onFocusListener.onFocus(item, position);
            });

        }
        if (item.getUser().getLikeType() == 2) {
            //已关注
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));

            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item, position);

            });
        }

        if (item.getUser().getLikeType() == 4) {
            //互相关注
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));

            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item, position);

            });
        }


        // Type 1 is the user's own post. It shows the follow text in the disabled color, and a
        // click only shows a message.
        if (item.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));

            holder.tvFocus.setOnClickListener(v -> {
                QMUtil.showMsg(context, "不能关注自己", 4);

            });
        }


        // URLs found in the content become clickable spans over the same text. getContent() must
        // not be null, or the builder and matcher fail.
        String content = item.getContent();
        final SpannableStringBuilder builder = new SpannableStringBuilder(content);
        Matcher matcher = Patterns.WEB_URL.matcher(content);

        // Each match gets its own span, and that span captures its own URL string. With "see a.com
        // and b.com" two spans are added, each opening its own address.
        while (matcher.find()) {
            final String group = matcher.group();
            QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, group);
                }
            };
            // With INCLUSIVE_EXCLUSIVE, text inserted at a span's start joins the link and text
            // inserted at its end does not.
            builder.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(builder);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        // Returning true consumes the long press, so the click listener below does not also fire.
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {

            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (di, i) -> {
                        di.dismiss();

                        ClipData myClip;
                        // The text is re-read from data at the bound position when the menu item
                        // is tapped, not taken from the captured item. The position must still be
                        // valid in data at that moment.
                        String text = data.get(position).getContent();
                        myClip = ClipData.newPlainText("text", text);
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();

                    })
                    .show();
            return true;
        });
        holder.qmuiqqFaceView.setOnClickListener(v -> {
            // Body, supply and demand taps all report to the shared item click with the same
            // argument 0, so the receiver cannot tell them apart.
            getRecItemClick().onItemClick(position, item, 0, holder);

        });
        holder.tvName.setText(item.getUser().getNickname());


        // override(300, 300) limits the decoded avatar size. The placeholder shows a solid c10
        // color while loading.
        Glide.with(context).load(item.getUser().getAvatar())
                .placeholder(ContextCompat.getColor(context, R.color.c10))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300)

                .into(holder.ivHead);
        holder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch((Activity) context, item.getUser().getUniqueId());
        });
        // Only verifyStatus 2 shows both real-name badges. Every other value hides them.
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
            // With a company set, the work icon is always visible. Only circleWorkVerify 2 picks
            // the verified icon.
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
        // The location row shows only when location info exists and its name is non-empty.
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
        // Counts are concatenated to strings because setText(int) would treat the number as a
        // string resource id.
        holder.tvPrise.setText(item.getLikeCount() + "");
        holder.tvCommet.setText(item.getCommentCount() + "");
        holder.tvSang.setText(item.getRewardCount() + "");
        holder.tvRead.setText(item.getReadingCount() + "");
        // Zero comments hides the comment block. Zero rewards likewise hides the reward block
        // below.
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


        // onPriseClickListener is called without a null check, so it must be set before the like
        // button is tapped.
        holder.llPrise.setOnClickListener(v -> {
            onPriseClickListener.onPrise(position, item);
        });


        // Empty or null supply/demand text hides its row. The text is still assigned to the
        // TextViews further down.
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
            public void onClick(View v) {
                getRecItemClick().onItemClick(position, item, 0, holder);

            }
        });
        holder.tvXu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getRecItemClick().onItemClick(position, item, 0, holder);

            }
        });
        holder.tvGong.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("复制", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ClipData myClip;
                                String text = data.get(position).getSupplyInfo();
                                myClip = ClipData.newPlainText("text", text);
                                myClipboard.setPrimaryClip(myClip);
                                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();

                            }
                        })
                        .show();
                return true;
            }
        });

        holder.tvXu.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("复制", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ClipData myClip;
                                String text = data.get(position).getDemandInfo();
                                myClip = ClipData.newPlainText("text", text);
                                myClipboard.setPrimaryClip(myClip);
                                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();

                            }
                        })
                        .show();
                return true;
            }
        });
    }




    public void setOnOptionsClickListener(OnOptionsClickListener onOptionsClickListener) {
        this.onOptionsClickListener = onOptionsClickListener;
    }

    public void setOnPriseClickListener(OnPriseClickListener onPriseClickListener) {
        this.onPriseClickListener = onPriseClickListener;
    }

    public void setOnArticleClickListener(OnArticleClickListener onArticleClickListener) {
        this.onArticleClickListener = onArticleClickListener;
    }

    public OnDynamicCircleClickListener getOnDynamicCircleClickListener() {
        return onDynamicCircleClickListener;
    }

    public void setOnDynamicCircleClickListener(OnDynamicCircleClickListener onDynamicCircleClickListener) {
        this.onDynamicCircleClickListener = onDynamicCircleClickListener;
    }

    public void setOnForwardDynamicClickListener(OnForwardDynamicClickListener onForwardDynamicClickListener) {
        this.onForwardDynamicClickListener = onForwardDynamicClickListener;
    }

    /**
     * The focus setters take DynamicMultTypeSpAdapter's listener types, not the same-named
     * interfaces declared in this class.
     */
    public void setOnCancelFocusListener(DynamicMultTypeSpAdapter.OnCancelFocusListener onCancelFocusListener) {
        this.onCancelFocusListener = onCancelFocusListener;
    }

    public void setOnFocusListener(DynamicMultTypeSpAdapter.OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }



    /**
     * 图片九宫格
     */
    public static class HolderNiepic extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_head)
        CircleImageView ivHead;


        @BindView(R.id.iv_work)
        ImageView ivWork;

        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;

        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        public MultiImageView multiImageView;

        @BindView(R.id.ll_location)
        LinearLayout llLocation;
        @BindView(R.id.tv_location)
        TextView tvLocation;

        @BindView(R.id.viewStub)
        ViewStub viewStub;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;


        @BindView(R.id.ll_supply)
        LinearLayout llSupply;
        @BindView(R.id.ll_demand)
        LinearLayout llDmand;
        @BindView(R.id.tv_xu)
        TextView tvXu;
        @BindView(R.id.tv_gong)
        TextView tvGong;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;

        /**
         * ViewHolder for image posts. The image grid lives in a ViewStub that is inflated once per
         * holder here, so recycled holders reuse the same grid.
         */
        public HolderNiepic(View itemView) {
            super(itemView);
            // Views must be bound first, because viewStub is read right after.
            KnifeKit.bind(this, itemView);


            // A layout without the stub fails fast here instead of failing later on the inflate
            // call.
            if (viewStub == null) {
                throw new IllegalArgumentException("viewStub is null...");
            }

            //加载需要被inflate的layout
            viewStub.setLayoutResource(R.layout.viewstub_imgbody);
            // A ViewStub can be inflated only once. After this call the stub is replaced by the
            // inflated layout.
            View inflate = viewStub.inflate();
            MultiImageView multiImageView = inflate.findViewById(R.id.multiImagView);
            // multiImageView stays null if viewstub_imgbody has no multiImagView, so callers must
            // check it.
            if (null != multiImageView) {
                this.multiImageView = multiImageView;
            }
        }
    }


    /**
     * 视频
     */
    public static class HolderVideo extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;


        @BindView(R.id.iv_work)
        ImageView ivWork;

        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;

        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.ll_location)
        LinearLayout llLocation;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.iv_video_thumb)
        ImageView ivVideoThumb;
        @BindView(R.id.rl_video)
        RelativeLayout rlVideo;

        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;

        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;

        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;

        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.ll_supply)
        LinearLayout llSupply;
        @BindView(R.id.ll_demand)
        LinearLayout llDmand;
        @BindView(R.id.tv_xu)
        TextView tvXu;
        @BindView(R.id.tv_gong)
        TextView tvGong;

        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;


        /**
         * ViewHolder for video posts. The video area is bound directly from the layout, with no
         * stub.
         */
        public HolderVideo(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    /**
     * Called when the user taps a followed or mutual-follow button.
     */
    public interface OnCancelFocusListener {
        void onCancel(DynamicMultiple item, int pos);
    }

    /**
     * Called from the options icon with the clicked view, for example to anchor a popup.
     */
    public interface OnOptionsClickListener {
        void onOption(int pos, DynamicMultiple dynamicMultiple, View view);
    }

    /**
     * Called when the user taps the follow button on a not-yet-followed author.
     */
    public interface OnFocusListener {
        void onFocus(DynamicMultiple item, int pos);
    }

    /**
     * Called when the like area is tapped. This adapter does not change the zan icon or the count
     * itself.
     */
    public interface OnPriseClickListener {
        void onPrise(int pos, DynamicMultiple dynamicMultiple);
    }

    public interface OnArticleClickListener {
        void onArticleClick(int pos, ArticleItem item);
    }

    public interface OnForwardDynamicClickListener {
        void onForwardDynamicClick(int pos, DynamicMultiple item);
    }

    public interface OnDynamicCircleClickListener {
        void onDynamicCircleClick(int pos, CircleItem model);
    }

}
