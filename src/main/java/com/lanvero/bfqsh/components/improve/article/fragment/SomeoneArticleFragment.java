/*
 * Shows a paged list of articles for the user given by the "uniqueId" argument. initData builds
 * the adapter and a request map, then asks the PImprove presenter for page 1. Pull-to-refresh and
 * load-more reuse that same map and change only pageNum. The presenter answers through showData or
 * showError. There, the first argument is the page number that was requested: page 1 replaces the
 * list and any later page appends to it. Glide image requests are paused while the list scrolls.
 */
package com.lanvero.bfqsh.components.improve.article.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.article.activity.ArticleDetailSqActivity;
import com.lanvero.bfqsh.components.improve.article.adapter.ArticleAdapter;
import com.lanvero.bfqsh.components.improve.article.model.ArticleItem;
import com.lanvero.bfqsh.components.improve.article.model.ArticleList;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.QMUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 他人发布的文章列表
 */
public class SomeoneArticleFragment extends XFragment<PImprove> implements IntfImproveV {


    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    private QMUITipDialog tipDialog;
    /**
     * Shared request parameters: pageNum, pageSize "10" and uniqueId. Refresh and load-more change
     * pageNum in place, so the other keys carry over to every request.
     */
    private Map<String, String> map;
    private int poTag = 0;
    /**
     * Time of the latest first-page request, formatted as yyyy/MM/dd HH:mm:ss.
     */
    private String requestTime = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stander_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requires the fragment to be created with arguments; a missing Bundle makes
        // getArguments() return null and this line throw.
        String id = getArguments().getString("uniqueId");
        // The listeners installed here read map only when they fire, which happens after map is
        // assigned below.
        initAdapter();
        map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        String time = dateFormat.format(date);
        requestTime = time;
        map.put("uniqueId", id);
        // The leading 1 is the request code that comes back as showData's first argument, so this
        // result replaces the list.
        getP().articleSomeoneList(1, map);
    }

    /**
     * Created lazily by getAdapter. showData uses this field directly, so it relies on initAdapter
     * having run first.
     */
    ArticleAdapter adapter;

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        //去掉XRecyclerView的分割线
        contentLayout.getRecyclerView().noDivider();
        //禁止RecyclerView的滚动条
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        //装饰类loadmore视图的使用
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from page 1 and keeps pageSize and uniqueId.
                map.put("pageNum", "1");
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                Date date = new Date();
                String time = dateFormat.format(date);
                requestTime = time;
                getP().articleSomeoneList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number is used as both the pageNum parameter and the request code. For
                // example, page 3 sends pageNum "3", and showData then appends because what is 3.
                map.put("pageNum", page + "");
                getP().articleSomeoneList(page, map);
            }
        });
        /**
         * 列表滚动不加载图片
         */
        contentLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Images load only when scrolling has stopped; dragging or settling pauses pending
                // requests for this context.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(SomeoneArticleFragment.this.context).resumeRequests();
                } else {
                    Glide.with(SomeoneArticleFragment.this.context).pauseRequests();
                }
            }
        });
    }

    /**
     * Builds the adapter once and returns the same instance on later calls.
     */
    public ArticleAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ArticleAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ArticleItem, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, ArticleItem model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    Bundle bundle = new Bundle();
                    // The detail screen receives the article id and sourceFlag. isJoin is added
                    // only when sourceFlag is 1, and in that case the item must have a business
                    // circle or the call below throws.
                    bundle.putString("ID", model.getId());
                    bundle.putInt("sourceFlag", model.getSourceFlag());
                    if (model.getSourceFlag() == 1) {
                        bundle.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());
                    }
                    ArticleDetailSqActivity.launch(context, bundle);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView mRecyclerView) {
        mRecyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int what, NetError error) {
        // Any open tip dialog is closed before the error is shown.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(final int what, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (data instanceof ArticleList) {
            ArticleList obj = (ArticleList) data;
            // Only code 200 counts as success. Any other code shows the server's msg and leaves
            // the list unchanged.
            if (obj.getCode() == 200) {
                // what 1 means a first page from initData or refresh, so the list is replaced. Any
                // other page number appends.
                if (what == 1) {
                    adapter.setData(obj.getResult().getList());
                } else {
                    adapter.addData(obj.getResult().getList());
                }
                // Gives the list the page just loaded and the server's total page count.
                contentLayout.getRecyclerView().setPage(what, obj.getResult().getPagination().getTotalPage());
            } else {
                QMUtil.showMsg(context, obj.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
