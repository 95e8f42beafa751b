/*
 * Shows a paged list of one user's articles in a pull-to-refresh RecyclerView, with requests made
 * through the PImprove presenter. initData builds a shared query map and asks for page 1;
 * onRefreshing and onLoadMore reuse that map and change only pageNum. The presenter answers
 * through showData, which fills the adapter and advances page. Item taps open the article detail,
 * circle taps fetch circle details to choose a screen, and the options button opens a two-entry
 * popup for hiding or reporting a row. isRefreshing is set before a reload and cleared in
 * onComplete, and it decides whether a reply replaces the list or extends it.
 */
package com.lanvero.bfqsh.components.improve.article.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.base.BaseGeneralRecyclerAdapter;
import com.lanvero.bfqsh.base.BaseRecyclerAdapter;
import com.lanvero.bfqsh.components.improve.article.activity.ArticleDetailSqActivity;
import com.lanvero.bfqsh.components.improve.article.adapter.ArticleASpdapter;
import com.lanvero.bfqsh.components.improve.article.model.ArticleItem;
import com.lanvero.bfqsh.components.improve.article.model.ArticleList;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleContentActivity2;
import com.lanvero.bfqsh.components.improve.circle.activity.CirclePreviewActivity;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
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

public class ArticleSomeoneOscFragment extends XFragment<PImprove> implements IntfImproveV, BaseGeneralRecyclerAdapter.Callback,
        RecyclerRefreshLayout.SuperRefreshLayoutListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;
    ArticleASpdapter mAdapter;
    protected boolean isRefreshing;
    private RequestManager mImgLoader;
    private QMUIListPopup mListPopup;
    /**
     * Next page to request; it starts at 1 and showData only advances it while the replied page is
     * below the total page count.
     */
    int page = 1;
    /**
     * Query parameters shared by every list request; it is created in initData, so refresh and
     * load-more must not run before that.
     */
    private Map<String, String> map;

    /**
     * initData reads uniqueId back from these arguments, so the fragment is meant to be created
     * through this factory.
     */
    public static Fragment instantiate(String uniqueId) {
        Bundle args = new Bundle();
        args.putString("uniqueId", uniqueId);
        Fragment search = new ArticleSomeoneOscFragment();
        search.setArguments(args);
        return search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String uniqueId = getArguments().getString("uniqueId");
        // The adapter is set up before the first request so that setListData has an adapter to
        // fill when the reply arrives.
        initAdapter();
        map = new HashMap<>();
        page = 1;
        map.put("pageNum", "" + 1);
        // The page size of 10 matches the check in setListData that treats a page with fewer than
        // 10 items as the last one.
        map.put("pageSize", "" + 10);
        map.put("uniqueId", uniqueId);
        map.put("circleId", "200630pa6k");
        // The first argument is the page number; showData compares its code argument with the
        // total page count.
        getP().articleSomeoneList(1, map);
    }

    public void initAdapter() {
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(getAdapter());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The keyboard is hidden as soon as a drag starts; the null checks cover a
                // detached fragment and the case where no view has focus.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    if (getActivity() != null && getActivity().getCurrentFocus() != null)
                        //滚动时隐藏软键盘
                        ScreenUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
                }
            }
        });
        //设置颜色
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2,
                R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
        // The footer starts hidden so that no loading or no-more state shows before the first page
        // arrives.
        mAdapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * Builds the adapter once and wires its three click listeners; later calls return the same
     * instance, which other methods also reach through mAdapter.
     */
    public ArticleASpdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new ArticleASpdapter(context, BaseRecyclerAdapter.MODE_FOOTER);
            mAdapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);
            mAdapter.setOnItemClickListener((position, itemId) -> {
                ArticleItem item = mAdapter.getItem(position);
                if (item != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ID", item.getId());
                    bundle.putInt("sourceFlag", item.getSourceFlag());
                    bundle.putSerializable("articleItem", item);
                    // The join flag is only read for items with sourceFlag 1, taken from their
                    // business circle.
                    if (item.getSourceFlag() == 1)
                        bundle.putBoolean("isJoin", item.getBusinessCircle().isJoinFlag());
                    ArticleDetailSqActivity.launch(context, bundle);
                }
            });
            mAdapter.setOnCircleClickListener((position, item) -> {
                Map<String, String> map = new HashMap<>();
                map.put("circleId", item.getBusinessCircle().getCircleId());
                // Tag -100 marks this as a circle detail request, which showData handles
                // separately from list replies.
                getP().circleDetail(-100, map);
            });
            //条目右侧按钮，弹出操作菜单
            mAdapter.setOnOptionsClickListener((position, item, view) -> {
                // The popup itself is built only once, but create runs on every tap so that the
                // click handler sees this row's position and item.
                initListPopupIfNeed(position, item);
                mListPopup.setAnimStyle(QMUIPopup.ANIM_GROW_FROM_CENTER);
                mListPopup.setPreferredDirection(QMUIPopup.DIRECTION_TOP);
                mListPopup.show(view);
            });
        }
        return mAdapter;
    }

    private void initListPopupIfNeed(int pos, ArticleItem item) {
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

        // The popup is 150 by 100 dp.
        mListPopup.create(QMUIDisplayHelper.dp2px(getContext(), 150), QMUIDisplayHelper.dp2px(getContext(), 100), (adapter, view, index, id) -> {

            // Hiding needs a login; the row is removed locally at once, then the server is told
            // with composeType 2 and the article id under tag -1000, for which showData has no
            // branch of its own.
            if (index == 0 && AccountManager.getInstance().isLogin(context)) {
                getAdapter().removeItem(pos);
                Map<String, String> map = new HashMap<>();
                map.put("composeType", "2");
                map.put("composeId", item.getId());
                getP().notIntrested(-1000, map);
            }

            // The second entry opens the submit screen for a report.
            if (index == 1) {
                //举报
                SubmitActivity.launch(context);
            }

            // The popup closes after any choice, including the first entry while logged out, which
            // then does nothing else.
            mListPopup.dismiss();
        });
    }

    /**
     * Acts on the XRecyclerView passed in, not on mRecyclerView, which initAdapter sets up through
     * getLayoutManager.
     */
    public void setLayoutManager(XRecyclerView mRecyclerView) {
        mRecyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }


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
        // Uses the device clock, not a server time.
        return new Date();
    }

    @Override
    public void onRefreshing() {
        // Setting isRefreshing before the request makes setListData clear the adapter rather than
        // append when the reply arrives.
        isRefreshing = true;
        page = 1;
        map.put("pageNum", "" + page);
        getP().articleSomeoneList(page, map);
    }

    @Override
    public void onLoadMore() {
        // During a refresh the footer stays hidden instead of showing loading; page is not reset
        // here because showData has already advanced it past the last loaded page.
        mAdapter.setState(isRefreshing ? BaseRecyclerAdapter.STATE_HIDE : BaseRecyclerAdapter.STATE_LOADING, true);
        map.put("pageNum", "" + page);
        getP().articleSomeoneList(page, map);
    }

    @Override
    public void onScrollToBottom() {

    }

    /**
     * Runs after every reply and every error, so the refresh indicator stops and the next reply
     * appends unless a new refresh starts first.
     */
    protected void onComplete() {
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }

    /**
     * Example: a refresh that returns 10 items clears the adapter, adds them and enables load-more
     * again; a later page of 4 items is appended and sets the footer to no-more; an empty page
     * also turns load-more off.
     */
    protected void setListData(ArticleList.ResultBean resultBean) {
        boolean isEmpty = false;
        if (resultBean != null) {
            List<ArticleItem> list = resultBean.getList();
            if (list != null) {
                isEmpty = (list == null || list.size() == 0);
                if (isRefreshing) {
                    mAdapter.clear();
                    mAdapter.addAll(list);
                    mRefreshLayout.setCanLoadMore(true);
                } else {
                    mAdapter.addAll(list);
                }

                if (list == null || list.size() < 10) {
                    mAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
                }
                if (isEmpty) {
                    mRefreshLayout.setCanLoadMore(false);
                }
            }

        }

        // Visibility depends on the adapter's total item count, not on the last page, so an empty
        // later page leaves the list showing.
        if (mAdapter.getItems().size() > 0) {
            // 有数据
            emptyLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            //无数据
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setMsg("暂无文章");
        }
    }

    @Override
    public void showError(int code, NetError error) {
        // The refresh always stops; a failure tip is shown only when an error object is present.
        onComplete();
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int code, Object data) {
        // List replies are recognised by their type; a non-200 code shows the server message
        // instead of changing the list.
        if (data instanceof ArticleList) {
            ArticleList listData = (ArticleList) data;
            if (listData.getCode() == 200) {
                setListData(listData.getResult());

                // Example: with totalPage 3, a reply for page 3 sets no-more and turns off
                // load-more, while a reply for page 2 moves page to 3.
                if (listData.getResult() != null && code >= listData.getResult().getPagination().getTotalPage()) {
                    mAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
                    mRefreshLayout.setCanLoadMore(false);
                }
                if (listData.getResult() != null && code < listData.getResult().getPagination().getTotalPage()) {
                    page = page + 1;
                }
            } else {
                QMUtil.showMsg(context, listData.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // This runs for every reply, including circle detail and hide replies, so isRefreshing is
        // reset each time.
        onComplete();
        //查看圈子， 如果是加入状态，跳转圈子详情，否则，查看简介

        if (code == -100) {
            // The cast relies on tag -100 being used only for circleDetail requests.
            CircleDetail detail = (CircleDetail) data;
            if (detail.getCode() == 200) {
                //请求成功
                CircleItem circleItem = detail.getResult();
                if (circleItem.isJoinFlag()) {
                    //跳转已加入圈子界面
                    CircleContentActivity2.launch(context, circleItem.getCircleId());
                } else {
                    //跳转圈子简介界面
                    CirclePreviewActivity.launch(context, circleItem.getCircleId());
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
}
