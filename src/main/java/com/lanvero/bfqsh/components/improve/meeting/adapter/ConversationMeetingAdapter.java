/*
 * Shows a list of Conversation items in a RecyclerView, choosing one of four row layouts per item.
 * getItemViewType maps each item's type to a view-type constant, onCreateViewHolder inflates the
 * matching layout and holder, whose fields KnifeKit.bind fills, and onBindViewHolder dispatches to
 * the bindData2 method for that constant. The bind methods load avatars and pictures through
 * Glide, turn URLs in text into tappable spans, and wire taps to the gallery, user page and web
 * page, and long presses to the adapter's item click listener. All of them share the inherited
 * data list and context.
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

public class ConversationMeetingAdapter extends RecyclerAdapter<Conversation, RecyclerView.ViewHolder> {
    /**
     * The four constants travel between getItemViewType, onCreateViewHolder and onBindViewHolder;
     * their values only need to be distinct.
     */
    public static final int TEXT_ME = 100;
    public static final int TEXT_COMMUNICATOR = 200;
    public static final int IMAGE_ME = 300;
    public static final int IMAGE_COMMUNICATOR = 400;

    public ConversationMeetingAdapter(Context context) {
        super(context);
    }

    /**
     * Type 1 gives TEXT_COMMUNICATOR; any other value, such as 0 or 2, gives IMAGE_COMMUNICATOR.
     */
    @Override
    public int getItemViewType(int position) {
        if (data.get(position).getType() == 1) {
            return TEXT_COMMUNICATOR;
        } else {
            return IMAGE_COMMUNICATOR;
        }
    }

    /**
     * Inflates with attachToRoot false so RecyclerView attaches the row itself; a viewType outside
     * the four constants returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TEXT_ME) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_type_text_me, parent, false);
            return new TextMeHolder(view);
        } else if (viewType == TEXT_COMMUNICATOR) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_type_text_communicator, parent, false);
            return new TextCommunicatorHolder(view);
        } else if (viewType == IMAGE_ME) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_type_image_me, parent, false);
            return new ImageMeHolder(view);
        } else if (viewType == IMAGE_COMMUNICATOR) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_type_image_communicator, parent, false);
            return new ImageCommunicatorHolder(view);
        }
        return null;
    }

    /**
     * Recomputes the view type from position, so each cast below matches the holder class that
     * onCreateViewHolder built for that same type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Conversation conversation = data.get(position);
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TEXT_ME:
                bindData2TextMeHolder((TextMeHolder) holder, position, conversation);
                break;
            case TEXT_COMMUNICATOR:
                bindData2TextCommunicatorHolder((TextCommunicatorHolder) holder, position, conversation);
                break;
            case IMAGE_ME:
                bindData2ImageMeHolder((ImageMeHolder) holder, position, conversation);
                break;
            case IMAGE_COMMUNICATOR:
                bindData2ImageCommunicatorHolder((ImageCommunicatorHolder) holder, position, conversation);
                break;
        }

        // Set on every row type and replaced on each rebind; it passes the bound position, the
        // conversation, 0 and the holder to the listener from getRecItemClick, and returning false
        // leaves the press unconsumed.
        holder.itemView.setOnLongClickListener(v -> {
            getRecItemClick().onItemLongClick(position, conversation, 0, holder);
            return false;
        });
    }

    /**
     * Fills an ImageMeHolder row with the time text, an avatar decoded at 200 by 200 pixels, the
     * picture and tap handlers; getUser and getImageInfo are dereferenced, so both must be
     * non-null.
     */
    public void bindData2ImageMeHolder(ImageMeHolder holder, int position, Conversation conversation) {
        holder.tvTime.setText(TimeUtil.getTimeFormatText(conversation.getCreateTime()));
        //头像设置
        Glide.with(context).load(conversation.getUser().getAvatar()).placeholder(R.color.c10).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).override(200, 200).into(holder.ivPic);
        String url;
        // TextUtils.equals is null-safe, so a "gif" suffix loads the full source while any other
        // suffix, including null, loads the thumbnail; break target skips the thumbnail
        // assignment.
        target:
        {
            if (TextUtils.equals("gif", conversation.getImageInfo().getSuffix())) {
                url = conversation.getImageInfo().getSource();
                break target;
            }
            url = conversation.getImageInfo().getThumb();
        }

        //图片设置
        Glide.with(context).load(url).placeholder(R.color.c10).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(holder.ivImg) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                super.onResourceReady(resource, animation);
            }
        });

        // The gallery gets the full-size source in a one-element array, not the thumbnail shown in
        // the row.
        final String[] sources = {conversation.getImageInfo().getSource()};
        holder.ivImg.setOnClickListener(v -> ImageGalleryActivity.show(context, sources, position));
        // Returning false leaves the long press unconsumed, so Android also runs the click
        // listener above when the finger lifts.
        holder.ivImg.setOnLongClickListener(v -> {
            getRecItemClick().onItemLongClick(position, conversation, 0, holder);
            return false;
        });
        // The cast requires context to be an Activity; otherwise this tap throws
        // ClassCastException.
        holder.ivPic.setOnClickListener(v -> UserPageActivity.launch((Activity) context, conversation.getUser().getUniqueId()));
    }

    /**
     * Like the "me" variant, the avatar and the profile tap both use getUser.
     */
    public void bindData2ImageCommunicatorHolder(ImageCommunicatorHolder holder, int position, Conversation conversation) {
        // Differs from bindData2ImageMeHolder in its Glide settings: the avatar caches with ALL,
        // which keeps both original and resized data, and the picture is sized to 500 by 500
        // pixels without dontAnimate.
        holder.tvTime.setText(TimeUtil.getTimeFormatText(conversation.getCreateTime()));
        //头像设置
        Glide.with(context).load(conversation.getUser().getAvatar()).placeholder(R.color.c10).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).override(200, 200).into(holder.ivPic);
        //图片设置
        String url;
        target:
        {
            if (TextUtils.equals("gif", conversation.getImageInfo().getSuffix())) {
                url = conversation.getImageInfo().getSource();
                break target;
            }
            url = conversation.getImageInfo().getThumb();
        }
        //图片设置
        Glide.with(context).load(url).placeholder(R.color.c10).diskCacheStrategy(DiskCacheStrategy.SOURCE).override(500, 500).into(holder.ivImg);
        final String[] sources = {conversation.getImageInfo().getSource()};
        // Index 0 selects the only entry of sources.
        holder.ivImg.setOnClickListener(v -> ImageGalleryActivity.show(context, sources, 0));
        // Returning true consumes the long press, so lifting the finger does not also open the
        // gallery.
        holder.ivImg.setOnLongClickListener(v -> {
            getRecItemClick().onItemLongClick(position, conversation, 0, holder);
            return true;
        });
        // Opens getUser, the user whose avatar is shown above.
        holder.ivPic.setOnClickListener(v -> UserPageActivity.launch((Activity) context, conversation.getUser().getUniqueId()));
    }

    /**
     * Builds the text row: time text, a 200 by 200 avatar, then the content with every web URL
     * made tappable, shown in a QMUIQQFaceView whose compiler comes from QDQQFaceManager.
     */
    public void bindData2TextMeHolder(TextMeHolder holder, int position, Conversation conversation) {
        holder.tvTime.setText(TimeUtil.getTimeFormatText(conversation.getCreateTime()));
        //头像设置
        CircleImageView ivPic = holder.ivPic;
        Glide.with(context).load(conversation.getUser().getAvatar()).placeholder(R.color.c10).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).override(200, 200).into(ivPic);
        //文字设置
        String content = conversation.getContent();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        // For content "go " followed by a 10-character address, find sets start 3 and end 13, and
        // the span covers exactly those ten characters; the text with no match stays plain.
        final Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            // group is a fresh local on each pass, so every span opens its own matched text rather
            // than the last match.
            String group = matcher.group();
            // The same color is used for normal and pressed text, with -1 for both background
            // arguments; SPAN_INCLUSIVE_EXCLUSIVE extends the span over text inserted at its start
            // but not at its end.
            spannableStringBuilder.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, group);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        QMUIQQFaceView qqFaceView = holder.qqFaceView;
        qqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        // dp2px turns 2 dp into pixels for the current screen, for example 6 px at density 3.
        qqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));

        qqFaceView.setText(spannableStringBuilder);

        // Launches UserPageActivity with the uniqueId of the same user whose avatar was loaded;
        // context must be an Activity.
        holder.ivPic.setOnClickListener(v -> UserPageActivity.launch((Activity) context, conversation.getUser().getUniqueId()));
    }

    /**
     * Same text handling as bindData2TextMeHolder; the profile tap target also goes to
     * getUser.
     */
    public void bindData2TextCommunicatorHolder(TextCommunicatorHolder holder, int position, Conversation conversation) {
        holder.tvTime.setText(TimeUtil.getTimeFormatText(conversation.getCreateTime()));
        //头像设置
        Glide.with(context).load(conversation.getUser().getAvatar()).placeholder(R.color.c10).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).override(200, 200).into(holder.ivPic);
        //文字设置
        String content = conversation.getContent();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        final Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            String group = matcher.group();
            spannableStringBuilder.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, group);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        QMUIQQFaceView qqFaceView = holder.qqFaceView;
        qqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        qqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        qqFaceView.setText(spannableStringBuilder);
        // As in the other bind methods, this cast needs the adapter's context to be an Activity.
        holder.ivPic.setOnClickListener(v -> UserPageActivity.launch((Activity) context, conversation.getUser().getUniqueId()));
    }

    public static class TextMeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.qqface)
        QMUIQQFaceView qqFaceView;
        @BindView(R.id.iv_pic)
        CircleImageView ivPic;

        public TextMeHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }

    }

    /**
     * Declaring the fields after the constructor has no effect on binding, since they carry no
     * initializers that could overwrite the bound views.
     */
    public static class ImageMeHolder extends RecyclerView.ViewHolder {
        public ImageMeHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.iv_pic)
        CircleImageView ivPic;
    }

    /**
     * Has the same three views as TextMeHolder, so its layout must also contain tv_time, qqface
     * and iv_pic.
     */
    public static class TextCommunicatorHolder extends RecyclerView.ViewHolder {
        public TextCommunicatorHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.qqface)
        QMUIQQFaceView qqFaceView;
        @BindView(R.id.iv_pic)
        CircleImageView ivPic;
    }

    /**
     * iv_img must be an ImageView and iv_pic a CircleImageView in the image communicator layout,
     * or binding fails inside this constructor.
     */
    public static class ImageCommunicatorHolder extends RecyclerView.ViewHolder {
        public ImageCommunicatorHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }

        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_pic)
        CircleImageView ivPic;
    }
}
