/*
 * Builds a five-page ViewPager with a SlidingTabLayout and uses bus events to jump to the page for
 * newly published content. initData subscribes first, then builds the fragment list and title list
 * in matching order, attaches the adapter and tabs, and opens page 0. The page indexes used in
 * receiveBus depend on that list order. All three subscriptions sit in one CompositeDisposable
 * that onDestroyView clears, so they last only as long as the view.
 */
package com.lanvero.bfqsh.components.improve.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.base.BaseFragmentAdapter;
import com.lanvero.bfqsh.components.improve.article.event.ArticleEvent;
import com.lanvero.bfqsh.components.improve.article.fragment.ArticleFragment2;
import com.lanvero.bfqsh.components.improve.dynamic.event.DynamicEvent;
import com.lanvero.bfqsh.components.improve.dynamic.fragment.DynamicHomeNormalFragment2;
import com.lanvero.bfqsh.components.improve.dynamic.fragment.DynamicHomeSmFragment2;
import com.lanvero.bfqsh.components.improve.explosives.event.ExplosivesEvent;
import com.lanvero.bfqsh.components.improve.explosives.fragment.ExplosivesFragment2;
import com.lanvero.bfqsh.components.improve.shop.fragment.PlatformShopFragment;
import com.lanvero.bfqsh.utils.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Hosts five tabbed pages. Bus events with tag PUBLISH switch to the page that matches the content
 * type.
 */
public class ExploreFragment extends XFragment {
    /**
     * Kept across initData calls: the first call creates it, and later calls replace its pages
     * through setFragments.
     */
    protected BaseFragmentAdapter stateAdapter;
    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Cleared rather than disposed in onDestroyView, because a disposed CompositeDisposable would
     * reject the subscriptions added when initData runs again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_explore;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private void receiveBus() {
        // Index 2 is ArticleFragment2 in the list built by initData.
        disposables.add(BusProvider.getBus().toFlowable(ArticleEvent.class).subscribe(event -> {
            // Drops events that arrive when the host context is missing or finishing.
            if (ObjectUtil.isEmpty(context)) return;
            if (context.isFinishing()) return;
            if (event.getTag() == ArticleEvent.PUBLISH) {
                if (event.getArticleItem() != null) {
                    viewPager.setCurrentItem(2);
                }
            }
        }));
        disposables.add(BusProvider.getBus().toFlowable(ExplosivesEvent.class).subscribe(event -> {
                    if (ObjectUtil.isEmpty(context)) return;
                    if (context.isFinishing()) return;
                    if (event.getTag() == ExplosivesEvent.PUBLISH) {
                        if (event.getExplosive() != null) {
                            // Index 3 is ExplosivesFragment2.
                            viewPager.setCurrentItem(3);
                        }
                    }
                }
        ));
        disposables.add(BusProvider.getBus().toFlowable(DynamicEvent.class).subscribe(event -> {
                    if (ObjectUtil.isEmpty(context)) return;
                    if (context.isFinishing()) return;
                    if (event.getTag() == DynamicEvent.PUBLISH) {
                        if (event.getDynamicMultiple() != null) {
                            //跳转动态界面
                            if (AccountManager.getInstance().getUserInfo().getVerifyStatus() == 2 && !TextUtils.isEmpty(AccountManager.getInstance().getUserInfo().getCompany())) {
                                viewPager.setCurrentItem(0);
                            } else {
                                viewPager.setCurrentItem(1);
                            }
                        }

                    }
                }
        ));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        receiveBus();
        ArticleFragment2 articleFragment2 = new ArticleFragment2();
        Bundle bundle = new Bundle();
        // The article page gets isCircleRequest=false through its arguments.
        bundle.putBoolean("isCircleRequest",false);
        articleFragment2.setArguments(bundle);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new DynamicHomeSmFragment2());
        fragments.add(new DynamicHomeNormalFragment2());
        fragments.add(articleFragment2);
        fragments.add(new ExplosivesFragment2());
        fragments.add(new PlatformShopFragment());
        // Titles must match the fragments one for one in count and order, because tab i labels
        // page i.
        List<String> titles = new ArrayList<>();

        titles.add("商脉");
        titles.add("悦览");
        titles.add("文章");
        titles.add("爆料");
        titles.add("商城");


        if (stateAdapter == null) {

            stateAdapter = new BaseFragmentAdapter(getChildFragmentManager(), fragments, titles);
        } else {
            stateAdapter.setFragments(getChildFragmentManager(), fragments, titles);
        }

        // A limit of 4 keeps the other four pages alive next to the current one, so all five stay
        // created while switching.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(stateAdapter);


        // Must follow setAdapter, because the tab layout reads page titles from the adapter.
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onDestroyView() {
        // Ends all bus subscriptions before the view is torn down, so no handler touches viewPager
        // after that.
        disposables.clear();
        super.onDestroyView();
    }
}
