/*
 * Shows one user's posts in a list with pull-to-refresh and load-more, where the user id comes
 * from an int argument set by instantiate. The presenter is called with the page number as its
 * request type, and showData compares that number with the server's total page count to decide
 * whether to advance page and whether more can be loaded. The isRefreshing flag, set by
 * onRefreshing and cleared by onComplete, makes setListData replace rows instead of appending, and
 * onComplete also stops the refresh layout's spinner after every reply or error.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.base.BaseGeneralRecyclerAdapter;
import com.lanvero.bfqsh.components.home.activity.DynamicDetailActivity2;
import com.lanvero.bfqsh.components.home.adapter.DynamicAdapter;
import com.lanvero.bfqsh.components.home.model.Dynamic;
import com.lanvero.bfqsh.components.home.present.IntfHomeV;
import com.lanvero.bfqsh.components.home.present.PHome;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.widget.EmptyLayout1;
import com.lanvero.bfqsh.widget.oschina.RecyclerRefreshLayout;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class DynamicBeautyOscFragment extends XFragment<PHome> implements IntfHomeV, BaseGeneralRecyclerAdapter.Callback,
        RecyclerRefreshLayout.SuperRefreshLayoutListener {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;

    private RequestManager mImgLoader;
    /**
     * True from onRefreshing until onComplete; while set, the next list reply replaces the rows.
     */
    protected boolean isRefreshing;

    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;

    DynamicAdapter mAdapter;

    private Map<String, String> map;
    /**
     * Page number sent as pageNum and as the request type; it starts at 1 in initData.
     */
    int page;


    /**
     * Factory that stores the user id in the arguments Bundle, which initData reads under the same
     * key.
     */
    public static Fragment instantiate(int id){
        Bundle bundle = new Bundle();
        bundle.putInt("ID",id);
        Fragment fragment = new DynamicBeautyOscFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        int id = getArguments().getInt("ID");
        initAdapter();

        map = new HashMap<>();
        page = 1;
        map.put("pageNum",page + "");
        map.put("pageSize","10");
        map.put("userId",id +"");
        // isRefreshing is still false here, so the first page is appended to the empty adapter
        // rather than replacing it.
        getP().getSomeoneDynamicList(page,map);
    }


    public void initAdapter(){
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(getAdapter());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState && getActivity() != null && getActivity().getCurrentFocus() != null) {
                    // 当滑动时关闭软键盘
                    ScreenUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
                }
            }
        });
        // 下拉刷新颜色定义
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
    }


    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    public SimpleRecAdapter getAdapter(){
        if(mAdapter == null){
            mAdapter = new DynamicAdapter(context);
            mAdapter.setHasStableIds(true);
            mAdapter.setRecItemClick(new RecyclerItemCallback<Dynamic.ResultBean.ListBean, DynamicAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Dynamic.ResultBean.ListBean model, int tag, DynamicAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    DynamicDetailActivity2.launch(context,model,position);
                }
            });
        }
        return mAdapter;
    }

    public void setLayoutManager(XRecyclerView lv_comments){
        lv_comments.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler;
    }

    @Override
    public PHome newP() {
        return new PHome(context);
    }

    @Override
    public void onScrollToBottom() {

    }

    /**
     * Created on first use and bound to this fragment's lifecycle via Glide.with(this);
     * synchronized so concurrent callers share one instance.
     */
    @Override
    public synchronized RequestManager getImgLoader() {
        if (mImgLoader == null) {
            mImgLoader = Glide.with(this);
        }
        return mImgLoader;
    }


    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Date getSystemTime() {
        return new Date();
    }


    @Override
    public void onRefreshing() {
        isRefreshing = true;
        // Resetting to 1 before the request means the refresh reply both replaces the rows and, if
        // there are more pages, sets page to 2.
        page = 1;
        map.put("pageNum",page + "");
        getP().getSomeoneDynamicList(page,map);
    }

    @Override
    public void onLoadMore() {
        // Asks for the current page value, which showData advanced after the last successful
        // reply.
        map.put("pageNum",page + "");
        getP().getSomeoneDynamicList(page,map);
    }

    /**
     * Must run after setListData, since setListData reads isRefreshing to choose between replacing
     * and appending.
     */
    protected void onComplete() {
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }

    protected void setListData(Dynamic.ResultBean resultBean) {
        //设置适配器数据
        if(resultBean != null){
            List<Dynamic.ResultBean.ListBean> datas = resultBean.getList();
            if(datas != null){
                boolean isEmpty = (datas == null || datas.size() == 0);
                if (isRefreshing) {
                    mAdapter.clearData();
                    mAdapter.setData(datas);
                    mRefreshLayout.setCanLoadMore(true);
                } else {
                    mAdapter.addData(datas);
                }
                // An empty page turns load-more off, overriding the setCanLoadMore(true) just set
                // by a refresh.
                if (isEmpty) {
                    mRefreshLayout.setCanLoadMore(false);
                }
            }
        }
        // Visibility follows the adapter's total row count, so an empty later page keeps the
        // earlier rows shown.
        if(mAdapter.getItemCount() > 0){
            emptyLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setMsg("暂无动态");
        }

    }

    @Override
    public void showError(int requestType, NetError error) {
        // Stops the spinner and clears isRefreshing on error; page stays the same, so retrying
        // asks for the same page.
        onComplete();
        if(error != null){
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int requestType, Object result) {

        if(result instanceof Dynamic){
            Dynamic dynamic = (Dynamic) result;
            if(dynamic.getCode() == 200){
                setListData(dynamic.getResult());
                if(dynamic.getResult() != null){
                    // With totalPage 3, request 1 or 2 advances page to 2 or 3, while request 3
                    // turns load-more off and leaves page at 3.
                    if(requestType >= dynamic.getResult().getPagination().getTotalPage() ){
                        mRefreshLayout.setCanLoadMore(false);
                    }

                    if(requestType < dynamic.getResult().getPagination().getTotalPage()){
                        page++;
                    }
                }
            }else{
                QMUtil.showMsg(context, dynamic.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Runs for every reply, including non-Dynamic results and non-200 codes, so the spinner
        // stops and isRefreshing is cleared.
        onComplete();

    }

}
