/*
 * Shows a paged, pull-to-refresh list of the user's own dynamics, fetched through the PImprove
 * presenter, and sends taps on list items to detail, circle or article screens. initData builds
 * the shared request map and asks for page 1. The refresh and load-more listeners rewrite its
 * pageNum and ask again, and each reply comes back through showData with the requested page number
 * as its tag. showData replaces the adapter data on tag 1 and appends it otherwise, then passes
 * the page count to the recycler view. Errors are shown in a tip dialog while the list stays in
 * its content state.
 */
package com.lanvero.bfqsh.components.improve.dynamic.activity;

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
import com.lanvero.bfqsh.components.improve.article.activity.ArticleDetailSqActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleContentActivity2;
import com.lanvero.bfqsh.components.improve.circle.activity.CirclePreviewActivity;
import com.lanvero.bfqsh.components.improve.dynamic.adapter.DynamicMultTypeAdapter;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicForward;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicForwardBody;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultiple;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultipleList;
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

public class MyDynamicActivity extends XActivity<PImprove> implements IntfImproveV {
    /**
     * Starts this screen through the Router with no extras; initData reads nothing from the
     * intent.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity).to(MyDynamicActivity.class).launch();
    }

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    DynamicMultTypeAdapter adapter;

    /**
     * Request parameters shared by the first load and by the refresh and load-more listeners. It
     * is assigned later in the same initData call that registers those listeners, before any
     * gesture can fire them.
     */
    private Map<String, String> map;
    private int pageOffset;
    EmptyLayout emptyView;
    StateView errorView;
    /**
     * Held so onDestroy can end the CircleMsgEvent subscription.
     */
    private Disposable circleMsgDisposable;


    /**
     * rl_back is the only id bound here, and it closes the screen.
     */
    @OnClick({R.id.rl_back})
    public void click(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }

    @Override
    public void initData(Bundle bundle) {
        tvTitle.setText("我的动态");
        initAdapter();
        if (contentLayout != null) {
            // The loading view set in initAdapter stays up until showData, or showError with a
            // non-null error, switches back to content.
            contentLayout.showLoading();
        }
        // pageSize stays fixed at 10, pageNum is rewritten by the listeners, and circleId is the
        // same fixed value on every page request.
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("circleId", "200630pa6k");
        // The first argument comes back as showData's tag, so page 1 makes showData replace the
        // list rather than append to it.
        getP().dynamicListMy(1, map);

        // The consumer only reads the event's tag; the Disposable is kept so onDestroy can dispose
        // it.
        circleMsgDisposable = BusProvider.getBus().toFlowable(CircleMsgEvent.class).subscribe(new Consumer<CircleMsgEvent>() {
            @Override
            public void accept(CircleMsgEvent event) throws Exception {
                event.getTag();
            }
        });

    }

    /**
     * Sets up the XRecyclerContentLayout: loading, empty and error views, a vertical layout, the
     * adapter, and refresh/load-more listeners that feed back into the presenter with the shared
     * map. It must run before any reply arrives, because showData uses the adapter field directly.
     */
    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));

        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        // Refresh always goes back to page 1, so its reply replaces the list. Load-more passes the
        // page the recycler view asks for: for page 2 the reply arrives as tag 2 and is appended.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", 1 + "");
                getP().dynamicListMy(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().dynamicListMy(page, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();

        // The state views are created once and reused if this method runs again.
        if (this.errorView == null) {
            this.errorView = new StateView(this.context);
        }

        if (this.emptyView == null) {
            this.emptyView = new EmptyLayout(this.context);
            this.emptyView.setMsg("暂无数据");
            this.emptyView.setEemptyVisible(View.VISIBLE);
        }

        // showData switches to emptyView when a reply leaves the adapter with zero items.
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    /**
     * Flattens a forwarded dynamic into a DynamicMultiple for the detail screen. Each copied field
     * comes from the forwarded body (getComposeTrends), but the user comes from the forward's
     * getToUser. Requires data and its composeTrends to be non-null.
     */
    public DynamicMultiple getDynamicMultiple(DynamicForward data) {
        DynamicForwardBody dynamicForwardBody = data.getComposeTrends();
        DynamicMultiple dynamicMultiple = new DynamicMultiple();
        dynamicMultiple.setId(dynamicForwardBody.getId());
        dynamicMultiple.setBusinessCircle(dynamicForwardBody.getBusinessCircle());
        dynamicMultiple.setContent(dynamicForwardBody.getContent());
        dynamicMultiple.setCommentCount(dynamicForwardBody.getCommentCount());
        dynamicMultiple.setDemandInfo(dynamicForwardBody.getDemandInfo());
        dynamicMultiple.setSupplyInfo(dynamicForwardBody.getSupplyInfo());
        dynamicMultiple.setImagesInfo(dynamicForwardBody.getImagesInfo());
        dynamicMultiple.setType(dynamicForwardBody.getType());
        dynamicMultiple.setLinkInfo(dynamicForwardBody.getLinkInfo());
        dynamicMultiple.setCreateTime(dynamicForwardBody.getCreateTime());
        dynamicMultiple.setSourceFlag(dynamicForwardBody.getSourceFlag());
        dynamicMultiple.setVideoInfo(dynamicForwardBody.getVideoInfo());
        dynamicMultiple.setUser(data.getToUser());
        return dynamicMultiple;
    }

    /**
     * Creates the adapter on the first call and returns the same instance afterwards. Item options
     * are hidden on this screen.
     */
    public DynamicMultTypeAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DynamicMultTypeAdapter(context);
            adapter.setShowOption(false);

            // Opens the detail with the dynamic's id, source flag and the whole model. isJoin is
            // added only when sourceFlag is 1, and only then is getBusinessCircle read.
            adapter.setRecItemClick(new RecyclerItemCallback<DynamicMultiple, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, DynamicMultiple model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    Bundle bundle = new Bundle();
                    bundle.putString("trendsId", model.getId());
                    bundle.putInt("sourceFlag", model.getSourceFlag());
                    bundle.putSerializable("DynamicItem", model);
                    if (model.getSourceFlag() == 1) {
                        bundle.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());
                    }
                    DynamicDetailSqActivity.launch(context, bundle);
                }
            });

            // For a forwarded item, the detail opens for the forwarded dynamic rather than for the
            // forwarding entry, using a model rebuilt by getDynamicMultiple.
            adapter.setOnForwardDynamicClickListener((position, model) -> {
                Bundle bundle = new Bundle();
                bundle.putString("trendsId", model.getTrUserForward().getComposeTrends().getId());
                bundle.putInt("sourceFlag", model.getTrUserForward().getComposeTrends().getSourceFlag());
                bundle.putSerializable("DynamicItem", getDynamicMultiple(model.getTrUserForward()));
                if (model.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                    bundle.putBoolean("isJoin", model.getTrUserForward().getComposeTrends().getBusinessCircle().isJoinFlag());
                }
                DynamicDetailSqActivity.launch(context, bundle);
            });

            // Members of the circle go to its content screen; everyone else goes to the preview
            // screen.
            adapter.setOnDynamicCircleClickListener((position, model) -> {
                if (model.isJoinFlag()) {
                    CircleContentActivity2.launch(context, model.getCircleId());
                } else {
                    CirclePreviewActivity.launch(context, model.getCircleId());
                }
            });

            // Articles use the key "ID" instead of "trendsId" and carry no serialized model.
            adapter.setOnArticleClickListener((position, model) -> {
                Bundle bundle = new Bundle();
                bundle.putString("ID", model.getId());
                bundle.putInt("sourceFlag", model.getSourceFlag());
                if (model.getSourceFlag() == 1) {
                    bundle.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());
                }
                ArticleDetailSqActivity.launch(context, bundle);
            });

        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView mRecyclerView) {
        mRecyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }


    @Override
    public PImprove newP() {
        return new PImprove(context);
    }


    /**
     * Leaves the list in its content state so the loading view does not stay up; a null error is
     * ignored.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * tag is the page number that was requested. Replies of any other type are ignored once the
     * content view is shown.
     */
    @Override
    public void showData(int tag, Object obj) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (obj instanceof DynamicMultipleList) {
            DynamicMultipleList data = (DynamicMultipleList) obj;
            // Any code other than 200 keeps the current list and shows the server's message.
            if (data.getCode() == 200) {
                if (tag == 1) {
                    adapter.setData(data.getResult().getList());
                } else {
                    adapter.addData(data.getResult().getList());
                }
                // Gives the recycler view the current page and the total page count, which it uses
                // to decide whether more pages can be loaded.
                contentLayout.getRecyclerView().setPage(tag, data.getResult().getPagination().getTotalPage());
                // A reply that leaves zero items in the adapter, such as an empty first page,
                // switches to the empty view.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // The bus subscription is disposed before the base class tears the activity down.
        if (circleMsgDisposable != null && !circleMsgDisposable.isDisposed()) {
            circleMsgDisposable.dispose();
        }
        super.onDestroy();
    }

}
