/*
 * Shows the signed-in user's posted crowdfunding projects as a paged list with pull-to-refresh and
 * load-more. initData builds one request map, holding page size 10, the page number and the user
 * id, and every request reuses it. Refresh sets pageNum back to 1 and load-more writes the
 * requested page, and that page number is also passed as the request type. showData uses the type
 * to replace the list on page 1 or append on later pages, then gives the recycler view the total
 * page count. A row tap opens that project's supporter list, and server code 10004 sends the user
 * to login.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanvero.bfqsh.components.blend.model.ZcouList;
import com.lanvero.bfqsh.components.my.adapter.MyZcouPostAdapter;
import com.lanvero.bfqsh.app.AccountManager;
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
 * 我发布的商筹: my posted crowdfunding projects; a row opens its supporters (ZcouSaleListActivity).
 */
public class MyZcouActivity extends XActivity<PMy> implements IntfMyV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;//整个view
    @BindView(R.id.toolbar_title)
    TextView titleBar;//标题栏
    /**
     * Created once by getAdapter and reused; the recycler view and the result handling both go
     * through getAdapter, so they share this instance.
     */
    MyZcouPostAdapter adapter = null;//适配器
    /**
     * Shared by the first load, refresh and load-more; only pageNum changes after initData builds
     * it.
     */
    private Map<String, String> map;

    public static void launch(Activity fromAct) {
        Router.newIntent(fromAct)
                .to(MyZcouActivity.class)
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
        titleBar.setText("我发布的商筹");
        // The listeners are set up before the map exists. This works because they read map only
        // when a refresh or load-more fires, after initData has finished.
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // A signed-in user is required here. The id is sent as text, so 42 becomes "42".
        map.put("userId", AccountManager.getInstance().getUserInfo().getId() + "");
        // The first argument is the page number, used as the request type, so this first load is
        // handled as page 1 and replaces the list.
        getP().getZcouPostList(1, map);
    }

    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        contentLayout.getRecyclerView().verticalLayoutManager(context);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // pageNum is reset in the shared map as well as passed as the type, so the request
                // and the result handling agree on page 1.
                map.put("pageNum", "1");
                getP().getZcouPostList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The map keeps the last page written. For page 3 it sends pageNum "3", and
                // showData appends because 3 is not 1.
                map.put("pageNum", page + "");
                getP().getZcouPostList(page, map);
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
        // The adapter is created lazily with the click callback attached once, so repeated
        // getAdapter calls never stack callbacks.
        if (adapter == null) {
            adapter = new MyZcouPostAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ZcouList.ResultBean.ListBean, MyZcouPostAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ZcouList.ResultBean.ListBean model, int tag, MyZcouPostAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Passes the project id as text together with the whole row model.
                    ZcouSaleListActivity.launch(context, model.getId() + "", model);//支持列表
                }
            });
        }
        return adapter;
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int errorType, NetError error) {
        // The loading view is swapped for content even on error so the spinner does not stay; the
        // null check guards against a callback after the views are cleared.
        if (contentLayout != null) contentLayout.showContent();
        if (error != null) QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int what, Object netBean) {
        if (contentLayout != null) contentLayout.showContent();
        if (netBean instanceof ZcouList) {
            ZcouList data = (ZcouList) netBean;
            if (data.getCode() == 200) {//成功
                // what is the page number echoed from the request: 1 replaces the rows, and any
                // other page appends them.
                if (what == 1) {//清空
                    getAdapter().setData(data.getResult().getList());
                } else {
                    getAdapter().addData(data.getResult().getList());
                }
                // Stores the current and total page so load-more can stop at the last one; for
                // example, page 2 of 2 is the last.
                contentLayout.getRecyclerView().setPage(what, data.getResult().getPagination().getTotalPage());//判断加载下一页
                // Checked after the data is set, so the empty view shows only when no rows remain
                // from any page.
                if (getAdapter().getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else if (data.getCode() == 10004) {//登录失效
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        // This screen closes once login is started, so it is not left in the back
                        // stack behind login.
                        finish();
                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } else {
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
