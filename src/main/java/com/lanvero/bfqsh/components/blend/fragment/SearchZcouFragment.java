/*
 * Shows a paged, pull-to-refresh list of ZcouList results whose fundTitle matches the search text,
 * loaded through the PBlend presenter, and opens ZcouDetailActivity for a tapped row. initData
 * wires up the list, then search opens a loading dialog, builds the shared query map and requests
 * page 1. Refresh and load-more resend that map with only pageNum changed, so they rely on search
 * having run. The result callbacks dismiss the dialog, then either fill the adapter or show the
 * error.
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
import com.lanvero.bfqsh.components.blend.activity.ZcouDetailActivity;
import com.lanvero.bfqsh.components.blend.adapter.ZcouAdapter;
import com.lanvero.bfqsh.components.blend.model.ZcouList;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class SearchZcouFragment extends XFragment<PBlend> implements IntfBlendV {
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    ZcouAdapter adapter = null;
    /**
     * Search query kept between calls so that paging repeats the same fundTitle filter.
     */
    private Map<String, String> map;
    /**
     * Loading dialog opened per search and dismissed by whichever result callback arrives.
     */
    private QMUITipDialog tipDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
    }

    public void search(String value) {
        tipDialog = QMUtil.showLoading(context, "请稍后");

        // A new map resets pageNum to "1" for each new search, asking for 10 items per page.
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("fundTitle", value);
        // The page code goes first and the map second; page code 1 makes showData replace the
        // rows.
        getP().getZcouList(1, map);
    }

    private void initAdapter() {
        // The hint is visible until a ZcouList result arrives.
        tvHint.setVisibility(View.VISIBLE);
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getZcouList(1, map);
            }

            @Override
            public void onLoadMore(int pageIndex) {
                map.put("pageNum", "" + pageIndex);
                // The list's page index serves as both the pageNum text and the page code, so page
                // 2 is sent as "2" and appended.
                getP().getZcouList(pageIndex, map);
            }
        });
        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
    }

    /**
     * Builds the adapter and its click handler on first use and reuses that instance afterwards.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ZcouAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ZcouList.ResultBean.ListBean, ZcouAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ZcouList.ResultBean.ListBean model, int tag, ZcouAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Passes the tapped row's id as a string, so 15 becomes "15".
                    ZcouDetailActivity.launch(context, model.getId() + "");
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
    public void showError(int pageCode, NetError error) {
        // The dialog is dismissed whether or not the error carries a message.
        if (tipDialog != null) tipDialog.dismiss();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int pageCode, Object data) {
        if (tipDialog != null) tipDialog.dismiss();
        // Results of any other type are ignored, so the rows and hint are left as they were.
        if (data instanceof ZcouList) {
            ZcouList model = (ZcouList) data;
            tvHint.setVisibility(View.GONE);
            // Page 1 swaps in the new rows and any other page code appends, so load-more extends
            // the list while refresh resets it.
            if (pageCode == 1) {
                getAdapter().setData(model.getResult().getList());
            } else {
                getAdapter().addData(model.getResult().getList());
            }
            // Passes the current page and the total page count so the list can tell whether to
            // keep offering load-more.
            recyclerView.setPage(pageCode, model.getResult().getPagination().getTotalPage());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_asso;
    }
}
