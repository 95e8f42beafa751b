/*
 * Lets the user pick a single image from the gallery (with a camera entry) and returns its file
 * path to whoever launched this screen. launch starts it with request code 1001. Either check row
 * opens the picker under request code 1105. onActivityResult reads the picked media, puts its path
 * in the "path" extra, sets result code 1002 and finishes. The presenter side, showData and
 * showError, only dismisses a tip dialog and reports errors.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.List;

public class WorkVerifyPhotoActivity extends XActivity<PMy> implements IntfMyV {

    private QMUITipDialog tipDialog;

    /**
     * Both check rows open the same picker, so nothing records which row was tapped.
     */
    @OnClick({R.id.rl_back, R.id.ll_check1, R.id.ll_check2})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_check1:
            case R.id.ll_check2:
                selectImage(1, 1105);
                break;
        }
    }


    /**
     * Callers get result code 1002 rather than RESULT_OK, so they must test for 1002 and read the
     * "path" extra.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(WorkVerifyPhotoActivity.class)
                .requestCode(1001)
                .launch();
    }

    /**
     * maxSelectNum(1) caps the pick at one image. Preview, GIFs and compression are off, and the
     * choice comes back through onActivityResult with the given requestCode.
     */
    private void selectImage(int maxSelect, int requestCode) {
        //选择相册
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(1)
                .imageSpanCount(4)
                .previewImage(false)
                .isCamera(true)
                .glideOverride(160, 160)
                .previewEggs(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .compress(false)
                .isGif(false)
                .forResult(requestCode);//结果回调onActivityResult code

    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_verify_photo;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void showError(int loadType, NetError error) {
        if (tipDialog != null) tipDialog.dismiss();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int loadType, Object data) {
        if (tipDialog != null) tipDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the picker gives a non-OK result, so this screen stays open and sets no
        // result.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 1105) {
            List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
            if (mSelectList != null) {
                for (int i = 0; i < mSelectList.size(); i++) {
                    // Whatever the variable name says, this is getPath(). The picker ran with
                    // compress(false), so no compressed copy is asked for.
                    String compressPath = mSelectList.get(i).getPath();

                    Intent intent = new Intent();
                    intent.putExtra("path", compressPath);
                    // 1002 is a custom result code that callers of launch compare against;
                    // RESULT_OK is not used here.
                    setResult(1002, intent);
                    finish();
                }

            }

        }
    }

}
