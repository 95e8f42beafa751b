/*
 * Shows the user's delivery addresses in a paged list and sends row actions to the PMy presenter:
 * delete (after a confirm dialog), set-default and edit. Replies come back through showData keyed
 * by viewType. An AddressList reply with viewType 1 replaces the list and any other page number
 * appends; -1 is a delete reply and -2 a set-default reply, and a 200 code on either reloads page
 * 1. initData builds the adapter, loads page 1 through a shared query map, and subscribes to
 * AddressEvent on the bus so that saves made in AddressNewActivity reload the list. When launched
 * with request code 12, tapping a row returns that Address as the result.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.my.adapter.AddressAdapter;
import com.lanvero.bfqsh.components.my.event.AddressEvent;
import com.lanvero.bfqsh.components.my.model.Address;
import com.lanvero.bfqsh.components.my.model.AddressList;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class AddressActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.rl_no_data)
    RelativeLayout noData;

    EmptyLayout emptyView;
    StateView errorView;
    /**
     * Static so launch can record the caller's code before the instance exists; the item-click
     * handler reads it to decide whether a tap picks an address.
     */
    private static int requestCode = 0;
    @OnClick({R.id.add_address, R.id.rl_back})
    public void click(View v){
        switch (v.getId()){
            case R.id.add_address:  //添加地址
                AddressNewActivity.launch(context, null);
                break;

            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * Stores requestCode in the static field and starts this activity for a result with the same
     * code; passing 12 turns row taps into selection.
     */
    public static void launch(Activity activity, int requestCode) {
        AddressActivity.requestCode = requestCode;
        Router.newIntent(activity)
                .to(AddressActivity.class)
                .requestCode(requestCode)
                .launch();
    }

    AddressAdapter adapter = null;
    private Disposable busDisposable;
    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Pull-to-refresh is off, so reloads come only from the bus event or a delete/default
        // reply; paging still goes through onLoadMore.
        contentLayout.getRecyclerView().setRefreshEnabled(false);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(int page) {
                // Reuses the field map, so pageSize stays whatever the last load set: 1000 at
                // start, 100 after any reload.
                map.put("pageNum", page+"");
                getP().getAddressList(page, map);
            }
        });

        // Created only once, so calling initAdapter again reuses the same empty and error views.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    /**
     * Lazily creates the adapter and wires its four callbacks once; later calls return the same
     * instance, which showData relies on when it clears, sets and appends data.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AddressAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Address, AddressAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Address model, int tag, AddressAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Only in pick mode, launched with 12, does a tap return the chosen Address
                    // under the "data" extra and close the screen; otherwise a tap does nothing
                    // further.
                    if(12 == requestCode) {
                        Intent intent = new Intent();
                        intent.putExtra("data", model);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            });

            //删除
            adapter.setOnDeleteListener((address, position) -> {

                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("删除");
                builder.setMessage("是否删除收货地址？");
                builder.addAction("取消", (dialog, index) -> dialog.dismiss());
                builder.addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        // Delete sends its own map holding just addressId; viewType -1 routes the
                        // reply to the delete branch of showData.
                        po = position;
                        Map<String, String> map = new HashMap<>();
                        map.put("addressId", address.getId() + "");
                        getP().deleteAddress(-1, map);
                    }
                });

                builder.create(R.style.QMUI_Dialog).show();

            });

            //设置默认
            adapter.setOnDefaultListener(new AddressAdapter.OnDefaultListener() {
                @Override
                public void onDefault(Address address, int position) {
                    Map<String, String> map = new HashMap<>();
                    map.put("addressId", address.getId()+"");
                    // viewType -2 routes the reply to the set-default branch of showData, which
                    // reloads page 1 on success.
                    getP().setDefualtAddress(-2, map);
                }
            });

            //编辑
            adapter.setOnEdittListener(new AddressAdapter.OnEdittListener() {
                @Override
                public void onEdit(Address address, int position) {
                    // Opening the editor with an address puts it in edit mode; a successful save
                    // there posts AddressEvent, which the subscription in initData turns into a
                    // reload.
                    AddressNewActivity.launch(context, address);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView rv) {
        rv.verticalLayoutManager(context);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Only a tip is shown; the list keeps its current content.
     */
    @Override
    public void showError(int viewType, NetError e) {
        if(e != null) {
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    private Map<String, String> map;
    int po;
    @Override
    public void showData(int viewType, Object data) {
        // viewType carries the page number: 1 clears before setting the new list, while page 2
        // appends its items after page 1's.
        if(data instanceof AddressList) {
            AddressList model = (AddressList) data;
            if(viewType == 1) {
                getAdapter().clearData();
                getAdapter().setData(model.getResult().getList());
            } else {
                getAdapter().addData(model.getResult().getList());
            }
            // Tells the recycler which page was loaded and how many pages exist, so it can decide
            // whether more pages remain to load.
            contentLayout.getRecyclerView().setPage(viewType, model.getResult().getPagination().getTotalPage());
            // The empty state hides the whole content layout and shows the separate no-data layout
            // in its place.
            if (getAdapter().getItemCount() <= 0) {
                contentLayout.showEmpty();
                emptyView.setMsg("没有更多数据！");
                noData.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
            } else {
                contentLayout.showContent();

                noData.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
            }
        }

        // A 200 code reloads page 1 with 100 per page; any other code shows the server message and
        // leaves the list as it is.
        if(viewType == -1) {
            BaseModel model = (BaseModel) data;
            if(model.getCode() == 200) {
                QMUtil.showMsg(context, "删除成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                map.put("pageNum", "1");
                map.put("pageSize", "100");
                getP().getAddressList(1, map);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if(viewType == -2) {
            BaseModel model = (BaseModel) data;
            if(model.getCode() == 200) {
                map.put("pageNum", "1");
                map.put("pageSize", "100");
                getP().getAddressList(1, map);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("收货地址");
        initAdapter();
        // Shared query map: the first load, each page request and each bus event write pageNum and
        // pageSize into it before calling getAddressList.
        map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "1000");
        getP().getAddressList(1, map);

        // Kept so onDestroy can dispose it; each AddressEvent forces a reload of page 1.
        busDisposable = BusProvider.getBus().toFlowable(AddressEvent.class).subscribe(new Consumer<AddressEvent>() {
            @Override
            public void accept(AddressEvent addressEvent) throws Exception {
                map.put("pageNum", "1");
                map.put("pageSize", "100");
                getP().getAddressList(1, map);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so no further event reaches this activity and the bus no
        // longer holds it.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }
}
