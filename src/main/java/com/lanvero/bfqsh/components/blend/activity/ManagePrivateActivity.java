/*
 * Lists the private groups of one tissueId and lets the user open, edit, delete or create them.
 * initData reads tissueId from the launching intent, builds a shared request map and asks the
 * PBlend presenter for the list; replies come back through showData. The position argument carries
 * a row position: list loads pass -1, deletes pass the row being removed. A PrivateRefreshEvent on
 * the bus reloads the list from page 1 with the same map.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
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
import com.lanvero.bfqsh.components.blend.adapter.PrivateAdapter;
import com.lanvero.bfqsh.components.blend.event.PrivateRefreshEvent;
import com.lanvero.bfqsh.components.blend.model.PrivateGroup;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class ManagePrivateActivity extends XActivity<PBlend> implements IntfBlendV {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Read from the intent in initData and passed on to every screen launched from here and to the
     * list request.
     */
    private String tissueId;
    /**
     * Created lazily by getAdapter; showData uses this field directly, so initAdapter must have
     * run before any reply arrives.
     */
    PrivateAdapter adapter = null;
    StateView errorView;
    EmptyLayout emptyView;
    /**
     * Shared list-request parameters, reused by the refresh subscription, which only resets
     * pageNum.
     */
    private Map<String, String> map;

    private int mCurrentDialogStyle = R.style.QMUI_Dialog;

    private Disposable refreshDisposable;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_private, menu);
        return true;
    }

    @Override
    public void showError(int position, NetError error) {
        // A null error shows no message at all.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int position, Object t) {
        // A list reply replaces the adapter data with the first page of groups.
        if (t instanceof PrivateGroup) {
            PrivateGroup privateGroup = (PrivateGroup) t;
            getAdapter().setData(privateGroup.getResult().getList());
        }

        // For a delete of row 3, deletePrivateGroup(3, ...) leads here with position 3, which shows
        // the toast and removes row 3; list loads pass -1 and skip this.
        if (position > -1) {
            QMUtil.showMsg(context, "删除成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            adapter.removeElement(position);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Returning true here means the superclass never sees the home item.
                finish();
                return true;
            case R.id.new_private:
                // Mode "0" with a null item opens the create screen; after break, the item still
                // goes to the superclass.
                NewPrivateActivity.launch(context, tissueId, "0", null);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public static void launch(Activity activity,
                              String tissueId) {
        // The "tissueId" extra key must match the one initData reads.
        Router.newIntent(activity)
                .to(ManagePrivateActivity.class)
                .putString("tissueId", tissueId)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");

        // If the extra is missing, tissueId is null and null is stored in the request map.
        tissueId = getIntent().getStringExtra("tissueId");
        // The adapter is attached before the first request so the reply has a list to fill.
        initAdapter();

        map = new HashMap<>();
        map.put("tissueId", tissueId);
        // One request for 100 rows; with refresh turned off, no further page is asked for by this
        // screen.
        map.put("pageSize", "100");
        map.put("pageNum", "1");
        getP().getPrivateGroupList(-1, map);

        // Every refresh event resets pageNum to "1" and reloads the whole list with position -1.
        refreshDisposable = BusProvider.getBus().toFlowable(PrivateRefreshEvent.class).subscribe(new Consumer<PrivateRefreshEvent>() {
            @Override
            public void accept(PrivateRefreshEvent privateRefreshEvent) throws Exception {
                map.put("pageNum", "1");
                getP().getPrivateGroupList(-1, map);
            }
        });
    }

    private void initAdapter() {
        // The layout manager is set before the adapter is attached to the list.
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Pull-to-refresh is off, so the list reloads only on start or on a refresh event.
        contentLayout.getRecyclerView().setRefreshEnabled(false);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);

        // The null checks keep the same state views if initAdapter runs again.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new PrivateAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<PrivateGroup.ResultBean.ListBean, PrivateAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, PrivateGroup.ResultBean.ListBean model, int tag, PrivateAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // groupId is turned into a String by appending "" for the launch call.
                    PrivateMemberActivity.launch(context, tissueId, model.getGroupId() + "");

                }
            });
            adapter.setOnPrivateDeleteListener(new PrivateAdapter.OnPrivateDeleteListener() {
                @Override
                public void onPrivateDelete(PrivateGroup.ResultBean.ListBean item, int position) {
                    // A confirmation dialog; only the second action sends the delete request.
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("删除");
                    builder.setMessage("确认删除该私密组吗？");
                    builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    });
                    // ACTION_PROP_NEGATIVE gives the confirm button QMUI's warning style.
                    builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            // A new local map, separate from the field map, so the delete
                            // parameters never leak into later list requests.
                            Map<String, String> map = new HashMap<>();
                            map.put("groupId", item.getGroupId() + "");
                            map.put("tissueId", item.getTissueId() + "");
                            // Passing position lets showData remove the same row once the delete
                            // succeeds.
                            getP().deletePrivateGroup(position, map);
                        }
                    });
                    builder.create(mCurrentDialogStyle).show();
                }
            });
            adapter.setOnPrivateEidtListener(new PrivateAdapter.OnPrivateEidtListener() {
                @Override
                public void onPrivateEidt(PrivateGroup.ResultBean.ListBean item, int position) {
                    // Mode "1" opens the same screen as create, but with the chosen group for
                    // editing.
                    NewPrivateActivity.launch(context, tissueId, "1", item);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_private;

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    protected void onDestroy() {
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
        super.onDestroy();
    }
}
