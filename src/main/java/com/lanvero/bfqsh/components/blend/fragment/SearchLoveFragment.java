/*
 * Searches people by keyword and shows them as cards in a paged two-column grid. search builds a
 * map with pageSize 10, pageNum 1 and the keyword, shows a loading dialog and asks PBlend for page
 * 1. Refresh and load-more reuse that same map and change only pageNum, so both depend on an
 * earlier search. showData dismisses the dialog and either replaces or appends the FindLoveAdapter
 * rows based on the page code. Tapping a card opens SomeonePageActivity for that person's id.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.SomeonePageActivity;
import com.lanvero.bfqsh.components.blend.adapter.FindLoveAdapter;
import com.lanvero.bfqsh.components.blend.model.Love;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class SearchLoveFragment extends XFragment<PBlend> implements IntfBlendV {
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;

    /**
     * Created lazily by getAdapter, which also attaches the click callback.
     */
    FindLoveAdapter adapter = null;

    /**
     * Created only by search, then changed in place by refresh and load-more.
     */
    private Map<String, String> map;
    private QMUITipDialog tipDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_love;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
    }


    //按关键字搜索
    public void search(String key){
        // showData or showError dismisses this dialog when the response arrives.
        tipDialog = QMUtil.showLoading(context, "请稍后");
        // A new map per search discards the old pageNum, so a new keyword starts again at page 1.
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("keyword", key);
        getP().getLoveList(map,1);
    }

    @BindView(R.id.tv_hint)
    TextView tvHint;
    //初始化适配器
    private void initAdapter() {
        tvHint.setVisibility(View.VISIBLE);
        // Two columns. This grid layout is used instead of the vertical layout from
        // setLayoutManager.
        GridLayoutManager layoutManager = new GridLayoutManager(context,2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Page 1 with code 1 makes showData replace the grid contents.
                map.put("pageNum", "1");
                getP().getLoveList(map,1);
            }

            @Override
            public void onLoadMore(int page) {
                // For example, after page 1 of 4, the next scroll sends pageNum "2" and code 2,
                // and those cards are appended.
                map.put("pageNum", "" + page);
                getP().getLoveList(map,page);
            }
        });
        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);
        // Dividers of the same color and size in both directions separate the cells of the grid.
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp_10);
        recyclerView.verticalDivider(R.color.background, R.dimen.dp_10);
    }

    /**
     * Creates the adapter on first use and reuses it afterwards, so the click callback is set
     * once.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new FindLoveAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Love.ResultBean.ListBean, FindLoveAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Love.ResultBean.ListBean model, int tag, FindLoveAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The id is turned into a string by concatenation with an empty string before
                    // it is passed along.
                    SomeonePageActivity.launch(context,"" + model.getId(),0);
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
        // The dialog is null until the first search.
        if (tipDialog != null){
            tipDialog.dismiss();
        }
        // A null error closes the dialog but shows no message.
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int code, Object o) {
        if (tipDialog != null){
            tipDialog.dismiss();
        }
        // Results that are not Love are ignored, but the dialog is still closed.
        if (o instanceof Love){
            Love love = (Love) o;
            tvHint.setVisibility(View.GONE);
            // A code of 1 replaces the cards, and any other page appends them.
            if (code == 1){
                getAdapter().setData(love.getResult().getList());
            }else{
                getAdapter().addData(love.getResult().getList());
            }
            // The total page count lets the list know when the last page has been loaded.
            recyclerView.setPage(code,love.getResult().getPagination().getTotalPage());
        }
    }
}
