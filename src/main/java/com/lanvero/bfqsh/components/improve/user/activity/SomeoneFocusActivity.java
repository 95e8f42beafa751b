/*
 * Shows a paged list of the users that one given user follows, and lets the viewer follow or
 * unfollow each listed user. launch passes a display name and a user id through the intent.
 * initData builds a shared query map and asks the PImprove presenter for page 1, and refresh and
 * load-more resend that same map with a new pageNum. Replies return through showData with the
 * action code: a positive page fills or extends the adapter, while -11 marks a follow or unfollow
 * reply that updates one row. Both showData and showError close the wait dialog and replace the
 * loading view with the content.
 */
package com.lanvero.bfqsh.components.improve.user.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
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

public class SomeoneFocusActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    UsersAdapter adapter = null;
    private QMUITipDialog tipDialog;
    private Map<String, String> map;

    /**
     * Closes the screen when the toolbar's back area is tapped; the view binder attaches this
     * handler.
     */
    @OnClick({R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends;
    }

    /**
     * Handles the system home item the same way as the toolbar back area.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * @param uniqueName shown in the title
     */
    public static void launch(Activity activity, String uniqueName, String uniqueId) {
        // The keys "title" and "ID" must match the ones initData reads back.
        Router.newIntent(activity)
                .to(SomeoneFocusActivity.class)
                .putString("title", uniqueName)
                .putString("ID",uniqueId)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // If the "title" extra is absent, string concatenation puts "null" ahead of the fixed
        // suffix in the toolbar.
        String title = getIntent().getStringExtra("title");
        String uniqueid = getIntent().getStringExtra("ID");
        titleBar.setText(title + "的关注");
        // The adapter must exist before the first request, because showData calls setData on it
        // without a null check.
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        // The map is a field so the refresh and load-more listeners can change pageNum and resend
        // it. pageSize 15, the fixed circleId and the target uniqueId stay the same across pages.
        map = new HashMap<>();
        map.put("pageSize", "15");
        map.put("pageNum", "1");
        map.put("uniqueId", uniqueid);
        map.put("circleId", "200630pa6k");
        // Action code 1 marks the first page, so showData replaces the list instead of appending
        // to it.
        getP().someoneFocus(1, map);
    }

    /**
     * Sets up the recycler once, with a custom loading view, vertical layout, the adapter, a
     * custom load-more footer, pull-to-refresh turned on, and the paging callbacks.
     */
    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh resets pageNum to "1" and uses action 1, so showData replaces the rows
                // rather than appending to them.
                map.put("pageNum", "1");
                getP().someoneFocus(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number goes into the map as a string and also serves as the action
                // code. For example, page 3 sends pageNum "3", and showData(3, …) appends the rows
                // and then calls setPage(3, totalPage).
                map.put("pageNum", page + "");
                getP().someoneFocus(page, map);
            }
        });
    }

    /**
     * Creates the adapter once and wires its follow and unfollow taps. Each tap records its row in
     * po. It stops there if the viewer is not logged in or the circle permission check fails.
     * Otherwise it sends the request with action -11, so showData treats the reply as a single-row
     * update.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new UsersAdapter(context);
            adapter.setOnFocusListener((user, po) -> {
                this.po = po;
                if (!AccountManager.getInstance().isLogin(context)) {
                    return;
                }
                if (!AccountManager.getInstance().checkCircleTalkPermission(context,
                        AccountManager.getInstance().getCircleInfo().isHasVipSystemFlag(),
                        AccountManager.getInstance().getCircleInfo().isVipFlag(),
                        AccountManager.getInstance().getCircleInfo().isBlackFlag(),
                        AccountManager.getInstance().getCircleInfo().isUserVerifyFlag(),
                        AccountManager.getInstance().getCircleInfo().isNeedWorkFlag())) {
                    return;
                }
                focus(user, -11);
            });
            adapter.setOnCancelFocusListener((user, po) -> {
                this.po = po;
                if (!AccountManager.getInstance().isLogin(context)) {
                    return;
                }
                if (!AccountManager.getInstance().checkCircleTalkPermission(context,
                        AccountManager.getInstance().getCircleInfo().isHasVipSystemFlag(),
                        AccountManager.getInstance().getCircleInfo().isVipFlag(),
                        AccountManager.getInstance().getCircleInfo().isBlackFlag(),
                        AccountManager.getInstance().getCircleInfo().isUserVerifyFlag(),
                        AccountManager.getInstance().getCircleInfo().isNeedWorkFlag())) {
                    return;
                }
                cancelFocus(user, -11);
            });
        }
        return adapter;
    }

    /**
     * The row position of the most recent follow or unfollow tap. It is written by the adapter
     * listeners; the -11 result finds its row by the returned user's id instead.
     */
    int po;

    /**
     * Sends an unfollow request for the user's uniqueId, tagged with actionCode. The wait dialog
     * opens only when a user token is stored, and showData or showError closes it.
     */
    private void cancelFocus(User user, int actionCode) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusCancel(actionCode, map);
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            tipDialog = QMUtil.showLoading(context, "请稍后...");
        }
    }

    /**
     * Sends a follow request in the same way as cancelFocus, using the same action code and the
     * same wait-dialog rule.
     */
    private void focus(User user, int actionCode) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusUser(actionCode, map);
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            tipDialog = QMUtil.showLoading(context, "请稍后...");
        }
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Handles failures from list loads and from follow actions alike. It closes the wait dialog if
     * one was opened, leaves the loading state, and shows the error message.
     */
    @Override
    public void showError(int action, NetError error) {
        if (tipDialog != null)
            tipDialog.dismiss();
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int page, Object result) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        // Code 200 fills the list, 10004 asks the user to sign in again, and any other code shows
        // the server's message.
        if (result instanceof UserList) {
            UserList data = (UserList) result;
            if (data.getCode() == 200) {
                // Page 1 replaces the rows and any other page appends to them. setPage then
                // receives the current page and the server's total page count.
                if (page == 1) {
                    adapter.setData(data.getResult().getList());
                } else {
                    adapter.addData(data.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(page, data.getResult().getPagination().getTotalPage());
            } else if (data.getCode() == 10004) {
                // An outside tap cannot close this dialog, but the back key can. Its button opens
                // the login screen and closes this one. The local tipDialog shadows the field, so
                // the field still refers to the wait dialog.
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    LoginActivity.launch(context);
                    finish();
                });
                QMUIDialog tipDialog = builder.create(R.style.QMUI_Dialog);
                tipDialog.setCanceledOnTouchOutside(false);
                tipDialog.setCancelable(true);
                tipDialog.show();
            } else {
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // A -11 reply carries the updated user. indexOf finds the matching row, and if the user is
        // no longer listed (index below 0) the reply changes nothing.
        if (-11 == page) {
            UserResult data = (UserResult) result;
            if (data.getCode() == 200) {
                int index = adapter.indexOf(data.getResult());
                if (index >= 0)
                    adapter.updateElement(data.getResult(), index);
            } else {
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
