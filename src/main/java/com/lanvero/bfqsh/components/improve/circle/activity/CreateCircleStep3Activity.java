/*
 * Collects a name, an introduction and a square avatar for a new circle, then submits them in two
 * chained requests through the PImprove presenter. selectImage opens a gallery picker, and
 * onActivityResult keeps the cropped result in avatarFile and previews it in ivAvatar. enter
 * checks the three inputs, shows a loading dialog and uploads the avatar with index -1. showData
 * receives that reply, turns its result into JSON and sends the create request with index -2. A
 * successful create sets RESULT_OK for the caller, posts a CircleEvent on the bus and closes the
 * screen; failures from either step surface through showError or the reply's message.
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.event.CircleEvent;
import com.lanvero.bfqsh.components.improve.model.FileImage;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.CacheUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ToastUtils;
import com.squareup.picasso.Picasso;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateCircleStep3Activity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_introduce)
    EditText edtIntroduce;

    @BindView(R.id.iv_avatar)
    QMUIRadiusImageView ivAvatar;


    /**
     * Derived in initData from cost: false only when cost is exactly "0", true otherwise. It is
     * sent to the server as the string "true" or "false".
     */
    boolean payFlag;

    /**
     * Set only from a cropped pick in onActivityResult, so a later pick replaces the earlier one;
     * enter refuses to submit while it is still null.
     */
    private File avatarFile;

    /**
     * Captured in enter before the upload starts and read later in showData when the create map is
     * built. The values sent are therefore those present when the button was pressed, not edits
     * made while the upload runs.
     */
    private String circleName;
    private String circleInfo;
    /**
     * JSON text of the upload result, filled in showData just before the create request.
     */
    private String circleAvatar;
    private String cost;

    /**
     * Loading dialog opened by enter and kept here so the asynchronous reply handlers can close
     * it; their null checks cover a call that arrives before enter has created it.
     */
    private QMUITipDialog tipDialog;

    /**
     * One handler for all three bound views, chosen by view id. The back row finishes without
     * calling setResult, so the launching activity receives RESULT_CANCELED.
     */
    @OnClick({R.id.iv_avatar,R.id.rl_back,R.id.btn_enter})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_avatar:
                selectImage();
                break;
            case R.id.btn_enter:
                enter();
                break;
        }
    }

    /**
     * The order of checks decides which prompt appears: avatar first, then name, then
     * introduction, and the first missing one stops the submit. Example: no avatar and an empty
     * name show only the avatar prompt. TextUtils.isEmpty rejects "" but lets a name of only
     * spaces through.
     */
    private void enter() {
        circleName=edtName.getText().toString();

        circleInfo=edtIntroduce.getText().toString();

        if (avatarFile==null){
            QMUtil.showMsg(context,"请选择头像",QMUITipDialog.Builder.ICON_TYPE_INFO);

            return;
        }

        if (TextUtils.isEmpty(circleName)){
            QMUtil.showMsg(context,"请填写名称",QMUITipDialog.Builder.ICON_TYPE_INFO);

            return;
        }

        if (TextUtils.isEmpty(circleInfo)){
            QMUtil.showMsg(context,"请填写简介",QMUITipDialog.Builder.ICON_TYPE_INFO);

            return;
        }

        // Only the upload is started here; the create request waits for a successful upload reply
        // in showData.
        tipDialog = QMUtil.showLoading(context, "图片上传中...");


        //上传头像
        getP().uploadImageFile(-1, avatarFile);


    }

    /**
     * Starts the screen for a result with request code 101, so the caller's onActivityResult sees
     * the RESULT_OK set after a successful create. cost travels as a string extra that initData
     * turns into payFlag.
     */
    public static void launch(Activity activity, String cost) {
        Router.newIntent(activity)
                .to(CreateCircleStep3Activity.class)
                .putString("cost",cost)
                .requestCode(101)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("创建商圈");

        cost=getIntent().getStringExtra("cost");
        // Example: cost "0" gives payFlag false, while "9.9" or a missing extra gives true,
        // because "0".equals(null) is false.
        if ("0".equals(cost)){
            payFlag=false;
        }else {
            payFlag=true;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_circle_step3;
    }

    /**
     * Cropping is on with a 1:1 ratio, so the result has a cut path.
     */
    private void selectImage() {
        // Single selection with a camera entry, no GIFs and no compression. The CHOOSE_REQUEST
        // code passed here is the one onActivityResult matches.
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
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    //开始截取头像
    private void startUCrop(Uri uri) {
        File file = new File(CacheUtil.getCacheDirectory(this, null), "myCroppedImage.jpg");
        Uri desUri = Uri.fromFile(file);//裁剪后的图片
        UCrop uCrop = UCrop.of(uri, desUri);
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        int color = ActivityCompat.getColor(this, R.color.colorPrimary);
        options.setToolbarColor(color);
        options.setStatusBarColor(color);

        uCrop.withOptions(options);
        uCrop.withAspectRatio(1, 1);
        uCrop.start(this);
    }

    //把resultUri--">>file
    private File uri2File(Uri uri) {
        String img_path;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = this.managedQuery(uri, proj, null, null, null);
        if (actualimagecursor == null) {
            img_path = uri.getPath();
        } else {
            int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            img_path = actualimagecursor.moveToFirst() ? actualimagecursor.getString(actual_image_column_index) : null;
            if (img_path == null) {
                img_path = uri.getPath();
            }
        }
        return new File(img_path);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick leaves avatarFile and the preview untouched.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> localMediaList= PictureSelector.obtainMultipleResult(data);

                    // Items without a cut path are skipped. If more than one cropped item came
                    // back, the last assignment wins.
                    for (LocalMedia localMedia:localMediaList){
                        if (localMedia.isCut()){
                            avatarFile=new File(localMedia.getCutPath());

                            // Picasso loads the local file asynchronously into the round avatar
                            // view as a preview.
                            Picasso.get().load(avatarFile).into(ivAvatar);
                        }
                    }
                    break;
            }


        }
    }

    /**
     * Handles failures of both the upload (-1) and the create (-2) request: it closes the loading
     * dialog and shows the error text when an error object exists. A null error closes the dialog
     * and shows nothing.
     */
    @Override
    public void showError(int requestCode, NetError error) {
        if (tipDialog!=null) {
            tipDialog.dismiss();
        }
        if (error!=null) {
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);

        }
    }

    /**
     * The loading dialog is closed first for both reply types; the create request sent from this
     * method opens no new one.
     */
    @Override
    public void showData(int index, Object obj) {


        if (tipDialog!=null) {
            tipDialog.dismiss();
        }


        if (index==-1){
            // Index -1 is the avatar upload reply. Code 200 moves on to creation; any other code
            // shows the server message and leaves the form filled for another try.
            FileImage fileImage = (FileImage) obj;
            if (fileImage.getCode()==200){
                //上传商圈
                circleAvatar=new GsonBuilder().disableHtmlEscaping().create().toJson(fileImage.getResult());

                Map<String,String> map=new HashMap<>();
                map.put("circleName",circleName);
                map.put("circleInfo",circleInfo);
                map.put("cost",cost);
                map.put("payFlag",payFlag+"");
                map.put("circleAvatar",circleAvatar);
                Log.e("ss",map.toString());
                // Index -2 tags this request so its reply reaches the branch below.
                getP().createCircle(-2,map);
            }else {
                QMUtil.showMsg(context,fileImage.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);

            }
        }
        if (index==-2){
            // Reply of the create request; code 200 counts as success.
            BaseModel baseModel = (BaseModel) obj;

            if (baseModel.getCode()==200){
                ToastUtils.showShort("创建成功");
                // RESULT_OK tells the activity that launched with code 101 that a circle was
                // created, and the bus event reaches other registered subscribers before the
                // screen closes.
                setResult(Activity.RESULT_OK);
                //发送事件
                BusProvider.getBus().post(new CircleEvent(CircleEvent.CIRCLE_CREATE));

                finish();
            }else {
                QMUtil.showMsg(context,baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
