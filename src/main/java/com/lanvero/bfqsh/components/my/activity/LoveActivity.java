/*
 * Shows a screen with a toolbar and three swipeable pages: mate conditions, hobbies, and a
 * picture-and-text display. A QMUITabSegment is kept in step with a ViewPager. initData turns the
 * toolbar into the action bar with an up arrow and an empty title, then builds the tab and pager
 * pair. The PMy presenter is created here, but this class sends no request itself. showError
 * surfaces failure messages, and showData ignores results.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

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
import com.lanvero.bfqsh.base.BaseFragmentAdapter;
import com.lanvero.bfqsh.components.main.fragment.LoveRichFragment;
import com.lanvero.bfqsh.components.my.fragment.HobbyMsgFragment;
import com.lanvero.bfqsh.components.my.fragment.LoveMsgFragment;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.ArrayList;
import java.util.List;

public class LoveActivity extends XActivity<PMy> implements IntfMyV {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_love)
    QMUITabSegment mTabSegment;
    @BindView(R.id.contentViewPager)
    ViewPager mContentViewPager;

    /**
     * The three page fragments are created once per activity instance. Their order in the list
     * built below decides the page order.
     */
    LoveMsgFragment loveMsgFragment = new LoveMsgFragment();

    HobbyMsgFragment hobbyMsgFragment = new HobbyMsgFragment();

    LoveRichFragment loveRichFragment = new LoveRichFragment();


    /**
     * Created on the first call to initTabAndPager. On any later call, the existing adapter is
     * refilled through setFragments instead of being replaced.
     */
    protected BaseFragmentAdapter stateAdapter;


    /**
     * Starts the screen with no extras. Everything it shows is loaded by its own fragments.
     */
    public static void launch(Activity context) {
        Router.newIntent(context).to(LoveActivity.class).launch();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_love;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // setSupportActionBar must run first. Until then getSupportActionBar returns null, and the
        // three calls below would throw.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");

        initTabAndPager();
    }

    private void initTabAndPager() {
        // titles and fragments are matched by index. Tab i is labelled titles.get(i) and shows
        // fragments.get(i), so both lists must be edited together.
        List<String> titles = new ArrayList<>();
        titles.add("择偶条件");
        titles.add("兴趣爱好");
        titles.add("图文展示");

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(loveMsgFragment);
        fragments.add(hobbyMsgFragment);
        fragments.add(loveRichFragment);

        if (stateAdapter == null) {
            stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        } else {
            stateAdapter.setFragments(getSupportFragmentManager(), fragments, titles);
        }

        mTabSegment.setDefaultNormalColor(ContextCompat.getColor(context, R.color.text_secondary));
        mTabSegment.setDefaultSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));

        // The adapter must be attached before setupWithViewPager runs, so the tab segment has
        // pages to follow. setCurrentItem(0, false) opens the first page without a scroll
        // animation.
        mContentViewPager.setAdapter(stateAdapter);
        mContentViewPager.setCurrentItem(0, false);

        // The loop is bounded by fragments.size() but indexes titles. If titles were shorter,
        // get(i) would throw.
        for (int i = 0; i < fragments.size(); i++) {
            QMUITabSegment.Tab tab = new QMUITabSegment.Tab(titles.get(i));
            mTabSegment.addTab(tab);
        }

        // Converts 16dp to pixels for the current screen density, for example 48px at density 3.0.
        // The value is used both as the gap between tabs and as the segment's left and right
        // padding.
        int space = QMUIDisplayHelper.dp2px(context, 16);

        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        mTabSegment.setItemSpaceInScrollMode(space);

        // Passing false keeps the tabs added in the loop above instead of rebuilding them from the
        // adapter's page titles.
        mTabSegment.setupWithViewPager(mContentViewPager, false);

        mTabSegment.setPadding(space, 0, space, 0);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in initData. Pressing it simply finishes this
        // activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void showData(int requestType, Object data) {

    }

    @Override
    public void showError(int requestType, NetError error) {
        // A null error shows nothing.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
}
