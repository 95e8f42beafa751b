/*
 * Shows a paged, pull-to-refresh list of people who match a keyword, loaded through the PBlend
 * presenter. initData wires up the list once, then search opens a loading dialog, builds the
 * shared query map and requests page 1. The refresh and load-more listeners reuse that map and
 * rewrite only pageNum, so search has to run before either of them fires. Results come back
 * through showData or showError, and both close the loading dialog.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.adapter.PersonListAdapter;
import com.lanvero.bfqsh.components.blend.model.Person;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class SearchPersonFragment extends XFragment<PBlend> implements IntfBlendV {
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    PersonListAdapter adapter = null;
    /**
     * Query from the last search, kept so that refresh and load-more resend the same keyword with
     * a new page number.
     */
    private Map<String, String> map;
    /**
     * Loading dialog opened by search; each new search replaces it, and showData or showError
     * dismisses it.
     */
    private QMUITipDialog tipDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
    }

    public void search(String value) {
        tipDialog = QMUtil.showLoading(context, "请稍后");

        // A new map drops any earlier page number, so every search starts again at page 1, asking
        // for 10 items per page.
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("keyword", value);
        map.put("identityId", "4");
        getP().getpersonList(map, 1);
    }

    private void initAdapter() {
        // The hint stays visible until the first matching result reaches showData.
        tvHint.setVisibility(View.VISIBLE);
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getpersonList(map, 1);
            }

            @Override
            public void onLoadMore(int pageIndex) {
                // The list's page index goes into the map as text, so 3 becomes "3", and is also
                // passed as the page code, so showData appends that page.
                map.put("pageNum", "" + pageIndex);
                getP().getpersonList(map, pageIndex);
            }
        });
        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);
        recyclerView.horizontalDivider(R.color.background,R.dimen.dp1);
    }

    /**
     * Builds the adapter lazily and then keeps one instance, so setData and addData always act on
     * the list being shown.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new PersonListAdapter(context);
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
        // Dismissing first means a failed request never leaves the loading dialog open; a null
        // error only closes it.
        if (tipDialog != null) tipDialog.dismiss();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int pageCode, Object data) {
        if (tipDialog != null) tipDialog.dismiss();
        if (data instanceof Person) {
            Person model = (Person) data;
            tvHint.setVisibility(View.GONE);
            // Page 1 (a new search or a refresh) replaces the rows; any other page appends, so
            // load-more page 2 adds its items after those of page 1.
            if (pageCode == 1) {
                getAdapter().setData(model.getResult().getList());
            } else {
                getAdapter().addData(model.getResult().getList());
            }
            recyclerView.setPage(pageCode, model.getResult().getPagination().getTotalPage());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_asso;
    }
}
