/*
 * Shows one meeting's detail screen. On start it requests the detail by id through the presenter,
 * builds a two-tab pager of fragments, and fills the poster once the reply reaches showData.
 * Replies are told apart by the type number sent with each request: -1 for the detail and -2 for
 * sign-in. The loaded meeting is the shared state that the publish, enter and share buttons check
 * before acting. Scanning a sign-in code runs in order: a permission request, then the scanner,
 * then onActivityResult, which checks the code's host and ids before it sends the sign request.
 */
package com.lanvero.bfqsh.components.improve.meeting.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.tablayout.SlidingTabLayout;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.base.BaseFragmentAdapter;
import com.lanvero.bfqsh.components.improve.meeting.fragment.MeetingDynamicFragment;
import com.lanvero.bfqsh.components.improve.meeting.fragment.MettingMsgFragment;
import com.lanvero.bfqsh.components.improve.meeting.fragment.SignDialogFragment;
import com.lanvero.bfqsh.components.improve.meeting.model.Meeting;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingDetail;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingRecordsDetail;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.StringUtils;
import com.lanvero.bfqsh.widget.RatioImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeetingDetailActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;



    @BindView(R.id.iv_pic)
    RatioImageView ivPic;

    @BindView(R.id.ll_op)
    LinearLayout llOp;
    /**
     * Built once in initData; if it already exists, its fragments and titles are replaced instead
     * of creating a new adapter.
     */
    protected BaseFragmentAdapter stateAdapter;

    @BindView(R.id.iv_pub)
    ImageView ivPub;

    /**
     * Meeting id from the launching intent; it is sent with the detail request and given to both
     * tab fragments.
     */
    private String id;
    /**
     * Loading dialog shown while a sign request runs; showData and showError both dismiss it when
     * it is set.
     */
    private QMUITipDialog tipDialog;
    /**
     * Null until a detail reply with code 200 arrives; until then the publish, enter and share
     * buttons return without doing anything.
     */
    private Meeting meeting;

    /**
     * Starts this screen with the meeting id under the key "id", which initData reads back.
     */
    public static void launch(Activity activity, String id){
        Router.newIntent(activity).to(MeetingDetailActivity.class).putString("id",id).launch();
    }
    /**
     * One handler for all five bound clicks, chosen by the view id.
     */
    @OnClick({R.id.rl_back,R.id.btn_enter,R.id.ll_share,R.id.ll_scan,R.id.iv_pub})
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_pub:
                if(meeting == null){
                    return;
                }
                PubMeetingDynamicActivity.launch(context,meeting.getId());
                break;
            case R.id.btn_enter:
                if(meeting == null){
                    return;
                }
                // Status 2 is treated as ended: a message is shown and no sign-up page opens.
                if(meeting.getStatus() == 2){
                    QMUtil.showMsg(context,"活动已结束",QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                // A meeting this user has already signed up for also stops here, so the sign-up
                // page opens only for meetings that are not ended and not yet joined.
                if(meeting.isSingUpFlag() ){
                    QMUtil.showMsg(context,"您已报名该活动",QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                // The sign-up page opens only when AccountManager reports a login; otherwise the
                // click ends with nothing more done here.
                if(AccountManager.getInstance().isLogin(this.context)) {
                    MeetingSubmitActivity.launch(context,meeting.getId() + "");
                }
                break;
            case R.id.ll_scan:
                // Scanning does not start here; the scanner is launched from
                // onRequestPermissionsResult once the permissions come back.
                requestPermission(CAMERA_REQ_CODE);

                break;
            case R.id.ll_share:
                if(meeting == null){
                    return;
                }
                MeetingCreatePhotoActivity.launch(context,meeting);
                break;
        }
    }

    //申请相机和存储权限
    private void requestPermission(int requestCode) {
        // Asks for camera and read-storage together; the result handler expects both grants, in
        // this order.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA
                , Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 判断CAMERA_REQ_CODE即相机权限是否通过然后才能进行下一步操作
        if (permissions != null && grantResults != null && grantResults.length >= 2
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case CAMERA_REQ_CODE:
                    //HmsScan.QRCODE_SCAN_TYPE 表示只扫描QRCode
                    HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                            .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE)
                            .create();
                    // The scan result comes back to onActivityResult under REQUEST_CODE_SCAN_ONE.
                    ScanUtil.startScan(this, REQUEST_CODE_SCAN_ONE, options);
                    break;
            }
        }
    }
    /**
     * These two request codes keep the scanner's activity result (1012) apart from the permission
     * request (1011).
     */
    private static final int REQUEST_CODE_SCAN_ONE = 1012;
    private static final int CAMERA_REQ_CODE = 1011;

    /**
     * Tab fragments: index 0 is the message tab and 1 is the dynamic tab. The list is created in
     * initData, and onActivityResult reads index 0.
     */
    private ArrayList<Fragment> mFragmentList;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Calls onPause on the first tab fragment for every activity result, before the result
        // code is checked.
        mFragmentList.get(0).onPause();
        // Cancelled or empty results end here with no message.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_SCAN_ONE) {
            // The scanner puts its HmsScan under "SCAN_RESULT"; originalValue holds the raw text
            // of the code.
            HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
            if (obj != null) {

                Uri uri = Uri.parse(obj.originalValue);

                // The scanned text must parse as a URI with a host. Text without one, such as
                // plain words, is rejected as a wrong sign-in code.
                String host = uri.getHost();
                if(ObjectUtil.isEmpty(host)){
                    QMUtil.showMsg(context,"签到码错误",QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                // Only the two listed hosts are accepted; any other host gives the same wrong-code
                // message.
                if(!host.equals("www.sign.example") && !host.equals("staging.sign.example")){
                    QMUtil.showMsg(context,"签到码错误",QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                // The id query value must be present and equal to the loaded meeting's id, so a
                // code for a different meeting is refused with the meeting-mismatch message.
                String id = StringUtils.getValueByName(obj.originalValue,"id");
                if(ObjectUtil.isEmpty(id)){
                    QMUtil.showMsg(context,"签到码错误",QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                if(meeting == null || !id.equals(meeting.getId())){
                    QMUtil.showMsg(context,"活动信息错误",QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                // idParam is the only value sent with the sign request, whose reply reaches
                // showData with type -2; a missing idParam gives the wrong-code message.
                String idParam = StringUtils.getValueByName(obj.originalValue,"idParam");
                if(!ObjectUtil.isEmpty(idParam)){
                    Map<String, String> map = new HashMap<>();
                    map.put("idParam",idParam);
                    tipDialog = QMUtil.showLoading(context,"请稍后...");
                    Log.e("map",map.toString());
                    getP().meetingSign(-2,map);
                }else {
                    QMUtil.showMsg(context,"签到码错误",QMUITipDialog.Builder.ICON_TYPE_INFO);
                }
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("活动详情");
        // Read before requestDetail and before the fragments are created, since both use it.
        id = getIntent().getStringExtra("id");
        requestDetail();
        mFragmentList = new ArrayList<>();

        mFragmentList.add(MettingMsgFragment.instantiate(id));
        mFragmentList.add(MeetingDynamicFragment.instantiate(id));

        List<String> tabTitle = new ArrayList<>();
        tabTitle.add("活动详情");
        tabTitle.add("活动现场");
        if(this.stateAdapter == null) {
            this.stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragmentList, tabTitle);
        }else {
            this.stateAdapter.setFragments(getSupportFragmentManager(),mFragmentList,tabTitle);
        }
        // With only two pages, a limit of 3 keeps both tabs alive while offscreen.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(this.stateAdapter);

        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // Runs only when the page changes, so the visibility shown at first on page 0 comes from
        // the layout. Page 0 shows llOp and hides ivPub; any other page does the reverse.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(position == 0){
                    llOp.setVisibility(View.VISIBLE);
                    ivPub.setVisibility(View.GONE);
                }else {
                    llOp.setVisibility(View.GONE);
                    ivPub.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
    /**
     * Sends the id with type -1, so the reply is handled by the detail branch of showData or by
     * showError.
     */
    private void requestDetail(){
        Map<String, String> map = new HashMap<>();
        map.put("id",id);
        getP().getMeetingDetail(-1,map);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_metting_detail;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Failures of both request types end here: any loading dialog is dismissed and the error's
     * message is shown.
     */
    @Override
    public void showError(int type, NetError error) {
        if(tipDialog != null){
            tipDialog.dismiss();
        }
        if(error != null){
            QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object object) {
        if(tipDialog != null){
            tipDialog.dismiss();
        }
        // Type -1 is the detail reply. Code 200 stores the meeting and loads its poster into
        // ivPic; any other code shows the server's message.
        if(type == -1){
            MeetingDetail detail = (MeetingDetail) object;
            if(detail.getCode() == 200){
                meeting = detail.getResult();
                // The poster loads without animation, with the memory cache on and the source
                // image kept in the disk cache.
                Glide.with(context)
                        .load(meeting.getPosterImgInfo().getSource()).dontAnimate()
                        .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(ivPic);
            }else {
                QMUtil.showMsg(context,detail.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Type -2 is the sign reply. Code 200 opens the sign dialog with the returned record; any
        // other code shows the server's message.
        if(type == -2){
            MeetingRecordsDetail detail = (MeetingRecordsDetail) object;
            if(detail.getCode() == 200){

                SignDialogFragment.newInstance(detail.getResult()).show(getSupportFragmentManager());
            }else {
                QMUtil.showMsg(context,detail.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
