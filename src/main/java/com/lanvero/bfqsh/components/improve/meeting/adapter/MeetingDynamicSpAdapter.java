/*
 * Renders MeetingDynamic posts in a RecyclerView, choosing one of three row layouts from each
 * item's numeric type: 1 gives a text row, 2 a multi-image row, and any other value a video row.
 * getItemViewType maps the item to a view type, and onCreateDefaultViewHolder inflates the
 * matching layout and holder. onBindDefaultViewHolder then hands off to a bind method that fills a
 * shared author block before the type-specific body. Follow, unfollow and delete taps go, with the
 * item and its bound position, to listeners the host sets. The adapter is its own header callback.
 */
package com.lanvero.bfqsh.components.improve.meeting.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.base.BaseRecyclerAdapter;
import com.lanvero.bfqsh.components.home.model.PhotoInfo;
import com.lanvero.bfqsh.components.improve.chat.activity.ChatActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.VideoPreviewActivity;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingDynamic;
import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.user.activity.UserPageActivity;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.MultiImageView;
import com.lanvero.bfqsh.widget.oschina.media.ImageGalleryActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * The context and mHeaderView fields used below are not declared here, so they come from
 * BaseRecyclerAdapter, which also supplies items through getItem.
 */
public class MeetingDynamicSpAdapter extends BaseRecyclerAdapter<MeetingDynamic> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {
    /**
     * These view type ids are returned by getItemViewType and matched again in
     * onCreateDefaultViewHolder and onBindDefaultViewHolder. The three values must stay distinct
     * from each other and from any type the base adapter returns, or rows would be routed to the
     * wrong holder.
     */
    public static final int TEXT_LIVE_DYNAMIC = 100;
    public static final int NINE_PIC_LIVE_DYNAMIC = 200;
    public static final int VIDEO_LIVE_DYNAMIC = 300;
    /**
     * Holds the same mode value that is passed to the base constructor.
     */
    int mode;

    /**
     * The context is used for Glide loads, colours and tip dialogs, and every click handler casts
     * it to Activity. Callers must pass an Activity, or those casts throw ClassCastException when
     * the user taps.
     */
    public MeetingDynamicSpAdapter(Context context, int mode) {
        super(context, mode);
        this.mode = mode;
        // Registers this adapter as the header callback so the base asks onCreateHeaderHolder and
        // onBindHeaderHolder for the header row.
        setOnLoadingHeaderCallBack(this);
    }
    @Override
    public int getItemViewType(int i) {
        // A null item leaves itemType at 0, which hands the decision back to the base adapter.
        MeetingDynamic findDynamic = getItem(i);
        int itemType = 0;
        if (findDynamic != null) {
            // Type 1 maps to 100 and type 2 maps to 200. Every other value, including 0 or any
            // unknown number, falls into the video row, so a new post type needs its own branch
            // here.
            if (findDynamic.getType() == 1) {
                itemType = TEXT_LIVE_DYNAMIC;
            }else if (findDynamic.getType() == 2) {
                itemType = NINE_PIC_LIVE_DYNAMIC;
            }else{
                itemType = VIDEO_LIVE_DYNAMIC;
            }
        }
        // 0 serves only as a "not decided" marker; any non-null item always yields 100, 200 or
        // 300.
        return itemType == 0 ? super.getItemViewType(i) : itemType;
    }
    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Each type gets its own layout and holder class. The holder binds its views by id in its
        // constructor, so each layout needs the ids that its holder declares.
        if (viewType == TEXT_LIVE_DYNAMIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_dynamic_type_text, parent, false);
            viewHolder = new TextHolder(view);
        } else if (viewType == VIDEO_LIVE_DYNAMIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_dynamic_type_video, parent, false);
            viewHolder = new VideoHolder(view);
        } else if (viewType == NINE_PIC_LIVE_DYNAMIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_dynamic_type_niepic, parent, false);
            viewHolder = new NiePicHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_text, parent, false);
            viewHolder = new TextHolder(view);
        }
        return viewHolder;
    }
    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, MeetingDynamic comment, int position) {
        // Recomputes the type from the item so that the cast inside each bind method matches the
        // holder created for that same type.
        int viewType = getItemViewType(position);
        // There is no default branch, so positions whose type is not one of the three constants
        // are left unbound.
        switch (viewType) {
            case VIDEO_LIVE_DYNAMIC:
                bindData2VideoHolder(holder, position, comment);
                break;
            case NINE_PIC_LIVE_DYNAMIC:
                bindData2NiePicHolder(holder, position, comment);
                break;
            case TEXT_LIVE_DYNAMIC:
                bindData2TextHolder(holder, position, comment);
                break;
        }
    }

    /**
     * Fills a text row. The author-block steps here are repeated step for step in the other two
     * bind methods.
     */
    public void bindData2TextHolder(RecyclerView.ViewHolder holder, int position, MeetingDynamic comment) {
        TextHolder textHolder = (TextHolder) holder;
        // The listener is set again on every bind so that a recycled holder never keeps the
        // previous item's captured comment.
        textHolder.tvChat.setOnClickListener(v -> {
            // Chat opens only if the user is logged in and the circle's five flags (VIP system,
            // VIP, black, user verify, need work) pass checkCircleTalkPermission. Because &&
            // short-circuits, the permission check runs only after isLogin succeeds.
            if (AccountManager.getInstance().isLogin(context) && AccountManager.getInstance().checkCircleTalkPermission(context,comment.getBusinessCircle().isHasVipSystemFlag(),comment.getBusinessCircle().isVipFlag(),comment.getBusinessCircle().isBlackFlag(),comment.getBusinessCircle().isUserVerifyFlag(),comment.getBusinessCircle().isNeedWorkFlag())) {
                // Stops a chat with oneself at tap time with a tip, independent of the visibility
                // rules set below.
                if(comment.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                // Opens the chat screen keyed by the author's unique id.
                ChatActivity.launch((Activity) context,comment.getUser().getUniqueId());
            }
        });
        // A non-empty token is treated as logged in, and only then is the author compared with the
        // current user; on a match, both chat and follow are hidden. Each branch sets both views
        // explicitly so recycled rows never keep another item's visibility.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(comment.getUser().getUniqueId())){
                textHolder.tvChat.setVisibility(View.GONE);
                textHolder.tvFocus.setVisibility(View.GONE);
            }else{
                textHolder.tvChat.setVisibility(View.VISIBLE);
                textHolder.tvFocus.setVisibility(View.VISIBLE);
            }
        }else{
            textHolder.tvChat.setVisibility(View.VISIBLE);
            textHolder.tvFocus.setVisibility(View.VISIBLE);
        }
        // likeType selects the follow button state. Values 0, -1 or 3 show an active "follow"
        // button in the primary colour that calls onFocusListener. Value 2 (followed) and value 4
        // (mutual) show a greyed label that calls onCancelFocusListener. Value 1 shows a greyed
        // follow button that only displays a tip.
        if(comment.getUser().getLikeType() == 0 ||comment.getUser().getLikeType() == -1||comment.getUser().getLikeType() == 3){
            textHolder.tvFocus.setText("+ 关注");
            textHolder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
            // The listener field is read when the tap happens, not at bind time, so
            // setOnFocusListener may be called after the list is shown. The position passed is the
            // one this row was bound at.
            textHolder.tvFocus.setOnClickListener(v-> onFocusListener.onFocus(comment,position));
        }
        // In the followed state, tapping asks the host to unfollow through onCancelFocusListener.
        if(comment.getUser().getLikeType() == 2){//取消
            textHolder.tvFocus.setText("已关注");
            textHolder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            textHolder.tvFocus.setOnClickListener(v->{
                onCancelFocusListener.onCancel(comment,position);
            });
        }
        // Mutual follow uses the same cancel path as state 2; only the label text differs.
        if(comment.getUser().getLikeType() == 4){//取消
            textHolder.tvFocus.setText("互相关注");
            textHolder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            textHolder.tvFocus.setOnClickListener(v->{
                onCancelFocusListener.onCancel(comment,position);
            });
        }
        // State 1 marks the author as the current user. The button is greyed out, and a tap shows
        // a "cannot follow yourself" tip instead of calling any listener.
        if(comment.getUser().getLikeType() == 1){//自己
            textHolder.tvFocus.setText("+ 关注");
            textHolder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            textHolder.tvFocus.setOnClickListener(v->{
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }
        // The text row sets content even when it is empty or null, unlike the image and video
        // rows, which hide tvContent in that case.
        textHolder.tvContent.setText(comment.getContent());
        textHolder.tvName.setText(comment.getUser().getNickname());
        // The avatar shows a colour placeholder while loading and has no load animation. Both the
        // source and the resized image are cached on disk, and the request is sized at 300 by 300
        // pixels whatever the view size.
        Glide.with(context).load(comment.getUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300,300)
                .into(textHolder.ivHead);
        // Tapping the avatar opens the author's profile page by unique id.
        textHolder.ivHead.setOnClickListener(v-> UserPageActivity.launch((Activity) context,comment.getUser().getUniqueId()));

        // A verifyStatus of 2 shows both real-name badges, and every other value hides them. Both
        // branches are needed to reset recycled rows.
        if(comment.getUser().getVerifyStatus() == 2){
            textHolder.ivReal.setVisibility(View.VISIBLE);
            textHolder.ivReal1.setVisibility(View.VISIBLE);
        }else{
            textHolder.ivReal.setVisibility(View.GONE);
            textHolder.ivReal1.setVisibility(View.GONE);
        }
        // A non-empty company shows the company text and the work icon. The icon depends on
        // circleWorkVerify: 2 picks icon_zhiwu and anything else picks icon_wzwrz. An empty or
        // null company hides both views, so the icon never appears without a company.
        if(!TextUtils.isEmpty(comment.getUser().getCircleCompany())){
            textHolder.tvCompany.setVisibility(View.VISIBLE);
            textHolder.tvCompany.setText(comment.getUser().getCircleCompany());
            textHolder.ivWork.setVisibility(View.VISIBLE);
            if(comment.getUser().getCircleWorkVerify() == 2){
                textHolder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            }else{
                textHolder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        }else{
            textHolder.ivWork.setVisibility(View.GONE);
            textHolder.tvCompany.setVisibility(View.GONE);
        }
        // The job title follows the same show-when-non-empty rule as the company, independently of
        // it.
        if(!TextUtils.isEmpty(comment.getUser().getCirclePosition())){
            textHolder.tvJob.setVisibility(View.VISIBLE);
            textHolder.tvJob.setText(comment.getUser().getCirclePosition());
        }else{
            textHolder.tvJob.setVisibility(View.GONE);
        }
        textHolder.tvTime.setText(TimeUtil.getTimeFormatText(comment.getCreateTime()));
        // Delete is shown only when the item's meFlag is set. This flag is separate from the
        // unique-id comparison used for the chat and follow buttons.
        if(comment.isMeFlag()){
            textHolder.tvDelete.setVisibility(View.VISIBLE);
        }else{
            textHolder.tvDelete.setVisibility(View.GONE);
        }
        // The delete listener is attached even while the button is GONE. A GONE view receives no
        // taps, so in practice it fires only for flagged rows.
        textHolder.tvDelete.setOnClickListener(v-> onDeleteListener.onDelete(comment,position));
    }

    /**
     * Fills a multi-image row: the shared author block, then optional text, then the image grid
     * built from imagesInfo.
     */
    public void bindData2NiePicHolder(RecyclerView.ViewHolder holder, int position, MeetingDynamic comment) {
        NiePicHolder textHolder = (NiePicHolder) holder;
        // Uses the same login, permission and self-chat guard as the text row.
        textHolder.tvChat.setOnClickListener(v -> {
            if (AccountManager.getInstance().isLogin(context) && AccountManager.getInstance().checkCircleTalkPermission(context,comment.getBusinessCircle().isHasVipSystemFlag(),comment.getBusinessCircle().isVipFlag(),comment.getBusinessCircle().isBlackFlag(),comment.getBusinessCircle().isUserVerifyFlag(),comment.getBusinessCircle().isNeedWorkFlag())) {
                if(comment.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                ChatActivity.launch((Activity) context,comment.getUser().getUniqueId());
            }
        });
        // The visibility and follow-state rules are identical to bindData2TextHolder.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(comment.getUser().getUniqueId())){
                textHolder.tvChat.setVisibility(View.GONE);
                textHolder.tvFocus.setVisibility(View.GONE);
            }else{
                textHolder.tvChat.setVisibility(View.VISIBLE);
                textHolder.tvFocus.setVisibility(View.VISIBLE);
            }
        }else{
            textHolder.tvChat.setVisibility(View.VISIBLE);
            textHolder.tvFocus.setVisibility(View.VISIBLE);
        }
        if(comment.getUser().getLikeType() == 0 ||comment.getUser().getLikeType() == -1||comment.getUser().getLikeType() == 3){
            textHolder.tvFocus.setText("+ 关注");
            textHolder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
            textHolder.tvFocus.setOnClickListener(v-> onFocusListener.onFocus(comment,position));
        }
        if(comment.getUser().getLikeType() == 2){//取消
            textHolder.tvFocus.setText("已关注");
            textHolder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            textHolder.tvFocus.setOnClickListener(v->{
                onCancelFocusListener.onCancel(comment,position);
            });
        }
        if(comment.getUser().getLikeType() == 4){//取消
            textHolder.tvFocus.setText("互相关注");
            textHolder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            textHolder.tvFocus.setOnClickListener(v->{
                onCancelFocusListener.onCancel(comment,position);
            });
        }
        if(comment.getUser().getLikeType() == 1){//自己
            textHolder.tvFocus.setText("+ 关注");
            textHolder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            textHolder.tvFocus.setOnClickListener(v->{
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }
        // Unlike the text row, content is handled further down and shown only when it is
        // non-empty.
        textHolder.tvName.setText(comment.getUser().getNickname());
        Glide.with(context).load(comment.getUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300,300)
                .into(textHolder.ivHead);
        textHolder.ivHead.setOnClickListener(v-> UserPageActivity.launch((Activity) context,comment.getUser().getUniqueId()));

        if(comment.getUser().getVerifyStatus() == 2){
            textHolder.ivReal.setVisibility(View.VISIBLE);
            textHolder.ivReal1.setVisibility(View.VISIBLE);
        }else{
            textHolder.ivReal.setVisibility(View.GONE);
            textHolder.ivReal1.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(comment.getUser().getCircleCompany())){
            textHolder.tvCompany.setVisibility(View.VISIBLE);
            textHolder.tvCompany.setText(comment.getUser().getCircleCompany());
            textHolder.ivWork.setVisibility(View.VISIBLE);
            if(comment.getUser().getCircleWorkVerify() == 2){
                textHolder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            }else{
                textHolder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        }else{
            textHolder.ivWork.setVisibility(View.GONE);
            textHolder.tvCompany.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(comment.getUser().getCirclePosition())){
            textHolder.tvJob.setVisibility(View.VISIBLE);
            textHolder.tvJob.setText(comment.getUser().getCirclePosition());
        }else{
            textHolder.tvJob.setVisibility(View.GONE);
        }
        textHolder.tvTime.setText(TimeUtil.getTimeFormatText(comment.getCreateTime()));
        if(comment.isMeFlag()){
            textHolder.tvDelete.setVisibility(View.VISIBLE);
        }else{
            textHolder.tvDelete.setVisibility(View.GONE);
        }

        // Empty or null content hides tvContent. The else branch must show it again, because a
        // recycled row may have hidden it.
        if (TextUtils.isEmpty(comment.getContent())) {
            textHolder.tvContent.setVisibility(View.GONE);
        } else {
            textHolder.tvContent.setVisibility(View.VISIBLE);
            textHolder.tvContent.setText(comment.getContent());
        }
        // The grid is fed PhotoInfo objects copied from each Image: the thumbnail URL plus height,
        // width, size, suffix and content type. A null image list leaves infos empty.
        List<PhotoInfo> infos = new ArrayList<>();
        List<Image> images = comment.getImagesInfo();
        if(images !=null) {
            for (Image image : images) {
                PhotoInfo info = new PhotoInfo();
                // The grid displays the thumbnail URL, not the full source.
                info.setUrl(image.getThumb());//设置网络图小片
                info.setH(image.getHeight());
                info.setW(image.getWidth());
                info.setSize(image.getSize());
                info.setSuffix(image.getSuffix());
                info.setContentType(image.getContentType());
                infos.add(info);
            }
        }
        // A null or empty list hides the grid. Otherwise the grid is shown, given the list, and
        // given a fresh click listener for this item.
        if (images != null && images.size() > 0) {
            textHolder.multiImageView.setVisibility(View.VISIBLE);
            textHolder.multiImageView.setList(infos,context);
            // The anonymous class captures this item's images list, so a tap always opens the
            // images of the row as it was last bound.
            textHolder.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Builds the full-size source URLs in the same order as the thumbnails, so
                    // grid index i maps to source[i]. For three images, a tap at index 1 opens the
                    // gallery at the second source.
                    String[] source = new String[images.size()];
                    for (int i = 0; i < images.size(); i++) {
                        source[i] = images.get(i).getSource();
                    }
                    ImageGalleryActivity.show(context, source, position);
                }
            });
        } else {
            textHolder.multiImageView.setVisibility(View.GONE);
        }
        textHolder.tvDelete.setOnClickListener(v-> onDeleteListener.onDelete(comment,position));
    }
    /**
     * Fills a video row: the shared author block, optional text, then a single cover image that
     * opens the video on tap.
     */
    public void bindData2VideoHolder(RecyclerView.ViewHolder holder, int position, MeetingDynamic comment) {
        VideoHolder textHolder = (VideoHolder) holder;
        textHolder.tvChat.setOnClickListener(v -> {
            if (AccountManager.getInstance().isLogin(context) && AccountManager.getInstance().checkCircleTalkPermission(context,comment.getBusinessCircle().isHasVipSystemFlag(),comment.getBusinessCircle().isVipFlag(),comment.getBusinessCircle().isBlackFlag(),comment.getBusinessCircle().isUserVerifyFlag(),comment.getBusinessCircle().isNeedWorkFlag())) {
                if(comment.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                ChatActivity.launch((Activity) context,comment.getUser().getUniqueId());
            }
        });
        // The chat and follow visibility and the likeType states follow the same rules as the
        // other two rows.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(comment.getUser().getUniqueId())){
                textHolder.tvChat.setVisibility(View.GONE);
                textHolder.tvFocus.setVisibility(View.GONE);
            }else{
                textHolder.tvChat.setVisibility(View.VISIBLE);
                textHolder.tvFocus.setVisibility(View.VISIBLE);
            }
        }else{
            textHolder.tvChat.setVisibility(View.VISIBLE);
            textHolder.tvFocus.setVisibility(View.VISIBLE);
        }
        if(comment.getUser().getLikeType() == 0 ||comment.getUser().getLikeType() == -1||comment.getUser().getLikeType() == 3){
            textHolder.tvFocus.setText("+ 关注");
            textHolder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
            textHolder.tvFocus.setOnClickListener(v-> onFocusListener.onFocus(comment,position));
        }
        if(comment.getUser().getLikeType() == 2){//取消
            textHolder.tvFocus.setText("已关注");
            textHolder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            textHolder.tvFocus.setOnClickListener(v->{
                onCancelFocusListener.onCancel(comment,position);
            });
        }
        if(comment.getUser().getLikeType() == 4){//取消
            textHolder.tvFocus.setText("互相关注");
            textHolder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            textHolder.tvFocus.setOnClickListener(v->{
                onCancelFocusListener.onCancel(comment,position);
            });
        }
        if(comment.getUser().getLikeType() == 1){//自己
            textHolder.tvFocus.setText("+ 关注");
            textHolder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            textHolder.tvFocus.setOnClickListener(v->{
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }
        textHolder.tvName.setText(comment.getUser().getNickname());
        Glide.with(context).load(comment.getUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300,300)
                .into(textHolder.ivHead);
        textHolder.ivHead.setOnClickListener(v-> UserPageActivity.launch((Activity) context,comment.getUser().getUniqueId()));
        if(comment.getUser().getVerifyStatus() == 2){
            textHolder.ivReal.setVisibility(View.VISIBLE);
            textHolder.ivReal1.setVisibility(View.VISIBLE);
        }else{
            textHolder.ivReal.setVisibility(View.GONE);
            textHolder.ivReal1.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(comment.getUser().getCircleCompany())){
            textHolder.tvCompany.setVisibility(View.VISIBLE);
            textHolder.tvCompany.setText(comment.getUser().getCircleCompany());
            textHolder.ivWork.setVisibility(View.VISIBLE);
            if(comment.getUser().getCircleWorkVerify() == 2){
                textHolder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            }else{
                textHolder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        }else{
            textHolder.ivWork.setVisibility(View.GONE);
            textHolder.tvCompany.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(comment.getUser().getCirclePosition())){
            textHolder.tvJob.setVisibility(View.VISIBLE);
            textHolder.tvJob.setText(comment.getUser().getCirclePosition());
        }else{
            textHolder.tvJob.setVisibility(View.GONE);
        }
        textHolder.tvTime.setText(TimeUtil.getTimeFormatText(comment.getCreateTime()));
        if(comment.isMeFlag()){
            textHolder.tvDelete.setVisibility(View.VISIBLE);
        }else{
            textHolder.tvDelete.setVisibility(View.GONE);
        }
        // Hides empty content and shows it again for non-empty content, as in the image row.
        if (TextUtils.isEmpty(comment.getContent())) {
            textHolder.tvContent.setVisibility(View.GONE);
        } else {
            textHolder.tvContent.setVisibility(View.VISIBLE);
            textHolder.tvContent.setText(comment.getContent());
        }
        // ObjectUtil.isEmpty decides whether videoInfo is present. If it is, the cover is loaded
        // from getImageUrl with the same Glide settings as the avatar; if not, the whole video
        // area is hidden.
        if (!ObjectUtil.isEmpty(comment.getVideoInfo())) {
            textHolder.rlVideo.setVisibility(View.VISIBLE);
            Glide.with(context).load(comment.getVideoInfo().getImageUrl())
                    .placeholder(R.color.c10)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(300,300)
                    .into(textHolder.ivVideoThumb);

            // A tap launches the preview screen with the video URL, read at tap time from this
            // item's videoInfo.
            textHolder.rlVideo.setOnClickListener(v->{
                VideoPreviewActivity.launch((Activity)context,comment.getVideoInfo().getVideoUrl());
            });
        }else{
            textHolder.rlVideo.setVisibility(View.GONE);
        }
        // Delete wiring matches the other two rows: the listener is always set, and meFlag
        // controls visibility.
        textHolder.tvDelete.setOnClickListener(v-> onDeleteListener.onDelete(comment,position));
    }
    /**
     * Wraps the header view held by the base adapter and inflates no layout here. A
     * RecyclerView.ViewHolder rejects a null itemView, so mHeaderView must already be set when the
     * header row is created.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        return new HeaderHolder(mHeaderView);
    }

    /**
     * Header content is not bound per position; the view is shown as supplied.
     */
    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Holds the views of the text row, bound by id through KnifeKit in the constructor.
     */
    public static class TextHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        public TextHolder(View view) {
           super(view);
            // Binding runs once per holder, at creation; later binds only reuse these fields.
            KnifeKit.bind(this, view);
        }
    }
    /**
     * Holds the views of the multi-image row. Its image grid lives in a ViewStub that is inflated
     * exactly once, in the constructor.
     */
    public static class NiePicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.tv_content)
        TextView tvContent;
        /**
         * This is the placeholder that receives the viewstub_imgbody layout.
         */
        @BindView(R.id.viewStub)
        ViewStub viewStub;
        /**
         * Stays null if the inflated layout has no multiImagView id; bindData2NiePicHolder uses it
         * without a check.
         */
        public MultiImageView multiImageView;
        public NiePicHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
            // Fails at creation with IllegalArgumentException when the layout lacks the viewStub
            // id, rather than later when inflate is called.
            if (viewStub == null) {
                throw new IllegalArgumentException("viewStub is null...");
            }
            // The layout must be set before inflate. A ViewStub can be inflated only once, which
            // holds here because the constructor runs once per holder, and recycled holders reuse
            // the grid already inflated.
            viewStub.setLayoutResource(R.layout.viewstub_imgbody);
            // inflate replaces the stub in the view hierarchy and returns the root of
            // viewstub_imgbody, which is then searched for the grid.
            View inflatedTree = viewStub.inflate();
            MultiImageView mImagView = (MultiImageView) inflatedTree.findViewById(R.id.multiImagView);
            if(mImagView != null){
                this.multiImageView = mImagView;
            }
        }
    }
    /**
     * Holds the views of the video row. rlVideo is the container that shows, hides and receives
     * taps, and ivVideoThumb shows the cover image.
     */
    public static class VideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.iv_video_thumb)
        ImageView ivVideoThumb;
        @BindView(R.id.rl_video)
        RelativeLayout rlVideo;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        public VideoHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

    /**
     * A plain holder for the header view, with no bound fields.
     */
    private static final class HeaderHolder extends RecyclerView.ViewHolder {
        HeaderHolder(View v) {
            super(v);}
    }
    /**
     * Receives delete taps with the tapped item and the position the row was bound at.
     */
    private OnDeleteListener onDeleteListener;
    public void setOnDeleteListener(OnDeleteListener onDeleteListener){
        this.onDeleteListener = onDeleteListener;
    }
    /**
     * The adapter itself never removes the item, so updating the list after a delete is up to the
     * implementer.
     */
    public interface OnDeleteListener{
        void onDelete(MeetingDynamic bbsDynamic, int position);
    }
    /**
     * Receives taps on the active follow button, shown for likeType 0, -1 or 3.
     */
    private OnFocusListener onFocusListener;
    public void setOnFocusListener(OnFocusListener onFocusListener){
        this.onFocusListener = onFocusListener;
    }
    /**
     * The adapter does not change likeType. The row shows a new state only after the host updates
     * the item and the row is bound again.
     */
    public interface OnFocusListener{
        void onFocus(MeetingDynamic bbsDynamic, int position);
    }
    /**
     * Receives taps on the followed or mutual label, shown for likeType 2 or 4.
     */
    private OnCancelFocusListener onCancelFocusListener;
    public void setOnCancelFocusListener(OnCancelFocusListener onCancelFocusListener){
        this.onCancelFocusListener = onCancelFocusListener;
    }
    /**
     * Follows the same contract as OnFocusListener, but for unfollowing; the adapter leaves the
     * item unchanged.
     */
    public interface OnCancelFocusListener{
        void onCancel(MeetingDynamic bbsDynamic, int position);
    }
}
