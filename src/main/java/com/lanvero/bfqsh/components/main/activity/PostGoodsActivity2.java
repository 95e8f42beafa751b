/*
 * Lets the user write a rich-text goods description and then submits it as one multipart request
 * through the Pfile presenter, together with the goods fields and the cover image path passed in
 * by launch. Images are picked with Matisse after a storage permission check, screened by decoded
 * height and inserted into the editor. The editor's upload engine sends each image through the
 * presenter and forwards ProgressHelper progress to the editor. The presenter answers through
 * IntfFileV: showUpload completes or removes an inserted image, showData handles the post result
 * for type 1, and showError covers failures. One tipDialog field is shared by image uploads and
 * the final post, so every callback dismisses it first.
 */
package com.lanvero.bfqsh.components.main.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.progress.ProgressHelper;
import cn.droidlover.xdroidmvp.net.progress.ProgressListener;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.main.modle.Files;
import com.lanvero.bfqsh.components.main.present.IntfFileV;
import com.lanvero.bfqsh.components.main.present.Pfile;
import com.lanvero.bfqsh.components.my.adapter.GridViewAddImagesAdapter;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.FileUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.SpHelper;
import com.lanvero.bfqsh.utils.ToastUtils;
import com.lanvero.bfqsh.utils.YUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import io.github.yedaxia.richeditor.IImageLoader;
import io.github.yedaxia.richeditor.IUploadEngine;
import io.github.yedaxia.richeditor.RichTextEditor;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostGoodsActivity2 extends XActivity<Pfile> implements IntfFileV {
    private static final String KEY_CONTENT = "key_content";
    /**
     * Request codes pair startSelectImageIntent's forResult with onActivityResult, and the
     * permission request with onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_SELECT_IMG = 17;
    private static final int REQUEST_CODE_PERMISSION = 18;
    private GridViewAddImagesAdapter gridViewAddImagesAdapter;
    private List<Map<String, Object>> datas;
    /**
     * Caps the retry polling in tryAndPostContent; tryPostTime counts those retries and
     * resetPosting puts it back to zero.
     */
    private static final int MAX_TRY_UPLOAD_TIME = 10;
    private int tryPostTime;
    private ProgressDialog progressDialog;
    private boolean isPosting;
    private SpHelper spHelper;
    /**
     * Runs the delayed retries of tryAndPostContent; onDestroy removes everything still queued on
     * it.
     */
    private Handler uiHandler = new Handler();
    private Dialog linkInputDialog;
    /**
     * Tasks keyed by image Uri; onDestroy cancels every task held here.
     */
    private Map<Uri, AsyncTask> taskMap = new HashMap<>();
    private HashMap<String, String> map = new HashMap<>();
    /**
     * Shared loading tip: created for an image upload or a post, and dismissed by showUpload,
     * showData or showError.
     */
    private QMUITipDialog tipDialog;

    /**
     * ButterKnife routes clicks on these ids here; tv_menu submits the goods and rl_back closes
     * without saving anything.
     */
    @OnClick({R.id.tv_add_img, R.id.tv_bold, R.id.tv_heading, R.id.tv_link, R.id.tv_paragraph, R.id.rl_back, R.id.tv_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_img:
                onAddImageClick(view);
                break;
            case R.id.tv_bold:
                onBoldClick(view);
                break;
            case R.id.tv_heading:
                onHeadingClick(view);
                break;
            case R.id.tv_paragraph:
                onParagraphClick(view);
                break;
            case R.id.tv_link:
                onLinkClick(view);
                break;
            case R.id.rl_back:
                this.finish();
                break;
            case R.id.tv_menu:
                onPostClick();
                break;

        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu_ask item action_post also submits through onPostClick.
        getMenuInflater().inflate(R.menu.menu_ask, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            case R.id.action_post:
                onPostClick();
                // fall through

            default:
                // Once the post is started, the value returned is whatever the superclass returns,
                // not true.
                return super.onOptionsItemSelected(item);
        }
    }

    private void onLinkClick(View view) {
        // The dialog is built once and reused, so both fields still hold the last text typed when
        // it is shown again.
        if (linkInputDialog == null) {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_link, null);

            final EditText etText = (EditText) dialogView.findViewById(R.id.et_text);
            final EditText etLink = (EditText) dialogView.findViewById(R.id.et_link);

            linkInputDialog = new AlertDialog.Builder(this)
                    .setTitle("添加链接")
                    .setView(dialogView)
                    .setCancelable(true)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String text = etText.getText().toString().trim();
                            String link = etLink.getText().toString().trim();
                            // Both trimmed values must be non-empty; otherwise only a toast
                            // appears and nothing is inserted.
                            if (!text.isEmpty() && !link.isEmpty()) {
                                addLinkText(text, link);
                            } else {
                                Toast.makeText(getApplication(), "内容不能为空", Toast.LENGTH_SHORT).show();
                            }
                        }
                    })
                    .create();
        }
        linkInputDialog.show();
    }

    private void addLinkText(String text, String link) {
        richTextEditor.insertHyperlink(text, link);
    }

    /**
     * Stores the editor's current HTML through SpHelper, then closes the screen.
     */
    private void onSaveDraftClick() {
        String htmlContent = richTextEditor.getHtmlContent();
        spHelper.saveContent(htmlContent);
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Needs both extras that launch puts in: the params map must hold goodsName, categoryId,
     * productPrice, sellingPrice and goodsFreight, and goodsCoverFile must be a file path.
     */
    public void onPostClick() {
        String htmlContent = richTextEditor.getHtmlContent();
        // An empty HTML string stops the post before any request is built.
        if (TextUtils.isEmpty(htmlContent)) {
            QMUtil.showMsg(context, "请填写内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        String goodsCoverFile = getIntent().getStringExtra("goodsCoverFile");

        Map<String, String> params = (Map<String, String>) getIntent().getSerializableExtra("params");

        Map<String, RequestBody> partMap = new HashMap<>();
        partMap.put("goodsName", convertToRequestBody(params.get("goodsName")));
        partMap.put("categoryId", convertToRequestBody(params.get("categoryId")));
        partMap.put("productPrice", convertToRequestBody(params.get("productPrice")));
        partMap.put("sellingPrice", convertToRequestBody(params.get("sellingPrice")));
        partMap.put("goodsFreight", convertToRequestBody(params.get("goodsFreight")));
        partMap.put("goodsDetail", convertToRequestBody(htmlContent));
        File file = new File(goodsCoverFile);
        // The tip shown here is closed in showData or showError when the presenter answers.
        tipDialog=QMUtil.showLoading(context, "发布中");

        // Type 1 is what makes showData treat the reply as the goods post result.
        getP().postGoods(partMap, file,1);
    }

    private RequestBody convertToRequestBody(String value) {
        // Each plain field becomes a text/plain part of the multipart body.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * Uses request code 1106, and showData sets RESULT_OK on success, so the caller can react to a
     * finished post; params must really be Serializable because of the cast.
     */
    public static void launch(Activity activity, Map<String, String> params, String goodsCoverFile) {
        Router.newIntent(activity)
                .to(PostGoodsActivity2.class)
                .putSerializable("params", (Serializable) params)
                .putString("goodsCoverFile", goodsCoverFile)
                .requestCode(1106)
                .launch();
    }

    private void selectImage() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only picker results matter here; a cancelled picker or another request code does
        // nothing.
        if (requestCode == REQUEST_CODE_SELECT_IMG && resultCode == Activity.RESULT_OK) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            for (Uri uri:mSelected
                 ) {  BitmapFactory.Options opt = new BitmapFactory.Options();
                // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight, so
                // even a very large image can be measured cheaply.
                opt.inJustDecodeBounds = true;// 只读取尺寸，不解码像素
                BitmapFactory.decodeFile(FileUtil.getFilePathFromContentUri(uri,
                        context.getContentResolver()), opt);

                int bmpHeight = opt.outHeight;
                Log.e("Test","Bitmap Height == "+bmpHeight);
                // Any image taller than 14813 pixels is skipped with a toast and the loop goes on
                // to the next one; for example, a height of 20000 is skipped and 1920 is inserted.
                if(bmpHeight>14813){
                    ToastUtils.showShort("图片过长");
                    continue;
                }
                richTextEditor.insertImage(uri);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (REQUEST_CODE_PERMISSION == requestCode) {
            // Only the first grant result is checked; if the user denies, the picker simply does
            // not open.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startSelectImageIntent();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the handler stops a queued tryAndPostContent from running after the activity is
        // gone.
        uiHandler.removeCallbacksAndMessages(null);
        for (AsyncTask task : taskMap.values()) {
            task.cancel(true);
        }
    }

    /**
     * Reports progress from 1 to 100 with a 100 ms sleep per step, about ten seconds in all, then
     * gives the image's own Uri string as the url.
     */
    private class UploadImageTask extends AsyncTask<Object, Integer, String> {

        private IUploadEngine.UploadProgressListener listener;

        private Uri uploadUri;

        public UploadImageTask(Uri uploadUri, IUploadEngine.UploadProgressListener listener) {
            this.uploadUri = uploadUri;
            this.listener = listener;

        }

        @Override
        protected String doInBackground(Object[] params) {
            int progress = 0;
            while (progress != 100) {
                try {
                    publishProgress(++progress);
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // After cancel, AsyncTask calls onCancelled instead of onPostExecute, so the
                    // listener is told the upload failed.
                    cancel(true);
                    break;
                }
            }

            return uploadUri.toString();
        }

        @Override
        protected void onPostExecute(String url) {

            // Width and height of the local image go to the listener together with the url.
            int[] imageSize = YUtils.getImageSize(context, uploadUri);

            listener.onUploadSuccess(uploadUri, url, imageSize[0], imageSize[1]);
        }

        @Override
        protected void onCancelled() {
            listener.onUploadFail(uploadUri, "upload fail");
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            listener.onUploadProgress(uploadUri, values[0]);
        }
    }

    /**
     * 显示进度框
     */
    private void showLoadingDialog() {
        // Built lazily once; it cannot be cancelled by the user and stays up until
        // hideLoadingDialog or resetPosting.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("提交中");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    /**
     * 隐藏进度框
     */
    private void hideLoadingDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 选择图片
     */
    private void startSelectImageIntent() {

        // Allows up to nine images, numbered in the order they are picked; the
        // result comes back to onActivityResult under REQUEST_CODE_SELECT_IMG.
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
    public int getLayoutId() {
        return R.layout.activity_post_goods_rich;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The editor is set up before SpHelper is created; onSaveDraftClick relies on spHelper
        // being set here.
        titleBar.setText("发布商品");
        tvMenu.setText("发布");
        initRichEditor();
        spHelper = new SpHelper(getApplication());
    }

    private void onParagraphClick(View view) {
        richTextEditor.insertParagraph();
    }

    private void onHeadingClick(View view) {
        richTextEditor.insertHeading(1);
    }

    private void onBoldClick(View view) {
        richTextEditor.toggleBoldSelectText();
    }

    private void onAddImageClick(View view) {
        // The picker opens at once if storage permission is already granted; otherwise it opens
        // from onRequestPermissionsResult once the user allows it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION);
        } else {
            startSelectImageIntent();
        }
    }

    /**
     * Set by PostGoodsActivity2_ViewBinding, so these fields must not be private.
     */
    @BindView(R.id.rich_editor)
    RichTextEditor richTextEditor;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_menu)
    TextView tvMenu;

    private void initRichEditor() {

        richTextEditor.setImageLoader(new IImageLoader() {
            @Override
            public void loadIntoImageView(ImageView target, Uri imgPath) {
                // Loads each editor image with Glide, center-cropped; context is cast to Activity
                // for this.
                Glide.with(context).load(imgPath).centerCrop().into(target);
            }
        });


        richTextEditor.setUploadEngine(new IUploadEngine() {

            @Override
            public void uploadImage(final Uri imgUri, final UploadProgressListener listener) {
                Log.e("sda", imgUri.toString());
                // Reuses the shared tip if it exists and only re-shows it when hidden, so several
                // image uploads never stack up more tips.
                if(tipDialog==null){
                    tipDialog=QMUtil.showLoading(context, "图片上传中...");
                }else {
                    if(!tipDialog.isShowing()){
                        tipDialog.show();
                    }
                }

                List<File> list=new ArrayList<>();
                // The content Uri is resolved to a file path so the presenter can send it as a
                // file.
                list.add(uri2File(imgUri));

                // Type -1 plus the Uri and listener are passed so showUpload can tell the editor
                // which image finished.
                getP().uploadFile(-1, list, imgUri,listener);
                // Progress is reported by the request URL key, so any upload to this path feeds
                // this listener.
                ProgressHelper.get().addRequestListener("file/uploadfile/upload", new ProgressListener() {
                    @Override
                    public void onProgress(long progress, long max) {
                        // Turns bytes into a whole percent: 512 of 2048 gives 0.25 times 100, so
                        // 25 is sent to the editor.
                        int i = (int) (float) (1.0D * progress / max * 1.0D * 100.0D);
                        Log.e("progress",progress+":::"+max+"::"+i);
                        listener.onUploadProgress(imgUri, i);

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("errrrrrr",String.valueOf(throwable.getMessage()));
                        listener.onUploadFail(imgUri, "上传失败");

                    }
                });
            }

            @Override
            public void cancelUpload(Uri imgUri) {
            }
        });

        // An HTML string passed in under KEY_CONTENT fills the editor at start; a null or empty
        // one is ignored.
        String content = getIntent().getStringExtra(KEY_CONTENT);
        if (!YUtils.isEmpty(content)) {
            richTextEditor.setHtmlContent(content);
        }

    }

    @Override
    public Pfile newP() {
        return new Pfile();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showError(int type, NetError error) {
        // The tip is closed first so it never stays on screen after a failure; a null error shows
        // no message.
        if(tipDialog!=null){
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {
        if(tipDialog!=null){
            tipDialog.dismiss();
        }

        // Only type 1, the goods post, is handled; any other type just closes the tip.
        if (type == 1) {
            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200) {
                ToastUtils.showShort("发布成功，等待审核");
                // RESULT_OK goes back to the caller that used request code 1106 in launch.
                setResult(RESULT_OK);
                finish();
            } else if (model.getCode() == 10004) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        finish();
                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                // Touching outside does not close the dialog, but the back key still cancels it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            } else {

                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }

    }
    /**
     * 上传图片，只有1张
     */
    @Override
    public void showUpload(int type, Object data, Uri uri, IUploadEngine.UploadProgressListener listener) {
        // The tip is closed whether the upload worked or not.
        if(tipDialog!=null){
            tipDialog.dismiss();
        }
        Files files = (Files) data;
        // On code 200 the first entry of the result is taken as the remote URL and passed to the
        // editor with the local image's size; any other code removes that image from the editor
        // and shows the server's message.
        if (files.getCode() == 200) {
            int[] imageSize = YUtils.getImageSize(context, uri);
            listener.onUploadSuccess(uri, files.getResult().get(0), imageSize[0], imageSize[1]);
        } else {
            richTextEditor.removeImagelayout(uri);
            QMUtil.showMsg(context, files.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

    }


    /**
     * Hides the progress dialog and sets the retry state back so a new post can start from zero.
     */
    private void resetPosting() {
        hideLoadingDialog();
        tryPostTime = 0;
        isPosting = false;
    }

    /**
     * Polls the editor once a second; a result of 3 ends with a success toast and closes the
     * screen. With tryPostTime going from 0 to 10, there are eleven checks in about ten seconds
     * before the timeout toast.
     */
    private void tryAndPostContent() {
        int uploadResult = richTextEditor.tryIfSuccessAndReUpload();
        if (3 == uploadResult) {
            richTextEditor.getHtmlContent();
            Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
            finish();
        } else if (tryPostTime == MAX_TRY_UPLOAD_TIME) {
            Toast.makeText(this, "上传图片超时，请重新提交。", Toast.LENGTH_SHORT).show();
            resetPosting();
        } else {
            tryPostTime++;
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tryAndPostContent();
                }
            }, 1000);
        }
    }

    /**
     * Reads the MediaStore DATA column for the Uri; when the query returns no cursor, as it can
     * for a file Uri, no row or no path, the Uri's own path is used.
     */
    private File uri2File(Uri uri) {
        String img_path;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, proj, null, null, null);
        if(cursor==null) {
            img_path = uri.getPath();
        } else {
            int actual_image_column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            img_path = cursor.moveToFirst() ? cursor.getString(actual_image_column_index) : null;
            if (img_path == null) {
                img_path = uri.getPath();
            }
        }
        return new File(img_path);
    }
}
