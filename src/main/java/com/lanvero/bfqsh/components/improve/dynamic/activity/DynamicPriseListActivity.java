/*
 * Shows a paged list of the users who liked one post and lets the user follow or unfollow each of
 * them. initData builds a shared parameter map (page size 15, page 1, the post id) and asks the
 * presenter for page 1. Refresh and load-more reuse that map with a new page number. Each reply
 * arrives in showData with the page number as its tag, and follow or unfollow replies arrive there
 * with the tag -11. Before a follow request, the row index is stored in po so that the reply can
 * update that row. A loading dialog in tipDialog is dismissed by whichever callback comes back.
 */
package com.lanvero.bfqsh.components.improve.dynamic.activity;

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
import com.lanvero.bfqsh.components.improve.dynamic.adapter.PriseAdapter;
import com.lanvero.bfqsh.components.improve.model.Prise;
import com.lanvero.bfqsh.components.improve.model.PriseList;
import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.components.improve.model.UserResult;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.LoadMoreFooter1;
import com.lanvero.bfqsh.widget.StateView;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: <全部点赞><br>
 */
public class DynamicPriseListActivity extends XActivity<PImprove> implements IntfImproveV {

    /**
     * Created lazily by getAdapter during initAdapter; showData uses it without a null check, so
     * initData must have run first.
     */
    PriseAdapter adapter = null;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Both are built once and reused as the list's error and empty views.
     */
    StateView errorView;
    EmptyLayout emptyView;
    /**
     * Shared by every list request: only pageNum changes, while pageSize and trendsId stay as set
     * in initData.
     */
    private Map<String, String> map;

    @OnClick({R.id.rl_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    public static void launch(Activity context, String id) {
        Router.newIntent(context)
                .to(DynamicPriseListActivity.class)
                .putString("id",id)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // If the activity was started without the extra, id is null and is still put into the map,
        // which HashMap allows.
        String id = getIntent().getStringExtra("id");
        titleBar.setText("点赞");
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        map = new HashMap<>();
        map.put("pageSize", "15");
        map.put("pageNum", "1");
        map.put("trendsId", id);
        // The first argument is the page; it comes back as e in showData, where 1 means replace
        // the list rather than append to it.
        getP().dynamicPriseList(1, map);
    }

    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        // Refresh resets pageNum to "1"; load-more writes the page given by XRecyclerView, for
        // example page 3 becomes "3" in the map and the tag 3.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().dynamicPriseList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().dynamicPriseList(page, map);
            }
        });
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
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

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new PriseAdapter(context);
            // Both callbacks store the row index before the request, because the -11 reply gives
            // no row of its own.
            adapter.setOnFocusListener((user, po) -> {
                this.po = po;
                focus(user,-11);
            });
            adapter.setOnCancelFocusListener((user, po) -> {
                this.po = po;
                cancelFocus(user,-11);
            });
        }
        return adapter;
    }
    private QMUITipDialog tipDialog;
   /**
    * Row index read back in showData when a -11 reply arrives; each new follow or unfollow click
    * overwrites it.
    */
   int po;
    private void cancelFocus(User model, int e) {
        Map<String, String> params = new HashMap<>();
        params.put("uniqueId", model.getUniqueId());
        // The request is sent before the token check, so without a token no loading dialog is
        // shown and nothing will need dismissing.
        getP().focusCancel(e,params);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    private void focus(User model, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("uniqueId", model.getUniqueId());
        getP().focusUser(type, params);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends;
    }

    /**
     * Dismisses any loading dialog and leaves the loading state, so a failed page or follow
     * request does not leave a spinner on screen.
     */
    @Override
    public void showError(int e, NetError error) {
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

    @Override
    public void showData(int e, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        // For a list reply, code 200 fills the list, 10004 means the login has expired, and any
        // other code shows the server message.
        if (o instanceof PriseList) {
            PriseList data = (PriseList) o;
            if (data.getCode() == 200) {
                if (e == 1) {
                    adapter.setData(data.getResult().getList());
                } else {
                   adapter.addData(data.getResult().getList());
                }
                // Passes the current and total page counts so the recycler view can tell whether
                // more pages remain; the list turns to the empty view if it still has no items.
                contentLayout.getRecyclerView().setPage(e, data.getResult().getPagination().getTotalPage());
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else if(data.getCode() == 10004){
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    LoginActivity.launch(context);
                    finish();
                });
                QMUIDialog mQMUIDialog = builder.create(R.style.QMUI_Dialog);
                // The dialog cannot be closed by touching outside it, but it can still be
                // cancelled with back, which skips the move to the login screen.
                mQMUIDialog.setCanceledOnTouchOutside(false);
                mQMUIDialog.setCancelable(true);
                mQMUIDialog.show();

            } else {
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // The follow or unfollow reply replaces the user in row po with the returned user, redraws
        // only that row, and posts a FocusEvent on the event bus.
        if (e == -11) {
            UserResult follow = (UserResult) o;
            if (follow.getCode() == 200) {
                Prise prise = adapter.getDataSource().get(po);
                prise.setUser(follow.getResult());
                adapter.updateElement(prise,po);
                BusProvider.getBus().post(new FocusEvent());
            } else {
                QMUtil.showMsg(context, follow.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
