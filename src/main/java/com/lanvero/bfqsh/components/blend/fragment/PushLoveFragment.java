/*
 * Shows a paged, pull-to-refresh two-column grid of entries from PBlend.getLoveList. Tapping a
 * cell opens SomeonePageActivity for that entry's id. initData installs the grid and listeners,
 * then search asks for page 1 with an empty keyword. The refresh and load-more listeners reuse the
 * map that search built and change only pageNum. In showData the flag is the page number, so page
 * 1 replaces the cells and later pages append them. A 10004 code sends the user back to log in.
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

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.SomeonePageActivity;
import com.lanvero.bfqsh.components.blend.adapter.FindLoveAdapter;
import com.lanvero.bfqsh.components.blend.model.Love;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class PushLoveFragment extends XFragment<PBlend> implements IntfBlendV {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    private QMUITipDialog tipDialog;
    FindLoveAdapter adapter = null;
    /**
     * Request parameters shared by search and both list listeners. They are rebuilt by each
     * search, so paging keeps the latest keyword. The map is null until search has run.
     */
    private Map<String, String> map;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_love;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initAdapter must come first: search's reply fills the adapter, and the listeners depend
        // on the map that search creates.
        initAdapter();
        search("");
        tvHint.setVisibility(View.GONE);
    }

    /**
     * Starts a new query at page 1 with 10 items per page under "keyword". Note that getLoveList
     * takes the map first and the page second.
     */
    public void search(String correlationName) {
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("keyword", correlationName);
        getP().getLoveList( map,  1);
    }

    private void initAdapter() {
        tvHint.setVisibility(View.VISIBLE);
        // A two-column grid is set here in place of setLayoutManager's vertical list. The dp_10
        // dividers on both axes separate the cells.
        GridLayoutManager gridlayoutManager = new GridLayoutManager(
                context, 2);
        recyclerView.setLayoutManager(gridlayoutManager);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh rewinds to page 1 but keeps the current keyword.
                map.put("pageNum", "1");
                getP().getLoveList( map,  1);
            }

            @Override
            public void onLoadMore(int page) {
                // For example, page 2 sends pageNum "2" and passes flag 2, so showData appends.
                map.put("pageNum", "" + page);
                getP().getLoveList( map,  page);
            }
        });
        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp_10);
        recyclerView.verticalDivider(R.color.background, R.dimen.dp_10);
    }

    /**
     * Creates the adapter once and reuses it. A tap launches SomeonePageActivity with the item id
     * as a string and a fixed 0 as its third argument.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new FindLoveAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Love.ResultBean.ListBean, FindLoveAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Love.ResultBean.ListBean model, int tag, FindLoveAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    SomeonePageActivity.launch(context, ""+model.getId(),0);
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
    public void showError(int flag, NetError error) {
        // Closes any tip dialog first, then shows the error text with a failure icon when an error
        // is supplied.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int flag, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Replies that are not Love objects are ignored.
        if (data instanceof Love) {
            Love love = (Love) data;
            tvHint.setVisibility(View.GONE);
            // Code 200 is success. Page 1 replaces the list and later pages extend it, then the
            // page and total page count go to the grid's paging state.
            if (love.getCode() == 200) {
                if (flag == 1) {
                    getAdapter().setData(love.getResult().getList());
                } else {
                    getAdapter().addData(love.getResult().getList());
                }
                recyclerView.setPage(flag, love.getResult().getPagination().getTotalPage());
            } else if (love.getCode() == 10004){
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    LoginActivity.launch(context);
                    context.finish();
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            }else {
                QMUtil.showMsg(context, love.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

}
