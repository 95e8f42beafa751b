/*
 * Shows the members on a circle's blacklist a page at a time and lets an admin take one off it.
 * List requests share a map of circleId, pageSize 20 and pageNum, and they use the page number as
 * the request type. The removal request uses type -2. Replies come back through showData and
 * showError, which close any loading dialog, fill or extend the list, update the paging and remove
 * the confirmed row, showing the empty view when no rows remain.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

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

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.adapter.CircleMemberAdapter;
import com.lanvero.bfqsh.components.improve.circle.model.CircleMembers;
import com.lanvero.bfqsh.components.improve.circle.model.CircleOpreation;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * The circle's blacklist (admin): the blacklisted members, paged; a row's operation mark takes the member off the
 * list after a confirmation.
 */
public class CircleBlackListActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    private String circleId;
    private boolean adminFlag;
    private CircleMemberAdapter adapter;
    /**
     * Shared by every list request; circleId and pageSize are put once, and only pageNum changes
     * between calls.
     */
    private final Map<String, String> map = new HashMap<>();
    /**
     * Holds only the latest prompted row; the next -2 reply removes the row at that index.
     */
    private int po;
    private QMUITipDialog tipDialog;

    public static void launch(Activity activity, String circleId, Boolean adminFlag) {
        Router.newIntent(activity).to(CircleBlackListActivity.class)
                .putString("circleId", circleId)
                .putSerializable("adminFlag", adminFlag)
                .launch();
    }

    @OnClick({R.id.rl_back})
    public void click(View view) {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("黑名单");
        circleId = getIntent().getStringExtra("circleId");
        Boolean admin = (Boolean) getIntent().getSerializableExtra("adminFlag");
        // Covers a missing extra: a launch with adminFlag null gives false.
        adminFlag = admin != null && admin;
        adapter = new CircleMemberAdapter(context);
        adapter.setOperation(adminFlag);
        adapter.setOnMemberOperationListener((member, position) -> {
            // Saved now because the removal reply arrives later and carries no position.
            po = position;
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("确定将" + member.getUser().getNickname() + "移出黑名单吗？")
                    .addAction("取消", (dialog, index) -> dialog.dismiss())
                    .addAction("确定", (dialog, index) -> {
                        dialog.dismiss();
                        // A fresh map keeps uniqueId and blackFlag out of the shared list map;
                        // blackFlag false takes the member off the blacklist.
                        Map<String, String> params = new HashMap<>();
                        params.put("circleId", circleId);
                        params.put("uniqueId", member.getUser().getUniqueId());
                        params.put("blackFlag", "false");
                        tipDialog = QMUtil.showLoading(context, "请稍后...");
                        // Type -2 marks this reply in showData and keeps it apart from the
                        // positive page types of the list requests.
                        getP().circleSetBlack(-2, params);
                    })
                    .create(R.style.QMUI_Dialog).show();
        });
        adapter.setOnFocusListener((user, position) -> {
        });
        adapter.setOnCancelFocusListener((user, position) -> {
        });
        XRecyclerView recyclerView = contentLayout.getRecyclerView();
        recyclerView.verticalLayoutManager(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshEnabled(true);
        recyclerView.noDivider();
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().circleBlackList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number doubles as the request type, so any page above 1 appends rows in
                // showData, while a refresh (type 1) replaces them.
                map.put("pageNum", page + "");
                getP().circleBlackList(page, map);
            }
        });
        EmptyLayout emptyView = new EmptyLayout(context);
        emptyView.setMsg("暂无数据");
        emptyView.setEemptyVisible(View.VISIBLE);
        contentLayout.emptyView(emptyView);
        map.put("circleId", circleId);
        map.put("pageSize", "20");
        map.put("pageNum", "1");
        // The first load uses type 1, like a refresh, so it replaces whatever the adapter holds.
        getP().circleBlackList(1, map);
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
    public void showError(int type, NetError error) {
        // Any failure, whether list or removal, closes the loading dialog and keeps the current
        // rows; a null error shows no message.
        if (tipDialog != null) tipDialog.dismiss();
        contentLayout.showContent();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {
        if (tipDialog != null) tipDialog.dismiss();
        contentLayout.showContent();
        if (data instanceof CircleMembers) {
            CircleMembers result = (CircleMembers) data;
            // A non-200 code stops here, so neither the rows nor the paging change.
            if (result.getCode() != 200) {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                return;
            }
            if (type == 1) {
                adapter.setData(result.getResult().getList());
            } else {
                adapter.addData(result.getResult().getList());
            }
            // Passes the request's page and the server's total page count to the recycler for its
            // load-more paging.
            contentLayout.getRecyclerView().setPage(type, result.getResult().getPagination().getTotalPage());
            if (adapter.getItemCount() <= 0) {
                contentLayout.showEmpty();
            }
        }
        // For type -2 the data is cast to CircleOpreation, so the presenter must deliver that type
        // for this request. Example: with 3 rows and row 1 confirmed, code 200 removes index 1 and
        // leaves 2 rows; removing the last row shows the empty view.
        if (type == -2) {
            CircleOpreation result = (CircleOpreation) data;
            if (result.getCode() == 200) {
                QMUtil.showMsg(context, "操作成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                adapter.removeElement(po);
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
