/*
 * Shows a paged list of articles for either a circle or a block, chosen by the fragment arguments,
 * and opens an article's detail screen on tap. initData reads the arguments into a shared request
 * map and asks the presenter for page 1. Later pulls, load-mores and PUBLISH bus events reuse that
 * same map and change only pageNum. Each reply reaches showData, which hands the list to
 * setListData, advances page while pages remain, and calls onComplete to clear the isRefreshing
 * flag that decides whether new items replace or extend the adapter.
 */
package com.lanvero.bfqsh.components.improve.article.fragment;

import android.content.Context;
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
import com.lanvero.bfqsh.components.improve.article.activity.ArticleDetailSqActivity;
import com.lanvero.bfqsh.components.improve.article.adapter.ArticleASpdapter;
import com.lanvero.bfqsh.components.improve.article.event.ArticleEvent;
import com.lanvero.bfqsh.components.improve.article.model.ArticleItem;
import com.lanvero.bfqsh.components.improve.article.model.ArticleList;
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

public class CircleArticleOscTempFragment extends XFragment<PImprove> implements IntfImproveV, BaseGeneralRecyclerAdapter.Callback, RecyclerRefreshLayout.SuperRefreshLayoutListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;
    ArticleASpdapter mAdapter;
    /**
     * Next page to request; it starts at 1, and showData moves it one past the page just loaded,
     * so after page 1 of 3 comes back it is 2.
     */
    int page = 1;
    /**
     * Set from a refresh request until onComplete; while it is set, setListData replaces the
     * adapter contents instead of appending to them.
     */
    protected boolean isRefreshing;
    private RequestManager mImgLoader;
    private Bundle bundle;
    /**
     * Request parameters shared by every load: pageSize stays 10, pageNum is rewritten before each
     * call, and only one of circleId or blockId is put in, depending on isBlock.
     */
    private Map<String, String> map;
    private boolean isBlock;
    private String circleId;
    private String blockId;
    private Disposable busDisposable;

    /**
     * circleId is read only when isB is false and blockId only when it is true, so the unused one
     * may be null.
     */
    public static Fragment instantiate(String circleId, boolean isB, String blockId) {
        Bundle bundle = new Bundle();
        bundle.putString("circleId", circleId);
        bundle.putBoolean("isBlock", isB);
        bundle.putString("blockId", blockId);
        Fragment fragment = new CircleArticleOscTempFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The arguments are used without a null check, so the fragment must be created through
        // instantiate.
        bundle = getArguments();
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        isBlock = bundle.getBoolean("isBlock",false);
        if(isBlock){
            blockId = bundle.getString("blockId");
            map.put("blockId",blockId);
            // The page argument 1 comes back as requestType in showData, where it is compared with
            // the total page count.
            getP().articleCircleBlock(1, map);
        }else {
            circleId = bundle.getString("circleId");
            map.put("circleId",circleId);
            getP().articleTempList(1, map);
        }
        receiveBus();
    }

    private void receiveBus() {
        // The subscription is disposed in onDestroyView; the context checks below drop
        // events once the host activity is gone or finishing.
        busDisposable = BusProvider.getBus().toFlowable(ArticleEvent.class).subscribe(event -> {
            if (ObjectUtil.isEmpty(context)) {
                return;
            }
            if (context.isFinishing()) {
                return;
            }
            // PUBLISH reloads from page 1 as a refresh, so the result replaces the current items.
            if(event.getTag() == ArticleEvent.PUBLISH){
                isRefreshing = true;
                page=1;
                map.put("pageNum", page + "");
                if(isBlock){
                    blockId = bundle.getString("blockId");
                    map.put("blockId",blockId);
                    getP().articleCircleBlock(1, map);
                }else {
                    circleId = bundle.getString("circleId");
                    map.put("circleId",circleId);
                    // Unlike initData and onRefreshing, this reload uses articleInList, not
                    // articleTempList.
                    getP().articleInList(1, map);
                }
            }
        });
    }

    public void initAdapter() {
        // The fragment itself receives the pull-to-refresh and load-more callbacks.
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(getAdapter());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The keyboard hides when the user starts dragging.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState && getActivity() != null && getActivity().getCurrentFocus() != null) {
                    //滚动过程收起软键盘
                    ScreenUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
                }
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2, R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        mAdapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * Creates the adapter once and reuses it; initAdapter relies on this call to set mAdapter
     * before it changes the footer state.
     */
    public ArticleASpdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new ArticleASpdapter(context, BaseRecyclerAdapter.MODE_FOOTER);
            mAdapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);
            mAdapter.setCircleRequest(true);
           mAdapter.setOnItemClickListener((view, position) -> {
                ArticleItem item = mAdapter.getItem(view);
                if (item != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ID", item.getId());
                    bundle.putInt("sourceFlag", item.getSourceFlag());
                    // Only items with sourceFlag 1 pass an isJoin flag, taken from their business
                    // circle.
                    if (item.getSourceFlag()==1){
                        bundle.putBoolean("isJoin", item.getBusinessCircle().isJoinFlag());
                    }
                    ArticleDetailSqActivity.launch(context, bundle);
                }
            });

        }
        return mAdapter;
    }


    /**
     * Applies a vertical layout to the XRecyclerView passed in and leaves the fragment's own
     * mRecyclerView unchanged.
     */
    public void setLayoutManager(XRecyclerView mRecyclerView) {
        mRecyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public synchronized RequestManager getImgLoader() {
        if (mImgLoader == null) {
            mImgLoader = Glide.with(context.getApplicationContext());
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

    @Override
    public void onDestroyView() {
        // Disposing here stops PUBLISH events from calling the presenter after the views are gone.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onRefreshing() {
        // Restarts at page 1; if more pages exist, the reply moves page on to 2.
        isRefreshing = true;
        page = 1;
        map.put("pageNum", page + "");
        if(isBlock){
            getP().articleCircleBlock(1, map);
        }else {
            getP().articleTempList(1, map);
        }

    }

    @Override
    public void onLoadMore() {
        // A load-more that starts while a refresh is still in flight keeps STATE_HIDE instead of STATE_LOADING.
        mAdapter.setState(isRefreshing ? BaseRecyclerAdapter.STATE_HIDE : BaseRecyclerAdapter.STATE_LOADING, true);
        // Sends the current page both in the map and as the request type, so showData can compare
        // it with the total page count.
        map.put("pageNum", page + "");
        if(isBlock){
            getP().articleCircleBlock(page, map);
        }else {
            getP().articleTempList(page, map);
        }
    }

    @Override
    public void onScrollToBottom() {

    }

    /**
     * Runs after every reply, success or error, to stop the refresh spinner and end refresh mode.
     */
    protected void onComplete() {
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }


    /**
     * A null result or null list leaves the adapter unchanged but still updates the empty view
     * below.
     */
    protected void setListData(ArticleList.ResultBean resultBean) {
        if (resultBean != null) {
            List<ArticleItem> resultList = resultBean.getList();
            if (resultList != null) {
                // 1 when this page came back empty
                int state;

                if (resultList != null && resultList.size() != 0) {
                    state = 0;
                } else {
                    state = 1;
                }

                // A refresh replaces the items and re-enables load-more, which an earlier short or
                // empty page may have turned off.
                if (isRefreshing) {
                    mAdapter.clear();
                    mAdapter.addAll(resultList);
                    mRefreshLayout.setCanLoadMore(true);
                } else {
                    mAdapter.addAll(resultList);
                }

                // Fewer items than the page size of 10 marks the last page, so the footer shows no
                // more; for example, a page of 7 items ends paging.
                if (resultList == null || resultList.size() < 10) {
                    mAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
                }

                if (state != 0) {
                    mRefreshLayout.setCanLoadMore(false);
                }
            }
        }

        // Visibility depends on the adapter's total item count, not only on this page, so an empty
        // later page keeps the list shown.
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
    public void showError(int errorType, NetError error) {
        onComplete();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int requestType, Object obj) {
        if (obj instanceof ArticleList) {
            ArticleList articleList = (ArticleList) obj;
            // Only code 200 counts as success; any other code shows the server message and leaves
            // page unchanged.
            if (articleList.getCode() == 200) {
                setListData(articleList.getResult());
                // requestType is the page that was requested: with totalPage 3, a reply for page 3
                // turns load-more off and leaves page at 3, while a reply for page 2 moves page to
                // 3.
                if (articleList.getResult() != null && requestType >= articleList.getResult().getPagination().getTotalPage()) {
                    mRefreshLayout.setCanLoadMore(false);
                }
                if (articleList.getResult() != null && requestType < articleList.getResult().getPagination().getTotalPage()) {
                    page++;
                }
            } else {
                QMUtil.showMsg(context, articleList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        onComplete();
    }
}
