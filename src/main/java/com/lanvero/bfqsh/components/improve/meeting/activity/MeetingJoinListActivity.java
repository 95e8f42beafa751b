/*
 * Shows the paged list of people signed up for one activity, whose id arrives as the "activityId"
 * extra. initData sets up the recycler with its loading, empty and error views, then asks the
 * presenter for page 1. Pull-to-refresh and load-more reuse the same parameter map and only
 * rewrite pageNum. The presenter answers through showData or showError and echoes a msgCode that
 * is the page number: 1 replaces the adapter's list, and any other value appends to it.
 */
package com.lanvero.bfqsh.components.improve.meeting.activity;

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
import com.lanvero.bfqsh.components.improve.meeting.adapter.MeetingJoinListAdapter;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingRecordsList;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;

import java.util.HashMap;
import java.util.Map;

public class MeetingJoinListActivity extends XActivity<PImprove> implements IntfImproveV {
    public static final String TAG_SOURCE = "MyExplosiveActivity";

    MeetingJoinListAdapter adapter;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    StateView errorView;
    EmptyLayout emptyView;

    /**
     * Request parameters shared by the first load, refresh and load-more; after initData fills it,
     * only pageNum changes.
     */
    private Map<String, String> map;

    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    private String activityId;

    private int po;

    /**
     * Stores the id under "activityId", the key initData reads back.
     */
    public static void launch(Activity from, String id) {
        Router.newIntent(from).to(MeetingJoinListActivity.class).putString("activityId", id).launch();
    }

    @OnClick({R.id.rl_back})
    public void click(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        tvTitle.setText("报名信息");
        // getStringExtra gives null when the extra is missing, and that null is then put into the
        // map as it is.
        activityId = getIntent().getStringExtra("activityId");

        // Must run before the request, because showData uses the adapter field directly and
        // getAdapter creates it here.
        initAdapter();

        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("activityId", activityId);
        // msgCode 1 marks a first page, so showData replaces the list rather than appending to it.
        getP().meetingMembers(1, map);
    }

    private void initAdapter() {
        View loadingView = View.inflate(this, R.layout.view_loading, null);
        contentLayout.loadingView(loadingView);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView()
                .setAdapter(getAdapter());
        contentLayout.getRecyclerView()
                .setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                // Refresh goes back to page 1 and uses msgCode 1, so the list is replaced, not
                // extended.
                getP().meetingMembers(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number is both the request's pageNum and the msgCode; page 3, for
                // example, sends pageNum "3" and showData appends the result.
                map.put("pageNum", "" + page);
                getP().meetingMembers(page,map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        // The state views are built only once; the null checks keep a second call from replacing
        // them.
        if (errorView == null) {
            errorView = new StateView(context);
        }

        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    /**
     * Lazily creates the single adapter that showData also uses.
     */
    public MeetingJoinListAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MeetingJoinListAdapter(context);
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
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

    private QMUITipDialog tipDialog;

    @Override
    public void showError(int msgCode, NetError e) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // With no error object, only the dialog is dismissed and the loading view stays.
        if (e != null) {
            if (contentLayout != null) {
                // Swaps the loading view for the content so the list is visible under the failure
                // message.
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int msgCode, Object data) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Results of any other type are ignored once the loading state has been cleared.
        if (data instanceof MeetingRecordsList) {
            MeetingRecordsList records = (MeetingRecordsList) data;
            if (records.getCode() == 200) {
                if (msgCode == 1) {
                    adapter.setData(records.getResult().getList());
                } else {
                    adapter.addData(records.getResult().getList());
                }
                // Gives the recycler the page just loaded and the server's total page count, such
                // as page 2 of 5, so it can tell whether more pages remain.
                contentLayout.getRecyclerView().setPage(msgCode, records.getResult().getPagination().getTotalPage());
                // Checked after the merge, so an empty page 1 shows the empty view, while an empty
                // later page leaves the earlier rows in place.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else {
                // A non-200 code leaves the current rows untouched and shows the server's message.
                QMUtil.showMsg(context, records.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

}
