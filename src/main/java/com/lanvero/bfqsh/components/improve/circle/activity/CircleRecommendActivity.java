/*
 * Shows a paged, pull-to-refresh list of recommended circles and opens the circle the user taps.
 * initData sets the title, builds the adapter and list listeners, then asks the presenter for page
 * 1 using a shared parameter map. Refresh and load-more rewrite that map's pageNum and send the
 * request again. The presenter answers through showData, where the request code is also the page
 * number: code 1 replaces the adapter's rows and any other code appends them. A tapped row opens
 * the circle's content screen if the user has joined, and otherwise its preview.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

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
import com.lanvero.bfqsh.components.improve.circle.adapter.CircleItemAdapter;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.circle.model.CircleList;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * 推荐商圈
 */
public class CircleRecommendActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    /**
     * Created lazily by getAdapter, so the first call (from initAdapter) builds it and attaches
     * the click callback exactly once.
     */
    CircleItemAdapter adapter;
    /**
     * Request parameters shared by the first load, refresh and load-more; the same map is changed
     * in place, so pageNum holds the page of the last request sent.
     */
    private Map<String, String> map;
    /**
     * Position of the most recently tapped row, recorded by the item click callback.
     */
    private int position;

    /**
     * Starts this screen with no extras; nothing is needed from the caller.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(CircleRecommendActivity.class)
                .launch();
    }

    @OnClick({R.id.rl_back})
    public void click(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("推荐商圈");
        // The listeners read map only when they fire, so creating the map after initAdapter works
        // as long as no refresh fires before this method returns.
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // Code 1 marks a first-page load, which showData uses to replace the rows rather than
        // append them.
        getP().circleRecommend(1, map);
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().circleRecommend(1, map);
            }

            @Override
            public void onLoadMore(int p) {
                // p is the page the list asks for: after page 1 of 3 loads, scrolling to the end
                // requests p = 2, and because the code is not 1 its rows are appended.
                map.put("pageNum", "" + p);
                getP().circleRecommend(p, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CircleItemAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<CircleItem, CircleItemAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CircleItem model, int tag, CircleItemAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    CircleRecommendActivity.this.position = position;

                    // Joined circles go straight to their content; all others open the preview
                    // screen.
                    if (model.isJoinFlag()) {
                        CircleContentActivity2.launch(context, model.getCircleId());
                    } else {
                        CirclePreviewActivity.launch(context, model.getCircleId());
                    }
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
    public void showError(int code, NetError error) {
        // Only a non-null error changes the screen: the layout returns to its content state and a
        // failure tip shows the error message.
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int code, Object result) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        // Replies of any other type only switch the layout to its content state.
        if (result instanceof CircleList) {
            CircleList model = (CircleList) result;
            if (code == 1) {
                getAdapter().setData(model.getResult().getList());
            } else {
                getAdapter().addData(model.getResult().getList());
            }
            // Passes the page just loaded (the code) and the server's total page count to the
            // list, which uses them for its load-more state; for example code 3 with a total of 3
            // reports the last page.
            contentLayout.getRecyclerView().setPage(code, model.getResult().getPagination().getTotalPage());

        }

    }


}
