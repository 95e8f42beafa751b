/*
 * Lets the user edit an existing live entry passed in at launch, with the form pre-filled from
 * that Live object and its stored cover shown. enter() validates title and link and puts link,
 * title and the entry id into the shared map. If a new cover was picked, it uploads the cover
 * first (flag -2); if not, it sends the update at once (flag -1). showData routes replies by flag:
 * a good upload adds coverImg and sends circleLiveUpdate, and a good update posts a bus event and
 * closes the screen. The screen reuses the publish layout.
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
import com.lanvero.bfqsh.components.improve.livevideo.model.Live;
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

public class CircleLiveUpdateActivity extends XActivity<PImprove> implements IntfImproveV {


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
     * Set only when the user picks a new cover. While it is null, enter() skips the upload step.
     */
    private File avatarFile;
    /**
     * Shared by enter() and the upload callback, and kept between attempts. A retry overwrites
     * link, title and id but keeps any coverImg from an earlier successful upload.
     */
    Map<String, String> map = new HashMap<>();
    private QMUITipDialog tipDialog;
    /**
     * The entry being edited, read from the "live" extra. Its id goes into the request, and its
     * current cover is shown on start.
     */
    private Live live;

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
     * Same picker setup as publishing: one still image, camera allowed, and a forced crop at a
     * 10:14 ratio. The result arrives under CHOOSE_REQUEST.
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
     * Unlike publishing, a cover is optional here. Validation stops at the first empty title,
     * empty link, or link that Patterns.WEB_URL does not match in full.
     */
    private void enter() {
        title = edtName.getText().toString();
        link = edtLink.getText().toString();

        if (TextUtils.isEmpty(title)) {
            QMUtil.showMsg(context, "请填写标题", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        } else if (TextUtils.isEmpty(link)) {
            QMUtil.showMsg(context, "请粘贴链接", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        } else if (!Patterns.WEB_URL.matcher(link).matches()) {
            QMUtil.showMsg(context, "链接无效", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        map.put("link", link);
        map.put("title", title);
        // Concatenating with an empty string turns the id into its text form, so the map stays
        // String to String.
        map.put("id", live.getId() + "");


        // With a new cover, the update waits for the upload reply in showData. Without one, it
        // goes out now and carries no fresh coverImg.
        if (avatarFile != null) {
            tipDialog = QMUtil.showLoading(context, "图片上传中...");
            getP().uploadImageFile(-2, avatarFile);
        } else {
            tipDialog = QMUtil.showLoading(context, "请稍后...");
            getP().circleLiveUpdate(-1, map);
        }
    }

    /**
     * Passes the whole Live as a Serializable extra under "live", which initData casts back.
     */
    public static void launch(Activity activity, Live live) {
        Router.newIntent(activity)
                .to(CircleLiveUpdateActivity.class)
                .putSerializable("live", live)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        titleBar.setText("修改在线");

        // The caller must supply this extra, because initInfo reads from live directly.
        live = (Live) getIntent().getSerializableExtra("live");
        initInfo(live);

    }

    /**
     * Fills the title and link fields and loads the current cover into ivPic. The cover URL comes
     * from the entry's cover info, so that info must be present.
     */
    private void initInfo(Live live) {
        edtLink.setText(live.getLink());
        edtName.setText(live.getTitle());
        Picasso.get().load(live.getCoverImgInfo().getSource()).into(ivPic);


    }

    @Override
    public int getLayoutId() {
        // Shares the publish screen's layout, so both activities bind the same view ids.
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

        // Update reply. Code 200 ends the flow; any other code shows the server message and keeps
        // the screen open.
        if (flag == -1) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                ToastUtils.showShort("修改成功");
                // LIVE_PUB is the same event sent after publishing, so listeners refresh in
                // both cases.
                BusProvider.getBus().post(new CircleEvent(CircleEvent.LIVE_PUB));
                finish();
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Upload reply. On code 200 the cover is attached and the update is sent with flag -1;
        // otherwise the message is shown and nothing is sent.
        if (flag == -2) {
            FileImage fileImage = (FileImage) data;
            if (fileImage.getCode() == 200) {
                // Same cover encoding as the publish screen: JSON of the result without HTML
                // escaping.
                String img = new GsonBuilder().disableHtmlEscaping().create().toJson(fileImage.getResult());
                map.put("coverImg", img);
                tipDialog = QMUtil.showLoading(context, "请稍后...");
                getP().circleLiveUpdate(-1, map);
            } else {
                QMUtil.showMsg(context, fileImage.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and leaves the cover as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    // Each returned item sets the cover from its crop path, so if several come
                    // back the last one is used.
                    for (LocalMedia media : medias) {
                        avatarFile = new File(media.getCutPath());
                        Picasso.get().load(avatarFile).into(ivPic);

                    }
                    break;
                default:
                    break;
            }
        }

    }

}
