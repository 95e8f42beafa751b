/*
 * Shows a paged list of the members of one inner circle, chosen by the id passed to launch, and
 * lets the user follow or unfollow each member from the list. initData builds one shared query map
 * and asks the PImprove presenter for page 1, and pull-to-refresh and load-more reuse that map
 * with a new page number. Replies come back through showData keyed by the request code: 1 replaces
 * the list, any other code with a member page appends, and -11 carries the updated user after a
 * follow change. The po field links the tapped row to that later reply.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.home.event.FocusEvent;
import com.lanvero.bfqsh.components.improve.circle.adapter.InnerPeopleAdapter;
import com.lanvero.bfqsh.components.improve.circle.model.InnerPeople;
import com.lanvero.bfqsh.components.improve.circle.model.InnerPeopleList;
import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.components.improve.model.UserResult;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.LoadMoreFooter1;
import com.lanvero.bfqsh.widget.StateView;

import java.util.HashMap;
import java.util.Map;

public class InnerCirclePeopleListActivity extends XActivity<PImprove> implements IntfImproveV {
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

    /**
     * The empty and error placeholders are built once in initAdapter and registered with
     * contentLayout; the empty one is shown by showData when a load leaves the adapter with no
     * rows.
     */
    EmptyLayout emptyView;
    StateView errorView;
    InnerPeopleAdapter adapter = null;
    /**
     * Loading dialog for a follow change; the next showData or showError dismisses it.
     */
    private QMUITipDialog tipDialog;
    /**
     * Query shared by the first load, refresh and load more; after initData only pageNum changes,
     * so innerCircleId and the page size of 15 carry into every later page request.
     */
    private Map<String, String> map;
    /**
     * Adapter position of the row whose follow button was last tapped; showData reads it when the
     * -11 reply arrives to know which row to update.
     */
    int po;
    /**
     * Puts the circle id in the "innerCircleId" extra, which initData reads back.
     */
    public static void launch(Activity activity, String id) {
        Router.newIntent(activity).to(InnerCirclePeopleListActivity.class).putString("innerCircleId", id).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getStringExtra returns null when the activity was started without this extra, and that
        // null then goes into the query map.
        String id = getIntent().getStringExtra("innerCircleId");
        titleBar.setText("成员");
        // The adapter and list listeners are set up before the first request, so showData has an
        // adapter to write into.
        initAdapter();
        if (contentLayout != null)
            contentLayout.showLoading();
        map = new HashMap<>();
        map.put("pageSize", "15");
        map.put("pageNum", "1");
        map.put("innerCircleId", id);
        // Request code 1 marks a first page, so showData replaces the list instead of appending.
        getP().innerCirclePeople(1, map);
    }

    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this,R.layout.view_loading,null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        // Both callbacks rewrite pageNum in the shared map and send the page as the request code;
        // for example, onLoadMore(3) stores "3" and sends code 3, which showData appends and
        // passes to setPage.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 is needed because an earlier load more left a higher page number
                // in the map.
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
     * Creates the adapter once. Both button listeners store the row position in po and send their
     * request with code -11, so showData can find the row when the reply comes.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new InnerPeopleAdapter(context);
            adapter.setOnFocusListener((d,po)->{
                this.po = po;
                focus(d, -11);
            });
            adapter.setOnCancelFocusListener((d,po)->{
                this.po = po;
                cancelFocus(d, -11);
            });
        }
        return adapter;
    }

    /**
     * The request is sent first. When no user token is stored, the method returns before the
     * loading dialog, so the dialog appears only when a token is present.
     */
    private void cancelFocus(User totalEntity, int id) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", totalEntity.getUniqueId());
        getP().focusCancel(id, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken()))
            return;
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    /**
     * Same order as cancelFocus, but it calls focusUser; the loading dialog appears only when a
     * token is present.
     */
    private void focus(User totalEntity, int id) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", totalEntity.getUniqueId());
        getP().focusUser(id, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken()))
            return;
        tipDialog = QMUtil.showLoading(context, "请稍后...");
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
     * Leaves the loading state and closes any follow dialog before reporting the error; a null
     * error shows no message.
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
     * Clears the dialog and the loading view first, then handles either a page of members or, for
     * code -11, a follow reply.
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
                // Gives the list the current page, which is the request code (for example 2), and
                // the server's total page count (for example 4).
                contentLayout.getRecyclerView().setPage(what, list.getResult().getPagination().getTotalPage());
                // Checked after both setData and addData, so an empty first page switches to the
                // empty view.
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
        // Code -11 is the reply to focus or cancelFocus. On 200, the member at po gets the
        // returned user, the row is redrawn and a FocusEvent is posted on the bus; on any other
        // code the server message is shown.
        if(what==-11){
            UserResult userResult=(UserResult)data;
            if(userResult.getCode()==200){
                InnerPeople gonggao=adapter.getDataSource().get(po);
                gonggao.setUser(userResult.getResult());
                adapter.updateElement(gonggao,po);
                BusProvider.getBus().post(new FocusEvent());
            }else{
                QMUtil.showMsg(context, userResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

}
