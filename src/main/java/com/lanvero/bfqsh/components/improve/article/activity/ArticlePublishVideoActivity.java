/*
 * Lets the user pick one video from the gallery or the camera and shows a thumbnail of it. On
 * publish it checks that a video and a title are present, hands the video path and the request
 * parameters to PubVideoArticleService, and closes. The parameter map is filled in two stages:
 * initData adds the circle keys in circle mode, and pub adds the title and the article source. The
 * chosen video returns through onActivityResult under request code 1106, which stores the path and
 * swaps the add area for the thumbnail, play and delete views; deleting reverses this.
 */
package com.lanvero.bfqsh.components.improve.article.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.article.service.PubVideoArticleService;
import com.lanvero.bfqsh.components.improve.dynamic.service.SerializableHashMap;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticlePublishVideoActivity extends XActivity<PImprove> implements IntfImproveV {

    /**
     * The request parameters sent to the service. initData and pub share the map, and each pub
     * call overwrites the same keys.
     */
    Map<String, String> map = new HashMap<>();
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.iv_video_delete)
    ImageView ivVideoDelete;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.iv_play)
    ImageView ivPlay;

    /**
     * Null or empty means no video is chosen; pub uses TextUtils.isEmpty, which covers both cases.
     */
    private String videoPath;
    private String blockId;
    private String circleId;
    private String title;

    private QMUITipDialog tipDialog;

    private boolean isCircle;


    @OnClick({R.id.btn_enter, R.id.iv_video_delete, R.id.ll_add, R.id.rl_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_enter:
                pub();
                break;
            case R.id.iv_video_delete:
                // Clearing the path makes pub reject publishing until another video is picked.
                videoPath = "";
                ivVideoDelete.setVisibility(View.GONE);
                llAdd.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.GONE);
                ivPic.setImageResource(R.color.transparent);
                break;
            case R.id.ll_add:
                selectVideo();
                break;
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    public void pub() {
        title = edtTitle.getText().toString();


        // The video is checked before the title, so with neither present only the video prompt
        // appears.
        if (TextUtils.isEmpty(videoPath)) {
            QMUtil.showMsg(context, "请选择视频", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(title)) {
            QMUtil.showMsg(context, "请填写标题", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        map.put("title", title);
        map.put("articleSource", "2");

        Bundle bundle = new Bundle();
        bundle.putString(PubVideoArticleService.UPLOAD_VIDEO_PATH, videoPath);
        // The HashMap is wrapped so it can go into the bundle through putSerializable.
        SerializableHashMap serializMap = new SerializableHashMap();
        serializMap.setMap(map);
        bundle.putSerializable(PubVideoArticleService.UPLOAD_REQUEST_PARAMS, serializMap);
        bundle.putBoolean(PubVideoArticleService.IS_CIRCLE, isCircle);
        PubVideoArticleService.startActionUploadVideo(context, bundle);

        // The screen finishes right after starting the service, so it does not wait for the
        // upload.
        finish();
    }

    public static void launch(Activity activity, Bundle bundle) {
        Router.newIntent(activity).to(ArticlePublishVideoActivity.class).putBundle("bundle", bundle).launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("发视频");
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Defaults to false when the key is absent; outside circle mode no circle keys enter the
        // map.
        isCircle = bundle.getBoolean("isCircle", false);
        if (isCircle) {
            // In circle mode circleId is a fixed value rather than one from the bundle. blockId is
            // added only when it is non-empty.
            circleId = "200630pa6k";
            blockId = bundle.getString("blockId");
            map.put("circleId", circleId);
            if (!ObjectUtil.isEmpty(blockId)) {
                map.put("blockId", blockId);
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pub_video_article;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private void selectVideo() {
        // Opens a single-selection video gallery with the camera enabled and no compression. The
        // result comes back to onActivityResult under request code 1106.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewVideo(true)
                .glideOverride(160, 160)
                .previewEggs(true)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .compress(false)
                .forResult(1106);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code, or a cancelled picker, leaves the state unchanged.
        if (requestCode == 1106 && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only items with a video mime type are taken. If several items came back, each would
            // overwrite videoPath and the last video would win.
            for (LocalMedia media : selectList) {
                if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    videoPath = media.getPath();
                    ivVideoDelete.setVisibility(View.VISIBLE);
                    llAdd.setVisibility(View.GONE);
                    ivPlay.setVisibility(View.VISIBLE);
                    // On Android Q and later the path is parsed as a URI and loaded with Picasso.
                    // Below Q it is treated as a file path and loaded with Glide. Both crop to
                    // 300x300 with the same placeholder.
                    if (SdkVersionUtils.checkedAndroid_Q()) {
                        Picasso.get()
                                .load(Uri.parse(media.getPath()))
                                .placeholder(R.color.c10)
                                .centerCrop()
                                .resize(300, 300)
                                .into(ivPic);
                    } else {
                        Glide.with(context).load(Uri.fromFile(new File(media.getPath())))
                                .asBitmap()
                                .centerCrop()
                                .placeholder(R.color.c10)
                                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                .override(300, 300)
                                .into(ivPic);
                    }
                }
            }
        }
    }

    /**
     * Dismisses a loading dialog if one exists and shows the error message when there is one.
     */
    @Override
    public void showError(int action, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * The data is ignored; only the dialog is dismissed.
     */
    @Override
    public void showData(int action, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

}
