/*
 * Runs the identity-verification screen, which collects a name, an ID number and a face photo
 * before it lets the user submit. The photo is picked and cropped in onActivityResult, uploaded
 * through the presenter with request code -2, and the server's returned source string is kept in
 * facePic. The check methods re-evaluate the same three conditions whenever an input changes, and
 * checkEnterButton keeps isEnter in step with the button's look. enter() submits with request code
 * -1, and showData tells the two responses apart by that code and casts each to its own model.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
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

public class RpHandActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.btn_enter)
    TextView btnEnter;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_id_no)
    EditText edtIdNo;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    /**
     * Guard read by enter(). It starts false and only checkEnterButton changes it, so taps on the
     * button do nothing until all three inputs pass.
     */
    private boolean isEnter=false;
    /**
     * Single handler for the back row, the submit button and the avatar image, routed by view id.
     */
    @OnClick({R.id.rl_back,R.id.btn_enter,R.id.iv_head})
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                enter();
                break;
            case R.id.iv_head:
                selectImage();
                break;
            default:
                break;

        }
    }
    /**
     * Opens a single-choice image gallery with a camera entry, forces a 1:1 crop and turns
     * compression off. The result comes back through onActivityResult with request code
     * PictureConfig.CHOOSE_REQUEST, which must match the case there.
     */
    private void selectImage(){
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_QQ_style)//主题样式
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(false)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(false)// 是否压缩 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .enableCrop(true)// 是否裁剪 true or false
                .withAspectRatio(1,1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Called from onTextChanged with the new name text. Enabled needs a non-empty name, an ID
     * field of exactly 18 characters and a non-empty facePic; for example, a name "A" with 17 ID
     * characters stays disabled.
     */
    public void checkName(CharSequence charSequence){
        if(!TextUtils.isEmpty(facePic)&&charSequence.length()>0&&edtIdNo.getText().toString().length()==18){
            checkEnterButton(true);
        }else {
            checkEnterButton(false);
        }
    }
    /**
     * Same three conditions as checkName, but the ID length comes from the argument. Typing the
     * 18th character turns the button on, and a 19th turns it off again.
     */
    public void checkIdNo(CharSequence charSequence){
        if(edtName.getText().toString().length()>0&&charSequence.length()==18&&!TextUtils.isEmpty(facePic)){
            checkEnterButton(true);
        }else {
            checkEnterButton(false);
        }
    }
    /**
     * Runs after a successful upload, when neither text field has changed, so both are read
     * straight from the views.
     */
    public void checkFace(){
        if(edtName.getText().toString().length()>0&&edtIdNo.getText().toString().length()==18&&!TextUtils.isEmpty(facePic)){
            checkEnterButton(true);
        }else {
            checkEnterButton(false);
        }
    }
    /**
     * Sets the flag and the button's clickability and background together. Change all three as a
     * unit, or enter() and the visible state will disagree.
     */
    public void checkEnterButton(boolean result){
        isEnter=result;
        if(result){
            btnEnter.setClickable(true);
            btnEnter.setBackgroundResource(R.drawable.shape_button_enable);
        }else {
            btnEnter.setClickable(false);
            btnEnter.setBackgroundResource(R.drawable.shape_button_light);
        }
    }
    /**
     * The values are sent exactly as typed, without trimming. The loading dialog stored in
     * tipDialog is dismissed by showData or showError when the presenter answers.
     */
    public void enter(){
        if(!isEnter)return;
        String idNo=edtIdNo.getText().toString();
        String name=edtName.getText().toString();
        tipDialog=  QMUtil.showLoading(context,"请稍后");
        Map<String, String> map=new HashMap<>();
        map.put("identificationNumber",idNo);
        map.put("facePic",facePic);
        map.put("name",name);
        // Request code -1 routes the reply to the BaseModel branch of showData.
        getP().rpMinAli(-1,map);
    }
    QMUITipDialog tipDialog;
    public static void launch(Activity activity){
        Router.newIntent(activity)
                .to(RpHandActivity.class)
                .launch();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_rp_hand;
    }

    /**
     * Only the text fields get watchers here; the face condition is checked after an upload in
     * showData.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("实名认证");
        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkName(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtIdNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkIdNo(s);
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
    public void showError(int requestCode, NetError error) {
        if(tipDialog!=null){
            tipDialog.dismiss();
        }
        if(error!=null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int requestCode, Object data) {
        if(tipDialog!=null){
            tipDialog.dismiss();
        }
        // Upload reply: code 200 stores the returned source and re-runs the enable check; any
        // other code shows the server message.
        if(requestCode==-2){
            FileImage fileImage=(FileImage)data;
            if(fileImage.getCode()==200){
                facePic=fileImage.getResult().getSource();
                checkFace();
            }else {
                QMUtil.showMsg(context,fileImage.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Submit reply: code 200 shows a success toast and closes the screen; otherwise the user
        // stays and sees the message.
        if(requestCode==-1){
            BaseModel baseModel=(BaseModel)data;
            if(baseModel.getCode()==200){
                ToastUtils.showShort("认证成功");
                finish();
            }else {
                QMUtil.showMsg(context,baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Null until an upload returns code 200, so TextUtils.isEmpty keeps the button disabled until
     * then.
     */
    private String facePic;
    private File avatarFile;
    /**
     * Acts only on RESULT_OK for PictureConfig.CHOOSE_REQUEST, so a cancelled pick changes nothing.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : selectList) {
                        // 只上传裁剪后的图片
                        if (localMedia.isCut()) {
                            avatarFile = new File(localMedia.getCutPath());
                            tipDialog=QMUtil.showLoading(context,"图片处理中...");
                            getP().uploadImageFile(-2,avatarFile);
                            // The preview is loaded from the local file at once, without waiting
                            // for the upload result.
                            Picasso.get().load(avatarFile).into(ivHead);
                        }
                    }
                    break;
            }
        }

    }
}
