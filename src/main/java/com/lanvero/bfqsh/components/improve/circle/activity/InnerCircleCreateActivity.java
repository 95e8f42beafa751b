/*
 * Screen for creating an inner circle under a parent circle. The user picks a square-cropped
 * picture, enters a name and an introduction, and submits in two network steps. enter() validates
 * the input, puts circleId, introduction and name into the shared map, and asks the presenter to
 * upload the picture with tag -2. showData then takes the upload reply, adds the returned result
 * as the avatar entry and sends the creation request with tag -1. The tag -1 reply either closes
 * the screen or shows the server message, and showError handles a failure of either step.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.event.CircleEvent;
import com.lanvero.bfqsh.components.improve.model.FileImage;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ToastUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InnerCircleCreateActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.edt_name)
    MaterialEditText edtName;
    @BindView(R.id.edt_introduce)
    EditText edtIntroduce;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.rl_menu)
    RelativeLayout rlMenu;
    @BindView(R.id.tv_indicator_ap)
    TextView tvIndicatorAp;
    @BindView(R.id.btn_enter)
    TextView btnEnter;
    @BindView(R.id.iv_pic)
    ImageView ivPic;

    /**
     * Cropped picture chosen in the gallery; it stays null until a crop result arrives, and
     * enter() refuses to submit while it is null.
     */
    private File avatarFile;
    private String circleName;
    private String circleInfo;
    /**
     * Parent circle id read from the launching intent and sent as is; it is null if the screen was
     * started without the extra.
     */
    private String circleId;
    /**
     * Loading dialog of the request in flight; each step replaces it, and showData or showError
     * dismisses it.
     */
    private QMUITipDialog tipDialog;
    /**
     * Request fields gathered across both steps. enter() fills circleId, introduction and name,
     * and the upload reply adds avatar before the same map goes to the creation request. Keys are
     * overwritten on a retry.
     */
    Map<String, String> map = new HashMap<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves avatarFile and the preview unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        // Only cropped items are taken. With single selection and cropping on,
                        // this is the one picked image; if several cropped items came back, the
                        // last one would win.
                        if (media.isCut()) {
                            File file = new File(media.getCutPath());
                            avatarFile = file;
                            Picasso.get() // 获取Picasso实例
                                    .load(file)
                                    .into(ivPic);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("创建内部圈");
        circleId = getIntent().getStringExtra("circleId");
        edtIntroduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 500, so 37 characters display as 37/500; it
                // only reports the length and does not cut the text.
                tvIndicatorAp.setText(s.length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inner_circle_create;
    }

    @OnClick({R.id.rl_back, R.id.btn_enter, R.id.iv_pic})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_enter:
                enter();
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_pic:
                selectImage();
                break;
        }
    }

    private void selectImage() {
        // Opens the gallery for a single image with a camera option and forces a 1:1 crop, so
        // onActivityResult receives a cut path under CHOOSE_REQUEST.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_QQ_style)//主题样式(不设置为默认样式) 也可参考demo values/styles下 例如：R.style.picture.white.style
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(false)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")// 照片保存格式
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(false)// 是否压缩
                .isGif(false)// 是否显示gif图片
                .enableCrop(true)// 是否裁剪
                .withAspectRatio(1, 1)//裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    private void enter() {
        circleName = edtName.getText().toString();
        circleInfo = edtIntroduce.getText().toString();
        // Checks run in the order picture, name, introduction. The first failure shows a hint and
        // returns, so nothing is sent. Text of only spaces passes, since isEmpty checks length
        // alone.
        if (avatarFile == null) {
            QMUtil.showMsg(context, "请选择头像", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(circleName)) {
            QMUtil.showMsg(context, "请填写名称", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        if (TextUtils.isEmpty(circleInfo)) {
            QMUtil.showMsg(context, "请填写简介", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        map.put("circleId", circleId);
        map.put("introduction", circleInfo);
        map.put("name", circleName);
        tipDialog = QMUtil.showLoading(context, "图片上传中...");
        // Only the upload starts here; the creation request follows in showData once the upload
        // reply with tag -2 arrives.
        getP().uploadImageFile(-2, avatarFile);
    }

    @Override
    public void showData(int tag, Object pojo) {
        // Every reply dismisses the dialog first; the tag -2 branch then opens a new one for the
        // second step.
        if (tipDialog != null) tipDialog.dismiss();
        if (tag == -1) {
            // Tag -1 is the creation reply. Code 200 counts as success; any other code shows the
            // server message and keeps the screen open for another try.
            BaseModel model = (BaseModel) pojo;
            if (model.getCode() == 200) {
                ToastUtils.showShort("创建成功");
                // Other screens are notified through the bus with INNER_CIRCLE_OK before this one
                // closes.
                BusProvider.getBus().post(new CircleEvent(CircleEvent.INNER_CIRCLE_OK));
                finish();
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        //图片上传
        if (tag == -2) {
            // Tag -2 is the upload reply; a code other than 200 stops here, and no creation
            // request is sent.
            FileImage model = (FileImage) pojo;
            if (model.getCode() == 200) {
                // The upload result is serialised back to JSON without HTML escaping before it is
                // sent as the "avatar" field, so the server gets unescaped text.
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                String json = gson.toJson(model.getResult());
                map.put("avatar", json);
                tipDialog = QMUtil.showLoading(context, "请稍后...");
                getP().createInnerCircle(-1, map);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) tipDialog.dismiss();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Entry point for other screens; circleId travels as the extra that initData reads.
     */
    public static void launch(Activity activity, String circleId) {
        Router.newIntent(activity)
                .to(InnerCircleCreateActivity.class)
                .putString("circleId", circleId)
                .launch();
    }
}
