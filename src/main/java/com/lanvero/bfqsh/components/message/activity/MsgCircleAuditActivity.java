/*
 * Lists join requests for the circle whose id arrives in the "circleId" extra, paged through
 * PMessage.circleAuditMsg with one shared query map. Tapping a row stores its position and opens
 * CircleAuditOperationActivity for it. When a CircleMsgEvent with tag 101 comes in on the bus, the
 * row at the stored position is replaced with the audit carried by the event. Errors show a
 * message and return the layout to its content.
 */
package com.lanvero.bfqsh.components.message.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.message.adapter.MsgCircleAuditAdapter;
import com.lanvero.bfqsh.components.message.event.CircleMsgEvent;
import com.lanvero.bfqsh.components.message.model.CircleAudit;
import com.lanvero.bfqsh.components.message.model.CircleAuditMsg;
import com.lanvero.bfqsh.components.message.present.IntfMsgV;
import com.lanvero.bfqsh.components.message.present.PMessage;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class MsgCircleAuditActivity extends XActivity<PMessage> implements IntfMsgV {
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    MsgCircleAuditAdapter adapter;
    private Map<String, String> map;
    private Disposable busDisposable;
    /**
     * Index of the last tapped row as given by the item callback; it stays 0 until a row is
     * tapped, and the bus handler uses it.
     */
    private int position;


    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * The value passed as articleId1 is stored under the "circleId" extra that initData reads.
     */
    public static void launch(Activity from, String articleId1) {
        Router.newIntent(from)
                .to(MsgCircleAuditActivity.class).putString("circleId", articleId1)
                .launch();
    }


    /**
     * Only rl_back is bound to this method, and it closes the screen.
     */
    @OnClick({R.id.rl_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String circleId = getIntent().getStringExtra("circleId");
        tvTitle.setText("入圈申请");
        // map is created after initAdapter, but the refresh listeners read it only when they fire,
        // and by then it is set.
        initAdapter();
        map = new HashMap<>();
        map.put("circleId", circleId);
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // Unlike getApplyMsgList, this presenter call takes the page before the map.
        getP().circleAuditMsg(1, map);

        // Events with any tag other than 101 are ignored.
        busDisposable = BusProvider.getBus().toFlowable(CircleMsgEvent.class).subscribe(new Consumer<CircleMsgEvent>() {
            @Override
            public void accept(CircleMsgEvent circleMsgEvent) throws Exception {
                // replace the entry that was opened last with the handled audit
                if (circleMsgEvent.getTag() == CircleMsgEvent.CIRCLE_MSG_UPTATE) {
                    CircleAudit circleAudit = circleMsgEvent.getCircleAudit();
                    adapter.updateElement(circleAudit, position);
                }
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

    private void initAdapter() {
        // Inflated with no parent and added as a header above the rows.
        View head = LayoutInflater.from(context).inflate(R.layout.fill_head_10dp, null, false);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_10);
        contentLayout.getRecyclerView().addHeaderView(head);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().circleAuditMsg(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", "" + page);
                // The page number from the recycler view becomes pageNum, and showData appends
                // when it is not 1.
                getP().circleAuditMsg(page, map);
            }
        });


    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MsgCircleAuditAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<CircleAudit, MsgCircleAuditAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position1, CircleAudit model, int tag, MsgCircleAuditAdapter.ViewHolder holder) {
                    super.onItemClick(position1, model, tag, holder);
                    // The position must be stored before launching, because the later event uses
                    // it to find the row to update.
                    position = position1;
                    CircleAuditOperationActivity.launch(context, model);
                }
            });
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
    public void showError(int errorCode, NetError error) {

        if (error == null) return;
        // Switches the layout back to its content so the list stays visible under the message.
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

    }

    @Override
    public void showData(int page, Object data) {
        // Shows the content whatever the data is; data that is not a CircleAuditMsg leaves the
        // rows unchanged.
        if (contentLayout != null) {
            contentLayout.showContent();
        }

        if (data instanceof CircleAuditMsg) {
            CircleAuditMsg msg = (CircleAuditMsg) data;
            // Page 1 replaces the rows; later pages are appended.
            if (page == 1) {
                getAdapter().setData(msg.getResult().getList());
            } else {
                getAdapter().addData(msg.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(page, msg.getResult().getPagination().getTotalPage());
        }


    }


}
