/*
 * Shows a paged list of MibiList entries fetched through the PImprove presenter, with loading,
 * empty and error views managed by the content layout. initData sets the title, builds the list
 * and its state views, shows the loading view, seeds a shared query map with page 1 and size 20,
 * and requests the first page. The refresh and load-more listeners rewrite pageNum in that map
 * before each request. showData and showError switch back to the content view; showData replaces
 * or appends rows by page number and shows the empty view when the adapter ends up with no items.
 * An event-bus subscription made in initData is disposed in onDestroy.
 */
package com.lanvero.bfqsh.components.improve.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.model.MibiList;
import com.lanvero.bfqsh.components.improve.my.adapter.MibiAdapter;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.message.event.CircleMsgEvent;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.LoadMoreFooter1;
import com.lanvero.bfqsh.widget.StateView;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class MibiListActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    MibiAdapter adapter;
    private int po;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(MibiListActivity.class).launch();
    }


    /**
     * Created once in initAdapter and handed to the content layout as its error and empty views.
     */
    StateView errorView;
    EmptyLayout emptyView;

    /**
     * Shared query map; pageSize stays "20" and only pageNum changes.
     */
    private Map<String, String> map;
    /**
     * Kept so onDestroy can end the bus subscription made in initData.
     */
    private Disposable busDisposable;

    @OnClick({R.id.rl_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        getIntent().getStringExtra("storeId");
        tvTitle.setText("蜜币明细");
        initAdapter();
        // Loading stays visible until showData or a non-null showError switches to content.
        if (contentLayout != null)
            contentLayout.showLoading();

        map = new HashMap<>();
        map.put("pageSize", "20");
        map.put("pageNum", "1");

        // The page argument accompanies the map's pageNum; showData later receives a page number
        // that picks between setData and addData.
        getP().mibiList(1, map);

        // Subscribes to CircleMsgEvent posts for as long as this activity lives.
        Flowable<CircleMsgEvent> eventFlowable = BusProvider.getBus().toFlowable(CircleMsgEvent.class);
        busDisposable = eventFlowable.subscribe(new Consumer<CircleMsgEvent>() {
            @Override
            public void accept(CircleMsgEvent revent) throws Exception {
                revent.getTag();
            }
        });

    }

    private void initAdapter() {
        // Installed before showLoading is called in initData, so that call has a view to show.
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().mibiList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // For example, load-more for page 2 sets pageNum to "2", and the reply is
                // appended.
                map.put("pageNum", page + "");
                getP().mibiList(page, map);
            }
        });

        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));

        if (errorView == null) {
            errorView = new StateView(context);
        }

        // The null check keeps a second initAdapter call from building another empty view.
        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }
        contentLayout.emptyView(emptyView);

        contentLayout.errorView(errorView);
    }

    /**
     * Lazily created; initAdapter calls this before any request, so showData can use the adapter
     * field directly.
     */
    public MibiAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MibiAdapter(this.context);
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(this.context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public void showError(int page, NetError e) {
        if (e != null) {
            // Leaves the loading view; a null error does nothing, so loading stays visible.
            if (contentLayout != null)
                contentLayout.showContent();
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int page, Object o) {
        if (contentLayout != null)
            contentLayout.showContent();
        if (o instanceof MibiList) {
            MibiList itemsList = (MibiList) o;
            // Any code other than 200 shows the server's message, with no login redirect.
            if (itemsList.getCode() == 200) {
                if (page == 1) {
                    //第一页，调用适配器的setData()方法
                    adapter.setData(itemsList.getResult().getList());
                } else {
                    //后续页数，调用addData()方法
                    adapter.addData(itemsList.getResult().getList());
                }
                // Gives the recycler view the current and total page counts for its load-more
                // state.
                contentLayout.getRecyclerView().setPage(page, itemsList.getResult().getPagination().getTotalPage());
                // Checked after the rows are applied, so an empty first page, where setData leaves
                // no rows, shows the empty view instead of a blank list.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context, itemsList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops events from reaching the subscriber after the
        // screen is gone.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }
}
