/*
 * Binds feed posts (DynamicMultiple) into RecyclerView rows. Each row shows author details, the
 * post text with tappable web links, supply and demand lines, location and counters. It also shows
 * one media block picked by the post's type: text, images, video, link card, or a forwarded post
 * whose nested post goes through the same media choice. Each ViewHolder inflates its two
 * image-grid stubs once in its constructor, and onBindViewHolder then resets visibility and
 * listeners for the bound item, because holders are reused across items. Taps go to the base
 * adapter's item callback, to two externally set listeners, or straight to web, video and gallery
 * screens.
 */
package com.lanvero.bfqsh.components.improve.dynamic.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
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

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.home.model.PhotoInfo;
import com.lanvero.bfqsh.components.improve.circle.activity.VideoPreviewActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.WebExplorerActivity;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultiple;
import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.utils.ToastUtils;
import com.lanvero.bfqsh.utils.YUtils;
import com.lanvero.bfqsh.widget.MultiImageView;
import com.lanvero.bfqsh.widget.emoji.QDQQFaceManager;
import com.lanvero.bfqsh.widget.oschina.media.ImageGalleryActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Row adapter whose item type is DynamicMultiple; the base class supplies the context, the data
 * list and the item-click callback that onBindViewHolder uses.
 */
public class DynamicMultipleAdapter extends SimpleRecAdapter<DynamicMultiple, DynamicMultipleAdapter.ViewHolder> {

    /**
     * Holds every row view so binding does not look views up again; the two MultiImageView fields
     * are filled by hand because they live inside layouts inflated from ViewStubs, not in the row
     * layout itself.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        CircleImageView ivHead;

        @BindView(R.id.iv_real)
        ImageView ivReal;

        @BindView(R.id.iv_work)
        ImageView ivWork;

        @BindView(R.id.iv_real1)
        ImageView ivReal1;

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

        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;

        @BindView(R.id.qqface_forward_dynamic)
        QMUIQQFaceView qmuiqqFaceViewForwardDynamic;

        @BindView(R.id.ll_supply)
        LinearLayout llSupply;

        @BindView(R.id.ll_demand)
        LinearLayout llDmand;

        //供
        @BindView(R.id.tv_gong)
        TextView tvGong;

        //需
        @BindView(R.id.tv_xu)
        TextView tvXu;


        /**
         * Image grid for the post's own pictures, taken from the inflated viewStub; it stays null
         * if the inflated layout has no view with id multiImagView.
         */
        public MultiImageView multiImageView;
        /**
         * Image grid for the nested post when the item is a forward, taken from the second stub in
         * the same way.
         */
        public MultiImageView multiImageViewForwardDynamic;

        /**
         * Placeholder for the post's image body; the constructor inflates it once, and afterwards
         * calls on this field affect the inflated view rather than the stub.
         */
        @BindView(R.id.viewStub)
        ViewStub viewStub;

        @BindView(R.id.viewStub_forward_dynamic)
        ViewStub viewStubForwardDynamic;

        @BindView(R.id.ll_location)
        LinearLayout llLocation;

        @BindView(R.id.tv_location)
        TextView tvLocation;

        @BindView(R.id.iv_prise)
        ImageView ivPrise;

        @BindView(R.id.iv_comment)
        ImageView ivComment;

        @BindView(R.id.tv_sang)
        TextView tvSang;

        @BindView(R.id.iv_sang)
        ImageView ivSang;

        @BindView(R.id.iv_read)
        ImageView ivRead;

        @BindView(R.id.tv_prise)
        TextView tvPrise;

        @BindView(R.id.tv_comment)
        TextView tvCommet;

        @BindView(R.id.tv_read)
        TextView tvRead;

        @BindView(R.id.rl_video)
        RelativeLayout rlVideo;

        @BindView(R.id.iv_video_thumb)
        ImageView ivVideoThumb;

        @BindView(R.id.rl_video_forward_dynamic)
        RelativeLayout rlVideoForwardDynamic;

        @BindView(R.id.iv_video_thumb_forward_dynamic)
        ImageView ivVideoThumbForwardDynamic;

        @BindView(R.id.ll_link)
        LinearLayout llLink;

        @BindView(R.id.tv_link_title)
        TextView tvLinkTitle;

        @BindView(R.id.iv_link_photo)
        ImageView ivLinkPhoto;

        @BindView(R.id.ll_link_forward_dynamic)
        LinearLayout llLinkForwardDynamic;

        @BindView(R.id.tv_link_title_forward_dynamic)
        TextView tvLinkTitleForwardDynamic;

        @BindView(R.id.iv_link_photo_forward_dynamic)
        ImageView ivLinkPhotoForwardDynamic;

        @BindView(R.id.ll_circle_forward_dynamic)
        LinearLayout llCircleForwardDynamic;

        @BindView(R.id.tv_circle_name_forward_dynamic)
        TextView tvCircleNameForwardDynamic;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;

        @BindView(R.id.ll_circle)
        LinearLayout llCircle;

        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;

        @BindView(R.id.ll_forward_dynamic)
        LinearLayout llForwardDynamic;

        /**
         * Binds the annotated fields, then inflates both stubs with the same image-body layout. A
         * ViewStub can be inflated only once, so inflation happens here, once per holder, and not
         * in onBindViewHolder, which runs again for each reuse. A missing stub stops construction
         * with an IllegalArgumentException.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            if (viewStub == null) {
                throw new IllegalArgumentException("viewStub is null...");
            }
            // The layout must be set before inflate(); both stubs use viewstub_imgbody, so each
            // holder owns two separate image grids.
            viewStub.setLayoutResource(R.layout.viewstub_imgbody);
            View inflate = this.viewStub.inflate();
            MultiImageView multiImagView = inflate.findViewById(R.id.multiImagView);
            if (multiImagView != null) {
                this.multiImageView = multiImagView;
            }
            // Same check for the forwarded post's stub; the message text is shared with the first
            // check, so the two failures read the same.
            if (viewStubForwardDynamic == null) {
                throw new IllegalArgumentException("viewStub is null...");
            }
            viewStubForwardDynamic.setLayoutResource(R.layout.viewstub_imgbody);
            View inflateForwardDynamic = this.viewStubForwardDynamic.inflate();
            MultiImageView multiImagViewForwardDynamic = (MultiImageView) inflateForwardDynamic.findViewById(R.id.multiImagView);
            if (multiImagViewForwardDynamic != null) {
                this.multiImageViewForwardDynamic = multiImagViewForwardDynamic;
            }

        }
    }


    /**
     * Only passes the context to the base adapter; the flags and listeners below start unset.
     */
    public DynamicMultipleAdapter(Context context) {
        super(context);
    }

    /**
     * Row layout for every item; it must contain each id bound in ViewHolder, including both
     * ViewStubs.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_dynamic_muilt;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * When true, circle tags are hidden for the post and for any forwarded post, whatever their
     * source flags say.
     */
    private boolean isCircleRequest;

    /**
     * Changing the flag rebinds every visible row through notifyDataSetChanged, so tags already on
     * screen appear or disappear at once.
     */
    public void setCircleRequest(boolean circleRequest) {
        isCircleRequest = circleRequest;
        notifyDataSetChanged();
    }

    /**
     * Clipboard service used by the copy dialogs; it is fetched again on each bind, and the dialog
     * handlers read this field when the copy is tapped.
     */
    ClipboardManager myClipboard;

    /**
     * Fully rebinds one reused row: every view that one item type shows and another hides gets an
     * explicit visibility here, so a holder never keeps the previous item's state. Listeners
     * capture the bind-time position and item, so a tap reports the data that was shown when the
     * row was bound.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The item comes from the base adapter's data list at this position; the lambdas and
        // anonymous listeners below all close over this same object.
        final DynamicMultiple item = data.get(position);

        // The content is wrapped in a SpannableStringBuilder so link spans can be added before the
        // face view renders it.
        final String content = item.getContent();
        //解析链接信息
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // Patterns.WEB_URL finds each URL-like run in the text; every match becomes a coloured
        // touchable span that opens the web screen with the matched text as EXTRA_URL and an empty
        // title.
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            final String group = matcher.group();
            // The same colour is passed for normal and pressed text, and -1 for both background
            // colours.
            QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("EXTRA_URL", group);
                    bundle.putString("EXTRA_TITLE", "");
                    WebExplorerActivity.launch((Activity) context, bundle);
                }
            };
            // Each span covers its own match, so when the same URL text appears twice, both copies
            // are linked. Example: for "see a.com and a.com", the spans cover characters 4 to 9 and
            // 14 to 19.
            builder.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The emoji compiler and a 2dp line space are set on every bind before setText, so the
        // text is parsed with the emoji manager the app shares.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(builder);
        //点击事件
        holder.itemView.setOnClickListener(view -> {
            getRecItemClick().onItemClick(position, item, 0, holder);
        });
        // Avatar, name and badges read item.getUser() directly, so every item is expected to carry
        // a user.
        holder.tvName.setText(item.getUser().getNickname());
        // The avatar is loaded at a fixed 300x300 size with a colour placeholder and no fade, and
        // Glide caches both the source and the resized image on disk.
        Glide.with(context).load(item.getUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(holder.ivHead);
        // Both verification icons are shown together only when the user's verify status equals 2;
        // any other value hides both.
        if (item.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }
        // Company text and the work icon appear together only when the company is non-empty; the
        // icon then shows icon_zhiwu if the work-verify status is 2 and icon_wzwrz otherwise.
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

        // The job title is hidden when empty, so the row does not reserve space for it.
        if (!TextUtils.isEmpty(item.getUser().getCirclePosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(item.getUser().getCirclePosition());
        } else {
            holder.tvJob.setVisibility(View.GONE);
        }

        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));



        // Each supply or demand block is hidden when its text is null or empty; the text is still
        // set below, so a hidden block holds an empty or null value.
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

        // A long-click listener makes the text view long-clickable, so it would take taps itself
        // and stop them from reaching itemView; this click listener forwards them to the same item
        // callback with tag 0.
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


        // A long press opens a one-entry menu whose copy action puts the supply text on the
        // clipboard as plain text and shows a short toast.
        holder.tvGong.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("复制", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                ClipData myClip;
                                // Reads the item bound to this row, so a later change to the list does
                                // not alter which text is copied.
                                myClip = ClipData.newPlainText("text", item.getSupplyInfo());
                                myClipboard.setPrimaryClip(myClip);
                                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                            }
                        }).show();
                // Returning true consumes the long press, so no click follows it and the item
                // callback is not also fired.
                return true;

            }
        });

        // The demand line gets the same copy menu, copying getDemandInfo instead.
        holder.tvXu.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("复制", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                ClipData myClip;
                                myClip = ClipData.newPlainText("text", item.getDemandInfo());
                                myClipboard.setPrimaryClip(myClip);
                                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                            }
                        }).show();
                return true;

            }
        });

        // Location shows only when the location object is non-empty by ObjectUtil and its name is
        // non-empty; both other cases hide it.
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
        // Concatenating with an empty string turns each count into a String, so setText shows the
        // number instead of treating an int as a string resource id.
        holder.tvPrise.setText(item.getLikeCount() + "");
        holder.tvCommet.setText(item.getCommentCount() + "");
        holder.tvSang.setText(item.getRewardCount() + "");
        holder.tvRead.setText(item.getReadingCount() + "");

        // The like icon switches between checked and unchecked forms from the item's liked flag;
        // both branches set an image so a reused row does not keep the old one.
        if (item.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }


        // The circle tag shows only outside a circle request and when the source flag is 1; its
        // click hands the position and the post's circle to onDynamicCircleClickListener.
        if (!isCircleRequest) {
            if (item.getSourceFlag() == 1) {
                holder.llCircle.setVisibility(View.VISIBLE);
                holder.tvCircleName.setText(item.getBusinessCircle().getCircleName());
                holder.llCircle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onDynamicCircleClickListener.onDynamicCircleClick(position, item.getBusinessCircle());
                    }
                });
            } else {
                holder.llCircle.setVisibility(View.GONE);
            }
        } else {
            holder.llCircle.setVisibility(View.GONE);
        }

        // The post type picks one media block. Each branch sets the video, link, image-grid and
        // forward containers, so only the block for this type stays visible.
        if (item.getType() == 0) {
            //0:文本类型
            holder.rlVideo.setVisibility(View.GONE);
            holder.llLink.setVisibility(View.GONE);
            holder.multiImageView.setVisibility(View.GONE);
            holder.llForwardDynamic.setVisibility(View.GONE);
        } else if (item.getType() == 1) {
            //1:图片类型类型
            holder.rlVideo.setVisibility(View.GONE);
            holder.llLink.setVisibility(View.GONE);
            holder.multiImageView.setVisibility(View.VISIBLE);
            holder.llForwardDynamic.setVisibility(View.GONE);

            //图片
            List<PhotoInfo> list = new ArrayList<>();
            // Thumbnail URLs build the grid, while the gallery opened by a tap gets the full
            // source URLs; a null list gives an empty grid list and hides the grid below.
            List<Image> imageIdArr = item.getImagesInfo();
            if (imageIdArr != null) {
                for (Image info : imageIdArr) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setUrl(info.getThumb());
                    list.add(photoInfo);
                }
            }
            // The grid is shown only when there is at least one image, even though the branch
            // above already made it visible.
            if (imageIdArr != null && imageIdArr.size() > 0) {
                holder.multiImageView.setVisibility(View.VISIBLE);
                holder.multiImageView.setList(list, context);

                // Inside this listener position is the tapped image's index in the grid, not the
                // adapter position, and it becomes the gallery's starting page.
                holder.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        //点击图片
                        String[] imgUrl = new String[imageIdArr.size()];
                        // The source array is built at tap time from the list captured at bind, so
                        // it has the same length and order as the thumbnails.
                        for (int i = 0; i < imageIdArr.size(); i++) {
                            imgUrl[i] = imageIdArr.get(i).getSource();
                        }

                        //点击全屏图片
                        ImageGalleryActivity.show(context, imgUrl, position);
                    }
                });
            } else {
                holder.multiImageView.setVisibility(View.GONE);
            }
        } else if (item.getType() == 2) {
            //2:视频类型
            holder.rlVideo.setVisibility(View.VISIBLE);
            holder.llLink.setVisibility(View.GONE);
            holder.multiImageView.setVisibility(View.GONE);
            holder.llForwardDynamic.setVisibility(View.GONE);
            // Without video info the whole video block is hidden again; with it, the thumbnail
            // loads from the video's image URL and a tap opens the preview screen with the video
            // URL.
            if (!ObjectUtil.isEmpty(item.getVideoInfo())) {
                Glide.with(context).load(item.getVideoInfo().getImageUrl())
                        .placeholder(R.color.c10)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(300, 300)
                        .into(holder.ivVideoThumb);
                holder.rlVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //视频详情
                        VideoPreviewActivity.launch((Activity) context, item.getVideoInfo().getVideoUrl());
                    }
                });
            } else {
                holder.rlVideo.setVisibility(View.GONE);
            }
        } else if (item.getType() == 3) {
            //3:链接类型
            holder.llForwardDynamic.setVisibility(View.GONE);
            holder.rlVideo.setVisibility(View.GONE);
            holder.llLink.setVisibility(View.VISIBLE);
            holder.multiImageView.setVisibility(View.GONE);
            // The link card title falls back to the link URL when the title is empty.
            if (!TextUtils.isEmpty(item.getLinkInfo().getTitle())) {
                holder.tvLinkTitle.setText(item.getLinkInfo().getTitle());
            } else {
                holder.tvLinkTitle.setText(item.getLinkInfo().getUrl());
            }

            // The preview image is hidden when there is no image URL, so an earlier row's picture
            // is not left in a reused holder.
            if (!TextUtils.isEmpty(item.getLinkInfo().getImageUrl())) {
                holder.ivLinkPhoto.setVisibility(View.VISIBLE);
                String path = item.getLinkInfo().getImageUrl();
                try {
                    // When YUtils.isHttp reports false for the trimmed value, the value is rebuilt
                    // as the host part of an http URL, which puts the http scheme and :// in front
                    // of it.
                    if (!YUtils.isHttp(item.getLinkInfo().getImageUrl().trim())) {
                        URL url = new URL("http", item.getLinkInfo().getImageUrl().trim(), -1, "");
                        path = url.toString();
                    }
                } catch (MalformedURLException e) {
                    // If URL construction fails, the stack trace is printed and path keeps the
                    // original untrimmed value, which Glide then tries to load.
                    e.printStackTrace();
                }

                // Unlike the avatar and video thumbnails, this load sets no placeholder, so the
                // view shows nothing until the image arrives.
                Glide.with(context).load(path)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(300, 300)
                        .into(holder.ivLinkPhoto);

            } else {
                holder.ivLinkPhoto.setVisibility(View.GONE);
            }
            // Tapping the card opens the web screen with the link's URL and an empty title, the
            // same extras used by the inline text links.
            holder.llLink.setOnClickListener(view -> {
                //链接跳转
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_URL", item.getLinkInfo().getUrl());
                bundle.putString("EXTRA_TITLE", "");
                WebExplorerActivity.launch((Activity) context, bundle);
            });
        } else if (item.getType() == 4) {
            //4：转发动态
            holder.rlVideo.setVisibility(View.GONE);
            // A forward hides the post's own video, link and image views; everything it shows sits
            // inside llForwardDynamic.
            holder.llLink.setVisibility(View.GONE);
            holder.multiImageView.setVisibility(View.GONE);

            // Only compose type 1 shows the forwarded block; any other compose type hides it and
            // shows nothing else for this type.
            if (item.getTrUserForward().getComposeType() == 1) {
                holder.llForwardDynamic.setVisibility(View.VISIBLE);
                //转发的动态

                if (!item.getTrUserForward().getComposeTrends().isDelFlag()) {
                    // The stub was inflated in the constructor, so setting its visibility shows or
                    // hides the inflated image body it was replaced by.
                    holder.viewStubForwardDynamic.setVisibility(View.VISIBLE);
                    holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.VISIBLE);
                    holder.tvforwardDynamicDelete.setVisibility(View.GONE);
                    // The nested circle tag follows the same rules as the outer one: hidden during
                    // a circle request, shown only when the nested post's source flag is 1.
                    if (!isCircleRequest) {
                        if (item.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                            holder.llCircleForwardDynamic.setVisibility(View.VISIBLE);
                            holder.tvCircleNameForwardDynamic.setText(item.getTrUserForward().getComposeTrends().getBusinessCircle().getCircleName());
                            holder.llCircleForwardDynamic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onDynamicCircleClickListener.onDynamicCircleClick(position, item.getTrUserForward().getComposeTrends().getBusinessCircle());
                                }
                            });
                            // When both the outer post and the nested post come from a circle, the
                            // outer tag set visible earlier is hidden again, so only the nested
                            // tag shows.
                            if (item.getSourceFlag() == 1 && item.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                                holder.llCircle.setVisibility(View.GONE);
                            }
                        } else {
                            holder.llCircleForwardDynamic.setVisibility(View.GONE);
                        }
                    } else {
                        holder.llCircleForwardDynamic.setVisibility(View.GONE);
                    }

                    // The nested text starts with @ and the forward target's nickname, then a
                    // space and the nested post's content; a null name or content appears as the
                    // word null through string concatenation.
                    String forwardUserName = item.getTrUserForward().getToUser().getNickname();
                    String forwardDsynamicContent = "@" + forwardUserName + " " + item.getTrUserForward().getComposeTrends().getContent();
                    SpannableStringBuilder builder1 = new SpannableStringBuilder(forwardDsynamicContent);
                    // URL matching runs over the combined text, so a URL-like run inside the
                    // nickname is linked as well.
                    Matcher matchers = Patterns.WEB_URL.matcher(forwardDsynamicContent);
                    while (matchers.find()) {
                        final String group = matchers.group();
                        QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                            @Override
                            public void onSpanClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString("EXTRA_URL", group);
                                bundle.putString("EXTRA_TITLE", "");
                                WebExplorerActivity.launch((Activity) context, bundle);
                            }
                        };
                        // As above, each span goes on its own match of the URL text.
                        builder1.setSpan(span, matchers.start(), matchers.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }

                    // An extra span over the @name shows the nickname in a short toast when
                    // tapped.
                    QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                        @Override
                        public void onSpanClick(View view) {
                            ToastUtils.showShort(forwardUserName);
                        }
                    };
                    // The combined text begins with @ and the name, so indexOf finds it at 0.
                    // Example: for nickname Ann and content hi, the text is @Ann hi and the span
                    // covers characters 0 to 4.
                    builder1.setSpan(span, forwardDsynamicContent.indexOf("@" + forwardUserName), forwardDsynamicContent.indexOf("@" + forwardUserName) + ("@" + forwardUserName).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    // Compiler and line space are set again on the nested face view, matching the
                    // outer text's setup.
                    holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
                    holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
                    holder.qmuiqqFaceViewForwardDynamic.setText(builder1);

                    // The nested type picks the nested media block with the same 0 to 3 codes as
                    // the outer switch, using the views with the ForwardDynamic suffix.
                    if (item.getTrUserForward().getComposeTrends().getType() == 0) {
                        //0:文本类型
                        holder.rlVideoForwardDynamic.setVisibility(View.GONE);
                        holder.llLinkForwardDynamic.setVisibility(View.GONE);
                        holder.multiImageViewForwardDynamic.setVisibility(View.GONE);

                    } else if (item.getTrUserForward().getComposeTrends().getType() == 1) {
                        //1:图片类型类型
                        holder.rlVideoForwardDynamic.setVisibility(View.GONE);
                        holder.llLinkForwardDynamic.setVisibility(View.GONE);
                        holder.multiImageViewForwardDynamic.setVisibility(View.VISIBLE);

                        //图片
                        List<PhotoInfo> listForward = new ArrayList<>();
                        // Nested images follow the outer image rules: thumbnails in the grid,
                        // source URLs in the gallery, and the grid hidden when the list is null or
                        // empty.
                        List<Image> imageIdArrForward = item.getTrUserForward().getComposeTrends().getImagesInfo();
                        if (imageIdArrForward != null) {
                            for (Image infoForward : imageIdArrForward) {
                                PhotoInfo photoInfo = new PhotoInfo();
                                photoInfo.setUrl(infoForward.getThumb());
                                listForward.add(photoInfo);
                            }
                        }
                        if (imageIdArrForward != null && imageIdArrForward.size() > 0) {
                            holder.multiImageViewForwardDynamic.setVisibility(View.VISIBLE);
                            holder.multiImageViewForwardDynamic.setList(listForward, context);

                            // Here position is again the tapped image's index within the nested
                            // grid.
                            holder.multiImageViewForwardDynamic.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    //点击图片
                                    String[] imgUrl = new String[imageIdArrForward.size()];
                                    for (int i = 0; i < imageIdArrForward.size(); i++) {
                                        imgUrl[i] = imageIdArrForward.get(i).getSource();
                                    }

                                    //点击全屏图片
                                    ImageGalleryActivity.show(context, imgUrl, position);
                                }
                            });
                        } else {
                            holder.multiImageViewForwardDynamic.setVisibility(View.GONE);
                        }

                    } else if (item.getTrUserForward().getComposeTrends().getType() == 2) {
                        //2:视频类型
                        holder.rlVideoForwardDynamic.setVisibility(View.VISIBLE);
                        holder.llLinkForwardDynamic.setVisibility(View.GONE);
                        holder.multiImageViewForwardDynamic.setVisibility(View.GONE);

                        // Without nested video info the nested video block is hidden; with it, the
                        // thumbnail loads and a tap opens the preview with the nested video URL.
                        if (!ObjectUtil.isEmpty(item.getTrUserForward().getComposeTrends().getVideoInfo())) {
                            Glide.with(context).load(item.getTrUserForward().getComposeTrends().getVideoInfo().getImageUrl())
                                    .placeholder(R.color.c10)
                                    .dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .override(300, 300)
                                    .into(holder.ivVideoThumbForwardDynamic);

                            holder.rlVideoForwardDynamic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //视频详情
                                    VideoPreviewActivity.launch((Activity) context, item.getTrUserForward().getComposeTrends().getVideoInfo().getVideoUrl());

                                }
                            });
                        } else {
                            holder.rlVideoForwardDynamic.setVisibility(View.GONE);
                        }
                    } else if (item.getTrUserForward().getComposeTrends().getType() == 3) {
                        //3:链接类型
                        holder.rlVideoForwardDynamic.setVisibility(View.GONE);
                        holder.llLinkForwardDynamic.setVisibility(View.VISIBLE);
                        holder.multiImageViewForwardDynamic.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(item.getTrUserForward().getComposeTrends().getLinkInfo().getTitle())) {
                            holder.tvLinkTitleForwardDynamic.setText(item.getTrUserForward().getComposeTrends().getLinkInfo().getTitle());
                        } else {
                            holder.tvLinkTitleForwardDynamic.setText(item.getTrUserForward().getComposeTrends().getLinkInfo().getUrl());
                        }

                        // The nested link image is loaded without the http rewrite used for the
                        // outer card, so its value goes to Glide unchanged.
                        if (!TextUtils.isEmpty(item.getTrUserForward().getComposeTrends().getLinkInfo().getImageUrl())) {
                            holder.ivLinkPhotoForwardDynamic.setVisibility(View.VISIBLE);

                            Glide.with(context).load(item.getTrUserForward().getComposeTrends().getLinkInfo().getImageUrl())
                                    .dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .override(300, 300)
                                    .into(holder.ivLinkPhotoForwardDynamic);
                        } else {
                            holder.ivLinkPhotoForwardDynamic.setVisibility(View.GONE);
                        }

                        // The nested card opens the web screen with the nested link URL and an
                        // empty title.
                        holder.llLinkForwardDynamic.setOnClickListener(view -> {
                            //链接跳转
                            Bundle bundle = new Bundle();
                            bundle.putString("EXTRA_URL", item.getTrUserForward().getComposeTrends().getLinkInfo().getUrl());
                            bundle.putString("EXTRA_TITLE", "");
                            WebExplorerActivity.launch((Activity) context, bundle);
                        });
                    }
                    // A tap on the forwarded block outside the inner views passes the adapter
                    // position and the outer item to onForwardDynamicClickListener.
                    holder.llForwardDynamic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onForwardDynamicClickListener.onForwardDynamicClick(position, item);
                        }
                    });

                } else {
                    //被删除
                    holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
                    // For a deleted nested post the notice is shown and the nested text is cleared
                    // and hidden; the text is cleared as well as hidden so a reused holder keeps
                    // no old content.
                    holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
                    holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
                    holder.qmuiqqFaceViewForwardDynamic.setText("");
                    holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);

                    // Removing the listener makes the deleted block ignore taps, instead of
                    // keeping a listener from an earlier bind.
                    holder.llForwardDynamic.setOnClickListener(null);
                    // The image body, video, link card and circle tag of the nested post are all
                    // hidden, so only the deleted notice stays inside the block.
                    holder.viewStubForwardDynamic.setVisibility(View.GONE);
                    holder.rlVideoForwardDynamic.setVisibility(View.GONE);
                    holder.llLinkForwardDynamic.setVisibility(View.GONE);
                    holder.llCircleForwardDynamic.setVisibility(View.GONE);
                }

            } else {
                // Any compose type other than 1 hides the whole forwarded block.
                holder.llForwardDynamic.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Callback for taps on a circle tag, with the adapter position and the circle of the post or
     * the nested post that owns the tag.
     */
    public interface OnDynamicCircleClickListener {
        void onDynamicCircleClick(int position, CircleItem circleItem);
    }

    /**
     * Read at tap time by the circle-tag listeners; it must be set before a tag can be tapped.
     */
    private OnDynamicCircleClickListener onDynamicCircleClickListener;


    public OnDynamicCircleClickListener getOnDynamicCircleClickListener() {
        return onDynamicCircleClickListener;
    }

    /**
     * Replaces the circle callback; rows already bound use the new one on their next tap because
     * their listeners read this field when clicked.
     */
    public void setOnDynamicCircleClickListener(OnDynamicCircleClickListener onDynamicCircleClickListener) {
        this.onDynamicCircleClickListener = onDynamicCircleClickListener;
    }

    /**
     * Read when the forwarded block is tapped; it has a setter but no getter.
     */
    private OnForwardDynamicClickListener onForwardDynamicClickListener;

    /**
     * Callback for taps on a forwarded block; it receives the outer item, not the nested post.
     */
    public interface OnForwardDynamicClickListener {
        void onForwardDynamicClick(int position, DynamicMultiple item);
    }


    /**
     * Replaces the forward callback; like the circle callback, it is read at click time, so no
     * rebind is needed.
     */
    public void setOnForwardDynamicClickListener(OnForwardDynamicClickListener onForwardDynamicClickListener) {
        this.onForwardDynamicClickListener = onForwardDynamicClickListener;
    }


}
