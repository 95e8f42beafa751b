/*
 * Shows the goods the user has bought in a paged, pull-to-refresh list backed by the PMy presenter
 * and one shared parameter map. initData sets up the list and requests page 1. Refresh and
 * load-more send the request again with a new pageNum. A row can be opened in GoodsDetailActivity,
 * confirmed as received or commented on. A receipt confirmation is sent with page tag -1, and
 * showData answers an accepted one with a success message and a reload of page 1, a refused one
 * with the server message.
 */
package com.lanvero.bfqsh.components.my.activity;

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

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.GoodsDetailActivity;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.my.adapter.CenterGoodsBuyAdapter;
import com.lanvero.bfqsh.components.my.model.GoodsBuy;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class MyGoodsBuyActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    CenterGoodsBuyAdapter adapter = null;
    /**
     * Shared request parameters; pageSize is always "10" and pageNum is overwritten before each
     * list request.
     */
    private Map<String, String> map;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(MyGoodsBuyActivity.class).launch();
    }

    @OnClick({R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }


    /**
     * initAdapter runs before showLoading so the custom loading view is used; the first request is
     * tagged page 1, so its reply replaces the rows.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我购买的商品");
        initAdapter();
        if (contentLayout != null)
            contentLayout.showLoading();

        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        getP().myBuyGoodsList(1, map);
    }


    /**
     * No empty or error view is installed here, and showData never calls showEmpty.
     */
    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Refresh requests page 1; load-more uses the page number XRecyclerView supplies as both
        // pageNum and page tag, so showData appends that page.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().myBuyGoodsList(1, map);
            }

            @Override
            public void onLoadMore(int pageNum) {
                map.put("pageNum", pageNum + "");
                getP().myBuyGoodsList(pageNum, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);//添加默认下划线
    }


    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CenterGoodsBuyAdapter(context);
            // Receipt is sent straight away without a confirmation, keyed by the order id; tag -1
            // routes the reply to the receipt branch of showData.
            adapter.setOnReciveLitener(new CenterGoodsBuyAdapter.OnReciveLitener() {
                @Override
                public void onRecive(GoodsBuy.ResultBean.ListBean item, int position) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("orderId", item.getId() + "");
                    getP().takeDelivery(-1, map);
                }
            });
            adapter.setOnCommentListener(new CenterGoodsBuyAdapter.OnCommentListener() {
                @Override
                public void OnComment(GoodsBuy.ResultBean.ListBean item, int position) {
                    // Comment opens CommentGoodsActivity with the whole row item.
                    CommentGoodsActivity.launch(context, item);
                }
            });
            adapter.setRecItemClick(new RecyclerItemCallback<GoodsBuy.ResultBean.ListBean, CenterGoodsBuyAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, GoodsBuy.ResultBean.ListBean model, int tag, CenterGoodsBuyAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Opening a row uses goodsId, whereas receipt uses the order id.
                    GoodsDetailActivity.launch(context, model.getGoodsId() + "");
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }


    /**
     * Switches back to content so loading stops, then shows the network message when an error
     * object is given.
     */
    @Override
    public void showError(int errorType, NetError error) {
        if (null != contentLayout)
            contentLayout.showContent();
        if (null != error) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * GoodsBuy replies with code 200 fill the list, page 1 replacing and higher pages appending;
     * 10004 prompts a new login; other codes show the server message.
     */
    @Override
    public void showData(int page, Object o) {
        if (null != contentLayout)
            contentLayout.showContent();
        if (o instanceof GoodsBuy) {
            GoodsBuy model = (GoodsBuy) o;
            if (model.getCode() == 200) {
                if (page == 1)
                    getAdapter().setData(model.getResult().getList());
                else
                    getAdapter().addData(model.getResult().getList());
                contentLayout.getRecyclerView().setPage(page, model.getResult().getPagination().getTotalPage());
            } else if (model.getCode() == 10004) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    LoginActivity.launch(context);
                    finish();
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            } else
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
//收货后刷新列表
        if (-1 == page) {
            // Code 200 shows the receipt message and reloads page 1 from the server; any other
            // code shows the server message.
            BaseModel model = (BaseModel) o;
            if (model.getCode() == 200) {
                QMUtil.showMsg(context, "收货成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                map.put("pageNum", "1");
                getP().myBuyGoodsList(1, map);
            } else
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
}
