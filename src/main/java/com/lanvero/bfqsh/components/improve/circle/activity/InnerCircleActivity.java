/*
 * Shows one inner circle: a header with the circle's picture, name, creator, counts, introduction
 * and member avatars, above a paged feed of posts, plus a board that follows a post being
 * published. initData binds the publish notifier, builds the list and header, asks the presenter
 * for the circle detail and subscribes to bus events. Each presenter reply comes back through
 * showData or showError with the integer tag given in its request, and that tag picks the branch,
 * for example -1 for the detail, positive page numbers for the feed, -4 for a like and -10 for a
 * follow. The shared fields map and po carry paging parameters and the tapped row from a request
 * to its reply. A successful detail reply fills the header and only then requests page 1 of the
 * feed.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.article.activity.ArticleDetailSqActivity;
import com.lanvero.bfqsh.components.improve.circle.event.CircleEvent;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.circle.model.InnerCircle;
import com.lanvero.bfqsh.components.improve.circle.model.InnerCircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.InnerPeople;
import com.lanvero.bfqsh.components.improve.circle.model.InnerPeopleList;
import com.lanvero.bfqsh.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.lanvero.bfqsh.components.improve.dynamic.activity.PubDynamicActivity;
import com.lanvero.bfqsh.components.improve.dynamic.adapter.DynamicMultTypeAdapter;
import com.lanvero.bfqsh.components.improve.dynamic.event.DynamicEvent;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicForward;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicForwardBody;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultiple;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultipleDetail;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultipleList;
import com.lanvero.bfqsh.components.improve.dynamic.service.PubDynamicNotificationManager;
import com.lanvero.bfqsh.components.improve.dynamic.service.SerializableHashMap;
import com.lanvero.bfqsh.components.improve.dynamic.service.SerializableListFile;
import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.components.improve.model.UserResult;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.my.activity.SubmitActivity;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ToastUtils;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.FolderTextView;
import com.lanvero.bfqsh.widget.LoadMoreFooter1;
import com.lanvero.bfqsh.widget.StateView;
import com.lanvero.bfqsh.widget.discussionavatarview.DiscussionAvatarView;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements IntfImproveV to receive tagged presenter replies, and DynamicPubNotify to follow a
 * post being published in the background; the notifier is bound in initData and released in
 * onDestroy.
 */
public class InnerCircleActivity extends XActivity<PImprove> implements IntfImproveV , PubDynamicNotificationManager.DynamicPubNotify {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    //重试
    StateView errorView;
    //空布局
    EmptyLayout emptyView;
    /**
     * Id of the circle shown, read once from the launch intent; it goes into the detail, feed,
     * member-list, quit and publish requests made here.
     */
    private String innerCircleId;
    private TextView tvInnerName;
    private QMUIRadiusImageView ivPic;
    private TextView tvCreator;
    private TextView tvNum;
    private TextView tvBtn;
    private FolderTextView tvIntroduce;
    private ImageView ivThumb;
    private TextView tvPubHint;
    private TextView tvPubHintMin;
    private ProgressBar progressPub;
    /**
     * Publish board inside the header; it stays hidden until onPubStart and is hidden again after
     * success or failure.
     */
    private LinearLayout llPubBoard;
    /**
     * Feed request parameters kept across calls: initDynamicList fills pageNum, pageSize and
     * innerCircleId, and the refresh and load-more listeners only overwrite pageNum, so the other
     * keys come from an earlier initDynamicList call.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Row index of the last liked or followed item; the -4 and -10 replies write back into the
     * adapter at this index, so it must still point at that row when the reply arrives.
     */
    private int po = 0;
    /**
     * Loading dialog shown by like, follow and quit; showData and showError dismiss whatever
     * dialog is held here.
     */
    private QMUITipDialog tipDialog;
    /**
     * Both floating buttons are made visible in initData: one opens the publisher, the other
     * scrolls back to the header.
     */
    @BindView(R.id.float_btn)
    ImageView floatBtn;
    @BindView(R.id.float_top)
    ImageView floatTop;
    private LinearLayout llPeoplePie;
    private DiscussionAvatarView pieView;
    private TextView tvDyNum;
    /**
     * Holds both bus subscriptions from receiveBus so onDestroy can dispose them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The extra key innerCircleId must match the key read in initData.
     */
    public static void launch(Activity activity, String innerCircleId) {
        Router.newIntent(activity)
                .to(InnerCircleActivity.class)
                .putString("innerCircleId", innerCircleId)
                .launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Registers this screen for the publish callbacks onPubStart, onPublish, onPubProgress,
        // onPubSuccess and onPubFailed; onDestroy releases it.
        PubDynamicNotificationManager.bindNotify(context,this);
        toolbarTitle.setText("内部圈");
        innerCircleId = getIntent().getStringExtra("innerCircleId");
        floatBtn.setVisibility(View.VISIBLE);
        floatTop.setVisibility(View.VISIBLE);
        // The adapter and header views must exist before the request goes out, because the detail
        // reply fills the header and the feed reply writes into the adapter.
        initAdapter();
        initRequest();
        receiveBus();

    }

    private void receiveBus() {
        disposables.add(BusProvider.getBus().toFlowable(CircleEvent.class)
                .subscribe(event -> {
                    // INNER_CIRCLE_UPDATE carries updated circle info, for example after editing on the manage
                    // screen. The header is redrawn without reloading the feed.
                    if (event.getTag() == CircleEvent.INNER_CIRCLE_UPDATE) {
                        // The bus subscriptions are disposed in onDestroy; until then these checks
                        // stop work on a finishing activity.
                        if (ObjectUtil.isEmpty(context)){
                            return;
                        }
                        if (context.isFinishing()) {
                            return;
                        }
                        setInfo(event.getInnerCircle());
                    }
                }));
        // Reloads take the same page-1 path as the detail reply, so the feed is replaced rather
        // than appended to.
        disposables.add(BusProvider.getBus().toFlowable(DynamicEvent.class)
                .subscribe(event -> {
                    // PUBLISH reloads the feed from page 1.
                    if (event.getTag() == DynamicEvent.PUBLISH) {
                        if (ObjectUtil.isEmpty(context)){
                            return;
                        }
                        if (context.isFinishing()) {
                            return;
                        }
                        initDynamicList();
                    }
                }));
    }

    /**
     * Uses its own local map, so the shared paging map is untouched; the reply comes back with tag
     * -1 and, on success, fills the header and then loads page 1 of the feed.
     */
    public void initRequest() {
        Map<String, String> map = new HashMap<>();
        map.put("id",innerCircleId);
        getP().innerCircleDetail(-1, map);
    }

    /**
     * Tag 1 makes showData replace the adapter contents instead of appending; the page size is
     * fixed at 10.
     */
    public void initDynamicList() {
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        map.put("innerCircleId",innerCircleId);
        getP().innerCircleDynamic(1, map);
    }

    /**
     * Created lazily by getAdapter, which initAdapter calls before any request is sent.
     */
    DynamicMultTypeAdapter adapter;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    private void initAdapter() {
        // Inflated without a parent and added as the list header; its child views are kept in
        // fields so setInfo and setPubBoard can update them later.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_inner_circle_header, null);
        tvInnerName = view.findViewById(R.id.tv_inner_name);
        ivPic = view.findViewById(R.id.iv_pic);
        tvCreator = view.findViewById(R.id.tv_creator);
        tvNum = view.findViewById(R.id.tv_num);
        tvBtn = view.findViewById(R.id.tv_btn);
        tvIntroduce = view.findViewById(R.id.tv_introduce);
        tvIntroduce.setCanFoldAgain(true);
        ivThumb = view.findViewById(R.id.iv_thumb);
        tvPubHint = view.findViewById(R.id.tv_pub_hint);
        tvPubHintMin = view.findViewById(R.id.tv_pub_hint_min);
        progressPub = view.findViewById(R.id.progress_pub);
        llPubBoard = view.findViewById(R.id.ll_pub_board);
        llPeoplePie = view.findViewById(R.id.ll_people_pie);
        pieView = view.findViewById(R.id.pie_view);
        tvDyNum = view.findViewById(R.id.tv_num_dy);
        // Tapping the avatar strip opens the full member list of this circle.
        llPeoplePie.setOnClickListener(v->{
            InnerCirclePeopleListActivity.launch(context,innerCircleId);
        });
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        // The custom footer is shown while a further page is loading.
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
        contentLayout.getRecyclerView().addHeaderView(view);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        // Refresh and load-more use the page number both as the pageNum parameter and as the reply
        // tag; for example onLoadMore(3) sends pageNum 3 with tag 3, and showData appends that
        // page and passes 3 to setPage.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().innerCircleDynamic(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().innerCircleDynamic(page, map);
            }
        });
        // The state views are created once and handed to contentLayout, which switches to them for
        // empty or failed loads.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
        // Glide requests are paused while the list moves and resumed when it settles, so images
        // load only while the list is idle.
        contentLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(context).resumeRequests();
                } else {
                    Glide.with(context).pauseRequests();
                }
            }
        });
    }

    /**
     * Builds a plain item from a forwarded post's inner body so the detail screen opens the
     * original post; the user is taken from getToUser rather than from the forwarding row.
     */
    public DynamicMultiple getDynamicMultiple(DynamicForward dynamicForward) {
        DynamicForwardBody trends = dynamicForward.getComposeTrends();
        DynamicMultiple result = new DynamicMultiple();
        result.setId(trends.getId());
        result.setBusinessCircle(trends.getBusinessCircle());
        result.setContent(trends.getContent());
        result.setCommentCount(trends.getCommentCount());
        result.setDemandInfo(trends.getDemandInfo());
        result.setSupplyInfo(trends.getSupplyInfo());
        result.setImagesInfo(trends.getImagesInfo());
        result.setType(trends.getType());
        result.setLinkInfo(trends.getLinkInfo());
        result.setCreateTime(trends.getCreateTime());
        result.setSourceFlag(trends.getSourceFlag());
        result.setVideoInfo(trends.getVideoInfo());
        result.setUser(dynamicForward.getToUser());
        return result;
    }

    /**
     * Creates the adapter on the first call and wires every row callback; later calls return the
     * same instance, so the listeners are set only once.
     */
    public DynamicMultTypeAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DynamicMultTypeAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<DynamicMultiple, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, DynamicMultiple model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);

                    // sourceFlag 1 marks a post inside a business circle; only then is the join
                    // flag added, and getBusinessCircle is read only in that case.
                    Bundle bundle = new Bundle();
                    bundle.putString("trendsId",model.getId());
                    bundle.putInt("sourceFlag",model.getSourceFlag());
                    bundle.putSerializable("DynamicItem",model);
                    if (model.getSourceFlag() == 1){
                        bundle.putBoolean("isJoin",model.getBusinessCircle().isJoinFlag());
                    }
                    DynamicDetailSqActivity.launch(context,bundle);

                }
            });

            // For forwarded rows the id, flag and item all come from the inner forwarded body, not
            // from the forwarding row itself.
            adapter.setOnForwardDynamicClickListener((position, dynamicMultiple) -> {
                Bundle bundle = new Bundle();
                bundle.putString("trendsId",dynamicMultiple.getTrUserForward().getComposeTrends().getId());
                bundle.putInt("sourceFlag",dynamicMultiple.getTrUserForward().getComposeTrends().getSourceFlag());
                bundle.putSerializable("DynamicItem",getDynamicMultiple(dynamicMultiple.getTrUserForward()));
                if (dynamicMultiple.getTrUserForward().getComposeTrends().getSourceFlag() == 1){
                    bundle.putBoolean("isJoin",dynamicMultiple.getTrUserForward().getComposeTrends().getBusinessCircle().isJoinFlag());
                }
                DynamicDetailSqActivity.launch(context,bundle);

            });

            // Looks up the tapped business circle with tag -100, using a local map so the paging
            // map stays unchanged; the reply picks the content screen or the preview screen by its
            // join flag.
            adapter.setOnDynamicCircleClickListener((po, trendBusCircle) -> {
                Map<String, String> map = new HashMap<>();
                map.put("circleId", trendBusCircle.getCircleId());
                getP().circleDetail(-100, map);
            });

            // Articles open under the key ID, with the same sourceFlag and join-flag rule as
            // posts.
            adapter.setOnArticleClickListener((position, dynamicMultiple) -> {
                Bundle bundle = new Bundle();
                bundle.putString("ID",dynamicMultiple.getId());
                bundle.putInt("sourceFlag",dynamicMultiple.getSourceFlag());
                if (dynamicMultiple.getSourceFlag() == 1){
                    bundle.putBoolean("isJoin",dynamicMultiple.getBusinessCircle().isJoinFlag());
                }
                ArticleDetailSqActivity.launch(context,bundle);
            });

            // Follow and unfollow record the row first so the -10 reply can put the returned user
            // back on that row.
            adapter.setOnFocusListener((item, position) -> {
                po = position;
                focus(item.getUser(), -10);
            });
            adapter.setOnCancelFocusListener((item, position) -> {
                po = position;
                cancelFocus(item.getUser(), -10);
            });

            adapter.setOnPriseClickListener((pos, dynamicMultiple) -> {
                this.po = pos;
                prise(dynamicMultiple.getId());
            });
            // The popup object is built once, but its click handler is rebuilt on each press so it
            // acts on this row's index and item.
            adapter.setOnOptionsClickListener((index, dynamicMultiple, button) -> {
                initListPopupIfNeed(index, dynamicMultiple);
                mListPopup.setAnimStyle(QMUIPopup.ANIM_GROW_FROM_CENTER);
                mListPopup.setPreferredDirection(QMUIPopup.DIRECTION_TOP);
                mListPopup.show(button);
            });
        }
        return adapter;
    }

    private QMUIListPopup mListPopup;

    private void initListPopupIfNeed(int index, DynamicMultiple dynamicMultiple) {
        if (mListPopup == null) {
            String[] listItems = new String[]{
                    "不感兴趣",
                    "举报内容"
            };
            List<String> data = new ArrayList<>();
            Collections.addAll(data, listItems);
            ArrayAdapter adapter = new ArrayAdapter<>(context, R.layout.simple_list_item, data);
            mListPopup = new QMUIListPopup(context, QMUIPopup.DIRECTION_CENTER_IN_SCREEN, adapter);
        }
        // create runs on every open to install a listener bound to the current index and item,
        // replacing the one from the last open.
        mListPopup.create(QMUIDisplayHelper.dp2px(context, 150), QMUIDisplayHelper.dp2px(context, 100), (adapterView, view, i, l) -> {
            // Not interested works only when logged in: the row is removed locally first and the
            // request with tag -1000 is sent afterwards, without waiting for its reply.
            if (i == 0 && AccountManager.getInstance().isLogin(context)) {
                getAdapter().removeElement(index);
                Map<String, String> map = new HashMap<>();
                map.put("composeType", "1");
                map.put("composeId", dynamicMultiple.getId());
                getP().notIntrested(-1000, map);
            }
            // Reporting opens the submit screen without a login check; the popup closes after
            // either choice.
            if (i == 1) {
                SubmitActivity.launch(context);
            }
            mListPopup.dismiss();
        });
    }


    /**
     * Likes the post with tag -4 behind a loading dialog; the reply carries the updated post,
     * which replaces the row at po.
     */
    private void prise(String trendId) {
        Map<String, String> map = new HashMap<>();
        map.put("trendsId", trendId);
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().dynamicPrise(-4, map);
    }

    /**
     * The request is sent before the token check, so with no stored token it still goes out but no
     * loading dialog is shown.
     */
    private void cancelFocus(User user, int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusCancel(tag, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    /**
     * Same order as cancelFocus: request first, then a loading dialog only when a user token is
     * stored.
     */
    private void focus(User user, int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusUser(tag, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        //默认listview，
        recyclerView.verticalLayoutManager(context);
    }

    /**
     * Any failure stops the pull-to-refresh spinner and dismisses the loading dialog; a message is
     * shown only when an error object is passed.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (contentLayout.getSwipeRefreshLayout().isRefreshing()){
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
        if (tipDialog != null){
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Dispatches each reply. The loading dialog is dismissed first for every reply. Feed pages are
     * recognised by type, so any positive page tag reaches that branch; the other branches are
     * matched by tag and cast without a type check, so each tag must come back with the type its
     * branch expects.
     */
    @Override
    public void showData(int tag, Object t) {
        if (tipDialog != null){
            tipDialog.dismiss();
        }
        if (t instanceof DynamicMultipleList) {
            DynamicMultipleList list = (DynamicMultipleList) t;
            if (list.getCode() == 200) {
                // Tag 1 replaces the list (first load, refresh, publish reload) and any other page
                // appends; setPage then gives the list the current page and the total page count
                // from the reply.
                if (tag == 1) {
                    adapter.setData(list.getResult().getList());
                } else {
                    adapter.addData(list.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(tag, list.getResult().getPagination().getTotalPage());
            } else {
                QMUtil.showMsg(context, list.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // The like reply is the updated post and is swapped into the row at po in place.
        if (tag == -4) {
            DynamicMultipleDetail detail = (DynamicMultipleDetail) t;
            if (detail.getCode() == 200) {
                DynamicMultiple result = detail.getResult();
                adapter.updateElement(result, po);
            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tag == -10) {
            UserResult result = (UserResult) t;
            if (result.getCode() == 200) {
                // Puts the returned user on the tapped row, then reloads the circle detail; that
                // reply refills the header and reloads page 1 of the feed.
                DynamicMultiple dynamicMultiple = adapter.getDataSource().get(po);
                dynamicMultiple.setUser(result.getResult());
                initRequest();
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tag == -100) {
            CircleDetail detail = (CircleDetail) t;
            if (detail.getCode() == 200) {
                CircleItem result = detail.getResult();
                // Joined circles open their content screen, others open a preview.
                if (result.isJoinFlag()) {
                    CircleContentActivity2.launch(context, result.getCircleId());
                } else {
                    CirclePreviewActivity.launch(context, result.getCircleId());
                }
            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tag == -1){
            InnerCircleDetail detail = (InnerCircleDetail) t;
            if (detail.getCode() == 200) {
                InnerCircle result = detail.getResult();
                setInfo(result);
                initDynamicList();
            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if( tag == -3){
            InnerPeopleList peopleList = (InnerPeopleList) t;
            if (peopleList.getCode() == 200){
                // Each member's avatar is appended to the avatar strip; nothing is cleared first.
                for (InnerPeople people : peopleList.getResult().getList()){
                    pieView.addData(people.getUser().getAvatar());
                }

            }else{
                QMUtil.showMsg(context, peopleList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tag == -2){
            InnerCircleDetail detail = (InnerCircleDetail) t;
            if (detail.getCode() == 200) {
                // A successful quit shows a short toast before the event is posted and the screen
                // closes.
                ToastUtils.showShort("退出成功");
                // INNER_CIRCLE_QUIT tells other screens that this circle was left, before this screen
                // closes.
                BusProvider.getBus().post(new CircleEvent(CircleEvent.INNER_CIRCLE_QUIT));
                finish();
            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Fills the header from one circle record; it runs for the detail reply and for update events,
     * so everything it sets, including the button's click listener, is replaced on each call.
     */
    private void setInfo(InnerCircle innerCircle) {
        // The circle picture is loaded from the avatar thumbnail into the rounded image view.
        Glide.with(context)
                .load(innerCircle.getAvatarInfo().getThumb())
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivPic);
        tvInnerName.setText(innerCircle.getName());
        tvCreator.setText(innerCircle.getUser().getNickname() + " ·");
        tvDyNum.setText("动态"+innerCircle.getTrendsCount());
        tvNum.setText("等" + innerCircle.getMemberCount() + "位成员在参与讨论");
        // The creator gets a manage button that opens the management screen; any other member gets
        // a quit button guarded by a confirmation dialog.
        if (innerCircle.isCreateFlag()) {
            tvBtn.setVisibility(View.VISIBLE);
            tvBtn.setText("  管理  ");
            tvBtn.setBackgroundResource(R.drawable.shape_inner_manage);
            tvBtn.setTextColor(ContextCompat.getColor(context,R.color.color_location));
            tvBtn.setOnClickListener(v -> {
                InnerCircleManageActivity.launch(context,innerCircleId);
            });
        }else{
            tvBtn.setVisibility(View.VISIBLE);
            tvBtn.setText("  退出  ");
            tvBtn.setBackgroundResource(R.drawable.shape_stroke_pr);
            tvBtn.setTextColor(ContextCompat.getColor(context,R.color.text_primary));
            tvBtn.setOnClickListener(v -> {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("退出内部圈")
                        .setMessage("确定要退出吗？")
                        .addAction("取消", (dialog, index) -> dialog.dismiss());
                builder
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                            tipDialog = QMUtil.showLoading(context, "请稍后...");
                            Map<String,String> map = new HashMap<>();
                            map.put("id",innerCircle.getId());
                            getP().innerCircleQuit(-2,map);
                            dialog.dismiss();
                        })
                        .create(mCurrentDialogStyle).show();
            });
        }
        // The introduction starts folded to one line, with labels for expanding and collapsing it.
        tvIntroduce.setFoldText("收起");
        tvIntroduce.setUnFoldText("展开");
        tvIntroduce.setFoldLine(1);
        tvIntroduce.setTailColor(ContextCompat.getColor(context, R.color.color_location));
        tvIntroduce.setText(innerCircle.getIntroduction());

        // pieView is never cleared first, so each call (tag -1 reply, bus INNER_CIRCLE_UPDATE, reload after a
        // follow) adds the member avatars again.
        for (User user : innerCircle.getUserList()){
            pieView.addData(user.getAvatar());
        }
    }

    /**
     * Dialog theme used by the quit confirmation.
     */
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_inner_circle;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Back closes the screen, the floating button opens the publisher for this circle, and the top
     * button jumps the list to the header.
     */
    @OnClick({R.id.rl_back, R.id.float_btn, R.id.float_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.float_btn:
                // isInner and innerId tell the publish screen to post into this circle.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isInner",true);
                bundle.putString("innerId",innerCircleId);
                PubDynamicActivity.launch(context,bundle);

                break;
            case R.id.float_top:
                contentLayout.getRecyclerView().scrollToPosition(0);
                break;
        }
    }

    ////发布动态start

    @Override
    public void onPubStart(Bundle bundle) {
        // A new publish scrolls to the header, where the board sits, and shows the board in its
        // first state.
        contentLayout.getRecyclerView().scrollToPosition(0);
        llPubBoard.setVisibility(View.VISIBLE);
        setPubBoard(bundle, false);
    }

    /**
     * Fills the publish board from the notifier's bundle. isPublishing false is the first fill,
     * which loads a thumbnail for photo or video posts; true is the in-progress update, which for
     * media only changes the hint text and returns early.
     */
    private void setPubBoard(Bundle bundle, boolean isPublishing) {
        if (ObjectUtil.isEmpty(context)){
            return;
        }
        if (context.isFinishing()) {
            return;
        }
        // The request parameters are read on every path but used only for text posts, where the
        // content value becomes the hint.
        SerializableHashMap map_id = (SerializableHashMap) bundle.getSerializable("com.lanvero.bfqsh.components.improve.dynamic.service.receiver.REQUEST_PARAMS");
        Map<String, String> map = map_id.getMap();
        boolean isPhoto = bundle.getBoolean("com.lanvero.bfqsh.components.improve.dynamic.service.receiver.IS_PHOTO", false);
        boolean isVideo = bundle.getBoolean("com.lanvero.bfqsh.components.improve.dynamic.service.receiver.IS_VIDEO", false);
        if (isPhoto) {
            ivThumb.setVisibility(View.VISIBLE);
            tvPubHintMin.setVisibility(View.GONE);
            if (isPublishing) {
                tvPubHint.setText("正在发布中...");
                return;
            }
            // The first chosen file becomes the thumbnail, so a photo post needs at least one file
            // in the list.
            SerializableListFile fileList = (SerializableListFile) bundle.getSerializable("com.lanvero.bfqsh.components.improve.dynamic.service.receiver.FILE_LIST");
            ArrayList<File> files = fileList.getFiles();
            Glide.with(context)
                    .load(Uri.fromFile(files.get(0)))
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.color.c10)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .override(300,300)
                    .into(ivThumb);
        }else if(isVideo) {
            ivThumb.setVisibility(View.VISIBLE);
            tvPubHintMin.setVisibility(View.GONE);
            if (isPublishing) {
                tvPubHint.setText("正在发布中...");
                return;
            }
            String videoPath = bundle.getString("com.lanvero.bfqsh.components.improve.dynamic.service.receiver.VIDEO_PATH");

            // When SdkVersionUtils.checkedAndroid_Q() holds, the stored video path is parsed as a
            // URI string; otherwise it is treated as a file path.
            if (SdkVersionUtils.checkedAndroid_Q()){
                Glide.with(context)
                        .load(Uri.parse(videoPath))
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.color.c10)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .override(300,300)
                        .into(ivThumb);
            }else{
                Glide.with(context)
                        .load(Uri.fromFile(new File(videoPath)))
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.color.c10)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .override(300,300)
                        .into(ivThumb);
            }
        } else {
            // Text posts have no upload progress, so the in-progress update sets the bar straight
            // to 60.
            if (isPublishing) {
                progressPub.setProgress(60);
            }
            ivThumb.setVisibility(View.GONE);
            tvPubHintMin.setVisibility(View.VISIBLE);
            // Only the content entry of the parameters is shown; other keys are skipped.
            for (String key : map.keySet()) {
                if (key.equals("content")){
                    tvPubHint.setText(map.get(key).toString());
                }
            }
            tvPubHintMin.setText("正在发布中...");
        }
    }

    @Override
    public void onPublish(Bundle bundle) {
        // Second stage of publishing; setPubBoard shows what true changes.
        setPubBoard(bundle,true);
}

    @Override
    public void onPubSuccess() {
        ToastUtils.showShort("发布成功");
        // The bar is filled and the board hidden half a second later, so the full bar stays
        // visible briefly.
        progressPub.setProgress(100);
        progressPub.postDelayed(() -> {
            llPubBoard.setVisibility(View.GONE);
        },500);
    }

    @Override
    public void onPubFailed(String error) {
        // Failure hides the board at once and shows the error text.
        ToastUtils.showShort(error);
        llPubBoard.setVisibility(View.GONE);
    }

    @Override
    public void onPubProgress(String msg, int progress) {
        Log.e("AAAA", progress + "");
        ivThumb.setVisibility(View.VISIBLE);
        tvPubHintMin.setVisibility(View.GONE);
        // Upload progress is scaled to 90 percent of the bar, leaving the rest for success; for
        // example 50 shows as 45 and 100 as 90.
        progressPub.setProgress((int)(progress * 0.9));
        tvPubHint.setText(msg);
    }

    ////发布动态end

    @Override
    public void onDestroy() {
        // Bus subscriptions are disposed before the activity is torn down, so no later event
        // reaches setInfo or initDynamicList; the publish notifier bound in initData is released
        // last.
        disposables.dispose();
        super.onDestroy();
        PubDynamicNotificationManager.destroy(context);
    }
}
