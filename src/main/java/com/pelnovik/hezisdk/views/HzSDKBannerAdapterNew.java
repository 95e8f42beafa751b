/*
 * Supplies a ViewPager with one ImageView per banner, with a finite page list padded for
 * wrap-around scrolling. replaceItems stores the items with a copy of the last one in front and a
 * copy of the first one at the end. Page positions therefore index that padded list directly.
 * Images load through ImageLoader over an optional placeholder, and each view's tag holds its item
 * for the shared click listener.
 */
package com.pelnovik.hezisdk.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.pelnovik.hezisdk.bean.BannerItem2;
import com.pelnovik.hezisdk.utils.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HzSDKBannerAdapterNew extends PagerAdapter {
  private List<BannerItem2> items;
  private Context context;
  private View.OnClickListener clickListener;
  private WeakReference<Bitmap> placeholderBitmap;
  private int width;
  private int height;
  private ImageView.ScaleType scaleType;

  public HzSDKBannerAdapterNew(
      Context context, List<BannerItem2> items, View.OnClickListener clickListener,
      WeakReference<Bitmap> placeholderBitmap, int width, int height,
      ImageView.ScaleType scaleType) {
    this.context = context;
    this.items = items;
    this.placeholderBitmap = placeholderBitmap;
    this.clickListener = clickListener;
    this.width = width;
    this.height = height;
    this.scaleType = scaleType;
  }

  /**
   * Affects only pages created after the call. Pages already built keep their scale type.
   */
  public void setScaleType(ImageView.ScaleType scaleType) {
    this.scaleType = scaleType;
  }

  /**
   * Like setScaleType, this reaches only pages instantiated later.
   */
  public void setPlaceholderBitmap(WeakReference<Bitmap> placeholderBitmap) {
    this.placeholderBitmap = placeholderBitmap;
  }

  public void replaceItems(List<BannerItem2> items) {
    if (items == null) {
      return;
    }
    // The copy keeps the caller's list intact if it is this.items itself. It also lets get(0) and
    // size() below read the unpadded items.
    items = new ArrayList<>(items);
    this.items.clear();
    notifyDataSetChanged();
    if (!items.isEmpty()) {
      this.items.addAll(items);
      //首尾添加两页
      if (this.items.size() > 1) {
        // Example: [A, B, C] becomes [C, A, B, C, A], giving a count of 5. A single item gets no
        // padding, so it stays one page.
        this.items.add(items.get(0));
        this.items.add(0, items.get(items.size() - 1));
      }
      notifyDataSetChanged();
    }
  }

  @Override public int getCount() {
    if (items.isEmpty()) {
      return 0;
    }
    // The size counts the two padding pages whenever there is more than one item.
    return items.size();
  }

  @Override public int getItemPosition(Object object) {
    if (items.isEmpty()) {
      return POSITION_NONE;
    }
    return super.getItemPosition(object);
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    final BannerItem2 item;
    // Each branch reads items.get(position). The first and last pages show the padding copies that
    // replaceItems put at those slots.
    if (position == 0) {
      //首页轮播第一页显示最后一个素材
      item = items.get(position);
    } else if (position == items.size() - 1) {
      //尾页轮播最后一页显示第一个素材
      item = items.get(position);
    } else {
      item = items.get(position);
    }
    FrameLayout.LayoutParams lp =
        new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT);

    ImageView iv = new ImageView(container.getContext());
    if(scaleType!=null) {
      iv.setScaleType(scaleType);
    }else{
      iv.setScaleType(ImageView.ScaleType.FIT_XY);
    }
    iv.setLayoutParams(lp);
    if (placeholderBitmap != null) {
      // Sets null if the weakly held placeholder has been collected, which leaves the view blank
      // until the image loads.
      iv.setImageBitmap(placeholderBitmap.get());
    }
    ImageLoader.getInstance(context).loadImage(item.imageUrl, iv, width, height, new ImageLoader.ImageLoadCallback() {
      @Override public void onLoaded(Bitmap bitmap, ImageView imageView) {
        if (bitmap != null) {
          imageView.setImageBitmap(bitmap);
        }
      }
    });
    iv.setTag(item);
    iv.setOnClickListener(clickListener);
    container.addView(iv);
    return iv;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }
}
