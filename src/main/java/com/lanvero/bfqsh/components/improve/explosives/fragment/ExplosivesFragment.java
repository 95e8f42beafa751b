/*
 * Shows a paged, pull-to-refresh list of Explosive items and lets the user like an item from the
 * list. Requests go through the PImprove presenter. Its answers come back to showData or showError
 * with the integer tag that was passed in: a positive tag is the page number of a list request,
 * and -4 marks a like request. The shared map holds the paging parameters, and po remembers which
 * row was liked so the reply can update it. A bus subscription reloads page 1 when a PUBLISH event
 * arrives, and it is disposed together with the view.
 */
package com.lanvero.bfqsh.components.improve.explosives.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.explosives.activity.ExplosivesDetailActivity;
import com.lanvero.bfqsh.components.improve.explosives.adapter.ExplosivesAdapter;
import com.lanvero.bfqsh.components.improve.explosives.event.ExplosivesEvent;
import com.lanvero.bfqsh.components.improve.explosives.model.Explosive;
import com.lanvero.bfqsh.components.improve.explosives.model.ExplosiveResult;
import com.lanvero.bfqsh.components.improve.explosives.model.ExplosivesList;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ExplosivesFragment extends XFragment<PImprove> implements IntfImproveV {
    public static final String TAG_SOURCE = "ExplosivesFragment";
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    ExplosivesAdapter adapter;
    private Map<String, String> map;
    private int po;//点赞位置
    private QMUITipDialog tipDialog;
    private Disposable busDisposable;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        map=new HashMap<>();
        initRequest();
        receiveBus();
    }

    /**
     * This always rewrites pageNum to 1 but keeps pageSize at 10. Both the first load and a reload
     * after a publish therefore replace the list rather than append to it.
     */
    private void initRequest() {
        map.put("pageSize","10");
        map.put("pageNum","1");
        getP().explosivesList(1,map);
    }
    //接受爆料增加事件
    private void receiveBus(){
        // Only PUBLISH events trigger a reload; UPDATE and DELETE events are received and ignored
        // here.
        busDisposable = BusProvider.getBus().toFlowable(ExplosivesEvent.class)
                .subscribe(new Consumer<ExplosivesEvent>() {
                    @Override
                    public void accept(ExplosivesEvent event) throws Exception {
                        if (event.getTag()==ExplosivesEvent.PUBLISH)
                        initRequest();
                    }
                });
    }
    /**
     * Opens the detail screen with a Bundle holding the item id, this fragment's TAG_SOURCE and
     * the position of the clicked row.
     */
    private RecyclerItemCallback<Explosive, RecyclerView.ViewHolder> recItemClick = new RecyclerItemCallback<Explosive, RecyclerView.ViewHolder>() {
        @Override
        public void onItemClick(int position, Explosive model, int tag, RecyclerView.ViewHolder holder) {
            super.onItemClick(position, model, tag, holder);
            Bundle bundle = new Bundle();
            bundle.putString("ID", model.getId());
            bundle.putString("source",TAG_SOURCE);
            bundle.putInt("source_position",position);
            ExplosivesDetailActivity.launch(context, bundle);
        }
    };
    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Refresh resets pageNum to 1 and uses tag 1. Load-more sends the page number the view
        // asks for as both pageNum and the tag. For example, page 3 gives pageNum "3" and tag 3,
        // which showData turns into an append.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().explosivesList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page+"");
                getP().explosivesList(page,map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().noDivider();
    }

    /**
     * Creates the adapter lazily, once, so initAdapter and showData share one instance. The click
     * and like callbacks are attached only at creation.
     */
    public ExplosivesAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ExplosivesAdapter(context);
            adapter.setRecItemClick(recItemClick);
            // Stores the liked row's position in the field po before the request is sent, because
            // the reply in showData carries no position. A second like before the first reply
            // arrives overwrites it.
            adapter.setOnPriseClickListener((po, explosive) -> {
                this.po=po;
                prise(explosive.getId());
            });
        }
        return adapter;
    }

    private void prise(String reportId) {
        // Uses a fresh map instead of the paging field, so the like request neither carries nor
        // changes pageNum and pageSize.
        Map<String, String> map = new HashMap<>();
        map.put("reportId", reportId);
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().priseExplosives(-4, map);
    }

    public void setLayoutManager(XRecyclerView rv) {
        rv.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_explore_circle;
    }


    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError e) {
        // On any failure this stops the refresh spinner and closes the like loading dialog, then
        // shows the error message when there is one.
        if (contentLayout.getSwipeRefreshLayout().isRefreshing())
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        if (tipDialog != null)
            tipDialog.dismiss();
        if (e != null) {
            if (contentLayout != null)
                contentLayout.showContent();
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object data) {
        if (contentLayout != null)
            contentLayout.showContent();
        if (tipDialog != null)
            tipDialog.dismiss();
        // For list replies, tag 1 replaces the adapter data and any other tag appends to it.
        // setPage then receives the current page and the server's total page count; for example,
        // tag 2 with totalPage 2 is the last page.
        if (data instanceof ExplosivesList) {
            ExplosivesList handPicked = (ExplosivesList) data;
            if (tag == 1)
                getAdapter().setData(handPicked.getResult().getList());
            else
                getAdapter().addData(handPicked.getResult().getList());
            contentLayout.getRecyclerView().setPage(tag, handPicked.getResult().getPagination().getTotalPage());
        }
        // A like reply copies the new flag and count from the returned item into the row at po and
        // redraws that row. Any code other than 200 shows the reply's message instead.
        if (tag == -4) {//点赞
            ExplosiveResult result = (ExplosiveResult) data;
            if (result.getCode() == 200) {
                Explosive newExplosive=result.getResult();
                adapter.getDataSource().get(po).setZanFlag(newExplosive.isZanFlag());
                adapter.getDataSource().get(po).setLikeCount(newExplosive.getLikeCount());
                adapter.updateElement(adapter.getDataSource().get(po),po);
            }else {
                QMUtil.showMsg(context,result.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // Disposing the bus subscription here stops PUBLISH events from calling initRequest once
        // the view is gone.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroyView();
    }
}
