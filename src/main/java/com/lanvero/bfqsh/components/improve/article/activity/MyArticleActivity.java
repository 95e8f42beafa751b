/*
 * Shows the user's articles as a paged list in an XRecyclerContentLayout, fetched through the
 * PImprove presenter, which returns results to showData or showError tagged with a loadType. A
 * loadType of 1 means the first page or a refresh and replaces the list. Higher page numbers
 * append to it. The value -100 marks the circle-detail lookup started by tapping an item's circle.
 * All list requests share one parameter map whose pageNum is overwritten before each call.
 * initAdapter must run before the first request because showData uses the adapter field directly.
 */
package com.lanvero.bfqsh.components.improve.article.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.article.adapter.ArticleAdapter;
import com.lanvero.bfqsh.components.improve.article.model.ArticleItem;
import com.lanvero.bfqsh.components.improve.article.model.ArticleList;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleContentActivity2;
import com.lanvero.bfqsh.components.improve.circle.activity.CirclePreviewActivity;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.message.event.CircleMsgEvent;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * description: 我的文章
 */
public class MyArticleActivity extends XActivity<PImprove> implements IntfImproveV {

    /**
     * Starts the screen with no extras, since the parameters are built in initData.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity).to(MyArticleActivity.class).launch();
    }

    /**
     * The error and empty views are created on demand in initAdapter and handed to contentLayout.
     */
    StateView errorView;
    EmptyLayout emptyView;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Request parameters reused for every list load; only pageNum changes between refresh and
     * load-more.
     */
    private Map<String, String> map;
    ArticleAdapter adapter;
    private int pageOffset;
    private Disposable circleMsgDisposable;

    @OnClick({R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("我的文章");
        // Creates the adapter through getAdapter, so it exists before the request below can reach
        // showData.
        initAdapter();

        if (null != contentLayout) {
            contentLayout.showLoading();
        }
        // The first request asks for page 1 with 10 items per page and passes loadType 1, so its
        // result replaces the adapter data.
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("circleId", "200630pa6k");
        getP().articleListMy(1, map);

        circleMsgDisposable = BusProvider.getBus().toFlowable(CircleMsgEvent.class).subscribe(new Consumer<CircleMsgEvent>() {
            @Override
            public void accept(CircleMsgEvent circleMsgEvent) throws Exception {
                circleMsgEvent.getTag();
            }
        });
    }

    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        // Refresh resets pageNum to 1 and uses loadType 1 to replace the list. Load-more uses the
        // page number as both pageNum and loadType, so page 3 sends pageNum "3" and its result is
        // appended.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().articleListMy(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", "" + page);
                getP().articleListMy(page, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();

        // The null checks keep a single instance of each view if initAdapter runs again.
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
     * Builds the adapter once and returns the same instance afterwards, with the option control
     * hidden.
     */
    public ArticleAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ArticleAdapter(context);
            adapter.setShowOption(false);
            adapter.setRecItemClick(new RecyclerItemCallback<ArticleItem, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, ArticleItem model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    Bundle bundle = new Bundle();
                    bundle.putString("ID", model.getId());
                    // isJoin is added only when sourceFlag is 1, because only then is the item's
                    // business circle read.
                    bundle.putInt("sourceFlag", model.getSourceFlag());
                    if (model.getSourceFlag() == 1) {
                        bundle.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());
                    }
                    ArticleDetailSqActivity.launch(context, bundle);
                }
            });
            adapter.setOnCircleClickListener((view, item) -> {
                // This local map hides the field of the same name, so the paging parameters stay
                // untouched; the -100 loadType tells showData to treat the reply as circle detail.
                Map<String, String> map = new HashMap<>();
                map.put("circleId", item.getBusinessCircle().getCircleId());
                getP().circleDetail(-100, map);

            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    protected void onDestroy() {
        if (circleMsgDisposable != null && !circleMsgDisposable.isDisposed()) {
            circleMsgDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void showError(int loadType, NetError error) {
        // A null error is ignored. Otherwise the loading state is replaced by the content and the
        // message is shown, whatever the loadType was.
        if (null != error) {
            if (null != contentLayout) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int loadType, Object data) {
        if (null != contentLayout) {
            contentLayout.showContent();
        }
        if (data instanceof ArticleList) {
            ArticleList dates = (ArticleList) data;
            // A response code other than 200 leaves the list unchanged and only shows the server
            // message.
            if (dates.getCode() == 200) {
                if (loadType == 1) {
                    adapter.setData(dates.getResult().getList());
                } else {
                    adapter.addData(dates.getResult().getList());
                }
                // Gives the list the current page and the total page count, which it uses to
                // decide whether more pages can be loaded.
                this.contentLayout.getRecyclerView().setPage(loadType, dates.getResult().getPagination().getTotalPage());
                // Checked after the data is set, so an empty first page switches to the "暂无数据"
                // empty view.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context, dates.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // The cast assumes that only circleDetail results carry loadType -100. A joined circle
        // opens its content screen, and any other circle opens the preview.
        if (loadType == -100) {
            CircleDetail detail = (CircleDetail) data;
            if (detail.getCode() == 200) {
                CircleItem result = detail.getResult();
                if (result.isJoinFlag()) {
                    CircleContentActivity2.launch(context, result.getCircleId());
                } else {
                    CirclePreviewActivity.launch(context, result.getCircleId());
                }
            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
