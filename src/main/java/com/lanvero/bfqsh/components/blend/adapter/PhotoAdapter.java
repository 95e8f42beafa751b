package com.lanvero.bfqsh.components.blend.adapter;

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
import com.lanvero.bfqsh.components.my.model.Photo;

public class PhotoAdapter extends SimpleRecAdapter<Photo, PhotoAdapter.ViewHolder> {

    /**
     * These are the same six placeholders the person list uses; row 7 maps to index 1, temp_002.
     */
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003,
            R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};


    /**
     * Overwritten by every bind before it is read, so it only ever reflects the latest row.
     */
    private int placeholderIndex = 0;


    public PhotoAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Photo user = data.get(position);
        placeholderIndex = position % temps.length;
        // Here the placeholder is passed as a resource id rather than a loaded Drawable. The
        // source image is cached on disk and shown without animation, and the target subclass
        // keeps the default drawable handling.
        Glide.with(context)
                .load(user.getImgUrl())
                .placeholder(temps[placeholderIndex])
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(holder.ivPic) {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                        super.onResourceReady(drawable, anim);
                    }
                });
        // getRecItemClick's result is called directly, so a callback must be registered on the
        // base adapter before any row is tapped. Click type 0 is passed along with the captured
        // position and photo.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRecItemClick().onItemClick(position, user, 0, holder);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_photo)
        ImageView ivPic;


        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    @Override
    public int getLayoutId() {
        // item_photo must contain an ImageView with id iv_photo.
        return R.layout.item_photo;
    }
}
