/*
 * Shows the user's blacklist as a paged list with pull-to-refresh, and lets each entry be removed.
 * initData builds the list and asks the PImprove presenter for page 1. Refresh and load-more reuse
 * the shared map and rewrite only pageNum. A cancel tap in BlackAdapter shows a loading tip and
 * sends a delete request with loadType -1. Both kinds of reply arrive in showData: it replaces or
 * appends rows for a BlackList reply, and for -1 it reports the outcome and reloads from page 1.
 */
package com.lanvero.bfqsh.components.my.activity;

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

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.my.adapter.BlackAdapter;
import com.lanvero.bfqsh.components.my.model.BlackList;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;

import java.util.HashMap;
import java.util.Map;

/*
 *黑名单
 */
public class BlackListActivity extends XActivity<PImprove> implements IntfImproveV {


    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    /**
     * Both placeholders are created lazily in initAdapter and handed to contentLayout, which shows
     * them for the error and no-data states.
     */
    StateView errorView;
    EmptyLayout emptyView;

    /**
     * Built once by getAdapter, and showData writes into this same instance, so initAdapter has to
     * run before any reply arrives.
     */
    BlackAdapter adapter = null;


    /**
     * Assigned only while a delete is in flight; showData and showError both dismiss it on any
     * reply.
     */
    private QMUITipDialog tipDialog;

    /**
     * Request parameters shared by the first load, refresh, load-more and the reload after a
     * delete; each of these overwrites pageNum and keeps pageSize.
     */
    private Map<String, String> map;

    @OnClick({R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }


    public static void launch(Activity fromActivity) {
        Router.newIntent(fromActivity)
                .to(BlackListActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("黑名单");

        initAdapter();

        // The map is created after initAdapter, but the listeners read it only on user gestures,
        // and those come after initData has filled it.
        map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "15");
        getP().getBlackList(1, map);
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        // Refresh goes back to page 1. Load-more sends the library's page number both as pageNum
        // and as the first argument; for example, page 3 sends pageNum "3".
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getBlackList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().getBlackList(page, map);
            }
        });
        // The null checks keep a single instance of each placeholder if initAdapter runs again.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);

    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new BlackAdapter(context);
            adapter.setOnCancleListener(new BlackAdapter.OnCancleListener() {
                @Override
                public void onCancel(BlackList.ResultBean.ListBean bean, int po) {
                    BlackListActivity.this.po = po;
                    tipDialog = QMUtil.showLoading(context, "请稍后...");
                    // A fresh local map keeps uniqueId out of the shared paging map, so later list
                    // requests do not carry it.
                    Map<String, String> map = new HashMap<>();
                    map.put("uniqueId", bean.getUniqueId());
                    // The -1 is the value showData checks to tell a delete reply from a list page.
                    getP().delBlack(-1, map);
                }
            });


        }
        return adapter;
    }

    int po;

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int loadType, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // A failure shows its message in a tip; a null error shows nothing beyond dismissing the
        // dialog.
        if (null != error)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int loadType, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        // Code 200 counts as success. loadType 1 replaces the rows and any other page appends
        // them. setPage then passes the current and total page counts so that load-more stops
        // after the last page.
        if (data instanceof BlackList) {
            BlackList sentEntity = (BlackList) data;
            if (sentEntity.getCode() == 200) {
                if (loadType == 1) {
                    adapter.setData(sentEntity.getResult().getList());
                } else {
                    adapter.addData(sentEntity.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(loadType, sentEntity.getResult().getPagination().getTotalPage());
            } else {
                QMUtil.showMsg(context, sentEntity.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // A delete reply is read as a BaseModel. On success the list is reloaded from page 1
        // instead of removing one row locally, and pageSize is written back to 15.
        if (-1 == loadType) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);

                map.put("pageNum", "1");
                map.put("pageSize", "15");
                getP().getBlackList(1, map);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
