/*
 * Shows the signed-in user's own posts as a paged, pull-to-refresh list and lets the user open or
 * delete them. initData builds the list, fills the shared request map with page 1, page size 10
 * and the user id, then asks the PMy presenter for the first page. Refresh, load-more and every
 * ArticleRefreshEvent reuse that same map and change only pageNum. The page number is passed as
 * the request code, and showData uses it to tell a first page (replace the list) from a later page
 * (append). A delete is sent with code -1, and its result removes the row saved in deletePosition.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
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
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.activity.RevealDetailActivity;
import com.lanvero.bfqsh.components.blend.model.Article;
import com.lanvero.bfqsh.components.my.adapter.MyRevealAdapter;
import com.lanvero.bfqsh.components.my.event.ArticleRefreshEvent;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * @descript 我的商爆
 */
public class CenterRevealActivity extends XActivity<PMy> implements IntfMyV {

    /**
     * Filled with the fixed screen title in initData; the generated binding class assigns it
     * before initData runs.
     */
    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Created lazily by getAdapter, which initAdapter calls before any request goes out, so
     * showData can use it without a null check.
     */
    MyRevealAdapter adapter = null;

    /**
     * errorView and emptyView are built once in initAdapter and handed to contentLayout, which
     * shows one of them in place of the list.
     */
    StateView errorView;
    EmptyLayout emptyView;


    @BindView(R.id.tv_menu)
    TextView tvMenu;

    /**
     * Shared paging parameters. onRefresh and onLoadMore change only pageNum, so they depend on
     * initData having already set pageSize and userId.
     */
    private Map<String, String> map;
    private QMUITipDialog tipDialog;
    private Disposable busDisposable;

    /**
     * Handles the back row and the "发布" menu text; the binding class attaches both through
     * debouncing listeners.
     */
    @OnClick({R.id.rl_back, R.id.tv_menu})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_menu: //发布
                // Only a verify status of exactly 2 skips the prompt. Any other value shows the
                // "请实名认证" toast and opens SelectRpActivity, while status 2 simply closes this
                // screen.
                if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
                    getvDelegate().toastShort("请实名认证");
                    SelectRpActivity.launch(context);
                } else {
                    finish();
                }
                break;

        }
    }

    /**
     * Back in the action bar returns true right away. The create item breaks out instead, so it
     * still reaches the super call after running the same verify-status check as the "发布" text.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.create:
                if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
                    getvDelegate().toastShort("请实名认证");
                    SelectRpActivity.launch(context);
                } else {
                    finish();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu supplies the R.id.create item that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_my_ask, menu);
        return true;
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(CenterRevealActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我的商爆");
        tvMenu.setText("发布");


        // Must run before the first request: it attaches the adapter and the loading, empty and
        // error views that showData and showLoading use.
        initAdapter();

        if (null != contentLayout)
            contentLayout.showLoading();
        map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        map.put("userId", "" + AccountManager.getInstance().getUserInfo().getId());
        // The second argument is the request code, and here it equals the page number, so 1 makes
        // showData replace the list rather than append to it.
        getP().getRevealList(map, 1);

        //文章刷新后重新加载第一页
        busDisposable = BusProvider.getBus().toFlowable(ArticleRefreshEvent.class)
                .subscribe(new Consumer<ArticleRefreshEvent>() {
                    @Override
                    public void accept(ArticleRefreshEvent messageEvent) throws Exception {
                        map.put("pageNum", "1");
                        map.put("pageSize", "10");
                        map.put("userId", "" + AccountManager.getInstance().getUserInfo().getId());
                        getP().getRevealList(map, 1);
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

    private void initAdapter() {
        // The loading view must be set before initData calls showLoading, or there is no view to
        // show.
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        contentLayout.getRecyclerView().useDefLoadMoreView();
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh resets to page 1 and uses request code 1, so the list is
                // replaced and paging restarts.
                map.put("pageNum", "1");
                getP().getRevealList(map, 1);
            }

            @Override
            public void onLoadMore(int nextPage) {
                // The recycler view supplies nextPage from the last setPage call. For example,
                // after page 1 it passes 2: pageNum becomes "2", and request code 2 makes showData
                // append the rows.
                map.put("pageNum", nextPage + "");
                getP().getRevealList(map, nextPage);
            }
        });

        // The null checks keep a single error view and empty view even if this setup runs again.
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
     * Builds the adapter once and wires it up: a tap on a row opens its detail, and delete asks
     * for confirmation first. Later calls return the same instance.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MyRevealAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Article.ResultBean.ListBean, MyRevealAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Article.ResultBean.ListBean model, int tag, MyRevealAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The detail screen gets the tapped item's id as a string, together with the
                    // fixed value 1004.
                    RevealDetailActivity.launch(context, model.getId() + "", 1004);
                }
            });

            adapter.setOnDeleteListener(new MyRevealAdapter.OnDeleteListener() {
                @Override
                public void onDelete(Article.ResultBean.ListBean item, int position) {

                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("删除");
                    builder.setMessage("确认删除商爆吗？");
                    builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    });
                    // Only the "确定" action sends the delete; "取消" just closes the dialog.
                    builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            // The delete response does not include the row index, so the index is
                            // kept here for showData to use when the -1 result comes back.
                            deletePosition = position;
                            // This local map hides the paging field, so sending a delete leaves
                            // pageNum, pageSize and userId unchanged.
                            Map<String, String> map = new HashMap<>();
                            map.put("newsId", item.getId() + "");
                            getP().deleteArticle(-1, map);
                        }
                    });
                    builder.create(R.style.QMUI_Dialog).show();

                }
            });

            adapter.setOnEditListener(new MyRevealAdapter.OnEditListener() {
                @Override
                public void onEdit(Article.ResultBean.ListBean item, int position) {
                }
            });
        }
        return adapter;
    }

    /**
     * Row index of the most recent confirmed delete. It is written in the confirm handler and read
     * when a request code -1 result arrives.
     */
    int deletePosition;


    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends;
    }

    /**
     * Closes any tip dialog and returns the layout from its loading state to the list, then shows
     * the error message if there is one. The list contents stay as they were.
     */
    @Override
    public void showError(int requestCode, NetError e) {
        if (null != tipDialog)
            tipDialog.dismiss();
        if (null != contentLayout)
            contentLayout.showContent();

        if (null != e)
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /**
     * Handles both list pages and delete results. Every response first closes the tip dialog and
     * leaves the loading state.
     */
    @Override
    public void showData(int requestCode, Object o) {
        if (null != tipDialog)
            tipDialog.dismiss();
        if (null != contentLayout)
            contentLayout.showContent();
        if (o instanceof Article) {
            Article mData = (Article) o;
            if (mData.getCode() == 200) {
                // Request code 1 means the first page, so the list is replaced; any other page
                // number adds its rows after the existing ones.
                if (requestCode == 1) {
                    adapter.setData(mData.getResult().getList());
                } else {
                    adapter.addData(mData.getResult().getList());
                }
                // Passes the current page and the server's total page count so the recycler view
                // knows whether more pages remain. For example, page 3 of 3 ends load-more.
                contentLayout.getRecyclerView().setPage(requestCode, mData.getResult().getPagination().getTotalPage());
                // An empty first page, or a list with no rows left, switches the layout to the
                // "暂无数据" empty view.
                if (adapter.getItemCount() <= 0)
                    contentLayout.showEmpty();
            } else {
                QMUtil.showMsg(context, mData.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // 删除商爆的结果
        if (-1 == requestCode) {
            // Code -1 is sent only by the delete confirmation, so the response here is read as a
            // BaseModel for its status code and message.
            BaseModel model = (BaseModel) o;
            if (model.getCode() == 200) {
                adapter.removeElement(deletePosition);
                if (adapter.getItemCount() <= 0)
                    contentLayout.showEmpty();
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

}
