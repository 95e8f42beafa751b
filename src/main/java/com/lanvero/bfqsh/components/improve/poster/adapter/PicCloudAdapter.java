/*
 * Recycler adapter that loads each SmPosterImg's image source into a row's ImageView with Glide
 * and reports row taps through the shared item-click callback. Rows are inflated from
 * item_pic_cloud, and each holder binds its image view on construction.
 */
package com.lanvero.bfqsh.components.improve.poster.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.main.modle.SmPosterImg;

public class PicCloudAdapter extends SimpleRecAdapter<SmPosterImg, PicCloudAdapter.ViewHolder> {

    /**
     * Six placeholder drawables, cycled by position so that neighbouring rows show different
     * placeholders while their images load.
     */
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};
    private int placeholderIndex = 0;

    public PicCloudAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final SmPosterImg model = data.get(position);
        // Position modulo six picks the placeholder. For example, position 8 gives index 2, the
        // third drawable. The field is overwritten on every bind and is read only here.
        placeholderIndex = position % 6;
        // The source image is cached on disk and the memory cache stays enabled. dontAnimate shows
        // the loaded image without a transition.
        Glide.with(context)
                .load(model.getImageInfo().getSource())
                .dontAnimate()
                .skipMemoryCache(false)
                .placeholder(temps[placeholderIndex])
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(holder.ivPic) {

                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                        super.onResourceReady(drawable, anim);
                    }
                });

        // The position is the one captured at bind time, so it can be stale if items shift without
        // this row being rebound. The model object and a 0 argument are passed along with it.
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, model, 0, holder));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pic_cloud;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pic)
        ImageView ivPic;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
