/*
 * Shows a paged, pull-to-refresh list of Article results filtered by a name, loaded through the
 * PBlend presenter, and opens a detail screen when a row is tapped. initData wires up the list,
 * then search opens a loading dialog, builds the shared query map and asks for page 1. Refresh and
 * load-more reuse that map and change only pageNum, so search has to run first. showData fills the
 * adapter and showError reports failures, and both dismiss the loading dialog.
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
import com.lanvero.bfqsh.components.blend.activity.RevealDetailActivity;
import com.lanvero.bfqsh.components.blend.adapter.RevealAdapter;
import com.lanvero.bfqsh.components.blend.model.Article;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class SearchRevealFragment extends XFragment<PBlend> implements IntfBlendV {
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    RevealAdapter adapter = null;
    /**
     * Parameters of the latest search; tissueName carries the search text, and pageNum is
     * rewritten by each refresh or load-more.
     */
    private Map<String, String> map;
    /**
     * Loading dialog created per search and closed when either result callback arrives.
     */
    private QMUITipDialog tipDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
    }

    public void search(String value) {
        tipDialog = QMUtil.showLoading(context, "请稍后");

        // A fresh map resets paging to page 1 for the new text, at 10 items per page.
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("tissueName", value);
        getP().getRevealList(map, 1);
    }

    private void initAdapter() {
        // The hint shows until the first Article result arrives, which hides it.
        tvHint.setVisibility(View.VISIBLE);
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getRevealList(map, 1);
            }

            @Override
            public void onLoadMore(int pageIndex) {
                // Uses the list's own page index for both the request and the page code, so
                // showData sees a value above 1 and appends.
                map.put("pageNum", "" + pageIndex);
                getP().getRevealList(map, pageIndex);
            }
        });
        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
    }

    /**
     * Creates the adapter and its click handler only once, so repeated calls return the same list
     * the views are bound to.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new RevealAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Article.ResultBean.ListBean, RevealAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Article.ResultBean.ListBean model, int tag, RevealAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Opens the detail screen with the tapped item's id as a string, so an id of
                    // 42 is sent as "42", together with the fixed code 1004.
                    RevealDetailActivity.launch(context, model.getId() + "", 1004);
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
        // The dialog is closed before the error message is shown; with a null error nothing is
        // shown.
        if (tipDialog != null) tipDialog.dismiss();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int pageCode, Object data) {
        if (tipDialog != null) tipDialog.dismiss();
        // Any result other than Article is ignored, leaving the rows and hint as they were.
        if (data instanceof Article) {
            Article model = (Article) data;
            tvHint.setVisibility(View.GONE);
            // Page code 1 replaces the rows and any other page code appends them, so a refresh
            // clears rows loaded by earlier load-more calls.
            if (pageCode == 1) {
                getAdapter().setData(model.getResult().getList());
            } else {
                getAdapter().addData(model.getResult().getList());
            }
            // Passes the current page and the server's total page count to the list, so it can
            // tell whether further pages remain.
            recyclerView.setPage(pageCode, model.getResult().getPagination().getTotalPage());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_asso;
    }
}
