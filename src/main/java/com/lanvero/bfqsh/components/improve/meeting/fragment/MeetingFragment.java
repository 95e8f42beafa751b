/*
 * Shows a paged, pull-to-refresh list of meetings under a header that flips through notice texts,
 * and opens a meeting's detail screen on tap. initData builds the list widget, requests page 1 and
 * subscribes to MeetingEvent so that publishing or deleting a meeting reloads the list. onResume
 * requests the notices. Replies come back through showData, which tells lists and notices apart by
 * the reply's class and by the type value -180. The map field carries pageNum and pageSize across
 * initRequest and the refresh and load-more listeners, so it must exist before any request is
 * sent.
 */
package com.lanvero.bfqsh.components.improve.meeting.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.home.model.SysMsg;
import com.lanvero.bfqsh.components.improve.meeting.activity.MeetingDetailActivity;
import com.lanvero.bfqsh.components.improve.meeting.adapter.MeetingAdapter;
import com.lanvero.bfqsh.components.improve.meeting.event.MeetingEvent;
import com.lanvero.bfqsh.components.improve.meeting.model.Meeting;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingList;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.LoadMoreFooter1;
import com.lanvero.bfqsh.widget.StateView;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class MeetingFragment extends XFragment<PImprove> implements IntfImproveV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    private  int po=0;
    MeetingAdapter adapter;
    /**
     * Paging parameters reused for every list request. Only pageNum changes after initRequest, so
     * pageSize stays 10 for refresh and load-more.
     */
    private Map<String,String> map;
    private String requestTime="";
    StateView errorView;
    EmptyLayout emptyView;
    private ViewFlipper viewFlipper;
    private QMUITipDialog tipDialog;
    private Disposable busDisposable;
    @Override
    public void initData(Bundle savedInstanceState) {
        // initAdapter runs first so that adapter is set before showData can call setData on it.
        // map is created before initRequest and receiveBus because both paths write pageNum into
        // it.
        initAdapter();
        map=new HashMap<>();
        initRequest();
        receiveBus();

    }

    /**
     * Reloads page 1 on MeetingEvent PUB_OK or DELETE, skipping the reload once the host context is
     * gone or finishing.
     */
    private void receiveBus() {
        busDisposable = BusProvider.getBus().toFlowable(MeetingEvent.class).subscribe(meetingEvent -> {
                if (ObjectUtil.isEmpty(context)){
                    return;
                }
                if (context.isFinishing()){
                    return;
                }
                // reload the list when a meeting relation is added or cancelled
                if (meetingEvent.getTag()==MeetingEvent.PUB_OK || meetingEvent.getTag()==MeetingEvent.DELETE){
                    initRequest();
                }

        });
    }

    /**
     * Puts pageNum back to 1 on the shared map. The 1 passed here matches the type==1 branch in
     * showData, which replaces rows from earlier pages rather than appending to them.
     */
    public void initRequest(){
        map.put("pageNum","1");
        map.put("pageSize","10");
        getP().getMeetingAll(1,map);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This local map shadows the paging field, so the type 19 notice request leaves pageNum
        // and pageSize untouched. The -180 passed below is the type showData checks for notice
        // replies.
        Map<String,String> map=new HashMap<String, String>();
        map.put("type","19");
        getP().getSysMsg(map,-180);
    }

    private void initAdapter() {

        // The header is inflated without a parent and is reached afterwards only through
        // viewFlipper, which notice replies refill.
        View headerView= LayoutInflater.from(context).inflate(R.layout.lay_header_tip,null);
        viewFlipper = headerView.findViewById(R.id.filpper);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().addHeaderView(headerView);
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        // Refresh always asks for page 1. Load-more writes the page number the recycler view hands
        // in to pageNum before the request, so the map and the type argument stay in step.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().getMeetingAll(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum",page+"");
                getP().getMeetingAll(page,map);
            }
        });
        // The state views are created only when missing, so they are reused if initAdapter runs
        // again.
        if (errorView == null) {
            errorView =new StateView(context);
        }
        if (emptyView==null){
            emptyView=new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
        // Glide image loads pause while the list moves and resume once it settles, so rows that
        // only pass by do not start loads.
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
    /**
     * Created lazily and cached. A tap opens MeetingDetailActivity with the meeting id turned into
     * a string.
     */
    public MeetingAdapter getAdapter()
    {
        if (adapter == null)
        {
            adapter = new MeetingAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Meeting, MeetingAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Meeting model, int tag, MeetingAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    MeetingDetailActivity.launch(context,model.getId()+"");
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
    public int getLayoutId() {
        return R.layout.fragment_stander_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Stops the pull-to-refresh spinner so a failed request does not leave it running, then shows
     * the error message, if there is one, as a fail tip.
     */
    @Override
    public void showError(int type, NetError error) {
        if (contentLayout.getSwipeRefreshLayout().isRefreshing()){
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        if (error!=null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object obj) {
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        if (obj instanceof MeetingList){
            MeetingList listEntity= (MeetingList) obj;
            // Only code 200 touches the list; any other code just shows the server message.
            // Example: a type 2 reply with 10 items on a 3-page result appends the items and calls
            // setPage(2, 3).
            if (listEntity.getCode()== 200){
                if (type==1){
                    adapter.setData(listEntity.getResult().getList());
                }else {
                    adapter.addData(listEntity.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(type,listEntity.getResult().getPagination().getTotalPage());
                // This is checked after setData or addData, so the empty view appears only when
                // the adapter holds no rows at all, not merely when one page comes back empty.
                if (adapter.getItemCount()<=0){
                    contentLayout.showEmpty();
                }
            }else {
                QMUtil.showMsg(context,listEntity.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Each notice reply replaces any views already in the flipper.
        if (type== -180){
            //公告
            SysMsg sysMsg= (SysMsg) obj;
            if (sysMsg.getCode()==200){
                // startFlipping runs after the loop. With an empty result the flipper is left
                // cleared and has nothing to flip.
                viewFlipper.removeAllViews();
                for (SysMsg.ResultBean bean:sysMsg.getResult()){
                    View marqueeView = LayoutInflater.from(context).inflate(R.layout.lay_header_marquee, null);
                    TextView tv_marquee=marqueeView.findViewById(R.id.tv_marquee);
                    tv_marquee.setText(bean.getContent());
                    viewFlipper.addView(marqueeView);
                }
                viewFlipper.startFlipping();
            }else {
                QMUtil.showMsg(context,sysMsg.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Disposed before the view goes away so that a later MeetingEvent cannot start a reload
        // against a destroyed view.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroyView();
    }
}
