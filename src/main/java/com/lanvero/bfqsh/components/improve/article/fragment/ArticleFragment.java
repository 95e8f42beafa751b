/*
 * Shows a paged list of articles from one of three presenter requests, chosen from the fragment
 * arguments: by block id when isCircleRequest and isBlock are true, by circle id when only
 * isCircleRequest is true, and the outside list otherwise. One shared parameter map carries
 * pageSize, pageNum and the chosen id through the first load, pull-to-refresh, load-more and
 * bus-driven reloads. The presenter answers through showData or showError with the same action
 * number. There, 1 replaces the list, larger page numbers append, and -100 marks a circle lookup
 * that opens a circle screen. Bus subscriptions are held in a CompositeDisposable that is cleared
 * in onDestroyView.
 */
package com.lanvero.bfqsh.components.improve.article.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.article.activity.ArticleDetailSqActivity;
import com.lanvero.bfqsh.components.improve.article.adapter.ArticleAdapter;
import com.lanvero.bfqsh.components.improve.article.event.ArticleEvent;
import com.lanvero.bfqsh.components.improve.article.model.ArticleItem;
import com.lanvero.bfqsh.components.improve.article.model.ArticleList;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleContentActivity2;
import com.lanvero.bfqsh.components.improve.circle.activity.CirclePreviewActivity;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.login.event.LoginEvent;
import com.lanvero.bfqsh.components.my.event.ExitEvent;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * 探索-社群-文章列表
 */

public class ArticleFragment extends XFragment<PImprove> implements IntfImproveV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    ArticleAdapter adapter;
    /**
     * True when the arguments request circle-scoped articles; it also switches the adapter into
     * circle mode.
     */
    private boolean isCircleRequest;
    /**
     * Only assigned on the circle path, then cached for refresh and load-more, which do not
     * re-read the arguments.
     */
    private boolean isBlock;
    private Bundle bundle;
    private String blockId;
    private String circleId;
    /**
     * Request parameters shared by every list call; pageNum is overwritten before each request,
     * while a blockId or circleId stays once put.
     */
    private Map<String, String> map;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private int po;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Arguments are read without a null check, so the fragment must be created with a Bundle.
        bundle = getArguments();
        isCircleRequest = bundle.getBoolean("isCircleRequest", false);
        // isCircleRequest must already be set here, since getAdapter reads it once when it builds
        // the adapter.
        initAdapter();
        map = new HashMap<>();
        initRequest();
        receiveBus();
    }

    private void initRequest(){
        // Always restarts at page 1 with 10 items per page; action 1 tells showData to replace the
        // list rather than append.
        map.put("pageSize", "10");
        map.put("pageNum", "1");

        // Example: isCircleRequest true and isBlock false puts circleId into the map and calls
        // articleInList(1, map).
        if (isCircleRequest) {
            isBlock = bundle.getBoolean("isBlock", false);
            if (isBlock) {
                blockId = bundle.getString("blockId");
                map.put("blockId", blockId);
                getP().articleCircleBlock(1, map);
            } else {
                circleId = bundle.getString("circleId");
                map.put("circleId", circleId);
                getP().articleInList(1, map);
            }
        } else {
            getP().articleOutList(1, map);
        }
    }

    //接收事件
    private void receiveBus() {
        // LOGIN_OK on a login event reloads page 1. Exit events reload whatever the tag is.
        disposables.add(BusProvider.getBus().toFlowable(LoginEvent.class)
                .subscribe(loginEvent -> {
                    // The subscriptions are disposed with the view, so each call to initData
                    // replaces them.
                    if (loginEvent.getTag() == LoginEvent.LOGIN_OK) {
                        initRequest();
                    }
                }));
        disposables.add(BusProvider.getBus().toFlowable(ExitEvent.class)
                .subscribe(exitEvent -> {

                    initRequest();
                }));
        disposables.add(BusProvider.getBus().toFlowable(ArticleEvent.class)
                .subscribe(articleEvent -> {
                    // Other ArticleEvent tags are ignored here; a publish repeats the initRequest
                    // branching but leaves pageSize as already set.
                    if (articleEvent.getTag() == ArticleEvent.PUBLISH) {
                        map.put("pageNum", "1");
                        if (isCircleRequest) {
                            isBlock = bundle.getBoolean("isBlock", false);
                            if (isBlock) {
                                blockId = bundle.getString("blockId");
                                map.put("blockId", blockId);
                                getP().articleCircleBlock(1, map);
                            } else {
                                circleId = bundle.getString("circleId");
                                map.put("circleId", circleId);
                                getP().articleInList(1, map);
                            }
                        } else {
                            getP().articleOutList(1, map);
                        }
                    }
                }));
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh reuses the cached isBlock flag and the id already in the map instead of
                // re-reading the arguments.
                map.put("pageNum", "1");
                if (isCircleRequest) {
                    if (isBlock)
                        getP().articleCircleBlock(1, map);
                    else
                        getP().articleInList(1, map);
                } else {
                    getP().articleOutList(1, map);
                }
            }

            @Override
            public void onLoadMore(int page) {
                // The page number doubles as the action, so for page 2 pageNum becomes "2",
                // showData receives action 2 and appends via addData.
                map.put("pageNum", page + "");
                if (isCircleRequest) {
                    if (isBlock)
                        getP().articleCircleBlock(page, map);
                    else
                        getP().articleInList(page, map);
                } else {
                    getP().articleOutList(page, map);
                }
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().noDivider();
    }

    public ArticleAdapter getAdapter() {
        // Built lazily once; later calls return the same instance, so the circle flag and click
        // listeners are fixed at first use.
        if (adapter == null) {
            adapter = new ArticleAdapter(context);
            if (isCircleRequest) {
                adapter.setCircleRequest(true);
            }
            adapter.setRecItemClick(new RecyclerItemCallback<ArticleItem, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, ArticleItem model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    Bundle extras = new Bundle();
                    extras.putString("ID", model.getId());
                    extras.putInt("sourceFlag", model.getSourceFlag());
                    // Only items with sourceFlag 1 pass a join flag, taken from their business
                    // circle, into the detail screen extras.
                    if (model.getSourceFlag() == 1) {
                        extras.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());
                    }
                    ArticleDetailSqActivity.launch(context, extras);
                }
            });
            adapter.setOnCircleClickListener((position, model) -> {
                // A local map that shadows the field, so the circle lookup does not disturb the
                // list's paging parameters.
                Map<String, String> map = new HashMap<>();
                map.put("circleId", model.getBusinessCircle().getCircleId());
                // Action -100 is the marker showData checks to route the CircleDetail response to
                // circle navigation.
                getP().circleDetail(-100, map);
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_explore_circle;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int action, NetError error) {
        // Stops the pull-to-refresh spinner on any failure; content and the message are shown only
        // when an error object is given.
        if (contentLayout.getSwipeRefreshLayout().isRefreshing())
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int action, Object object) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (object instanceof ArticleList) {
            ArticleList circleList = (ArticleList) object;
            // Action 1 means the first page and replaces the items; any other page number appends
            // them.
            if (action == 1)
                getAdapter().setData(((ArticleList) object).getResult().getList());
            else
                getAdapter().addData(((ArticleList) object).getResult().getList());
            // Records the current page against the total page count from the response's
            // pagination.
            contentLayout.getRecyclerView().setPage(action, circleList.getResult().getPagination().getTotalPage());
        }
        // Checked separately from the ArticleList branch; here the object is cast to a
        // CircleDetail from the circleDetail request.
        if (action == -100) {
            CircleDetail circleDetail = (CircleDetail) object;
            // Code 200 opens the circle: its content screen when the user has joined, otherwise a
            // preview; any other code shows the response message.
            if (circleDetail.getCode() == 200) {
                CircleItem circleItem = circleDetail.getResult();
                if (circleItem.isJoinFlag()){
                    CircleContentActivity2.launch(context, circleItem.getCircleId());
                }else {
                    CirclePreviewActivity.launch(context, circleItem.getCircleId());
                }
            } else {
                QMUtil.showMsg(context, circleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        // Clearing disposes the bus subscriptions but keeps the composite usable, so a later
        // initData can add new ones.
        disposables.clear();
        super.onDestroyView();
    }
}
