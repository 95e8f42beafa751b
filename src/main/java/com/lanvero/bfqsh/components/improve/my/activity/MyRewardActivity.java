/*
 * Shows the current user's reward list in a pull-to-refresh, load-more recycler and opens a detail
 * screen when an entry is tapped. initData builds the adapter, fills a shared query map and asks
 * the PImprove presenter for page 1. The refresh and load-more listeners rewrite only pageNum in
 * that same map and call the presenter again, passing the page number as the request id. Replies
 * come back through showData, which uses that id to either replace or append the adapter's rows
 * and then gives the recycler the page count.
 */
package com.lanvero.bfqsh.components.improve.my.activity;

import android.app.Activity;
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
import com.lanvero.bfqsh.components.improve.circle.adapter.MyRewardAdapter;
import com.lanvero.bfqsh.components.improve.model.RewardList;
import com.lanvero.bfqsh.components.improve.my.model.Reward;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class MyRewardActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Query parameters shared by the first load and every refresh or load-more; after initData
     * fills them, only pageNum changes.
     */
    private Map<String,String> map;
    MyRewardAdapter adapter =null;
    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("我的打赏");
        // initAdapter runs before the request so the adapter already exists when showData receives
        // the rows.
        initAdapter();
        map = new HashMap<>();
        // Page size 1000 with pageNum 1. The first argument to myRewardList, 1, is the request id
        // that showData reads as "replace the list".
        map.put("pageSize","1000");
        map.put("pageNum","1");
        getP().myRewardList(1,map);
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1, and request id 1 makes showData replace the rows
                // rather than append them.
                map.put("pageNum","1");
                getP().myRewardList(1,map);
            }
            @Override
            public void onLoadMore(int currentPage) {
                // The page number is both written into the map and passed as the request id. For
                // example, page 3 arrives in showData with requestId 3, so its rows are appended.
                map.put("pageNum",currentPage+"");
                getP().myRewardList(currentPage,map);
            }
        });
    }

    /**
     * Creates the adapter on first call and returns the same instance afterwards, so initAdapter
     * and showData always work on the one list bound to the recycler.
     */
    public SimpleRecAdapter getAdapter(){
        if (adapter==null){
            adapter = new MyRewardAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Reward, MyRewardAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Reward model, int tag, MyRewardAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The tapped row's Reward model is handed to the detail screen.
                    RewardPayDetailActivity.launch(context,model);
                }
               
            });
        }
        return adapter;
    }

    @OnClick({R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    public static void launch(Activity activity){
        Router.newIntent(activity).to(MyRewardActivity.class).launch();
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

    @Override
    public void showError(int requestId, NetError error) {
        // A null error shows nothing. Otherwise the layout is switched back to its content view
        // before the message is shown.
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int requestId, Object data) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (data instanceof RewardList) {
            RewardList res =  (RewardList)data;
            // Request id 1 (first load or refresh) replaces the rows; any other id is a later page
            // and is appended.
            if (requestId == 1) {
                getAdapter().setData(res.getResult().getList());
            } else {
                getAdapter().addData(res.getResult().getList());
            }
            // The page just loaded and the server's total page count let the recycler decide
            // whether another load-more can follow.
            contentLayout.getRecyclerView().setPage(requestId, res.getResult().getPagination().getTotalPage());
        }
    }
}
