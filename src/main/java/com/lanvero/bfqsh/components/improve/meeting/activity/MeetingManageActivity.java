/*
 * Management console for one activity, identified by the "id" extra. Every onResume clears the
 * cached meeting and requests its detail with msgCode -1. showData branches on msgCode: -1 fills
 * the header views, -2 is the answer to the enable switch and -3 is the answer to delete.
 * Publishing a message, editing and the poster need the loaded meeting and do nothing until it
 * arrives, while the sign-up list, the switch and delete need only the id. Toggle and delete open
 * a loading dialog that any reply or error dismisses, and each posts a MeetingEvent on the bus
 * when it succeeds.
 */
package com.lanvero.bfqsh.components.improve.meeting.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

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
import com.lanvero.bfqsh.components.improve.meeting.event.MeetingEvent;
import com.lanvero.bfqsh.components.improve.meeting.model.Meeting;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingDetail;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 活动管理  控制台
 *
 */
public class MeetingManageActivity extends XActivity<PImprove> implements IntfImproveV {

    /**
     * Detail from the last successful load or toggle; it is null from each onResume until the
     * reply arrives.
     */
    private Meeting meeting;

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_meeting_title)
    TextView tvTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_member)
    TextView tvMember;
    /**
     * Tapping the switch flips it before click runs, so failed replies set it back from meeting.
     */
    @BindView(R.id.switch_meeting)
    SwitchCompat switchCompat;
    @BindView(R.id.tv_time)
    TextView tvTime;


    @OnClick({R.id.rl_back, R.id.switch_meeting, R.id.ll_list,R.id.ll_pub_msg,R.id.ll_update, R.id.ll_poster, R.id.ll_delete})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_list:
                // Needs only id, so this works before the detail has loaded.
                MeetingJoinListActivity.launch(context,id);
                break;
            case R.id.ll_pub_msg:
                // The screens below need the loaded meeting, which is null right after onResume.
                if (meeting == null) {
                    return;
                }
                MeetingChatPubActivity.launch(context, id);
                break;
            case R.id.ll_update:
                if (meeting == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // PubMeetingActivity receives the "isEdt" flag and the loaded meeting under
                // "info".
                bundle.putBoolean("isEdt", true);
                bundle.putSerializable("info", meeting);
                PubMeetingActivity.launch(context, bundle);
                break;
            case R.id.ll_poster:
                if (meeting == null) {
                    return;
                }
                MeetingCreatePhotoActivity.launch(context, meeting);
                break;
            case R.id.switch_meeting:
                Map<String, String> map = new HashMap<>();
                // Only the id is sent; the new enabled state comes back in the reply.
                map.put("id", id);
                getP().enableMeeting(-2, map);
                // Shown after the request has started; showData and showError both dismiss it.
                tipDialog = QMUtil.showLoading(context, "请稍后...");
                break;
            case R.id.ll_delete:
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("是否要删除该活动？")
                        .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE,
                                (dialog1, index) -> {
                                    dialog1.dismiss();
                                })
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEUTRAL,
                                (dialog1, index) -> {
                                    // Dismisses the confirm dialog first, then starts the delete
                                    // with msgCode -3 and opens a loading dialog.
                                    dialog1.dismiss();
                                    Map<String, String> params = new HashMap<>();
                                    params.put("id", id);
                                    getP().deleteMeeting(-3, params);
                                    tipDialog = QMUtil.showLoading(context, "请稍后...");
                                })
                        .create(R.style.QMUI_Dialog).show();
                break;
            default:
                break;
        }
    }


    public static void launch(Activity from,String id) {
        Router.newIntent(from).to(MeetingManageActivity.class).putString("id", id).launch();
    }

    private String id;

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("活动管理");
        // Read once here, and onResume uses it for every reload; it is null if the extra was not
        // passed.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared so the guarded buttons stay inert until fresh detail arrives; reloading on each
        // resume also picks up changes made on screens opened from here.
        meeting = null;
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        getP().getMeetingDetail(-1, map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_meeting_manage;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private QMUITipDialog tipDialog;

    @Override
    public void showError(int msgCode, NetError e) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // A null error only dismisses the dialog.
        if (e != null) {
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            // Resets the switch to the last known state, undoing the flip the tap made; with no
            // meeting loaded, the switch keeps its position.
            if (meeting != null) {
                if (meeting.isEnableFlag()) {
                    switchCompat.setChecked(true);
                } else {
                    switchCompat.setChecked(false);
                }
            }

        }
    }

    @Override
    public void showData(int msgCode, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (msgCode == -1) {
            // The cast relies on the presenter delivering a MeetingDetail for msgCode -1.
            MeetingDetail detail = (MeetingDetail) data;
            if (detail.getCode() == 200) {
                meeting = detail.getResult();
                initInfo(meeting);
            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (msgCode == -2) {
            MeetingDetail detail = (MeetingDetail) data;
            if (detail.getCode() == 200) {
                // The toggle reply replaces the cached meeting; only the success message and the
                // switch's tapped position reflect it, and the other views are not redrawn.
                meeting = detail.getResult();
                if (meeting.isEnableFlag()) {
                    QMUtil.showMsg(context, "开启成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                } else {
                    QMUtil.showMsg(context, "关闭成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                }
                // Posts a MeetingEvent with code 103 so subscribers can react to the change.
                BusProvider.getBus().post(new MeetingEvent(103));
            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                // On a rejected toggle, the switch goes back to the cached state.
                if (meeting != null) {
                    switchCompat.setChecked(meeting.isEnableFlag());
                }
            }
        }
        if (msgCode == -3) {
            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200) {
                ToastUtils.showShort("删除成功");
                // Notifies subscribers of the deletion, then closes this screen.
                BusProvider.getBus().post(new MeetingEvent(MeetingEvent.DELETE));
                finish();
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    private void initInfo(Meeting meeting) {
        tvTitle.setText(meeting.getTitle());
        // Both timestamps go through Long.valueOf and TimeUtil.timeStamp2Date with the same
        // pattern and are joined by " 至 ".
        tvTime.setText(TimeUtil.timeStamp2Date(Long.valueOf(meeting.getBeginTime()),"yyyy/MM/dd HH:mm")+" 至 "+TimeUtil.timeStamp2Date(Long.valueOf(meeting.getEndTime()),"yyyy/MM/dd HH:mm"));
        tvMember.setText(meeting.getMemberCount() + "人报名");
        // Status 0 shows "报名中" and 1 shows "进行中" in green; 2, or any other value, shows "已结束" in
        // the disabled colour.
        switch (meeting.getStatus()) {
            //'状态':'0.未开始\n1.进行中\n2.已结束'
            case 0:
                tvStatus.setText("报名中");
                tvStatus.setTextColor(ContextCompat.getColor(context,R.color.text_secondary));
                break;
            case 1:
                tvStatus.setText("进行中");
                tvStatus.setTextColor(ContextCompat.getColor(context,R.color.green));
                break;
            case 2:
                tvStatus.setText("已结束");
                tvStatus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
                break;
            default:
                tvStatus.setText("已结束");
                tvStatus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
                break;
        }
        // The switch mirrors enableFlag on every detail load.
        if (meeting.isEnableFlag()) {
            switchCompat.setChecked(true);
        } else {
            switchCompat.setChecked(false);
        }
    }
}
