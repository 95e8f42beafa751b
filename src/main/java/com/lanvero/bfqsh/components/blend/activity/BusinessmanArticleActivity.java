/*
 * Shows a paged, pull-to-refresh list of one user's articles under a title built from that user's
 * name, and lets the reader follow or unfollow article authors from the list. launch passes the
 * name and user id as extras, and initData fills the shared request map and asks the PBlend
 * presenter for page 1. The presenter answers through showData or showError with a request code:
 * positive codes are page numbers and -11 marks a follow or unfollow reply. The first load,
 * refresh, load-more, follow replies and the return from the detail screen all share the map
 * field, and each rewrites only pageNum.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.content.Intent;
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

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.adapter.ArticleAdapter;
import com.lanvero.bfqsh.components.blend.model.Article;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class BusinessmanArticleActivity extends XActivity<PBlend> implements IntfBlendV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Created lazily by getAdapter and reused after that, so the item, follow and unfollow
     * listeners are attached only once.
     */
    ArticleAdapter adapter = null;
    /**
     * Checked for null before every dismiss in showData and showError.
     */
    private QMUITipDialog tipDialog;
    /**
     * Request parameters for the article list. pageSize and userId are set once in initData, and
     * pageNum is overwritten before every request.
     */
    Map<String, String> map = new HashMap<>();

    /**
     * Receives taps on rl_back through the view binding; any other id arriving here is ignored.
     */
    @OnClick({R.id.rl_back})
    public void click(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Opens this screen. name becomes the start of the title, and id is sent as the userId request
     * parameter.
     */
    public static void launch(Activity activity, String name, String id) {
        Router.newIntent(activity)
                .to(BusinessmanArticleActivity.class)
                .putString("name", name)
                .putString("ID", id)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String name = getIntent().getStringExtra("name");
        final String userId = getIntent().getStringExtra("ID");
        // Appends a fixed suffix to the passed name; if the extra is missing, string concatenation
        // shows "null" before the suffix.
        titleBar.setText(name + "的商道");
        // The adapter and listeners must be in place before the first request, because the reply
        // is written into the adapter.
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        map.put("userId", userId);
        // The second argument comes back to showData as the request code; 1 means the adapter's
        // list is replaced.
        getP().getArticleList(map, 1);

    }

    /**
     * Sets up the loading view, vertical layout, adapter, pull-to-refresh, load-more footer and
     * item dividers on the recycler view.
     */
    private void initAdapter() {
        View loadingView = View.inflate(this, R.layout.view_loading, null);
        contentLayout.loadingView(loadingView);

        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getArticleList(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                // The requested page is written into the map and also used as the request code.
                // For page 3 the map holds pageNum "3" and showData receives requestCode 3, so the
                // reply is appended.
                map.put("pageNum", "" + page);
                getP().getArticleList(map, page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
    }


    /**
     * The local map shadows the field, so a follow request leaves the list's paging parameters
     * untouched; -11 is the code showData treats as a follow or unfollow reply.
     */
    private void focus(Article.ResultBean.ListBean bean) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", bean.getUserId() + "");
        getP().focus(-11, map);
    }

    private void cancelFocus(Article.ResultBean.ListBean bean) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", bean.getUserId() + "");
        getP().cancelFocus(-11, map);
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ArticleAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Article.ResultBean.ListBean, ArticleAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Article.ResultBean.ListBean model, int tag, ArticleAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Opens the article detail with request code 1004; onActivityResult reloads
                    // page 1 when that screen returns RESULT_OK.
                    ArticleDetailActivity.launch(context, model.getId() + "", 1004);
                }
            });
            adapter.setOnFocusListener(new ArticleAdapter.OnFocusListener() {
                @Override
                public void onFocus(Article.ResultBean.ListBean bean, int position) {
                    focus(bean);
                }
            });
            adapter.setOnCancelFocusListener(new ArticleAdapter.OnCancelFocusListener() {
                @Override
                public void onCancel(Article.ResultBean.ListBean bean, int position) {
                    cancelFocus(bean);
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
        return R.layout.activity_goods_sale;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    /**
     * Every failure, whatever its request code, replaces the loading view with content, closes the
     * tip dialog and shows the error message.
     */
    @Override
    public void showError(int requestCode, NetError error) {
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            if (tipDialog != null) {
                tipDialog.dismiss();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int requestCode, Object data) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // For a page reply, requestCode 1 replaces the list and any other code appends. setPage
        // receives the page just loaded and the total page count, so the list can tell whether
        // another page exists.
        if (data instanceof Article) {
            Article result = (Article) data;
            if (requestCode == 1) {
                getAdapter().setData(result.getResult().getList());
            } else {
                getAdapter().addData(result.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(requestCode, result.getResult().getPagination().getTotalPage());
        }
        // -11: result of a follow / unfollow request
        if (requestCode == -11) {
            // On code 200 the list reloads from page 1, keeping the same userId and pageSize; any
            // other code shows the server's message.
            BaseModel result = (BaseModel) data;
            if (result.getCode() == 200) {
                map.put("pageNum", "1");
                getP().getArticleList(map, 1);
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for the detail screen started with 1004, and only when it reports
        // RESULT_OK.
        if (requestCode == 1004 && resultCode == RESULT_OK) {
            map.put("pageNum", "1");
            getP().getArticleList(map, 1);
        }
    }

}
