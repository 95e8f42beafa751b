/*
 * Shows a paged, pull-to-refresh list of Active entries loaded ten at a time through the PMy
 * presenter, and opens a detail or enrollment screen from each row. initData sets up the recycler
 * view and adapter, then asks for page 1. Refresh and load-more both rewrite pageNum in one shared
 * request map and call the same presenter method with the page number. The presenter answers
 * through showData, or through showError with the failed page as errorCode, and each answer
 * updates the adapter and the list's page state. A response code of 10004 shows a dialog that
 * leads to LoginActivity and closes the host activity.
 */
package com.lanvero.bfqsh.components.my.fragment;

import android.content.Intent;
import android.net.Uri;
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
import com.lanvero.bfqsh.components.blend.activity.ActiveDetailActivity;
import com.lanvero.bfqsh.components.blend.model.Active;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.my.activity.ActiveEnrollListActivity;
import com.lanvero.bfqsh.components.my.adapter.MyPostActiveAdapter;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class CenterMyPostActiveFragment extends XFragment<PMy> implements IntfMyV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Request parameters reused for every call; after setup only pageNum changes, so pageSize
     * stays "10" for every page.
     */
    private Map<String,String> map;

    /**
     * Built lazily by getAdapter and kept for the fragment's life, so later responses change its
     * rows instead of replacing the adapter.
     */
    MyPostActiveAdapter adapter = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The listeners installed here read map only when they fire, so map must be assigned
        // before any refresh or load-more can run; that happens on the next lines.
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        // The first argument is the page number; it comes back as type in showData, where 1 means
        // replace the rows and any other value means append.
        getP().getMyPostActiveList(1,map);

    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());

        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1, so showData replaces the rows instead of
                // adding to them.
                map.put("pageNum","1");
                getP().getMyPostActiveList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page supplied by the recycler view is sent both as the pageNum string and as
                // the type echoed back to showData.
                map.put("pageNum",page+"");
                getP().getMyPostActiveList(page,map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_5);
    }



    /**
     * Returns the single adapter, building it on the first call with two click paths: the enroll
     * control opens ActiveEnrollListActivity with the item's id as a string plus the item itself,
     * and a row tap opens ActiveDetailActivity with the id only.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MyPostActiveAdapter(context);
            adapter.setOnEnrollListener(new MyPostActiveAdapter.OnEnrollListener() {
                @Override
                public void onEnroll(Active.ResultBean.ListBean item,int position) {
                    ActiveEnrollListActivity.launch(context,item.getId()+"",item);
                }
            });
            adapter.setRecItemClick(new RecyclerItemCallback<Active.ResultBean.ListBean, MyPostActiveAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Active.ResultBean.ListBean item, int tag, MyPostActiveAdapter.ViewHolder holder) {
                    // Runs the base callback before launching the detail screen.
                    super.onItemClick(position, item, tag, holder);

                    ActiveDetailActivity.launch(context,item.getId()+"");

                }
            });
        }
        return adapter;
    }
    /**
     * 打电话
     *
     * @param number
     */
    public void diallPhone(String number) {

        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        startActivity(intent);
    }
    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        // This layout must hold a view with id content_layout, which the binding class looks up
        // and assigns to contentLayout.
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
            // For example, if page 3 fails, setPage(2, 3) records two pages loaded out of three,
            // so the next load-more asks for page 3 again.
            contentLayout.getRecyclerView().setPage(errorCode - 1, errorCode);
        } else {
            // A failed first page (errorCode 1 or less) only stops the refresh indicator; the rows
            // already shown stay as they were.
            contentLayout.refreshState(false);
        }
    }

    @Override
    public void showData(int type, Object data) {
        // Data of any other type is ignored without a message.
        if (data instanceof Active) {
            Active response = (Active) data;
            if (response.getCode() == 200) {
                // type is the requested page: page 1 replaces the rows, later pages append, so a
                // refresh drops everything loaded before.
                if (type==1){
                    getAdapter().setData(response.getResult().getList());
                }else {
                    getAdapter().addData(response.getResult().getList());
                }
                // Records type as the current page against the server's total page count, which
                // the list uses for its next load-more.
                contentLayout.getRecyclerView().setPage(type,response.getResult().getPagination().getTotalPage());
            }else if (response.getCode() ==10004) {
                // On code 10004 the dialog's single button dismisses it, opens LoginActivity and
                // finishes the hosting activity, in that order.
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
                // Touches outside are ignored, but setCancelable(true) still lets the back key
                // close the dialog without going to login.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            } else {
                // Any other code shows the server's msg as a failure tip and leaves the list and
                // its page state unchanged.
                QMUtil.showMsg(context,response.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
