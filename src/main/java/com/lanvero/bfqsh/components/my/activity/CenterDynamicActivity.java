/*
 * Shows the user's dynamics in a tab pager whose only page is a CenterFcousDynamicFragment, under
 * a title bar with a back area and menu text. Clicks on those two views reach onClick through the
 * generated binding, while the options handler only closes the screen on up. The base activity
 * inflates getLayoutId's layout, builds PMy through newP and calls initData, which sets the title
 * and builds the pager. showError shows presenter errors; showData ignores its data.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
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
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.base.BaseFragmentAdapter;
import com.lanvero.bfqsh.components.home.fragment.CenterFcousDynamicFragment;
import com.lanvero.bfqsh.components.main.activity.PostDynamicActivity;
import com.lanvero.bfqsh.components.my.fragment.CenterAskFragment;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的商脉
 */

public class CenterDynamicActivity extends XActivity<PMy> implements IntfMyV {


    @BindView(R.id.contentViewPager)
    ViewPager mContentViewPager;
    @BindView(R.id.tab_asso)
    QMUITabSegment mTabSegment;

    protected BaseFragmentAdapter stateAdapter;

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_menu)
    TextView tvMenu;


    CenterAskFragment centerAskFragment = new CenterAskFragment();

    /**
     * rl_back closes the screen. For tv_menu, any verify status other than 2 shows a toast and
     * opens SelectRpActivity, and status 2 opens PostDynamicActivity and closes the screen.
     * getUserInfo must be non-null here.
     */
    @OnClick({R.id.rl_back, R.id.tv_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_menu:
                if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
                    getvDelegate().toastShort("请实名认证");
                    SelectRpActivity.launch(context);
                } else {
                    PostDynamicActivity.launch(context);
                    finish();
                }

                break;

        }
    }

    /**
     * Starts the screen through the router with no extras.
     */
    public static void launch(Activity context) {
        Router.newIntent(context)
                .to(CenterDynamicActivity.class)
                .launch();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only up is handled here; every other item, including those from menu_my_ask, goes to the
        // superclass.
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();

                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_ask, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我的商脉");
        initTabAndPager();
    }


    /**
     * Builds the title and fragment lists and hands both to the adapter. The adapter is created on
     * the first call and is otherwise given the new lists.
     */
    private void initTabAndPager() {
        List<String> titles = new ArrayList<>();
        titles.add("商友圈");
        titles.add("我的商脉");


        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new CenterFcousDynamicFragment());

        if (stateAdapter == null) {
            stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        } else {
            stateAdapter.setFragments(getSupportFragmentManager(), fragments, titles);
        }


        mTabSegment.setDefaultNormalColor(ContextCompat.getColor(context, R.color.text_secondary));
        mTabSegment.setDefaultSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));


        mContentViewPager.setAdapter(stateAdapter);
        // Jumps to the first page without animation.
        mContentViewPager.setCurrentItem(0, false);


        // The loop counts fragments, not titles: with the single fragment here, one tab labelled
        // titles.get(0) is added.
        for (int i = 0; i < fragments.size(); i++) {
            QMUITabSegment.Tab tab = new QMUITabSegment.Tab(titles.get(i));

            mTabSegment.addTab(tab);
        }

        // 16 dp in pixels, for example 32 px at density 2.0; used for tab spacing and side
        // padding.
        int space = QMUIDisplayHelper.dp2px(context, 16);

        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        mTabSegment.setItemSpaceInScrollMode(space);

        // With false the manually added tab is kept instead of being rebuilt from adapter titles;
        // the adapter is already set.
        mTabSegment.setupWithViewPager(mContentViewPager, false);

        mTabSegment.setPadding(space, 0, space, 0);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int errCode, NetError error) {
        // A null error shows nothing.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_center_asso;
    }

    @Override
    public void showData(int loadType, Object o) {

    }

    @Override
    public boolean useEventBus() {
        // Returning true asks the base class to register this activity with the event bus.
        return true;
    }


}
