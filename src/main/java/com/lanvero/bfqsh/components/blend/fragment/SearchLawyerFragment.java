/*
 * Searches lawyers by keyword and shows the results in a paged vertical list, reusing the
 * association search layout. search builds a map with pageSize 10, pageNum 1 and the keyword,
 * shows a loading dialog and asks PBlend for page 1. Load-more changes only pageNum in that same
 * map, so it depends on an earlier search. showData dismisses the dialog and either replaces or
 * appends the PersonListAdapter rows based on the page code.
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

public class SearchLawyerFragment extends XFragment<PBlend> implements IntfBlendV {
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;

    /**
     * Created lazily by getAdapter. Rows have no click callback here.
     */
    PersonListAdapter adapter = null;

    /**
     * Created only by search, then changed in place by load-more.
     */
    private Map<String, String> map;
    private QMUITipDialog tipDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_asso;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
    }

    //按关键字搜索
    public void search(String key){
        tipDialog = QMUtil.showLoading(context, "请稍后");
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("keyword", key);
        // The page number goes last here, and it comes back as the code in showData.
        getP().getLawyerList(map,1);
    }

    @BindView(R.id.tv_hint)
    TextView tvHint;
    //初始化适配器
    private void initAdapter() {
        // Stays visible until the first Person result hides it.
        tvHint.setVisibility(View.VISIBLE);
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(int page) {
                // For example, when the list asks for page 2, the request sends pageNum "2" and
                // code 2, so showData appends the rows.
                map.put("pageNum", "" + page);
                getP().getLawyerList(map,page);
            }
        });
        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
    }

    /**
     * Returns one shared adapter instance, created on the first call.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new PersonListAdapter(context);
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
        // The dialog is null until the first search.
        if (tipDialog != null){
            tipDialog.dismiss();
        }
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int code, Object o) {
        if (tipDialog != null){
            tipDialog.dismiss();
        }
        // Results that are not Person are ignored, but the dialog is still closed.
        if (o instanceof Person){
            Person person = (Person) o;
            tvHint.setVisibility(View.GONE);
            // A code of 1 (the first page) replaces the rows, and a higher page appends them.
            if (code == 1){
                getAdapter().setData(person.getResult().getList());
            }else{
                getAdapter().addData(person.getResult().getList());
            }
            // The total page count lets the list know when the last page has been loaded.
            recyclerView.setPage(code,person.getResult().getPagination().getTotalPage());
        }
    }
}
