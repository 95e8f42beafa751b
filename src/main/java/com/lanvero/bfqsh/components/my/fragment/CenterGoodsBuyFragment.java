/*
 * Shows a paged, pull-to-refresh list of bought-goods orders. Each row can confirm receipt, open a
 * comment screen or open the goods' detail screen. List requests go through myBuyGoodsList with
 * the shared map and the page number. A receipt confirmation goes through takeDelivery with why
 * set to -1. showData sorts answers by type and by why: a GoodsBuy answer fills or extends the
 * list, and a why of -1 is read as the receipt result, which on success reloads page 1.
 */
package com.lanvero.bfqsh.components.my.fragment;

import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.GoodsDetailActivity;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.my.activity.CommentGoodsActivity;
import com.lanvero.bfqsh.components.my.adapter.CenterGoodsBuyAdapter;
import com.lanvero.bfqsh.components.my.model.GoodsBuy;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class CenterGoodsBuyFragment extends XFragment<PMy> implements IntfMyV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Paging parameters for list requests only. Receipt confirmations build their own map.
     */
    private Map<String, String> map;

    CenterGoodsBuyAdapter adapter = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // Page 1 here means showData replaces rather than appends.
        getP().myBuyGoodsList(1, map);
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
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
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_5);
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            // Created once and returned on later calls, so the receipt, comment and click handlers
            // are attached a single time.
            adapter = new CenterGoodsBuyAdapter(context);
            //确认收货
            adapter.setOnReciveLitener(new CenterGoodsBuyAdapter.OnReciveLitener() {
                @Override
                public void onRecive(GoodsBuy.ResultBean.ListBean itemEntity, int position) {
                    // This local map hides the field, so orderId never ends up in later list
                    // requests.
                    Map<String, String> map = new HashMap<>();
                    map.put("orderId", itemEntity.getId() + "");
                    // Pages here start at 1, so why = -1 lets showData tell this answer apart from
                    // any list page.
                    getP().takeDelivery(-1, map);
                }
            });
            // 去评论
            adapter.setOnCommentListener(new CenterGoodsBuyAdapter.OnCommentListener() {
                @Override
                public void OnComment(GoodsBuy.ResultBean.ListBean itemEntity, int position) {
                    // The whole row entity is handed to the comment screen, not just its id.
                    CommentGoodsActivity.launch(context, itemEntity);
                }
            });
            adapter.setRecItemClick(new RecyclerItemCallback<GoodsBuy.ResultBean.ListBean, CenterGoodsBuyAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, GoodsBuy.ResultBean.ListBean model, int tag, CenterGoodsBuyAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The goodsId is passed on as a string, so 7 becomes "7".
                    GoodsDetailActivity.launch(context, model.getGoodsId()+"");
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

    @Override
    public void showError(int why, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        // A failed page goes back to the one before it, so scrolling to the end asks again.
        if (why > 1) {
            // For example, a failure while loading page 3 calls setPage(2, 3).
            contentLayout.getRecyclerView().setPage(why - 1, why);
        } else {
            // A failed first page, and also a failed receipt confirmation with why = -1, only
            // turns the refresh state off.
            contentLayout.refreshState(false);
        }
    }

    @Override
    public void showData(int why, Object data) {
        //我购买的商品订单列表
        if (data instanceof GoodsBuy) {
            GoodsBuy entity = (GoodsBuy) data;
            // Only code 200 carries a list. Any other code leaves the adapter unchanged.
            if (entity.getCode() == 200) {
                if (why == 1) {
                    getAdapter().setData(entity.getResult().getList());
                } else {
                    getAdapter().addData(entity.getResult().getList());
                }
                // Records the page shown against the server's total, for example page 2 of 4.
                contentLayout.getRecyclerView().setPage(why, entity.getResult().getPagination().getTotalPage());
            } else if (entity.getCode() == 10004) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        // Finishes the host activity after starting the login screen.
                        context.finish();
                    }
                });
                QMUIDialog qmuiDialog = builder.create(R.style.QMUI_Dialog);
                qmuiDialog.setCanceledOnTouchOutside(false);
                // A touch outside cannot close the dialog, but the back key can still dismiss it
                // without going to login.
                qmuiDialog.setCancelable(true);
                qmuiDialog.show();
            } else {
                QMUtil.showMsg(context, entity.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        //确认收货
        if (-1 == why) {
            // The takeDelivery answer is read as a BaseModel, whose code and msg decide what is
            // shown.
            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200) {
                QMUtil.showMsg(context, "收货成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                // Resetting pageNum makes the reload replace the list. After three loaded pages,
                // only page 1 remains, now showing the updated order state.
                map.put("pageNum", "1");
                getP().myBuyGoodsList(1, map);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }

    @Override
    public int getLayoutId() {
        // Reuses the association list layout. Only its content_layout view is bound here.
        return R.layout.fragment_center_asso;
    }
}
