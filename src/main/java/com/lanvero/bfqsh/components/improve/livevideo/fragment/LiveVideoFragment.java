/*
 * Shows a two-column, paged list of live sessions for one fixed circle id, and lets a logged-in
 * user with the needed circle permissions open the publishing screen from a floating button.
 * initData builds the list once and sends the first page request through the PImprove presenter.
 * Pull-to-refresh, load-more and a CircleEvent.LIVE_PUB bus event all reuse the same query map
 * with a new pageNum. Results arrive in showData, where the tag carries the page number: page 1
 * replaces the adapter data and any other page appends to it. The bus subscription lasts until
 * onDestroy disposes it.
 */
package com.lanvero.bfqsh.components.improve.livevideo.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.improve.circle.event.CircleEvent;
import com.lanvero.bfqsh.components.improve.livevideo.activity.CircleLivePubActivity;
import com.lanvero.bfqsh.components.improve.livevideo.adapter.LiveVideoAdapter;
import com.lanvero.bfqsh.components.improve.livevideo.model.LiveList;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.widget.LoadMoreFooter1;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class LiveVideoFragment extends XFragment<PImprove> implements IntfImproveV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.float_btn_car)
    ImageView floatBtn;

    /**
     * Query parameters shared by the first load, pull-to-refresh, load-more and the LIVE_PUB
     * reload; pageNum is overwritten in place before each request, so the map carries the page of
     * the latest request.
     */
    private Map<String, String> map;

    /**
     * Created lazily by getAdapter; while it is still null the list has not been set up, and
     * initData uses that to decide whether to run initDataFirst.
     */
    LiveVideoAdapter adapter = null;
    /**
     * Subscription made in initDataFirst, kept so onDestroy can dispose it; it stays null if
     * initDataFirst never ran.
     */
    private Disposable busDisposable;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @OnClick({R.id.float_btn_car})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.float_btn_car:
                // Publishing needs a login first; the permission check then gets five flags from
                // the current circle info, and only a true result opens CircleLivePubActivity for
                // the same circle id the list queries.
                if (AccountManager.getInstance().isLogin(context)) {
                    if (AccountManager.getInstance().checkCircleNormalPermission(context, AccountManager.getInstance().getCircleInfo().isHasVipSystemFlag(),
                            AccountManager.getInstance().getCircleInfo().isVipFlag(), AccountManager.getInstance().getCircleInfo().isBlackFlag(),
                            AccountManager.getInstance().getCircleInfo().isUserVerifyFlag(), AccountManager.getInstance().getCircleInfo().isNeedWorkFlag())) {
                        CircleLivePubActivity.launch(context,"200630pa6k");
                    }
                }
                break;
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        contentLayout.getSwipeRefreshLayout().setBackgroundResource(R.color.white);
        contentLayout.setBackgroundResource(R.color.white);
        contentLayout.getRecyclerView().setBackgroundResource(R.color.white);
        floatBtn.setImageResource(R.mipmap.icon_rl1);
        // The adapter is only created inside initDataFirst (through initAdapter and getAdapter),
        // so this check keeps the request, the query map and the bus subscription from being set
        // up twice if initData runs again.
        if (adapter==null){
            initDataFirst();
        }
    }
    private void initDataFirst() {
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("circleId","200630pa6k");
        // showData reads the tag as the page number, so passing 1 here makes the response replace
        // the list rather than append to it.
        getP().circleLiveList(1, map);

        // The subscription is disposed in onDestroy; the checks below guard against events
        // arriving while the host activity is finishing.
        busDisposable = BusProvider.getBus().toFlowable(CircleEvent.class).subscribe(event -> {
            if (ObjectUtil.isEmpty(context)) {
                return;
            }
            if (!context.isFinishing()) {
                // Only LIVE_PUB triggers a reload, and it resets pageNum so later load-more
                // requests count from page 1 again.
                if (event.getTag() == CircleEvent.LIVE_PUB) {
                    map.put("pageNum", "1");
                    getP().circleLiveList(1, map);
                }
            }
        });
    }

    private void initAdapter() {
        // Inflated without a parent; each tile gets a listener that opens its own fixed page in
        // WebCommonActivity.
        View head = LayoutInflater.from(context).inflate(R.layout.layout_live_header, null, false);
        head.findViewById(R.id.ll_douyin).setOnClickListener(v ->
                        WebCommonActivity.launch(context,"https://3g.163.com/touch/liveshow/?ver=c&clickfrom=index2018_header"));
        head.findViewById(R.id.ll_kuaishou).setOnClickListener(v ->
                        WebCommonActivity.launch(context,"https://prodev.m.jd.com/mall/active/4CSboTS8dwQ2nqH22vZXhy5LcYK5/index.html?_ts=1590481790259&utm_user=plusmember&ad_od=share&utm_source=androidapp&utm_medium=appshare&utm_campaign=t_335139774&utm_term=Wxfriends"));
        head.findViewById(R.id.ll_yizhibo).setOnClickListener(v ->
                WebCommonActivity.launch(context,"https://m.yizhibo.com"));
        head.findViewById(R.id.ll_bilibili).setOnClickListener(v ->
                WebCommonActivity.launch(context,"https://m.bilibili.com"));
        head.findViewById(R.id.ll_huya).setOnClickListener(v ->
                WebCommonActivity.launch(context,"https://m.huya.com/?ptag=gouzai"));
        head.findViewById(R.id.ll_yinke).setOnClickListener(v ->
                WebCommonActivity.launch(context,"http://h5.inke.cn/app/home/hotlive"));
        head.findViewById(R.id.ll_douyu).setOnClickListener(v ->
                WebCommonActivity.launch(context,"https://m.douyu.com"));
        head.findViewById(R.id.ll_tencent).setOnClickListener(v ->
                WebCommonActivity.launch(context,"https://wap.yy.com/"));
        head.findViewById(R.id.ll_taobao).setOnClickListener(v ->
                WebCommonActivity.launch(context,"https://www.huajiao.com"));
        head.findViewById(R.id.ll_xigua).setOnClickListener(v ->
                WebCommonActivity.launch(context,"https://live.ixigua.com"));

        // Two spans per row; SpaceItemGridDecoration relies on this count when it splits spacing
        // by even and odd positions.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 2);
        contentLayout.getRecyclerView().setBackgroundResource(R.color.white);
        contentLayout.getRecyclerView().setLayoutManager(linearLayoutManager);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Refresh goes back to page 1, so showData replaces the rows; load-more sends the page
        // number the recycler view supplies, so showData appends them.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().circleLiveList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().circleLiveList(page, map);

            }
        });
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        // The 2 passed here sets the spacing size, not the column count; the decoration takes the
        // column from position parity.
        contentLayout.getRecyclerView().addItemDecoration(new SpaceItemGridDecoration(context, 2));
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
    }

    /**
     * Lazily creates the single adapter instance; initAdapter and showData both go through here,
     * so they share it.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new LiveVideoAdapter(context);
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
    public void showError(int tag, NetError error) {
        // Stops the pull-to-refresh spinner on any failure so the list does not stay stuck
        // refreshing; a null error only stops the spinner and shows no message.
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
    public void showData(int tag, Object o) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        // A response that is not a LiveList only switches the layout to its content state and
        // changes no data.
        if (o instanceof LiveList) {
            LiveList liveListData = (LiveList) o;
            // Example: tag 1 after a refresh replaces everything, while tag 3 from load-more
            // appends the third page's items to the rows already shown.
            if (tag == 1) {
                getAdapter().setData(liveListData.getResult().getList());
            } else {
                getAdapter().addData(liveListData.getResult().getList());
            }
            // Hands the current page and the pagination's total page count (for example page 2 of
            // 5) to the recycler view for its load-more state.
            contentLayout.getRecyclerView().setPage(tag, liveListData.getResult().getPagination().getTotalPage());
        }

    }

    /**
     * Item spacing for the two-column grid: each item gets the full space below it, and the
     * horizontal space is split so the outer edges get a full space and the middle gap gets two
     * halves.
     */
    public class SpaceItemGridDecoration extends RecyclerView.ItemDecoration {
        private int space;

        /**
         * The col argument is passed through ScreenUtil.dip2px and becomes the spacing size, so
         * the 2 passed by initAdapter sets the gap width.
         */
        public SpaceItemGridDecoration(Context context, int col) {
            //每个子项的间隔，单位是像素
            space = ScreenUtil.dip2px(context, col);
        }

        @Override
        //第一个参数outRect：x和y方向上的偏移
        //第二个参数view：表项视图
        //第三个参数parent：RecyclerView本身
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //下方留间隔，左右间隔按所在列分配
            outRect.bottom = space;
            int position = parent.getChildLayoutPosition(view);
            // Even positions fall in the left column and odd ones in the right. Example with space
            // 6: position 0 gets left 6 and right 3, position 1 gets left 3 and right 6, so the
            // gap between the columns is 3 + 3 = 6, the same as each outer edge.
            if (position % 2 == 0) {
                outRect.left = space;
                outRect.right = space / 2;
            } else {
                outRect.right = space;
                outRect.left = space / 2;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Disposes the bus subscription before the base teardown so that a later CircleEvent
        // cannot start a reload on a destroyed fragment.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

}
