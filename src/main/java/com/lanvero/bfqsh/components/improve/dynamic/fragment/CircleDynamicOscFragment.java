/*
 * Shows one circle's feed of dynamics in a pull-to-refresh list. A header above the list holds the
 * circle notice, pinned posts, an ad banner and a panel for a post that is being published. All
 * network calls go through the PImprove presenter with an integer request code, and every reply
 * comes back through showData or showError. Feed pages use the page number as their code; pinned
 * posts, notice, banner, like, follow and not-interested each use a fixed negative code. Shared
 * fields such as page, isRefreshing and po tie each request to its reply, while event-bus events
 * and publish-service callbacks drive reloads and the publish panel.
 */
package com.lanvero.bfqsh.components.improve.dynamic.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.base.BaseRecyclerAdapter;
import com.lanvero.bfqsh.components.home.event.FocusEvent;
import com.lanvero.bfqsh.components.improve.ad.model.Adver;
import com.lanvero.bfqsh.components.improve.ad.model.AdverBannerList;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.improve.article.event.ArticleEvent;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleNoticeActivity;
import com.lanvero.bfqsh.components.improve.circle.adapter.DynamicCircleTopAdapter;
import com.lanvero.bfqsh.components.improve.circle.model.CircleNoticeDetail;
import com.lanvero.bfqsh.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.lanvero.bfqsh.components.improve.dynamic.activity.PubDynamicActivity;
import com.lanvero.bfqsh.components.improve.dynamic.adapter.DynamicMultTypeSpAdapter;
import com.lanvero.bfqsh.components.improve.dynamic.event.DynamicEvent;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicForward;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicForwardBody;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultiple;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultipleDetail;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultipleList;
import com.lanvero.bfqsh.components.improve.dynamic.service.PubDynamicNotificationManager;
import com.lanvero.bfqsh.components.improve.dynamic.service.SerializableHashMap;
import com.lanvero.bfqsh.components.improve.dynamic.service.SerializableListFile;
import com.lanvero.bfqsh.components.improve.dynamic.service.SerializableListString;
import com.lanvero.bfqsh.components.improve.model.DynamicCircleTop;
import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.components.improve.model.UserResult;
import com.lanvero.bfqsh.components.improve.poster.activity.SharePosterActivity;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.activity.GoodsDetailActivity;
import com.lanvero.bfqsh.components.my.activity.BindSetActivity;
import com.lanvero.bfqsh.components.my.activity.SubmitActivity;
import com.lanvero.bfqsh.components.my.activity.UserVerifyActivity;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.utils.ToastUtils;
import com.lanvero.bfqsh.widget.EmptyLayout1;
import com.lanvero.bfqsh.widget.banner.widget.banner.BannerItem;
import com.lanvero.bfqsh.widget.banner.widget.banner.SimpleImageBanner;
import com.lanvero.bfqsh.widget.oschina.RecyclerRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * One instance is the presenter's view, the refresh layout's listener and the publish notifier's
 * listener, so it receives network replies, refresh and load-more gestures, and publish progress.
 */
public class CircleDynamicOscFragment extends XFragment<PImprove> implements IntfImproveV, RecyclerRefreshLayout.SuperRefreshLayoutListener
        , PubDynamicNotificationManager.DynamicPubNotify {

    /**
     * Main feed adapter, created lazily by getAdapter; initData treats null here as "not set up
     * yet".
     */
    DynamicMultTypeSpAdapter adapter;
    DynamicCircleTopAdapter topAdapter;
    /**
     * Next feed page to request. It starts at 1, onRefreshing resets it to 1, and showData
     * advances it only when the reply's page number is below the total page count.
     */
    int page = 1;
    /**
     * Request parameters shared by the feed, pinned-post and notice requests; onLoadMore
     * overwrites its pageNum entry and initRequest sets it back to "1".
     */
    private Map<String, String> map;
    private QMUITipDialog tipDialog;//显示渐变过程动画效果（常用于比较耗时的过程）
    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;
    /**
     * True from onRefreshing until the next feed reply reaches onComplete; while true, setListData
     * replaces the rows instead of appending them.
     */
    protected boolean isRefreshing;
    private QMUIListPopup mListPopup;
    /**
     * Adapter position of the row whose like or follow button was tapped last. The -4 and -10
     * replies in showData update the row at this position, so a second tap before the first reply
     * arrives moves that update to the newer row.
     */
    private int po;
    // 圈顶部信息
    private LinearLayout llDynamicTop;
    private RecyclerView recyclerTop;

    private String circleId;
    /**
     * Holds the event-bus subscriptions made in receiveBus until onDestroy disposes them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @BindView(R.id.float_btn)
    ImageView floatBtn;

    @BindView(R.id.float_top)
    ImageView toTop;

    @BindView(R.id.float_share)
    ImageView floatShare;

    /**
     * Passed unchanged into the notice screen and into every detail screen opened from this list.
     */
    private boolean isAdminFlag;

    /**
     * Header views are looked up in initAdapter from the inflated header, not bound by
     * ButterKnife, so they stay null until that method runs.
     */
    LinearLayout llNotice;
    TextView tvNotice;

    LinearLayout llPubBoard;//发布动态面板
    TextView tvPubHint;//发布动态建议
    TextView tvPubHintMin;//发布动态建议
    ProgressBar progressPub;//发布进度表
    ImageView ivThumb;//发布动态建议

    private View line;

    private SimpleImageBanner banner;

    /**
     * Stores the circle id and admin flag as arguments; initData reads them back under the same
     * keys, so the keys here and there must match.
     */
    public static Fragment instantiate(String circleId, boolean isAdminFlag) {
        Bundle bundle = new Bundle();
        bundle.putString("circleId", circleId);
        bundle.putBoolean("isAdminFlag", isAdminFlag);

        Fragment fragment = new CircleDynamicOscFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R.id.float_btn, R.id.float_top,R.id.float_share})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.float_btn://发布动态
                // Publishing needs a login and the circle-level permission check. That check is
                // fed from the account's current circle info, not from any post; if either check
                // fails, nothing is launched.
                if (AccountManager.getInstance().isLogin(context) && AccountManager.getInstance().checkCircleNormalPermission(context,
                        AccountManager.getInstance().getCircleInfo().isHasVipSystemFlag(),
                        AccountManager.getInstance().getCircleInfo().isVipFlag(),
                        AccountManager.getInstance().getCircleInfo().isBlackFlag(),
                        AccountManager.getInstance().getCircleInfo().isUserVerifyFlag(),
                        AccountManager.getInstance().getCircleInfo().isNeedWorkFlag())) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isCircle", true);
                    bundle.putString("circleId", circleId);
                    PubDynamicActivity.launch(context, bundle);
                }
                break;
            case R.id.float_top:
                // Jumps without animation to position 0, which holds the header.
                mRecyclerView.scrollToPosition(0);
                break;
            case R.id.float_share:
                SharePosterActivity.launch(context);
                break;
        }
    }

    /**
     * The layout must contain every view bound with BindView above, because ButterKnife binds them
     * against it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler;
    }

    /**
     * Returns true when publishing is blocked and a dialog explaining why has been shown, and
     * false when the user may go on. The checks run in a fixed order: a bound phone account, then
     * real-name verification if the circle requires it, then job verification if required. Only
     * the first failing check shows a dialog, and a status of 2 is the only value taken as
     * verified.
     */
    public boolean checkPub() {
        // 判断是否绑定手机号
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
        // 判断是否实名认证
        if (AccountManager.getInstance().getCircleInfo().isUserVerifyFlag() && AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
            // Both verification dialogs lead to the same verification screen.
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请实名认证！")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> dialog.dismiss())
                    .addAction(0, "实名认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        UserVerifyActivity.launch(context);
                    })
                    .create(R.style.QMUI_Dialog).show();
            return true;
        }
        // 判断是否职务认证
        if (AccountManager.getInstance().getCircleInfo().isNeedWorkFlag() && AccountManager.getInstance().getUserInfo().getWorkVerify() != 2) {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请职务认证！")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> dialog.dismiss())
                    .addAction(0, "职务认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        UserVerifyActivity.launch(context);
                    })
                    .create(R.style.QMUI_Dialog).show();
            return true;
        }
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments() returns null for a fragment that was not built through instantiate, so
        // that factory is the required way to create this screen.
        Bundle bundle = getArguments();

        // Registers this fragment for the publish service's start, progress, success and failure
        // callbacks, which drive the publish panel.
        PubDynamicNotificationManager.bindNotify(context, this);

        floatBtn.setVisibility(View.VISIBLE);
        toTop.setVisibility(View.VISIBLE);
        floatShare.setVisibility(View.VISIBLE);

        circleId = bundle.getString("circleId");
        isAdminFlag = bundle.getBoolean("isAdminFlag");
        // Setup and the first requests happen once per instance; when initData runs again, the
        // existing adapter, subscriptions and data are kept.
        if (adapter == null) {
            initDataFirst();
        }
    }

    /**
     * Order matters: initAdapter creates the adapters and header views that showData writes into,
     * and map must exist before initRequest fills it.
     */
    private void initDataFirst() {
        initAdapter();//initData
        map = new HashMap<>();
        initRequest();
        receiveBus();
    }

    private void initRequest() {
        // Resets the shared map to page 1, which onRefreshing relies on after load-more has
        // advanced pageNum.
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("circleId", circleId);
        // Fires four requests at once. The feed's first page uses code 1, matching the page number
        // that showData compares with the total pages; pinned posts use -300, the notice -2 and
        // the banner below -400. Pinned posts and notice receive the same shared map, paging
        // entries included.
        getP().dynamicListCircle(1, map);
        getP().dynamicTopListCircle(-300, map);
        getP().circleNoticeHome(-2, map);

        // A separate local map keeps the banner's location type out of the shared feed parameters.
        Map<String, String> map = new HashMap<>();
        map.put("circleId", circleId);
        map.put("locationType", "1");
        getP().adverBanner(-400, map);
    }

    private void receiveBus() {
        // A published article reloads the whole circle, unless the host activity is gone or
        // finishing.
        disposables.add(BusProvider.getBus().toFlowable(ArticleEvent.class).subscribe(item -> {
            if (ObjectUtil.isEmpty(context)) return;
            if (context.isFinishing()) return;
            if (item.getTag() == ArticleEvent.PUBLISH) {
                onRefreshing();
            }
        }));
        disposables.add(BusProvider.getBus().toFlowable(DynamicEvent.class).subscribe(item -> {
            // Only the publish and set-top tags of a dynamic event trigger a reload; other tags
            // are ignored.
            if (item.getTag() == DynamicEvent.PUBLISH || item.getTag() == DynamicEvent.SET_TOP) {
                if (ObjectUtil.isEmpty(context)) return;
                if (context.isFinishing()) return;
                onRefreshing();
            }
        }));
    }

    private void initAdapter() {
        // The header is inflated without a parent and later handed to the feed adapter, so the
        // notice, pinned posts, banner, publish panel and divider scroll with the list.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_circle_content_dynamic_head, null);
        llNotice = view.findViewById(R.id.ll_notice);
        tvNotice = view.findViewById(R.id.tv_notice);
        recyclerTop = view.findViewById(R.id.recycler_top);
        llDynamicTop = view.findViewById(R.id.ll_dynamic_top);
        banner = view.findViewById(R.id.banner);

        tvPubHint = view.findViewById(R.id.tv_pub_hint);
        progressPub = view.findViewById(R.id.progress_pub);
        llPubBoard = view.findViewById(R.id.ll_pub_board);
        tvPubHintMin = view.findViewById(R.id.tv_pub_hint_min);
        ivThumb = view.findViewById(R.id.iv_thumb);

        line = view.findViewById(R.id.line1);

        llNotice.setOnClickListener(v -> {
            CircleNoticeActivity.launch(context, circleId, isAdminFlag);
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerTop.setLayoutManager(linearLayoutManager);
        // getTopAdapter is called here so topAdapter exists before the pinned-post reply reaches
        // showData, which reads the field directly.
        recyclerTop.setAdapter(getTopAdapter());

        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(getAdapter());
        // With MODE_HEADER_FOOTER, this header sits at position 0 of the feed.
        getAdapter().setHeaderView(view);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the soft keyboard as soon as the user starts dragging the list.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    //有滚动发生时收起软键盘
                    if (getActivity() != null && getActivity().getCurrentFocus() != null) {
                        ScreenUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
                    }
                }
            }
        });

        //设置进度条的颜色变化
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);

        // Hides the footer until the first page arrives.
        adapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * Runs after every feed reply, success or not, so the spinner stops and a later page reply
     * appends rather than replaces.
     */
    protected void onComplete() {
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }

    /**
     * Created once and reused. Tapping a pinned post opens its detail screen with the same bundle
     * the main list builds.
     */
    public SimpleRecAdapter getTopAdapter() {
        if (topAdapter == null) {
            topAdapter = new DynamicCircleTopAdapter(context);
            topAdapter.setRecItemClick(new RecyclerItemCallback<DynamicMultiple, DynamicCircleTopAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, DynamicMultiple model, int tag, DynamicCircleTopAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    Bundle bundle = new Bundle();
                    bundle.putString("trendsId", model.getId());
                    bundle.putBoolean("isCircleRequest", true);
                    bundle.putBoolean("isAdminFlag", isAdminFlag);
                    bundle.putSerializable("DynamicItem", model);
                    bundle.putInt("sourceFlag", model.getSourceFlag());
                    // Only posts with source flag 1 add the join state read from their business
                    // circle.
                    if (model.getSourceFlag() == 1) {
                        bundle.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());
                    }
                    DynamicDetailSqActivity.launch(context, bundle);
                }
            });
        }
        return topAdapter;
    }

    public DynamicMultTypeSpAdapter getAdapter() {
        if (adapter == null) {
            //circle dy
            adapter = new DynamicMultTypeSpAdapter(context, BaseRecyclerAdapter.MODE_HEADER_FOOTER);
            adapter.setCircleRequest(true);
            // Item taps open the detail screen; a null item opens nothing.
            adapter.setOnItemClickListener(((position, id) -> {
                DynamicMultiple model = adapter.getItem(position);
                if (model != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("trendsId", model.getId());
                    bundle.putBoolean("isCircleRequest", true);
                    bundle.putBoolean("isAdminFlag", isAdminFlag);
                    bundle.putSerializable("DynamicItem", model);
                    bundle.putInt("sourceFlag", model.getSourceFlag());
                    if (model.getSourceFlag() == 1) {
                        bundle.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());
                    }
                    DynamicDetailSqActivity.launch(context, bundle);
                }
            }));
            // A tapped forward opens the post it wraps, not the forward itself. The id and source
            // flag come from the composed trend, and the model passed along is rebuilt from it by
            // getDynamicMultiple.
            adapter.setOnForwardDynamicClickListener((position, multiple) -> {
                Bundle bundle1 = new Bundle();
                bundle1.putString("trendsId", multiple.getTrUserForward().getComposeTrends().getId());
                bundle1.putBoolean("isCircleRequest", true);
                bundle1.putBoolean("isAdminFlag", isAdminFlag);
                bundle1.putInt("sourceFlag", multiple.getTrUserForward().getComposeTrends().getSourceFlag());
                bundle1.putSerializable("DynamicItem", getDynamicMultiple(multiple.getTrUserForward()));
                if (multiple.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                    bundle1.putBoolean("isJoin", multiple.getTrUserForward().getComposeTrends().getBusinessCircle().isJoinFlag());
                }
                DynamicDetailSqActivity.launch(context, bundle1);
            });
            // po is stored before the permission check, so it changes even when the check fails
            // and no request is sent. This gate uses the post's own business-circle flags and the
            // talk-level check, unlike the publish button. Follow replies come back under code
            // -10.
            adapter.setOnFocusListener((model, position) -> {
                po = position;
                if (AccountManager.getInstance().isLogin(context) && AccountManager.getInstance().checkCircleTalkPermission(context,
                        model.getBusinessCircle().isHasVipSystemFlag(),
                        model.getBusinessCircle().isVipFlag(),
                        model.getBusinessCircle().isBlackFlag(),
                        model.getBusinessCircle().isUserVerifyFlag(),
                        model.getBusinessCircle().isNeedWorkFlag())) {
                    focus(model.getUser(), -10);
                }
            });
            adapter.setOnCancelFocusListener((model, position) -> {
                po = position;
                if (AccountManager.getInstance().isLogin(context) && AccountManager.getInstance().checkCircleTalkPermission(context,
                        model.getBusinessCircle().isHasVipSystemFlag(),
                        model.getBusinessCircle().isVipFlag(),
                        model.getBusinessCircle().isBlackFlag(),
                        model.getBusinessCircle().isUserVerifyFlag(),
                        model.getBusinessCircle().isNeedWorkFlag())) {
                    cancelFocus(model.getUser(), -10);
                }
            });
            // Likes use the same login and talk-permission gate; the -4 reply updates the like
            // state of the row at po.
            adapter.setOnPriseClickListener((position, model) -> {
                po = position;
                if (AccountManager.getInstance().isLogin(context) && AccountManager.getInstance().checkCircleTalkPermission(context,
                        model.getBusinessCircle().isHasVipSystemFlag(),
                        model.getBusinessCircle().isVipFlag(),
                        model.getBusinessCircle().isBlackFlag(),
                        model.getBusinessCircle().isUserVerifyFlag(),
                        model.getBusinessCircle().isNeedWorkFlag())) {
                    prise(model.getId());
                }
            });
            // One popup is shared by all rows; initListPopupIfNeed rebinds its click handler to
            // this row before the popup is shown above the tapped view.
            adapter.setOnOptionsClickListener((position, model, view) -> {
                initListPopupIfNeed(position, model);
                mListPopup.setAnimStyle(QMUIPopup.ANIM_GROW_FROM_CENTER);
                mListPopup.setPreferredDirection(QMUIPopup.DIRECTION_TOP);
                mListPopup.show(view);
            });
        }
        return adapter;
    }

    /**
     * Builds a list model from the post inside a forward so the detail screen can take it as its
     * DynamicItem. The user comes from the forward's toUser, and only the fields listed are
     * copied; counts and flags not set here keep the new object's defaults.
     */
    public DynamicMultiple getDynamicMultiple(DynamicForward multiple) {
        DynamicForwardBody item = multiple.getComposeTrends();
        DynamicMultiple temItem = new DynamicMultiple();
        temItem.setId(item.getId());
        temItem.setBusinessCircle(item.getBusinessCircle());
        temItem.setContent(item.getContent());
        temItem.setCommentCount(item.getCommentCount());
        temItem.setDemandInfo(item.getDemandInfo());
        temItem.setSupplyInfo(item.getSupplyInfo());
        temItem.setImagesInfo(item.getImagesInfo());
        temItem.setType(item.getType());
        temItem.setLinkInfo(item.getLinkInfo());
        temItem.setCreateTime(item.getCreateTime());
        temItem.setSourceFlag(item.getSourceFlag());
        temItem.setVideoInfo(item.getVideoInfo());
        temItem.setUser(multiple.getToUser());
        return temItem;
    }

    /**
     * Builds the two-entry popup only once but calls create on every open, so the click handler
     * captures the current position and model. Entry 0 (not interested) works only when logged in:
     * it removes the row locally first, then reports it with composeType 1 under code -1000, which
     * showData does not branch on. Entry 1 opens the report screen, and any click dismisses the
     * popup.
     */
    private void initListPopupIfNeed(int position, DynamicMultiple model) {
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

        // The popup is 150 by 100 dp, converted to pixels for the current screen density.
        mListPopup.create(QMUIDisplayHelper.dp2px(getContext(), 150), QMUIDisplayHelper.dp2px(getContext(), 100),
                (adapterView, view, posi, id) -> {
                    if (posi == 0 && AccountManager.getInstance().isLogin(context)) {
                        getAdapter().removeItem(position);
                        Map<String, String> map = new HashMap<>();
                        map.put("composeType", "1");
                        map.put("composeId", model.getId());
                        getP().notIntrested(-1000, map);
                    }
                    if (posi == 1) {
                        SubmitActivity.launch(context);
                    }
                    mListPopup.dismiss();
                });
    }

    /**
     * Shows a blocking loading dialog, which showData or showError dismisses when the -4 reply
     * arrives.
     */
    private void prise(String trendsId) {
        Map<String, String> map = new HashMap<>();
        map.put("trendsId", trendsId);
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().dynamicPrise(-4, map);
    }

    /**
     * The request is sent before the token check, and the loading dialog appears only when a user
     * token exists; a request sent without a token therefore shows no dialog.
     */
    private void cancelFocus(User user, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusCancel(type, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    /**
     * Same order as cancelFocus: request first, loading dialog only with a token. Both take the
     * code from the caller, which is -10 from the list.
     */
    private void focus(User user, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusUser(type, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    /**
     * Gives an XRecyclerView passed in a vertical layout; the bound list here gets its layout
     * manager from getLayoutManager in initAdapter.
     */
    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        // getP() returns this presenter for every request, built with the fragment's context.
        return new PImprove(context);
    }

    /**
     * Merges one feed page into the adapter. On a refresh it clears the old rows, adds the new
     * ones and re-enables load-more; otherwise it appends. A page with fewer than 10 rows, the
     * requested page size, switches the footer to no-more: 7 rows show no-more, 10 rows do not. An
     * empty page also turns load-more off. A null result or list leaves the rows unchanged, but
     * the empty view is still updated.
     */
    protected void setListData(DynamicMultipleList.ResultBean o) {
        if (o != null) {
            List<DynamicMultiple> datas = o.getList();
            if (datas != null) {
                boolean listIsEmpty = datas == null || datas.size() == 0;
                if (isRefreshing) {
                    adapter.clear();
                    adapter.addAll(datas);
                    mRefreshLayout.setCanLoadMore(true);//If after refresh the count of datas less than the normal count,you should setCanLoadMore(false). 
                } else {
                    adapter.addAll(datas);
                }
                if (datas == null || datas.size() < 10) {
                    adapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
                }
                if (listIsEmpty) { //such as no more data or 0 data, you must do this to cancel load more
                    mRefreshLayout.setCanLoadMore(false);
                }
            }
        }
        // The empty view depends on all rows in the adapter, not on this page, so an empty later
        // page keeps the existing rows visible.
        if (adapter.getItems().size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setMsg("暂无动态");
        }
    }

    @Override
    public void showError(int errorCode, NetError error) {
        // Loading dialogs from like and follow are closed on any failure.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // A failed list request (its code is the page number) ends the layout's refresh or
        // load-more. isRefreshing stays set after a failed refresh because page is back at 1, so
        // the next page-1 reply still replaces the rows.
        if (errorCode > 0) {
            mRefreshLayout.onComplete();
        }
        // A null error shows no message.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int errorCode, Object result) {
        //关闭对话框
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Feed pages are the only replies recognized by type as DynamicMultipleList, and their
        // request code is the page number.
        boolean isSuccess = (result instanceof DynamicMultipleList);
        if (isSuccess) {
            DynamicMultipleList result1 = (DynamicMultipleList) result;
            if (result1.getCode() == 200) {
                setListData(result1.getResult());
                // Page tracking with 3 total pages: the reply to page 1 advances page to 2, and
                // the reply to page 2 advances it to 3. The reply to page 3 is not below the
                // total, so page stays at 3 and load-more is turned off.
                if (((DynamicMultipleList) result).getResult() != null && errorCode >= ((DynamicMultipleList) result).getResult().getPagination().getTotalPage()) {
                    mRefreshLayout.setCanLoadMore(false);
                }
                if (((DynamicMultipleList) result).getResult() != null && errorCode < ((DynamicMultipleList) result).getResult().getPagination().getTotalPage()) {
                    page++;
                }
            } else {
                QMUtil.showMsg(context, result1.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
            // Runs for every feed reply, including non-200 codes, which ends the refresh and
            // clears isRefreshing.
            onComplete();
        }
        // Like reply: copies the new like flag and count onto the row at po and redraws only that
        // row.
        if (errorCode == -4) {
            DynamicMultipleDetail result2 = (DynamicMultipleDetail) result;
            if (result2.getCode() == 200) {
                DynamicMultiple dynamicMultiple = result2.getResult();
                adapter.getItem(po).setZanFlag(dynamicMultiple.isZanFlag());
                adapter.getItem(po).setLikeCount(dynamicMultiple.getLikeCount());
                adapter.updateItem(po);
            } else {
                QMUtil.showMsg(context, result2.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Notice reply: a non-empty notice shows the bar with its text, and the selected state
        // lets a TextView with marquee ellipsizing scroll. An empty result hides the bar.
        if (errorCode == -2) {
            CircleNoticeDetail circleNotice = (CircleNoticeDetail) result;
            if (circleNotice.getCode() == 200) {
                if (!ObjectUtil.isEmpty(circleNotice.getResult())) {
                    llNotice.setVisibility(View.VISIBLE);
                    tvNotice.setText(circleNotice.getResult().getNotifyContent());
                    tvNotice.setSelected(true);
                } else {
                    llNotice.setVisibility(View.GONE);
                }
            } else {
                QMUtil.showMsg(context, circleNotice.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Pinned posts replace the top list's data; the divider below them shows only when there
        // is at least one post.
        if (result instanceof DynamicCircleTop) {
            DynamicCircleTop dynamicCircleTop = (DynamicCircleTop) result;
            if (dynamicCircleTop.getCode() == 200) {
                topAdapter.setData(dynamicCircleTop.getResult());
                if (getTopAdapter().getDataSource().size() > 0)
                    line.setVisibility(View.VISIBLE);
                else
                    line.setVisibility(View.GONE);
            } else {
                QMUtil.showMsg(context, dynamicCircleTop.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
        // Follow and unfollow reply: the returned user replaces the user of the row at po, the row
        // is redrawn, and a FocusEvent is posted on the bus.
        if (errorCode == -10) {
            UserResult result1 = (UserResult) result;
            if (result1.getCode() == 200) {
                adapter.getItem(po).setUser(result1.getResult());
                adapter.updateItem(po);
                BusProvider.getBus().post(new FocusEvent());
            } else {
                QMUtil.showMsg(context, result1.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // The banner shows only for a -400 reply with at least one ad; each ad's avatar image
        // source becomes one banner image.
        if (result instanceof AdverBannerList) {
            AdverBannerList adver = (AdverBannerList) result;
            if (errorCode == -400) {
                if (adver.getResult().size() > 0) {
                    banner.setVisibility(View.VISIBLE);

                    List<Adver> adverList = adver.getResult();
                    List<BannerItem> bannerItems = new ArrayList<>();
                    for (Adver adverItem : adverList) {
                        BannerItem bannerItem = new BannerItem();
                        bannerItem.setImgUrl(adverItem.getAvatarInfo().getSource());
                        bannerItems.add(bannerItem);
                    }

                    // Ad type 1 opens the goods page for its product id, and any other type opens
                    // its share URL in the web screen. Auto-scroll starts at once, with looping
                    // for a single page turned off.
                    banner.setSource(bannerItems).setOnItemClickL(position -> {
                        if (adverList.get(position).getAdType() == 1) {
                            GoodsDetailActivity.launch(context, adverList.get(position).getProductId());
                        } else {
                            WebCommonActivity.launch(context, adverList.get(position).getShareUrl());
                        }
                    }).setIsOnePageLoop(false).startScroll();
                } else {
                    banner.setVisibility(View.GONE);
                }
            } else {
                banner.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the parent; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onRefreshing() {
        // Marks the refresh and resets paging, then re-sends all four requests, so the notice,
        // pinned posts and banner reload together with the feed.
        isRefreshing = true;
        page = 1;

        initRequest();
    }

    @Override
    public void onLoadMore() {
        // STATE_HIDE is used while a refresh is still running, otherwise STATE_LOADING.
        adapter.setState(isRefreshing ? BaseRecyclerAdapter.STATE_HIDE : BaseRecyclerAdapter.STATE_LOADING, true);
        // Requests the page held in page and uses it as the request code, so showData can compare
        // it with the total pages.
        map.put("pageNum", page + "");
        getP().dynamicListCircle(page, map);
    }

    /**
     * 更新发布动态面板
     */
    private void setPubBoard(Bundle bundle, boolean isPublishing) {
        // Fills the publish panel from the bundle the publish service sends, and does nothing when
        // the host is gone or finishing. There are three cases: photo, video or text only. When
        // publishing, the photo and video cases only change the hint text; the thumbnail is loaded
        // from the first file or path only on the start call.
        if (ObjectUtil.isEmpty(context)) return;
        if (context.isFinishing()) return;
        // The request map is read in every case but used only by the text-only branch, for its
        // content.
        Map<String, String> map = ((SerializableHashMap) bundle.getSerializable("com.lanvero.bfqsh.components.improve.dynamic.service.receiver.REQUEST_PARAMS")).getMap();
        boolean isPhoto = bundle.getBoolean("com.lanvero.bfqsh.components.improve.dynamic.service.receiver.IS_PHOTO", false);
        boolean isVideoFlag = bundle.getBoolean("com.lanvero.bfqsh.components.improve.dynamic.service.receiver.IS_VIDEO", false);
        if (isPhoto) {
            ivThumb.setVisibility(View.VISIBLE);
            tvPubHintMin.setVisibility(View.GONE);
            if (isPublishing) {//发布中
                tvPubHint.setText("正在发布中...");
            } else {
                //图片
                ArrayList<File> arrayList = ((SerializableListFile) bundle.getSerializable("com.lanvero.bfqsh.components.improve.dynamic.service.receiver.FILE_LIST")).getFiles();
                ArrayList<String> arrayList2 = ((SerializableListString) bundle.getSerializable("com.lanvero.bfqsh.components.improve.dynamic.service.receiver.PATH_LIST")).getPaths();
                // On Android Q and later the thumbnail is loaded by parsing the first stored path
                // string as a URI; below Q the first File is wrapped with Uri.fromFile. Both
                // produce a 300 by 300 center-cropped bitmap.
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    Glide.with(context)
                            .load(Uri.parse(arrayList2.get(0)))
                            .asBitmap()
                            .centerCrop()
                            .placeholder(R.color.c10)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .override(300, 300)
                            .into(ivThumb);
                } else {
                    Glide.with(context)
                            .load(Uri.fromFile(arrayList.get(0)))//file
                            .asBitmap()
                            .centerCrop()
                            .placeholder(R.color.c10)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .override(300, 300)
                            .into(ivThumb);
                }
            }
            //图片
        } else if (isVideoFlag) {
            ivThumb.setVisibility(View.VISIBLE);
            tvPubHintMin.setVisibility(View.GONE);
            if (isPublishing) {//发布中
                tvPubHint.setText("正在发布中...");
            } else {
                //视频
                String videoPath = bundle.getString("com.lanvero.bfqsh.components.improve.dynamic.service.receiver.VIDEO_PATH");
                // Same split for video: on Q and later the path is parsed as a URI, and below Q it
                // is wrapped as a file.
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    Glide.with(context)
                            .load(Uri.parse(videoPath))
                            .asBitmap()
                            .centerCrop()
                            .placeholder(R.color.c10)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .override(300, 300)
                            .into(ivThumb);
                } else {
                    Glide.with(context)
                            .load(Uri.fromFile(new File(videoPath)))//file
                            .asBitmap()
                            .centerCrop()
                            .placeholder(R.color.c10)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .override(300, 300)
                            .into(ivThumb);
                }
            }
            //视频
        } else {
            // Text-only posts set a fixed 60 on the bar while publishing and show the small hint
            // instead of a thumbnail.
            if (isPublishing)
                progressPub.setProgress(60);
            ivThumb.setVisibility(View.GONE);
            tvPubHintMin.setVisibility(View.VISIBLE);
            //没图片没视频的
            for (String key : map.keySet()) {
                // The main hint shows the value stored under the content key of the request map.
                if (key.equals("content")) {
                    //动态内容
                    tvPubHint.setText(map.get(key).toString());
                }
            }
            tvPubHintMin.setText("正在发布中...");
        }
    }

    @Override
    public void onPubStart(Bundle bundle) {
        // Starting a publish scrolls to the header so the panel is visible, then shows it with its
        // thumbnail or text.
        mRecyclerView.scrollToPosition(0);
        llPubBoard.setVisibility(View.VISIBLE);
        setPubBoard(bundle, false);
    }

    @Override
    public void onPublish(Bundle bundle) {
        setPubBoard(bundle, true);
    }

    @Override
    public void onPubSuccess() {
        ToastUtils.showShort("发布成功");
        // The bar is completed to 100, and the panel hides half a second later so the full bar can
        // be seen.
        progressPub.setProgress(100);
        progressPub.postDelayed(() -> {
            llPubBoard.setVisibility(View.GONE);
        }, 500);
    }

    @Override
    public void onPubFailed(String message) {
        // A failure shows the service's message and hides the panel at once.
        ToastUtils.showShort(message);
        llPubBoard.setVisibility(View.GONE);
    }

    @Override
    public void onPubProgress(String message, int progress) {
        // Forces the thumbnail layout and scales progress to 90% of the bar: 50 becomes 45 and 100
        // becomes 90, which leaves the last step for onPubSuccess.
        ivThumb.setVisibility(View.VISIBLE);
        tvPubHintMin.setVisibility(View.GONE);
        progressPub.setProgress((int) (progress * 0.9d));
        tvPubHint.setText(message);
    }

    @Override
    public void onDestroy() {
        // Bus subscriptions are disposed before the parent's teardown, so no later event starts a
        // reload on this fragment.
        disposables.dispose();
        super.onDestroy();
    }
}
