/*
 * Uploads one video chosen from the gallery. The select button opens the picker, onActivityResult
 * writes the chosen path into tvUrl, and the upload button reads that text back, sends the file to
 * the presenter under tag -1 and shows a loading dialog. showData and showError dismiss the
 * dialog. A 200 reply closes the screen and posts UpVideoEvent on the bus; other replies show the
 * server message. A runtime permission check for storage, audio and camera records its outcome in
 * granted.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.my.event.UpVideoEvent;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;

public class VideoUpFileActivity extends XActivity<PMy> implements IntfMyV {


    /**
     * Request code shared by getPermissions and onRequestPermissionsResult.
     */
    private final int GET_PERMISSION_REQUEST = 100;
    /**
     * Set true once storage, audio and camera are all granted; both permission methods write it.
     */
    private boolean granted;

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.btn_up)
    TextView btnUp;
    @BindView(R.id.tv_url)
    TextView tvUrl;

    private QMUITipDialog tipDialog;

    /**
     * btn_select picks the video (one, from the gallery); its path is shown in tvUrl.
     */
    @OnClick({R.id.rl_back, R.id.btn_up,R.id.btn_select})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_up:
                up();
                break;
            case R.id.btn_select:
                // CHOOSE_REQUEST is the code that onActivityResult checks to pick up the
                // selection.
                PictureSelector.create(context).openGallery(PictureMimeType.ofVideo()).maxSelectNum(1)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result for another request, leaves tvUrl unchanged.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // maxSelectNum(1) caps the pick at one item, so the first result is the chosen video.
            tvUrl.setText(PictureSelector.obtainMultipleResult(data).get(0).getPath());
        }
    }

    public void up() {
        String path = tvUrl.getText().toString();
        // An empty tvUrl means no video has been picked yet, so nothing is sent.
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(context, "未选择视频", Toast.LENGTH_SHORT).show();
            return;
        }
        File file = new File(path);
        getP().upLoadVideo(-1,file);
        // The loading dialog is stored so that showData or showError can dismiss it when the reply
        // arrives.
        tipDialog = QMUtil.showLoading(context, "上传中...");
    }


    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(VideoUpFileActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("上传视频");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }




    /**
     * Gives the supplied list a vertical layout manager built with this context.
     */
    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }


    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_up_video_file;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showError(int errCode, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }


        if (error != null) {
            Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void showData(int status, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Status -1 is the upload reply, tagged in up().
        if (-1 == status) {
            BaseModel baseModel = (BaseModel) o;
            if (baseModel.getCode() == 200) {
                finish();
                Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show();
                // Posting UpVideoEvent lets subscribers on the bus react to the new upload after
                // this screen closes.
                BusProvider.getBus().post(new UpVideoEvent());
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }




    }


    private void getPermissions() {
        // Runtime checks apply only from Android M onward; on older versions this method leaves
        // granted unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readpermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int recordpermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (readpermission == PackageManager.PERMISSION_GRANTED && recordpermission == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_GRANTED) {
                granted = true;

            } else {
                // All three permissions are requested together under one code, and granted is
                // reset to false until the result arrives.
                ActivityCompat.requestPermissions(context, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA
                }, GET_PERMISSION_REQUEST);
                granted = false;
            }
        }
    }

    //请求权限回到的方法
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == GET_PERMISSION_REQUEST) {
            if (grantResults.length >= 1) {
                // Result entries follow the order of the requested array: index 0 is write
                // storage, 1 is record audio, 2 is camera.
                int writeResult = grantResults[0];
                //读写内存权限
                boolean writeGranted = writeResult == PackageManager.PERMISSION_GRANTED;
                int recordPermissionResult = grantResults[1];
                boolean recordPermissionGranted = recordPermissionResult == PackageManager.PERMISSION_GRANTED;
                int cameraPermissionResult = grantResults[2];
                boolean cameraPermissionGranted = cameraPermissionResult == PackageManager.PERMISSION_GRANTED;
                // A single denial is enough to show a hint about enabling permissions in settings
                // and close the screen.
                if (!writeGranted || !recordPermissionGranted || !cameraPermissionGranted) {
                    Toast.makeText(this, "请到设置-权限管理中开启", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    granted = true;
                }
            }
        }
    }



}
