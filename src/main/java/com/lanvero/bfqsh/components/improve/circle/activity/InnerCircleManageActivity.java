/*
 * Owner's settings screen for one inner circle, identified by the "innerCircleId" extra read in
 * initData. Three rows hand that id to other screens. After confirmation, the dissolve button
 * sends the id to the presenter's innerCircleDel under type -1 while a loading dialog shows. The
 * presenter answers through showError or showData, and both close that dialog. Among the answers,
 * only a type -1 one with code 200 closes the screen.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.event.CircleEvent;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * The owner's menu of an inner circle: edit name, intro and picture; how people join (free or with a code); manage
 * the members; dissolve the inner circle (confirmed; posts CircleEvent.INNER_CIRCLE_QUIT so the lists reload).
 */
public class InnerCircleManageActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    /**
     * Null if the launch intent had no such extra; it is then passed on as null.
     */
    private String innerCircleId;
    /**
     * Kept so that either result callback can dismiss the loading dialog shown for the dissolve
     * request.
     */
    private QMUITipDialog tipDialog;

    public static void launch(Activity activity, String innerCircleId) {
        Router.newIntent(activity).to(InnerCircleManageActivity.class).putString("innerCircleId", innerCircleId).launch();
    }

    @OnClick({R.id.rl_back, R.id.ll_info, R.id.ll_join_way, R.id.ll_member, R.id.btn_exit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_info:
                InnerCircleUpdateActivity.launch(context, innerCircleId);
                break;
            case R.id.ll_join_way:
                InnerCircleJoinWay.launch(context, innerCircleId);
                break;
            case R.id.ll_member:
                InnerCirclePeopleManageActivity.launch(context, innerCircleId);
                break;
            case R.id.btn_exit:
                // Nothing is sent until "确定" is chosen; "取消" only closes the dialog.
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("解散后内部圈的成员和内容将无法恢复，确定要解散吗？")
                        .addAction("取消", (dialog, index) -> dialog.dismiss())
                        .addAction("确定", (dialog, index) -> {
                            dialog.dismiss();
                            // The request body carries the circle id under the key "id" and
                            // nothing else.
                            Map<String, String> map = new HashMap<>();
                            map.put("id", innerCircleId);
                            tipDialog = QMUtil.showLoading(context, "请稍后...");
                            // -1 is the type tag that comes back to the result callbacks, and it
                            // is the only type showData reacts to.
                            getP().innerCircleDel(-1, map);
                        })
                        .create(R.style.QMUI_Dialog).show();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("管理");
        innerCircleId = getIntent().getStringExtra("innerCircleId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inner_circle_manage;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int type, NetError error) {
        // The dialog is closed first, so a failed request does not leave it up. A null error shows
        // no message.
        if (tipDialog != null) tipDialog.dismiss();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {
        if (tipDialog != null) tipDialog.dismiss();
        if (type == -1) {
            BaseModel model = (BaseModel) data;
            // Code 200 is the success case. Any other code shows the server's msg and keeps the
            // screen open, so the owner can try again.
            if (model.getCode() == 200) {
                QMUtil.showMsg(context, "已解散", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                // Posted before finish, so bus subscribers hear of the dissolve as this screen
                // closes.
                BusProvider.getBus().post(new CircleEvent(CircleEvent.INNER_CIRCLE_QUIT));
                finish();
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
