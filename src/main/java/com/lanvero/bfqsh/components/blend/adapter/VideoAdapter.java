/*
 * Shows a user's videos as a list in which each row holds a preview image and a creation time.
 * onBindViewHolder reads the item at the row's position and sets the time text. It loads the
 * preview through Glide over one of six placeholder images. On a tap it hands the position, the
 * item and the tapped view's transition parameters to the registered item listener. Rows come from
 * the item_video layout, and each holder's fields are filled when the holder is built.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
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
import com.onzhou.transition.TransitionParam;
import com.onzhou.transition.TransitionUtils;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.my.model.Friends;
import com.lanvero.bfqsh.components.my.model.Video;

/**
 * 我的视频列表适配器
 */

public class VideoAdapter extends SimpleRecAdapter<Video.ResultBean.ListBean,VideoAdapter.ViewHolder> {


    /**
     * The click handler calls this listener without a check, so it must be set before any row can
     * be tapped.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Placeholder drawables are cycled by row position, so neighbouring rows show different images
     * while their previews load.
     */
    private int[] temps=new int[]{
            R.drawable.temp_001 ,R.drawable.temp_002, R.drawable.temp_003,
            R.drawable.temp_004,R.drawable.temp_005, R.drawable.temp_006
    };
    private int placeholderIndex=0;

    public VideoAdapter(Context context) {
        super(context);


    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Video.ResultBean.ListBean item = data.get(position);
        // This is overwritten on every bind and read straight after. For example, position 7 gives
        // 7 % 6 = 1, which picks temp_002.
        placeholderIndex=position%6;
        holder.tvTime.setText(item.getCreateTime());
        //glide显示图片
        Glide.with(context)
                .load(item.getPreviewUrl())
                .placeholder(temps[placeholderIndex])
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(holder.ivVideo) {

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Captures where the tapped row sits on screen, so the listener can start a
                // transition from it.
                TransitionParam sourceViewParam = TransitionUtils.getSourceViewParam(v);
                onItemClickListener.onItemClick(position,item,sourceViewParam);
            }
        });



    }




    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_video)
        ImageView ivVideo;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills ivVideo and tvTime from itemView. They stay null until this runs.
            KnifeKit.bind(this, itemView);

        }


    }


    public interface OnItemClickListener{
        void  onItemClick(int position,Video.ResultBean.ListBean item,TransitionParam sourceViewParam);
    }



    private OnDeleteListener onDeleteListener;

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public interface OnDeleteListener{
        void  onDelete(Friends.ResultBean.ListBean item,int position);
    }



    /**
     * The base adapter uses this layout for each row. It must contain iv_video and tv_time, which
     * the holder requires.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_video;
    }

}
