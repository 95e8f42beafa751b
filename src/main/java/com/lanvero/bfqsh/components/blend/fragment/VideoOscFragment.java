/*
 * Shows a user's videos in a two-column grid with pull-to-refresh, load-more and delete. initData
 * reads the user and a display type from the arguments, builds the adapter and requests page 1. It
 * also subscribes to UpVideoEvent, so that each event reloads from page 1 until onDestroyView ends
 * the subscription. showData replaces or appends items depending on isRefreshing, advances page
 * and turns load-more off at the last page. A confirmed delete calls the presenter with the marker
 * -5, and a successful result triggers a refresh. onComplete ends the refresh indicator and clears
 * isRefreshing after each response or error.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.base.BaseGeneralRecyclerAdapter;
import com.lanvero.bfqsh.base.BaseRecyclerAdapter;
import com.lanvero.bfqsh.components.blend.adapter.VideoOscAdapter;
import com.lanvero.bfqsh.components.login.model.UserInfo;
import com.lanvero.bfqsh.components.my.event.UpVideoEvent;
import com.lanvero.bfqsh.components.my.model.Video;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.widget.EmptyLayout1;
import com.lanvero.bfqsh.widget.oschina.RecyclerRefreshLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoOscFragment extends XFragment<PMy> implements IntfMyV, BaseGeneralRecyclerAdapter.Callback, RecyclerRefreshLayout.SuperRefreshLayoutListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;
    VideoOscAdapter mAdapter;
    /**
     * True from onRefreshing until onComplete; it decides whether a list replaces the adapter
     * contents or is appended, and it keeps the footer hidden during load-more.
     */
    protected boolean isRefreshing;
    Video video;
    /**
     * Next page to request; onRefreshing resets it to 1 and showData advances it.
     */
    int page;
    private RequestManager mImgLoader;
    /**
     * Request parameters shared by refresh and load-more; only pageNum changes between calls.
     */
    private Map<String, String> map;
    private UserInfo userInfo;
    /**
     * Kept so onDestroyView can end the event subscription.
     */
    private Disposable upVideoDisposable;

    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;

    /**
     * The keys "UserInfo" and "type" must match the ones initData reads; the type is passed on to
     * the adapter.
     */
    public static Fragment instantiate(UserInfo userInfo,int type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("UserInfo", userInfo);
        bundle.putInt("type",type);
        VideoOscFragment fragment = new VideoOscFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler2;
    }

    public void initAdapter() {
        mAdapter = new VideoOscAdapter(this);
        // STATE_HIDE is set here before the adapter is attached and set again below; onLoadMore uses
        // STATE_LOADING and the end of the list uses STATE_NO_MORE.
        mAdapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);
        // The confirm button sends its own map holding only the video id, with the marker -5,
        // which showData checks to recognise the delete result.
        mAdapter.setOnDeleteListener((bean, currentPosition) -> {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
            builder.setTitle("删除");
            builder.setMessage("确认删除吗！");
            builder.addAction("取消", (dialog, index) -> dialog.dismiss());
            builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                dialog.dismiss();
                Map<String, String> map = new HashMap<>();
                map.put("videoId", ""+bean.getId());
                getP().deleteVideo(map,-5);
            });
            builder.create(R.style.QMUI_Dialog).show();
        });
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mAdapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);
        mRecyclerView.setLayoutManager(getLayoutManager());
        // Starting a drag hides the soft keyboard when a view in the activity has focus; the null
        // checks cover a detached fragment or no focused view.
        mRecyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                            if(getActivity() != null
                                    && getActivity().getCurrentFocus() != null) {
                                /**隐藏软键盘*/
                                ScreenUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
                            }
                        }
                    }
                });
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
    }

    /**
     * Subclasses can override this to change the grid; it is applied after the adapter is
     * attached.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getActivity(), 2);
    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requires arguments built by instantiate, and the key must be exactly "UserInfo".
        userInfo = (UserInfo) getArguments().getSerializable("UserInfo");
        int type = getArguments().getInt("type");
        initAdapter();
        // Set after initAdapter because mAdapter is created there.
        mAdapter.setType(type);
        map = new HashMap<>();
        map.put("userId", ""+userInfo.getId());
        page = 1;
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        // Sends the first request with isRefreshing set, so the result replaces the list.
        onRefreshing();

        // Each event calls onRefreshing until the subscription is disposed in onDestroyView.
        upVideoDisposable = BusProvider.getBus().toFlowable(UpVideoEvent.class).subscribe(new Consumer<UpVideoEvent>() {
            @Override
            public void accept(UpVideoEvent event) throws Exception {
                onRefreshing();
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (upVideoDisposable != null) {
            upVideoDisposable.dispose();
            upVideoDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    /**
     * Part of the adapter callback: creates the Glide request manager from the activity on first
     * use and returns the same one after that.
     */
    @Override
    public RequestManager getImgLoader() {
        if (mImgLoader == null) {
            mImgLoader = Glide.with(getActivity());
        }
        return mImgLoader;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Date getSystemTime() {
        // Returns the current device time on each call.
        return new Date();
    }

    @Override
    public void onRefreshing() {
        isRefreshing = true;
        // Hiding the footer and resetting page to 1 before the request means the response, handled
        // while isRefreshing is true, clears the adapter and starts over.
        mAdapter.setState(BaseRecyclerAdapter.STATE_HIDE, true);
        page = 1;
        map.put("pageNum", "" + page);
        getP().getVideoList(page, map);
    }

    @Override
    public void onLoadMore() {
        // While a refresh is still pending, the footer stays hidden instead of showing the loading
        // state.
        mAdapter.setState(isRefreshing ? BaseRecyclerAdapter.STATE_HIDE : BaseRecyclerAdapter.STATE_LOADING, false);
        map.put("pageNum", "" + page);
        getP().getVideoList(page, map);
    }

    protected void onComplete() {
        // Called after every showData and showError, so isRefreshing does not stay true past one
        // response.
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }

    /**
     * On refresh, the old items and pre-items are cleared and load-more is turned back on;
     * otherwise the items are appended. An empty list sets STATE_NO_MORE and turns load-more off.
     * A null result or list skips all of this, and only the empty-view check runs.
     */
    protected void setListData(Video.ResultBean resultBean) {
        if (resultBean != null) {
            List<Video.ResultBean.ListBean> list =  resultBean.getList();
            if (list != null) {
                boolean noData = list == null || list.size() == 0;
                if (isRefreshing) {
                    mAdapter.clear();
                    mAdapter.clearPreItems();
                    mAdapter.addItems(list);
                    mRefreshLayout.setCanLoadMore(true);
                } else {
                    mAdapter.addItems(list);
                }
                if (noData) {
                    mAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
                    mRefreshLayout.setCanLoadMore(false);
                }

            }
        }
        // Visibility follows the adapter's total item count, so an empty page after earlier pages
        // keeps the list visible.
        if (mAdapter.getItems().size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setMsg("暂无视频");
        }
    }
    @Override
    public void showError(int errorCode, NetError error) {
        // Ends the refresh state so a pull or load-more can retry; page is unchanged.
        onComplete();

        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {
        if (data instanceof Video){
            video = (Video) data;
            if (video.getCode()==200){
                setListData(video.getResult());
                // type is compared with the server's total page count: with 3 pages, a response
                // typed 1 or 2 advances page by one, and one typed 3 or more turns load-more off.
                // A null result skips both checks.
                if(video.getResult() != null && type >= video.getResult().getPagination().getTotalPage()){
                    mAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
                    mRefreshLayout.setCanLoadMore(false);
                }
                if ( video.getResult() != null && type< video.getResult().getPagination().getTotalPage()) {
                    page += 1;
                }
            }else {
                QMUtil.showMsg(context, video.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Runs for every response, including the delete result, after setListData has already read
        // isRefreshing.
        onComplete();
        // -5 marks the delete response: success reloads from page 1, and failure shows the server
        // message.
        if (type==-5){
            BaseModel baseModel = (BaseModel) data;
            if(baseModel.getCode()==200) {
                onRefreshing();
            }else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
