/*
 * Shows the user's invitations as a paged, pull-to-refresh list with per-item actions: open the
 * other user's page, comment on the service, end the service, or dial the user's account. initData
 * sets up the recycler view and asks the PMy presenter for page 1. List replies reach showData
 * tagged with the page number, while endService replies are tagged -1. After an end-service reply,
 * page 1 is reloaded whether or not the call succeeded.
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
import com.lanvero.bfqsh.components.blend.activity.SomeonePageActivity;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.my.activity.CommentServiceActivity;
import com.lanvero.bfqsh.components.my.adapter.CenterMyInviteAdapter;
import com.lanvero.bfqsh.components.my.model.Invite;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class CenterMyInviteFragment extends XFragment<PMy> implements IntfMyV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Paging parameters for every list request; pageNum is the only value that changes after
     * initData.
     */
    private Map<String, String> map;

    /**
     * Created lazily so its listeners are attached only once.
     */
    CenterMyInviteAdapter adapter = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        getP().getMyInviteList(1,map);
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Refresh loads page 1; load-more sends the page as both pageNum and requestId, e.g. "3"
        // and 3, so the reply is appended.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getMyInviteList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", ""+page);
                getP().getMyInviteList(page,map);
            }
        });

        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_5);
    }

    /**
     * Creates the adapter on the first call and registers listeners for item click, comment,
     * ending a service, chat and phone call; later calls return the same adapter.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CenterMyInviteAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Invite.ResultBean.ListBean, CenterMyInviteAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Invite.ResultBean.ListBean model, int tag, CenterMyInviteAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    SomeonePageActivity.launch(context,""+model.getUser().getId(),0);
                }
            });
            adapter.setOnCommentListener(new CenterMyInviteAdapter.OnCommentListener() {
                @Override
                public void OocComment(Invite.ResultBean.ListBean bean,int postion) {
                    CommentServiceActivity.launch(context,bean);
                }
            });

            adapter.setOnFinishServiceListener(new CenterMyInviteAdapter.OnFinishServiceListener() {
                @Override
                public void onFinishService(Invite.ResultBean.ListBean bean, int postion) {
                    // A fresh map holding only inviteId leaves the paging map untouched, and
                    // requestId -1 makes showData treat the reply as an operation result.
                    Map<String, String> params = new HashMap<>();
                    params.put("inviteId", "" + bean.getId());
                    getP().endService(-1, params);
                }
            });

            adapter.setOnChatListener(new CenterMyInviteAdapter.OnChatListener() {
                @Override
                public void onChat(Invite.ResultBean.ListBean bean,int postion) {

                }
            });

            adapter.setOnPhoneCallListener(new CenterMyInviteAdapter.OnPhoneCallListener() {
                @Override
                public void onPhoneCall(Invite.ResultBean.ListBean bean,int postion) {
                    // The user's account string is the number passed to the dialer.
                    diallPhone(bean.getUser().getAccount());
                }
            });
        }
        return adapter;
    }

    //拨打电话
    public void diallPhone(String number) {
        // ACTION_DIAL fills in the number in the dialer without starting the call.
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
        // A null error skips the message, but the paging state is still reset.
        if(error != null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        // A failed page goes back to the one before it, so scrolling to the end asks again.
        if (requestId > 1) {
            // For requestId 4 this sets current page 3 with total 4.
            contentLayout.getRecyclerView().setPage(requestId - 1, requestId);
        } else {
            contentLayout.refreshState(false);
        }
    }

    @Override
    public void showData(int requestId, Object success) {
        // An end-service result: code 200 shows a success tip and any other code shows the server
        // message. Page 1 is reloaded in both cases so item states come from the server.
        if (requestId == -1) {
            BaseModel model = (BaseModel) success;
            QMUtil.showMsg(context, model.getCode() == 200 ? "操作成功" : model.getMsg(), model.getCode() == 200 ? QMUITipDialog.Builder.ICON_TYPE_SUCCESS : QMUITipDialog.Builder.ICON_TYPE_FAIL);
            map.put("pageNum", "1");
            getP().getMyInviteList(1, map);
        }
        // Invite list replies: code 200 fills or extends the list, 10004 asks the user to log in
        // again, and other codes show the server message.
        if(success instanceof Invite){
            Invite baseMode = (Invite) success;
            if(baseMode.getCode() == 200){
                // requestId 1 replaces the list, so a refresh or the reload after endService drops
                // pages that were appended.
                if(requestId == 1){
                    getAdapter().setData(baseMode.getResult().getList());
                }else{
                    getAdapter().addData(baseMode.getResult().getList());
                }
                // Passes the current page and the server's total page count to the recycler view
                // for load-more.
                contentLayout.getRecyclerView().setPage(requestId,baseMode.getResult().getPagination().getTotalPage());
            }else if(baseMode.getCode() == 10004){
                final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        // Opens login and finishes the host activity.
                        LoginActivity.launch(context);
                        context.finish();
                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            }else{
                QMUtil.showMsg(context,baseMode.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        // The layout needs a view with id content_layout, or the view binding fails.
        return R.layout.fragment_center_asso;
    }
}
