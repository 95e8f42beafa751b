/*
 * Wraps a full-size ViewPager and fans its page scroll, selection and scroll-state events out to a
 * list of listeners. A gesture detector fed every incoming touch turns single taps into clicks on
 * the page currently shown. The adapter goes straight to the inner ViewPager, which getViewPager
 * also exposes for direct control.
 */
package com.lanvero.bfqsh.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipeable banner of pages from a PagerAdapter. Page changes go to every added
 * OnBannerChangeListener; a tap on a page goes to the OnBannerItemClicklistener with the page's
 * position.
 */
public class BannerView extends FrameLayout {

    private final ViewPager viewPager;
    /**
     * Listeners are kept in the order they were added, and duplicates are not filtered, so a
     * listener added twice is called twice per event.
     */
    private final List<OnBannerChangeListener> changeListeners = new ArrayList<>();
    private OnBannerItemClicklistener itemClickListener;
    private final GestureDetector tapDetector;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Iterating over a copy lets a listener add another listener during a callback
                // without a ConcurrentModificationException; a listener added that way hears only
                // later events.
                for (OnBannerChangeListener l : new ArrayList<>(changeListeners)) {
                    l.onViewScrolled(position, positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                for (OnBannerChangeListener l : new ArrayList<>(changeListeners)) {
                    l.onViewSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (OnBannerChangeListener l : new ArrayList<>(changeListeners)) {
                    l.onViewStateChanged(state);
                }
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Reports getCurrentItem rather than anything derived from the touch position, and
                // reports nothing when there is no adapter or no page.
                if (itemClickListener != null && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 0) {
                    itemClickListener.onItemClick(viewPager.getCurrentItem());
                }
                // Returning false, and ignoring the detector's result in dispatchTouchEvent, keeps
                // taps from consuming the touch, so the ViewPager still swipes and the pages' own
                // handlers still run.
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event first, even ones a child later consumes. A swipe therefore
        // ends in no tap, while a tap is reported in addition to any handling by a child.
        tapDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void addOnBannerChangeListener(OnBannerChangeListener listener) {
        changeListeners.add(listener);
    }

    public void setBannerOnItemClickListener(OnBannerItemClicklistener listener) {
        this.itemClickListener = listener;
    }

    public interface OnBannerChangeListener {
        void onViewStateChanged(int state);

        void onViewSelected(int position);

        void onViewScrolled(int position, float positionOffset);
    }

    public interface OnBannerItemClicklistener {
        void onItemClick(int position);
    }
}
