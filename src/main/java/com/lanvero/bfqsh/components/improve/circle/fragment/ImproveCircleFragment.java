/*
 * Shows the circle section: a header with a horizontal strip of recommended circles and links to
 * all recommendations and to search, above a paged vertical list of circles. Both lists load
 * through the PImprove presenter. Replies reach showData with the request id given: -1 for
 * recommendations, the page number for the main list, and -2 for a tapped circle's details, which
 * open either its content screen or its preview. Bus subscriptions reload both lists after login
 * or exit and patch a tapped circle once it is joined. position and isRecommendBack record which
 * item in which list was tapped, so that the patch lands on the right item.
 */
package com.lanvero.bfqsh.components.improve.circle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleContentActivity2;
import com.lanvero.bfqsh.components.improve.circle.activity.CirclePreviewActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleRecommendActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleSearchActivity;
import com.lanvero.bfqsh.components.improve.circle.adapter.CircleItemAdapter;
import com.lanvero.bfqsh.components.improve.circle.adapter.CircleRecommendAdapter;
import com.lanvero.bfqsh.components.improve.circle.adapter.SpaceItemDecoration;
import com.lanvero.bfqsh.components.improve.circle.event.CircleEvent;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.circle.model.CircleList;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.login.event.LoginEvent;
import com.lanvero.bfqsh.components.my.event.ExitEvent;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * 商圈
 */
public class ImproveCircleFragment extends XFragment<PImprove> implements IntfImproveV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    CircleItemAdapter adapter;
    CircleRecommendAdapter recommendAdapter;
    private Map<String, String> map;
    /**
     * Holds the bus subscriptions made in receiveBus; they are cleared in onDestroyView so events
     * stop reaching the fragment once its view is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * True when the last tapped circle came from the recommendation strip, false when it came from
     * the main list; it picks the adapter that the update event patches.
     */
    private boolean isRecommendBack;
    /**
     * Adapter index of the last tapped circle, shared by both lists and read when a
     * CIRCLE_UPTATE_ITEM event arrives.
     */
    private int position;
    private RecyclerView recyclerRecommend;

    @Override
    public void initData(Bundle savedInstanceState) {
        // map is created after this but before initRequest writes into it; the refresh listener
        // set here reads map only later.
        initAdapter();
        map = new HashMap<>();
        initRequest();
        receiveBus();
    }

    /**
     * 接口请求
     */
    public void initRequest() {
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // Both requests share the same map, so the recommendation call also sends pageNum 1 and
        // pageSize 10.
        getP().circleList(1, map);
        // Id -1 tells showData that the reply belongs to the recommendation strip.
        getP().circleRecommend(-1, map);
    }


    /**
     * 订阅eventbus
     */
    private void receiveBus() {
        // Reloads both lists after a login event tagged LOGIN_OK and after any exit event, so
        // membership state matches the current user.
        disposables.add(BusProvider.getBus().toFlowable(LoginEvent.class)
                .subscribe(loginEvent -> {
                    if (loginEvent.getTag() == LoginEvent.LOGIN_OK) {
                        initRequest();
                    }

                }));
        disposables.add(BusProvider.getBus().toFlowable(ExitEvent.class)
                .subscribe(exitEvent -> {
                    initRequest();
                }));
        disposables.add(BusProvider.getBus().toFlowable(CircleEvent.class)
                .subscribe(event -> {
                    // Ignores the event once the host activity is gone or finishing.
                    if (ObjectUtil.isEmpty(context)) return;
                    if (context.isFinishing()) return;
                    // CIRCLE_UPTATE_ITEM marks the circle at the stored position as joined, and copies the
                    // user count from the event into it.
                    if (event.getTag() == CircleEvent.CIRCLE_UPTATE_ITEM) {
                        CircleItem circleItem = event.getResultData();
                        // Example: tapping the third recommended circle stores position 2 and
                        // isRecommendBack true, so this branch updates item 2 of recommendAdapter.
                        if (isRecommendBack) {
                            CircleItem circleItem1 = recommendAdapter.getDataSource().get(position);
                            circleItem1.setJoinFlag(true);
                            circleItem1.setUserCount(circleItem.getUserCount());
                            recommendAdapter.updateElement(circleItem1,position);
                        }else {
                            CircleItem circleItem1 = adapter.getDataSource().get(position);
                            circleItem1.setJoinFlag(true);
                            circleItem1.setUserCount(circleItem.getUserCount());
                            adapter.updateElement(circleItem1,position);
                        }
                    }

                }));
    }

    /**
     * 初始化Adapter  初始化适配器、adpter设置点击事件
     */
    private void initAdapter() {
        // The header built here is added to the main list at the end of initAdapter, so it scrolls
        // together with the list.
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_explore_cirlce_head, null, false);
        recyclerRecommend = headerView.findViewById(R.id.recycler_recommend);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerRecommend.setLayoutManager(linearLayoutManager);
        recyclerRecommend.setAdapter(getRecommendAdapter());
        // SpaceItemDecoration is given 15 as the spacing between recommended items.
        recyclerRecommend.addItemDecoration(new SpaceItemDecoration(context,15));
        //查看全部推荐商圈
        headerView.findViewById(R.id.ll_all_recommend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleRecommendActivity.launch(context);
            }
        });
        //商圈搜索
        headerView.findViewById(R.id.ll_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleSearchActivity.launch(context);
            }
        });
        //recyclerView初始化与配置
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().circleList(1, map);
                getP().circleRecommend(-1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // page comes from XRecyclerView and is also used as the request id, so showData
                // knows whether to replace or append.
                map.put("pageNum", page + "");
                getP().circleList(page, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().noDivider();
        // Added last, after the list's adapter and listeners are set.
        contentLayout.getRecyclerView().addHeaderView(headerView);
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CircleItemAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<CircleItem, CircleItemAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CircleItem model, int tag, CircleItemAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Records the index and the list before the detail request, so a later update
                    // event can find this item.
                    ImproveCircleFragment.this.position = position;
                    isRecommendBack = false;
                    Map<String, String> map = new HashMap<>();
                    map.put("circleId", model.getCircleId());
                    // -2 marks the reply as circle details rather than a list page.
                    getP().circleDetail(-2, map);
                }
            });
        }
        return adapter;
    }

    public SimpleRecAdapter getRecommendAdapter() {
        if (recommendAdapter == null) {
            recommendAdapter = new CircleRecommendAdapter(context);
            recommendAdapter.setRecItemClick(new RecyclerItemCallback<CircleItem, CircleRecommendAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CircleItem model, int tag, CircleRecommendAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    ImproveCircleFragment.this.position = position;
                    isRecommendBack = true;
                    Map<String, String> map = new HashMap<>();
                    map.put("circleId", model.getCircleId());
                    getP().circleDetail(-2, map);
                }
            });
        }
        return recommendAdapter;
    }


    /**
     * 每个rv可配置不同的layoutmanager
     */
    public void setLayoutManager(XRecyclerView recyclerView) {
        // Overridable hook; here it always sets a vertical layout.
        recyclerView.verticalLayoutManager(context);
    }


    @Override
    public PImprove newP() {
        return new PImprove(context);
    }


    /**
     * 网络错误
     */
    @Override
    public void showError(int requestId, NetError e) {
        // Stops the refresh spinner on any failed request.
        if (contentLayout.getSwipeRefreshLayout().isRefreshing()) {
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
        if (e != null) {
            // Switches back to the content state so the screen does not stay in a loading view.
            if (contentLayout != null)
                contentLayout.showContent();
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int requestId, Object data) {
        if (contentLayout != null)
            contentLayout.showContent();
        if (data instanceof CircleList) {
            CircleList circleList = (CircleList) data;
            if (requestId == -1) {
                // Recommendations replace the strip's data and take no part in paging.
                getRecommendAdapter().setData(circleList.getResult().getList());
            } else {
                // Page 1 replaces the main list and later pages append; setPage passes the current
                // page and the total page count to the list view.
                if (requestId == 1) {
                    getAdapter().setData(circleList.getResult().getList());
                } else {
                    getAdapter().addData(circleList.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(requestId, circleList.getResult().getPagination().getTotalPage());
            }

        }
        // A code other than 200 in a detail reply shows the reply's message instead of opening a
        // screen.
        if (requestId==-2){
            CircleDetail circleDetail = (CircleDetail) data;
            if (circleDetail.getCode() == 200) {
                CircleItem circleItem = circleDetail.getResult();
                if (circleItem.isJoinFlag()) {
                    CircleContentActivity2.launch(context, circleItem.getCircleId());
                } else {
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
    public int getLayoutId() {
        // This layout must contain content_layout, the only view bound by id.
        return R.layout.fragment_explore_circle;
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // clear, unlike dispose, leaves the container usable, so subscriptions that a later
        // initData adds are kept.
        disposables.clear();
        super.onDestroyView();
    }
}
