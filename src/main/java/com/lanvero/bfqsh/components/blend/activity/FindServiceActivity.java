/*
 * Shows a two-column grid of person entries for one identity, loaded page by page through the
 * PBlend presenter, plus a scrolling notice line above it. Every list query sends the one shared
 * map field: initData seeds paging and identityId, and the refresh and load-more listener, the
 * picker callbacks and the popup's OK button rewrite pageNum and filter keys before calling the
 * presenter. Results come back through showData, which routes by type. Person pages fill the
 * adapter, SysMsg fills the scrolling text, and PersonFilter fills the option lists that the sex,
 * trade and area pickers read, so those pickers depend on a PersonFilter result having arrived.
 * getChildView connects the filter popup's rows to the pickers.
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
import com.lanvero.bfqsh.components.blend.adapter.FindServiceAdapter;
import com.lanvero.bfqsh.components.blend.model.Identity;
import com.lanvero.bfqsh.components.blend.model.Person;
import com.lanvero.bfqsh.components.blend.model.PersonFilter;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.home.model.SysMsg;
import com.lanvero.bfqsh.components.my.model.Area;
import com.lanvero.bfqsh.components.my.model.Sex;
import com.lanvero.bfqsh.components.my.model.Trade;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.CommonPopupWindow;
import com.lanvero.bfqsh.widget.ScrollTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view, through showData and showError, and builds the filter popup's
 * content, through getChildView.
 */
public class FindServiceActivity extends XActivity<PBlend> implements IntfBlendV, CommonPopupWindow.ViewInterface{


    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;


    @BindView(R.id.tv_place)
    TextView tvArea;

    @BindView(R.id.tv_sex)
    TextView tvSex;
    private TextView tvTrade;

    FindServiceAdapter adapter = null;

    /**
     * Request parameters shared by every person query. Filter keys stay in effect for later
     * refreshes and page loads until they are overwritten; the callbacks reset only pageNum.
     */
    Map<String, String> map = new HashMap<>();

    @BindView(R.id.scrollTextView1)
    ScrollTextView scrollTextView;

    private List<Trade> tradeList;

    private List<Sex> sexList;

    private List<Area> regionList;

    private List<Identity> identityList;


    /**
     * Second-level data for the area picker: one inner list of cities per province, built in
     * regionList order, so the picker's index options1 addresses both lists.
     */
    private ArrayList<ArrayList<Area.CityListBean>> options2Items = new ArrayList<>();
    @OnClick({R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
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
    /**
     * Passes identityId and title as intent extras, which initData reads back; identityId then
     * goes into every person query.
     */
    public static void launch(Activity activity, String data,String title) {
        Router.newIntent(activity)
                .to(FindServiceActivity.class)
                .putString("identityId",data)
                .putString("title",title)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        String identityId = getIntent().getStringExtra("identityId");
        tvTitle.setText(title);
        initAdapter();
        // Starts at page 1 with 10 rows per page; the values are sent as strings. The second
        // argument to getpersonList is echoed to showData as pageNum, and that decides whether
        // results replace or append.
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        map.put("identityId", identityId);
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        getP().getpersonList(map, 1);
        // The sex, trade and area pickers read the filter choices.
        getP().getPersonFilter(-19);

        // A local map shadows the field, so the notice request's type key never reaches the person
        // queries. Its page tag is -1, which showData does not use for SysMsg.
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        getP().getSysMsg(map, -1);
    }

    private void initAdapter() {
        contentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // Two columns per row.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        contentLayout.getRecyclerView().setLayoutManager(manager);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh returns to page 1, so showData replaces the list instead of appending.
                map.put("pageNum", "1");
                getP().getpersonList(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number comes from XRecyclerView. For example, the second load-more
                // passes 2: the map sends "2" and showData appends the rows.
                map.put("pageNum", "" + page);
                getP().getpersonList(map, page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_10);
        contentLayout.getRecyclerView().verticalDivider(R.color.background, R.dimen.dp_10);
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new FindServiceAdapter(context);
            // A tap opens BeautifulGirlPageActivity with the item's id converted to a string.
            adapter.setRecItemClick(new RecyclerItemCallback<Person.ResultBean.ListBean, FindServiceAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Person.ResultBean.ListBean model, int tag, FindServiceAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    BeautifulGirlPageActivity.launch(context, model.getId()+"");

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

    @Override
    public void showError(int errno, NetError e) {
        if (e != null) {
            if (tipDialog != null) {
                tipDialog.dismiss();
            }
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

    }

    private CommonPopupWindow popupWindow;

    public void showDownPop(View anchorview) {
        // 创建 弹窗
        popupWindow = new CommonPopupWindow.Builder(this)
                // 设置 弹窗布局
                .setView(R.layout.popup_down_love)
                // 设置 弹窗宽高
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // 设置 弹窗动画
                .setAnimationStyle(R.style.popmenu_animation)
                // 设置 弹窗布局监听
                .setViewOnclickListener(this)
                // 设置 弹窗外点击是否隐藏
                .setOutsideTouchable(true)
                // 设置 弹窗背景透明度
                .setBackGroundLevel(0.8f)
                // 创建 弹窗
                .create();
        // Closes the popup when a touch lands outside it, and consumes that touch.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        // 显示 弹窗
        popupWindow.showAsDropDown(anchorview);
    }

    private QMUITipDialog tipDialog;

    @Override
    public void showData(int pageNum, Object data) {
        // Any result closes the loading dialog that a picker or the OK button opened.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (contentLayout != null) {
            contentLayout.showContent();
        }

        if (data instanceof PersonFilter) {
            PersonFilter personFilter = (PersonFilter) data;
            initOptionsData(personFilter);
        }
        if (data instanceof Person) {
            Person person = (Person) data;
            if (person.getCode() == 200) {
                // Page 1 replaces the adapter data and later pages append. setPage gives the
                // recycler the current page and the server's total page count, which bounds
                // further load-more.
                if (pageNum == 1) {
                    getAdapter().setData(person.getResult().getList());
                } else {
                    getAdapter().addData(person.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(pageNum, person.getResult().getPagination().getTotalPage());
            } else {
                QMUtil.showMsg(context, person.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }


        if (data instanceof SysMsg) {
            SysMsg sysMsg = (SysMsg) data;
            if (sysMsg.getCode() == 200) {
                // Only the first notice is shown; an empty result hides the view.
                if (sysMsg.getResult().size() > 0) {
                    scrollTextView.setVisibility(View.VISIBLE);
                    scrollTextView.setText(sysMsg.getResult().get(0).getContent());
                    scrollTextView.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                    // The scroller is initialised with the window manager before scrolling starts.
                    scrollTextView.init(getWindowManager());
                    scrollTextView.startScroll();
                } else {
                    scrollTextView.setVisibility(View.GONE);
                }

            } else {
                QMUtil.showMsg(context, sysMsg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }


    }

    /**
     * Keeps the filter option lists; initSex, initTrade and initArea read them each time a picker
     * opens.
     */
    public void initOptionsData(PersonFilter personFilter) {
        sexList = personFilter.getResult().getSex();
        tradeList = personFilter.getResult().getTradeList();
        regionList = personFilter.getResult().getRegionList();
        identityList = personFilter.getResult().getIdentityList();
    }


    OptionsPickerView pvSex;

    public void initSex() {
        pvSex = new OptionsPickerBuilder(FindServiceActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The choice rests on the picker row index, not on sexList content. Row 0 shows 女
                // and sends sex "0", and any other row shows 男 and sends "1".
                if(options1==0){
                    tvSex.setText("女");
                    map.put("sex", "0");
                }
                else{
                    tvSex.setText("男");
                    map.put("sex", "1");
                }
                // A sex choice reloads at once from page 1, with a loading dialog that showData or
                // showError closes.
                tipDialog = QMUtil.showLoading(context, "请稍后");
                map.put("pageNum", "1");
                getP().getpersonList(map, 1);


            }
        }).setTitleText("性别选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0) //设置外部遮罩颜色
                .build();
        pvSex.setPicker(sexList);
        pvSex.show();
    }

    OptionsPickerView pvSkill;


    OptionsPickerView pvTrade;

    public void initTrade() {
        //条件选择器
        pvTrade = new OptionsPickerBuilder(FindServiceActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // A trade choice only records tradeId; it takes effect with the next query that
                // sends the map.
                tvTrade.setText(tradeList.get(options1).getPickerViewText());
                map.put("tradeId", tradeList.get(options1).getId() + "");
            }
        }).setTitleText("行业选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0) //设置外部遮罩颜色
                .build();
        pvTrade.setPicker(tradeList);
        pvTrade.show();
    }

    OptionsPickerView pvArea;

    public void initArea() {
        pvArea = new OptionsPickerBuilder(FindServiceActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx1 = regionList.get(options1).getPickerViewText();
                String tx2 = regionList.get(options1).getCityList().get(options2).getPickerViewText();
                // Only the city name is shown, but both provinceId and cityId are stored for the
                // query.
                tvArea.setText(regionList.get(options1).getCityList().get(options2).getPickerViewText());
                map.put("provinceId", regionList.get(options1).getId() + "");
                map.put("cityId", regionList.get(options1).getCityList().get(options2).getId() + "");

                tipDialog = QMUtil.showLoading(context, "请稍后");
                map.put("pageNum", "1");
                getP().getpersonList(map, 1);
            }
        }).setTitleText("城市选择")
                .setContentTextSize(20)
                .setSelectOptions(0, 1)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0) //设置外部遮罩颜色
                .build();
        // With an empty or null regionList the picker is built but never filled or shown.
        if (!ObjectUtil.isEmpty(regionList)) {
            options2Items.clear();
            for (int i = 0; i < regionList.size(); i++) {//遍历省份
                ArrayList<Area.CityListBean> options2Items_02 = new ArrayList<>();
                Area city = regionList.get(i);
                // Copies each city of this province into its own inner list, for example a
                // province with 3 cities gives a 3-element list at the same index.
                for (int c = 0; c < city.getCityList().size(); c++) {//遍历该省份的所有城市
                    options2Items_02.add(city.getCityList().get(c));
                }
                options2Items.add(options2Items_02);
            }
            pvArea.setPicker(regionList, options2Items);//二级选择器
            pvArea.show();
        }
    }


    @Override
    public void getChildView(View view, int layoutResId, Object object) {
        // Rebinds the tvSex and tvArea fields from the activity's layout to the popup's views, so
        // later picker callbacks write their labels into the popup.
        tvSex = view.findViewById(R.id.tv_sex);
        tvTrade = view.findViewById(R.id.tv_trade);
        tvArea = view.findViewById(R.id.tv_area);


        LinearLayout llSex = view.findViewById(R.id.ll_sex);
        LinearLayout llTrade = view.findViewById(R.id.ll_trade);
        LinearLayout llArea = view.findViewById(R.id.ll_area);

        RelativeLayout rlReset = view.findViewById(R.id.rl_reset);
        RelativeLayout rlOk = view.findViewById(R.id.rl_ok);
        rlReset.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Reset clears the three labels and the filter values kept in map.
                map.remove("sex");
                map.remove("tradeId");
                map.remove("provinceId");
                map.remove("cityId");
                tvArea.setText("请选择");
                tvSex.setText("请选择");
                tvTrade.setText("请选择");
            }
        });
        rlOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // OK closes the popup and queries page 1 of the person list with the same map.
                popupWindow.dismiss();

                tipDialog = QMUtil.showLoading(context, "请稍后");
                map.put("pageNum", "1");
                getP().getpersonList(map, 1);

            }
        });
        llSex.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                initSex();
            }
        });
        llTrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTrade();
            }
        });
        llArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initArea();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_love;
    }






}
