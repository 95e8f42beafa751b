/*
 * Shows a paged list of dynamics for one tissueId. When a groupId is also present it loads the
 * private list through the presenter, and otherwise it loads the general list. Loads start from
 * initData, from pull-to-refresh and load-more in the recycler view, and from two bus events. All
 * of these share one query map, whose pageNum they rewrite in place. Likes go through the same
 * presenter with taskType -1: the tapped item and its position are stored first, and showData then
 * flips that item's like state locally. The bus subscriptions are held in a CompositeDisposable
 * that is cleared in onDestroyView.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.event.AssoDynamicRefreshEvent;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.home.activity.DynamicDetailActivity2;
import com.lanvero.bfqsh.components.home.adapter.DynamicAdapter;
import com.lanvero.bfqsh.components.home.event.DynamicLoadEndEvent;
import com.lanvero.bfqsh.components.home.event.DynamicPriseEvent;
import com.lanvero.bfqsh.components.home.event.HomeRefreshEvent;
import com.lanvero.bfqsh.components.home.model.Dynamic;
import com.lanvero.bfqsh.utils.QMUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssoDynamicFragment extends XFragment<PBlend> implements IntfBlendV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout recyclerView;
    DynamicAdapter adapter;
    /**
     * Position and model of the row last clicked or liked. The taskType -1 branch of showData
     * reads them, so they must be set before dynamicPrise is called.
     */
    private List<Dynamic.ResultBean.ListBean> list;
    /**
     * Query parameters shared by the first load, the refresh handlers and load-more. Each caller
     * sets pageNum before it sends the request, because the map keeps whatever page was used last.
     */
    private Map<String, String> map;
    private QMUITipDialog tipDialog;
    private int poTag = 0;
    private Dynamic.ResultBean.ListBean itemTag = null;
    private String tissueId;
    private String groupId;
    /**
     * These subscriptions are disposed in onDestroyView. clear keeps the container usable, so a
     * later initData can add new subscriptions.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public AssoDynamicFragment() {
    }

    /**
     * The ids are kept in the arguments, so a fragment that the system re-creates (through the
     * no-arg constructor) reads them back in initData.
     */
    public AssoDynamicFragment(String tissueId, String groupId) {
        Bundle args = new Bundle();
        args.putString("tissueId", tissueId);
        args.putString("groupId", groupId);
        setArguments(args);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments must be non-null here, which holds when the fragment was built with the
        // two-argument constructor.
        tissueId = getArguments().getString("tissueId");
        groupId = getArguments().getString("groupId");
        initAdapter();
        map = new HashMap<>();
        map.put("tissueId", tissueId);
        map.put("pageNum", "1");
        // Page size is 10 and the first page is 1. A non-null groupId adds groupId to the query
        // and switches to the private list; otherwise the general list is requested.
        map.put("pageSize", "10");
        if (groupId != null) {
            map.put("groupId", groupId);
            getP().getAssoPrivateDynamicList(1, map);
        } else {
            getP().getAssoDynamicList(1, map);
        }

        // These subscriptions are disposed in onDestroyView, so they stop calling into the
        // presenter once the view is gone.
        disposables.add(BusProvider.getBus().toFlowable(HomeRefreshEvent.class).subscribe(new Consumer<HomeRefreshEvent>() {
            @Override
            public void accept(HomeRefreshEvent homeRefreshEvent) throws Exception {

                // Resets pageNum to the first page. Example: after load-more reaches page 3 the
                // map holds "3"; without this line the refresh would send page 3 while showData
                // replaced the rows as page 1.
                map.put("pageNum", "1");
                if (groupId != null) {
                    map.put("groupId", groupId);
                    getP().getAssoPrivateDynamicList(1, map);
                } else {
                    getP().getAssoDynamicList(1, map);
                }
            }
        }));
        disposables.add(BusProvider.getBus().toFlowable(AssoDynamicRefreshEvent.class).subscribe(new Consumer<AssoDynamicRefreshEvent>() {
            @Override
            public void accept(AssoDynamicRefreshEvent homeRefreshEvent) throws Exception {

                map.put("pageNum", "1");
                if (groupId != null) {
                    map.put("groupId", groupId);
                    getP().getAssoPrivateDynamicList(1, map);
                } else {
                    getP().getAssoDynamicList(1, map);
                }
            }
        }));
        disposables.add(BusProvider.getBus().toFlowable(DynamicPriseEvent.class).subscribe(new Consumer<DynamicPriseEvent>() {
            @Override
            public void accept(DynamicPriseEvent dynamicPriseEvent) throws Exception {

            }
        }));
    }

    private void initAdapter() {
        // The layout manager is set before the adapter, and the default load-more footer is
        // enabled so onLoadMore can fire.
        setLayoutManager(recyclerView.getRecyclerView());
        recyclerView.getRecyclerView().setAdapter(getAdapter());
        recyclerView.getRecyclerView().setRefreshEnabled(true);
        recyclerView.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        recyclerView.getRecyclerView().useDefLoadMoreView();
        recyclerView.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                if (groupId != null) {
                    map.put("groupId", groupId);
                    getP().getAssoPrivateDynamicList(1, map);
                } else {
                    getP().getAssoDynamicList(1, map);
                }


            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                if (groupId != null) {
                    map.put("groupId", groupId);
                    getP().getAssoPrivateDynamicList(page, map);
                } else {
                    getP().getAssoDynamicList(page, map);
                }
            }


        });

    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DynamicAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Dynamic.ResultBean.ListBean, DynamicAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Dynamic.ResultBean.ListBean model, int tag, DynamicAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    poTag = position;
                    itemTag = model;
                    // The tapped model and position are stored before the detail screen opens.
                    DynamicDetailActivity2.launch(context, model, position);

                }
            });

            adapter.setOnDynamicPriseListener(new DynamicAdapter.OnDynamicPriseListener() {
                @Override
                public void onDynamicPrise(Dynamic.ResultBean.ListBean model, int position) {
                    // A separate local map holds only momentId, so the shared list query is left
                    // untouched. The -1 taskType marks the result as a like toggle in showData.
                    Map<String, String> map = new HashMap<>();
                    map.put("momentId", model.getId() + "");
                    poTag = position;
                    itemTag = model;
                    getP().dynamicPrise(-1, map);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_asso;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int errorType, NetError error) {
        // Any progress dialog is dismissed first, then the error message is shown as a failure tip
        // and logged. A null error only dismisses the dialog.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            Log.e("sdfn", String.valueOf(error.getMessage()));
        }
    }

    @Override
    public void showData(int taskType, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (data instanceof Dynamic) {
            Dynamic dy = (Dynamic) data;
            if (taskType == 1) {
                // The adapter field is used directly; initAdapter has already created it before
                // any request is sent.
                adapter.setData(dy.getResult().getList());
            } else {
                adapter.addData(dy.getResult().getList());
            }
            // Passes the current page and the server's total page count to the recycler view for
            // its load-more. A DynamicLoadEndEvent is then posted after every list result.
            recyclerView.getRecyclerView().setPage(taskType, dy.getResult().getPagination().getTotalPage());
            BusProvider.getBus().post(new DynamicLoadEndEvent());
        }

        // like toggled on the server: mirror it locally
        if (taskType == -1) {

            // The new state is taken from the local flag, not from the response. Example: liked
            // false with count 5 becomes liked true with count 6, and the reverse goes from 6 to
            // 5.
            if (!itemTag.isLiked()) {
                itemTag.setLiked(true);
                itemTag.setLikeCount(itemTag.getLikeCount() + 1);
                QMUtil.showMsg(context, "点赞成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                itemTag.setLiked(false);
                itemTag.setLikeCount(itemTag.getLikeCount() - 1);
                QMUtil.showMsg(context, "取消点赞", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }
            adapter.getDataSource();
            // Rebinds only the stored row at poTag so it shows the new like state and count.
            adapter.updateElement(itemTag, poTag);
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // Subscriptions are disposed before the base class tears down the view, so bus events can
        // no longer reach the presenter after this point.
        disposables.clear();
        super.onDestroyView();
    }

}
