/*
 * Shows one registration for an activity and lets the user check in by scanning a QR code. launch
 * passes a MeetingRecords object as the "info" extra, and initData renders it through initInfo.
 * onResume then asks the presenter for fresh details under request code -1, and the reply replaces
 * info and re-renders the page. Check-in runs in order: the sign row's click requests permissions,
 * and onRequestPermissionsResult opens the scanner. onActivityResult then checks the scanned URL
 * against info and sends its idParam under code -2, and showData shows the sign dialog on success.
 * tipDialog is shared, so whichever reply arrives closes the loading dialog.
 */
package com.lanvero.bfqsh.components.improve.meeting.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleContentActivity2;
import com.lanvero.bfqsh.components.improve.circle.activity.CirclePreviewActivity;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.meeting.fragment.SignDialogFragment;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingRecords;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingRecordsDetail;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.StringUtils;
import com.lanvero.bfqsh.utils.TimeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class MeetingTicketActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_sn)
    TextView tvSn;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_meeting_title)
    TextView tvMeetingTitle;
    @BindView(R.id.tv_meeting_time)
    TextView tvMeetingTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.iv_circle_icon)
    CircleImageView ivPic;
    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;

    @BindView(R.id.tv_sign_status)
    TextView tvSignStatus;
    @BindView(R.id.tv_seat_num)
    TextView tvSeatNum;
    @BindView(R.id.tv_eat_num)
    TextView tvEatNum;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;

    private QMUITipDialog tipDialog;

    /**
     * The registration being shown. It comes first from the intent extra and is then replaced by
     * each successful detail reply. It is also used to check that a scanned code belongs to this
     * activity.
     */
    private MeetingRecords info;

    /**
     * Request codes for the permission request and for the scanner result; they must stay distinct
     * so each callback can tell its own result apart.
     */
    private final static int CAMERA_REQ_CODE = 1011;
    private final static int REQUEST_CODE_SCAN_ONE = 1012;

    @Override
    public int getLayoutId() {
        return R.layout.activity_meeting_ticket;
    }

    @OnClick({R.id.rl_back, R.id.tv_modify, R.id.ll_sign, R.id.ll_circle})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_modify:
                // Passes the current info, which may already have been refreshed by onResume.
                MeetingTicketModifyActivity.launch(context, info);
                break;
            case R.id.ll_sign:
                // Check-in is not offered until a registration is loaded.
                if (info == null) {
                    return;
                }
                //打开摄像头，开始扫码
                requestPermission(CAMERA_REQ_CODE);
                break;
            case R.id.ll_circle:
                if (info == null) {
                    return;
                }
                break;
        }
    }

    private void requestPermission(int requestCode) {
        // Both permissions are requested under one code, and the callback goes on only if both are
        // granted.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
    }

    //权限请求回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both results must be granted, read in the order requested. If either is denied, nothing
        // happens and no message is shown.
        if (permissions != null && grantResults != null && grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            // The scanner is restricted to QR codes and reports back through onActivityResult with
            // REQUEST_CODE_SCAN_ONE.
            if (requestCode == CAMERA_REQ_CODE) {
                //打开华为Android SDK提供的默认扫码界面
                ScanUtil.startScan(this, REQUEST_CODE_SCAN_ONE,
                        new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE).create());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or a missing result intent ends here without any message.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_SCAN_ONE) {
            // The scan kit returns its result as an HmsScan parcelable under the "SCAN_RESULT"
            // key.
            HmsScan obj = data.getParcelableExtra("SCAN_RESULT");

            if (obj != null) {
                // The raw scanned text is parsed as a URI. Text that has no host, such as a plain
                // word like "abc", fails the next check.
                Uri uri = Uri.parse(obj.originalValue);
                String host = uri.getHost();
                if (ObjectUtil.isEmpty(host)) {
                    QMUtil.showMsg(context, "签到码错误", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                // Only the two accepted hosts pass; any other host gets the same error as a
                // missing one.
                if (!host.equals("www.signin.example") && !host.equals("test.signin.example")) {
                    QMUtil.showMsg(context, "签到码错误", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                //获取url中的各参数
                String id = StringUtils.getValueByName(obj.originalValue, "id");
                // The id query value must be present and equal info's id. A code for another
                // activity passes the host check but stops at the second test with a different
                // message.
                if (ObjectUtil.isEmpty(id)) {
                    QMUtil.showMsg(context, "签到码错误", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                if (!id.equals(info.getId())) {
                    QMUtil.showMsg(context, "活动信息错误", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                // idParam is the only value sent to the server, and the request is made only when
                // it is non-empty.
                String idParam = StringUtils.getValueByName(obj.originalValue, "idParam");
                if (!ObjectUtil.isEmpty(idParam)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("idParam", idParam);

                    // This loading dialog is dismissed by showData or showError when the -2 reply
                    // returns.
                    tipDialog = QMUtil.showLoading(context, "请稍后...");
                    Log.e("map", map.toString());
                    // Code -2 routes the reply to the check-in branch of showData.
                    getP().meetingSign(-2, map);
                } else {
                    QMUtil.showMsg(context, "签到码错误", QMUITipDialog.Builder.ICON_TYPE_INFO);
                }
            }
        }
    }

    public static void launch(Activity activity, MeetingRecords meetingRecords) {
        // The record travels as a Serializable extra; initData reads it back under the same "info"
        // key.
        Router.newIntent(activity).to(MeetingTicketActivity.class).putSerializable("info", meetingRecords).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("报名详情");
        // The extra is rendered at once, so the page is filled before the refresh started in
        // onResume returns.
        info = (MeetingRecords) getIntent().getSerializableExtra("info");
        initInfo(info);
    }

    //刷新报名详情
    @Override
    protected void onResume() {
        // Runs every time this screen comes back to the foreground, including on return from the
        // modify screen, so the data is refetched each time.
        super.onResume();
        Map<String, String> map = new HashMap<>();
        map.put("id", info.getId());
        // The reply arrives in showData as request code -1, which re-renders the page.
        getP().meetingMembersDetail(-1, map);
    }

    /**
     * Overwrites every shown field from the given record, so it can be called again after a
     * refresh.
     */
    private void initInfo(MeetingRecords info) {
        tvSn.setText(info.getSn());
        tvTime.setText(TimeUtil.timeStamp2Date(Long.valueOf(info.getCreateTime()), "yyyy/MM/dd HH:mm:ss"));
        tvName.setText(info.getName());
        tvPhone.setText(info.getMobile());

        tvMeetingTitle.setText(info.getActivity().getTitle());
        // The activity's start and end times share one line, joined by the 至 separator, in a
        // format without seconds.
        tvMeetingTime.setText(TimeUtil.timeStamp2Date(Long.valueOf(info.getActivity().getBeginTime()), "yyyy/MM/dd HH:mm") + " 至 " + TimeUtil.timeStamp2Date(Long.valueOf(info.getActivity().getEndTime()), "yyyy/MM/dd HH:mm"));
        tvAddress.setText(info.getActivity().getAddress());

        // skipMemoryCache(false) keeps memory caching on, and the disk strategy caches the source
        // image.
        Glide.with(context).load(info.getCircle().getCirclePhoto().getSource()).dontAnimate()
                .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivPic);
        tvCircleName.setText(info.getCircle().getCircleName());

        // Company, post and email show -- when empty, while name and phone are set as given.
        if (TextUtils.isEmpty(info.getCompany())) {
            tvCompany.setText("--");
        } else {
            tvCompany.setText(info.getCompany());
        }
        if (TextUtils.isEmpty(info.getPost())) {
            tvPosition.setText("--");
        } else {
            tvPosition.setText(info.getPost());
        }
        if (TextUtils.isEmpty(info.getEmail())) {
            tvEmail.setText("--");
        } else {
            tvEmail.setText(info.getEmail());
        }

        // Status 0, 1 and 2 map to not started, in progress and ended, each with its own colour.
        // Any other value leaves the previous text and colour unchanged.
        int status = info.getActivity().getStatus();
        switch (status) {
            case 0:
                tvStatus.setText("未开始");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                break;
            case 1:
                tvStatus.setText("进行中");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.green));
                break;
            case 2:
                tvStatus.setText("已结束");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
                break;
        }

        // After check-in, the scan row is hidden and the seat and table numbers are shown, or --
        // when unset. Before check-in, both show -- and the row is visible.
        if (info.isSingInFlag()) {
            tvSignStatus.setText("已签到");
            llSign.setVisibility(View.GONE);

            if (ObjectUtil.isEmpty(info.getSeatNumber())) {
                tvSeatNum.setText("--");
            } else {
                tvSeatNum.setText(info.getSeatNumber());
            }
            if (ObjectUtil.isEmpty(info.getTableNumber())) {
                tvEatNum.setText("--");
            } else {
                tvEatNum.setText(info.getTableNumber());
            }
        } else {
            tvSignStatus.setText("未签到");
            llSign.setVisibility(View.VISIBLE);
            tvEatNum.setText("--");
            tvSeatNum.setText("--");
        }
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int requestCode, NetError e) {
        // Any failure closes the loading dialog and shows the error's message; the request code is
        // not consulted.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (e != null) {
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Dispatches by request code: -1 refreshes the registration, -2 reports a check-in, and -100
     * opens a circle screen. Each branch shows the server message when the code is not 200.
     */
    @Override
    public void showData(int requestCode, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (requestCode == -100) {
            CircleDetail result = (CircleDetail) o;
            if (result.getCode() == 200) {
                CircleItem circleItem = result.getResult();
                // Members of the circle go to its content screen; others go to its preview.
                if (circleItem.isJoinFlag()) {
                    //已加入
                    CircleContentActivity2.launch(context, circleItem.getCircleId());
                } else {
                    //未加入
                    CirclePreviewActivity.launch(context, circleItem.getCircleId());
                }
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (requestCode == -1) {
            MeetingRecordsDetail result = (MeetingRecordsDetail) o;
            if (result.getCode() == 200) {
                // The refreshed record replaces info, so later scans and the modify screen use it.
                info = result.getResult();
                initInfo(info);
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (requestCode == -2) {
            MeetingRecordsDetail result = (MeetingRecordsDetail) o;
            if (result.getCode() == 200) {
                // The dialog receives the record from the check-in reply. info is not replaced and
                // the page is not re-rendered here.
                SignDialogFragment.newInstance(result.getResult())
                        .show(getSupportFragmentManager());
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
