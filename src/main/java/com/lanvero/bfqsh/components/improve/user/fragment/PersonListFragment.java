/*
 * Shows a paged, pull-to-refresh list of users fetched through the PImprove presenter, with a
 * search header that opens PersonSearchActivity and follow/unfollow actions on each row. One
 * shared query map carries the filter and the current pageNum. Start-up, refresh, load-more and
 * login/logout bus events all rewrite pageNum and call getSrList, passing the page as the request
 * code. The presenter answers through showData or showError: request code 1 replaces the list,
 * other pages append, and -11 marks a follow result that updates the remembered row.
 */
package com.lanvero.bfqsh.components.improve.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.adapter.PersonListAdapter;
import com.lanvero.bfqsh.components.home.event.FocusEvent;
import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.components.improve.model.UserList;
import com.lanvero.bfqsh.components.improve.model.UserResult;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.user.activity.PersonSearchActivity;
import com.lanvero.bfqsh.components.login.event.LoginEvent;
import com.lanvero.bfqsh.components.my.event.ExitEvent;
import com.lanvero.bfqsh.utils.QMUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

public class PersonListFragment extends XFragment<PImprove> implements IntfImproveV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    PersonListAdapter adapter = null;
    /**
     * Index of the row whose follow or unfollow request is in flight, read back when the -11
     * response arrives; a second tap before that response overwrites it.
     */
    int position;
    private QMUITipDialog tipDialog;
    /**
     * Query parameters shared by every getSrList call: pageNum is rewritten in place before each
     * request, the other keys are set once in initData.
     */
    Map<String, String> map = new HashMap<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stander_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs before the first request because showData writes into the adapter and recycler view
        // set up here.
        initAdapter();
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        map.put("identityId", "4");
        // Request code 1 makes showData replace the adapter's data instead of appending.
        getP().getSrList(map, 1);

        // Subscribed after the first load, so a login or logout event simply reloads page 1 with
        // the same filter.
        receiveBus();
    }


    private void receiveBus() {

        //登录
        disposables.add(BusProvider.getBus().toFlowable(LoginEvent.class)
                .subscribe(loginEvent -> {
                    //返回一个登录成功的tag
                    int tag = loginEvent.getTag();
                    // Only LOGIN_OK triggers a reload of the list from page 1.
                    if (tag == LoginEvent.LOGIN_OK) {
                        map.put("pageNum", "1");
                        getP().getSrList(map, 1);
                    }
                }));

        //退出登录
        disposables.add(BusProvider.getBus().toFlowable(ExitEvent.class)
                .subscribe(exitEvent -> {
                    // After logout the list is reloaded from page 1 with the same query.
                    map.put("pageNum", "1");
                    getP().getSrList(map, 1);
                }));
    }


    private void initAdapter() {
        contentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        View headerSearch = LayoutInflater.from(context).inflate(R.layout.layout_person_search, null, false);
        headerSearch.findViewById(R.id.ll_search).setOnClickListener(view -> {
            PersonSearchActivity.launch(context);
        });

        // The layout manager and adapter are attached before the header is added at the end of
        // this method.
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getSrList(map, 1);

            }

            @Override
            public void onLoadMore(int pageNo) {
                // pageNo is both the query page and the request code, so for example pageNo 3
                // sends pageNum "3" and showData appends that page and reports page 3 to setPage.
                map.put("pageNum", pageNo + "");
                getP().getSrList(map, pageNo);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().addHeaderView(headerSearch);
    }


    /**
     * Creates the adapter once. Both listeners store the tapped row and send request code -11,
     * which showData reads as a follow result.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new PersonListAdapter(context);
            adapter.setOnFocusListener((user, position) -> {
                this.position = position;
                focus(user, -11);
            });
            adapter.setOnCancelFocusListener((user, position) -> {
                this.position = position;
                cancelFocus(user, -11);
            });
        }
        return adapter;
    }


    private void cancelFocus(User user, int cancelFocus) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        // The request goes out whether or not a token is stored; the loading dialog is shown only
        // when a token exists.
        getP().focusCancel(cancelFocus, map);

        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");

    }

    private void focus(User user, int focus) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusUser(focus, map);

        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public void showError(int requestCode, NetError error) {
        // Ends every pending UI state: the dialog, the refresh spinner and the loading view. The
        // message is shown only when an error object is given.
        if (tipDialog != null) tipDialog.dismiss();
        if (contentLayout.getSwipeRefreshLayout().isRefreshing()) {
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
        if (contentLayout != null) contentLayout.showContent();
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int requestCode, Object data) {
        if (contentLayout != null) contentLayout.showContent();
        if (tipDialog != null) tipDialog.dismiss();
        if (data instanceof UserList) {
            UserList user = (UserList) data;
            if (requestCode == 1) {
                // The request code doubles as the page number, so 1 means a fresh first page and
                // any other value is a further page.
                getAdapter().setData(user.getResult().getList());
            } else {
                getAdapter().addData(user.getResult().getList());
            }
            // Lets the recycler view know the current page and the total, which decides whether
            // more pages can be loaded.
            contentLayout.getRecyclerView().setPage(requestCode, user.getResult().getPagination().getTotalPage());
        }
        // A -11 response is cast to UserResult. With code 200 the row at position is replaced by
        // the returned user and a FocusEvent is posted; any other code shows the server message.
        if (requestCode == -11) {
            UserResult userResult = (UserResult) data;
            if (userResult.getCode() == 200) {
                adapter.updateElement(userResult.getResult(), position);
                BusProvider.getBus().post(new FocusEvent());

            } else {
                QMUtil.showMsg(context, userResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Drops both bus subscriptions so login and logout events stop reaching this fragment once
        // its view is gone.
        disposables.clear();
        super.onDestroyView();
    }
}
