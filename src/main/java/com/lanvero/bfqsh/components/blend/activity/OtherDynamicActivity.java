/*
 * Shows a paged, pull-to-refresh list of dynamics queried with identityType 0, plus a scrolling
 * system notice, acting as the view for the PBlend presenter. initData builds one shared query map
 * and asks the presenter for page 1 and for type-1 system messages. The refresh and load-more
 * listener rewrites only pageNum in that same map and asks again. Results come back through
 * showData, which tells list data from notices by runtime type and treats the flag as the page
 * number. Item taps open the detail screen, and like, follow and unfollow taps send requests with
 * flags -1, -2 and -3, recording the touched row in poTag and itemTag.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.home.activity.DynamicDetailActivity2;
import com.lanvero.bfqsh.components.home.adapter.DynamicAdapter;
import com.lanvero.bfqsh.components.home.model.Dynamic;
import com.lanvero.bfqsh.components.home.model.SysMsg;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.ScrollTextView;

import java.util.HashMap;
import java.util.Map;

public class OtherDynamicActivity extends XActivity<PBlend> implements IntfBlendV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    @BindView(R.id.scrollTextView1)
    ScrollTextView scrollTextView;

    private XRecyclerView recyclerView;

    /**
     * Position and model of the row last tapped, liked, followed or unfollowed; every adapter
     * callback overwrites both before making its request.
     */
    private int poTag = 0;
    private Dynamic.ResultBean.ListBean itemTag = null;

    /**
     * Query for the list, shared by initData and both listener callbacks, so pageSize and
     * identityType stay fixed while only pageNum changes between requests.
     */
    private Map<String, String> map;

    /**
     * Built lazily by getAdapter and reused; showData writes rows into it, so initAdapter must run
     * before any list result can arrive.
     */
    DynamicAdapter adapter;

    private QMUITipDialog tipDialog;

    @OnClick({R.id.rl_back})
    public void click(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    /**
     * Opens this screen through the Router with no extras, so each visit starts again from page 1.
     */
    public static void launch(Activity ctx) {
        Router.newIntent(ctx).to(OtherDynamicActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("商友");
        // Shows the loading state until the first showData or showError call switches the layout
        // back to its content.
        if (contentLayout != null) contentLayout.showLoading();
        // The recycler must be fetched before initAdapter configures it; the listener reads map
        // only when a refresh or load-more fires, so building map afterwards is fine.
        recyclerView = contentLayout.getRecyclerView();
        initAdapter();


        map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        map.put("identityType", "0");

        // Flag 1 marks a first page: showData replaces the adapter rows instead of appending and
        // passes 1 to setPage.
        getP().getOtherDynamicList(1, map);

        Map<String, String> sysDiagnosisMap = new HashMap<>();
        sysDiagnosisMap.put("type", "1");

        // Flag -1 is also used by the like request; showData separates the results by their type,
        // not by flag.
        getP().getSysMsg(sysDiagnosisMap, -1);
    }

    private void initAdapter() {
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());

        recyclerView.setRefreshEnabled(true);

        recyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
        recyclerView.useDefLoadMoreView();
        // Refresh resets pageNum to 1 and uses flag 1 so the list is replaced; load more writes
        // the page the recycler supplies, so page 3 sends pageNum "3" with flag 3, and showData
        // appends those rows.
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getOtherDynamicList(1, map);

            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().getOtherDynamicList(page, map);

            }
        });
    }

    /**
     * Creates the DynamicAdapter once and wires four callbacks onto it; later calls return the
     * same instance.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DynamicAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Dynamic.ResultBean.ListBean, DynamicAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Dynamic.ResultBean.ListBean model, int tag, DynamicAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    poTag = position;
                    itemTag = model;
                    // Passes both the row model and its position to the detail screen.
                    DynamicDetailActivity2.launch(OtherDynamicActivity.this.context, model, position);

                }
            });
            adapter.setOnDynamicPriseListener(new DynamicAdapter.OnDynamicPriseListener() {
                @Override
                public void onDynamicPrise(Dynamic.ResultBean.ListBean model, int position) {
                    {//点赞
                        Map<String, String> params = new HashMap<>();
                        params.put("momentId", model.getId() + "");


                        poTag = position;
                        itemTag = model;

                        // Like request keyed by momentId with flag -1; showData reacts only to
                        // Dynamic and SysMsg objects.
                        getP().dynamicPrise(-1, params);
                    }
                }
            });

            adapter.setOnFocusListener(new DynamicAdapter.OnFocusListener() {
                @Override
                public void onFocus(Dynamic.ResultBean.ListBean model, int position) {
                    {//关注
                        Map<String, String> params = new HashMap<>();
                        params.put("userId", model.getUserId() + "");


                        poTag = position;
                        itemTag = model;

                        // Follow request keyed by the author's userId with flag -2.
                        getP().focus(-2, params);
                    }
                }
            });

            adapter.setOnCancelFocusListener(new DynamicAdapter.OnCancelFocusListener() {
                @Override
                public void onCancel(Dynamic.ResultBean.ListBean model, int position) {
                    {//取消关注
                        Map<String, String> params = new HashMap<>();
                        params.put("userId", model.getUserId() + "");


                        poTag = position;
                        itemTag = model;

                        // Unfollow request keyed by the author's userId with flag -3.
                        getP().cancelFocus(-3, params);
                    }
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }


    /**
     * Every request's failure is handled alike: dismiss the dialog if present, leave the loading
     * state and show the message; for a null error nothing at all happens.
     */
    @Override
    public void showError(int flag, NetError error) {
        if (error != null) {
            if (tipDialog != null)
                tipDialog.dismiss();
            if (contentLayout != null) contentLayout.showContent();

            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Always leaves the loading state first, then dispatches on the data's runtime type; flag
     * matters only for list results, where it is the page number.
     */
    @Override
    public void showData(int flag, Object data) {
        if (tipDialog != null)
            tipDialog.dismiss();
        if (contentLayout != null) contentLayout.showContent();
        if (data instanceof Dynamic) {
            {//动态列表
                Dynamic dynamic = (Dynamic) data;

                // Code 200 means success; any other code shows the server message and leaves the
                // current rows untouched.
                if (dynamic.getCode() == 200) {
                    if (flag == 1)
                        adapter.setData(dynamic.getResult().getList());
                    else adapter.addData(dynamic.getResult().getList());

                    // Passes the current page and the total page count to the recycler, which
                    // drives its load-more paging.
                    recyclerView.setPage(flag, dynamic.getResult().getPagination().getTotalPage());
                } else {
                    QMUtil.showMsg(context, dynamic.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            }
        }

        if (data instanceof SysMsg) {//系统消息
            SysMsg sysMsg = (SysMsg) data;

            if (sysMsg.getCode() == 200) {
                // Only the first message is displayed; an empty result hides the notice bar
                // instead.
                if (sysMsg.getResult().size() > 0) {
                    scrollTextView.setVisibility(View.VISIBLE);
                    scrollTextView.setText(sysMsg.getResult().get(0).getContent());
                    scrollTextView.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                    scrollTextView.init(getWindowManager());
                    scrollTextView.startScroll();
                } else {
                    scrollTextView.setVisibility(View.GONE);
                }

            } else {
                QMUtil.showMsg(context, sysMsg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list_noti;
    }
}
