package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

/**
 * 拍摄身份证: takes (or picks) a photo of one side of the ID card, or of the user's face, and stores it where
 * RpActivity reads it, "<external storage>/id<request>.jpg" (103 front, 104 back, 105 face), then answers RESULT_OK;
 * anything else cancels.
 */
public class RpCameraActivity extends XActivity {

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    private int request;

    public static void launch(Activity activity, int request) {
        Router.newIntent(activity)
                .to(RpCameraActivity.class)
                .putInt("request", request)
                .requestCode(request)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rp_camera;
    }

    @OnClick({R.id.rl_back, R.id.btn_take})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_take:
                take();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        request = getIntent().getIntExtra("request", 103);
        titleBar.setText(request == 105 ? "本人正面照" : request == 104 ? "身份证反面" : "身份证正面");
        take();
    }

    private void take() {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(1)
                .isCamera(true)
                .compress(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PictureConfig.CHOOSE_REQUEST || resultCode != RESULT_OK) {
            return;
        }
        List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
        if (media == null || media.isEmpty()) {
            return;
        }
        File target = new File(Environment.getExternalStorageDirectory().getPath() + "/id" + request + ".jpg");
        try (InputStream in = new FileInputStream(media.get(0).getPath());
             OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            QMUtil.showMsg(context, "保存照片失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public Object newP() {
        return null;
    }
}
