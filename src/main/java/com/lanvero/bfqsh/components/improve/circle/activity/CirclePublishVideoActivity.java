/*
 * Screen for picking, replacing or removing a circle's promotional video and submitting the
 * choice. On start it requests the circle details under flag -100, and fillData shows either the
 * existing video's cover or an empty add slot. Tapping the add area opens VideoCloudActivity with
 * request code 1010; the chosen Video comes back in onActivityResult and is stored as JSON in the
 * video field. Submitting sends the circle id and that JSON through resetCircle under flag -2, and
 * showData or showError handle both replies by flag. Delete, fillData and the 1010 result each
 * update the video field together with the visibility of the add, delete and play views.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.article.activity.VideoCloudActivity;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.model.Video;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CirclePublishVideoActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_video_delete)
    ImageView ivVideoDelete;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.edt_title)
    EditText edtTitle;
    /**
     * Created only on submit, so the callbacks null-check it before dismissing.
     */
    private QMUITipDialog tipDialog;
    /**
     * Selected video as JSON of its Video object, or an empty string when none; sent as-is on
     * submit and null until the detail reply or a selection sets it.
     */
    private String video;
    /**
     * Shared across submissions, so each pub overwrites the same two keys; initData builds its own
     * local map instead of using this one.
     */
    Map<String, String> map = new HashMap<>();

    @OnClick({R.id.rl_back, R.id.iv_play, R.id.iv_video_delete, R.id.ll_add,R.id.btn_enter})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_play:

                break;
            case R.id.iv_video_delete:
                // Clearing to an empty string means a later submit still sends the video key, with
                // an empty value.
                video = "";
                ivVideoDelete.setVisibility(View.GONE);
                llAdd.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.GONE);
                // Shows the transparent color resource in place of the old cover.
                ivPic.setImageResource(R.color.transparent);
                break;
            case R.id.ll_add:
                // The chosen video returns to onActivityResult under request code 1010.
                VideoCloudActivity.launch(context, 1010);
                break;
            case R.id.btn_enter:
                pub();
                break;
        }
    }

    public void pub() {
        // The circle id is passed in through launch, here and in initData.
        map.put("circleId", getIntent().getStringExtra("circleId"));
        // Sends whatever video holds now: JSON of the chosen or loaded video, or an empty string
        // after deletion or when the circle had none.
        map.put("video", video);
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().resetCircle(-2, map);
    }


    /**
     * shopId is put into the intent as the circle id.
     */
    public static void launch(Activity activity, String shopId) {
        Router.newIntent(activity).to(CirclePublishVideoActivity.class)
                .putString("circleId", shopId)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("宣传视频");
        Map<String, String> map = new HashMap<>();
        map.put("circleId", getIntent().getStringExtra("circleId"));
        // Flag -100 marks the detail reply in showData, apart from the -2 submit reply.
        getP().circleDetail(-100, map);
    }

    public void fillData(CircleItem result) {
        // An empty videoInfo resets the add slot just as deleting does; otherwise the cover is
        // loaded from imageUrl and the Video object is kept as JSON, so an unchanged submit
        // resends it.
        if (ObjectUtil.isEmpty(result.getVideoInfo())) {
            ivVideoDelete.setVisibility(View.GONE);
            llAdd.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.GONE);
            ivPic.setImageResource(R.color.transparent);
            video = "";
        } else {
            Picasso.get().load(result.getVideoInfo().getImageUrl()).into(ivPic);
            ivVideoDelete.setVisibility(View.VISIBLE);
            llAdd.setVisibility(View.GONE);
            ivPlay.setVisibility(View.VISIBLE);
            video = GsonUtils.toJson(result.getVideoInfo());
        }
    }


    /**
     * Opens the gallery limited to videos with a single, uncompressed choice; the picked item
     * returns to onActivityResult with request code 1106.
     */
    private void selectVideo() {
        // 进入相册选择视频
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofVideo())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_QQ_style)//主题样式
                .maxSelectNum(1)// 最大选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewVideo(true)// 是否可预览视频
                .glideOverride(160, 160)// glide 加载宽高
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(false)// 不压缩
                .forResult(1106);//结果回调onActivityResult code

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For each selected item that is a video, this branch shows the delete and play buttons
        // and a 300 by 300 centre-cropped cover; it changes only the views.
        if (requestCode == 1106 && resultCode == RESULT_OK) {
            List<LocalMedia> select = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia item : select) {
                if (PictureMimeType.isHasVideo(item.getMimeType())) {
                    ivVideoDelete.setVisibility(View.VISIBLE);
                    llAdd.setVisibility(View.GONE);
                    ivPlay.setVisibility(View.VISIBLE);
                    // On Android Q and later the path is parsed as a URI string; on earlier
                    // versions it is treated as a file path and wrapped with Uri.fromFile.
                    if (SdkVersionUtils.checkedAndroid_Q()) {
                        Picasso.get().load(Uri.parse(item.getPath())).placeholder(R.color.c10).centerCrop().resize(300, 300).into(ivPic);
                    } else {
                        Glide.with(context).load(Uri.fromFile(new File(item.getPath()))).asBitmap().centerCrop().placeholder(R.color.c10).diskCacheStrategy(DiskCacheStrategy.RESULT).override(300, 300).into(ivPic);
                    }
                }
            }

        }
        // The Video object arrives as a serializable extra named video; its cover is shown and the
        // object is stored as JSON for the next submit.
        if (requestCode == 1010 && resultCode == RESULT_OK) {
            Video data1 = (Video) data.getSerializableExtra("video");
            Picasso.get().load(data1.getImageUrl()).into(ivPic);
            ivVideoDelete.setVisibility(View.VISIBLE);
            llAdd.setVisibility(View.GONE);
            ivPlay.setVisibility(View.VISIBLE);
            video = GsonUtils.toJson(data1);
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int flag, NetError error) {
        if (null != tipDialog) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int flag, Object data) {
        if (null != tipDialog) {
            tipDialog.dismiss();
        }
        // Flag -100 is the detail reply and flag -2 the submit reply. Both are read as
        // CircleDetail; code 200 means success, and any other code shows the server's message.
        if (flag == -100) {
            CircleDetail result = (CircleDetail) data;
            if (result.getCode() == 200) {
                fillData(result.getResult());
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
       if(flag == -2) {
            CircleDetail result = (CircleDetail) data;
            if (result.getCode() == 200) {
                QMUtil.showMsg(context, "提交成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pub_video_circle;
    }
}
