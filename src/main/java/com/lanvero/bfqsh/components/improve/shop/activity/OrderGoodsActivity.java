/*
 * Shows a tabbed list of orders. initData builds five OderGoodsFragment pages, each created from a
 * different status string, and pairs them with five tab titles. It hands both lists to a
 * BaseFragmentAdapter and links the ViewPager to the SlidingTabLayout. The only click handled is
 * the back button, which closes the screen. Presenter errors reach the user as a message, and
 * showData ignores results.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.base.BaseFragmentAdapter;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.fragment.OderGoodsFragment;
import com.lanvero.bfqsh.components.improve.shop.fragment.ShopSaleGoodsFragment;
import com.lanvero.bfqsh.components.improve.shop.fragment.ShopUnSaleGoodsFragment;
import com.lanvero.bfqsh.components.improve.shop.model.Store;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.ArrayList;
import java.util.List;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class OrderGoodsActivity extends XActivity<PImprove> implements IntfImproveV
{
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private BottomSheetDialog pubDialog;
    protected BaseFragmentAdapter stateAdapter;

    private Store store;

    @OnClick({R.id.rl_back})
    public void click(View v)
    {
        switch (v.getId())
        {
            case R.id.rl_back:
                finish();
                break;
        }
    }


    /**
     * Starts the screen with an empty intent; initData reads nothing from it.
     */
    public static void launch(Activity activity)
    {
        Router.newIntent(activity).to(OrderGoodsActivity.class).launch();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_manage_goods;
    }

    @Override
    public boolean useEventBus()
    {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        titleBar.setText("商品订单");
        ShopSaleGoodsFragment shopSaleGoodsFragment = new ShopSaleGoodsFragment();
        ShopUnSaleGoodsFragment shopUnSaleGoodsFragment = new ShopUnSaleGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("storeId", "29");
        shopSaleGoodsFragment.setArguments(bundle);
        shopUnSaleGoodsFragment.setArguments(bundle);
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // The status strings are kept in the same order as the titles list, because both lists go
        // to the adapter side by side: the first fragment belongs to the first title, and so on.
        fragmentList.add(OderGoodsFragment.instantiate("-2"));
        fragmentList.add(OderGoodsFragment.instantiate("0"));
        fragmentList.add(OderGoodsFragment.instantiate("1"));
        fragmentList.add(OderGoodsFragment.instantiate("2"));
        fragmentList.add(OderGoodsFragment.instantiate("-1"));
        final List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待付款");
        titles.add("待发货");
        titles.add("待收货");
        titles.add("待评价");
        // The first call builds a new adapter. If initData runs again on the same instance, the
        // existing adapter is refilled instead of replaced.
        if (stateAdapter == null)
        {
            stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList, titles);
        }
        else
        {
            //刷新FragmentPagerAdapter方法
            stateAdapter.setFragments(getSupportFragmentManager(), fragmentList, titles);
        }
        //强制刷新离屏页数
        viewPager.setOffscreenPageLimit(4);
        // With five pages and the offscreen limit of 4 set just above, every page stays alive once
        // created, so switching tabs never rebuilds a fragment.
        viewPager.setAdapter(stateAdapter);
        //强制刷新初始化页数
        tabLayout.setTabSpaceEqual(false);
        // setViewPager needs the pager's adapter to be set already, so it must stay after
        // setAdapter.
        tabLayout.setViewPager(viewPager);
        // Always opens on the first tab, whatever page was shown before.
        viewPager.setCurrentItem(0);
    }


    @Override
    public PImprove newP()
    {
        return new PImprove(context);
    }

    @Override
    public void showError(int msgResId, NetError error)
    {
        // A null error shows nothing; otherwise its message goes to QMUtil.showMsg with the fixed
        // argument 3.
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /**
     * Results delivered by the presenter are ignored on this screen.
     */
    @Override
    public void showData(int type, Object object)
    {

    }
}
