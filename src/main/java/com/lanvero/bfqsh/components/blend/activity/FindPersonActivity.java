/*
 * Shows a paged list of people fetched through the PBlend presenter and lets the user narrow it by
 * sex, trade, area and identity. Every request reuses the shared map query: picker callbacks write
 * filter keys into it, reset pageNum to 1 and ask for the first page again, while refresh and
 * load-more only change pageNum. All presenter replies come back through showData, which routes
 * them by the reply's type and by the page argument. Positive values are list pages, and negative
 * values tag other requests, such as the trade list (-1) or the filter choices (-19). The area,
 * sex and identity pickers read lists stored from the filter reply, and the trade picker is built
 * only when its own reply arrives.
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

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.adapter.PersonListAdapter;
import com.lanvero.bfqsh.components.blend.model.Identity;
import com.lanvero.bfqsh.components.blend.model.Person;
import com.lanvero.bfqsh.components.blend.model.PersonFilter;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.home.model.SysMsg;
import com.lanvero.bfqsh.components.my.model.Area;
import com.lanvero.bfqsh.components.my.model.Sex;
import com.lanvero.bfqsh.components.my.model.Trade;
import com.lanvero.bfqsh.components.my.model.TradeList;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.CommonPopupWindow;
import com.lanvero.bfqsh.widget.ScrollTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 找人大厅
 */
public class FindPersonActivity extends XActivity<PBlend> implements IntfBlendV , CommonPopupWindow.ViewInterface{
    /**
     * Each picker is rebuilt every time it opens, so these fields hold only the most recently
     * shown instance.
     */
    OptionsPickerView pvSex;
    OptionsPickerView pvTrade;
    OptionsPickerView pvArea;
    OptionsPickerView pvSkill;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    /**
     * Created lazily by getAdapter, so initAdapter and showData share one instance.
     */
    PersonListAdapter adapter = null;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    private QMUITipDialog tipDialog;
    /**
     * Shared query for every list request; filter pickers add keys to it and never remove them, so
     * earlier selections stay in force until overwritten or reset in the popup.
     */
    Map<String, String> map = new HashMap<>();
    private CommonPopupWindow popupWindow;
    @BindView(R.id.tv_place)
    TextView tvArea;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_trade)
    TextView tvTrade;
    /**
     * Not bound at startup; getChildView assigns it from the popup's view, so it stays null until
     * the popup has been built.
     */
    private TextView tvSkill;
    @BindView(R.id.scrollTextView1)
    ScrollTextView scrollTextView;
    private List<Sex> sexList;
    private List<Trade> tradeList;
    private List<Area> regionList;
    private List<Identity> identityList;
    /**
     * Second picker level for the area picker: one city list per province, in the same order as
     * regionList. Each initArea call clears and refills it.
     */
    private ArrayList<ArrayList<Area.CityListBean>> options2Items = new ArrayList<>();
    private int poTag = 0;
    /**
     * The list item whose likeType showData changes after a follow (-2) or unfollow (-3) reply.
     */
    private Person.ResultBean.ListBean itemTag = null;

    @OnClick({R.id.rl_back, R.id.rl_place, R.id.rl_sex, R.id.rl_trade})
    public void click(View view) {
        // Each filter tab gives its own label the primary colour and greys the other two before
        // opening its picker.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_place:
                tvArea.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvSex.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvTrade.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                initArea();
                break;
            case R.id.rl_sex:
                tvArea.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvSex.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvTrade.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                initSex();
                break;
            case R.id.rl_trade:
                tvTrade.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvArea.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvSex.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                // The trade picker is not opened here. The -1 tags the request, and showData calls
                // initTrade once the trade list arrives.
                getP().getTrade(-1);
                break;
            default:
                break;
        }
    }

    //    左上角退出按钮监听
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(FindPersonActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("商人");
        initAdapter();
        // Starting query: the first page of ten with identityId 4. These keys stay in map for
        // every later list request unless a picker or reset changes them.
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        map.put("identityId", "4");
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        // Page 1 tells showData to replace the adapter's data rather than append to it.
        getP().getSrList(map, 1);
        // The sex, area and identity pickers read the filter choices.
        getP().getPersonFilter(-19);
        // A separate map keeps the list filters out of the notice request. The -18 tags it, and
        // its SysMsg reply drives the scrolling text.
        Map<String, String> mapMsg = new HashMap<>();
        mapMsg.put("type", "3");
        getP().getSysMsg(mapMsg,-18);
    }

    //    初始化适配器
    private void initAdapter() {
        // This view is what showLoading in initData displays until the first page arrives.
        contentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh resets only pageNum, so any filters already in map stay applied.
                map.put("pageNum", "1");
                getP().getSrList(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number comes from the recycler view's own counter and is passed back so
                // that showData appends instead of replacing.
                map.put("pageNum", page + "");
                getP().getSrList(map, page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true); // 打开下拉刷新
    }

    //    页面内布局
    @Override
    public int getLayoutId() {
        return R.layout.activity_find_person;
    }

    /**
     * Lazily creates the single adapter on first use; later calls return the same one.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new PersonListAdapter(context);
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView r) {
        r.verticalLayoutManager(context);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    //    接口错误返回信息
    @Override
    public void showError(int errorCode, NetError error) {
        // A null error leaves both the loading dialog and the loading view as they are.
        if (error != null) {
            if (tipDialog != null) {
                tipDialog.dismiss();
            }
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    //    下拉框
    public void showDownPop(View view) {
        //通过builder构造器来实现
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_down)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popmenu_animation)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .setBackGroundLevel(0.8f)
                .create();
        // Outside touches dismiss the popup and are consumed; every other touch returns false, so
        // the popup handles it as usual.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //这里如果返回true的话，touch事件将被拦截
                //拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;//这里如果返回true的话，touch事件将被拦截
            }
        });
        popupWindow.showAsDropDown(view);
    }

    //    获取成功返回信息
    @Override
    public void showData(int page, Object o) {
        // Any reply closes the loading dialog opened by a picker or by the popup's OK button.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (o instanceof PersonFilter){
            initOptionsData((PersonFilter) o);
        }
        if (o instanceof Person) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            Person person = (Person) o;
            // Page 1 (initial load, refresh or a new filter) replaces the list, and higher pages
            // append to it. For example, load-more page 3 adds the third batch of ten below the
            // first twenty.
            if (page == 1) {
                getAdapter().setData(person.getResult().getList());
            } else {
                getAdapter().addData(person.getResult().getList());
            }
            // Passes the server's page count to the recycler view so its load-more view can tell
            // whether more pages remain. For example, totalPage 3 makes page 3 the last one.
            contentLayout.getRecyclerView().setPage(page, person.getResult().getPagination().getTotalPage());
        }
        if (o instanceof SysMsg) {
            SysMsg sysMsg = (SysMsg) o;
            // Only code 200 counts as success. The notice shows just the first entry of the
            // result, and an empty result hides the scrolling text.
            if (sysMsg.getCode() == 200) {
                if (sysMsg.getResult().size() > 0) {
                    scrollTextView.setVisibility(View.VISIBLE);
                    scrollTextView.setText(sysMsg.getResult().get(0).getContent());
                    scrollTextView.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                    scrollTextView.init(getWindowManager());
                    scrollTextView.startScroll();
                } else {
                    scrollTextView.setVisibility(View.GONE);
                }
            } else {
                QMUtil.showMsg(context, sysMsg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Negative page values are request tags, not page numbers. The -1 tag must always come
        // with a TradeList, since the reply is cast to that type without a check.
        if (page == -1){
            TradeList tradeList = (TradeList) o;
            initTrade(tradeList);
        }
        if (page == -2) {
            QMUtil.showMsg(context, "关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            // Following moves likeType from 0 to 2 and from 3 to 4. The second check sees the
            // updated value, but 2 never equals 3, so a single reply changes it at most once.
            if (itemTag.getLikeType() == 0) {
                itemTag.setLikeType(2);
            }
            if (itemTag.getLikeType() == 3) {
                itemTag.setLikeType(4);
            }
        }
        if (page == -3) {
            QMUtil.showMsg(context, "取消关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            // Unfollowing reverses that mapping: 2 goes back to 0, and 4 goes back to 3.
            if (itemTag.getLikeType() == 2) {
                itemTag.setLikeType(0);
            }
            if (itemTag.getLikeType() == 4) {
                itemTag.setLikeType(3);
            }
        }
    }
    //封装筛选信息
    public void initOptionsData(PersonFilter personFilter){
        sexList = personFilter.getResult().getSex();
        tradeList = personFilter.getResult().getTradeList();
        regionList = personFilter.getResult().getRegionList();
        identityList = personFilter.getResult().getIdentityList();
    }
    /**
     * Builds and shows the identity picker from identityList. A choice updates only the label and
     * identityId in map and does not reload the list, so it takes effect with the next request,
     * such as the popup's OK.
     */
    public void initIdentity(){
        pvSkill = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvSkill.setText(identityList.get(options1).getPickerViewText());
                // The id is stored as a string because every value in map is a string.
                map.put("identityId",identityList.get(options1).getId()+"");

            }
        })
                .setTitleText("身份选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setBackgroundId(0) //设置外部遮罩颜色
                .build();
        pvSkill.setPicker(identityList);
        pvSkill.show();
    }
    /**
     * The choice is mapped by row position only: row 0 sends sex 0 with the label 女, and any other
     * row sends sex 1 with 男. The order of sexList must therefore match these values.
     */
    public void initSex(){
        pvSex = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if(options1 == 0){
                    tvSex.setText("女");
                    map.put("sex", "0");
                }else {tvSex.setText("男");map.put("sex", "1");}
                tipDialog = QMUtil.showLoading(context, "请稍后");
                map.put("pageNum", "1");
                getP().getSrList(map, 1);

            }
        })
                .setTitleText("性别选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setBackgroundId(0) //设置外部遮罩颜色
                .build();
        pvSex.setPicker(sexList);

        pvSex.show();
    }public void initTrade(TradeList tradeList){
        pvTrade = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvTrade.setText(tradeList.getResult().get(options1).getPickerViewText());
                map.put("tradeId",tradeList.getResult().get(options1).getId()+"");
                tipDialog = QMUtil.showLoading(context, "请稍后");
                map.put("pageNum", "1");
                getP().getSrList(map, 1);
            }
        })
                .setTitleText("行业选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setBackgroundId(0) //设置外部遮罩颜色
                .build();
        pvTrade.setPicker(tradeList.getResult());

        pvTrade.show();
    }
    public void initArea(){
        // Without the filter reply there are no provinces to show, so tapping the area tab does
        // nothing until getPersonFilter has returned.
        if (regionList == null) {
            return;
        }
        //选项选择器
        pvArea = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = regionList.get(options1).getPickerViewText()
                        + "" + regionList.get(options1).getCityList().get(options2).getPickerViewText();
                    tvArea.setText(regionList.get(options1).getCityList().get(options2).getPickerViewText());
                    // Both the province id and the city id are sent, but the label shows only the
                    // city. For example, rows 2 and 0 send the third province's id and the id of
                    // that province's first city.
                    map.put("provinceId", regionList.get(options1).getId()+"");
                    map.put("cityId", regionList.get(options1).getCityList().get(options2).getId()+"");
                    tipDialog = QMUtil.showLoading(context, "请稍后");
                    map.put("pageNum", "1");
                    getP().getSrList(map, 1);

            }
        })
                .setTitleText("城市选择")
                .setContentTextSize(20)
                .setSelectOptions(0, 1)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setBackgroundId(0) //设置外部遮罩颜色
                .build();

        //封装省市
        options2Items.clear();
        // Copies each province's cities into their own list, so that entry i of the second column
        // matches entry i of regionList.
        for (int i = 0; i < regionList.size();i++){
            ArrayList<Area.CityListBean> cityList = new ArrayList<>();
            Area area = regionList.get(i);
            for(int j = 0; j < area.getCityList().size(); j++){
                cityList.add(area.getCityList().get(j));
            }
            options2Items.add(cityList);
        }

        pvArea.setPicker(regionList, options2Items);
        pvArea.show();
    }

    @Override
    public void getChildView(View view, int layoutResId, Object o) {
        // From here on these fields point at the popup's views instead of the header tabs, so
        // later picker choices write their labels into the popup.
        tvSex = (TextView) view.findViewById(R.id.tv_sex);
        tvTrade = (TextView) view.findViewById(R.id.tv_trade);
        tvArea = (TextView) view.findViewById(R.id.tv_area);
        tvSkill = (TextView) view.findViewById(R.id. tv_skill);
        LinearLayout liSex= (LinearLayout) view.findViewById(R.id.ll_sex);
        LinearLayout liTrade= (LinearLayout) view.findViewById(R.id.ll_trade);
        LinearLayout liArea= (LinearLayout) view.findViewById(R.id.ll_area);
        RelativeLayout rlResetBt = (RelativeLayout) view.findViewById(R.id.rl_reset);
        RelativeLayout rlOKBt = (RelativeLayout) view.findViewById(R.id.rl_ok);
        rlResetBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvArea.setText("请选择");
                tvSex.setText("请选择");
                tvTrade.setText("请选择");
                // Reset clears the labels and returns the filter keys to the initial query.
                tvSkill.setText("请选择");
                // Removes the filter keys and restores identityId 4 but leaves pageNum unchanged.
                // The list is not reloaded until OK is tapped.
                map.remove("provinceId");
                map.remove("cityId");
                map.remove("sex");
                map.remove("tradeId");
                map.put("identityId", "4");
            }
        });
        rlOKBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup, resets to page 1 and requests the list with the current map
                // through getpersonList instead of getSrList.
                popupWindow.dismiss();
                tipDialog = QMUtil.showLoading(context, "请稍后");
                map.put("pageNum", "1");
                getP().getpersonList(map, 1);
            }
        });
        liSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens the same sex picker used by the header tab, which reloads the list as
                // soon as a choice is made.
                initSex();
            }
        });
        liTrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        liArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares initArea with the header tab, so it also does nothing before the filter
                // reply has arrived.
                initArea();
            }
        });
    }
}
