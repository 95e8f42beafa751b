/*
 * Shows a paged list of the users followed by the user whose uniqueId comes in the arguments. It
 * uses RecyclerRefreshLayout for pull-to-refresh and load more, and UsersSpAdapter with a footer
 * state. Requests go through PImprove.someoneFocus with the page number as the request code.
 * Replies reach showData and showError, which feed setListData and end the refresh through
 * onComplete. The page field advances only after a successful page that is not the last.
 * isRefreshing decides whether new data replaces or appends. Follow and unfollow taps send code
 * -11 requests, and the reply replaces the matching row by uniqueId.
 */
package com.lanvero.bfqsh.components.improve.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.base.BaseGeneralRecyclerAdapter;
import com.lanvero.bfqsh.base.BaseRecyclerAdapter;
import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.components.improve.model.UserList;
import com.lanvero.bfqsh.components.improve.model.UserResult;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.user.adapter.UsersSpAdapter;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.widget.EmptyLayout1;
import com.lanvero.bfqsh.widget.oschina.RecyclerRefreshLayout;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FocusFragment extends XFragment<PImprove> implements IntfImproveV, BaseGeneralRecyclerAdapter.Callback, RecyclerRefreshLayout.SuperRefreshLayoutListener {
    private String nim;

    /**
     * Stores nim under "uniqueId", the key initData reads back, so the fragment can be recreated
     * from its arguments.
     */
    public static FocusFragment instantiate(String nim) {
        Bundle args = new Bundle();
        args.putString("uniqueId", nim);
        FocusFragment fragment = new FocusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler_user;
    }

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;
    UsersSpAdapter adapter = null;
    private RequestManager mImgLoader;
    /**
     * True from onRefreshing until onComplete; while set, setListData clears the adapter before
     * adding the new page.
     */
    protected boolean isRefreshing;
    private QMUITipDialog tipDialog;
    int po;
    /**
     * Next page to ask for on load more; reset to 1 by initData and onRefreshing and raised by
     * showData after each non-final page.
     */
    int page=1;


    @Override
    public void initData(Bundle savedInstanceState) {
        nim=getArguments().getString("uniqueId");
        initAdapter();
        map=new HashMap<>();
        page=1;
//        circleId	string	是		圈子编号
//        pageNum	int	是		页码
//        pageSize	int	是		每页条数
//        uniqueId	string	是		用户编号
        map.put("pageSize","15");
        map.put("pageNum","1");
        map.put("uniqueId",nim);
        map.put("circleId","200630pa6k");
        // The first load runs with isRefreshing false, so setListData appends to the still-empty
        // adapter.
        getP().someoneFocus(1,map);
    }

    private void initAdapter() {
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(getAdapter());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the soft keyboard as soon as the user starts dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (getActivity() != null && getActivity().getCurrentFocus() != null)
                        ScreenUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
                }
            }
        });
        mRecyclerView.setHasFixedSize(true);
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
        // The adapter was already given STATE_HIDE in getAdapter; this sets it again after the
        // adapter is attached.
        adapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    public UsersSpAdapter getAdapter() {
        if (adapter == null) {
            // The list has a footer row and no header row.
            adapter = new UsersSpAdapter(context, BaseRecyclerAdapter.MODE_FOOTER);
            adapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);
            adapter.setOnFocusListener((user,po)->{
                this.po=po;
                // Needs both a logged-in account and circle permission before the follow request
                // is sent.
                if(AccountManager.getInstance().isLogin(context)&&AccountManager.getInstance().checkCircleTalkPermission(context,AccountManager.getInstance().getCircleInfo().isHasVipSystemFlag(),AccountManager.getInstance().getCircleInfo().isVipFlag(),AccountManager.getInstance().getCircleInfo().isBlackFlag(),AccountManager.getInstance().getCircleInfo().isUserVerifyFlag(),AccountManager.getInstance().getCircleInfo().isNeedWorkFlag())){
                focus(user,-11);
                }

            });
            adapter.setOnCancelFocusListener((user,po)->{
                this.po=po;
                if(AccountManager.getInstance().isLogin(context)&&AccountManager.getInstance().checkCircleTalkPermission(context,AccountManager.getInstance().getCircleInfo().isHasVipSystemFlag(),AccountManager.getInstance().getCircleInfo().isVipFlag(),AccountManager.getInstance().getCircleInfo().isBlackFlag(),AccountManager.getInstance().getCircleInfo().isUserVerifyFlag(),AccountManager.getInstance().getCircleInfo().isNeedWorkFlag())){
                cancelFocus(user, -11);
                }
            });
        }
        return adapter;
    }

    private void cancelFocus(User user,int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId() );
        getP().focusCancel(requestCode,map );
        // The unfollow request is sent even without a token; only the loading dialog depends on
        // one.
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
    /**
     * Request parameters shared by initData, onRefreshing and onLoadMore; only pageNum changes
     * after initData fills it.
     */
    private Map<String,String> map;

    @Override
    public synchronized RequestManager getImgLoader() {
        if (mImgLoader == null) {
            mImgLoader = Glide.with(context.getApplicationContext());
        }
        return mImgLoader;
    }

    @Override
    public Date getSystemTime() {
        return new Date();
    }


    @Override
    public void showError(int requestCode, NetError error) {
        if (tipDialog!=null)
            tipDialog.dismiss();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        // A failed list request ends the refresh state; a failed follow request (-11) leaves the
        // refresh layout as it is.
        if (requestCode != -11) {
            onComplete();
        }

    }

    @Override
    public void showData(int requestCode,Object data) {
        if (tipDialog!=null)
            tipDialog.dismiss();
        if (data instanceof UserList) {
            UserList result = (UserList) data;
            UserList.ResultBean resultBean = result.getResult();
            if (result.getCode() == 200) {
                setListData(result.getResult());
                // Worked example with totalPage 3: reply 1 raises page to 2, reply 2 raises it to
                // 3, and reply 3 meets 3 >= 3, so load more is turned off and page stays 3. After
                // a refresh, page is set back to 1 and the reply raises it to 2 again.
                if(result.getResult() != null && requestCode>= result.getResult().getPagination().getTotalPage())mRefreshLayout.setCanLoadMore(false);
                if(result.getResult() != null && requestCode<result.getResult().getPagination().getTotalPage())page=page+1;

            } else  if (result.getCode() ==  10004) {//token 验证过期
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    LoginActivity.launch(context);
                });
                QMUIDialog dialog1 = builder.create(R.style.QMUI_Dialog);
                dialog1.setCanceledOnTouchOutside(false);
                dialog1.setCancelable(true);
                dialog1.show();

            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
            // Every list reply ends the refresh spinner and isRefreshing, whether it succeeded or
            // not.
            onComplete();
        }
        if(-11==requestCode){
            UserResult res=(UserResult)data;
            if (res.getCode() == 200) {//更新单个元素
                // Writes the returned user into the list from getItems at the matching index;
                // updateItem then redraws only that row.
                List<User> list= adapter.getItems();
                // The row is found by the returned user's id, not by the last tapped position.
                int index = indexOfUser(res.getResult());
                if (index >= 0) {
                    list.set(index,res.getResult());
                    adapter.updateItem(index);
                }

            }else{
                QMUtil.showMsg(context,res.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }
    /**
     * Leaves the adapter as it is when the result or its list is null. A refresh clears the old
     * rows and turns load more back on, then the empty view is chosen from the total item count.
     */
    protected void setListData(UserList.ResultBean msgList) {
        if (msgList != null) {
            List<User> datas = msgList.getList();
            if (datas != null) {
                boolean isEmpty = datas.size() == 0;
                if (this.isRefreshing) {
                    adapter.clear();
                    adapter.addAll(datas);
                    mRefreshLayout.setCanLoadMore(true);
                } else {
                    adapter.addAll(datas);
                }
                // fewer than 10 items: show the "no more" footer
                if (datas.size() < 10) {
                    adapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
                }
                // An empty page stops further load-more requests.
                if (isEmpty) {
                    mRefreshLayout.setCanLoadMore(false);
                }
            }
        }

        // Visibility depends on all rows held, not just this page; when there are none, only the
        // empty layout is changed and the list keeps its previous visibility.
        if(adapter.getItems().size()>0){
            emptyLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }else{
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setMsg("暂无数据");
        }
    }

    protected void onComplete() {
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }

    @Override
    public void onRefreshing() {
        // The flag is set before the request so that the reply clears the old rows in setListData.
        this.isRefreshing = true;
        page=1;
        map.put("pageNum",""+  page);
        getP().someoneFocus( 1,map);
    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    public void onLoadMore() {
        // STATE_HIDE is used while a refresh is in progress and STATE_LOADING otherwise.
        adapter.setState(isRefreshing ? BaseRecyclerAdapter.STATE_HIDE : BaseRecyclerAdapter.STATE_LOADING, true);
        // The current page goes out both as pageNum and as the request code, so showData can
        // compare it with totalPage.
        map.put("pageNum",""+  page);
        getP().someoneFocus( page,map);
    }

    /**
     * Scans the rows in order and returns the index of the first one whose uniqueId matches, or
     * -1. TextUtils.equals treats two null ids as equal.
     */
    private int indexOfUser(User user) {
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (TextUtils.equals(adapter.getItems().get(i).getUniqueId(), user.getUniqueId()))
                return i;
        }
        return -1;
    }
}
