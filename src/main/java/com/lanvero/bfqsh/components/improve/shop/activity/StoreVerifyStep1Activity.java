/*
 * Runs the first step of store certification. It collects an organization name, a unified code, a
 * handler type and up to three license images, then hands them all to the second step. Each image
 * slot opens the gallery through selectPic, uploads the picked file through the presenter and
 * stores the returned URL when showData is called back with that slot's code. next() checks the
 * required values and forwards everything in a Bundle. In edit mode, initData fills the form from
 * a StoreCert passed at launch. A ShopEvent with tag 101 on the bus closes the screen.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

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
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.model.ImgResult;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.event.ShopEvent;
import com.lanvero.bfqsh.components.improve.shop.model.StoreCert;
import com.lanvero.bfqsh.utils.QMUtil;

import java.io.File;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class StoreVerifyStep1Activity extends XActivity<PImprove> implements IntfImproveV {

    /**
     * These three negative codes have two uses. They record the pending slot in chooseFlag, and
     * they are passed to uploadSingleImage as the request code. showData gets the same code back
     * to pick which image view and URL field to update.
     */
    private static final int CHOOSE_TYPE_FOOD = -2;
    private static final int CHOOSE_TYPE_WIN = -3;
    private static final int CHOOSE_TYPE_ENETRPRISE = -1;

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
    @BindView(R.id.iv_delete_food)
    ImageView ivDeleteFood;
    @BindView(R.id.iv_photo_food)
    ImageView ivPhotoFood;
    @BindView(R.id.iv_add_food)
    ImageView ivAddFood;
    @BindView(R.id.iv_delete_win)
    ImageView ivDeleteWin;
    @BindView(R.id.iv_photo_win)
    ImageView ivPhotoWin;
    @BindView(R.id.iv_add_win)
    ImageView ivAddWin;


    private QMUITipDialog tipDialog;
    /**
     * Remembers which of the three slots the pending gallery pick belongs to; onActivityResult
     * reads it because the picker request code is always the same and says nothing about the slot.
     */
    private int chooseFlag = CHOOSE_TYPE_ENETRPRISE;
    private String organizationName;
    private String uniformCodeCertificate;
    private int handlerType;
    private String uniformCodeCertificateImg;
    private String foodBusinessLicense;
    private String wineBusinessLicense;
    private boolean isEdt;
    private StoreCert info;
    private String storeId;
    private Disposable busDisposable;


    /**
     * Both check rows behave as an exclusive pair: tapping one checks its box and clears the
     * other. A delete resets its slot to the add button and sets the stored URL to an empty
     * string. next() treats an empty string as no image.
     */
    @OnClick({R.id.rl_back, R.id.rl_menu, R.id.ll_check_law, R.id.ll_check_agent, R.id.iv_add, R.id.iv_delete, R.id.iv_add_food, R.id.iv_delete_food, R.id.iv_add_win, R.id.iv_delete_win})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                next();
                break;
            // Each add button only records its slot and opens the picker. The view and URL change
            // later, when the upload succeeds.
            case R.id.iv_add://营业执照
                selectPic(CHOOSE_TYPE_ENETRPRISE);
                break;
            case R.id.iv_delete:
                ivPhoto.setVisibility(View.GONE);
                ivAdd.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.GONE);
                uniformCodeCertificateImg = "";
                break;
            case R.id.iv_add_food://餐饮执照
                selectPic(CHOOSE_TYPE_FOOD);
                break;
            case R.id.iv_delete_food:
                ivPhotoFood.setVisibility(View.GONE);
                ivAddFood.setVisibility(View.VISIBLE);
                ivDeleteFood.setVisibility(View.GONE);
                foodBusinessLicense = "";
                break;
            case R.id.iv_add_win://酒类执照
                selectPic(CHOOSE_TYPE_WIN);
                break;
            case R.id.iv_delete_win:
                ivPhotoWin.setVisibility(View.GONE);
                ivAddWin.setVisibility(View.VISIBLE);
                ivDeleteWin.setVisibility(View.GONE);
                wineBusinessLicense = "";
                break;
            case R.id.ll_check_law:
                checkBoxAgent.setChecked(false);
                checkBoxLaw.setChecked(true);
                break;
            case R.id.ll_check_agent:
                checkBoxAgent.setChecked(true);
                checkBoxLaw.setChecked(false);
                break;
            default:
                break;
        }
    }


    /**
     * Fills the form from an existing certificate. The business license slot is always switched to
     * its photo view, while the food and wine slots switch only when their URL is non-empty. Empty
     * slots keep their add buttons.
     */
    public void initInfo(StoreCert info) {
        ivPhoto.setVisibility(View.VISIBLE);
        ivDelete.setVisibility(View.VISIBLE);
        ivAdd.setVisibility(View.GONE);
        Glide.with(context).load(info.getUniformCodeCertificateImg())
                .placeholder(
                        R.color.c10
                )
                .into(ivPhoto);

        if (!TextUtils.isEmpty(info.getFoodBusinessLicense())) {
            ivPhotoFood.setVisibility(View.VISIBLE);
            ivDeleteFood.setVisibility(View.VISIBLE);
            ivAddFood.setVisibility(View.GONE);
            Glide.with(context).load(info.getFoodBusinessLicense())
                    .placeholder(
                            R.color.c10
                    )
                    .into(ivPhotoFood);
        }
        if (!TextUtils.isEmpty(info.getWineBusinessLicense())) {
            ivPhotoWin.setVisibility(View.VISIBLE);
            ivDeleteWin.setVisibility(View.VISIBLE);
            ivAddWin.setVisibility(View.GONE);
            Glide.with(context).load(info.getWineBusinessLicense())
                    .placeholder(
                            R.color.c10
                    )
                    .into(ivPhotoWin);
        }
        edtEnterpriseName.setText(info.getOrganizationName());
        edtEnterpriseNo.setText(info.getUniformCodeCertificate());
        // A handler type of 0 checks the legal-representative box, and any other value checks the
        // agent box. The same mapping is reversed in next().
        if (info.getHandlerType() == 0) {
            checkBoxAgent.setChecked(false);
            checkBoxLaw.setChecked(true);
        } else {
            checkBoxAgent.setChecked(true);
            checkBoxLaw.setChecked(false);
        }

        // Copying the existing URLs into the fields means next() forwards the current images
        // unless the user deletes or replaces them.
        uniformCodeCertificateImg = info.getUniformCodeCertificateImg();
        foodBusinessLicense = info.getFoodBusinessLicense();
        wineBusinessLicense = info.getWineBusinessLicense();
        handlerType = info.getHandlerType();
    }

    // 跳转店铺认证第2步
    private void next() {
        // Reads the current form values into fields and validates them. Only when all checks pass
        // does it open step 2 with every value in a Bundle.
        organizationName = edtEnterpriseName.getText().toString();
        uniformCodeCertificate = edtEnterpriseNo.getText().toString();
        // If neither box is checked, handlerType keeps its earlier value. That is 0 for a new
        // form, or the loaded value in edit mode. If the agent box is checked, its check runs
        // second, so handlerType ends as 1.
        if (checkBoxLaw.isChecked()) {
            handlerType = 0;
        }
        if (checkBoxAgent.isChecked()) {
            handlerType = 1;
        }
        // Required checks run in order: name, then code, then business license image. The first
        // failure shows a message and stops. The food and wine licenses are optional, so they may
        // be forwarded as null when never set or as "" after a delete.
        if (TextUtils.isEmpty(organizationName)) {
            QMUtil.showMsg(context, "请填写机构名称", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(uniformCodeCertificate)) {
            QMUtil.showMsg(context, "请填写统一代码证", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(uniformCodeCertificateImg)) {
            QMUtil.showMsg(context, "请上传营业执照", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        bundle.putString("organizationName", organizationName);
        bundle.putString("uniformCodeCertificate", uniformCodeCertificate);
        bundle.putInt("handlerType", handlerType);
        bundle.putString("uniformCodeCertificateImg", uniformCodeCertificateImg);
        bundle.putString("foodBusinessLicense", foodBusinessLicense);
        bundle.putString("wineBusinessLicense", wineBusinessLicense);
        // In edit mode the flag and the originally loaded StoreCert travel on to step 2 with the
        // edited values.
        if (isEdt) {
            bundle.putBoolean("isEdt", true);
            bundle.putSerializable("info", info);
        }
        StoreVerifyStep2Activity.launch(context, bundle);
    }

    /**
     * The slot has to be stored before the picker opens, because the result only comes back in
     * onActivityResult. The picker is set to single-image mode with the camera allowed, PNG output
     * and no compression or GIFs.
     */
    private void selectPic(int chooseFlag) {
        this.chooseFlag = chooseFlag;
        PictureSelector
                .create(context)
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
     * Wraps the caller's Bundle under the key "bundle", which initData reads back. Passing no
     * bundle would make initData fail when it calls getBoolean on null.
     */
    public static void launch(Activity activity, Bundle bundle) {
        Router.newIntent(activity)
                .to(StoreVerifyStep1Activity.class)
                .putBundle("bundle", bundle)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // isEdt defaults to false, so a launch without the flag opens an empty form.
        isEdt = bundle.getBoolean("isEdt", false);
        storeId = bundle.getString("storeId");
        titleBar.setText("店铺认证");
        tvMenu.setText("下一步");
        // The bus subscription starts before the form is filled. Step 2's completion event can
        // then close this screen whichever mode it opened in.
        receiveBus();
        if (isEdt) {
            info = (StoreCert) bundle.getSerializable("info");
            initInfo(info);
        }
    }

    /**
     * Tag 101 finishes this activity, and any other tag is ignored. The Disposable is kept so
     * onDestroy can end the subscription.
     */
    private void receiveBus() {
        busDisposable = BusProvider.getBus().toFlowable(ShopEvent.class)
                .subscribe(shopEvent -> {
                    switch (shopEvent.getTag()) {
                        case 101://完成
                            finish();
                            break;
                    }
                });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_verify_step1;
    }


    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Dismisses the loading dialog shown for an upload before reporting the failure. No message
     * appears when the error object is null.
     */
    @Override
    public void showError(int code, NetError e) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (e != null)
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /**
     * The code is the slot value passed to uploadSingleImage. For example, a food upload arrives
     * with -2 and updates ivPhotoFood and foodBusinessLicense. An ImgResult code of 200 means
     * success, and getResult is the image URL that is shown and stored. Any other code shows the
     * result's message and leaves the slot unchanged.
     */
    @Override
    public void showData(int code, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (code == CHOOSE_TYPE_ENETRPRISE) {
            ImgResult imgResult = (ImgResult) o;
            if (imgResult.getCode() == 200) {
                Glide.with(context).load(imgResult.getResult())
                        .placeholder(
                                R.color.c10
                        )
                        .into(ivPhoto);
                ivPhoto.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.VISIBLE);
                ivAdd.setVisibility(View.GONE);
                uniformCodeCertificateImg = imgResult.getResult();
            } else {
                QMUtil.showMsg(context, imgResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (code == CHOOSE_TYPE_FOOD) {
            ImgResult imgResult = (ImgResult) o;
            if (imgResult.getCode() == 200) {
                Glide.with(context).load(imgResult.getResult())
                        .placeholder(
                                R.color.c10
                        )
                        .into(ivPhotoFood);
                ivPhotoFood.setVisibility(View.VISIBLE);
                ivDeleteFood.setVisibility(View.VISIBLE);
                ivAddFood.setVisibility(View.GONE);
                foodBusinessLicense = imgResult.getResult();
            } else {
                QMUtil.showMsg(context, imgResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (code == CHOOSE_TYPE_WIN) {
            ImgResult imgResult = (ImgResult) o;
            if (imgResult.getCode() == 200) {
                Glide.with(context).load(imgResult.getResult())
                        .placeholder(
                                R.color.c10
                        )
                        .into(ivPhotoWin);
                ivPhotoWin.setVisibility(View.VISIBLE);
                ivDeleteWin.setVisibility(View.VISIBLE);
                ivAddWin.setVisibility(View.GONE);
                wineBusinessLicense = imgResult.getResult();
            } else {
                QMUtil.showMsg(context, imgResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }


    /**
     * Handles only RESULT_OK replies carrying the picker's request code. chooseFlag decides which
     * slot the upload is for.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    switch (chooseFlag) {
                        case CHOOSE_TYPE_ENETRPRISE:
                            // Each picked file gets its own loading dialog and upload, tagged with
                            // the slot code. Every loop pass replaces tipDialog, so only the last
                            // dialog is referenced for dismissal.
                            for (LocalMedia media : list) {
                                File file = new File(media.getPath());
                                tipDialog = QMUtil.showLoading(context, "图片处理中...");
                                getP().uploadSingleImage(CHOOSE_TYPE_ENETRPRISE, file);
                            }
                            break;
                        case CHOOSE_TYPE_FOOD:
                            for (LocalMedia media : list) {
                                File file = new File(media.getPath());
                                tipDialog = QMUtil.showLoading(context, "图片处理中...");
                                getP().uploadSingleImage(CHOOSE_TYPE_FOOD, file);
                            }
                            break;
                        case CHOOSE_TYPE_WIN:
                            for (LocalMedia media : list) {
                                File file = new File(media.getPath());
                                tipDialog = QMUtil.showLoading(context, "图片处理中...");
                                getP().uploadSingleImage(CHOOSE_TYPE_WIN, file);
                            }
                            break;
                    }


                    break;
            }
        }
    }

    /**
     * Disposes the bus subscription before super.onDestroy so the ShopEvent handler can no longer
     * run on this activity.
     */
    @Override
    protected void onDestroy() {
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }
}
