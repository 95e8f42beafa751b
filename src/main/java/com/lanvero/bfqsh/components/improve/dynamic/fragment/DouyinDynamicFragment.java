/*
 * Shows a vertically paged feed of posts, either general or limited to one circle, and plays each
 * video post inline. A single shared VideoView moves from page to page. The PImprove presenter
 * fetches the list in pages of ten. Each list request uses its page number as the request code, so
 * showData can tell list replies from action replies, which use negative codes (-4 like, -10
 * follow or unfollow, -100 circle lookup, -1000 hide). Row actions store the row index in po
 * before sending their request, so the reply can update that row. Lifecycle and visibility
 * callbacks pause, resume or release the shared player.
 */
package com.lanvero.bfqsh.components.improve.dynamic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.dueeeke.videoplayer.player.VideoView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.base.BaseRecyclerAdapter;
import com.lanvero.bfqsh.components.home.event.FocusEvent;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleContentActivity2;
import com.lanvero.bfqsh.components.improve.circle.activity.CirclePreviewActivity;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.lanvero.bfqsh.components.improve.dynamic.adapter.DouyinDynamicAdapter;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultiple;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultipleDetail;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultipleList;
import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.components.improve.model.UserResult;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.my.activity.SubmitActivity;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.utils.TikTokUtils;
import com.lanvero.bfqsh.utils.cache.PreloadManager;
import com.lanvero.bfqsh.widget.EmptyLayout1;
import com.lanvero.bfqsh.widget.oschina.RecyclerRefreshLayout;
import com.lanvero.bfqsh.widget.tiktok.TikTokController;
import com.lanvero.bfqsh.widget.tiktok.TikTokRenderViewFactory;
import com.lanvero.bfqsh.widget.tiktok.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DouyinDynamicFragment extends XFragment<PImprove> implements IntfImproveV, RecyclerRefreshLayout.SuperRefreshLayoutListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;
    DouyinDynamicAdapter adapter;
    /**
     * Next page to request. It starts at 1, moves forward only on a successful list reply below
     * the total page count, and goes back to 1 on a pull-to-refresh.
     */
    int page = 1;
    /**
     * Row index of the item whose like, follow or unfollow request was sent last. The -4 and -10
     * replies update the row at this index.
     */
    private int po;

    /**
     * Query shared by every list request. initRequest builds it once; later requests only rewrite
     * its pageNum entry, so initRequest must run before any refresh or load-more.
     */
    private Map<String, String> map;
    /**
     * Last visible position at which the scroll listener already asked for more rows. Repeated
     * scroll events at that same position therefore send only one request.
     */
    private int currentItemPosition = 0;
    private QMUITipDialog tipDialog;
    /**
     * Set by a pull-to-refresh and cleared in onComplete after the next list reply, whether it
     * succeeds or carries a server error code. While it is set, setListData replaces the rows
     * instead of appending.
     */
    protected boolean isRefreshing;
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    private QMUIListPopup mListPopup;

    private boolean isCircleRequest;
    private boolean isAdminFlag;
    private String circleId;

    /**
     * One player shared by all video pages. startPlay detaches it from the previous page's
     * container and attaches it to the current one.
     */
    VideoView mVideoView;
    /**
     * Position last passed to startPlay, including positions that are not videos. The pager
     * callbacks compare against it to skip reselecting the same page and to release only the page
     * that was playing.
     */
    private int mCurPos;
    MyLayoutManager myLayoutManager;
    private TikTokController mController;

    /**
     * Puts the circle id and admin flag into the arguments that initData reads. A null or empty
     * circle id gives the general feed.
     */
    public static Fragment instantiate(String circleId,boolean isAdminFlag) {
        Bundle bundle = new Bundle();
        bundle.putString("circleId", circleId);
        bundle.putBoolean("isAdminFlag", isAdminFlag);
        Fragment fragment = new DouyinDynamicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.e("lifecircle","initData");
        Bundle arguments = getArguments();
        circleId = arguments.getString("circleId");
        isAdminFlag = arguments.getBoolean("isAdminFlag");
        // A non-empty circle id selects the adapter's circle flags and is sent as the circleId
        // query value.
        isCircleRequest = !TextUtils.isEmpty(circleId);
        // getAdapter, called from initAdapter, assigns adapter. The player, adapter and first
        // request are therefore set up only on the first call; later calls only re-read the
        // arguments.
        if (adapter == null) {
            mVideoView = new VideoView(context);
            mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
            // Looping keeps the current page's video replaying until the user swipes away.
            mVideoView.setLooping(true);
            mVideoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
                @Override
                public void onPlayStateChanged(int playState) {
                    // 3: playing
                    if (playState == 3 && getUserVisibleHint() != true) {
                        mVideoView.pause();
                    }
                    // An idle player is detached from its page, so the next startPlay can add it
                    // to another container.
                    if (playState == VideoView.STATE_IDLE) {
                        Utils.removeViewFormParent(mVideoView);
                    }
                }
            });
            // The controller receives each page's overlay view in startPlay.
            mController = new TikTokController(context);
             mVideoView.setVideoController(mController);
            initAdapter();
            initRequest();
        }
    }

    private void initRequest() {
        map = new HashMap<>();
        // A page size of 10 matches the size check in setListData that marks the last page.
        map.put("pageSize", 10 + "");
        map.put("pageNum", "1");
        map.put("mediaFlag", "true");
        map.put("circleId", circleId);
        // Request code 1 is the page number; showData's list branch reads it to decide whether to
        // advance page.
        getP().dynamicListCircle(1, map);
    }

    private void initAdapter() {
        // The layout manager reports page changes through the listener set below, and that
        // listener drives autoplay.
        myLayoutManager = new MyLayoutManager(context,
                RecyclerView.VERTICAL, false);
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRecyclerView.setLayoutManager(myLayoutManager);
        mRecyclerView.setAdapter(getAdapter());
        myLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            @Override
            public void onInitComplete() {
                //自动播放第一条

                if (adapter.getItems().size() > 0) {
                    // View type 100 marks a video row; if the first row is any other type, nothing
                    // starts.
                    if (adapter.getItemViewType(0) == 100) {
                        startPlay(0);
                    }
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {

                Log.e("stpbb1", "释放位置:" + position + " 是否下一页:" + isNext + " 上次播放位置：" + mCurPos);
                if (adapter.getItems().size() > 0) {
                    // Only the page that holds the player releases it, so releasing a neighbour
                    // that never played leaves the current video running.
                    if (mCurPos == position) {
                        mVideoView.release();
                    }
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {

                Log.e("stpbb2", "选择位置:" + position + " bottom:" + isBottom + " 上次播放位置：" + mCurPos);
                if (adapter.getItems().size() > 0) {
                    // Returning here keeps an already playing page from restarting when it is
                    // selected again.
                    if (mCurPos == position) {
                        return;
                    }
                    startPlay(position);
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starting a drag hides the soft keyboard of whatever view has focus.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    if (getActivity() != null && getActivity().getCurrentFocus() != null) {
                        ScreenUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // With an item count of 20, the request fires once the last visible position
                // reaches 17 while scrolling down, three rows before the end.
                int position = linearLayoutManager.findLastVisibleItemPosition();
                if (position == linearLayoutManager.getItemCount() - 3 && dy > 0) { // 判断列表滚动到底部且为上拉动作
                    if (currentItemPosition != position) { // 判断调用次数，防止重复加载
                        currentItemPosition = position;
                        // Load-more is skipped once setListData or showData has turned it off.
                        // page is sent as it stands, since only a reply advances it.
                        if (mRefreshLayout.ismCanLoadMore()) {
                            map.put("pageNum", "" + page);
                            getP().dynamicListCircle(page, map);
                        }
                    }
                }
            }
        });
        mRefreshLayout.setColorSchemeResources(
                R.color.swiperefresh_color1,
                R.color.swiperefresh_color2,
                R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
        // The footer stays hidden until a load-more shows it.
        adapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);

    }

    private void startPlay(int position) {
        // mCurPos is set before the type check, so a page that is not a video still counts as
        // current and onPageSelected does not start it again.
        mCurPos = position;
        if (getAdapter().getItemViewType(position) != 100)
            return;
        // The holder comes from the tag of the RecyclerView's first child. This assumes the
        // selected page is the first attached child when startPlay runs.
        DouyinDynamicAdapter.VideoHolder holder = (DouyinDynamicAdapter.VideoHolder) mRecyclerView.getChildAt(0).getTag();
        // Releasing stops the old video. The player must also leave its old container, because a
        // view can have only one parent and addView below would throw.
        mVideoView.release();
        TikTokUtils.removeViewFormParent(mVideoView);
        DynamicMultiple itemData = getAdapter().getItems().get(position);
        // The item's video URL goes through PreloadManager, which returns the address actually
        // given to the player.
        String playUrl = PreloadManager.getInstance(context)
                .getPlayUrl(itemData.getVideoInfo().getVideoUrl());

        Log.e("stp", "startPlay: " + "position: " + position + "  url: " + playUrl);
            mVideoView.setUrl(playUrl); //设置视频地址
        // Adds this page's overlay view to the shared controller before playback starts.
        mController.addControlComponent(holder.mTikTokView, true);

        // Index 0 puts the player beneath the container's other children.
        holder.mPlayerContainer.addView(mVideoView, 0);
        mVideoView.start();
    }

    public DouyinDynamicAdapter getAdapter() {
        if (adapter == null) {
            // Circle feeds and the general feed pass opposite values for the adapter's two boolean
            // flags.
            if (isCircleRequest) {
                adapter = new DouyinDynamicAdapter(context, BaseRecyclerAdapter.MODE_FOOTER, true, false);
            } else {
                adapter = new DouyinDynamicAdapter(context, BaseRecyclerAdapter.MODE_FOOTER, false, true);
            }
            adapter.setOnFocusListener((item, po) -> {
                // Keeps the row index so the -10 reply can replace that row's user.
                this.po = po;
                // The follow request is sent only if the circle's VIP, blacklist, verification and
                // work flags pass checkCircleTalkPermission.
                if (AccountManager.getInstance().checkCircleTalkPermission(context,
                        item.getBusinessCircle().isHasVipSystemFlag(), item.getBusinessCircle().isVipFlag(), item.getBusinessCircle().isBlackFlag(),
                        item.getBusinessCircle().isUserVerifyFlag(), item.getBusinessCircle().isNeedWorkFlag())) {
                    // Follow and unfollow share -10, so showData handles both replies the same
                    // way.
                    focus(item.getUser(), -10);

                }
            });
            adapter.setOnCancelFocusListener((item, po) -> {
                this.po = po;
                // Same permission check as following, guarding the unfollow request.
                if (AccountManager.getInstance().checkCircleTalkPermission(context,
                        item.getBusinessCircle().isHasVipSystemFlag(), item.getBusinessCircle().isVipFlag(), item.getBusinessCircle().isBlackFlag(),
                        item.getBusinessCircle().isUserVerifyFlag(), item.getBusinessCircle().isNeedWorkFlag())) {
                    cancelFocus(item.getUser(), -10);

                }
            });
            adapter.setOnPriseClickListener((po, item) -> {
                this.po = po;
                if (AccountManager.getInstance().checkCirclePrisePermission(context,
                        item.getBusinessCircle().isHasVipSystemFlag(), item.getBusinessCircle().isVipFlag(), item.getBusinessCircle().isBlackFlag())) {

                    // The -4 reply refreshes the row stored in po.
                    prise(item.getId());
                }
            });
            adapter.setOnOptionsClickListener((po, item, view) -> {
                // The popup's click handler is rebuilt on each tap so it acts on this row and
                // item.
                initListPopupIfNeed(po, item);
                mListPopup.setAnimStyle(QMUIPopup.ANIM_GROW_FROM_CENTER);
                mListPopup.setPreferredDirection(QMUIPopup.DIRECTION_TOP);
                mListPopup.show(view);

            });

            adapter.setOnDetailClickListener((item, po) -> {
                Bundle bundle = new Bundle();
                bundle.putString("trendsId", item.getId());
                bundle.putBoolean("isCircleRequest", isCircleRequest);
                bundle.putBoolean("isAdminFlag", isAdminFlag);
                bundle.putInt("sourceFlag", item.getSourceFlag());
                bundle.putSerializable("DynamicItem", item);
                // isJoin is added only for items with source flag 1, and only then is the item's
                // circle data read.
                if (item.getSourceFlag() == 1) {
                    bundle.putBoolean("isJoin",item.getBusinessCircle().isJoinFlag());
                }
                DynamicDetailSqActivity.launch(context, bundle);

            });
            adapter.setOnDynamicCircleClickListener((po, item) -> {
                Map<String, String> map = new HashMap<>();
                map.put("circleId", item.getCircleId());
                // The -100 reply opens the circle's content screen if the user has joined it, and
                // its preview otherwise.
                getP().circleDetail(-100, map);
            });
        }
        return adapter;
    }

    private void initListPopupIfNeed(int po, DynamicMultiple itemData) {
        // The popup and its two-entry list are built only once; create runs on every call.
        if (null == mListPopup) {
            String[] listItems = new String[]{
                    "不感兴趣",
                    "举报内容",
            };
            List<String> stringRequest = new ArrayList<>();
            Collections.addAll(stringRequest, listItems);
            ArrayAdapter adapter = null;
            adapter = new ArrayAdapter<>(getActivity(), R.layout.simple_list_item, stringRequest);
            mListPopup = new QMUIListPopup(getContext(), QMUIPopup.DIRECTION_CENTER_IN_SCREEN, adapter);
        }
        // Each call to create gets a new listener that captures the po and itemData of the tap
        // that opened the popup.
        mListPopup.create(QMUIDisplayHelper.dp2px(getContext(), 150), QMUIDisplayHelper.dp2px(getContext(), 100), (adapterView, view, i, l) -> {
            if (i == 0) {
                if (AccountManager.getInstance().isLogin(context)) {
                    // The row is removed on screen before the request is sent, and only for a
                    // logged-in user. showData has no branch for -1000, so its reply only
                    // dismisses any dialog.
                    getAdapter().removeItem(po);
                    Map<String, String> map = new HashMap<>();
                    map.put("composeType", "1");
                    map.put("composeId", itemData.getId());
                    getP().notIntrested(-1000, map);
                }
            }
            if (i == 1) {
                // The report entry opens SubmitActivity without passing the item.
                SubmitActivity.launch(context);
            }
            mListPopup.dismiss();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    private void prise(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("trendsId", id);
        // showData or showError dismisses this loading dialog when the reply arrives.
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().dynamicPrise(-4, map);
    }
    private void cancelFocus(User user, int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusCancel(requestCode, map);
        // The request is sent first; the loading dialog opens only when a user token exists.
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    private void focus(User user, int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusUser(requestCode, map);
        // Same order as cancelFocus: the request goes out first, and the dialog opens only when a
        // token exists.
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }


    @Override
    public void showError(int errorCode, NetError error) {
        if (null != tipDialog) {
            tipDialog.dismiss();
        }
        // A failed list request (its code is the page number) ends the layout's refresh or
        // load-more. isRefreshing stays set after a failed refresh because page is back at 1, so
        // the next page-1 reply still replaces the rows.
        if (errorCode > 0) {
            mRefreshLayout.onComplete();
        }
        // Shows the error's message when one is given.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

    }

    /**
     * Appends one page, or replaces all rows while refreshing. For example, a refresh that returns
     * 4 items clears the list, adds the 4, re-enables load-more, then marks the footer no-more
     * because 4 < 10.
     */
    protected void setListData(DynamicMultipleList.ResultBean data) {
        if (null != data) {
            List<DynamicMultiple> list = data.getList();
            if (null != list) {
                // Because list is non-null here, hasNoMore is true only for an empty page, which
                // also turns load-more off below.
                boolean hasNoMore = list == null || list.size() == 0;
                if (isRefreshing) {
                    adapter.clear();
                    adapter.addAll(list);
                    mRefreshLayout.setCanLoadMore(true);
                } else {
                    adapter.addAll(list);
                }
                // Fewer than ten rows, the page size requested, means this was the last page.
                if (null == list || list.size() < 10) {
                    adapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
                }
                if (hasNoMore) {
                    mRefreshLayout.setCanLoadMore(false);
                }
            }
        }
        // The empty layout is hidden only when rows exist; with no rows, visibility stays as it
        // was.
        if (adapter.getItems().size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops the layout's refresh or load-more spinner and leaves refresh mode. It runs after every
     * list reply, successful or not.
     */
    protected void onComplete() {
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }

    @Override
    public void showData(int requestCode, Object dataBean) {

        if (null != tipDialog) {
            tipDialog.dismiss();
        }
        // A list reply's request code is its page number, while the other replies use negative
        // codes that each expect their own result type.
        if (dataBean instanceof DynamicMultipleList) {
            DynamicMultipleList result = (DynamicMultipleList) dataBean;
            if (result.getCode() == 200) {
                setListData(result.getResult());
                // Example with 3 total pages: the page 1 reply advances page to 2, and the page 2
                // reply to 3. The page 3 reply turns load-more off and leaves page at 3.
                if (result.getResult() != null && requestCode >= result.getResult().getPagination().getTotalPage()) {
                    mRefreshLayout.setCanLoadMore(false);
                }
                if (result.getResult() != null && requestCode < result.getResult().getPagination().getTotalPage()) {
                    page++;
                }

            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
            // onComplete also runs on a server error code, so the spinner stops and isRefreshing
            // is cleared.
            onComplete();
        }

        if (requestCode == -4) {
            DynamicMultipleDetail result = (DynamicMultipleDetail) dataBean;
            if (result.getCode() == 200) {
                DynamicMultiple prise = result.getResult();
                // Passes the returned item as the change payload for row po.
                adapter.notifyItemChanged(po, prise);

            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // focus and cancel focus share this request code
        if (requestCode == -10) {
            UserResult userList = (UserResult) dataBean;
            if (userList.getCode() == 200) {
                // The returned user replaces the row's user, and FocusEvent is posted on the bus
                // after the row is updated.
                DynamicMultiple data = adapter.getItems().get(po);
                data.setUser(userList.getResult());
                adapter.notifyItemChanged(po, data);
                BusProvider.getBus().post(new FocusEvent());

            } else {
                QMUtil.showMsg(context, userList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (requestCode == -100) {
            CircleDetail circleDetail = (CircleDetail) dataBean;
            if (circleDetail.getCode() == 200) {
                CircleItem item = circleDetail.getResult();
                // Joined circles open the content screen; other circles open the preview.
                if (item.isJoinFlag()) {
                    CircleContentActivity2.launch(context, item.getCircleId());
                } else {
                    CirclePreviewActivity.launch(context, item.getCircleId());
                }
            } else {
                QMUtil.showMsg(context, circleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onResume() {
        super.onResume();

        getUserVisibleHint();

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("lifecircle","onPause");
        // Pausing here and in onStop and onDestroyView keeps the player, so visibility callbacks
        // can resume it later.
        if (mVideoView != null) {
            mVideoView.pause();
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("lifecircle","onDestroy");
        if (mVideoView != null) {
            // The player is released only when the fragment itself is destroyed.
            mVideoView.release();
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("lifecircle",isVisibleToUser+"VisibleHint");
        // The null checks cover calls that arrive before initData has created the player.
        if (!isVisibleToUser) {
            if (mVideoView != null) {
                mVideoView.pause();
                Log.e("VisibleHint",isVisibleToUser+"mVideoView.pause()");
            }
        }else {
            if (mVideoView != null) {
                mVideoView.resume();
                Log.e("VisibleHint",isVisibleToUser+"mVideoView.resume()");
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("lifecircle",hidden+"hidden");
        // Show and hide transactions reach this callback rather than setUserVisibleHint, so they
        // pause and resume the player here.
        if (hidden) {
            if (mVideoView != null) {
                mVideoView.pause();
                Log.e("VisibleHidden",hidden+"mVideoView.pause()");
            }
        }else {
            if (mVideoView != null) {
                mVideoView.resume();
                Log.e("VisibleHidden",hidden+"mVideoView.resume()");
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    @Override
    public void onRefreshing() {
        // isRefreshing and page are set before the request, so the page-1 reply replaces the rows.
        // The player is released so the old video stops while the list reloads.
        isRefreshing = true;
        page = 1;
        map.put("pageNum", "1");
        getP().dynamicListCircle(1, map);
        if (mVideoView != null) {
            mVideoView.release();
        }

    }

    @Override
    public void onLoadMore() {
        // The footer is hidden if a refresh is in progress and shows loading otherwise.
        adapter.setState(isRefreshing ? BaseRecyclerAdapter.STATE_HIDE : BaseRecyclerAdapter.STATE_LOADING, true);
        // page advances only on a successful reply, so after a failed load this asks for the same
        // page again.
        map.put("pageNum", "" + page);
        getP().dynamicListCircle(page, map);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("lifecircle","onDestroyView");
        if (mVideoView != null) {
            // Only pauses; the adapter and player stay in their fields while the fragment instance
            // lives.
            mVideoView.pause();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        Log.e("lifecircle","onStop");
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

}
