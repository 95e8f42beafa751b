/*
 * Searches consultations by title and shows the results in a paged list. initData sets up the list
 * and its adapter. search opens a loading dialog, builds the query map and asks the presenter for
 * page 1. The presenter replies through showData or showError, and both close the dialog. Refresh
 * and load-more reuse the map that search built, so the consultationTitle filter stays while only
 * pageNum changes.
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
import com.lanvero.bfqsh.components.blend.activity.AskDetailActivity;
import com.lanvero.bfqsh.components.blend.adapter.AskAdapter;
import com.lanvero.bfqsh.components.blend.model.Ask;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class SearchAskFragment extends XFragment<PBlend> implements IntfBlendV {
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    private QMUITipDialog tipDialog;
    /**
     * Query parameters for the presenter. search creates the map, and the refresh and load-more
     * listeners change it in place.
     */
    private Map<String, String> map;
    AskAdapter adapter = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
    }

    public void search(String key) {
        tipDialog = QMUtil.showLoading(context, "请稍后");
        // A fresh map on each search drops the previous page number, so every new search starts at
        // page 1 with 10 items per page.
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("consultationTitle", key);
        // Here the page number comes first. It returns as page in showData.
        getP().getAskList(1, map);
    }
    private void initAdapter() {
        tvHint.setVisibility(View.VISIBLE);
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1, and showData then replaces the whole list.
                map.put("pageNum", "1");
                getP().getAskList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page is sent as a string. For example, load-more with page 4 sets pageNum to
                // "4", and showData appends that response.
                map.put("pageNum", page + "");
                getP().getAskList(page, map);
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
            adapter = new AskAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Ask.ResultBean.ListBean, AskAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Ask.ResultBean.ListBean model, int tag, AskAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Opens the detail screen for the tapped consultation and passes its id as a
                    // string.
                    AskDetailActivity.launch(context, "" + model.getId());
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
        if (t instanceof Ask) {
            Ask ask = (Ask) t;
            tvHint.setVisibility(View.GONE);
            // Page 1 replaces the current rows, as after a new search or a refresh; any later page
            // is added after them.
            if (page == 1) {
                getAdapter().setData(ask.getResult().getList());
            } else {
                getAdapter().addData(ask.getResult().getList());
            }
            // Gives the list the current page and the total page count from the response.
            recyclerView.setPage(page, ask.getResult().getPagination().getTotalPage());
        }
    }
}
