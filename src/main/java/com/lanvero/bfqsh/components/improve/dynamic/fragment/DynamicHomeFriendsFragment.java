/*
 * Shows a paged feed of dynamic posts from followed users in a pull-to-refresh list and reacts to
 * taps on its items. initData sets up the adapter, then requests page 1 only when a user token
 * exists, and otherwise shows the empty view. Every request goes through the PImprove presenter
 * with an integer tag. Results come back to showData, which picks a branch by that tag or by the
 * result type. The field po records which row a like or follow tap came from, so that the reply
 * can update that row. Bus subscriptions for login, logout, follow and publish events reload or
 * clear the list, and onDestroyView disposes them.
 */
package com.lanvero.bfqsh.components.improve.dynamic.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.home.event.FocusEvent;
import com.lanvero.bfqsh.components.home.model.Dynamic;
import com.lanvero.bfqsh.components.improve.article.activity.ArticleDetailSqActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleContentActivity2;
import com.lanvero.bfqsh.components.improve.circle.activity.CirclePreviewActivity;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.lanvero.bfqsh.components.improve.dynamic.adapter.DynamicMultTypeAdapter;
import com.lanvero.bfqsh.components.improve.dynamic.event.DynamicEvent;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicForward;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicForwardBody;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultiple;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultipleDetail;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultipleList;
import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.components.improve.model.UserResult;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.login.event.LoginEvent;
import com.lanvero.bfqsh.components.my.activity.SubmitActivity;
import com.lanvero.bfqsh.components.my.event.ExitEvent;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.LoadMoreFooter1;
import com.lanvero.bfqsh.widget.StateView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 动态首页关注动态
 */
public class DynamicHomeFriendsFragment extends XFragment<PImprove> implements IntfImproveV {

    /**
     * Assigned by the generated view binding; holds the recycler view, the swipe-refresh layout
     * and the empty and error views used throughout.
     */
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    @Override
    public boolean useEventBus() {
        return true;
    }

    DynamicMultTypeAdapter adapter;
    EmptyLayout emptyView;
    StateView errorView;
    private QMUIListPopup mListPopup;
    /**
     * Shared by initRequest, refresh and load-more; only pageNum is rewritten on each call, so
     * pageSize and circleId carry over from initRequest.
     */
    private Map<String, String> map;          //请求的参数
    /**
     * Read by showData for tags -4 and -10 to find the row to update; each like, follow or
     * unfollow tap overwrites it.
     */
    private int po = 0;                       //点击的item的position
    private List<Dynamic.ResultBean.ListBean> list;
    /**
     * Holds the four bus subscriptions made in receiveBus so they can be released together in
     * onDestroyView.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friends;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run before the token check, because the else branch reads the adapter that
        // initAdapter creates through getAdapter.
        initAdapter();
        map = new HashMap<>();
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {   //登录过
            initRequest();
        } else {
            if (adapter.getItemCount() <= 0) {
                contentLayout.showEmpty();
            }
        }
        // Subscriptions are added whether or not the user is logged in, so a later login still
        // loads the list.
        receiveBus();
    }

    /**
     * Always asks for page 1 with tag 1, so showData replaces the list instead of appending to it.
     */
    public void initRequest(){
        //请求动态的列表
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        map.put("circleId", "200630pa6k");
        requestTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        // Tag 1 is the value showData treats as a first page, calling setData rather than addData.
        getP().dynamicHomeFocus(1, map);
    }

    // 网络请求时间
    private String requestTime = "";

    /**
     * Each subscriber first returns if the host activity is missing or finishing, so no request or
     * view update runs against a closing screen.
     */
    private void receiveBus() {
        // 登录成功后 加载列表
        disposables.add(BusProvider.getBus().toFlowable(LoginEvent.class).subscribe(event -> {
            if (ObjectUtil.isEmpty(context)) {
                return;
            }
            if (context.isFinishing()) {
                return;
            }
            // Only LOGIN_OK counts as a successful login. Other LoginEvent tags are ignored.
            if (event.getTag() == LoginEvent.LOGIN_OK) {
                initRequest();
            }
        }));
        disposables.add(BusProvider.getBus().toFlowable(ExitEvent.class).subscribe(event -> {
            if (ObjectUtil.isEmpty(context)) {
                return;
            }
            if (context.isFinishing()) {
                return;
            }
            // On logout the rows are dropped locally and the empty view is shown; no request is
            // sent.
            adapter.clearData();
            if (adapter.getItemCount() <= 0) {
                contentLayout.showEmpty();
            }
        }));
        // 关注其他列表点击了关注 重新请求关注的网络
        disposables.add(BusProvider.getBus().toFlowable(FocusEvent.class).subscribe(event -> {
            if (ObjectUtil.isEmpty(context)) {
                return;
            }
            if (context.isFinishing()) {
                return;
            }
            // Any follow event reloads from page 1, regardless of the event's content.
            initRequest();
        }));
        // 收到动态事件 重新请求关注的网络
        disposables.add(BusProvider.getBus().toFlowable(DynamicEvent.class).subscribe(event -> {
            if (ObjectUtil.isEmpty(context)) {
                return;
            }
            if (context.isFinishing()) {
                return;
            }
            // As with login, only PUBLISH triggers a reload.
            if (event.getTag() == DynamicEvent.PUBLISH) {
                initRequest();
            }
        }));
    }


    /**
     * Configures the recycler view: vertical layout, adapter, load-more footer, refresh and
     * load-more callbacks, empty and error views, and image-load throttling while scrolling.
     */
    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the shared pageNum to "1" and uses tag 1, so the result replaces
                // the current rows.
                map.put("pageNum", "1");
                String time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
                requestTime = time;
                getP().dynamicHomeFocus(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number serves as both pageNum and tag. For example, page 3 sends
                // pageNum "3" with tag 3; showData appends because the tag is not 1, then calls
                // setPage(3, totalPage).
                map.put("pageNum", page + "");
                getP().dynamicHomeFocus(page, map);
            }
        });

        // The null checks reuse existing views if this method runs again.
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
        contentLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Glide image requests are paused while the list moves and resumed once it
                // settles, which avoids decoding images for rows that scroll past.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(context).resumeRequests();
                } else {
                    Glide.with(context).pauseRequests();
                }
            }
        });
    }

    /**
     * 把转发的基础参数赋值到 外层
     * @param item
     * @return item
     */
    public DynamicMultiple getDynamicMultiple(DynamicForward item) {
        // Copies the forwarded post's own fields into a plain DynamicMultiple, taking the user
        // from getToUser rather than from the body. The detail screen then receives the original
        // post in the same shape as a normal item.
        DynamicForwardBody goods = item.getComposeTrends();
        DynamicMultiple multiple = new DynamicMultiple();
        multiple.setId(goods.getId());
        multiple.setBusinessCircle(goods.getBusinessCircle());
        multiple.setContent(goods.getContent());
        multiple.setCommentCount(goods.getCommentCount());
        multiple.setDemandInfo(goods.getDemandInfo());
        multiple.setSupplyInfo(goods.getSupplyInfo());
        multiple.setImagesInfo(goods.getImagesInfo());
        multiple.setType(goods.getType());
        multiple.setLinkInfo(goods.getLinkInfo());
        multiple.setCreateTime(goods.getCreateTime());
        multiple.setSourceFlag(goods.getSourceFlag());
        multiple.setVideoInfo(goods.getVideoInfo());
        multiple.setUser(item.getToUser());
        return multiple;
    }

    /**
     * Creates the adapter on the first call and registers every click listener once; later calls
     * return the same instance.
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
                    bundle.putSerializable("DynamicItem", model);
                    // isJoin is added only when sourceFlag is 1, since only then is the business
                    // circle read from the model.
                    if (model.getSourceFlag() == 1) {
                        bundle.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());
                    }
                    DynamicDetailSqActivity.launch(context, bundle);
                }
            });
            adapter.setOnForwardDynamicClickListener((position, item) -> {       // 转发 单独点击事件
                Bundle bundle = new Bundle();
                // A tap on the forwarded part opens the original post's detail, using its id and
                // sourceFlag rather than the forwarding post's.
                bundle.putString("trendsId", item.getTrUserForward().getComposeTrends().getId());
                bundle.putInt("sourceFlag", item.getTrUserForward().getComposeTrends().getSourceFlag());
                bundle.putSerializable("DynamicItem", getDynamicMultiple(item.getTrUserForward()));
                if (item.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                    bundle.putBoolean("isJoin", item.getTrUserForward().getComposeTrends().getBusinessCircle().isJoinFlag());
                }
                DynamicDetailSqActivity.launch(context, bundle);
            });

            adapter.setOnDynamicCircleClickListener((position, item) -> {       // 点击动态顶部圈子 请求圈子详情
                Map<String, String> map = new HashMap<>();
                map.put("circleId", item.getCircleId());
                // Does not navigate directly. The tag -100 reply in showData chooses between the
                // circle content screen and the preview screen based on the join flag.
                getP().circleDetail(-100, map);
            });

            adapter.setOnArticleClickListener((position, item) -> {     // 点击博客文章 进入文章详情
                Bundle bundle = new Bundle();
                bundle.putString("ID", item.getId());
                bundle.putInt("sourceFlag",item.getSourceFlag());
                if (item.getSourceFlag() == 1){
                    bundle.putBoolean("isJoin",item.getBusinessCircle().isJoinFlag());
                }
                ArticleDetailSqActivity.launch(context, bundle);
            });

            //关注
            adapter.setOnFocusListener((model, position) -> {
                // po is stored before the permission check, so it changes even when the check
                // fails and no request is sent.
                po = position;
                if (AccountManager.getInstance().checkCircleTalkPermission(context, model.getBusinessCircle().isHasVipSystemFlag(), model.getBusinessCircle().isVipFlag(), model.getBusinessCircle().isBlackFlag(), model.getBusinessCircle().isUserVerifyFlag(), model.getBusinessCircle().isNeedWorkFlag())) {
                    // The tag -10 reply replaces the user on row po and then reloads page 1.
                    focus(model.getUser(), -10);
                }
            });
            //取消关注
            adapter.setOnCancelFocusListener((model, position) -> {
                po = position;
                if (AccountManager.getInstance().checkCircleTalkPermission(context, model.getBusinessCircle().isHasVipSystemFlag(), model.getBusinessCircle().isVipFlag(), model.getBusinessCircle().isBlackFlag(), model.getBusinessCircle().isUserVerifyFlag(), model.getBusinessCircle().isNeedWorkFlag())) {
                    cancelFocus(model.getUser(), -10);
                }
            });
            //点赞
            adapter.setOnPriseClickListener((position, model) -> {
                po = position;
                if (AccountManager.getInstance().checkCirclePrisePermission(context, model.getBusinessCircle().isHasVipSystemFlag(), model.getBusinessCircle().isVipFlag(), model.getBusinessCircle().isBlackFlag())) {
                    // The tag -4 reply replaces row po with the updated post returned by the
                    // server.
                    prise(model.getId());
                }
            });

            adapter.setOnOptionsClickListener((position, model, view) -> {
                // Called on every tap so the popup's click listener captures this tap's position
                // and model.
                initListPopupIfNeed(position, model);
                mListPopup.setAnimStyle(QMUIPopup.ANIM_GROW_FROM_CENTER);
                mListPopup.setPreferredDirection(QMUIPopup.DIRECTION_TOP);
                mListPopup.show(view);
            });
        }
        return adapter;

    }

    /**
     * 浮出層 不感興趣
     *
     * @param position
     * @param model
     */
    private void initListPopupIfNeed(int position, DynamicMultiple model) {
        // The popup and its two fixed options are built only once and reused afterwards.
        if (mListPopup == null) {
            String[] sizes = {"不感兴趣", "举报内容"};
            final List<String> data = new ArrayList<>();
            Collections.addAll(data, sizes);
            ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_list_item, data);
            mListPopup = new QMUIListPopup(getContext(), QMUIPopup.DIRECTION_CENTER_IN_SCREEN, adapter);
        }
        // create is called on every open with a new listener, so index 0 removes the row that was
        // tapped this time. The size is 150 by 100 dp.
        mListPopup.create(QMUIDisplayHelper.dp2px(getContext(), 150), QMUIDisplayHelper.dp2px(getContext(), 100), (parent, view, index, id) -> {
            if (index == 0) {
                // The row is removed locally before the server is told. No branch in showData
                // handles tag -1000, so the reply only dismisses any open loading dialog.
                if (AccountManager.getInstance().isLogin(context)) {
                    getAdapter().removeElement(position);
                    Map<String, String> map = new HashMap<>();
                    map.put("composeType", "1");
                    map.put("composeId", model.getId());
                    getP().notIntrested(-1000, map);
                }
            }
            if (index == 1) {
                // The report option opens SubmitActivity without passing the post.
                SubmitActivity.launch(context);
            }
            mListPopup.dismiss();
        });
    }

    private void prise(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("trendsId", id);
        // Kept in tipDialog so that showData or showError can dismiss it when the reply arrives.
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().dynamicPrise(-4, map);
    }


    /**
     * 取消关注
     */
    private void cancelFocus(User user, int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        // The request is sent before the token check; the loading dialog appears only when a token
        // exists.
        getP().focusCancel(tag, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog =  QMUtil.showLoading(context, "请稍后...");
    }

    /**
     * 关注
     */
    private void focus(User user, int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        // Same order as cancelFocus: request first, then a loading dialog only for a logged-in
        // user.
        getP().focusUser(tag, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }


    public void setLayoutManager(XRecyclerView rv) {
        rv.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * 網絡請求 失败回調方法 showError
     *
     * @param what
     * @param error
     */
    @Override
    public void showError(int what, NetError error) {
        // On failure the refresh spinner stops and the loading dialog closes; a message is shown
        // only when error is non-null.
        if (contentLayout.getSwipeRefreshLayout().isRefreshing()) {
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null){
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * 網絡請求 成功回調方法 showData
     *
     * @param what
     * @param data
     */
    @Override
    public void showData(int what, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // List results are recognized by their type, not by tag. Tag 1 replaces the rows, any
        // other tag appends them, and the current page and total page count are passed to the
        // recycler view.
        if (data instanceof DynamicMultipleList) {
            DynamicMultipleList result = (DynamicMultipleList) data;
            if (result.getCode() == 200) {
                if (what == 1) {
                    adapter.setData(result.getResult().getList());
                } else {
                    adapter.addData(result.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(what, result.getResult().getPagination().getTotalPage());
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            }else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // 点击点赞或取消点赞 后 更新item的数据
        if (what == -4) {
            DynamicMultipleDetail result = (DynamicMultipleDetail) data;
            if (result.getCode() == 200) {
                DynamicMultiple item = result.getResult();
                adapter.updateElement(item, po);
            }else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // 关注或取消关注后
        if (what == -10) {
            UserResult result = (UserResult) data;
            if (result.getCode() == 200) {
                User user = result.getResult();
                // The follow state is written into the tapped row at once, then page 1 is reloaded
                // so other rows by the same user are refreshed too.
                adapter.getDataSource().get(po).setUser(user);
                initRequest();
            }else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // 点击动态圈子 进入圈子详情
        if (what == -100) {
            CircleDetail result = (CircleDetail) data;
            if (result.getCode() == 200) {
                CircleItem myCircleItem = result.getResult();
                // A joined circle opens its content screen; otherwise the preview screen opens.
                if (myCircleItem.isJoinFlag()){
                    CircleContentActivity2.launch(context,myCircleItem.getCircleId());
                }else {
                    CirclePreviewActivity.launch(context,myCircleItem.getCircleId());
                }
            }else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Holds only the most recent loading dialog; a new one replaces the reference.
     */
    private QMUITipDialog tipDialog;

    @Override
    public void onDestroyView() {
        // Clearing disposes the bus subscriptions before the views are released, so later events
        // cannot reach destroyed views, and the container stays usable for the next initData.
        disposables.clear();
        super.onDestroyView();
    }
}
