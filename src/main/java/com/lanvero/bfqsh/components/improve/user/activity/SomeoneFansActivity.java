/*
 * Shows a paged list of one user's fans, whose id and display title arrive as intent extras from
 * launch, and lets the viewer follow or unfollow each fan. initData fills the shared map field
 * with the page size, that id and circleId, then requests page 1; refresh and load-more change
 * only pageNum. In showData, a list reply with code 200 replaces the rows for page 1 and appends
 * later pages. Code 10004 opens a dialog leading to LoginActivity, and any other code shows the
 * server message. A type -11 reply after a follow toggle updates the matching row and posts a
 * FocusEvent on the bus.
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
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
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

public class SomeoneFansActivity extends XActivity<PImprove> implements IntfImproveV {

    /**
     * Created lazily by getAdapter. showData reads this field directly, which works because
     * initAdapter has already built it by then.
     */
    UsersAdapter adapter = null;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Adapter position of the last toggled row. The type -11 reply in showData finds its row by
     * user id instead.
     */
    int po;
    private QMUITipDialog tipDialog;
    /**
     * Query parameters reused by every fans request; only pageNum changes after initData.
     */
    private Map<String, String> map;

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends;
    }

    @OnClick({R.id.rl_back})
    public void click(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up button, and it closes the screen just as the back
        // view does. Other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * initData reads these extras under the same keys, "title" and "ID", so both sides must keep
     * those names.
     */
    public static void launch(Activity sourceActivity, String title, String ID) {
        Router.newIntent(sourceActivity)
                .to(SomeoneFansActivity.class)
                .putString("title", title)
                .putString("ID", ID)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        String ID = getIntent().getStringExtra("ID");
        // If the title extra is missing, Java string concatenation puts "null" in front of the
        // suffix.
        titleBar.setText(title + "的粉丝");
        initAdapter();
        // The loading view stays up until showData or showError calls showContent.
        if (contentLayout != null)
            contentLayout.showLoading();
        map = new HashMap<>();
        map.put("pageSize", "15");
        map.put("pageNum", "1");
        map.put("uniqueId", ID);
        map.put("circleId", "200630pa6k");
        // The page number is passed as the request type, and showData treats 1 as a fresh list.
        getP().someoneFans(1, map);
    }

    private void initAdapter() {
        // The custom loading view must be registered here, before initData calls showLoading.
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
                map.put("pageNum", "1");
                getP().someoneFans(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // Keeps the map and the type argument on the same page. For example, scrolling on
                // to page 2 asks for rows 16 to 30 with pageSize 15.
                map.put("pageNum", page + "");
                getP().someoneFans(page, map);
            }
        });
    }

    /**
     * Builds the adapter once. Unlike the search screen, these callbacks check only
     * checkCircleTalkPermission before sending the type -11 request, with no separate isLogin
     * check.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new UsersAdapter(context);
            adapter.setOnFocusListener((data, p) -> {
                po = p;
                if (AccountManager.getInstance().checkCircleTalkPermission(context,
                        AccountManager.getInstance().getCircleInfo().isHasVipSystemFlag(),
                        AccountManager.getInstance().getCircleInfo().isVipFlag(),
                        AccountManager.getInstance().getCircleInfo().isBlackFlag(),
                        AccountManager.getInstance().getCircleInfo().isUserVerifyFlag(),
                        AccountManager.getInstance().getCircleInfo().isNeedWorkFlag())) {
                    focus(data, -11);
                }
            });
            adapter.setOnCancelFocusListener((data, p) -> {
                po = p;
                if (AccountManager.getInstance().checkCircleTalkPermission(context,
                        AccountManager.getInstance().getCircleInfo().isHasVipSystemFlag(),
                        AccountManager.getInstance().getCircleInfo().isVipFlag(),
                        AccountManager.getInstance().getCircleInfo().isBlackFlag(),
                        AccountManager.getInstance().getCircleInfo().isUserVerifyFlag(),
                        AccountManager.getInstance().getCircleInfo().isNeedWorkFlag())) {
                    cancelFocus(data, -11);
                }
            });
        }

        return adapter;
    }

    /**
     * Sends the unfollow, then shows the loading dialog only when a user token exists; the reply
     * handlers dismiss it.
     */
    private void cancelFocus(User data, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", data.getUniqueId());
        getP().focusCancel(type, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    /**
     * Mirrors cancelFocus, but through focusUser.
     */
    private void focus(User data, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", data.getUniqueId());
        getP().focusUser(type, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }


    @Override
    public void showError(int type, NetError error) {
        // Any failure closes the loading dialog and swaps the loading view for the content, so the
        // screen does not stay stuck on loading.
        if (tipDialog != null)
            tipDialog.dismiss();
        if (contentLayout != null)
            contentLayout.showContent();
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int type, Object tData) {
        if (tipDialog != null)
            tipDialog.dismiss();
        if (contentLayout != null)
            contentLayout.showContent();
        if (tData instanceof UserList) {
            UserList friend = (UserList) tData;
            if (friend.getCode() == 200) {
                // type is the page number: 1 replaces the list and any other page appends. setPage
                // then receives that page together with the total page count.
                if (type == 1) {
                    adapter.setData(friend.getResult().getList());
                } else {
                    adapter.addData(friend.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(type, friend.getResult().getPagination().getTotalPage());
            } else if (friend.getCode() == 10004) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                // Choosing the action opens the login screen and closes this one. Touching outside
                // the dialog does not dismiss it, but the back key can, because it stays
                // cancelable.
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        finish();
                    }
                });
                QMUIDialog qmuiDialog = builder.create(R.style.QMUI_Dialog);
                qmuiDialog.setCanceledOnTouchOutside(false);
                qmuiDialog.setCancelable(true);
                qmuiDialog.show();
            } else {
                QMUtil.showMsg(context, friend.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // The cast assumes every type -11 reply is a UserResult. On success the row with the same
        // user id is replaced and a FocusEvent is posted so other screens can refresh.
        if (-11 == type) {
            UserResult userResult = (UserResult) tData;
            if (userResult.getCode() == 200) {
                // Finding the row depends on the adapter's indexOf matching the returned user. A
                // negative index skips the update, but the FocusEvent is still posted.
                int index = adapter.indexOf(userResult.getResult());
                if (index >= 0)
                    adapter.updateElement(userResult.getResult(), index);
                BusProvider.getBus().post(new FocusEvent());
            } else {
                QMUtil.showMsg(context, userResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
