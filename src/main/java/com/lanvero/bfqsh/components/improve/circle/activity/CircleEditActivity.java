/*
 * Lets the user change a circle's name, introduction and avatar. initData reads circleId from the
 * launch intent and requests the circle detail (request id -3). The detail response fills both
 * text fields and loads the stored thumbnail into ivAvatar. Tapping the avatar opens a
 * single-image picker with a square crop, and onActivityResult keeps the cropped file in
 * avatarFile and previews it. enter() either uploads that file (id -1) and sends the update (id
 * -2) from showData once the upload succeeds, or sends the update at once. Every response comes
 * back through showData or showError, told apart by its request id, and each one dismisses the
 * loading dialog held in tipDialog.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.model.FileImage;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.CacheUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.squareup.picasso.Picasso;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑
 */
public class CircleEditActivity extends XActivity<PImprove> implements IntfImproveV {
    /**
     * Set by the generated view binding, filled from the detail response (-3) and read again in
     * enter().
     */
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_introduce)
    EditText edtIntroduce;
    @BindView(R.id.iv_avatar)
    QMUIRadiusImageView ivAvatar;
    /**
     * Null until a cropped image is picked; enter() uses its presence to choose between uploading
     * first and updating directly. Each later pick replaces it.
     */
    private File avatarFile;
    /**
     * Assigned only after a successful upload, to the JSON text of the upload result.
     */
    private String circleAvatar;
    /**
     * Name and introduction are captured in enter(). showData reuses these values after the
     * upload, so text typed while the upload runs is not sent.
     */
    private String circleName;
    private String circleInfo;
    /**
     * Read from the "circleId" intent extra in initData and put into every detail and update
     * request; getStringExtra gives null if the extra is absent.
     */
    private String circleId;
    /**
     * Loading dialog of the latest request; showData and showError dismiss whatever is stored
     * here.
     */
    private QMUITipDialog tipDialog;
    private CircleItem resultData;
    boolean payFlag;

    /**
     * Single handler for three views; the binding routes each click here and the view id picks the
     * action.
     */
    @OnClick({R.id.btn_enter, R.id.iv_avatar, R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                selectImage();
                break;
            case R.id.btn_enter:
                enter();
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * With a new avatar and both fields filled, upload runs first and the name/info are sent from
     * showData once it succeeds; otherwise the empty-name and empty-intro checks below run first.
     */
    private void enter() {
        circleName = edtName.getText().toString();
        circleInfo = edtIntroduce.getText().toString();
        if (avatarFile != null && !TextUtils.isEmpty(circleName) && !TextUtils.isEmpty(circleInfo)) {
            tipDialog = QMUtil.showLoading(context, "图片上传中...");
            // Request id -1 marks the upload, so showData knows to chain the update; no update is
            // sent from here in this branch.
            getP().uploadImageFile(-1, avatarFile);
        } else {
            if (TextUtils.isEmpty(circleName)) {
                QMUtil.showMsg(context, "请填写名称", QMUITipDialog.Builder.ICON_TYPE_INFO);
                return;
            }
            if (TextUtils.isEmpty(circleInfo)) {
                QMUtil.showMsg(context, "请填写简介", QMUITipDialog.Builder.ICON_TYPE_INFO);
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("circleName", circleName);
            map.put("circleInfo", circleInfo);
            // No circleAvatar entry is put in this map, since no image was uploaded.
            map.put("circleId", circleId);
            tipDialog = QMUtil.showLoading(context, "请稍后...");
            // Request id -2 is the update; its response only shows a message, and the screen stays
            // open.
            getP().resetCircle(-2, map);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_circle_step3;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Starts this screen with the id under the "circleId" extra that initData reads back.
     */
    public static void launch(Activity activity, String circleId) {
        Router.newIntent(activity)
                .to(CircleEditActivity.class)
                .putString("circleId", circleId)
                .launch();
    }

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("编辑商圈");
        // The detail request runs on each initData, and its response (-3) overwrites whatever the
        // two fields hold.
        circleId = getIntent().getStringExtra("circleId");
        Map<String, String> map = new HashMap<>();
        map.put("circleId", circleId);
        getP().circleDetail(-3, map);
    }

    /**
     * Gallery with camera allowed, one image only, cropped 1:1, no GIFs; the result returns to
     * onActivityResult under CHOOSE_REQUEST.
     */
    private void selectImage() {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .compress(false)
                .isGif(false)
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .rotateEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Crops sourceUri at a 1:1 ratio into myCroppedImage.jpg in the cache directory, so every call
     * writes the same file name.
     */
    private void startUCrop(Uri sourceUri) {
        Uri destinationUri = Uri.fromFile(new File(CacheUtil.getCacheDirectory(this, null),
                "myCroppedImage.jpg"));
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        UCrop uCrop = UCrop.of(sourceUri, destinationUri);
        uCrop.withOptions(options);
        uCrop.withAspectRatio(1f, 1f);
        uCrop.start(this);
    }

    /**
     * Falls back to the raw URI path when the media query gives no cursor, no row or no path.
     */
    private File uri2File(Uri uri) {
        String path = null;
        Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            path = uri.getPath();
        } else {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            path = cursor.moveToFirst() ? cursor.getString(column_index) : null;
            if (path == null) {
                path = uri.getPath();
            }
        }
        return new File(path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns another result code and leaves avatarFile and the preview
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        // Only cropped entries are used; if several come back cut, the last one
                        // ends up in avatarFile.
                        if (media.isCut()) {
                            avatarFile = new File(media.getCutPath());
                            Picasso.get().load(avatarFile).into(ivAvatar);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void showError(int requestId, NetError error) {
        // The dialog is dismissed before the null check, so a failed request closes the loading
        // dialog even with no error to show.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int requestId, Object data) {
        // Closed before dispatch; the upload branch then sends the update without opening a new
        // loading dialog.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (requestId == -1) {
            FileImage result = (FileImage) data;
            // A code of 200 counts as success. Any other code shows the server message and stops,
            // so the update is not sent.
            if (result.getCode() == 200) {
                // The upload result is stored as JSON text without HTML escaping before being
                // sent as circleAvatar.
                circleAvatar = new GsonBuilder().disableHtmlEscaping().create().toJson(result.getResult());
                Map<String, String> map = new HashMap<>();
                // Name and info are the values captured in enter(), not the current field text.
                map.put("circleName", circleName);
                map.put("circleInfo", circleInfo);
                map.put("circleAvatar", circleAvatar);
                map.put("circleId", circleId);
                Log.e("ss", map.toString());
                getP().resetCircle(-2, map);
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (requestId == -2) {
            CircleDetail result = (CircleDetail) data;
            // The update response is read as CircleDetail; only its code and message are used
            // here.
            if (result.getCode() == 200) {
                QMUtil.showMsg(context, "修改成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (requestId == -3) {
            CircleDetail result = (CircleDetail) data;
            if (result.getCode() == 200) {
                // The loaded detail is kept in resultData, and its name and introduction replace
                // the field contents.
                resultData = result.getResult();
                edtName.setText(resultData.getCircleName());
                edtIntroduce.setText(resultData.getCircleInfo());
                // Source image cached on disk with memory caching on. The c10 color shows while
                // loading, and dontAnimate drops the transition.
                Glide.with(context)
                        .load(resultData.getCirclePhoto().getThumb())
                        .placeholder(R.color.c10)
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(new GlideDrawableImageViewTarget(ivAvatar) {
                            // Only defers to the default target, which sets the loaded drawable on
                            // ivAvatar.
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation animation) {
                                super.onResourceReady(resource, animation);
                            }
                        });
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
