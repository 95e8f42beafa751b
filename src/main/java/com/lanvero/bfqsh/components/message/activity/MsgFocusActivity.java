/*
 * Shows a paged list of follow messages and lets the user follow or unfollow the users listed in
 * it. initData binds the list and asks the PMessage presenter for page 1. Refresh and load-more
 * reuse one shared map with an updated pageNum. Replies arrive in showData: a real page number
 * means a list page, and the sentinel -11 marks a follow or unfollow reply for the row saved in
 * po. showError ends any refresh spinner and closes the loading dialog.
 */
package com.lanvero.bfqsh.components.message.activity;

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

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.home.event.FocusEvent;
import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.components.improve.model.UserResult;
import com.lanvero.bfqsh.components.message.adapter.MsgFocusAdapter;
import com.lanvero.bfqsh.components.message.event.CircleMsgEvent;
import com.lanvero.bfqsh.components.message.model.Focus;
import com.lanvero.bfqsh.components.message.model.MsgFocus;
import com.lanvero.bfqsh.components.message.present.IntfMsgV;
import com.lanvero.bfqsh.components.message.present.PMessage;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class MsgFocusActivity extends XActivity<PMessage> implements IntfMsgV {
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    MsgFocusAdapter adapter;
    StateView errorView;
    EmptyLayout emptyView;
    /**
     * Row index of the last follow or unfollow tap, read by showData when the -11 reply arrives; a
     * second tap before the first reply moves it to the newer row.
     */
    private int po;
    private QMUITipDialog tipDialog;
    /**
     * Parameters shared by the first load, refresh and load-more; each path rewrites pageNum
     * before calling the presenter, while pageSize stays "10".
     */
    private Map<String, String> map;
    private Disposable busDisposable;

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(MsgFocusActivity.class).launch();
    }
    @OnClick({
            R.id.rl_back,
    })
    public void click(View view) {
        int vId = view.getId();
        if (vId == R.id.rl_back) {
            finish();
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("关注");
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        // The listeners registered in initAdapter read this map only when a gesture fires, so
        // creating it after initAdapter works.
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        getP().msgFocusList(1, map);

        busDisposable = BusProvider.getBus().toFlowable(CircleMsgEvent.class).subscribe(new Consumer<CircleMsgEvent>() {
            @Override
            public void accept(CircleMsgEvent circleMsgEvent) throws Exception {
                circleMsgEvent.getTag();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Sets the vertical layout manager, then the adapter and the refresh/load-more listener. It
     * builds the empty and error views only once and hands them to the content layout, which
     * switches among loading, content, empty and error.
     */
    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().msgFocusList(1, map);

            }

            @Override
            public void onLoadMore(int page) {
                // The page from the recycler view is written as text, e.g. page 3 sends pageNum
                // "3". The same number is passed on so showData appends instead of replacing.
                map.put("pageNum", page + "");
                getP().msgFocusList(page, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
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
        View loadingView = View.inflate(this, R.layout.view_loading, null);
        contentLayout.loadingView(loadingView);
    }

    /**
     * Builds the adapter once. Both listeners store the tapped row in po and send their request
     * with page -11, so the reply can be told apart from list pages.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MsgFocusAdapter(context);
            adapter.setOnFocusListener((user, po) -> {
                this.po = po;
                focus(user, -11);
            });
            adapter.setOnCancelFocusListener((user, po) -> {
                this.po = po;
                cancelFocus(user, -11);
            });
        }
        return adapter;
    }

    /**
     * Sends the unfollow request keyed by the user's uniqueId whatever the token. The loading
     * dialog is shown only when a user token exists.
     */
    private void cancelFocus(User user, int page) {
        Map<String, String> mapF = new HashMap<>();
        mapF.put("uniqueId", user.getUniqueId());
        getP().focusCancel(page, mapF);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    private void focus(User user, int page) {
        Map<String, String> mapF = new HashMap<>();
        mapF.put("uniqueId", user.getUniqueId());
        getP().focusUser(page, mapF);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PMessage newP() {
        return new PMessage(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showError(int page, NetError error) {
        // Without this, the pull-to-refresh spinner would keep turning after a failed refresh.
        if (contentLayout.getSwipeRefreshLayout().isRefreshing()) {
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int page, Object object) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (object instanceof MsgFocus) {
            MsgFocus msgFocusList = (MsgFocus) object;
            // Page 1 replaces the rows and any other page appends them. setPage then receives the
            // server's total page count, e.g. page 2 of 2 is the last.
            if (page == 1) {
                getAdapter().setData(msgFocusList.getResult().getList());
            } else {
                getAdapter().addData(msgFocusList.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(page, msgFocusList.getResult().getPagination().getTotalPage());
            // Checked after the merge, so an empty first page shows the empty view.
            if (adapter.getItemCount() <= 0) {
                contentLayout.showEmpty();
            }
        }
        // On code 200 the returned user replaces the user inside the Focus at row po, only that
        // row is redrawn, and a FocusEvent is posted on the bus. Any other code shows the server
        // message.
        if (page == -11) {
            UserResult userResult = (UserResult) object;
            if (userResult.getCode() == 200) {
                Focus focus = adapter.getDataSource().get(po);
                focus.setUser(userResult.getResult());
                adapter.updateElement(focus, po);
                BusProvider.getBus().post(new FocusEvent());
            } else {
                QMUtil.showMsg(context, userResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
