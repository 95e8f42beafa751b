/*
 * Shows the user's single "daren" label: a toolbar with up navigation and a role-switch menu item,
 * a banner image, and either an empty panel (llNull) or a list panel (llHave). Tapping the empty
 * panel or the add row opens LabelSelectActivity with "1". Deleting a label in LabelListAdapter
 * first asks for confirmation, then calls PMy.deleteLabel with the row position as the request
 * code. showData then removes that row, posts UpdateInfoEvent and swaps the two panels. initData
 * subscribes to UpdateInfoEvent, so that post also re-runs init.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.login.event.UpdateInfoEvent;
import com.lanvero.bfqsh.components.login.model.UserIdentity;
import com.lanvero.bfqsh.components.login.model.UserInfo;
import com.lanvero.bfqsh.components.my.adapter.LabelAdapter;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DarenActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_daren)
    ImageView ivDaren;
    @BindView(R.id.ll_null)
    LinearLayout llNull;
    @BindView(R.id.ll_have)
    LinearLayout llHave;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    /**
     * Created by getAdapter when initData sets up the list, and filled by init from the saved user.
     */
    LabelAdapter.LabelListAdapter adapter = null;
    /**
     * Theme passed to create() for the delete-confirmation dialog.
     */
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    private Disposable busDisposable;
    @Override
    public int getLayoutId() {
        return R.layout.activity_daren;
    }

    @Override
    public boolean useEventBus() {
        // Reports that this screen uses the event bus. The UpdateInfoEvent subscription itself is
        // made directly through BusProvider in initData.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu_change supplies the R.id.change item that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_change, menu);
        return true;
    }

    @OnClick({R.id.ll_null,R.id.ll_add})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_add:
                // Allows one label at most. The selection screen opens only when the adapter
                // exists and holds zero items; with one item the "at most 1" message is shown
                // instead.
                if (adapter!=null&&adapter.getItemCount() < 1) {
                    LabelSelectActivity.launch(context, "1");
                } else {
                    QMUtil.showMsg(context, "最多添加1个", QMUITipDialog.Builder.ICON_TYPE_INFO);
                }
                break;
            // init replaces this view's click listener with its own, so this case does nothing
            // once init has run.
            case R.id.ll_null:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.change://切换身份
                // Switching identity opens the role selection and closes this screen. The break
                // then falls through to the superclass handler.
                SelectRoleActivity.launch(context);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(DarenActivity.class).launch();
    }

    //初始化控件
    @Override
    public void initData(Bundle bundle) {
        // The toolbar becomes the action bar with an up arrow and an empty title; the arrow
        // arrives as android.R.id.home and finishes the activity.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        Glide.with(context).load(R.drawable.daren_pic).into(ivDaren);
        initAdapter();
        init();
        // Re-runs init on every UpdateInfoEvent, including the one this screen posts itself from
        // showData after a deletion.
        busDisposable = BusProvider.getBus().toFlowable(UpdateInfoEvent.class).subscribe(new Consumer<UpdateInfoEvent>() {
            @Override
            public void accept(UpdateInfoEvent aMessage) throws Exception {
                init();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    public void init() {
        // Setting this listener replaces the one installed by the view binding. Tapping the empty
        // panel therefore always opens label selection, with no item-count check, and each init
        // call simply installs a fresh listener.
        llNull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LabelSelectActivity.launch(context, "1");
            }
        });
        // The saved user's identity is the one label; identityId -1 means none is chosen.
        UserIdentity userIdentity = AccountManager.getInstance().getUserInfo().getUserIdentity();
        adapter.setData(userIdentity != null && userIdentity.getIdentityId() != -1 ? Collections.singletonList(userIdentity) : null);
        if (adapter.getItemCount() <= 0) {
            llNull.setVisibility(View.VISIBLE);
            llHave.setVisibility(View.GONE);
        } else {
            llNull.setVisibility(View.GONE);
            llHave.setVisibility(View.VISIBLE);
        }
    }

    //初始化recycler
    private void initAdapter() {
        // Vertical list, refresh disabled, and a divider drawn in the background colour with dp1
        // thickness.
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setRefreshEnabled(false);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
    }


    //加载adapter
    public SimpleRecAdapter getAdapter() {
        // Builds the adapter and wires its callbacks only once; later calls return the same
        // instance.
        if (adapter == null) {
            adapter = new LabelAdapter.LabelListAdapter(context);
            //rec的item点击事件监听
            adapter.setRecItemClick(new RecyclerItemCallback<UserIdentity, LabelAdapter.LabelListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, final UserIdentity model, int tag, LabelAdapter.LabelListAdapter.ViewHolder holder) {
                    // Item taps only forward to the default callback behaviour.
                    super.onItemClick(position, model, tag, holder);
                }
            });
            adapter.setOnLabelDeleteListener(new LabelAdapter.LabelListAdapter.OnLabelDeleteListener() {
                @Override
                public void onDelete(UserIdentity item, final int position) {
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("删除");
                    builder.setMessage("确认删除该技能吗？");
                    builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    });
                    builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            Map<String, String> map = new HashMap<>();
                            // The identity id is sent as a string under the key userIdentityId.
                            map.put("userIdentityId", item.getId() + "");
                            // The position comes back as Code in showData, which removes that row.
                            // For example, deleting row 0 leads to removeElement(0).
                            getP().deleteLabel(map, position);
                        }
                    });
                    builder.create(mCurrentDialogStyle).show();
                }
            });

        }
        return adapter;
    }


    //设置recycler的样式
    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int RequestType, NetError error) {
        if (error != null) {
            // A null error shows nothing; otherwise the error's message is shown.
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int Code, Object object) {
        QMUtil.showMsg(context, "删除成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        // Code is the adapter position passed to deleteLabel, so this removes exactly the
        // confirmed row.
        adapter.removeElement(Code);
        // The saved user loses the deleted identity as on the server (no identity, type -1), so
        // init does not list it again.
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        UserIdentity noIdentity = new UserIdentity();
        noIdentity.setIdentityId(-1);
        userInfo.setUserIdentity(noIdentity);
        userInfo.setIdentityType(-1);
        AccountManager.getInstance().saveUser(userInfo);
        // Posting this triggers the subscription in initData, which calls init again.
        BusProvider.getBus().post(new UpdateInfoEvent());
        // Example: deleting the only label leaves 0 items, so the empty panel shows and the list
        // panel hides.
        if (adapter.getItemCount() <= 0) {
            llNull.setVisibility(View.VISIBLE);
            llHave.setVisibility(View.GONE);
        } else {
            llNull.setVisibility(View.GONE);
            llHave.setVisibility(View.VISIBLE);
        }
    }

}
