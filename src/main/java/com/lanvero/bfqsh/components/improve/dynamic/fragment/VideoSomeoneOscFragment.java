/*
 * Shows one user's videos, keyed by the uniqueId argument, as a two-column grid with
 * pull-to-refresh and paged loading. initData builds the adapter and a shared request map, then
 * onRefreshing asks the presenter for page 1, and onLoadMore asks for the current page. Replies
 * come back through showData, which hands the list to setListData and only then calls onComplete.
 * Because of that order, isRefreshing is still set while the list decides whether to replace or
 * append. showError also calls onComplete, so a failed call ends the refresh state too.
 */
package com.lanvero.bfqsh.components.improve.dynamic.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.base.BaseGeneralRecyclerAdapter;
import com.lanvero.bfqsh.base.BaseRecyclerAdapter;
import com.lanvero.bfqsh.components.improve.circle.activity.VideoPreviewActivity;
import com.lanvero.bfqsh.components.improve.dynamic.adapter.VideoOscAdapter;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultiple;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultipleList;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.widget.EmptyLayout1;
import com.lanvero.bfqsh.widget.oschina.RecyclerRefreshLayout;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class VideoSomeoneOscFragment extends XFragment<PImprove> implements IntfImproveV, BaseGeneralRecyclerAdapter.Callback, RecyclerRefreshLayout.SuperRefreshLayoutListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;
    protected boolean isRefreshing;//是否处于刷新状态
    VideoOscAdapter mAdapter;
    private RequestManager mImgLoader;// Glide请求管理器
    /**
     * Request parameters reused by every page request; only pageNum changes between refresh and
     * load-more, so the uniqueId, page size and fixed circleId set in initData stay for all later
     * calls.
     */
    private Map<String, String> map;
    /**
     * Next page number to request: reset to 1 on refresh and advanced in showData only while pages
     * remain.
     */
    int page;

    /**
     * Puts uniqueId into the arguments Bundle that initData reads back, so the fragment should be
     * created here; with the bare constructor getArguments() returns null.
     */
    public static Fragment instantiate(String uniqueId) {
        Bundle args = new Bundle();
        args.putString("uniqueId", uniqueId);
        Fragment fragment = new VideoSomeoneOscFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before onRefreshing, which calls mAdapter.setState. The click listener looks up the
     * item by position and opens its video URL in VideoPreviewActivity.
     */
    public void initAdapter() {
        mAdapter = new VideoOscAdapter(this);
        mAdapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);
        mAdapter.setOnItemClickListener((position, itemId) -> {
            VideoPreviewActivity.launch(context, mAdapter.getItem(position).getVideoInfo().getVideoUrl());
        });
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mAdapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The keyboard is hidden only when a drag starts, and only if the activity is
                // attached and has a focused view.
                if ((RecyclerView.SCROLL_STATE_DRAGGING == newState) && (getActivity() != null && getActivity().getCurrentFocus() != null)) {
                    //滚动时关闭软键盘
                    ScreenUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
                }
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getActivity(), 2);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String uniqueId = getArguments().getString("uniqueId");
        initAdapter();
        map = new HashMap<>();
        map.put("uniqueId", uniqueId);
        page = 1;
        // This pageNum is overwritten at once by onRefreshing, which also resets page to 1.
        map.put("pageNum", 1 + "");
        map.put("pageSize", 10 + "");
        map.put("circleId", "200630pa6k");
        onRefreshing();
    }

    /**
     * action is compared with the total page count, so it stands for the page just loaded.
     * Example: totalPage 3 and action 1 append the list and advance page to 2; action 3 sets the
     * no-more footer, turns load-more off and leaves page as it is.
     */
    @Override
    public void showData(int action, Object o) {
        if (o instanceof DynamicMultipleList) {
            DynamicMultipleList vo = (DynamicMultipleList) o;
            if (vo.getCode() == 200) {
                setListData(vo.getResult());
                if (vo.getResult() != null && action >= vo.getResult().getPagination().getTotalPage()) {
                    mAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
                    mRefreshLayout.setCanLoadMore(false);
                }
                if (vo.getResult() != null && action < vo.getResult().getPagination().getTotalPage()) {
                    page++;
                }
            } else {
                QMUtil.showMsg(context, vo.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Runs after setListData so that isRefreshing is still true while the list is replaced. It
        // runs for every reply, including those with a failing code.
        onComplete();
        // A -5 action is read as a BaseModel reply: code 200 reloads page 1, and any other code
        // shows its message.
        if (action == -5) {
            BaseModel vo = (BaseModel) o;
            if (vo.getCode() == 200) {
                onRefreshing();
            } else {
                QMUtil.showMsg(context, vo.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Creates the Glide manager once, tied to this fragment, and reuses it on later calls.
     */
    @Override
    public RequestManager getImgLoader() {
        if (mImgLoader == null) {
            mImgLoader = Glide.with(this);
        }
        return mImgLoader;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Date getSystemTime() {
        return new Date();
    }

    /**
     * Sets isRefreshing first so that the reply replaces the list instead of appending to it, and
     * hides the adapter footer while the pull indicator shows.
     */
    @Override
    public void onRefreshing() {
        isRefreshing = true;
        mAdapter.setState(BaseRecyclerAdapter.STATE_HIDE, true);
        page = 1;
        map.put("pageNum", page + "");
        getP().someoneVideo(page, map);
    }

    /**
     * Sends the page value that showData has already advanced. While a refresh is pending the
     * footer stays hidden instead of showing loading.
     */
    @Override
    public void onLoadMore() {
        mAdapter.setState(isRefreshing ? BaseRecyclerAdapter.STATE_HIDE : BaseRecyclerAdapter.STATE_LOADING, false);
        map.put("pageNum", page + "");
        getP().someoneVideo(page, map);
    }

    @Override
    public void onScrollToBottom() {

    }

    protected void onComplete() {
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }

    /**
     * A null result or null list leaves the adapter unchanged, and only visibility is updated. A
     * refresh clears the items and re-enables load-more. An empty page then marks no-more and
     * disables load-more, and an adapter with no items shows the empty layout and its message.
     */
    protected void setListData(DynamicMultipleList.ResultBean resultBean) {
        boolean isEmptyData = false;
        if (resultBean != null) {
            List<DynamicMultiple> datas = resultBean.getList();
            if (datas != null) {
                isEmptyData = datas == null || datas.size() == 0;
                if (isRefreshing) {
                    mAdapter.clear();
                    mAdapter.clearPreItems();
                    mAdapter.addItems(datas);
                    mRefreshLayout.setCanLoadMore(true);
                } else {
                    mAdapter.addItems(datas);
                }
                if (isEmptyData) {
                    mAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
                    mRefreshLayout.setCanLoadMore(false);
                }
            }
        }
        if (mAdapter.getItems().size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setMsg("暂无视频");
        }
    }

    /**
     * Ends the refresh state so the next pull or load-more starts fresh; a null error shows no
     * message.
     */
    @Override
    public void showError(int errorCode, NetError error) {
        onComplete();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
}
