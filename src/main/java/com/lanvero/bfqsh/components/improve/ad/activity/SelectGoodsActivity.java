/*
 * Shows a paged list of the current store's goods and returns the item the user checked to the
 * caller. initData sets up the recycler, then requests page 1 with 15 items per page. Refresh and
 * load-more reuse the same parameter map with a new pageNum and pass that page number as the tag.
 * showData replaces the list for page 1 and appends for later pages, and it treats code 10004 as
 * an expired login. The confirm button finishes with RESULT_OK and the checked item under "goods",
 * which PubAdGoodsActivity reads.
 */
package com.lanvero.bfqsh.components.improve.ad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.ad.adapter.SelectGoodsAdapter;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsItem;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsList;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.LoadMoreFooter1;
import com.lanvero.bfqsh.widget.StateView;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品列表
 */
public class SelectGoodsActivity extends XActivity<PImprove> implements IntfImproveV {



    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @OnClick({R.id.rl_back,R.id.rl_menu})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;

            case R.id.rl_menu:
                // Scans the whole list without stopping early. If several items are checked, the
                // last one in list order is returned.
                if (adapter!=null){
                    GoodsItem goodsItem=null;
                    for (GoodsItem item : adapter.getDataSource()) {
                        if (item.isChecked()){
                            goodsItem=item;
                        }
                    }
                    if (goodsItem==null){
                        QMUtil.showMsg(context,"未选择",QMUITipDialog.Builder.ICON_TYPE_INFO);
                        return;
                    }
                    Intent data = new Intent();
                    data.putExtra("goods",goodsItem);
                    // The result reaches the caller only because launch started this screen with a
                    // request code.
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
        }
    }

    /**
     * Empty and error views are built once in initAdapter and handed to the content layout.
     */
    EmptyLayout emptyView;
    StateView errorView;
    SelectGoodsAdapter adapter =null;

    /**
     * Starts the screen for a result under requestCode, so the chosen goods come back through the
     * caller's onActivityResult.
     */
    public static void launch(Activity activity,int requestCode) {
        Router.newIntent(activity).to(SelectGoodsActivity.class).requestCode(requestCode).launch();
    }

    private QMUITipDialog tipDialog;

    @Override
    public void initData(Bundle savedInstanceState) {

        titleBar.setText("选择商品");
        tvMenu.setText("确定");

        // The adapter and listeners must exist before the first request, because showData writes
        // into the adapter.
        initAdapter();
        if (contentLayout != null)
            contentLayout.showLoading();
        // One map is kept for the whole list. Later requests change only pageNum, so pageSize and
        // storeId stay fixed.
        map = new HashMap<>();
        map.put("pageSize","" + 15);
        map.put("pageNum","" + 1);
        // storeId comes from the signed-in account's circle info, which must already be loaded.
        map.put("storeId", AccountManager.getInstance().getCircleInfo().getStoreId()+"");
        getP().shopSaleGoods(1,map);
    }


    private Map<String, String> map;

    private void initAdapter() {


        // Uses a custom loading view, a vertical list without dividers, and the footer and state
        // views set up below.
        contentLayout.loadingView(View.inflate(this,R.layout.view_loading,null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);

        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 1 with tag 1, which makes showData replace the list
                // instead of appending to it.
                map.put("pageNum","" +1);
                getP().shopSaleGoods(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number is both the request parameter and the tag, so showData knows to
                // append.
                map.put("pageNum","" +page);
                getP().shopSaleGoods(page,map);
            }
        });

        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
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
    }


    /**
     * Creates the adapter lazily on the first call and reuses it after that.
     */
    public SimpleRecAdapter getAdapter() {
        if (null == adapter) {
            adapter =new SelectGoodsAdapter(context);
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends;
    }



    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int page, NetError error) {
        QMUITipDialog tipDialog = this.tipDialog;
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        // Leaves the loading state even on failure, so the old list stays visible under the error
        // message.
        if (contentLayout != null){
            contentLayout.showContent();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    int po;
    @Override
    public void showData(int page, Object o) {
        QMUITipDialog tipDialog = this.tipDialog;
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        if (contentLayout != null){
            contentLayout.showContent();
        }
        if (o instanceof GoodsList) {
            GoodsList bean = (GoodsList) o;
            if (bean.getCode() == 200) {
                // Page 1 replaces the data and later pages append to it.
                if (page == 1) {
                    adapter.setData(bean.getResult().getList());
                } else {
                    adapter.addData(bean.getResult().getList());
                }
                // Passes the current and total page counts to the recycler. For example, page 3 of
                // a totalPage of 3 is the last page.
                contentLayout.getRecyclerView().setPage(page, bean.getResult().getPagination().getTotalPage());
                // The empty view appears only when the adapter holds nothing after the merge.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else if (bean.getCode() == 10004) {

                // Code 10004 asks the user to sign in again. Confirming opens LoginActivity and
                // closes this screen.
                QMUIDialog.MessageDialogBuilder builder =  new QMUIDialog.MessageDialogBuilder(context);

                builder .setTitle("登录失效")
                        .setMessage("请重新登录！").addAction( "确定", (dialog,which)->{
                            dialog.dismiss();
                            LoginActivity.launch(context);
                            finish();
                        });

                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);


                // A tap outside the dialog does not close it, but the back key can, which leaves
                // the user on this screen.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();

            } else {
                QMUtil.showMsg(context, bean.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }



}
