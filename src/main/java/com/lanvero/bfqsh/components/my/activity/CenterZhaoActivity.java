/*
 * Shows the signed-in user's own business-opportunity posts as a paged, pull-to-refresh list and
 * lets them delete entries or start a new post. Every list request goes through PMy.getZhaoList
 * with one shared parameter map and passes the page number as the request tag. showData then uses
 * that tag to replace the list on page 1, append on later pages, or treat -1 as a delete result. A
 * refresh event from the bus reloads page 1, and posting is gated on the account's verification
 * status.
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
import com.lanvero.bfqsh.components.blend.activity.ZhaoDetailActivity;
import com.lanvero.bfqsh.components.blend.model.Article;
import com.lanvero.bfqsh.components.main.activity.PostZhaoActivity;
import com.lanvero.bfqsh.components.my.adapter.MyZhaoAdapter;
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
 * 我的商机
 */
public class CenterZhaoActivity extends XActivity<PMy> implements IntfMyV {


    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_menu)
    TextView tvMenu;


    MyZhaoAdapter adapter = null;
    StateView errorView;
    EmptyLayout emptyView;
    /**
     * Shared query for every list request. initData fills pageSize and userId once; refresh and
     * load-more only rewrite pageNum, while the refresh event rewrites all three keys.
     */
    private Map<String, String> map;
    private Disposable busDisposable;

    @OnClick({R.id.rl_back, R.id.tv_menu})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_menu:
                // Any verification status other than 2 shows a prompt and sends the user to
                // SelectRpActivity instead of opening the post editor.
                if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
                    getvDelegate().toastShort("请实名认证");
                    SelectRpActivity.launch(context);
                } else {
                    PostZhaoActivity.launch(context);
                }
                break;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Applies the same verification gate as the "发布" text button, reached through the
            // options menu entry.
            case R.id.create:
                if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
                    getvDelegate().toastShort("请实名认证");
                    SelectRpActivity.launch(context);
                } else {
                    PostZhaoActivity.launch(context);
                }
                break;
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that supplies the create entry handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_my_ask, menu);

        return true;
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(CenterZhaoActivity.class)
                .launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我的商机");
        tvMenu.setText("发布");
        // initAdapter runs before map exists. This works because its refresh and load-more
        // callbacks only read map when the user triggers them, after initData has finished.
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        map.put("userId", AccountManager.getInstance().getUserInfo().getId() + "");
        // Tag 1 marks a first-page load, so showData replaces the adapter's data instead of
        // appending.
        getP().getZhaoList(map, 1);


        // Reloads page 1 whenever ArticleRefreshEvent is posted, rewriting all three keys so the
        // query matches a fresh load.
        busDisposable = BusProvider.getBus().toFlowable(ArticleRefreshEvent.class)
                .subscribe(new Consumer<ArticleRefreshEvent>() {
                    @Override
                    public void accept(ArticleRefreshEvent event) throws Exception {
                        map.put("pageNum", "1");
                        map.put("pageSize", "10");
                        map.put("userId", AccountManager.getInstance().getUserInfo().getId() + "");
                        getP().getZhaoList(map, 1);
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
     * Row index of the most recently confirmed delete. showData removes this row when the -1
     * response arrives with code 200.
     */
    int deletePosition;

    @Override
    public boolean useEventBus() {
        return true;
    }

    private void initAdapter() {

        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        contentLayout.getRecyclerView().useDefLoadMoreView();
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        //开启下拉刷新
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        //添加分割线
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        // 设置刷新和上拉加载监听
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Only pageNum is reset here; pageSize and userId keep the values from initData.
                map.put("pageNum", "1");
                getP().getZhaoList(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number is both the query's pageNum and the request tag. For example,
                // page 3 sends pageNum "3", and showData appends the result because the tag is not
                // 1.
                map.put("pageNum", page + "");
                getP().getZhaoList(map, page);
            }
        });
        // The state views are created once and reused if initAdapter runs again.
        if (null == errorView) {
            errorView = new StateView(context);
        }
        if (null == emptyView) {
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    /**
     * Lazily builds the adapter once; initAdapter installs it and showData writes to the same
     * instance. Item taps open the detail screen by id, and delete asks for confirmation first.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MyZhaoAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Article.ResultBean.ListBean, MyZhaoAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Article.ResultBean.ListBean model, int tag, MyZhaoAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);

                    ZhaoDetailActivity.launch(context, model.getId() + "");
                }
            });
            adapter.setOnDeleteListener(new MyZhaoAdapter.OnDeleteListener() {
                @Override
                public void onDelete(Article.ResultBean.ListBean item, int position) {
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("删除");
                    builder.setMessage("确认删除商机吗？");
                    builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    });
                    // The confirm action sends only the item's id as newsId, with tag -1. The row
                    // stays in the list until the server's response confirms the delete.
                    builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            deletePosition = position;
                            Map<String, String> dMap = new HashMap<>();
                            dMap.put("newsId", item.getId() + "");
                            getP().deleteArticle(-1, dMap);
                        }
                    });
                    QMUIDialog qmuiDialog = builder.create(R.style.QMUI_Dialog);
                    qmuiDialog.show();
                }
            });
            adapter.setOnEditListener(new MyZhaoAdapter.OnEditListener() {
                @Override
                public void onEdit(Article.ResultBean.ListBean item, int position) {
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
        // Clears any tip dialog and the loading state so the screen is not left spinning, then
        // shows the network error message if one was given.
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

    private QMUITipDialog tipDialog;

    @Override
    public void showData(int errorType, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (contentLayout != null) {
            contentLayout.showContent();
        }

        // List responses arrive as Article. A non-200 code shows the server's message and leaves
        // the list unchanged.
        if (o instanceof Article) {
            Article s = ((Article) o);
            if (s.getCode() == 200) {
                if (1 == errorType) {
                    adapter.setData(s.getResult().getList());
                } else {
                    adapter.addData(s.getResult().getList());
                }
                // Passes the tag as the current page along with the total page count, so the list
                // tracks how far it has loaded. For example, tag 2 with totalPage 5 records page 2
                // of 5.
                contentLayout.getRecyclerView().setPage(errorType, s.getResult().getPagination().getTotalPage());
                // Switches to the "暂无数据" empty view when the loaded data leaves no rows, for
                // example when a first page returns an empty list.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context, s.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Tag -1 is the delete response, read as a BaseModel. On success, the row remembered in
        // deletePosition is removed, and an emptied list shows the empty view.
        if (-1 == errorType) {
            BaseModel result = (BaseModel) o;
            if (result.getCode() == 200) {
                //删除成功
                adapter.removeElement(deletePosition);
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends;
    }
}
