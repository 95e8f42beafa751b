/*
 * Shows the chambers the signed-in user created as a paged list with pull-to-refresh. initData
 * builds a shared query map (pageSize 10, pageNum 1, createId), and every request to the PMy
 * presenter also carries the current user token. The refresh and load-more listener rewrites
 * pageNum in that map before each request. The presenter replies through showData or showError:
 * code 200 fills or extends the list, code 10004 opens a login-expired dialog, and any other code
 * shows the server message. The publish button checks real-name and then job verification, and
 * finishes the screen only when both pass.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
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
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.activity.AssociationActivity;
import com.lanvero.bfqsh.components.blend.adapter.AssoListAdapter;
import com.lanvero.bfqsh.components.blend.model.Association;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;

import java.util.HashMap;
import java.util.Map;

public class MyAssoActivity extends XActivity<PMy> implements IntfMyV {

    /**
     * Bound by MyAssoActivity_ViewBinding; switches the screen between its loading, content, empty
     * and error views.
     */
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;


    /**
     * Created in initData; initAdapter's listener writes pageNum into this same map on every
     * refresh or load-more.
     */
    private Map<String,String> map;

    /**
     * Created on first use by getAdapter; showData reads this field directly for the item count.
     */
    AssoListAdapter adapter = null;

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.tv_menu)
    TextView tvMenu;

    StateView errorView;
    EmptyLayout emptyView;

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MyAssoActivity.class)
                .launch();
    }

    /**
     * Back finishes the screen. Publish returns as soon as isVerify shows a dialog, and finishes
     * only when verification passes.
     */
    @OnClick({R.id.rl_back,R.id.tv_menu})
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_menu:
                if(isVerify())
                    return;
                finish();
                break;
        }
    }

    /**
     * Returns true when a dialog was shown and false only for verify status 2 with work
     * verification set. The job check runs only after the real-name check has passed.
     */
    public boolean isVerify() {
        if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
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
                    })
                    .create(R.style.QMUI_Dialog).show();
            return true;
        }

        // The job dialog has a single action that leads to WorkVerifyActivity.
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
                    .create(R.style.QMUI_Dialog).show();
            return true;
        }
        return false;
    }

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
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu resource is inflated, but only the home item is handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_my_asso, menu);
        return true;
    }



    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我的商会");
        tvMenu.setText("发布");

        // Must run before showLoading, because initAdapter installs the loading view.
        initAdapter();

        if(contentLayout!=null)
            contentLayout.showLoading();

        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        // The list is filtered by the creator's id. The token is read again for each request, so a
        // refreshed token is picked up on later pages.
        map.put("createId",""+ AccountManager.getInstance().getUserInfo().getId());
        getP().getAssociationList(AccountManager.getInstance().getUserToken(),1,map);

    }


    private void initAdapter() {

        // All view setup happens before the first request is sent.
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        setLayoutManager(contentLayout.getRecyclerView());

        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        // Refresh resets pageNum to "1". Load-more sends the page it receives, so page 2 sends
        // pageNum "2", and showData later appends that page.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().getAssociationList(AccountManager.getInstance().getUserToken(),1,map);

            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum",""+page);
                getP().getAssociationList(AccountManager.getInstance().getUserToken(),page,map);
            }
        });

        // Null checks mean repeated setup reuses the same state views.
        if (errorView==null){
            errorView = new StateView(context);
        }
        if (emptyView ==null){
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }

        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);



    }

    /**
     * Builds the adapter once. An item tap opens AssociationActivity with the item's tissue id as
     * a string; this list has no delete action.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AssoListAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Association.ResultBean.ListBean, AssoListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Association.ResultBean.ListBean model, int tag, AssoListAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    AssociationActivity.launch(context, ""+model.getTissueId());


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
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }



    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Clears the loading view; the page is ignored, and a message appears only when an error
     * object is present.
     */
    @Override
    public void showError(int page, NetError error) {

        if(contentLayout!=null){
            contentLayout.showContent();
        }

        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /**
     * Content is shown before the code is checked, so the loading view goes away even when the
     * reply is rejected.
     */
    @Override
    public void showData(int page, Object object) {
        if(contentLayout!=null){
            contentLayout.showContent();
        }

        if (object instanceof Association) {
            Association bean = (Association) object;

            // Only code 200 touches the list and the page count; for other codes the rows and
            // load-more state stay as they were.
            if(bean.getCode() == 200) {
                if (page == 1)
                    getAdapter().setData(bean.getResult().getList());
                else
                    getAdapter().addData(bean.getResult().getList());
                // Reports the current page and the total page count to the recycler view so it can
                // manage further load-more calls.
                contentLayout.getRecyclerView().setPage(page, bean.getResult().getPagination().getTotalPage());

                // An empty first page, or an empty result after appending, switches to the empty
                // layout.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }

            }else if(bean.getCode() == 10004){
                // session expired: ask the user to log in again
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定",new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        // Finishes after starting the login screen, so this list is not left
                        // behind it.
                        finish();
                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                // Touching outside does not close the dialog, but the back key can, which leaves
                // this screen open without going to login.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            }else{
                // Any code other than 200 or 10004 only shows the server's message.
                QMUtil.showMsg(context, bean.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }



        }




    }




}
