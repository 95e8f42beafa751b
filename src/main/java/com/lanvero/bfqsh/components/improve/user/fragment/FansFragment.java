/*
 * Shows a paged list of the fans of the user whose id comes in the arguments. It asks the PImprove
 * presenter through someoneFans and gets the replies back in showData and showError. For list
 * requests the request code doubles as the page number: 1 for the first page or a refresh, the
 * loaded page otherwise. Follow and unfollow taps use code -11. Those taps check circle
 * permission, send the request and show a loading dialog, which either callback dismisses. A
 * successful follow change replaces that user's row and posts FocusEvent on the bus.
 */
package com.lanvero.bfqsh.components.improve.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.home.event.FocusEvent;
import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.components.improve.model.UserList;
import com.lanvero.bfqsh.components.improve.model.UserResult;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.user.adapter.UsersAdapter;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.LoadMoreFooter1;

import java.util.HashMap;
import java.util.Map;

public class FansFragment extends XFragment<PImprove> implements IntfImproveV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    UsersAdapter adapter = null;
    private String id;
    /**
     * Holds the request parameters shared by initData and the refresh and load-more listeners;
     * after initData only pageNum is rewritten, so the listeners depend on initData having created
     * it.
     */
    private Map<String,String> map;
    /**
     * Loading dialog opened by focus and cancelFocus and dismissed at the start of showData and
     * showError.
     */
    private QMUITipDialog tipDialog;
    int po;

    public FansFragment() {
    }

    /**
     * The id is kept in the arguments, so a fragment recreated by the system through the
     * no-argument constructor reads it back in initData.
     */
    public FansFragment(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        setArguments(args);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_stander_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requires arguments to be set; a fragment made with the no-argument constructor and never
        // given arguments has none here.
        id = getArguments().getString("id");
        initAdapter();
        map=new HashMap<>();
//        circleId	string	是		圈子编号
//        pageNum	int	是		页码
//        pageSize	int	是		每页条数
//        uniqueId	string	是		用户编号
        map.put("pageSize","15");
        map.put("pageNum","1");
        map.put("uniqueId",id);
        map.put("circleId","200630pa6k");
        // Request code 1 makes showData replace the adapter contents instead of appending.
        getP().someoneFans(1,map);
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().someoneFans(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum",""+page);
                getP().someoneFans(page,map);
            }
        });
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new UsersAdapter(context);
            // The row position is saved in po; the reply to request -11 finds its row by the
            // returned user's id instead.
            adapter.setOnFocusListener((user,po)->{
                this.po=po;
                // The request is sent only when checkCircleTalkPermission accepts the current
                // circle's VIP, black, verify and work flags; otherwise the tap does nothing here.
                if(AccountManager.getInstance().checkCircleTalkPermission(context,AccountManager.getInstance().getCircleInfo().isHasVipSystemFlag(),AccountManager.getInstance().getCircleInfo().isVipFlag(),AccountManager.getInstance().getCircleInfo().isBlackFlag(),AccountManager.getInstance().getCircleInfo().isUserVerifyFlag(),AccountManager.getInstance().getCircleInfo().isNeedWorkFlag())){
                    focus(user,-11);
                }

            });
            adapter.setOnCancelFocusListener((user,po)->{
                this.po=po;
                if(AccountManager.getInstance().checkCircleTalkPermission(context,AccountManager.getInstance().getCircleInfo().isHasVipSystemFlag(),AccountManager.getInstance().getCircleInfo().isVipFlag(),AccountManager.getInstance().getCircleInfo().isBlackFlag(),AccountManager.getInstance().getCircleInfo().isUserVerifyFlag(),AccountManager.getInstance().getCircleInfo().isNeedWorkFlag())){
                    cancelFocus(user, -11);
                }

            });
        }
        return adapter;
    }

    /**
     * Sends an unfollow request for the tapped user with code -11; the request goes out even
     * without a token, but the loading dialog is shown only when a token exists.
     */
    private void cancelFocus(User user,int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId() );
        getP().focusCancel(requestCode,map );
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog= QMUtil.showLoading(context,"请稍后...");
    }

    private void focus(User user,int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId() );
        getP().focusUser(requestCode,map );
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog= QMUtil.showLoading(context,"请稍后...");
    }
    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }


    @Override
    public void showError(int requestCode, NetError error) {
        // Any failed request, list or follow, closes the dialog, shows the content layout again
        // and shows the error message if there is one.
        if (tipDialog!=null)
            tipDialog.dismiss();
        if(contentLayout!=null)
            contentLayout.showContent();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

    }

    @Override
    public void showData(int requestCode,Object data) {
        if (tipDialog!=null)
            tipDialog.dismiss();
        if(contentLayout!=null)
            contentLayout.showContent();
        // For a list reply with code 200, code 1 replaces the rows and any other page code appends
        // them. setPage then gets the current and total pages; for example page 2 of 3 leaves
        // loading more possible.
        if (data instanceof UserList) {
            UserList result = (UserList) data;
            if (result.getCode() == 200) {
                if(requestCode==1){
                    adapter.setData(result.getResult().getList());
                }else {
                    adapter.addData(result.getResult().getList());
                }
                this.contentLayout.getRecyclerView().setPage(requestCode, result.getResult().getPagination().getTotalPage());
            } else  if (result.getCode() ==  10004) {//token 验证过期
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                    }
                });
                QMUIDialog dialog1 = builder.create(R.style.QMUI_Dialog);
                dialog1.setCanceledOnTouchOutside(false);
                dialog1.setCancelable(true);
                dialog1.show();

            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Follow and unfollow replies come with code -11 and carry a UserResult rather than a
        // UserList.
        if(-11==requestCode){
            UserResult res=(UserResult)data;
            if (res.getCode() == 200) {//更新单个元素
                // Replaces the row of the user returned by the server, then posts FocusEvent so
                // other screens can refresh their follow state.
                int index = adapter.indexOf(res.getResult());
                // The index is negative when the returned user is no longer in the list, for
                // example after a refresh; then only the FocusEvent is posted.
                if (index >= 0)
                    adapter.updateElement(res.getResult(), index);
                BusProvider.getBus().post(new FocusEvent());
            }else{
                QMUtil.showMsg(context,res.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }
}
