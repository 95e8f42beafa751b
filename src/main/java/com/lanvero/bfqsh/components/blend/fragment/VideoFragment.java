/*
 * Shows one user's videos in a two-column grid, with paging by load-more only. initData reads the
 * user from the arguments, sets up the adapter and requests page 1. Each load-more gesture
 * requests the current page number. showData fills or extends the adapter, advances page against
 * the server's total page count and shows an empty message when the total count is zero. showError
 * and showData both close the load-more spinner. A single map holds the request parameters and is
 * updated in place between calls.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.onzhou.transition.TransitionParam;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.adapter.VideoAdapter;
import com.lanvero.bfqsh.components.login.model.UserInfo;
import com.lanvero.bfqsh.components.my.model.Video;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class VideoFragment extends XFragment<PMy> implements IntfMyV {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created lazily by getAdapter; showData calls it directly, so initAdapter must have run
     * before the first response.
     */
    VideoAdapter adapter;
    Video video;
    /**
     * Next page to request, starting at 1; only showData advances it.
     */
    private int page = 1;
    UserInfo userInfo;
    private QMUITipDialog tipDialog;
    /**
     * Reused for every page request; initData creates it before the load-more listener can fire.
     */
    private Map<String, String> map;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    public VideoFragment() {
    }

    /**
     * The user is kept in the arguments, so a fragment that the system re-creates reads it back in
     * initData.
     */
    public VideoFragment(UserInfo userInfo){
        Bundle args = new Bundle();
        args.putSerializable("userInfo", userInfo);
        setArguments(args);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requires arguments holding a "userInfo" entry, as set by the one-argument constructor.
        userInfo = (UserInfo) getArguments().getSerializable("userInfo");
        // The adapter is set up before the first request so that it exists when showData runs.
        initAdapter();
        map = new HashMap<>();
        map.put("userId", ""+userInfo.getId());
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        // page is still 1 here, matching the "pageNum" entry above.
        getP().getVideoList(page, map);
    }

    public void initAdapter() {
        refreshLayout.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(new GridLayoutManager(context,2));
        recyclerView.setAdapter(getAdapter());
        refreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        // Each load-more rewrites pageNum from page, which showData has already moved past the
        // last page received; after page 1 arrives page is 2, so the next gesture asks for page 2.
        refreshLayout.setOnLoadmoreListener((new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                map.put("pageNum",""+page);
                getP().getVideoList(page, map);
            }
        }));
    }

    /**
     * Builds the adapter once and returns the same instance on later calls; item clicks are
     * received but do nothing.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new VideoAdapter(context);
            adapter.setOnItemClickListener(new VideoAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, Video.ResultBean.ListBean data, TransitionParam transition) {
                }
            });
        }
        return adapter;
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }


    @Override
    public void showError(int errorCode, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        // Stops the load-more animation so the user can try again; page is unchanged, so the same
        // page is requested.
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showData(int type, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
        if (data instanceof Video) {
            video = (Video) data;
            if (video.getCode() == 200) {
                // A type of 1 replaces the list; any other type appends to it.
                if (type == 1) {
                    adapter.setData(video.getResult().getList());
                } else {
                    adapter.addData(video.getResult().getList());
                }
                // With totalPage 3, a response while page is 1 moves page to 2; after page 3 it
                // becomes 4, which exceeds 3 and turns load-more off. With totalPage 0, page stays
                // 1 and the second check ends loading at once.
                if (page <= video.getResult().getPagination().getTotalPage()) {
                    page += 1;
                }
                if (page > video.getResult().getPagination().getTotalPage()) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                }

                // The empty message follows the server's total count, not the number of items in
                // the adapter.
                if (video.getResult().getPagination().getTotalCount()==0){
                    tvEmpty.setText("暂无视频");
                    tvEmpty.setVisibility(View.VISIBLE);
                }else {
                    tvEmpty.setVisibility(View.GONE);
                }

            } else {
                // A non-200 code shows the server message and leaves both the list and page
                // unchanged.
                QMUtil.showMsg(context, video.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

}
