/*
 * Shows a two-column, paged grid of entries fetched through the PBlend presenter, with a scrolling
 * notice banner above it and a drop-down filter popup for sex, trade and area. Every request reads
 * one shared map that holds the paging and filter keys. Refresh, load-more, a picker choice or the
 * popup's confirm button each write into that map and then ask the presenter for a page. The
 * presenter answers through showData or showError. The load type sent with a request comes back
 * unchanged: 1 replaces the adapter's data, and any other value appends to it. The pickers read
 * option lists that initOptionsData stores from a PersonFilter result.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.adapter.FindLoveAdapter;
import com.lanvero.bfqsh.components.blend.model.Identity;
import com.lanvero.bfqsh.components.blend.model.Love;
import com.lanvero.bfqsh.components.blend.model.PersonFilter;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.home.model.SysMsg;
import com.lanvero.bfqsh.components.my.model.Area;
import com.lanvero.bfqsh.components.my.model.Sex;
import com.lanvero.bfqsh.components.my.model.Trade;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.CommonPopupWindow;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.ScrollTextView;
import com.lanvero.bfqsh.widget.StateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the view for PBlend by receiving its IntfBlendV callbacks, and builds the filter
 * popup's content through the CommonPopupWindow.ViewInterface callback getChildView.
 */
public class FindLoveActivity extends XActivity<PBlend> implements IntfBlendV, CommonPopupWindow.ViewInterface {
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.tv_place)
    TextView tvArea;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.scrollTextView1)
    ScrollTextView scrollTextView;
    /**
     * Created on first use in getAdapter, so every caller gets the same instance.
     */
    FindLoveAdapter adapter = null;
    StateView errorView;
    EmptyLayout emptyView;
    private CommonPopupWindow popupWindow;
    /**
     * Each picker is built again every time its row is tapped, so none of them keeps state between
     * openings.
     */
    OptionsPickerView pvTrade, pvSex, pvSkill, pvArea;
    private TextView tvTrade;
    private QMUITipDialog tipDialog;
    /**
     * Sent with every list request. Filter keys such as sex, tradeId, provinceId and cityId stay
     * in the map once they are set, so refreshes and later pages keep the same filter until a key
     * is overwritten.
     */
    Map<String, String> map = new HashMap<>();
    private List<Sex> sexList;
    private List<Identity> identityList;
    private List<Trade> tradeList;
    private List<Area> regionList;
    /**
     * Holds the second-level city lists for the area picker, where index i matches the province at
     * index i of regionList.
     */
    private ArrayList<ArrayList<Area.CityListBean>> options2Items = new ArrayList<>();

    /**
     * Only the back row is routed here, through the generated binding.
     */
    @OnClick(R.id.rl_back)
    public void click(View view) {
        switch (view.getId()) {

            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //返回按钮监听
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts this screen without extras, because all of its data is loaded in initData.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(FindLoveActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("商恋");
        initAdapter();
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        getP().getLoveList(map, 1);
        // The sex, trade and area pickers read the filter choices.
        getP().getPersonFilter(-19);
        Map<String, String> map1 = new HashMap<>();
        map1.put("type", "2");
        // The notice request uses load type -1. showData picks its branch by the class of the
        // result, not by this value.
        getP().getSysMsg(map1, -1);
    }

    private void initAdapter() {
        contentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // Two items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        contentLayout.getRecyclerView().setLayoutManager(layoutManager);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Refresh resets pageNum to 1. Load-more sends loadCount as both the page number and the
        // load type, so for example loadCount 3 requests page 3, and showData appends it because 3
        // is not 1.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getLoveList(map, 1);
            }

            @Override
            public void onLoadMore(int loadCount) {
                map.put("pageNum", loadCount + "");
                getP().getLoveList(map, loadCount);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        // Dividers 10dp wide in the background colour are added in both directions between grid
        // cells.
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_10);
        contentLayout.getRecyclerView().verticalDivider(R.color.background, R.dimen.dp_10);
        // These state views are created only once, and the same instances are registered with the
        // content layout every time.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    /**
     * Clicking an item opens LovePageActivity with that item's id converted to a string.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new FindLoveAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Love.ResultBean.ListBean, FindLoveAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Love.ResultBean.ListBean model, int tag, FindLoveAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    LovePageActivity.launch(context, model.getId() + "");
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    /**
     * A null error is ignored. Otherwise the loading dialog is closed, the message for the
     * NetError type is chosen, and the error view is shown. A type outside 0 to 5 keeps the
     * previous message.
     */
    @Override
    public void showError(int loadType, NetError error) {
        if (error != null) {
            if (tipDialog != null) {
                tipDialog.dismiss();
            }
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            switch (error.getType()) {
                case 0:
                    errorView.setMsg("数据解析异常");
                    break;
                case 1:
                    errorView.setMsg("网络无连接");
                    break;
                case 2:
                    errorView.setMsg("身份验证异常");
                    break;
                case 3:
                    errorView.setMsg("数据为空");
                    break;
                case 4:
                    errorView.setMsg("业务异常");
                    break;
                case 5:
                    errorView.setMsg("其他异常");
                    break;
            }
            contentLayout.showError();
            // Tapping the error view shows a loading dialog and requests page 1 again with load
            // type 1, using the filters already in the map.
            contentLayout.getErrorView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipDialog = QMUtil.showLoading(context, "请稍后");
                    map.put("pageNum", "1");
                    getP().getLoveList(map, 1);
                }
            });
        }
    }


    //筛选弹框
    public void showDownPop(View layout) {
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_down_love)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popmenu_animation)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .setBackGroundLevel(0.8f)
                .create();
        // An outside touch closes the popup here and consumes the event. Events that are not
        // outside touches return false, so the popup handles them normally.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //这里如果返回true的话，touch事件将被拦截
                //拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        popupWindow.showAsDropDown(layout);
    }

    @Override
    public void showData(int type, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (o instanceof PersonFilter) {
            initOptionsData((PersonFilter) o);
        }
        if (o instanceof SysMsg) {
            SysMsg msg = (SysMsg) o;
            if (msg.getCode() == 200) {
                // Only the first notice is shown. init must run before startScroll so the view
                // knows the screen width it scrolls across.
                if (msg.getResult().size() > 0) {
                    scrollTextView.setVisibility(View.VISIBLE);
                    scrollTextView.setText(msg.getResult().get(0).getContent());
                    scrollTextView.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                    //利用WindowManager得到屏幕宽度
                    scrollTextView.init(getWindowManager());
                    scrollTextView.startScroll();
                } else {
                    scrollTextView.setVisibility(View.GONE);
                }
            } else {
                // Any code other than 200 shows the server's message instead of changing the
                // banner.
                QMUtil.showMsg(context, msg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (o instanceof Love) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            Love users = (Love) o;
            // Load type 1 replaces the list, and any other value appends to it. setPage gets the
            // server's total page count so the recycler can decide whether more pages remain. If
            // the adapter is still empty afterwards, the empty view is shown.
            if (type == 1) {
                getAdapter().setData(users.getResult().getList());
            } else {
                getAdapter().addData(users.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(type, users.getResult().getPagination().getTotalPage());
            if (getAdapter().getItemCount() <= 0) {
                contentLayout.showEmpty();
                emptyView.setMsg("没有更多数据！");
            } else {
                contentLayout.showContent();
            }
        }
    }

    /**
     * Keeps the option lists for the pickers. The area and trade choices read their ids from these
     * same lists by index.
     */
    public void initOptionsData(PersonFilter data) {
        sexList = data.getResult().getSex();
        tradeList = data.getResult().getTradeList();
        regionList = data.getResult().getRegionList();
        identityList = data.getResult().getIdentityList();

    }

    public void initSex() {
        pvSex = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The label and the sex key depend only on the chosen index, not on the entries in
                // sexList. For example, index 0 gives "0", and index 1 or higher gives "1".
                if (options1 == 0) {
                    tvSex.setText("女");
                    map.put("sex", "0");
                } else {
                    tvSex.setText("男");
                    map.put("sex", "1");
                }
                // Each sex choice reloads page 1 straight away with load type 1.
                tipDialog = QMUtil.showLoading(context, "请稍后");
                map.put("pageNum", "1");
                getP().getLoveList(map, 1);
            }
        })
                .setTitleText("性别选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0)
                .build();
        pvSex.setPicker(sexList);
        pvSex.show();
    }

    public void initTrade() {
        pvTrade = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // A trade choice only stores tradeId and sets the label. The list is reloaded
                // later, when the popup's confirm button is pressed.
                tvTrade.setText(tradeList.get(options1).getPickerViewText());
                map.put("tradeId", tradeList.get(options1).getId() + "");
            }
        })
                .setTitleText("行业选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0)
                .build();
        pvTrade.setPicker(tradeList);//一级选择器
        pvTrade.show();
    }

    public void initArea() {
        pvArea = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = regionList.get(options1).getPickerViewText()
                        + regionList.get(options1).getCityList().get(options2).getPickerViewText();
                // The label shows only the city name, but both provinceId and cityId are stored in
                // the map, so the filter covers the pair.
                tvArea.setText(regionList.get(options1).getCityList().get(options2).getPickerViewText());
                map.put("provinceId", regionList.get(options1).getId() + "");
                map.put("cityId", regionList.get(options1).getCityList().get(options2).getId() + "");
                tipDialog = QMUtil.showLoading(context, "请稍后");
                map.put("pageNum", "1");
                getP().getLoveList(map, 1);
            }
        })
                .setTitleText("城市选择")
                .setContentTextSize(20)
                .setSelectOptions(0, 1)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0)
                .build();
        // Copies each province's cities into a list at the same index, giving the picker its
        // second level that is linked to the first.
        options2Items.clear();
        for (int i = 0; i < regionList.size(); i++) {//遍历省份
            ArrayList<Area.CityListBean> cityList = new ArrayList<>();//该省的城市列表（第二级）
            Area province = regionList.get(i);
            for (int c = 0; c < province.getCityList().size(); c++) {//遍历该省份的所有城市
                cityList.add(province.getCityList().get(c));
            }
            options2Items.add(cityList);
        }
        pvArea.setPicker(regionList, options2Items);
        pvArea.show();
    }

    @Override
    public void getChildView(View view, int layoutResId, Object object) {
        // tvSex and tvArea are re-pointed from the screen's bound views to the popup's views, so
        // later picker choices write their labels into the popup.
        tvSex = (TextView) view.findViewById(R.id.tv_sex);
        tvTrade = (TextView) view.findViewById(R.id.tv_trade);
        tvArea = (TextView) view.findViewById(R.id.tv_area);
        LinearLayout ll_sex = (LinearLayout) view.findViewById(R.id.ll_sex);
        LinearLayout ll_trade = (LinearLayout) view.findViewById(R.id.ll_trade);
        LinearLayout ll_area = (LinearLayout) view.findViewById(R.id.ll_area);
        RelativeLayout rl_reset = (RelativeLayout) view.findViewById(R.id.rl_reset);
        RelativeLayout rl_ok = (RelativeLayout) view.findViewById(R.id.rl_ok);
        // Sets the three labels back to the placeholder text and removes their filter keys from
        // the request map.
        rl_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //把地区行业重置
                tvArea.setText("请选择");
                tvSex.setText("请选择");
                tvTrade.setText("请选择");
                map.remove("sex");
                map.remove("tradeId");
                map.remove("provinceId");
                map.remove("cityId");
            }
        });
        // Closes the popup and requests page 1 with load type 1, using every filter currently in
        // the map.
        rl_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tipDialog = QMUtil.showLoading(context, "请稍后");
                map.put("pageNum", "1");
                getP().getLoveList(map, 1);
            }
        });

        // Each tap builds and shows a new picker from the option lists stored by initOptionsData.
        ll_sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSex();

            }
        });
        ll_trade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTrade();
            }
        });
        ll_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initArea();

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_love;
    }
}
