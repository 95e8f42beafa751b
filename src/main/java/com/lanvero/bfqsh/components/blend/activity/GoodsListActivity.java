/*
 * Shows a two-column, paged grid of goods that the user can sort by sales or price, narrow to one
 * category, or filter through a drop-down popup. All queries share one parameter map: each control
 * writes its keys into the map and then asks the presenter for a page. The presenter answers
 * through showData or showError, and showData picks its branch by the runtime type of the data or
 * by a page value of -1. Page 1 replaces the adapter's list and higher pages append to it. A
 * loading dialog opened before a request is closed by either callback, and the filter popup is
 * built only after its option lists arrive and is then reused.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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
import com.lanvero.bfqsh.components.blend.adapter.GoodsAdapter;
import com.lanvero.bfqsh.components.blend.model.Goods;
import com.lanvero.bfqsh.components.blend.model.Identity;
import com.lanvero.bfqsh.components.blend.model.PersonFilter;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.main.modle.GoodsType;
import com.lanvero.bfqsh.components.my.model.Area;
import com.lanvero.bfqsh.components.my.model.Sex;
import com.lanvero.bfqsh.components.my.model.Trade;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.CommonPopupWindow;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListActivity extends XActivity<PBlend> implements IntfBlendV, CommonPopupWindow.ViewInterface {

    /**
     * Content layout that wraps the recycler view and switches it between content, empty and error
     * states.
     */
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    /**
     * These two are not bound from the layout; initAdapter creates them once and hands them to the
     * content layout.
     */
    EmptyLayout emptyView;
    StateView errorView;


    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.iv_sale_up)
    ImageView ivSaleUp;
    @BindView(R.id.iv_sale_down)
    ImageView ivSaleDown;
    @BindView(R.id.iv_price_up)
    ImageView ivPriceUp;
    @BindView(R.id.iv_price_down)
    ImageView ivPriceDown;
    /**
     * Direction flags, each flipped on every tap of its own header. Both start false, so the first
     * tap on a header sorts ascending.
     */
    private boolean isSaleUp = false;
    private boolean ispriceUp = false;


    private CommonPopupWindow popupWindow;
    /**
     * Built lazily by getAdapter; always go through that method, because the field is null until
     * the first call.
     */
    GoodsAdapter adapter = null;
    /**
     * Request parameters shared by every request. A key written by one control, such as orderBy,
     * categoryId or a filter key, stays in effect for later refreshes, load-more calls and retries
     * until something overwrites it.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * Holds only the most recent loading dialog. Each new request replaces the reference, so
     * showData and showError dismiss just the latest one.
     */
    private QMUITipDialog tipDialog;


    /**
     * Filter button: if the popup already exists it is shown again with its earlier state.
     * Otherwise the filter options are requested, and showData builds and opens the popup once the
     * PersonFilter response arrives.
     */
    @OnClick({R.id.btn_filter, R.id.rl_sale, R.id.rl_price, R.id.rl_category})
    public void clcik(View v) {
        switch (v.getId()) {
            case R.id.btn_filter:
                if (popupWindow != null) {
                    popupWindow.showAsDropDown(toolbar);
                } else {
                    getP().getPersonFilter(0);
                }
                break;
            // Highlights the sales header and resets the price arrows and the category label, so
            // only one sort control looks active at a time.
            case R.id.rl_sale:
                tvSale.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvPrice.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvCategory.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                ivPriceUp.setImageResource(R.drawable.shape_filter_up0);
                ivPriceDown.setImageResource(R.drawable.shape_filter_down0);
                tvCategory.setText("分类");
                // Flips the direction and the arrow icons together. For example, the first tap
                // turns false into true and sends sales_asc, and the next tap sends sales_desc.
                if (!isSaleUp) {
                    isSaleUp = true;
                    ivSaleUp.setImageResource(R.drawable.shape_filter_up);
                    ivSaleDown.setImageResource(R.drawable.shape_filter_down0);
                } else {
                    isSaleUp = false;
                    ivSaleUp.setImageResource(R.drawable.shape_filter_up0);
                    ivSaleDown.setImageResource(R.drawable.shape_filter_down);
                }
                if (isSaleUp) {
                    map.put("orderBy", "sales_asc");
                } else {
                    map.put("orderBy", "sales_desc");
                }
                // Blanking categoryId removes any category picked earlier, so the sort covers all
                // goods. pageNum 1 makes the reply replace the list instead of appending to it.
                map.put("categoryId", "");
                map.put("pageNum", "1");
                tipDialog = QMUtil.showLoading(context, "请稍后");
                getP().getGoodsList(1, map);
                break;
            // Follows the sales branch using the price flag and keys. The sales flag is not reset
            // here, so going back to sales carries on its own toggle.
            case R.id.rl_price:
                tvSale.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvPrice.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvCategory.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                ivSaleUp.setImageResource(R.drawable.shape_filter_up0);
                ivSaleDown.setImageResource(R.drawable.shape_filter_down0);
                tvCategory.setText("分类");
                if (!ispriceUp) {
                    ispriceUp = true;
                    ivPriceUp.setImageResource(R.drawable.shape_filter_up);
                    ivPriceDown.setImageResource(R.drawable.shape_filter_down0);
                } else {
                    ispriceUp = false;
                    ivPriceUp.setImageResource(R.drawable.shape_filter_up0);
                    ivPriceDown.setImageResource(R.drawable.shape_filter_down);
                }
                if (ispriceUp) {
                    map.put("orderBy", "price_asc");
                } else {
                    map.put("orderBy", "price_desc");
                }
                map.put("categoryId", "");
                map.put("pageNum", "1");
                tipDialog = QMUtil.showLoading(context, "请稍后");
                getP().getGoodsList(1, map);
                break;
            // Asks for the category list with page -1, which showData uses to route the reply to
            // initType and its picker. The pageSize of 1000 is meant to return every category in
            // one page.
            case R.id.rl_category:
                tvSale.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvPrice.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvCategory.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                ivSaleUp.setImageResource(R.drawable.shape_filter_up0);
                ivSaleDown.setImageResource(R.drawable.shape_filter_down0);
                ivPriceUp.setImageResource(R.drawable.shape_filter_up0);
                ivPriceDown.setImageResource(R.drawable.shape_filter_down0);


                map.put("categoryId", "");
                Map<String, String> params = new HashMap<>();
                params.put("pageNum", "1");
                params.put("pageSize", "1000");
                getP().goodsType(-1, params);
                break;
        }

    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar's up arrow closes the screen; other menu items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static void launch(Activity from) {
        Router.newIntent(from).to(GoodsListActivity.class).launch();
    }


    /**
     * The adapter must be attached before the first request so the reply has a list to fill. The
     * pageSize of 10 set here stays in the map for every later request.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        titleBar.setText("商城");
        initAdapter();
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        getP().getGoodsList(1, map);
    }

    /**
     * Blanks the four filter keys but leaves orderBy and categoryId as they are. The popup's reset
     * control is its only caller.
     */
    public void initFilterMap() {
        map.put("provinceId", "");
        map.put("cityId", "");
        map.put("tradeId", "");
        map.put("sex", "");
    }


    /**
     * Refresh resets pageNum to 1. Load-more puts the recycler's page number both in the map and
     * in the page argument, so showData appends that page instead of replacing the list.
     */
    private void initAdapter() {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        contentLayout.getRecyclerView().setLayoutManager(layoutManager);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getGoodsList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", "" + page);
                getP().getGoodsList(page, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_5);
        contentLayout.getRecyclerView().verticalDivider(R.color.background, R.dimen.dp_5);
        // The state views are created only once, so calling this again reuses them.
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
     * Creates the adapter the first time it is called and returns the same one afterwards. Tapping
     * an item opens the detail screen with the goods id passed as a string.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new GoodsAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Goods.ResultBean.ListBean, GoodsAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Goods.ResultBean.ListBean model, int tag, GoodsAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    GoodsDetailActivity.launch(context, "" + model.getId());
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView canDelRv) {
        //创建默认的线性LayoutManager
        canDelRv.verticalLayoutManager(context);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop;
    }

    /**
     * A null error returns early, so an open loading dialog stays on screen. Error types not
     * listed in the switch keep whatever message the error view already shows.
     */
    @Override
    public void showError(int type, NetError error) {
        if (error == null) {
            return;
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        switch (error.getType()) {
            case 0:
                errorView.setMsg("数据解析异常");
                break;
            case 2:
                errorView.setMsg("身份验证异常");
                break;
            case 4:
                errorView.setMsg("业务异常");
                break;
            case 1:
                errorView.setMsg("网络无连接");
                break;
            case 3:
                errorView.setMsg("数据为空");
                break;
            case 5:
                errorView.setMsg("其他异常");
                break;
        }
        contentLayout.showError();
        // Tapping the error view retries page 1 with the current map, so the sort, category and
        // filter stay applied.
        contentLayout.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipDialog = QMUtil.showLoading(context, "请稍后");
                map.put("pageNum", "1");
                getP().getGoodsList(1, map);
            }
        });
    }

    /**
     * Passing this activity as the view interface makes getChildView receive the popup's content
     * view for wiring. Touches outside the popup do not close it, and the window behind it is
     * dimmed to 0.8.
     */
    public void showDownPop(View view) {
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_down_shop)
                //设置宽度和高度
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                //设置动画
                .setAnimationStyle(R.style.popmenu_animation)
                //设置监听
                .setViewOnclickListener(this)
                .setOutsideTouchable(false)
                //设置半透明
                .setBackGroundLevel(0.8f)
                .create();
        popupWindow.showAsDropDown(view);
    }

    /**
     * The branches test the data's type independently, so more than one could match. The page ==
     * -1 check casts without a type test and relies on that page value being used only for the
     * category request.
     */
    @Override
    public void showData(int page, Object data) {
        if (null != tipDialog) {
            tipDialog.dismiss();
        }
        if (data instanceof PersonFilter) {
            initOptionsData((PersonFilter) data);
            showDownPop(toolbar);
        }
        if (data instanceof Goods) {
            Goods goods = (Goods) data;
            if (page == 1) {
                getAdapter().setData(goods.getResult().getList());
            } else {
                getAdapter().addData(goods.getResult().getList());
            }
            // Gives the recycler the current and total page counts, so load-more stops at the last
            // page.
            contentLayout.getRecyclerView().setPage(page, goods.getResult().getPagination().getTotalPage());
            // Counts the whole adapter after merging, so an empty later page does not switch to
            // the empty state.
            if (getAdapter().getItemCount() > 0) {
                contentLayout.showContent();
            } else {
                contentLayout.showEmpty();
                emptyView.setMsg("没有更多数据！");
            }
        }
        if (page == -1) {
            initType((GoodsType) data);
        }
        // The listener is set again on every response. Tapping the empty view reloads page 1 and
        // puts pageSize back to 10.
        contentLayout.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipDialog = QMUtil.showLoading(context, "请稍后");
                map.put("pageNum", "1");
                map.put("pageSize", "10");
                getP().getGoodsList(1, map);
            }
        });
    }

    OptionsPickerView pvSex;
    OptionsPickerView pvTrade;
    OptionsPickerView pvArea;
    OptionsPickerView pvType;
    OptionsPickerView pvSkill;

    /**
     * The picker is rebuilt on every category request so it always shows the latest list. Picking
     * an item stores that item's id as categoryId, blanks orderBy and reloads page 1, and the
     * label shows the picked text.
     */
    public void initType(GoodsType goodsType) {
        pvType = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvCategory.setText(goodsType.getResult().getList().get(options1).getPickerViewText());
                map.put("categoryId", "" + goodsType.getResult().getList().get(options1).getId());
                map.put("orderBy", "");
                map.put("pageNum", "1");
                tipDialog = QMUtil.showLoading(context, "请稍后");
                getP().getGoodsList(1, map);
            }
        })
                .setTitleText("类型选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0)
                .build();
        pvType.setPicker(goodsType.getResult().getList());
        pvType.show();
    }

    private List<Identity> identityList;
    private List<Sex> sexList;
    private List<Trade> tradeList;
    private List<Area> regionList;

    /**
     * Stores the option lists from the filter response. showData calls this before it builds the
     * popup.
     */
    public void initOptionsData(PersonFilter filter) {
        sexList = filter.getResult().getSex();
        tradeList = filter.getResult().getTradeList();
        regionList = filter.getResult().getRegionList();
        identityList = filter.getResult().getIdentityList();
    }

    private TextView tvSex;
    private TextView tvTrade;
    private TextView tvArea;
    private ArrayList<ArrayList<Area.CityListBean>> options2Items = new ArrayList<>();

    /**
     * Receives the popup's inflated content view and wires its controls. Reset blanks the filter
     * keys and labels but neither reloads nor closes the popup.
     */
    @Override
    public void getChildView(View view, int layoutResId, Object obj) {
        tvSex = (TextView) view.findViewById(R.id.tv_sex);
        tvTrade = (TextView) view.findViewById(R.id.tv_trade);
        tvArea = (TextView) view.findViewById(R.id.tv_area);

        LinearLayout llSex = (LinearLayout) view.findViewById(R.id.ll_sex);
        LinearLayout llTrade = (LinearLayout) view.findViewById(R.id.ll_trade);
        LinearLayout llArea = (LinearLayout) view.findViewById(R.id.ll_area);
        RelativeLayout rlReset = (RelativeLayout) view.findViewById(R.id.rl_reset);
        RelativeLayout rlOk = (RelativeLayout) view.findViewById(R.id.rl_ok);

        rlReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                initFilterMap();
                tvArea.setText("请选择");
                tvSex.setText("请选择");
                tvTrade.setText("请选择");
            }
        });

        // Confirm closes the popup and asks the presenter's getLoveList for page 1 with the shared
        // map.
        rlOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tipDialog = QMUtil.showLoading(context, "请稍后");
                map.put("pageNum", "1");
                getP().getLoveList(map, 1);
            }

        });

    }
}
