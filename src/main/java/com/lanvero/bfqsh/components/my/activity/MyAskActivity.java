/*
 * Shows the signed-in user's own consultations as a paged list with pull-to-refresh, and lets the
 * user delete them. initData builds one shared query map (userId, pageSize 10, pageNum 1) and asks
 * the PMy presenter for page 1. The refresh and load-more listener rewrites pageNum in that same
 * map before each request. The presenter answers through showData or showError and echoes the page
 * number: page 1 replaces the rows, higher pages append, and page -1 marks the reply to a delete.
 * The publish button in the toolbar first checks real-name and job verification through dialogs,
 * and finishes the screen only when both pass.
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
import com.lanvero.bfqsh.components.blend.activity.MyAskDetailActivity;
import com.lanvero.bfqsh.components.blend.adapter.AskAdapter;
import com.lanvero.bfqsh.components.blend.model.Ask;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 我的商询
 */
public class MyAskActivity extends XActivity<PMy>  implements IntfMyV {

    /**
     * Bound by MyAskActivity_ViewBinding; switches the screen between its loading, content, empty
     * and error views around the wrapped XRecyclerView.
     */
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;


    /**
     * Query parameters shared by the first load, refresh and load-more; created in initData after
     * initAdapter has registered the listener that writes into it.
     */
    private Map<String,String> map;

    /**
     * Created on first use by getAdapter; showData reads this field directly for the item count
     * once getAdapter has run.
     */
    AskAdapter adapter = null;
    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.tv_menu)
    TextView tvMenu;

    /**
     * Created once in initAdapter and handed to contentLayout as its error and empty states.
     */
    StateView errorView;
    EmptyLayout emptyView;

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MyAskActivity.class)
                .launch();
    }

    /**
     * Back closes the screen. Publish returns early when isVerify had to show a dialog, and
     * otherwise finishes.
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
     * Returns true when it showed a dialog and false only when verify status is 2 and work
     * verification is set. Real-name is checked first, so at most one dialog appears per tap.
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
            // Stops before the job check, so a user lacking both verifications sees only the
            // real-name prompt.
            return true;
        }

        // This dialog has no cancel action; it closes through the verification action or the
        // dialog's own dismissal.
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
        getMenuInflater().inflate(R.menu.menu_my_ask, menu);
        return true;
    }



    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我的商询");
        tvMenu.setText("发布");

        // Must run before showLoading, because initAdapter installs the loading view that
        // showLoading displays.
        initAdapter();

        if(contentLayout!=null)
            contentLayout.showLoading();

        map = new HashMap<>();
        // Assumes user info is already loaded; a null getUserInfo would throw here.
        map.put("userId",""+ AccountManager.getInstance().getUserInfo().getId());
        map.put("pageSize","10");
        map.put("pageNum","1");
        // The first argument is the page number the presenter passes back to showData, where it
        // decides between replacing and appending rows.
        getP().getAskList(1,map);

    }


    private void initAdapter() {

        // Every content-layout setting is applied here, before the first request is sent.
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        contentLayout.getRecyclerView().useDefLoadMoreView();

        setLayoutManager(contentLayout.getRecyclerView());

        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        // Refresh resets pageNum to "1" and requests page 1. Load-more writes the page it is
        // given, so page 3 sends pageNum "3" and showData later appends the results.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().getAskList(1,map);

            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum",""+page);
                getP().getAskList(page,map);
            }
        });

        // Null checks let a second call reuse the existing state views.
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
     * Builds the adapter only once. Item taps open the detail screen with the item id as a string;
     * the delete callback asks for confirmation first.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AskAdapter(context);
            adapter.setOwer(true);
            adapter.setRecItemClick(new RecyclerItemCallback<Ask.ResultBean.ListBean, AskAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Ask.ResultBean.ListBean model, int tag, AskAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    MyAskDetailActivity.launch(context, ""+model.getId());
                }
            });

            adapter.setOnDeleteListener(new AskAdapter.OnDeleteListener() {
                @Override
                public void onDelete(Ask.ResultBean.ListBean item, int position) {
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("删除");
                    builder.setMessage("确认删除吗！");
                    // Cancel only closes the dialog; nothing is sent.
                    builder.addAction("取消",(dialog1, index) -> dialog1.dismiss());
                    builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();

                            // Only the consultation id is sent. On success showData reloads page 1,
                            // so the deleted row disappears.
                            Map<String,String> params = new HashMap<>();
                            params.put("consultationId",""+item.getId());
                            // result comes back through showData with page -1
                            getP().deleteAsk(params,-1);


                        }
                    });

                    builder.create(R.style.QMUI_Dialog).show();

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
     * Switches back to content so the loading view does not stay on screen. The page is ignored,
     * and a message is shown only when an error object arrives.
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
     * Tells the reply type by instanceof for list pages and by page -1 for the delete result.
     */
    @Override
    public void showData(int page, Object object) {
        if(contentLayout!=null){
            contentLayout.showContent();
        }
        if (object instanceof Ask) {
            Ask bean = (Ask) object;
            // For page 1 the list is replaced, so a refresh drops older rows; any other page is
            // appended.
            if (page == 1)
                getAdapter().setData(bean.getResult().getList());
            else
                getAdapter().addData(bean.getResult().getList());
            // Passes the current page and the server's total page count to the recycler view,
            // which uses them to manage further load-more calls.
            contentLayout.getRecyclerView().setPage(page,bean.getResult().getPagination().getTotalPage());
            // Checked after the update, so an empty first page, or a list that is still empty
            // after appending, shows the empty layout.
            if(adapter.getItemCount()<=0){
                contentLayout.showEmpty();
            }
        }

        if(page == -1){
            // Casts without a type check, so the presenter must deliver a BaseModel for page -1.
            // A non-200 code produces a message; 200 reloads page 1.
            BaseModel bean = (BaseModel) object;
            if(bean.getCode() != 200){
                QMUtil.showMsg(context, bean.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            } else {
                map.put("pageNum","1");
                getP().getAskList(1,map);
            }
        }

    }




}
