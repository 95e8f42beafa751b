/*
 * Lists the sign-ups of one event in a paged list with pull-to-refresh. initData reads the event
 * id and item from the intent, builds a request map with page size 10 and page 1, and asks the PMy
 * presenter for the first page. Refresh and load-more rewrite pageNum in that same map and pass
 * the page as the request tag. Results come back to showData and showError: tag 1 replaces the
 * list, any other tag appends to it, and totalPage tells the list whether more pages remain. Code
 * 10004 opens a dialog that sends the user to log in and closes this screen.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanvero.bfqsh.components.blend.model.Active;
import com.lanvero.bfqsh.components.my.adapter.ActiveEnrollAdapter;
import com.lanvero.bfqsh.components.my.model.Enroll;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

/**
 * 报名列表: the sign-ups of one of my events (activity/getSignUpListLim by activityId).
 */
public class ActiveEnrollListActivity extends XActivity<PMy> implements IntfMyV {
    /**
     * The recycler with its loading, empty and content states.
     */
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;//整个view
    @BindView(R.id.toolbar_title)
    TextView titleBar;//标题栏
    /**
     * Created lazily by getAdapter; every other use goes through that method.
     */
    ActiveEnrollAdapter adapter = null;//适配器
    /**
     * Request parameters shared by the first load, refresh and load-more. It is created after
     * initAdapter, which works because the listeners read it only later, when the user pulls or
     * scrolls.
     */
    private Map<String, String> map;

    /**
     * id is sent as activityId. item only supplies the title and goes in as a Serializable extra.
     */
    public static void launch(Activity fromAct, String id, Active.ResultBean.ListBean item) {
        Router.newIntent(fromAct)
                .to(ActiveEnrollListActivity.class)
                .putString("id", id)
                .putSerializable("item", item)
                .launch();
    }

    @OnClick({R.id.rl_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Default title; if an item titled "Gala" was passed, it becomes "Gala 报名列表".
        titleBar.setText("报名列表");
        Active.ResultBean.ListBean item = (Active.ResultBean.ListBean) getIntent().getSerializableExtra("item");
        if (item != null) {
            titleBar.setText(item.getTitle() + " 报名列表");
        }
        // The adapter and listeners must exist before the first request so its reply has a list to
        // fill.
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // Put in as-is; it is null if the intent had no "id" extra.
        map.put("activityId", getIntent().getStringExtra("id"));
        // Tag 1 marks a first page, so showData replaces the list rather than appending.
        getP().getActiveEnrollList(1, map);
    }

    private void initAdapter() {
        // Sets the view shown while loading, until showContent is called in showData or showError.
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        contentLayout.getRecyclerView().verticalLayoutManager(context);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1 in the shared map before refetching.
                map.put("pageNum", "1");
                getP().getActiveEnrollList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The list supplies the page, e.g. 2 after one page; it goes into the map as "2"
                // and doubles as the tag, so showData appends.
                map.put("pageNum", page + "");
                getP().getActiveEnrollList(page, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();//使用默认加载更多view
        contentLayout.getRecyclerView().setRefreshEnabled(true);//允许刷新
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);//分割线
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    public SimpleRecAdapter getAdapter() {
        // Built once; the item callback only defers to the base method.
        if (adapter == null) {
            adapter = new ActiveEnrollAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Enroll.ResultBean.ListBean, ActiveEnrollAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Enroll.ResultBean.ListBean model, int tag, ActiveEnrollAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                }
            });
        }
        return adapter;
    }

    @Override
    public PMy newP() {
        // Presenter created with this activity's context.
        return new PMy(context);
    }

    @Override
    public void showError(int errorType, NetError error) {
        // The null checks cover a reply that arrives when the views are no longer bound.
        if (contentLayout != null) contentLayout.showContent();
        // Shows the error's message as a failure tip; the list keeps what it had.
        if (error != null) QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int what, Object netBean) {
        if (contentLayout != null) contentLayout.showContent();
        // Replies of any other type are ignored.
        if (netBean instanceof Enroll) {
            Enroll data = (Enroll) netBean;
            if (data.getCode() == 200) {//成功
                // Any tag other than 1 appends to the current rows.
                if (what == 1) {//清空
                    getAdapter().setData(data.getResult().getList());
                } else {
                    getAdapter().addData(data.getResult().getList());
                }
                // Gives the list the current page and the total so it can decide whether to offer
                // the next page.
                contentLayout.getRecyclerView().setPage(what, data.getResult().getPagination().getTotalPage());//判断加载下一页
                // The empty view appears only when no rows remain after the update, e.g. a first
                // page with an empty list.
                if (getAdapter().getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else if (data.getCode() == 10004) {//登录失效
                // Opens a login-expired dialog.
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        finish();
                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                // Outside taps don't close it; 确定 dismisses it, opens login and finishes this
                // screen.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } else {
                // Any other code shows the server's msg as a failure tip.
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
