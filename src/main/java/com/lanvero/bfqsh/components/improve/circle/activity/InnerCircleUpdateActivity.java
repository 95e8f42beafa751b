/*
 * Lets the user edit an existing inner circle's name, introduction and avatar, with each PImprove
 * request's reply coming back to showData under a page number. initData reads the circle id from
 * the launch intent and requests the detail (-1), and that reply fills the form. On save, enter
 * puts the fields into the shared map. If a cropped image was picked in onActivityResult, it first
 * uploads the file (-2) and adds the result as "avatar" before sending the update (-3); otherwise
 * it sends the update at once. A successful update is posted on the event bus and the screen
 * closes.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
import com.lanvero.bfqsh.components.improve.circle.model.InnerCircle;
import com.lanvero.bfqsh.components.improve.circle.model.InnerCircleDetail;
import com.lanvero.bfqsh.components.improve.model.FileImage;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ToastUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InnerCircleUpdateActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title) TextView    titleBar;
    @BindView(R.id.edt_name) MaterialEditText edtName;
    @BindView(R.id.edt_introduce) EditText    edtIntroduce;
    @BindView(R.id.rl_back) RelativeLayout    rlBack;
    @BindView(R.id.iv_icon) ImageView         ivIcon;
    @BindView(R.id.tv_menu) TextView          tvMenu;
    @BindView(R.id.rl_menu) RelativeLayout    rlMenu;
    @BindView(R.id.tv_indicator_ap) TextView  tvIndicatorAp;
    @BindView(R.id.btn_enter) TextView        btnEnter;
    @BindView(R.id.iv_pic) ImageView          ivPic;

    /**
     * One handler serves all three bound views; any other id matches no case and does nothing.
     */
    @OnClick({ R.id.rl_back, R.id.iv_pic, R.id.btn_enter }) public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_pic:
                selectImage();
                break;
            case R.id.btn_enter:
                enter();
                break;
        }
    }

    /**
     * Single PNG image from the gallery or camera, cropped to 1:1 and left uncompressed.
     */
    private void selectImage() {
        // The cropped result comes back to onActivityResult under CHOOSE_REQUEST, which is the
        // only place avatarFile is set.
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
                       .enableCrop(true)
                       .withAspectRatio(1, 1)
                       .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Both fields are checked before any request is sent. An empty name is reported first, so with
     * both fields empty only the name message shows.
     */
    private void enter() {
        circleName = edtName.getText().toString();
        circleInfo = edtIntroduce.getText().toString();
        if (TextUtils.isEmpty(circleName)) {
            QMUtil.showMsg(context, "请填写名称", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(circleInfo)) {
            QMUtil.showMsg(context, "请填写简介", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        map.put("id", innerCircleId);
        map.put("introduction", circleInfo);
        map.put("name", circleName);
        // avatarFile is non-null only after a cropped image was picked, so an unchanged avatar
        // skips the upload. The update then carries no new "avatar" entry, though one put by an
        // earlier upload on this screen stays in the map.
        if (avatarFile != null) {
            // The loading dialog is kept in tipDialog so that showData or showError can dismiss it
            // when the reply arrives.
            tipDialog = QMUtil.showLoading(context, "图片上传中...");
            getP().uploadImageFile(-2, avatarFile);
        } else {
            tipDialog = QMUtil.showLoading(context, "请稍后...");
            getP().innerCircleUpdate(-3, map);
        }
    }

    /**
     * Passes the id under "innerCircleId", the key initData reads back; whatever is passed here is
     * sent as-is in both the detail and update requests.
     */
    public static void launch(Activity activity, String circleId) {
        Router.newIntent(activity).to(InnerCircleUpdateActivity.class).putString("innerCircleId", circleId).launch();
    }

    private String   innerCircleId;
    private InnerCircle innerCircle;

    /**
     * Builds its own local map, so the detail request never adds keys to the shared update map.
     */
    public void initRequest() {
        Map<String, String> map = new HashMap<>();
        map.put("id", innerCircleId);
        getP().innerCircleDetail(-1, map);
    }

    @Override public void initData(Bundle savedInstanceState) {
        titleBar.setText("修改内部圈");
        btnEnter.setText("保存");
        innerCircleId = getIntent().getStringExtra("innerCircleId");
        // Shows the live length against 500; for example, 37 characters display "37/500". The
        // setText in the detail reply also triggers it, so the counter is right once the form
        // loads.
        edtIntroduce.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvIndicatorAp.setText(s.length() + "/500");
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
        // Runs last so that innerCircleId is already read when the detail request is built.
        initRequest();
    }

    /**
     * Shared by enter and the upload reply at -2, so the fields put in enter are still present
     * when the update is sent after the upload.
     */
    Map<String, String> map = new HashMap<>();

    @Override public int getLayoutId() {
        // Reuses activity_inner_circle_create; initData replaces the title and button text with
        // the edit wording.
        return R.layout.activity_inner_circle_create;
    }

    private String        circleName;
    private String        circleInfo;
    private File          avatarFile;
    private QMUITipDialog tipDialog;

    @Override public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * A failed request of any page only closes the loading dialog and shows the message. The form,
     * avatarFile and map keep their values, so saving can simply be retried.
     */
    @Override public void showError(int page, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * The dialog is dismissed first for every reply; page -2 may then open a new one for the
     * update that follows it.
     */
    @Override public void showData(int page, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Only a code of 200 counts as success; any other code keeps the screen open with the
        // server's message.
        if (page == -3) {
            InnerCircleDetail bean = (InnerCircleDetail) data;
            if (bean.getCode() == 200) {
                ToastUtils.showShort("修改成功");
                // Posts the updated circle on the bus as INNER_CIRCLE_UPDATE so other screens can refresh,
                // then closes.
                BusProvider.getBus().post(new CircleEvent(CircleEvent.INNER_CIRCLE_UPDATE, bean.getResult()));
                finish();
            } else {
                QMUtil.showMsg(context, bean.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (page == -1) {
            InnerCircleDetail bean = (InnerCircleDetail) data;
            if (bean.getCode() == 200) {
                innerCircle = bean.getResult();
                // Shows the stored avatar's thumbnail; a newly picked image later replaces it
                // through Picasso in onActivityResult.
                Glide.with(context)
                     .load(innerCircle.getAvatarInfo().getThumb())
                     .dontAnimate()
                     .skipMemoryCache(false)
                     .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                     .into(ivPic);
                edtName.setText(innerCircle.getName());
                edtIntroduce.setText(innerCircle.getIntroduction());
            } else {
                QMUtil.showMsg(context, bean.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // The upload reply starts the second step: the update is sent only if the upload
        // succeeded, and a failed upload leaves the circle unchanged.
        if (page == -2) {
            FileImage fileImage = (FileImage) data;
            if (fileImage.getCode() == 200) {
                // The upload result is stored as a JSON string without HTML escaping before it
                // goes into "avatar".
                String json = new GsonBuilder().disableHtmlEscaping().create().toJson(fileImage.getResult());
                map.put("avatar", json);
                // The update uses the map built in enter plus the new avatar JSON, and its reply
                // returns as page -3.
                tipDialog = QMUtil.showLoading(context, "请稍后...");
                getP().innerCircleUpdate(-3, map);
            } else {
                QMUtil.showMsg(context, fileImage.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Only RESULT_OK with CHOOSE_REQUEST is handled, so cancelling the picker leaves avatarFile
     * and the preview as they were.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only cropped items set the file. If several arrive, the last cropped one
                    // wins, and an uncropped item is skipped.
                    for (LocalMedia media : selectList) {
                        if (media.isCut()) {
                            avatarFile = new File(media.getCutPath());
                            Picasso.get().load(avatarFile).into(ivPic);
                        }
                    }
                    break;
            }
        }
    }
}
