/*
 * Lets a user edit an existing vote registration: it fills a form and two image grids from a
 * MyVote in the launching bundle, uploads newly picked gallery images and submits the edited
 * record. Control runs from initData to initInfo, then through gallery results in onActivityResult
 * to upload calls on PImprove, whose replies arrive in showData keyed by request code. Codes 1105
 * and 1106 are gallery requests for the avatar and detail grids, their uploads reply under -1105
 * and -1106, and the final submit replies under -1. tipDialog is shown before each network call
 * and dismissed by showData or showError.
 */
package com.lanvero.bfqsh.components.improve.vote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.lanvero.bfqsh.components.improve.vote.event.VoteEvent;
import com.lanvero.bfqsh.components.improve.vote.model.MyVote;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ToastUtils;
import com.lanvero.bfqsh.widget.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Describe 修改报名信息
 */
public class ModifyVoteRegistrationActivity extends XActivity<PImprove> implements IntfImproveV {


    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_link)
    EditText edtLink;
    @BindView(R.id.edt_introduce)
    EditText edtIntroduce;

    @BindView(R.id.gw_head)
    MyGridView gwTou;
    private AddModifyImagesAdapter gridTouAdapter;
    /**
     * One entry per avatar image, each map holding a single ModifyPhoto under key path; this list
     * is handed to gridTouAdapter, and this class calls notifyDataSetChanged after each change to
     * it.
     */
    private List<Map<String,ModifyPhoto>> datasTou = new ArrayList<>();
    @BindView(R.id.gw_detail)
    MyGridView gwDetail;
    private AddModifyImagesAdapter gridDetailAdapter;
    /**
     * Detail images in the same shape as datasTou, read by pub in grid order.
     */
    private List<Map<String,ModifyPhoto>> datasDetail = new ArrayList<>();
    /**
     * Loading dialog of the latest network call; showData and showError dismiss it.
     */
    private QMUITipDialog tipDialog;

    private String name,videoUrl,mobile,introduction;
    /**
     * Registration being edited, read from the launching bundle; pub compares the entered name
     * against it and sends its id.
     */
    private MyVote  info;

    @OnClick({R.id.rl_back,R.id.btn_enter})
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                pub();
                break;
        }
    }

    /**
     * Must run before initInfo, which calls notifyDataSetChanged on both adapters created here.
     */
    public void initPhotoSelect(){
        gridTouAdapter = new AddModifyImagesAdapter(this.datasTou,this);
        gridTouAdapter.setMaxImages(13);
        gwTou.setAdapter(gridTouAdapter);
        gwTou.setOnItemClickListener((parent, view, position, id) -> {
            // The allowed number of picks shrinks with the tapped position: position 0 allows 12
            // images and position 5 allows 7; code 1105 routes the result to the avatar grid.
            selectPic(12 - position,1105);
        });
        gridTouAdapter.setOnItemDeleteListener(position -> {
        });
        gridDetailAdapter = new AddModifyImagesAdapter(this.datasDetail,this);
        gridDetailAdapter.setMaxImages(17);
        gwDetail.setAdapter(gridDetailAdapter);
        gwDetail.setOnItemClickListener((parent, view, position, id) -> {
            // Same for the detail grid with a base of 16, so position 3 allows 13; code 1106
            // routes the result to the detail grid.
            selectPic(16 - position,1106);
        });
        gridDetailAdapter.setOnItemDeleteListener(position -> {
        });
    }
    /**
     * Opens the gallery with a camera option, no compression and GIFs allowed, for at most maxNum
     * picks; the choice returns to onActivityResult under requestCode.
     */
    private void selectPic(int maxNum,int requestCode){
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(maxNum)
                .imageSpanCount(4)
                .previewImage(false)
                .isCamera(true)
                .glideOverride(160,160)
                .previewEggs(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .compress(false)
                .isGif(true)
                .forResult(requestCode);
    }

    /**
     * Each saved server image becomes a ModifyPhoto marked not local in the matching grid list,
     * and a grid is refreshed only when its image list is non-empty.
     */
    public void initInfo(MyVote result){
        edtName.setText(result.getName());
        edtPhone.setText(result.getMobile());
        edtLink.setText(result.getVideoUrl());

        if (!ObjectUtil.isEmpty(result.getAvatarInfo())){
            for (Image i : result.getAvatarInfo()) {
                Map<String,ModifyPhoto> map = new HashMap<>();
                ModifyPhoto photo = new ModifyPhoto();
                photo.setLocal(false);
                photo.setImage(i);
                map.put("path",photo);
                datasTou.add(map);
            }
            gridTouAdapter.notifyDataSetChanged();
        }

        if (!ObjectUtil.isEmpty(result.getImagesInfo())){
            for (Image i : result.getImagesInfo()) {
                Map<String,ModifyPhoto> map = new HashMap<>();
                ModifyPhoto photo = new ModifyPhoto();
                photo.setLocal(false);
                photo.setImage(i);
                map.put("path",photo);
                datasDetail.add(map);
            }
            gridDetailAdapter.notifyDataSetChanged();
        }

        edtIntroduce.setText(result.getIntroduction());
    }

    /**
     * Required are a name, a mobile number, at least one avatar image, and either introduction
     * text or at least one detail image; any failed check shows a tip and returns before the
     * loading dialog appears.
     */
    private void pub() {
        name = edtName.getText().toString();
        videoUrl = edtLink.getText().toString();
        mobile = edtPhone.getText().toString();
        introduction = edtIntroduce.getText().toString();

        if (TextUtils.isEmpty(name)) {
            QMUtil.showMsg(context, "请填写选手名称", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            QMUtil.showMsg(context, "请填写手机号码", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (datasTou.size() == 0) {
            QMUtil.showMsg(context, "请上传用户图片", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        // An empty introduction passes only when detail images exist, so text and images together
        // need at least one item.
        if (TextUtils.isEmpty(introduction)) {
            if (datasDetail.size() == 0){
                QMUtil.showMsg(context, "文字/图片至少选填一项", QMUITipDialog.Builder.ICON_TYPE_INFO);
                return;
            }
        }
        // Grid entries are flattened to their Image objects in list order; with two avatars,
        // str_tou becomes a JSON array of two Image objects.
        List<Image> avatar = new ArrayList<>();
        for (Map<String, ModifyPhoto> map : datasTou) {
            avatar.add(map.get("path").getImage());
        }
        List<Image> images = new ArrayList<>();
        for (Map<String, ModifyPhoto> map : datasDetail) {
            images.add(map.get("path").getImage());
        }
        String str_tou = new Gson().toJson(avatar);
        String str_detail = new Gson().toJson(images);
        Map<String, String> map = new HashMap<>();
        // The name goes into the request only when it differs from the saved one; every other
        // field is put unconditionally, even when unchanged or empty.
        if (!name.equals(info.getName())){
            map.put("name", name);
        }
        map.put("mobile", mobile);
        map.put("videoUrl",videoUrl);
        map.put("avatar",str_tou);
        map.put("images",str_detail);
        map.put("introduction",introduction);
        // The id is sent as its decimal string, so 42 becomes "42".
        map.put("id",""+ this.info.getId());
        tipDialog = QMUtil.showLoading(context,"请稍后..");
        Log.e("images",str_detail);
        // Code -1 brings the reply back to the submit branch of showData.
        getP().voteModifyRegist(-1,map);
    }

    /**
     * The bundle travels under key bundle, and initData expects a Serializable MyVote in it under
     * key info.
     */
    public static void launch(Activity activity, Bundle bundle) {
        Router.newIntent(activity).to(ModifyVoteRegistrationActivity.class).putBundle("bundle",bundle).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        initPhotoSelect();
        titleBar.setText("修改报名信息");
        this.info = (MyVote) bundle.getSerializable("info");
        initInfo(info);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_vote;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int requestCode, NetError e) {
        // Dismisses the loading dialog for any failed call; a null error shows no message.
        if (tipDialog != null){tipDialog.dismiss();}
        if (e != null){
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int requestCode, Object data) {
        if(tipDialog != null){tipDialog.dismiss();}
        // Replies are told apart by the code given to the presenter: -1 for submit, -1105 for
        // avatar upload and -1106 for detail upload. Code 200 counts as success; anything else
        // shows the server message.
        if (requestCode == -1){
            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200){
                ToastUtils.showShort("修改成功");
                // UPDATE_OK tells listeners that the registration changed, before this screen
                // closes.
                BusProvider.getBus().post(new VoteEvent(VoteEvent.UPDATE_OK));
                finish();
            }else{
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (requestCode == -1105){
            // Uploaded images are appended after the existing ones as non-local entries, so the
            // next pub sends old and new avatar images together.
            FileImages model = (FileImages) data;
            if (model.getCode() == 200){
                for (Image i : model.getResult()) {
                    Map<String,ModifyPhoto> map = new HashMap<>();
                    ModifyPhoto photo = new ModifyPhoto();
                    photo.setLocal(false);
                    photo.setImage(i);
                    map.put("path",photo);
                    datasTou.add(map);
                }
                gridTouAdapter.notifyDataSetChanged();
            }else{
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Same handling as the avatar branch, for the detail grid.
        if (requestCode == -1106){
            FileImages model = (FileImages) data;
            if (model.getCode() == 200){
                for (Image i : model.getResult()) {
                    Map<String,ModifyPhoto> map = new HashMap<>();
                    ModifyPhoto photo = new ModifyPhoto();
                    photo.setLocal(false);
                    photo.setImage(i);
                    map.put("path",photo);
                    datasDetail.add(map);
                }
                gridDetailAdapter.notifyDataSetChanged();
            }else{
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful pick for the avatar grid is handled; a cancelled pick uploads nothing.
        if (requestCode == 1105 && resultCode == RESULT_OK){
            ArrayList<String> mPaths = null;
            ArrayList<File> filesImage = null;
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
            // Each pick's path is kept both as a string and as a File because the upload call
            // chosen below takes one or the other.
            if (selectList != null){
                mPaths = new ArrayList<>();
                filesImage = new ArrayList<>();
                for (int i = 0;i<selectList.size();i++){
                    File file = new File(selectList.get(i).getPath());
                    filesImage.add(file);
                    mPaths.add(selectList.get(i).getPath());
                }
            }
            tipDialog = QMUtil.showLoading(context,"图片上传中...");
            // On Android Q and later the upload takes path strings, and on earlier versions File
            // objects; both reply under -1105.
            if (SdkVersionUtils.checkedAndroid_Q()) {
                getP().uploadImageFilesQ(-1105,mPaths);
            } else {
                getP().uploadImageFiles(-1105,filesImage);
            }

        }

        // Same flow for the detail grid, with the upload replying under -1106.
        if (requestCode == 1106 && resultCode == RESULT_OK){
            ArrayList<String> mPaths = null;
            ArrayList<File> filesImage = null;
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
            if (selectList != null){
                mPaths = new ArrayList<>();
                filesImage = new ArrayList<>();
                for (int i = 0;i<selectList.size();i++){
                    File file = new File(selectList.get(i).getPath());
                    filesImage.add(file);
                    mPaths.add(selectList.get(i).getPath());
                }
            }
            tipDialog = QMUtil.showLoading(context,"图片上传中...");
            if (SdkVersionUtils.checkedAndroid_Q()) {
                getP().uploadImageFilesQ(-1106,mPaths);
            } else {
                getP().uploadImageFiles(-1106,filesImage);
            }
        }
    }
}
