/*
 * Shows a paged list of the users who liked an article, identified by the id passed to launch.
 * initData and refresh request page 1 through a shared parameter map, and load-more requests the
 * page number the recycler supplies. The same number is used as the result tag, so showData
 * replaces the data for page 1 and appends it for any other page. Follow and unfollow taps on a
 * row record that row's index and send a request tagged -11. That response's user is written back
 * into the recorded row.
 */
package com.lanvero.bfqsh.components.improve.article.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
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

public class ArticlePriseListActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    PriseAdapter adapter = null;
    StateView errorView;
    EmptyLayout emptyView;
    /**
     * Adapter position of the latest follow or unfollow tap, read when the -11 response arrives.
     * Only one position is kept, so a newer tap replaces it before an earlier response returns.
     */
    int po;
    private QMUITipDialog tipDialog;
    @OnClick(R.id.rl_back)
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }

    public static void launch(Activity context,String id) {
        // The id is sent to the server as composeId when the list is requested.
        Router.newIntent(context).to(ArticlePriseListActivity.class).putString("id", id).launch();
    }
    /**
     * Paging parameters shared by the first load, refresh and load-more; only pageNum changes
     * between requests.
     */
    private Map<String, String> map;
    @Override
    public void initData(Bundle savedInstanceState) {
        String id = getIntent().getStringExtra("id");
        titleBar.setText("点赞");
        // initAdapter runs first so that the custom loading view and the adapter are installed
        // before showLoading and the first response.
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        map = new HashMap<>();
        // With 15 rows per page, tag 1 is both the first page number and the signal to replace
        // rather than append.
        map.put("pageSize", "15");
        map.put("pageNum", "1");
        map.put("composeId", id);
        getP().articlePriseList(1, map);
    }

    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Pull-to-refresh resets pageNum to 1; load-more sets it from the page number the recycler
        // supplies.
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().articlePriseList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // For example, a page value of 2 sets pageNum to "2" and passes tag 2, which
                // showData appends to the existing rows.
                map.put("pageNum", page + "");
                getP().articlePriseList(page, map);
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
        // The empty view carries a fixed message and is shown by showData when no rows remain
        // after a successful load.
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);

    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new PriseAdapter(context);
            // Each callback stores the row position before sending the request, so the -11 result
            // can find the row to refresh.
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
    /**
     * The unfollow request is sent in every case. The loading dialog appears only when a user
     * token exists; with no token the method returns before creating one.
     */
    private void cancelFocus(User user,int type) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusCancel(type, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken()))
            return;
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }



    /**
     * This mirrors cancelFocus but calls focusUser; the result also comes back under tag -11.
     */
    private void focus(User user,int type) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusUser(type, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken()))
            return;
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }
    public void setLayoutManager(XRecyclerView xRecyclerView) {
        // The list uses a vertical linear layout supplied by XRecyclerView.
        xRecyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int page, NetError error) {
        if (tipDialog != null)
            tipDialog.dismiss();
        // Switching to content ends the loading state even on failure, so the list is not left
        // behind a spinner.
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int page, Object o) {
        if (tipDialog != null)
            tipDialog.dismiss();
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        // This branch is chosen by the result type, not the tag; follow results are UserResult,
        // skip it and reach the -11 check below.
        if (o instanceof PriseList) {
            PriseList circleList = (PriseList) o;
            if(circleList.getCode() == 200){
                if (page == 1) {
                    adapter.setData(circleList.getResult().getList());
                } else {
                    adapter.addData(circleList.getResult().getList());
                }
                // The recycler receives the current page and the server's total page count; with
                // page 2 of 3, for example, load-more remains possible.
                contentLayout.getRecyclerView().setPage(page, circleList.getResult().getPagination().getTotalPage());
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            }else if(circleList.getCode() == 10004){
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    LoginActivity.launch(context);
                    finish();
                });
                QMUIDialog qmuiDialog = builder.create(R.style.QMUI_Dialog);
                qmuiDialog.setCanceledOnTouchOutside(false);

                qmuiDialog.setCancelable(true);
                qmuiDialog.show();
            }else{
                QMUtil.showMsg(context, circleList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
        if (page == -11) {
            UserResult result = (UserResult) o;
            if (result.getCode() == 200) {

                // The row keeps its Prise entry and receives the returned user; updateElement then
                // redraws only that position.
                Prise prise = adapter.getDataSource().get(po);
                prise.setUser(result.getResult());
                adapter.updateElement(prise, po);

            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }

}
