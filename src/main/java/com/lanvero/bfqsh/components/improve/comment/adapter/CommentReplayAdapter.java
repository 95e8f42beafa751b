/*
 * Renders a list of comment replies. Each row shows an avatar, a name, an optional company and
 * position, a relative time and a message built as span-styled text. onBindViewHolder reads one
 * ReplayBody, assembles the message string and then places touchable spans at character offsets
 * computed from the same pieces used to build that string, so both must change together. Span
 * clicks open a user page, an image gallery, a web page or a toast. Row clicks go to the base
 * adapter's item listener and delete clicks go to an OnDeleteListener, while the adapter-wide
 * admin flag, together with each item's own flag, decides whether delete shows.
 */
package com.lanvero.bfqsh.components.improve.comment.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.WebExplorerActivity;
import com.lanvero.bfqsh.components.improve.model.ReplayBody;
import com.lanvero.bfqsh.components.improve.user.activity.UserPageActivity;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.utils.ToastUtils;
import com.lanvero.bfqsh.widget.emoji.QDQQFaceManager;
import com.lanvero.bfqsh.widget.oschina.media.ImageGalleryActivity;

import java.util.regex.Matcher;

public class CommentReplayAdapter extends SimpleRecAdapter<ReplayBody, CommentReplayAdapter.ViewHolder> {
    /**
     * Receives delete clicks. It must be set through setOnDeleteListener before a visible delete
     * button is tapped, because the click handler calls it directly.
     */
    private OnDeleteListener onDeleteListener;
    /**
     * When true, every row shows the delete button, whoever wrote the reply.
     */
    private boolean isAdminFlag;

    public void setAdminFlag(boolean adminFlag) {
        isAdminFlag = adminFlag;
        // Rebinds all rows so the delete button visibility follows the new flag at once.
        notifyDataSetChanged();
    }

    public CommentReplayAdapter(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_comment_replay;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        // The holder binds its view fields in its own constructor, so the returned holder is ready
        // for onBindViewHolder.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ReplayBody item = data.get(position);
        // The avatar is requested at 300x300 pixels with DiskCacheStrategy.ALL, which caches both
        // the source and the transformed image, and dontAnimate shows it without a transition.
        Glide.with(context).load(item.getUser().getAvatar()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(holder.ivHead);
        // The context is cast to Activity here and in the web-link handlers, so the adapter must
        // be created with an Activity.
        holder.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context,
                item.getUser().getUniqueId()));
        holder.tvName.setText(item.getUser().getNickname());
        if (!TextUtils.isEmpty(item.getUser().getCircleCompany())) {
            holder.tvPosition.setVisibility(View.VISIBLE);
            // For example, company "Acme" with position "Dev" shows "Acme·Dev", and an empty
            // position shows just "Acme".
            holder.tvPosition.setText(TextUtils.isEmpty(item.getUser().getCirclePosition()) ? item.getUser().getCircleCompany() : item.getUser().getCircleCompany() + "·" + item.getUser().getCirclePosition());
        } else {
            // GONE rather than INVISIBLE, so the row keeps no space for a missing company.
            holder.tvPosition.setVisibility(View.GONE);
        }
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        SpannableStringBuilder ssb;
        item.getUser().getNickname();
        final String toUserName = item.getToUser().getNickname();

        // Reply type 1 quotes the replied-to message after a " //@name" marker. Any other type
        // shows only this reply's own text.
        if (item.getReplyType() == 1) {
            String content;
            // This reply has no image of its own, so the text starts directly with its content and
            // no leading label is added.
            if (ObjectUtil.isEmpty(item.getImageInfo()) || ObjectUtil.isEmpty(item.getImageInfo().getSource())) {
                if (ObjectUtil.isEmpty(item.getReplyImageInfo())) {
                    content = item.getContent() + " //@" + toUserName + " " + item.getReplyContent();
                    ssb = new SpannableStringBuilder(content);
                } else {
                    if (ObjectUtil.isEmpty(item.getReplyImageInfo().getSource())) {
                        content = item.getContent() + " //@" + toUserName + " " + item.getReplyContent();
                        ssb = new SpannableStringBuilder(content);
                    } else {
                        // The image link sits between the @name and the quoted text; its offset is
                        // taken from the length of the text before it.
                        content = item.getContent() + " //@" + toUserName + " [icon] 查看图片 " + item.getReplyContent();
                        ssb = new SpannableStringBuilder(content);
                        // For content "hi" and name "Bob", the prefix "hi //@Bob [icon] " is 17
                        // characters long, so the link covers offsets 17 to 21.
                        final int imgStart = (item.getContent() + " //@" + toUserName + " [icon] ").length();

                        // The span covers exactly the four characters of "查看图片".
                        ssb.setSpan(new QMUITouchableSpan(
                                        ContextCompat.getColor(context, R.color.color_location),
                                        ContextCompat.getColor(context, R.color.color_location),
                                        Color.WHITE, Color.WHITE) {
                                        @Override
                                        public void onSpanClick(View widget) {
                                            // Opens the quoted reply's image in the gallery at
                                            // index 0.
                                            ImageGalleryActivity.show(context,
                                                    item.getReplyImageInfo().getSource(), 0);
                                        }
                                    }, imgStart, imgStart + 4,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            } else {
                if (ObjectUtil.isEmpty(item.getReplyImageInfo())) {
                    // Here the label comes first, so indexOf finds it at offset 7, right after
                    // "[icon] ". The first match is always this leading one, even if the content
                    // repeats the word later.
                    content = "[icon] 查看图片 " + item.getContent() + " //@" + toUserName + " " + item.getReplyContent();
                    ssb = new SpannableStringBuilder(content);

                    //本条回复的图片
                    ssb.setSpan(new QMUITouchableSpan(
                                    ContextCompat.getColor(context, R.color.color_location),
                                    ContextCompat.getColor(context, R.color.color_location),
                                    Color.WHITE, Color.WHITE) {
                                    @Override
                                    public void onSpanClick(View widget) {
                                        ImageGalleryActivity.show(context,
                                                item.getImageInfo().getSource(), 0);
                                    }
                                }, content.indexOf("查看图片"), content.indexOf("查看图片") + 4,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    // The quoted reply has image info but no source, so only this reply's own
                    // image gets a link.
                    if (ObjectUtil.isEmpty(item.getReplyImageInfo().getSource())) {
                        content = "[icon] 查看图片 " + item.getContent() + " //@" + toUserName + " " + item.getReplyContent();
                        ssb = new SpannableStringBuilder(content);

                        //本条回复的图片
                        ssb.setSpan(new QMUITouchableSpan(
                                        ContextCompat.getColor(context, R.color.color_location),
                                        ContextCompat.getColor(context, R.color.color_location),
                                        Color.WHITE, Color.WHITE) {
                                        @Override
                                        public void onSpanClick(View widget) {
                                            ImageGalleryActivity.show(context,
                                                    item.getImageInfo().getSource(), 0);
                                        }
                                    }, content.indexOf("查看图片"), content.indexOf("查看图片") + 4,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        // Both replies carry images, so the text holds two "查看图片" links: the first
                        // opens this reply's image and the one after the @name opens the quoted one.
                        content = "[icon] 查看图片 " + item.getContent() + " //@" + toUserName + " [icon] 查看图片 " + item.getReplyContent();
                        ssb = new SpannableStringBuilder(content);
                        // This offset is computed from the prefix length because indexOf would
                        // return the first label at 7. With content "hi" and name "Bob" it is 12 +
                        // 17 = 29.
                        final int replyImgStart = ("[icon] 查看图片 " + item.getContent() + " //@" + toUserName + " [icon] ").length();

                        //本条回复的图片
                        ssb.setSpan(new QMUITouchableSpan(
                                        ContextCompat.getColor(context, R.color.color_location),
                                        ContextCompat.getColor(context, R.color.color_location),
                                        Color.WHITE, Color.WHITE) {
                                        @Override
                                        public void onSpanClick(View widget) {
                                            ImageGalleryActivity.show(context,
                                                    item.getImageInfo().getSource(), 0);
                                        }
                                    }, content.indexOf("查看图片"), content.indexOf("查看图片") + 4,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        //被回复内容的图片
                        ssb.setSpan(new QMUITouchableSpan(
                                        ContextCompat.getColor(context, R.color.color_location),
                                        ContextCompat.getColor(context, R.color.color_location),
                                        Color.WHITE, Color.WHITE) {
                                        @Override
                                        public void onSpanClick(View widget) {
                                            ImageGalleryActivity.show(context,
                                                    item.getReplyImageInfo().getSource(), 0);
                                        }
                                    }, replyImgStart, replyImgStart + 4,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            // URL spans are placed at each match's own position, so every copy of a URL is linked.
            Matcher m = Patterns.WEB_URL.matcher(content);
            // The matcher runs over the plain content string, which holds the same characters as
            // ssb, so match offsets serve directly as span bounds. Links in both this reply's text
            // and the quoted text are found.
            while (m.find()) {
                String str = m.group();
                ssb.setSpan(new QMUITouchableSpan(
                                ContextCompat.getColor(context, R.color.color_location),
                                ContextCompat.getColor(context, R.color.color_location),
                                Color.WHITE, Color.WHITE) {
                                @Override
                                public void onSpanClick(View widget) {
                                    // The matched text is passed unchanged to WebCommonActivity.
                                    WebCommonActivity.launch((Activity) context, str);
                                }
                            }, m.start(), m.end(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // The span for "@name" goes on the quote marker that follows the reply's own text.
            final String to = "@" + toUserName;
            // Adds the 12 characters of "[icon] 查看图片 " only when this reply has an image,
            // mirroring how content was built. For example, content "hi" with no image gives 5,
            // which points at the '@'.
            final int toStart = (ObjectUtil.isEmpty(item.getImageInfo()) || ObjectUtil.isEmpty(item.getImageInfo().getSource()) ? "" : "[icon] 查看图片 ").length() + (item.getContent() + " //").length();
            //被回复人
            ssb.setSpan(new QMUITouchableSpan(
                            ContextCompat.getColor(context, R.color.color_location),
                            ContextCompat.getColor(context, R.color.color_location),
                            Color.WHITE, Color.WHITE) {
                            @Override
                            public void onSpanClick(View widget) {
                                // Tapping the name only shows it in a short toast.
                                ToastUtils.showShort(toUserName);
                            }
                        }, toStart, toStart + to.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The face compiler and 2dp line spacing, converted to pixels, are set before setText,
            // so the new text is shown with them.
            holder.tvContent.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.tvContent.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.tvContent.setText(ssb);
        } else {
            String content;
            // For non-quote replies, the image label is added only when both the image info and
            // its source are present.
            if (ObjectUtil.isEmpty(item.getImageInfo())) {
                content = item.getContent();
                ssb = new SpannableStringBuilder(content);
            } else {
                if (ObjectUtil.isEmpty(item.getImageInfo().getSource())) {
                    content = item.getContent();
                    ssb = new SpannableStringBuilder(content);
                } else {
                    // The label is at the start, so indexOf below finds it at offset 7.
                    content = "[icon] 查看图片 " + item.getContent();
                    ssb = new SpannableStringBuilder(content);
                    ssb.setSpan(new QMUITouchableSpan(
                                    ContextCompat.getColor(context, R.color.color_location),
                                    ContextCompat.getColor(context, R.color.color_location),
                                    Color.WHITE, Color.WHITE) {
                                    @Override
                                    public void onSpanClick(View widget) {
                                        ImageGalleryActivity.show(context,
                                                item.getImageInfo().getSource(), 0);
                                    }
                                }, content.indexOf("查看图片"), content.indexOf("查看图片") + 4,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            // This is the same URL scan as in the quote branch, but links open in
            // WebExplorerActivity with the URL and an empty title passed in a Bundle.
            Matcher m = Patterns.WEB_URL.matcher(content);
            while (m.find()) {
                String str = m.group();
                ssb.setSpan(new QMUITouchableSpan(
                                ContextCompat.getColor(context, R.color.color_location),
                                ContextCompat.getColor(context, R.color.color_location),
                                Color.WHITE, Color.WHITE) {
                                @Override
                                public void onSpanClick(View widget) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("EXTRA_URL", str);
                                    bundle.putString("EXTRA_TITLE", "");
                                    WebExplorerActivity.launch((Activity) context, bundle);
                                }
                            }, m.start(), m.end(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            holder.tvContent.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.tvContent.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.tvContent.setText(ssb);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the position this row was bound at, its item and tag 0 to the base
                // adapter's item click listener.
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });

        // Delete shows for the viewer's own reply, or for any reply while the admin flag is on.
        // The listener is attached only when the button is shown, and a GONE button receives no
        // clicks.
        if (!item.isMeFlag() && !isAdminFlag) {
            holder.tvDelete.setVisibility(View.GONE);
        } else {
            holder.tvDelete.setVisibility(View.VISIBLE);
            holder.tvDelete.setOnClickListener(v -> {
                // Passes the bound position and item, so the listener can remove the entry from
                // its own data.
                onDeleteListener.onDelete(position, item);
            });
        }
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }


    /**
     * Callback for delete clicks. parentPosition receives this adapter's row position.
     */
    public interface OnDeleteListener {
        void onDelete(int parentPosition, ReplayBody item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        QMUIRadiusImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_position)
        TextView tvPosition;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        QMUIQQFaceView tvContent;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
