/*
 * Supplies ViewPager pages, one full-size ImageView per url. A fresh view is built on each
 * instantiateItem and removed again in destroyItem, and that view also serves as the page's key
 * object.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.lanvero.bfqsh.R;

import java.util.List;

/**
 * Pages of a BannerView: one centre-cropped picture per image url.
 */
public class BannerAdapter extends PagerAdapter {

    private Context context;
    /**
     * May be null, which gives zero pages. The reference is stored directly, so later changes to
     * the list reach the pager only after notifyDataSetChanged.
     */
    private List<String> images;

    public BannerAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Holds because instantiateItem returns the very view it added as the key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Each page shows temp_001 until its image arrives.
        Glide.with(context).load(images.get(position)).placeholder(R.drawable.temp_001).dontAnimate().into(imageView);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Casts the key back to the view, matching what instantiateItem returned.
        container.removeView((View) object);
    }
}
