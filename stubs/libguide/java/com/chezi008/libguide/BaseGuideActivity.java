// Stand-in for libguide (com.chezi008.libguide, not served by any reachable registry): a guide screen
// that pages through the views its subclass adds in initData(), with a BezierBannerDot page indicator
// at the bottom whose look the subclass sets in setIndicator().
package com.chezi008.libguide;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGuideActivity extends Activity {
    private final List<View> pages = new ArrayList<>();
    private ViewPager viewPager;
    private BezierBannerDot dot;

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = pages.get(position);
            container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        viewPager = new ViewPager(this);
        viewPager.setAdapter(adapter);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dot = new BezierBannerDot(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(dot, lp);
        setContentView(root);
        setIndicator(dot);
        dot.attachToViewPager(viewPager);
        initData();
    }

    /** Adds the guide pages (addView) or leaves the screen. */
    protected abstract void initData();

    /** Styles the page indicator. */
    protected abstract void setIndicator(BezierBannerDot dot);

    /** Adds a guide page after the others. */
    protected void addView(View page) {
        pages.add(page);
        adapter.notifyDataSetChanged();
        dot.requestLayout();
        dot.invalidate();
    }
}
