/*
 * Edits an existing circle notice. The notice passed in the launch intent fills the text box and
 * the image grid, the user can add gallery images, and the publish menu sends the edited text plus
 * a JSON list of images to the presenter. Each grid entry is a one-key map under "path" holding a
 * ModifyPhoto: either remote (an Image already on the server) or local (a picked file path). If
 * any local images exist, publishing first uploads them as action -1, and showData then merges
 * remote and uploaded images and sends the modify request as action -2. Success on -2 finishes the
 * activity.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.adapter.AddModifyImagesAdapter;
import com.lanvero.bfqsh.components.improve.circle.model.CircleNotice;
import com.lanvero.bfqsh.components.improve.model.FileImages;
import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.model.ModifyPhoto;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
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
 * Implements IntfImproveV so that PImprove reports results by numeric action id: -1 for the image
 * upload and -2 for the notice modify request.
 */
public class CircleNoticeUpdateActivity extends XActivity<PImprove> implements IntfImproveV {


    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.gw)
    MyGridView gw;


    @BindView(R.id.edt_content)
    EditText edtContent;

    private AddModifyImagesAdapter addModifyImagesAdapter;


    /**
     * Grid backing list shared with AddModifyImagesAdapter, the picker result and both publish
     * paths. Every entry is a map with the single key "path", which is why the reads elsewhere
     * call get("path") without a null check.
     */
    private List<Map<String, ModifyPhoto>> datas = new ArrayList<>();

    private int type;
    /**
     * Notice being edited, read from the intent in initData. initData dereferences it straight
     * away and its notifyId keys every modify request, so the launch must always supply it.
     */
    private CircleNotice circleNotice;
    /**
     * Text captured when publishing starts. The upload callback reuses this copy, so anything
     * typed while an upload is running is not sent.
     */
    private String notifyContent;
    private String images;

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_publish_notice;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The key "circleNotice" matches the extra that launch puts with putSerializable.
        circleNotice = (CircleNotice) getIntent().getSerializableExtra("circleNotice");
        tvTitle.setText("编辑通告");
        tvMenu.setText("发布");

        addModifyImagesAdapter = new AddModifyImagesAdapter(datas, this);
        gw.setAdapter(addModifyImagesAdapter);

        // Tapping a cell opens the picker with a limit of 9 minus the tapped position. For
        // example, tapping position 3 allows up to 6 picks.
        gw.setOnItemClickListener((parent, view, position, id) -> {
            selectImage(9 - position);
        });

        addModifyImagesAdapter.setOnItemDeleteListener(position -> {
        });





        // Loads the notice's existing images as remote entries (isLocal false). Publishing then
        // resends them as Image objects instead of uploading them again.
        if (!ObjectUtil.isEmpty(circleNotice.getImageList())){
            for (int i=0;i<circleNotice.getImageList().size();i++){
                Map<String, ModifyPhoto> map = new HashMap<>();
                ModifyPhoto modifyPhoto = new ModifyPhoto();
                modifyPhoto.setLocal(false);
                modifyPhoto.setImage(circleNotice.getImageList().get(i));
                map.put("path", modifyPhoto);
                datas.add(map);
                addModifyImagesAdapter.notifyDataSetChanged();
            }
        }

        edtContent.setText(circleNotice.getNotifyContent());

    }

    /**
     * Loading dialog shared by every request. showData and showError dismiss it, and the upload
     * success path then opens a new one for the modify step.
     */
    private QMUITipDialog tipDialog;

    /**
     * Validates the text, then either starts the upload step or goes straight to the modify
     * request. Empty text stops here with an info tip and sends nothing.
     */
    private void modifyNotice() {
        notifyContent = edtContent.getText().toString();
        if (TextUtils.isEmpty(notifyContent)) {
            QMUtil.showMsg(context, "请填写内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }



        // With at least one entry, the presence of local images decides the path. With none, the
        // else branch sends images as the JSON of an empty list, "[]".
        if (datas.size() > 0) {
            List<File> files = null;
            List<String> filePaths = null;
            if (datas != null) {
                filePaths = new ArrayList<>();
                files = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    // Only local entries are collected. Both a File list and a path list are kept
                    // because the upload call differs by Android version.
                    if (datas.get(i).get("path").isLocal()) {
                        files.add(new File(datas.get(i).get("path").getPath()));
                        filePaths.add(datas.get(i).get("path").getPath());
                    }
                }
            }
            if (files.size() > 0) {
                tipDialog = QMUtil.showLoading(context, "图片上传中...");
                // On Android Q and later the presenter receives path strings; earlier versions
                // receive File objects.
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    getP().uploadImageFilesQ(-1, filePaths);
                } else {
                    getP().uploadImageFiles(-1, files);
                }
                // Returns without sending the notice. showData for action -1 sends it once the
                // upload succeeds.
                return;
            } else {
                // Only remote entries with a non-empty Image go into the list. For example, two
                // remote images give a JSON array of two objects.
                List<Image> list = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    if (!datas.get(i).get("path").isLocal() && !ObjectUtil.isEmpty(datas.get(i).get("path").getImage())) {
                        list.add(datas.get(i).get("path").getImage());
                    }
                }
                // The Gson output is not HTML-escaped, so characters such as "=" or "&" in URLs
                // stay as they are.
                images = new GsonBuilder().disableHtmlEscaping().create().toJson(list);
                Map<String, String> para = new HashMap<>();
                para.put("notifyContent", notifyContent);
                para.put("notifyId", circleNotice.getNotifyId());
                para.put("images", images);
                tipDialog = QMUtil.showLoading(context, "发布中...");
                getP().circleNoticeModify(-2, para);
            }
        } else {
            List<Image> list = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                if (!datas.get(i).get("path").isLocal() && !ObjectUtil.isEmpty(datas.get(i).get("path").getImage())) {
                    list.add(datas.get(i).get("path").getImage());
                }
            }
            images = new GsonBuilder().disableHtmlEscaping().create().toJson(list);
            Map<String, String> para = new HashMap<>();
            para.put("notifyContent", notifyContent);
            para.put("notifyId", circleNotice.getNotifyId());
            para.put("images", images);
            tipDialog = QMUtil.showLoading(context, "发布中...");
            getP().circleNoticeModify(-2, para);
        }
    }




    /**
     * Starts the editor with the notice under the extra key "circleNotice", which is the key
     * initData reads.
     */
    public static void launch(Activity activity,CircleNotice circleNotice) {
        Router.newIntent(activity)
                .to(CircleNoticeUpdateActivity.class)
                .putSerializable("circleNotice",circleNotice)
                .launch();
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }


    /**
     * Back finishes without saving; the menu container starts publishing.
     */
    @OnClick({R.id.rl_back, R.id.rl_menu})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                modifyNotice();
                break;
        }
    }





    /**
     * Opens the gallery picker with at most size images, the camera enabled, GIFs allowed and no
     * compression or crop. The result returns to onActivityResult under request code 1105.
     */
    private void selectImage(int size) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(size)
                .imageSpanCount(4)// 每行显示个数
                .previewImage(false)// 是否可预览图片
                .isCamera(true)
                .glideOverride(160, 160)
                .previewEggs(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .compress(false)
                .isGif(true)
                .forResult(1105);
    }


    /**
     * Dismisses any loading dialog, then shows the error message. A null error only dismisses.
     */
    @Override
    public void showError(int actionId, NetError error) {
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }


    @Override
    public void showData(int actionId, Object data) {
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        if (actionId == -1) {
            FileImages fileImages = (FileImages) data;
            if (fileImages.getCode() == 200) {
                List<Image> resultList = fileImages.getResult();
                List<Image> list = new ArrayList<>();
                // Remote images come first and uploaded ones follow in the order the server
                // returned them. With 2 remote and 3 uploaded, the saved list has 5 entries with
                // the new ones last.
                for (int i = 0; i < datas.size(); i++) {
                    if (!datas.get(i).get("path").isLocal() && !ObjectUtil.isEmpty(datas.get(i).get("path").getImage())) {
                        list.add(datas.get(i).get("path").getImage());
                    }
                }

                for (int i = 0; i < resultList.size(); i++) {
                    list.add(resultList.get(i));
                }

                images = new GsonBuilder().disableHtmlEscaping().create().toJson(list);


                String images1 = new GsonBuilder().disableHtmlEscaping().create().toJson(list);
                Map<String, String> para = new HashMap<>();
                para.put("notifyContent", notifyContent);
                para.put("images", images1);
                para.put("notifyId", circleNotice.getNotifyId());
                tipDialog = QMUtil.showLoading(context, "发布中...");
                // Chains the second request. This callback fires again with -2 when that request
                // completes.
                getP().circleNoticeModify(-2, para);

            } else {
                QMUtil.showMsg(context, fileImages.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }


        if (actionId == -2) {
            BaseModel baseModel = (BaseModel) data;
            // Success shows a toast and closes the screen. A failure shows the server message and
            // keeps the screen open so the user can publish again.
            if (baseModel.getCode() == 200) {
                ToastUtils.showShort("发布成功");
                finish();
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

            }
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // onActivityResult
    ///////////////////////////////////////////////////////////////////////////
    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only confirmed results for request code 1105 are handled. Each picked item becomes a
        // local entry holding its original path, since this picker does not crop.
        if (requestCode == 1105 && resultCode == RESULT_OK) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < images.size(); i++) {
                Map<String, ModifyPhoto> map = new HashMap<>();
                ModifyPhoto modifyPhoto = new ModifyPhoto();
                modifyPhoto.setLocal(true);
                modifyPhoto.setPath(images.get(i).getPath());
                map.put("path", modifyPhoto);
                datas.add(map);
            }
            addModifyImagesAdapter.notifyDataSetChanged();
        }
    }
}
