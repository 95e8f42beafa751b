/*
 * Shows one user's dynamic feed, chosen by the "uniqueId" argument, as a paged list with
 * pull-to-refresh, and opens detail, circle or article screens when items are tapped. initData
 * sets up the list and sends the page-1 request through the PImprove presenter. The refresh and
 * load-more callbacks reuse the same request map and change only pageNum. showData and showError
 * are the view callbacks for those requests: page 1 replaces the adapter's data and later pages
 * append to it. The adapter is created lazily with all its click listeners and must exist before
 * showData runs, because showData reads the field directly.
 */
package com.lanvero.bfqsh.components.improve.dynamic.fragment;

import android.app.Activity;
import android.os.Bundle;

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
import com.lanvero.bfqsh.components.home.event.DynamicPriseEvent;
import com.lanvero.bfqsh.components.home.event.HomeRefreshEvent;
import com.lanvero.bfqsh.components.home.model.Dynamic;
import com.lanvero.bfqsh.components.improve.article.activity.ArticleDetailSqActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleContentActivity2;
import com.lanvero.bfqsh.components.improve.circle.activity.CirclePreviewActivity;
import com.lanvero.bfqsh.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.lanvero.bfqsh.components.improve.dynamic.adapter.DynamicMultTypeAdapter;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicForward;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicForwardBody;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultiple;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultipleList;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.QMUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicSomeoneFragment extends XFragment<PImprove> implements IntfImproveV {

    /**
     * Bound from the layout by DynamicSomeoneFragment_ViewBinding, it provides both the
     * XRecyclerView and the swipe refresh layout used in showError.
     */
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    DynamicMultTypeAdapter adapter;
    private QMUITipDialog tipDialog;
    /**
     * Request parameters shared by the first load, refresh and load-more. After initData only
     * pageNum changes, so uniqueId and a pageSize of 10 stay the same for every page.
     */
    private Map<String, String> map;
    private int poTag = 0;
    private List<Dynamic.ResultBean.ListBean> list;
    /**
     * Holds the time of the latest first-page request in yyyy/MM/dd HH:mm:ss form, and is set
     * again on each refresh.
     */
    private String requestTime = "";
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
        // The fragment must be created with an arguments Bundle; with none, getArguments() returns
        // null and this line throws NullPointerException.
        String uniqueId = getArguments().getString("uniqueId");
        // Runs before the first request, so the adapter field is set by the time showData is
        // called.
        initAdapter();
        map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        requestTime = sdf.format(new Date());
        map.put("uniqueId", uniqueId);
        // The first argument is the page that comes back in showData, which decides replace or
        // append; pageNum in the map is the value sent with the request.
        getP().dynamicSomeoneList(1, map);

        BusProvider.getBus().toFlowable(HomeRefreshEvent.class).subscribe(homeRefreshEvent -> {

        });

        BusProvider.getBus().toFlowable(DynamicPriseEvent.class).subscribe(dynamicPriseEvent -> {

        });

    }

    private void initAdapter() {
        // The vertical linear layout manager is set before the adapter is attached.
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh puts pageNum back to "1" in the shared map and passes page 1, so the
                // result replaces the list instead of being added to it.
                map.put("pageNum", "1");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                String l = sdf.format(new Date());
                requestTime = l;
                getP().dynamicSomeoneList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page from XRecyclerView goes into the map as a string (page 3 becomes "3")
                // and is also passed as the page argument, so showData appends the result.
                map.put("pageNum", page + "");
                getP().dynamicSomeoneList(page, map);

            }
        });
        contentLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //newState:[0：停止滑动；1：正在滚动；2：手指做了抛的动作（手指离开屏幕前，用力滑了一下）]
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(context).resumeRequests();
                } else {
                    Glide.with(context).pauseRequests();
                }
            }
        });
    }
    /**
     * Turns a forwarded entry into a DynamicMultiple for the detail screen. The content fields are
     * copied from the embedded original (getComposeTrends), but the user comes from the forward's
     * getToUser.
     */
    public DynamicMultiple getDynamicMultiple(DynamicForward item) {
        DynamicForwardBody forwardItem = item.getComposeTrends();
        DynamicMultiple dynamicItem = new DynamicMultiple();
        dynamicItem.setId(forwardItem.getId());
        dynamicItem.setBusinessCircle(forwardItem.getBusinessCircle());
        dynamicItem.setContent(forwardItem.getContent());
        dynamicItem.setCommentCount(forwardItem.getCommentCount());

        dynamicItem.setDemandInfo(forwardItem.getDemandInfo());
        dynamicItem.setSupplyInfo(forwardItem.getSupplyInfo());
        dynamicItem.setImagesInfo(forwardItem.getImagesInfo());

        dynamicItem.setType(forwardItem.getType());

        dynamicItem.setLinkInfo(forwardItem.getLinkInfo());
        dynamicItem.setCreateTime(forwardItem.getCreateTime());
        dynamicItem.setSourceFlag(forwardItem.getSourceFlag());
        dynamicItem.setVideoInfo(forwardItem.getVideoInfo());
        dynamicItem.setUser(item.getToUser());
        return dynamicItem;
    }

    public DynamicMultTypeAdapter getAdapter() {

        // Created once and then reused, so the listeners are attached only on this first call.
        if (adapter == null) {
            adapter = new DynamicMultTypeAdapter(context);
            //点击查看动态全文
            adapter.setRecItemClick(new RecyclerItemCallback<DynamicMultiple, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, final DynamicMultiple model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    Bundle bundel = new Bundle();
                    bundel.putString("trendsId", model.getId());
                    bundel.putInt("sourceFlag", model.getSourceFlag());
                    bundel.putSerializable("DynamicItem", model);
                    // isJoin is added only when sourceFlag is 1, and only in that case is
                    // getBusinessCircle() read; other flags never touch it.
                    if (model.getSourceFlag() == 1) {
                        bundel.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());
                    }
                    DynamicDetailSqActivity.launch(context, bundel);
                }
            });
            // Open the original dynamic of a forwarded item
            adapter.setOnForwardDynamicClickListener(((position, item) -> {
                Bundle bundel = new Bundle();
                // Every value is taken from the forwarded original through
                // getTrUserForward().getComposeTrends(), not from the outer item, so the detail
                // screen shows the original dynamic.
                bundel.putString("trendsId", item.getTrUserForward().getComposeTrends().getId());
                bundel.putInt("sourceFlag", item.getTrUserForward().getComposeTrends().getSourceFlag());
                bundel.putSerializable("DynamicItem", getDynamicMultiple(item.getTrUserForward()));
                if (item.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                    bundel.putBoolean("isJoin", item.getTrUserForward().getComposeTrends().getBusinessCircle().isJoinFlag());
                }
                DynamicDetailSqActivity.launch(context,
                        bundel);
            }));
            adapter.setOnDynamicCircleClickListener(((position, item) -> {
                // A circle the user has joined opens the content screen; otherwise the preview
                // screen opens. Both use circleId.
                if (item.isJoinFlag()) {
                    CircleContentActivity2.launch(context, item.getCircleId());
                } else {
                    CirclePreviewActivity.launch(context, item.getCircleId());
                }
            }));
            adapter.setOnArticleClickListener((position, item) -> {
                Bundle bundel = new Bundle();
                // Article detail reads its id under "ID", unlike the "trendsId" key the dynamic
                // detail screen uses.
                bundel.putString("ID", item.getId());
                bundel.putInt("sourceFlag", item.getSourceFlag());
                if (item.getSourceFlag() == 1) {
                    bundel.putBoolean("isJoin", item.getBusinessCircle().isJoinFlag());
                }
                ArticleDetailSqActivity.launch(context,
                        bundel);
            });

        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        //动态线性布局
        recyclerView.verticalLayoutManager(context);

    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // The refresh spinner is stopped only if it is running, so a failed load-more leaves the
        // layout unchanged.
        if (contentLayout.getSwipeRefreshLayout().isRefreshing()) {
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        // A null error only stops the spinner and closes the dialog, without showing a message.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int page, Object object) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Results of any other type are ignored after the dialog is closed.
        if (object instanceof DynamicMultipleList) {
            DynamicMultipleList item = (DynamicMultipleList) object;
            // A code of 200 means success. Any other code shows the server's msg and leaves the
            // list as it was.
            if (item.getCode() == 200) {

                // Page 1 replaces the whole list, and any later page adds to it; with a pageSize
                // of 10, loading page 2 adds up to ten items.
                if (page == 1) {
                    adapter.setData(item.getResult().getList());
                } else {
                    adapter.addData(item.getResult().getList());
                }
                // Passes the current page and totalPage to the recycler view so it can tell
                // whether more pages remain. For example, page 3 of a totalPage of 3 is the last
                // one.
                contentLayout.getRecyclerView().setPage(page, item.getResult().getPagination().getTotalPage());
            } else {
                QMUtil.showMsg(context, item.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

}
