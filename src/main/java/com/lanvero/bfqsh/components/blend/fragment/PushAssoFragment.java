/*
 * Shows a paged, pull-to-refresh list of associations fetched through the PBlend presenter, and
 * opens an association's page when a row is tapped. initData installs the adapter and listeners,
 * then search requests page 1 with an empty name. The refresh and load-more listeners reuse the
 * map that search built and rewrite only pageNum, so search has to run before either fires.
 * Replies come back through showData, where flag is the requested page number: page 1 replaces the
 * list, later pages append, and a 10004 code asks the user to log in again.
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
import com.lanvero.bfqsh.components.blend.activity.AssociationActivity;
import com.lanvero.bfqsh.components.blend.adapter.AssoListAdapter;
import com.lanvero.bfqsh.components.blend.model.Association;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class PushAssoFragment extends XFragment<PBlend> implements IntfBlendV {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    private QMUITipDialog tipDialog;
    AssoListAdapter adapter = null;
    /**
     * Request parameters shared by search and both list listeners. Each search replaces the whole
     * map, so later paging keeps the latest search term.
     */
    private Map<String, String> map;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_asso;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The hint is shown while initAdapter sets up the list and hidden again once the first
        // request has been sent.
        initAdapter();
        search("");
        tvHint.setVisibility(View.GONE);
    }

    /**
     * Always restarts at page 1 with 10 rows per page, sending the term under "tissueName". Flag 1
     * makes showData replace the list instead of appending.
     */
    public void search(String correlationName) {
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("tissueName", correlationName);
        getP().getAssociationPush(1, map);
    }

    private void initAdapter() {
        tvHint.setVisibility(View.VISIBLE);
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh rewinds to page 1 but keeps the current search term.
                map.put("pageNum", "1");
                getP().getAssociationPush(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number goes both into the map as text and out as the flag, so loading
                // page 3 sends pageNum "3" and showData appends the rows.
                map.put("pageNum", "" + page);
                getP().getAssociationPush(page, map);
            }
        });
        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
    }

    /**
     * Creates the adapter on first use and reuses it afterwards, so the list and showData work on
     * the same instance. A tap opens AssociationActivity with the row's tissue id as a string.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AssoListAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Association.ResultBean.ListBean, AssoListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Association.ResultBean.ListBean model, int tag, AssoListAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    AssociationActivity.launch(context, "" + model.getTissueId());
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
        // Replies of any other type are ignored.
        if (data instanceof Association) {
            Association ass = (Association) data;
            tvHint.setVisibility(View.GONE);
            // Code 200 is success. The list is replaced on page 1 and extended on any later page.
            if (ass.getCode() == 200) {
                if (flag == 1) {
                    getAdapter().setData(ass.getResult().getList());
                } else {
                    getAdapter().addData(ass.getResult().getList());
                }
                // Passes the loaded page and the server's total page count to the list's paging
                // state.
                recyclerView.setPage(flag, ass.getResult().getPagination().getTotalPage());
            }else if (ass.getCode() == 10004){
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
                dialog.setCancelable(true);
                dialog.show();
            }else {
                QMUtil.showMsg(context, ass.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

}
