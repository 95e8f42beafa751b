/*
 * Collects the operator's name, ID number and two ID-card photos for the second certification
 * step, then submits them through the presenter together with the company details passed in by the
 * launching screen. Each photo is picked with PictureSelector under request code ID_CARD_FRONT or
 * ID_CARD_BACK. onActivityResult uploads it under the same code, and showData receives the
 * returned URL, shows the image and stores the URL for submit. The submit request uses the tag -1,
 * so showData tells the three kinds of reply apart by that integer alone. A single tipDialog field
 * holds the loading dialog of the latest request, and every reply or error dismisses it.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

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
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.model.ImgResult;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.event.ShopEvent;
import com.lanvero.bfqsh.components.improve.shop.model.StoreCert;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:认证信息填写
 */
public class StoreVerifyStep2Activity extends XActivity<PImprove> implements IntfImproveV {

    /**
     * storeId, organizationName, uniformCodeCertificate, uniformCodeCertificateImg, handlerType
     * and the two licenses are read once from the launch bundle in initData, and submit only
     * forwards them.
     */
    private String storeId;
    private String organizationName;//企业单位名称
    private String uniformCodeCertificate;//统一社会信用代码
    private String uniformCodeCertificateImg;//企业营业执照
    /**
     * Defaults to 0 when the bundle lacks the key. initData uses it to pick the label of tvName,
     * and submit sends it as a decimal string, for example 1 becomes "1".
     */
    private int handlerType;//经营者类型 0 法人 其他 代办人
    private String idCardName;//实际经营者
    private String idCardNum;//身份证号
    /**
     * Starts as an empty string, not null, so submit sends an empty value when no photo has been
     * uploaded; the delete buttons reset it to empty in the same way.
     */
    private String idCardFrontPic = "";//身份证正面照
    private String idCardBackPic = "";//身份证反面照
    /**
     * The license fields default to empty strings when the bundle lacks them and are only passed
     * on in submit.
     */
    private String foodBusinessLicense;
    private String wineBusinessLicense;

    /**
     * Each value serves both as the PictureSelector request code and as the presenter's type tag
     * for the upload, so onActivityResult and showData route by the same number; both must stay
     * distinct from -1, the submit tag.
     */
    public static final int ID_CARD_FRONT=11;
    public static final int ID_CARD_BACK=12;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_no)
    EditText edtNo;
    @BindView(R.id.iv_delete_front)
    ImageView ivDeleteFront;
    @BindView(R.id.iv_delete_back)
    ImageView ivDeleteBack;
    @BindView(R.id.iv_photo_front)
    ImageView ivPhotoFront;
    @BindView(R.id.iv_photo_back)
    ImageView ivPhotoBack;
    @BindView(R.id.iv_add_front)
    ImageView ivAddFront;
    @BindView(R.id.iv_add_back)
    ImageView ivAddBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * True when an existing certification is being edited; initData then fills the form from the
     * StoreCert passed under "info".
     */
    private boolean isEdt;
    /**
     * Holds only the most recent loading dialog. Each new request overwrites it, and showData or
     * showError dismisses whichever dialog is current.
     */
    private QMUITipDialog tipDialog;

    /**
     * One handler serves all six clickable views. The two delete cases undo what a successful
     * upload did in showData: they hide the preview and delete icon, show the add icon again, and
     * clear the stored URL so that submit sends an empty string.
     */
    @OnClick({R.id.rl_back, R.id.rl_menu, R.id.iv_add_front, R.id.iv_add_back, R.id.iv_delete_front, R.id.iv_delete_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                submit();
                break;
            case R.id.iv_add_front:
                selectPic(ID_CARD_FRONT);
                break;
            case R.id.iv_add_back:
                selectPic(ID_CARD_BACK);
                break;
            case R.id.iv_delete_front:
                ivPhotoFront.setVisibility(View.GONE);
                ivDeleteFront.setVisibility(View.GONE);
                ivAddFront.setVisibility(View.VISIBLE);
                idCardFrontPic="";
                break;
            case R.id.iv_delete_back:
                ivPhotoBack.setVisibility(View.GONE);
                ivDeleteBack.setVisibility(View.GONE);
                ivAddBack.setVisibility(View.VISIBLE);
                idCardBackPic="";
                break;
        }
    }

    /**
     * Only the name and ID number are checked for emptiness. The photos and forwarded fields go
     * out as they are, empty strings included, and the reply comes back to showData with type -1.
     */
    private void submit() {
        idCardName=edtName.getText().toString();
        idCardNum=edtNo.getText().toString();
        if (TextUtils.isEmpty(idCardName)){
            QMUtil.showMsg(context, "请填写姓名", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(idCardNum)){
            QMUtil.showMsg(context, "请填写身份证号码", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("storeId", storeId);
        params.put("organizationName", organizationName);
        params.put("uniformCodeCertificate", uniformCodeCertificate);
        params.put("uniformCodeCertificateImg", uniformCodeCertificateImg);
        params.put("handlerType", handlerType+"");
        params.put("idCardName", idCardName);
        params.put("idCardNum", idCardNum);
        params.put("idCardFrontPic", idCardFrontPic);
        params.put("idCardBackPic", idCardBackPic);
        params.put("foodBusinessLicense", foodBusinessLicense);
        params.put("wineBusinessLicense", wineBusinessLicense);
        // The dialog is kept in the field so that the reply handlers can close it.
        tipDialog = QMUtil.showLoading(context, "提交中...");
        getP().shopCert(-1, params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_verify_step2;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The caller must pass a bundle under the key "bundle", as launch does.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        storeId=bundle.getString("storeId");
        organizationName=bundle.getString("organizationName");
        uniformCodeCertificate=bundle.getString("uniformCodeCertificate");
        handlerType=bundle.getInt("handlerType",0);
        uniformCodeCertificateImg=bundle.getString("uniformCodeCertificateImg");
        foodBusinessLicense=bundle.getString("foodBusinessLicense", "");
        wineBusinessLicense=bundle.getString("wineBusinessLicense", "");
        isEdt=bundle.getBoolean("isEdt", false);
        titleBar.setText("店铺认证");
        tvMenu.setText("提交");
        // handlerType 0 labels the name field for the legal person, and any other value, for
        // example 2, labels it for an agent.
        if (handlerType==0){
            tvName.setText("法人姓名");
        }else {
            tvName.setText("代办人姓名");
        }
        // The StoreCert is read only in edit mode, so it must be present under "info" whenever
        // isEdt is true.
        if (isEdt){
            initInfo((StoreCert) bundle.getSerializable("info"));
        }
    }

    /**
     * Shows both stored photos as if they had just been uploaded and seeds the URL fields from
     * them, so submitting without changes resends the existing URLs.
     */
    private void initInfo(StoreCert info) {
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
        idCardFrontPic=info.getIdCardFrontPic();
        idCardBackPic=info.getIdCardBackPic();
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int type, NetError e) {
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        if (e != null) {
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        if (type == -1) {
            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200) {
                // Posts ShopEvent(101) on the bus before closing, then opens the status screen for
                // the same store.
                BusProvider.getBus().post(new ShopEvent(101));
                finish();
                StoreVerifyStatusActivity.launch(context,storeId);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }if (type == ID_CARD_FRONT) {
            ImgResult model = (ImgResult) data;
            if (model.getCode() == 200) {
                Glide.with(context).load(model.getResult()).placeholder(R.color.c10).into(ivPhotoFront);
                ivPhotoFront.setVisibility(View.VISIBLE);
                ivDeleteFront.setVisibility(View.VISIBLE);
                ivAddFront.setVisibility(View.GONE);
                // The URL stored here is the value that submit later sends for the front photo.
                idCardFrontPic=model.getResult();
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }if (type == ID_CARD_BACK) {
            ImgResult model = (ImgResult) data;
            if (model.getCode() == 200) {
                Glide.with(context).load(model.getResult()).placeholder(R.color.c10).into(ivPhotoBack);
                ivPhotoBack.setVisibility(View.VISIBLE);
                ivDeleteBack.setVisibility(View.VISIBLE);
                ivAddBack.setVisibility(View.GONE);
                // The URL stored here is the value that submit later sends for the back photo.
                idCardBackPic=model.getResult();
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * 选择图片
     */
    private void selectPic(int reqeustCode) {
            // Opens an image-only gallery in single-selection mode, with a camera option, png
            // format, no compression and no gifs. The choice comes back to onActivityResult under
            // reqeustCode.
            PictureSelector.create(context)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_QQ_style)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(false)
                    .isCamera(true)
                    .imageFormat(".png").isZoomAnim(true)
                    .compress(false)
                    .isGif(false)
                    .forResult(reqeustCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, meaning any result other than RESULT_OK, changes nothing.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> media= PictureSelector.obtainMultipleResult(data);
            switch (requestCode) {
                case ID_CARD_FRONT:
                    // Each selected item opens a loading dialog and starts an upload tagged with
                    // the same side, so showData knows which preview to fill.
                    for (LocalMedia localMedia : media) {
                        File file = new File(localMedia.getPath());
                        tipDialog = QMUtil.showLoading(context, "图片处理中...");
                        getP().uploadSingleImage(ID_CARD_FRONT, file);
                    }
                    break;
                case ID_CARD_BACK:
                    for (LocalMedia localMedia : media) {
                        File file = new File(localMedia.getPath());
                        tipDialog = QMUtil.showLoading(context, "图片处理中...");
                        getP().uploadSingleImage(ID_CARD_BACK, file);
                    }
                    break;
            }
        }
    }

    /**
     * Wraps the caller's bundle under "bundle", the key that initData reads.
     */
    public static void launch(Activity activity, Bundle bundle) {
        Router.newIntent(activity).to(StoreVerifyStep2Activity.class)
                .putBundle("bundle",bundle)
                .launch();
    }
}
