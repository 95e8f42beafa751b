/*
 * Screen for writing and submitting an activity post. The caller passes form fields and a cover
 * image through launch(), the user writes the body in a rich-text editor, and onPostClick sends
 * everything to the Pfile presenter. Images come from the Matisse picker, must pass a height
 * check, and are uploaded through the editor's upload engine, which calls the presenter's
 * uploadFile. Upload replies arrive in showUpload, post replies in showData under page 1, and
 * failures in showError. The single tipDialog field is the loading indicator for both posting and
 * uploading, so each of these callbacks dismisses it first.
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.main.modle.Files;
import com.lanvero.bfqsh.components.main.present.IntfFileV;
import com.lanvero.bfqsh.components.main.present.Pfile;
import com.lanvero.bfqsh.components.my.adapter.GridViewAddImagesAdapter;
import com.lanvero.bfqsh.net.AppUrl;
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

public class PostActiveRichActivity extends XActivity<Pfile> implements IntfFileV {

  private static final int REQUEST_CODE_SELECT_IMG = 17;
  /**
   * Upper bound on the one-second retries in tryAndPostContent; when the count reaches it, the
   * retry loop gives up.
   */
  private static final int MAX_TRY_UPLOAD_TIME = 10;
  private static final int REQUEST_CODE_PERMISSION = 18;
  private static final String KEY_CONTENT = "key_content";
  private static int request;
  private Dialog linkInputDialog;
  private SpHelper spHelper;
  /**
   * Number of retries tryAndPostContent has made; resetPosting sets it back to 0.
   */
  private int tryPostTime;
  private boolean isPosting;
  private ProgressDialog progressDialog;
  /**
   * Loading tip shared by posting and image upload; it is created lazily and dismissed by
   * showData, showError and showUpload.
   */
  private QMUITipDialog tipDialog;
  /**
   * Tasks cancelled in onDestroy, keyed by the image URI each one serves.
   */
  private Map<Uri, AsyncTask> taskMap = new HashMap<>();
  /**
   * Runs the delayed retries of tryAndPostContent; onDestroy clears its queue so no retry runs on
   * a destroyed activity.
   */
  private Handler uiHandler = new Handler();
  private GridViewAddImagesAdapter gridViewAddImagesAdapter;
  private List<Map<String, Object>> datas;
  /**
   * Form fields from the launching intent; onPostClick reads every request part from here except
   * the title and the editor HTML.
   */
  private HashMap<String, String> map;
  private File coverFile;

  /**
   * Starts the screen for a result under request code 1105. params is cast to Serializable here
   * and to HashMap in initData, so callers must pass a HashMap. coverFile is later handed to
   * postActive as the cover image.
   */
  public static void launch(Activity activity, Map<String, String> params, File coverFile) {
    Router.newIntent(activity)
        .to(PostActiveRichActivity.class)
        .putSerializable("params", (Serializable) params)
        .putSerializable("coverFile", coverFile)
        .requestCode(1105)
        .launch();
  }

  @BindView(R.id.toolbar_title)
  TextView titleBar;

  @OnClick(
      {R.id.rl_back, R.id.tv_menu, R.id.tv_add_img, R.id.tv_bold, R.id.tv_heading,
          R.id.tv_paragraph, R.id.tv_link})
  public void onClick(View v) {
    // Single dispatcher for the seven views wired in the generated binding; an ID not listed here
    // falls through and does nothing.
    switch (v.getId()) {
      case R.id.rl_back:
        finish();
        break;
      case R.id.tv_menu:
        onPostClick();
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
      case R.id.tv_link:
        onLinkClick(v);
        break;
    }

  }

  @BindView(R.id.tv_menu)
  TextView tvMenu;
  @BindView(R.id.et_new_title)
  EditText edtTitle;
  @BindView(R.id.rich_editor)
  RichTextEditor richTextEditor;

  @Override
  public int getLayoutId() {
    return R.layout.activity_post_active_rich;
  }

  @Override
  public boolean useEventBus() {
    return true;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    titleBar.setText("发布商聚");
    tvMenu.setText("发布");
    // Extras are read under the same keys that launch() writes; the title field is prefilled from
    // the "title" entry and can be edited before posting.
    map = (HashMap<String, String>) getIntent().getSerializableExtra("params");
    coverFile = (File) getIntent().getSerializableExtra("coverFile");
    edtTitle.setText(map.get("title"));
    initRichEditor();
    spHelper = new SpHelper(getApplication());

  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_ask, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    switch (item.getItemId()) {
      case R.id.action_post:
        onPostClick();
        break;
      case android.R.id.home:
        finish();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }


  private void onSaveDraftClick() {
    String html = richTextEditor.getHtmlContent();
    spHelper.saveContent(html);
    Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
  }

  private void onParagraphClick(View v) {
    richTextEditor.insertParagraph();
  }

  private void onHeadingClick(View v) {
    richTextEditor.insertHeading(1);
  }

  private void onBoldClick(View v) {
    richTextEditor.toggleBoldSelectText();
  }

  private void onAddImageClick(View v) {

    // Write access is checked before the picker opens; if it is not yet granted,
    // onRequestPermissionsResult opens the picker once the user allows it.
    int permissionCheck = ContextCompat
        .checkSelfPermission(this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE);

    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this,
          new String[]{
              Manifest.permission.WRITE_EXTERNAL_STORAGE},
          REQUEST_CODE_PERMISSION);
    } else {
      startSelectImageIntent();
    }
  }

  private void onLinkClick(View view) {
    // The dialog is built once and reused, so its two fields keep the text from the previous use.
    if (linkInputDialog == null) {
      View layout = LayoutInflater.from(this).inflate(R.layout.dialog_link, null);
      final EditText etText = (EditText) layout.findViewById(R.id.et_text);
      final EditText etLink = (EditText) layout.findViewById(R.id.et_link);
      linkInputDialog = new AlertDialog.Builder(this)
          .setTitle("添加链接")
          .setView(layout)
          .setCancelable(true)
          .setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              String text = etText.getText().toString().trim();
              String link = etLink.getText().toString().trim();
              // Both fields are trimmed first, so input made only of whitespace counts as empty
              // and nothing is inserted.
              if (text.isEmpty() || link.isEmpty()) {
                Toast.makeText(getApplication(), "内容不能为空", Toast.LENGTH_SHORT)
                    .show();
                return;
              }
              addLinkText(text, link);
            }
          })
          .create();
    }
    linkInputDialog.show();
  }

  private void addLinkText(String text, String link) {
    richTextEditor.insertHyperlink(text, link);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Matisse results: each picked URI is measured before it is inserted.
    if (requestCode == REQUEST_CODE_SELECT_IMG && resultCode == Activity.RESULT_OK) {
      List<Uri> uris = Matisse.obtainResult(data);
      for (Uri uri : uris) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding only the bounds fills outHeight without allocating the bitmap, so measuring a
        // large image costs little memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(
            FileUtil.getFilePathFromContentUri(uri, context.getContentResolver()), options);
        Log.e("Test", "Bitmap Height == " + options.outHeight);
        // Images taller than 14813 px are skipped with a toast. Each URI is judged on its own, so
        // from 9 picked images with one too tall, the other 8 are inserted.
        if (options.outHeight > 14813) {
          // 单位：像素(px)
          ToastUtils.showShort("图片过长");
        } else {
          richTextEditor.insertImage(uri);
        }

      }

    }

    if (requestCode == 1105 && resultCode == Activity.RESULT_OK) {
      // 图片选择结果回调
      List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
      datas.clear();
      for (int i = 0; i < selectList.size(); i++) {
        Map<String, Object> map = new HashMap<>();
        map.put("path", selectList.get(i).getPath());
        datas.add(map);
      }
      gridViewAddImagesAdapter.notifyDataSetChanged();

    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only one permission is requested under this code, so the first result decides. A denial
    // leaves the picker closed and shows no message.
    if (REQUEST_CODE_PERMISSION == requestCode) {
      if (grantResults.length > 0 &&
          grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        startSelectImageIntent();
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Dropping queued callbacks stops a pending tryAndPostContent retry from running after the
    // activity is gone.
    uiHandler.removeCallbacksAndMessages(null);
    for (AsyncTask task : taskMap.values()) {
      task.cancel(true);
    }
  }

  public void onPostClick() {

    String content = richTextEditor.getHtmlContent();

    // Only an empty HTML string is blocked. The title is read from edtTitle, so the user's edits
    // are sent.
    if (TextUtils.isEmpty(content)) {
      QMUtil.showMsg(context, "请填写内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
      return;
    }
    // Every field is sent as a text/plain multipart part. Values come from the launch map, except
    // the editable title and the editor's HTML.
    final Map<String, RequestBody> params = new HashMap<>();

    params.put("title", convertToRequestBody(edtTitle.getText().toString()));

    params.put("beginTime", convertToRequestBody(map.get("beginTime")));

    params.put("endTime", convertToRequestBody(map.get("endTime")));
    params.put("addressDetail", convertToRequestBody(map.get("addressDetail")));
    params.put("tradeId", convertToRequestBody(map.get("tradeId")));
    params.put("organizers", convertToRequestBody(map.get("organizers")));
    params.put("price", convertToRequestBody(map.get("price")));
    params.put("signUpEndTime", convertToRequestBody(map.get("signUpEndTime")));
    params.put("provinceId", convertToRequestBody(map.get("provinceId")));
    params.put("cityId", convertToRequestBody(map.get("cityId")));
    params.put("activityDetails", convertToRequestBody(content));
    // Page 1 tags this request so that showData routes the reply to its publish branch; the tip
    // shown here is dismissed there or in showError.
    tipDialog = QMUtil.showLoading(context, "发布中");
    getP().postActive(params, coverFile, 1);


  }

  private RequestBody convertToRequestBody(String param) {
    return RequestBody.create(MediaType.parse("text/plain"), param);
  }

  /**
   * Task that only reports progress: it counts from 1 to 100, one step every 100 ms (about ten
   * seconds in all), and returns the URI's own string as its result.
   */
  private class UploadImageTask extends AsyncTask<Object, Integer, String> {

    private IUploadEngine.UploadProgressListener listener;
    private Uri uploadUri;

    public UploadImageTask(Uri uri, IUploadEngine.UploadProgressListener uploadProgressListener) {
      this.uploadUri = uri;
      this.listener = uploadProgressListener;
    }

    @Override
    protected String doInBackground(Object[] params) {
      for (int i = 0; i < 100; i++) {
        try {
          publishProgress(i + 1);
          Thread.sleep(100);
        } catch (InterruptedException e) {
          // Cancelling makes AsyncTask call onCancelled instead of onPostExecute, so the listener
          // receives a failure instead of a success.
          cancel(true);
          break;
        }
      }
      return uploadUri.toString();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
      listener.onUploadProgress(uploadUri, values[0]);
    }

    @Override
    protected void onPostExecute(String result) {
      int[] imageSize = YUtils.getImageSize(context, uploadUri);
      listener.onUploadSuccess(uploadUri, result, imageSize[0], imageSize[1]);
    }

    @Override
    protected void onCancelled() {
      listener.onUploadFail(uploadUri, "upload fail");
    }
  }

  private void initRichEditor() {

    // Editor images are displayed through Glide with center crop.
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

        // Reuses the shared tip: it is created on the first upload and shown again if an earlier
        // callback dismissed it.
        if (null == tipDialog) {
          tipDialog = QMUtil.showLoading(context, "图片上传中...");
        } else if (!tipDialog.isShowing()) {
          tipDialog.show();
        }
        List<File> file = new ArrayList<>();
        file.add(uri2File(uri));
        // Page -1 marks this as an image upload. The URI and listener are passed along so that
        // showUpload can report to the matching editor image.
        getP().uploadFile(-1, file, uri, uploadProgressListener);
        ProgressHelper.get().addRequestListener(AppUrl.BASE_URL + "file/upload",
            new ProgressListener() {
              @Override
              public void onProgress(long progress, long total) {


                // Example: 512 of 2048 bytes gives 0.25 × 100 = 25 percent, which is forwarded to
                // the editor for this URI.
                int percentage = (int) (float) ((1.0 * progress / total * 1.0) * 100);
                Log.e("progress", progress + ":::" + total + "::" + percentage);
                uploadProgressListener.onUploadProgress(uri, percentage);
              }

              @Override
              public void onError(Throwable throwable) {
                Log.e("errrrrrr", String.valueOf(throwable.getMessage()));
                // A transfer error reports a failure to the editor for this URI.
                uploadProgressListener.onUploadFail(uri, "上传失败");
              }
            });
      }

      @Override
      public void cancelUpload(Uri uri) {
      }
    });

    // Optional starting HTML under KEY_CONTENT. launch() sets no such extra, so a screen opened
    // that way starts with an empty editor.
    String content = getIntent().getStringExtra(KEY_CONTENT);
    if (!YUtils.isEmpty(content)) {
      richTextEditor.setHtmlContent(content);
    }
  }

  @Override
  public Pfile newP() {
    return new Pfile();
  }


  /**
   * The dialog is built once and reused; it cannot be cancelled, so only hideLoadingDialog closes
   * it.
   */
  private void showLoadingDialog() {
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(this);
      progressDialog.setTitle("提交中");
      progressDialog.setIndeterminate(true);
      progressDialog.setCancelable(false);
    }
    progressDialog.show();
  }

  @Override
  public void showError(int page, NetError e) {
    // Dismisses the shared tip for either a post or an upload failure, then shows the error
    // message when there is one.
    if (null != tipDialog) {
      tipDialog.dismiss();
    }
    if (null != e) {
      QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }


  }


  @Override
  public void showData(int page, Object data) {
    if (null != tipDialog) {
      tipDialog.dismiss();

    }
    // Only page 1, the publish request, is handled here; for other pages this method only
    // dismisses the tip.
    switch (page) {
      case 1:
        BaseModel baseModel = (BaseModel) data;

        // Code 200 is success: RESULT_OK tells the caller, which started this screen with code
        // 1105, that the post went through.
        if (baseModel.getCode() == 200) {

          ToastUtils.showShort("发布成功，等待审核");
          setResult(RESULT_OK);
          finish();

        }  else if (baseModel.getCode() == 10004) {
          // Code 10004 gets a login prompt. It can be left by back or by its button, which opens
          // login and closes this screen.
          QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
          builder.setTitle("登录失效");
          builder.setMessage("请重新登录！");
          builder.addAction("确定", (dialog, position) -> {
            dialog.dismiss();
            LoginActivity.launch(context);
            finish();

          });
          QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
          dialog.setCanceledOnTouchOutside(false);
          dialog.setCancelable(true);
          dialog.show();
        } else {
          QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

        }
        break;
    }

  }

  @Override
  public void showUpload(int page, Object data, Uri uri,
      IUploadEngine.UploadProgressListener progressListener) {
    if (null != tipDialog) {
      tipDialog.dismiss();
    }
    Files baseModel = (Files) data;

    // On 200, the first entry of the result list is taken as the uploaded image's value for the
    // editor. Any other code removes the image from the editor and shows the server message.
    if (baseModel.getCode() == 200) {
      int[] imageSize = YUtils.getImageSize(context, uri);
      progressListener
          .onUploadSuccess(uri, baseModel.getResult().get(0), imageSize[0], imageSize[1]);
    } else {
      richTextEditor.removeImagelayout(uri);
      QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }
  }

  private void startSelectImageIntent() {

    // Matisse returns up to 9 images. Only images can be chosen, and the bitmap height check in
    // onActivityResult filters them further.
    Matisse.from(PostActiveRichActivity.this)
        .choose(MimeType.ofImage())
        .countable(true)
        .maxSelectable(9)
        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        .thumbnailScale(0.85f)
        .imageEngine(new GlideEngine())
        .forResult(REQUEST_CODE_SELECT_IMG);
  }

  /*
   *   选择图片
   */
  private void selectImage(final int type) {

    // Opens a PictureSelector gallery that allows up to type images, offers the camera and
    // includes GIFs, and returns its result under request code 1105.
    PictureSelector.create(context)
        .openGallery(PictureMimeType.ofImage())
        .theme(R.style.picture_QQ_style)
        .maxSelectNum(type)
        .imageSpanCount(4)
        .previewImage(false)
        .isCamera(true)
        .glideOverride(160, 160)
        .previewEggs(true)
        .imageFormat(PictureMimeType.PNG)
        .isZoomAnim(true)
        .compress(false)
        .isGif(true)
        .forResult(1105);

  }

  /**
   * Clears posting state so that a new attempt starts with a zero retry count.
   */
  private void resetPosting() {
    hideLoadingDialog();
    tryPostTime = 0;
    isPosting = false;
  }

  private void hideLoadingDialog() {
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }

  /**
   * Polls the editor once a second until it reports status 3, then closes the screen. Otherwise it
   * retries until tryPostTime reaches MAX_TRY_UPLOAD_TIME. Counting from 0, that is 11 checks over
   * about ten seconds before resetPosting runs.
   */
  private void tryAndPostContent() {
    int loadStatus = richTextEditor.tryIfSuccessAndReUpload();
    if (3 == loadStatus) {
      String content = richTextEditor.getHtmlContent();
      Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
      finish();
    } else {
      if (tryPostTime == MAX_TRY_UPLOAD_TIME) {
        Toast.makeText(this, "上传图片超时，请重新提交。", Toast.LENGTH_SHORT).show();
        resetPosting();
        return;
      }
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
   * Resolves a URI to a file path through the MediaStore DATA column. It falls back to the URI's
   * own path when there is no cursor, no row or a null value.
   */
  private File uri2File(Uri uri) {
    String img_path;
    String[] proj = {MediaStore.Images.Media.DATA};
    // managedQuery ties the cursor to the activity lifecycle, which is why the cursor is not
    // closed here.
    Cursor cursor = managedQuery(uri, proj, null, null, null);
    if (cursor == null){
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
