/*
 * Shows a paged list of Ask items loaded through the PMy presenter, with pull-to-refresh and
 * load-more. initData fills one shared request map with page size 10 and page 1, then starts the
 * first fetch. The recycler callbacks rewrite only pageNum in that same map and request the
 * matching page. The presenter answers through showData or showError with the page number: page 1
 * replaces the list and later pages append. Tapping a row opens AskDetailActivity for that item,
 * and result code 10004 shows a dialog that leads to LoginActivity.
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
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.AskDetailActivity;
import com.lanvero.bfqsh.components.blend.adapter.AskAdapter;
import com.lanvero.bfqsh.components.blend.model.Ask;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class MyJoinAskActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Request parameters shared by initData and both recycler callbacks; pageSize is written once
     * and kept, while pageNum is overwritten before every fetch.
     */
    private Map<String,String> map;
    /**
     * Created lazily by getAdapter and reused afterwards, so setData and addData always act on the
     * instance attached to the recycler view.
     */
    AskAdapter adapter = null;

    /**
     * The binding wires only rl_back to this method, so every click it delivers finishes the
     * activity.
     */
    @OnClick({R.id.rl_back})
    public void click(View view){
        if(view.getId() == R.id.rl_back) finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toolbar home/up closes the screen; any other menu item falls through to the default
        // handling.
        if(android.R.id.home != item.getItemId()) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    public static void launch(Activity from) {
        Router.newIntent(from)
                .to(MyJoinAskActivity.class)
                .launch();
    }
    
    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我回答的商询");
        // initAdapter runs before showLoading so the custom loading view is installed before it is
        // displayed.
        initAdapter();
        if (contentLayout != null)
            contentLayout.showLoading();
        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        getP().getJoinAskList(1,map);
    }

    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so the matching showData replaces the rows instead
                // of appending.
                map.put("pageNum","1");
                getP().getJoinAskList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // The recycler's page goes into the map as text and is also passed as the callback
                // page, so showData knows to append; for example, page 3 becomes pageNum "3".
                map.put("pageNum",page+"");
                getP().getJoinAskList(page,map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background,R.dimen.dp1);
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AskAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Ask.ResultBean.ListBean, AskAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Ask.ResultBean.ListBean model, int tag, AskAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The numeric id is turned into a string by concatenation before the detail
                    // screen is launched.
                    AskDetailActivity.launch(context,model.getId()+"");
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }


    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int page, NetError error) {
        // Leaving the loading state on failure keeps the spinner from staying up; the error text
        // is shown only when an error object is present.
        if (contentLayout != null)
            contentLayout.showContent();
        if(error != null) {
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

    }

    @Override
    public void showData(int page, Object object) {
        if (contentLayout != null)
            contentLayout.showContent();
        if(object instanceof Ask) {
            Ask askUser = (Ask) object;
            if(askUser.getCode() == 200) {
                // Page 1 replaces all rows and any other page appends, so loading page 2 adds its
                // items after those of page 1.
                if(page == 1) getAdapter().setData(askUser.getResult().getList());
                else getAdapter().addData(askUser.getResult().getList());
                // Passes the current and total page counts to the recycler view, which uses them
                // to decide whether more pages remain to load.
                contentLayout.getRecyclerView().setPage(page,askUser.getResult().getPagination().getTotalPage());
            } else if(askUser.getCode() == 10004) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    LoginActivity.launch(context);
                    finish();
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                // Touching outside does not close the dialog, but back still cancels it, leaving
                // the user on this screen without opening login.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            } else
                QMUtil.showMsg(context,askUser.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
}
