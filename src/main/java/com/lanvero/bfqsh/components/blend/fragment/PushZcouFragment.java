/*
 * Shows a paged, pull-to-refresh list of ZcouList items fetched through the PBlend presenter, and
 * opens a detail screen when an item is tapped. initData sets up the list, then search creates the
 * shared parameter map with fundTitle and requests page 1. The refresh and load-more listeners
 * change only pageNum in that map, so they depend on search having created it. showData replaces
 * the items on page 1 and appends them on later pages, then passes the total page count to the
 * list.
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

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.ZcouDetailActivity;
import com.lanvero.bfqsh.components.blend.adapter.ZcouAdapter;
import com.lanvero.bfqsh.components.blend.model.ZcouList;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class PushZcouFragment extends XFragment<PBlend> implements IntfBlendV {
    /**
     * Created on first use in getAdapter and reused afterwards, so the list and showData update
     * the same adapter.
     */
    ZcouAdapter adapter = null;
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    private QMUITipDialog tipDialog;
    /**
     * Shared request parameters; null until search runs, after which every paging call reuses it.
     */
    private Map<String, String> map;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        // Runs after initAdapter so the adapter is in place; the empty string becomes the
        // fundTitle value.
        search("");
        tvHint.setVisibility(View.GONE);
    }

    public void search(String query) {
        // A fresh map restarts paging at 1 and replaces any earlier fundTitle.
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("fundTitle", query);
        // The page number is the first argument and the parameter map the second.
        getP().getZcouPush(1,map);
    }


    private void initAdapter() {
        tvHint.setVisibility(View.VISIBLE);
        setLayoutManager(recyclerView);
       recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                // Refresh requests page 1 again, so showData replaces the list rather than
                // appending to it.
                getP().getZcouPush(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", "" + page);
                // The next page from the list is stored as text, for example 4 becomes pageNum
                // "4", and is also passed as the page argument.
                getP().getZcouPush(page,map);
            }
        });
        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
    }


    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ZcouAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ZcouList.ResultBean.ListBean, ZcouAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ZcouList.ResultBean.ListBean model, int tag, ZcouAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The id is turned into a string before the detail screen is opened with it.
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
    public void showError(int errorCode, NetError error) {
        // Any tip dialog is closed first, and a failure tip appears only when an error object is
        // given.
        if(tipDialog != null)
            tipDialog.dismiss();
        if(error!=null)
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int page, Object model) {
        if(tipDialog != null)
            tipDialog.dismiss();
        // Only ZcouList results are handled; other types are ignored.
        if(model instanceof ZcouList) {
            ZcouList list = (ZcouList) model;
            tvHint.setVisibility(View.GONE);
            // Code 200 fills the list, 10004 shows the re-login dialog, and any other code shows
            // the response message.
            if (list.getCode() == 200) {
                if(page==1)
                    getAdapter().setData(list.getResult().getList());
                else
                    getAdapter().addData(list.getResult().getList());

                // Passes the current and total pages so the list can tell when no further pages
                // remain.
                recyclerView.setPage(page,list.getResult().getPagination().getTotalPage());
            } else if (list.getCode() == 10004) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        // Finishes the host activity once the login screen has been started.
                        context.finish();
                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                // Outside touches are blocked, but back still cancels the dialog without going to
                // login.
                dialog.setCancelable(true);
                dialog.show();
            } else {
                QMUtil.showMsg(context, list.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_asso;
    }
}
