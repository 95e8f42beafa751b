/*
 * Lists enterprise records in pages of ten. A header button adds a record and a tap on a row edits
 * that record. initRequest replaces the shared query map and loads page 1. Load-more resends that
 * map with a new pageNum, and showData replaces the list on action 1 and appends to it on any
 * other action. A bus subscription made in initData reloads page 1 after each submit, update or
 * delete event, and onDestroy disposes of it.
 */
package com.lanvero.bfqsh.components.improve.user.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.user.adapter.EnterpriseAdapter;
import com.lanvero.bfqsh.components.improve.user.event.EnterpriseEvent;
import com.lanvero.bfqsh.components.improve.user.model.Enterprise;
import com.lanvero.bfqsh.components.improve.user.model.EnterpriseList;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class UserEnterpriseActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    EnterpriseAdapter adapter;
    /**
     * Each initRequest replaces this map. The paging listeners read the field each time, so they
     * always change and send the newest map.
     */
    private Map<String, String> map = new HashMap<>();
    private Disposable busDisposable;

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(UserEnterpriseActivity.class)
                .launch();
    }

    @OnClick({R.id.rl_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }


    int po = 0;

    /**
     * Builds a fresh map with pageSize 10 and pageNum 1 and requests action 1, which showData
     * treats as a full replace.
     */
    private void initRequest() {
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        getP().enterpriseList(1, map);
    }

    /**
     * Only shows the message. This screen starts no loading view or wait dialog that would need
     * clearing.
     */
    @Override
    public void showError(int action, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int action, Object result) {
        if (result instanceof EnterpriseList) {
            EnterpriseList data = (EnterpriseList) result;
            // On code 200 the rows are replaced or extended, and setPage receives the action as
            // the current page along with the server's total page count. For example, a load-more
            // for page 2 of 2 appends the rows and passes 2 and 2.
            if (data.getCode() == 200) {
                if (action == 1) {
                    adapter.setData(data.getResult().getList());
                } else {
                    adapter.addData(data.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(action, data.getResult().getPagination().getTotalPage());
            } else {
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("企业信息");
        initAdapter();
        initRequest();
        // The subscription is disposed in onDestroy. The checks inside skip events
        // that arrive after the activity is finishing.
        busDisposable = BusProvider.getBus().toFlowable(EnterpriseEvent.class).subscribe(new io.reactivex.functions.Consumer<EnterpriseEvent>() {
            @Override
            public void accept(EnterpriseEvent enterpriseEvent) throws Exception {
                // Both checks must pass before a reload is started from the bus thread of events.
                if (ObjectUtil.isEmpty(context)) {
                    return;
                }
                if (context.isFinishing()) {
                    return;
                }
                // SUBMIT_OK, UPDATE_OK and DELETE_OK each reload from page 1.
                if (enterpriseEvent.getTag() == EnterpriseEvent.SUBMIT_OK) {
                    initRequest();
                }
                if (enterpriseEvent.getTag() == EnterpriseEvent.UPDATE_OK) {
                    initRequest();
                }
                if (enterpriseEvent.getTag() == EnterpriseEvent.DELETE_OK) {
                    initRequest();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * The header holds the add button, which opens the edit screen in "ADD" mode with no record.
     * Refresh is turned off after the paging listener is set, so a pull gesture is not the way
     * this list reloads. The bus events handle that instead.
     */
    private void initAdapter() {
        View headView = LayoutInflater.from(context).inflate(R.layout.layout_enterprise_head, null, false);
        headView.findViewById(R.id.btn_enter).setOnClickListener(v -> {
            EdtEnterpriseActivity.launch(context, "ADD", null);
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        contentLayout.getRecyclerView().setLayoutManager(linearLayoutManager);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().enterpriseList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().enterpriseList(page, map);
            }
        });
        contentLayout.getRecyclerView().addHeaderView(headView);
        contentLayout.getRecyclerView().setRefreshEnabled(false);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().useDefLoadMoreView();
    }

    /**
     * Creates the adapter once. A row tap records its position in po and opens the edit screen in
     * "EDT" mode with that row's record.
     */
    public SimpleRecAdapter getAdapter() {
        if (null == this.adapter) {
            adapter = new EnterpriseAdapter(this.context);
            adapter.setRecItemClick(new RecyclerItemCallback<Enterprise, EnterpriseAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Enterprise model, int tag, EnterpriseAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    po = position;
                    EdtEnterpriseActivity.launch(context, "EDT", model);
                }
            });
        }
        return adapter;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Tells XActivity that this screen uses the event bus.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }
}
