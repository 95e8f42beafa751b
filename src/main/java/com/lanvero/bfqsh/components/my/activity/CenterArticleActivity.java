/*
 * Lists the user's own articles ten per page, with refresh, load-more, opening and deleting;
 * publishing is reachable both from the toolbar text and from the options menu. initData fills the
 * shared request map with page, size and the current user's id and asks the PMy presenter for page
 * 1. An ArticleRefreshEvent on the bus repeats that request until onDestroy disposes the
 * subscription. Delete asks for confirmation, records the row position and sends a -1 request.
 * showData either fills the list or, for -1, removes that row locally.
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
import com.lanvero.bfqsh.components.blend.activity.ArticleDetailActivity;
import com.lanvero.bfqsh.components.blend.model.Article;
import com.lanvero.bfqsh.components.main.activity.PostArticleActivity;
import com.lanvero.bfqsh.components.my.adapter.MyArticleAdapter;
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

/*
 *文章
 */
public class CenterArticleActivity extends XActivity<PMy> implements IntfMyV {


    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    @BindView(R.id.toolbar_title)
    TextView titleBar;


    /**
     * initData relabels this toolbar text as the publish button, and a tap on it runs the same
     * verification check as the menu's create item.
     */
    @BindView(R.id.tv_menu)
    TextView tvMenu;

    StateView errorView;
    EmptyLayout emptyView;

    /**
     * Built once in getAdapter; showData and the delete path write into this same instance.
     */
    MyArticleAdapter adapter = null;


    private QMUITipDialog tipDialog;

    /**
     * Shared request parameters. Refresh and load-more rewrite only pageNum, and userId carries
     * the logged-in user's id.
     */
    private Map<String, String> map;
    /**
     * Holds the bus subscription from initData so that onDestroy can end it.
     */
    private Disposable busDisposable;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.create) {
            // A verify status other than 2 shows a toast and opens verification. Otherwise the
            // article form opens and this screen closes.
            if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
                getvDelegate().toastShort("请实名认证");
                SelectRpActivity.launch(context);
            } else {
                PostArticleActivity.launch(context);
                finish();
            }
        }
        // The create branch does not return early, so it still reaches the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_my_ask, menu);
        return true;
    }


    @OnClick({R.id.rl_back, R.id.tv_menu})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_menu:
                if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
                    getvDelegate().toastShort("请实名认证");
                    SelectRpActivity.launch(context);
                } else {
                    PostArticleActivity.launch(context);
                    finish();
                }
                break;
        }
    }

    public static void launch(Activity fromActivity) {
        Router.newIntent(fromActivity)
                .to(CenterArticleActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我的商道");
        tvMenu.setText("发布");

        initAdapter();

        // The loading view stays until the first reply, when showData or showError switches to the
        // content.
        if (contentLayout != null)
            contentLayout.showLoading();

        map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        map.put("userId", AccountManager.getInstance().getUserInfo().getId() + "");
        getP().getArticleList(map, 1);

        // Each refresh event rewrites pageNum, pageSize and userId before reloading page 1, since
        // load-more may have moved pageNum. The subscription stays active until onDestroy.
        busDisposable = BusProvider.getBus().toFlowable(ArticleRefreshEvent.class)
                .subscribe(new Consumer<ArticleRefreshEvent>() {
                    @Override
                    public void accept(ArticleRefreshEvent articleRefreshEvent) throws Exception {
                        map.put("pageNum", "1");
                        map.put("pageSize", "10");
                        map.put("userId", AccountManager.getInstance().getUserInfo().getId() + "");
                        getP().getArticleList(map, 1);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops refresh events from reaching a destroyed activity.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initAdapter() {
        // The loading view is set here so that it exists before initData calls showLoading.
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        contentLayout.getRecyclerView().useDefLoadMoreView();
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        // Refresh goes back to page 1; load-more sends the library's page number, so page 2 sends
        // pageNum "2" with that page as the load type.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getArticleList(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().getArticleList(map, page);
            }
        });
        if (errorView == null) {
            errorView = new StateView(context);
        }
        // The empty layout gets its message and visibility once, when it is first created.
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
            adapter = new MyArticleAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Article.ResultBean.ListBean, MyArticleAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Article.ResultBean.ListBean model, int tag, MyArticleAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Opens the tapped article by its id as a string; the 1004 is passed through
                    // to ArticleDetailActivity unchanged.
                    ArticleDetailActivity.launch(context, "" + model.getId(), 1004);
                }
            });
            adapter.setOnDeleteListener(new MyArticleAdapter.OnDeleteListener() {
                @Override
                public void onDelete(Article.ResultBean.ListBean item, int position) {

                    // Nothing is sent until the confirm action is pressed; cancel only closes the
                    // dialog.
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("删除");
                    builder.setMessage("确认删除商道吗？");
                    builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    });
                    builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            // The position is saved so showData can remove the same row once the
                            // server replies. A later confirm made before that reply replaces it.
                            po = position;
                            // A local map keeps newsId out of the shared paging map.
                            Map<String, String> map = new HashMap<>();
                            map.put("newsId", item.getId() + "");
                            // The -1 lets showData recognise this reply as a delete result.
                            getP().deleteArticle(-1, map);
                        }
                    });
                    builder.create(R.style.QMUI_Dialog).show();
                }
            });

            adapter.setOnEditListener(new MyArticleAdapter.OnEditListener() {

                @Override
                public void onEdit(Article.ResultBean.ListBean item, int position) {
                }
            });
        }
        return adapter;
    }

    /**
     * Row position of the pending delete, read by showData when a -1 reply succeeds.
     */
    int po;

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends;
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int loadType, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // showContent ends the loading state on failure too, so the list is not left on the
        // loading view.
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (null != error)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int loadType, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (contentLayout != null) {
            contentLayout.showContent();
        }

        // Code 200 counts as success. loadType 1 replaces the rows and other pages append them,
        // and setPage with the total page count decides whether load-more continues. If the
        // adapter is still empty afterwards, for example on a first page with no articles, the
        // empty layout is shown.
        if (data instanceof Article) {
            Article sentEntity = (Article) data;
            if (sentEntity.getCode() == 200) {
                if (loadType == 1) {
                    adapter.setData(sentEntity.getResult().getList());
                } else {
                    adapter.addData(sentEntity.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(loadType, sentEntity.getResult().getPagination().getTotalPage());
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }

            } else {
                QMUtil.showMsg(context, sentEntity.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // On a successful delete, the row at po is removed without a reload; if that empties the
        // list, the empty layout is shown.
        if (-1 == loadType) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                adapter.removeElement(po);
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
