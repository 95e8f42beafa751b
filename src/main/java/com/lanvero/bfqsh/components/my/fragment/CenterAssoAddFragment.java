/*
 * Shows a paged, pull-to-refresh list of associations, ten rows per page, fetched through the PMy
 * presenter's getMyAddAssoList, and opens an association's screen when a row is tapped. initData
 * builds the request map and asks for page 1. The refresh and load-more listeners rewrite pageNum
 * in that same map and ask again. The presenter answers through showData or showError, which read
 * why as the page number: page 1 replaces the rows, later pages append, and setPage records
 * progress against the server's total page count.
 */
package com.lanvero.bfqsh.components.my.fragment;

import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.AssociationActivity;
import com.lanvero.bfqsh.components.blend.adapter.AssoListAdapter;
import com.lanvero.bfqsh.components.blend.model.Association;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class CenterAssoAddFragment extends XFragment<PMy> implements IntfMyV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Request parameters shared by the first load, refresh and load-more. pageSize stays "10"
     * while pageNum is rewritten before each request.
     */
    private Map<String, String> map;

    AssoListAdapter adapter = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        // initAdapter runs before map exists. The listeners it installs read the map field only
        // when they fire, not when they are created.
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        getP().getMyAddAssoList(1, map);
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1, so showData replaces the rows with its answer
                // instead of appending them.
                map.put("pageNum", "1");
                getP().getMyAddAssoList(1, map);
            }

            @Override
            public void onLoadMore(int pageNum) {
                // The map and the why argument get the same page number, so showData can tell a
                // first page from a later one.
                map.put("pageNum", pageNum + "");
                getP().getMyAddAssoList(pageNum, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
    }

    /**
     * Creates the adapter on the first call and returns that instance afterwards, so initAdapter
     * and showData work on one list.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AssoListAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Association.ResultBean.ListBean, AssoListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Association.ResultBean.ListBean model, int tag, AssoListAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The row's tissueId is turned into a string, so 42 becomes "42", and handed
                    // to AssociationActivity.
                    AssociationActivity.launch(context, model.getTissueId() + "");
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int why, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        // A failed page goes back to the one before it, so scrolling to the end asks again.
        if (why > 1) {
            // For example, a failure while loading page 3 calls setPage(2, 3).
            contentLayout.getRecyclerView().setPage(why - 1, why);
        } else {
            // A failed first page or refresh only turns the refresh state off. Rows already shown
            // stay in place.
            contentLayout.refreshState(false);
        }
    }

    @Override
    public void showData(int why, Object data) {
        if (data instanceof Association) {
            Association entity = (Association) data;
            // Only code 200 carries a list. Any other code leaves the adapter unchanged.
            if (entity.getCode() == 200) {
                if (why == 1) {
                    getAdapter().setData(entity.getResult().getList());
                } else {
                    getAdapter().addData(entity.getResult().getList());
                }
                // Records the page just shown against the total, for example page 2 of 5 after the
                // second load.
                contentLayout.getRecyclerView().setPage(why, entity.getResult().getPagination().getTotalPage());
            } else if (entity.getCode() == 10004) {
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
                QMUIDialog qmuiDialog = builder.create(R.style.QMUI_Dialog);
                // A touch outside cannot close the dialog, but setCancelable(true) still lets the
                // back key dismiss it without going to login.
                qmuiDialog.setCanceledOnTouchOutside(false);
                qmuiDialog.setCancelable(true);
                qmuiDialog.show();
            } else {
                // Any other code shows the server's message as a failure tip.
                QMUtil.showMsg(context, entity.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_asso;
    }
}
