/*
 * Shows a list of video items in a RecyclerView, with one video player per row. The base adapter
 * inflates item_videoview and asks newViewHolder for a holder, whose constructor binds the player
 * view. onBindViewHolder then gives the row's video URL to the player and loads its preview image
 * as the thumbnail. A delete listener can be stored, and a private helper can take a still frame
 * from a video path.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.my.model.Friends;
import com.lanvero.bfqsh.components.my.model.Video;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class VideoAdapter extends SimpleRecAdapter<Video.ResultBean.ListBean, VideoAdapter.ViewHolder> {

    private OnDeleteListener onDeleteListener;

    public VideoAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_videoview;
    }

    @NonNull
    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Video.ResultBean.ListBean item = data.get(position);
        // The item's creation time is passed after the URL, as the player's extra setup argument.
        holder.jzVideoPlayer.setUp(item.getVideoUrl(), 1, item.getCreateTime());
        // Glide is keyed to the player's context. Loading into thumbImageView on every bind
        // replaces the image a recycled holder showed before.
        Glide.with(holder.jzVideoPlayer.getContext())
                .load(item.getPreviewUrl())
                .into(holder.jzVideoPlayer.thumbImageView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.videoplayer)
        JZVideoPlayerStandard jzVideoPlayer;
        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    private Bitmap getBitMap(String videoPath) {
        FFmpegMediaMetadataRetriever retriever = new FFmpegMediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_ALBUM);
            retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_ARTIST);
            // The library takes time in microseconds, so this asks for a frame two seconds into
            // the video.
            return retriever.getFrameAtTime(2000000, 3);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } finally {
            // Runs on both the success path and the failure path, so the retriever is released
            // whether a frame or null is returned.
            retriever.release();
        }
        return null;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public interface OnDeleteListener {
        void onDelete(Friends.ResultBean.ListBean item, int position);
    }
}
