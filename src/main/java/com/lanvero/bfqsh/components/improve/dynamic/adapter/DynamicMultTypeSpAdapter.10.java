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
import android.view.ViewGroup;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.base.BaseRecyclerAdapter;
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
 * Feed adapter for DynamicMultiple items; the view holders here all share one layout shape (author
 * header, text body, counters, supply/demand rows), and HolderNiepic and HolderVideo add an image
 * grid and a video thumbnail.
 */
public class DynamicMultTypeSpAdapter extends BaseRecyclerAdapter<DynamicMultiple> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack{
    private OnOptionsClickListener onOptionsClickListener;
    private OnPriseClickListener onPriseClickListener;
    private OnArticleClickListener onArticleClickListener;
    private OnDynamicCircleClickListener onDynamicCircleClickListener;
    private OnForwardDynamicClickListener onForwardDynamicClickListener;
    private OnCancelFocusListener onCancelFocusListener;
    private OnFocusListener onFocusListener;
    ClipboardManager myClipboard;
    private final static class HeaderHolder extends RecyclerView.ViewHolder {
        HeaderHolder(View itemView) {
            super(itemView);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent){
        return new HeaderHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder,int position){

    }

    //文字
    public void bindData2TextHolder(HolderText holderText,int layoutPosition,DynamicMultiple dynamicMultiple){
        holderText.tvChat.setOnClickListener(v->{
            // Chat opens only when the user is logged in and the post's circle permission check
            // passes; that check reads five flags from getBusinessCircle().
            if (AccountManager.getInstance().isLogin(context)&&AccountManager.getInstance().checkCircleTalkPermission(context, dynamicMultiple.getBusinessCircle().isHasVipSystemFlag(), dynamicMultiple.getBusinessCircle().isVipFlag(), dynamicMultiple.getBusinessCircle().isBlackFlag(), dynamicMultiple.getBusinessCircle().isUserVerifyFlag(), dynamicMultiple.getBusinessCircle().isNeedWorkFlag())) {
                // Compared against the logged-in user's id so a user cannot open a private chat
                // with themselves.
                if (dynamicMultiple.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", 4);
                } else {
                    // The cast to Activity requires the adapter's context to be an Activity, not
                    // an application context.
                    ChatActivity.launch((Activity) context, dynamicMultiple.getUser().getUniqueId());
                }
            }
        });
        // With no token the user counts as someone else, so the options button, chat and follow
        // stay visible; with a token the logged-in user's own posts hide them.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(dynamicMultiple.getUser().getUniqueId())){
                holderText.ivNoIntres.setVisibility(View.GONE);
            }else {
                holderText.ivNoIntres.setVisibility(View.VISIBLE);
            }
        }else {
            holderText.ivNoIntres.setVisibility(View.VISIBLE);
        }
        holderText.ivNoIntres.setOnClickListener(v->{
            onOptionsClickListener.onOption(layoutPosition,dynamicMultiple,v);
        });
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(dynamicMultiple.getUser().getUniqueId())){
                holderText.tvChat.setVisibility(View.GONE);
                holderText.tvFocus.setVisibility(View.GONE);
            }else {
                holderText.tvChat.setVisibility(View.VISIBLE);
                holderText.tvFocus.setVisibility(View.VISIBLE);
            }
        }else {
            holderText.tvChat.setVisibility(View.VISIBLE);
            holderText.tvFocus.setVisibility(View.VISIBLE);
        }
         // The clipboard manager is fetched again on every bind and kept in a shared field; the
         // copy handlers below read that field when clicked, not when bound.
         myClipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        // likeType 0, -1 and 3 all show an active "+ 关注" that calls onFocusListener; 2 and 4 show
        // a greyed label that calls onCancelFocusListener; 1 shows a greyed "+ 关注" that only shows
        // a message. Any other value sets no text or listener, so a recycled view keeps the
        // previous item's label and click action.
        if (dynamicMultiple.getUser().getLikeType() == 0||dynamicMultiple.getUser().getLikeType() == -1||dynamicMultiple.getUser().getLikeType() == 3){
            holderText.tvFocus.setText("+ 关注");
            holderText.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
            holderText.tvFocus.setOnClickListener(v->{
                onFocusListener.onFocus(dynamicMultiple,layoutPosition);
            });
        }
        if (dynamicMultiple.getUser().getLikeType()==2){
            holderText.tvFocus.setText("已关注");
            holderText.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            holderText.tvFocus.setOnClickListener(v->{
                onCancelFocusListener.onCancel(dynamicMultiple,layoutPosition);
            });
        }
        if (dynamicMultiple.getUser().getLikeType()==4){
            holderText.tvFocus.setText("互相关注");
            holderText.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            holderText.tvFocus.setOnClickListener(v->{
                onCancelFocusListener.onCancel(dynamicMultiple,layoutPosition);
            });
        }
        if (dynamicMultiple.getUser().getLikeType()==1){
            holderText.tvFocus.setText("+ 关注");
            holderText.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            holderText.tvFocus.setOnClickListener(v->{
                QMUtil.showMsg(context, "不能关注自己", 4);
            });
        }
        String s = dynamicMultiple.getContent();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(s);

        // Each WEB_URL match in the content becomes a touchable span that opens the matched text
        // in WebCommonActivity; the matched text is captured per iteration so each span opens its
        // own URL.
        Matcher matcher = Patterns.WEB_URL.matcher(s);

        while (matcher.find()) {
            int color = ContextCompat.getColor(context, R.color.color_location);
            String group = matcher.group();
            // The same color is passed for the normal and pressed text, so a link does not change
            // color when tapped.
            QMUITouchableSpan qmuiTouchableSpan = new QMUITouchableSpan(color, color, -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context,group);
                }
            };
            // SPAN_INCLUSIVE_EXCLUSIVE extends the span over text inserted at its start but not at
            // its end; the offsets come straight from the matcher on the same string, so they line
            // up with the builder.
            spannableString.setSpan(qmuiTouchableSpan, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The compiler must be set before setText so emoji codes in the spanned content are parsed
        // with QDQQFaceManager.
        holderText.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holderText.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holderText.qmuiqqFaceView.setText(spannableString);
        // Label shown when the text view truncates long content; a tap anywhere on the body opens
        // the item through onItemClickListener.
        holderText.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holderText.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        holderText.qmuiqqFaceView.setOnLongClickListener(v->{
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        // Copies from data.get(layoutPosition) rather than the captured
                        // dynamicMultiple, so if the list has shifted since binding this reads
                        // whatever item now sits at that index.
                        ClipData clip = ClipData.newPlainText("text", data.get(layoutPosition).getContent());
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context,"已复制到粘贴板",Toast.LENGTH_SHORT).show();
                    })
                    .show();
            // Returning true consumes the long press, so the normal click handler does not also
            // fire after the copy menu opens.
            return true;
        });
        holderText.qmuiqqFaceView.setOnClickListener(v->{
            onItemClickListener.onItemClick(layoutPosition,holderText.getItemId());
        });
        holderText.tvName.setText(dynamicMultiple.getUser().getNickname());
        // The placeholder is a color int passed where Glide expects a drawable resource id;
        // override(300,300) decodes the avatar at 300x300 px, and ALL caches both the source and
        // the resized image on disk.
        Glide.with(context).load(dynamicMultiple.getUser().getAvatar()).placeholder(ContextCompat.getColor(context, R.color.c10)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300,300).into(holderText.ivHead);
        holderText.ivHead.setOnClickListener(v->{
            UserPageActivity.launch((Activity)context, dynamicMultiple.getUser().getUniqueId());
        });
        // verifyStatus 2 shows both real-name badges; any other value hides them.
        if (dynamicMultiple.getUser().getVerifyStatus() == 2) {
            //实名
            holderText.ivReal.setVisibility(View.VISIBLE);
            //实名
            holderText.ivReal1.setVisibility(View.VISIBLE);
        }else {
            holderText.ivReal.setVisibility(View.GONE);
            holderText.ivReal1.setVisibility(View.GONE);
        }
        // The work badge only appears together with a company name; circleWorkVerify 2 selects the
        // verified icon, and any other value selects the unverified one.
        if (!TextUtils.isEmpty(dynamicMultiple.getUser().getCircleCompany())){
            holderText.tvCompany.setVisibility(View.VISIBLE);
            holderText.tvCompany.setText(dynamicMultiple.getUser().getCircleCompany());
            holderText.ivWork.setVisibility(View.VISIBLE);
            if (dynamicMultiple.getUser().getCircleWorkVerify()==2){
                holderText.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            }else {
                holderText.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        }else {
            holderText.ivWork.setVisibility(View.GONE);
            holderText.tvCompany.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(dynamicMultiple.getUser().getCirclePosition())){
            holderText.tvJob.setVisibility(View.VISIBLE);
            holderText.tvJob.setText(dynamicMultiple.getUser().getCirclePosition());
        }else {
            holderText.tvJob.setVisibility(View.GONE);
        }

        holderText.tvTime.setText(TimeUtil.getTimeFormatText(dynamicMultiple.getCreateTime()));
        // The location row shows only when location info exists and has a non-empty name.
        if (!ObjectUtil.isEmpty(dynamicMultiple.getLocationInfo())){
            if (!TextUtils.isEmpty(dynamicMultiple.getLocationInfo().getName())){
                holderText.llLocation.setVisibility(View.VISIBLE);
                holderText.tvLocation.setText(dynamicMultiple.getLocationInfo().getName());
            }else {
                holderText.llLocation.setVisibility(View.GONE);
            }
        }else {
            holderText.llLocation.setVisibility(View.GONE);
        }
        // Counts are turned into strings before setText, because an int passed to setText would be
        // treated as a string resource id.
        holderText.tvPrise.setText(""+dynamicMultiple.getLikeCount());
        holderText.tvCommet.setText(""+dynamicMultiple.getCommentCount());
        holderText.tvSang.setText(""+dynamicMultiple.getRewardCount());
        holderText.tvRead.setText(""+dynamicMultiple.getReadingCount());
        // The comment and reward blocks hide at zero, but the like block always shows so it can
        // still be tapped.
        if (dynamicMultiple.getCommentCount()==0){
            holderText.llComment.setVisibility(View.GONE);
        }else {
            holderText.llComment.setVisibility(View.VISIBLE);
        }
        if (dynamicMultiple.getRewardCount()==0){
            holderText.llSang.setVisibility(View.GONE);
        }else {
            holderText.llSang.setVisibility(View.VISIBLE);
        }
        if (dynamicMultiple.isZanFlag()) {
            holderText.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holderText.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        holderText.llPrise.setOnClickListener(v->{
            onPriseClickListener.onPrise(layoutPosition,dynamicMultiple);
        });
        // Supply and demand rows hide when their text is empty; the text is still set below, so
        // empty or null content simply clears the view.
        if (TextUtils.isEmpty(dynamicMultiple.getSupplyInfo())){
            holderText.llSupply.setVisibility(View.GONE);
        }else {
            holderText.llSupply.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(dynamicMultiple.getDemandInfo())){
            holderText.llDmand.setVisibility(View.GONE);
        }else {
            holderText.llDmand.setVisibility(View.VISIBLE);
        }
        holderText.tvGong.setText(dynamicMultiple.getSupplyInfo());
        holderText.tvXu.setText(dynamicMultiple.getDemandInfo());
        holderText.tvGong.setOnClickListener(v->{
            onItemClickListener.onItemClick(layoutPosition,holderText.getItemId());
        });
        holderText.tvXu.setOnClickListener(v->{
            onItemClickListener.onItemClick(layoutPosition,holderText.getItemId());
        });
        holderText.tvGong.setOnLongClickListener(v->{
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        // Like the body copy, this reads the supply text from the data list by the
                        // bound position, not from the captured item.
                        ClipData clip = ClipData.newPlainText("text",data.get(layoutPosition).getSupplyInfo());
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context,"已复制到粘贴板",Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
        holderText.tvXu.setOnLongClickListener(v->{
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData clip = ClipData.newPlainText("text",data.get(layoutPosition).getDemandInfo());
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context,"已复制到粘贴板",Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
    }
    static public class HolderText extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.ll_location)
        LinearLayout llLocation;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.ll_supply)
        LinearLayout llSupply;
        @BindView(R.id.ll_demand)
        LinearLayout llDmand;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.tv_gong)
        TextView tvGong;
        @BindView(R.id.tv_xu)
        TextView tvXu;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        public HolderText(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
    /**
     * Holder for posts with images; the image grid lives in a ViewStub that is inflated once, when
     * the holder is created.
     */
    static public class HolderNiepic extends RecyclerView.ViewHolder{
        public MultiImageView multiImageView;
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.viewStub)
        ViewStub viewStub;
        @BindView(R.id.ll_location)
        LinearLayout llLocation;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.ll_supply)
        LinearLayout llSupply;
        @BindView(R.id.ll_demand)
        LinearLayout llDmand;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.tv_gong)
        TextView tvGong;
        @BindView(R.id.tv_xu)
        TextView tvXu;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        public HolderNiepic(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            // The layout has to include R.id.viewStub; without it the holder cannot attach the
            // image grid and creation fails right away.
            if (viewStub == null) {
                throw new IllegalArgumentException("viewStub is null...");
            }
            // setLayoutResource must run before inflate(); a ViewStub can only be inflated once,
            // so this only works inside the constructor.
            viewStub.setLayoutResource(R.layout.viewstub_imgbody);
            View inflate = viewStub.inflate();
            MultiImageView multiView = inflate.findViewById(R.id.multiImagView);
            // multiImageView stays null if viewstub_imgbody has no multiImagView, so code that
            // binds images has to handle that case.
            if (multiView != null) {
                multiImageView = multiView;
            }
        }
    }

    /**
     * Holder for video posts; it has the same fields as the text holder plus a thumbnail view and
     * a container.
     */
    static public class HolderVideo extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.ll_location)
        LinearLayout llLocation;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.ll_supply)
        LinearLayout llSupply;
        @BindView(R.id.ll_demand)
        LinearLayout llDmand;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.tv_gong)
        TextView tvGong;
        @BindView(R.id.tv_xu)
        TextView tvXu;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.iv_video_thumb)
        ImageView ivVideoThumb;
        @BindView(R.id.rl_video)
        RelativeLayout rlVideo;
        public HolderVideo(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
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

    /**
     * Only this listener has a getter, so other code can read which circle-click handler is
     * currently set.
     */
    public OnDynamicCircleClickListener getOnDynamicCircleClickListener() {
        return onDynamicCircleClickListener;
    }

    public void setOnDynamicCircleClickListener(OnDynamicCircleClickListener onDynamicCircleClickListener) {
        this.onDynamicCircleClickListener = onDynamicCircleClickListener;
    }

    public void setOnForwardDynamicClickListener(OnForwardDynamicClickListener onForwardDynamicClickListener) {
        this.onForwardDynamicClickListener = onForwardDynamicClickListener;
    }
    public void setOnCancelFocusListener(OnCancelFocusListener onCancelFocusListener){
        this.onCancelFocusListener = onCancelFocusListener;
    }
    public void setOnFocusListener(OnFocusListener onFocusListener){
        this.onFocusListener = onFocusListener;
    }
    /**
     * Called from the "已关注" and "互相关注" states with the item and the position it was bound at.
     */
    public interface OnCancelFocusListener{
        void onCancel(DynamicMultiple dynamicMultiple,int position);
    }
    /**
     * Called from the states that show an active "+ 关注", likeType 0, -1 and 3.
     */
    public interface OnFocusListener{
        void onFocus(DynamicMultiple dynamicMultiple, int position);
    }
    /**
     * Receives the tapped view, so the handler can anchor a popup to it.
     */
    public interface OnOptionsClickListener{
       void onOption(int position,DynamicMultiple dynamicMultiple,View view);
    }
    public interface OnPriseClickListener{
        void onPrise(int position,DynamicMultiple dynamicMultiple);
    }
    public interface OnArticleClickListener{
         void onArticleClick(int position, ArticleItem articleItem);
    }
    public interface OnDynamicCircleClickListener{
        void onDynamicCircleClick(int position, CircleItem circleItem);
    }
    public interface OnForwardDynamicClickListener{
        void onForwardDynamicClick(int position, DynamicMultiple dynamicMultiple);
    }
}
