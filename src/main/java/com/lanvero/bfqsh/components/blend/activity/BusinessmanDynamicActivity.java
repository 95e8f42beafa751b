/*
 * Shows one user's posts as a paged, refreshable list, and lets the viewer like a post or follow
 * or unfollow its author. launch passes the user id and a display name as extras, and initData
 * builds the shared query map and asks the presenter for page one. Refresh and load-more reuse
 * that map, changing only pageNum, and pass the page number as the request type. showData uses
 * that type to decide whether to replace or append rows. Like and follow requests carry negative
 * types and their own maps.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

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
import com.lanvero.bfqsh.components.home.activity.DynamicDetailActivity2;
import com.lanvero.bfqsh.components.home.adapter.DynamicAdapter;
import com.lanvero.bfqsh.components.home.model.Dynamic;
import com.lanvero.bfqsh.components.home.present.IntfHomeV;
import com.lanvero.bfqsh.components.home.present.PHome;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;

import java.util.HashMap;
import java.util.Map;

public class BusinessmanDynamicActivity extends XActivity<PHome> implements IntfHomeV {
    int position;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    StateView errorView;

    EmptyLayout emptyView;
    private Map<String, String> map;
    DynamicAdapter adapter = null;
    private QMUITipDialog tipDialog;

    /**
     * The back view in the toolbar closes the screen; other ids fall through with no effect.
     */
    @OnClick(R.id.rl_back)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The extras are keyed "ID" and "title", and initData reads the same keys, so the two must
     * stay in step.
     */
    public static void launch(Activity activity, String id, String name) {
        Router.newIntent(activity)
                .to(BusinessmanDynamicActivity.class)
                .putString("ID", id)
                .putString("title",name)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String eid = getIntent().getStringExtra("title");
        String id = getIntent().getStringExtra("ID");
        // A missing "title" extra still produces text, because Java string concatenation renders
        // null as "null".
        titleBar.setText(getIntent().getStringExtra("title")+"的商脉");
        initAdapter();
        map = new HashMap<>();
        // The map is a field because the refresh and load-more listeners read and update it.
        // pageSize and userId stay fixed and only pageNum changes. Type 1 tells showData to
        // replace the list.
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        map.put("userId", id);
        getP().getSomeoneDynamicList(1, map);
    }

    /**
     * The listeners read the map field only when they fire, so assigning it after this call in
     * initData works as long as no refresh fires first.
     */
    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        contentLayout.getRecyclerView().useDefLoadMoreView();

        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getSomeoneDynamicList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // Example: when the list asks for page 3, pageNum becomes "3" and the request type
                // is 3, so showData appends the rows.
                map.put("pageNum", "" + page);
                getP().getSomeoneDynamicList(page, map);
            }
        });
    }

    /**
     * Creates the adapter on the first call only and returns the same one afterwards. showData
     * uses the adapter field directly, so this must already have run through initAdapter when data
     * arrives.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DynamicAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Dynamic.ResultBean.ListBean, DynamicAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Dynamic.ResultBean.ListBean model, int tag, DynamicAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    DynamicDetailActivity2.launch(context, model, position);
                }
            });
            adapter.setOnDynamicPriseListener(new DynamicAdapter.OnDynamicPriseListener() {
                @Override
                public void onDynamicPrise(Dynamic.ResultBean.ListBean item, int position) {
                    // This local map is separate from the paging field, so liking a post leaves
                    // pageNum and userId unchanged for later page loads. Types -1, -2 and -3 tag
                    // the like, follow and unfollow requests.
                    Map<String, String> map = new HashMap<>();
                    map.put("momentId", item.getId() + "");
                    getP().dynamicPrise(-1, map);

                }
            });
            adapter.setOnFocusListener(new DynamicAdapter.OnFocusListener() {
                @Override
                public void onFocus(Dynamic.ResultBean.ListBean item, int position) {
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", item.getUserId() + "");
                    getP().focus(-2, map);
                }
            });
            adapter.setOnCancelFocusListener(new DynamicAdapter.OnCancelFocusListener() {
                @Override
                public void onCancel(Dynamic.ResultBean.ListBean item, int position) {
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", item.getUserId() + "");
                    getP().cancelFocus(-3, map);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }


    @Override
    public void showError(int type, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Only a Dynamic result updates the list; any other reply passes through here without
        // effect.
        if (data instanceof Dynamic) {
            Dynamic bean = (Dynamic) data;
            // A code other than 200 leaves the list unchanged and shows the server's message
            // instead.
            if (bean.getCode() == 200) {
                if (type == 1) {
                    adapter.setData(bean.getResult().getList());
                } else {
                    adapter.addData(bean.getResult().getList());
                }
                // The type is the page number just loaded, and it is passed with the total page
                // count to the list, which uses both for its load-more state. For example, type 2
                // with totalPage 5 records page 2 of 5.
                contentLayout.getRecyclerView().setPage(type, bean.getResult().getPagination().getTotalPage());
            } else {
                QMUtil.showMsg(context, bean.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }

    @Override
    public PHome newP() {
        return new PHome(context);
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_stander_list;
    }


}
