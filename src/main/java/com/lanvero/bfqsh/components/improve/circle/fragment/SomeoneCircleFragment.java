/*
 * Lists the circles of the user named by the "uniqueId" argument, in a paged vertical list.
 * initData and the refresh and load-more listeners share one request map for circleSomeoneList.
 * The PImprove presenter replies through showData or showError, using the page number as the tag.
 * Tapping an item opens the content or the preview screen straight from the item's join flag, with
 * no further request. Glide image loading is paused while the list scrolls and resumed when it
 * stops.
 */
package com.lanvero.bfqsh.components.improve.circle.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleContentActivity2;
import com.lanvero.bfqsh.components.improve.circle.activity.CirclePreviewActivity;
import com.lanvero.bfqsh.components.improve.circle.adapter.CircleItemAdapter;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.circle.model.CircleList;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.QMUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SomeoneCircleFragment extends XFragment<PImprove> implements IntfImproveV {
    CircleItemAdapter adapter;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    private QMUITipDialog tipDialog;
    private int poTag = 0;
    /**
     * Carries pageNum, pageSize and uniqueId. Only pageNum changes between requests, so every page
     * is asked for the same user.
     */
    private Map<String, String>         map;
    private String                      requestTime = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        // The caller must put "uniqueId" in the fragment arguments. It is sent with every page
        // request.
        String uniqueId = getArguments().getString("uniqueId");
        initAdapter();
        map = new HashMap<>();
        map.put("pageNum","1");
        map.put("pageSize","10");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        requestTime = formatter.format(new Date());
        map.put("uniqueId", uniqueId);
        // Tag 1 makes showData replace the adapter contents.
        getP().circleSomeoneList(1, map);
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                Date curDate =  new Date(System.currentTimeMillis());
                String str = formatter.format(curDate);
                requestTime = str;
                getP().circleSomeoneList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // Example: load-more for page 3 sets pageNum to "3" and tags the reply 3, so
                // showData appends it.
                map.put("pageNum",""+page);
                getP().circleSomeoneList(page, map);
            }
        });
        // Pause image loading while the list is moving
        contentLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Resuming only at IDLE means any settle or drag state keeps requests paused.
                    Glide.with(context).resumeRequests();
                } else {
                    Glide.with(context).pauseRequests();
                }
            }
        });
    }

    public CircleItemAdapter getAdapter() {
        if(adapter == null) {
            adapter = new CircleItemAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<CircleItem, CircleItemAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CircleItem model, int tag, CircleItemAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The join flag comes from the listed item itself, so no detail request is
                    // needed before navigating.
                    if(model.isJoinFlag()){
                        CircleContentActivity2.launch(context, model.getCircleId());
                    }
                    else{
                        CirclePreviewActivity.launch(context, model.getCircleId());
                    }
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView){
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stander_list;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int page, NetError error) {
        // Stops the refresh spinner and dismisses tipDialog if one was set. The message is shown
        // only for a non-null error.
        if(contentLayout.getSwipeRefreshLayout().isRefreshing()) {
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
        if(tipDialog != null){
            tipDialog.dismiss();
        }
        if(error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int page, Object data) {
        if(tipDialog != null){
            tipDialog.dismiss();
        }
        // Only CircleList replies are handled; any other data type is ignored here.
        if(data instanceof CircleList) {
            CircleList circleList = (CircleList) data;
            if(circleList.getCode() == 200) {
                // Page 1, from init or refresh, replaces the list; any other page is appended.
                if(page == 1) {
                    adapter.setData(circleList.getResult().getList());
                } else {
                    adapter.addData(circleList.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(page, circleList.getResult().getPagination().getTotalPage());
            }
            else{
                if(contentLayout.getSwipeRefreshLayout().isRefreshing()) {
                    contentLayout.getSwipeRefreshLayout().setRefreshing(false);
                }
                // On a failed load-more the list is told the previous page is current. Example:
                // failing page 3 calls setPage(2, 3), so page 3 still counts as not yet loaded.
                if(page > 1) {
                    contentLayout.getRecyclerView().setPage(page - 1, page);
                }
                QMUtil.showMsg(context, circleList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
