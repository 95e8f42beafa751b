/*
 * Completes the circle verification form and sends it. initData unpacks the step 1 fields from the
 * Bundle and labels the name field by handlerType. The user then picks ID card photos; each upload
 * uses ID_CARD_FRONT or ID_CARD_BACK as its request code, so showData knows which slot to fill.
 * submit() merges everything into one string map for the presenter's circleCert, using request
 * code -1. On a 200 reply, showData closes this screen and opens the status screen for the same
 * circleId.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Second and final step. It collects the handler's name, ID number and the two ID card photos, and
 * submits them with the step 1 data through circleCert. On success it posts CircleEvent.SUBMIT_OK, which
 * also closes step 1.
 */
public class CircleVerifyStep2Activity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_no)
    EditText edtNo;

    @BindView(R.id.iv_delete_front)
    ImageView ivDeleteFront;
    @BindView(R.id.iv_photo_front)
    ImageView ivPhotoFront;
    @BindView(R.id.iv_add_front)
    ImageView ivAddFront;

    @BindView(R.id.iv_delete_back)
    ImageView ivDeleteBack;
    @BindView(R.id.iv_photo_back)
    ImageView ivPhotoBack;
    @BindView(R.id.iv_add_back)
    ImageView ivAddBack;


    /**
     * Loading dialog for the current upload or submit; each result path in showData and showError
     * dismisses it.
     */
    private QMUITipDialog tipDialog;

    private String circleId;

    /**
     * Step 1 values copied from the Bundle in initData and sent back unchanged by submit().
     */
    private String organizationName;
    private String uniformCodeCertificate;
    private String uniformCodeCertificateImg;
    private int handlerType;

    private String idCardName;
    private String idCardNum;
    /**
     * These hold the uploaded URLs or the URLs from the edit bean; each delete button resets its
     * side to "".
     */
    private String idCardFrontPic = "";
    private String idCardBackPic = "";
    /**
     * Each value serves both as the picker request code and as the presenter request code, so one
     * number routes a photo through onActivityResult and then showData. Both must differ from -1,
     * which marks the submit reply.
     */
    public static final int ID_CARD_FRONT = 11;
    public static final int ID_CARD_BACK = 12;

    //编辑
    private boolean isEdt;

    @OnClick({R.id.iv_add_front,
            R.id.rl_back,
            R.id.iv_delete_front,
            R.id.iv_delete_back,
            R.id.iv_add_back,
            R.id.rl_menu})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_add_front:
                selectPic(ID_CARD_FRONT);
                break;
            // Each side has its own add and delete buttons; deleting clears only that side's URL
            // and brings back its add button.
            case R.id.iv_delete_front:
                ivPhotoFront.setVisibility(View.GONE);
                ivDeleteFront.setVisibility(View.GONE);
                ivAddFront.setVisibility(View.VISIBLE);
                idCardFrontPic = "";
                break;
            case R.id.iv_add_back:
                selectPic(ID_CARD_BACK);
                break;
            case R.id.iv_delete_back:
                ivPhotoBack.setVisibility(View.GONE);
                ivDeleteBack.setVisibility(View.GONE);
                ivAddBack.setVisibility(View.VISIBLE);
                idCardBackPic = "";
                break;
            case R.id.rl_menu:
                submit();
                break;
        }
    }

    /**
     * Only the name and ID number are checked for emptiness. The photo fields start as "" on a fresh
     * form where nothing was uploaded, so they are sent empty rather than null.
     */
    private void submit() {
        idCardName = edtName.getText().toString();
        idCardNum = edtNo.getText().toString();

        if (TextUtils.isEmpty(idCardName)) {
            QMUtil.showMsg(context, "请填写姓名", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(idCardNum)) {
            QMUtil.showMsg(context, "请填写身份证号码", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        // Every value is a String, so handlerType is sent as "0" or "1". The step 1 fields were
        // checked for emptiness in step 1's next() and are not checked again here.
        Map<String, String> parasm = new HashMap<String, String>();
        parasm.put("circleId", circleId);
        parasm.put("organizationName", organizationName);
        parasm.put("uniformCodeCertificate", uniformCodeCertificate);
        parasm.put("uniformCodeCertificateImg", uniformCodeCertificateImg);
        parasm.put("handlerType", handlerType + "");
        parasm.put("idCardName", idCardName);
        parasm.put("idCardNum", idCardNum);
        parasm.put("idCardFrontPic", idCardFrontPic);
        parasm.put("idCardBackPic", idCardBackPic);

        // showData treats request code -1 as the reply to this submit.
        tipDialog = QMUtil.showLoading(context, "提交中...");
        getP().circleCert(-1, parasm);
    }

    /**
     * The tag doubles as the activity request code, so onActivityResult can tell the front from
     * the back.
     */
    private void selectPic(int tag) {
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
                .forResult(tag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The result list is read once before the switch; any request code other than the two
            // tags falls through unused.
            List<LocalMedia> multiPic2 = PictureSelector.obtainMultipleResult(data);
            switch (requestCode) {
                case ID_CARD_FRONT:
                    for (LocalMedia media : multiPic2) {
                        File file = new File(media.getPath());
                        tipDialog = QMUtil.showLoading(context, "图片处理中...");
                        // When checkedAndroid_Q() is true, the path string is uploaded; otherwise
                        // a File built from the same path is.
                        if (SdkVersionUtils.checkedAndroid_Q()) {
                            getP().uploadSingleImageQ(ID_CARD_FRONT, media.getPath());
                        } else {
                            //非Android 10
                            getP().uploadSingleImage(ID_CARD_FRONT, file);
                        }
                    }
                    break;
                case ID_CARD_BACK:
                    for (LocalMedia media : multiPic2) {
                        File file = new File(media.getPath());
                        tipDialog = QMUtil.showLoading(context, "图片处理中...");
                        if (SdkVersionUtils.checkedAndroid_Q()) {
                            getP().uploadSingleImageQ(ID_CARD_BACK, media.getPath());
                        } else {
                            //非Android 10
                            getP().uploadSingleImage(ID_CARD_BACK, file);
                        }
                    }
                    break;
            }

        }
    }

    /**
     * Takes the Bundle built by step 1's next().
     */
    public static void launch(Activity activity, Bundle bundle) {
        Router.newIntent(activity).to(CircleVerifyStep2Activity.class).putBundle("bundle", bundle).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        circleId = bundle.getString("circleId");
        organizationName = bundle.getString("organizationName");
        uniformCodeCertificate = bundle.getString("uniformCodeCertificate");
        // Falls back to 0, the legal representative label, if the key is absent.
        handlerType = bundle.getInt("handlerType", 0);
        uniformCodeCertificateImg = bundle.getString("uniformCodeCertificateImg");

        isEdt = bundle.getBoolean("isEdt", false);
        titleBar.setText("店铺认证");
        tvMenu.setText("提交");

        // Only the label changes here; the value submitted is the handlerType received from step
        // 1.
        if (handlerType == 0) {
            tvName.setText("法人姓名");
        } else {
            tvName.setText("代办人姓名");
        }

        // The edit bean is used only for the ID card fields. Step 1 data comes from the Bundle, so
        // edits made in step 1 are kept.
        if (isEdt) {
            initInfo((CircleVerifyInfo.ResultBean) bundle.getSerializable("info"));
        }

    }

    /**
     * Shows both stored photos and prefills the name and number; keeping the URLs lets submit()
     * send them again without new uploads.
     */
    private void initInfo(CircleVerifyInfo.ResultBean info) {
        Glide.with(context).load(info.getIdCardFrontPic()).placeholder(R.color.c10).into(ivPhotoFront);
        ivPhotoFront.setVisibility(View.VISIBLE);
        ivDeleteFront.setVisibility(View.VISIBLE);
        ivAddFront.setVisibility(View.GONE);

        Glide.with(context).load(info.getIdCardBackPic()).placeholder(R.color.c10).into(ivPhotoBack);
        ivPhotoBack.setVisibility(View.VISIBLE);
        ivDeleteBack.setVisibility(View.VISIBLE);
        ivAddBack.setVisibility(View.GONE);
        edtName.setText(info.getIdCardName());
        edtNo.setText(info.getIdCardNum());
        idCardFrontPic = info.getIdCardFrontPic();
        idCardBackPic = info.getIdCardBackPic();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_verify_step2;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showError(int requestCode, NetError e) {
        // Shared by the uploads and the submit; the NetError message is shown as it is.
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
        // -1 is the submit reply and carries a BaseModel, while 11 and 12 carry an ImgResult, so
        // each cast matches the request code used.
        if (requestCode == -1) {
            BaseModel model = (BaseModel) result;
            if (model.getCode() == 200) {
                // This screen then finishes and the status screen opens for the same circleId.
                BusProvider.getBus().post(new CircleEvent(CircleEvent.SUBMIT_OK));
                finish();
                CircleVerifyStatusActivity.launch(context, circleId);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (requestCode == ID_CARD_FRONT) {
            ImgResult imgResult = (ImgResult) result;
            // On 200, getResult() is the uploaded URL that submit() will send as idCardFrontPic.
            if (imgResult.getCode() == 200) {
                Glide.with(context).load(imgResult.getResult()).placeholder(R.color.c10).into(ivPhotoFront);
                ivPhotoFront.setVisibility(View.VISIBLE);
                ivDeleteFront.setVisibility(View.VISIBLE);
                ivAddFront.setVisibility(View.GONE);
                idCardFrontPic = imgResult.getResult();

            } else {
                QMUtil.showMsg(context, imgResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (requestCode == ID_CARD_BACK) {
            ImgResult imgResult = (ImgResult) result;
            // Mirrors the front branch for the back photo, filling idCardBackPic.
            if (imgResult.getCode() == 200) {
                Glide.with(context).load(imgResult.getResult()).placeholder(R.color.c10).into(ivPhotoBack);
                ivPhotoBack.setVisibility(View.VISIBLE);
                ivDeleteBack.setVisibility(View.VISIBLE);
                ivAddBack.setVisibility(View.GONE);
                idCardBackPic = imgResult.getResult();

            } else {
                QMUtil.showMsg(context, imgResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
