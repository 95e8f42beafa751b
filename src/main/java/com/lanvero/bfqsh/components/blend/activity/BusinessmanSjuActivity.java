/*
 * Shows one user's events as a pull-to-refresh, load-more list backed by the PBlend presenter. The
 * name and user id arrive as intent extras from launch. The id goes into the shared request map as
 * toUserId, next to pageNum and pageSize. The page number is passed as the request type and comes
 * back in showData, where page 1 replaces the rows and any later page appends them.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.adapter.ActiveAdapter;
import com.lanvero.bfqsh.components.blend.model.Active;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * One user's events (商聚), from CommonPageActivity rl_sju: the events that user posted, ten a
 * page; a row opens ActiveDetailActivity.
 */
public class BusinessmanSjuActivity extends XActivity<PBlend> implements IntfBlendV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    ActiveAdapter adapter = null;
    /**
     * Reused for every request; after initData only pageNum changes, so toUserId and pageSize stay
     * in place for refreshes and later pages.
     */
    Map<String, String> map = new HashMap<>();

    @OnClick(R.id.rl_back)
    public void click(View view) {
        finish();
    }

    /**
     * iD is stored under the key "ID", which initData reads back as toUserId; name only feeds the
     * title.
     */
    public static void launch(Activity activity, String name, String iD) {
        Router.newIntent(activity)
                .to(BusinessmanSjuActivity.class)
                .putString("name", name)
                .putString("ID", iD)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText(getIntent().getStringExtra("name") + "的商聚");
        initAdapter();
        // Loading is shown before the first request, and showContent in showData or showError
        // takes it down again.
        contentLayout.showLoading();
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        map.put("toUserId", getIntent().getStringExtra("ID"));
        getP().getActiveList(map, 1);
    }

    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        contentLayout.getRecyclerView().verticalLayoutManager(context);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getActiveList(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                // For example, onLoadMore(2) sends pageNum "2" and tags the reply as type 2, so
                // showData appends it.
                map.put("pageNum", "" + page);
                getP().getActiveList(map, page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
    }

    public SimpleRecAdapter getAdapter() {
        // Built once; later calls return the same adapter with its row callback already set.
        if (adapter == null) {
            adapter = new ActiveAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Active.ResultBean.ListBean, ActiveAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Active.ResultBean.ListBean model, int tag, ActiveAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    ActiveDetailActivity.launch(context, model.getId() + "");
                }
            });
        }
        return adapter;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blend_list;
    }

    @Override
    public void showError(int type, NetError error) {
        // Hides the loading view even on failure; a null error shows nothing.
        contentLayout.showContent();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {
        contentLayout.showContent();
        if (data instanceof Active) {
            Active bean = (Active) data;
            // A non-200 code or a missing result shows the server message and returns before the
            // list or page state changes.
            if (bean.getCode() != 200 || bean.getResult() == null) {
                QMUtil.showMsg(context, bean.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                return;
            }
            if (type == 1) {
                getAdapter().setData(bean.getResult().getList());
            } else {
                getAdapter().addData(bean.getResult().getList());
            }
            // Passes the current page and the server's total page count to the recycler view for
            // its load-more state.
            contentLayout.getRecyclerView().setPage(type, bean.getResult().getPagination().getTotalPage());
            // Checked only after the new rows are in place, so an empty result switches the layout
            // to the empty view.
            if (getAdapter().getItemCount() == 0) {
                contentLayout.showEmpty();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK under request code 1004 reloads from page 1, replacing any appended pages.
        if (requestCode == 1004 && resultCode == Activity.RESULT_OK) {
            map.put("pageNum", "1");
            getP().getActiveList(map, 1);
        }
    }
}
