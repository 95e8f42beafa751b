/*
 * Shows one user's dynamics as a paged list, driven by a presenter whose callbacks come back
 * through showData and showError with an integer tag. initData reads the uniqueId argument, builds
 * the shared query map and asks for page 1. Pull-to-refresh and load-more reuse that map with a
 * new pageNum. Row clicks open detail, article or circle screens. Like, follow and unfollow first
 * record the row in po, then send a request whose response updates that row. The tag tells
 * responses apart: a page number for list pages, -4 for likes, -10 for follow changes, -100 for
 * circle lookups and -1000 for the not-interested report.
 */
package com.lanvero.bfqsh.components.improve.dynamic.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.base.BaseGeneralRecyclerAdapter;
import com.lanvero.bfqsh.base.BaseRecyclerAdapter;
import com.lanvero.bfqsh.components.home.event.FocusEvent;
import com.lanvero.bfqsh.components.improve.article.activity.ArticleDetailSqActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleContentActivity2;
import com.lanvero.bfqsh.components.improve.circle.activity.CirclePreviewActivity;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.lanvero.bfqsh.components.improve.dynamic.adapter.DynamicMultTypeSpAdapter;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicForward;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicForwardBody;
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
import com.lanvero.bfqsh.widget.EmptyLayout1;
import com.lanvero.bfqsh.widget.oschina.RecyclerRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicSomeoneOscFragment extends XFragment<PImprove> implements IntfImproveV, BaseGeneralRecyclerAdapter.Callback, RecyclerRefreshLayout.SuperRefreshLayoutListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;
    private RequestManager mImgLoader;
    private QMUITipDialog tipDialog;
    /**
     * True between onRefreshing and onComplete; setListData uses it to decide whether a page
     * replaces the list or is appended to it.
     */
    protected boolean isRefreshing;
    DynamicMultTypeSpAdapter adapter;
    /**
     * Next page to ask for; showData raises it only after a page comes back whose tag is still
     * below the total page count.
     */
    int page = 1;
    /**
     * Query shared by every list request; after initData fills it, only pageNum changes.
     */
    private Map<String, String> map;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Expects the fragment to be made by instantiate, which puts uniqueId in the arguments.
        String uniqueId = getArguments().getString("uniqueId");
        initAdapter();
        map = new HashMap<>();
        page=1;
        map.put("pageNum", "" + 1);
        map.put("pageSize", "10");
        map.put("uniqueId",uniqueId);
        // Fixed circleId sent with every list request from this screen.
        map.put("circleId","200630pa6k");
        // The tag 1 matches page, so showData can compare it with the total page count and move
        // page on.
        getP().dynamicSomeoneList(1, map);
    }

    /**
     * Runs before the first request, so the adapter and refresh listener exist when the first
     * response arrives.
     */
    public void initAdapter() {
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(getAdapter());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starting a drag hides the soft keyboard for whichever view holds focus in the
                // activity.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    if (getActivity() != null && getActivity().getCurrentFocus() != null) {
                        ScreenUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
                    }
                }
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2, R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        adapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * Builds a DynamicMultiple from the original trend inside a forward. It copies that trend's
     * fields and takes the user from the forward's toUser, so the detail screen gets the same item
     * type as for a plain row.
     */
    public DynamicMultiple getDynamicMultiple(DynamicForward trUserForward) {
        DynamicForwardBody composeTrends = trUserForward.getComposeTrends();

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
        multiple.setUser(trUserForward.getToUser());

        return multiple;

    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Creates the adapter on the first call and wires all row listeners on it; later calls return
     * the same instance.
     */
    public DynamicMultTypeSpAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DynamicMultTypeSpAdapter(context, BaseRecyclerAdapter.MODE_FOOTER);
            adapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);
            // A null item at the tapped position opens nothing.
            adapter.setOnItemClickListener((position, id) -> {
                DynamicMultiple item = adapter.getItem(position);
                if (item != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("trendsId", item.getId());
                    bundle.putInt("sourceFlag", item.getSourceFlag());
                    bundle.putSerializable("DynamicItem", item);
                    // The join state is sent only for trends whose sourceFlag is 1, the only case
                    // where the business circle is read.
                    if (item.getSourceFlag() == 1) {
                        bundle.putBoolean("isJoin", item.getBusinessCircle().isJoinFlag());
                    }
                    DynamicDetailSqActivity.launch(context, bundle);
                }
            });
            // For a forwarded row the detail screen opens the original trend, not the forward
            // itself.
            adapter.setOnForwardDynamicClickListener((po, item) -> {
                Bundle bundle = new Bundle();
                bundle.putString("trendsId", item.getTrUserForward().getComposeTrends().getId());
                bundle.putInt("sourceFlag", item.getTrUserForward().getComposeTrends().getSourceFlag());
                bundle.putSerializable("DynamicItem", getDynamicMultiple(item.getTrUserForward()));
                if (item.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                    bundle.putBoolean("isJoin", item.getTrUserForward().getComposeTrends().getBusinessCircle().isJoinFlag());
                }
                DynamicDetailSqActivity.launch(context, bundle);
            });
            //圈子点击
            adapter.setOnDynamicCircleClickListener((po, item) -> {
                // Which circle screen opens is decided only when the circle detail comes back with
                // tag -100 in showData.
                Map<String, String> map = new HashMap<>();
                map.put("circleId", item.getCircleId());
                getP().circleDetail(-100, map);
            });

            adapter.setOnArticleClickListener((po, item) -> {
                Bundle bundle = new Bundle();
                bundle.putString("ID", item.getId());
                bundle.putInt("sourceFlag", item.getSourceFlag());
                if (item.getSourceFlag() == 1) {
                    bundle.putBoolean("isJoin", item.getBusinessCircle().isJoinFlag());
                }
                ArticleDetailSqActivity.launch(context, bundle);
            });
            adapter.setOnFocusListener((item, po1) -> {
                // The row position is kept in the field po so the -10 response knows which row to
                // update. A second tap before that response moves po to the new row.
                po = po1;
                if (AccountManager.getInstance().checkCircleTalkPermission(context, item.getBusinessCircle().isHasVipSystemFlag(), item.getBusinessCircle().isVipFlag(), item.getBusinessCircle().isBlackFlag(), item.getBusinessCircle().isUserVerifyFlag(), item.getBusinessCircle().isNeedWorkFlag())) {
                    focus(item.getUser(), -10);
                }
            });
            adapter.setOnCancelFocusListener((item, po1) -> {
                po = po1;
                if (AccountManager.getInstance().checkCircleTalkPermission(context, item.getBusinessCircle().isHasVipSystemFlag(), item.getBusinessCircle().isVipFlag(), item.getBusinessCircle().isBlackFlag(), item.getBusinessCircle().isUserVerifyFlag(), item.getBusinessCircle().isNeedWorkFlag())) {
                    cancelFocus(item.getUser(), -10);
                }
            });

            adapter.setOnPriseClickListener((po, item) -> {
                // Here the lambda parameter hides the field, so the position is stored through
                // this.po for the -4 response.
                this.po = po;
                if (AccountManager.getInstance().checkCirclePrisePermission(context, item.getBusinessCircle().isHasVipSystemFlag(), item.getBusinessCircle().isVipFlag(), item.getBusinessCircle().isBlackFlag())) {
                    prise(item.getId());
                }
            });

            // The popup appears above the tapped options view after its click handler has been
            // bound to this row.
            adapter.setOnOptionsClickListener((po, item, v) -> {
                initListPopupIfNeed(po, item);
                mListPopup.setAnimStyle(QMUIPopup.ANIM_GROW_FROM_CENTER);
                mListPopup.setPreferredDirection(QMUIPopup.DIRECTION_TOP);
                mListPopup.show(v);
            });
        }
        return adapter;
    }

    /**
     * Builds the list popup only once, but binds a fresh click handler on every call, so the
     * handler acts on the row and item just tapped.
     */
    private void initListPopupIfNeed(int po, DynamicMultiple item) {
        if (mListPopup == null) {
            String[] listItems = new String[]{
                    "不感兴趣",
                    "举报内容"
            };
            List<String> data = new ArrayList<>();
            Collections.addAll(data, listItems);
            ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.simple_list_item, data);
            mListPopup = new QMUIListPopup(getContext(), QMUIPopup.DIRECTION_CENTER_IN_SCREEN, adapter);

        }
        // The size is 150 by 100 dp, converted to pixels for this screen's density.
        mListPopup.create(QMUIDisplayHelper.dp2px(getContext(), 150), QMUIDisplayHelper.dp2px(getContext(), 100), (adapterView, view, i, l) -> {
            if (i == 0) {
                if (AccountManager.getInstance().isLogin(context)) {
                    // The row leaves the list at once, before the server is told; the -1000
                    // response changes nothing in the list.
                    getAdapter().removeItem(po);
                    Map<String, String> map = new HashMap<>();
                    map.put("composeType", "1");
                    map.put("composeId", item.getId());
                    getP().notIntrested(-1000, map);
                }
            }
            if (i == 1) {
                SubmitActivity.launch(context);
            }
            // Every choice closes the popup, including the not-interested choice when the user is
            // not logged in.
            mListPopup.dismiss();
        });
    }

    /**
     * Created lazily by initListPopupIfNeed and reused for every row.
     */
    private QMUIListPopup mListPopup;

    /**
     * Sends the like toggle with tag -4 and shows a loading dialog that showData or showError
     * dismisses.
     */
    private void prise(String trendsId) {
        Map<String, String> map = new HashMap<>();
        map.put("trendsId", trendsId);
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().dynamicPrise(-4, map);
    }

    /**
     * Row position for the pending like or follow request; showData reads it when tag -4 or -10
     * comes back.
     */
    int po;

    private void cancelFocus(User item, int flag) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", item.getUniqueId());
        getP().focusCancel(flag, map);

        // The request has already gone out even without a token; the loading dialog appears only
        // when a user token is set.
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    /**
     * Mirrors cancelFocus but follows the user; both use tag -10, so showData handles their
     * responses the same way.
     */
    private void focus(User item, int flag) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", item.getUniqueId());
        getP().focusUser(flag, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    public void setLayoutManager(XRecyclerView mRecyclerView) {
        mRecyclerView.verticalLayoutManager(context);
    }

    public DynamicSomeoneOscFragment() {
    }

    /**
     * Builds the Glide request manager on first use from the application context, then reuses it.
     */
    @Override
    public synchronized RequestManager getImgLoader() {
        if (mImgLoader == null) {
            mImgLoader = Glide.with(context.getApplicationContext());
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

    /**
     * Starts again at page 1 and marks the refresh, so the answer replaces the list instead of
     * extending it.
     */
    @Override
    public void onRefreshing() {
        isRefreshing = true;
        page = 1;
        map.put("pageNum", "" + page);
        getP().dynamicSomeoneList(page, map);
    }

    @Override
    public void onLoadMore() {
        // During a refresh the footer stays hidden; otherwise it shows the loading state while the
        // next page is fetched.
        adapter.setState(isRefreshing ? BaseRecyclerAdapter.STATE_HIDE : BaseRecyclerAdapter.STATE_LOADING, true);
        map.put("pageNum", "" + page);
        getP().dynamicSomeoneList(page, map);
    }

    @Override
    public void onScrollToBottom() {

    }

    /**
     * Ends the refresh animation and clears isRefreshing; showData and showError both call it.
     */
    protected void onComplete() {
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }

    /**
     * Replaces or extends the adapter items with the page, then shows either the list or the empty
     * layout, judged by the adapter's item count.
     */
    protected void setListData(DynamicMultipleList.ResultBean resultBean) {
        if (resultBean != null) {
            List<DynamicMultiple> datas = resultBean.getList();
            if (datas != null) {
                boolean noMore = (datas == null || datas.size() == 0);
                // A refresh replaces everything and turns load-more back on, since an earlier last
                // page may have turned it off.
                if (isRefreshing) {
                    adapter.clear();
                    adapter.addAll(datas);
                    mRefreshLayout.setCanLoadMore(true);
                } else {
                    adapter.addAll(datas);
                }
                // A page of fewer than 10 items, the page size sent in the map, is taken as the
                // last one, so the footer shows no more.
                if (datas == null || datas.size() < 10) {
                    adapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
                }
                // An empty page also stops further load-more calls.
                if (noMore) {
                    mRefreshLayout.setCanLoadMore(false);
                }
            }
        }
        // The check counts all items now in the adapter, so an empty later page keeps the list
        // shown when earlier pages had data.
        if (adapter.getItems().size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setMsg("暂无动态");
        }
    }

    /**
     * Every failed request closes the loading dialog and ends the refresh, then shows the error
     * message if one is given.
     */
    @Override
    public void showError(int errorType, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        onComplete();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * The branch is picked by the type of data or by the tag. The list branch runs before
     * onComplete, so isRefreshing is still set inside setListData.
     */
    @Override
    public void showData(int errorType, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (data instanceof DynamicMultipleList) {
            DynamicMultipleList detail = (DynamicMultipleList) data;
            if (detail.getCode() == 200) {

                setListData(detail.getResult());
                // Example with totalPage 3: tags 1 and 2 raise page to 2 and then 3. Tag 3 is not
                // below 3, so load-more is turned off and page stays 3.
                if (detail.getResult() != null && errorType >= detail.getResult().getPagination().getTotalPage()) {
                    mRefreshLayout.setCanLoadMore(false);
                }
                if (detail.getResult() != null && errorType < detail.getResult().getPagination().getTotalPage()) {
                    page++;
                }
            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Runs for every response, not just list pages, so refresh state is also cleared after
        // likes, follows and circle lookups.
        onComplete();
        if (errorType == -4) {
            DynamicMultipleDetail detail = (DynamicMultipleDetail) data;
            if (detail.getCode() == 200) {
                DynamicMultiple result = detail.getResult();
                // Updates the row saved in po with the server's like flag and count, then redraws
                // only that row.
                adapter.getItem(po).setZanFlag(result.isZanFlag());
                adapter.getItem(po).setLikeCount(result.getLikeCount());
                adapter.updateItem(po);
            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (errorType == -10) {
            UserResult result = ((UserResult) data);
            if (result.getCode() == 200) {
                // The row's user is replaced by the returned user, then a FocusEvent goes out on
                // the shared bus.
                adapter.getItem(po).setUser(result.getResult());
                adapter.updateItem(po);
                BusProvider.getBus().post(new FocusEvent());
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (errorType == -100) {
            CircleDetail detail = (CircleDetail) data;
            if (detail.getCode() == 200) {
                CircleItem result = detail.getResult();
                // Joined circles open the circle content screen; all others open the preview
                // screen.
                if (result.isJoinFlag()) {                          //是否加入
                    CircleContentActivity2.launch(context, result.getCircleId());
                } else {
                    CirclePreviewActivity.launch(context, result.getCircleId());
                }
            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Puts uniqueId in the arguments that initData later reads.
     */
    public static Fragment instantiate(String uniqueId) {
        Bundle bundle = new Bundle();
        bundle.putString("uniqueId", uniqueId);
        Fragment oscFragment = new DynamicSomeoneOscFragment();
        oscFragment.setArguments(bundle);
        return oscFragment;
    }
}
