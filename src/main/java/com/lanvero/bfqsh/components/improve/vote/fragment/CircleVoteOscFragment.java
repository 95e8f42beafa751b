/*
 * Shows a circle's votes in a list that refreshes on pull-down and loads ten more at a time on
 * scroll. The circle id comes from the arguments set by instantiate and is kept in a shared
 * request map; each refresh or load-more rewrites its pageNum entry before asking the presenter.
 * The presenter answers through showData or showError, and both end in onComplete. showData passes
 * the page to setListData, then uses the pagination total to advance page or to stop further
 * loading.
 */
package com.lanvero.bfqsh.components.improve.vote.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.base.BaseGeneralRecyclerAdapter;
import com.lanvero.bfqsh.base.BaseRecyclerAdapter;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.vote.adapter.VoteSpAdapter;
import com.lanvero.bfqsh.components.improve.vote.model.Vote;
import com.lanvero.bfqsh.components.improve.vote.model.VoteList;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.widget.EmptyLayout1;
import com.lanvero.bfqsh.widget.oschina.RecyclerRefreshLayout;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * 采用third oschina老框架实现上拉下拉功能
 */
public class CircleVoteOscFragment extends XFragment<PImprove> implements IntfImproveV,
        BaseGeneralRecyclerAdapter.Callback, RecyclerRefreshLayout.SuperRefreshLayoutListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;
    /**
     * True from onRefreshing until onComplete; while it is set, setListData replaces the adapter
     * contents instead of appending, and onLoadMore keeps the footer hidden.
     */
    protected boolean isRefreshing;
    VoteSpAdapter mAdapter;
    /**
     * Next page onLoadMore will request; a refresh resets it to 1, and showData advances it only
     * while the answered page is below the total. With three pages in all, answers for pages 1 and
     * 2 move it to 2 and then 3; the answer for page 3 leaves it at 3 and turns load-more off.
     */
    int page = 1;
    private RequestManager mImgLoader;
    /**
     * Request parameters reused for every request; created in initDataFirst, so onRefreshing and
     * onLoadMore rely on it already existing.
     */
    private Map<String, String> map;
    private Bundle bundle;
    private String circleId;

    /**
     * Stores the circle id under "circleId"; the fragment must be created this way, because
     * initDataFirst reads the id back from the arguments bundle.
     */
    public static Fragment instantiate(String circleId){
        Bundle b=new Bundle();
        b.putString("circleId",circleId);
        Fragment f=new CircleVoteOscFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        bundle = getArguments();
        // Setup and the first request run only while no adapter exists, so a later call does not
        // add a second listener, decoration or request.
        if (mAdapter == null) {
            initDataFirst();
        }
    }

    private void initDataFirst() {
        initAdapter();

        //拉取数据
        map = new HashMap<>();
        // This page size must stay equal to the size check in setListData that marks the last
        // page.
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        circleId = bundle.getString("circleId");
        map.put("circleId", circleId);
        map.put("enableFlag", "true");
        // isRefreshing is still false here, so the first page is appended to the empty adapter.
        getP().getVoteCircleList(1, map);

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    public void initAdapter() {
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRecyclerView.setBackgroundResource(R.color.background);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(getAdapter());
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(context, 10));
        // 滚动时隐藏软键盘
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only when a drag begins, and only if the host activity still exists and has
                // a focused view.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    if (getActivity() != null && getActivity().getCurrentFocus() != null) {
                        ScreenUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
                    }
                }
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
        mAdapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);

    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    public VoteSpAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new VoteSpAdapter(context, BaseRecyclerAdapter.MODE_FOOTER);
            mAdapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);
            // Does nothing unless the user is logged in; position indexes straight into the
            // adapter's items.
            mAdapter.setOnItemClickListener((position, id) -> {
                if (AccountManager.getInstance().isLogin(context)) {
                    Vote vote = mAdapter.getItems().get(position);
                    WebCommonActivity.launch(context, vote.getShareUrl() + "&token=" + AccountManager.getInstance().getUserToken());
                }
            });
        }

        return mAdapter;
    }

    public void setLayoutManager(XRecyclerView mRecyclerView) {
        mRecyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public synchronized RequestManager getImgLoader() {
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
     * Always asks for page 1 and resets page, so the reply replaces the list instead of extending
     * it.
     */
    @Override
    public void onRefreshing() {
        isRefreshing = true;
        page = 1;
        map.put("pageNum", "" + page);
        getP().getVoteCircleList(1, map);
    }


    @Override
    public void onLoadMore() {
        // Shows the loading footer unless a refresh is still running, then requests the current
        // page value.
        mAdapter.setState(isRefreshing ? BaseRecyclerAdapter.STATE_HIDE : BaseRecyclerAdapter.STATE_LOADING, true);
        map.put("pageNum", "" + page);
        getP().getVoteCircleList(page, map);
    }

    /**
     * Called from both showData and showError, so every reply stops the refresh animation and
     * clears isRefreshing.
     */
    protected void onComplete() {
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }

    @Override
    public void onScrollToBottom() {

    }

    /**
     * A refresh replaces the items and reopens load-more; other pages are appended. A page under
     * 10 items sets the footer to no-more, and an empty page also disables load-more. A null
     * result or list leaves the adapter untouched, but the empty layout is still updated from the
     * item count.
     */
    protected void setListData(VoteList.ResultBean resultBean) {
        if (resultBean != null) {
            List<Vote> list = resultBean.getList();
            if (list != null) {
                int size = resultBean == null ? 0 : list
                        .size();
                boolean isEmpty = (resultBean == null || size == 0);
                if (isRefreshing) {
                    mAdapter.clear();
                    mAdapter.addAll(list);
                    mRefreshLayout.setCanLoadMore(true);
                } else {
                    mAdapter.addAll(list);
                }
                if (list == null || list.size() < 10) {
                    mAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
                }
                if (isEmpty) {
                    mRefreshLayout.setCanLoadMore(false);
                }
            }
        }
        if(mAdapter.getItems().size()>0) {
            emptyLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }else {
            // Only the empty layout changes here; the refresh layout and list keep their previous
            // visibility.
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setMsg("暂无内容");
        }


    }

    /**
     * 给RecyclerView添加item分隔(隔离每个item的View)
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(Context context, int space) {
            this.space = ScreenUtil.dip2px(context, space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the bottom edge is set, so each item gets space below it but none above or at
            // the sides.
            outRect.bottom = space;
        }
    }

    /**
     * Ends the refresh state first, then shows the error text in a fail tip when an error object
     * is given.
     */
    @Override
    public void showError(int errCode, NetError error) {
        onComplete();
        if(error!=null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Only VoteList replies are handled; a code other than 200 shows the server message and leaves
     * the list and page untouched. onComplete runs for every reply, whatever its type.
     */
    @Override
    public void showData(int pageNum, Object data) {
        if (data instanceof VoteList) {
            VoteList voteList = ((VoteList) data);
            if (voteList.getCode() == 200) {
                setListData(voteList.getResult());
                if (voteList.getResult() != null && pageNum >= voteList.getResult().getPagination().getTotalPage()) {
                    mRefreshLayout.setCanLoadMore(false);
                }
                if (voteList.getResult() != null && pageNum < voteList.getResult().getPagination().getTotalPage()) {
                    page++;
                }
            } else {
                QMUtil.showMsg(context, voteList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        onComplete();
    }
}
