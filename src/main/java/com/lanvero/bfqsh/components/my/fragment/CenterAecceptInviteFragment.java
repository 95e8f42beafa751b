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
import com.lanvero.bfqsh.components.my.adapter.CenterAcceptInviteAdapter;
import com.lanvero.bfqsh.components.my.model.Invite;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Paged list of invites sent to the current user, with agree, refuse, finish-service and dial
 * actions per row; results arrive through showData keyed by the request code "what".
 */
public class CenterAecceptInviteFragment extends XFragment<PMy> implements IntfMyV{
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Built lazily by getAdapter so initAdapter and showData always share one instance.
     */
    CenterAcceptInviteAdapter adapter=null;
    private Map<String,String> map;

    @Override
    public void initData(Bundle savedInstanceState) {
        // initAdapter must run before the first request so the recycler view and its listeners
        // exist when the page-1 result arrives.
        initAdapter();
        map=new HashMap<>();
        // The same map is reused for every page request; only pageNum changes, so pageSize stays
        // 10 throughout.
        map.put("pageSize","10");
        map.put("pageNum","1");
        // Request code 1 means "first page": showData replaces the list instead of appending.
        getP().getAcceptInviteList(1,map);
    }
    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 1 so showData swaps the whole list rather than adding to
                // it.
                map.put("pageNum","1");
                getP().getAcceptInviteList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number doubles as the request code, so any page above 1 is appended in
                // showData.
                map.put("pageNum",page+"");
                getP().getAcceptInviteList(page,map);
            }
        });
        // The load-more footer and refresh are only active once the listener above is set.
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_5);
    }


    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CenterAcceptInviteAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Invite.ResultBean.ListBean, CenterAcceptInviteAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Invite.ResultBean.ListBean model, int tag, CenterAcceptInviteAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    //私人主页
                    SomeonePageActivity.launch(context,model.getUser().getId()+"",0);
                }
            });

            adapter.setOnAgreeListener(new CenterAcceptInviteAdapter.OnAgreeListener() {
                @Override
                public void onAgree(Invite.ResultBean.ListBean itemTag, int po) {
                    // The tapped row and its position are kept in fields because the server reply
                    // comes back later in showData, which then updates this row. A second tap
                    // before the reply overwrites them.
                    CenterAecceptInviteFragment.this.itemTag=itemTag;
                    CenterAecceptInviteFragment.this.po=po;
                    Map map=new HashMap();
                    map.put("inviteId",itemTag.getId()+"");
                    map.put("status","1");
                    // Request code -1 tells showData to mark the stored row as status 1 (agreed).
                    getP().inviteOperation(-1,map);
                }
            });

            adapter.setOnRefuseListener(new CenterAcceptInviteAdapter.OnRefuseListener() {
                @Override
                public void onRefuse(Invite.ResultBean.ListBean itemTag, int po) {
                    CenterAecceptInviteFragment.this.itemTag=itemTag;
                    CenterAecceptInviteFragment.this.po=po;
                    Map map=new HashMap();
                    map.put("inviteId",itemTag.getId()+"");
                    map.put("status","2");
                    // Request code -2 tells showData to mark the stored row as status 2 (refused).
                    getP().inviteOperation(-2,map);
                }
            });

            adapter.setOnFinishServiceListener(new CenterAcceptInviteAdapter.OnFinishServiceListener() {
                @Override
                public void onFinishService(Invite.ResultBean.ListBean itemTag, int po) {
                    CenterAecceptInviteFragment.this.itemTag=itemTag;
                    CenterAecceptInviteFragment.this.po=po;
                    Map map=new HashMap();
                    map.put("inviteId",itemTag.getId()+"");
                    // Request code -3 tells showData to mark the stored row as status 3; no status
                    // field is sent here, only the invite id.
                    getP().finishService(-3,map);
                }
            });

            adapter.setOnChatListener(new CenterAcceptInviteAdapter.OnChatListener() {
                @Override
                public void onChat(Invite.ResultBean.ListBean itemTag, int po) {
                }
            });

            adapter.setOnPhoneCallListener(new CenterAcceptInviteAdapter.OnPhoneCallListener() {
                @Override
                public void onPhoneCall(Invite.ResultBean.ListBean itemTag, int po) {
                    // The user's account value is used as the number to dial.
                    diallPhone(itemTag.getUser().getAccount());
                }
            });
        }
        return adapter;
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call itself.
     */
    public void diallPhone(String phone){
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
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
    public int getLayoutId() {
        return R.layout.fragment_center_asso;
    }


    @Override
    public void showError(int what, NetError error) {
        // A null error is ignored silently.
        if (error != null) {
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        // A failed page goes back to the one before it, so scrolling to the end asks again.
        if (what > 1) {
            contentLayout.getRecyclerView().setPage(what - 1, what);
        } else {
            contentLayout.refreshState(false);
        }
    }

    @Override
    public void showData(int what, Object data) {
        // Only list replies are Invite objects; the -1/-2/-3 checks below run for any reply with
        // those codes, whatever its body or result code.
        if (data instanceof Invite){
            Invite obj=(Invite)data;
            // Code 200 is success, 10004 means the login has expired, and any other code shows the
            // server's message.
            if(obj.getCode()==200){
                // what==1 is a first page or refresh and replaces the data; any other positive
                // page appends.
                if(what==1){
                    getAdapter().setData(obj.getResult().getList());
                }else{
                    getAdapter().addData(obj.getResult().getList());
                }
                // setPage takes the current page and the total page count so the view knows when
                // to stop loading more.
                contentLayout.getRecyclerView().setPage(what, obj.getResult().getPagination().getTotalPage());
            }else if(obj.getCode()==10004){
                QMUIDialog.MessageDialogBuilder builder=new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        // The host activity is closed so the user cannot go back to it without
                        // logging in again.
                        context.finish();
                    }
                });
                QMUIDialog dialog=builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            }else{
                QMUtil.showMsg(context,obj.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
        // Each status update relies on itemTag and po having been set by the matching adapter
        // listener above.
        if(-1==what){
            itemTag.setStatus(1);
            adapter.updateElement(itemTag,po);
        }

        if(-2==what){
            itemTag.setStatus(2);
            adapter.updateElement(itemTag,po);
        }

        if(-3==what){
            itemTag.setStatus(3);
            adapter.updateElement(itemTag,po);
        }

    }
    /**
     * Row position and item of the last agree, refuse or finish-service tap, read when the reply
     * arrives.
     */
    int po;
    Invite.ResultBean.ListBean itemTag;
}
