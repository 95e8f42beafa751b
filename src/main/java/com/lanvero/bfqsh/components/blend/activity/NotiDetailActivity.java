/*
 * Shows one notice taken from the intent and lets a manager delete it after a confirmation.
 * initData fills the views from the "noti" extra and uses the "asso" extra to decide whether the
 * "删除" menu is shown. click opens the confirmation only while that menu is visible. Confirming
 * sends the association and notice ids to deleteNoti, and showData treats a code 200 reply as a
 * finished delete.
 */
package com.lanvero.bfqsh.components.blend.activity;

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

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.event.NotiRefreshEvent;
import com.lanvero.bfqsh.components.blend.model.AssoMsg;
import com.lanvero.bfqsh.components.blend.model.Noti;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.TimeUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * One association notice (from NotiFragment): title, text and time. The owner and the
 * administrators of the association (tissueFlag 1 or 3) may delete it ("删除"); the notice lists
 * then reload through NotiRefreshEvent.
 */
public class NotiDetailActivity extends XActivity<PBlend> implements IntfBlendV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Both fields are kept from initData for the delete request built in confirmDelete.
     */
    private String tissueId;
    private Noti.ResultBean.ListBean noti;

    @OnClick({R.id.rl_back, R.id.rl_menu})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                // The rl_menu area stays bound and clickable even when tvMenu is GONE, so this
                // check keeps non-managers from reaching the delete dialog.
                if (tvMenu.getVisibility() == View.VISIBLE) {
                    confirmDelete();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The extra keys must match the ones initData reads. noti must not be null.
     */
    public static void launch(Activity activity, String tissueId, String groupId, Noti.ResultBean.ListBean noti, AssoMsg assoMsg) {
        Router.newIntent(activity)
                .to(NotiDetailActivity.class)
                .putString("tissueId", tissueId)
                .putString("groupId", groupId)
                .putSerializable("noti", noti)
                .putSerializable("asso", assoMsg)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("通告详情");
        tissueId = getIntent().getStringExtra("tissueId");
        // The notice is used below without a null check, so a launch without "noti" fails here.
        noti = (Noti.ResultBean.ListBean) getIntent().getSerializableExtra("noti");
        AssoMsg assoMsg = (AssoMsg) getIntent().getSerializableExtra("asso");
        tvTitle.setText(noti.getNoticeTitle());
        tvContent.setText(noti.getNoticeContent());
        // createTime is formatted by TimeUtil before it is shown.
        tvTime.setText(TimeUtil.getTimeFormatText(noti.getCreateTime()));
        // For example, tissueFlag 1 or 3 shows the menu. Any other flag, or a missing "asso"
        // extra, hides it.
        boolean manager = assoMsg != null && (assoMsg.getTissueFlag() == 1 || assoMsg.getTissueFlag() == 3);
        tvMenu.setText("删除");
        tvMenu.setVisibility(manager ? View.VISIBLE : View.GONE);
    }

    /**
     * "取消" only closes the dialog. "确定" closes it first and then sends the request, so a failed
     * request leaves no dialog open.
     */
    private void confirmDelete() {
        new QMUIDialog.MessageDialogBuilder(context)
                .setTitle("删除")
                .setMessage("确认删除该通告吗？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        Map<String, String> map = new HashMap<>();
                        map.put("tissueId", tissueId);
                        // The notice id is turned into text by concatenation because the request
                        // map holds only strings.
                        map.put("noticeId", noti.getId() + "");
                        getP().deleteNoti(1, map);
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_noti_detail;
    }

    /**
     * The screen stays open on error, so the user can try the delete again.
     */
    @Override
    public void showError(int type, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {
        // Delete is the only request this screen sends, so a code 200 reply always means success.
        // The cast assumes a BaseModel.
        BaseModel model = (BaseModel) data;
        if (model.getCode() == 200) {
            QMUtil.showMsg(context, "删除成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            // The refresh event is posted before finish so the notice lists drop the deleted
            // entry.
            BusProvider.getBus().post(new NotiRefreshEvent());
            finish();
        } else {
            QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
}
