/*
 * Shows a paged, pull-to-refresh list of articles for one circle, or for one block inside it, with
 * a banner in the list header in circle mode and a floating button that opens a publish sheet.
 * initData builds the adapter and sends the first requests through the PImprove presenter. Results
 * come back to showData or showError, which route article pages into setListData and banner data
 * into the header. The shared parameter map, page and isRefreshing tie refresh, load-more and the
 * publish event together. A refresh resets page to 1, showData moves it forward, and isRefreshing
 * decides whether the next page replaces the list or extends it.
 */
package com.lanvero.bfqsh.components.improve.article.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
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
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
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
import com.lanvero.bfqsh.components.improve.article.adapter.ArticleASpdapter;
import com.lanvero.bfqsh.components.improve.article.event.ArticleEvent;
import com.lanvero.bfqsh.components.improve.article.model.ArticleItem;
import com.lanvero.bfqsh.components.improve.article.model.ArticleList;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.activity.GoodsDetailActivity;
import com.lanvero.bfqsh.components.my.activity.BindSetActivity;
import com.lanvero.bfqsh.components.my.activity.SubmitActivity;
import com.lanvero.bfqsh.components.my.activity.UserVerifyActivity;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.widget.EmptyLayout1;
import com.lanvero.bfqsh.widget.banner.widget.banner.BannerItem;
import com.lanvero.bfqsh.widget.banner.widget.banner.SimpleImageBanner;
import com.lanvero.bfqsh.widget.oschina.RecyclerRefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleArticleOscFragment extends XFragment<PImprove> implements IntfImproveV, BaseGeneralRecyclerAdapter.Callback
        , RecyclerRefreshLayout.SuperRefreshLayoutListener {

    /**
     * Passed to the ArticleASpdapter constructor in getAdapter.
     */
    private static final int CIRCLE_TYPE = 3;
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
     * Next page number to request. It is reset to 1 on refresh or publish, and showData raises it
     * only when the answered request code is below the total page count.
     */
    int page = 1;
    ArticleASpdapter mAdapter;
    /**
     * True from the start of a refresh until onComplete; while it is set, setListData replaces the
     * adapter contents instead of appending to them.
     */
    protected boolean isRefreshing;
    private QMUIListPopup mListPopup;//不感兴趣的popup
    /**
     * Banner view taken from the list header; showData fills it or hides it.
     */
    private SimpleImageBanner banner;

    /**
     * Fragment arguments written by instantiate; initRequest and the publish-event handler read
     * circleId, blockId, isBlock and isAdminFlag from it.
     */
    private Bundle bundle;
    private BottomSheetDialog pubDialog;
    private TextView btnPubVideo;
    private View btnPubOld, btnPubRecommend;
    /**
     * Chooses between the block endpoint, keyed by blockId, and the circle endpoint, keyed by
     * circleId and paired with the banner request.
     */
    private boolean isBlock;
    /**
     * Overwritten only in block mode, so in circle mode the publish sheet receives this initial
     * value.
     */
    private String blockId = "";
    /**
     * This default is used only until initRequest overwrites it from the arguments, in circle and
     * block mode alike.
     */
    private String circleId = "200630pa6k";
    private boolean isAdminFlag;
    /**
     * Subscription to ArticleEvent on the shared bus; it is disposed in onDestroy.
     */
    private Disposable busDisposable;

    /**
     * Packs the four values into the arguments under the keys that initRequest and the publish
     * handler read back.
     */
    public static Fragment instantiate(String circleId, boolean isBlock, String blockId, boolean isAdminFlag) {
        Bundle bundle = new Bundle();
        bundle.putString("circleId", circleId);
        bundle.putBoolean("isBlock", isBlock);
        bundle.putString("blockId", blockId);
        bundle.putBoolean("isAdminFlag", isAdminFlag);
        Fragment fragment = new CircleArticleOscFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Both float buttons arrive here through the generated binding. The top button jumps to the
     * first row, and the publish button opens the sheet only when checkPub reports nothing
     * missing.
     */
    @OnClick({R.id.float_btn, R.id.float_top})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.float_top:
                mRecyclerView.scrollToPosition(0);
                break;
            case R.id.float_btn:
                if (checkPub()) return;
                showPubDialog(blockId);
                break;
        }
    }

    /**
     * Returns true, after showing one dialog, when publishing has to wait. The checks run in a
     * fixed order: phone binding, real-name verification, then job verification, and only the
     * first unmet one is shown. The last two apply only when the current circle's flags require
     * them and the user's status is anything other than 2; both of those dialogs lead to
     * UserVerifyActivity.
     */
    public boolean checkPub(){
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserInfo().getAccount())) {//绑定手机
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请先绑定手机号！")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                        dialog.dismiss();
                    })
                    .addAction(0, "去绑定", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        BindSetActivity.launch(context);
                    })
                    .create(R.style.QMUI_Dialog).show();
            return true;
        }
        if (AccountManager.getInstance().getCircleInfo().isUserVerifyFlag() && AccountManager.getInstance().getUserInfo().getVerifyStatus()!=2) {//实名认证
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请实名认证！")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                        dialog.dismiss();
                    })
                    .addAction(0, "实名认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        UserVerifyActivity.launch(context);
                    })
                    .create(R.style.QMUI_Dialog).show();
            return true;
        }

        if(AccountManager.getInstance().getCircleInfo().isNeedWorkFlag() && AccountManager.getInstance().getUserInfo().getWorkVerify() != 2){//职务认证
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请职务认证！")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                        dialog.dismiss();
                    })
                    .addAction(0, "职务认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        UserVerifyActivity.launch(context);
                    })
                    .create(R.style.QMUI_Dialog).show();
            return true;
        }
        return false;
    }

    /**
     * Builds the bottom sheet once and reuses it. Each of the three publish buttons sends
     * isCircle=true, the current circleId field and the blockId argument to its own activity.
     */
    private void showPubDialog(String blockId) {
        if (pubDialog == null) {
            pubDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
            View contentView = LayoutInflater.from(context).inflate(R.layout.layout_pub_article_board, null);
            btnPubVideo = contentView.findViewById(R.id.btn_video);
            btnPubOld = contentView.findViewById(R.id.btn_pub);
            btnPubRecommend = contentView.findViewById(R.id.btn_recommend);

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
            contentView.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
                pubDialog.dismiss();
            });

            pubDialog.setContentView(contentView);
            // Clears the background of the sheet's container so that only the inflated layout's
            // own background shows.
            pubDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) contentView.getParent());
            // Measuring with 0, 0 (unspecified) gives the content's natural height, and using that
            // as the peek height makes the whole content visible when the sheet first appears.
            contentView.measure(0, 0);
            behavior.setPeekHeight(contentView.getMeasuredHeight());
        } else {
            // On later calls the listeners are replaced, so their lambdas capture this call's
            // blockId instead of the one from the first build.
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
        bundle = getArguments();
        Log.e("eeee", "" + ObjectUtil.isEmpty(mAdapter));
        // Requests are set up only when no adapter exists yet, that is, on the first call.
        if (mAdapter == null) initRequest();
    }

    /**
     * Must run after the views are bound, because initAdapter wires the recycler and the refresh
     * layout. The shared map fixes pageSize at 10, which setListData relies on when it treats a
     * short page as the end of the list.
     */
    public void initRequest() {
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        isBlock = bundle.getBoolean("isBlock", false);
        isAdminFlag = bundle.getBoolean("isAdminFlag");

        // Block mode sends blockId to articleCircleBlock. Circle mode sends circleId to
        // articleInList and also asks for the banner with code -400, which showData and showError
        // use to tell banner responses apart.
        if (isBlock) {
            circleId = bundle.getString("circleId");
            blockId = bundle.getString("blockId");
            map.put("blockId", blockId);
            getP().articleCircleBlock(1, map);
        } else {
            circleId = bundle.getString("circleId");
            map.put("circleId", circleId);
            getP().articleInList(1, map);
            Map<String, String> params = new HashMap<>();
            params.put("circleId", circleId);
            params.put("locationType", "2");
            getP().adverBanner(-400, params);
        }
        receiveBus();
    }

    /**
     * After a publish, reloads page 1 as a refresh so that setListData replaces the list. Unlike
     * onRefreshing, this path does not reload the banner.
     */
    private void receiveBus() {
        busDisposable = BusProvider.getBus()
                .toFlowable(ArticleEvent.class)
                .subscribe(event -> {
                    if (event.getTag() == ArticleEvent.PUBLISH) {
                        page = 1;
                        isRefreshing = true;
                        map.put("pageNum", "" + page);
                        if (isBlock) {
                            blockId = bundle.getString("blockId");
                            map.put("blockId", blockId);
                            getP().articleCircleBlock(1, map);
                        } else {
                            circleId = bundle.getString("circleId");
                            map.put("circleId", circleId);
                            getP().articleInList(1, map);
                        }
                    }
                });
    }

    /**
     * The header view must be set after the adapter is created. STATE_HIDE is the initial footer
     * state.
     */
    public void initAdapter() {
        // The header is inflated without a parent; the banner inside it is kept for showData to
        // fill.
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_circle_article_head, null);
        banner = headerView.findViewById(R.id.banner);
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(getAdapter());
        getAdapter().setHeaderView(headerView);
        //当手指锁定RecyclerView的时候，软键盘需要隐藏
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Hides the soft keyboard as soon as the user starts dragging the list, but only if
            // some view in the activity has focus.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //newState == 1为手指锁定RecyclerView的状态
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    if (null != getActivity() && null != getActivity().getCurrentFocus()) {
                        ScreenUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
                    }
                }
            }
        });
        mRefreshLayout.setColorSchemeResources(
                R.color.swiperefresh_color1,
                R.color.swiperefresh_color2,
                R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
        mAdapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);
    }

    @Override
    public void onScrollToBottom() {
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * Creates the adapter lazily, so initAdapter and every later call share one instance together
     * with its click listeners.
     */
    public ArticleASpdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new ArticleASpdapter(context, CIRCLE_TYPE);
            mAdapter.setCircleRequest(true);
            // Opens the detail screen with the item and its flags. isJoin is added only for items
            // whose sourceFlag is 1, and it is taken from the item's business circle.
            mAdapter.setOnItemClickListener((position, id) -> {
                //跳转到详情
                ArticleItem articleItem = mAdapter.getItem(position);
                if (articleItem != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ID", articleItem.getId());
                    bundle.putInt("sourceFlag", articleItem.getSourceFlag());
                    bundle.putBoolean("isCircleRequest", true);
                    bundle.putBoolean("isAdminFlag", isAdminFlag);
                    bundle.putSerializable("articleItem", articleItem);
                    if (articleItem.getSourceFlag() == 1) {
                        bundle.putBoolean("isJoin", articleItem.getBusinessCircle().isJoinFlag());
                    }
                    ArticleDetailSqActivity.launch(context, bundle);
                }
            });
            // Prepares the shared popup for this row, then shows it anchored to the tapped view.
            mAdapter.setOnOptionsClickListener((position, item, view) -> {
                //不感兴趣和举报
                initListPopupIfNeed(position, item);
                mListPopup.setAnimStyle(QMUIPopup.ANIM_GROW_FROM_CENTER);
                mListPopup.setPreferredDirection(QMUIPopup.DIRECTION_TOP);
                mListPopup.show(view);
            });
        }

        return mAdapter;
    }

    /**
     * 点击不感兴趣和举报
     */
    private void initListPopupIfNeed(int position, ArticleItem articleItem) {
        if (mListPopup == null) {
            final String[] listItems = new String[]{
                    "不感兴趣",
                    "举报内容"
            };
            List<String> data = new ArrayList<>();
            Collections.addAll(data, listItems);
            ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.simple_list_item, data);
            mListPopup = new QMUIListPopup(getContext(), QMUIPopup.DIRECTION_CENTER_IN_SCREEN, adapter);
        }
        mListPopup.create(QMUIDisplayHelper.dp2px(getContext(), 150), QMUIDisplayHelper.dp2px(getContext(), 100), (adapterView, view, i, l) -> {
            if (i == 0) {
                //不感兴趣
                if (AccountManager.getInstance().isLogin(context)) {
                    getAdapter().removeItem(position);
                    Map<String, String> params = new HashMap<>();
                    params.put("composeType", "2");
                    params.put("composeId", articleItem.getId());
                    getP().notIntrested(-1000, params);
                }

            }
            if (i == 1) {
                SubmitActivity.launch(context);
            }
            mListPopup.dismiss();
        });

    }

    public void setLayoutManager(XRecyclerView listView) {
        // Applies XRecyclerView's vertical layout manager to the given list.
        listView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    private RequestManager mImgLoader;

    @Override
    public synchronized RequestManager getImgLoader() {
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
        return new Date();
    }

    private Map<String, String> map;

    /**
     * Reloads page 1 with the parameters that initRequest left in the map, and in circle mode
     * refreshes the banner as well.
     */
    @Override
    public void onRefreshing() {
        isRefreshing = true;
        page = 1;
        map.put("pageNum", "" + page);
        if (isBlock) {
            getP().articleCircleBlock(1, map);
        } else {
            getP().articleInList(1, map);
            Map<String, String> params = new HashMap<>();
            params.put("circleId", circleId);
            params.put("locationType", "2");
            getP().adverBanner(-400, params);
        }
    }

    @Override
    public void onLoadMore() {
        // Footer hidden while a refresh is still running, loading otherwise. The request uses the
        // current page, which showData already moved forward after the last successful load.
        mAdapter.setState(isRefreshing ? BaseRecyclerAdapter.STATE_HIDE : BaseRecyclerAdapter.STATE_LOADING, true);
        map.put("pageNum", "" + page);
        if (isBlock) {
            getP().articleCircleBlock(page, map);
        } else {
            getP().articleInList(page, map);
        }
    }

    /**
     * Stops the refresh indicator and ends refresh mode. showData calls it only after setListData,
     * because setListData still needs isRefreshing to choose between replacing and appending.
     */
    protected void onComplete() {
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }

    @Override
    public void onDestroy() {
        // Stops handling publish events once the fragment is destroyed.
        if (busDisposable != null) busDisposable.dispose();
        super.onDestroy();
    }

    /**
     * If fewer than 10 items come back, that was the last page, and STATE_NO_MORE marks the end of the
     * list. An empty page also turns load-more off. When there is no result or no list, only the
     * empty-view check runs.
     */
    protected void setListData(ArticleList.ResultBean resultBean) {
        boolean isEmpty = false;
        if (resultBean != null) {
            List<ArticleItem> list = resultBean.getList();
            if (list != null) {
                // Example: a refresh that returns 10 items clears the adapter, adds them and turns
                // load-more back on, with no end marker. A following page of 4 items is appended
                // and sets STATE_NO_MORE.
                isEmpty = (list == null || list.size() == 0);

                if (isRefreshing) {
                    mAdapter.clear();
                    mAdapter.addAll(list);
                    mRefreshLayout.setCanLoadMore(true);
                } else mAdapter.addAll(list);

                if (list == null || (list.size() < 10)) {
                    mAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
                }
                if (isEmpty) {
                    mRefreshLayout.setCanLoadMore(false);
                }
            }
        }
        // Visibility depends on the adapter's total item count, not on this page, so an empty
        // later page keeps the list shown.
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
    public void showError(int errType, NetError error) {
        // Banner failures (code -400) leave the refresh state as it is; any other failure stops
        // the refresh indicator and clears refresh mode.
        if (errType != -400) {
            onComplete();
        }
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /**
     * errType is compared with -400 for banner responses and with the total page count for article
     * lists.
     */
    @Override
    public void showData(int errType, Object object) {
        boolean isList = object instanceof ArticleList;

        if (isList) {
            ArticleList result = (ArticleList) object;
            if (result.getCode() == 200) {
                setListData(result.getResult());
                // Example: with totalPage 3, a response for code 1 moves page to 2, while a
                // response for code 3 turns load-more off and leaves page unchanged. Article
                // responses with a code other than 200 only show their message.
                if (result.getResult() != null && errType >= result.getResult().getPagination().getTotalPage()) {
                    mRefreshLayout.setCanLoadMore(false);
                }
                if (result.getResult() != null && errType < result.getResult().getPagination().getTotalPage()) {
                    page++;
                }
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Runs for every article response, whether it succeeded or not, and always after
        // setListData.
        if (isList) {
            onComplete();
        }
        if (object instanceof AdverBannerList) {
            AdverBannerList adverBannerList = (AdverBannerList) object;
            // Only a -400 response with at least one entry shows the banner. Each entry's avatar
            // source becomes a slide, and tapping a slide opens the goods page when adType is 1,
            // or the entry's share URL otherwise.
            if (errType == -400) {
                if (adverBannerList.getResult().size() > 0) {
                    banner.setVisibility(View.VISIBLE);
                    List<Adver> result = adverBannerList.getResult();
                    List<BannerItem> imgs = new ArrayList<>();
                    for (Adver adver : result) {
                        BannerItem bannerItem = new BannerItem();
                        bannerItem.setImgUrl(adver.getAvatarInfo().getSource());
                        imgs.add(bannerItem);
                    }
                    banner.setSource(imgs)
                            .setOnItemClickL(index -> {
                                if (result.get(index).getAdType() == 1) {
                                    GoodsDetailActivity.launch(context, result.get(index).getProductId());
                                } else {
                                    WebCommonActivity.launch(context, result.get(index).getShareUrl());
                                }
                            }).setIsOnePageLoop(false)
                            .startScroll();
                } else {
                    banner.setVisibility(View.GONE);
                }
            } else {
                banner.setVisibility(View.GONE);
            }
        }
    }
}
