/*
 * Shows a circle's post feed: a paged main list whose header holds the circle notice and a list of
 * top items, each opening the post detail screen on tap. initData reads the circle id and admin
 * flag from the arguments, builds the adapters, and fires three presenter requests that share one
 * parameter map. The presenter answers through showData or showError, which tell replies apart by
 * result type and by the status code sent with each request. Refresh and load-more rewrite pageNum
 * in that map and request the list again.
 */
package com.lanvero.bfqsh.components.improve.circle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.adapter.DynamicCircleTopAdapter;
import com.lanvero.bfqsh.components.improve.circle.model.CircleNoticeDetail;
import com.lanvero.bfqsh.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.lanvero.bfqsh.components.improve.dynamic.adapter.DynamicMultTypeAdapter;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicForward;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicForwardBody;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultiple;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultipleList;
import com.lanvero.bfqsh.components.improve.model.DynamicCircleTop;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class CircleDynamicFragment extends XFragment<PImprove> implements IntfImproveV {

    /**
     * Filled by the view binding; the XRecyclerView inside it holds the feed, its header and the
     * paging footer.
     */
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    DynamicMultTypeAdapter adapter;
    DynamicCircleTopAdapter topAdapter;
    private LinearLayout llDynamicTop;
    /**
     * Query parameters for all three requests; pageSize stays 10 while pageNum changes with
     * paging.
     */
    private Map<String, String> map;
    private String circleId;
    private boolean isAdminFlag;
    //底部提示框
    private TextView tvMsg;
    private ProgressBar progressBar;
    private int po;

    //圈子公告
    LinearLayout llNotice;
    TextView tvNotice;
    private RecyclerView recyclerTop;

    /**
     * Expects an arguments Bundle that holds "circleId" and "isAdminFlag".
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        circleId = bundle.getString("circleId");
        isAdminFlag = bundle.getBoolean("isAdminFlag");
        // Must run before the requests, because showData writes to the adapter and topAdapter
        // fields directly, so both must exist when replies arrive.
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("circleId", circleId);
        // Status 1 marks a first-page feed load, which showData answers by replacing the list.
        getP().dynamicListCircle(1, map);
        // -300 and -2 tag the top-list and notice requests; showData matches only -2 by status and
        // recognises the top list by its DynamicCircleTop type.
        getP().dynamicTopListCircle(-300, map);
        getP().circleNoticeHome(-2, map);
    }

    /**
     * Builds the header view and both lists. The header is inflated with no parent and added to
     * the feed list after its adapter is set, so the notice and top items scroll as the feed's
     * first row.
     */
    private void initAdapter() {
        View topView = LayoutInflater.from(context).inflate(R.layout.layout_circle_content_dynamic_head, null);
        llNotice = topView.findViewById(R.id.ll_notice);
        tvNotice = topView.findViewById(R.id.tv_notice);
        recyclerTop = topView.findViewById(R.id.recycler_top);
        llDynamicTop = topView.findViewById(R.id.ll_dynamic_top);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Top items stack vertically inside the header.
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        recyclerTop.setLayoutManager(linearLayoutManager);
        recyclerTop.setAdapter(getTopAdapter());
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from page 1 with status 1, so the reply replaces the
                // data.
                map.put("pageNum", "1");
                getP().dynamicListCircle(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number doubles as the status, so any page other than 1 is appended. For
                // example, page 3 sends pageNum "3", and showData adds the rows and calls
                // setPage(3, totalPage).
                map.put("pageNum", page + "");
                getP().dynamicListCircle(page, map);
            }
        });
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().addHeaderView(topView);
        contentLayout.getRecyclerView().useDefLoadMoreView();
    }


    /**
     * Lazily creates the top-item adapter once. A tap opens DynamicDetailSqActivity with the post
     * id, the circle-request flag set to true, the admin flag, the source flag and the item
     * itself. "isJoin" is added only when the source flag is 1, and it is read from the post's
     * business circle.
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
                    bundle.putInt("sourceFlag", model.getSourceFlag());
                    bundle.putSerializable("DynamicItem", model);
                    if (model.getSourceFlag() == 1) {
                        bundle.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());
                    }
                    DynamicDetailSqActivity.launch(context, bundle);
                }

            });
        }
        return topAdapter;
    }

    /**
     * Rebuilds a plain post from a forward so the detail screen can show the forwarded original.
     * Every field comes from the forward's composeTrends body except the user, which is taken from
     * the forward's getToUser.
     */
    public DynamicMultiple getDynamicMultiple(DynamicForward model) {
        DynamicForwardBody body = model.getComposeTrends();
        DynamicMultiple item = new DynamicMultiple();
        item.setId(body.getId());
        item.setBusinessCircle(body.getBusinessCircle());
        item.setContent(body.getContent());
        item.setCommentCount(body.getCommentCount());
        item.setDemandInfo(body.getDemandInfo());
        item.setSupplyInfo(body.getSupplyInfo());
        item.setImagesInfo(body.getImagesInfo());
        item.setType(body.getType());
        item.setLinkInfo(body.getLinkInfo());
        item.setCreateTime(body.getCreateTime());
        item.setSourceFlag(body.getSourceFlag());
        item.setVideoInfo(body.getVideoInfo());
        item.setUser(model.getToUser());
        return item;
    }

    //动态
    public DynamicMultTypeAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DynamicMultTypeAdapter(context);
            adapter.setCircleRequest(true);
            adapter.setRecItemClick(new RecyclerItemCallback<DynamicMultiple, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, DynamicMultiple model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    Bundle bundle = new Bundle();
                    bundle.putString("trendsId", model.getId());
                    bundle.putBoolean("isCircleRequest", true);
                    bundle.putBoolean("isAdminFlag", isAdminFlag);
                    bundle.putInt("sourceFlag", model.getSourceFlag());
                    bundle.putSerializable("DynamicItem", model);
                    if (model.getSourceFlag() == 1) {
                        bundle.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());
                    }
                    DynamicDetailSqActivity.launch(context, bundle);
                }
            });
            adapter.setOnForwardDynamicClickListener((position, model) -> {
                Bundle bundle = new Bundle();
                bundle.putString("trendsId", model.getTrUserForward().getComposeTrends().getId());
                bundle.putBoolean("isCircleRequest", true);
                bundle.putBoolean("isAdminFlag", isAdminFlag);
                bundle.putInt("sourceFlag", model.getTrUserForward().getComposeTrends().getSourceFlag());
                bundle.putSerializable("DynamicItem", getDynamicMultiple(model.getTrUserForward()));
                if (model.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                    bundle.putBoolean("isJoin", model.getTrUserForward().getComposeTrends().getBusinessCircle().isJoinFlag());
                }
                DynamicDetailSqActivity.launch(context, bundle);
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_explore_circle;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * The status is ignored, so a failure of any of the three requests ends the loading view and
     * shows the error message as a failure tip; a null error does nothing.
     */
    @Override
    public void showError(int status, NetError error) {
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Clears the loading view for every reply, then runs three independent checks that each handle
     * one kind of reply. A code other than 200 shows the server message instead of changing the
     * views.
     */
    @Override
    public void showData(int status, Object object) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (object instanceof DynamicMultipleList) {
            DynamicMultipleList result = (DynamicMultipleList) object;
            if (result.getCode() == 200) {
                // Status 1 (first load or refresh) replaces the list; any other status is a later
                // page and is appended.
                if (status == 1) {
                    adapter.setData(result.getResult().getList());
                } else {
                    adapter.addData(result.getResult().getList());
                }
                // Passes the page just loaded and the server's total page count to the list's
                // paging state.
                contentLayout.getRecyclerView().setPage(status, result.getResult().getPagination().getTotalPage());
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // The notice reply is matched by its status -2, not by its type, and is cast to
        // CircleNoticeDetail.
        if (status == -2) {
            CircleNoticeDetail result = (CircleNoticeDetail) object;
            if (result.getCode() == 200) {
                // An empty notice result hides the whole notice row.
                if (!ObjectUtil.isEmpty(result.getResult())) {
                    llNotice.setVisibility(View.VISIBLE);
                    tvNotice.setText(result.getResult().getNotifyContent());
                    //设为选中以滚动显示
                    tvNotice.setSelected(true);
                } else {
                    llNotice.setVisibility(View.GONE);
                }
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (object instanceof DynamicCircleTop) {
            DynamicCircleTop result = (DynamicCircleTop) object;
            if (result.getCode() == 200) {
                // topAdapter is filled before the size check, so visibility follows the new data:
                // the top block shows with at least one item and is hidden when the server returns
                // none.
                topAdapter.setData(result.getResult());
                if (getTopAdapter().getDataSource().size() > 0) {
                    llDynamicTop.setVisibility(View.VISIBLE);
                } else {
                    llDynamicTop.setVisibility(View.GONE);
                }
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returning true turns on the base fragment's event-bus handling for this screen.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }
}
