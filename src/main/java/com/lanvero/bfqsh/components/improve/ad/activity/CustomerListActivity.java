/*
 * Shows a paged, pull-to-refresh list of the customers for one advertisement, whose id arrives in
 * the intent. initData sets up the adapter, empty view and error view, shows the loading view, and
 * then requests page 1 using a shared parameter map. Replies reach showData or showError with the
 * request code, which is the page number: 1 replaces the list and higher pages append.
 */
package com.lanvero.bfqsh.components.improve.ad.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.ad.adapter.CustomerAdapter;
import com.lanvero.bfqsh.components.improve.ad.model.CustomerList;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;

import java.util.HashMap;
import java.util.Map;

public class CustomerListActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Both placeholder views are created once in initAdapter and handed to the content layout.
     */
    EmptyLayout emptyView;
    StateView errorView;

    CustomerAdapter adapter;
    private QMUITipDialog tipDialog;
    private int page;
    private String advertisementId;
    /**
     * Created in initData just after initAdapter. The listeners write only pageNum into it, so
     * pageSize and advertisementId stay as initData set them.
     */
    private Map<String, String> map;

    public static void launch(Activity activity, String advertisementId) {
        Router.newIntent(activity)
                .to(CustomerListActivity.class)
                .putString("advertisementId", advertisementId)
                .launch();
    }

    @OnClick(R.id.rl_back)
    public void click(View view) {
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("客户信息");
        advertisementId = getIntent().getStringExtra("advertisementId");
        initAdapter();
        if(contentLayout != null) contentLayout.showLoading();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("advertisementId", advertisementId);
        getP().customers(1,map);
    }

    private void initAdapter() {
        // Registering this view before initData calls showLoading determines what that call
        // displays.
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().customers(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The library's page number becomes both pageNum and the request code, and
                // showData uses the code to append instead of replace.
                map.put("pageNum", page + "");
                getP().customers(page, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        if(errorView == null){
            errorView = new StateView(context);
        }
        if(emptyView == null){
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    public CustomerAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CustomerAdapter(context);
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView contentView) {
        contentView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int from, NetError error) {
        if(tipDialog != null) tipDialog.dismiss();
        if (error != null) {
            // Switching back to the content stops the screen from staying on the loading view. The
            // failure appears only as a message.
            if (contentLayout != null) contentLayout.showContent();
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int from, Object data) {
        // Runs for every reply, including non-200 ones, so the loading view from the first request
        // is always cleared.
        if (contentLayout != null) contentLayout.showContent();
        if(tipDialog != null) tipDialog.dismiss();
        if (data instanceof CustomerList) {
            CustomerList info = (CustomerList) data;
            if(info.getCode() == 200){
                if (from == 1) {
                    // The adapter field is used directly because initAdapter created it through
                    // getAdapter before any request was sent.
                    adapter.setData(info.getResult().getList());
                } else {
                    adapter.addData(info.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(from, info.getResult().getPagination().getTotalPage());
                // Checked after the data is set. The empty view appears only when page 1 comes
                // back with no items; an empty appended page keeps the earlier items and shows no
                // empty view.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else {
                // A non-200 code keeps the current items and shows the server's message.
                QMUtil.showMsg(context,info.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
    }
}
