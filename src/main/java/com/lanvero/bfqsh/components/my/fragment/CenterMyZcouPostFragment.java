/*
 * Shows a paged, pull-to-refresh list of ZcouList entries for the logged-in user, loaded ten per
 * page through the presenter's getZcouPostList. A row tap opens ZcouSaleListActivity with the
 * entry's id and the entry itself. initData fills a shared request map with page size, page number
 * and the current user's id, then asks for page 1. Refresh and load-more rewrite only pageNum in
 * that map and pass the page to the presenter. showData and showError then update the rows and the
 * list's page state, and code 10004 leads to LoginActivity.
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
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.model.ZcouList;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.my.activity.ZcouSaleListActivity;
import com.lanvero.bfqsh.components.my.adapter.MyZcouPostAdapter;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class CenterMyZcouPostFragment extends XFragment<PMy> implements IntfMyV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Shared request map; pageSize and userId are set once in initData, and only pageNum changes
     * afterwards.
     */
    private Map<String, String> map;

    /**
     * Single adapter instance, created on demand by getAdapter.
     */
    MyZcouPostAdapter adapter = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The listeners set up here use map when they fire, so map must be filled before any
        // refresh or load-more; it is built right after this call.
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // The user id is read once here, so later refreshes keep sending the id from when the
        // fragment started.
        map.put("userId", AccountManager.getInstance().getUserInfo().getId() + "");
        // The page number 1 is echoed back as type, which makes showData replace the rows.
        getP().getZcouPostList(1, map);

    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());

        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and replaces the rows already shown.
                map.put("pageNum", "1");
                getP().getZcouPostList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The recycler view's page is sent as pageNum and as the type that tells showData
                // to append.
                map.put("pageNum", page + "");
                getP().getZcouPostList(page, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_5);
    }


    /**
     * Creates the adapter once; a row tap sends the item's id as a string and the whole item to
     * ZcouSaleListActivity.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MyZcouPostAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ZcouList.ResultBean.ListBean, MyZcouPostAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ZcouList.ResultBean.ListBean item, int tag, MyZcouPostAdapter.ViewHolder holder) {
                    super.onItemClick(position, item, tag, holder);
                    ZcouSaleListActivity.launch(context, item.getId() + "",item);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        // The layout has to contain content_layout, which the binding class assigns to
        // contentLayout.
        return R.layout.fragment_center_asso;
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int errorCode, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        // A failed page goes back to the one before it, so scrolling to the end asks again.
        if (errorCode > 1) {
            // For example, a failed page 2 gives setPage(1, 2), so page 1 counts as the last
            // loaded and the next load-more asks for page 2 again.
            contentLayout.getRecyclerView().setPage(errorCode - 1, errorCode);
        } else {
            // A failure on page 1 only ends the refresh state; the existing rows stay.
            contentLayout.refreshState(false);
        }
    }

    @Override
    public void showData(int type, Object data) {
        // Data that is not a ZcouList is ignored.
        if (data instanceof ZcouList) {
            ZcouList response = (ZcouList) data;
            if (response.getCode() == 200) {
                // Page 1 replaces the rows; any later page is appended to them.
                if (type == 1) {
                    getAdapter().setData(response.getResult().getList());
                } else {
                    getAdapter().addData(response.getResult().getList());
                }
                // The current page and the server's total page count are stored for the list's
                // next load-more.
                contentLayout.getRecyclerView().setPage(type, response.getResult().getPagination().getTotalPage());
            } else if (response.getCode() == 10004) {
                // For code 10004 the dialog's button dismisses it, opens LoginActivity and
                // finishes the hosting activity.
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        context.finish();
                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                // Outside touches cannot close the dialog, but the back key can, leaving the user
                // on this screen.
                dialog.setCancelable(true);
                dialog.show();
            } else {
                // Any other code shows the server message as a failure tip without touching the
                // rows.
                QMUtil.showMsg(context, response.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
