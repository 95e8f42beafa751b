/*
 * Shows a paged, pull-to-refresh list of associations filtered by a createId the creator passes
 * in, and opens an association's screen when a row is tapped. createId travels in the fragment
 * arguments. initData reads it and puts it into the shared request map next to pageSize and
 * pageNum. Every request (first load, refresh or load-more) also passes the user token from
 * AccountManager, read anew each time. The presenter answers through showData or showError, which
 * read why as the page number.
 */
package com.lanvero.bfqsh.components.my.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.activity.AssociationActivity;
import com.lanvero.bfqsh.components.blend.adapter.AssoListAdapter;
import com.lanvero.bfqsh.components.blend.model.Association;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 我自己创建的
 */
public class CenterAssoFragment extends XFragment<PMy> implements IntfMyV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Parameters for all three request paths. createId is set once, while pageNum changes per
     * request.
     */
    private Map<String, String> map;
    /**
     * Filled from the arguments in initData, so it is null until then.
     */
    private String createId;

    AssoListAdapter adapter = null;

    /**
     * Android recreates fragments through a public constructor with no arguments. The arguments
     * bundle is restored along with the fragment.
     */
    public CenterAssoFragment() {
    }

    /**
     * The lint check is suppressed because of the argument constructor; createId is kept in the
     * arguments, so a fragment recreated by the system reads it back in initData.
     */
    @SuppressLint("ValidFragment")
    public CenterAssoFragment(String createId) {
        Bundle args = new Bundle();
        args.putString("createId", createId);
        setArguments(args);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requires arguments to have been set, as the String constructor does. Without them
        // getArguments() returns null.
        createId = getArguments().getString("createId");
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // A null createId is stored as a null value, which HashMap accepts.
        map.put("createId", createId);
        getP().getAssociationList(AccountManager.getInstance().getUserToken(), 1, map);
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                // The token is fetched on every call rather than kept in a field.
                getP().getAssociationList(AccountManager.getInstance().getUserToken(), 1, map);
            }

            @Override
            public void onLoadMore(int pageNum) {
                map.put("pageNum", pageNum + "");
                // The map and the why argument get the same page number, so showData can tell
                // later pages from page 1.
                getP().getAssociationList(AccountManager.getInstance().getUserToken(), pageNum, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
    }

    /**
     * Creates the adapter once and returns that instance afterwards, so initAdapter and showData
     * share one list.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AssoListAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Association.ResultBean.ListBean, AssoListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Association.ResultBean.ListBean model, int tag, AssoListAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The row's tissueId is passed on as a string, so 42 becomes "42".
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
                // Records the page shown against the server's total, for example page 2 of 5.
                contentLayout.getRecyclerView().setPage(why, entity.getResult().getPagination().getTotalPage());
            } else if (entity.getCode() == 10004) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    LoginActivity.launch(context);
                    // Finishes the host activity after starting the login screen.
                    context.finish();
                });
                QMUIDialog qmuiDialog = builder.create(R.style.QMUI_Dialog);
                qmuiDialog.setCanceledOnTouchOutside(false);
                // A touch outside cannot close the dialog, but the back key can still dismiss it
                // without going to login.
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
