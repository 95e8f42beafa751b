/*
 * Runs a keyword search screen with eleven result pages in a swipeable pager under a scrollable
 * tab strip. One text box and one search button serve all the pages. initData builds the page
 * list, the adapter and the tabs in one pass. The button handler then passes the typed key only to
 * the fragment on the page being shown, so other pages keep whatever they showed before until they
 * are searched while visible. showData ignores everything it is given, and showError only shows
 * the error message.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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
import com.lanvero.bfqsh.components.blend.fragment.SearchActiveFragment;
import com.lanvero.bfqsh.components.blend.fragment.SearchArticleFragment;
import com.lanvero.bfqsh.components.blend.fragment.SearchAskFragment;
import com.lanvero.bfqsh.components.blend.fragment.SearchAssoFragment;
import com.lanvero.bfqsh.components.blend.fragment.SearchDoctorFragment;
import com.lanvero.bfqsh.components.blend.fragment.SearchLawyerFragment;
import com.lanvero.bfqsh.components.blend.fragment.SearchLoveFragment;
import com.lanvero.bfqsh.components.blend.fragment.SearchPersonFragment;
import com.lanvero.bfqsh.components.blend.fragment.SearchRevealFragment;
import com.lanvero.bfqsh.components.blend.fragment.SearchShopFragment;
import com.lanvero.bfqsh.components.blend.fragment.SearchZcouFragment;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends XActivity<PMy> implements IntfMyV {
    @BindView(R.id.tab_search)
    QMUITabSegment mTabSegment;
    @BindView(R.id.contentViewPager)
    ViewPager mContentViewPager;
    @BindView(R.id.et_text)
    EditText etText;

    /**
     * Fragments in page order; index i must match title i in initTabAndPager and case i in search,
     * because search casts the entry by its position.
     */
    private List<Fragment> mFragmentList;

    /**
     * Starts this screen with no extras and no request code, so no result is returned to the
     * caller.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(SearchActivity.class)
                .launch();
    }

    /**
     * Back closes the screen; search reads the box and stops with a prompt on empty text before
     * any fragment is touched.
     */
    @OnClick({R.id.ll_back, R.id.btn_search})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_search:
                String key = etText.getText().toString();
                // Only a zero-length key is refused here; a key of just spaces is not empty and
                // goes through as typed.
                if (TextUtils.isEmpty(key)) {
                    QMUtil.showMsg(context, "请填搜索文字", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                search(key);
                break;
        }
    }

    /**
     * The pager index chooses both the case and the list entry, and each case casts to the class
     * added at that index. For example, on the fourth tab getCurrentItem() is 3, so entry 3, a
     * SearchShopFragment, receives the key. An index outside 0 to 10 matches no case and nothing
     * is searched.
     */
    private void search(String key) {
        switch (mContentViewPager.getCurrentItem()) {
            case 0:
                ((SearchAssoFragment) mFragmentList.get(mContentViewPager.getCurrentItem())).search(key);
                break;
            case 1:
                ((SearchZcouFragment) mFragmentList.get(mContentViewPager.getCurrentItem())).search(key);
                break;
            case 2:
                ((SearchActiveFragment) mFragmentList.get(mContentViewPager.getCurrentItem())).search(key);
                break;
            case 3:
                ((SearchShopFragment) mFragmentList.get(mContentViewPager.getCurrentItem())).search(key);
                break;
            case 4:
                ((SearchAskFragment) mFragmentList.get(mContentViewPager.getCurrentItem())).search(key);
                break;
            case 5:
                ((SearchArticleFragment) mFragmentList.get(mContentViewPager.getCurrentItem())).search(key);
                break;
            case 6:
                ((SearchRevealFragment) mFragmentList.get(mContentViewPager.getCurrentItem())).search(key);
                break;
            case 7:
                ((SearchLoveFragment) mFragmentList.get(mContentViewPager.getCurrentItem())).search(key);
                break;
            case 8:
                ((SearchPersonFragment) mFragmentList.get(mContentViewPager.getCurrentItem())).search(key);
                break;
            case 9:
                ((SearchLawyerFragment) mFragmentList.get(mContentViewPager.getCurrentItem())).search(key);
                break;
            case 10:
                ((SearchDoctorFragment) mFragmentList.get(mContentViewPager.getCurrentItem())).search(key);
                break;
        }
    }

    /**
     * The base activity calls this after the layout is bound; all of the screen's setup happens
     * here.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initTabAndPager();
    }

    /**
     * Kept across calls: the first call creates it, and a later call gives it the new fragments
     * and titles instead of building a second adapter.
     */
    protected BaseFragmentAdapter stateAdapter;

    private void initTabAndPager() {
        // Titles and fragments are added in the same order so that tab i, page i and search's case
        // i all refer to the same section.
        List<String> titles = new ArrayList<>();
        titles.add("商会");
        titles.add("商筹");
        titles.add("商聚");
        titles.add("商城");
        titles.add("商询");
        titles.add("商道");
        titles.add("商爆");
        titles.add("商恋");
        titles.add("商人");
        titles.add("律师");
        titles.add("名医");
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new SearchAssoFragment());
        mFragmentList.add(new SearchZcouFragment());
        mFragmentList.add(new SearchActiveFragment());
        mFragmentList.add(new SearchShopFragment());
        mFragmentList.add(new SearchAskFragment());
        mFragmentList.add(new SearchArticleFragment());
        mFragmentList.add(new SearchRevealFragment());
        mFragmentList.add(new SearchLoveFragment());
        mFragmentList.add(new SearchPersonFragment());
        mFragmentList.add(new SearchLawyerFragment());
        mFragmentList.add(new SearchDoctorFragment());

        if (null == stateAdapter) {
            stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragmentList, titles);
        } else {
            stateAdapter.setFragments(getSupportFragmentManager(), mFragmentList, titles);
        }

        mTabSegment.setDefaultNormalColor(ContextCompat.getColor(context, R.color.text_secondary));
        mTabSegment.setDefaultSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));
        mContentViewPager.setAdapter(stateAdapter);
        // Page 0 is selected without a scroll animation before the tabs are attached, so the strip
        // starts on the first tab.
        mContentViewPager.setCurrentItem(0, false);

        // One tab per fragment, each titled by the same index; titles must therefore have at least
        // as many entries as the fragment list.
        for (int i = 0; i < mFragmentList.size(); i++) {
            QMUITabSegment.Tab tab = new QMUITabSegment.Tab(
                    titles.get(i)
            );
            mTabSegment.addTab(tab);
        }

        // 16 dp converted to pixels, used both as the gap between scrollable tabs and as the
        // strip's left and right padding.
        int space = QMUIDisplayHelper.dp2px(context, 16);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);
        mTabSegment.setItemSpaceInScrollMode(space);
        // Links selection both ways between strip and pager; false keeps the tabs added above
        // rather than taking titles from the adapter.
        mTabSegment.setupWithViewPager(mContentViewPager, false);

        mTabSegment.setPadding(space, 0, space, 0);
    }


    @Override
    public void showData(int type, Object data) {

    }

    /**
     * A null error produces no message.
     */
    @Override
    public void showError(int type, NetError error) {
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * Returning true makes the base activity use its event bus for this screen.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }
}
