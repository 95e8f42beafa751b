/*
 * Shows the current user's goods as a paged, pull-to-refresh list and lets each item be opened,
 * edited or deleted. initData sets up the list and then asks the PMy presenter for page 1. The
 * presenter answers through showData or showError with the same requestId, which is the page
 * number for list loads and -1 for a delete. The shared map carries pageSize and pageNum for every
 * list request. A ModifyGoodsEvent on the bus and a successful delete both reload page 1, so the
 * list is rebuilt rather than patched.
 */
package com.lanvero.bfqsh.components.my.fragment;

import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.main.activity.ModifyGoodsActivity1;
import com.lanvero.bfqsh.components.my.activity.GoodsSaleActivity;
import com.lanvero.bfqsh.components.my.adapter.CenterGoodsMyAdapter;
import com.lanvero.bfqsh.components.my.event.ModifyGoodsEvent;
import com.lanvero.bfqsh.components.my.model.GoodsMy;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class CenterGoodsMyFragment extends XFragment<PMy> implements IntfMyV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Paging parameters shared by the first load, refresh, load-more and the bus and delete
     * reloads; pageNum is held as a string, e.g. "3" for the third page.
     */
    private Map<String, String> map;
    private int pendingDeletePosition;

    /**
     * Created lazily by getAdapter, so its listeners are attached only once.
     */
    CenterGoodsMyAdapter adapter = null;
    /**
     * Subscription to ModifyGoodsEvent, kept so onDestroyView can end it.
     */
    private Disposable busDisposable;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs before the first request so the recycler view already has its adapter and refresh
        // listeners when the reply is delivered.
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");

        // requestId 1 makes showData replace the adapter data instead of appending to it.
        getP().myGoodsList(1,map);
        // Each ModifyGoodsEvent resets both paging values and reloads from page 1, replacing the
        // whole list.
        busDisposable = BusProvider.getBus().toFlowable(ModifyGoodsEvent.class).subscribe(new Consumer<ModifyGoodsEvent>() {
            @Override
            public void accept(ModifyGoodsEvent modifyGoodsEvent) throws Exception {
                map.put("pageSize", "10");
                map.put("pageNum", "1");
                getP().myGoodsList(1,map);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Ends the bus subscription made in initData, so events that arrive after the view is gone
        // no longer trigger reloads.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroyView();
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Refresh restarts at page 1; load-more sends the page the recycler view asks for as both
        // pageNum and requestId, e.g. page 2 gives pageNum "2" and requestId 2, so showData
        // appends.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().myGoodsList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", ""+page);
                getP().myGoodsList(page,map);
            }
        });

        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_5);
    }

    /**
     * Returns the single adapter, creating it on the first call and wiring item click
     * (GoodsSaleActivity with the id and the item), delete (after a confirmation dialog) and edit
     * (ModifyGoodsActivity1 with the id).
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CenterGoodsMyAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<GoodsMy.ResultBean.ListBean, CenterGoodsMyAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, GoodsMy.ResultBean.ListBean model, int tag, CenterGoodsMyAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    GoodsSaleActivity.launch(context,""+model.getId(),model);
                }
            });
            adapter.setOnDeleteListener(new CenterGoodsMyAdapter.OnDeleteListener() {
                @Override
                public void onDelete(GoodsMy.ResultBean.ListBean bean,int postion) {
                    final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("提示");
                    builder.setMessage("商品删除后，关于该商品的记录将彻底删除！");
                    builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    });
                    builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(final QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            pendingDeletePosition = postion;

                            // A local map that shadows the paging field, so goodsId never enters
                            // the list parameters.
                            final Map<String, String> map = new HashMap<>();
                            map.put("goodsId",bean.getId()+"");
                            // requestId -1 marks the reply as a delete result for showData.
                            getP().deleteGoods(map,-1);
                        }
                    });
                    QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                    // The back key can dismiss the dialog, but touching outside it cannot.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);
                    dialog.show();
                }
            });

            adapter.setOnEdtListener(new CenterGoodsMyAdapter.OnEdtListener() {
                @Override
                public void onEdt(GoodsMy.ResultBean.ListBean bean,int postion) {
                    ModifyGoodsActivity1.launch(context,""+bean.getId());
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
    public void showError(int requestId, NetError error) {
        // A null error shows no message, but the paging state below is still reset.
        if(error != null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        // A failed page goes back to the one before it, so scrolling to the end asks again.
        if(requestId > 1){
            // For requestId 3 this sets current page 2 with total 3.
            contentLayout.getRecyclerView().setPage(requestId - 1, requestId);
        }else{
            // For page 1 only the refresh indicator is stopped.
            contentLayout.refreshState(false);
        }
    }

    @Override
    public void showData(int requestId, Object success) {
        // A GoodsMy reply is a list page: code 200 fills the list, 10004 asks the user to log in
        // again, and any other code shows the server message.
        if(success instanceof GoodsMy){
            GoodsMy baseMode = (GoodsMy) success;
            if(baseMode.getCode() == 200){
                if(requestId == 1){
                    getAdapter().setData(baseMode.getResult().getList());
                }else{
                    getAdapter().addData(baseMode.getResult().getList());
                }
                // Stores the loaded page and the server's total page count in the recycler view;
                // the page numbers it later passes to onLoadMore follow from these.
                contentLayout.getRecyclerView().setPage(requestId,baseMode.getResult().getPagination().getTotalPage());
            }else if(baseMode.getCode() == 10004){
                final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        // Opens login and finishes the host activity, so this screen is not left
                        // behind it.
                        LoginActivity.launch(context);
                        context.finish();
                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            }else{
                QMUtil.showMsg(context,baseMode.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // A delete result: on code 200 page 1 is reloaded so the deleted item disappears;
        // otherwise the server message is shown.
        if(requestId == -1){
            BaseModel baseModel = (BaseModel) success;
            if(baseModel.getCode() == 200){
                map.put("pageSize", "10");
                map.put("pageNum", "1");
                getP().myGoodsList(1,map);
            }else{
                QMUtil.showMsg(context,baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }

    @Override
    public int getLayoutId() {
        // The layout must contain a view with id content_layout, or the view binding fails.
        return R.layout.fragment_center_asso;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
