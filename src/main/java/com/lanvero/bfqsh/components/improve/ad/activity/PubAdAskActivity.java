/*
 * Lets the user create or edit an ad with a title, one cropped cover image, a grid of detail
 * images and a choice between two placements, then submits them through the PImprove presenter.
 * Images upload as soon as they are picked. Their replies come back to showData under the request
 * codes passed in: -1105 for the cover, -1106 for detail images and -1 for the submit. Those
 * replies fill posterImg and datasDetail, the shared state that pub() later checks and serialises
 * to JSON. In edit mode, initData seeds that state from the passed Adver before any picking. A
 * successful submit posts an event and closes the screen.
 */
package com.lanvero.bfqsh.components.improve.ad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.ad.event.AdverEvent;
import com.lanvero.bfqsh.components.improve.ad.model.Adver;
import com.lanvero.bfqsh.components.improve.circle.adapter.AddModifyImagesAdapter;
import com.lanvero.bfqsh.components.improve.model.FileImage;
import com.lanvero.bfqsh.components.improve.model.FileImages;
import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.model.ModifyPhoto;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ToastUtils;
import com.lanvero.bfqsh.widget.MyGridView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PubAdAskActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.gw_detail)
    MyGridView gwDetail;
    @BindView(R.id.rg)
    RadioGroup radioGroup;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;

    /**
     * Loading dialog for the latest upload or submit. Each new request replaces the reference, and
     * showData and showError dismiss whichever one is current.
     */
    private QMUITipDialog tipDialog;
    private String title;
    private AddModifyImagesAdapter gridDetailAdapter;
    /**
     * Detail images backing the grid and sent by pub(). Each entry is a one-key map holding a
     * ModifyPhoto under "path", and pub reads exactly that key.
     */
    private List<Map<String, ModifyPhoto>> datasDetail = new ArrayList<>();
    /**
     * Sent only when creating. In edit mode the ad id is sent instead.
     */
    private String circleId;
    private boolean isEdt;
    private Adver info;
    /**
     * Recomputed on every pub() call from the radio group: "1" when rb1 is checked, otherwise "2".
     */
    private String locationType;
    /**
     * JSON of the uploaded cover image. Null or empty blocks pub(). It is set to null as soon as a
     * new cover is picked, so a submit during that upload is refused.
     */
    private String posterImg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pub_ad_ask;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The launching intent must carry a "bundle" extra, as launch() provides. A missing isEdt
        // means create mode.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        isEdt = bundle.getBoolean("isEdt", false);
        circleId = bundle.getString("circleId");
        // The adapter must exist before initInfo, which adds to datasDetail and notifies it.
        initPhotoSelect();
        if (isEdt) {
            titleBar.setText("编辑广告");
            info = (Adver) bundle.getSerializable("info");
            initInfo(info);
        } else {
            titleBar.setText("创建广告");
            getTime(new Date());
        }
    }

    public void initPhotoSelect() {
        gridDetailAdapter = new AddModifyImagesAdapter(datasDetail, this);
        // The grid tap below allows at most 9 picks per gallery session, returned under request
        // code 1106.
        gridDetailAdapter.setMaxImages(100);
        gwDetail.setAdapter(gridDetailAdapter);
        gwDetail.setOnItemClickListener((adapterView, view, i, l) -> {
            selectPic(9, 1106);
        });
        gridDetailAdapter.setOnItemDeleteListener(position -> {

        });
    }

    /**
     * Back closes the screen, enter submits, and the cover area opens the single-image cropping
     * picker with code 1107.
     */
    @OnClick({R.id.rl_back, R.id.btn_enter, R.id.rl_fm})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                pub();
                break;
            case R.id.rl_fm:
                selectImage(1107);
                break;
        }
    }

    /**
     * Opens a multi-select gallery with a camera entry and no compression. Selections arrive in
     * onActivityResult under requestCode.
     */
    private void selectPic(int maxSelectNum, int requestCode) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(maxSelectNum)
                .imageSpanCount(4)
                .previewImage(false)
                .isCamera(true)
                .glideOverride(160, 160)
                .previewEggs(true)
                .imageFormat(PictureMimeType.PNG)
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(false)
                .isGif(true)// 是否显示gif图片
                .forResult(requestCode);
    }

    /**
     * 单选
     */
    private void selectImage(int code) {
        // Single pick with cropping at 25:8. The cover branch of onActivityResult handles only
        // cropped results, so the crop step is what lets a cover through.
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
                .withAspectRatio(25, 8)// 裁剪比例
                .forResult(code);
    }

    /**
     * Fills the form from an existing ad. It shows the cover with Picasso, hides the add-cover
     * placeholder, and rebuilds each detail image as a non-local ModifyPhoto so pub() can resend
     * it unchanged. A locationType of 1 checks rb1, and any other value checks rb2.
     */
    public void initInfo(Adver info) {
        edtTitle.setText(info.getTitle());
        Picasso.get().load(info.getAvatarInfo().getSource()).into(ivPic);
        llAdd.setVisibility(View.GONE);
        // Seeding posterImg lets an edit be published without picking a new cover. It is
        // serialised without HTML escaping, the same way as after a fresh cover upload.
        posterImg = new GsonBuilder().disableHtmlEscaping().create().toJson(info.getAvatarInfo());
        for (Image image : info.getImagesInfo()) {
            Map<String, ModifyPhoto> map = new HashMap<>();
            ModifyPhoto photo = new ModifyPhoto();
            photo.setLocal(false);
            photo.setImage(image);
            map.put("path", photo);
            datasDetail.add(map);
        }
        gridDetailAdapter.notifyDataSetChanged();

        if (info.getLocationType() == 1) {
            rb1.setChecked(true);
        } else {
            rb2.setChecked(true);
        }
    }

    /**
     * Checks the cover, then the title, then the detail images, in that order. It shows only the
     * first failing prompt and returns. Otherwise it builds the string form, shows a loading
     * dialog and calls the presenter.
     */
    private void pub() {
        title = edtTitle.getText().toString();

        if (TextUtils.isEmpty(posterImg)) {
            QMUtil.showMsg(context, "请上传广告封面", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(title)) {
            QMUtil.showMsg(context, "请填写广告名称", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        if (datasDetail.size() == 0) {
            QMUtil.showMsg(context, "请上传详情图片", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        // Every grid entry contributes its Image. The list goes out as one JSON array string under
        // "images".
        List<Image> images = new ArrayList<>();
        for (Map<String, ModifyPhoto> map : datasDetail) {
            images.add(map.get("path").getImage());
        }
        String imgDetail = new Gson().toJson(images);
        Map<String, String> map = new HashMap<>();
        if (R.id.rb1 == radioGroup.getCheckedRadioButtonId()) {
            locationType = "1";
        } else {
            locationType = "2";
        }
        map.put("title", title);
        map.put("adType", "2");
        map.put("locationType", locationType);
        map.put("avatar", posterImg);
        map.put("images", imgDetail);
        map.put("sort", "0");
        tipDialog = QMUtil.showLoading(context, "发布中...");
        // Edit adds the ad id and calls adverUpdate, while create adds circleId and calls pubAD.
        // Both use code -1, so showData treats their replies alike.
        if (isEdt) {
            map.put("id", info.getId() + "");
            getP().adverUpdate(-1, map);
        } else {
            map.put("circleId", circleId);
            getP().pubAD(-1, map);
        }
        Log.e("map", map.toString());
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Callers fill the bundle with isEdt and circleId, and for edits a Serializable Adver under
     * "info", which initData reads back.
     */
    public static void launch(Activity from, Bundle bundle) {
        Router.newIntent(from).to(PubAdAskActivity.class).putBundle("bundle", bundle).launch();
    }

    /**
     * Returns true, so the base activity sets up the event bus for this screen.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * 格式化日期
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return format.format(date);
    }

    /**
     * Dismisses the loading dialog no matter which request failed. A message is shown only when an
     * error object is supplied.
     */
    @Override
    public void showError(int code, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int code, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Code -1 is the publish or update response. On a 200 result it posts PUB_OK so
        // listeners can refresh, then closes the screen.
        if (code == -1) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                ToastUtils.showShort("发布成功");
                BusProvider.getBus().post(new AdverEvent(AdverEvent.PUB_OK));
                finish();
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

            }
        }
        // Cover upload reply. On 200 it stores the uploaded image as JSON in posterImg. On failure
        // posterImg stays null from the pick, so pub() keeps refusing until a later cover upload
        // succeeds.
        if (code == -1105) {
            FileImage fileImage = (FileImage) data;
            if (fileImage.getCode() == 200) {
                posterImg = new GsonBuilder().disableHtmlEscaping().create().toJson(fileImage.getResult());
            } else {
                QMUtil.showMsg(context, fileImage.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Detail upload reply. On 200 the uploaded images are appended after existing entries, so
        // 3 shown plus 2 uploaded gives 5 grid items.
        if (code == -1106) {
            FileImages fileImages = (FileImages) data;
            if (fileImages.getCode() == 200) {
                for (Image image : fileImages.getResult()) {
                    Map<String, ModifyPhoto> map = new HashMap<>();
                    ModifyPhoto photo = new ModifyPhoto();
                    photo.setLocal(false);
                    photo.setImage(image);
                    map.put("path", photo);
                    datasDetail.add(map);
                }
                gridDetailAdapter.notifyDataSetChanged();
            } else {
                QMUtil.showMsg(context, fileImages.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Builds parallel lists of path strings and File objects from the picks. On Android Q and
        // later the presenter receives the string paths, and on earlier versions it receives the
        // Files, all under code -1106.
        if (requestCode == 1106 && resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            ArrayList<File> pathFiles = null;
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            ArrayList<String> paths = null;
            if (result != null) {
                {
                    paths = new ArrayList<>();
                    pathFiles = new ArrayList<>();
                    for (int i = 0; i < result.size(); i++) {
                        pathFiles.add(new File(result.get(i).getPath()));
                        paths.add(result.get(i).getPath());
                    }
                }
            }

            tipDialog = QMUtil.showLoading(context, "图片上传中...");
            if (SdkVersionUtils.checkedAndroid_Q()) {
                getP().uploadImageFilesQ(-1106, paths);
            } else {
                getP().uploadImageFiles(-1106, pathFiles);
            }
        }
        // Cover pick. For each cropped result, posterImg is cleared and the local crop is
        // previewed at once. The crop is then uploaded under -1105, whose reply sets posterImg.
        if (requestCode == 1107 && resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                if (media.isCut()) {
                    File file = new File(media.getCutPath());
                    posterImg = null;
                    Picasso.get().load(file).into(ivPic);
                    llAdd.setVisibility(View.GONE);

                    tipDialog = QMUtil.showLoading(context, "图片上传中...");
                    getP().uploadImageFile(-1105, file);
                }
            }
        }
    }
}
