/*
 * Lists the signed-in user's own posted events in a paged list with pull-to-refresh, and lets the
 * user open an event, open its enrollment list, or open the form to post a new one. initData sets
 * up the list through initAdapter, shows the loading view and asks the presenter for page 1. The
 * refresh and load-more listeners reuse the shared query map with a new page number. Each reply
 * comes back through showData or showError carrying that page number; page 1 replaces the
 * adapter's rows and later pages append to them. Posting is blocked until both checks in isVerify
 * pass.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.activity.ActiveDetailActivity;
import com.lanvero.bfqsh.components.blend.model.Active;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.main.activity.PostActiveActivity;
import com.lanvero.bfqsh.components.my.adapter.MyPostActiveAdapter;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the view for the PMy presenter, whose results arrive through the IntfMyV callbacks
 * showData and showError.
 */
public class MySjActivity extends XActivity<PMy> implements IntfMyV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * getAdapter creates this on first use; showData reads the field directly, which relies on
     * initAdapter having already called getAdapter.
     */
    MyPostActiveAdapter adapter = null;
    EmptyLayout emptyView;
    StateView errorView;

    /**
     * Query parameters shared by the first load, refresh and load-more. After initData only
     * "pageNum" changes, and "pageSize" stays "10".
     */
    private Map<String, String> map;

    public static void launch(Activity from) {
        Router.newIntent(from)
                .to(MySjActivity.class)
                .launch();
    }

    @OnClick({R.id.rl_back, R.id.tv_menu})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_menu:
                // Publishing is gated: when verification is incomplete a dialog is shown and the
                // screen stays open; otherwise the event form opens and this screen closes.
                if (isVerify()){
                    return;
                }
                PostActiveActivity.launch(context);
                finish();
                break;

        }
    }

    /**
     * Returns true when posting must be blocked, after showing a dialog that offers the missing
     * step. The checks run in order, so a user lacking both verifications sees only the first
     * dialog. Returns false only when the verify status equals 2 and the work-verify flag is set.
     */
    public boolean isVerify() {
        //已注册的用户发帖需要实名-实名认证
        if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
            // Any verify status other than 2 blocks posting. The neutral action opens
            // UserVerifyActivity, and the negative one only closes the dialog.
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请实名认证！\n实名认证只需一步，眨眨眼就可以\n")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .addAction(0, "实名认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            UserVerifyActivity.launch(context);

                        }
                    }).create(com.lanvero.bfqsh.R.style.QMUI_Dialog).show();
            return true;
        }
        // Reached only after the status check passes; this dialog has a single action, which opens
        // WorkVerifyActivity.
        if (!AccountManager.getInstance().getUserInfo().isWorkVerifyGlobal()) {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请职务认证！\n职务认证只需一步，一张图片就可以")
                    .addAction(0, "职务认证", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            WorkVerifyActivity.launch(context);

                        }
                    })
                    .create(com.lanvero.bfqsh.R.style.QMUI_Dialog).show();
            return true;
        }
        return false;
    }


    /**
     * The toolbar home arrow closes the screen the same way the back row does; any other item goes
     * to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_ask, menu);
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我的商聚");
        tvMenu.setText("发布");
        initAdapter();
        // The loading view stays up until the first showData or showError switches the layout back
        // to content.
        if (this.contentLayout != null) {
            this.contentLayout.showLoading();
        }
        map = new HashMap<>();

        map.put("pageNum", "1");
        map.put("pageSize", "10");


        // The first argument is the page number the reply carries back into showData, so passing 1
        // makes that reply replace the list.
        getP().getMyPostActiveList(1, map);

    }



    private void initAdapter() {
        // The loading view must be attached before initData calls showLoading.
        this.contentLayout.loadingView(View.inflate(this, R.layout.view_loading, (ViewGroup)null));
        this.contentLayout.getRecyclerView().useDefLoadMoreView();
        this.setLayoutManager(this.contentLayout.getRecyclerView());
        this.contentLayout.getRecyclerView().setAdapter(this.getAdapter());
        this.contentLayout.getRecyclerView().setRefreshEnabled(true);
        this.contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        // Both callbacks write the page into the shared map before calling the presenter, so the
        // request and the page handed back agree. For example, a load-more of page 3 sends pageNum
        // "3" with pageSize "10", and showData then appends the rows.
        this.contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getMyPostActiveList(1, map);
            }

            public void onLoadMore(int page) {

                map.put("pageNum", page + "");
                getP().getMyPostActiveList(page, map);
            }
        });

        // The error and empty views are built once and kept in fields, so running initAdapter
        // again reuses them.
        if (this.errorView == null) {
            this.errorView = new StateView(this.context);
        }

        if (this.emptyView == null) {
            this.emptyView = new EmptyLayout(this.context);
            this.emptyView.setMsg("暂无数据");
            this.emptyView.setEemptyVisible(View.VISIBLE);
        }

        this.contentLayout.emptyView(this.emptyView);
        this.contentLayout.errorView(this.errorView);
    }

    /**
     * Builds the adapter on the first call and returns the same instance afterwards. It offers two
     * routes out: the enroll action opens the event's enrollment list, and a row tap opens the
     * event detail. Both are keyed by the item's id turned into a string.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MyPostActiveAdapter(this.context);
            adapter.setOnEnrollListener(new MyPostActiveAdapter.OnEnrollListener() {
                public void onEnroll(Active.ResultBean.ListBean listBean, int position) {

                    //报名列表
                    ActiveEnrollListActivity.launch(context, listBean.getId() + "", listBean);
                }
            });
            adapter.setRecItemClick(new RecyclerItemCallback<Active.ResultBean.ListBean, MyPostActiveAdapter.ViewHolder>() {
                public void onItemClick(int position, Active.ResultBean.ListBean listBean, int tag, MyPostActiveAdapter.ViewHolder holder) {
                    super.onItemClick(position, listBean, tag, holder);
                    //活动详情
                    ActiveDetailActivity.launch(context, listBean.getId() + "");

                }
            });
        }

        return this.adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(this.context);
    }

    public PMy newP() {
        return new PMy(this.context);
    }


    /**
     * Leaves the loading view so a failed load does not keep spinning. It then shows the error's
     * message as a failure tip; a null error only hides the loading view.
     */
    public void showError(int page, NetError e) {
        if (this.contentLayout != null) {
            this.contentLayout.showContent();
        }
        if (e != null) {
            QMUtil.showMsg(this.context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }


    }

    /**
     * Data that is not an Active is ignored. A reply with code 200 fills the list: page 1 replaces
     * the rows and any other page appends them.
     */
    public void showData(int page, Object data) {
        if (this.contentLayout != null) {
            this.contentLayout.showContent();
        }

        if (data instanceof Active ) {
            Active sm = (Active) data;
            if (sm.getCode() == 200) {
                if (page == 1) {
                    this.getAdapter().setData(sm.getResult().getList());
                } else {
                    this.getAdapter().addData(sm.getResult().getList());
                }

                // Hands the current page and the reply's total page count to the list's paging
                // state.
                contentLayout.getRecyclerView().setPage(page, sm.getResult().getPagination().getTotalPage());
                // Counts every row held after this page, so an empty page 1 switches to the empty
                // view while an empty later page leaves the earlier rows shown.
                if (adapter.getItemCount() <= 0) {
                    this.contentLayout.showEmpty();
                }

            } else {
                // Code 10004 opens a login-expired dialog whose only action opens LoginActivity
                // and closes this screen. Any other code besides 200 shows the reply's message as
                // a failure tip.
                if (sm.getCode() == 10004) {
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("登录失效");
                    builder.setMessage("请重新登录！");
                    builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            LoginActivity.launch(context);
                            finish();
                        }
                    });
                    QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                    // A touch outside does not dismiss the dialog, but the back key still does,
                    // which leaves this screen open without logging in again.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);
                    dialog.show();

                } else {
                    QMUtil.showMsg(this.context, sm.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            }
        }
    }

    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    public boolean useEventBus() {
        return true;
    }


}
