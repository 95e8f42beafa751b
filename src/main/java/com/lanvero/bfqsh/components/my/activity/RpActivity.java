/*
 * Runs a multi-step real-name verification screen: entering a name and ID number, capturing both
 * sides of an ID card, capturing a face photo, and showing the review status. On start, initData
 * asks the presenter for the current status with request type -2, and showData chooses between the
 * status panel and the first input panel. The three step panels and the four-state step indicator
 * are switched by the step and back handlers. Photo paths arrive through onActivityResult from
 * RpCameraActivity, and step3 reads them together with the name and number saved by step1. step3
 * compresses the images on a background thread and submits them with request type -1; the answer
 * returns through showData or showError, which both close the loading dialog first.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.baoyachi.stepview.HorizontalStepView;
import com.baoyachi.stepview.bean.StepBean;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.my.model.RealCheck;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.BitmapUtil;
import com.lanvero.bfqsh.utils.QMUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 实名认证
 */
public class RpActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    /**
     * Absolute paths of the captured photos, filled in by onActivityResult. They stay null until a
     * capture returns RESULT_OK, and step2 and step3 use TextUtils.isEmpty on them to tell whether
     * a photo has been taken yet.
     */
    String idCardFrontPicFile,idCardBackPicFile,facePicFile,identityCardFile;
    @BindView(R.id.iv_card_1)
    ImageView iv1;
    @BindView(R.id.iv_card_2)
    ImageView iv2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.step_view)
    HorizontalStepView stepView;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.ll_step_1)
    LinearLayout llSterp1;
    @BindView(R.id.ll_step_2)
    LinearLayout llSterp2;
    @BindView(R.id.ll_step_3)
    LinearLayout llSterp3;
    @BindView(R.id.btn_status)
    TextView btnStatus;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_person)
    ImageView ivPerson;
    @BindView(R.id.iv_gp)
    ImageView ivGp;

    /**
     * Loading dialog created by step3. It stays null until the first submission, which is why
     * showError and showData check it before dismissing it.
     */
    private QMUITipDialog tipDialog;
    /**
     * Saved by step1 and sent by step3. The step 3 panel can only be reached through step1 and
     * step2, so these are set by the time step3 reads them.
     */
    private String identificationNumber;
    private String name;

    /**
     * Moves between the three step panels and opens the camera screen. Each request code passed to
     * RpCameraActivity must match a branch in onActivityResult, or the photo taken is never
     * recorded.
     */
    @OnClick({R.id.rl_back, R.id.rl_card_1, R.id.rl_card_2, R.id.rl_photo, R.id.rl_photo2, R.id.btn_step_1, R.id.btn_step_2, R.id.btn_step_3,
            R.id.btn_step_4, R.id.btn_step_3_back, R.id.btn_step_4_back, R.id.btn_step_2_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_step_1:
                step1();
                break;
            case R.id.btn_step_2:
                step2();
                break;
            case R.id.btn_step_2_back:
                step2back();
                break;
            case R.id.btn_step_3_back:
                step3back();
                break;
            case R.id.btn_step_3:
                step3();
                break;
            case R.id.rl_card_1:
                // Request code 103 is the ID card front; onActivityResult shows it in iv1.
                RpCameraActivity.launch(context,103);
                break;
            case R.id.rl_card_2:
                // Request code 104 is the ID card back; onActivityResult shows it in iv2.
                RpCameraActivity.launch(context,104);
                break;
            case R.id.rl_photo:
                takePicture();
                break;
            case R.id.rl_photo2:
                takePicture2();
                break;
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Goes back from the face panel to the card panel. The indicator is reset so the first step
     * reads as done (1), the second as current (0) and the rest as not reached (-1).
     */
    private void step3back() {
        llSterp1.setVisibility(View.GONE);
        llSterp2.setVisibility(View.VISIBLE);
        llSterp3.setVisibility(View.GONE);
        List<StepBean> stepBeanList = new ArrayList<>();
        StepBean stepBean0 = new StepBean("输入证件", 1);
        StepBean stepBean1 = new StepBean("确认证件", 0);
        StepBean stepBean2 = new StepBean("人脸验证", -1);
        StepBean stepBean3 = new StepBean("完成", -1);
        stepBeanList.add(stepBean0);
        stepBeanList.add(stepBean1);
        stepBeanList.add(stepBean2);
        stepBeanList.add(stepBean3);
        stepView.setStepViewTexts(stepBeanList);
    }

    /**
     * Goes back from the card panel to the input panel, with only the first step marked current.
     */
    private void step2back() {
        llSterp1.setVisibility(View.VISIBLE);
        llSterp2.setVisibility(View.GONE);
        llSterp3.setVisibility(View.GONE);
        List<StepBean> stepBeanList = new ArrayList<>();
        StepBean stepBean0 = new StepBean("输入证件", 0);
        StepBean stepBean1 = new StepBean("确认证件", -1);
        StepBean stepBean2 = new StepBean("人脸验证", -1);
        StepBean stepBean3 = new StepBean("完成", -1);
        stepBeanList.add(stepBean0);
        stepBeanList.add(stepBean1);
        stepBeanList.add(stepBean2);
        stepBeanList.add(stepBean3);
        stepView.setStepViewTexts(stepBeanList);
    }

    /**
     * Submission stops at the first missing input with a tip, so no loading dialog or request is
     * started. The card photos are not rechecked here because step2 already required them before
     * this panel could open.
     */
    private void step3() {
        // 步骤3 人脸验证
        if (TextUtils.isEmpty(facePicFile)) {
            QMUtil.showMsg(context,"请上传本人正面照",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        // Text fields go as text/plain multipart parts, built by convertToRequestBody.
        final Map<String, RequestBody> params = new HashMap<>();
        params.put("name", convertToRequestBody(name));
        params.put("identificationNumber", convertToRequestBody(identificationNumber));
        // The dialog is shown before compression starts and is closed only in showError or
        // showData, so it covers both the compression and the network call.
        tipDialog= QMUtil.showLoading(context,"认证中...");
        // 先对图片进行压缩
        final List<String> mFilesPath = new ArrayList<>();  // 需要压缩的图片文件
        // The order face, front, back is a contract: onPostExecute passes files.get(0), get(1) and
        // get(2) to realVerify in this same order, so reordering these adds swaps the images sent.
        mFilesPath.add(facePicFile);
        mFilesPath.add(idCardFrontPicFile);
        mFilesPath.add(idCardBackPicFile);

        // Compressing bitmaps is slow, so it runs in doInBackground off the main thread.
        // onPostExecute runs back on the main thread, where calling the presenter is allowed.
        new AsyncTask<Integer, Integer, List<File>>() {
            @Override
            protected List<File> doInBackground(Integer... integers) {
                List<File> files = new ArrayList<>();

                for (String path : mFilesPath) {
                    // 压缩图片，得到压缩后图片的地址
                    files.add(new File(BitmapUtil.compressImage(path)));
                }
                return files;
            }

            @Override
            protected void onPostExecute(List<File> files) {
                super.onPostExecute(files);
                // Request type -1 routes the server reply to the submission branch of showData.
                getP().realVerify(-1,params, files.get(0),files.get(1),files.get(2));
            }
        }.execute();

    }

    /**
     * Wraps a plain string as a text/plain request body. Callers pass the name and number that
     * step1 has already checked are not empty.
     */
    private RequestBody convertToRequestBody(String param) {
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }

    /**
     * Checks the front before the back, so at most one tip is shown per tap. Both must be set
     * before the face panel opens.
     */
    private void step2() {
        // 判断身份证照片
        if (TextUtils.isEmpty(idCardFrontPicFile)) {
            QMUtil.showMsg(context,"请上传身份证正面",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        if (TextUtils.isEmpty(idCardBackPicFile)) {
            QMUtil.showMsg(context,"请上传身份证反面",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        // Only the face panel is left visible. The indicator then marks the first two steps done
        // and face verification as current.
        llSterp1.setVisibility(View.GONE);
        llSterp2.setVisibility(View.GONE);
        llSterp3.setVisibility(View.VISIBLE);
        List<StepBean> stepBeanList = new ArrayList<>();
        StepBean stepBean0 = new StepBean("输入证件", 1);
        StepBean stepBean1 = new StepBean("确认证件", 1);
        StepBean stepBean2 = new StepBean("人脸验证", 0);
        StepBean stepBean3 = new StepBean("完成", -1);
        stepBeanList.add(stepBean0);
        stepBeanList.add(stepBean1);
        stepBeanList.add(stepBean2);
        stepBeanList.add(stepBean3);
        stepView.setStepViewTexts(stepBeanList);
    }

    /**
     * Both inputs are saved into the fields before they are checked, so a failed attempt still
     * overwrites the earlier values. The next tap on step 1 reads them again anyway.
     */
    private void step1() {
        // 步骤1信息检查
        name = etName.getText().toString();
        identificationNumber = etIdCard.getText().toString();
        if (TextUtils.isEmpty(name)) {
            QMUtil.showMsg(context,"请填写姓名",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        if (TextUtils.isEmpty(identificationNumber)) {
            QMUtil.showMsg(context,"请填写身份证号码",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        // Moves to the card panel only after both inputs are non-empty.
        llSterp1.setVisibility(View.GONE);
        llSterp2.setVisibility(View.VISIBLE);
        llSterp3.setVisibility(View.GONE);
        List<StepBean> stepBeanList = new ArrayList<>();
        StepBean stepBean0 = new StepBean("输入证件", 1);
        StepBean stepBean1 = new StepBean("确认证件", 0);
        StepBean stepBean2 = new StepBean("人脸验证", -1);
        StepBean stepBean3 = new StepBean("完成", -1);
        stepBeanList.add(stepBean0);
        stepBeanList.add(stepBean1);
        stepBeanList.add(stepBean2);
        stepBeanList.add(stepBean3);
        stepView.setStepViewTexts(stepBeanList);
    }

    /**
     * Opens this screen from any activity through the XDroid router.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity).to(RpActivity.class).launch();
    }

    /**
     * Both photo cells use request code 105, so both results land in facePicFile and ivPerson.
     */
    private void takePicture() {
        RpCameraActivity.launch(context,105);
    }

    private void takePicture2() {
        RpCameraActivity.launch(context,105);
    }

    /**
     * The camera screen saves each shot to external storage as "/id" plus the request code plus
     * ".jpg". For example, code 104 gives "<external storage>/id104.jpg". A result other than
     * RESULT_OK leaves any earlier path and preview unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 103 && resultCode==RESULT_OK){
            String imgpath = Environment.getExternalStorageDirectory().getPath()+ "/id"+requestCode+".jpg";
            // Decodes the full-size file for the preview. The stored path, not this bitmap, is
            // what step3 compresses and uploads.
            Bitmap thumbnail = BitmapFactory.decodeFile(imgpath);
            iv1.setImageBitmap(thumbnail);
            idCardFrontPicFile=imgpath;
        }

        if(requestCode == 104 && resultCode==RESULT_OK){
            String imgpath = Environment.getExternalStorageDirectory().getPath()+ "/id"+requestCode+".jpg";
            Bitmap thumbnail = BitmapFactory.decodeFile(imgpath);
            iv2.setImageBitmap(thumbnail);
            idCardBackPicFile=imgpath;
        }

        // 105 gives "<external storage>/id105.jpg", the face photo shown in the face cell.
        if(requestCode == 105 && resultCode==RESULT_OK){
            String imgpath = Environment.getExternalStorageDirectory().getPath()+ "/id"+requestCode+".jpg";
            Bitmap thumbnail = BitmapFactory.decodeFile(imgpath);
            ivPerson.setImageBitmap(thumbnail);
            facePicFile=imgpath;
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_rp;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * The toolbar becomes the action bar with an empty title and an up arrow. The indicator is
     * then set up before the status query, so the styles are in place by the time the -2 reply
     * redraws the steps.
     */
    @Override
    public void initData(Bundle bundle) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");

        initTabAndPager();
        getP().realCheck(-2);
    }

    /**
     * Sets the starting step states and styles the indicator once. Later calls only hand
     * setStepViewTexts a new list, so the colours and icons set here carry over.
     */
    private void initTabAndPager() {
        List<StepBean> stepBeanList = new ArrayList<>();
        StepBean stepBean0 = new StepBean("输入证件", 0);
        StepBean stepBean1 = new StepBean("确认证件", -1);
        StepBean stepBean2 = new StepBean("人脸验证", -1);
        StepBean stepBean3 = new StepBean("完成", -1);

        stepBeanList.add(stepBean0);
        stepBeanList.add(stepBean1);
        stepBeanList.add(stepBean2);
        stepBeanList.add(stepBean3);
        stepView.setStepViewTexts(stepBeanList)//总步骤
                .setTextSize(12)//设置StepsViewIndicator文字大小
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(context, R.color.colorPrimary))//设置StepsViewIndicator完成线的颜色
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(context, R.color.text_disabled))//设置StepsViewIndicator未完成线的颜色
                .setStepViewComplectedTextColor(ContextCompat.getColor(context, R.color.text_disabled))//设置StepsView text完成线的颜色
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(context, R.color.text_disabled))//设置StepsView text未完成线的颜色
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(context, R.mipmap.icon_complted))//设置StepsViewIndicator CompleteIcon
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(context, R.drawable.default_icon))//设置StepsViewIndicator DefaultIcon
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(context, R.drawable.attention));//设置StepsViewIndicator AttentionIcon
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    /**
     * Any network failure closes the loading dialog, then shows the error text if one was passed
     * in.
     */
    @Override
    public void showError(int requestType, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.toString(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int requestType, Object data) {
        // 根据type进行相应处理
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        RealCheck realCheck;

        // For a submission, code 200 with status 1 switches to the pending panel. A code 200 reply
        // with any other status changes nothing else on the screen.
        if (-1 == requestType) {
            realCheck = (RealCheck) data;
            if(realCheck.getCode()==200){

            // Pending review: the face panel is replaced by the status panel, the first three
            // steps are marked done, and the action button is hidden.
            if(realCheck.getResult().getStatus()==1){
                llStatus.setVisibility(View.VISIBLE);
                llSterp3.setVisibility(View.GONE);
                tvStatus.setText("待审核");
                tvReason.setText("请耐心等待审核");

                List<StepBean> stepBeanList = new ArrayList<>();
                StepBean stepBean0 = new StepBean("输入证件", 1);
                StepBean stepBean1 = new StepBean("确认证件", 1);
                StepBean stepBean2 = new StepBean("人脸验证", 1 );
                StepBean stepBean3 = new StepBean("完成", -1);

                stepBeanList.add(stepBean0);
                stepBeanList.add(stepBean1);
                stepBeanList.add(stepBean2);
                stepBeanList.add(stepBean3);
                stepView.setStepViewTexts(stepBeanList);
                btnStatus.setVisibility(View.GONE);
            }
            }  else if (realCheck.getCode()==10004){
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                // The action opens the login screen and then finishes this one, so going back from
                // login does not return here.
                builder.addAction("确定", (dialog, index) -> {
                    dialog.dismiss();

                    LoginActivity.launch(context);
                    finish();
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                // A touch outside does not close the dialog, but the back key can, which leaves
                // the user on this screen.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            }else{
                QMUtil.showMsg(context, realCheck.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // The status panel is shown and step 1 hidden by default. Code 10001 then reverses this so
        // the user starts from the input panel.
        if (-2 == requestType) {
            realCheck = (RealCheck) data;
            llStatus.setVisibility(View.VISIBLE);

            llSterp1.setVisibility(View.GONE);

            if (realCheck.getCode()==10001){
                llStatus.setVisibility(View.GONE);
                llSterp1.setVisibility(View.VISIBLE);
            }

            // Statuses 1, 2 and 3 are checked with separate ifs; any other status leaves the
            // status panel with whatever text the layout already holds.
            if (realCheck.getCode()==200) {
                if (realCheck.getResult().getStatus()==1){
                    tvStatus.setText("待审核");
                    tvReason.setText("请耐心等待审核");

                    List<StepBean> stepBeanList = new ArrayList<>();
                    StepBean stepBean0 = new StepBean("输入证件", 1);
                    StepBean stepBean1 = new StepBean("确认证件", 1);
                    StepBean stepBean2 = new StepBean("人脸验证", 1 );
                    StepBean stepBean3 = new StepBean("完成", -1);

                    stepBeanList.add(stepBean0);
                    stepBeanList.add(stepBean1);
                    stepBeanList.add(stepBean2);
                    stepBeanList.add(stepBean3);
                    stepView.setStepViewTexts(stepBeanList);
                    btnStatus.setVisibility(View.GONE);
                }
                // Approved: all four steps are marked done and the button is hidden.
                if (realCheck.getResult().getStatus()==2){
                    tvStatus.setText("审核通过");
                    tvReason.setText("已实名认证");

                    List<StepBean> stepBeanList = new ArrayList<>();
                    StepBean stepBean0 = new StepBean("输入证件", 1);
                    StepBean stepBean1 = new StepBean("确认证件", 1);
                    StepBean stepBean2 = new StepBean("人脸验证", 1 );
                    StepBean stepBean3 = new StepBean("完成", 1);

                    stepBeanList.add(stepBean0);
                    stepBeanList.add(stepBean1);
                    stepBeanList.add(stepBean2);
                    stepBeanList.add(stepBean3);
                    stepView.setStepViewTexts(stepBeanList);
                    btnStatus.setVisibility(View.GONE);
                }
                // Rejected: the first three steps are marked done, the server's reason is shown,
                // and the button becomes a retry.
                if (realCheck.getResult().getStatus()==3){
                    tvStatus.setText("审核不通过");

                    List<StepBean> stepBeanList = new ArrayList<>();
                    StepBean stepBean0 = new StepBean("输入证件", 1);
                    StepBean stepBean1 = new StepBean("确认证件", 1);
                    StepBean stepBean2 = new StepBean("人脸验证", 1 );
                    StepBean stepBean3 = new StepBean("完成", -1);

                    stepBeanList.add(stepBean0);
                    stepBeanList.add(stepBean1);
                    stepBeanList.add(stepBean2);
                    stepBeanList.add(stepBean3);
                    stepView.setStepViewTexts(stepBeanList);
                    tvReason.setText(realCheck.getResult().getReason());
                    btnStatus.setText("重新认证");
                    // Retry returns to the input panel with the indicator reset. Photo paths and
                    // inputs from before stay in the fields, so earlier captures still count in
                    // step2 and step3.
                    btnStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            llStatus.setVisibility(View.GONE);
                            llSterp1.setVisibility(View.VISIBLE);

                            List<StepBean> stepBeanList = new ArrayList<>();
                            StepBean stepBean0 = new StepBean("输入证件", 0);
                            StepBean stepBean1 = new StepBean("确认证件", -1);
                            StepBean stepBean2 = new StepBean("人脸验证", -1);
                            StepBean stepBean3 = new StepBean("完成", -1);
                            stepBeanList.add(stepBean0);
                            stepBeanList.add(stepBean1);
                            stepBeanList.add(stepBean2);
                            stepBeanList.add(stepBean3);
                            stepView.setStepViewTexts(stepBeanList);
                        }
                    });
                }
            }  else if (realCheck.getCode()==10004){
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
            } else if (realCheck.getCode()==10001) {

            }else{
                // Any other code shows the server's message as a failure tip.
                QMUtil.showMsg(context, realCheck.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
