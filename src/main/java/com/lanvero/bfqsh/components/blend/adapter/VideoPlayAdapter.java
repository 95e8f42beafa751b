/*
 * Lists videos as playable rows, each with its own embedded player. onBindViewHolder points the
 * row's player at the item's video URL, with the creation time as its title. It then loads the
 * preview image into the player's thumbnail through Glide. getBitMap separately pulls a single
 * frame from a video path.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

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

/**
 * 我的视频列表适配器
 */

public class VideoPlayAdapter extends SimpleRecAdapter<Video.ResultBean.ListBean,VideoPlayAdapter.ViewHolder> {




    public VideoPlayAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Video.ResultBean.ListBean item = data.get(position);
        holder.jzVideoPlayer.setUp(item.getVideoUrl()
                , 1,item.getCreateTime());
        // Uses the player's own context rather than the adapter's, and Glide's default options
        // apply to this load.
        Glide.with(holder.jzVideoPlayer.getContext()).load(item.getPreviewUrl())
                .into(holder.jzVideoPlayer.thumbImageView);



    }


    /**
     * Opens the video, reads its album and artist tags, then takes a frame 2,000,000 microseconds
     * (two seconds) in. It returns null when the source is rejected with IllegalArgumentException.
     * The retriever is released in every case.
     */
    private Bitmap getBitMap(String videoPath){
        FFmpegMediaMetadataRetriever mmr=new FFmpegMediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            mmr.setDataSource(videoPath);
            // api time unit is microseconds
            mmr.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_ALBUM);
            mmr.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_ARTIST);
            bitmap = mmr.getFrameAtTime(2000000, 3);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } finally {
            mmr.release();
        }
        return bitmap;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.videoplayer)
        cn.jzvd.JZVideoPlayerStandard jzVideoPlayer;

        public ViewHolder(View itemView) {
            super(itemView);

            // Fills jzVideoPlayer from itemView. onBindViewHolder needs this before it can set up
            // playback.
            KnifeKit.bind(this,itemView);

        }
    }

    private OnDeleteListener onDeleteListener;

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public interface OnDeleteListener{
        void  onDelete(Friends.ResultBean.ListBean item, int position);
    }



    @Override
    public int getLayoutId() {
        // The holder can only bind if this layout contains a videoplayer view.
        return R.layout.item_video_play;
    }

}
