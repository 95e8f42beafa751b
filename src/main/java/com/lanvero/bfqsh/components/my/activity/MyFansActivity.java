/*
 * Shows a paged list of users fetched through the PMy presenter's getMyFans call, and lets each
 * row follow or unfollow its user. initData builds the adapter and list views first, then asks for
 * page 1. The presenter answers through showData or showError, passing back the page number it was
 * given. A page 1 reply replaces the list, a higher page appends to it, and the code -11 marks a
 * follow or unfollow reply that replaces one row and posts a FocusEvent. The field map is shared
 * by every list request and only its pageNum entry changes; tipDialog is opened by a follow
 * request and closed by the next reply of any kind.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.home.event.FocusEvent;
import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.components.improve.model.UserList;
import com.lanvero.bfqsh.components.improve.model.UserResult;
import com.lanvero.bfqsh.components.improve.user.adapter.UsersAdapter;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;

import java.util.HashMap;
import java.util.Map;

//我的粉丝
public class MyFansActivity extends XActivity<PMy> implements IntfMyV {

    /**
     * Filled in by MyFansActivity_ViewBinding; hosts the recycler view plus the loading, empty and
     * error views switched by showLoading, showContent and showEmpty.
     */
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    /**
     * Created lazily by getAdapter; showData dereferences it without a check, which holds because
     * initData runs initAdapter before the first request goes out.
     */
    UsersAdapter adapter = null;
    /**
     * Set by the focus and cancel-focus listeners before the request goes out; showData finds the
     * row to replace by the returned user's uniqueId when the -11 reply arrives, not by this.
     */
    int po;//操作item的位置

    /**
     * Loading tip opened by focus or cancelFocus; showData and showError both dismiss it, so a
     * reply of either kind closes it.
     */
    private QMUITipDialog tipDialog;

    /**
     * Both state views are built once in initAdapter and handed to contentLayout.
     */
    EmptyLayout emptyView;
    StateView errorView;

    /**
     * Query parameters reused by every list request: pageSize stays "15", circleId stays fixed,
     * and the refresh and load-more listeners rewrite pageNum in place.
     */
    private Map<String, String> map;


    /**
     * Wired by the generated binding through a debouncing click listener; the back row just closes
     * the screen.
     */
    @OnClick({R.id.rl_back})
    public void click(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(MyFansActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * initAdapter must come first so the adapter and refresh listeners exist before the page 1
     * request can answer; the first request sends pageSize "15" and pageNum "1".
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我的粉丝");
        initAdapter();

        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        map = new HashMap<>();
        map.put("pageSize", "15");
        map.put("pageNum", "1");
        map.put("circleId", "200630pa6k");
        getP().getMyFans(1, map);

    }

    /**
     * Sets up the recycler view: loading view, vertical layout, adapter, pull-to-refresh with
     * load-more, and the empty and error views.
     */
    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(this.getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting pageNum to "1" makes the reply arrive as page 1, so showData calls
                // setData and replaces the old rows instead of appending.
                map.put("pageNum","1");
                getP().getMyFans(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // For page 3 this sends pageNum "3"; the reply reaches showData as page 3 and goes
                // through addData.
                map.put("pageNum", page + "");
                getP().getMyFans(page, map);
            }
        });

        contentLayout.getRecyclerView().useDefLoadMoreView();

        // The null checks keep the existing state views if initAdapter is ever run again.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }

        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    /**
     * Builds the adapter once; its two row listeners differ only in whether they call focus or
     * cancelFocus.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new UsersAdapter(context);

            adapter.setOnFocusListener((data, position) -> {
                this.po = position;
                // Sends the request only when checkCircleTalkPermission accepts the row's business
                // circle flags; the row's getBusinessCircle() must not be null here.
                if (AccountManager.getInstance().checkCircleTalkPermission(context,
                        data.getBusinessCircle().isHasVipSystemFlag(),
                        data.getBusinessCircle().isVipFlag(),
                        data.getBusinessCircle().isBlackFlag(),
                        data.getBusinessCircle().isUserVerifyFlag(),
                        data.getBusinessCircle().isNeedWorkFlag())) {
                    // -11 is passed as the page number so that showData can tell this reply apart
                    // from list pages.
                    focus(data, -11);
                }
            });

            adapter.setOnCancelFocusListener((data, position) -> {
                this.po = position;
                if (AccountManager.getInstance().checkCircleTalkPermission(context,
                        data.getBusinessCircle().isHasVipSystemFlag(),
                        data.getBusinessCircle().isVipFlag(),
                        data.getBusinessCircle().isBlackFlag(),
                        data.getBusinessCircle().isUserVerifyFlag(),
                        data.getBusinessCircle().isNeedWorkFlag())) {
                    cancelFocus(data, -11);
                }
            });

        }
        return adapter;
    }

    //取消关注
    private void cancelFocus(User data, int action) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", data.getUniqueId());

        // The request is sent before the token check; with an empty token the method returns
        // without a loading tip, so only a reply's own handling gives feedback.
        getP().focusCancel(action, map);

        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        } else {
            tipDialog = QMUtil.showLoading(context, "请稍后...");
        }
    }

    //加关注
    private void focus(User data, int action) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", data.getUniqueId());

        getP().focusUser(action, map);

        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        } else {
            tipDialog = QMUtil.showLoading(context, "请稍后...");
        }
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    /**
     * Handles failures for list pages and for -11 replies alike: closes the tip, leaves the
     * loading state and shows the error message if one is given.
     */
    @Override
    public void showError(int page, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Reacts to the reply type: a UserList is a list page; page -11 is a follow reply.
     */
    @Override
    public void showData(int page, Object o) {

        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        if (contentLayout != null) {
            contentLayout.showContent();
        }

        if (o instanceof UserList) {
            UserList result = (UserList) o;
            // 200 is success, 10004 asks the user to log in again, and any other code shows the
            // server message.
            if (result.getCode() == 200) {
                if (page == 1) {
                    adapter.setData(result.getResult().getList());
                } else {
                    adapter.addData(result.getResult().getList());
                }
                // Gives the recycler view the current page and the total page count taken from the
                // reply's pagination, which its load-more paging relies on.
                contentLayout.getRecyclerView().setPage(page, result.getResult().getPagination().getTotalPage());

                // The check runs after the rows are merged, so page 1 with an empty list leaves 0
                // items and shows the empty view; an empty later page keeps the rows already
                // loaded.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else if (result.getCode() == 10004) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                // Confirming closes the dialog, opens the login screen and finishes this one; the
                // dialog ignores outside touches but can still be dismissed with back.
                builder.addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    LoginActivity.launch(context);
                    finish();
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }

        // The cast assumes every -11 reply carries a UserResult.
        if (page == -11) {
            UserResult result = (UserResult) o;
            if (result.getCode() == 200) {
                // An index of -1 means the returned user is not in the loaded rows, so nothing is
                // replaced but the event is still posted.
                int index = adapter.indexOf(result.getResult());
                if (index >= 0)
                    adapter.updateElement(result.getResult(), index);
                // Posted on the event bus after each successful follow change so that subscribers
                // elsewhere can refresh.
                BusProvider.getBus().post(new FocusEvent());
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

            }
        }
    }
}
