/*
 * Searches activities by title and shows the results in a paged list. initData sets up the list
 * and its adapter. search opens a loading dialog, builds the query map and asks the presenter for
 * page 1. The presenter replies through showData or showError, and both close the dialog. Refresh
 * and load-more reuse the map from search, so the title filter stays while only pageNum changes.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.ActiveDetailActivity;
import com.lanvero.bfqsh.components.blend.adapter.ActiveAdapter;
import com.lanvero.bfqsh.components.blend.model.Active;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class SearchActiveFragment extends XFragment<PBlend> implements IntfBlendV {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    private QMUITipDialog tipDialog;
    /**
     * Query parameters for the presenter. search creates the map, and the list listeners change it
     * in place.
     */
    private Map<String, String> map;
    ActiveAdapter adapter = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();

    }

    public void search(String key) {
        tipDialog = QMUtil.showLoading(context, "请稍后");
        // A fresh map on each search drops the old page number, so a new search starts at page 1
        // with 10 items per page.
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("newsTitle", key);
        // The second argument is the page number. It comes back as page in showData.
        getP().getActiveList(map, 1);
    }

    private void initAdapter() {
        tvHint.setVisibility(View.VISIBLE);
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1, and showData replaces the list with that page.
                map.put("pageNum", "1");
                getP().getActiveList(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                // The page is sent as a string. For example, load-more with page 3 sets pageNum to
                // "3", and showData appends that response.
                map.put("pageNum", page + "");
                getP().getActiveList(map, page);
            }
        });
        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
    }

    public SimpleRecAdapter getAdapter() {
        // The adapter is created once and reused, so the one set on the list is the same one
        // showData later fills.
        if (adapter == null) {
            adapter = new ActiveAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Active.ResultBean.ListBean, ActiveAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Active.ResultBean.ListBean model, int tag, ActiveAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Opens the detail screen for the tapped item and passes its id as a string.
                    ActiveDetailActivity.launch(context, "" + model.getId());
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
    public int getLayoutId() {
        return R.layout.fragment_search_asso;
    }

    @Override
    public void showError(int page, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int page, Object t) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (t instanceof Active) {
            Active active = (Active) t;
            tvHint.setVisibility(View.GONE);
            // Page 1 replaces the current rows, as after a new search or a refresh; any later page
            // is appended.
            if (page == 1) {
                getAdapter().setData(active.getResult().getList());
            } else {
                getAdapter().addData(active.getResult().getList());
            }
            // Gives the list the current page and the total page count taken from the response.
            recyclerView.setPage(page, active.getResult().getPagination().getTotalPage());
        }
    }
}
