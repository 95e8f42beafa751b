/*
 * Shows a paged, pull-to-refresh feed of dynamic posts and handles taps, likes and follow actions
 * on its items. Each request goes through the PImprove presenter from getP() with an integer tag,
 * and showData uses that tag to decide how the reply is applied: a positive tag is the page number
 * of a feed request, -4 is a like, -10 is a follow or unfollow, and -100 is a circle lookup. The
 * field po carries the adapter position of the last like or follow action from the click listener
 * to showData. Bus subscriptions made in initData reload the first page after publish, login and
 * exit events, and onDestroyView drops them.
 */
package com.lanvero.bfqsh.components.improve.dynamic.fragment;

import android.os.Bundle;
import android.text.TextUtils;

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
import io.reactivex.functions.Consumer;

public class DynamicHomeNormalFragment extends XFragment<PImprove> implements IntfImproveV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Created lazily by getAdapter. showData uses this field directly, so initAdapter must have
     * run before any reply arrives, and initData ensures that.
     */
    DynamicMultTypeAdapter adapter;
    /**
     * Holds the most recent loading dialog shown by prise, focus or cancelFocus, and both showData
     * and showError dismiss it.
     */
    private QMUITipDialog tipDialog;
    /**
     * Request parameters shared by every feed request. pageNum is overwritten on each call, while
     * pageSize is set only in initRequest and stays in the map for later refreshes and loads.
     */
    private Map<String, String> map;
    /**
     * Set to the time of the latest first-page request, formatted as year/month/day
     * hour:minute:second.
     */
    private String requestTime = "";
    private List<Dynamic.ResultBean.ListBean> list;
    /**
     * Adapter position of the item whose like or follow action is in flight. A later action
     * overwrites it before the earlier reply is read.
     */
    private int po = 0;
    /**
     * Collects the bus subscriptions so that onDestroyView can end them together.
     */
    private final CompositeDisposable busDisposables = new CompositeDisposable();

    public DynamicHomeNormalFragment() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The map must be created before initRequest writes to it. The list listeners set up in
        // initAdapter only use it later, on user action.
        initAdapter();
        this.map = new HashMap<>();
        initRequest();
        receiveBus();
    }

    public void initRequest() {
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        requestTime = formatter.format(new Date());
        // Tag 1 marks a first-page request, so showData replaces the adapter data instead of
        // appending to it.
        getP().dynamicHomeNormal(1, this.map);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private void receiveBus() {
        // These subscriptions are disposed of in onDestroyView. The context checks stop a refresh once
        // the host activity is gone or finishing.
        busDisposables.add(BusProvider.getBus().toFlowable(ArticleEvent.class).subscribe(new Consumer<ArticleEvent>() {
            @Override
            public void accept(ArticleEvent evnet) throws Exception {
                if (ObjectUtil.isEmpty(context)) {
                    return;
                }
                if (context.isFinishing()) {
                    return;
                }
                // Only PUBLISH triggers a reload. Other ArticleEvent tags are ignored.
                if (evnet.getTag() == ArticleEvent.PUBLISH) {
                    initRequest();
                }
            }
        }));

        busDisposables.add(BusProvider.getBus().toFlowable(DynamicEvent.class).subscribe(new Consumer<DynamicEvent>() {
            @Override
            public void accept(DynamicEvent evnet) throws Exception {
                if (ObjectUtil.isEmpty(context)) {
                    return;
                }
                if (context.isFinishing()) {
                    return;
                }
                if (evnet.getTag() == DynamicEvent.PUBLISH) {
                    initRequest();
                }
            }
        }));

        busDisposables.add(BusProvider.getBus().toFlowable(LoginEvent.class).subscribe(new Consumer<LoginEvent>() {
            @Override
            public void accept(LoginEvent evnet) throws Exception {
                if (ObjectUtil.isEmpty(context)) {
                    return;
                }
                if (context.isFinishing()) {
                    return;
                }
                if (evnet.getTag() == LoginEvent.LOGIN_OK) {
                    initRequest();
                }
            }
        }));

        // Unlike the other subscriptions, this one reloads on any ExitEvent without checking its
        // tag.
        busDisposables.add(BusProvider.getBus().toFlowable(ExitEvent.class).subscribe(new Consumer<ExitEvent>() {
            @Override
            public void accept(ExitEvent evnet) throws Exception {
                if (ObjectUtil.isEmpty(context)) {
                    return;
                }
                if (context.isFinishing()) {
                    return;
                }
                initRequest();
            }
        }));


    }

    private void initAdapter() {
        setLayoutManager(this.contentLayout.getRecyclerView());
        this.contentLayout.getRecyclerView().setAdapter(getAdapter());
        this.contentLayout.getRecyclerView().noDivider();
        this.contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        this.contentLayout.getRecyclerView().useDefLoadMoreView();
        this.contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        // A refresh resets pageNum to 1 and sends tag 1. A load more sends the page number that
        // XRecyclerView passes in as both the parameter and the tag.
        this.contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            public void onRefresh() {
                map.put("pageNum", "1");
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                String format = formatter.format(new Date());
                requestTime = format;
                getP().dynamicHomeNormal(1, map);
            }

            public void onLoadMore(int page) {
                // For example, loading page 3 puts "3" in pageNum and sends tag 3, so showData
                // appends the results and reports page 3 to setPage.
                map.put("pageNum", page + "");
                getP().dynamicHomeNormal(page, map);
            }
        });
        this.contentLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Image loads are paused during scrolling and dragging and resumed when scrolling
                // stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(context).resumeRequests();
                } else {
                    Glide.with(context).pauseRequests();
                }

            }
        });

    }


    /**
     * Builds the adapter on first use and wires each click type to its action. Detail screens open
     * directly, while likes, follows and circle taps go through the presenter and finish in
     * showData.
     */
    public DynamicMultTypeAdapter getAdapter() {
        if (this.adapter == null) {
            this.adapter = new DynamicMultTypeAdapter(this.context);
            this.adapter.setRecItemClick(new RecyclerItemCallback<DynamicMultiple, RecyclerView.ViewHolder>() {
                public void onItemClick(int position, DynamicMultiple model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    Bundle bundle = new Bundle();
                    bundle.putString("trendsId", model.getId());
                    bundle.putInt("sourceFlag", model.getSourceFlag());
                    // Only posts whose sourceFlag is 1 carry a business circle, so isJoin is added
                    // only in that case. The same rule repeats for forwarded posts and articles.
                    if (model.getSourceFlag() == 1) {
                        bundle.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());
                    }
                    DynamicDetailSqActivity.launch(context, bundle);
                }
            });

            adapter.setOnForwardDynamicClickListener((position, model) -> {
                Bundle bundle = new Bundle();
                // A forwarded item opens the detail of the post it wraps, taken from
                // getTrUserForward().getComposeTrends(), not the forwarding item itself.
                bundle.putString("trendsId", model.getTrUserForward().getComposeTrends().getId());
                bundle.putInt("sourceFlag", model.getTrUserForward().getComposeTrends().getSourceFlag());
                if (model.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                    bundle.putBoolean("isJoin", model.getTrUserForward().getComposeTrends().getBusinessCircle().isJoinFlag());
                }
                DynamicDetailSqActivity.launch(context, bundle);
            });

            adapter.setOnDynamicCircleClickListener((position, model) -> {
                Map<String, String> map = new HashMap<>();
                map.put("circleId", model.getCircleId());
                // Tag -100 makes showData choose the circle screen from the returned join flag.
                getP().circleDetail(-100, map);
            });

            adapter.setOnArticleClickListener((position, model) -> {
                Bundle bundle = new Bundle();
                bundle.putString("ID", model.getId());
                bundle.putInt("sourceFlag", model.getSourceFlag());
                if (model.getSourceFlag() == 1) {
                    bundle.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());
                }
                ArticleDetailSqActivity.launch(context, bundle);
            });

            adapter.setOnFocusListener((model, position) -> {
                po = position;
                // Follow and unfollow share tag -10, because showData handles both the same way,
                // by replacing the item's user.
                focus(model.getUser(), -10);
            });

            adapter.setOnCancelFocusListener((model, position) -> {
                po = position;
                cancelFocus(model.getUser(), -10);
            });

            adapter.setOnPriseClickListener((position, model) -> {
                po = position;
                prise(model.getId());
            });


        }

        return this.adapter;
    }

    private void prise(String trendsId) {
        Map<String, String> map = new HashMap<>();
        map.put("trendsId", trendsId);
        // The dialog is assigned before the request so that showData or showError can dismiss it
        // when the reply comes.
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().dynamicPrise(-4, map);
    }

    private void cancelFocus(User user, int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        // The request is sent even when there is no user token. The loading dialog is shown only
        // when a token exists.
        getP().focusCancel(tag, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    private void focus(User user, int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        // Same order as in cancelFocus: send the request first, then show the dialog only for a
        // logged-in user.
        getP().focusUser(tag, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(this.context);
    }

    public int getLayoutId() {
        return R.layout.fragment_stander_list;
    }

    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void onDestroyView() {
        // Disposing before super.onDestroyView stops bus events from starting reloads against a
        // view that is being torn down.
        busDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void showError(int tag, NetError error) {
        // Stops a running pull-to-refresh spinner so that a failed refresh does not stay stuck in
        // the loading state.
        if (contentLayout.getSwipeRefreshLayout().isRefreshing()) {
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }

        if (null != tipDialog) {
            tipDialog.dismiss();
        }

        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

    }

    @Override
    public void showData(int tag, Object object) {
        // The dialog is dismissed for every reply, including feed pages that never opened it.
        if (null != tipDialog) {
            tipDialog.dismiss();
        }
        // Feed pages are recognised by the result type, not the tag, because their tag is the page
        // number.
        if (object instanceof DynamicMultipleList) {
            DynamicMultipleList data = (DynamicMultipleList) object;
            if (data.getCode() == 200) {
                // Tag 1 replaces the list and any other page number appends to it. setPage then
                // gets the current page and the total page count, for example 2 of 5, which the
                // list uses for its load-more handling.
                if (tag == 1) {
                    adapter.setData(data.getResult().getList());
                } else {
                    adapter.addData(data.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(tag, data.getResult().getPagination().getTotalPage());
            } else {
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (tag == -4) {
            // A like reply carries the updated post, which replaces the item at po.
            DynamicMultipleDetail data = (DynamicMultipleDetail) object;
            if (data.getCode() == 200) {
                DynamicMultiple model = data.getResult();
                adapter.updateElement(model, po);
            } else {
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (tag == -10) {
            UserResult data = (UserResult) object;
            if (data.getCode() == 200) {
                // The item at po is updated in place with the returned user, and a FocusEvent is
                // posted on the bus.
                DynamicMultiple model = adapter.getDataSource().get(po);
                model.setUser(data.getResult());
                adapter.updateElement(model, po);
                BusProvider.getBus().post(new FocusEvent());
            } else {
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (tag == -100) {
            CircleDetail data = (CircleDetail) object;
            if (data.getCode() == 200) {
                CircleItem model = data.getResult();
                // Users who have joined the circle go to its content screen, and all others go to
                // the preview screen.
                if (model.isJoinFlag()) {
                    CircleContentActivity2.launch(context, model.getCircleId());
                } else {
                    CirclePreviewActivity.launch(context, model.getCircleId());

                }
            } else {
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }

}
