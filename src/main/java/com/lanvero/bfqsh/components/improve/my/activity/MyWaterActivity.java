/*
 * Lists either transaction details or withdrawal records in a paged pull-to-refresh recycler,
 * chosen by the integer type passed in the launch intent. initData reads type, sets the toolbar
 * title and sends the first request. The refresh and load-more listeners reuse the shared map,
 * rewriting only pageNum, and call getWaterList for type 0 or getWaterRecord otherwise. Each call
 * passes the page number as the request id, which showData uses to replace rows on page 1 and
 * append them afterwards. A 10004 reply code opens a login dialog; other failures show the
 * server's message.
 */
package com.lanvero.bfqsh.components.improve.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.my.adapter.WaterAdapter;
import com.lanvero.bfqsh.components.improve.my.model.WaterList;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.my.model.FinanceMsg;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.LoadMoreFooter1;

import java.util.HashMap;
import java.util.Map;

public class MyWaterActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Shared query map: pageSize stays 10, and pageNum is set to the page being requested.
     */
    private Map<String, String> map;
    /**
     * 0 selects transaction details and any other value selects withdrawal records. It is read
     * once in initData and consulted again on every refresh and load-more.
     */
    private int type;
    private TextView tvMoney;
    private FinanceMsg financeMsg;

    WaterAdapter adapter = null;

    /**
     * The type extra decides which list the screen shows; see the type field.
     */
    public static void launch(Activity activity, int type) {
        Router.newIntent(activity).to(MyWaterActivity.class).putInt("type", type).launch();
    }

    @OnClick({R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }



    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra defaults to 0, the transaction list.
        type = getIntent().getIntExtra("type", 0);
        // initAdapter runs before map is created. This holds because the listeners only read map
        // when they fire, after initData has finished.
        initAdapter();
        map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        if (type == 0) {
            titleBar.setText("交易明细");
            getP().getWaterList(1, map);
        } else {
            titleBar.setText("提现记录");
            getP().getWaterRecord(1, map);
        }

    }


    private void initAdapter() {
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                // Refresh must call the same endpoint as the first load, so it chooses again from
                // type.
                if (type == 0) {
                    getP().getWaterList(1, map);
                } else {
                    getP().getWaterRecord(1, map);
                }
            }

            @Override
            public void onLoadMore(int currentPage) {
                // For example, loading page 2 sets pageNum to "2" and sends request id 2, so its
                // rows are appended rather than replacing the list.
                map.put("pageNum", currentPage + "");
                if (type == 0) {
                    getP().getWaterList(currentPage, map);
                } else {
                    getP().getWaterRecord(currentPage, map);
                }
            }
        });
        // Replaces the recycler's load-more footer with LoadMoreFooter1.
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
    }

    /**
     * Creates the adapter on first call and returns the same instance after that, so the recycler
     * and showData always share one list.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new WaterAdapter(context);
        }
        return adapter;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }


    /**
     * Errors only show a message; the rows already shown stay in place.
     */
    @Override
    public void showError(int requestId, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int requestId, Object data) {
        // Replies that are a WaterList fill the list, whichever of the two endpoints sent them.
        if (data instanceof WaterList) {
            WaterList waterList = (WaterList) data;
            if (waterList.getCode() == 200) {
                if (requestId == 1) {
                    // For request id 1 the old rows are dropped first, so a refresh shows only the
                    // fresh first page.
                    getAdapter().clearData();
                    getAdapter().setData(waterList.getResult().getList());
                } else {
                    getAdapter().addData(waterList.getResult().getList());
                }
                // The page just loaded and the server's total page count let the recycler decide
                // whether load-more may continue.
                contentLayout.getRecyclerView().setPage(requestId, waterList.getResult().getPagination().getTotalPage());
            } else if (waterList.getCode() == 10004) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", (alertDialog, which) -> {
                    alertDialog.dismiss();
                    LoginActivity.launch(context);
                    finish();
                });
                QMUIDialog loginDialog = builder.create(R.style.QMUI_Dialog);
                // The dialog ignores taps outside it but can still be cancelled with back, which
                // closes only the dialog and leaves this screen open.
                loginDialog.setCanceledOnTouchOutside(false);
                loginDialog.setCancelable(true);
                loginDialog.show();
            } else {
                QMUtil.showMsg(context, waterList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (-1 == requestId) {
            financeMsg = (FinanceMsg) data;
            if (financeMsg.getCode() == 200) {
                tvMoney.setText(financeMsg.getResult().getTotalAmount());
            } else if (financeMsg.getCode() == 10004) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", (alertDialog, which) -> {
                    alertDialog.dismiss();
                    LoginActivity.launch(context);
                    finish();
                });
                QMUIDialog loginDialog = builder.create(R.style.QMUI_Dialog);
                loginDialog.setCanceledOnTouchOutside(false);
                loginDialog.setCancelable(true);
                loginDialog.show();
            } else {
                QMUtil.showMsg(context, financeMsg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
