/*
 * Runs a keyword search for associations and shows the results in a paged vertical list, using the
 * PBlend presenter for requests and the IntfBlendV callbacks for results. search builds the query
 * map, shows a loading dialog and asks for page 1. The list's refresh and load-more callbacks
 * reuse that same map and change only pageNum, so search has to run before the user can scroll or
 * pull. showData dismisses the dialog and either replaces or extends the adapter's rows, depending
 * on the page code. Tapping a row opens AssociationActivity for that row's tissue id.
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
import com.lanvero.bfqsh.components.blend.activity.AssociationActivity;
import com.lanvero.bfqsh.components.blend.adapter.AssoListAdapter;
import com.lanvero.bfqsh.components.blend.model.Association;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class SearchAssoFragment extends XFragment<PBlend> implements IntfBlendV {
    /**
     * Set by SearchAssoFragment_ViewBinding from the inflated layout and set back to null by its
     * unbind.
     */
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;

    AssoListAdapter adapter = null;

    /**
     * Query for the current search: pageSize 10, pageNum and tissueName. It is created only in
     * search and then changed in place by refresh and load-more.
     */
    private Map<String, String> map;
    /**
     * The loading dialog from the most recent search. Both showData and showError dismiss it.
     */
    private QMUITipDialog tipDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_asso;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only sets up the list. No request is sent until search is called, so the hint stays
        // visible until the first result arrives.
        initAdapter();
    }

    //搜索
    public void search(String key){
        tipDialog = QMUtil.showLoading(context, "请稍后");
        // Each search gets a new map, which drops any pageNum left by earlier load-more calls, so
        // a new keyword starts again at page 1.
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("tissueName", key);
        // The first argument becomes the code in showData, and a code of 1 means the result
        // replaces the list.
        getP().getAssociationList(1,map);
    }

    @BindView(R.id.tv_hint)
    TextView tvHint;
    //初始化适配器
    private void initAdapter() {
        // The hint stays visible until showData receives an Association result and hides it.
        tvHint.setVisibility(View.VISIBLE);
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resets the page to 1 so the response replaces the current rows instead of being
                // added after them.
                map.put("pageNum", "1");
                getP().getAssociationList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number comes from XRecyclerView. For example, after page 1 with
                // totalPage 3, the next scroll sends pageNum "2" with code 2, and showData appends
                // those rows.
                map.put("pageNum", "" + page);
                getP().getAssociationList(page,map);
            }
        });
        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
    }

    /**
     * Creates the adapter on first use and then reuses it, so the RecyclerView and showData work
     * on the same instance. The click callback is attached only when the adapter is created.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AssoListAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Association.ResultBean.ListBean, AssoListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Association.ResultBean.ListBean model, int tag, AssoListAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    AssociationActivity.launch(context,""+model.getTissueId());
                }
            });
        }
        return adapter;
    }


    public void setLayoutManager(XRecyclerView rv) {
        rv.verticalLayoutManager(context);
    }

    @Override
    public PBlend newP() {
        return new PBlend(this.context);
    }

    @Override
    public void showError(int code, NetError error) {
        // The dialog is null when no search has been started.
        if (tipDialog != null){
            tipDialog.dismiss();
        }
        // An error with no NetError object closes the dialog but shows no message.
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int code, Object o) {
        if (tipDialog != null){
            tipDialog.dismiss();
        }
        // Any other result type is ignored, although the dialog has already been dismissed.
        if (o instanceof Association){
            Association association = (Association) o;
            tvHint.setVisibility(View.GONE);
            // code is the page that was requested: 1 replaces the rows, and any other value
            // appends them.
            if (code == 1){
                getAdapter().setData(association.getResult().getList());
            }else{
                getAdapter().addData(association.getResult().getList());
            }
            // Passes the current page and the server's total page count to the list so it can tell
            // when the last page has been loaded.
            recyclerView.setPage(code,association.getResult().getPagination().getTotalPage());
        }
    }
}
