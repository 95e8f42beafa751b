/*
 * Shows a three-tab screen in which each tab hosts a fragment in a swipeable pager, and the back
 * control closes the screen. initData sets the title and then builds the pager adapter and the tab
 * strip. It writes to the bound views directly, so they must already be in place. The tab strip is
 * linked to the pager last, so that it follows page swipes. A presenter is created through newP,
 * but showError and showData are empty, so nothing comes back from it on this screen.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.base.BaseFragmentAdapter;
import com.lanvero.bfqsh.components.blend.fragment.LawyerArticleFragment;
import com.lanvero.bfqsh.components.blend.fragment.LawyerAskFragment;
import com.lanvero.bfqsh.components.blend.fragment.LawyersFragment;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;

import java.util.ArrayList;
import java.util.List;

public class LawyerActivity extends XActivity<PBlend> implements IntfBlendV {
    @BindView(R.id.tab_lawyer)
    QMUITabSegment mTabSegment;
    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPager mContentViewPager;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    /**
     * Kept across calls so that a repeated initTabAndPager reuses the same adapter and only swaps
     * its fragments and titles instead of building a new one.
     */
    protected BaseFragmentAdapter stateAdapter;

    /**
     * Only the back control is handled; any other id reaching this method does nothing.
     */
    @OnClick({R.id.rl_back})
    public void click(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lawyer;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    /**
     * Takes no extras, since nothing on this screen reads the intent.
     */
    public static void launch(Activity viewCompat) {
        Router.newIntent(viewCompat).to(LawyerActivity.class).launch();
    }

    /**
     * The toolbar home item closes the screen the same way as the back control; every other item
     * goes to the base handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("商法");
        initTabAndPager();
    }

    @Override
    public void showError(int loadType, NetError error) {

    }

    @Override
    public void showData(int loadType, Object t) {

    }

    /**
     * Titles and fragments are paired by index, so tab i labels page i. The loop below runs over
     * fragments.size() and reads titles.get(i), so both lists must grow together.
     */
    private void initTabAndPager() {
        List<String> titles = new ArrayList<>();
        titles.add("咨询");
        titles.add("说法");
        titles.add("律师");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new LawyerAskFragment());
        fragments.add(new LawyerArticleFragment());
        fragments.add(new LawyersFragment());
        if (this.stateAdapter == null) {
            stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        } else {
            stateAdapter.setFragments(getSupportFragmentManager(), fragments, titles);
        }

        mTabSegment.setDefaultNormalColor(ContextCompat.getColor(context, R.color.text_secondary));
        mTabSegment.setDefaultSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));
        mContentViewPager.setAdapter(stateAdapter);
        // Selects the first page without animation before any tab exists.
        mContentViewPager.setCurrentItem(0, false);

        // These tabs are added by hand. Passing false to setupWithViewPager below keeps them
        // instead of taking the titles from the adapter.
        for (int i = 0; i < fragments.size(); i++) {
            QMUITabSegment.Tab tab = new QMUITabSegment.Tab(titles.get(i));
            mTabSegment.addTab(tab);
        }

        // 16dp converted to pixels for the screen density; for example, a density of 3.0 gives
        // 48px. The same value serves as item spacing and as left and right padding.
        int space = QMUIDisplayHelper.dp2px(context, 16);
        mTabSegment.setHasIndicator(true);
        // Fixed mode spreads the three tabs across the available width instead of letting them
        // scroll.
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        mTabSegment.setItemSpaceInScrollMode(space);
        mTabSegment.setupWithViewPager(mContentViewPager, false);

        mTabSegment.setPadding(space, 0, space, 0);
    }
}
