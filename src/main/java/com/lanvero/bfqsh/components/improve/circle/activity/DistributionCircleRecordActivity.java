/*
 * Shows a paged list of distribution records for one circle, whose id arrives as the circleId
 * extra. initData builds a shared request map and asks the PImprove presenter for page 1.
 * Pull-to-refresh and load-more reuse that same map, changing only pageNum, and pass the page
 * number as the request index. showData uses that index to choose between replacing and appending
 * adapter rows and reports the total page count to the recycler view. A reply with code 10004
 * opens a dialog leading to LoginActivity; other non-200 codes show the server message.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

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
import com.lanvero.bfqsh.components.improve.circle.adapter.DistributionCircleRecordAdapter;
import com.lanvero.bfqsh.components.improve.my.model.DistributionList;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.my.model.FinanceMsg;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.LoadMoreFooter1;

import java.util.HashMap;
import java.util.Map;

public class DistributionCircleRecordActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Created lazily by getAdapter, so the adapter attached to the recycler view and the one
     * filled by showData are the same instance.
     */
    DistributionCircleRecordAdapter adapter = null;

    private FinanceMsg financeMsg;

    /**
     * One request map shared by the first load, refresh and load-more. Only pageNum changes
     * between calls; pageSize stays "10" and circleId keeps the launch value.
     */
    private Map<String, String> map;

    /**
     * circleId is passed as a string extra; without it, the request map carries a null circleId.
     */
    public static void launch(Activity activity,String circleId) {
        Router.newIntent(activity)
                .to(DistributionCircleRecordActivity.class)
                .putString("circleId",circleId)
                .launch();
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
        titleBar.setText("商圈分销记录");

        String circleId=getIntent().getStringExtra("circleId");

        // The adapter and listeners are in place before the first request, so its reply has a list
        // to fill.
        initAdapter();

        map=new HashMap<>();

        map.put("pageNum","1");
        map.put("pageSize","10");
        map.put("circleId",circleId);
        getP().distributionCircle(1,map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    private void initAdapter() {
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);

        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp10);
        // Refresh resets pageNum to "1" so its reply takes the replace branch in showData.
        // Load-more sends the page the view asks for: page 3 puts "3" in the map and uses 3 as the
        // index, which appends.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");

                getP().distributionCircle(1,map);
            }

            @Override
            public void onLoadMore(int page) {

                map.put("pageNum",page+"");

                getP().distributionCircle(page,map);

            }
        });
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
    }


    /**
     * Returns the single lazily created adapter; initAdapter calls this first, which creates it.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DistributionCircleRecordAdapter(context);
        }
        return adapter;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    public void setLayoutManager(XRecyclerView xRecyclerView) {
        xRecyclerView.verticalLayoutManager(context);
    }

    /**
     * Shows the network error text for any page request; a null error shows nothing.
     */
    @Override
    public void showError(int index, NetError error) {
        if (error!=null) {
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);

        }
    }

    @Override
    public void showData(int index, Object obj) {

        // Replies of any other type are ignored.
        if (obj instanceof DistributionList) {
            DistributionList distributionList = (DistributionList) obj;
            if (distributionList.getCode() == 200) {
                // The index is the page number, so page 1 (first load or refresh) replaces the
                // rows and later pages append to them.
                if (index == 1) {
                    getAdapter().clearData();
                    getAdapter().setData(distributionList.getResult().getList());

                } else {
                    getAdapter().addData(distributionList.getResult().getList());
                }
                // Passes the current page and the server's total page count to the recycler view,
                // which uses them for its load-more paging.
                contentLayout.getRecyclerView().setPage(index, distributionList.getResult().getPagination().getTotalPage());
            } else if (distributionList.getCode() == 10004) {
                // Code 10004 opens a dialog whose only action opens LoginActivity and finishes
                // this screen.
                QMUIDialog.MessageDialogBuilder dialog = new QMUIDialog.MessageDialogBuilder(context);
                dialog.setTitle("登录失效");
                dialog.setMessage("请重新登录！");
                dialog.addAction("确定", (dialog1, index1) -> {
                    dialog1.dismiss();
                    LoginActivity.launch(context);
                    finish();
                });
                QMUIDialog diaog = dialog.create(R.style.QMUI_Dialog);
                // Taps outside do not close the dialog, but the back key does, which dismisses it
                // without opening the login screen.
                diaog.setCanceledOnTouchOutside(false);
                diaog.setCancelable(true);
                diaog.show();
            } else {
                QMUtil.showMsg(context,distributionList.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
