/*
 * Shows a circle's article feed, for the whole circle or for one block of it, as a paged list
 * whose header holds an ad banner and a video-upload progress board, and opens a sheet for
 * publishing. initData reads the arguments from instantiate, builds the adapter and sends the
 * first page request through the PImprove presenter. Results come back to showData, which fills
 * the list and advances the page counter. The field map holds the query parameters and is reused
 * by every later request, so pull-to-refresh, load-more and the publish event only overwrite
 * pageNum and the ids. Upload callbacks from PubVideoNotificationManager drive the header board,
 * and onDestroy releases the bus subscription and that binding.
 */
package com.lanvero.bfqsh.components.improve.article.fragment;

import android.content.Context;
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

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.base.BaseGeneralRecyclerAdapter;
import com.lanvero.bfqsh.base.BaseRecyclerAdapter;
import com.lanvero.bfqsh.components.improve.ad.model.Adver;
import com.lanvero.bfqsh.components.improve.ad.model.AdverBannerList;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.improve.article.activity.ArticleDetailSqActivity;
import com.lanvero.bfqsh.components.improve.article.activity.ArticlePublishActivity;
import com.lanvero.bfqsh.components.improve.article.activity.ArticlePublishVideoActivity;
import com.lanvero.bfqsh.components.improve.article.activity.ArticleRecommendActivity;
import com.lanvero.bfqsh.components.improve.article.adapter.ArticleRedSpAdapter;
import com.lanvero.bfqsh.components.improve.article.event.ArticleEvent;
import com.lanvero.bfqsh.components.improve.article.model.ArticleItem;
import com.lanvero.bfqsh.components.improve.article.model.ArticleList;
import com.lanvero.bfqsh.components.improve.article.service.PubVideoArticleService;
import com.lanvero.bfqsh.components.improve.article.service.PubVideoNotificationManager;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * 圈子中文章
 */
public class CircleArticleRedFragment extends XFragment<PImprove> implements IntfImproveV, BaseGeneralRecyclerAdapter.Callback, RecyclerRefreshLayout.SuperRefreshLayoutListener
        , PubVideoNotificationManager.PubVideoNotify {
    /**
     * True from a refresh request until its result or error arrives. setListData reads it to
     * replace the list instead of appending to it, and onComplete resets it.
     */
    protected boolean isRefreshing;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;
    @BindView(R.id.float_btn)
    ImageView floatBtn;
    @BindView(R.id.float_top)
    ImageView toTop;


    /**
     * Created lazily by getAdapter. initData treats a null adapter as the sign that the first
     * request has not been sent yet.
     */
    ArticleRedSpAdapter mAdapter;
    private RequestManager mImgLoader;
    /**
     * Built once by initListPopupIfNeed and reused for every row's options menu.
     */
    private QMUIListPopup mListPopup;
    /**
     * When true the feed queries one block through articleCircleBlock; otherwise it queries the
     * whole circle through articleInList.
     */
    private boolean isBlock;
    private View btnPubOld;
    private View btnPubRecommend;
    private TextView btnPubVideo;
    /**
     * Passed on to the detail screen with every opened article.
     */
    private boolean isAdminFlag;

    /**
     * This and the header fields below belong to the list header that initAdapter inflates, not to
     * the fragment layout, so they stay null until initAdapter has run.
     */
    private SimpleImageBanner banner;
    LinearLayout llPubBoard;
    ImageView ivThumb;
    TextView tvPubHint;
    TextView tvPubHintMin;
    ProgressBar progressPub;
    /**
     * Read from the arguments only in block mode, so it stays null for a whole-circle feed and
     * showPubDialog then receives null.
     */
    private String blockId;

    private Bundle bundle;
    private String circleId;
    //访问圈子广场文章列表参数
    private Map<String, String> map = new HashMap<>();
    /**
     * Next page to request. Refreshes set it to 1, and showData raises it only while the returned
     * page is below the total page count.
     */
    int page = 1;//页码
    /**
     * Subscription made by receiveBus and disposed in onDestroy.
     */
    private Disposable busDisposable;

    /**
     * Packs the four values into the arguments under the keys that initData and initRequest read
     * back. blockId is only read when isBlock is true.
     */
    public static Fragment instantiate(String circleId, boolean isBlock, String blockId, boolean isAdmin) {
        Bundle bundle1 = new Bundle();
        bundle1.putString("circleId", circleId);
        bundle1.putBoolean("isBlock", isBlock);
        bundle1.putString("blockId", blockId);
        bundle1.putBoolean("isAdminFlag", isAdmin);
        Fragment fragment = new CircleArticleRedFragment();
        fragment.setArguments(bundle1);
        return fragment;
    }


    @OnClick({R.id.float_btn, R.id.float_top})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.float_top:
                mRecyclerView.scrollToPosition(0);
                break;
            case R.id.float_btn:
                // Nothing happens here for a user who is not logged in. A logged-in user must also
                // pass the circle permission check, which receives five flags from the current
                // circle info, before the publish sheet opens.
                if (AccountManager.getInstance().isLogin(context)){
                    if (AccountManager.getInstance().checkCircleNormalPermission(context,
                            AccountManager.getInstance().getCircleInfo().isHasVipSystemFlag(),
                            AccountManager.getInstance().getCircleInfo().isVipFlag(),
                            AccountManager.getInstance().getCircleInfo().isBlackFlag(),
                            AccountManager.getInstance().getCircleInfo().isUserVerifyFlag(),
                            AccountManager.getInstance().getCircleInfo().isNeedWorkFlag())) {
                        showPubDialog(blockId);
                    }
                }
                break;
        }
    }

    private BottomSheetDialog pubDialog;

    /**
     * Returns true when publishing must stop, after showing a dialog that leads to the missing
     * step, and false when every check passes. The checks run in order, so only the first failure
     * is shown: no bound account, then real-name verification when the circle requires it
     * (verifyStatus must be 2), then job verification (workVerify must be 2).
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
                    }).create(R.style.QMUI_Dialog).show();
            return true;
        }
        //圈子设置 需要实名认证
        if (AccountManager.getInstance().getCircleInfo().isUserVerifyFlag() && AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请实名认证！")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> dialog.dismiss())
                    .addAction(0, "实名认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        UserVerifyActivity.launch(context);
                    }).create(R.style.QMUI_Dialog).show();
            return true;
        }
        //圈子设置 需要职务认证
        if (AccountManager.getInstance().getCircleInfo().isNeedWorkFlag() && AccountManager.getInstance().getUserInfo().getWorkVerify() != 2) {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请职务认证！")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> dialog.dismiss())
                    .addAction(0, "职务认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        UserVerifyActivity.launch(context);
                    }).create(R.style.QMUI_Dialog).show();
            return true;
        }

        return false;
    }

    /**
     * The sheet and its views are built on first use, and later calls reuse them. The three
     * publish listeners are still set again on every call, because each lambda captures the
     * blockId argument and the current call's value must be the one sent.
     */
    private void showPubDialog(String blockId) {
        if (pubDialog == null) {
            pubDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
            View view = LayoutInflater.from(context).inflate(R.layout.layout_pub_article_board, null);
            btnPubVideo = view.findViewById(R.id.btn_video);
            btnPubOld = view.findViewById(R.id.btn_pub);
            btnPubRecommend = view.findViewById(R.id.btn_recommend);
            btnPubVideo.setOnClickListener(v -> {
                pubDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCircle", true);
                bundle.putString("circleId", circleId);
                bundle.putString("blockId", blockId);
                ArticlePublishVideoActivity.launch(context, bundle);
            });
            btnPubOld.setOnClickListener(v -> {
                pubDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCircle", true);
                bundle.putString("circleId", circleId);
                bundle.putString("blockId", blockId);
                ArticlePublishActivity.launch(context, bundle);
            });
            btnPubRecommend.setOnClickListener(v -> {
                pubDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCircle", true);
                bundle.putString("circleId", circleId);
                bundle.putString("blockId", blockId);
                ArticleRecommendActivity.launch(context, bundle);
            });
            view.findViewById(R.id.btn_cancel).setOnClickListener(v -> pubDialog.dismiss());
            pubDialog.setContentView(view);
            // Clears the background of the material bottom-sheet container so the inflated
            // layout's own background shows through.
            pubDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            // The content's parent is the bottom-sheet container, whose behavior controls the
            // collapsed height set below.
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
            view.measure(0, 0);//调用此方法是为了获取view 的宽高，如果不调用这个方法是不能正确获取View的宽高的
            behavior.setPeekHeight(view.getMeasuredHeight());// 设置高度，等于是dialog的高度
        } else {
            btnPubVideo.setOnClickListener(v -> {
                pubDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCircle", true);
                bundle.putString("circleId", circleId);
                bundle.putString("blockId", blockId);
                ArticlePublishVideoActivity.launch(context, bundle);
            });
            btnPubOld.setOnClickListener(v -> {
                pubDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCircle", true);
                bundle.putString("circleId", circleId);
                bundle.putString("blockId", blockId);
                ArticlePublishActivity.launch(context, bundle);
            });
            btnPubRecommend.setOnClickListener(v -> {
                pubDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCircle", true);
                bundle.putString("circleId", circleId);
                bundle.putString("blockId", blockId);
                ArticleRecommendActivity.launch(context, bundle);
            });
        }
        pubDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        floatBtn.setVisibility(View.VISIBLE);
        toTop.setVisibility(View.VISIBLE);
        PubVideoNotificationManager.bindNotify(context, this);
        bundle = getArguments();
        circleId = bundle.getString("circleId");
        isBlock = bundle.getBoolean("isBlock", false);
        isAdminFlag = bundle.getBoolean("isAdminFlag");
        // circleId goes into the shared query map here, and initRequest puts it there again before
        // the first request.
        map.put("circleId", circleId);
        if (mAdapter == null) {
            initRequest();
        }
    }

    /**
     * 此处进行网络请求
     */
    private void initRequest() {
        // The adapter and header views must exist before the request, since showData writes into
        // them when the response arrives.
        initAdapter();
        // pageSize 10 matches the threshold in setListData, where a page with fewer than ten items
        // counts as the last page.
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // The first request always uses code 1, which showData compares with the total page count.
        if (isBlock) {
            blockId = bundle.getString("blockId");
            map.put("blockId", blockId);
            map.put("circleId", circleId);
            getP().articleCircleBlock(1, map);
        } else {
            map.put("circleId", circleId);
            getP().articleInList(1, map);
        }
        // The subscription is made here, where initRequest only runs when the adapter is first
        // created, so there is one subscription per adapter.
        receiveBus();

    }

    private void receiveBus() {
        // 收到文章更新事件后重新加载第一页
        busDisposable = BusProvider.getBus().toFlowable(ArticleEvent.class)
                .subscribe(flowable -> {
                    // The event can arrive after the host activity is gone or finishing, so both
                    // cases are ignored.
                    if (ObjectUtil.isEmpty(context)) return;
                    if (context.isFinishing()) return;
                    // Only PUBLISH events reload. Setting isRefreshing makes setListData replace
                    // the list instead of appending page one again.
                    if (flowable.getTag() == ArticleEvent.PUBLISH) {
                        page = 1;
                        isRefreshing = true;
                        if (isBlock) {
                            blockId = bundle.getString("blockId");
                            map.put("blockId", blockId);
                            map.put("pageNum", "1");
                            getP().articleCircleBlock(1, map);
                        } else {
                            circleId = bundle.getString("circleId");
                            map.put("pageNum", "1");
                            map.put("circleId", circleId);
                            getP().articleInList(1, map);
                        }
                    }
                });
    }

    //设置Adapter
    public void initAdapter() {
        // Inflated without a parent because the adapter holds it as its header. The banner and the
        // publish board views are looked up from it here.
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_circle_article_head, null);
        banner = headerView.findViewById(R.id.banner);
        tvPubHint = headerView.findViewById(R.id.tv_pub_hint);
        progressPub = headerView.findViewById(R.id.progress_pub);
        llPubBoard = headerView.findViewById(R.id.ll_pub_board);
        tvPubHintMin = headerView.findViewById(R.id.tv_pub_hint_min);
        ivThumb = headerView.findViewById(R.id.iv_thumb);
        // The refresh layout calls back onRefreshing and onLoadMore on this fragment.
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(getAdapter());
        getAdapter().setHeaderView(headerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starting to drag the list hides the soft keyboard of whichever view has focus in
                // the activity.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState && getActivity() != null
                        && getActivity().getCurrentFocus() != null)
                    ScreenUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
            }
        });

        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);

        // The footer starts hidden until the first page arrives.
        getAdapter().setState(BaseRecyclerAdapter.STATE_HIDE, false);
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        // A plain vertical list; a subclass can return a different manager.
        return new LinearLayoutManager(getActivity());
    }

    /**
     * Builds the adapter and its listeners once; every later call returns the same instance.
     */
    public ArticleRedSpAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new ArticleRedSpAdapter(context, BaseRecyclerAdapter.MODE_HEADER_FOOTER);
            mAdapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);
            mAdapter.setCircleRequest(true);//判断是从圈子中点击的文章
            mAdapter.setShowOption(false); //圈子中不显示 更多操作
            // Opening an item passes its id, its sourceFlag, the whole item and this fragment's
            // admin flag. Only items with sourceFlag 1 also carry isJoin from their business
            // circle.
            mAdapter.setOnItemClickListener((position, viewType) -> {
                ArticleItem item = mAdapter.getItem(position);
                if (item != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ID", item.getId());
                    bundle.putInt("sourceFlag", item.getSourceFlag());
                    bundle.putBoolean("isCircleRequest", true);
                    bundle.putBoolean("isAdminFlag", isAdminFlag);//是否是圈子管理员
                    bundle.putSerializable("articleItem", item);
                    if (item.getSourceFlag()==1){
                        bundle.putBoolean("isJoin", item.getBusinessCircle().isJoinFlag());
                    }
                    ArticleDetailSqActivity.launch(context, bundle);
                }
            });
            // The popup's click handler is set up again for each tapped row so it acts on that
            // row's position and item, and the popup is then shown above the tapped view.
            mAdapter.setOnOptionsClickListener((position, item, view) -> {
                initListPopupIfNeed(position, item);
                mListPopup.setAnimStyle(QMUIPopup.ANIM_GROW_FROM_CENTER);
                mListPopup.setPreferredDirection(QMUIPopup.DIRECTION_TOP);
                mListPopup.show(view);
            });
        }
        return mAdapter;
    }

    /**
     * The two-entry list popup is built only once, but create runs on every use so its item
     * listener captures the current position and item.
     */
    private void initListPopupIfNeed(final int position, final ArticleItem item) {
        if (mListPopup == null) {
            String[] listItems = new String[]{"不感兴趣", "举报内容"};
            List<String> data = new ArrayList<>();
            Collections.addAll(data, listItems);
            ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.simple_list_item, data);
            mListPopup = new QMUIListPopup(getContext(), QMUIPopup.DIRECTION_CENTER_IN_SCREEN, adapter);
        }
        // The popup is 150 by 100 dp, converted to pixels for the current display.
        mListPopup.create(QMUIDisplayHelper.dp2px(getContext(), 150),
                QMUIDisplayHelper.dp2px(getContext(), 100),
                (adapterView, view, i, id) -> {
                    //不感兴趣 移除条目并调接口
                    if (i == 0 && AccountManager.getInstance().isLogin(context)) {
                        // Marking an item as not interesting needs a login, while reporting does
                        // not. The row is removed locally before the server call. This local map
                        // is separate from the field map, so the feed's paging parameters stay
                        // unchanged.
                        getAdapter().removeItem(position);
                        Map<String, String> map = new HashMap<>();
                        map.put("composeType", "2");
                        map.put("composeId", item.getId());
                        getP().notIntrested(-1000, map);
                    }
                    //举报内容
                    if (i == 1) {
                        SubmitActivity.launch(context);
                    }
                    mListPopup.dismiss();
                });

    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        // Gives an XRecyclerView a vertical layout manager through that view's own helper.
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public synchronized RequestManager getImgLoader() {
        if (mImgLoader == null) {
            mImgLoader = Glide.with(getContext().getApplicationContext());
        }
        return mImgLoader;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Date getSystemTime() {
        // Uses the device clock.
        return new Date();
    }

    @Override
    public void onRefreshing() {
        // Always asks for page 1 with code 1. isRefreshing is set first so the result replaces the
        // list.
        isRefreshing = true;
        page = 1;
        map.put("pageNum", page + "");
        if (isBlock) {
            getP().articleCircleBlock(1, map);
        } else {
            getP().articleInList(1, map);
        }
    }

    @Override
    public void onLoadMore() {
        // STATE_HIDE is used while a refresh is in progress and STATE_LOADING during a plain
        // load-more. These match the state values this adapter uses elsewhere.
        mAdapter.setState(isRefreshing ? BaseRecyclerAdapter.STATE_HIDE : BaseRecyclerAdapter.STATE_LOADING, true);
        // The current page is both the pageNum parameter and the response code, so showData can
        // compare it with the total page count. Example with three total pages: a refresh sends 1
        // and page becomes 2, load-more sends 2 and page becomes 3, and the request for 3 turns
        // load-more off and leaves page at 3.
        map.put("pageNum", page + "");
        if (isBlock) {
            getP().articleCircleBlock(page, map);
        } else {
            getP().articleInList(page, map);
        }
    }

    /**
     * Called after every article response and every error, to stop the refresh indicator and leave
     * refresh mode.
     */
    protected void onComplete() {
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }

    //设置数据
    protected void setListData(ArticleList.ResultBean result) {
        // A null result or a null list leaves the adapter untouched, and only the empty-state view
        // below is updated.
        boolean isEmpty = true;
        if (result != null) {
            List<ArticleItem> data = result.getList();
            if (data != null) {
                isEmpty = data.size() == 0;
                // On refresh the old items are cleared and load-more is enabled again, since the
                // previous end-of-list state no longer holds.
                if (isRefreshing) {
                    mAdapter.clear();
                    mAdapter.addAll(data);
                    mRefreshLayout.setCanLoadMore(true);
                } else {
                    mAdapter.addAll(data);
                }
                //数据不满十条 说明没有更多数据 设置加载没有更多数据的状态
                if (data == null || data.size() < 10) {
                    mAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
                }
                // An empty page also turns load-more off, on top of the no-more footer set above.
                if (isEmpty)
                    mRefreshLayout.setCanLoadMore(false);
            }
        }
        // Visibility depends on all items in the adapter, not only this page, so an empty later
        // page keeps the existing list on screen.
        if (mAdapter.getItems().size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setMsg("暂无内容");
        }
    }

    @Override
    public void showError(int errno, NetError error) {
        // Leaves refresh mode on any failure, so a later load-more appends. A message is shown
        // only when an error object is present.
        onComplete();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(final int code, Object res) {
        // code carries the page number for article responses and a fixed value for banner
        // responses.
        boolean hasOnData = false;
        if (res instanceof ArticleList) {
            hasOnData = true;
            ArticleList splendidList = (ArticleList) res;
            // Any code other than 200 only shows the server message. The list and the page counter
            // stay as they were, but onComplete still runs below.
            if (splendidList.getCode() == 200) {
                setListData(splendidList.getResult());
                // A result is expected to carry pagination. The page counter only advances while
                // more pages remain.
                if (splendidList.getResult() != null && code >= splendidList.getResult().getPagination().getTotalPage()) {
                    mRefreshLayout.setCanLoadMore(false);
                }
                if (splendidList.getResult() != null && code < splendidList.getResult().getPagination().getTotalPage()) {
                    page++;
                }

            } else {
                QMUtil.showMsg(context, splendidList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // onComplete runs only for article responses, so a banner result arriving during a refresh
        // does not end refresh mode.
        if (hasOnData) {
            onComplete();
        }

        if (res instanceof AdverBannerList) {
            AdverBannerList bannerList = (AdverBannerList) res;
            // Banner data is used only with code -400; any other code hides the banner.
            if (code == -400) {
                if (bannerList.getResult().size() > 0) {
                    banner.setVisibility(View.VISIBLE);
                    final List<Adver> result = bannerList.getResult();
                    List<BannerItem> bannerItems = new ArrayList<>();
                    // Each ad becomes one banner item with its image source, in the same order, so
                    // the click position indexes result directly.
                    for (Adver adver : result){
                        BannerItem bannerItem  = new BannerItem();
                        bannerItem.setImgUrl(adver.getAvatarInfo().getSource());
                        bannerItems.add(bannerItem);
                    }
                    banner.setSource(bannerItems).setOnItemClickL((position) -> {
                        // adType 1 opens the product page by productId; every other type opens the
                        // share URL in the web screen.
                        if (result.get(position).getAdType() == 1) {
                            GoodsDetailActivity.launch(context, result.get(position).getProductId());
                        } else {
                            WebCommonActivity.launch(context, result.get(position).getShareUrl());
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
    public boolean useEventBus() {
        // Lets the base fragment know that this fragment takes part in the event bus.
        return true;
    }

    @Override
    public void onDestroy() {
        // Releases what initRequest and initData set up, the bus subscription and the
        // upload-notification binding, before the base class tears down.
        if (busDisposable != null && !busDisposable.isDisposed()) {
            busDisposable.dispose();
        }
        PubVideoNotificationManager.unBoundNotify(this);
        super.onDestroy();
    }


    @Override
    public void onScrollToBottom() {

    }

    @Override
    public void onUploadStart(final Bundle bundle) {
        // The callback can arrive when the host activity is gone or finishing, so both cases
        // return early. Otherwise the list scrolls to the top and the empty view is hidden, so the
        // header's upload board can be seen.
        if (ObjectUtil.isEmpty(context)) return;
        if (context.isFinishing()) return;
        mRecyclerView.scrollToPosition(0);
        emptyLayout.setVisibility(View.GONE);
        llPubBoard.setVisibility(View.VISIBLE);
        String path = bundle.getString(PubVideoArticleService.UPLOAD_VIDEO_PATH);
        // From Android Q on, the stored path string is parsed as a URI as it is; on older versions
        // it is wrapped as a file. The thumbnail is decoded as a 300 by 300 center-cropped bitmap.
        if (SdkVersionUtils.checkedAndroid_Q()) {
            Glide.with(context).load(Uri.parse(path)).asBitmap().centerCrop().placeholder(R.color.c10)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).override(300, 300).into(ivThumb);
        } else {
            Glide.with(context).load(Uri.fromFile(new File(path))).asBitmap().centerCrop().placeholder(R.color.c10)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).override(300, 300).into(ivThumb);
        }
    }

    @Override
    public void onUploadSuccess() {
        ToastUtils.showShort("上传成功");
        // Hiding is delayed by 500 ms through the progress bar's message queue, so the board stays
        // up briefly after the toast.
        progressPub.postDelayed(() -> {
            llPubBoard.setVisibility(View.GONE);
        }, 500);
    }

    @Override
    public void onUploadFailed(String msg) {
        ToastUtils.showShort(msg);
        // On failure the board is hidden at once, with no delay.
        llPubBoard.setVisibility(View.GONE);
    }

    @Override
    public void onUploadProgress(String hint, int progress) {
        // Shows the board again in case a progress update arrives after it was hidden.
        llPubBoard.setVisibility(View.VISIBLE);
        // The reported value is scaled to nine tenths: 50 becomes 45 and 100 becomes 90, and the
        // cast drops any fraction, so 15 gives 13.
        progressPub.setProgress((int) (progress * 0.9));
        tvPubHint.setText(hint);
    }

    @Override
    public void onPublish(Bundle bundle) {

    }
}
