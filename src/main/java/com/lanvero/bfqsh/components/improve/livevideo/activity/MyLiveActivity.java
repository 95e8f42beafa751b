/*
 * Shows the user's own live entries in a pull-to-refresh, paged list, where each row can be
 * opened, edited or deleted. initData builds the adapter and the empty and error views, shows
 * loading, then asks the PImprove presenter for page 1. Responses come back through showData or
 * showError; the switch on tag there expects the tag passed with the request. For list requests
 * the tag is also the page number, while -2 marks a delete, and page 1 is reloaded after a
 * successful delete. The map field holds the shared query parameters, and tipDialog holds the wait
 * dialog that a response closes.
 */
package com.lanvero.bfqsh.components.improve.livevideo.activity;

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
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.improve.circle.event.CircleEvent;
import com.lanvero.bfqsh.components.improve.livevideo.adapter.LiveMyAdapter;
import com.lanvero.bfqsh.components.improve.livevideo.model.Live;
import com.lanvero.bfqsh.components.improve.livevideo.model.LiveList;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MyLiveActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * initAdapter creates these views once and hands them to contentLayout, which shows them for
     * its error and empty states.
     */
    StateView errorView;
    EmptyLayout emptyView;
    LiveMyAdapter adapter;
    /**
     * Query parameters shared by initRequest and the refresh and load-more listener. Paging only
     * rewrites pageNum, so pageSize and circleId stay as initRequest set them; initData runs
     * initRequest before any paging can happen.
     */
    private Map<String, String> map = new HashMap<>();
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    /**
     * Wait dialog shown while a delete is running; showData and showError each dismiss it when it
     * is set.
     */
    private QMUITipDialog tipDialog;
    /**
     * Subscription to CircleEvent bus events, kept so onDestroy can dispose it.
     */
    private Disposable busDisposable;

    /**
     * Opens this screen from the given activity through the Router intent helper.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MyLiveActivity.class)
                .launch();
    }

    /**
     * Only the back button is wired here, and it closes the screen.
     */
    @OnClick({R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("我的在线");
        // initAdapter runs before showLoading because it installs the loading view that
        // showLoading displays. It also runs before initRequest, so the adapter exists by the time
        // showData writes to it.
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        initRequest();
        // CircleEvent LIVE_PUB reloads the list from page 1; events are ignored once the context is
        // gone or the activity is finishing.
        busDisposable = BusProvider.getBus().toFlowable(CircleEvent.class).subscribe(new Consumer<CircleEvent>() {
            @Override
            public void accept(CircleEvent event) throws Exception {

                if (ObjectUtil.isEmpty(context)) {
                    return;
                }
                if (context.isFinishing()) {
                    return;
                }
                switch (event.getTag()) {
                    case CircleEvent.LIVE_PUB:
                        initRequest();
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Resets paging to page 1 with 10 rows per page and the fixed circleId, then requests that
     * page with tag 1 so showData replaces the list instead of appending. Runs at start, on a
     * LIVE_PUB event and after a successful delete.
     */
    public void initRequest() {
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("circleId", "200630pa6k");
        getP().circleLiveMyList(1, map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private void initAdapter() {
        // Sets the loading view that showLoading in initData displays.
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));//loading view
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        // Refresh sends page 1 with tag 1. Load more sends the page the recycler view asks for as
        // both pageNum and tag; for example, page 3 gives pageNum "3" and tag 3, which showData
        // appends.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().circleLiveMyList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", "" + page);
                getP().circleLiveMyList(page, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();

        // Existing views are reused, so calling initAdapter again creates no extra instances.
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

    /**
     * Builds the adapter once and wires its two callbacks. A row tap opens the entry's link in
     * WebCommonActivity, and a delete tap asks for confirmation first.
     */
    public LiveMyAdapter getAdapter() {
        if (adapter == null) {
            adapter = new LiveMyAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Live, LiveMyAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Live model, int tag, LiveMyAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    WebCommonActivity.launch(context, model.getLink());
                }
            });

            adapter.setOnDeleteClickListener(new LiveMyAdapter.OnDeleteClickListener() {
                @Override
                public void onDelete(Live live, int position) {

                    // The confirm dialog has two actions: the first only closes it, and the second
                    // closes it, shows the wait dialog and sends the delete.
                    new QMUIDialog.MessageDialogBuilder(context)
                            .setTitle("提示")
                            .setMessage("删除后不可恢复，确认是否删除？")
                            .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEUTRAL, new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                    tipDialog = QMUtil.showLoading(context, "请稍后...");
                                    // Local map holding only the id; it shadows the field, so the
                                    // list query parameters stay untouched.
                                    Map<String, String> map = new HashMap<>();
                                    map.put("id", "" + live.getId());
                                    // Tag -2 routes the response to the delete branch at the end
                                    // of showData.
                                    getP().circleLiveDelete(-2,map);
                                }
                            })
                            .create(R.style.QMUI_Dialog).show();
                }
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
    public void showError(int tag, NetError error) {
        // The wait dialog closes even when error is null. The content and the failure message
        // appear only when error is non-null.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object data) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        // For list responses, code 200 updates the rows; any other code shows the server's message
        // and leaves the rows unchanged.
        if (data instanceof LiveList) {
            LiveList model = (LiveList) data;
            if (model.getCode() == 200) {

                // Tag 1 (initial load or refresh) replaces the rows; any other page tag appends
                // them.
                switch (tag) {
                    case 1:
                        adapter.setData(model.getResult().getList());
                        break;
                    default:
                        adapter.addData(model.getResult().getList());
                        break;
                }
                // Tells the recycler view the page just shown (the tag) and the total page count
                // from the response. For example, tag 2 with totalPage 5 leaves three pages still
                // to load.
                contentLayout.getRecyclerView().setPage(tag, model.getResult().getPagination().getTotalPage());
                // Checked after the update, so a first page with no rows switches to the empty
                // view.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // The delete response is read as a BaseModel. On 200, page 1 is reloaded so the removed
        // row disappears, and a success tip is shown.
        if (tag == -2) {
            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200) {
                initRequest();
                QMUtil.showMsg(context, "删除成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so no further CircleEvent reaches the activity while it
        // is being torn down.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }
}
