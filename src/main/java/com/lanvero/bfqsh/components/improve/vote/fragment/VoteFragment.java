/*
 * Lists votes in a pull-to-refresh, paged list whose header is a flipping strip of system
 * messages. One presenter serves both requests and answers through showData: vote pages arrive
 * with their page number, while the message request made in each onResume uses -180 as its page
 * number, which showData uses to tell the two apart. Tapping a vote opens its share page for a
 * logged-in user, and showError stops the refresh spinner and shows the error text.
 */
package com.lanvero.bfqsh.components.improve.vote.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.home.model.SysMsg;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.vote.adapter.VoteAdapter;
import com.lanvero.bfqsh.components.improve.vote.model.Vote;
import com.lanvero.bfqsh.components.improve.vote.model.VoteList;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.LoadMoreFooter1;
import com.lanvero.bfqsh.widget.StateView;

import java.util.HashMap;
import java.util.Map;

public class VoteFragment extends XFragment<PImprove> implements IntfImproveV {

    VoteAdapter adapter;
    EmptyLayout emptyView;
    StateView errorView;
    private ViewFlipper viewFlipper;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    private Map<String,String> map;
    private int po=0;
    private String requestTime="";
    private QMUITipDialog tipDialog;
    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        map = new HashMap<>();
        initRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        Map<String,String> map = new HashMap<>();
        map.put("type","18");
        getP().getSysMsg(map,-180);
    }

    /**
     * Requests the first page of ten votes; pageNum 1 makes showData replace the adapter data.
     */
    public void initRequest()
    {
        map.put("pageNum","1");
        map.put("pageSize","10");
        getP().getVoteList(1,map);
    }

    private void initAdapter()
    {
        // This header holds the ViewFlipper that showData fills with messages; because it is added
        // as a header view it sits at position 0, which the item decoration treats specially.
        View headview = LayoutInflater.from(context).inflate(R.layout.lay_header_tip,null);
        viewFlipper = headview.findViewById(R.id.filpper);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().addHeaderView(headview);
        contentLayout.getRecyclerView().addItemDecoration(new SpaceItemDecoration(context, 10));
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        // Refresh goes back to page 1, and load-more uses the page number the list supplies; both
        // rewrite pageNum in the shared map before calling the presenter.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().getVoteList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().getVoteList(page, map);
            }
        });
        // Empty and error views are built once and reused; showData shows the empty view when the
        // adapter has no items.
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

        // Glide loading is paused during any scroll movement and resumed only once scrolling
        // stops.
        contentLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(context).resumeRequests();
                } else {
                    Glide.with(context).pauseRequests();
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_stander_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Built once; a tap opens the vote's share URL with the user token appended, and only when the
     * user is logged in.
     */
    public VoteAdapter getAdapter() {
        if (adapter == null) {

            adapter = new VoteAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Vote, VoteAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Vote model, int tag, VoteAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    if (AccountManager.getInstance().isLogin(context)) {
                        WebCommonActivity.launch(context, model.getShareUrl() + "&token=" + AccountManager.getInstance().getUserToken());
                    }
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView mRecyclerView) {
        mRecyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int errCode, NetError error) {
        // Stops the pull-down spinner if it is running, so a failed refresh does not leave it
        // spinning.
        if(contentLayout.getSwipeRefreshLayout().isRefreshing()){
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if(error!=null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int pageNum, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (data instanceof VoteList) {
            VoteList voteList = (VoteList)data;
            if(voteList.getCode() == 200) {
                // Page 1 replaces the list and any other page appends; setPage then gives the list
                // the current and total page counts for its load-more handling.
                if (pageNum == 1) {
                    adapter.setData(voteList.getResult().getList());
                } else {
                    adapter.addData(voteList.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(pageNum, voteList.getResult().getPagination().getTotalPage());
                // Checked after the page is applied, so the empty view appears only when no items
                // remain.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            }else{
                QMUtil.showMsg(context, voteList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // The message reply is cast to SysMsg without a type check, so -180 must not be used as a
        // page number for any other request.
        if (pageNum == -180)
        {
            SysMsg sysMsg = (SysMsg)data;
            if (sysMsg.getCode() == 200)
            {
                // drop the messages of an earlier onResume before adding the new ones
                viewFlipper.removeAllViews();
                // One marquee view is inflated per message, in the order returned, and flipping
                // starts once all are added.
                for (SysMsg.ResultBean r : sysMsg.getResult())
                {
                    View  headview = LayoutInflater.from(context).inflate(R.layout.lay_header_marquee,null);
                    TextView tv = headview.findViewById(R.id.tv_marquee);
                    tv.setText(r.getContent());
                    viewFlipper.addView(headview);
                }
                viewFlipper.startFlipping();
            }else{
                QMUtil.showMsg(context, sysMsg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * 给RecyclerView添加item分隔(隔离每个item的View)
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(Context context, int space) {
            // The gap is given in dp and converted to pixels once here.
            this.space = ScreenUtil.dip2px(context, space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;
            // No bottom spacing below the first item (the header)
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.bottom=0;
            }
        }
    }
}
