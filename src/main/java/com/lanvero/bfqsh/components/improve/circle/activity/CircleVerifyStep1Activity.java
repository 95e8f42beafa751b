/*
 * Collects the first half of a circle verification form and hands it to step 2. The certificate
 * photo goes to a picker, then to a presenter upload, then to showData, which keeps the returned
 * URL. next() will not continue until that URL and both text fields are non-empty. In edit mode,
 * initData fills the form from a serialized CircleVerifyInfo.ResultBean, and the same bean is
 * forwarded so step 2 can prefill too. The bus subscription taken in initData lives until
 * onDestroy disposes it.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.event.CircleEvent;
import com.lanvero.bfqsh.components.improve.model.ImgResult;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.circle.model.CircleVerifyInfo;
import com.lanvero.bfqsh.utils.QMUtil;

import java.io.File;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * First step of the circle verification flow. It collects the organization name, the uniform code
 * certificate number and its photo, and the handler type, then passes them to step 2 in a Bundle.
 * It closes itself when a CircleEvent with tag SUBMIT_OK arrives.
 */
public class CircleVerifyStep1Activity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.check_box_law)
    CheckBox checkBoxLaw;
    @BindView(R.id.check_box_agent)
    CheckBox checkBoxAgent;
    @BindView(R.id.edt_enterprise_name)
    EditText edtEnterpriseName;
    @BindView(R.id.edt_enterprise_no)
    EditText edtEnterpriseNo;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    /**
     * Loading dialog shown while an upload runs; showData and showError dismiss it, and each new
     * upload replaces it.
     */
    private QMUITipDialog tipDialog;

    /**
     * Read from the launching Bundle and passed to step 2 unchanged.
     */
    private String circleId;

    private String organizationName;
    private String uniformCodeCertificate;
    /**
     * Holds the URL returned by the upload or taken from the edit bean. The delete button resets
     * it to "", which makes next() stop with a prompt.
     */
    private String uniformCodeCertificateImg;
    /**
     * 0 means the legal representative box is checked and 1 means the agent box, as set by next()
     * and initInfo.
     */
    private int handlerType;

    /**
     * True when the screen was opened to edit an earlier submission; only then is info filled.
     */
    private boolean isEdt;
    private CircleVerifyInfo.ResultBean info;

    private Disposable busDisposable;

    @OnClick({R.id.iv_add,
            R.id.rl_back,
            R.id.iv_delete,
            R.id.ll_check_law,
            R.id.ll_check_agent,
            R.id.rl_menu})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_add:
                selectPic();
                break;
            // Only the stored URL is cleared and the add button shown again; no request is made.
            case R.id.iv_delete:
                ivPhoto.setVisibility(View.GONE);
                ivAdd.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.GONE);
                uniformCodeCertificateImg = "";
                break;
            // The two rows act as a radio pair: tapping either one checks its box and clears the
            // other.
            case R.id.ll_check_law:
                checkBoxAgent.setChecked(false);
                checkBoxLaw.setChecked(true);
                break;
            case R.id.ll_check_agent:
                checkBoxAgent.setChecked(true);
                checkBoxLaw.setChecked(false);
                break;
            case R.id.rl_menu:
                next();
                break;
        }
    }

    /**
     * Prefills every input from an earlier submission. The photo view is shown whatever the URL
     * holds, and any handlerType other than 0 (for example 1 or 2) checks the agent box.
     */
    public void initInfo(CircleVerifyInfo.ResultBean info) {
        ivPhoto.setVisibility(View.VISIBLE);
        ivDelete.setVisibility(View.VISIBLE);
        ivAdd.setVisibility(View.GONE);
        Glide.with(context).load(info.getUniformCodeCertificateImg()).placeholder(R.color.c10).into(ivPhoto);
        edtEnterpriseName.setText(info.getOrganizationName());
        edtEnterpriseNo.setText(info.getUniformCodeCertificate());
        if (info.getHandlerType() == 0) {
            checkBoxAgent.setChecked(false);
            checkBoxLaw.setChecked(true);
        } else {
            checkBoxAgent.setChecked(true);
            checkBoxLaw.setChecked(false);
        }
        // Keeping these in fields lets next() pass the stored image URL even if the user never
        // uploads again.
        uniformCodeCertificateImg = info.getUniformCodeCertificateImg();
        handlerType = info.getHandlerType();
    }

    /**
     * Reads both text fields and derives handlerType from the checkboxes. It then stops at the
     * first empty value with a prompt, checking the name first, then the certificate number, then
     * the photo. If neither box is checked, handlerType keeps its earlier value: 0 by default, or
     * the one loaded by initInfo.
     */
    private void next() {
        organizationName = edtEnterpriseName.getText().toString();
        uniformCodeCertificate = edtEnterpriseNo.getText().toString();
        if (checkBoxLaw.isChecked()) {
            handlerType = 0;
        }
        // Checked after the law box, so if both boxes were checked the agent value 1 would win.
        if (checkBoxAgent.isChecked()) {
            handlerType = 1;
        }
        if (TextUtils.isEmpty(organizationName)) {
            QMUtil.showMsg(context, "请填写机构名称", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(uniformCodeCertificate)) {
            QMUtil.showMsg(context, "请填写统一代码证", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(uniformCodeCertificateImg)) {
            QMUtil.showMsg(context, "请上传证件照", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("circleId", circleId);
        bundle.putString("organizationName", organizationName);
        bundle.putString("uniformCodeCertificate", uniformCodeCertificate);
        bundle.putInt("handlerType", handlerType);
        bundle.putString("uniformCodeCertificateImg", uniformCodeCertificateImg);

        // The bean travels only in edit mode; step 2 reads isEdt to decide whether to unpack it.
        if (isEdt) {
            bundle.putBoolean("isEdt", isEdt);
            bundle.putSerializable("info", info);
        }

        CircleVerifyStep2Activity.launch(context, bundle);
    }

    /**
     * Opens the single-image picker with the camera allowed.
     */
    private void selectPic() {
        // CHOOSE_REQUEST is the request code that onActivityResult matches to start the upload.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .isCamera(true)
                .imageFormat(PictureMimeType.PNG)
                .isZoomAnim(true)
                .compress(false)
                .isGif(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * The Bundle must carry circleId, and for editing also isEdt=true and a serializable info
     * bean. initData reads it under the key "bundle".
     */
    public static void launch(Activity activity, Bundle bundle) {
        Router.newIntent(activity).to(CircleVerifyStep1Activity.class).putBundle("bundle", bundle).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Expects the Bundle under "bundle" as launch puts it; a null Bundle would fail on the
        // next line.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        isEdt = bundle.getBoolean("isEdt", false);
        circleId = bundle.getString("circleId");
        titleBar.setText("商圈认证");
        tvMenu.setText("下一步");

        receiveBus();

        if (isEdt) {
            info = (CircleVerifyInfo.ResultBean) bundle.getSerializable("info");
            initInfo(info);
        }
    }


    /**
     * 接收消息
     */
    private void receiveBus() {
        // SUBMIT_OK is posted by step 2 after a successful submit, so this screen closes along with
        // it.
        busDisposable = BusProvider.getBus().toFlowable(CircleEvent.class).subscribe(circleEvent -> {
            if (circleEvent.getTag() == CircleEvent.SUBMIT_OK) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Ends the subscription taken in receiveBus, so later SUBMIT_OK events no longer reach
        // this activity's lambda.
        if (busDisposable != null && !busDisposable.isDisposed()) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_verify_step1;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Shared by every presenter request: the loading dialog is dismissed first, then the NetError
     * message is shown.
     */
    @Override
    public void showError(int requestCode, NetError e) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (e != null) {
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int requestCode, Object result) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // -1 is the request code onActivityResult gives the certificate upload, so only that reply
        // is handled here.
        if (requestCode == -1) {
            ImgResult imgResult = (ImgResult) result;
            // A code of 200 means getResult() holds the uploaded image URL; the views swap to show
            // it, and next() can then pass the photo check.
            if (imgResult.getCode() == 200) {
                Glide.with(context).load(imgResult.getResult()).placeholder(R.color.c10).into(ivPhoto);
                ivPhoto.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.VISIBLE);
                ivAdd.setVisibility(View.GONE);
                uniformCodeCertificateImg = imgResult.getResult();

            } else {
                QMUtil.showMsg(context, imgResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a result other than RESULT_OK and is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> multiPic2 = PictureSelector.obtainMultipleResult(data);

                    // With single selection the loop runs once per pick; each item opens its own
                    // loading dialog and starts its own upload.
                    for (LocalMedia media : multiPic2) {
                        File file = new File(media.getPath());
                        tipDialog = QMUtil.showLoading(context, "图片处理中...");
                        // When checkedAndroid_Q() is true, the path is passed as a string to
                        // uploadSingleImageQ; otherwise a File built from the same path is
                        // uploaded.
                        if (SdkVersionUtils.checkedAndroid_Q()) {
                            getP().uploadSingleImageQ(-1, media.getPath());
                        } else {
                            //非Android 10
                            getP().uploadSingleImage(-1, file);
                        }
                    }
                    break;
            }
        }
    }
}
