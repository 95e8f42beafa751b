/*
 * Pairs a ViewPager of full-size images with a row of dots along the bottom edge. setSource copies
 * the items, installs a fresh adapter and rebuilds one dot per item, and each page selection
 * recolours the dots. Auto-turning is a self-reposting Runnable on this view's queue, gated by the
 * scrolling flag: startScroll and pauseScroll switch it, touches postpone it, and detaching drops
 * any pending turn. setSource neither starts nor stops turning, so startScroll is called after it.
 */
package com.lanvero.bfqsh.widget.banner.widget.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lanvero.bfqsh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner (adverts): one page per BannerItem loaded from its URL, dots for the current page,
 * turning to the next page every few seconds once startScroll() is called (and around from the
 * last to the first). A tap reports the page's position to setOnItemClickL's listener.
 */
public class SimpleImageBanner extends FrameLayout {

    private static final long PERIOD = 5000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<BannerItem> source = new ArrayList<>();
    private OnItemClickL onItemClickL;
    private boolean isOnePageLoop = true;
    /**
     * True between startScroll and pauseScroll. turnTask checks it, so a run already queued does
     * nothing after a pause.
     */
    private boolean scrolling;
    private final int dotSize;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // An empty source also ends the cycle here, since nothing is posted again.
            if (!scrolling || source.size() == 0) {
                return;
            }
            // At the last page the modulo wraps to the first: with 3 items, item 2 moves to (2 +
            // 1) % 3 = 0, and with one item it moves onto item 0 again. Each run posts the next,
            // so a single post keeps the cycle going.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % source.size(), true);
            postDelayed(this, PERIOD);
        }
    };

    public SimpleImageBanner(Context context) {
        this(context, null);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6 dp in pixels, used for the dot size, the gaps and the bottom margin: at density 3 this
        // is 18 px, with 9 px on each side of a dot.
        dotSize = (int) (6 * context.getResources().getDisplayMetrics().density);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dotSize;
        addView(indicator, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public SimpleImageBanner setSource(List<BannerItem> items) {
        // Items are copied, so later changes to the caller's list do not reach the banner until
        // setSource is called again.
        source.clear();
        if (items != null) {
            source.addAll(items);
        }
        // A new adapter each time makes the ViewPager drop the old pages and rebuild them from the
        // copied list.
        viewPager.setAdapter(new ImageAdapter());
        indicator.removeAllViews();
        for (int i = 0; i < source.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
            lp.leftMargin = dotSize / 2;
            lp.rightMargin = dotSize / 2;
            indicator.addView(dot, lp);
        }
        // With a single page or none, the dots are hidden.
        indicator.setVisibility(source.size() > 1 ? View.VISIBLE : View.GONE);
        // Marks the first dot, matching the first page; with no items there are no dots to mark.
        updateIndicator(0);
        return this;
    }

    public SimpleImageBanner setOnItemClickL(OnItemClickL onItemClickL) {
        this.onItemClickL = onItemClickL;
        return this;
    }

    /**
     * Whether a single page keeps turning (onto itself) too.
     */
    public SimpleImageBanner setIsOnePageLoop(boolean isOnePageLoop) {
        this.isOnePageLoop = isOnePageLoop;
        return this;
    }

    public void startScroll() {
        removeCallbacks(turnTask);
        // && binds tighter than ||, so this reads: more than one item, or exactly one item with
        // one-page looping on. An empty source never starts. Removing any earlier post first keeps
        // repeated calls from running two cycles at once.
        if (source.size() > 1 || source.size() == 1 && isOnePageLoop) {
            scrolling = true;
            postDelayed(turnTask, PERIOD);
        }
    }

    public void pauseScroll() {
        scrolling = false;
        removeCallbacks(turnTask);
    }

    /**
     * Stops turning; called when the screen goes away.
     */
    public void recycle() {
        pauseScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the pending post is dropped and scrolling stays true, so turning resumes only with
        // startScroll or the next finger lift.
        removeCallbacks(turnTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While turning, a finger down cancels the next turn, and a lift or cancel schedules one a
        // full period later. A page therefore never turns under the finger, and the countdown
        // restarts after each swipe.
        if (scrolling) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                removeCallbacks(turnTask);
            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(turnTask);
                postDelayed(turnTask, PERIOD);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void updateIndicator(int current) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The current dot is opaque white and the others are translucent white.
            dot.setColor(i == current ? 0xFFFFFFFF : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return source.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickL != null) {
                        // position is captured when the page is created, so it is the page's index
                        // in source at that time.
                        onItemClickL.onItemClick(position);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Glide loads the image into the view asynchronously using the banner's context, and
            // the placeholder shows until the image arrives.
            Glide.with(getContext()).load(source.get(position).getImgUrl())
                    .placeholder(R.drawable.widget_banner_placeholder).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnItemClickL {
        void onItemClick(int position);
    }
}
