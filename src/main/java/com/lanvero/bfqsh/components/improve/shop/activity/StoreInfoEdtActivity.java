/*
 * Lets the owner edit a store's name, phone, two introductions and avatar image. initData fetches
 * the store with request -1, and showData keeps it in store and fills the form through initInfo.
 * Tapping the image opens a single-image picker with a square crop. onActivityResult uploads the
 * cropped file as request -2, and the returned image is kept as JSON text in avatar. The save
 * action reads the four fields and sends request -3 with the store id, adding avatar only after an
 * upload has succeeded. The single tipDialog field holds the loading dialog for the upload and
 * save requests.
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

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.model.FileImage;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.model.Store;
import com.lanvero.bfqsh.components.improve.shop.model.StoreInfo;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店铺设置
 */
public class StoreInfoEdtActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;


    @BindView(R.id.tv_menu)
    TextView tvMenu;

    @BindView(R.id.edt_store_name)
    EditText edtStoreName;
    @BindView(R.id.edt_store_phone)
    EditText edtStorePhone;
    @BindView(R.id.edt_store_introduce)
    EditText edtStoreIntroduce;
    @BindView(R.id.edt_store_agent_ex)
    EditText edtStoreAgentEx;
    @BindView(R.id.iv_store)
    ImageView ivStore;

    private QMUITipDialog tipDialog;
    /**
     * update() and initInfo() both read this, and it is non-null only after a -1 reply with code
     * 200.
     */
    private Store store;
    /**
     * Holds the uploaded image as JSON text and stays null until an upload succeeds, so earlier
     * saves leave the avatar key out.
     */
    private String avatar;
    /**
     * Values captured from the form at save time.
     */
    private String name, mobile, storeIntroduction, consignmentIntroduction;


    @OnClick({R.id.rl_back, R.id.iv_store, R.id.rl_menu})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_store:
                selectPic();
                break;
            case R.id.rl_menu:
                update();
                break;
        }
    }

    private void update() {
        // The current text of the fields is sent, not the values loaded from the store; an empty
        // field is sent as an empty string.
        name = edtStoreName.getText().toString();
        mobile = edtStorePhone.getText().toString();
        storeIntroduction = edtStoreIntroduce.getText().toString();
        consignmentIntroduction = edtStoreAgentEx.getText().toString();


        Map<String, String> params = new HashMap<>();
        if (store == null) return;
        params.put("id", store.getId());
        // Without a successful upload, the avatar key is absent from the request map.
        if (!TextUtils.isEmpty(avatar)) {
            params.put("avatar", avatar);
        }
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("storeIntroduction", storeIntroduction);
        params.put("consignmentIntroduction", consignmentIntroduction);
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        // Code -3 tags the save so showData can read its reply as a BaseModel.
        getP().updateShopInfo(-3, params);
    }


    private void selectPic() {
        // Single mode with a 1:1 crop means the result carries one square, uncompressed image.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .imageSpanCount(4)                                          //设置一行照片个数
                .selectionMode(PictureConfig.SINGLE)                        //设置图片选择模式，默认多选
                .previewImage(false)                                                //是否显示图片
                .isCamera(true)                                                     //是否支持拍照功能
                .imageFormat(".png")
                .isZoomAnim(true)
                .compress(false)                                            //是否压缩图片
                .isGif(false)
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    public static void launch(Activity activity, String circleId) {
        Router.newIntent(activity).to(StoreInfoEdtActivity.class)
                .putString("circleId", circleId)
                .launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Used only to look up the store; the save request identifies the store by its id instead.
        String circleId = getIntent().getStringExtra("circleId");


        titleBar.setText("店铺设置");
        tvMenu.setText("保存");


        Map<String, String> params = new HashMap<>();
        params.put("circleId", circleId);
        // This first load shows no loading dialog.
        getP().shopInfo(-1, params);

    }

    public void initInfo() {
        // Runs only after a successful -1 reply has set store.
        edtStoreName.setText(store.getName());
        edtStorePhone.setText(store.getMobile());
        edtStoreIntroduce.setText(store.getStoreIntroduction());
        edtStoreAgentEx.setText(store.getConsignmentIntroduction());
        // The thumbnail comes from the store's avatar info, and the placeholder colour shows while
        // it loads.
        Glide.with(context)
                .load(store.getAvatarInfo().getThumb())
                .placeholder(R.color.c10)
                .into(ivStore);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_info_edt;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }


    @Override
    public void showError(int what, NetError error) {
        if (tipDialog != null) tipDialog.dismiss();
        if (error != null) QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int what, Object data) {
        if (tipDialog != null) tipDialog.dismiss();


        if (what == -1) {

            // The -1 reply is cast to StoreInfo, so the presenter must deliver that type for this
            // code.
            StoreInfo info = (StoreInfo) data;
            if (info.getCode() == 200) {
                store = info.getResult();
                initInfo();
            } else {
                QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (what == -2) {
            FileImage fileImage = (FileImage) data;
            if (fileImage.getCode() == 200) {
                // The upload result is serialized with Gson without HTML escaping before it is
                // kept as the avatar value.
                avatar = new GsonBuilder().disableHtmlEscaping().create().toJson(fileImage.getResult());
                // The preview changes right away, but the store keeps its old image until the user
                // saves.
                Glide.with(context)
                        .load(fileImage.getResult().getThumb())
                        .placeholder(R.color.c10)
                        .into(ivStore);
            } else {
                QMUtil.showMsg(context, fileImage.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }


        if (what == -3) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                // Success does not reload the store, so the form keeps what the user typed.
                QMUtil.showMsg(context, "修改成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves avatar and the preview unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> arrayList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia localMedia : arrayList) {
                    // Only cropped entries are uploaded, and each one sends its own -2 request;
                    // with single selection that means at most one upload.
                    if (localMedia.isCut()) {
                        File file = new File(localMedia.getCutPath());
                        // tipDialog now points at this dialog, which the -2 reply or an error
                        // closes.
                        tipDialog = QMUtil.showLoading(context, "图片处理中...");
                        getP().uploadImageFile(-2, file);
                    }
                }

            }
        }
    }


    @Override
    public boolean useEventBus() {
        return true;
    }
}
