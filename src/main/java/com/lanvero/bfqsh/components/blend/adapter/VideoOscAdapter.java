/*
 * Lists a user's videos with a footer row. Each row shows a preview over a placeholder and an
 * optional delete icon. The base adapter builds holders through onCreateDefaultViewHolder and
 * fills them through onBindDefaultViewHolder. setType turns the delete icons on or off for all
 * rows. Tapping an icon reports the item and its bound position to the delete listener.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.base.BaseGeneralRecyclerAdapter;
import com.lanvero.bfqsh.components.my.model.Video;

/**
 * 我的视频列表适配器
 */

public class VideoOscAdapter  extends BaseGeneralRecyclerAdapter<Video.ResultBean.ListBean> {
    /**
     * Any value other than 0 shows the delete icon on each row.
     */
    private int type=0;//0不可删除 1可删除


    private int[] temps=new int[]{
            R.drawable.temp_001 ,R.drawable.temp_002, R.drawable.temp_003,
            R.drawable.temp_004,R.drawable.temp_005, R.drawable.temp_006
    };

    private int placeholderIndex=0;

    public VideoOscAdapter(Callback callback) {
        // The list has a footer row and no header row.
        super(callback,MODE_FOOTER);
    }

    public void setType(int type) {
        this.type = type;
        // Rebinds every row, so the new delete mode shows at once.
        this.notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent only supplies
        // layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video,parent,false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final Video.ResultBean.ListBean item, final int position) {
        final ViewHolder holder1= (ViewHolder) holder;
        // Keeps this holder out of reuse, so each row's Glide target and listeners stay with the
        // row they were bound to.
        holder1.setIsRecyclable(false);
        // Uses the same position % 6 cycle as the other adapters. For example, position 11 picks
        // temp_006.
        placeholderIndex=position%6;

        //glide显示图片
        Glide.with(context)
                .load(item.getPreviewUrl())
                .placeholder(temps[placeholderIndex])
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(holder1.ivVideo) {

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });


        //是否可编辑
        if (type==0){
            holder1.ivDelete.setVisibility(View.GONE);
        }else{
            holder1.ivDelete.setVisibility(View.VISIBLE);

        }
        // The listener is set even when the icon is hidden. A GONE view takes no taps, so it only
        // fires in delete mode.
        holder1.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteListener.onDelete(item,position);
            }
        });
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_video)
        ImageView ivVideo;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    /**
     * The icon handler calls this listener unchecked, so it must be set before delete mode is
     * switched on.
     */
    private OnDeleteListener onDeleteListener;

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public interface OnDeleteListener{
        void  onDelete(Video.ResultBean.ListBean item,int position);
    }

}
