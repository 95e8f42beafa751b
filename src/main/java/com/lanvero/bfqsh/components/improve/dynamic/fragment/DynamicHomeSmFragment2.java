/*
 * Shows a paged feed of posts in a pull-to-refresh list, with a header that flips through system
 * notices and two floating buttons: one scrolls to the top, the other starts publishing. Requests
 * go to the PImprove presenter with a tag, and replies come back through showData or showError,
 * where the tag picks the branch: -1 is the first load, 0 a refresh, a positive page is appended,
 * -4 a like, -10 a follow change, -100 a circle lookup and -180 the notices. The shared query map
 * holds pageNum and pageSize, plus a createTime stamp once paging starts. Event-bus subscriptions
 * reload the feed, or add a new post to its top, after publishing, login or exit.
 */
package com.lanvero.bfqsh.components.improve.dynamic.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.home.event.FocusEvent;
import com.lanvero.bfqsh.components.home.model.Dynamic;
import com.lanvero.bfqsh.components.home.model.SysMsg;
import com.lanvero.bfqsh.components.improve.article.activity.ArticleDetailSqActivity;
import com.lanvero.bfqsh.components.improve.article.event.ArticleEvent;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleContentActivity2;
import com.lanvero.bfqsh.components.improve.circle.activity.CirclePreviewActivity;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.lanvero.bfqsh.components.improve.dynamic.activity.PubDynamicActivity;
import com.lanvero.bfqsh.components.improve.dynamic.adapter.DynamicMultTypeAdapter;
import com.lanvero.bfqsh.components.improve.dynamic.event.DynamicEvent;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultiple;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultipleDetail;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultipleList;
import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.components.improve.model.UserResult;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.login.event.LoginEvent;
import com.lanvero.bfqsh.components.my.activity.BindSetActivity;
import com.lanvero.bfqsh.components.my.activity.SubmitActivity;
import com.lanvero.bfqsh.components.my.activity.UserVerifyActivity;
import com.lanvero.bfqsh.components.my.event.ExitEvent;
import com.lanvero.bfqsh.utils.NetWorkUtils;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.toprefresh.TipView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 动态
 */

public class DynamicHomeSmFragment2 extends XFragment<PImprove> implements IntfImproveV, BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;

    /**
     * Adapter position of the row whose like or follow reply is awaited; the -4 and -10 branches
     * of showData write the reply into this row, so only one such request is tracked at a time.
     */
    private int po = 0;

    @BindView(R.id.recycler)
    XRecyclerView recyclerView;

    @BindView(R.id.tip_view)
    TipView mTipView;

    @BindView(R.id.float_btn)
    ImageView floatBtn;

    @BindView(R.id.float_top)
    ImageView toTop;

    /**
     * Taken from the list header in initAdapter and refilled by each -180 notice reply.
     */
    private ViewFlipper viewFlipper;

    /**
     * Query parameters shared by the first load, refresh, reload and load-more requests, so a
     * createTime put here by paging stays until a refresh or reload removes it.
     */
    private Map<String, String> map;
    /**
     * Holds the bus subscriptions from receiveBus; cleared when the view is destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Most recent loading dialog; showData and showError dismiss it on whatever reply comes next.
     */
    private QMUITipDialog tipDialog;
    private QMUIListPopup mListPopup;
    private List<Dynamic.ResultBean.ListBean> list;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        initRefreshLayout();
        // The map must exist before firstRequest writes to it; the load-more listener set in
        // initAdapter reads it only later, once the user scrolls.
        map = new HashMap<>();
        // Uses tag -1, so the first result replaces the list without the update tip or sound that
        // a refresh gets.
        firstRequest();
        receiveBus();
        floatBtn.setVisibility(View.VISIBLE);
        toTop.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.float_top, R.id.float_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.float_top:
                // Resets the scroll bookkeeping fields before jumping to the first row.
                distance = 0;
                visible = false;
                recyclerView.scrollToPosition(0);
                break;
            case R.id.float_btn:
                if (AccountManager.getInstance().isLogin(context)) {
                    // checkPub has already shown a dialog when it returns true, so the publish
                    // screen is not opened.
                    if (checkPub()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isCircle", false);
                    PubDynamicActivity.launch(context, bundle);
                }
                break;
        }
    }

    /**
     * Returns true after showing one dialog when publishing must be blocked: first if the account
     * is empty (the dialog asks to bind a phone number), otherwise if verifyStatus is not 2 (it
     * asks for identity verification); each dialog can launch the matching settings screen.
     * Returns false only when both checks pass.
     */
    public boolean checkPub() {
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserInfo().getAccount())) {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请先绑定手机号！")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> dialog.dismiss())
                    .addAction(0, "去绑定", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        BindSetActivity.launch(context);
                    })
                    .create(R.style.QMUI_Dialog).show();
            return true;
        }
        // A status of 2 counts as verified here, the same value the DynamicEvent filter in
        // receiveBus checks.
        if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请实名认证！\n实名认证只需一步，眨眨眼就可以\n")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> dialog.dismiss())
                    .addAction(0, "实名认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        UserVerifyActivity.launch(context);
                    })
                    .create(R.style.QMUI_Dialog).show();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Disarms the update sound, so it plays only for a pull that started after the fragment
        // last resumed.
        play = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_top_recommend_list;
    }

    public void initRefreshLayout() {
        // This fragment is the delegate, so pull gestures arrive in
        // onBGARefreshLayoutBeginRefreshing and onBGARefreshLayoutBeginLoadingMore.
        mRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(context, false);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.background);
        refreshViewHolder.setPullDownRefreshText(getString(R.string.refresh_pull_down_text));
        refreshViewHolder.setReleaseRefreshText(getString(R.string.refresh_release_text));
        refreshViewHolder.setRefreshingText(getString(R.string.refresh_ing_text));
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mRefreshLayout.shouldHandleRecyclerViewLoadingMore(recyclerView);
    }

    public void initRequest() {
        // The createTime of an earlier load-more is dropped, so the reload lists newer posts too.
        map.remove("createTime");
        // Page 0 with tag 0 makes showData replace the list and show how many items came back.
        map.put("pageNum", "0");
        map.put("pageSize", "10");
        getP().dynamicHomeSm(0, map);
        Map<String, String> map1 = new HashMap<>();
        map1.put("type", "16");
        // Notices of type 16 are requested with tag -180; the reply rebuilds the header flipper.
        getP().getSysMsg(map1, -180);
    }

    public void firstRequest() {
        // Tag and pageNum -1 mark the first load; any createTime already in the map is left in
        // place here.
        map.put("pageNum", "-1");
        map.put("pageSize", "10");
        getP().dynamicHomeSm(-1, map);
        Map<String, String> map1 = new HashMap<>();
        map1.put("type", "16");
        getP().getSysMsg(map1, -180);

    }

    /**
     * These subscriptions are disposed with the view; this is called from initData, each time
     * the view is made.
     */
    private void receiveBus() {
        disposables.add(BusProvider.getBus().toFlowable(ArticleEvent.class).subscribe(articleEvent -> {
            if (ObjectUtil.isEmpty(context)) {
                return;
            }
            if (context.isFinishing()) {
                return;
            }
            // A published article is not inserted locally; the whole feed is reloaded.
            if (articleEvent.getTag() == ArticleEvent.PUBLISH) {
                initRequest();
            }

        }));
        disposables.add(BusProvider.getBus().toFlowable(DynamicEvent.class).subscribe(dynamicEvent -> {
            if (ObjectUtil.isEmpty(context)) {
                return;
            }
            if (context.isFinishing()) {
                return;
            }
            if (dynamicEvent.getTag() == DynamicEvent.PUBLISH) {
                if (dynamicEvent.getDynamicMultiple() != null) {
                    DynamicMultiple multiple = dynamicEvent.getDynamicMultiple();
                    // Only posts whose author has verifyStatus 2 and a non-empty company are put
                    // at the top at once; other new posts show up after the next reload.
                    if (multiple.getUser().getVerifyStatus() == 2 && !TextUtils.isEmpty(multiple.getUser().getCompany())) {
                        // The post is inserted straight into the adapter's list, and
                        // notifyDataSetChanged then redraws every row.
                        adapter.getDataSource().add(0, multiple);
                        adapter.notifyDataSetChanged();
                        recyclerView.scrollToPosition(0);
                    }
                }
            }
        }));
        disposables.add(BusProvider.getBus().toFlowable(LoginEvent.class).subscribe(loginEvent -> {
            if (ObjectUtil.isEmpty(context)) {
                return;
            }
            if (context.isFinishing()) {
                return;
            }
            if (loginEvent.getTag() == LoginEvent.LOGIN_OK) {
                initRequest();
            }

        }));
        disposables.add(BusProvider.getBus().toFlowable(ExitEvent.class).subscribe(exitEvent -> {
            if (ObjectUtil.isEmpty(context)) {
                return;
            }
            if (context.isFinishing()) {
                return;
            }
            // Any ExitEvent reloads the feed, whatever its tag.
            initRequest();
        }));

    }

    private void initAdapter() {
        // Inflated without a parent, then added as the list header below, so its flipper scrolls
        // with the feed.
        View headView = LayoutInflater.from(context).inflate(R.layout.lay_header_tip, null);
        viewFlipper = headView.findViewById(R.id.filpper);
        // The layout manager is set before the adapter and header are attached.
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.noDivider();
        recyclerView.addHeaderView(headView);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.useDefLoadMoreView();
        recyclerView.setVerticalScrollBarEnabled(false);
        // The list's own pull-to-refresh is turned off; pulls are handled by the surrounding
        // BGARefreshLayout.
        recyclerView.setRefreshEnabled(false);
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {

            @Override
            public void onRefresh() {
                initRequest();
            }

            @Override
            public void onLoadMore(int page) {
                Log.e("page", page + "terer");
                // A page of 0 is treated as page 1, so it also stamps createTime. Example: page 0
                // becomes 1, createTime is set, and the request goes out with tag 1, which
                // showData appends.
                if (page == 0) page = 1;

                // 第一页时记录请求时间，后续分页以此为准
                if (page == 1) {
                    // Local time to the second; later pages reuse this stamp until a refresh or
                    // reload removes it from the map.
                    String dateStr = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
                    requestTime = dateStr;
                    map.put("createTime", requestTime);
                    Log.e("page", requestTime);
                }
                map.put("pageNum", page + "");
                // The page number doubles as the tag, and any value of 1 or more falls into the
                // append branch of showData.
                getP().dynamicHomeSm(page, map);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Glide image loading is paused while the list moves and resumed once it is idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(context).resumeRequests();
                } else {
                    Glide.with(context).pauseRequests();
                }

            }
        });
    }

    private int distance;
    private boolean visible = true;
    private String requestTime = "";

    /**
     * Animates alpha and both scales to 1 over 400 ms, starting from the view's current values.
     */
    public void showFABAnimation(View v) {
        ObjectAnimator animator =
                ObjectAnimator.ofPropertyValuesHolder(
                        v, PropertyValuesHolder.ofFloat("alpha", 1f),
                        PropertyValuesHolder.ofFloat("scaleX", 1f),
                        PropertyValuesHolder.ofFloat("scaleY", 1f));
        animator.setDuration(400);
        animator.start();
    }

    /**
     * The reverse of showFABAnimation: alpha and both scales go to 0 over 400 ms.
     */
    public void hideFABAnimation(View v) {
        ObjectAnimator animator =
                ObjectAnimator.ofPropertyValuesHolder(
                        v, PropertyValuesHolder.ofFloat("alpha", 0f),
                        PropertyValuesHolder.ofFloat("scaleX", 0f),
                        PropertyValuesHolder.ofFloat("scaleY", 0f));
        animator.setDuration(400);
        animator.start();
    }

    /**
     * One-shot flag: set when a pull begins, used up by the refresh reply that plays the sound,
     * and cleared by any error or by onResume.
     */
    private boolean play = false;

    /**
     * Built lazily by getAdapter; showData uses this field directly, so it needs initAdapter to
     * have run first.
     */
    DynamicMultTypeAdapter adapter;

    /**
     * Creates the adapter once and attaches every row callback at that time; later calls return
     * the same instance.
     */
    public DynamicMultTypeAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DynamicMultTypeAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<DynamicMultiple, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, DynamicMultiple model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    Bundle bundle = new Bundle();
                    bundle.putString("trendsId", model.getId());
                    bundle.putInt("sourceFlag", model.getSourceFlag());
                    // Only posts with sourceFlag 1 pass the viewer's join state of their circle to
                    // the detail screen.
                    if (model.getSourceFlag() == 1) {
                        bundle.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());
                    }
                    DynamicDetailSqActivity.launch(context, bundle);
                }
            });
            // A forwarded post opens the original post it wraps, not the forwarding entry.
            adapter.setOnForwardDynamicClickListener((position, dynamicMultiple) -> {
                Bundle bundle = new Bundle();
                bundle.putString("trendsId", dynamicMultiple.getTrUserForward().getComposeTrends().getId());
                bundle.putInt("sourceFlag", dynamicMultiple.getTrUserForward().getComposeTrends().getSourceFlag());
                if (dynamicMultiple.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                    bundle.putBoolean("isJoin", dynamicMultiple.getTrUserForward().getComposeTrends().getBusinessCircle().isJoinFlag());
                }
                DynamicDetailSqActivity.launch(context, bundle);
            });
            // The circle is not opened here; a detail request with tag -100 is sent, and its reply
            // picks the content or preview screen.
            adapter.setOnDynamicCircleClickListener((position, businessCircle) -> {
                Map<String, String> mapParam = new HashMap<>();
                mapParam.put("circleId", businessCircle.getCircleId());
                getP().circleDetail(-100, mapParam);
            });
            adapter.setOnArticleClickListener((position, articleItem) -> {
                Bundle bundle = new Bundle();
                bundle.putString("ID", articleItem.getId());
                bundle.putInt("sourceFlag", articleItem.getSourceFlag());
                if (articleItem.getSourceFlag() == 1) {
                    bundle.putBoolean("isJoin", articleItem.getBusinessCircle().isJoinFlag());
                }
                ArticleDetailSqActivity.launch(context, bundle);
            });
            adapter.setOnFocusListener((dynamicMultiple, position) -> {
                // The row position is saved before the request so the -10 reply can replace that
                // row's user.
                po = position;
                focus(dynamicMultiple.getUser(), -10);
            });
            adapter.setOnCancelFocusListener((dynamicMultiple, position) -> {
                po = position;
                cancelFocus(dynamicMultiple.getUser(), -10);
            });
            adapter.setOnPriseClickListener((position, dynamicMultiple) -> {
                // The -4 reply replaces the post at this position with the server's updated copy.
                po = position;
                prise(dynamicMultiple.getId());
            });
            adapter.setOnOptionsClickListener((position, dynamicMultiple, view) -> {
                // The popup is built on first use, but its click handler is set again on every
                // open, so the menu acts on the row just tapped.
                initListPopupIfNeed(position, dynamicMultiple);
                mListPopup.setAnimStyle(QMUIPopup.ANIM_GROW_FROM_CENTER);
                mListPopup.setPreferredDirection(QMUIPopup.DIRECTION_TOP);
                mListPopup.show(view);
            });
        }
        return adapter;
    }

    /**
     * Builds a two-item menu once ("not interested", "report content"), then sizes it to 150 by
     * 100 dp and binds the item handler to this row's position and post.
     */
    private void initListPopupIfNeed(int position, DynamicMultiple dynamicMultiple) {
        if (mListPopup == null) {
            String[] listItems = new String[]{
                    "不感兴趣",
                    "举报内容",
            };
            List<String> data = new ArrayList<>();
            Collections.addAll(data, listItems);

            ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.simple_list_item, data);
            mListPopup = new QMUIListPopup(getContext(), QMUIPopup.DIRECTION_CENTER_IN_SCREEN, adapter);

        }

        mListPopup.create(QMUIDisplayHelper.dp2px(getContext(), 150), QMUIDisplayHelper.dp2px(getContext(), 100), (adapterView, view, i, l) -> {
            // "Not interested" removes the row at once and only then reports it with tag -1000;
            // when the user is not logged in, the menu just closes.
            if (i == 0) {
                if (AccountManager.getInstance().isLogin(context)) {
                    getAdapter().removeElement(position);
                    Map<String, String> map = new HashMap<>();
                    map.put("composeType", "1");
                    map.put("composeId", dynamicMultiple.getId());
                    getP().notIntrested(-1000, map);
                }
            }
            if (i == 1) {
                // Report opens the submit screen without passing the post.
                SubmitActivity.launch(context);
            }
            mListPopup.dismiss();
        });
    }

    /**
     * Shows the loading dialog before the -4 request; the dialog closes on the reply or the error.
     */
    private void prise(String id) {
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("trendsId", id);
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().dynamicPrise(-4, mapParam);
    }

    private void cancelFocus(User user, int tag) {
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("uniqueId", user.getUniqueId());
        getP().focusCancel(tag, mapParam);
        // The request is sent in every case, but the loading dialog appears only when a user token
        // exists.
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) return;
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    private void focus(User user, int tag) {
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("uniqueId", user.getUniqueId());
        getP().focusUser(tag, mapParam);
        // As in cancelFocus: the request always goes out, and the dialog depends on a token.
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) return;
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Clearing play means a failed refresh does not leave the sound waiting for the next
        // reply.
        play = false;
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
            mRefreshLayout.endRefreshing();
        }
        if (error != null) {
            // The error message is shown both in the tip view and as a failure toast.
            mTipView.show(error.getMessage());
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
            mRefreshLayout.endRefreshing();
        }

        // List replies are matched by type; every other branch below is matched by tag and casts o
        // to the type that tag expects, so a different type would throw ClassCastException.
        if (o instanceof DynamicMultipleList) {
            DynamicMultipleList dynamicMultipleList = (DynamicMultipleList) o;
            if (dynamicMultipleList.getCode() == 200) {
                // The first load replaces the data silently.
                if (tag == -1) {
                    adapter.setData(dynamicMultipleList.getResult().getList());
                } else if (tag == 0) {
                    Log.e("play", play + "");
                    // The count is the size of this one page, at most the pageSize of 10 that was
                    // sent.
                    mTipView.show("商蜜推荐引擎有" + dynamicMultipleList.getResult().getList().size() + "条更新");
                    // The sound plays only when this refresh came from a pull gesture, which set
                    // play.
                    if (play) {
                        playAudio();
                        play = false;
                    }
                    adapter.setData(dynamicMultipleList.getResult().getList());
                } else {
                    adapter.addData(dynamicMultipleList.getResult().getList());
                }
                // Gives the list the page it just loaded and the server's total page count.
                recyclerView.setPage(tag, dynamicMultipleList.getResult().getPagination().getTotalPage());
            } else {
                QMUtil.showMsg(context, dynamicMultipleList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tag == -4) {
            // Replaces the row at po with the server's copy, which carries its new like state.
            DynamicMultipleDetail dynamicMultipleDetail = (DynamicMultipleDetail) o;
            if (dynamicMultipleDetail.getCode() == 200) {
                DynamicMultiple multiple = dynamicMultipleDetail.getResult();
                getAdapter().updateElement(multiple, po);
            } else {
                QMUtil.showMsg(context, dynamicMultipleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
        if (tag == -10) {
            UserResult userResult = (UserResult) o;
            if (userResult.getCode() == 200) {
                // The post at po keeps its content; only its user, with the new follow state, is
                // swapped in before the row is redrawn, and FocusEvent is then posted on the bus.
                DynamicMultiple multiple = adapter.getDataSource().get(po);
                multiple.setUser(userResult.getResult());
                getAdapter().updateElement(multiple, po);
                BusProvider.getBus().post(new FocusEvent());
            } else {
                QMUtil.showMsg(context, userResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tag == -100) {
            CircleDetail circleDetail = (CircleDetail) o;
            if (circleDetail.getCode() == 200) {
                CircleItem circleItem = circleDetail.getResult();
                // Members go to the circle's content screen and non-members to its preview.
                if (circleItem.isJoinFlag()) {
                    CircleContentActivity2.launch(context, circleItem.getCircleId());
                } else {
                    CirclePreviewActivity.launch(context, circleItem.getCircleId());
                }
            } else {
                QMUtil.showMsg(context, circleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (tag == -180) {
            SysMsg sysMsg = (SysMsg) o;
            if (sysMsg.getCode() == 200) {
                // Old notices are removed first so repeated replies do not pile up; each notice
                // gets one marquee view, and an empty result leaves the flipper empty.
                viewFlipper.removeAllViews();
                for (int num = 0; num < sysMsg.getResult().size(); num++) {
                    final View view = LayoutInflater.from(context).inflate(R.layout.lay_header_marquee, null);
                    TextView textView = view.findViewById(R.id.tv_marquee);
                    textView.setText(sysMsg.getResult().get(num).getContent());
                    viewFlipper.addView(view);
                }
                viewFlipper.startFlipping();
            } else {
                QMUtil.showMsg(context, sysMsg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Without a network no request is sent; the tip shows, the spinner stops at once, and play
        // stays unchanged.
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            mTipView.show();
            if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
                mRefreshLayout.endRefreshing();
            }
            return;
        }
        // Arms the update sound for the reply to this pull, then resets paging like initRequest,
        // but without asking for notices again.
        play = true;
        map.remove("createTime");
        map.put("pageNum", "0");
        map.put("pageSize", "10");
        getP().dynamicHomeSm(0, map);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false keeps the refresh layout from running its own load-more; pages come from
        // the list's onLoadMore instead.
        return false;
    }

    /**
     * Builds a new one-stream SoundPool on the music stream (with the builder on API 21 and later,
     * the older constructor before that) and plays the raw clip once it has loaded.
     */
    public void playAudio() {
        SoundPool sp;
        if (Build.VERSION.SDK_INT >= 21) {
            SoundPool.Builder spb = new SoundPool.Builder();
            spb.setMaxStreams(1);
            AudioAttributes.Builder attrBiulder = new AudioAttributes.Builder();
            attrBiulder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            spb.setAudioAttributes(attrBiulder.build());
            sp = spb.build();
        } else {
            sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
        final int voiceId = sp.load(context, R.raw.audio, 1);
        sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Status 0 means the sample loaded successfully; it then plays at full volume on
                // both channels, priority 1, with no loop and at normal speed.
                if (status == 0) {
                    soundPool.play(voiceId, 1, 1, 1, 0, 1);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // clear, not dispose, keeps the composite usable, since receiveBus adds new subscriptions
        // when the view is created again.
        disposables.clear();
        super.onDestroyView();
    }
}
