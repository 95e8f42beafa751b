/*
 * Shows the user's partners on three tabs, "一级", "二级" and "三级", each backed by a
 * CenterTeamFragment created with the matching level string "1", "2" or "3". initData sets the
 * title and builds the tabs and pager. The tab list and the fragment list must stay the same
 * length and in the same order, because tab i's label and fragment i are paired by index. The
 * presenter is created but this screen makes no requests of its own: showData ignores every
 * result, and showError only shows the error message.
 */
package com.lanvero.bfqsh.components.my.activity;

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
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.base.BaseFragmentAdapter;
import com.lanvero.bfqsh.components.my.fragment.CenterTeamFragment;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @descript 我的合伙人
 */
public class CenterTeamActivity extends XActivity<PMy> implements IntfMyV {

    /**
     * Filled with the fixed title in initData; the generated binding class assigns it.
     */
    @BindView(R.id.toolbar_title)
    TextView titleBar;

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(CenterTeamActivity.class).launch();
    }

    @OnClick({R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returning true registers this screen with the event bus for its lifetime.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @BindView(R.id.contentViewPager)
    ViewPager mContentViewPager;

    @BindView(R.id.tab_asso)
    QMUITabSegment mTabSegment;

    /**
     * Created on the first setup. If the setup runs again, the existing adapter is given the new
     * fragment and title lists instead of being replaced.
     */
    protected BaseFragmentAdapter stateAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我的合伙人");
        initTabAndPager();
    }

    private void initTabAndPager() {
        List<String> mAssoTypes = new ArrayList<>();
        mAssoTypes.add("一级");
        mAssoTypes.add("二级");
        mAssoTypes.add("三级");

        List<Fragment> mFragments = new ArrayList<>();
        // Each fragment's argument matches the label at the same index; for example, index 1 pairs
        // "二级" with "2".
        mFragments.add(new CenterTeamFragment("1"));
        mFragments.add(new CenterTeamFragment("2"));
        mFragments.add(new CenterTeamFragment("3"));

        if (stateAdapter == null)
            stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragments, mAssoTypes);
        else
            stateAdapter.setFragments(getSupportFragmentManager(), mFragments, mAssoTypes);

        mTabSegment.setDefaultNormalColor(ContextCompat.getColor(context, R.color.text_secondary));
        mTabSegment.setDefaultSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));
        mContentViewPager.setAdapter(stateAdapter);
        // Passing false opens the first tab without a scroll animation.
        mContentViewPager.setCurrentItem(0, false);

        QMUITabSegment.Tab tab;
        // One tab is added per fragment, and its label is taken from mAssoTypes at the same index,
        // so a shorter title list would throw here.
        for (int i = 0; i < mFragments.size(); i++) {
            tab = new QMUITabSegment.Tab(mAssoTypes.get(i));
            mTabSegment.addTab(tab);
        }

        // 16 dp, converted to pixels for the current screen density, sets both the gap between
        // tabs and the left and right padding of the tab bar.
        int space = QMUIDisplayHelper.dp2px(context, 16);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        mTabSegment.setItemSpaceInScrollMode(space);
        // The false argument keeps the tabs added above rather than rebuilding them from the
        // adapter's page titles. Linking the tab bar to the pager keeps the selected tab and the
        // visible page in step.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setPadding(space, 0, space, 0);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_center_asso;
    }

    @Override
    public void showError(int requestCode, NetError e) {
        if (null != e)
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /**
     * Left empty: the partner lists on each tab handle their own data.
     */
    @Override
    public void showData(int requestCode, Object o) {

    }


}
