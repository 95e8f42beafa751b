/*
 * Shows a list of Image items, one picture per row, with Glide loading each picture's source into
 * the row's image view. The base adapter inflates the layout from getLayoutId, creates holders
 * through newViewHolder, and supplies the data list and context used in onBindViewHolder. While a
 * picture loads, one of six local drawables is shown, chosen by the row's position.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.model.Image;

public class ImageAdapter extends SimpleRecAdapter<Image, ImageAdapter.ViewHolder> {

    /**
     * The six placeholder drawables, indexed by position modulo 6.
     */
    private int[] temps = new int[]{R.drawable.temp_001, R.drawable.temp_002,
            R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};
    private int placeholderIndex=0;
    public  ImageAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ImageAdapter.ViewHolder newViewHolder(@NonNull View view) {
        return new ImageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageAdapter.ViewHolder holder, int position) {
        // This cycles through the six placeholders, e.g. position 7 gives 7 % 6 = 1, temp_002; the
        // field is overwritten on every bind, so only the current call's value matters.
        placeholderIndex=position%6;
        Image image = data.get(position);
        // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on disk,
        // and memory caching stays on.
        Glide.with(context)
                .load(image.getSource())
                .placeholder(ContextCompat.getDrawable(context,temps[placeholderIndex]))
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivPic);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_image;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_pic)
        ImageView ivPic;

        public ViewHolder(View view){
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
