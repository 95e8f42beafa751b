/*
 * Builds a shareable poster screen inside one board layout. The board holds a picture, a line of
 * text, today's date and a QR code, plus the user's avatar and nickname when a user token exists.
 * Clicks on the picture and text icons open bottom sheets. These either edit the poster in place
 * or start the gallery picker or another activity, whose results come back through
 * onActivityResult under the request codes CHOOSE_REQUEST, 1105 and 1106. A long press on the
 * board opens a third sheet that renders the board to a bitmap and either sends it through the WX
 * open SDK or writes it to the gallery on an IO thread, asking for storage permission first when
 * it is missing. Each sheet is built the first time it is shown and then reused.
 */
package com.lanvero.bfqsh.components.improve.poster.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.poster.activity.PicCloudActivity;
import com.lanvero.bfqsh.components.improve.poster.activity.TextGateActivity;
import com.lanvero.bfqsh.utils.BitmapUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.SDCardUtils;
import com.lanvero.bfqsh.utils.ThreadPoolUtils;
import com.lanvero.bfqsh.utils.ToastUtils;
import com.lanvero.bfqsh.utils.ZXingUtils;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

import sj.keyboard.widget.EmoticonsEditText;

public class SharePosterType3Fragment extends XFragment {


    /**
     * Picture area of the poster, filled either from the album picker or from the PicCloudActivity
     * result.
     */
    @BindView(R.id.iv_sm_pic)
    ImageView ivSmPic;
    /**
     * Poster text, set from the text sheet's input or from the TextGateActivity result.
     */
    @BindView(R.id.tv_gate)
    TextView tvGate;
    @BindView(R.id.iv_code)
    QMUIRadiusImageView ivCode;
    @BindView(R.id.iv_pic_select)
    ImageView ivPicSelect;
    @BindView(R.id.tv_text_switch)
    TextView tvTextSwitch;
    @BindView(R.id.iv_text_select)
    ImageView ivTextSelect;
    @BindView(R.id.tv_date_day)
    TextView tvDateDay;
    @BindView(R.id.tv_date_month)
    TextView tvDateMonth;
    @BindView(R.id.iv_user_pic)
    CircleImageView ivUserPic;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    /**
     * Root of the poster. Whatever it currently draws is what gets shared or saved, and a long
     * press on it opens the share sheet.
     */
    @BindView(R.id.ll_board)
    LinearLayout llBoard;
    /**
     * Each sheet stays null until its first show and is kept afterwards, so its listeners are
     * wired only once.
     */
    private BottomSheetDialog picDialog;
    private BottomSheetDialog textDialog;
    private BottomSheetDialog shareSaveDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mi_share_board3;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("fa2", requestCode + " " + resultCode);

        // The selector runs in single mode, so the loop normally sets the image once. If more
        // items came back, the last one would win.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {


            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            for (LocalMedia media : selectList) {


                Log.e("fa3", requestCode + " " + resultCode + " " + media.getPath());
                File file = new File(media.getPath());
                // From Android Q the returned path is parsed as a Uri string. Below Q it is opened
                // as a plain File.
                if (SdkVersionUtils.checkedAndroid_Q()) {//如果是android Q

                    Picasso.get().load(Uri.parse(media.getPath())).into(ivSmPic);
                } else {
                    //低于Android Q
                    Picasso.get().load(file).into(ivSmPic);
                }
            }

        }
        if (requestCode == 1105 && resultCode == Activity.RESULT_OK) {
            // A missing "text" extra gives null, and TextView shows null as empty text, so the
            // poster text is cleared.
            String stringExtra = data.getStringExtra("text");
            tvGate.setText(stringExtra);
        }
        if (requestCode == 1106 && resultCode == Activity.RESULT_OK) {
            String stringExtra = data.getStringExtra("picUrl");
            Picasso.get().load(stringExtra).into(ivSmPic);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fillDate();
        ivCode.setImageBitmap(ZXingUtils.createQRImage("https://share.example/static/appmodel/index.html#/?circleId=200630pa6k", 400, 400));

        // An empty or null token hides both views with GONE, so the layout closes up around them.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            ivUserPic.setVisibility(View.VISIBLE);
            tvNickname.setVisibility(View.VISIBLE);
            Picasso.get().load(AccountManager.getInstance().getUserInfo().getAvatar()).into(ivUserPic);
            tvNickname.setText(AccountManager.getInstance().getUserInfo().getNickname());
        } else {
            ivUserPic.setVisibility(View.GONE);
            tvNickname.setVisibility(View.GONE);
        }
        llBoard.setOnLongClickListener(v -> {
            showShareSaveDialog();
            // Returning false reports the long click as not consumed. The sheet has already been
            // shown either way.
            return false;
        });
    }

    /**
     * Calendar.MONTH is zero-based, so the switch maps 0 to 11 onto English abbreviations. For
     * example, month index 2 and day 5 show "Mar." followed by the year, and "05".
     */
    public void fillDate() {
        Calendar calendar = Calendar.getInstance();//日历对象
        int year = calendar.get(Calendar.YEAR);//获取年份
        int month = calendar.get(Calendar.MONTH);//获取月份
        int day = calendar.get(Calendar.DAY_OF_MONTH);//获取日

         String monMsg = "";
        switch (month ) {
            case 0:
                monMsg = "Jan.";
                break;
            case 1:
                monMsg = "Feb.";
                break;
            case 2:
                monMsg = "Mar.";
                break;
            case 3:
                monMsg = "Apr.";
                break;
            case 4:
                monMsg = "May.";
                break;
            case 5:
                monMsg = "Jun.";
                break;
            case 6:
                monMsg = "Jul.";
                break;
            case 7:
                monMsg = "Aug.";
                break;
            case 8:
                monMsg = "Sep.";
                break;
            case 9:
                monMsg = "Oct.";
                break;
            case 10:
                monMsg = "Nov.";
                break;
            case 11:
                monMsg = "Dec.";
                break;

        }
        // No separator is added, so the four-digit year follows the abbreviation directly, as in
        // "Mar." then the year.
        tvDateMonth.setText( monMsg +year);
        // Pattern "00" pads the day to two digits: day 5 prints "05", and day 17 prints "17".
        DecimalFormat df = new DecimalFormat("00");//格式化小数
        tvDateDay.setText(df.format(day));

    }

    /**
     * Draws the view's current state into a new ARGB_8888 bitmap of the same size, at 4 bytes per
     * pixel; a 1080x1920 board takes about 8.3 MB. The view must already be laid out, because a
     * zero width or height makes Bitmap.createBitmap throw IllegalArgumentException.
     */
    public Bitmap createViewBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(),
                v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }


    @OnClick({R.id.iv_pic_select, R.id.tv_text_switch, R.id.iv_text_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_text_select:
                showTextDialog();
                break;
            case R.id.iv_pic_select:
                showPicDialog();
                break;
        }
    }

    /**
     * The album button starts the picker with CHOOSE_REQUEST, and the cloud button starts
     * PicCloudActivity with 1106. Both results arrive in onActivityResult, and every button
     * dismisses the sheet first.
     */
    private void showPicDialog() {
        if (picDialog == null) {
            picDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);

            View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_pic_select_board,
                    null);
            dialogView.findViewById(R.id.btn_album).setOnClickListener(v -> {
                picDialog.dismiss();
                selectPic(PictureConfig.CHOOSE_REQUEST);
            });
            dialogView.findViewById(R.id.btn_pic_cloud).setOnClickListener(v -> {
                picDialog.dismiss();
                PicCloudActivity.launch(context, 1106);
            });
            dialogView.findViewById(R.id.btn_cancel).setOnClickListener(v -> picDialog.dismiss());
            picDialog.setContentView(dialogView);
            // Clears the default background of the sheet container so the inflated layout's own
            // shape shows through.
            picDialog.getWindow().findViewById(R.id.design_bottom_sheet)
                    .setBackgroundResource(android.R.color.transparent);
            // The behavior is taken from the container that setContentView placed dialogView in,
            // so this line must come after setContentView.
            BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) dialogView.getParent());
            //提前测量view的高度
            dialogView.measure(0, 0);
            // Measuring with 0,0 (UNSPECIFIED) gives the content's natural height. Using it as the
            // peek height makes the sheet open showing all of its buttons.
            mDialogBehavior.setPeekHeight(dialogView.getMeasuredHeight());
        }
        picDialog.show();
    }


    /**
     * Sheet for the board's long press, offering timeline share, chat share and local save. Each
     * option dismisses the sheet and then renders llBoard again, so the current picture and text
     * are captured.
     */
    private void showShareSaveDialog() {
        if (shareSaveDialog == null) {
            shareSaveDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
            View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_share_save_board,
                    null);
            dialogView.findViewById(R.id.btn_share_circle).setOnClickListener(v -> {
                shareSaveDialog.dismiss();
                Bitmap bitmap = createViewBitmap(llBoard);
                String mWxAppId = "YOUR_WX_APP_ID";

                // The two share handlers differ only in req.scene: WXSceneTimeline here and
                // WXSceneSession in the chat handler.
                IWXAPI mWxApi = WXAPIFactory.createWXAPI(context, mWxAppId, false);
                WXImageObject imgObj = new WXImageObject(bitmap);

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;

                // A 150x150 scaled copy is encoded into thumbData as the preview. The aspect ratio
                // is not kept, so a tall board is squeezed into a square.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                bitmap.recycle();

                msg.thumbData = BitmapUtil.bmpToByteArray(thumbBmp, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "img";
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                // The request is handed to the WX client, and its outcome is not read here.
                mWxApi.sendReq(req);
            });

            dialogView.findViewById(R.id.btn_share).setOnClickListener(v -> {
                shareSaveDialog.dismiss();
                Bitmap bitmap = createViewBitmap(llBoard);
                String mWxAppId = "YOUR_WX_APP_ID";

                IWXAPI mWxApi = WXAPIFactory.createWXAPI(context, mWxAppId, false);

                WXImageObject imgObj = new WXImageObject(bitmap);

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;

                Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                bitmap.recycle();

                msg.thumbData = BitmapUtil.bmpToByteArray(thumbBmp, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "img";
                req.message = msg;
                // WXSceneSession sends to a chat instead of the timeline.
                req.scene = SendMessageToWX.Req.WXSceneSession;

                mWxApi.sendReq(req);
            });

            dialogView.findViewById(R.id.btn_save_local).setOnClickListener(v -> {
                shareSaveDialog.dismiss();
                try {
                    // Both read and write permissions must be granted. If either is missing, both
                    // are requested with code 1 and the save continues in
                    // onRequestPermissionsResult.
                    int readPermission = ActivityCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE);
                    int writePermission = ActivityCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (readPermission != PackageManager.PERMISSION_GRANTED
                            || writePermission != PackageManager.PERMISSION_GRANTED
                    ) {
                        requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    } else {
                        //这里要开启一个loading
                        QMUITipDialog tipDialog = QMUtil.showLoading(context, "正在保存图片...");
                        // The loading dialog is passed along so that the save callbacks can
                        // dismiss it on success, cancel or failure.
                        saveBitmap2Gallery(tipDialog, createViewBitmap(llBoard));

                    }

                } catch (Exception e) {
                    // Any exception from the permission check or the render is only printed, so
                    // the sheet simply closes.
                    e.printStackTrace();
                }

            });
            shareSaveDialog.setContentView(dialogView);
            shareSaveDialog.getWindow().findViewById(R.id.design_bottom_sheet)
                    .setBackgroundResource(android.R.color.transparent);
            BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) dialogView.getParent());
            //提前测量view的高度
            dialogView.measure(0, 0);
            mDialogBehavior.setPeekHeight(dialogView.getMeasuredHeight());
        }
        shareSaveDialog.show();
    }

    /**
     * Offers free input or TextGateActivity, whose result uses code 1105. btn_send trims the input
     * and keeps the current text when the trimmed result is empty, so "   " changes nothing.
     */
    private void showTextDialog() {
        if (textDialog == null) {
            textDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
            View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_text_dialog, null);
            EmoticonsEditText etInput = dialogView.findViewById(R.id.input);
            dialogView.findViewById(R.id.btn_text_gate).setOnClickListener(view -> {
                textDialog.dismiss();
                TextGateActivity.launch(context, 1105);
            });
            dialogView.findViewById(R.id.btn_send).setOnClickListener(view -> {
                String s = etInput.getText().toString().trim();
                if (!TextUtils.isEmpty(s)) {
                    tvGate.setText(s);
                }
                textDialog.dismiss();
            });
            textDialog.setContentView(dialogView);
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) dialogView.getParent());
            behavior.setHideable(true);
            // Because every drag is reset to expanded, setHideable(true) does not let a swipe
            // close the sheet. It closes through its buttons.
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // 拖动时保持展开
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        }
        textDialog.show();
        // The dim is cleared after every show, not only on creation, so the poster stays fully
        // visible behind the input sheet.
        Window window = textDialog.getWindow();
        window.setDimAmount(0.0f);
    }

    /**
     * Opens an image-only gallery in single-selection mode, with a camera entry, no GIFs and no
     * compression. The picked item returns to onActivityResult under requestCode.
     */
    private void selectPic(int requestCode) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)// 主题样式设置 具体参考 values/styles
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .imageSpanCount(4)// 每行显示个数 int
                .previewImage(false)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                // glide 加载图片大小
                .glideOverride(160, 160)
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .imageFormat(".png")
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .compress(false) // 是否压缩 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .forResult(requestCode);//结果回调onActivityResult code
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        QMUITipDialog tipDialog = QMUtil.showLoading(context, "正在保存图片...");
                        saveBitmap2Gallery(tipDialog, createViewBitmap(llBoard));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(context, "请先开启读写权限", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG on an IO thread. Below Android Q it writes a file
     * under DCIM/Camera and then registers it with MediaStore; from Q on it inserts a MediaStore
     * row first and streams the image into it. Any thrown error reaches onFail, and every callback
     * dismisses the passed dialog and shows a toast.
     */
    private void saveBitmap2Gallery(QMUITipDialog dialog, Bitmap bitmap) {
        ThreadPoolUtils.executeByIo(new ThreadPoolUtils.Task<Object>() {

            @Override
            public Object doInBackground() throws Throwable {
                // The name is "poster_" plus the current epoch milliseconds, so saves made in
                // different milliseconds get distinct names.
                String picName = "poster_" + System.currentTimeMillis() + ".jpg";


                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    //Android10以下
                    String picPath = SDCardUtils.getSDCardPath() +
                            Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
                    FileOutputStream fos = null;
                    File file = null;
                    try {
                        //先存图片，后扫描
                        file = new File(picPath, picName);
                        fos = new FileOutputStream(file.toString());
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Rethrowing after the log sends the error to onFail instead of going on
                        // to register a file that was not written.
                        throw e;
                    } finally {
                        // The stream is closed in finally, so a failed compress still releases it.
                        if (null != fos) {
                            fos.close();
                        }
                    }
                    ContentValues values = new ContentValues();
                    // The raw _data and mime_type columns point MediaStore at the file already
                    // written. The scan broadcast then asks the media scanner to index it.
                    values.put("_data", file.getAbsolutePath());
                    values.put("mime_type", "image/jpeg");
                    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                } else {
                    //Android 10及以上
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, picName);// 名字
                    values.put(MediaStore.Images.Media.DESCRIPTION, picName);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");// 类型

                    // On Q and above no file path is used. insert returns a content Uri, and the
                    // bytes are written through the resolver's output stream.
                    Uri insert = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                    // Try-with-resources closes the stream. An IOException is printed and rethrown
                    // so that onFail runs.
                    try (FileOutputStream fos = (FileOutputStream) context.getContentResolver().openOutputStream(insert)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw e;
                    }
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                // Every outcome dismisses the loading dialog, so it never outlives the task.
                dialog.dismiss();
                ToastUtils.showShort("图片已保存");
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
                ToastUtils.showShort("保存取消");
            }

            @Override
            public void onFail(Throwable t) {
                dialog.dismiss();
                ToastUtils.showShort("保存失败");
            }
        });
    }
}
