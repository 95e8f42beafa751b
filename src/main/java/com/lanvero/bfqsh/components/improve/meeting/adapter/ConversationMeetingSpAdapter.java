/*
 * Shows a meeting's chat messages in a RecyclerView, with one row layout per message kind.
 * getItemViewType picks a row type from each Conversation, and onCreateDefaultViewHolder inflates
 * the matching layout into one of four holders. onBindDefaultViewHolder works out the type again
 * from the position and hands the holder and model to the bind method for that type. Each bind
 * method sets the time, loads the avatar with Glide and wires clicks that open the sender's page,
 * the image gallery or a tapped URL. Those clicks cast context to Activity, so the adapter must be
 * built with an Activity.
 */
package com.lanvero.bfqsh.components.improve.meeting.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.lanvero.bfqsh.base.BaseRecyclerAdapter;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.improve.chat.model.Conversation;
import com.lanvero.bfqsh.components.improve.user.activity.UserPageActivity;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.emoji.QDQQFaceManager;
import com.lanvero.bfqsh.widget.oschina.media.ImageGalleryActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.regex.Matcher;

/**
 * Acts as its own header callback, but onCreateHeaderHolder returns null and onBindHeaderHolder
 * does nothing, so this adapter builds no header row of its own.
 */
public class ConversationMeetingSpAdapter extends BaseRecyclerAdapter<Conversation>
        implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    /**
     * View type codes matched in onCreateDefaultViewHolder and onBindDefaultViewHolder; for
     * non-null items getItemViewType returns only the two COMMUNICATOR values.
     */
    public static final int TEXT_ME = 100;
    public static final int TEXT_COMMUNICATOR = 200;
    public static final int IMAGE_ME = 300;
    public static final int IMAGE_COMMUNICATOR = 400;
    /**
     * Copy of the mode that is also handed to the base adapter.
     */
    int mode;

    public ConversationMeetingSpAdapter(Context context, int mode) {
        super(context, mode);
        this.mode = mode;
        // Registers this adapter for the header create and bind calls.
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    public int getItemViewType(int position) {
        Conversation conversation = getItem(position);
        if (conversation != null) {
            // type 1 is a text message, everything else is shown as an image
            if (conversation.getType() == 1) {
                // For example, getType() 1 yields 200 (TEXT_COMMUNICATOR) and getType() 2 yields
                // 400 (IMAGE_COMMUNICATOR).
                return TEXT_COMMUNICATOR;
            } else {
                return IMAGE_COMMUNICATOR;
            }
        } else {
            // Positions without a Conversation get the base adapter's own view type.
            return super.getItemViewType(position);
        }
    }


    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // An unmatched viewType leaves holder null, and that null is returned.
        RecyclerView.ViewHolder holder = null;
        View view = null;
        if (viewType == TEXT_ME) {// 自己发出的
            // Each branch inflates with attachToRoot false so the RecyclerView adds the row
            // itself; the holder constructor then binds its views from that layout.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_type_text_me,
                    parent, false);
            holder = new TextMeHolder(view);

        } else if (viewType == TEXT_COMMUNICATOR) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_type_text_communicator,
                    parent, false);
            holder = new TextCommunicatorHolder(view);

        } else if (viewType == IMAGE_ME) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_type_image_me,
                    parent, false);
            holder = new ImageMeHolder(view);

        } else if (viewType == IMAGE_COMMUNICATOR) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_type_image_communicator,
                    parent, false);
            holder = new ImageCommunicatorHolder(view);

        }
        return holder;
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, Conversation model, int position) {
        // The type is computed again from the position rather than read from the holder, so it
        // must agree with the type the holder was created for, or the cast below fails.
        int viewType = getItemViewType(position);
        if (viewType == TEXT_ME) {
            bindData2TextMeHolder((TextMeHolder) holder, position, model);
        } else if (viewType == TEXT_COMMUNICATOR) {
            bindData2TextCommunicatorHolder((TextCommunicatorHolder) holder, position, model);
        } else if (viewType == IMAGE_ME) {
            bindData2ImageMeHolder((ImageMeHolder) holder, position, model);
        } else if (viewType == IMAGE_COMMUNICATOR) {
            bindData2ImageCommunicatorHolder((ImageCommunicatorHolder) holder, position, model);
        }
    }



    public void bindData2ImageMeHolder(ImageMeHolder holder, int position, Conversation model) {
        holder.tvTime.setText(TimeUtil.getTimeFormatText(model.getCreateTime()));
        // The avatar is requested at 200×200 px with the memory cache kept on and only the source
        // data cached on disk; dontAnimate shows it without a fade.
        Glide.with(context)
                .load(model.getUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(200, 200)
                .into(holder.ivPic);
        String img = null;
        // TextUtils.equals tolerates null: suffix "gif" loads the full source, and any other
        // suffix, null included, loads the thumbnail; "png", for example, uses getThumb().
        if (TextUtils.equals("gif", model.getImageInfo().getSuffix())) {
            img = model.getImageInfo().getSource();
        } else {
            img = model.getImageInfo().getThumb();
        }
        Glide.with(context)
                .load(img)
                .placeholder(R.color.c10)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(holder.ivImg) {
                    // This override only forwards to the parent, so ivImg receives the drawable
                    // just as with a plain view target.
                    @Override
                    public void onResourceReady(GlideDrawable resource,
                                                GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });
        // The gallery gets a one-element array holding the full source URL, whichever URL was
        // shown in the row.
        final String[] imagArray = new String[1];
        imagArray[0] = model.getImageInfo().getSource();
        holder.ivImg.setOnClickListener(v -> ImageGalleryActivity.show(context, imagArray, position));

        // Tapping the avatar opens the sender's page by the user's unique id.
        holder.ivPic.setOnClickListener(v -> UserPageActivity.launch((Activity) context,
                model.getUser().getUniqueId()));
    }

    public void bindData2ImageCommunicatorHolder(ImageCommunicatorHolder holder, int position, Conversation model) {
        holder.tvTime.setText(TimeUtil.getTimeFormatText(model.getCreateTime()));
        // Unlike the other bind methods, this avatar load caches both the source and the resized
        // result on disk (ALL).
        Glide.with(context)
                .load(model.getUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(200, 200)
                .into(holder.ivPic);
        String img = null;
        if (TextUtils.equals("gif", model.getImageInfo().getSuffix())) {
            img = model.getImageInfo().getSource();
        } else {
            img = model.getImageInfo().getThumb();
        }
        // The message image is requested at 500×500 px and cached on disk as source data.
        Glide.with(context)
                .load(img)
                .placeholder(R.color.c10)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(500,500)
                .into(holder.ivImg);
        final String[] imagArray = new String[1];
        imagArray[0] = model.getImageInfo().getSource();
        // Index 0 points at the only entry in the one-element array.
        holder.ivImg.setOnClickListener(v -> ImageGalleryActivity.show(context, imagArray, 0));

        holder.ivPic.setOnClickListener(v -> UserPageActivity.launch((Activity) context,
                model.getUser().getUniqueId()));
    }

    public void bindData2TextMeHolder(TextMeHolder holder, int position, Conversation model) {
        holder.tvTime.setText(TimeUtil.getTimeFormatText(model.getCreateTime()));
        Glide.with(context)
                .load(model.getUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(200, 200)
                .into(holder.ivPic);
        // The content is wrapped in a spannable so URL spans can be laid over it without changing
        // the text.
        String htmlContent = model.getContent();
        SpannableStringBuilder content = new SpannableStringBuilder(htmlContent);
        // Patterns.WEB_URL scans the content, and each match becomes its own touchable span, so a
        // message with two URLs gets two separate links.
        Matcher m_url = Patterns.WEB_URL.matcher(htmlContent);
        while (m_url.find()) {
            // currentUrl is a new local on each loop pass, so each span's click opens its own URL
            // and not the last one found.
            String currentUrl = m_url.group();
            // Both text colours of the link come from color_location.
            QMUITouchableSpan urlSp = new QMUITouchableSpan(
                    ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), -1,
                    -1
            ) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, currentUrl);
                }
            };
            // INCLUSIVE_EXCLUSIVE lets text inserted at the span's start join it, while text
            // inserted at its end stays outside.
            content.setSpan(urlSp, m_url.start(),
                    m_url.end(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The face compiler from QDQQFaceManager is set on every bind, before the text, so the
        // content is shown through it.
        holder.qqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        // The line spacing is 2dp converted to pixels for the current display density.
        holder.qqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qqFaceView.setText(content);
        holder.ivPic.setOnClickListener(v -> UserPageActivity.launch((Activity) context,
                            model.getUser().getUniqueId()));
    }

    /**
     * Same steps as bindData2TextMeHolder, applied to the communicator layout.
     */
    public void bindData2TextCommunicatorHolder(TextCommunicatorHolder holder, int position, Conversation model) {
        holder.tvTime.setText(TimeUtil.getTimeFormatText(model.getCreateTime()));
        Glide.with(context)
                .load(model.getUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(200, 200)
                .into(holder.ivPic);
        String htmlContent = model.getContent();
        SpannableStringBuilder content = new SpannableStringBuilder(htmlContent);
        // For content with one URL spanning indices 6 to 20, setSpan covers characters 6 through
        // 19, and a tap there launches WebCommonActivity with that URL.
        Matcher m_url = Patterns.WEB_URL.matcher(htmlContent);
        while (m_url.find()) {
            String currentUrl = m_url.group();
            QMUITouchableSpan urlSp = new QMUITouchableSpan(
                    ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), -1,
                    -1
            ) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, currentUrl);
                }
            };
            content.setSpan(urlSp, m_url.start(),
                    m_url.end(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        holder.qqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qqFaceView.setText(content);
        // The avatar click captures model, so it opens the page of the user bound most recently to
        // this holder.
        holder.ivPic.setOnClickListener(v -> UserPageActivity.launch((Activity) context,
                            model.getUser().getUniqueId()));
    }

    /**
     * Nothing to bind, since onCreateHeaderHolder returns no holder.
     */
    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        return null;
    }

    /**
     * Holder for the TEXT_ME layout; its fields are package-private so the matching _ViewBinding
     * class can assign them.
     */
    public static class TextMeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_pic)
        CircleImageView ivPic;
        @BindView(R.id.qqface)
        QMUIQQFaceView qqFaceView;

        public TextMeHolder(View itemView) {
            super(itemView);
            // KnifeKit.bind fills the @BindView fields from itemView when the holder is created,
            // before any bind method reads them.
            KnifeKit.bind(this, itemView);
        }
    }

    /**
     * Holder for the TEXT_COMMUNICATOR layout, with the same three views as TextMeHolder.
     */
    public static class TextCommunicatorHolder extends RecyclerView.ViewHolder {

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
     * Holder for the IMAGE_ME layout: the message image, the time and the avatar.
     */
    public static class ImageMeHolder extends RecyclerView.ViewHolder {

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
     * Holder for the IMAGE_COMMUNICATOR layout, with the same views as ImageMeHolder.
     */
    public static class ImageCommunicatorHolder extends RecyclerView.ViewHolder {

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
