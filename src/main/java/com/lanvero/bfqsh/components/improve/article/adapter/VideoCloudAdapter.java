/*
 * Shows MyVideo items as rows with a Glide-loaded cover, duration and size, creation time and a
 * check box. Tapping a row makes it the only checked item. Tapping the video area opens
 * VideoPreviewActivity with the video URL, and tapping delete hands the item to the listener from
 * setOnDeleteListener. The checked state lives in each MyVideo rather than in the views, and every
 * bind copies it back to the box.
 */
package com.lanvero.bfqsh.components.improve.article.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.article.model.MyVideo;
import com.lanvero.bfqsh.components.improve.circle.activity.VideoPreviewActivity;
import com.lanvero.bfqsh.utils.TimeUtil;

public class VideoCloudAdapter extends SimpleRecAdapter<MyVideo, VideoCloudAdapter.ViewHolder> {

    private OnDeleteListener onDeleteListener;

    /**
     * Six placeholder drawables, picked by row position, so neighbouring rows show different
     * images while Glide loads.
     */
    private int[] temps = {
            R.drawable.temp_001,
            R.drawable.temp_002,
            R.drawable.temp_003,
            R.drawable.temp_004,
            R.drawable.temp_005,
            R.drawable.temp_006};
    private int placeholderIndex = 0;

    public VideoCloudAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyVideo video = data.get(position);
        // Position modulo 6 picks the placeholder: position 8 gives 2, which selects temp_003. The
        // field is overwritten on every bind.
        placeholderIndex = position % 6;
        // The memory cache stays on, and DiskCacheStrategy.SOURCE keeps the downloaded original on
        // disk. The target subclass just calls the default onResourceReady, so the image is set as
        // usual.
        Glide.with(context)
                .load(video.getVideoInfo().getImageUrl())
                .dontAnimate()
                .skipMemoryCache(false)
                .placeholder(temps[placeholderIndex])
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(holder.ivPic) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation animation) {
                super.onResourceReady(resource, animation);

            }
        });
        holder.tvSn.setText(video.getVideoInfo().getDuration() + " " +video.getVideoInfo().getFileSize());
        holder.tvTime.setText(TimeUtil.timeStamp2Date(Long.valueOf(video.getCreateTime()), "yyyy年MM月dd日 HH:mm"));

        // Both states are set because a recycled holder keeps its previous check state.
        if (video.isChecked()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // With row 0 checked, tapping row 2 unchecks every item, checks row 2 and rebinds all rows
        // so the boxes follow the data.
        holder.itemView.setOnClickListener(v -> {
            for (MyVideo temp : data) {
                temp.setChecked(false);
            }
            video.setChecked(true);
            notifyDataSetChanged();
        });

        holder.rlVideo.setOnClickListener(v -> {
            // The cast requires the adapter to be built with an Activity context.
            VideoPreviewActivity.launch((Activity) context, video.getVideoInfo().getVideoUrl());
        });

        holder.tvDel.setOnClickListener(v -> {
            // This is the position captured at bind time. The listener is called without a null
            // check, so it must be set before any delete tap.
            onDeleteListener.onDelete(video, position);
        });
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_video_my;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_pic0)
        QMUIRadiusImageView ivPic;
        @BindView(R.id.tv_sn)
        TextView tvSn;
        @BindView(R.id.tv_del)
        TextView tvDel;
        @BindView(R.id.check)
        CheckBox checkBox;
        @BindView(R.id.rl_video)
        RelativeLayout rlVideo;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    public interface OnDeleteListener {
        void onDelete(MyVideo video, int pos);
    }
}
