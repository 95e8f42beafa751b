/*
 * Lists pushed articles page by page in an XRecyclerView, filtered by a title string passed to
 * search. search builds a fresh query map and asks the PBlend presenter for page 1. Refresh and
 * load-more change only pageNum in that same map, so they keep the latest title. showData replaces
 * or appends rows on code 200, offers a dialog leading to LoginActivity on code 10004 and
 * otherwise shows the server message. Tapping a row opens ArticleDetailActivity with the row's id.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.ArticleDetailActivity;
import com.lanvero.bfqsh.components.blend.adapter.ArticleAdapter;
import com.lanvero.bfqsh.components.blend.model.Article;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class PushArticleFragment extends XFragment<PBlend> implements IntfBlendV {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    /**
     * Created on the first getAdapter call and reused afterwards.
     */
    ArticleAdapter adapter = null;
    private Map<String, String> map;
    /**
     * Dismissed at the start of showData and showError whenever it is non-null.
     */
    private QMUITipDialog tipDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_asso;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initAdapter shows the hint, and the next line hides it before the first search runs with
        // an empty title.
        initAdapter();
        tvHint.setVisibility(View.GONE);
        search("");
    }

    /**
     * A new map is built on each search; the listeners read the field each time, so refresh and
     * load-more carry the newest newsTitle. An empty msg sends an empty title.
     */
    public void search(String msg) {
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("newsTitle", msg);
        getP().getArticlePush(map, 1);
    }

    private void initAdapter() {
        tvHint.setVisibility(View.VISIBLE);
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        // onRefresh always goes back to page 1; onLoadMore stores the requested page, for example
        // 2 becomes pageNum "2", and passes it as the page argument so that showData appends.
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getArticlePush(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().getArticlePush(map, page);
            }
        });
        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ArticleAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Article.ResultBean.ListBean, ArticleAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Article.ResultBean.ListBean model, int tag, ArticleAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Passes the row's id as a String along with the constant 1004.
                    ArticleDetailActivity.launch(context, model.getId() + "", 1004);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int errorCode, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int page, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Responses that are not an Article are ignored.
        if (o instanceof Article) {
            Article article = (Article) o;
            tvHint.setVisibility(View.GONE);
            // Only code 200 changes the list: page 1 replaces the rows and later pages append
            // them.
            if (article.getCode() == 200) {
                if (page == 1) {
                    getAdapter().setData(article.getResult().getList());
                } else {
                    getAdapter().addData(article.getResult().getList());
                }
                // Hands over the current page and the server's total page count so the list's
                // load-more follows the server's paging.
                recyclerView.setPage(page, article.getResult().getPagination().getTotalPage());
            } else if (article.getCode() == 10004) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        context.finish();
                    }
                });
                QMUIDialog dialog1 = builder.create(R.style.QMUI_Dialog);
                // Touching outside does not close the dialog, but it can still be cancelled, for
                // example with the back key.
                dialog1.setCanceledOnTouchOutside(false);
                dialog1.setCancelable(true);
                dialog1.show();
            } else {
                // Any other code shows the response's msg as a failure tip and leaves the list
                // unchanged.
                QMUtil.showMsg(context, article.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
