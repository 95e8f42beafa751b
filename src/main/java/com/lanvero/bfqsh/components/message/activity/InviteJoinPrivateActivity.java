/*
 * Shows a paged, pull-to-refresh list of apply messages filtered by the "type" passed at launch,
 * loaded through PMessage.getApplyMsgList, which answers through showData or showError. One map
 * holds the query (pageNum, pageSize, type) and is changed in place before every request, so its
 * pageNum must match the page argument sent with it. Tapping a row opens JoinPrivateActivity for
 * that row. The error and empty panels both reload page 1 when tapped, showing a loading dialog
 * that the next result closes.
 */
package com.lanvero.bfqsh.components.message.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.JoinPrivateActivity;
import com.lanvero.bfqsh.components.message.adapter.InviteJoinPrivateAdapter;
import com.lanvero.bfqsh.components.message.model.ApplyMsg;
import com.lanvero.bfqsh.components.message.present.IntfMsgV;
import com.lanvero.bfqsh.components.message.present.PMessage;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;

import java.util.HashMap;
import java.util.Map;

public class InviteJoinPrivateActivity extends XActivity<PMessage> implements IntfMsgV {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    InviteJoinPrivateAdapter adapter = null;
    /**
     * Shared request parameters; refresh, load-more and retry all overwrite pageNum here and
     * resend the same map.
     */
    Map<String, String> map = new HashMap<>();
    StateView errorView;
    /**
     * Created only by a retry tap on the error or empty panel, and closed by whichever result
     * arrives next.
     */
    private QMUITipDialog tipDialog;
    EmptyLayout emptyView;
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_friend_apply;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Matches the toolbar's up arrow, which initData turns on.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The type goes into the "type" extra, and initData copies it unchanged into the query map.
     */
    public static void launch(Activity from, String type) {
        Router.newIntent(from)
                .to(InviteJoinPrivateActivity.class).putString("type", type)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        // The adapter and the empty and error views must exist before the first request, because
        // showData and showError use them.
        initAdapter();
        type = getIntent().getStringExtra("type");
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        map.put("type", type);
        // Page 1 makes showData replace the list instead of appending to it.
        getP().getApplyMsgList(map, 1);

    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getApplyMsgList(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                // The page comes from the recycler view, e.g. the third load-more gives page 3,
                // pageNum "3", and showData appends those rows.
                map.put("pageNum", "" + page);
                getP().getApplyMsgList(map, page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        // Created only once, so later calls to initAdapter reuse the same error and empty views.
        if (errorView == null)
            errorView = new StateView(context);
        if (emptyView == null)
            emptyView = new EmptyLayout(context);
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);

    }

    /**
     * Creates the adapter lazily and returns the same instance every time, so setData and addData
     * always act on the list being shown.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new InviteJoinPrivateAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ApplyMsg.ResultBean.ListBean, InviteJoinPrivateAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ApplyMsg.ResultBean.ListBean model, int tag, InviteJoinPrivateAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    JoinPrivateActivity.launch(context, model);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }


    @Override
    public PMessage newP() {
        return new PMessage(context);
    }

    @Override
    public void showError(int errorCode, NetError error) {

        // A null error is ignored and leaves the list and any open dialog as they are.
        if (error == null) return;
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Only types 0 to 5 change the text; any other type keeps the message shown last time.
        switch (error.getType()) {
            case 0:
                errorView.setMsg("数据解析异常");
                break;
            case 1:
                errorView.setMsg("网络无连接");
                break;
            case 2:
                errorView.setMsg("身份验证异常");
                break;
            case 3:
                errorView.setMsg("数据为空");
                break;
            case 4:
                errorView.setMsg("业务异常");
                break;

            case 5:
                errorView.setMsg("其他异常");
                break;
        }
        contentLayout.showError();
        // The listener is set again on every error, and the newest one replaces the old.
        contentLayout.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipDialog = QMUtil.showLoading(context, "请稍后");
                map.put("pageNum", "1");
                getP().getApplyMsgList(map, 1);
            }
        });

    }

    @Override
    public void showData(int page, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        if (data instanceof ApplyMsg) {
            ApplyMsg msg = (ApplyMsg) data;
            // Page 1 (first load, refresh or retry) replaces the rows; any other page appends
            // them.
            if (page == 1) {
                getAdapter().setData(msg.getResult().getList());
            } else {
                getAdapter().addData(msg.getResult().getList());
            }
            // Gives the recycler view the current and total page counts, so load-more stops at the
            // last page, e.g. page 2 of totalPage 2.
            contentLayout.getRecyclerView().setPage(page, msg.getResult().getPagination().getTotalPage());
            int itemCount = getAdapter().getItemCount();
            // Counts rows after the merge, so the empty panel appears only when no rows are loaded
            // at all.
            if (itemCount <= 0) {
                contentLayout.showEmpty();
                emptyView.setMsg("没有更多数据！");

            } else {
                contentLayout.showContent();
            }

        }
        // negative codes ask for a reload from the first page
        if (-1 == page) {
            map.put("pageNum", "1");
            getP().getApplyMsgList(map, 1);
        }
        if (-2 == page) {
            map.put("pageNum", "1");
            getP().getApplyMsgList(map, 1);
        }
        // Set after every result; unlike the other reloads, it also resets pageSize to "10".
        contentLayout.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipDialog = QMUtil.showLoading(context, "请稍后");
                map.put("pageNum", "1");
                map.put("pageSize", "10");
                getP().getApplyMsgList(map, 1);
            }
        });


    }


}
