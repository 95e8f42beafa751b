/*
 * Lets the user create or edit a goods advertisement by giving it a cropped cover image and a
 * product, then sends both to the presenter. initData reads the launch bundle; in edit mode it
 * restores the cover and product from the serialized Adver, and otherwise the form starts empty.
 * For the cover, click calls selectImage(1107), onActivityResult uploads the crop with tag -1105,
 * and showData stores the returned image as JSON in posterImg. For the product,
 * SelectGoodsActivity is opened with request code 1109 and its result fills productId. pub needs
 * both values and submits with tag -1, and showData handles the reply.
 */
package com.lanvero.bfqsh.components.improve.ad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.lanvero.bfqsh.components.improve.model.FileImage;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsItem;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ToastUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布商品广告
 */
public class PubAdGoodsActivity extends XActivity<PImprove> implements IntfImproveV {


    /**
     * The advert being edited. It is set only in edit mode, and pub reads its id only when isEdt
     * is true.
     */
    private Adver info;
    @BindView(R.id.iv_pic0)
    ImageView ivPic0;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.ll_add_goods)
    LinearLayout llAddGoods;
    @BindView(R.id.rg)
    RadioGroup radioGroup;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    /**
     * Read from the launch bundle. It sets the title and decides whether pub calls adverUpdate
     * with an id or pubAD with circleId.
     */
    private boolean isEdt;

    @OnClick({R.id.rl_back,R.id.btn_enter,R.id.ll_add_goods,R.id.rl_fm})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_add_goods:
                // Request code 1109 must match the check in onActivityResult that reads the chosen
                // goods.
                SelectGoodsActivity.launch(context,1109);
                break;
            case R.id.rl_fm:
                // onActivityResult matches 1107 to preview and upload the cropped cover.
                selectImage(1107);
                break;
            case R.id.btn_enter:
                pub();
                break;
        }
    }

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.iv_pic)
    ImageView ivPic;

    /**
     * Opens the gallery with the camera allowed, up to maxNum images, GIFs included, no cropping
     * and no compression, and returns the picks under requestCode.
     */
    private void selectPic(int maxNum, int requestCode) {

        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(maxNum)
                .imageSpanCount(4)
                .previewImage(false)
                .isCamera(true)
                .glideOverride(160, 160)
                .previewEggs(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .compress(false)
                .isGif(true)
                .forResult(requestCode);
    }

    /**
     * Single selection with cropping forced to a 25:8 frame, so the result handler can rely on
     * isCut and getCutPath when it uploads.
     */
    private void selectImage(int requestCode) {

        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)    // 主题样式设置 具体参考 values/styles
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .compress(false)
                .isGif(false)
                .enableCrop(true)
                .withAspectRatio(25, 8)
                .forResult(requestCode);
    }

    /**
     * Restores an existing advert into the form. It fills posterImg and productId directly, so pub
     * can submit without a new upload or a new product pick.
     */
    public void initInfo(Adver info) {

        Picasso.get().load(info.getAvatarInfo().getSource()).into(ivPic);
        llAdd.setVisibility(View.GONE);
        // Serializes the cover info the same way the upload reply is stored, without HTML
        // escaping.
        posterImg = new GsonBuilder().disableHtmlEscaping().create().toJson(info.getAvatarInfo());
        llGoods.setVisibility(View.VISIBLE);
        productId = info.getProduct().getId();
        // Product type 0 is shown from the item itself. Any other type shows its agent product's
        // name and cover, but productId stays the outer item's id.
        if (info.getProduct().getProductType()==0){
            fillData(info.getProduct());
        }else {
            fillData(info.getProduct().getAgentProduct());
        }

    }

    private QMUITipDialog tipDialog;

    private String locationType;
    /**
     * The uploaded cover held as JSON text. pub refuses to submit while it is empty.
     */
    private String posterImg;
    /**
     * Id of the chosen goods. pub refuses to submit while it is empty.
     */
    private String productId;

    private void pub() {

        if (TextUtils.isEmpty(posterImg)){
            QMUtil.showMsg(context,"请上传广告封面",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(productId)){
            QMUtil.showMsg(context,"请选择商品",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Only rb1 checked gives locationType "1". rb2 checked, or no button checked at all, gives
        // "2".
        if (R.id.rb1 == radioGroup.getCheckedRadioButtonId()) {
            locationType = "1";
        } else {
            locationType = "2";
        }

        // adType "1" and sort "0" are sent unchanged for every goods advert.
        params.put("adType", "1");
        params.put("locationType", locationType);
        params.put("avatar", posterImg);
        params.put("sort", "0");
        params.put("productId", productId);
        // The loading dialog stays up until showData or showError dismisses it.
        tipDialog = QMUtil.showLoading(context, "发布中...");
        // 编辑 或发布

        if (isEdt){
            // Edit sends the existing id to adverUpdate, and create sends the bundle's circleId to
            // pubAD. Both use tag -1, so the same showData branch handles the reply.
            params.put("id", "" + info.getId());
            getP().adverUpdate(-1,params);
        }else {
            params.put("circleId", circleId);
            getP().pubAD(-1,params);
        }
    }

    private String circleId;


    /**
     * Callers put their options in a nested Bundle under the key "bundle", which initData reads
     * back. It should carry isEdt, circleId for create, and info as a serialized Adver when isEdt
     * is true.
     */
    public static void launch(Activity activity, Bundle bundle) {
        Router.newIntent(activity).to(PubAdGoodsActivity.class)
                .putBundle("bundle",bundle)
                .launch();
    }


    /**
     * Logs the epoch millis, then formats with the pattern yyyy/MM/dd HH:mm using the default
     * locale and time zone.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return format.format(date);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The bundle is used without a null check, so the activity must be started through launch.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        isEdt = bundle.getBoolean("isEdt",false);
        circleId = bundle.getString("circleId");
        if (isEdt){

            titleBar.setText("编辑广告");

             info = (Adver) bundle.getSerializable("info");
            initInfo(info);

        }
        else {

            titleBar.setText("创建广告");

            getTime(new Date());
        }


    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int page, NetError error) {
        // Reads the field into a local before dismissing any loading dialog, then shows the
        // network error text if there is one.
        QMUITipDialog tipDialog = this.tipDialog;
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int page, Object o) {


        QMUITipDialog tipDialog = this.tipDialog;
        if (tipDialog!=null){
            tipDialog.dismiss();
        }

        // Tag -1 is the submit reply for both create and update. Code 200 posts PUB_OK on
        // the bus and closes the screen. Any other code shows the server message and keeps the
        // form open.
        if (page == -1) {

            BaseModel model = (BaseModel) o;
            if (model.getCode() == 200) {
                ToastUtils.showShort("发布成功");
                BusProvider.getBus().post(new AdverEvent(AdverEvent.PUB_OK));
                finish();
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Tag -1105 is the cover upload reply. On success posterImg is replaced with the returned
        // image info, serialized as in initInfo.
        if (page == -1105) {
            FileImage model = (FileImage) o;
            if (model.getCode() == 200) {
                posterImg = new GsonBuilder().disableHtmlEscaping().create().toJson(model.getResult());

            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }



    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pub_ad_goods;
    }

    @Override
    public boolean useEventBus() {
        // Registers this activity with the event bus.
        return true;
    }


    /**
     * Shows the goods name and its cover in the selected-goods row.
     */
    public void fillData(GoodsItem item) {
        tvGoodsName.setText(item.getName());
        Picasso.get().load(item.getCoverImageInfo().getSource()).into(ivPic0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return is handled, so cancelling the goods picker leaves the earlier
        // product in place.
        if (requestCode == 1109 && resultCode == RESULT_OK){

            GoodsItem item = (GoodsItem) data.getSerializableExtra("goods");

            llGoods.setVisibility(View.VISIBLE);
            productId = item.getId();
            if (item.getProductType()==0){
                fillData(item);
            }else {
                fillData(item.getAgentProduct());
            }
        }

        // Uploads every picked image under tag -1106, passing both File objects and raw path
        // strings built from the same list.
        if (requestCode == 1106 &&resultCode == RESULT_OK){
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            ArrayList<File> files = null;
            ArrayList<String> pics=null;
            if (selectList != null) {
                pics = new ArrayList<>();
                files = new ArrayList<>();

                for (int i = 0; i < selectList.size(); i++) {
                    files.add(new File(selectList.get(i).getPath()));
                    pics.add(selectList.get(i).getPath());
                }

            }
            tipDialog = QMUtil.showLoading(context, "图片上传中...");
            // On Android Q and later the path strings are uploaded instead of File objects.
            if (SdkVersionUtils.checkedAndroid_Q()) {
                getP().uploadImageFilesQ(-1106, pics);
            }else {
                getP().uploadImageFiles(-1106, files);
            }

        }
        // Each cropped result is previewed at once and uploaded with tag -1105, and entries that
        // were not cropped are skipped. Selection mode is single, so there is normally one entry.
        if (requestCode == 1107) {
            if (resultCode == RESULT_OK) {
               List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia localMedia : selectList) {
                    if (localMedia.isCut()) {
                        File file = new File(localMedia.getCutPath());
                        posterImg = null;
                        Picasso.get().load(file).into(ivPic);
                        llAdd.setVisibility(View.GONE);
                        tipDialog = QMUtil.showLoading(context, "图片上传中...");
                        getP().uploadImageFile(-1105,file);
                    }
                }
            }
        }
    }
}
