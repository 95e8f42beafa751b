/*
 * Shows a paged, pull-to-refresh list of DistributionList records, this time loaded through the
 * presenter's goods-list request. initData sets the title, builds the list view and adapter, fills
 * a shared query map with page 1 and size 10, and asks for the first page. The refresh and
 * load-more listeners write the requested page into that map before each call. Replies arrive in
 * showData or showError: page 1 replaces the adapter contents, later pages are appended, and
 * result code 10004 opens a dialog that leads to LoginActivity.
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
import com.lanvero.bfqsh.components.improve.my.adapter.DistributionGoodsAdapter;
import com.lanvero.bfqsh.components.improve.my.model.DistributionList;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.my.model.FinanceMsg;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.LoadMoreFooter1;

import java.util.HashMap;
import java.util.Map;

public class DistributionGoodsActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    /**
     * Built on first use by getAdapter, which both the recycler view setup and showData call, so
     * they share one object.
     */
    DistributionGoodsAdapter adapter = null;

    /**
     * One map serves every request; pageSize is fixed at "10" and only pageNum is rewritten.
     */
    private Map<String, String> map;
    private FinanceMsg financeMsg;

    /**
     * Opens this screen from the given activity with no extras.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity).to(DistributionGoodsActivity.class).launch();
    }

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Wired to the back control by the binding class and simply finishes the screen.
     */
    @OnClick({R.id.rl_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("商品推广记录");

        // The listeners set up here refer to map, created on the next lines; they run only on
        // later gestures, so map exists before they are used.
        initAdapter();

        map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "10");

        // The page argument travels next to the map's pageNum entry, and showData later receives a
        // page number that decides between replacing and appending.
        getP().distributionGoodsList(1, map);
    }

    private void initAdapter() {
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        setLayoutManager(contentLayout.getRecyclerView());

        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp10);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts at page 1, so the reply clears the old rows.
                map.put("pageNum", "1");
                getP().distributionGoodsList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // For example, load-more with page 4 sets pageNum to "4" before requesting that
                // page.
                map.put("pageNum", page + "");
                getP().distributionGoodsList(page, map);
            }
        });

        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DistributionGoodsAdapter(this.context);
        }
        return adapter;
    }


    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(this.context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    /**
     * Only a failure toast; rows already shown stay, and a null error does nothing.
     */
    @Override
    public void showError(int page, NetError e) {
        if (e != null) {
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int page, Object o) {
        if (o instanceof DistributionList) {
            DistributionList itemsList = (DistributionList) o;
            // 200 is the success path; any code other than 200 or 10004 gets the server's message
            // as a toast.
            if (itemsList.getCode() == 200) {
                if (page == 1) {
                    //第一页，调用适配器的setData()方法
                    getAdapter().clearData();
                    // Clearing first keeps a refresh from leaving rows of earlier pages behind.
                    getAdapter().setData(itemsList.getResult().getList());
                } else {
                    //后续页数，调用addData()方法
                    getAdapter().addData(itemsList.getResult().getList());
                }

                // Passes the current page and the total page count to the recycler view for its
                // load-more state; page 5 of totalPage 5 is the last one.
                contentLayout.getRecyclerView().setPage(page, itemsList.getResult().getPagination().getTotalPage());
            } else if (itemsList.getCode() == 10004) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", (dialog, index1) -> {
                    dialog.dismiss();
                    LoginActivity.launch(context);
                    finish();
                });
                QMUIDialog mDialog = builder.create(R.style.QMUI_Dialog);
                mDialog.setCanceledOnTouchOutside(false);
                // An outside touch cannot dismiss the dialog, but the back key can, which skips
                // the login redirect and leaves this screen open.
                mDialog.setCancelable(true);
                mDialog.show();
            } else {
                QMUtil.showMsg(context, itemsList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
