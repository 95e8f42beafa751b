/*
 * Supplies a ViewPager with one full-size ImageView per banner item, looping through the items
 * when there are several. getCount reports a huge page count and instantiateItem maps each page
 * position back to an item by modulo, so the pager can be scrolled on and on. Each page shows the
 * optional placeholder bitmap until ImageLoader returns the real image. The page's item is stored
 * in the view's tag, so the shared click listener can tell which banner was tapped.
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

public class HzSDKBannerAdapter extends PagerAdapter {
  private List<BannerItem2> items;
  private Context context;
  private View.OnClickListener clickListener;
  private WeakReference<Bitmap> placeholderBitmap;
  private int width;
  private int height;
  private ImageView.ScaleType scaleType;

  public HzSDKBannerAdapter(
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
   * A null list is ignored and keeps the current items. The argument is copied first because it
   * may be the same list object as this.items, which clear() would otherwise empty before it is
   * read back.
   */
  public void replaceItems(List<BannerItem2> items) {
    if (items == null) {
      return;
    }
    items = new ArrayList<>(items);
    this.items.clear();
    // The pager is notified while the list is empty, so getItemPosition returns POSITION_NONE and
    // every existing page is dropped before the new items arrive.
    notifyDataSetChanged();
    if (!items.isEmpty()) {
      this.items.addAll(items);
      notifyDataSetChanged();
    }
  }

  // More than one item: report an effectively endless count for looping
  @Override public int getCount() {
    if (items.isEmpty()) {
      return 0;
    } else if (items.size() == 1) {
      return 1;
    }
    return Integer.MAX_VALUE;
  }

  @Override public int getItemPosition(Object object) {
    if (items.isEmpty()) {
      return POSITION_NONE;
    }
    // With items present, the default is kept, so existing pages are not rebuilt when the items
    // change.
    return super.getItemPosition(object);
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    // instantiateItem returns the page view itself as its key, so identity comparison is enough.
    return view == object;
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    FrameLayout.LayoutParams lp =
        new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT);
    // Folds the virtual position into the list, e.g. 3 items at position 7 gives 7 % 3 = 1, the
    // second item.
    final BannerItem2 item = items.get(position % items.size());
    ImageView iv = new ImageView(container.getContext());
    if(scaleType!=null) {
      iv.setScaleType(scaleType);
    }else{
      iv.setScaleType(ImageView.ScaleType.FIT_XY);
    }
    iv.setLayoutParams(lp);
    if (placeholderBitmap != null) {
      // The weak reference may already be cleared, in which case null is set and the view shows no
      // placeholder.
      iv.setImageBitmap(placeholderBitmap.get());
    }
    ImageLoader.getInstance(context).loadImage(item.imageUrl, iv, width, height, new ImageLoader.ImageLoadCallback() {
      @Override public void onLoaded(Bitmap bitmap, ImageView imageView) {
        if (bitmap != null) {
          imageView.setImageBitmap(bitmap);
        }
      }
    });
    // The tag carries the item to clickListener, which receives only the view.
    iv.setTag(item);
    iv.setOnClickListener(clickListener);
    container.addView(iv);
    return iv;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }
}
