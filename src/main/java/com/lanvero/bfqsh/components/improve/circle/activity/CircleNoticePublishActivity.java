/*
 * Composes a new circle notice made of text and optional images and sends it to the presenter.
 * Picked images come back from PictureSelector through onActivityResult and are appended to datas,
 * which the grid adapter also renders. Publishing checks that the text is non-empty. With images
 * it uploads them first with request code -1, and showData then turns a successful upload result
 * into JSON and sends the publish request with code -2. Without images it sends code -2 directly.
 * Each reply or error first dismisses the current loading dialog.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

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
import com.lanvero.bfqsh.components.improve.model.FileImages;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.my.adapter.GridViewAddImagesAdapter;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ToastUtils;
import com.lanvero.bfqsh.widget.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleNoticePublishActivity extends XActivity<PImprove> implements IntfImproveV {
    private GridViewAddImagesAdapter gridViewAddImagesAdapter;
    /**
     * The same list the grid adapter draws. Each entry is a map whose "path" key holds a picked
     * image's local path.
     */
    private List<Map<String, Object>> datas;
    @BindView(R.id.gw)
    MyGridView gw;
    private int type;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    private String circleId;
    /**
     * The loading dialog currently shown. It is replaced when the upload chains into publishing,
     * and dismissed at the start of showData and showError.
     */
    private QMUITipDialog tipDialog;
    /**
     * Saved at publish time because the publish request after an image upload is built later, in
     * showData.
     */
    private String notifyContent;
    private String images;

    public static void launch(Activity activity, String circleId) {
        Router.newIntent(activity)
                .to(CircleNoticePublishActivity.class)
                .putString("circleId", circleId)
                .launch();
    }

    @OnClick({R.id.rl_back, R.id.rl_menu})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                publishNotice();
                break;
        }
    }

    /**
     * Reads the text now, shows an info message and stops if it is empty, and otherwise starts
     * either the upload step or the direct publish step.
     */
    private void publishNotice() {
        notifyContent = edtContent.getText().toString();
        if (TextUtils.isEmpty(notifyContent)) {
            QMUtil.showMsg(context, "请填写内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        //有图的时候
        if (datas.size() > 0) {
            ArrayList<File> files = null;
            ArrayList<String> path = null;
            if (datas != null) {
                // Builds a File list and a path list from the same entries in the same order. Only
                // one of them is sent, depending on the platform check below.
                files = new ArrayList<>();
                path = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    files.add(new File(datas.get(i).get("path").toString()));
                    path.add(datas.get(i).get("path").toString());
                }
            }
            tipDialog = QMUtil.showLoading(context,"图片上传中...");
            //上传图片
            if (SdkVersionUtils.checkedAndroid_Q()) {
                getP().uploadImageFilesQ(-1, path);
            } else {
                getP().uploadImageFiles(-1, files);
            }
        } else {
            //没有图片的时候
            Map<String, String> map = new HashMap<>();
            map.put("notifyContent", notifyContent);
            map.put("circleId", circleId);
            tipDialog = QMUtil.showLoading(context, "发布中...");
            getP().circlePublishNotice(-2, map);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        circleId = getIntent().getStringExtra("circleId");
        tvTitle.setText("发布通告");
        tvMenu.setText("发布");
        datas = new ArrayList<>();
        // The adapter gets the same datas list, so entries appended in onActivityResult appear
        // after notifyDataSetChanged.
        gridViewAddImagesAdapter = new GridViewAddImagesAdapter(datas, CircleNoticePublishActivity.this);
        gw.setAdapter(gridViewAddImagesAdapter);
        // Clicking a cell allows 9 minus the number of picked images; for example, with 3 images
        // up to 6 more can be chosen.
        gw.setOnItemClickListener((parent, view, position, id) -> selectImage(9 - datas.size()));
        gridViewAddImagesAdapter.setOnItemDeleteListener(position -> {

        });
    }
    /**
     * 选择照片
     *
     * @param number 每次可以选择照片数量
     */
    private void selectImage(int number) {
        PictureSelector.create(context).openGallery(PictureMimeType.ofImage()).theme(R.style.picture_QQ_style)

                .maxSelectNum(number)// 最大图片选择数量 int

                .imageSpanCount(4)// 每行显示个数 int

                .previewImage(false)// 是否可预览图片 true or false

                .isCamera(true)// 是否显示拍照按钮 true or false

                .glideOverride(160, 160)// 列表图片加载尺寸

                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)

                .imageFormat(".png")// 拍照保存图片格式后缀

                .isZoomAnim(true)// 图片列表点击 缩放效果

                .compress(false)// 是否压缩 true or false

                .isGif(true)// 是否显示gif图片 true or false

                .forResult(1105);//结果回调onActivityResult code

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1105 && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < localMedias.size(); i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("path", localMedias.get(i).getPath());
                datas.add(map);
            }
            gridViewAddImagesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int rtnCode, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if(error!=null){
            QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int rtnCode, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (rtnCode == -1) {
            FileImages fileImages = (FileImages) data;
            if (fileImages.getCode() == 200) {
                // The uploaded image result is sent as a JSON string without HTML escaping.
                images = new GsonBuilder().disableHtmlEscaping().create().toJson(fileImages.getResult());
                Map<String, String> map = new HashMap<>();
                map.put("notifyContent", notifyContent);
                map.put("images", images);
                map.put("circleId", circleId);
                Log.e("ss", map.toString());
                // Opens a new loading dialog for the chained publish step. It is dismissed when
                // the -2 reply or an error arrives.
                tipDialog = QMUtil.showLoading(context,"发布中...");
                getP().circlePublishNotice(-2, map);
            } else {
                QMUtil.showMsg(context, fileImages.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (rtnCode == -2) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                ToastUtils.showShort("发布成功");
                finish();
            }else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_publish_notice;
    }
}
