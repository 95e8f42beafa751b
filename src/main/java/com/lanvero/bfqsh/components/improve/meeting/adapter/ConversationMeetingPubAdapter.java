/*
 * Shows a list of Conversation messages in a RecyclerView, each as a text or image bubble for
 * either the current user or the other party. getItemViewType turns a message's type into a
 * view-type code. onCreateViewHolder inflates the matching layout and holder. onBindViewHolder
 * asks for the same code again to pick the bindData2… method that fills that holder. Each bind
 * sets a time label and an avatar, wires the avatar to a user page and reports long presses to the
 * adapter's item-click listener; text bubbles make web addresses tappable and image bubbles load a
 * picture that opens a gallery on tap.
 */
package com.lanvero.bfqsh.components.improve.meeting.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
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

public class ConversationMeetingPubAdapter extends RecyclerAdapter<Conversation, RecyclerView.ViewHolder> {


    /**
     * These codes carry the view type from getItemViewType to onCreateViewHolder and
     * onBindViewHolder; within this class only their being distinct matters.
     */
    public final static int TEXT_ME = 100;
    public final static int TEXT_COMMUNICATOR = 200;
    public final static int IMAGE_ME = 300;
    public final static int IMAGE_COMMUNICATOR = 400;


    /**
     * Every avatar, link and profile handler casts context to Activity, so the adapter must be
     * built with an Activity context or those taps throw ClassCastException.
     */
    public ConversationMeetingPubAdapter(Context context) {
        super(context);
    }

    /**
     * Type 1 maps to TEXT_ME, and every other value, such as 2 or 0, maps to IMAGE_ME. Such
     * messages are then bound as images and need a non-null getImageInfo().
     */
    @Override
    public int getItemViewType(int position) {
        int result;
        Conversation conversation = data.get(position);
        if (conversation.getType() == 1) {
            result = TEXT_ME;
        } else {
            result = IMAGE_ME;
        }
        return result;
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches item views itself. A viewType
     * outside the four codes falls through to null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TEXT_ME) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_conversation_type_text_me, parent, false);
            return new TextMeHolder(itemView);
        } else if (viewType == TEXT_COMMUNICATOR) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_conversation_type_text_communicator, parent, false);
            return new TextCommunicatorHolder(itemView);
        } else if (viewType == IMAGE_ME) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_conversation_type_image_me, parent, false);
            return new ImageMeHolder(itemView);
        } else if (viewType == IMAGE_COMMUNICATOR) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_conversation_type_image_communicator, parent, false);
            return new ImageCommunicatorHolder(itemView);
        }
        return null;
    }

    /**
     * Recomputes the view type from the data at this position. It must agree with the type the
     * holder was created for, or the cast below fails with ClassCastException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Conversation conversation = data.get(position);
        switch (getItemViewType(position)) {
            case TEXT_ME: {
                TextMeHolder textMeHolder = (TextMeHolder) holder;
                bindData2TextMeHolder(textMeHolder, position, conversation);
                break;
            }
            case TEXT_COMMUNICATOR: {
                TextCommunicatorHolder textCommunicatorHolder = (TextCommunicatorHolder) holder;
                bindData2TextCommunicatorHolder(textCommunicatorHolder, position, conversation);
                break;
            }
            case IMAGE_ME: {
                ImageMeHolder imageMeHolder = (ImageMeHolder) holder;
                bindData2ImageMeHolder(imageMeHolder, position, conversation);
                break;
            }
            case IMAGE_COMMUNICATOR: {
                ImageCommunicatorHolder imageCommunicatorHolder = (ImageCommunicatorHolder) holder;
                bindData2ImageCommunicatorHolder(imageCommunicatorHolder, position, conversation);
                break;
            }
            default:
                break;
        }
        // Set again on every bind so the lambda sees this bind's position and conversation.
        // Returning false leaves the long press unconsumed.
        holder.itemView.setOnLongClickListener(v -> {
            getRecItemClick().onItemLongClick(position, conversation, 0, holder);
            return false;
        });
    }

    /**
     * Fills an image bubble sent by the current user with the time, the getUser() avatar, the
     * picture and tap handlers. Both getUser() and getImageInfo() must be non-null.
     */
    public void bindData2ImageMeHolder(ImageMeHolder imageMeHolder, int position, Conversation conversation) {
        imageMeHolder.tvTime.setText(TimeUtil.getTimeFormatText(conversation.getCreateTime()));

        // The avatar is decoded at 200×200. The SOURCE disk strategy keeps only the original
        // download, so other sizes are decoded from it again.
        Glide.with(context)
                .load(conversation.getUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(200, 200)
                .into(imageMeHolder.ivPic);

        // A "gif" suffix loads the full source so the animation is kept; anything else, e.g.
        // "jpg", loads the smaller thumb. TextUtils.equals treats a null suffix as not gif.
        String img_url;
        if (TextUtils.equals("gif", conversation.getImageInfo().getSuffix())) {
            img_url = conversation.getImageInfo().getSource();
        } else {
            img_url = conversation.getImageInfo().getThumb();
        }

        // dontAnimate skips Glide's fade-in, so a recycled view switches straight from the
        // placeholder color to the new picture.
        Glide.with(context)
                .load(img_url)
                .placeholder(R.color.c10)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(imageMeHolder.ivImg) {
                    @Override
                    public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation glideAnimation) {
                        super.onResourceReady(glideDrawable, glideAnimation);
                    }
                });

        // The gallery always receives the full source address, even when the bubble shows the
        // thumbnail.
        String[] imageList = {conversation.getImageInfo().getSource()};
        imageMeHolder.ivImg.setOnClickListener(view -> ImageGalleryActivity.show(context, imageList, position));

        // Returning true marks the long press on the picture as handled after it is reported with
        // this holder.
        imageMeHolder.ivImg.setOnLongClickListener(v -> {
            getRecItemClick().onItemLongClick(position, conversation, 0, imageMeHolder);
            return true;
        });
        imageMeHolder.ivPic.setOnClickListener(view -> UserPageActivity.launch((Activity) context, conversation.getUser().getUniqueId()));
    }

    /**
     * Works like bindData2ImageMeHolder but for the other party. The avatar comes from getToUser()
     * and is cached with DiskCacheStrategy.ALL, and the picture is decoded at 500×500 without
     * dontAnimate.
     */
    public void bindData2ImageCommunicatorHolder(ImageCommunicatorHolder imageCommunicatorHolder, int position, Conversation conversation) {
        imageCommunicatorHolder.tvTime.setText(TimeUtil.getTimeFormatText(conversation.getCreateTime()));

        Glide.with(context)
                .load(conversation.getToUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(200, 200)
                .into(imageCommunicatorHolder.ivPic);

        String img_url;
        if (TextUtils.equals("gif", conversation.getImageInfo().getSuffix())) {
            img_url = conversation.getImageInfo().getSource();
        } else {
            img_url = conversation.getImageInfo().getThumb();
        }
        Glide.with(context)
                .load(img_url)
                .placeholder(R.color.c10)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(500, 500)
                .into(imageCommunicatorHolder.ivImg);
        String[] imageList = {conversation.getImageInfo().getSource()};
        imageCommunicatorHolder.ivImg.setOnClickListener(view -> ImageGalleryActivity.show(context, imageList, position));
        imageCommunicatorHolder.ivImg.setOnLongClickListener(v -> {
            getRecItemClick().onItemLongClick(position, conversation, 0, imageCommunicatorHolder);
            return true;
        });
        imageCommunicatorHolder.ivPic.setOnClickListener(view -> UserPageActivity.launch((Activity) context, conversation.getToUser().getUniqueId()));
    }


    /**
     * Fills a text bubble from the current user with the time, the getUser() avatar and the
     * content with links and emoji. getContent() must be non-null, since both the builder and the
     * matcher read it as a string.
     */
    public void bindData2TextMeHolder(TextMeHolder textMeHolder, int position, Conversation conversation) {
        textMeHolder.tvTime.setText(TimeUtil.getTimeFormatText(conversation.getCreateTime()));
        Glide.with(context)
                .load(conversation.getUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(200, 200)
                .into(textMeHolder.ivPic);
        String content = conversation.getContent();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        // Each Patterns.WEB_URL match gets its own span. group is captured fresh in each loop
        // pass, so each span opens the address it covers.
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            String group = matcher.group();
            // Normal and pressed text share R.color.color_location, so a link keeps its color
            // while pressed.
            ClickableSpan clickableSpan = new QMUITouchableSpan(ContextCompat.getColor(context,
                    R.color.color_location),
                    ContextCompat.getColor(context,
                            R.color.color_location),
                    -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, group);
                }
            };
            // The span covers this match, matcher.start() to matcher.end(). If the same URL
            // appears twice, e.g. "a.com a.com", the spans cover 0 to 5 and 6 to 11, so both
            // copies are linked. The value 0x11 equals
            // Spanned.SPAN_INCLUSIVE_INCLUSIVE.
            spannableStringBuilder.setSpan(clickableSpan, matcher.start(), matcher.end(), 0x11);
        }
        // The compiler is set on each bind, ahead of setText, so emoji codes in the content are
        // drawn as faces from QDQQFaceManager.
        textMeHolder.qqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        // 2dp of extra line spacing converted to pixels, e.g. about 6 px on a screen with density
        // 3.
        textMeHolder.qqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        textMeHolder.qqFaceView.setText(spannableStringBuilder);
        textMeHolder.ivPic.setOnClickListener(view -> UserPageActivity.launch((Activity) context, conversation.getUser().getUniqueId()));
    }

    /**
     * Same steps as bindData2TextMeHolder, except that the avatar and the profile opened on tap
     * come from getToUser() instead of getUser().
     */
    public void bindData2TextCommunicatorHolder(TextCommunicatorHolder textCommunicatorHolder, int position, Conversation conversation) {
        textCommunicatorHolder.tvTime.setText(TimeUtil.getTimeFormatText(conversation.getCreateTime()));
        Glide.with(context)
                .load(conversation.getToUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(200, 200)
                .into(textCommunicatorHolder.ivPic);
        String content = conversation.getContent();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            String group = matcher.group();
            ClickableSpan clickableSpan = new QMUITouchableSpan(ContextCompat.getColor(context,
                    R.color.color_location),
                    ContextCompat.getColor(context,
                            R.color.color_location),
                    -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, group);
                }
            };
            spannableStringBuilder.setSpan(clickableSpan, matcher.start(), matcher.end(), 0x11);
        }
        textCommunicatorHolder.qqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        textCommunicatorHolder.qqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        textCommunicatorHolder.qqFaceView.setText(spannableStringBuilder);
        textCommunicatorHolder.ivPic.setOnClickListener(view -> UserPageActivity.launch((Activity) context, conversation.getToUser().getUniqueId()));
    }

    /**
     * The fields are package-private, not private, because
     * ConversationMeetingPubAdapter$TextMeHolder_ViewBinding in this package assigns them
     * directly. The layout must contain tv_time, iv_pic and qqface.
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
            KnifeKit.bind(this, itemView);
        }
    }

    /**
     * Holds the same three views as TextMeHolder.
     * ConversationMeetingPubAdapter$TextCommunicatorHolder_ViewBinding sets them, so they cannot
     * be private.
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
     * Image bubble holder for the current user. ivImg shows the picture and ivPic the avatar, and
     * both are assigned by its _ViewBinding class.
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
     * Image bubble holder for the other party. It has the same fields as ImageMeHolder but is
     * inflated from the communicator layout in onCreateViewHolder.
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
