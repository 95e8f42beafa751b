/*
 * Shows the user's activities as a paged, pull-to-refresh list; tapping an item opens
 * ActiveDetailActivity with its id. initData sets up the recycler view and then asks the PMy
 * presenter for page 1. Replies come back to showData or showError with the page number as
 * requestId. The map holds pageSize and pageNum and is updated before each request.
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
import com.lanvero.bfqsh.components.my.adapter.MyActiveAdapter;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class CenterMyActiveFragment extends XFragment<PMy> implements IntfMyV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Paging parameters reused for every request; only pageNum changes after initData, e.g. "2"
     * when the second page is loaded.
     */
    private Map<String, String> map;

    /**
     * Built on the first getAdapter call and reused on every later call.
     */
    MyActiveAdapter adapter = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter and the refresh/load-more listeners are in place before page 1 is requested.
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        getP().getMyActiveList(1,map);
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Refresh restarts at page 1; load-more sends the requested page as both pageNum and
        // requestId, so showData appends instead of replacing.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getMyActiveList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", ""+page);
                getP().getMyActiveList(page,map);
            }
        });

        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_5);
    }

    /**
     * Creates the adapter once; later calls, including those from showData, return the same
     * instance with its click listener.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MyActiveAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Active.ResultBean.ListBean, MyActiveAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Active.ResultBean.ListBean model, int tag, MyActiveAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    ActiveDetailActivity.launch(context,""+model.getId());
                }
            });
        }
        return adapter;
    }

    //拨打电话
    public void diallPhone(String number) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        startActivity(intent);
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int requestId, NetError error) {
        // With a null error nothing is reset and no message is shown.
        if(error != null){
            // The view can already be unbound when a late error arrives, hence the null check
            // before showContent. A failed page goes back to the one before it, so scrolling to
            // the end asks again.
            if(contentLayout != null){
                contentLayout.showContent();
                if(requestId > 1){
                    // For requestId 2 this sets current page 1 with total 2.
                    contentLayout.getRecyclerView().setPage(requestId - 1, requestId);
                }else{
                    contentLayout.refreshState(false);
                }
            }
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int requestId, Object success) {
        // Only Active replies are handled: code 200 loads the page, 10004 shows a re-login dialog,
        // and any other code shows the server message.
        if(success instanceof Active){
            Active baseMode = (Active) success;
            if(baseMode.getCode() == 200){
                // Page 1 replaces the list, so a refresh drops pages that were appended earlier;
                // later pages are appended.
                if(requestId == 1){
                    getAdapter().setData(baseMode.getResult().getList());
                }else{
                    getAdapter().addData(baseMode.getResult().getList());
                }
                // Stores the current page and the server's total page count in the recycler view
                // for its load-more paging.
                contentLayout.getRecyclerView().setPage(requestId,baseMode.getResult().getPagination().getTotalPage());
            }else if(baseMode.getCode() == 10004){
                final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        // Opens login, then finishes the host activity.
                        LoginActivity.launch(context);
                        context.finish();
                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                // The back key dismisses the dialog without going to login; touching outside does
                // nothing.
                dialog.setCancelable(true);
                dialog.show();
            }else{
                QMUtil.showMsg(context,baseMode.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_asso;
    }
}
