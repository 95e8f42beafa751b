/*
 * Renders a list of ArticleComment rows for a RecyclerView. onBindViewHolder takes the comment at
 * the position from the inherited data list and fills the avatar, the name, the reply prefix with
 * the text, and a relative time. It installs fresh click listeners on each bind, since holders are
 * reused across positions. An avatar tap opens SomeonePageActivity for the commenter, and a row
 * tap goes to whatever item click callback was set.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.SomeonePageActivity;
import com.lanvero.bfqsh.components.home.model.ArticleComment;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.TimeUtil;

/**
 * Binds one comment of a 商道 / 商爆 / 商机 post into item_comment: commenter avatar and name, the
 * "回复 x :" prefix when the comment answers someone, the text and the time. A row tap goes to the
 * item click callback (the screens open the editor as a reply to the commenter).
 */
public class ArticleCommentsAdapter extends SimpleRecAdapter<ArticleComment, ArticleCommentsAdapter.ViewHolder> {

    /**
     * Six placeholder avatars chosen by position % 6: position 8 shows temps[2], temp_003, so
     * neighbouring rows differ while a picture loads or when there is none.
     */
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};

    public ArticleCommentsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_article_comment;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ArticleComment item = data.get(position);
        // Rows without a commenter still reset every view, because a reused holder would otherwise
        // keep the previous comment's avatar, name and avatar click.
        if (!ObjectUtil.isEmpty(item.getFromUser())) {
            Glide.with(context).load(item.getFromUser().getAvatar()).placeholder(temps[position % 6]).dontAnimate().into(holder.ivPic);
            holder.ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The user id becomes a string by appending an empty string, and this row's
                    // position is passed along too.
                    SomeonePageActivity.launch((Activity) context, item.getFromUser().getId() + "", position);
                }
            });
            holder.tvName.setText(item.getFromUser().getNickname());
        } else {
            // Loading null makes Glide show the placeholder and drop the image left from an
            // earlier bind.
            Glide.with(context).load((String) null).placeholder(temps[position % 6]).dontAnimate().into(holder.ivPic);
            holder.ivPic.setOnClickListener(null);
            holder.tvName.setText("");
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        // A reply names the user it answers; toUid 0 is a comment on the post itself.
        if (item.getToUid() != 0 && !ObjectUtil.isEmpty(item.getToUser())) {
            text.append("回复 ").append(item.getToUser().getNickname()).append(" : ");
        }
        // Null content adds nothing, so a reply with no text shows only its prefix.
        if (item.getContent() != null) {
            text.append(item.getContent());
        }
        holder.tvContent.setText(text);
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    // The callback is looked up at tap time, so one set after binding still
                    // receives taps; if none is set, the tap is ignored.
                    getRecItemClick().onItemClick(position, item, 0, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
