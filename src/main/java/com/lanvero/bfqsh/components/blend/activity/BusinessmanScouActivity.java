/*
 * Shows one user's ZcouList entries as a paged, refreshable list, with a loading view shown until
 * the first reply arrives. launch passes a display name and the user id. initData shows the
 * loading view, fills the shared query map with pageNum, pageSize and toUserId, and asks the
 * presenter for page one. Refresh and load-more reuse that map and pass the page number as the
 * request type, which showData uses to replace or append rows. Replies tagged -11 come from the
 * follow helpers and trigger a reload of page one.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.lanvero.bfqsh.components.blend.adapter.ZcouAdapter;
import com.lanvero.bfqsh.components.blend.model.Article;
import com.lanvero.bfqsh.components.blend.model.ZcouList;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class BusinessmanScouActivity extends XActivity<PBlend> implements IntfBlendV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    private QMUITipDialog tipDialog;
    ZcouAdapter adapter = null;
    /**
     * This map is created with the activity and shared by initData and both list listeners; after
     * initData, only pageNum changes.
     */
    Map<String, String> map = new HashMap<>();
    int positionTag;
    Article.ResultBean.ListBean itemTag;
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
    public boolean onOptionsItemSelected(MenuItem item) {// 点击标题栏
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The argument order is name, then id. The extras are keyed "name" and "ID" to match what
     * initData reads.
     */
    public static void launch(Activity activity, String name, String iD) {
        Router.newIntent(activity)
                .to(BusinessmanScouActivity.class)
                .putString("name", name)
                .putString("ID", iD)
                .launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        String name = getIntent().getStringExtra("name");
        String id = getIntent().getStringExtra("ID");
        titleBar.setText(name+"的商筹");
        initAdapter();
        // The loading view shown here is replaced by showContent in showData or showError.
        // initAdapter must run first because it installs that loading view.
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        map.put("toUserId",id);
        getP().getZcouList(1,map );
    }

    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getZcouList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // Example: when page 2 is requested, pageNum becomes "2", and type 2 makes
                // showData append the rows.
                map.put("pageNum", "" + page);
                getP().getZcouList(page,map );
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);

    }
    /**
     * Follow and unfollow each build their own one-entry map so the paging map is untouched. Both
     * use type -11, so showData handles their replies the same way.
     */
    private void focus(Article.ResultBean.ListBean item) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", item.getUserId() + "");
        getP().focus(-11, map);
    }
    private void cancelFocus(Article.ResultBean.ListBean item) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", item.getUserId() + "");
        getP().cancelFocus(-11, map);
    }
    /**
     * Creates the adapter once. showData goes through this method, so it also works if data
     * arrives before initAdapter has run.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ZcouAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ZcouList.ResultBean.ListBean, ZcouAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ZcouList.ResultBean.ListBean model, int tag, ZcouAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The detail screen receives the item id as text.
                    ZcouDetailActivity.launch(context, model.getId()+"");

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

    @Override
    public void showError(int type, NetError error) {
        // A null error does nothing here, so in that case the loading view stays up.
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            if (tipDialog != null) {
                tipDialog.dismiss();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // A ZcouList reply is applied without a status-code check. Type 1 replaces the rows, any
        // other type appends them, and the type and total page count go to setPage.
        if (data instanceof ZcouList) {
            ZcouList bean = (ZcouList) data;
            if (type == 1) {
                getAdapter().setData(bean.getResult().getList());
            } else {
                getAdapter().addData(bean.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(type, bean.getResult().getPagination().getTotalPage());
        }
        // This branch casts data to BaseModel. On code 200 it reloads page one through
        // getArticleList with the shared map; otherwise it shows the server's message.
        if (type == -11) {// 关注状态变更后刷新
            BaseModel bean = (BaseModel) data;
            if (bean.getCode() == 200) {
                map.put("pageNum", "1");
                getP().getArticleList(map, 1);

            } else {
                QMUtil.showMsg(context, bean.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1004 with RESULT_OK also resets pageNum to 1 and reloads through
        // getArticleList.
        if (requestCode == 1004 && resultCode == Activity.RESULT_OK) {// 更新列表
            map.put("pageNum", "1");
            getP().getArticleList(map, 1);

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_sale;
    }
}
