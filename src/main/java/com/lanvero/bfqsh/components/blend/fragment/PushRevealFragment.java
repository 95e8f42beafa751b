/*
 * Shows a paged, pull-to-refresh list of Article items fetched through the PBlend presenter, and
 * opens a detail screen when an item is tapped. initData builds the list widget first, then search
 * fills the shared map of request parameters and asks the presenter for page 1. Refresh and
 * load-more reuse that same map and overwrite only pageNum, so search must have run before any
 * list gesture. Results come back through showData, which replaces the adapter's items on page 1,
 * appends them on later pages, and gives the list the total page count.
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
import com.lanvero.bfqsh.components.blend.activity.RevealDetailActivity;
import com.lanvero.bfqsh.components.blend.adapter.RevealAdapter;
import com.lanvero.bfqsh.components.blend.model.Article;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class PushRevealFragment extends XFragment<PBlend> implements IntfBlendV {
    /**
     * Created lazily by getAdapter and then kept, so the list widget and showData always work on
     * the same adapter instance.
     */
    RevealAdapter adapter = null;
    /**
     * Assigned by the matching ViewBinding class from the inflated layout, and set back to null
     * when that binding is unbound.
     */
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    private QMUITipDialog tipDialog;
    /**
     * Request parameters shared by search and the list callbacks; it stays null until search runs,
     * so the callbacks rely on initData having called search.
     */
    private Map<String, String> map;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        // Runs after initAdapter, so the adapter is attached before any result can reach showData;
        // the empty string is sent as the tissueName value.
        search("");
        tvHint.setVisibility(View.GONE);
    }

    public void search(String query) {
        // A fresh map on each call discards any earlier pageNum, so a new search restarts at page
        // 1 and later load-more calls carry the new query.
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("tissueName", query);
        // The page number is passed both inside the map and as a separate argument.
        getP().getRevealPush(map, 1);
    }


    private void initAdapter() {
        tvHint.setVisibility(View.VISIBLE);
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the shared map to page 1 and passes 1, which showData treats as
                // replacing the whole list.
                map.put("pageNum", "1");
                getP().getRevealPush(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                // The list supplies the next page number, stored as a string because every map
                // value is a string; for example, page 3 becomes pageNum "3".
                map.put("pageNum", "" + page);
                getP().getRevealPush(map, page);
            }
        });
        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
    }


    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new RevealAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Article.ResultBean.ListBean, RevealAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Article.ResultBean.ListBean model, int tag, RevealAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The numeric id becomes a string by concatenation, and 1004 is handed to the
                    // detail screen unchanged.
                    RevealDetailActivity.launch(context, model.getId() + "", 1004);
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
        // Any open tip dialog is closed; a failure message is shown only when an error object is
        // supplied.
        if (tipDialog != null)
            tipDialog.dismiss();
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int page, Object model) {
        if (tipDialog != null)
            tipDialog.dismiss();
        // Results of any other type are ignored, which leaves the list and hint unchanged.
        if (model instanceof Article) {
            Article article = (Article) model;
            tvHint.setVisibility(View.GONE);
            // Code 200 loads the items, 10004 opens a re-login dialog, and any other code shows
            // the response's own message as a failure tip.
            if (article.getCode() == 200) {
                if (page == 1)
                    getAdapter().setData(article.getResult().getList());
                else
                    getAdapter().addData(article.getResult().getList());

                // Tells the list the current and total page counts, so it can decide whether
                // load-more has further pages, for example page 2 of 5 versus page 5 of 5.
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
                        // Finishes the host activity after starting login, so the login screen
                        // replaces it.
                        context.finish();
                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                // A touch outside the dialog does not close it, but back can still cancel it, and
                // that skips the login redirect.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            } else {
                QMUtil.showMsg(context, article.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_asso;
    }
}
