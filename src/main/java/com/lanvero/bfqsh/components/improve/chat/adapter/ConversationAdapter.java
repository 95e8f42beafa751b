/*
 * Renders a chat conversation in a RecyclerView, choosing one of four row layouts from two facts
 * on each Conversation: whether isMeFlag is set, and whether it is text (type 1) or an image.
 * getItemViewType maps the item to a constant, and onCreateViewHolder inflates the matching layout
 * and holder. onBindViewHolder recomputes the same constant to cast the holder and call the
 * matching bindData2 method. Rows with isMeFlag take avatar and profile id from getUser, while
 * other rows use getToUser. Text rows turn URLs into tappable links and render through
 * QMUIQQFaceView; image rows load a picture with Glide and open a gallery on tap.
 */
package com.lanvero.bfqsh.components.improve.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.improve.chat.model.Conversation;
import com.lanvero.bfqsh.components.improve.user.activity.UserPageActivity;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.emoji.QDQQFaceManager;
import com.lanvero.bfqsh.widget.oschina.media.ImageGalleryActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.regex.Matcher;

public class ConversationAdapter extends RecyclerAdapter<Conversation, RecyclerView.ViewHolder> {

    /**
     * The four values must stay distinct, because onCreateViewHolder and onBindViewHolder choose
     * layouts and casts by equality.
     */
    public static final int TEXT_ME = 100;
    public static final int TEXT_COMMUNICATOR = 200;
    public static final int IMAGE_ME = 300;
    public static final int IMAGE_COMMUNICATOR = 400;

    public ConversationAdapter(Context context) {
        super(context);
    }
    /**
     * Type 1 means text and any other type means image, on either side. Example: isMeFlag true
     * with type 2 returns IMAGE_ME (300), and isMeFlag false with type 1 returns TEXT_COMMUNICATOR
     * (200).
     */
    @Override
    public int getItemViewType(int position) {
        Conversation item = data.get(position);
        if (item.isMeFlag()) {
           if (item.getType() == 1) {
               return TEXT_ME;
           }else {
               return IMAGE_ME;
           }
        }else {
            if (item.getType() == 1) {
                return TEXT_COMMUNICATOR;
            }else {
                return IMAGE_COMMUNICATOR;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a viewType outside the four constants, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == TEXT_ME) {
            // attachToRoot is false because RecyclerView adds the row itself; parent is still
            // passed so the layout's own layout params apply.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_type_text_me, parent, false);
            viewHolder = new TextMeHolder(view);
        }else if (viewType == TEXT_COMMUNICATOR) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_type_text_communicator, parent, false);
            viewHolder = new TextCommunicatorHolder(view);
        }else if (viewType == IMAGE_ME) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_type_image_me, parent, false);
            viewHolder = new ImageMeHolder(view);
        }else if (viewType == IMAGE_COMMUNICATOR) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_type_image_communicator, parent, false);
            viewHolder = new ImageCommunicatorHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Conversation item = data.get(position);
        // Recomputing the type from the same item makes the cast match the holder that
        // onCreateViewHolder built for that type.
        switch (getItemViewType(position)) {
            case TEXT_ME:
                bindData2TextMeHolder(((TextMeHolder)holder), position, item);
                break;
            case TEXT_COMMUNICATOR:
                bindData2TextCommunicatorHolder(((TextCommunicatorHolder)holder), position, item);
                break;
            case IMAGE_ME:
                bindData2ImageMeHolder(((ImageMeHolder)holder), position, item);
                break;
            case IMAGE_COMMUNICATOR:
                bindData2ImageCommunicatorHolder(((ImageCommunicatorHolder)holder), position, item);
                break;
        }
        // Set on every row type after binding, with the position and item captured for this bind.
        // Returning false leaves the long press unconsumed.
        holder.itemView.setOnLongClickListener(view -> {
            getRecItemClick().onItemLongClick(position,  item, 0, holder);
            return false;
        });

    }



    public void bindData2ImageMeHolder(ImageMeHolder holder, int position, Conversation item) {
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        // The avatar is decoded at 200 by 200 pixels with no fade-in, and SOURCE disk caching
        // keeps the downloaded original.
        Glide.with(context)
                .load(item.getUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(200, 200)
                .into(holder.ivPic);
        // Only a suffix exactly equal to "gif" uses the source URL. TextUtils.equals is
        // case-sensitive and null-safe, so "GIF" or a null suffix falls back to the thumbnail.
        String imgUrl = TextUtils.equals("gif", item.getImageInfo().getSuffix()) ? item.getImageInfo().getSource() : item.getImageInfo().getThumb();
        Glide.with(context)
                .load(imgUrl)
                .placeholder(R.color.c10)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(holder.ivImg) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation animation) {
                        super.onResourceReady(resource, animation);
                    }
                });
        // The gallery gets a one-element array, so it opens at index 0.
        String[] images = new String[]{item.getImageInfo().getSource()};
        // The gallery opens the full source image, not the thumbnail that may be shown in the row.
        holder.ivImg.setOnClickListener(view -> ImageGalleryActivity.show(context, images, 0));
        // Long-pressing the image fires the same callback as the row and returns true, marking the
        // event consumed.
        holder.ivImg.setOnLongClickListener(view -> {
            getRecItemClick().onItemLongClick(position,  item, 0, holder);
            return true;
        });
        // The cast to Activity means the adapter must be built with an Activity context, or this
        // tap throws ClassCastException.
        holder.ivPic.setOnClickListener(view -> { UserPageActivity.launch((Activity) context, item.getUser().getUniqueId()); });
    }


    /**
     * Mirrors bindData2ImageMeHolder for received images, but reads avatar and profile id from
     * getToUser and caches the avatar with ALL. It also loads the picture straight into ivImg at
     * 500 by 500 pixels without dontAnimate.
     */
    public void bindData2ImageCommunicatorHolder(ImageCommunicatorHolder holder, int position, Conversation item) {
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        Glide.with(context)
                .load(item.getToUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(200, 200)
                .into(holder.ivPic);
        // Same rule as the sent row: exactly "gif" picks the source URL, anything else picks the
        // thumbnail.
        String imgUrl = TextUtils.equals("gif", item.getImageInfo().getSuffix()) ? item.getImageInfo().getSource() : item.getImageInfo().getThumb();
        Glide.with(context)
                .load(imgUrl)
                .placeholder(R.color.c10)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(500, 500)
                .into(holder.ivImg);
        String[] images = new String[]{item.getImageInfo().getSource()};
        holder.ivImg.setOnClickListener(view -> ImageGalleryActivity.show(context, images, 0));
        holder.ivImg.setOnLongClickListener(view -> {
            getRecItemClick().onItemLongClick(position,  item, 0, holder);
            return true;
        });

        holder.ivPic.setOnClickListener(view -> { UserPageActivity.launch((Activity) context, item.getToUser().getUniqueId()); });
    }


    /**
     * Builds the message as a span-decorated string, then hands it to QMUIQQFaceView, which
     * compiles it with the compiler set below.
     */
    public void bindData2TextMeHolder(TextMeHolder holder, int position, Conversation item) {
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        Glide.with(context)
                .load(item.getUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(200, 200)
                .into(holder.ivPic);
        //处理emoji和url等
        String content = item.getContent();
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        // Each WEB_URL match becomes a touchable span colored color_location both at rest and when
        // pressed. Each span captures its own group, so a message with two links opens the
        // matching URL for each; empty content yields no matches and an empty view.
        Matcher m = Patterns.WEB_URL.matcher(content);
        while (m.find()) {
            String group = m.group();
            ssb.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, group);
                }
            }, m.start(), m.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // 调用 QMUIQQFaceView 来显示
        holder.qqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        // Converts 2 dp for this screen, for example 6 px at density 3.
        holder.qqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qqFaceView.setText(ssb);
        holder.ivPic.setOnClickListener(view -> { UserPageActivity.launch((Activity) context, item.getUser().getUniqueId()); });
    }


    /**
     * Same steps as bindData2TextMeHolder, except that the avatar and the profile opened from it
     * come from getToUser.
     */
    public void bindData2TextCommunicatorHolder(TextCommunicatorHolder holder, int position, Conversation item) {
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        Glide.with(context)
                .load(item.getToUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(200, 200)
                .into(holder.ivPic);
        String content = item.getContent();
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        Matcher m = Patterns.WEB_URL.matcher(content);
        while (m.find()) {
            String group = m.group();
            ssb.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, group);
                }
            }, m.start(), m.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // 调用 QMUIQQFaceView 来显示
        holder.qqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qqFaceView.setText(ssb);
        holder.ivPic.setOnClickListener(view -> { UserPageActivity.launch((Activity) context, item.getToUser().getUniqueId()); });
    }



    /**
     * Fields are package-private so the binding class in this package can assign them.
     * KnifeKit.bind is called in the constructor so they are filled before any bind method reads
     * them.
     */
    public static class TextMeHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_pic)
        CircleImageView ivPic;
        @BindView(R.id.qqface)
        QMUIQQFaceView qqFaceView;

        public TextMeHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }


    /**
     * Uses the same ids as TextMeHolder; only the layout it is built from differs.
     */
    public static class TextCommunicatorHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_pic)
        CircleImageView ivPic;
        @BindView(R.id.qqface)
        QMUIQQFaceView qqFaceView;
        public TextCommunicatorHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }



    /**
     * ivImg holds the message picture and ivPic the avatar; both image holders share this shape.
     */
    public static class ImageMeHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_pic)
        CircleImageView ivPic;

        public ImageMeHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }


    /**
     * Built from the received-image layout and filled by bindData2ImageCommunicatorHolder.
     */
    public static class ImageCommunicatorHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_pic)
        CircleImageView ivPic;

        public ImageCommunicatorHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }


}
