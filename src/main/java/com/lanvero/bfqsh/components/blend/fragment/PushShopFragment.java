/*
 * Shows a paged, pull-to-refresh grid of Goods items fetched through the PBlend presenter, and
 * opens a goods detail screen when an item is tapped. initData sets up the grid, then search
 * builds the shared parameter map with the keyword and requests page 1. The refresh and load-more
 * callbacks reuse that map and change only pageNum, so they rely on search having run first.
 * showData replaces the items on page 1, appends them on later pages, and updates the page count
 * so the grid knows whether more pages remain.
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
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.GoodsDetailActivity;
import com.lanvero.bfqsh.components.blend.adapter.GoodsAdapter;
import com.lanvero.bfqsh.components.blend.model.Goods;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class PushShopFragment extends XFragment<PBlend> implements IntfBlendV {
    /**
     * Built lazily by getAdapter and reused, so the grid and showData share one adapter.
     */
    GoodsAdapter adapter = null;
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    private QMUITipDialog tipDialog;
    /**
     * Holds pageSize, pageNum and keyword for every request; it is null until search runs.
     */
    private Map<String, String> map;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        // Called after initAdapter, so the adapter exists before data arrives; the empty string is
        // sent as the keyword.
        search("");
        tvHint.setVisibility(View.GONE);
    }

    public void search(String query) {
        // A new map for each search drops the old pageNum and keyword, so paging restarts from 1
        // with the new query.
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("keyword", query);
        // Unlike the reveal list, the page number comes first here and the map second.
        getP().getGoodsPush(1,map);
    }


    private void initAdapter() {
        tvHint.setVisibility(View.VISIBLE);
        // Two items per row; the grid manager is set directly instead of the vertical layout
        // helper below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                // Refresh always asks for page 1, which makes showData replace the grid contents.
                getP().getGoodsPush(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page from the list is written into the map as text, for example 2 becomes
                // pageNum "2", and is also passed as the page argument.
                map.put("pageNum", "" + page);
                getP().getGoodsPush(page,map);
            }
        });
        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);
        // Dividers are set in both directions so that grid cells are spaced on all sides.
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp_5);
        recyclerView.verticalDivider(R.color.background, R.dimen.dp_5);
    }


    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new GoodsAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Goods.ResultBean.ListBean, GoodsAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Goods.ResultBean.ListBean model, int tag, GoodsAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Only the item id, turned into a string, is passed to the detail screen.
                    GoodsDetailActivity.launch(context, model.getId() + "");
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
        // A tip dialog is dismissed only if one exists, and a message is shown only for a non-null
        // error.
        if(tipDialog != null)
            tipDialog.dismiss();
        if(error!=null)
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int page, Object model) {
        if(tipDialog != null)
            tipDialog.dismiss();
        // Responses of any type other than Goods are ignored.
        if(model instanceof Goods) {
            Goods goods = (Goods) model;
            tvHint.setVisibility(View.GONE);
            // Code 200 fills the grid, 10004 asks the user to log in again, and any other code
            // shows the response message as a failure.
            if (goods.getCode() == 200) {
                if(page==1)
                    getAdapter().setData(goods.getResult().getList());
                else
                    getAdapter().addData(goods.getResult().getList());

                // Gives the grid the current page and the total page count from the response, so
                // load-more can stop after the last page.
                recyclerView.setPage(page,goods.getResult().getPagination().getTotalPage());
            } else if (goods.getCode() == 10004) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        // Closes the host activity right after starting the login screen.
                        context.finish();
                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                // Outside touches cannot dismiss the dialog, but it stays cancelable with back,
                // which bypasses the login action.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            } else {
                QMUtil.showMsg(context, goods.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_goods;
    }
}
