/*
 * Shows a paged list of pending applications and lets the user agree to or reject each one; the
 * kind of application comes from the "type" intent extra. initData builds one shared query map and
 * asks the presenter for page 1, and the list widget's refresh and load-more callbacks reuse that
 * map with a new pageNum. Every reply comes back through showData, where the request code
 * separates a list page (its page number) from an agree (-1) or reject (-2) result. After an agree
 * or reject reply, page 1 is loaded again.
 */
package com.lanvero.bfqsh.components.message.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.message.adapter.AddFriendApplyAdapter;
import com.lanvero.bfqsh.components.message.model.ApplyMsg;
import com.lanvero.bfqsh.components.message.present.IntfMsgV;
import com.lanvero.bfqsh.components.message.present.PMessage;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 添加好友处理的申请
 */
public class AddFriendApplyActivity extends XActivity<PMessage> implements IntfMsgV {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * The type string passed here is what initData reads; the agree handler only sends a request
     * when it is "0" or "1".
     */
    public static void launch(Activity activity,String type) {
        Router.newIntent(activity).to(AddFriendApplyActivity.class).putString("type",type).launch();
    }

    /**
     * Created lazily by getAdapter, so initAdapter and showData always work on the same instance.
     */
    AddFriendApplyAdapter adapter=null;
    /**
     * The list query is kept as a field so refresh and load-more only change pageNum, while
     * pageSize and type keep the values initData set.
     */
    Map<String, String> map = new HashMap<>();

    /**
     * Opened by the agree and reject handlers and dismissed by whichever of showData or showError
     * runs next.
     */
    private QMUITipDialog tipDialog;
    private String type;
    @Override
    public void initData(Bundle savedInstanceState) {
        // This must come before the getSupportActionBar calls below, which act on the toolbar
        // installed here.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//设置返回键可用
        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        getSupportActionBar().setTitle("");

        // It can run before type is read because the adapter listeners only look up type when an
        // item is tapped.
        initAdapter();//初始化适配器
        type= getIntent().getStringExtra("type");
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        map.put("type", type);
        // Request code 1 marks a first-page load, so showData replaces the items instead of
        // appending them.
        getP().getApplyMsgList(map, 1);
    }

    private void initAdapter() {

        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getApplyMsgList(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                // The widget supplies the next page number and it also serves as the request code:
                // page 3 sends pageNum "3", and showData then appends the items and calls
                // setPage(3, totalPage).
                map.put("pageNum", page+"");
                getP().getApplyMsgList(map, page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider( R.color.background,R.dimen.dp1);
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AddFriendApplyAdapter(context);
            adapter.setOnAgreeListener(new AddFriendApplyAdapter.OnAgreeListener() {
                @Override
                public void onAgree(ApplyMsg.ResultBean.ListBean bean, int position) {
                    tipDialog= QMUtil.showLoading(context,"请稍后");
                    // The local maps shadow the field map, so the list query keeps its parameters.
                    // Type "0" sends only the user id to agreeFriend. Type "1" also sends tissueId
                    // and the record id to agreeAsso. Any other type sends no request.
                    if("0".equals(type)){//好友
                        Map<String, String> map = new HashMap<>();
                        map.put("userId", bean.getFriendId() + "");
                        getP().agreeFriend(map, -1);
                    }

                    if("1".equals(type)){//协会
                        Map<String, String> map = new HashMap<>();
                        map.put("userId", bean.getFriendId() + "");
                        map.put("tissueId", bean.getTissueId() + "");
                        map.put("id", bean.getId());
                        getP().agreeAsso(map, -1);
                    }

                }
            });
            adapter.setOnRejectListener(new AddFriendApplyAdapter.OnRejectListener() {
                @Override
                public void onReject(ApplyMsg.ResultBean.ListBean bean, int position) {
                    tipDialog= QMUtil.showLoading(context,"请稍后");
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", bean.getFriendId() + "");
                    // The reject path always calls rejectFriend with just the user id, whatever
                    // the type; request code -2 makes showData reload page 1.
                    getP().rejectFriend(map, -2);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        //设置布局管理器
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_friend_apply;
    }

    @Override
    public PMessage newP() {
        return new PMessage(context);
    }

    @Override
    public void showError(int requestCode, NetError error) {
        // The dialog stays null until an agree or reject has been tapped, hence the check.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int requestCode, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();//关闭动画
        }
        // Only list pages carry an ApplyMsg. Request code 1 replaces the items and any other code
        // appends them.
        if (data instanceof ApplyMsg) {
            ApplyMsg applyMsg = (ApplyMsg) data;
            if (requestCode == 1) {//刷新
                getAdapter().setData(applyMsg.getResult().getList());
            } else {
                getAdapter().addData(applyMsg.getResult().getList());
            }
            // The request code is passed as the current page, so the widget can compare it with
            // totalPage to decide whether more pages remain.
            contentLayout.getRecyclerView().setPage(requestCode, applyMsg.getResult().getPagination().getTotalPage());

        }
        // After an agree (-1) or reject (-2) reply, pageNum is reset and the list is fetched again
        // from page 1, whatever type the reply data has.
        if (-1== requestCode){
            map.put("pageNum", "1");
            getP().getApplyMsgList(map, 1);
        }
        if (-2== requestCode){
            map.put("pageNum", "1");
            getP().getApplyMsgList(map, 1);
        }
    }

}
