/*
 * Lets the user pick a one-time identity role from a two-column grid loaded from the server. The
 * roles load with tag -1; the enter button reads the selected entry from the adapter, asks for
 * confirmation, and sends its id with tag -2. showData tells the two responses apart by that tag,
 * and a successful choice posts UpdateInfoEvent and closes the screen. Tapping a role card only
 * shows that role's description.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.login.event.UpdateInfoEvent;
import com.lanvero.bfqsh.components.login.model.Info;
import com.lanvero.bfqsh.components.my.adapter.RoleAdapter;
import com.lanvero.bfqsh.components.my.model.Role;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class ChooseRoleActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerView;


    /**
     * Back closes the screen; enter checks that a role is selected, then asks for confirmation
     * before sending anything.
     */
    @OnClick({R.id.rl_back, R.id.btn_enter})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                // Scans all roles for a selected one. If several are flagged, the last one in list
                // order wins. If none is flagged, the name stays empty and the click stops with a
                // prompt.
                String roleName = "";
                for (Role.ResultBean bean : adapter.getDataSource()) {
                    if (bean.isSelect()) {
                        roleName = bean.getLabelName();
                    }
                }
                if (TextUtils.isEmpty(roleName)) {
                    QMUtil.showMsg(context, "请选择身份", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("提示");
                // The message warns that the choice cannot be changed later, so the request is
                // sent only from the confirm action.
                builder.setMessage("您选择的身份是(" + roleName + ")，选择身份后将不可更改，确认要继续操作吗？");
                builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                });
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();

                        // Rebuilds the selection at confirm time instead of reusing roleName,
                        // putting the selected role's id under identityId. The map holds a single
                        // key, so a later selected role overwrites an earlier one.
                        Map<String, String> roleId = new HashMap<>();
                        for (Role.ResultBean bean : adapter.getDataSource()) {
                            if (bean.isSelect()) {
                                roleId.put("identityId", bean.getId() + "");
                            }
                        }
                        getP().roleSelect(roleId, -2);
                    }
                });
                QMUIDialog qmuiDialog = builder.create(R.style.QMUI_Dialog);
                // Touching outside does not close the dialog, but the back key still does.
                qmuiDialog.setCanceledOnTouchOutside(false);
                qmuiDialog.setCancelable(true);
                qmuiDialog.show();
                break;


        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(ChooseRoleActivity.class)
                .launch();
    }

    /**
     * Created lazily by getAdapter and shared by initAdapter, the enter handler and showData.
     */
    RoleAdapter adapter = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("身份选择");
        initAdapter();
        // Tag -1 marks the role list request for showData.
        getP().getRoles(-1);
    }

    private void initAdapter() {
        // Shows two columns of role cards. Pull-to-refresh is off, since initData requests the
        // list only once.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setRefreshEnabled(false);

    }


    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new RoleAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Role.ResultBean, RoleAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Role.ResultBean model, int tag, RoleAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(ChooseRoleActivity.this.context);
                    builder.setTitle(model.getLabelName() + "权限说明");
                    builder.setMessage(model.getDesc());
                    builder.addAction("关闭", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    });
                    QMUIDialog qmuiDialog = builder.create(R.style.QMUI_Dialog);
                    qmuiDialog.setCanceledOnTouchOutside(false);
                    qmuiDialog.setCancelable(true);
                    qmuiDialog.show();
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
    public void showError(int errorType, NetError error) {


        // Only reports the error message; nothing else on screen is changed.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int errorType, Object o) {

        if (-1 == errorType) {
            // The -1 response is cast to Role. Code 200 replaces the grid's data; any other code
            // shows the server message.
            Role role = (Role) o;
            if (role.getCode() == 200) {
                getAdapter().setData(role.getResult());
            } else {
                QMUtil.showMsg(context, role.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (-2 == errorType) {
            Info info = (Info) o;
            if (info.getCode() == 200) {
                info.getResult();
                // On success, posts UpdateInfoEvent on the bus for its subscribers, then closes
                // this screen.
                BusProvider.getBus().post(new UpdateInfoEvent());
                ChooseRoleActivity.this.finish();
            } else {
                QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_role;
    }
}
