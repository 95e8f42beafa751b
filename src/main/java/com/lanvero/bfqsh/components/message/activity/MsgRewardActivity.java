/*
 * Shows the reward messages as a refreshable list and opens the rewarded post when a row is
 * tapped. initData sets up the recycler, builds a shared query map and asks PImprove for page 1
 * with tag 1. Results come back through showData, where tag 1 replaces the rows and other tags
 * append them. Refresh and load-more rewrite pageNum in the same map before each call. There is no
 * loading or empty view, and errors appear only as a tip.
 */
package com.lanvero.bfqsh.components.message.activity;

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
import com.lanvero.bfqsh.components.improve.article.activity.ArticleDetailSqActivity;
import com.lanvero.bfqsh.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.lanvero.bfqsh.components.improve.model.RewardList;
import com.lanvero.bfqsh.components.improve.my.model.Reward;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.message.adapter.MsgRewardAdapter;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class MsgRewardActivity extends XActivity<PImprove> implements IntfImproveV {


    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    MsgRewardAdapter adapter;


    /**
     * Starts this screen through Router without extras.
     */
    public static void launch(final Activity activity) {
        Router.newIntent(activity).to(MsgRewardActivity.class).launch();
    }

    /**
     * Only the back area is bound; tapping it finishes the activity.
     */
    @OnClick({R.id.rl_back})
    public void click(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }

    /**
     * Query parameters reused by every request; only pageNum changes after initData.
     */
    private Map<String, String> map;

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("打赏");
        initAdapter();
        map = new HashMap<>();
        // A page size of 1000 makes one request return up to 1000 rewards, so load-more only
        // matters beyond that count.
        map.put("pageSize", 1000 + "");
        map.put("pageNum", 1 + "");
        // Tag 1 tells showData to replace the list with this first page.
        getP().rewardList(1, map);
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        // Refresh resets the page to 1, while load-more passes its page number as both pageNum and
        // tag, so later pages are appended.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().rewardList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().rewardList(page, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();

    }

    /**
     * Builds the adapter on first use and attaches the click callback once.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MsgRewardAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Reward, MsgRewardAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Reward reward, int tag, MsgRewardAdapter.ViewHolder holder) {
                    super.onItemClick(position, reward, tag, holder);

                    // composeType 1 opens a dynamic detail with "trendsId" and sourceFlag. isJoin
                    // is read from the business circle only when sourceFlag is 1.
                    if (reward.getComposeType() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("trendsId", reward.getComposeTrends().getId());
                        bundle.putInt("sourceFlag", reward.getComposeTrends().getSourceFlag());
                        if (reward.getComposeTrends().getSourceFlag() == 1) {
                            bundle.putBoolean("isJoin", reward.getComposeTrends().getBusinessCircle().isJoinFlag());
                        }
                        DynamicDetailSqActivity.launch(context, bundle);
                    }

                    // composeType 2 opens an article detail under the key "ID", with the same
                    // sourceFlag rule; any other type does nothing on tap.
                    if (reward.getComposeType() == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ID", reward.getComposeArticle().getId());
                        bundle.putInt("sourceFlag", reward.getComposeArticle().getSourceFlag());
                        if (reward.getComposeArticle().getSourceFlag() == 1) {
                            bundle.putBoolean("isJoin", reward.getComposeArticle().getBusinessCircle().isJoinFlag());
                        }
                        ArticleDetailSqActivity.launch(context, bundle);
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


    /**
     * A non-null error leaves the loading state and shows its message as a fail tip; a null error
     * changes nothing.
     */
    @Override
    public void showError(int tag, NetError e) {

        if (e != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Only RewardList payloads are used. Tag 1 replaces the rows and any other tag appends them.
     */
    @Override
    public void showData(int tag, Object data) {

        if (contentLayout != null) {
            contentLayout.showContent();
        }

        if (data instanceof RewardList) {
            RewardList models = (RewardList) data;
            if (tag == 1) {
                getAdapter().setData(models.getResult().getList());
            } else {
                getAdapter().addData(models.getResult().getList());
            }
            // Reports the current page and the total page count so the recycler can decide whether
            // to offer another load.
            contentLayout.getRecyclerView().setPage(tag, models.getResult().getPagination().getTotalPage());
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }


}
