/*
 * Pages through Article results with PBlend.getRevealList, reusing one request map that holds
 * pageNum and pageSize. initData loads page 1, pull to refresh reloads page 1, and load more asks
 * for the page the recycler view supplies. showData replaces the list for type 1 and appends for
 * any other type. Coming back from a detail screen with RESULT_OK reloads page 1.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.adapter.RevealAdapter;
import com.lanvero.bfqsh.components.blend.model.Article;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * The 商爆 news list (HomeFragment rl_reveal, CategoryFragment ll_bao): all news, newest first, ten a
 * page; a row opens RevealDetailActivity.
 */
public class RevealListActivity extends XActivity<PBlend> implements IntfBlendV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Created lazily by getAdapter. The recycler view and showData both go through that method, so
     * they share one instance.
     */
    RevealAdapter adapter = null;
    /**
     * Shared by every request. pageSize is set once in initData, and each request overwrites only
     * pageNum.
     */
    Map<String, String> map = new HashMap<>();

    @OnClick(R.id.rl_back)
    public void click(View view) {
        finish();
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(RevealListActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("商爆");
        // The recycler view is set up before the first request, so showData finds the adapter and
        // page handling ready.
        initAdapter();
        contentLayout.showLoading();
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        getP().getRevealList(map, 1);
    }

    private void initAdapter() {
        // The loading view is set here, before initData calls showLoading.
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        contentLayout.getRecyclerView().verticalLayoutManager(context);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getRevealList(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                // The page is also passed as the request type, so for example page 2 is sent as
                // pageNum "2" and showData appends it.
                map.put("pageNum", "" + page);
                getP().getRevealList(map, page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new RevealAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Article.ResultBean.ListBean, RevealAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Article.ResultBean.ListBean model, int tag, RevealAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The id is sent as text. The same number, 1004, is checked in
                    // onActivityResult.
                    RevealDetailActivity.launch(context, model.getId() + "", 1004);
                }
            });
        }
        return adapter;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blend_list;
    }

    @Override
    public void showError(int type, NetError error) {
        // The loading view is removed even on failure, so the screen does not stay in its loading
        // state.
        contentLayout.showContent();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {
        contentLayout.showContent();
        // Replies that are not an Article are ignored apart from removing the loading view.
        if (data instanceof Article) {
            Article bean = (Article) data;
            // On a failed code or an empty result, the message is shown and the list stays
            // unchanged.
            if (bean.getCode() != 200 || bean.getResult() == null) {
                QMUtil.showMsg(context, bean.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                return;
            }
            if (type == 1) {
                getAdapter().setData(bean.getResult().getList());
            } else {
                getAdapter().addData(bean.getResult().getList());
            }
            // Gives the recycler view the current page and the total page count so it can tell
            // whether more pages remain. The pagination is used without a null check.
            contentLayout.getRecyclerView().setPage(type, bean.getResult().getPagination().getTotalPage());
            // showContent already ran, so an empty adapter after this reply switches the screen to
            // the empty view.
            if (getAdapter().getItemCount() == 0) {
                contentLayout.showEmpty();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from request 1004 reloads. It resets to page 1, and showData
        // then replaces the list.
        if (requestCode == 1004 && resultCode == Activity.RESULT_OK) {
            map.put("pageNum", "1");
            getP().getRevealList(map, 1);
        }
    }
}
