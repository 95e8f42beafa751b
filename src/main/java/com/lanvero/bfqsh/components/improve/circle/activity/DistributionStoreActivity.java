/*
 * Lists goods distribution records for the store whose id arrives in the storeId extra. initData
 * fills one request map with page 1, a page size of 10, the store id and a circleId entry, then
 * calls distributionStore on the PImprove presenter. Refresh and load-more update pageNum in that
 * map and reuse the page number as the request index. showData replaces rows for page 1, appends
 * for later pages and passes paging data to the recycler view. A reply with code 10004 opens a
 * login dialog; other failure codes show the server message.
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
import com.lanvero.bfqsh.components.improve.circle.adapter.DistributionStoreAdapter;
import com.lanvero.bfqsh.components.improve.my.model.DistributionList;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.my.model.FinanceMsg;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.LoadMoreFooter1;

import java.util.HashMap;
import java.util.Map;

public class DistributionStoreActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Built on first use in getAdapter and reused for every page, so appends land in the list
     * already on screen.
     */
    DistributionStoreAdapter adapter = null;


    private FinanceMsg financeMsg;

    /**
     * Request map kept across calls; refresh and load-more overwrite only pageNum and leave the
     * other entries as initData set them.
     */
    private Map<String, String> map;

    /**
     * storeId travels as a string extra; a launch without it puts null into the request map.
     */
    public static void launch(Activity activity,String storeId) {
        Router.newIntent(activity)
                .to(DistributionStoreActivity.class)
                .putString("storeId",storeId)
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
        titleBar.setText("商品分销记录");

        String storeId=getIntent().getStringExtra("storeId");

        // Listeners and adapter are set up before the first distributionStore call.
        initAdapter();

        map=new HashMap<>();

        map.put("pageNum","1");
        map.put("pageSize","10");
        map.put("storeId",storeId);
        map.put("circleId","12");
        getP().distributionStore(1,map);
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
        // Refresh puts "1" back into pageNum and uses index 1 so showData clears the old rows
        // first.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");

                getP().distributionStore(1,map);
            }

            @Override
            public void onLoadMore(int page) {

                // The page from the view becomes both pageNum and the request index. Example: page
                // 2 sends pageNum "2", and the reply with index 2 is appended.
                map.put("pageNum",page+"");

                getP().distributionStore(page,map);

            }
        });
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
    }


    /**
     * Lazily creates the DistributionStoreAdapter once; later calls return the same instance.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DistributionStoreAdapter(context);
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
     * Any failed page request only shows the error message; a null error is ignored.
     */
    @Override
    public void showError(int index, NetError error) {
        if (error!=null) {
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);

        }
    }

    @Override
    public void showData(int index, Object obj) {

        // Only DistributionList replies are handled; other objects fall through unchanged.
        if (obj instanceof DistributionList) {
            DistributionList distributionList = (DistributionList) obj;
            if (distributionList.getCode() == 200) {
                // Index 1 means the first page, so existing rows are cleared before the new list
                // is set; any other index is a further page added at the end.
                if (index == 1) {
                    getAdapter().clearData();
                    getAdapter().setData(distributionList.getResult().getList());

                } else {
                    getAdapter().addData(distributionList.getResult().getList());
                }
                // Current page and total page count from the reply's pagination go to the recycler
                // view for its load-more paging.
                contentLayout.getRecyclerView().setPage(index, distributionList.getResult().getPagination().getTotalPage());
            } else if (distributionList.getCode() == 10004) {
                // Code 10004 builds a dialog whose single action opens LoginActivity and finishes
                // this activity.
                QMUIDialog.MessageDialogBuilder dialog = new QMUIDialog.MessageDialogBuilder(context);
                dialog.setTitle("登录失效");
                dialog.setMessage("请重新登录！");
                dialog.addAction("确定", (dialog1, index1) -> {
                    dialog1.dismiss();
                    LoginActivity.launch(context);
                    finish();
                });
                QMUIDialog diaog = dialog.create(R.style.QMUI_Dialog);
                // Outside taps cannot close it, but it stays cancelable with the back key, and
                // that path does not open the login screen.
                diaog.setCanceledOnTouchOutside(false);
                diaog.setCancelable(true);
                diaog.show();
            } else {
                QMUtil.showMsg(context,distributionList.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
