/*
 * Shows the user's invitations in two swipeable pages: the ones the user sent and the ones the
 * user answered. initData makes the toolbar the action bar and titles it, then initTabAndPager
 * pairs a fragment list with a title list, feeds them to one BaseFragmentAdapter on the ViewPager
 * and links a QMUITabSegment to that pager. Only the up arrow is handled in the menu. Presenter
 * errors show as messages, and data replies are ignored.
 */
package com.lanvero.bfqsh.components.my.activity;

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
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.base.BaseFragmentAdapter;
import com.lanvero.bfqsh.components.my.fragment.CenterAecceptInviteFragment;
import com.lanvero.bfqsh.components.my.fragment.CenterMyInviteFragment;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.ArrayList;
import java.util.List;

public class CenterInviteActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_asso)
    QMUITabSegment mTabSegment;
    @BindView(R.id.contentViewPager)
    ViewPager mContentViewPager;

    /**
     * Reused if it already exists, so a repeated initTabAndPager replaces the fragments in place
     * rather than creating a second adapter.
     */
    protected BaseFragmentAdapter stateAdapter;

    /**
     * Opens this screen through the Router with no extras.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity).to(CenterInviteActivity.class).launch();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // Closes the screen and reports the item as handled; every other item goes to the
            // superclass.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The toolbar has to be the action bar before the getSupportActionBar calls that follow.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        // The same text is reused below as the first tab's title.
        titleBar.setText("我的邀约");
        initTabAndPager();
    }

    private void initTabAndPager() {
        List<String> titles = new ArrayList<>();
        titles.add("我的邀约");
        titles.add("我的应邀");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new CenterMyInviteFragment());
        fragments.add(new CenterAecceptInviteFragment());

        // Creates the adapter on first use and otherwise hands the fresh lists to the existing
        // one.
        if (stateAdapter == null) {
            stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        } else {
            stateAdapter.setFragments(getSupportFragmentManager(), fragments, titles);
        }

        mTabSegment.setDefaultNormalColor(ContextCompat.getColor(context, R.color.text_secondary));
        mTabSegment.setDefaultSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));
        mContentViewPager.setAdapter(stateAdapter);
        // Starts on page 0, the sent-invitations page, with no animation.
        mContentViewPager.setCurrentItem(0, false);

        // Adds one tab per fragment, taking its label from titles at the same index. The two lists
        // must stay in the same order and length, or the labels mismatch or titles.get(i) throws.
        for (int i = 0; i < fragments.size(); i++) {
            QMUITabSegment.Tab tab = new QMUITabSegment.Tab(titles.get(i));
            mTabSegment.addTab(tab);
        }

        // Converts 16 dp to pixels, e.g. 48 px at density 3. The result sets both the spacing
        // between tabs and the left and right padding.
        int space = QMUIDisplayHelper.dp2px(context, 16);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        mTabSegment.setItemSpaceInScrollMode(space);
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setPadding(space, 0, space, 0);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int page, NetError error) {
        // Nothing is shown when the error is null.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Presenter data is not used here.
     */
    @Override
    public void showData(int page, Object object) {
    }

    @Override
    public int getLayoutId() {
        // Reuses activity_center_asso, the same layout as CenterGoodsActivity, so the four ids
        // bound here must exist in it.
        return R.layout.activity_center_asso;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
