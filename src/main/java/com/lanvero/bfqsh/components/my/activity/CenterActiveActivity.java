/*
 * Hosts the user's event center: a fixed two-tab pager whose pages hold the events the user signed
 * up for and the ones the user posted. initData builds the tabs and pages. The options menu adds a
 * create action that sends unverified users to verification and verified users to the event form.
 * A PMy presenter is created, but showData ignores replies and only errors are reported.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.base.BaseFragmentAdapter;
import com.lanvero.bfqsh.components.main.activity.PostActiveActivity;
import com.lanvero.bfqsh.components.my.fragment.CenterAskFragment;
import com.lanvero.bfqsh.components.my.fragment.CenterMyActiveFragment;
import com.lanvero.bfqsh.components.my.fragment.CenterMyPostActiveFragment;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.ArrayList;
import java.util.List;

/*
 * 活动中心
 */
public class CenterActiveActivity extends XActivity<PMy> implements IntfMyV {
    @BindView(R.id.tab_asso)
    QMUITabSegment mTabSegment;
    @BindView(R.id.contentViewPager)
    ViewPager mContentViewPager;

    CenterAskFragment centerAskFragment = new CenterAskFragment();


    /**
     * Created on the first setup; if initTabAndPager runs again, the same adapter is reused with
     * its fragments and titles replaced.
     */
    protected BaseFragmentAdapter stateAdapter;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.create) {
            // Verify status 2 counts as verified and opens the event form; anyone else is sent to
            // the verification screen instead of continuing.
            if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
                getvDelegate().toastShort("请实名认证");
                SelectRpActivity.launch(context);
            } else {
                PostActiveActivity.launch(context);
                finish();
            }
        }
        // The create branch does not return early, so after launching it still falls through to
        // the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_my_ask, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }


    public static void launch(Activity fromActivity) {
        Router.newIntent(fromActivity)
                .to(CenterActiveActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTabAndPager();
    }

    // 初始化 Tabs 和 Pager
    private void initTabAndPager() {
        // Titles and fragments are paired by index, and the tab loop below relies on both lists
        // having the same length, two here.
        List<String> titles = new ArrayList<>();
        titles.add("我的报名");
        titles.add("我的发布");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new CenterMyActiveFragment());
        fragments.add(new CenterMyPostActiveFragment());

        if (stateAdapter == null) {
            stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        } else {
            stateAdapter.setFragments(getSupportFragmentManager(), fragments, titles);
        }

        mTabSegment.setDefaultNormalColor(ContextCompat.getColor(context, R.color.text_secondary));
        mTabSegment.setDefaultSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));

        mContentViewPager.setAdapter(stateAdapter);
        // Passing false moves to the first page without a scroll animation.
        mContentViewPager.setCurrentItem(0,false);

        // One tab is added per fragment before setupWithViewPager, so the segment has these tabs
        // ready to link to pages.
        for (int i = 0; i < fragments.size(); i++) {
            QMUITabSegment.Tab yourQMUITab = new QMUITabSegment.Tab(
                    titles.get(i)
            );
            mTabSegment.addTab(yourQMUITab);
        }


        // 16dp converted to pixels, used both as the item spacing in scroll mode and as the
        // segment's left and right padding.
        int space = QMUIDisplayHelper.dp2px(context, 16);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED); // QMUITabSegment.MODE_FIXED 固定 QMUITabSegment.MODE_SCROLLABLE滚动
        mTabSegment.setItemSpaceInScrollMode(space); // 设置滚动模式的左右间距
        // The false argument keeps the tabs added above instead of rebuilding them from the
        // adapter's titles. After this the segment follows page swipes and switches pages on tab
        // taps.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setPadding(space, 0, space, 0);// 分割线 与 容器间的距离

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_center_asso;
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int loadType, NetError error) {
        // Only errors surface here, as a fail tip with the error's message; a null error shows
        // nothing.
        if (null != error)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int loadType, Object data) {
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

}
