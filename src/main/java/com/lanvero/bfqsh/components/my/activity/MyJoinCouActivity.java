/*
 * Shows a paged list of ZcouList entries fetched through the PMy presenter, with pull-to-refresh
 * and load-more. initData sets up the recycler view, shows the loading view and asks for page 1.
 * The refresh and load-more listeners rewrite the pageNum entry in the shared map and call
 * getZcouMyList again. Replies arrive in showData, which replaces the rows for page 1, appends
 * them for later pages and passes the total page count to the list. Errors, code 10004 and other
 * non-200 codes are reported to the user instead, and tapping a row opens ZcouDetailActivity with
 * that row's id.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.ZcouDetailActivity;
import com.lanvero.bfqsh.components.blend.model.Association;
import com.lanvero.bfqsh.components.blend.model.ZcouList;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.my.adapter.MyZcouAdapter;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class MyJoinCouActivity extends XActivity<PMy> implements IntfMyV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;//整个view
    MyZcouAdapter adapter = null;//适配器
    @BindView(R.id.toolbar_title)
    TextView titleBar;//标题栏

    /**
     * The toolbar home button closes the screen just like the rl_back view; any other menu item
     * goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts this screen with no extras, because the request map built in initData holds only
     * paging values.
     */
    public static void launch(Activity fromAct) {
        Router.newIntent(fromAct)
                .to(MyJoinCouActivity.class)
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

    /**
     * Request parameters shared by the first load, refresh and load-more; pageSize stays "10" and
     * only pageNum is rewritten. The map is null until initData creates it, so the list listeners
     * must not fire before then.
     */
    private Map<String, String> map;

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我支持的商筹");
        // initAdapter runs before map exists, which works only because its listeners read map
        // later, on user gestures.
        initAdapter();
        if (contentLayout != null) contentLayout.showLoading();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // The first argument is the page number, and showData treats a what of 1 as a fresh list.
        getP().getZcouMyList(1, map);//我支持的商筹
    }

    private void initAdapter() {
        // Installs the loading layout that showLoading in initData displays.
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getZcouMyList(1, map);//我支持的商筹
            }

            @Override
            public void onLoadMore(int page) {
                // pageNum follows the page the list asks for, so a request for page 3 sends
                // pageNum "3" and its rows are appended.
                map.put("pageNum", page + "");
                getP().getZcouMyList(page, map);//我支持的商筹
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

    /**
     * Creates the adapter once and then reuses it, so setData and addData in showData act on the
     * same instance the recycler view was given.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MyZcouAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ZcouList.ResultBean.ListBean, MyZcouAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ZcouList.ResultBean.ListBean listBean, int tag, MyZcouAdapter.ViewHolder holder) {
                    super.onItemClick(position, listBean, tag, holder);
                    // The id is turned into text because the detail screen's launch takes it as a
                    // string.
                    ZcouDetailActivity.launch(context, listBean.getId()+"");//商筹详情
                }

            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);

    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int errorType, NetError error) {
        // Leaves the loading state even on failure so the spinner does not stay up; a null error
        // shows no message.
        if (contentLayout != null) contentLayout.showContent();
        if (error != null) QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int what, Object netBean) {
        if (contentLayout != null) contentLayout.showContent();
        // A reply of any other type is ignored apart from the switch to content above.
        if (netBean instanceof ZcouList) {
            ZcouList joinActives = (ZcouList) netBean;
            if (joinActives.getCode() == 200) {//成功
                if (what == 1) {//清空
                    // A what of 1 means the first page (initial load or refresh), so old rows are
                    // dropped; any other page is appended.
                    getAdapter().setData(joinActives.getResult().getList());
                } else {
                    getAdapter().addData(joinActives.getResult().getList());
                }
                // Gives the list the current page and the server's total page count, which it uses
                // to decide whether another page can be loaded; for example page 2 of 2 leaves
                // nothing more.
                contentLayout.getRecyclerView().setPage(what, joinActives.getResult().getPagination().getTotalPage());//判断加载下一页
            } else if (joinActives.getCode() == 10004) {//登录失效
                final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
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
                // Tapping outside cannot close the dialog, but the back key can, which keeps this
                // screen open; only the confirm button opens login and finishes this activity.
                final QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();//提示框
            } else {
                // Any other server code shows the server's own message as a failure tip.
                QMUtil.showMsg(context, joinActives.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
