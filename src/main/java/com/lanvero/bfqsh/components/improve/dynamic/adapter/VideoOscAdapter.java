/*
 * Shows each DynamicMultiple item as a single video cover image in a list that has a footer row.
 * Rows are built from item_video. Binding loads the cover URL from the item's video info behind a
 * position-based placeholder, or shows only the placeholder when there is no video info. The
 * delete icon is hidden on every bind.
 */
package com.lanvero.bfqsh.components.improve.dynamic.adapter;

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
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultiple;
import com.lanvero.bfqsh.components.my.model.Video;
import com.lanvero.bfqsh.utils.ObjectUtil;

/**
 *
 *  视频adapter  单个 图片 一般只有1张
 */
public class VideoOscAdapter extends BaseGeneralRecyclerAdapter<DynamicMultiple> {

    private int type = 0;
    private OnDeleteListener onDeleteListener;

    public VideoOscAdapter(Callback callback) {
        // The list has a footer row and no header row.
        super(callback, MODE_FOOTER);
    }

    /**
     * Changing the type forces all rows on screen to rebind.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * Six placeholders; position % 6 chooses one, for example position 8 gives index 2, which is
     * temp_003.
     */
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004
            , R.drawable.temp_005, R.drawable.temp_006};

    private int placeholderIndex = 0;

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params without adding it; the RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
    }


    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewholder, DynamicMultiple model, int position) {
        ViewHolder holder = (ViewHolder) viewholder;
        placeholderIndex = position % 6;

        // When there is no video info, no load is started; any earlier load is cleared and the
        // placeholder is shown instead.
        if (!ObjectUtil.isEmpty(model.getVideoInfo())){

            // The placeholder fills ivVideo while the cover loads; the anonymous target only
            // passes the result on to GlideDrawableImageViewTarget.
            Glide.with(context)
                    .load(model.getVideoInfo().getImageUrl())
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
        } else {
            // Clearing first stops a request started while this recycled view showed another row
            // from replacing the placeholder later.
            Glide.clear(holder.ivVideo);
            holder.ivVideo.setImageResource(temps[placeholderIndex]);
        }

        // ivDelete is never made visible by this adapter.
        holder.ivDelete.setVisibility(View.GONE);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_video)
        ImageView ivVideo;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public interface OnDeleteListener {
        void onDelete(Video.ResultBean.ListBean item, int position);
    }

}
