/*
 * Shows one circle's meetings as a paged, pull-to-refresh list and opens a meeting's detail screen
 * when an item is tapped. The circle id comes from the fragment arguments and goes into a shared
 * request map (page size 10, page number, circle id, enable flag). The presenter's
 * getMeetingCircle receives that map on the first load, on refresh, on load-more and on
 * bus-triggered reloads. The presenter answers through showData or showError, which pass the page
 * to setListData, advance page and end the refresh through onComplete. The isRefreshing flag is
 * set before each reload and decides whether the next result replaces the list or extends it.
 */
package com.lanvero.bfqsh.components.improve.meeting.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.base.BaseGeneralRecyclerAdapter;
import com.lanvero.bfqsh.base.BaseRecyclerAdapter;
import com.lanvero.bfqsh.components.improve.meeting.activity.MeetingDetailActivity;
import com.lanvero.bfqsh.components.improve.meeting.adapter.MeetingSpAdapter;
import com.lanvero.bfqsh.components.improve.meeting.event.MeetingEvent;
import com.lanvero.bfqsh.components.improve.meeting.model.Meeting;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingList;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.widget.EmptyLayout1;
import com.lanvero.bfqsh.widget.oschina.RecyclerRefreshLayout;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class CircleMeetingOscFragment extends XFragment<PImprove> implements IntfImproveV,
        BaseGeneralRecyclerAdapter.Callback,
        RecyclerRefreshLayout.SuperRefreshLayoutListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;

    /**
     * Next page to request. It starts at 1 and only showData advances it, and only when the page
     * just loaded is below the total page count.
     */
    int page = 1;
    MeetingSpAdapter mAdapter;
    /**
     * True from a pull or bus reload until onComplete. It makes setListData clear the adapter
     * before adding and makes onLoadMore keep the footer hidden.
     */
    protected boolean isRefreshing;
    private RequestManager mImgLoader;
    private Bundle bundle;
    /**
     * Request parameters shared by every load. After initDataFirst only pageNum changes, so every
     * request reuses the same circle id, page size and flag.
     */
    private Map<String, String> map;
    private String circleId;
    private Disposable busDisposable;

    /**
     * Stores the circle id under the "circleId" argument key, which initDataFirst reads back.
     */
    public static Fragment instantiate(String circleId) {
        Bundle bundle = new Bundle();
        bundle.putString("circleId", circleId);
        Fragment tlistFragment = new CircleMeetingOscFragment();
        tlistFragment.setArguments(bundle);
        return tlistFragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        bundle = getArguments();
        // Setup runs only while no adapter exists, so a later initData call on the same instance
        // does not resend the first request or subscribe to the bus a second time.
        if (mAdapter == null) {
            initDataFirst();
        }
    }

    /**
     * The adapter and listeners are set up before the first request so its result has an adapter
     * to fill, and the map must exist before receiveBus can reload with it. The first request uses
     * type 1, which matches pageNum 1.
     */
    private void initDataFirst() {
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        circleId = bundle.getString("circleId");
        map.put("circleId", circleId);
        map.put("enableFlag", "true");
        getP().getMeetingCircle(1, map);
        receiveBus();
    }

    private void receiveBus() {
        // Reload the first page when a meeting is published or deleted
        busDisposable = BusProvider.getBus()
                .toFlowable(MeetingEvent.class)
                .subscribe(meetingEvent -> {
                    // Events that arrive after the host screen is gone or closing are dropped, so
                    // no request starts for that screen.
                    if (ObjectUtil.isEmpty(context)) return;
                    if (context.isFinishing()) return;
                    // Only publish and delete events trigger a reload, and PUB_DY or any other tag
                    // is ignored here. A reload resets to page 1, the same way a pull refresh
                    // does.
                    if (meetingEvent.getTag() == MeetingEvent.PUB_OK || meetingEvent.getTag() == MeetingEvent.DELETE) {
                        isRefreshing = true;
                        page = 1;
                        map.put("pageNum", "" + page);
                        getP().getMeetingCircle(1, map);
                    }
                });
    }

    public void initAdapter() {
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRecyclerView.setBackgroundResource(R.color.background);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(getAdapter());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A drag hides the keyboard when the user starts scrolling.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState && getActivity() != null && getActivity().getCurrentFocus() != null)
                    ScreenUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
            }
        });
        // 设置顶部刷新的样式
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        // The footer starts hidden. Later, setListData or onLoadMore switches it to the loading or
        // no-more state.
        mAdapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @SuppressWarnings("rawtypes")
    public MeetingSpAdapter getAdapter() {
        // Creates the adapter once. The click listener looks up the tapped item by position and
        // passes its id, converted to a string, to the detail screen.
        if (mAdapter == null) {
            mAdapter = new MeetingSpAdapter(context, BaseRecyclerAdapter.MODE_FOOTER);
            mAdapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);
            mAdapter.setOnItemClickListener((position, itemId) -> {
                Meeting meeting = mAdapter.getItems().get(position);
                MeetingDetailActivity.launch(context, meeting.getId() + "");
            });
        }
        return mAdapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public synchronized RequestManager getImgLoader() {
        // Creates the Glide manager on first use and then reuses it. The method is synchronized so
        // two callers cannot each create one.
        if (mImgLoader == null)
            mImgLoader = Glide.with(this);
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

    @Override
    public void onRefreshing() {
        // Pull-to-refresh requests page 1 again with type 1, and the result replaces the list
        // because isRefreshing is set.
        isRefreshing = true;
        page = 1;
        map.put("pageNum", "" + page);
        getP().getMeetingCircle(1,map);
    }

    @Override
    public void onLoadMore() {
        // The footer stays hidden while a refresh is running and shows loading otherwise. The
        // request type equals the page number, which showData compares with the total page count.
        mAdapter.setState(isRefreshing ? BaseRecyclerAdapter.STATE_HIDE : BaseRecyclerAdapter.STATE_LOADING, true);
        map.put("pageNum", "" + page);
        getP().getMeetingCircle(page, map);
    }

    @Override
    public void onScrollToBottom() {
    }

    /**
     * Runs after every response, success or failure. It stops the refresh spinner and clears
     * isRefreshing so later results are appended.
     */
    protected void onComplete() {
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }

    protected void setListData(MeetingList.ResultBean resultBean) {
        if (resultBean != null) {
            List<Meeting> list = resultBean.getList();
            if (list != null) {
                // An empty page turns off load-more further down, even during a refresh.
                boolean flag = list != null && list.size() != 0;
                if (isRefreshing) {
                    mAdapter.clear();
                    mAdapter.addAll(list);
                    mRefreshLayout.setCanLoadMore(true);
                } else {
                    mAdapter.addAll(list);
                }
                // 当小于数量时，在thisCount < pageSize时 显示无更多数据了的状态
                if (list == null || list.size() < 10) {
                    mAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
                }
                if (!flag) {
                    mRefreshLayout.setCanLoadMore(false);
                }
            }
        }
        // Visibility depends on the adapter's total item count, not on the page just received, so
        // an empty later page leaves the existing rows visible.
        if (mAdapter.getItems().size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setMsg("暂无内容");
        }
    }

    @Override
    public void showError(int errorType, NetError e) {
        onComplete();
        // The error message appears only when a NetError is given, but onComplete runs either way
        // so the spinner always stops.
        if (e != null) {
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object t) {
        final int requestType = type;
        if (t instanceof MeetingList) {
            MeetingList meetingList = (MeetingList) t;
            if (meetingList.getCode() == 200) {
                setListData(meetingList.getResult());
                // Worked example with totalPage 3: the first load (type 1) moves page to 2, and
                // the next load-more requests page 2 and moves page to 3. The load with type 3
                // then turns off load-more and leaves page at 3.
                if (meetingList.getResult() != null && requestType >= meetingList.getResult().getPagination().getTotalPage()) {
                    mRefreshLayout.setCanLoadMore(false);
                }
                if (meetingList.getResult() != null && requestType < meetingList.getResult().getPagination().getTotalPage()) {
                    page++;
                }
            } else {
                // A code other than 200 shows the server message and leaves the list unchanged.
                QMUtil.showMsg(context, meetingList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        onComplete();
    }

    /**
     * Item decoration that adds a fixed bottom gap, converted from dip to pixels once in the
     * constructor.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(Context context, int dip) {
            this.space = ScreenUtil.dip2px(context, dip);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;
        }
    }

    @Override
    public void onDestroy() {
        // Disposing stops reload events from reaching this fragment after it is destroyed. The
        // field is null if initDataFirst never ran.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }
}
