/*
 * Shows one store's orders in six tabs. launch puts a store id into the intent, and initData reads
 * it back to create six OderGoodsManageFragment pages, each from a status string plus that id. It
 * then wires the pages and their titles through a BaseFragmentAdapter into the ViewPager and
 * SlidingTabLayout. The back button closes the screen, presenter errors are shown as a message,
 * and data callbacks are ignored.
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
import com.lanvero.bfqsh.components.improve.shop.fragment.OderGoodsManageFragment;
import com.lanvero.bfqsh.components.improve.shop.model.Store;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.ArrayList;
import java.util.List;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class OrderManageActivity extends XActivity<PImprove> implements IntfImproveV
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


    public static void launch(Activity activity, String storeId)
    {
        // The store id travels under the key storeId, which initData reads back, so both sides
        // must use the same key.
        Router.newIntent(activity).to(OrderManageActivity.class).putString("storeId", storeId).launch();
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
        titleBar.setText("订单管理");
        // Null if the screen was started without this extra; the value is then passed on unchanged
        // to every page.
        String storeId = getIntent().getStringExtra("storeId");

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // Every page gets the same store id and differs only in its status string. The list order
        // must match the titles below, tab by tab.
        fragmentList.add(OderGoodsManageFragment.instantiate("-1",storeId));
        fragmentList.add(OderGoodsManageFragment.instantiate("0",storeId));
        fragmentList.add(OderGoodsManageFragment.instantiate("1",storeId));
        fragmentList.add(OderGoodsManageFragment.instantiate("2",storeId));
        fragmentList.add(OderGoodsManageFragment.instantiate("4",storeId));
        fragmentList.add(OderGoodsManageFragment.instantiate("5",storeId));
        final List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待付款");
        titles.add("待发货");
        titles.add("已发货");
        titles.add("已完成");
        titles.add("已关闭");
        // A repeated initData on the same instance refills the existing adapter rather than
        // creating a second one.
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
        // With six pages and an offscreen limit of 4, a page more than four positions from the
        // current one can be destroyed and rebuilt. For example, while the first tab is shown, the
        // sixth is not kept alive.
        viewPager.setAdapter(stateAdapter);
        //强制刷新初始化页数
        tabLayout.setTabSpaceEqual(false);
        // The tab layout reads pages from the pager's adapter, so this call must follow
        // setAdapter.
        tabLayout.setViewPager(viewPager);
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
        // Nothing is shown when the error is null.
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int type, Object object)
    {

    }
}
