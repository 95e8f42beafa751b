/*
 * Lists invitations and applications to join a circle, using the same adapter, presenter calls and
 * request codes as the friend application list but its own layout. The "type" extra goes into a
 * shared query map that initData, refresh and load-more all reuse, changing only pageNum. Agree
 * and reject taps open a loading dialog and call the presenter with request codes -1 and -2.
 * showData closes the dialog, fills or extends the list for positive page codes, and reloads page
 * 1 after an agree or reject.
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
 * Description: 邀请加入入圈申请列表
 */
public class CircleAuditActivity extends XActivity<PMessage> implements IntfMsgV {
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
     * type is stored in the intent and read back in initData; it selects both the list query and
     * the agree call.
     */
    public static void launch(Activity activity,String type) {
        Router.newIntent(activity).to(CircleAuditActivity.class).putString("type",type).launch();
    }

    AddFriendApplyAdapter adapter=null;
    /**
     * pageSize and type are set once in initData, and later requests only overwrite pageNum.
     */
    Map<String, String> map = new HashMap<>();

    /**
     * Shared by both click handlers; showData and showError dismiss it when a reply arrives.
     */
    private QMUITipDialog tipDialog;
    private String type;
    @Override
    public void initData(Bundle savedInstanceState) {
        // The toolbar has to be installed before getSupportActionBar can configure it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//设置返回键可用
        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        getSupportActionBar().setTitle("");

        // The listeners built here read type lazily on click, so reading type afterwards is fine.
        initAdapter();//初始化适配器
        type= getIntent().getStringExtra("type");
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        map.put("type", type);
        // Request code 1 means the first page, so the adapter's items are replaced.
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
                // For example, the widget asks for page 2, which sends pageNum "2" with request
                // code 2, and showData appends those items.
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
                    // Each branch builds its own local map so the field map used for paging is
                    // untouched. "0" calls agreeFriend with the user id, "1" calls agreeAsso with
                    // user id, tissueId and record id, and other types send nothing.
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
                    // Rejection goes through rejectFriend for every type, and code -2 tells
                    // showData to refresh the list afterwards.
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
        return R.layout.activity_stander_list;
    }

    @Override
    public PMessage newP() {
        return new PMessage(context);
    }

    @Override
    public void showError(int requestCode, NetError error) {
        // tipDialog is still null if no agree or reject was ever tapped.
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
        if (data instanceof ApplyMsg) {
            ApplyMsg applyMsg = (ApplyMsg) data;
            // Code 1 replaces the list; any other page code appends to it.
            if (requestCode == 1) {//刷新
                getAdapter().setData(applyMsg.getResult().getList());
            } else {
                getAdapter().addData(applyMsg.getResult().getList());
            }
            // The current page and total page count let the widget decide whether load-more still
            // has pages to fetch.
            contentLayout.getRecyclerView().setPage(requestCode, applyMsg.getResult().getPagination().getTotalPage());

        }
        // Agree (-1) and reject (-2) replies both lead to a fresh load of page 1, whether or not
        // their data was an ApplyMsg.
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
