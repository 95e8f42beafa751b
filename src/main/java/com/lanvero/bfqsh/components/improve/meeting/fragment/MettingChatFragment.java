/*
 * Shows the paged conversation list for one activity, whose id comes from the arguments set by
 * instantiate. A RecyclerRefreshLayout calls onRefreshing and onLoadMore. Both stamp the current
 * time into createTime, set pageNum from the page field and call meetingChatList with the shared
 * map. Replies arrive in showData, which passes the result to setListData and moves page forward.
 * onComplete then ends the refresh and clears isRefreshing, the flag that decides whether
 * setListData replaces or appends rows.
 */
package com.lanvero.bfqsh.components.improve.meeting.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.base.BaseGeneralRecyclerAdapter;
import com.lanvero.bfqsh.base.BaseRecyclerAdapter;
import com.lanvero.bfqsh.components.improve.chat.model.Conversation;
import com.lanvero.bfqsh.components.improve.chat.model.ConversationList;
import com.lanvero.bfqsh.components.improve.meeting.adapter.ConversationMeetingSpAdapter;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.widget.EmptyLayout1;
import com.lanvero.bfqsh.widget.oschina.RecyclerRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MettingChatFragment extends XFragment<PImprove> implements IntfImproveV, BaseGeneralRecyclerAdapter.Callback, RecyclerRefreshLayout.SuperRefreshLayoutListener{
    private RequestManager mImgLoader;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;
    ConversationMeetingSpAdapter adapter;
    private  int po=0;
    private String requestTime;
    private String activityId;
    private Map<String,String> map;
    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;
    protected boolean isRefreshing;
    private QMUITipDialog tipDialog;
    /**
     * initData reads activityId from these arguments, so a fragment made without this method has
     * no arguments for getArguments to return.
     */
    public static Fragment instantiate(String activityId){
        Bundle args = new Bundle();
        args.putString("activityId", activityId);
        Fragment f = new MettingChatFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        activityId=getArguments().getString("activityId");
        map=new HashMap<>();
        initAdapter();
        map.put("pageNum","1");
        map.put("pageSize","10");
        // createTime holds the request moment formatted as yyyy/MM/dd HH:mm:ss. isRefreshing is
        // still false here, so setListData appends this first page to the empty adapter.
        SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date now = new Date();
        requestTime=  f.format(now);
        map.put("createTime",requestTime);
        map.put("activityId",activityId);
        getP().meetingChatList(1,map);
    }
    public void initAdapter() {
        // Registering this fragment lets the layout's refresh and load-more gestures call
        // onRefreshing and onLoadMore.
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(getAdapter());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A drag hides the soft keyboard whenever a view holds focus.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState && getActivity() != null
                        && getActivity().getCurrentFocus() != null)
                    // 滑动界面 支持滑动关闭键盘
                    ScreenUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
            }
        });

        mRefreshLayout.setColorSchemeResources(
                R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        // Sets the adapter state to STATE_HIDE again, after getAdapter already set it at creation.
        adapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }
    public ConversationMeetingSpAdapter getAdapter()
    {
        if (adapter == null)
        {
            adapter = new ConversationMeetingSpAdapter(context,BaseRecyclerAdapter.MODE_FOOTER);
            adapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);
        }
        return adapter;
    }
    @Override
    public void onScrollToBottom() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler3;
    }



    @Override
    public void showError(int type, NetError error) {
        // onComplete runs even when error is null, so a failed page still stops the spinner and
        // clears isRefreshing.
        if (error!=null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        onComplete();
    }

    @Override
    public void showData(int type, Object obj) {
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        if (obj instanceof ConversationList){
            ConversationList listEntity= (ConversationList) obj;
            if (listEntity.getCode()== 200){
                setListData(listEntity.getResult());
                // Reaching the last page marks the footer with STATE_NO_MORE and turns load-more off;
                // otherwise page moves forward so the next onLoadMore asks for page + 1.
                if (listEntity.getResult() != null && type >= listEntity.getResult().getPagination().getTotalPage()){
                    adapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
                    mRefreshLayout.setCanLoadMore(false);
                }
                if (listEntity.getResult() != null && type<listEntity.getResult().getPagination().getTotalPage()){
                    page++;
                }
            }else {
                QMUtil.showMsg(context,listEntity.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
            onComplete();
        }
    }

    /**
     * Adapter callbacks. A single Glide RequestManager is created on first use and reused after
     * that, and getSystemTime returns the device's current time.
     */
    @Override
    public synchronized RequestManager getImgLoader() {
        if (mImgLoader == null) {
            mImgLoader = Glide.with(getActivity());
        }
        return mImgLoader;
    }
    @Override
    public Date getSystemTime() {
        return new Date();
    }

    /**
     * Next page to request. It is 1 after a refresh and showData advances it. Example: with
     * totalPage 3, a reply of type 1 leaves page at 2, so the next load-more asks for page 2.
     */
    int page=1;
    @Override
    public void onRefreshing() {
        // Setting the flag before the request makes setListData clear the adapter and re-enable
        // load-more when the reply arrives.
        isRefreshing = true;
        page=1;
        SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date now = new Date();
        requestTime=  f.format(now);
        map.put("createTime",requestTime);
        map.put("pageNum",page+"");
        getP().meetingChatList(page, map);
    }


    //加载更多
    @Override
    public void onLoadMore() {
        // The footer is hidden if a refresh is still running, and shows loading otherwise.
        adapter.setState(isRefreshing ? BaseRecyclerAdapter.STATE_HIDE : BaseRecyclerAdapter.STATE_LOADING, true);
        // createTime is stamped anew for each page, so each request carries its own send time.
        SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date now = new Date();
        requestTime=  f.format(now);
        map.put("createTime",requestTime);
        map.put("pageNum",page+"");
        getP().meetingChatList(page, map);
    }
    /**
     * Called after every ConversationList reply and every error, so the spinner stops and later
     * replies append rows instead of replacing them.
     */
    protected void onComplete() {
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }
    protected void setListData(ConversationList.ResultBean resultBean) {
        if(resultBean != null)
        {
            List<Conversation> list = resultBean.getList();
            if (list!= null){
                // Set to 1 when the page came back empty, which turns load-more off below.
                int result_size = list != null && list.size()!= 0 ? 0 : 1;
                if (isRefreshing) {
                    // A refresh clears the old rows and turns load-more back on; the checks below
                    // may switch it off again for a short page.
                    adapter.clear();
                    adapter.addAll(list);
                    mRefreshLayout.setCanLoadMore(true);
                } else {
                    adapter.addAll(list);
                }
                // A page with fewer than 10 rows, the pageSize sent, marks the footer as having no
                // more. Example: a page of 4 rows shows STATE_NO_MORE, and a page of 0 rows also
                // disables load-more.
                if (list!=null && list.size() < 10) {
                    adapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
                }

                if (result_size == 1) {
                    mRefreshLayout.setCanLoadMore(false);
                }
            }
        }

        // Visibility follows the adapter's total row count, so an empty later page keeps the
        // earlier rows on screen.
        if (adapter.getItems().size()>0){
            emptyLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setMsg("暂无内容");
        }
    }

}
