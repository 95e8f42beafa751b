/*
 * Shows a paged feed of mixed dynamic items in a pull-to-refresh list, loading pages through the
 * PImprove presenter and handling its replies in showData and showError. Feed loads share one
 * parameter map whose pageNum is rewritten before each call. The request code passed to the
 * presenter returns as `what`, so showData can choose a handler: page numbers for the feed, -4 for
 * a like, -10 for follow changes and -100 for a circle lookup. Item actions record the row
 * position in po before their async call so the reply can update that row. Bus events reload page
 * 1, and their subscriptions are cleared in onDestroyView.
 */
package com.lanvero.bfqsh.components.improve.dynamic.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.home.event.FocusEvent;
import com.lanvero.bfqsh.components.home.model.Dynamic;
import com.lanvero.bfqsh.components.improve.article.activity.ArticleDetailSqActivity;
import com.lanvero.bfqsh.components.improve.article.event.ArticleEvent;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleContentActivity2;
import com.lanvero.bfqsh.components.improve.circle.activity.CirclePreviewActivity;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.lanvero.bfqsh.components.improve.dynamic.adapter.DynamicMultTypeAdapter;
import com.lanvero.bfqsh.components.improve.dynamic.event.DynamicEvent;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultiple;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultipleDetail;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultipleList;
import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.components.improve.model.UserResult;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.login.event.LoginEvent;
import com.lanvero.bfqsh.components.my.event.ExitEvent;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

public class DynamicHomeSmFragment extends XFragment<PImprove> implements IntfImproveV {

    /**
     * Position of the last row that started a like or follow request; showData reads it for the -4
     * and -10 replies to find the row to refresh.
     */
    private int po = 0;


    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    DynamicMultTypeAdapter adapter;

    /**
     * Feed request parameters, created in initData and mutated by initRequest and the
     * refresh/load-more listeners; other actions build their own local maps so pageNum here is
     * untouched.
     */
    private Map<String, String> map;
    /**
     * Collects the bus subscriptions so onDestroyView can dispose them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set to the current time in yyyy/MM/dd HH:mm:ss form whenever page 1 is requested.
     */
    private String requestTime = "";


    /**
     * Loading dialog of the most recent like or follow action; any reply or error dismisses it.
     */
    private QMUITipDialog tipDialog;

    private List<Dynamic.ResultBean.ListBean> list;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_stander_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter is installed first because showData writes into the adapter field directly
        // when the first page arrives.
        initAdapter();
        map = new HashMap<>();
        initRequest();
        receiveBus();
    }

    /**
     * Resets loading to page 1 with 10 items per page and requests it with code 1, so the reply
     * replaces the list instead of appending.
     */
    public void initRequest() {
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        String str = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        Log.e("hhhh", str);
        requestTime = str;
        getP().dynamicHomeSm(1, map);
    }

    private void receiveBus() {
        // Every subscription ignores events while context is missing or its activity is finishing.
        // Article and dynamic events reload only on PUBLISH, login only on LOGIN_OK.
        disposables.add(BusProvider.getBus().toFlowable(ArticleEvent.class).subscribe(articleEvent -> {
            if (ObjectUtil.isEmpty(context)) {
                return;
            }
            if (context.isFinishing()) {
                return;
            }
            if (articleEvent.getTag() == ArticleEvent.PUBLISH) {
                initRequest();
            }
        }));
        disposables.add(BusProvider.getBus().toFlowable(DynamicEvent.class).subscribe(dynamicEvent -> {
            if (ObjectUtil.isEmpty(context)) {
                return;
            }
            if (context.isFinishing()) {
                return;
            }
            if (dynamicEvent.getTag() == DynamicEvent.PUBLISH) {
                initRequest();
            }
        }));
        disposables.add(BusProvider.getBus().toFlowable(LoginEvent.class).subscribe(loginEvent -> {
            if (ObjectUtil.isEmpty(context)) {
                return;
            }
            if (context.isFinishing()) {
                return;
            }
            if (loginEvent.getTag() == LoginEvent.LOGIN_OK) {
                initRequest();
            }
        }));
        // Unlike the others, any ExitEvent reloads, whatever its tag.
        disposables.add(BusProvider.getBus().toFlowable(ExitEvent.class).subscribe(exitEvent -> {
            if (ObjectUtil.isEmpty(context)) {
                return;
            }
            if (context.isFinishing()) {
                return;
            }
            initRequest();
        }));
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().noDivider(); //取消分割线
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false); //去掉滚动条


        // Refresh goes back to page 1 with code 1; load-more sends the page the list asks for as
        // both pageNum and request code, so page 3 returns as what=3 and is appended.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                String str = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
                requestTime = str;
                getP().dynamicHomeSm(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", "" + page);
                getP().dynamicHomeSm(page, map);
            }
        });
        // Glide image loading is paused while the list moves and resumed once it is idle.
        contentLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //没有滚动
                    Glide.with(context).resumeRequests();
                } else {
                    //手指滚动 惯性滚动
                    Glide.with(context).pauseRequests();
                }
            }
        });
    }

    /**
     * Creates the adapter once and wires the item callbacks; later calls return the same instance.
     */
    public DynamicMultTypeAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DynamicMultTypeAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<DynamicMultiple, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, DynamicMultiple view, int state, RecyclerView.ViewHolder holder) {
                    super.onItemClick(position, view, state, holder);
                    Bundle bun = new Bundle();
                    // DynamicDetailSqActivity reads trendsId and sourceFlag; isJoin is added only
                    // for sourceFlag 1, where a business circle is expected to be present.
                    bun.putString("trendsId", view.getId());
                    bun.putInt("sourceFlag", view.getSourceFlag());
                    if (view.getSourceFlag() == 1) {
                        bun.putBoolean("isJoin", view.getBusinessCircle().isJoinFlag());
                    }
                    DynamicDetailSqActivity.launch(context, bun);
                }
            });
            // A forwarded item opens the detail of the original trend inside the forward, not the
            // forwarding entry.
            adapter.setOnForwardDynamicClickListener((position, dynamic) -> {
                Bundle bun = new Bundle();
                bun.putString("trendsId", dynamic.getTrUserForward().getComposeTrends().getId());
                bun.putInt("sourceFlag", dynamic.getTrUserForward().getComposeTrends().getSourceFlag());
                if (dynamic.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                    bun.putBoolean("isJoin", dynamic.getTrUserForward().getComposeTrends().getBusinessCircle().isJoinFlag());
                }
                DynamicDetailSqActivity.launch(context, bun);
            });
            // Navigation waits for the circle detail reply (code -100), which picks the content or
            // preview screen by join flag.
            adapter.setOnDynamicCircleClickListener((position, dynamiCircle) -> {
                Map<String, String> map = new HashMap<>();
                map.put("circleId", dynamiCircle.getCircleId());
                getP().circleDetail(-100, map);
            });
            adapter.setOnArticleClickListener((position, articleItem) -> {
                Bundle bun = new Bundle();
                // Article detail takes its id under the key "ID" rather than "trendsId".
                bun.putString("ID", articleItem.getId());
                bun.putInt("sourceFlag", articleItem.getSourceFlag());
                if (articleItem.getSourceFlag() == 1) {
                    bun.putBoolean("isJoin", articleItem.getBusinessCircle().isJoinFlag());
                }
                ArticleDetailSqActivity.launch(context, bun);
            });
            // Follow and unfollow both use code -10; the reply replaces the user on row po.
            adapter.setOnFocusListener((item, position) -> {
                po = position;
                focus(item.getUser(), -10);
            });
            adapter.setOnCancelFocusListener((item, position) -> {
                po = position;
                cancelFocus(item.getUser(), -10);
            });
            // A like uses code -4; the reply replaces the whole item at po.
            adapter.setOnPriseClickListener((position, dynamiCircle) -> {
                po = position;
                prise(dynamiCircle.getId());
            });
        }
        return adapter;
    }

    private void prise(String trendsId) {
        Map<String, String> map = new HashMap<>();
        map.put("trendsId", trendsId);
        // The dialog is shown before sending, and the -4 reply or an error dismisses it.
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().dynamicPrise(-4, map);
    }

    private void cancelFocus(User user, int cancelCircle) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        // The request is sent first; the loading dialog appears only when a user token exists, so
        // with an empty token nothing is shown.
        getP().focusCancel(cancelCircle, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    /**
     * The parameter named Circle is the request code, -10 at every call here.
     */
    private void focus(User user, int Circle) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusUser(Circle, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int what, NetError netError) {
        // Stops the pull-to-refresh spinner if a page-1 load failed.
        if (contentLayout.getSwipeRefreshLayout().isRefreshing()) {
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (netError != null) {
            QMUtil.showMsg(context, netError.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

        }
    }

    @Override
    public void showData(int what, Object extraData) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Feed replies are recognised by type rather than by what, because their codes are page
        // numbers.
        if (extraData instanceof DynamicMultipleList) {
            DynamicMultipleList dynamic = (DynamicMultipleList) extraData;
            if (dynamic.getCode() == 200) {
                // Page 1 replaces the adapter contents; any other page number appends.
                if (what == 1) {
                    adapter.setData(dynamic.getResult().getList());
                } else {
                    adapter.addData(dynamic.getResult().getList());
                }
                // Passes the current page and the server's total page count to the list, e.g.
                // what=2 with totalPage 2 marks the last page.
                contentLayout.getRecyclerView().setPage(what, dynamic.getResult().getPagination().getTotalPage());
            } else {
                QMUtil.showMsg(context, dynamic.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // The -4 reply is cast to DynamicMultipleDetail, and its item replaces the row at po.
        if (what == -4) {
            DynamicMultipleDetail data = (DynamicMultipleDetail) extraData;
            if (data.getCode() == 200) {
                DynamicMultiple dy = data.getResult();
                adapter.updateElement(dy, po);
            } else {
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Copies the returned user onto the existing row at po and posts a FocusEvent so other
        // listeners learn the follow state changed.
        if (what == -10) {
            UserResult userResult = (UserResult) extraData;
            if (userResult.getCode() == 200) {
                DynamicMultiple dynamic = adapter.getDataSource().get(po);
                dynamic.setUser(userResult.getResult());
                adapter.updateElement(dynamic, po);
                BusProvider.getBus().post(new FocusEvent());
            } else {
                QMUtil.showMsg(context, userResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (what == -100) {
            CircleDetail circleDetail = (CircleDetail) extraData;
            if (circleDetail.getCode() == 200) {
                CircleItem circleItem = circleDetail.getResult();
                // Members of the circle go to its content screen, others to its preview.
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
    public void onDestroyView() {
        // Subscriptions are cleared before the view is torn down so no bus event triggers a reload
        // afterwards; clear keeps the container reusable.
        disposables.clear();
        super.onDestroyView();
    }
}
