/*
 * Lists Association rows that are loaded page by page through the PMy presenter, with
 * pull-to-refresh and load-more. initData builds one request map with page size 10 and page 1,
 * sets up the adapter and fires the first getMyAddAssoList call. Refresh and load-more reuse that
 * map and change only pageNum. Results come back through showData or showError tagged with the
 * page: page 1 replaces the rows and later pages append. A row tap opens AssociationActivity by
 * the row's tissue id, and result code 10004 shows a dialog that leads to LoginActivity.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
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

public class MyJoinAssoActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Shared with the recycler callbacks; only pageNum changes between requests, and pageSize
     * stays 10.
     */
    private Map<String,String> map;
    /**
     * Built on the first getAdapter call and reused afterwards, so the recycler view and showData
     * work on one instance.
     */
    AssoListAdapter adapter = null;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home item closes the screen here; other items go to the default
        // handler.
        if(android.R.id.home != item.getItemId()) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    @OnClick({R.id.rl_back})
    public void click(View view){
        // A back-view click delivered by the binding finishes the activity.
        if(view.getId() == R.id.rl_back) finish();
    }

    public static void launch(Activity from) {
        Router.newIntent(from)
                .to(MyJoinAssoActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我加入的商会");
        initAdapter();
        // The loading view is shown only after initAdapter has installed the custom loading
        // layout.
        if (contentLayout != null)
            contentLayout.showLoading();
        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        getP().getMyAddAssoList(1,map);
    }

    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 1 so the next showData replaces the list.
                map.put("pageNum","1");
                getP().getMyAddAssoList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // The requested page goes into the map as text and is passed on so showData can
                // append; page 2 sends pageNum "2".
                map.put("pageNum",page+"");
                getP().getMyAddAssoList(page,map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background,R.dimen.dp1);
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AssoListAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Association.ResultBean.ListBean, AssoListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Association.ResultBean.ListBean model, int tag, AssoListAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The association is opened by its tissue id, converted to a string.
                    AssociationActivity.launch(context,model.getTissueId()+"");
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
        return R.layout.activity_stander_list;
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int page, NetError error) {
        // A failure also ends the loading state; the message is shown only when an error object is
        // given.
        if (contentLayout != null)
            contentLayout.showContent();
        if(error != null) {
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int page, Object object) {
        if (contentLayout != null)
            contentLayout.showContent();
        if(object instanceof Association) {
            Association association = (Association) object;
            if(association.getCode() == 200) {
                // A page-1 result replaces the rows and any later page is appended, so pages 1
                // then 2 give page 1's rows followed by page 2's.
                if(page == 1) getAdapter().setData(association.getResult().getList());
                else getAdapter().addData(association.getResult().getList());
                // The current and total page counts go to the recycler view, which uses them to
                // decide whether load-more may fire again.
                contentLayout.getRecyclerView().setPage(page,association.getResult().getPagination().getTotalPage());
            } else if(association.getCode() == 10004) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // Confirming dismisses the dialog, opens login and closes this list
                        // screen.
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        finish();
                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                // Outside touches do not close the dialog, though back still cancels it without
                // opening login.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            } else
                QMUtil.showMsg(context,association.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
}
