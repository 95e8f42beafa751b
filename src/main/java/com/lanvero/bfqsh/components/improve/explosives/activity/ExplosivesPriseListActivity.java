/*
 * Shows a paged list of Prise entries for one composeId and lets the user follow or unfollow the
 * users listed in it. initData builds a single request map with pageSize 15, pageNum 1 and the
 * composeId. The refresh and load-more listeners rewrite pageNum in that same map and call the
 * presenter again. Every reply comes back through showData or showError with a loadType: the page
 * number for list replies, and -11 for follow and unfollow replies. The follow callbacks store the
 * row position in po, and showData reads it when the reply arrives to replace that row's user.
 */
package com.lanvero.bfqsh.components.improve.explosives.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.dynamic.adapter.PriseAdapter;
import com.lanvero.bfqsh.components.improve.model.Prise;
import com.lanvero.bfqsh.components.improve.model.PriseList;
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

public class ExplosivesPriseListActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Created on first use by getAdapter. showData uses it without a null check, which works
     * because initData calls initAdapter before it sends any request.
     */
    PriseAdapter adapter = null;
    StateView errorView;
    EmptyLayout emptyView;
    /**
     * One map is reused for every page request: pageNum is overwritten each time, and composeId
     * and pageSize stay as initData set them.
     */
    private Map<String, String> map;
    private QMUITipDialog tipDialog;
    /**
     * Written by the adapter's follow callbacks and read when a -11 reply arrives, so it must
     * still hold the clicked row's position at that time.
     */
    int po;

    /**
     * The id travels as the "id" extra and is read back in initData; if it is absent, composeId is
     * sent as null.
     */
    public static void launch(Activity activity, String id) {
        Router.newIntent(activity)
                .to(ExplosivesPriseListActivity.class)
                .putString("id", id)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String id = getIntent().getStringExtra("id");
        titleBar.setText("点赞");
        // initAdapter runs before the map exists, but the listeners read the map only on a later
        // user refresh or scroll, after initData has assigned it.
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }

        map = new HashMap<>();
        map.put("pageSize", "15");
        map.put("pageNum", "1");
        map.put("composeId", id);
        // loadType 1 tells showData to replace the adapter's contents rather than append to them.
        getP().explosivesPriseList(1, map);
    }

    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh resets pageNum to "1" so the replaced list starts from the first page
                // again.
                map.put("pageNum", "1");
                getP().explosivesPriseList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number is sent as a string and is also passed as the loadType; for
                // example, page 2 puts "2" and makes showData append the rows.
                map.put("pageNum", "" + page);
                getP().explosivesPriseList(page, map);
            }
        });

        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));

        // The null checks keep the existing state and empty views if initAdapter runs again.
        if (errorView==null) {
            errorView = new StateView(context);
        }

        if (emptyView==null) {
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new PriseAdapter(context);
            // Both callbacks pass -11 as the tag, and showData uses that value to recognise the
            // reply and to know which row it concerns.
            adapter.setOnFocusListener((user,po)->{
                this.po = po;
                focus(user,-11);
            });
            adapter.setOnCancelFocusListener((user,po)->{
                this.po = po;
                cancelFocus(user,-11);
            });
        }
        return adapter;
    }

    /**
     * The request is sent before the token check; the check only decides whether a loading dialog
     * is shown, and without a token no dialog appears.
     */
    private void cancelFocus(User user,int tag){
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId",user.getUniqueId());
        getP().focusCancel(tag,map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            return;
        }
        tipDialog= QMUtil.showLoading(context,"请稍后...");
    }

    /**
     * Mirrors cancelFocus but calls focusUser; the reply is handled by the same -11 branch in
     * showData.
     */
    private void focus(User user,int tag){
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId",user.getUniqueId());
        getP().focusUser(tag,map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            return;
        }
        tipDialog=QMUtil.showLoading(context,"请稍后...");
    }

    public void setLayoutManager(XRecyclerView listView) {
        listView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Dismisses the dialog and shows the content for any failed request, so rows already loaded
     * stay visible; the message appears only when error is non-null.
     */
    @Override
    public void showError(int loadType, NetError error) {
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (error!=null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int loadType, Object data) {
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        if (contentLayout != null) {
            contentLayout.showContent();
        }

        // Only list replies are PriseList, so follow replies skip this block and are handled by
        // the -11 check below.
        if (data instanceof PriseList){
            PriseList priseList = (PriseList)data;
            if (priseList.getCode() == 200) {

                // A loadType of 1 replaces the rows; any other page number, such as 3, appends
                // that page to the rows already shown.
                if(loadType == 1) {
                    adapter.setData(priseList.getResult().getList());
                } else {
                    adapter.addData(priseList.getResult().getList());
                }
                // Passes the current page and the total page count to the recycler view, which
                // uses them to decide whether more pages remain.
                contentLayout.getRecyclerView().setPage(loadType, priseList.getResult().getPagination().getTotalPage());
                // This check runs after the update, so an empty first page shows the empty layout.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            }else if(priseList.getCode() == 10004){//Token失效
                // Confirming the dialog opens the login screen and finishes this activity;
                // touching outside the dialog does not close it, but back does.
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    LoginActivity.launch(context);
                    finish();
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            }
            else{
                QMUtil.showMsg(context,priseList.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // This is a separate if rather than an else, so it runs for any reply with loadType -11
        // and casts that reply to UserResult.
        if(loadType == -11) {
            UserResult result = (UserResult)data;
            if (result.getCode()==200){
                // Swaps in the user object returned by the server for the row at po, then
                // refreshes only that row.
                Prise prise = adapter.getDataSource().get(po);
                prise.setUser(result.getResult());
                adapter.updateElement(prise,po);
            }else{
                QMUtil.showMsg(context,result.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Only rl_back is handled; any other id falls through and does nothing.
     */
    @OnClick(R.id.rl_back)
    public void click(View v){
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
