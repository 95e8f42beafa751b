/*
 * Shows a paged, pull-to-refresh list of notices for one tissueId, optionally narrowed to a
 * groupId, inside an XRecyclerContentLayout. initData reads the arguments, wires the adapter and
 * list listeners, builds one shared query map and asks the PBlend presenter for page 1. The
 * presenter answers through showData or showError. Refresh, load-more and every NotiRefreshEvent
 * on the bus reuse that same map and change only pageNum before each request. Tapping a row opens
 * NotiDetailActivity with that row and the ids and AssoMsg this fragment was given.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.NotiDetailActivity;
import com.lanvero.bfqsh.components.blend.adapter.NotiListAdapter;
import com.lanvero.bfqsh.components.blend.event.NotiRefreshEvent;
import com.lanvero.bfqsh.components.blend.model.AssoMsg;
import com.lanvero.bfqsh.components.blend.model.Noti;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.utils.QMUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class NotiFragment extends XFragment<PBlend> implements IntfBlendV {

    private String tissueId;
    private String groupId;
    /**
     * Not used for loading; it is only handed on to NotiDetailActivity when a row is clicked.
     */
    private AssoMsg assoMsg;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout recyclerView;
    NotiListAdapter adapter;

    /**
     * Created in initData and changed in place by every request path, so pageNum always holds the
     * page most recently requested.
     */
    private Map<String, String> map;
    /**
     * Kept so that onDestroyView can end the bus subscription made in initData.
     */
    private Disposable busDisposable;

    public NotiFragment() {
    }

    /**
     * The values go into the arguments Bundle rather than fields, so they survive the fragment
     * being recreated through the no-arg constructor; initData reads them back from there.
     */
    public NotiFragment(String id, String groupId, AssoMsg msg) {
        Bundle args = new Bundle();
        args.putString("tissueId", id);
        args.putString("groupId", groupId);
        args.putSerializable("assoMsg", msg);
        setArguments(args);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_asso;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Assumes the arguments were set by the three-argument constructor; getArguments() would
        // otherwise be null.
        tissueId = getArguments().getString("tissueId");
        groupId = getArguments().getString("groupId");
        assoMsg = (AssoMsg) getArguments().getSerializable("assoMsg");
        // Must run before the first request, because showData uses the adapter field directly and
        // that field is only assigned inside getAdapter.
        initAdapter();
        map = new HashMap<>();
        map.put("tissueId", tissueId);
        // With a groupId the request carries noticeFlag "1" and the groupId; without one it
        // carries noticeFlag "0" and no groupId key at all.
        if (groupId != null) {
            map.put("noticeFlag", "1");
            map.put("groupId", groupId);
        } else {
            map.put("noticeFlag", "0");
        }
        // Ten rows per page, starting at page 1; later paths overwrite only pageNum, so for
        // example load-more for page 3 sends pageNum "3" with the same other keys.
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        getP().getAssoNotiList(1, map);
        // Any NotiRefreshEvent posted on the bus reloads page 1, and showData then replaces the
        // rows rather than appending to them.
        busDisposable = BusProvider.getBus().toFlowable(NotiRefreshEvent.class).subscribe(new Consumer<NotiRefreshEvent>() {
            @Override
            public void accept(NotiRefreshEvent noti) throws Exception {
                map.put("pageNum", "1");
                getP().getAssoNotiList(1, map);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Stops bus events from reaching the presenter after the view is gone; the null check
        // covers a view destroyed before initData subscribed.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private void initAdapter() {
        setLayoutManager(recyclerView.getRecyclerView());
        recyclerView.getRecyclerView().setAdapter(getAdapter());
        recyclerView.getRecyclerView().setRefreshEnabled(true);
        recyclerView.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        recyclerView.getRecyclerView().useDefLoadMoreView();
        // onRefresh resets to page 1; onLoadMore gets the next page number from the list and
        // passes it both in the map and as the page argument, which showData later uses to decide
        // between append and replace.
        recyclerView.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getAssoNotiList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().getAssoNotiList(page, map);
            }
        });
    }

    /**
     * Builds the adapter and its click callback only once; every later call returns the same
     * instance.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new NotiListAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Noti.ResultBean.ListBean, NotiListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Noti.ResultBean.ListBean model, int tag, NotiListAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Passes the clicked row together with the tissueId, groupId and assoMsg read
                    // from the arguments.
                    NotiDetailActivity.launch(context, tissueId, groupId, model, assoMsg);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int errorCode, NetError error) {
        // A null error shows nothing.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int page, Object o) {
        // Responses of any other type are ignored.
        if (o instanceof Noti) {
            Noti noti = (Noti) o;
            // Page 1 replaces all rows and any other page appends, so a refresh drops rows that
            // were loaded earlier.
            if (page == 1) {
                adapter.setData(noti.getResult().getList());
            } else {
                adapter.addData(noti.getResult().getList());
            }
            // Gives the list the current page and the total page count from the response's
            // pagination, so that its load-more follows the server's paging.
            recyclerView.getRecyclerView().setPage(page, noti.getResult().getPagination().getTotalPage());
        }
    }
}
