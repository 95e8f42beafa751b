/*
 * Shows the inner circles of one circle, named by the "circleId" argument, as a paged list, and
 * lets the user create one, open one or join one. Setup runs once: initAdapter builds the list,
 * its header and its listeners, initRequest asks for page one, and receiveBus reloads page one
 * when circle events arrive. The presenter reports back through showData and showError, and the
 * request type decides what happens. A positive type is the page number of a list response, while
 * -1 marks a join or join-code check whose returned item replaces the row stored in po. The field
 * map holds the paging parameters that refresh and load more reuse.
 */
package com.lanvero.bfqsh.components.improve.circle.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.circle.activity.InnerCircleActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.InnerCircleCreateActivity;
import com.lanvero.bfqsh.components.improve.circle.adapter.InnerCircleAdapter;
import com.lanvero.bfqsh.components.improve.circle.event.CircleEvent;
import com.lanvero.bfqsh.components.improve.circle.model.InnerCircle;
import com.lanvero.bfqsh.components.improve.circle.model.InnerCircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.InnerCircleList;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class CircleInnerFragment extends XFragment<PImprove> implements IntfImproveV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Created only by getAdapter, and initData treats a non-null value as "setup already done".
     */
    InnerCircleAdapter adapter;
    /**
     * Style handed to create() for the join-code dialog.
     */
    private int mCurrentDialogStyle = com.qmuiteam.qmui.R.style.QMUI_Dialog;
    private String circleId;
    private QMUITipDialog tipDialog;
    /**
     * Paging parameters, as strings, shared by initRequest and the refresh and load-more
     * listeners. initRequest replaces the whole map, so a bus reload starts again from page 1.
     */
    private Map<String, String> map;
    /**
     * Adapter position of the row whose join or code check is in flight. showData reads it for
     * request type -1.
     */
    private int po;
    /**
     * Bus subscription made in receiveBus and disposed in onDestroy.
     */
    private Disposable busDisposable;


    /**
     * Stores circleId under the "circleId" key, which initData reads back. The fragment expects to
     * be built here, because initData calls getArguments() without a null check.
     */
    public static Fragment instantiate(String circleId) {
        Bundle bundle = new Bundle();
        bundle.putString("circleId", circleId);
        CircleInnerFragment articleFragment = new CircleInnerFragment();
        articleFragment.setArguments(bundle);
        return articleFragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        circleId = getArguments().getString("circleId");
        // initData can run again for the same instance, for example when its view is rebuilt. A
        // non-null adapter then skips setup, so no second header, request or bus subscription is
        // added.
        if (adapter==null){
            initDataFirst();
        }

    }

    private void initDataFirst() {
        // The adapter and recycler listeners are set up before the first request and the bus
        // subscription, which can both lead to showData using the adapter.
        initAdapter();
        initRequest();
        receiveBus();
    }

    private void initRequest() {

        //内部圈列表
        map = new HashMap<>();
        // Ten rows per page. Values are strings because the map is String to String.
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("circleId", circleId);
        // Request type 1 equals the page number, so showData replaces the list instead of
        // appending to it.
        getP().innerCircleList(1, map);
    }

    private void receiveBus() {
        // Events tagged INNER_CIRCLE_OK, INNER_CIRCLE_UPDATE or INNER_CIRCLE_QUIT reload page one.
        // The reload is skipped once the hosting activity is gone or finishing.
        busDisposable = BusProvider.getBus().toFlowable(CircleEvent.class).subscribe(type -> {
            if (type.getTag() == CircleEvent.INNER_CIRCLE_OK ||type.getTag()==CircleEvent.INNER_CIRCLE_UPDATE||type.getTag()==CircleEvent.INNER_CIRCLE_QUIT){
                if (ObjectUtil.isEmpty(context)) {
                    return;
                }
                if (context.isFinishing()) {
                    return;
                }
                //刷新列表
                initRequest();
            }
        });
    }

    private void initAdapter() {


        // Inflated with no parent, which is why the lint warning is suppressed. addHeaderView
        // attaches it below.
        @SuppressLint("InflateParams") View header = LayoutInflater.from(context).inflate(R.layout.layout_inner_circle_head, null);
        // The create screen opens only for a logged-in user who passes
        // checkCircleNormalPermission, which receives five flags from the current circle info.
        // Otherwise nothing happens here.
        header.findViewById(R.id.btn_enter).setOnClickListener(v -> {
            if (AccountManager.getInstance().isLogin(context) && AccountManager.getInstance().checkCircleNormalPermission(context,  //(v)检测权限
                    AccountManager.getInstance().getCircleInfo().isHasVipSystemFlag(),                                      //有无VIP体系，没有的不展示Vip的相关
                    AccountManager.getInstance().getCircleInfo().isVipFlag(),                                               //有VIP体系的是否是VIP
                    AccountManager.getInstance().getCircleInfo().isBlackFlag(),                                             //是否是拉黑
                    AccountManager.getInstance().getCircleInfo().isUserVerifyFlag(),                                        //是否要实名
                    AccountManager.getInstance().getCircleInfo().isNeedWorkFlag())                                          //是否需要打卡
            ) {
                InnerCircleCreateActivity.launch(context, circleId);
            }


        });
        // Sets a vertical layout manager before the adapter is attached.
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh resets pageNum to 1 in the shared map, and request type 1 makes
                // showData call setData.
                map.put("pageNum", "" + 1);
                getP().innerCircleList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The recycler supplies the next page number, which is used as both pageNum and
                // request type. For example, page 3 sends pageNum "3" and returns as type 3, so
                // showData appends with addData.
                map.put("pageNum", "" + page);
                getP().innerCircleList(page, map);
            }
        });


        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().noDivider();
        // The header is a recycler header view, so it stays above the circle rows.
        contentLayout.getRecyclerView().addHeaderView(header);
        contentLayout.getRecyclerView().useDefLoadMoreView();


    }

    /**
     * Builds the adapter on the first call and wires the item-click, join-code and join listeners.
     * Later calls return the same instance.
     */
    public InnerCircleAdapter getAdapter() {
        if (adapter == null) {
            adapter = new InnerCircleAdapter(context);
            // Opening an inner circle uses the same login and permission check as the header
            // button, and uses the row's id.
            adapter.setRecItemClick(new RecyclerItemCallback<InnerCircle, InnerCircleAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, InnerCircle model, int tag, InnerCircleAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    if(AccountManager.getInstance().isLogin(context) && AccountManager.getInstance().checkCircleNormalPermission(context,  //(v)检测权限
                                AccountManager.getInstance().getCircleInfo().isHasVipSystemFlag(),                                      //有无VIP体系，没有的不展示Vip的相关
                                AccountManager.getInstance().getCircleInfo().isVipFlag(),                                               //有VIP体系的是否是VIP
                                AccountManager.getInstance().getCircleInfo().isBlackFlag(),                                             //是否是拉黑
                                AccountManager.getInstance().getCircleInfo().isUserVerifyFlag(),                                        //是否要实名
                                AccountManager.getInstance().getCircleInfo().isNeedWorkFlag())                                          //是否需要打卡
                        ) {
                        InnerCircleActivity.launch(context, model.getId());
                    }
                }
            });

            adapter.setOnCheckCodeListener((position, model) -> {
                showEditTextDialog(position, model);
            });
            // A direct join shows a loading dialog, records the row position in po and sends the
            // circle id with type -1. The loading dialog is closed in showData or showError.
            adapter.setOnJoinListener((position, model) -> {
                if(AccountManager.getInstance().isLogin(context) && AccountManager.getInstance().checkCircleNormalPermission(context,  //(v)检测权限
                        AccountManager.getInstance().getCircleInfo().isHasVipSystemFlag(),                                      //有无VIP体系，没有的不展示Vip的相关
                        AccountManager.getInstance().getCircleInfo().isVipFlag(),                                               //有VIP体系的是否是VIP
                        AccountManager.getInstance().getCircleInfo().isBlackFlag(),                                             //是否是拉黑
                        AccountManager.getInstance().getCircleInfo().isUserVerifyFlag(),                                        //是否要实名
                        AccountManager.getInstance().getCircleInfo().isNeedWorkFlag())                                          //是否需要打卡
                ){
                    tipDialog = QMUtil.showLoading(context, "请稍后...");
                    // This local map shadows the field, so the paging parameters stay untouched.
                    Map<String, String> map = new HashMap<>();
                    map.put("id", model.getId());
                    po =position;
                    getP().innerCircleJoin(-1, map);
                }


            });
        }
        return adapter;
    }

    /**
     * Asks for a join code. Confirming with any non-empty text records po, shows loading and sends
     * id plus joinCode as type -1. Only emptiness is checked, not length.
     */
    private void showEditTextDialog(int position, InnerCircle model) {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getActivity());
        builder.setTitle("该内部圈需验证码加入")
                .setPlaceholder("在此输入6位验证码")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确定", (dialog, index) -> {
                    CharSequence text = builder.getEditText().getText();
                    if (text != null && text.length() > 0) {
                        po = position;
                        tipDialog = QMUtil.showLoading(context, "请稍后...");
                        Map<String, String> map = new HashMap<>();
                        map.put("id", model.getId());
                        map.put("joinCode", text.toString());

                        getP().innerCircleCheckCode(-1, map);
                        // The dialog closes only after a send. Empty input leaves it open and
                        // shows a toast.
                        dialog.dismiss();
                    } else {
                        Toast.makeText(getActivity(), "请填入验证码", Toast.LENGTH_SHORT).show();
                    }
                })
                .create(mCurrentDialogStyle).show();
    }


    /**
     * Gives the recycler a vertical layout manager based on the fragment's context.
     */
    public void setLayoutManager(XRecyclerView mRecyclerView) {
        mRecyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_explore_circle;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Closes any join loading dialog and returns the layout to its content state. The failure
     * message is shown only when an error object is present.
     */
    @Override
    public void showError(int requestType, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            if (contentLayout!=null){
                contentLayout.showContent();
            }

            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

    }


    /**
     * Closes the loading dialog and shows content first, then handles two cases independently: a
     * list response, found by its model type, and a join response, found by request type -1.
     */
    @Override
    public void showData(int requestType, Object model) {

        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (contentLayout!=null){
            contentLayout.showContent();
        }
/***
 * 圈内部列表
 */
        if (model instanceof InnerCircleList) {
            InnerCircleList detail = (InnerCircleList) model;
            if (detail.getCode() == 200) {
                // Type 1 replaces the rows and any other page appends them. setPage then gets the
                // current page and the server's total page count, which the recycler uses for its
                // paging state.
                if (requestType == 1) {
                    adapter.setData(detail.getResult().getList());
                } else {
                    adapter.addData(detail.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(requestType, detail.getResult().getPagination().getTotalPage());

            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

            }
        }

        /**
         * 加入内部圈（直接加入或验证码加入）
         */
        if (requestType == -1) {
            // Both the direct join and the code check return InnerCircleDetail. On code 200 the
            // returned circle replaces the row at po, so that row shows its new state.
            InnerCircleDetail detail = (InnerCircleDetail) model;
            if (detail.getCode() == 200) {
                InnerCircle resultData = detail.getResult();
                adapter.updateElement(resultData, po);

            } else {

                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }



    }

    @Override
    public void onDestroy() {
        // Disposed before super.onDestroy so that later circle events no longer trigger list
        // requests.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }


}
