/*
 * Shows a screen with a toolbar titled 名医 and three tabs, 咨询, 文章 and 名医, each backed by its own
 * fragment in a ViewPager. initData does the setup: it installs the toolbar as the action bar with
 * an up arrow, and pressing that arrow finishes the activity. It then builds the fragment adapter
 * and links the tab strip to the pager.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.base.BaseFragmentAdapter;
import com.lanvero.bfqsh.components.blend.fragment.DoctorArticleFragment;
import com.lanvero.bfqsh.components.blend.fragment.DoctorAskFragment;
import com.lanvero.bfqsh.components.blend.fragment.DoctorsFragment;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;

import java.util.ArrayList;
import java.util.List;

/**
 * 名医
 */
public class DoctorActivity extends XActivity<PBlend> implements IntfBlendV {

    /**
     * DoctorActivity_ViewBinding fills these four fields from the ids named in the annotations, so
     * they can be used only after binding and are nulled again on unbind.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.tab_lawyer)
    QMUITabSegment mTabSegment;

    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPager mContentViewPager;

    /**
     * Kept across calls so that a repeated initTabAndPager gives the existing adapter new
     * fragments instead of creating another adapter.
     */
    protected BaseFragmentAdapter stateAdapter;


    /**
     * Starts this screen from the given activity with no extras.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(DoctorActivity.class)
                .launch();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in initData; pressing it closes this screen
        // instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // setSupportActionBar must come first so that getSupportActionBar() returns this toolbar's
        // action bar rather than null. The built-in title is blanked and the text goes to titleBar
        // instead.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        titleBar.setText("名医");
        initTabAndPager();
    }

    private void initTabAndPager() {
        // Titles and fragments are paired by index, and the tab loop below reads titles.get(i) for
        // each fragment, so both lists must keep the same order and length.
        List<String> titles = new ArrayList<>();
        titles.add("咨询");
        titles.add("文章");
        titles.add("名医");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new DoctorAskFragment());
        fragments.add(new DoctorArticleFragment());
        fragments.add(new DoctorsFragment());
        if (stateAdapter == null) {
            stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        } else {
            stateAdapter.setFragments(getSupportFragmentManager(), fragments, titles);
        }
        mTabSegment.setDefaultNormalColor(ContextCompat.getColor(context, R.color.text_secondary));
        mTabSegment.setDefaultSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));
        mContentViewPager.setAdapter(stateAdapter);
        // Opens on the first page (咨询) without a scroll animation.
        mContentViewPager.setCurrentItem(0, false);
        for (int i = 0; i < fragments.size(); i++) {
            QMUITabSegment.Tab tab = new QMUITabSegment.Tab(titles.get(i));
            mTabSegment.addTab(tab);
        }
        // Converts 16 dp to pixels for the current screen, e.g. 48 px at density 3.0. The value is
        // used both as the tab spacing and as the strip's left and right padding.
        int space = QMUIDisplayHelper.dp2px(context, 16);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        mTabSegment.setItemSpaceInScrollMode(space);
        // Passing false keeps the tabs added above instead of taking titles from the adapter,
        // while still linking tab selection to the pager's page.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setPadding(space, 0, space, 0);
    }

    @Override
    public void showError(int errorCode, NetError error) {

    }

    @Override
    public void showData(int i, Object o) {

    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain toolbar, toolbar_title, tab_lawyer and
        // id_stickynavlayout_viewpager, or binding throws.
        return R.layout.activity_lawyer;
    }
}
