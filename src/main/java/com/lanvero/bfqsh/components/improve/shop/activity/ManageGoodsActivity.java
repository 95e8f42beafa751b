/*
 * Shows a store's products in two tabs and offers a bottom sheet for adding products. launch
 * passes a Store as a Serializable extra. initData reads it, gives both list fragments one
 * argument bundle holding the store id, and attaches them to a ViewPager tabbed by a
 * SlidingTabLayout. The menu button opens the bottom sheet, which is built once and then reused.
 * Its two buttons open either the publish screen or the agent market for the same store. This
 * activity sends no presenter requests, so showData does nothing and showError only shows the
 * message.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.base.BaseFragmentAdapter;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.fragment.ShopSaleGoodsFragment;
import com.lanvero.bfqsh.components.improve.shop.fragment.ShopUnSaleGoodsFragment;
import com.lanvero.bfqsh.components.improve.shop.model.Store;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.ArrayList;
import java.util.List;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * 店铺商品管理
 */

public class ManageGoodsActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Store from the launching intent, set in initData and read by the menu sheet.
     */
    private Store store;
    /**
     * Built on the first successful menu click and then kept, so later clicks only call show.
     */
    private BottomSheetDialog pubDialog;
    protected BaseFragmentAdapter stateAdapter;

    @OnClick({R.id.rl_back, R.id.rl_menu})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                // Ignores the menu until initData has set the store.
                if (store == null) {
                    return;
                }
                showPubDialog();
                break;
        }
    }

    public static void launch(Activity activity, Store store) {
        Router.newIntent(activity)
                .to(ManageGoodsActivity.class)
                .putSerializable("store", store)
                .launch();
    }

    private void showPubDialog() {
        // A store whose enabled flag is false gets an info message and no sheet.
        if (!store.isEnabledFlag()) {
            QMUtil.showMsg(context, "店铺未启用，请先启用店铺", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (pubDialog == null) {
            pubDialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_pub_goods_board, null);
            contentView.findViewById(R.id.btn_goods).setOnClickListener(v -> {
                // The sheet is dismissed before launching, so it is closed when the user returns.
                pubDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("storeId", store.getId());
                // isEdt false opens the publish screen for a new product. GoodsSetActivity uses
                // the same key with true for editing.
                bundle.putBoolean("isEdt", false);
                PubGoodsActivity.launch(context, bundle);
            });
            contentView.findViewById(R.id.btn_ange).setOnClickListener(v -> {
                pubDialog.dismiss();
                AgentMarketActivity.launch(context, store.getId());
            });
            pubDialog.setContentView(contentView);
            // Makes the sheet's container transparent so only the inflated layout's own background
            // shows.
            pubDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) contentView.getParent());
            // Measuring with 0 specs means MeasureSpec.UNSPECIFIED, so the content reports its
            // natural height. Using that height as the peek height opens the sheet at the full
            // height of its content.
            contentView.measure(0, 0);
            behavior.setPeekHeight(contentView.getMeasuredHeight());
        }
        pubDialog.show();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        store = (Store) getIntent().getSerializableExtra("store");
        String storeId = store.getId();
        titleBar.setText("商品管理");
        tvMenu.setText("添加商品");
        ShopSaleGoodsFragment saleGoodsFragment = new ShopSaleGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        // The same Bundle instance is given to both fragments, and each reads storeId from it.
        saleGoodsFragment.setArguments(bundle);

        ShopUnSaleGoodsFragment unSaleGoodsFragment = new ShopUnSaleGoodsFragment();
        unSaleGoodsFragment.setArguments(bundle);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(saleGoodsFragment);
        fragments.add(unSaleGoodsFragment);

        // Titles line up with the fragments by index: 0 is the selling list and 1 is the warehouse
        // list.
        List<String> titles = new ArrayList<>();
        titles.add("销售中");
        titles.add("仓库");

        // A new adapter is built when none exists; otherwise the existing one receives the new
        // fragments and titles.
        if (stateAdapter == null) {
            stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        } else {
            stateAdapter.setFragments(getSupportFragmentManager(), fragments, titles);
        }
        // A limit of 4 is larger than the two pages, so both fragments stay created when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(stateAdapter);
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manage_goods;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int errorType, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int reqType, Object sqlist) {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

}
