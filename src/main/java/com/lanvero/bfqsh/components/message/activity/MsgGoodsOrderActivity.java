/*
 * Lists order messages of one kind, chosen by the "type" extra: "0" loads the user's goods orders
 * and anything else loads the store orders, each through its own presenter call. The first load,
 * refresh and load-more all repeat that type check and share one parameter map whose pageNum is
 * rewritten before each call. showData replaces the list for page 1, appends for later pages, and
 * shows the empty view when no rows remain.
 */
package com.lanvero.bfqsh.components.message.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.lanvero.bfqsh.components.message.adapter.MsgGoodsAdapter;
import com.lanvero.bfqsh.components.message.event.CircleMsgEvent;
import com.lanvero.bfqsh.components.message.model.MsgOrderList;
import com.lanvero.bfqsh.components.message.present.IntfMsgV;
import com.lanvero.bfqsh.components.message.present.PMessage;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.LoadMoreFooter1;
import com.lanvero.bfqsh.widget.StateView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 点击商品消息进入
 */
public class MsgGoodsOrderActivity extends XActivity<PMessage> implements IntfMsgV {
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Kind of list to show, read from the intent extra "type" in initData.
     */
    private String type;

    MsgGoodsAdapter adapter;
    StateView errorView;
    EmptyLayout emptyView;
    private int po;
    private Map<String, String> map;
    private Disposable busDisposable;

    /**
     * Stores type under the key "type", the same key initData reads back.
     */
    public static void launch(Activity activity, String type) {
        Router.newIntent(activity).to(MsgGoodsOrderActivity.class).putString("type", type).launch();
    }

    @OnClick({
            R.id.rl_back,
    })
    public void click(View view) {
        int vId = view.getId();
        if (vId == R.id.rl_back) {
            finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // "0" selects the goods-order title and request; any other value, including a missing
        // extra (null), gets the store title and request.
        if (TextUtils.equals("0", type)) {
            tvTitle.setText("商品订单");
            getP().msgGoodsMy(1, map);
        } else {
            tvTitle.setText("店铺订单");
            getP().msgGoodsStore(1, map);
        }
        busDisposable = BusProvider.getBus().toFlowable(CircleMsgEvent.class).subscribe(new Consumer<CircleMsgEvent>() {
            @Override
            public void accept(CircleMsgEvent circleMsgEvent) throws Exception {
                circleMsgEvent.getTag();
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
     * Installs the loading view before initData calls showLoading. LoadMoreFooter1 is used as the
     * load-more footer, and the empty and error views are created only once.
     */
    private void initAdapter() {
        View loadingView = View.inflate(this, R.layout.view_loading, null);
        contentLayout.loadingView(loadingView);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                if (TextUtils.equals("0", type)) {
                    getP().msgGoodsMy(1, map);
                } else {
                    getP().msgGoodsStore(1, map);
                }
            }

            @Override
            public void onLoadMore(int page) {
                // The page from the recycler view becomes pageNum text, e.g. page 2 sends "2". The
                // same page is passed through so showData appends the rows.
                map.put("pageNum", page + "");
                if (TextUtils.equals("0", type)) {
                    getP().msgGoodsMy(page, map);
                } else {
                    getP().msgGoodsStore(page, map);
                }
            }
        });
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
        if (errorView == null) {
            errorView = new StateView(context);
        }
        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    public MsgGoodsAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MsgGoodsAdapter(context);
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PMessage newP() {
        return new PMessage(context);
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
    public void showError(int page, NetError error) {
        // A non-null error swaps back to the content view and shows the error text; a null error
        // changes nothing.
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int page, Object object) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        // Only MsgOrderList replies are handled. A code other than 200 leaves the list unchanged
        // and shows the server message.
        if (object instanceof MsgOrderList) {
            MsgOrderList msgOrderList = (MsgOrderList) object;
            if (msgOrderList.getCode() == 200) {
                // Page 1 replaces the rows and later pages append. setPage gets the total page
                // count so the recycler view knows whether more pages exist, e.g. page 3 of 3 is
                // the last.
                if (page == 1) {
                    adapter.setData(msgOrderList.getResult().getList());
                } else {
                    adapter.addData(msgOrderList.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(page, msgOrderList.getResult().getPagination().getTotalPage());
                // Checked after the merge, so an empty first page shows the empty view, while an
                // empty later page keeps the earlier rows.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context, msgOrderList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
