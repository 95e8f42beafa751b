/*
 * A two-tab screen that pairs a ViewPager holding CenterMyZcouFragment and
 * CenterMyZcouPostFragment with a QMUITabSegment titled 我的支持 and 我的发布. initData sets up the
 * toolbar and then builds the tabs and pages. The create menu item checks that verifyStatus equals
 * 2; otherwise it shows a toast and opens SelectRpActivity. The PMy presenter is created, but
 * showData ignores every response.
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
import com.lanvero.bfqsh.components.my.fragment.CenterAskFragment;
import com.lanvero.bfqsh.components.my.fragment.CenterMyZcouFragment;
import com.lanvero.bfqsh.components.my.fragment.CenterMyZcouPostFragment;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.ArrayList;
import java.util.List;

public class CenterZcouActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tab_asso)
    QMUITabSegment mTabSegment;
    /**
     * Reused across calls to initTabAndPager: it is built the first time and given new fragments
     * afterwards.
     */
    protected BaseFragmentAdapter stateAdapter;
    @BindView(R.id.contentViewPager)
    ViewPager mContentViewPager;
    CenterAskFragment centerAskFragment = new CenterAskFragment();



    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(CenterZcouActivity.class)
                .launch();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {


            case android.R.id.home:
                finish();
                return true;
            // When the user's verifyStatus is not 2, a toast shows and SelectRpActivity opens; in
            // both cases the superclass result is returned.
            case R.id.create:


                if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
                    getvDelegate().toastShort("请实名认证");
                    SelectRpActivity.launch(context);
                }
                return super.onOptionsItemSelected(item);
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_center_asso;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_ask, menu);
        return true;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle bundle) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        titleBar.setText("我的商筹");

        initTabAndPager();
    }


    /**
     * Titles and fragments are added in matching order, so tab i labels page i. The tab loop below
     * takes its count from mFragment, so the two lists must stay the same length.
     */
    private void initTabAndPager() {
        List<String> mTitle = new ArrayList<>();
        mTitle.add("我的支持");
        mTitle.add("我的发布");

        List<Fragment> mFragment = new ArrayList<>();
        mFragment.add(new CenterMyZcouFragment());
        mFragment.add(new CenterMyZcouPostFragment());

        if (stateAdapter == null) {
            //设置适配器
            stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragment, mTitle);

        } else {
            stateAdapter.setFragments(getSupportFragmentManager(), mFragment, mTitle);
        }


        mTabSegment.setDefaultNormalColor(ContextCompat.getColor(this.context, R.color.text_secondary));
        mTabSegment.setDefaultSelectedColor(ContextCompat.getColor(this.context, R.color.colorPrimary));


        mContentViewPager.setAdapter(stateAdapter);
        // The pager starts on the first tab without a scroll animation.
        mContentViewPager.setCurrentItem(0, false);

        for(int i = 0; i < mFragment.size(); i++) {
            QMUITabSegment.Tab tab = new QMUITabSegment.Tab(mTitle.get(i));
            mTabSegment.addTab(tab);
        }

        // 16dp converted to pixels. It is used for item spacing, which applies only in scroll
        // mode, and for the left and right padding.
        int space = QMUIDisplayHelper.dp2px(context, 16);

        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        mTabSegment.setItemSpaceInScrollMode(space);
        // Passing false keeps the tabs added above, rather than rebuilding them from the adapter's
        // titles.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setPadding(space, 0, space, 0);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int reqType, NetError e) {

        if (e != null)
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int reqType, Object rspModel) {
    }
}
