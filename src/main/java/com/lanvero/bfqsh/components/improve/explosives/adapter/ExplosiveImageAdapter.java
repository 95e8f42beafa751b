/*
 * Each row binds one Image from the adapter's data: Glide loads its source into ivPic, showing
 * colour c10 until the picture arrives. The row's click listener collects every source in the list
 * and passes them to ImageGalleryActivity.
 */
package com.lanvero.bfqsh.components.improve.explosives.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.widget.oschina.media.ImageGalleryActivity;

/**
 * The pictures of a tip, one under the other; a tap opens them in the gallery at that picture.
 */
public class ExplosiveImageAdapter extends SimpleRecAdapter<Image, ExplosiveImageAdapter.ViewHolder> {

    public ExplosiveImageAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_image;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Image image = data.get(position);
        Glide.with(context).load(image.getSource()).placeholder(R.color.c10).into(holder.ivPic);
        holder.itemView.setOnClickListener(v -> {
            // The url array is built at tap time from the data as it stands then, and position is
            // the one captured when the row was bound. Example: with three pictures, tapping the
            // second opens the gallery with three urls at index 1.
            String[] urls = new String[data.size()];
            for (int i = 0; i < data.size(); i++) {
                urls[i] = data.get(i).getSource();
            }
            ImageGalleryActivity.show(context, urls, position);
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;

        public ViewHolder(View view) {
            super(view);
            // Fills ivPic through the matching ViewBinding class.
            KnifeKit.bind(this, view);
        }
    }
}
