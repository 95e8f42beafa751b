/*
 * Shows goods comments as rows of item_goods_comment, each with the commenter's avatar, name,
 * time, text, attached images and, when present, the seller's reply. onBindViewHolder chooses per
 * row between a reply block and a reply prompt. The prompt and its row tap appear only when userId
 * equals the logged-in user's id, so setUserId must run before rows bind. A tap on such a row
 * calls the OnReplayListener, and a tap on an image opens a zoomable gallery of that comment's
 * images.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.liji.imagezoom.util.ImageZoom;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.home.model.PhotoInfo;
import com.lanvero.bfqsh.components.my.model.GoodsComment;
import com.lanvero.bfqsh.widget.MultiImageView;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommentsAdapter extends SimpleRecAdapter<GoodsComment.ResultBean.ListBean,GoodsCommentsAdapter.ViewHolder> {
    private String userId;
    /**
     * Rebinds every row, since the id decides which unreplied comments get the reply prompt.
     */
    public void setUserId(String userId) {
        this.userId = userId;
        notifyDataSetChanged();
    }

    public GoodsCommentsAdapter(Context context) {
        super(context);
    }
    private int[] temps=new int[]{
            R.drawable.temp_001,
            R.drawable.temp_002,
            R.drawable.temp_003,
            R.drawable.temp_004,
            R.drawable.temp_005,
            R.drawable.temp_006,
    };
    private int placeholderIndex=0;
    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final GoodsComment.ResultBean.ListBean item=data.get(position);
        // Row 8 gives 8 % 6 = 2, so temp_003 is the placeholder. It is resolved to a drawable
        // through ContextCompat.
        placeholderIndex=position%6;
        Glide.with(context)
                .load(item.getFromUser().getAvatar())
                .placeholder(ContextCompat.getDrawable(context,temps[placeholderIndex]))
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(holder.ivPic){
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation animation) {
                        super.onResourceReady(resource, animation);
                    }
                });
        // getFromUser must be non-null for every item, since the avatar, nickname and the load
        // above all read from it.
        holder.tvName.setText(item.getFromUser().getNickname());
        holder.tvContent.setText(item.getContent());
        holder.tvTime.setText(item.getCreateTime());
        holder.itemView.setOnClickListener(null);
        // A replied comment shows the divider and reply block and hides the prompt. The reply
        // reads as the colored label, then " : ", then the reply text.
        if (item.isIsReply()){
            holder.line.setVisibility(View.VISIBLE);
            holder.llReplay.setVisibility(View.VISIBLE);
            holder.tvComment.setVisibility(View.GONE);
            SpannableStringBuilder b = new SpannableStringBuilder();
            b.append(setClickableSpan("卖家回复"));
            b.append(" : ");
            b.append(item.getReply());
            holder.tvReplay.setText(b);
        }else {
            holder.line.setVisibility(View.GONE);
            holder.llReplay.setVisibility(View.GONE);
            // The logged-in user's id is turned into text and compared with userId, and only a
            // match shows the prompt and adds the row tap.
            if (userId.equals("" +AccountManager
                    .getInstance()
                    .getUserInfo()
                    .getId())) {
                holder.tvComment.setVisibility(View.VISIBLE);
                // Only unreplied comments on the current user's own goods get this listener. Other
                // rows have it cleared above, so a recycled holder drops a listener from an
                // earlier bind.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onReplayListener.onReplay(item,position);
                    }
                });
            }else {
                holder.tvComment.setVisibility(View.GONE);
            }
        }

        // Each image id becomes a PhotoInfo whose url is that id string. A null list gives no
        // entries, so the image grid is hidden.
        List<PhotoInfo> list =new ArrayList<>();
        List<String> imageIdArr=item.getImageIdArr();
        if (imageIdArr!=null){
            for (String temp :imageIdArr){
                PhotoInfo imageItem=new PhotoInfo();
                imageItem.setUrl(temp);
                list.add(imageItem);
            }
        }

        if (list.size()>0){
            holder.multiImageView.setVisibility(View.VISIBLE);
            holder.multiImageView.setList(list,context);
            // Here position is the tapped image's index, which shadows the row position. Tapping
            // the second of three images opens the gallery at index 1 with all three urls.
            holder.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    List<String> imgs=new ArrayList<>();
                    for (PhotoInfo item:list){
                        imgs.add(item.url);
                    }
                    ImageZoom.show(context,imgs.get(position),imgs);
                }
            });
        }else {
            holder.multiImageView.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_head)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.ll_replay)
        LinearLayout llReplay;
        @BindView(R.id.line_1)
        View line;
        @BindView(R.id.tv_replay)
        TextView tvReplay;
        @BindView(R.id.multiImagView)
        MultiImageView multiImageView;
        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);

        }
    }

    /**
     * Spans the whole string so it draws in a fixed RGB color without an underline. The click
     * handler is empty, so the span only styles the text.
     */
    public SpannableString setClickableSpan(String s) {
        SpannableString spanTxt = new SpannableString(s);
        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.rgb(0x38,0x7D,0xCC));
                ds.setUnderlineText(false);
            }
        },  0, spanTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanTxt;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_goods_comment;
    }

    /**
     * A single listener serves all rows, and it must be set before any prompted row is tapped.
     */
    private OnReplayListener onReplayListener;
    public void setOnReplayListener(OnReplayListener onReplayListener) {
        this.onReplayListener = onReplayListener;
    }

    /**
     * Receives the comment and its bind-time position when an unreplied comment is tapped by the
     * goods' owner.
     */
    public interface OnReplayListener{
        void onReplay(GoodsComment.ResultBean.ListBean item,int position);
    }
}
