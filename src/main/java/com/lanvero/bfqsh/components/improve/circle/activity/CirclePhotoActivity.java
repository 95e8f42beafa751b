/*
 * Edits a circle's promotional image album. On start it fetches the circle detail as action -3,
 * and once that succeeds it fills the grid with the album's existing images. The user can add
 * square-cropped images from the gallery, and the enter button saves the album through resetCircle
 * as action -2. Any local images are uploaded first as action -1, then merged with the remote ones
 * into one JSON list. Two static helpers resolve a content or file Uri to a path and copy a Uri's
 * content into a file.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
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
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.adapter.AddModifyImagesAdapter;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.model.FileImages;
import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.model.ModifyPhoto;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.MyGridView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CirclePhotoActivity extends XActivity<PImprove> implements IntfImproveV {


    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @BindView(R.id.gw)
    MyGridView gw;

    private AddModifyImagesAdapter addModifyImagesAdapter;

    private String images = "";
    private List<Map<String, ModifyPhoto>> datas = new ArrayList<>();
    private QMUITipDialog tipDialog;
    /**
     * Request parameters reused across saves. circleAlbum and circleId are overwritten on every
     * save, so only those two keys are ever present.
     */
    private Map<String, String> map=new HashMap<>();
    private boolean isCircle;
    private CircleItem resultData;
    private String circleId;

    /**
     * Starts the screen with the circle id under the extra key "circleId", which initData reads.
     */
    public static void launch(Activity activity, String circleId) {
        Router.newIntent(activity)
                .to(CirclePhotoActivity.class)
                .putString("circleId",circleId)
                .launch();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_photo;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("宣传图");
        circleId = getIntent().getStringExtra("circleId");

        Map<String, String> para = new HashMap<>();
        para.put("circleId", circleId);
        // The grid is not built here; a successful detail response triggers initPhotoSelect.
        getP().circleDetail(-3, para);
    }


    /**
     * Builds the adapter only on the first call, so a repeated detail response does not add the
     * existing images twice. Until this runs, the grid has no adapter and no click handler.
     */
    public void initPhotoSelect(CircleItem circleItem) {
        if (addModifyImagesAdapter == null) {
            addModifyImagesAdapter = new AddModifyImagesAdapter(datas, this);
            gw.setAdapter(addModifyImagesAdapter);

            gw.setOnItemClickListener((parent, view, position, id) -> {
                // The picker limit is 9 minus the images already there, so with 2 images up to
                // 7 more can be picked.
                selectPic(9 - datas.size());
            });

            addModifyImagesAdapter.setOnItemDeleteListener(position -> {
            });


            // Existing album images become remote entries, so saving resends them as Image objects
            // instead of uploading them.
            if (!ObjectUtil.isEmpty(circleItem.getCircleAlbumInfo())) {
                for (int i = 0; i < circleItem.getCircleAlbumInfo().size(); i++) {
                    Map<String, ModifyPhoto> map = new HashMap<>();
                    ModifyPhoto modifyPhoto = new ModifyPhoto();
                    modifyPhoto.setLocal(false);
                    modifyPhoto.setImage(circleItem.getCircleAlbumInfo().get(i));
                    map.put("path", modifyPhoto);
                    datas.add(map);
                    addModifyImagesAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @OnClick({R.id.rl_back,R.id.btn_enetr})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enetr:
                pub();
                break;
        }
    }

    /**
     * Local images route the save through the upload callback and return early; otherwise the
     * album is saved directly. An empty grid sends circleAlbum as an empty string rather than
     * "[]".
     */
    private void pub() {
        if (datas.size() > 0) {
            List<File> files = null;
            if (datas != null) {
                files = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).get("path").isLocal()) {
                        files.add(new File(datas.get(i).get("path").getPath()));
                    }
                }
            }
            // Uploads File objects and leaves the save to showData under action -1.
            if (files.size() > 0) {
                tipDialog = QMUtil.showLoading(context, "图片上传中...");
                getP().uploadImageFiles(-1, files);
                return;
            }
            List<Image> list = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                if (!datas.get(i).get("path").isLocal() && !ObjectUtil.isEmpty(datas.get(i).get("path").getImage())) {
                    list.add(datas.get(i).get("path").getImage());
                }
            }

            images = new GsonBuilder().disableHtmlEscaping().create().toJson(list);
            map.put("circleAlbum", images);
        }else {
            map.put("circleAlbum", "");
        }
        map.put("circleId", circleId);
        // Logs the full parameter map at error level on every direct save.
        Log.e("para",map.toString());
        tipDialog = QMUtil.showLoading(context,"请稍后...");
        getP().resetCircle(-2,map);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Dismisses the loading dialog and shows the error message when one is given.
     */
    @Override
    public void showError(int actionId, NetError error) {
        if(tipDialog!=null)
            tipDialog.dismiss();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Dispatches on action id: -1 is the upload result, -3 the circle detail and -2 the album
     * save.
     */
    @Override
    public void showData(int actionId, Object data) {
        if(tipDialog!=null)
            tipDialog.dismiss();
        if (actionId == -1) {
            FileImages fileImages = (FileImages) data;
            if (fileImages.getCode() == 200) {
                List<Image> resultList = fileImages.getResult();
                List<Image> list = new ArrayList<>();
                // Remote images come first and the newly uploaded ones are appended after them, in
                // the order the server returned them.
                for (int i = 0; i < datas.size(); i++) {
                    if (!datas.get(i).get("path").isLocal() && !ObjectUtil.isEmpty(datas.get(i).get("path").getImage())) {
                        list.add(datas.get(i).get("path").getImage());
                    }
                }

                for (int i = 0; i < resultList.size(); i++) {
                    list.add(resultList.get(i));
                }

                images = new GsonBuilder().disableHtmlEscaping().create().toJson(list);
                map.put("circleAlbum", images);

                tipDialog = QMUtil.showLoading(context,"上传中...");
                map.put("circleId", circleId);
                Log.e("para",map.toString());
                getP().resetCircle(-2,map);
            } else {
                QMUtil.showMsg(context, fileImages.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Success builds the grid. Failure shows the server message and leaves the grid without an
        // adapter.
        if(actionId==-3){
            CircleDetail circleDetail= (CircleDetail) data;
            if (circleDetail.getCode()==200){
                resultData=circleDetail.getResult();
                initPhotoSelect(resultData);
            }else {
                QMUtil.showMsg(context, circleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

            }

        }

        // The save response is read as CircleDetail. Success shows a tip and the screen stays
        // open.
        if(actionId==-2){
            CircleDetail circleDetail= (CircleDetail) data;
            if (circleDetail.getCode()==200){
                QMUtil.showMsg(context, "修改成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }else {
                QMUtil.showMsg(context, circleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    ///////////////////////////////////////////////////////////////////////////
    // onActivityResult
    ///////////////////////////////////////////////////////////////////////////
    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked images are stored by their cropped path, since selectPic enables a 1:1 crop.
        if (requestCode == 1105 && resultCode == RESULT_OK) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < images.size(); i++) {
                Map<String, ModifyPhoto> map = new HashMap<>();
                ModifyPhoto modifyPhoto = new ModifyPhoto();
                modifyPhoto.setLocal(true);
                modifyPhoto.setPath(images.get(i).getCutPath());
                map.put("path", modifyPhoto);
                datas.add(map);
            }
            addModifyImagesAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Same picker setup as the notice editor, but with GIFs off and a forced square crop without
     * rotation. Results return under request code 1105.
     */
    private void selectPic(int size) {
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
                .isGif(false)
                .enableCrop(true)
                .rotateEnabled(false)
                .withAspectRatio(1,1)
                .forResult(1105);
    }


    /**
     * Resolves a Uri to a file-system path. It returns null for a null Uri, the Uri path for no
     * scheme or the file scheme, and the DATA column of the first row for a content Uri. It
     * returns null for any other scheme, or when the query yields no row or no such column.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Copies the Uri content into the app's external files directory under fileName, overwriting
     * any existing file. Returns null if an IOException occurs; the streams are closed either way.
     */
    public static File getFile(Uri uri,String fileName,Context context){
        File tempFile = null;
        File outputFile = context.getExternalFilesDir(null);
        File file = new File(outputFile,fileName);
        try {
            byte[] buf = new byte[1024];
            int len;
            try (FileOutputStream fos = new FileOutputStream(file);
                 InputStream ins = context.getContentResolver().openInputStream(uri)) {
                // Copies in 1 KB chunks until read returns -1 at the end of the stream.
                while ((len = ins.read(buf)) !=-1){
                    fos.write(buf,0,len);
                }
            }
            tempFile = file;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tempFile;
    }
}
