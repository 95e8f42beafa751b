/*
 * Shows the same paged member list for one inner circle, but offers removal of a member instead of
 * follow actions. initData, refresh and load more share one query map and send the page number as
 * the request code; showData replaces the list for code 1 and appends for other pages. Tapping a
 * row's manage control asks for confirmation, then records the row position in po and sends a
 * delete request with code -2. A reply of 200 to that request removes the row.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.app.Activity;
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
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.adapter.InnerPeopleManageAdapter;
import com.lanvero.bfqsh.components.improve.circle.model.InnerPeople;
import com.lanvero.bfqsh.components.improve.circle.model.InnerPeopleList;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.LoadMoreFooter1;
import com.lanvero.bfqsh.widget.StateView;

import java.util.HashMap;
import java.util.Map;

public class InnerCirclePeopleManageActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    @OnClick({R.id.rl_back})
    public void click(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }

    EmptyLayout emptyView;
    StateView errorView;
    InnerPeopleManageAdapter adapter = null;
    /**
     * Shown while a removal is pending; showData or showError dismisses it.
     */
    private QMUITipDialog tipDialog;
    /**
     * Paging query; after initData only pageNum changes, so innerCircleId and the page size of 15
     * stay the same for every later request.
     */
    private Map<String, String> map;
    /**
     * Position of the member being removed; it is set only after the user confirms and is read
     * when the -2 reply arrives.
     */
    int po;
    /**
     * Puts the circle id in the "innerCircleId" extra that initData reads.
     */
    public static void launch(Activity activity, String id) {
        Router.newIntent(activity).to(InnerCirclePeopleManageActivity.class).putString("innerCircleId", id).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This is null when the screen was started without the extra.
        String id = getIntent().getStringExtra("innerCircleId");
        titleBar.setText("成员");
        initAdapter();
        if (contentLayout != null)
            contentLayout.showLoading();
        map = new HashMap<>();
        map.put("pageSize", "15");
        map.put("pageNum", "1");
        map.put("innerCircleId", id);
        // Code 1 makes showData replace the adapter contents.
        getP().innerCirclePeople(1, map);
    }

    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this,R.layout.view_loading,null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        // Each callback overwrites pageNum in the shared map; for example, onLoadMore(2) stores
        // "2" and sends code 2, which showData appends.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 undoes any higher page left in the map by load more.
                map.put("pageNum", "1");
                getP().innerCirclePeople(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().innerCirclePeople(page, map);
            }
        });
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
        if (errorView == null)
            errorView = new StateView(context);
        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);

    }

    /**
     * Creates the adapter once. The manage listener opens a confirmation dialog: cancel only
     * closes it, while confirm, styled as the negative action, stores the position, shows loading
     * and sends the member's id for deletion with code -2.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new InnerPeopleManageAdapter(context);
            adapter.setOnManageListener((d,po)->{
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("移除成员")
                        .setMessage("确定要移除该成员吗？")
                        .addAction("取消", (dialog, index) -> {
                            dialog.dismiss();
                        }).addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                    this.po = po;
                    tipDialog = QMUtil.showLoading(context, "请稍后...");
                    // This local map hides the field, so the delete request leaves the paging
                    // query untouched.
                    Map<String, String> map = new HashMap<>();
                    map.put("id", d.getId());
                    getP().innerCircleMemberDel(-2, map);
                    dialog.dismiss();
                }).create(R.style.QMUI_Dialog).show();
            });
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
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Leaves the loading state and closes any removal dialog; a null error shows no message.
     */
    @Override
    public void showError(int what, NetError error) {
        if (tipDialog != null)
            tipDialog.dismiss();
        if (contentLayout != null)
            contentLayout.showContent();
        if(error!=null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /**
     * Dismisses the dialog and the loading view, then handles either a member page or, for code
     * -2, a removal reply.
     */
    @Override
    public void showData(int what, Object data) {
        if (tipDialog != null)
            tipDialog.dismiss();
        if (contentLayout != null)
            contentLayout.showContent();
        if (data instanceof InnerPeopleList) {
            InnerPeopleList list = (InnerPeopleList) data;
            if(list.getCode()==200) {
                if (what == 1) {
                    adapter.setData(list.getResult().getList());
                } else {
                    adapter.addData(list.getResult().getList());
                }
                // The request code doubles as the current page, given with the server's total page
                // count.
                contentLayout.getRecyclerView().setPage(what, list.getResult().getPagination().getTotalPage());
                // Runs after both setData and addData, so an empty first page shows the empty
                // view.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            }else  if (list.getCode() == 10004) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    LoginActivity.launch(context);
                    finish();
                });
                QMUIDialog qmuiDialog = builder.create(R.style.QMUI_Dialog);
                qmuiDialog.setCanceledOnTouchOutside(false);
                qmuiDialog.setCancelable(true);
                qmuiDialog.show();
            }else{
                QMUtil.showMsg(context, list.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Code -2 is the delete reply. On 200 the row at po is removed from the adapter; on any
        // other code the server message is shown and the row stays.
        if(what==-2){
            BaseModel model=(BaseModel)data;
            if(model.getCode()==200){
                adapter.removeElement(po);
            }else{
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

}
