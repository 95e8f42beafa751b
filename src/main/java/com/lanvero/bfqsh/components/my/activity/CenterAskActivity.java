/*
 * Shows the user's asks in a two-tab pager: the first page holds the CenterAskFragment kept in a
 * field, the second a new CenterAskAddFragment. The base activity inflates getLayoutId's layout,
 * builds the PMy presenter through newP and then calls initData, which sets up the toolbar as
 * action bar and builds the pages. The options menu adds a create item gated on the account's
 * verification status, and up closes the screen. Presenter errors arrive through showError;
 * showData ignores what it gets.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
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
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.base.BaseFragmentAdapter;
import com.lanvero.bfqsh.components.my.fragment.CenterAskAddFragment;
import com.lanvero.bfqsh.components.my.fragment.CenterAskFragment;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的商询
 */

public class CenterAskActivity extends XActivity<PMy> implements IntfMyV {


    @BindView(R.id.contentViewPager)
    ViewPager mContentViewPager;
    @BindView(R.id.tab_asso)
    QMUITabSegment mTabSegment;

    protected BaseFragmentAdapter stateAdapter;

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    /**
     * Built with the activity and always placed first in the pager list, so the first tab shows
     * this same instance.
     */
    CenterAskFragment centerAskFragment = new CenterAskFragment();

    /**
     * Starts the screen through the router with no extras; nothing from the intent is read here.
     */
    public static void launch(Activity context) {
        Router.newIntent(context)
                .to(CenterAskActivity.class)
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
                // 2 closes this screen. Either way the break still passes the item on to the
                // superclass handler. getUserInfo must be non-null or this line throws.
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
        getMenuInflater().inflate(R.menu.menu_my_ask, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getSupportActionBar returns this toolbar only after this call, so the lines below depend
        // on it coming first.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        // An empty title keeps the action bar's own text from showing next to titleBar's text.
        getSupportActionBar().setTitle("");
        titleBar.setText("我的商询");
        initTabAndPager();
    }


    /**
     * Builds two parallel lists where index i of titles labels index i of fragments. The adapter
     * is made on the first call and is otherwise handed the new lists, so a repeat call replaces
     * the pages instead of creating a second adapter.
     */
    private void initTabAndPager() {
        List<String> titles = new ArrayList<>();
        titles.add("我的回答");
        titles.add("我的询问");


        List<Fragment> fragments = new ArrayList<>();
        fragments.add(centerAskFragment);
        fragments.add(new CenterAskAddFragment());

        if (stateAdapter == null) {
            stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        } else {
            stateAdapter.setFragments(getSupportFragmentManager(), fragments, titles);
        }


        mTabSegment.setDefaultNormalColor(ContextCompat.getColor(context, R.color.text_secondary));
        mTabSegment.setDefaultSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));


        mContentViewPager.setAdapter(stateAdapter);
        // Jumps to the first page without a scroll animation.
        mContentViewPager.setCurrentItem(0, false);


        // One tab per fragment, labelled from titles at the same index; they are added before the
        // pager link below.
        for (int i = 0; i < fragments.size(); i++) {
            QMUITabSegment.Tab tab = new QMUITabSegment.Tab(titles.get(i));

            mTabSegment.addTab(tab);
        }

        // 16 dp in pixels, for example 32 px on a density-2.0 screen; used both for the gap
        // between tabs and the side padding.
        int space = QMUIDisplayHelper.dp2px(context, 16);

        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        mTabSegment.setItemSpaceInScrollMode(space);

        // With false the tabs added above are kept instead of being rebuilt from adapter titles;
        // the adapter is already set, so tab selection and swiping stay in step.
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
