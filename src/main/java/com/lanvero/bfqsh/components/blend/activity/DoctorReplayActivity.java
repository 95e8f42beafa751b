/*
 * Lists AskLaw entries for one user, ten per page, with pull-to-refresh and load-more, and opens
 * AskDoctorDetailActivity for a tapped entry. Request parameters live in one shared map, and its
 * pageNum is rewritten before each askDoctorList call. showData splits replies two ways. A reply
 * tagged -11 is read as a BaseModel. An AskLaw reply is dispatched on its code: 200 fills the
 * list, 10004 asks the user to log in again, 10115 opens SelectRpActivity, and any other code
 * shows the server message.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.adapter.AskLawyerAdapter;
import com.lanvero.bfqsh.components.blend.model.AskLaw;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.my.activity.SelectRpActivity;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc: 回复
 */
public class DoctorReplayActivity extends XActivity<PBlend> implements IntfBlendV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    AskLawyerAdapter adapter = null;
    private QMUIRadiusImageView ivAvatar;

    private QMUITipDialog tipDialog;
    private Map<String, String> map;

    /**
     * initData reads back the "userId" and "name" keys, so they must match the names used here.
     */
    public static void launch(Activity activity, String id, String name) {
        Router.newIntent(activity)
                .to(DoctorReplayActivity.class)
                .putString("userId", id)
                .putString("name", name)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        titleBar.setText(getIntent().getStringExtra("name"));

        initAdapter();

        String userId = getIntent().getStringExtra("userId");

        // Ten items per page, starting at page "1". The listeners and this initial call share this
        // one map, so each of them overwrites pageNum before sending.
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("userId", userId);

        // Tag 1 makes showData replace the adapter's data rather than append to it.
        getP().askDoctorList(map, 1);


    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Refresh resets pageNum to "1". Load-more sends the page XRecyclerView passes in; page 2,
        // for example, is appended in showData.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().askDoctorList(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().askDoctorList(map, page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        //设置间隔
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_1);
    }

    /**
     * Get Adapter.
     *
     * @return SimpleRecAdapter
     */
    public SimpleRecAdapter getAdapter() {
        // Created once and cached, so showData and initAdapter work on the same adapter, and the
        // click callback is attached only once.
        if (adapter == null) {
            adapter = new AskLawyerAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<AskLaw.ResultBean.ListBean, AskLawyerAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, AskLaw.ResultBean.ListBean model, int tag, AskLawyerAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Opens the detail screen with the tapped entry's id as a string.
                    AskDoctorDetailActivity.launch(context, model.getId() + "");
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        //线性布局
        recyclerView.verticalLayoutManager(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_friends;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int page, NetError error) {
        // A failure only closes the tip dialog and shows the error text. The list and its paging
        // are left unchanged.
        if (null != tipDialog)
            tipDialog.dismiss();
        if (null != error)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int page, Object result) {
        if (null != contentLayout)
            contentLayout.showContent();
        if (null != tipDialog)
            tipDialog.dismiss();
        // A -11 reply is cast to BaseModel without a type check, so it must be one. On code 200
        // another request goes out with the shared map and tag -1.
        if (page == -11) {
            BaseModel bean = (BaseModel) result;
            if (bean.getCode() == 200) {
                getP().getArticleDetail(map, -1);
            } else {
                QMUtil.showMsg(context, bean.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Checked separately from the -11 branch, so any AskLaw reply goes through this dispatch
        // whatever tag it carries.
        if (result instanceof AskLaw) {
            AskLaw bean = (AskLaw) result;
            if (bean.getCode() == 200) {
                // Tag 1 replaces and later pages append. The pagination's total page count is then
                // handed to setPage along with the current page.
                if (page == 1) {
                    getAdapter().setData(bean.getResult().getList());
                } else {
                    getAdapter().addData(bean.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(page, bean.getResult().getPagination().getTotalPage());
            } else if (bean.getCode() == 10004) {
                // Code 10004 shows a dialog with one confirm action. That action dismisses the
                // dialog, opens LoginActivity and finishes this screen. Tapping outside does not
                // close the dialog, but it stays cancelable.
                QMUIDialog.MessageDialogBuilder dialogBuilder = new QMUIDialog.MessageDialogBuilder(context);
                dialogBuilder.setTitle("登录失效");
                dialogBuilder.setMessage("请重新登录！");

                dialogBuilder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        finish();
                    }
                });
                QMUIDialog dialog = dialogBuilder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            } else if (bean.getCode() == 10115) {
                // Code 10115 shows a short toast, then opens SelectRpActivity without finishing
                // this screen.
                getvDelegate().toastShort("请实名认证");
                SelectRpActivity.launch(context);
            } else {
                QMUtil.showMsg(context, bean.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow finishes this screen; anything else falls through to the default
        // handling.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
