/*
 * Edits a rich-text HTML "detail" in a RichTextEditor and saves it through the Pfile presenter. On
 * startup initData asks for the user's Mate record, and showData fills the editor when that record
 * arrives with code 200. Saving puts the editor's HTML into the shared map under "detail" and
 * calls updateLoveRich with request code -1, and showData reports that response. Adding images
 * runs a storage permission check, then the Matisse picker, then insertImage for each pick. The
 * editor's upload engine turns each Uri into a File, asks the presenter to upload it and relays
 * progress; showUpload finishes by handing the first returned result and the image size to the
 * editor's listener.
 */
package com.lanvero.bfqsh.components.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.progress.ProgressHelper;
import cn.droidlover.xdroidmvp.net.progress.ProgressListener;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.main.modle.Files;
import com.lanvero.bfqsh.components.main.present.IntfFileV;
import com.lanvero.bfqsh.components.main.present.Pfile;
import com.lanvero.bfqsh.components.my.adapter.GridViewAddImagesAdapter;
import com.lanvero.bfqsh.components.my.model.Mate;
import com.lanvero.bfqsh.net.AppUrl;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.utils.SpHelper;
import com.lanvero.bfqsh.utils.YUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import io.github.yedaxia.richeditor.IImageLoader;
import io.github.yedaxia.richeditor.IUploadEngine;
import io.github.yedaxia.richeditor.RichTextEditor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoveRichFragment extends XFragment<Pfile> implements IntfFileV {
    private static final String KEY_CONTENT = "key_content";
    /**
     * Matched in onRequestPermissionsResult to resume image picking once storage access is
     * granted.
     */
    private static final int REQUEST_CODE_PERMISSION = 18;
    /**
     * Matched in onActivityResult to recognise the Matisse picker's result.
     */
    private static final int REQUEST_CODE_SELECT_IMG = 17;
    private static final int MAX_TRY_UPLOAD_TIME = 10;


    @BindView(R.id.rich_editor)
    RichTextEditor richTextEditor;
    @BindView(R.id.tv_save)
    TextView tvSave;
    private QMUITipDialog tipDialog;


    private Dialog linkInputDialog;
    private boolean isPosting;
    private int tryPostTime;

    private ProgressDialog progressDialog;
    private SpHelper spHelper;
    /**
     * Every task still held here is cancelled in onDestroy.
     */
    private Map<Uri, AsyncTask> taskMap = new HashMap<>();
    private static int request;
    private Handler uiHandler = new Handler();
    /**
     * Reused across saves; each save overwrites the "detail" entry before the map is sent.
     */
    private HashMap<String, String> map = new HashMap<>();
    private List<Map<String, Object>> datas;
    private GridViewAddImagesAdapter gridViewAddImagesAdapter;


    @OnClick({R.id.tv_add_img, R.id.tv_bold, R.id.tv_heading, R.id.tv_paragraph, R.id.tv_save, R.id.tv_link})
    public void onClick(View v) {
        switch (v.getId()) {
            // Saves first, then hides the soft keyboard using the clicked view.
            case R.id.tv_save:
                onPostClick();
                ScreenUtil.HideKeyboard(v);
                break;
            case R.id.tv_add_img:
                onAddImageClick(v);

                break;
            case R.id.tv_bold:
                onBoldClick(v);
                break;

            case R.id.tv_heading:
                onHeadingClick(v);
                break;
            case R.id.tv_paragraph:
                onParagraphClick(v);

                break;
            default:
                break;
        }
    }

    public void onPostClick() {
        String html = richTextEditor.getHtmlContent();
        // Empty HTML shows a prompt and sends nothing.
        if (TextUtils.isEmpty(html)) {
            QMUtil.showMsg(context, "请填写内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        map.put("detail", html);

        // Request code -1 is how showData tells the save response apart from other responses.
        getP().updateLoveRich(map, -1);


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_love_rich;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvSave.setVisibility(View.VISIBLE);
        initRichEditor();
        spHelper = new SpHelper(context.getApplication());

        Map<String, String> params = new HashMap<>();
        // The id becomes a string by concatenation. getUserInfo() must be non-null here, or this
        // throws NullPointerException.
        params.put("userId", AccountManager.getInstance().getUserInfo().getId() + "");
        getP().getMate(params);
    }

    private void initRichEditor() {
        richTextEditor.setImageLoader(new IImageLoader() {
            @Override
            public void loadIntoImageView(ImageView imageView, Uri uri) {
                Glide.with(context).load(uri).centerCrop().into(imageView);
            }
        });
        richTextEditor.setUploadEngine(new IUploadEngine() {
            @Override
            public void uploadImage(final Uri uri, final UploadProgressListener uploadProgressListener) {

                Log.e("sda", uri.toString());
                List<File> files = new ArrayList<>();
                files.add(uri2File(uri));
                // The Uri and the editor's listener go to the presenter, which hands them back
                // through showUpload when the upload completes.
                getP().uploadFile(-1, files, uri, uploadProgressListener);
                // Progress is observed by URL: this listener is registered for the upload endpoint
                // and turns byte counts into percentages for the editor.
                ProgressHelper.get().addRequestListener(AppUrl.BASE_URL + "file/upload", new ProgressListener() {
                    @Override
                    public void onProgress(long progress, long total) {
                        // The ratio is scaled to a whole percent, e.g. progress 512 of total 2048
                        // gives 0.25 * 100 = 25.
                        int pr = (int) ((float) ((progress * 1.0 / total * 1.0) * 100));
                        Log.e("progress", progress + ":::" + total + "::" + pr);
                        uploadProgressListener.onUploadProgress(uri, pr);

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errrrrrr", String.valueOf(e.getMessage()));
                        // A transport error marks only this Uri's upload as failed in the editor.
                        uploadProgressListener.onUploadFail(uri, "上传失败");

                    }
                });


            }

            @Override
            public void cancelUpload(Uri uri) {

            }
        });
    }

    private void onParagraphClick(View v) {
        richTextEditor.insertParagraph();

    }

    private void onHeadingClick(View v) {
        // Inserts a level-1 heading.
        richTextEditor.insertHeading(1);
    }

    private void onBoldClick(View v) {
        richTextEditor.toggleBoldSelectText();
    }

    private void onAddImageClick(View v) {
        // Writing to storage must be allowed before the picker opens. If it is not, the request is
        // made and picking resumes in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION);
        } else {
            startSelectImageIntent();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_SELECT_IMG && resultCode == Activity.RESULT_OK) {
            // Each picked Uri is inserted in the order Matisse returns them.
            List<Uri> uri = Matisse.obtainResult(data);
            for (Uri uri1 : uri) {
                richTextEditor.insertImage(uri1);
            }


        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; a denial does nothing further.
        if (REQUEST_CODE_PERMISSION == requestCode
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startSelectImageIntent();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending handler posts and cancels queued tasks so none of them touches the
        // fragment after it is destroyed.
        uiHandler.removeCallbacksAndMessages(null);
        for (AsyncTask task : taskMap.values()) {
            task.cancel(true);
        }

    }

    private void hideLoadingDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Allows up to 9 images, counted in pick order.
     */
    private void startSelectImageIntent() {
        // GlideEngine loads the picker's thumbnails, and the selection returns to onActivityResult
        // under REQUEST_CODE_SELECT_IMG.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(9)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_SELECT_IMG);
    }


    @Override
    public void showError(int type, NetError error) {
        // Any error closes the tip dialog, but a message is shown only when an error object is
        // given.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int request, Object msg) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        // Takes any Mate response. It fills the editor only on code 200 with a non-empty detail,
        // so existing editor content is otherwise left as it is.
        if (msg instanceof Mate) {
            Mate files = (Mate) msg;
            if (files.getCode() == 200) {
                String detail = files.getResult().getDetail();
                if (!YUtils.isEmpty(detail)) {
                    richTextEditor.setHtmlContent(detail);
                }

            }
        }

        // Request -1 is the save call, whose reply is read as a BaseModel. Code 200 shows success;
        // any other code shows the server's message.
        if (request == -1) {
            BaseModel files = (BaseModel) msg;
            if (files.getCode() == 200) {
                QMUtil.showMsg(context, "更新成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else
                QMUtil.showMsg(context, files.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showUpload(int request, Object msg, Uri uri, IUploadEngine.UploadProgressListener uploadProgressListener) {
        // Reads msg as Files and uses only its first result entry as the uploaded image's
        // reference for the editor.
        Files files = (Files) msg;

        // The two values read from the image at this Uri are passed on as size[0] and size[1].
        int[] size = YUtils.getImageSize(context, uri);

        uploadProgressListener.onUploadSuccess(uri, files.getResult().get(0), size[0], size[1]);

    }

    private void resetPosting() {
        hideLoadingDialog();
        tryPostTime = 0;
        isPosting = false;

    }

    @Override
    public Pfile newP() {
        return new Pfile();
    }

    /**
     * Reads the file path from the media DATA column; when the query returns no cursor, no row or
     * no path, the Uri's own path is used.
     */
    private File uri2File(Uri uri) {
        String img_path;
        String[] proj = {MediaStore.Images.Media.DATA};
        // managedQuery leaves the cursor to the activity, so it is not closed here.
        Cursor actualimagecursor = context.managedQuery(uri, proj, null, null, null);
        if (actualimagecursor == null) {
            img_path = uri.getPath();
        } else {
            int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // Example: if the query finds no row for a Uri whose path is /sdcard/a.jpg, img_path
            // falls back to /sdcard/a.jpg.
            img_path = actualimagecursor.moveToFirst() ? actualimagecursor.getString(actual_image_column_index) : null;
            if (img_path == null) {
                img_path = uri.getPath();
            }
        }
        return new File(img_path);
    }


}
