/*
 * Lets the user publish a live entry in a circle by picking a cropped cover image and typing a
 * title and a link, then submitting in two network steps. enter() checks the inputs, puts
 * circleId, link and title into the shared map, and asks the presenter to upload the cover with
 * flag -2. showData routes replies by flag. A good -2 upload adds coverImg to the same map and
 * calls circleLivePub with flag -1, and a good -1 reply posts a bus event and closes the screen.
 * The cover file is set only in onActivityResult, so a picture must be chosen and cropped before
 * enter() can pass.
 */
package com.lanvero.bfqsh.components.improve.livevideo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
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

public class CircleLivePubActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.edt_name)
    MaterialEditText edtName;
    @BindView(R.id.edt_link)
    MaterialEditText edtLink;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.rl_menu)
    RelativeLayout rlMenu;
    @BindView(R.id.btn_enter)
    TextView btnEnter;
    @BindView(R.id.iv_pic)
    ImageView ivPic;

    private String title;
    private String link;
    /**
     * Cropped cover taken from the picker result. It stays null until a cropped image comes back,
     * and while null enter() stops at its first check.
     */
    private File avatarFile;
    /**
     * Request fields built in two stages: the text fields in enter() and coverImg after the upload
     * succeeds. Both callbacks must therefore use this one instance.
     */
    Map<String, String> map = new HashMap<>();

    /**
     * Read from the launch intent in initData and sent as the circleId field.
     */
    private String circleId;
    /**
     * Loading dialog of the request in flight. showData and showError dismiss it first, and the
     * upload callback replaces it with a new one for the publish step.
     */
    private QMUITipDialog tipDialog;


    /**
     * Dispatches the three bound clicks; any other id does nothing.
     */
    @OnClick({R.id.rl_back, R.id.btn_enter, R.id.iv_pic})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_pic:
                selectImage();
                break;
            case R.id.btn_enter:
                enter();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the gallery for one still image, with the camera allowed and gifs off, and forces a
     * crop at a 10:14 ratio. The result arrives in onActivityResult under CHOOSE_REQUEST.
     */
    private void selectImage() {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)//是否可以预览图片
                .isCamera(true)
                .imageFormat(PictureMimeType.PNG)
                .isZoomAnim(true)
                .compress(false)
                .isGif(false)
                .enableCrop(true)
                .rotateEnabled(false)
                .withAspectRatio(10, 14)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }


    /**
     * Validation stops at the first failure and shows one message. The order is missing cover,
     * empty title, empty link, then a link that Patterns.WEB_URL does not match in full. For
     * example, with a cover but an empty title, only the title prompt appears.
     */
    private void enter() {
        title = edtName.getText().toString();
        link = edtLink.getText().toString();


        if (avatarFile == null) {
            QMUtil.showMsg(context, "请上传封面", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        } else if (TextUtils.isEmpty(title)) {
            QMUtil.showMsg(context, "请填写标题", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        } else if (TextUtils.isEmpty(link)) {
            QMUtil.showMsg(context, "请粘贴链接", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        } else if (!Patterns.WEB_URL.matcher(link).matches()) {
            QMUtil.showMsg(context, "链接无效", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        // Only the text fields go in here. coverImg is added in showData once the upload returns,
        // so the publish request is never sent from this method.
        map.put("circleId", circleId);
        map.put("link", link);
        map.put("title", title);
        tipDialog = QMUtil.showLoading(context, "图片上传中...");

        // Flag -2 marks the upload reply so that showData can tell it from the publish reply,
        // which uses -1.
        getP().uploadImageFile(-2, avatarFile);

    }

    /**
     * Starts this screen with the circle id under the "circleId" extra that initData reads back.
     */
    public static void launch(Activity activity, String circleId) {
        Router.newIntent(activity)
                .to(CircleLivePubActivity.class)
                .putString("circleId", circleId)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        titleBar.setText("发布在线");

        circleId = getIntent().getStringExtra("circleId");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_live_pub;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Closes the loading dialog of either step, then shows the error text. A null error only
     * closes the dialog.
     */
    @Override
    public void showError(int flag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Both steps report here. The dialog is dismissed first so that a failed step leaves none on
     * screen.
     */
    @Override
    public void showData(int flag, Object data) {

        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        // Publish reply. Code 200 ends the flow; any other code shows the server message and keeps
        // the screen open for another try.
        if (flag == -1) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                ToastUtils.showShort("发布成功");
                // LIVE_PUB tells listeners on the bus that the circle's live list changed.
                BusProvider.getBus().post(new CircleEvent(CircleEvent.LIVE_PUB));
                finish();
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Upload reply. On code 200 the cover is attached and publishing starts with flag -1;
        // otherwise the message is shown and nothing is published.
        if (flag == -2) {

            FileImage fileImage = (FileImage) data;
            if (fileImage.getCode() == 200) {
                // The result object is turned into JSON without HTML escaping before it is sent
                // as coverImg.
                String img = new GsonBuilder().disableHtmlEscaping().create().toJson(fileImage.getResult());
                map.put("coverImg", img);
                tipDialog = QMUtil.showLoading(context, "请稍后...");
                getP().circleLivePub(-1, map);
            } else {
                QMUtil.showMsg(context, fileImage.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and leaves the current cover as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    // Only cropped items are kept. If the list holds several cropped items, the
                    // last one becomes the cover.
                    for (LocalMedia media : medias) {
                        if (media.isCut()) {
                            avatarFile = new File(media.getCutPath());
                            Picasso.get().load(avatarFile).into(ivPic);
                        }

                    }
                    break;
                default:
                    break;
            }
        }

    }

}
