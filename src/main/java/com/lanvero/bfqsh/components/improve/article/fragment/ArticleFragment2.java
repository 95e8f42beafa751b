/*
 * Shows a paged article feed in a pull-to-refresh list: the general feed by default or, when the
 * arguments set isCircleRequest, the articles of one circle or one circle block. Every request
 * goes through the PImprove presenter with the shared map of parameters and an integer tag. The
 * result comes back to showData or showError, and showData uses the tag to choose what to do: -1
 * and 0 (and 1 on a circle feed, whose first page is tagged 1) replace the list, any other
 * ArticleList tag appends a page, and -100 opens a circle screen. Pull-down refresh, load-more
 * paging, bus events for login, exit and publishing, and the floating publish button all drive
 * that same map and presenter. initData builds the adapter and the refresh layout before the
 * first request, and it creates map before firstRequest writes to it.
 */
package com.lanvero.bfqsh.components.improve.article.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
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
import com.lanvero.bfqsh.components.improve.article.activity.ArticleDetailSqActivity;
import com.lanvero.bfqsh.components.improve.article.activity.ArticlePublishActivity;
import com.lanvero.bfqsh.components.improve.article.activity.ArticleRecommendActivity;
import com.lanvero.bfqsh.components.improve.article.adapter.ArticleAdapter;
import com.lanvero.bfqsh.components.improve.article.event.ArticleEvent;
import com.lanvero.bfqsh.components.improve.article.model.ArticleItem;
import com.lanvero.bfqsh.components.improve.article.model.ArticleList;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleContentActivity2;
import com.lanvero.bfqsh.components.improve.circle.activity.CirclePreviewActivity;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.login.event.LoginEvent;
import com.lanvero.bfqsh.components.my.activity.BindSetActivity;
import com.lanvero.bfqsh.components.my.activity.SubmitActivity;
import com.lanvero.bfqsh.components.my.activity.UserVerifyActivity;
import com.lanvero.bfqsh.components.my.event.ExitEvent;
import com.lanvero.bfqsh.utils.NetWorkUtils;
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

public class ArticleFragment2 extends XFragment<PImprove> implements IntfImproveV
        , BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.tip_view)
    TipView mTipView;
    @BindView(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.float_btn)
    ImageView floatBtn;
    @BindView(R.id.recycler)
    XRecyclerView recyclerView;
    @BindView(R.id.float_top)
    ImageView toTop;
    /**
     * Built lazily by getAdapter. The bus subscriber and showData's -1 branch read this field
     * directly, so they rely on initAdapter having run first.
     */
    ArticleAdapter adapter;
    private Bundle bundle;
    /**
     * Read once from the arguments in initData. Together with isBlock it picks which presenter
     * call every later request uses.
     */
    private boolean isCircleRequest = false;
    private boolean isBlock;
    private String blockId;
    private String circleId;
    /**
     * One map is shared by all feed requests, so keys such as createTime, blockId and circleId
     * persist from one call to the next. Only pageNum is rewritten on each call.
     */
    private Map<String, String> map;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private int po;
    private String requestTime = "";
    private QMUIListPopup mListPopup;
    private BottomSheetDialog pubDialog;
    /**
     * Set to true only when a pull-down refresh starts. It is cleared in onResume, in showError
     * and after the sound plays, so the notification sound follows only a manual refresh that
     * succeeds.
     */
    private boolean play = false;
    /**
     * visible and distance are written only by the scroll-to-top click in this class.
     */
    private boolean visible = true;
    private int distance;

    /**
     * The scroll-to-top button jumps straight to the first item. The publish button goes on only
     * for a logged-in user who passes checkPub.
     */
    @OnClick({R.id.float_btn, R.id.float_top})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.float_top:
                distance = 0;
                visible = false;
                recyclerView.scrollToPosition(0);
                break;
            case R.id.float_btn:
                if (!AccountManager.getInstance().isLogin(context)) {
                    return;
                } else {
                    //判断是否可以发布
                    if (checkPub()) return;
                    showPubDialog();
                }
                break;
        }
    }

    /**
     * Returns true after showing a blocking dialog when publishing has to wait. The empty-account
     * check runs first and offers phone binding; otherwise a verify status other than 2 offers
     * real-name verification. Only the first failing check is shown, and the method returns false
     * when both pass.
     */
    public boolean checkPub(){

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
        } else if(AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2){
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请实名认证！\n实名认证只需一步，眨眨眼就可以\n")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> dialog.dismiss())
                    .addAction(0, "实名认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        UserVerifyActivity.launch(context);
                    }).create(R.style.QMUI_Dialog).show();
            return true;
        }
        return  false;
    }

    /**
     * 显示发帖对话框
     */
    private void showPubDialog() {

        // The sheet and its listeners are built once and reused on later taps. Each button
        // dismisses the sheet before it launches anything.
        if (pubDialog == null) {

            pubDialog = new BottomSheetDialog(context,R.style.BottomSheetEdit);
            View rootView = LayoutInflater.from(context).inflate(R.layout.layout_pub_article_board, null);
            rootView.findViewById(R.id.btn_pub).setOnClickListener(view -> {
                pubDialog.dismiss();
                Bundle bundle = new Bundle();
                // Both launch targets get isCircle=false here, whatever isCircleRequest holds in
                // this fragment.
                bundle.putBoolean("isCircle",false);
                ArticlePublishActivity.launch(context,bundle);

            });
            rootView.findViewById(R.id.btn_recommend).setOnClickListener(view -> {
                pubDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCircle",false);
                ArticleRecommendActivity.launch(context,bundle);

            });

            rootView.findViewById(R.id.btn_cancel).setOnClickListener(view -> pubDialog.dismiss());
            pubDialog.setContentView(rootView);

            // design_bottom_sheet is the container that BottomSheetDialog wraps around the content
            // view. Clearing its background lets the inflated layout's own background show
            // through.
            final View bottomSheet = pubDialog.getWindow().findViewById(R.id.design_bottom_sheet);
            bottomSheet.setBackgroundResource(android.R.color.transparent);

            //修改底部对话框高度
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) rootView.getParent());
            // measure(0, 0) measures with UNSPECIFIED specs, which gives the content's natural
            // height. Using that height as the peek height shows the whole board at once. It must
            // run after setContentView, because getParent is null until then.
            rootView.measure(0, 0);
            behavior.setPeekHeight(rootView.getMeasuredHeight());


        }
        pubDialog.show();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_top_recommend_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Assumes the fragment was created with arguments. A null bundle here would throw.
        bundle = getArguments();
        isCircleRequest = bundle.getBoolean("isCircleRequest", false);

        initAdapter();
        initRefreshLayout();
        map = new HashMap<>();
        // The first load happens here; the later pull-down and load-more paths reuse the map and
        // flags that it fills.
        firstRequest();
        receiveBus();

        floatBtn.setVisibility(View.VISIBLE);
        toTop.setVisibility(View.VISIBLE);

    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any pending sound from a refresh started before the fragment was paused.
        play = false;
    }

    public void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);

        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(context, false);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.background);
        refreshViewHolder.setPullDownRefreshText(getString(R.string.refresh_pull_down_text));
        refreshViewHolder.setReleaseRefreshText(getString(R.string.refresh_release_text));
        refreshViewHolder.setRefreshingText(getString(R.string.refresh_ing_text));
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        // Lets the refresh layout detect the bottom of this RecyclerView.
        // onBGARefreshLayoutBeginLoadingMore returns false, so paging itself is left to
        // XRecyclerView's own listener.
        mRefreshLayout.shouldHandleRecyclerViewLoadingMore(recyclerView);
    }

    /**
     * Reloads from page 0. For the general feed, tag 0 makes showData replace the list and show
     * the update tip. A createTime stamped by an earlier load-more is dropped, so newer articles
     * come too.
     */
    private void initRequest() {
        map.remove("createTime");

        map.put("pageSize", "10");
        map.put("pageNum", "0");


        if (isCircleRequest) {

            isBlock = bundle.getBoolean("isBlock", false);

            if (isBlock) {
                blockId = bundle.getString("blockId");
                map.put("blockId", blockId);
                getP().articleCircleBlock(1, map);
            } else {
                circleId = bundle.getString("circleId");
                map.put("circleId", circleId);
                getP().articleInList(1, map);
            }
        } else {
            getP().articleOutList(0, map);
        }

    }

    /**
     * Same as initRequest except for the general feed: pageNum "-1" and tag -1 make showData
     * replace the list without the tip or the sound.
     */
    private void firstRequest() {

        map.put("pageSize", "10");
        map.put("pageNum", "-1");


        if (isCircleRequest) {

            // isBlock is first set here. The load-more and refresh paths only read it, so they
            // depend on this call having run.
            isBlock = bundle.getBoolean("isBlock", false);

            if (isBlock) {
                blockId = bundle.getString("blockId");
                map.put("blockId", blockId);
                getP().articleCircleBlock(1, map);
            } else {
                circleId = bundle.getString("circleId");
                map.put("circleId", circleId);
                getP().articleInList(1, map);
            }
        } else {
            getP().articleOutList(-1, map);
        }

    }

    private void receiveBus() {
        // A LOGIN_OK login event and any exit event both reload the feed from the top.
        disposables.add(BusProvider.getBus().toFlowable(LoginEvent.class)
                .subscribe(loginEvent -> {
                    if (loginEvent.getTag() == LoginEvent.LOGIN_OK) {
                        initRequest();
                    }
                }));


        //接受退出事件
        disposables.add(BusProvider.getBus().toFlowable(ExitEvent.class)
                .subscribe(exitEvent -> {
                    initRequest();
                }));

        //接受发布事件
        disposables.add(BusProvider.getBus().toFlowable(ArticleEvent.class)
                .subscribe(articleEvent -> {
                    // A PUBLISH event's article is put at the top of the list locally without
                    // a new request. An event without an item is ignored.
                    if (articleEvent.getTag() == ArticleEvent.PUBLISH) {

                        if (articleEvent.getArticleItem() == null) {
                            return;
                        }
                        adapter.getDataSource().add(0, articleEvent.getArticleItem());
                        adapter.notifyDataSetChanged();
                        recyclerView.scrollToPosition(0);
                    }
                }));

    }

    private void initAdapter() {

        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        // Left empty because pull-down refresh is handled by the BGARefreshLayout delegate
        // instead.
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore(int page) {

                // A page of 0 is treated as 1. Page 1 stamps createTime with the current time, and
                // later pages reuse that stamp from map. For example, page 2 sends pageNum "2"
                // together with the time recorded when page 1 was requested.
                if (page == 0) {
                    page = 1;
                }
                if (page == 1) {
                    SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    requestTime = df.format(new Date());
                    map.put("createTime", requestTime);
                    Log.e("page", requestTime);
                }
                map.put("pageNum", page + "");
                if (isCircleRequest) {
                    if (isBlock) {
                        // The page number doubles as the tag. A circle feed's first page is 1, so
                        // pages here start at 2 and fall into showData's append branch.
                        getP().articleCircleBlock(page, map);
                    } else {
                        getP().articleInList(page, map);
                    }
                } else {
                    getP().articleOutList(page, map);
                }
            }
        });

        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);
        recyclerView.setVerticalScrollBarEnabled(false);

        recyclerView.noDivider();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Glide image loads are paused while the list moves and resumed once it settles,
                // so scrolling is not slowed by loading.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(context).resumeRequests();
                } else {
                    Glide.with(context).pauseRequests();
                }
            }

        });

    }


    /**
     * Animates alpha and scale from their current values to 1 over 400 ms. hideFABAnimation below
     * does the same toward 0.
     */
    public void showFABAnimation(View view) {
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 1f),
                PropertyValuesHolder.ofFloat("scaleX", 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f));

        anim.setDuration(400);
        anim.start();
    }


    public void hideFABAnimation(View view) {
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 0f),
                PropertyValuesHolder.ofFloat("scaleX", 0f),
                PropertyValuesHolder.ofFloat("scaleY", 0f));

        anim.setDuration(400);
        anim.start();
    }


    /**
     * Created once. The click, circle and options listeners are attached only on that first call.
     */
    public ArticleAdapter getAdapter() {
        if (adapter == null) {

            adapter = new ArticleAdapter(context);


            if (isCircleRequest) {
                adapter.setCircleRequest(true);
            }

            adapter.setRecItemClick(new RecyclerItemCallback<ArticleItem, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, ArticleItem model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);

                    Bundle bundle = new Bundle();
                    bundle.putString("ID",model.getId());
                    bundle.putInt("sourceFlag",model.getSourceFlag());
                    // isJoin is added only when sourceFlag is 1, and only then is
                    // getBusinessCircle read.
                    if (model.getSourceFlag() == 1){
                        bundle.putBoolean("isJoin",model.getBusinessCircle().isJoinFlag());
                    }
                    ArticleDetailSqActivity.launch(context, bundle);
                }
            });

            //点击进入圈子
            adapter.setOnCircleClickListener((position, item) -> {
                // Uses a local map so that looking up a circle does not change the feed's shared
                // paging parameters. Tag -100 sends the reply to the circle branch of showData.
                Map<String, String> map = new HashMap<>();
                map.put("circleId", item.getBusinessCircle().getCircleId());
                getP().circleDetail(-100, map);
            });

            //更多
            adapter.setOnOptionsClickListener((position, item, view) -> {
                initListPopupIfNeed(position, item);
                mListPopup.setAnimStyle(QMUIPopup.ANIM_GROW_FROM_CENTER);
                mListPopup.setPreferredDirection(QMUIPopup.DIRECTION_TOP);
                mListPopup.show(view);
            });


        }
        return adapter;
    }

    /**
     * The popup is built once, but create() runs on every call with a new listener. That listener
     * captures the position and item of the article tapped last.
     */
    private void initListPopupIfNeed(int position, ArticleItem item) {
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
        mListPopup.create(QMUIDisplayHelper.dp2px(getContext(), 150),
                QMUIDisplayHelper.dp2px(getContext(), 100),


                (parent, itemView, position1, id) -> {

                    if (position1 == 0) {
                        if (AccountManager.getInstance().isLogin(context)) {
                            // The item is removed from the list at once, before the server is
                            // told. showData has no branch for tag -1000, so the reply has no
                            // visible effect.
                            getAdapter().removeElement(position);
                            Map<String, String> map = new HashMap<>();
                            map.put("composeType", "2");
                            map.put("composeId", item.getId());
                            getP().notIntrested(-1000, map);
                        }
                    }
                    if (position1 == 1) {
                        SubmitActivity.launch(context);
                    }

                    mListPopup.dismiss();
                });
    }


    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int i, NetError e) {

        play = false;

        // Stops the spinner only while it is actually refreshing, so load-more errors leave it
        // alone.
        if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
            mRefreshLayout.endRefreshing();
        }

        // A null error changes nothing on screen.
        if (e != null) {
            mTipView.show(e.getMessage());
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

    }

    @Override
    public void showData(int index, Object data) {

        if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
            mRefreshLayout.endRefreshing();
        }

        if (data instanceof ArticleList) {
            ArticleList articleList = (ArticleList) data;

            // -1 comes only from firstRequest and replaces the list quietly, as 1 does for the
            // first page of a circle feed. 0 comes from a refresh or a reload of the general feed
            // and also shows how many items arrived, for example "…有10条更新" for a page of 10.
            if (index == -1 || isCircleRequest && index == 1) {
                adapter.setData(articleList.getResult().getList());
            } else if (index == 0) {

                mTipView.show("示例推荐引擎有" + articleList.getResult().getList().size() + "条更新");

                if (play) {
                    playAudio();
                    play = false;
                }

                getAdapter().setData(articleList.getResult().getList());
            } else
                getAdapter().addData(articleList.getResult().getList());
            // Gives XRecyclerView the current page and the total page count so that it knows when
            // to stop asking for more.
            recyclerView.setPage(index, articleList.getResult().getPagination().getTotalPage());
        }


        //圈子
        if (index == -100) {
            // Assumes that every -100 reply is a CircleDetail. A joined circle opens its content
            // screen and any other circle opens the preview; a code other than 200 only shows the
            // server message.
            CircleDetail msg = (CircleDetail) data;
            if (msg.getCode() == 200) {
                CircleItem result = msg.getResult();
                if (result.isJoinFlag()) {
                    CircleContentActivity2.launch(context, result.getCircleId());
                } else {
                    CirclePreviewActivity.launch(context, result.getCircleId());
                }
            } else {
                QMUtil.showMsg(context, msg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {


        // Returning false means BGARefreshLayout never enters its own loading-more state.
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {


        // Without a network connection, this shows the tip and stops the spinner at once, so no
        // request is made.
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            mTipView.show();
            if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
                mRefreshLayout.endRefreshing();
            }
        } else {

            // Arms the notification sound and resets the page to 0. For the general feed, tag 0
            // makes showData replace the list and show the tip.
            play = true;
            map.remove("createTime");
            map.put("pageNum", "0");

            if (isCircleRequest) {
                if (isBlock) {
                    getP().articleCircleBlock(1, map);
                } else {
                    getP().articleInList(1, map);
                }
            } else {
                getP().articleOutList(0, map);
            }
        }

    }

    /**
     * Builds a new single-stream SoundPool on each call, using the Builder on API 21 and above and
     * the older constructor below it. Loading is asynchronous, so playback starts in the
     * completion listener, and only when status is 0, which means success.
     */
    public void playAudio() {
        SoundPool soundPool;
        if (Build.VERSION.SDK_INT >= 21) {
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(1);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        } else {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
        final int voiceId = soundPool.load(context, R.raw.audio, 1);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                if (status == 0) {
                    soundPool.play(voiceId, 1f, 1f, 1, 0, 1f);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }
}
