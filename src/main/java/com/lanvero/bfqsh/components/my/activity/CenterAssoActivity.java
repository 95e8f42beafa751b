/*
 * Shows the user's associations in two tabs, joined and self-created, in a pager driven by a
 * QMUITabSegment. The base activity inflates getLayoutId's layout, builds PMy through newP and
 * calls initData, which sets the title text and builds the pages. The create menu item is gated on
 * account verification, and up closes the screen. Presenter errors surface through showError,
 * while showData ignores results.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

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
import com.lanvero.bfqsh.components.my.fragment.CenterAssoAddFragment;
import com.lanvero.bfqsh.components.my.fragment.CenterAssoFragment;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的商会
 */

public class CenterAssoActivity extends XActivity<PMy> implements IntfMyV {


    @BindView(R.id.contentViewPager)
    ViewPager mContentViewPager;
    @BindView(R.id.tab_asso)
    QMUITabSegment mTabSegment;

    protected com.lanvero.bfqsh.base.BaseFragmentAdapter stateAdapter;

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_menu)
    TextView tvMenu;


    /**
     * Starts the screen through the router with no extras.
     */
    public static void launch(Activity context) {
        Router.newIntent(context)
                .to(CenterAssoActivity.class)
                .launch();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.create:
                // Any verify status other than 2 shows a toast and opens SelectRpActivity; status
                // 2 closes the screen. The break then still hands the item to the superclass.
                if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
                    getvDelegate().toastShort("请实名认证");
                    SelectRpActivity.launch(context);
                } else {
                    finish();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_asso, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我的商会");
        initTabAndPager();
    }


    /**
     * titles and fragments are parallel lists, so index i labels page i. The adapter is created
     * once and reused with new lists on later calls.
     */
    private void initTabAndPager() {
        List<String> titles = new ArrayList<>();
        titles.add("加入");
        titles.add("自建");


        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new CenterAssoAddFragment());
        // The self-created page gets the current user's id as a string; "" + id turns an id of 57
        // into "57". getUserInfo must be non-null or this throws.
        fragments.add(new CenterAssoFragment("" + AccountManager.getInstance().getUserInfo().getId()));


        if (stateAdapter == null) {
            stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        } else {
            stateAdapter.setFragments(getSupportFragmentManager(), fragments, titles);
        }


        mTabSegment.setDefaultNormalColor(ContextCompat.getColor(context, R.color.text_secondary));
        mTabSegment.setDefaultSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));


        // The adapter is set before setupWithViewPager, so the link sees the pages.
        mContentViewPager.setAdapter(stateAdapter);
        mContentViewPager.setCurrentItem(0, false);


        // One tab per fragment, labelled from titles at the same index.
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

        // With false the tabs added in the loop are kept instead of being rebuilt from adapter
        // titles.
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
