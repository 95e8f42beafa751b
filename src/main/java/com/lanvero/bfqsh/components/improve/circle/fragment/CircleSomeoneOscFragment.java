/*
 * Shows a paged list of circles for the uniqueId passed in the fragment's arguments, loading
 * through the PImprove presenter. Replies come to showData and showError with the request id
 * passed to the presenter: the page number for list requests and -2 for a tapped circle's details.
 * A detail reply opens the circle's content screen if the user has joined it, otherwise its
 * preview. The map field holds the query parameters shared by the first load, pull-to-refresh and
 * load-more, and page tracks the next page to request. initData must run before the refresh
 * callbacks, since they write into map.
 */
package com.lanvero.bfqsh.components.improve.circle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.base.BaseRecyclerAdapter;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleContentActivity2;
import com.lanvero.bfqsh.components.improve.circle.activity.CirclePreviewActivity;
import com.lanvero.bfqsh.components.improve.circle.adapter.CircleItemSpAdapter;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.circle.model.CircleList;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.widget.EmptyLayout1;
import com.lanvero.bfqsh.widget.oschina.RecyclerRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class CircleSomeoneOscFragment extends XFragment<PImprove> implements IntfImproveV, RecyclerRefreshLayout.SuperRefreshLayoutListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;
    CircleItemSpAdapter adapter;
    /**
     * True from onRefreshing until onComplete; while it is true, setListData replaces the
     * adapter's items instead of appending to them.
     */
    protected boolean isRefreshing;
    private int position;
    /**
     * Next page number to request; it starts at 1 and showData advances it while more pages
     * remain.
     */
    int page = 1;
    /**
     * Request parameters reused by every list request; only pageNum changes between calls.
     */
    private Map<String, String> map;

    /**
     * Stores uniqueId in the arguments so that initData can read it, also after the fragment is
     * recreated.
     */
    public static Fragment instantiate(String uniqueId) {
        Bundle args = new Bundle();
        args.putString("uniqueId", uniqueId);
        Fragment fragment = new CircleSomeoneOscFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Relies on creation through instantiate; without arguments, getArguments() returns null.
        String uniqueId = getArguments().getString("uniqueId");
        initAdapter();
        map = new HashMap<>();
        // The first load asks for page 1 with 10 items, and setListData's last-page check assumes
        // this size of 10.
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        String dateStr = sdf.format(date);
        map.put("uniqueId", uniqueId);
        // Request id 1 is the page number, which showData compares with the total page count.
        getP().circleSomeoneList(1, map);
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        // Refresh and load-more gestures call onRefreshing and onLoadMore on this fragment.
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRecyclerView.setLayoutManager(getLayoutManager());
        // getAdapter creates the adapter on its first call, so adapter is non-null from here on.
        mRecyclerView.setAdapter(getAdapter());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the soft keyboard when the user starts dragging the list, but only if the
                // activity still exists and some view holds focus.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState && getActivity() != null && getActivity().getCurrentFocus() != null) {
                    ScreenUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
                }
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        // Hides the adapter's footer before any data arrives.
        adapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * Stops the refresh or load-more animation and clears isRefreshing, so the next page is
     * appended rather than replacing the list.
     */
    protected void onComplete() {
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }



    public CircleItemSpAdapter getAdapter() {
        if (adapter == null) {
            // MODE_FOOTER gives the list a footer whose state (hidden, loading, no more) is set
            // through setState.
            adapter = new CircleItemSpAdapter(context,BaseRecyclerAdapter.MODE_FOOTER);
            // Tapping an item fetches that circle's details with request id -2; showData then
            // chooses which screen to open.
            adapter.setOnItemClickListener((position, id) -> {
                CircleItem item = adapter.getItem(position);
                Map<String, String> map = new HashMap<>();
                map.put("circleId", item.getCircleId());
                getP().circleDetail(-2, map);
            });
        }
        return adapter;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * 处理商圈数据
     */
    protected void setListData(CircleList.ResultBean resultBean) {
        // A null result or a null list leaves the items as they are and only updates the empty
        // view below.
        if (null != resultBean) {
            List<CircleItem> list = resultBean.getList();
            if (null != list) {
                int size = list == null ? 0 : list.size();
                boolean isEmpty = !(list != null && size != 0);
                // On refresh the old items are dropped and load-more is turned back on, since an
                // earlier last page may have turned it off.
                if (isRefreshing) {
                    adapter.clear();
                    adapter.addAll(list);
                    mRefreshLayout.setCanLoadMore(true);
                } else {
                    adapter.addAll(list);
                }
                // A page shorter than the page size of 10 is taken as the last page, e.g. 7 items
                // sets the footer to STATE_NO_MORE.
                if (null == list || list.size() < 10) {
                    adapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
                }
                // An empty page turns load-more off, for example when a refresh returns 0 items.
                if (isEmpty) {
                    mRefreshLayout.setCanLoadMore(false);
                }
            }
        }

        // Decided on the adapter's total items, not on this page, so an empty later page keeps the
        // list on screen.
        if (adapter.getItems().size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setMsg("暂无商圈");
        }

    }

    /**
     * 网络错误
     */
    @Override
    public void showError(int requestId, NetError e) {
        // Stops the pull-to-refresh spinner if it is still showing.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        // A failed page (its code is the page number) also ends the layout's load-more.
        if (requestId > 0) {
            mRefreshLayout.onComplete();
        }
        if (e != null) {
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int requestId, Object data) {
        // Only list replies are handled in this branch; a reply code other than 200 shows its
        // message and leaves the list as it is.
        if (data instanceof CircleList) {
            CircleList circleList = (CircleList) data;
            if (circleList.getCode() == 200) {
                setListData(circleList.getResult());
                // Example with totalPage 3: the replies for pages 1 and 2 advance page to 2 and
                // then 3, and the reply for page 3 sets the footer to no more and disables
                // load-more.
                if (circleList.getResult() != null && requestId >= circleList.getResult().getPagination().getTotalPage()) {
                    adapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
                    mRefreshLayout.setCanLoadMore(false);
                }
                if (circleList.getResult() != null && requestId < circleList.getResult().getPagination().getTotalPage()) {
                    page++;
                }
            } else {
                QMUtil.showMsg(context, circleList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Runs for every reply, detail replies included, so a pending refresh or load-more is
        // always closed.
        onComplete();

        // A detail reply with code 200 opens the content screen for a joined circle and the
        // preview otherwise.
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
    public boolean useEventBus() {
        return true;
    }


    ///////////////////////////////////////////////////////////////////////////
    // 刷新加载
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onRefreshing() {
        // Restarts from page 1; isRefreshing makes setListData replace the items instead of
        // appending.
        isRefreshing = true;
        page = 1;
        map.put("pageNum", page + "");
        getP().circleSomeoneList(page, map);
    }

    @Override
    public void onLoadMore() {
        // The footer stays hidden while a refresh is still running and shows loading otherwise.
        // page holds the value advanced by the last successful reply.
        adapter.setState(isRefreshing ? BaseRecyclerAdapter.STATE_HIDE : BaseRecyclerAdapter.STATE_LOADING, true);
        map.put("pageNum", page + "");
        getP().circleSomeoneList(page, map);
    }

    @Override
    public void onScrollToBottom() {
    }

    @Override
    public int getLayoutId() {
        // This layout must contain recyclerView, refreshLayout and error_layout, which the view
        // binding requires.
        return R.layout.fragment_base_recycler;
    }
}
