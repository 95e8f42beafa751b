/*
 * Shows a paged, pull-to-refresh list of Team entries loaded ten per page through the presenter's
 * myTeamList, filtered by a flag string given when the fragment is created. The flag travels in
 * the fragment arguments and is copied into the shared request map next to the page size and page
 * number. Refresh and load-more rewrite only pageNum and call the presenter with the page, which
 * comes back to showData or showError. Page 1 replaces the rows and later pages append. Rows have
 * no click handling, and a response code of 10004 shows a dialog leading to LoginActivity.
 */
package com.lanvero.bfqsh.components.my.fragment;

import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.my.adapter.TeamAdapter;
import com.lanvero.bfqsh.components.my.model.Team;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class CenterTeamFragment extends XFragment<PMy> implements IntfMyV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Request parameters shared by all calls; flag and pageSize are set once and only pageNum is
     * rewritten.
     */
    private Map<String,String> map;

    /**
     * Built once by getAdapter and reused for every response.
     */
    TeamAdapter adapter = null;
    /**
     * Copied from the arguments in initData; null if no flag argument was stored.
     */
    private String flag;

    public CenterTeamFragment() {
    }

    /**
     * flag is kept in the arguments, so a fragment that the system re-creates through the
     * no-argument constructor reads it back in initData.
     */
    public CenterTeamFragment(String flag) {
        Bundle args = new Bundle();
        args.putString("flag", flag);
        setArguments(args);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run before the map is built, because the flag is copied into it below.
        flag = getArguments().getString("flag");
        // The listeners read map only when they fire, so map must be ready before the first
        // refresh or load-more; it is assigned right after.
        initAdapter();
        map = new HashMap<>();
        map.put("flag",flag);
        map.put("pageSize","10");
        map.put("pageNum","1");
        // Page 1 is passed as type to showData, which then replaces the rows.
        getP().myTeamList(1,map);

    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());

        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for page 1 with the same flag, so the rows are replaced.
                map.put("pageNum","1");
                getP().myTeamList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page from the recycler view is sent as pageNum and also becomes the type
                // that makes showData append.
                map.put("pageNum",page+"");
                getP().myTeamList(page,map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        // Team rows use the thinner dp1 divider.
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
    }



    /**
     * Creates the adapter on the first call only; no item click callback is set.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new TeamAdapter(context);

        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        // The layout has to contain content_layout, which the binding assigns to contentLayout.
        return R.layout.fragment_center_asso;
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int errorCode, NetError error) {
        if (error!=null){
            QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        // A failed page goes back to the one before it, so scrolling to the end asks again.
        if (errorCode > 1) {
            // For example, a failed page 5 gives setPage(4, 5), so the next load-more requests
            // page 5 again.
            contentLayout.getRecyclerView().setPage(errorCode - 1, errorCode);
        } else {
            // If the first page fails, only the refresh indicator is stopped and the rows stay.
            contentLayout.refreshState(false);
        }
    }

    @Override
    public void showData(int type, Object data) {
        // Responses that are not a Team are ignored.
        if (data instanceof Team) {
            Team response = (Team) data;
            if (response.getCode() == 200) {
                // A type of 1 replaces the rows; any other page number appends.
                if (type==1){
                    getAdapter().setData(response.getResult().getList());
                }else {
                    getAdapter().addData(response.getResult().getList());
                }
                // The current page and total page count are stored for the next load-more.
                contentLayout.getRecyclerView().setPage(type,response.getResult().getPagination().getTotalPage());
            }else if (response.getCode() ==10004) {
                // On code 10004 the button dismisses the dialog, opens LoginActivity and finishes
                // the hosting activity.
                QMUIDialog.MessageDialogBuilder builder=  new QMUIDialog.MessageDialogBuilder(context);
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
                // The back key can dismiss the dialog without logging in; outside touches cannot.
                dialog.setCancelable(true);
                dialog.show();
            } else {
                // Other codes show the server message as a failure tip and leave the rows as they
                // are.
                QMUtil.showMsg(context,response.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
