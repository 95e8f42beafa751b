/*
 * Builds the lower, tabbed part of a QMUI continuous nested-scroll layout: a header holding a
 * SlidingTabLayout and a content pager that the tab strip is attached to. onCreateContentView
 * reads slidingTabLayout, so onCreateHeaderView has to run first. The pager's pages are plain
 * NestedBottomRecyclerView instances made by an inline QMUIPagerAdapter. The fragment list only
 * sets the page count and is also handed to stateAdapter, which is not attached to the pager.
 * MyViewPager meets the nested-bottom interface with fixed zero values and empty methods.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.qmuiteam.qmui.nestedScroll.IQMUIContinuousNestedBottomView;
import com.qmuiteam.qmui.nestedScroll.IQMUIContinuousNestedScrollCommon;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedBottomDelegateLayout;
import com.qmuiteam.qmui.widget.QMUIPagerAdapter;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.base.BaseFragmentAdapter;
import com.lanvero.bfqsh.components.improve.article.fragment.ArticleFragment;
import com.lanvero.bfqsh.components.improve.circle.fragment.ImproveCircleFragment;
import com.lanvero.bfqsh.widget.NestedBottomRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class QDContinuousBottomView extends QMUIContinuousNestedBottomDelegateLayout {
    private SlidingTabLayout slidingTabLayout;
    private MyViewPager myViewPager;
    /**
     * Created on the first content build and refilled through setFragments on later builds, so
     * repeated calls reuse one adapter instance.
     */
    protected BaseFragmentAdapter stateAdapter;

    public QDContinuousBottomView(Context context) {
        super(context);
    }

    @Override
    protected View onCreateHeaderView() {
        // Inflated without a parent; the delegate layout places the returned view itself.
        View view = View.inflate(getContext(), R.layout.layout_circle_stick_tab, null);
        slidingTabLayout = view.findViewById(R.id.tablayout);
        return view;
    }

    @Override
    protected View onCreateContentView() {

        myViewPager = new MyViewPager(getContext());
        // Four fragments and four titles are built in parallel, so position n pairs fragment n
        // with title n (for example, index 1 is the ArticleFragment).
        ArrayList<Fragment> mFragmentList = new ArrayList<>();
        ImproveCircleFragment fragment = new ImproveCircleFragment();
        ArticleFragment fragment2 = new ArticleFragment();
        ImproveCircleFragment fragment3 = new ImproveCircleFragment();
        ImproveCircleFragment fragment4 = new ImproveCircleFragment();
        mFragmentList.add(fragment);
        mFragmentList.add(fragment2);
        mFragmentList.add(fragment3);
        mFragmentList.add(fragment4);

        List<String> channelNames = new ArrayList<>();
        channelNames.add("商圈");
        channelNames.add("商道");
        channelNames.add("爆料");
        channelNames.add("商城");
        if (stateAdapter == null) {
            // Casts the context to FragmentActivity to reach its fragment manager, so this view
            // must be created with a FragmentActivity context or a ClassCastException follows.
            stateAdapter = new BaseFragmentAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(), mFragmentList, channelNames);
        }else {
            stateAdapter.setFragments(((FragmentActivity) getContext()).getSupportFragmentManager(), mFragmentList, channelNames);

        }
        myViewPager.setAdapter(new QMUIPagerAdapter() {
            @Override
            public int getCount() {
                // The count comes from the fragment list, so the pager shows four pages, even
                // though each page is a fresh recycler view and not one of those fragments.
                return mFragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return channelNames.get(position);
            }

            @Override
            protected Object hydrate(ViewGroup container, int position) {
                // A new empty recycler view is made each time a page is hydrated; no data from the
                // fragments reaches it.
                return new NestedBottomRecyclerView(getContext());
            }

            @Override
            protected void populate(ViewGroup container, Object item, int position) {
                // populate and destroy add and remove the same view object, which is why
                // isViewFromObject can compare by identity.
                container.addView((View) item);
             }

            @Override
            protected void destroy(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        // Needs slidingTabLayout from onCreateHeaderView; if the header was not created first,
        // this throws a NullPointerException.
        slidingTabLayout.setViewPager(myViewPager);
        return myViewPager;
    }


    /**
     * Inner class, so each instance holds a reference to the enclosing bottom view.
     */
    class MyViewPager extends QMUIViewPager implements IQMUIContinuousNestedBottomView {

        public MyViewPager(Context context) {
            super(context);
        }

        @Override
        public void injectScrollNotifier(IQMUIContinuousNestedScrollCommon.OnScrollNotifier notifier) {

        }

        @Override
        public int getCurrentScroll() {
            // Current scroll, offset range and content height are all fixed at 0, so the
            // coordinator treats the pager as having nothing to scroll.
            return 0;
        }

        @Override
        public int getScrollOffsetRange() {
            return 0;
        }

        @Override
        public void consumeScroll(int offset) {

        }

        @Override
        public void stopScroll() {

        }

        @Override
        public void saveScrollInfo(Bundle bundle) {

        }

        @Override
        public void restoreScrollInfo(Bundle bundle) {

        }

        @Override
        public int getContentHeight() {
            return 0;
        }

        @Override
        public void smoothScrollYBy(int dy, int duration) {

        }
    }

}
