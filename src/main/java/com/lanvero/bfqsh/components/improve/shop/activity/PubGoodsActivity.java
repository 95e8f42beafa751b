/*
 * Builds the form for creating a goods item or editing an existing one. initData reads the launch
 * bundle and builds the two image grids; in edit mode it also fills the form from the passed
 * GoodsItem. Tapping a grid opens the gallery with request code 1105 for covers or 1106 for
 * details. onActivityResult uploads the picks through the presenter with tags -1105 or -1106, and
 * showData appends the returned server Images to datasTou or datasDetail. pub() validates the
 * form, serializes both image lists to JSON and sends the field map with tag -1; a 200 reply posts
 * ShopEvent(102) and closes the screen.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.adapter.AddModifyImagesAdapter;
import com.lanvero.bfqsh.components.improve.model.FileImages;
import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.model.ModifyPhoto;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.event.ShopEvent;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsItem;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ToastUtils;
import com.lanvero.bfqsh.widget.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PubGoodsActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.check_box_pub)
    CheckBox checkBoxPub;
    @BindView(R.id.check_box_agent)
    CheckBox checkBoxAgent;
    @BindView(R.id.check_box_nopub)
    CheckBox checkBoxNopub;
    @BindView(R.id.ll_check_agent)
    LinearLayout llCheckAgent;
    @BindView(R.id.ll_gong)
    LinearLayout llGong;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_sale_price)
    EditText edtSalePrice;
    @BindView(R.id.edt_gong_price)
    EditText edtGongPrice;
    @BindView(R.id.edt_introduce)
    EditText edtIntroduce;
    @BindView(R.id.edt_notice)
    EditText edtNotice;
    @BindView(R.id.gw_tou)
    MyGridView gwTou;
    @BindView(R.id.gw_detail)
    MyGridView gwDetail;
    /**
     * Item being edited; set only when isEdt is true, and its id is added to the update request.
     */
    private GoodsItem info;
    private boolean isEdt;
    /**
     * Read from the launch bundle and sent as storeId in every publish or update request.
     */
    private String storeId;
    /**
     * Most recent loading dialog; each upload or publish replaces it, and showData or showError
     * dismisses it.
     */
    private QMUITipDialog tipDialog;
    /**
     * Form values copied in pub() just before a request; they hold the last submitted input, not
     * live text.
     */
    private String name;
    private String price;
    private boolean allowConsignmentFlag;//是否允许代销
    private boolean shelfFlag;//是否上架
    private String tips;
    private String introduction;
    private AddModifyImagesAdapter  gridTouAdapter;
    /**
     * Cover entries are one-key maps under "path", shared with gridTouAdapter, so any change needs
     * notifyDataSetChanged. Every entry added here wraps a server Image with the local flag false.
     */
    private List<Map<String, ModifyPhoto>> datasTou = new ArrayList<>();
    private AddModifyImagesAdapter  gridDetailAdapter;
    /**
     * Detail entries, stored the same way as datasTou and shared with gridDetailAdapter.
     */
    private List<Map<String, ModifyPhoto>> datasDetail = new ArrayList<>();

    /**
     * Dispatches the five bound clicks. The publish and unpublish rows work as a radio pair: each
     * sets its own box and clears the other.
     */
    @OnClick({R.id.rl_back,R.id.ll_check_pub, R.id.ll_check_nopub, R.id.ll_check_agent,
            R.id.btn_enter})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_check_pub:
                checkBoxNopub.setChecked(false);
                checkBoxPub.setChecked(true);
                break;
            case R.id.ll_check_nopub:
                checkBoxNopub.setChecked(true);
                checkBoxPub.setChecked(false);
                break;
            // The agent row toggles its box and shows the supply-price row only while the box is
            // checked; pub() then requires that price.
            case R.id.ll_check_agent:
                if (checkBoxAgent.isChecked()) {
                    checkBoxAgent.setChecked(false);
                } else {
                    checkBoxAgent.setChecked(true);
                }
                if (checkBoxAgent.isChecked()) {
                    llGong.setVisibility(View.VISIBLE);
                } else {
                    llGong.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_enter:
                pub();
                break;
        }
    }

    /**
     * Must run before initInfo, which notifies both adapters. Tapping any grid item opens the
     * picker, and the request code chosen here decides which list the uploaded results join.
     */
    public void initPhotoSelect() {
        gridTouAdapter = new AddModifyImagesAdapter(datasTou, this);
        gridTouAdapter.setMaxImages(13);
        gwTou.setAdapter(gridTouAdapter);
        gwTou.setOnItemClickListener((parent, view, position, id) -> {
            // Limits how many covers can still be picked to the slots left under the adapter
            // limit of 13, based on datasTou.size().
            selectPic(13 - datasTou.size(), 1105);
        });
        gridTouAdapter.setOnItemDeleteListener(position -> {
        });
        gridDetailAdapter = new AddModifyImagesAdapter(datasDetail, this);
        // With 95 detail images already present, the next pick allows min(9, 100 - 95) = 5.
        gridDetailAdapter.setMaxImages(100);
        gwDetail.setAdapter(gridDetailAdapter);
        gwDetail.setOnItemClickListener((parent, view, position, id) -> {
            // Each detail pick is capped at 9 images and at the slots left under the limit of 100.
            selectPic(Math.min(9, 100 - datasDetail.size()), 1106);
        });
        gridDetailAdapter.setOnItemDeleteListener(position -> {
        });
    }

    /**
     * Opens the gallery for images with camera capture enabled. The selection returns through
     * onActivityResult under REQUEST_CODE. Compression is off, so files are uploaded as picked.
     */
    private void selectPic(int maxCount, int REQUEST_CODE) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(maxCount)
                .imageSpanCount(4)
                .previewImage(false)
                .isCamera(true)
                .glideOverride(160, 160)
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .imageFormat(".png")//拍照保存图片格式后缀
                .isZoomAnim(true)//图片列表点击 缩放效果
                .compress(false)// 是否压缩 true or false
                .isGif(true)// 是否显示gif图片 true or false
                .forResult(REQUEST_CODE);//结果回调onActivityResult code
    }

    /**
     * Copies an existing item into the form. Server images are wrapped the same way as freshly
     * uploaded ones, so pub() treats both alike. Both image lists of the item must be non-null for
     * the loops.
     */
    public void initInfo(GoodsItem item) {
        edtName.setText(item.getName());
        edtSalePrice.setText(item.getPrice());
        if (item.isShelfFlag()) {
            checkBoxNopub.setChecked(false);
            checkBoxPub.setChecked(true);
        } else {
            checkBoxNopub.setChecked(true);
            checkBoxPub.setChecked(false);
        }
        if (item.isAllowConsignmentFlag()) {
            checkBoxAgent.setChecked(true);
            llGong.setVisibility(View.VISIBLE);
            // The supply price is restored only when consignment is allowed; otherwise the field
            // stays empty and hidden.
            edtGongPrice.setText(item.getCostPrice());
        } else {
            checkBoxAgent.setChecked(false);
            llGong.setVisibility(View.GONE);
        }
        for (Image img : item.getCoverImagesInfo()) {
            Map<String, ModifyPhoto> map = new HashMap<>();
            ModifyPhoto modifyPhoto = new ModifyPhoto();
            modifyPhoto.setLocal(false);
            modifyPhoto.setImage(img);
            map.put("path", modifyPhoto);
            datasTou.add(map);
        }
        gridTouAdapter.notifyDataSetChanged();

        for (Image img : item.getDetailImagesInfo()) {
            Map<String, ModifyPhoto> map = new HashMap<>();
            ModifyPhoto modifyPhoto = new ModifyPhoto();
            modifyPhoto.setLocal(false);
            modifyPhoto.setImage(img);
            map.put("path", modifyPhoto);
            datasDetail.add(map);
        }
        gridDetailAdapter.notifyDataSetChanged();
        edtIntroduce.setText(item.getIntroduction());
        edtNotice.setText(item.getTips());
    }

    /**
     * Stops at the first failed check with a message: name, sale price, supply price (only when
     * the agent box is checked), at least one cover, description, then at least one detail image.
     * The notice text is optional.
     */
    private void pub() {
        name = edtName.getText().toString();
        price = edtSalePrice.getText().toString();
        if (checkBoxPub.isChecked()) {
            shelfFlag = true;
        } else {
            shelfFlag = false;
        }
        if (checkBoxAgent.isChecked()) {
            allowConsignmentFlag = true;
        } else {
            allowConsignmentFlag = false;
        }
        tips = edtNotice.getText().toString();
        introduction = edtIntroduce.getText().toString();
        String gong =edtGongPrice.getText().toString();

        if (TextUtils.isEmpty(name)) {
            QMUtil.showMsg(context, "请填写商品名称", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(price)) {
            QMUtil.showMsg(context, "请填写销售价格", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if(checkBoxAgent.isChecked()){
            if(TextUtils.isEmpty(gong)){
                QMUtil.showMsg(context, "请填写供货价", QMUITipDialog.Builder.ICON_TYPE_INFO);
                return;
            }
        }

        if (datasTou.size() == 0) {
            QMUtil.showMsg(context, "请上传商品封面", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(introduction)) {
            QMUtil.showMsg(context, "请填写商品文字描述", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (datasDetail.size() == 0) {
            QMUtil.showMsg(context, "请上传商品详情图片", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        // Each entry holds the server Image from an upload or from the edited item, so the JSON
        // lists describe remote images, not local files.
        List<Image> coverImages = new ArrayList<>();
        for (Map<String, ModifyPhoto> map : datasTou) {
            coverImages.add(map.get("path").getImage());
        }
        List<Image> detailImages = new ArrayList<>();
        for (Map<String, ModifyPhoto> map : datasDetail) {
            detailImages.add(map.get("path").getImage());
        }
        // Gson writes each list as a JSON array string; two covers give an array of two objects.
        String tou = new Gson().toJson(coverImages);
        String detail = new Gson().toJson(detailImages);

        Map<String, String> map = new HashMap<>();
        map.put("storeId", storeId);
        map.put("name", name);
        map.put("price", price);
        // Booleans are sent as the strings "true" or "false".
        map.put("shelfFlag", shelfFlag + "");
        // costPrice is added only while consignment is on, so an edit that turns consignment off
        // sends no supply price.
        if(allowConsignmentFlag){
            map.put("costPrice", gong);
        }
        map.put("allowConsignmentFlag", allowConsignmentFlag + "");
        map.put("coverImages", tou);
        map.put("detailImages", detail);
        map.put("introduction", introduction);
        map.put("tips", tips);

        // The dialog stays up until showData or showError arrives.
        tipDialog = QMUtil.showLoading(context, "发布中...");
        // Edit mode adds the item id and calls updateGoods. Both paths use tag -1, so showData
        // handles their replies the same way.
        if (isEdt) {
            map.put("id", info.getId());
            getP().updateGoods(-1, map);
        } else {
            getP().pubGoods(-1, map);
        }
    }

    /**
     * Callers put isEdt, storeId and, for edits, a Serializable GoodsItem under "info" into the
     * bundle, which travels under the extra key "bundle" that initData reads.
     */
    public static void launch(Activity activity, Bundle bundle) {
        Router.newIntent(activity)
                .to(PubGoodsActivity.class)
                .putBundle("bundle", bundle)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pub_goods;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * The "bundle" extra must be present, since it is read without a null check. initPhotoSelect
     * comes first so the adapters exist when initInfo fills them.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        isEdt = bundle.getBoolean("isEdt", false);
        storeId = bundle.getString("storeId");
        initPhotoSelect();
        if (isEdt) {
            titleBar.setText("编辑商品");
            info = (GoodsItem) bundle.getSerializable("info");
            initInfo(info);
        } else {
            titleBar.setText("发布商品");
        }
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Dismisses whichever loading dialog is current; a null error only closes the dialog.
     */
    @Override
    public void showError(int tag, NetError e) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (e != null) {
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Routes by tag: -1 for publish or update, -1105 for cover uploads, -1106 for detail uploads.
     * A code other than 200 shows the server message and leaves the screen open.
     */
    @Override
    public void showData(int tag, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (tag == -1) {
            BaseModel result = (BaseModel) o;
            if (result.getCode() == 200) {
                ToastUtils.showShort("发布成功");
                // The event goes out on the bus before finish(), so listeners can refresh after a
                // publish or edit.
                BusProvider.getBus().post(new ShopEvent(102));
                finish();
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Uploaded covers are appended in the order the server returns them, after any existing
        // entries.
        if (tag == -1105) {
            FileImages fileImages = (FileImages) o;
            if (fileImages.getCode() == 200) {
                for (Image img : fileImages.getResult()) {
                    Map<String, ModifyPhoto> map = new HashMap<>();
                    ModifyPhoto modifyPhoto = new ModifyPhoto();
                    modifyPhoto.setLocal(false);
                    modifyPhoto.setImage(img);
                    map.put("path", modifyPhoto);
                    datasTou.add(map);
                }
                gridTouAdapter.notifyDataSetChanged();
            } else {
                QMUtil.showMsg(context, fileImages.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tag == -1106) {
            FileImages fileImages = (FileImages) o;
            if (fileImages.getCode() == 200) {
                for (Image img : fileImages.getResult()) {
                    Map<String, ModifyPhoto> map = new HashMap<>();
                    ModifyPhoto modifyPhoto = new ModifyPhoto();
                    modifyPhoto.setLocal(false);
                    modifyPhoto.setImage(img);
                    map.put("path", modifyPhoto);
                    datasDetail.add(map);
                }
                gridDetailAdapter.notifyDataSetChanged();
            } else {
                QMUtil.showMsg(context, fileImages.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Builds both File objects and raw path strings from the picked media. On Android Q and later
     * the path-based upload is used, otherwise the File-based one. The negated request code
     * becomes the tag so showData knows which grid to fill. A pick with a result other than
     * RESULT_OK does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1105 && resultCode == RESULT_OK) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            ArrayList<File> files = null;
            ArrayList<String> paths = null;
            if (images != null) {
                files = new ArrayList<>();
                paths = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    files.add(new File(images.get(i).getPath()));
                    paths.add(images.get(i).getPath());
                }
            }
            tipDialog = QMUtil.showLoading(context, "图片上传中...");
            if (SdkVersionUtils.checkedAndroid_Q()) {
                getP().uploadImageFilesQ(-1105, paths);
            } else {
                getP().uploadImageFiles(-1105, files);
            }
        }
        // Same steps as the cover branch, using 1106 and -1106 for detail images.
        if (requestCode == 1106 && resultCode == RESULT_OK) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            ArrayList<File> files = null;
            ArrayList<String> paths = null;
            if (images != null) {
                files = new ArrayList<>();
                paths = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    files.add(new File(images.get(i).getPath()));
                    paths.add(images.get(i).getPath());
                }
            }
            tipDialog = QMUtil.showLoading(context, "图片上传中...");
            if (SdkVersionUtils.checkedAndroid_Q()) {
                getP().uploadImageFilesQ(-1106, paths);
            } else {
                getP().uploadImageFiles(-1106, files);
            }
        }
    }
}
