/*
 * Shows a paged list of feed posts in a pull-to-refresh recycler and reacts to taps on its rows.
 * Every network call goes through the presenter from newP with an int tag, and the answer comes
 * back to showData or showError with that same tag. For list loads the tag is the page number (1
 * or more), while like, follow, circle detail and not-interested calls use the negative tags -4,
 * -10, -100 and -1000. Shared state ties the steps together: map holds the paging parameters, and
 * po holds the adapter row that a like or follow call will update. Bus subscriptions reload or
 * clear the list on login, follow, publish and exit events.
 */
package com.lanvero.bfqsh.components.improve.dynamic.fragment;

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
 * 首页关注
 */
public class DynamicHomeFocusFragment extends XFragment<PImprove> implements IntfImproveV {
    /**
     * Set by DynamicHomeFocusFragment_ViewBinding from R.id.content_layout; every list, empty and
     * error view operation below goes through it.
     */
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Built on first use by getAdapter; the other methods read this field directly, so initAdapter
     * must have run before any of them.
     */
    DynamicMultTypeAdapter adapter;
    EmptyLayout emptyView;
    StateView errorView;
    private QMUITipDialog tipDialog;
    /**
     * Paging parameters for the feed request: pageNum is overwritten on every load, while pageSize
     * "10" is put only by initRequest and then reused by later refresh and load-more calls.
     */
    private Map<String, String> map;
    /**
     * Holds the four bus subscriptions made in receiveBus, so onDestroyView can stop them all at
     * once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private QMUIListPopup mListPopup;
    private List<Dynamic.ResultBean.ListBean> list;
    /**
     * Adapter position of the row whose like or follow request is pending; showData reads it for
     * tags -4 and -10.
     */
    private int po = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must come first, because the else branch below reads the adapter's item count and
        // getAdapter is what creates the adapter.
        initAdapter();
        map = new HashMap<>();
        // The feed is only requested when a user token is present; without one, the empty layout
        // is shown instead.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            initRequest();
        } else {
            if (adapter.getItemCount() <= 0) {
                contentLayout.showEmpty();
            }
        }
        // Subscribed whether or not a user is logged in, so a later LOGIN_OK event can still
        // trigger the first load.
        receiveBus();

    }

    /**
     * 关注首页请求
     */
    public void initRequest() {
        // Always restarts at page 1; the matching tag 1 makes showData replace the list instead of
        // appending to it.
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");//设置日期格式
        String time = df.format(new Date());// new Date()为获取当前系统时间
        requestTime = time;
        // The first argument comes back as showData's tag, which is the page number for list
        // loads.
        getP().dynamicHomeFocus(1, map);
    }

    private void receiveBus() {
        disposables.add(BusProvider.getBus().toFlowable(LoginEvent.class)
                .subscribe(loginEvent -> {
                    // Each handler bails out when the host activity is gone or finishing, so no
                    // adapter or view work runs after the screen has closed.
                    if (ObjectUtil.isEmpty(context)) {
                        return;
                    }
                    if (context.isFinishing()) {
                        return;
                    }
                    // Only LOGIN_OK of a login event triggers a reload; other tags are ignored.
                    if (loginEvent.getTag() == LoginEvent.LOGIN_OK) {
                        initRequest();
                    }
                }));


        // On exit the rows are dropped without a request, and the empty layout is shown because
        // the adapter is now empty.
        disposables.add(BusProvider.getBus().toFlowable(ExitEvent.class)
                .subscribe(exitEvent -> {
                    if (ObjectUtil.isEmpty(context)) {
                        return;
                    }
                    if (context.isFinishing()) {
                        return;
                    }
                    adapter.clearData();
                    if (adapter.getItemCount() <= 0) {
                        contentLayout.showEmpty();
                    }
                }));


        // Every FocusEvent reloads page 1, whatever it carries.
        disposables.add(BusProvider.getBus().toFlowable(FocusEvent.class)
                .subscribe(focusEvent -> {
                    if (ObjectUtil.isEmpty(context)) {
                        return;
                    }
                    if (context.isFinishing()) {
                        return;
                    }
                    initRequest();
                }));

        disposables.add(BusProvider.getBus().toFlowable(DynamicEvent.class)
                .subscribe(dynamicEvent -> {
                    if (ObjectUtil.isEmpty(context)) {
                        return;
                    }
                    if (context.isFinishing()) {
                        return;
                    }
                    // Of the DynamicEvent tags, only PUBLISH reloads the list.
                    if (dynamicEvent.getTag() == DynamicEvent.PUBLISH) {
                        initRequest();
                    }

                }));
    }

    private void initAdapter() {
        // The vertical layout manager is set before the adapter is attached to the recycler.
        setLayoutManager(contentLayout.getRecyclerView());
        // getAdapter creates the adapter here and wires up all its row listeners once.
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);

        contentLayout.getRecyclerView()
                .setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
                    @Override
                    public void onRefresh() {
                        // A refresh resets pageNum to 1 and uses tag 1, so the results replace the
                        // current rows.
                        map.put("pageNum", "1");
                        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");//设置日期格式
                        String time = df.format(new Date());// new Date()为获取当前系统时间
                        requestTime = time;
                        getP().dynamicHomeFocus(1, map);
                    }

                    @Override
                    public void onLoadMore(int page) {
                        // The page number serves as both pageNum and tag; for example, page 3
                        // sends pageNum "3", and showData with tag 3 appends the rows.
                        map.put("pageNum", page + "");
                        getP().dynamicHomeFocus(page, map);
                    }
                });

        // The null checks keep views that already exist, so a second call does not make new
        // placeholders.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }

        // These views are the ones showEmpty and the error state display inside the content
        // layout.
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
        // 滚动时暂停图片加载，停止后恢复
        contentLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Glide requests for this context are paused while the list is dragged or settling
                // and resumed once it is idle.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Glide.with(context).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Glide.with(context).pauseRequests();
                        break;
                }
            }
        });
    }


    /**
     * Builds the item handed to the detail screen for a forwarded post by copying the fields of
     * its inner composeTrends. The user, though, is taken from the forward's getToUser and not
     * from composeTrends.
     */
    public DynamicMultiple getDynamicMultiple(DynamicForward forwardList) {
        DynamicForwardBody composeTrends = forwardList.getComposeTrends();
        DynamicMultiple multiple = new DynamicMultiple();
        multiple.setId(composeTrends.getId());
        multiple.setBusinessCircle(composeTrends.getBusinessCircle());
        multiple.setContent(composeTrends.getContent());
        multiple.setCommentCount(composeTrends.getCommentCount());
        multiple.setDemandInfo(composeTrends.getDemandInfo());
        multiple.setSupplyInfo(composeTrends.getSupplyInfo());
        multiple.setImagesInfo(composeTrends.getImagesInfo());
        multiple.setType(composeTrends.getType());
        multiple.setLinkInfo(composeTrends.getLinkInfo());
        multiple.setCreateTime(composeTrends.getCreateTime());
        multiple.setSourceFlag(composeTrends.getSourceFlag());
        multiple.setVideoInfo(composeTrends.getVideoInfo());
        multiple.setUser(forwardList.getToUser());


        return multiple;
    }

    public DynamicMultTypeAdapter getAdapter() {
        // Created lazily, so the listeners below are attached only once for the life of this
        // adapter.
        if (adapter == null) {
            adapter = new DynamicMultTypeAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<DynamicMultiple, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, DynamicMultiple model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Extras for the detail screen; isJoin is only added when sourceFlag is 1, the
                    // only case where getBusinessCircle is read.
                    Bundle b = new Bundle();
                    b.putString("trendsId", model.getId());
                    b.putInt("sourceFlag", model.getSourceFlag());
                    b.putSerializable("DynamicItem", model);
                    if (model.getSourceFlag() == 1) {
                        b.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());
                    }
                    DynamicDetailSqActivity.launch(context, b);
                }
            });

            // For a forwarded row, the detail screen opens on the inner composed post: its id and
            // sourceFlag come from composeTrends, not from the wrapper item.
            adapter.setOnForwardDynamicClickListener((po, multiple) -> {
                Bundle b = new Bundle();
                b.putString("trendsId", multiple.getTrUserForward().getComposeTrends().getId());
                b.putInt("sourceFlag", multiple.getTrUserForward().getComposeTrends().getSourceFlag());
                b.putSerializable("DynamicItem", getDynamicMultiple(multiple.getTrUserForward()));
                if (multiple.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                    b.putBoolean("isJoin", multiple.getTrUserForward().getComposeTrends().getBusinessCircle().isJoinFlag());
                }
                DynamicDetailSqActivity.launch(context, b);
            });

            // Does not navigate at once; it first fetches the circle detail with tag -100, and
            // showData then picks the screen. The local map shadows the field, so the feed's
            // paging parameters are left alone.
            adapter.setOnDynamicCircleClickListener((po, bean) -> {
                Map<String, String> map = new HashMap<>();
                map.put("circleId", bean.getCircleId());
                getP().circleDetail(-100, map);
            });

            adapter.setOnArticleClickListener((position, bean) -> {
                Bundle b = new Bundle();
                b.putString("ID", bean.getId());
                b.putInt("sourceFlag", bean.getSourceFlag());
                if (bean.getSourceFlag() == 1) {
                    b.putBoolean("isJoin", bean.getBusinessCircle().isJoinFlag());
                }
                ArticleDetailSqActivity.launch(context, b);
            });

            // po is stored before the request so that showData's -10 branch updates the row that
            // was tapped.
            adapter.setOnFocusListener((data, position) -> { // 关注
                po = position;
                focus(data.getUser(), -10);
            });

            adapter.setOnCancelFocusListener((data, position) -> { // 取消关注
                po = position;
                cancelFocus(data.getUser(), -10);
            });

            // The like result comes back with tag -4 and replaces the row at po.
            adapter.setOnPriseClickListener((position,model) -> { // 点赞
                po = position;
                prise(model.getId());
            });

            // The popup itself is built once, but initListPopupIfNeed re-registers its click
            // handler each time, so it acts on the row just tapped.
            adapter.setOnOptionsClickListener((position, model, anchor) -> {
                initListPopupIfNeed(position, model);
                mListPopup.setAnimStyle(QMUIPopup.ANIM_GROW_FROM_CENTER);
                mListPopup.setPreferredDirection(QMUIPopup.DIRECTION_TOP);
                mListPopup.show(anchor);
            });
        }
        return adapter;
    }

    private void initListPopupIfNeed(int position, DynamicMultiple model) {
        // The popup and its two-entry list adapter are made only once; the local adapter shadows
        // the field of the same name.
        if (mListPopup == null) {
            String[] listItems = new String[]{"不感兴趣", "举报内容",};
            List<String> data = new ArrayList<>();
            Collections.addAll(data, listItems);

            ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.simple_list_item, data);
            mListPopup = new QMUIListPopup(getContext(), QMUIPopup.DIRECTION_CENTER_IN_SCREEN, adapter);
        }

        // Called on every show with a 150 x 100 dp size, so the handler captures the current
        // position and model.
        mListPopup.create(QMUIDisplayHelper.dp2px(getContext(), 150), QMUIDisplayHelper.dp2px(getContext(), 100), (adapterView, view, i, l) -> {
            // Entry 0 works only for a logged-in user. It removes the row locally before sending
            // the request with composeType "1" and tag -1000, and showData has no branch for that
            // tag.
            if (i == 0) {
                if (AccountManager.getInstance().isLogin(context)) {
                    getAdapter().removeElement(position);
                    Map<String, String> m = new HashMap<>();
                    m.put("composeType", "1");
                    m.put("composeId", model.getId());
                    getP().notIntrested(-1000, m);
                }
            }
            // Entry 1 opens the report screen, with no data about the row.
            if (i == 1) {
                SubmitActivity.launch(context);
            }
            // The popup is dismissed after either choice.
            mListPopup.dismiss();
        });

    }

    private void prise(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("trendsId", id);
        // The loading dialog is shown before the request; showData or showError dismisses it when
        // the answer arrives.
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().dynamicPrise(-4, map);
    }

    private void cancelFocus(User uniqueId, int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", uniqueId.getUniqueId());
        getP().focusCancel(tag, map);
        // The request is sent first, and the loading dialog is shown afterwards only when a token
        // exists, so without a token no dialog waits to be dismissed.
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) return;
        tipDialog = QMUtil.showLoading(context, "请稍后...");

    }

    private void focus(User uniqueId, int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", uniqueId.getUniqueId());
        // Same order as cancelFocus: request first, then a loading dialog only when a user token
        // is present.
        getP().focusUser(tag, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) return;
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    /**
     * Set to the current time, formatted as yyyy/MM/dd HH:mm:ss, on every page-1 load.
     */
    private String requestTime = "";

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Handles any tag the same way: it stops the refresh spinner, closes the loading dialog
        // and shows the error message if there is one.
        if (contentLayout.getSwipeRefreshLayout().isRefreshing()) {
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }

        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        if (error != null) QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tag, Object data) {
        // Closes the loading dialog for every response, whatever its tag.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // List responses are recognised by their type, not their tag; tag 1 replaces the rows and
        // any other page number appends them.
        if (data instanceof DynamicMultipleList) {
            DynamicMultipleList d = (DynamicMultipleList) data;
            if (d.getCode() == 200) {
                if (tag == 1) {
                    adapter.setData(d.getResult().getList());
                } else {
                    adapter.addData(d.getResult().getList());
                }
                // Gives the recycler the current page and the total page count, which it uses for
                // further load-more calls.
                contentLayout.getRecyclerView().setPage(tag, d.getResult().getPagination().getTotalPage());
                // After a page-1 replace that came back with no rows, the empty layout is shown.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context, d.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (tag == -4) {
            // Cast without a type check; this branch expects a DynamicMultipleDetail for tag -4.
            DynamicMultipleDetail d = (DynamicMultipleDetail) data;
            if (d.getCode() == 200) {
                DynamicMultiple result = d.getResult();
                // The liked row at po is swapped for the fresh copy from the server.
                adapter.updateElement(result, po);
            } else {
                QMUtil.showMsg(context, d.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (tag == -10) {
            UserResult result = (UserResult) data;
            if (result.getCode() == 200) {
                // The returned user is set on row po, and then page 1 is reloaded, which replaces
                // every row anyway.
                adapter.getDataSource().get(po).setUser(result.getResult());
                initRequest();
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (tag == -100) {
            CircleDetail d = (CircleDetail) data;
            if (d.getCode() == 200) {
                CircleItem result = d.getResult();
                // Members of the circle go to its content screen; anyone else gets the preview
                // screen.
                if (result.isJoinFlag()) {
                    CircleContentActivity2.launch(context, result.getCircleId());
                } else {
                    CirclePreviewActivity.launch(context, result.getCircleId());
                }
            } else {
                QMUtil.showMsg(context, d.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stander_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // clear, unlike dispose, leaves the CompositeDisposable usable, so the subscriptions made
        // by initData for a recreated view can be added again.
        disposables.clear();
        super.onDestroyView();
    }
}
