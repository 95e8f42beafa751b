/*
 * Shows the user's meeting registrations as a paged list that can be refreshed. initData sets up
 * the recycler, shows the loading view and requests page 1 using a shared parameter map with a
 * page size of 10 and a fixed circleId. Pull-to-refresh and load-more change only pageNum in that
 * map and pass the page number as the request type. showData uses that type to decide whether to
 * replace or append rows and to tell the recycler the current page. A response of type -100
 * carrying circle details instead opens the circle's content or preview screen.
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
import com.lanvero.bfqsh.components.improve.circle.activity.CircleContentActivity2;
import com.lanvero.bfqsh.components.improve.circle.activity.CirclePreviewActivity;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.meeting.adapter.MeetingMyAdapter;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingRecordsList;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;

import java.util.HashMap;
import java.util.Map;

public class MyMeetingActivity extends XActivity<PImprove> implements IntfImproveV {
    public static final String TAG_SOURCE = "MyExplosiveActivity";

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    MeetingMyAdapter adapter;
    /**
     * Created in initData and reused by every request, so pageSize and circleId persist while
     * pageNum changes.
     */
    private Map<String, String> map;
    private int po;
    private QMUITipDialog tipDialog;
    EmptyLayout emptyView;
    StateView errorView;

    @OnClick({R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MyMeetingActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("我的报名");
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        // The refresh listener registered in initAdapter reads this map only when it fires, which
        // is after this assignment.
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // Fixed circle id sent with every page request.
        map.put("circleId", "200630pa6k");
        // Type 1 marks a first page, so showData replaces the adapter's contents.
        getP().myMeetingRecords(1, map);

    }

    private void initAdapter() {
        // Loading, empty and error views are installed on the content layout, which switches
        // between them and the list.
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().myMeetingRecords(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", "" + page);
                getP().myMeetingRecords(page, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        // Empty and error views are created once and reused if initAdapter runs again.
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

    public MeetingMyAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MeetingMyAdapter(context);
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

    @Override
    public void showError(int type, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Without an error object, the loading view is left as it is and no message shows.
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Within a successful list response, rows are replaced only for type 1 and appended for
        // any other page number.
        if (data instanceof MeetingRecordsList) {
            MeetingRecordsList model = (MeetingRecordsList) data;
            if (model.getCode() == 200) {
                if (type == 1) {
                    adapter.setData(model.getResult().getList());
                } else {
                    adapter.addData(model.getResult().getList());
                }
                // The recycler gets the current page and the total page count, for example
                // setPage(2, 5) after page 2 of 5, so it can tell whether more pages remain.
                contentLayout.getRecyclerView().setPage(type, model.getResult().getPagination().getTotalPage());
                // Shows the empty view only when the list holds no rows after this response, for
                // instance after a first page with an empty list.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (type == -100) {
            CircleDetail model = (CircleDetail) data;
            if (model.getCode() == 200) {
                CircleItem info = model.getResult();
                // A joined circle opens its content screen; otherwise the preview screen opens.
                if (info.isJoinFlag()) {
                    CircleContentActivity2.launch(context, info.getCircleId());
                } else {
                    CirclePreviewActivity.launch(context,info.getCircleId());
                }
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
