/*
 * Shows a paged list of activities loaded through the PBlend presenter, with three filter pickers
 * (industry, city and time) and a scrolling system notice above the list. One shared map holds the
 * query: pageSize is fixed at 10, and pageNum follows refresh and load-more. Each picker writes
 * its filter keys and reloads the list. Presenter replies come back through showData or showError.
 * showData chooses what to do from the reply's class and from the request code given when the call
 * was made, such as 1 for the list, -2 for regions and -18 for the notice. Either callback
 * dismisses a loading dialog opened before a reload.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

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
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.adapter.ActiveAdapter;
import com.lanvero.bfqsh.components.blend.model.Active;
import com.lanvero.bfqsh.components.blend.model.Mutix;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.home.model.SysMsg;
import com.lanvero.bfqsh.components.main.activity.PostActiveActivity;
import com.lanvero.bfqsh.components.my.activity.ChooseRoleActivity;
import com.lanvero.bfqsh.components.my.activity.SelectRpActivity;
import com.lanvero.bfqsh.components.my.activity.UserVerifyActivity;
import com.lanvero.bfqsh.components.my.model.Area;
import com.lanvero.bfqsh.components.my.model.Region;
import com.lanvero.bfqsh.components.my.model.Text;
import com.lanvero.bfqsh.components.my.model.TradeList;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.ScrollTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the IntfBlendV view for its presenter. Every request goes out through getP(), and every
 * answer, good or failed, returns to showData or showError on this same instance.
 */
public class ActiveActivity extends XActivity<PBlend> implements IntfBlendV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    @BindView(R.id.scrollTextView1)
    ScrollTextView scrollTextView;

    ActiveAdapter adapter = null;

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.tv_menu)
    TextView tvMenu;

    @BindView(R.id.tv_trade)
    TextView tvTrade;

    @BindView(R.id.tv_city)
    TextView tvCity;

    @BindView(R.id.tv_time)
    TextView tvTime;

    List<Text> textList = new ArrayList<>();

    private QMUITipDialog tipDialog;

    /**
     * Query parameters shared by the first load, refresh, load-more and all three pickers. It is
     * created in initData, so every caller assumes initData has already run.
     */
    private Map<String, String> map;

    /**
     * Second column for the city picker. Entry i holds the cities of province i, in the same order
     * as region.getResult().
     */
    private ArrayList<ArrayList<Area.CityListBean>> options2Items = new ArrayList<>();

    /**
     * Handles the five header taps. Each filter tab first colours its own label primary and greys
     * the other two. Trade and city then request data, and the picker opens once the reply
     * arrives. Time opens its picker at once.
     */
    @OnClick({R.id.rl_back,R.id.rl_trade,R.id.rl_time,R.id.rl_city,R.id.rl_menu})
    public void click(View view) {
        switch (view.getId()){
            case R.id.rl_menu:
                PostActiveActivity.launch(context);
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_trade:
                tvTrade.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvCity.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvTime.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                // The TradeList reply is matched by its class in showData, not by this code.
                // showData then passes it to initTrade.
                getP().getTrade(-1);
                break;
            case R.id.rl_city:
                tvTrade.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvTime.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvCity.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                // showData checks for exactly -2 to cast the reply to Region and build the city
                // picker.
                getP().getRegion(-2);
                break;
            case R.id.rl_time:
                tvTrade.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvCity.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvTime.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                initTime();
                break;
        }
    }


    /**
     * Returns true when the user is blocked and a prompt was shown, and false when they may
     * continue. Verification is checked first: a verifyStatus other than 2 shows the verify prompt
     * even if identityType is also -1. str is prepended only to the identity message.
     */
    public boolean isVerify(String str){
        if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2 ){
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请实名认证！\n实名认证只需一步，眨眨眼就可以\n")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                        dialog.dismiss();
                    })
                    .addAction(0, "实名认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        UserVerifyActivity.launch(context);
                    })
                    .create(R.style.QMUI_Dialog)
                    .show();
            return true;
        }else if (AccountManager.getInstance().getUserInfo().getIdentityType() == -1){
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage(str + "请选择用户身份！")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                        dialog.dismiss();
                    })
                    .addAction(0, "选择身份", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        ChooseRoleActivity.launch(context);
                    })
                    .create(R.style.QMUI_Dialog)
                    .show();
            return true;
        }
        return false;
    }


    /**
     * Fills textList with two choices, free (type 0) first and charged (type 1) second, so each
     * entry's index equals its type. A second call would add both entries again.
     */
    public void initOptionData(){
        Text text = new Text();
        text.setType(1);
        text.setName("收费");
        Text text1 = new Text();
        text1.setType(0);
        text1.setName("免费");
        textList.add(text1);
        textList.add(text);
    }

    /**
     * Home closes the screen. The post action only shows prompts here. A user whose identity id is
     * not 4 is told the feature is for merchants. A merchant whose verifyStatus is not 2 is
     * offered verification. Every path except home falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_post){
            if (AccountManager.getInstance().isLogin(context)){
                if (AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId() != 4){
                    new QMUIDialog.MessageDialogBuilder(context)
                            .setTitle("提示")
                            .setMessage("此功能仅对商人开放")
                            .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                                dialog.dismiss();
                            })
                            .create(R.style.QMUI_Dialog)
                            .show();
                }else {
                    if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2 ){
                        new QMUIDialog.MessageDialogBuilder(context)
                                .setTitle("提示")
                                .setMessage("请实名认证")
                                .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                                    dialog.dismiss();
                                })
                                .addAction(0, "去实名", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                                    dialog.dismiss();
                                    SelectRpActivity.launch(context);
                                })
                                .create(R.style.QMUI_Dialog)
                                .show();
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_post, menu);
        return true;
    }

    /**
     * Opens this screen from act through the Router intent helper, with no extras.
     */
    public static void launch(Activity act) {
        Router.newIntent(act)
                .to(ActiveActivity.class)
                .launch();
    }

    /**
     * Order matters here. The adapter and its refresh listener are installed before the first
     * request, and map must exist before getActiveList reads it. The first load uses code 1, so
     * showData replaces the adapter's data. The notice request with type 7 uses code -18, but its
     * reply is handled by its class.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("商聚");
        tvMenu.setText("发布");
        initOptionData();
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        getP().getActiveList(map, 1);
        Map<String, String> mapReq = new HashMap<>();
        mapReq.put("type", "7");
        getP().getSysMsg(mapReq, -18);

    }

    OptionsPickerView pvTrade;

    /**
     * Builds and shows a new single-column picker each time a TradeList arrives. On selection the
     * chosen id goes into tradeId and orderBy and cityId are blanked, so an industry filter
     * replaces any city filter. The list then reloads with code 1 behind a loading dialog.
     */
    public void initTrade(TradeList tradeList){
        pvTrade = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvTrade.setText(tradeList.getResult().get(options1).getPickerViewText());
                map.put("tradeId","" + tradeList.getResult().get(options1).getId());
                map.put("pageNum","1");
                map.put("orderBy","");
                map.put("cityId","");
                tipDialog = QMUtil.showLoading(context, "请稍后");
                getP().getActiveList(map, 1);

            }
        })
                .setTitleText("行业选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setBackgroundId(0)
                .build();
        // Labels come from each item's getPickerViewText. The selection callback copies the same
        // text into tvTrade.
        pvTrade.setPicker(tradeList.getResult());
        pvTrade.show();
        // getDialog is checked for null before restyling. When a dialog exists, its container is
        // stretched to full width at the bottom with no side margins, and the window gets the
        // slide animation style.
        Dialog mDialog = pvTrade.getDialog();
        if (mDialog != null ){
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTrade.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * Refresh sets pageNum back to 1 and uses code 1. Load-more passes the page the recycler asks
     * for as both pageNum and the request code, so showData appends whenever that code is not 1.
     */
    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().getActiveList(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum","" + page);
                getP().getActiveList(map, page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_5);

        // This loading view is shown by the content layout until showData calls showContent.
        View view = View.inflate(context, R.layout.view_loading, null);
        contentLayout.loadingView(view);
    }

    /**
     * Creates the adapter once and reuses it, so initAdapter and showData work on the same
     * instance. Tapping an item opens the detail screen with the item id as a string.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ActiveAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Active.ResultBean.ListBean, ActiveAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Active.ResultBean.ListBean model, int tag, ActiveAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    ActiveDetailActivity.launch(context, "" + model.getId());
                }
            });
        }
        return adapter;
    }

    /**
     * Lists run vertically. This is called from initAdapter before the adapter is attached.
     */
    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }


    /**
     * Dismisses any loading dialog left by a picker reload, then shows the error text. A null
     * error only clears the dialog.
     */
    @Override
    public void showError(int reqType, NetError error) {
        if (tipDialog != null){
            tipDialog.dismiss();
        }
        if (error != null){
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int reqType, Object object) {
        if (contentLayout != null){
            contentLayout.showContent();
        }
        if (tipDialog != null){
            tipDialog.dismiss();
        }
        if (object instanceof Active){
            Active activity = (Active) object;
            // Code 1, used by the first load, refresh and every picker, replaces the list. Any
            // other code is a load-more page and is appended.
            if (reqType == 1){
                getAdapter().setData(activity.getResult().getList());
            }else {
                getAdapter().addData(activity.getResult().getList());
            }
            // reqType is passed as the current page along with totalPage from the reply. For
            // example, a load-more reply for page 2 reports page 2 against that total.
            contentLayout.getRecyclerView().setPage(reqType, activity.getResult().getPagination().getTotalPage());
        }
        if (object instanceof SysMsg){
            SysMsg sysMsg = (SysMsg) object;
            // Only code 200 counts as success. The first entry's content becomes the scrolling
            // notice, and an empty result hides the notice strip. Any other code shows the
            // server's message instead.
            if (sysMsg.getCode() == 200){
                if (sysMsg.getResult().size() > 0){
                    scrollTextView.setVisibility(View.VISIBLE);
                    scrollTextView.setText(sysMsg.getResult().get(0).getContent());
                    scrollTextView.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                    // The text and colour are set before init, and init runs before startScroll.
                    scrollTextView.init(getWindowManager());
                    scrollTextView.startScroll();
                }else {
                    scrollTextView.setVisibility(View.GONE);
                }
            }else {
                QMUtil.showMsg(context, sysMsg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }

        if (object instanceof TradeList){
            TradeList tradeList = (TradeList) object;
            initTrade(tradeList);
        }

        // Region is matched by request code rather than by class, so only the getRegion call may
        // use -2.
        if (reqType == -2){
            Region region = (Region) object;
            initArea(region);
        }


    }


    OptionsPickerView pvTime;

    /**
     * Offers three fixed periods built as Mutix items. Selecting one puts that item's picker text
     * into tvTime and its period into orderBy, and blanks tradeId and cityId. The list then reloads
     * with code 1 behind a loading dialog.
     */
    public void initTime(){
        final List<Mutix> list = new ArrayList<>();
        Mutix mutix = new Mutix("today", "今天");
        Mutix mutix2 = new Mutix("tomorrow", "明天");
        Mutix mutix3 = new Mutix("tswk", "本周");
        list.add(mutix);
        list.add(mutix2);
        list.add(mutix3);
        pvTime = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvTime.setText(list.get(options1).getPickerViewText());
                map.put("pageNum","1");
                map.put("orderBy", list.get(options1).getOrderType());
                map.put("tradeId","");
                map.put("cityId","");
                tipDialog = QMUtil.showLoading(context, "请稍后");
                getP().getActiveList(map, 1);
            }
        })
                .setTitleText("时间选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setBackgroundId(0)
                .build();
        // Unlike the other pickers, the items come from the local list built above rather than
        // from a server reply.
        pvTime.setPicker(list);
        pvTime.show();
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null ){
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }




    OptionsPickerView pvCity;

    /**
     * Builds a two-column province and city picker from a Region reply. On selection, options1
     * picks the province and option2 indexes into that province's city list. That city's id goes
     * into cityId, orderBy and tradeId are blanked, and the list reloads with code 1.
     */
    public void initArea(final Region region){
        pvCity = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = region.getResult().get(options1).getCityList().get(option2).getPickerViewText();
                tvCity.setText(tx);
                map.put("orderBy","");
                map.put("tradeId","");
                map.put("cityId","" + region.getResult().get(options1).getCityList().get(option2).getId());
                map.put("pageNum","1");
                tipDialog = QMUtil.showLoading(context, "请稍后");
                getP().getActiveList(map, 1);
            }
        })
                .setTitleText("城市选择")
                .setContentTextSize(20)
                .setSelectOptions(0, 1)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setBackgroundId(0)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3) {
                        //返回的分别是三个级别的选中位置
                    }
                })
                .build();
        // Copies each province's cities into a list of their own, so options2Items.get(i) lines up
        // with province i. For example, with provinces A and B where B has three cities, entry 1
        // holds B's three cities.
        options2Items.clear();
        for (int i = 0; i < region.getResult().size(); i++) {//遍历省份
            ArrayList<Area.CityListBean> cityList = new ArrayList<>();//该省的城市列表（第二级）
            Area area = region.getResult().get(i);
            for (int j = 0; j < area.getCityList().size(); j++) {//遍历该省份的所有城市
                cityList.add(area.getCityList().get(j));
            }
            options2Items.add(cityList);
        }
        // The first column uses the Area objects themselves, and the second uses the nested lists
        // built just above.
        pvCity.setPicker(region.getResult(), options2Items);
        pvCity.show();
        Dialog mDialog = pvCity.getDialog();
        if (mDialog != null ){
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvCity.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }


    /**
     * Supplies the presenter that getP() returns in this class. That presenter reports back
     * through showData and showError.
     */
    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    /**
     * The layout must contain every id the binding class looks up, including content_layout,
     * scrollTextView1 and the five header rows.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_active_list;
    }
}
