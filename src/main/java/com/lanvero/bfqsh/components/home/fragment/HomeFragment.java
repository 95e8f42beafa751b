/*
 * Builds the home screen: a location label filled from AMap positioning, a grid of shortcuts that
 * open other activities, a filter popup, and a pager of two DynamicFragment tabs under a
 * SmartRefreshLayout. Pull-to-refresh reloads nothing here; it posts HomeRefreshEvent on the bus
 * and stops the spinner when a DynamicLoadEndEvent comes back. The popup's pickers write sex and
 * tradeId into the shared map, and its confirm button hands that map to the first tab's filter.
 * The trade options are fetched through PMain with tag 2 and arrive in showData, which opens the
 * trade picker.
 */
package com.lanvero.bfqsh.components.home.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xstatecontroller.XStateController;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.base.BaseFragmentAdapter;
import com.lanvero.bfqsh.components.blend.activity.ActiveActivity;
import com.lanvero.bfqsh.components.blend.activity.ArticleListActivity;
import com.lanvero.bfqsh.components.blend.activity.AssoListActivity;
import com.lanvero.bfqsh.components.blend.activity.FindLoveActivity;
import com.lanvero.bfqsh.components.blend.activity.FindPersonActivity;
import com.lanvero.bfqsh.components.blend.activity.GoodsListActivity;
import com.lanvero.bfqsh.components.blend.activity.RevealListActivity;
import com.lanvero.bfqsh.components.blend.activity.SearchActivity;
import com.lanvero.bfqsh.components.blend.activity.ZcouActivity;
import com.lanvero.bfqsh.components.home.event.DynamicLoadEndEvent;
import com.lanvero.bfqsh.components.home.event.HomeRefreshEvent;
import com.lanvero.bfqsh.components.main.present.IntfMainV;
import com.lanvero.bfqsh.components.main.present.PMain;
import com.lanvero.bfqsh.components.my.model.Sex;
import com.lanvero.bfqsh.components.my.model.TradeList;
import com.lanvero.bfqsh.widget.CommonPopupWindow;
import com.lanvero.bfqsh.widget.StateView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends XFragment<PMain> implements IntfMainV, AMapLocationListener, CommonPopupWindow.ViewInterface {
    @BindView(R.id.ll_bar)
    LinearLayout llBar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.viewpager)
    ViewPager mContentViewPager;
    @BindView(R.id.tab_home)
    QMUITabSegment mTabSegment;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.rl_find)
    RelativeLayout rlFind;
    @BindView(R.id.content_layout)
    XStateController contentLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    StateView errorView;

    /**
     * Index i of this list pairs with title i in initTabAndPager; index 0 is the tab the filter
     * targets.
     */
    private List<Fragment> mFragmentList;
    protected BaseFragmentAdapter stateAdapter;

    //声明AMapLocationClient类对象
    public AMapLocationClient mlocationClient;

    /**
     * Filter criteria shared by the pickers and the reset and confirm buttons. The map starts
     * empty, so a confirm before any choice or reset sends no keys.
     */
    Map<String,String > map = new HashMap<>();
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Created on first open and reused, so getChildView wires its controls only once.
     */
    private CommonPopupWindow popupWindow;

    /**
     * Subscription to DynamicLoadEndEvent, disposed with the view.
     */
    private Disposable loadEndDisposable;

    @OnClick({R.id.rl_find, R.id.rl_love, R.id.rl_shanghui, R.id.rl_cou, R.id.rl_shop, R.id.rl_sju, R.id.rl_article, R.id.rl_active,R.id.tv_filter,R.id.rl_reveal,R.id.rl_search})
    public void click(View v){
        // Each shortcut opens its own screen, while tv_filter toggles the popup instead of
        // navigating.
        switch (v.getId()){
            case R.id.rl_find:
                FindPersonActivity.launch(context);
                break;
            case R.id.rl_love:
                FindLoveActivity.launch(context);
                break;
            case R.id.rl_reveal:
                RevealListActivity.launch(context);
                break;
            case R.id.rl_search:
                SearchActivity.launch(context);
                break;
            case R.id.rl_shanghui:
                AssoListActivity.launch(context);
                break;
            case R.id.rl_shop:
                GoodsListActivity.launch(context);
                break;
            case R.id.rl_article:
                ArticleListActivity.launch(context);
                break;
            case R.id.rl_active:
                ActiveActivity.launch(context);
                break;
            case R.id.rl_cou:
                ZcouActivity.launch(context);
                break;
            case R.id.tv_filter:
                // A second tap on the filter closes an open popup rather than showing it again.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    showDownPop(v);
                }
                break;
        }
    }

    public void showDownPop(View anchorView) {
        if (popupWindow == null) {
            // Registers this fragment as the CommonPopupWindow.ViewInterface, whose getChildView
            // below wires the popup_down_home controls.
            popupWindow = new CommonPopupWindow.Builder(context)
                    .setView(R.layout.popup_down_home)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.popmenu_animation)
                    .setViewOnclickListener(this)
                    .setOutsideTouchable(false)
                    .setBackGroundLevel(0.8f)
                    .create();
        }
        // The popup drops down below the tapped filter view.
        popupWindow.showAsDropDown(anchorView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Location starts before the tabs are built; the city label fills in whenever a successful
        // fix arrives.
        gps();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh is delegated: listeners of HomeRefreshEvent reload their first page, and
                // the spinner keeps running until a DynamicLoadEndEvent arrives.
                BusProvider.getBus().post(new HomeRefreshEvent());
            }
        });
        loadEndDisposable = BusProvider.getBus().toFlowable(DynamicLoadEndEvent.class).subscribe(new Consumer<DynamicLoadEndEvent>() {
            @Override
            public void accept(DynamicLoadEndEvent event) throws Exception {
                // Load-more completions post the same event, so this check keeps them from
                // finishing a refresh that is not running.
                if(refreshLayout.isRefreshing()){
                    refreshLayout.finishRefresh();
                }
            }
        });
        initTabAndPager();
    }

    private void gps() {
        mlocationClient = new AMapLocationClient(context);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Asks for a new fix every 2000 ms until stopped, so the city label can keep updating
        // while the screen is visible.
        mLocationOption.setInterval(2000);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 means success, and only the city name reaches the UI; on failure the
            // code and info are logged.
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                aMapLocation.getLatitude();//获取纬度
                aMapLocation.getLongitude();//获取经度
                aMapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                df.format(date);//定位时间
                tvLocation.setText(aMapLocation.getCity());

            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
            }
        }
    }


    private void initTabAndPager() {
        // Titles and fragments are matched by index: 商脉 goes with the first DynamicFragment and
        // 商友圈 with the second.
        List<String> list = new ArrayList<>();
        list.add("商脉");
        list.add("商友圈");

        mFragmentList = new ArrayList<>();
        mFragmentList.add(new DynamicFragment());
        mFragmentList.add(new DynamicFragment());

        // An existing adapter is reused with the new lists, so the pager keeps one adapter
        // instance.
        if (stateAdapter == null) {
            stateAdapter = new BaseFragmentAdapter(getChildFragmentManager(), mFragmentList, list);
        } else {
            stateAdapter.setFragments(getChildFragmentManager(), mFragmentList, list);
        }
        mContentViewPager.setAdapter(stateAdapter);
        // Passing false jumps to the first tab without a scroll animation.
        mContentViewPager.setCurrentItem(0, false);

        mTabSegment.setDefaultNormalColor(ContextCompat.getColor(context, R.color.text_secondary));
        mTabSegment.setDefaultSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));

        // One tab is added per fragment; the loop bound comes from mFragmentList, so the titles
        // list must be at least as long.
        for (int i = 0; i < mFragmentList.size(); i++) {
            QMUITabSegment.Tab tab = new QMUITabSegment.Tab(list.get(i));
            // Sizes are dp values converted to pixels for this screen: 40dp content width and 16dp
            // text.
            tab.setContentWidth(QMUIDisplayHelper.dp2px(context, 40));
            tab.setTextSize(QMUIDisplayHelper.dp2px(context, 16));
            mTabSegment.addTab(tab);
        }

        // The same 25dp is used as the space between items and as the segment's side padding.
        int space = QMUIDisplayHelper.dp2px(context, 25);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setIndicatorWidthAdjustContent(false);
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        mTabSegment.setItemSpaceInScrollMode(space);

        // Links tab taps and page swipes so both stay on the same index.
        mTabSegment.setupWithViewPager(mContentViewPager, false);

        mTabSegment.setPadding(space, 0, space, 0);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Restarts the periodic fix after onPause stopped it; this is skipped once onDestroyView
        // has released the client.
        if (mlocationClient != null) {
            mlocationClient.startLocation();
        }
    }

    @Override
    public void onPause() {
        // Stops the periodic fixes while the fragment is paused.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Disposing and nulling keeps a late load-end event from reaching this view's refresh
        // layout after the view is torn down.
        if (loadEndDisposable != null) {
            loadEndDisposable.dispose();
            loadEndDisposable = null;
        }
        // stopLocation then onDestroy releases the client, and nulling it makes onResume skip the
        // restart.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PMain newP() {
        return new PMain();
    }

    /**
     * Errors from PMain, including a failed trade fetch, are ignored, so the trade picker does not
     * open.
     */
    @Override
    public void showError(int tag, NetError error) {

    }

    /**
     * Options for the sex picker, rebuilt by initSex on each open.
     */
    private List<Sex> sexList;
    OptionsPickerView pvSex,pvTrade;

    /**
     * Popup labels kept as fields so the picker callbacks can write the chosen text into them.
     */
    private TextView tvSex, tvTrade;
    @Override
    public void getChildView(View view, int layoutResId, Object o) {
        tvSex = view.findViewById(R.id.tv_sex);
        tvTrade = view.findViewById(R.id.tv_trade);
        LinearLayout llSex = view.findViewById(R.id.ll_sex);
        LinearLayout lltrade = view.findViewById(R.id.ll_trade);
        RelativeLayout rlReset = view.findViewById(R.id.rl_reset);
        RelativeLayout rlOk = view.findViewById(R.id.rl_ok);

        rlReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset sets both criteria to empty strings, so the keys are still sent but carry
                // no value, and restores the placeholder labels.
                initFilterMap();
                tvSex.setText("请选择");
                tvTrade.setText("请选择");
            }
        });

        rlOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm closes the popup and applies the current map to the first tab only; the
                // second tab is not filtered.
                popupWindow.dismiss();
                DynamicFragment fragment = (DynamicFragment) mFragmentList.get(0);
                fragment.filter(map);
            }
        });

        llSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initSex();
            }
        });

        lltrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trade options are fetched on every tap; tag 2 brings the reply to showData,
                // which opens the picker.
                getP().getTrade(2);
            }
        });

    }

    /**
     * Blanks the criteria with empty strings rather than removing the keys.
     */
    public void initFilterMap(){
        map.put("tradeId","");
        map.put("sex","");
    }

    public void initSex(){
        // The list is built fresh on each open with female first and male second. The select
        // callback relies on that order: index 0 stores sex 0, and any other index stores sex 1.
        sexList = new ArrayList<>();
        Sex s1 = new Sex();
        s1.setType(1);
        s1.setName("男");
        Sex s2 = new Sex();
        s2.setType(0);
        s2.setName("女");

        sexList.add(s2);
        sexList.add(s1);

        //条件选择器
        pvSex = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if(options1==0){
                    tvSex.setText("女");
                    map.put("sex","0");
                }else{
                    tvSex.setText("男");
                    map.put("sex","1");
                }
            }
        }).setTitleText("性别选择")
                .setContentTextSize(20)//设置滚轮文字大小
                .setSelectOptions(0)//默认选中项
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0)
                .build();
        // With setSelectOptions(0) the wheel opens on the first entry, 女.
        pvSex.setPicker(sexList);
        pvSex.show();
    }

    /**
     * Builds and shows a picker over the fetched trades. The select callback indexes the same
     * result list, so picking position 3 stores the id of the fourth trade, as a string, in
     * tradeId.
     */
    public void initTrade(TradeList tradeList){
        //条件选择器
        pvTrade = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvTrade.setText(tradeList.getResult().get(options1).getPickerViewText());
                map.put("tradeId",""+tradeList.getResult().get(options1).getId());
            }
        }).setTitleText("行业选择")
                .setContentTextSize(20)//设置滚轮文字大小
                .setSelectOptions(0)//默认选中项
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0)
                .build();
        pvTrade.setPicker(tradeList.getResult());
        pvTrade.show();
        // When the picker runs as a dialog, its container is set to full width at the bottom with
        // zero side margins, and the window slides in with the picker animation.
        Dialog mDialog = pvTrade.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTrade.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
    }

    @Override
    public void showData(int page, Object o) {
        // Tag 2 is the trade-list request from the popup; other tags are ignored here.
        if(page==2){
            //行业列表
            initTrade((TradeList)o);
        }
    }
}
