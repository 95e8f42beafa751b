/*
 * Shows one user's posts in a vertical list that grows only by load-more, and lets the viewer like
 * a post or follow or unfollow its author. The presenter reports every reply back through showData
 * with the request type it was given: positive types are list pages, and -1, -2 and -3 are the
 * like, follow and unfollow actions. Each row action first stores the tapped row's position and
 * item in poTag and itemTag, and showData later edits that stored item, so a reply is applied to
 * whichever row was tapped last.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.adapter.DynamicBeautyAdapter;
import com.lanvero.bfqsh.components.home.activity.DynamicDetailActivity2;
import com.lanvero.bfqsh.components.home.event.HomeRefreshEvent;
import com.lanvero.bfqsh.components.home.model.Dynamic;
import com.lanvero.bfqsh.components.home.present.IntfHomeV;
import com.lanvero.bfqsh.components.home.present.PHome;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicBeautyFragment extends XFragment<PHome> implements IntfHomeV {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private QMUITipDialog tipDialog;
    /**
     * Position and item of the row last clicked, liked, followed or unfollowed; showData edits
     * this item when an action reply arrives.
     */
    private int poTag = 0;
    private Dynamic.ResultBean.ListBean itemTag = null;

    /**
     * Query for the list request, built in initData; load-more rewrites only its pageNum entry, so
     * userId and pageSize carry over.
     */
    private Map<String, String> map;
    DynamicBeautyAdapter adapter;

    private List<Dynamic.ResultBean.ListBean> list;
    /**
     * Next page to ask for; it starts at 1 and showData advances it after each successful list
     * reply, so after the first page it is 2 and load-more asks for page 2.
     */
    int page = 1;
    String id = "";

    public DynamicBeautyFragment() {
    }

    /**
     * Stores the user id in the arguments Bundle, which survives the fragment being recreated
     * through the no-arg constructor; initData reads it back.
     */
    public DynamicBeautyFragment(String id){
        Bundle args = new Bundle();
        args.putString("id", id);
        setArguments(args);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic_beauty;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Needs arguments set by the id constructor; the no-arg constructor sets none.
        id = getArguments().getString("id");
        initAdapter();
        map = new HashMap<>();
        map.put("pageNum","1");
        map.put("pageSize","10");
        map.put("userId", id);
        // Request type 1 marks the first page, so showData replaces the adapter's rows instead of
        // appending.
        getP().getSomeoneDynamicList(1,map);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    private void initAdapter(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(getAdapter());
        // Pull-to-refresh is off; the list only grows through load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more passes page as the request type, which is 2 or more after the first
                // reply, so showData appends these rows.
                map.put("pageNum",page+"");
                getP().getSomeoneDynamicList(page,map);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Pause image loading while scrolling
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(context).resumeRequests();
                } else {
                    Glide.with(context).pauseRequests();
                }
            }
        });
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DynamicBeautyAdapter(context);

            adapter.setRecItemClick(new RecyclerItemCallback<Dynamic.ResultBean.ListBean, DynamicBeautyAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Dynamic.ResultBean.ListBean listBean, int tag, DynamicBeautyAdapter.ViewHolder holder) {
                    super.onItemClick(position, listBean, tag, holder);
                    poTag = position;
                    itemTag = listBean;
                    DynamicDetailActivity2.launch(context,listBean,position);
                }
            });

            adapter.setOnDynamicPriseListener(new DynamicBeautyAdapter.OnDynamicPriseListener() {
                @Override
                public void onDynamicPrise(Dynamic.ResultBean.ListBean listBean, int position) {
                    Map<String,String> map = new HashMap<>();
                    map.put("momentId",listBean.getId()+"");
                    poTag = position;
                    itemTag = listBean;
                    // Request type -1 routes the reply to the like branch of showData; the follow
                    // and unfollow listeners below use -2 and -3.
                    getP().dynamicPrise(-1,map);
                }
            });

            adapter.setOnFocusListener(new DynamicBeautyAdapter.OnFocusListener() {
                @Override
                public void onFocus(Dynamic.ResultBean.ListBean listBean, int position) {
                    Map<String,String> map = new HashMap<>();
                    map.put("userId",listBean.getUserId()+"");
                    poTag = position;
                    itemTag = listBean;
                    getP().focus(-2,map);
                }
            });

            adapter.setOnCancelFocusListener(new DynamicBeautyAdapter.OnCancelFocusListener() {
                @Override
                public void onCancel(Dynamic.ResultBean.ListBean listBean, int position) {
                    Map<String,String> map = new HashMap<>();
                    map.put("userId",listBean.getUserId()+"");
                    poTag = position;
                    itemTag = listBean;
                    getP().cancelFocus(-3,map);
                }
            });


        }
        return adapter;
    }

    @Override
    public PHome newP() {
        return new PHome(context);
    }

    @Override
    public void showError(int requestType, NetError error) {
        if(tipDialog != null){
            tipDialog.dismiss();
        }

        if(error != null){
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        // Ends the load-more spinner on failure; page is not advanced, so the next load-more asks
        // for the same page again.
        if(refreshLayout.isLoading()){
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showData(int requestType, Object result) {
        if(tipDialog != null){
            tipDialog.dismiss();
        }
        // Runs for every reply, list or action, so a pending load-more spinner always stops.
        if(refreshLayout.isLoading()){
            refreshLayout.finishLoadmore();
        }

        if(result instanceof Dynamic){
            Dynamic dynamic = (Dynamic) result;
            if(dynamic.getCode() == 200){
                // Type 1 is the initial page and replaces the rows; any other type is appended.
                if(requestType == 1){
                    adapter.setData(dynamic.getResult().getList());
                }else{
                    adapter.addData(dynamic.getResult().getList());
                }
                // The empty text depends on the server's total count, not on the number of rows in
                // this page.
                if(dynamic.getResult().getPagination().getTotalCount() == 0){
                    tvEmpty.setText("暂无动态");
                    tvEmpty.setVisibility(View.VISIBLE);
                }else {
                    tvEmpty.setVisibility(View.GONE);
                }
                // Advanced only on a 200 reply, so a failed page is asked for again next time.
                page++;
            }else{
                QMUtil.showMsg(context, dynamic.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }


        // A like, follow or unfollow reply other than 200 is a failure: its message is shown and
        // the row is left as it was.
        if(requestType < 0 && ((BaseModel) result).getCode() != 200){
            QMUtil.showMsg(context, ((BaseModel) result).getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }

        if(requestType == -1){
            // The local liked flag and count are flipped on a successful reply for type -1.
            if(!itemTag.isLiked()){
                itemTag.setLiked(true);
                itemTag.setLikeCount(itemTag.getLikeCount()+1);
                QMUtil.showMsg(context, "点赞成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }else{
                itemTag.setLiked(false);
                itemTag.setLikeCount(itemTag.getLikeCount()-1);
                QMUtil.showMsg(context, "取消点赞", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }
            adapter.getDataSource();
            // Redraws only the stored row with its new like state.
            adapter.updateElement(itemTag,poTag);
        }

        if(requestType == -2){
            QMUtil.showMsg(context, "关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            // The two checks run in order, mapping 0 to 2 and 3 to 4; a value set by the first
            // never matches the second, and other values are left unchanged.
            if(itemTag.getUser().getLikeType() == 0){
                itemTag.getUser().setLikeType(2);
            }
            if(itemTag.getUser().getLikeType() == 3){
                itemTag.getUser().setLikeType(4);
            }
            // Posts a HomeRefreshEvent on the shared bus; unlike the like branch, this branch does
            // not call updateElement for the row.
            BusProvider.getBus().post(new HomeRefreshEvent());
        }

        if(requestType == -3){
            QMUtil.showMsg(context, "取消关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            // Reverses the follow mapping: 2 goes back to 0 and 4 back to 3.
            if(itemTag.getUser().getLikeType() == 2){
                itemTag.getUser().setLikeType(0);
            }
            if(itemTag.getUser().getLikeType() == 4){
                itemTag.getUser().setLikeType(3);
            }
            BusProvider.getBus().post(new HomeRefreshEvent());
        }
    }
}
