/*
 * Shows the user's goods in two swipeable pages, purchases and own listings, under a titled
 * toolbar. initData makes the toolbar the action bar, then initTabAndPager builds a fragment list
 * and a matching title list, hands them to one BaseFragmentAdapter on the ViewPager and links a
 * QMUITabSegment to that pager. The toolbar menu's home item closes the screen, and its create
 * item checks the account's verify status. Errors from the PMy presenter appear as messages, and
 * data replies are ignored.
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
import com.lanvero.bfqsh.components.my.fragment.CenterGoodsBuyFragment;
import com.lanvero.bfqsh.components.my.fragment.CenterGoodsMyFragment;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.ArrayList;
import java.util.List;

public class CenterGoodsActivity extends XActivity<PMy> implements IntfMyV {

    /**
     * Filled by the matching _ViewBinding class from layout ids, so these view fields are null
     * until binding runs and again after unbind.
     */
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_asso)
    QMUITabSegment mTabSegment;
    @BindView(R.id.contentViewPager)
    ViewPager mContentViewPager;
    
    /**
     * Kept across calls so that a later initTabAndPager swaps fragments into the existing adapter
     * instead of building a new one.
     */
    protected BaseFragmentAdapter stateAdapter;

    /**
     * Starts the screen through the Router with no extras, since nothing needs to be passed in.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity).to(CenterGoodsActivity.class).launch();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // Returning true marks the up arrow as handled, so the superclass never sees it.
            case android.R.id.home:
                finish();
                return true;
            case R.id.create:
                // Any verify status other than 2 shows a toast and opens SelectRpActivity while
                // this screen stays open; status 2 just closes this screen. Either way the break
                // falls through to the superclass result.
                if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
                    getvDelegate().toastShort("请实名认证");
                    SelectRpActivity.launch(context);
                }else {
                    finish();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_my_ask, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The toolbar must become the action bar first, so that the getSupportActionBar calls
        // below act on it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The action bar's own title is blanked, so only titleBar's text shows.
        getSupportActionBar().setTitle("");
        titleBar.setText("我的商品");
        initTabAndPager();
    }
    
    private void initTabAndPager() {
        List<String> titles = new ArrayList<>();
        titles.add("我的购买");
        titles.add("我的发布");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new CenterGoodsBuyFragment());
        fragments.add(new CenterGoodsMyFragment());

        // On the first call the adapter is created; a later call reuses it with the new lists.
        if (stateAdapter == null) {
            stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        } else {
            stateAdapter.setFragments(getSupportFragmentManager(), fragments, titles);
        }

        mTabSegment.setDefaultNormalColor(ContextCompat.getColor(context, R.color.text_secondary));
        mTabSegment.setDefaultSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));
        mContentViewPager.setAdapter(stateAdapter);
        // Opens on page 0, the purchases page, without a scroll animation.
        mContentViewPager.setCurrentItem(0, false);

        // Adds one tab per fragment, labelled by the title at the same index. titles must be at
        // least as long as fragments, or titles.get(i) throws IndexOutOfBoundsException.
        for (int i = 0; i < fragments.size(); i++) {
            QMUITabSegment.Tab tab = new QMUITabSegment.Tab(titles.get(i));
            mTabSegment.addTab(tab);
        }

        // Converts 16 dp to pixels, e.g. 32 px on a screen with density 2. The value is used both
        // as the gap between tabs and as the segment's side padding.
        int space = QMUIDisplayHelper.dp2px(context, 16);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        mTabSegment.setItemSpaceInScrollMode(space);
        // Ties the segment to the pager after the tabs exist.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setPadding(space, 0, space, 0);
        
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int page, NetError error) {
        // A null error shows nothing.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Nothing on this screen is drawn from presenter data.
     */
    @Override
    public void showData(int page, Object object) {
    }

    @Override
    public int getLayoutId() {
        // Uses the activity_center_asso layout, which must contain the toolbar, title, tab and
        // pager ids bound above.
        return R.layout.activity_center_asso;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
