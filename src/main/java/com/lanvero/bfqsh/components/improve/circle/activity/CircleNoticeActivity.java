/*
 * Shows a paged list of notices for one circle, reading circleId and adminFlag from the launch
 * intent. Admins get an edit icon, and the menu click opens the publish screen. onResume loads
 * page 1, and refresh and load-more reuse one shared request map, changing only pageNum. The page
 * number doubles as the presenter's load type, so showData replaces the list for page 1 and
 * appends for any other page. Tapping a notice opens its detail with the notice id and the same
 * admin flag.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.adapter.CircleNoticeAdapter;
import com.lanvero.bfqsh.components.improve.circle.model.CircleNotice;
import com.lanvero.bfqsh.components.improve.circle.model.CircleNoticeList;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class CircleNoticeActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.iv_icon)
    ImageView ivMenu;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Boxed and read from a serializable extra, then unboxed in initData. Callers must pass a
     * non-null value, or the check there throws NullPointerException.
     */
    private Boolean adminFlag;
    private String circleId;
    CircleNoticeAdapter adapter;

    /**
     * Shared by onResume, refresh and load-more. circleId and pageSize are set in onResume and
     * then stay, and later calls only overwrite pageNum.
     */
    Map<String, String> map = new HashMap<>();

    /**
     * adminFlag travels as a Serializable extra because it is a boxed Boolean.
     */
    public static void launch(Activity activity, String circleId, Boolean adminFlag) {
        Router.newIntent(activity)
                .to(CircleNoticeActivity.class)
                .putString("circleId", circleId)
                .putSerializable("adminFlag", adminFlag)
                .launch();
    }

    @OnClick({R.id.rl_back, R.id.rl_menu})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                CircleNoticePublishActivity.launch(context, circleId);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adminFlag = (Boolean) getIntent().getSerializableExtra("adminFlag");
        circleId = getIntent().getStringExtra("circleId");
        tvTitle.setText("通告");
        // Only admins get the edit icon shown and set.
        if (adminFlag) {
            ivMenu.setVisibility(View.VISIBLE);
            ivMenu.setImageResource(R.mipmap.icon_circle_edt);
        }
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every resume resets to page 1 with a page size of 10, so returning from publish or
        // detail reloads the list from the start.
        map.put("pageNum", "1");
        map.put("pageSize", "10");

        map.put("circleId", circleId);

        // Load type 1 tells showData to replace the adapter data instead of appending.
        getP().circleNotice(1, map);
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_10);

        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().circleNotice(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page from the recycler view is used both as pageNum and as the load type.
                // For example, page 3 sends pageNum "3", and showData appends that reply.
                map.put("pageNum", page + "");
                getP().circleNotice(page, map);
            }
        });
    }

    public SimpleRecAdapter getAdapter() {
        // Created once and reused, so initAdapter and showData work on the same adapter instance.
        if (adapter == null) {
            adapter = new CircleNoticeAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<CircleNotice, CircleNoticeAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CircleNotice model, int tag, CircleNoticeAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The detail screen gets this list's admin flag along with the notice id.
                    CircleNoticeDetailActivity.launch(context, model.getNotifyId(), adminFlag);
                }
            });
        }

        return adapter;
    }

    /**
     * 默认为线性布局，可以覆写此方法改变布局
     */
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
    public void showError(int loadType, NetError error) {
        // A failure only shows the message. The list and its paging stay as they were.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int loadType, Object data) {
        // Replies of any other type are ignored.
        if (data instanceof CircleNoticeList) {
            CircleNoticeList circleNoticeList = (CircleNoticeList) data;
            if (loadType == 1) {
                getAdapter().setData(circleNoticeList.getResult().getList());
            } else {
                getAdapter().addData(circleNoticeList.getResult().getList());
            }
            // Passes the loaded page and the server's total page count to the recycler view, which
            // uses them for its load-more state.
            contentLayout.getRecyclerView().setPage(loadType, circleNoticeList.getResult().getPagination().getTotalPage());
        }
    }
}
