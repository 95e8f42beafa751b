/*
 * A tabbed screen with eight push categories. Each category is one fragment page in a ViewPager.
 * initData sets the title and builds the tabs and pages together. Titles and fragments are kept in
 * two lists matched by index. The tab segment is then linked to the pager so that swiping and
 * tapping stay in sync. The back control and the home action both just close the screen.
 */
package com.lanvero.bfqsh.components.blend.activity;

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
import com.lanvero.bfqsh.components.blend.fragment.PushActiveFragment;
import com.lanvero.bfqsh.components.blend.fragment.PushArticleFragment;
import com.lanvero.bfqsh.components.blend.fragment.PushAskFragment;
import com.lanvero.bfqsh.components.blend.fragment.PushAssoFragment;
import com.lanvero.bfqsh.components.blend.fragment.PushLoveFragment;
import com.lanvero.bfqsh.components.blend.fragment.PushRevealFragment;
import com.lanvero.bfqsh.components.blend.fragment.PushShopFragment;
import com.lanvero.bfqsh.components.blend.fragment.PushZcouFragment;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.ArrayList;
import java.util.List;

public class PushActivity extends XActivity<PMy> implements IntfMyV {


    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tab_search)
    QMUITabSegment mTabSegment;
    @BindView(R.id.contentViewPager)
    ViewPager mContentViewPager;

    /**
     * One fragment per tab, in the same order as the titles built beside it.
     */
    private List<Fragment> mFragmentList;
    /**
     * Kept across calls to initTabAndPager so a second call swaps its content instead of making
     * another adapter.
     */
    protected BaseFragmentAdapter stateAdapter;

    public static void launch(Activity activity){
        Router.newIntent(activity).to(PushActivity.class)
                .launch();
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

    @OnClick({R.id.rl_back})
    public void click(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("推送");
        // Runs after the views are bound, since it fills the bound tab segment and pager.
        initTabAndPager();
    }

    private void initTabAndPager(){
        // Position matters: each title must sit at the same index as its fragment below. The tab
        // loop indexes this list by the fragment count, so adding a fragment without a title
        // throws.
        List<String> mTitles = new ArrayList<>();
        mTitles.add("商会");
        mTitles.add("商筹");
        mTitles.add("商聚");
        mTitles.add("商城");
        mTitles.add("商询");
        mTitles.add("商道");
        mTitles.add("商报");
        mTitles.add("商恋");
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new PushAssoFragment());
        mFragmentList.add(new PushZcouFragment());
        mFragmentList.add(new PushActiveFragment());
        mFragmentList.add(new PushShopFragment());
        mFragmentList.add(new PushAskFragment());
        mFragmentList.add(new PushArticleFragment());
        mFragmentList.add(new PushRevealFragment());
        mFragmentList.add(new PushLoveFragment());
        // First use builds the adapter. A repeat call hands the new lists to the existing one.
        if (stateAdapter == null) {
            stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragmentList, mTitles);
        } else {
            stateAdapter.setFragments(getSupportFragmentManager(), mFragmentList, mTitles);
        }
        mTabSegment.setDefaultNormalColor(ContextCompat.getColor(context, R.color.text_secondary));
        mTabSegment.setDefaultSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));
        mContentViewPager.setAdapter(stateAdapter);
        // Starts on the first category with no animation.
        mContentViewPager.setCurrentItem(0, false);
        // Tabs are added by hand, one per fragment, labelled from the matching title.
        for(int i = 0; i < mFragmentList.size(); i++) {
            QMUITabSegment.Tab tab = new QMUITabSegment.Tab(
                    mTitles.get(i)
            );
            mTabSegment.addTab(tab);
        }
        // 16 dp converted for the screen density, e.g. 48 px at density 3. It is used both for the
        // gap between tabs and for the side padding.
        int space = QMUIDisplayHelper.dp2px(context, 16);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);
        mTabSegment.setItemSpaceInScrollMode(space);
        // The tabs are added before linking, so the segment already has one tab per page.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setPadding(space, 0, space, 0);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_push;
    }

    @Override
    public void showError(int errorType, NetError error) {
        if(error!=null){
            QMUtil.showMsg(context, error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {

    }

    /**
     * Enables event bus registration for this screen through the base activity.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

}
