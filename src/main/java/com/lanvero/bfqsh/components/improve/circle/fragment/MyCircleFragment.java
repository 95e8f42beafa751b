/*
 * Shows the signed-in user's own circles in a paged vertical list, with a header button that
 * starts creating a circle. initData builds one shared request map and asks the PImprove presenter
 * for page 1 via myCircle. The presenter answers through showData or showError, passing back the
 * page number as a tag. Refresh, load-more and the LoginEvent and CircleEvent bus handlers rewrite
 * pageNum in that same map before each request. An item tap requests the circle detail under tag
 * -2, and showData then opens either the content or the preview screen. The bus subscriptions live
 * in disposables until onDestroyView clears them.
 */
package com.lanvero.bfqsh.components.improve.circle.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleContentActivity2;
import com.lanvero.bfqsh.components.improve.circle.activity.CirclePreviewActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CreateCircleStep1Activity;
import com.lanvero.bfqsh.components.improve.circle.adapter.CircleMyAdapter;
import com.lanvero.bfqsh.components.improve.circle.event.CircleEvent;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.model.MyCircle;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.login.event.LoginEvent;
import com.lanvero.bfqsh.components.my.activity.BindSetActivity;
import com.lanvero.bfqsh.components.my.activity.UserVerifyActivity;
import com.lanvero.bfqsh.components.my.event.ExitEvent;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

public class MyCircleFragment extends XFragment<PImprove> implements IntfImproveV {
    /**
     * Created on the first getAdapter call. initAdapter makes that call before receiveBus
     * subscribes, so the ExitEvent handler finds it non-null.
     */
    CircleMyAdapter        adapter;
    /**
     * Request parameters shared by every myCircle call. pageNum is changed in place, so it holds
     * whichever page was requested last.
     */
    private Map<String, String>         map;
    /**
     * Holds the three bus subscriptions made in receiveBus so they can be dropped together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs before map is assigned, which works because the refresh and load-more listeners
        // read map only when they fire later.
        initAdapter();
        map = new HashMap<>();
        // Values are strings because the map is String to String: pages of 10, starting at page 1.
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // Without a token the first page is not requested. The list stays empty until a LoginEvent
        // with tag LOGIN_OK arrives.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            // Tag 1 makes showData replace the adapter contents instead of appending.
            getP().myCircle(1, map);
        }
        receiveBus();
    }

    private void receiveBus(){
        // LOGIN_OK on LoginEvent and CIRCLE_CREATE on CircleEvent reload page 1. Other tags are ignored.
        // pageNum is reset to 1 first, because load-more leaves the last loaded page in the map.
        disposables.add(BusProvider.getBus().toFlowable(LoginEvent.class).subscribe(event -> {
            if(event.getTag() == LoginEvent.LOGIN_OK){
                map.put("pageNum","1");
                getP().myCircle(1, map);
            }
        }));

        // Empties the list without any request. It fills again only on a pull to refresh or a
        // later LOGIN_OK or CIRCLE_CREATE event.
        disposables.add(BusProvider.getBus().toFlowable(ExitEvent.class).subscribe(event -> {
            adapter.clearData();
        }));

        disposables.add(BusProvider.getBus().toFlowable(CircleEvent.class).subscribe(event -> {
            if(event.getTag() == CircleEvent.CIRCLE_CREATE){
                map.put("pageNum","1");
                getP().myCircle(1, map);
            }
        }));
    }

    private void initAdapter() {
        // Inflated with no parent because addHeaderView attaches it below.
        View head = LayoutInflater.from(context).inflate(R.layout.layout_my_circle_head, null, false);
        head.findViewById(R.id.btn_enter).setOnClickListener(view -> {
            if(AccountManager.getInstance().isLogin(context)){
                // checkPub returns true when it has shown a blocking dialog, so the creation
                // screen is not opened.
                if(checkPub()) return;
                CreateCircleStep1Activity.launch(context);
            }
        });
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        // Spacing is given in dp; the decoration converts it to pixels once.
        contentLayout.getRecyclerView().addItemDecoration(new SpaceItemGridDecoration(context, 10));
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().addHeaderView(head);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().myCircle(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // Example: after showData calls setPage(1, 3), load-more asks for page 2, so
                // pageNum becomes "2" and showData appends that page.
                map.put("pageNum",""+page);
                getP().myCircle(page, map);
            }
        });
    }

    /**
     * Returns true and shows a dialog whenever creation must stop. An empty account comes first;
     * its dialog's second action opens BindSetActivity. Otherwise any verifyStatus other than 2
     * shows a dialog whose second action opens UserVerifyActivity. Only a non-empty account with
     * status 2 returns false. Each action dismisses its dialog before doing anything else.
     */
    public boolean checkPub(){
        if(TextUtils.isEmpty(AccountManager.getInstance().getUserInfo().getAccount())){
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("创建前，请先绑定手机号！")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                        dialog.dismiss();
                    })
                    .addAction(0, "去绑定", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        BindSetActivity.launch(context);
                    })
                    .create(R.style.QMUI_Dialog).show();
            return true;
        }
        else if(AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2){
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("创建前，请实名认证！\n实名认证只需一步，眨眨眼就可以\n")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                        dialog.dismiss();
                    })
                    .addAction(0, "实名认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        UserVerifyActivity.launch(context);
                    })
                    .create(R.style.QMUI_Dialog).show();
            return true;
        }
        return false;
    }

    /**
     * Built lazily so initAdapter and showData share one instance.
     */
    public SimpleRecAdapter getAdapter() {
        if(adapter == null) {
            adapter = new CircleMyAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<CircleItem, CircleMyAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CircleItem model, int tag, CircleMyAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // A separate map holding only circleId, so the shared paging map is untouched
                    // by detail requests.
                    Map<String, String> map = new HashMap<>();
                    map.put("circleId",model.getCircleId());
                    // Tag -2 cannot clash with page numbers, which start at 1, so showData can
                    // tell this reply apart.
                    getP().circleDetail(-2, map);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stander_list;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int page, NetError error) {
        // Stops the pull-to-refresh spinner, whichever request failed.
        if(contentLayout.getSwipeRefreshLayout().isRefreshing()) {
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
        if(error != null) {
            if (contentLayout != null) contentLayout.showContent();
            // A null error only stops the spinner; no message is shown.
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int page, Object data) {
        if(contentLayout != null) contentLayout.showContent();
        if(data instanceof MyCircle) {
            MyCircle myCircle = (MyCircle) data;
            // On code 200, page 1 replaces the list and any later page is appended. Any other code
            // leaves the list as it is and shows the server's message.
            if(myCircle.getCode() == 200) {
                if(page == 1) {
                    getAdapter().setData(myCircle.getResult().getList());
                } else {
                    getAdapter().addData(myCircle.getResult().getList());
                }
                // Passes the loaded page and the server's total page count, which the list uses to
                // track paging.
                contentLayout.getRecyclerView().setPage(page, myCircle.getResult().getPagination().getTotalPage());
            }
            else{
                QMUtil.showMsg(context, myCircle.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // -2 is the tag of the circle detail request made on item click
        if(page == -2){
            CircleDetail detail = (CircleDetail)data;
            if(detail.getCode() == 200) {
                CircleItem item = detail.getResult();
                // The join flag from the fetched detail picks the screen: a joined circle opens
                // its content, any other opens a preview.
                if(item.isJoinFlag()){
                    CircleContentActivity2.launch(context, item.getCircleId());
                }
                else{
                    CirclePreviewActivity.launch(context, item.getCircleId());
                }
            }
            else{
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }


    /**
     * Adds space below every child, and above the child at layout position 0 as well, so the first
     * row gets a top margin.
     */
    public class SpaceItemGridDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemGridDecoration(Context context, int space) {
            // Converted once here, so getItemOffsets only copies the pixel value.
            this.space = ScreenUtil.dip2px(context, space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // clear disposes every bus subscription before the view goes away, so later events no
        // longer reach handlers that touch the adapter and presenter. Unlike dispose, it leaves
        // the container usable for new subscriptions.
        disposables.clear();
        super.onDestroyView();
    }
}
