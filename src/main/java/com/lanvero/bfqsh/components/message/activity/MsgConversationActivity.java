/*
 * Shows the user's conversations as a list backed by the PImprove presenter and opens a chat when
 * a row is tapped. initData sets the title, sets up the recycler and creates the parameter map.
 * The request itself runs in onResume, so the list reloads whenever the screen comes back to the
 * foreground, for example after leaving a chat. Refresh and load-more reuse the same map with a
 * new pageNum, and the results arrive through showData or showError.
 */
package com.lanvero.bfqsh.components.message.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.chat.activity.ChatActivity;
import com.lanvero.bfqsh.components.improve.chat.model.Conversation;
import com.lanvero.bfqsh.components.improve.chat.model.ConversationList;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.message.adapter.MsgConversationAdapter;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;

import java.util.HashMap;
import java.util.Map;

public class MsgConversationActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    StateView errorView;
    EmptyLayout emptyView;
    MsgConversationAdapter adapter;
    /**
     * Created in initData; onResume, refresh and load-more all write into it, so initData must run
     * before the first onResume.
     */
    private Map<String,String> map;


    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MsgConversationActivity.class)
                .launch();
    }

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
        tvTitle.setText("留言");
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        // No request is made here; onResume issues it, so the first load and later reloads follow
        // the same path.
        map = new HashMap<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume asks for up to 1000 entries and resets pageNum to 1, so the request carries
        // tag 1 and the list is replaced rather than appended.
        map.put("pageSize", "1000");
        map.put("pageNum", "1");
        getP().conversationListMy(1,map);
    }

    private void initAdapter() {
        //设置布局管理器
        setLayoutManager(contentLayout.getRecyclerView());
        //设置adapter
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        //设置刷新支持
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        // Refresh resets pageNum to 1; load-more writes the requested page and passes it on, so
        // page 2 asks for entries 1001 to 2000 at the current pageSize.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().conversationListMy(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum",""+page);
                getP().conversationListMy(page, map);
            }
        });
        //设置加载更多支持
        contentLayout.getRecyclerView().useDefLoadMoreView();
        // The views are created only once, so repeated setup reuses them.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        //没有数据
        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }

        contentLayout.emptyView(emptyView);
        //errorview
        contentLayout.errorView(errorView);
        //loading
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
    }

    /**
     * Returns the concrete adapter type, created on the first call and then reused by setup and
     * showData.
     */
    public MsgConversationAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MsgConversationAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Conversation, MsgConversationAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Conversation model, int tag, MsgConversationAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Opens the chat with the other participant, identified by the unique id of
                    // the conversation's toUser.
                    ChatActivity.launch(context,model.getToUser().getUniqueId());
                }
            });
        }
        return adapter;

    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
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
     * Stops a running refresh spinner, and when an error is given, shows the content view and a
     * failure tip with the message; loaded rows are kept.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (contentLayout.getSwipeRefreshLayout().isRefreshing()) {
            //刷新失败，停止刷新
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

        }
    }

    /**
     * Handles only ConversationList results; for example, returning to the screen twice sends tag
     * 1 both times, and setData replaces the rows each time, so entries are not duplicated.
     */
    @Override
    public void showData(int tag, Object o) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (o instanceof ConversationList) {
            ConversationList model = (ConversationList) o;
            if (tag == 1) {
                //第一页，有数据集合返回，直接设置，没数据集合，显示空布局
                getAdapter().setData(model.getResult().getList());
            } else {
                //不是第一页
                getAdapter().addData(model.getResult().getList());
            }
            //设置总页数
            contentLayout.getRecyclerView().setPage(tag, model.getResult().getPagination().getTotalPage());
            // Checked after the page is applied, so a user with no conversations sees the empty
            // layout.
            if (adapter.getItemCount() <= 0) {
                contentLayout.showEmpty();
            }
        }
    }

}
