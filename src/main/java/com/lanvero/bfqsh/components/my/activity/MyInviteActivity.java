/*
 * Shows the user's own invitations in a list that can be pulled to refresh and loads more pages,
 * and lets each row open a comment screen, dial the row's account or end the service. initData
 * builds a shared request map and asks the PMy presenter for page 1. Refresh and load-more reuse
 * that map with a new pageNum. The presenter's replies come back through showData, keyed by a
 * request code: 1 replaces the list, any other page code appends, and -1 is the end-service reply,
 * which relies on the itemTag and po fields stored just before that call.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.my.adapter.CenterMyInviteAdapter;
import com.lanvero.bfqsh.components.my.model.Invite;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class MyInviteActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    /**
     * Created lazily by getAdapter, so initAdapter and showData always work on the same instance.
     */
    CenterMyInviteAdapter adapter = null;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Paging parameters shared by the first load, refresh and load-more. The listeners change only
     * pageNum in place. It is created in initData after initAdapter, which works because the
     * listeners read it only when they fire.
     */
    private Map<String, String> map;

    /**
     * Opens this screen through Router with no extras, so nothing has to be passed in.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MyInviteActivity.class)
                .launch();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_invite;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must come before the getSupportActionBar calls below, which would otherwise return no
        // action bar.
        setSupportActionBar(toolbar);
        //为左上角图标加上返回箭头
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The built-in title is blanked so that only the custom titleBar text shows.
        getSupportActionBar().setTitle("");
        titleBar.setText("我的邀约");
        // Runs before showLoading because initAdapter installs the loading view that showLoading
        // displays.
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // Request code 1 marks a first page, so showData replaces the adapter's data rather than
        // appending to it.
        getP().getMyInviteList(1, map);
    }


    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh resets pageNum to 1 and uses request code 1, so the reply replaces the
                // list.
                map.put("pageNum", "" + 1);
                getP().getMyInviteList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // The recycler's page number is used both as pageNum and as the request code. For
                // example, page 2 sends pageNum "2", and what 2 makes showData call addData.
                map.put("pageNum", "" + page);
                getP().getMyInviteList(page,map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        // Draws a dp_5 divider between rows in the background colour.
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_5);

    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CenterMyInviteAdapter(this.context);
            adapter.setOnCommentListener(new CenterMyInviteAdapter.OnCommentListener() {
                @Override
                public void OocComment(Invite.ResultBean.ListBean itemTag, int po) {
                    // Opens the comment screen for the tapped row's item.
                    CommentServiceActivity.launch(context, itemTag);
                }
            });
            adapter.setOnChatListener(new CenterMyInviteAdapter.OnChatListener() {
                @Override
                public void onChat(Invite.ResultBean.ListBean itemTag, int po) {

                }
            });
            adapter.setOnPhoneCallListener(new CenterMyInviteAdapter.OnPhoneCallListener() {
                @Override
                public void onPhoneCall(Invite.ResultBean.ListBean itemTag, int po) {
                    // Passes the row user's account to the dialer as the phone number.
                    diallPhone(itemTag.getUser().getAccount());
                }
            });
            adapter.setOnFinishServiceListener(new CenterMyInviteAdapter.OnFinishServiceListener() {
                @Override
                public void onFinishService(Invite.ResultBean.ListBean itemTag, int po) {
                    // The reply arrives later in showData, so the tapped item and its position are
                    // kept in fields. They hold only the most recent tap.
                    MyInviteActivity.this.itemTag = itemTag;
                    MyInviteActivity.this.po = po;
                    // This local map shadows the paging map field, so the list's pageNum and
                    // pageSize stay as they were.
                    Map<String, String> map = new HashMap<>();
                    map.put("inviteId",""+itemTag.getId());
                    // Request code -1 sends the reply to the end-service branch of showData.
                    getP().endService(-1, map);
                }
            });
        }
        return adapter;
    }
    public void diallPhone(String phoneNum)
    {
        // ACTION_DIAL only opens the dialer with the number filled in. It does not place the call.
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }

    /**
     * Set in onFinishService and read when the -1 reply arrives.
     */
    Invite.ResultBean.ListBean itemTag;
    int po;
    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int i, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        if (contentLayout != null) {
            contentLayout.showContent();
        }
    }

    @Override
    public void showData(int what, Object o) {
        // Runs for every reply, list or end-service, before any branching.
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (o instanceof Invite) {
            Invite invite = (Invite) o;
            if (invite.getCode() == 200) {
                if (what == 1) {
                    getAdapter().setData(invite.getResult().getList());
                } else {
                    getAdapter().addData(invite.getResult().getList());
                }
                // Gives the recycler the current page and the server's total page count, so it can
                // tell whether more pages remain. For example, what 3 with totalPage 3 is the last
                // page.
                contentLayout.getRecyclerView().setPage(what, invite.getResult().getPagination().getTotalPage());
            }else if (invite.getCode() == 10004) {
                QMUIDialog.MessageDialogBuilder qmuiDialog = new QMUIDialog.MessageDialogBuilder(context);
                qmuiDialog.setTitle("登录失效");
                qmuiDialog.setMessage("请重新登录！");
                qmuiDialog.addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    LoginActivity.launch(context);
                    finish();
                });
                QMUIDialog qmuiDialog1 = qmuiDialog.create(R.style.QMUI_Dialog);
                // Touching outside does not dismiss the dialog, but the back key still can.
                qmuiDialog1.setCanceledOnTouchOutside(false);
                qmuiDialog1.setCancelable(true);
                qmuiDialog1.show();
            } else {
                QMUtil.showMsg(context, invite.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Checked separately from the Invite branch. It casts the reply to BaseModel.
        if(what==-1) {
            BaseModel baseModel = (BaseModel) o;
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "操作成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                // Sets the stored item's status to 3 and redraws only its row, at the stored
                // position, without reloading the list.
                itemTag.setStatus(3);
                adapter.updateElement(itemTag, po);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
