/*
 * Lists Prise items loaded through the PImprove presenter's priseList call. initData shows the
 * loading view and asks for page 1 with page size 1000 plus fixed smallFlag and circleId values;
 * refresh and load-more reuse that map with a new pageNum. showData replaces the list for action 1
 * and appends otherwise, and showError stops refreshing and shows a failure tip. Tapping an item
 * opens a detail screen chosen by the item's compose type.
 */
package com.lanvero.bfqsh.components.message.activity;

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
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.article.activity.ArticleDetailSqActivity;
import com.lanvero.bfqsh.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.lanvero.bfqsh.components.improve.explosives.activity.ExplosivesDetailActivity;
import com.lanvero.bfqsh.components.improve.model.Prise;
import com.lanvero.bfqsh.components.improve.model.PriseList;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.message.adapter.MsgPriseAdapter;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;

import java.util.HashMap;
import java.util.Map;

public class MsgPriseActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    MsgPriseAdapter adapter;


    EmptyLayout emptyView;
    StateView errorView;

    /**
     * Request parameters shared by the first load, refresh and load-more; each path sets pageNum
     * before calling the presenter.
     */
    private Map<String, String> map;


    public static void launch(Activity context) {
        Router.newIntent(context).to(MsgPriseActivity.class).launch();
    }


    @OnClick({R.id.rl_back})
    public void click(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("点赞");
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        map = new HashMap<>();
        // A page size of 1000 lets a single request return up to 1000 items. smallFlag and
        // circleId stay in the map, so every later page request sends them too.
        map.put("pageSize", "1000");
        map.put("pageNum", "1");
        map.put("smallFlag", "true");
        map.put("circleId", "200630pa6k");
        // Action 1 marks the first page, so showData replaces the list.
        getP().priseList(1, map);
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        // Refresh sends pageNum "1" with action 1. Load-more writes the page as text, so page 2
        // becomes "2", and uses 2 as the action so the rows are appended.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().priseList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().priseList(page, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();

        // Error and empty views are built only once and then attached to the content layout, which
        // switches between them and the list.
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
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
    }

    /**
     * Builds the adapter once and installs the item-click handler at that time, so a later
     * getAdapter call returns the same adapter with the handler intact.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MsgPriseAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Prise, MsgPriseAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Prise model, int tag, MsgPriseAdapter.ViewHolder holder) {
                    // Each branch below tests composeType on its own. Because the type holds one
                    // value, at most one detail screen opens, and types other than 1, 2 and 3 open
                    // nothing.
                    super.onItemClick(position, model, tag, holder);
                    //1动态：详情；2文章：详情；3战报：详情；
                    if (model.getComposeType() == 1) {//动态必传sourceFlag
                        Bundle bundle = new Bundle();
                        bundle.putString("trendsId", model.getComposeTrends().getId());
                        bundle.putInt("sourceFlag", model.getComposeTrends().getSourceFlag());
                        // isJoin is put only when sourceFlag is 1; otherwise the bundle has no
                        // isJoin key.
                        if (model.getComposeTrends().getSourceFlag() == 1) {
                            bundle.putBoolean("isJoin",true);
                        }
                        DynamicDetailSqActivity.launch(context, bundle);
                    }
                    if (model.getComposeType() == 2) {//部落 文章
                        Bundle bundle = new Bundle();
                        // Article items pass their id under "ID", unlike dynamic items, which use
                        // "trendsId".
                        bundle.putString("ID", model.getComposeArticle().getId());

                        bundle.putInt("sourceFlag", model.getComposeArticle().getSourceFlag());
                        if (model.getComposeArticle().getSourceFlag() == 1) {
                            bundle.putBoolean("isJoin",true);
                        }
                        ArticleDetailSqActivity.launch(context, bundle);
                    }
                    if (model.getComposeType() == 3) {//部落 战报
                        Bundle bundle = new Bundle();
                        // Report items send only the id, without sourceFlag or isJoin.
                        bundle.putString("ID", model.getComposeReport().getId());
                        ExplosivesDetailActivity.launch(context, bundle);
                    }
                }
            });
        }

        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int errorCode, NetError error) {
        if (contentLayout.getSwipeRefreshLayout().isRefreshing()) {
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
        if (error != null) {

            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int action, Object data) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (data instanceof PriseList) {
            PriseList priseList = (PriseList) data;
            if (action == 1) {
                getAdapter().setData(priseList.getResult().getList());
            } else {
                getAdapter().addData(priseList.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(action, priseList.getResult().getPagination().getTotalPage());
            if (adapter.getItemCount() <= 0) {
                contentLayout.showEmpty();
            }

        }

    }


}
