/*
 * Builds a shareable poster from a picture, a line of text, today's date, a QR code and, when a
 * user token exists, the user's avatar and nickname, all laid out inside llBoard. The picture and
 * text can be replaced from bottom sheets, either directly or through the image picker and other
 * screens, whose results return through onActivityResult keyed by request code (CHOOSE_REQUEST,
 * 1105, 1106). A long press on the board opens a share/save sheet, and each of its actions first
 * renders llBoard into a bitmap with createViewBitmap. The bitmap is then either sent to WeChat
 * (timeline or chat) or written to the gallery on an IO thread. Saving checks storage permissions
 * first; when they are missing it requests them with code 1, and onRequestPermissionsResult starts
 * the save once they are granted.
 */
package com.lanvero.bfqsh.components.improve.poster.fragment;

import android.Manifest;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class SharePosterType1Fragment extends XFragment {


    /**
     * The generated binding class sets these views when the layout is bound, and its unbind() sets
     * them back to null, so they are usable only between those two points.
     */
    @BindView(R.id.iv_sm_pic)
    ImageView ivSmPic;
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
     * Root of the poster: whatever it draws is exactly the image that is shared or saved.
     */
    @BindView(R.id.ll_board)
    LinearLayout llBoard;

    /**
     * Each sheet stays null until its show method first runs, then is reused, so its inflated
     * views and listeners persist (for example, text typed into the text sheet's input is still
     * there on the next opening).
     */
    private BottomSheetDialog picDialog;
    private BottomSheetDialog textDialog;
    private BottomSheetDialog shareSaveDialog;

    @Override
    public void initData(Bundle savedInstanceState) {

        fillDate();

        // The QR image is built once per initData from a fixed URL at 400x400 pixels.
        ivCode.setImageBitmap(ZXingUtils.createQRImage("https://www.poster-app.example/static/appmodel/index.html#/?circleId=200630pa6k", 400, 400));

        // A non-empty token is treated as signed in, and only then is getUserInfo read; otherwise
        // the avatar and nickname views are removed from the layout with GONE.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            ivUserPic.setVisibility(View.VISIBLE);
            tvNickname.setVisibility(View.VISIBLE);
            Picasso.get().load(AccountManager.getInstance().getUserInfo().getAvatar()).into(ivUserPic);
            tvNickname.setText(AccountManager.getInstance().getUserInfo().getNickname());
        } else {
            ivUserPic.setVisibility(View.GONE);
            tvNickname.setVisibility(View.GONE);
        }

        // Returning false reports the long click as not consumed, after the share/save sheet has
        // been opened.
        llBoard.setOnLongClickListener(v -> {

            showShareSaveDialog();

            return false;
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mi_share_board1;
    }

    /**
     * No presenter is used; the fragment does all of its own work.
     */
    @Override
    public Object newP() {
        return null;
    }

    /**
     * Routes bound clicks by view id to the picture sheet or the text sheet.
     */
    @OnClick({R.id.iv_pic_select, R.id.tv_text_switch, R.id.iv_text_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pic_select:
                showPicDialog();
                break;
            case R.id.iv_text_select:
                showTextDialog();
                break;
        }
    }

    private void showPicDialog() {

        if (picDialog == null) {
            // First call builds the sheet: the album button opens the picker with CHOOSE_REQUEST
            // and the cloud button opens PicCloudActivity with 1106, and both results are applied
            // to ivSmPic in onActivityResult.
            picDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
            View contentView = LayoutInflater.from(context).inflate(R.layout.layout_pic_select_board, null);
            contentView.findViewById(R.id.btn_album).setOnClickListener(v -> {
                picDialog.dismiss();
                selectPic(PictureConfig.CHOOSE_REQUEST);
            });
            contentView.findViewById(R.id.btn_pic_cloud).setOnClickListener(v -> {
                picDialog.dismiss();
                PicCloudActivity.launch(context, 1106);
            });
            contentView.findViewById(R.id.btn_cancel).setOnClickListener(v -> picDialog.dismiss());
            picDialog.setContentView(contentView);
            // Clearing the background of the sheet's design_bottom_sheet container lets the
            // inflated layout's own background show through.
            picDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) contentView.getParent());
            // measure(0, 0) measures with unspecified specs, so the peek height becomes the
            // layout's full natural height and the sheet opens fully rather than part way.
            contentView.measure(0, 0);
            behavior.setPeekHeight(contentView.getMeasuredHeight());
        }

        picDialog.show();
    }

    private void showTextDialog() {

        if (textDialog == null) {
            textDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
            View contentView = LayoutInflater.from(context).inflate(R.layout.layout_text_dialog, null);
            // Captured by the send button's listener, which reads it on every press.
            EmoticonsEditText inputView = contentView.findViewById(R.id.input);

            // TextGateActivity returns its choice as the "text" extra under request code 1105,
            // which onActivityResult writes into tvGate.
            contentView.findViewById(R.id.btn_text_gate).setOnClickListener(v -> {
                textDialog.dismiss();
                TextGateActivity.launch(context, 1105);
            });
            contentView.findViewById(R.id.btn_send).setOnClickListener(v -> {

                String text = inputView.getText().toString().trim();

                // Blank or whitespace-only input keeps the current poster text, but the sheet
                // still closes.
                if (!TextUtils.isEmpty(text)) {
                    tvGate.setText(text);
                }

                textDialog.dismiss();
            });

            textDialog.setContentView(contentView);
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) contentView.getParent());
            behavior.setHideable(true);
            // Any drag immediately forces the sheet back to expanded, so the user cannot pull it
            // down by dragging.
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {

                }
            });
        }

        textDialog.show();
        // Dim is cleared on each show so the poster behind the sheet stays fully visible while
        // typing.
        textDialog.getWindow().setDimAmount(0);
    }

    private void showShareSaveDialog() {

        if (shareSaveDialog == null) {
            shareSaveDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
            View contentView = LayoutInflater.from(context).inflate(R.layout.layout_share_save_board, null);
            // Timeline share: renders the board, wraps it as a WeChat image message with a
            // thumbnail and sends it with scene WXSceneTimeline.
            contentView.findViewById(R.id.btn_share_circle).setOnClickListener(v -> {
                shareSaveDialog.dismiss();

                String APP_ID = "YOUR_WECHAT_APP_ID";
                Bitmap bitmap = createViewBitmap(llBoard);
                IWXAPI wxapi = WXAPIFactory.createWXAPI(context, APP_ID, false);
                WXImageObject imgObj = new WXImageObject(bitmap);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;
                // The thumbnail is always 150x150 whatever the board's shape, so a tall board is
                // squashed into a square; the full board bitmap is recycled right after this.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                bitmap.recycle();
                msg.thumbData = BitmapUtil.bmpToByteArray(thumbBmp, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "img";
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;

                wxapi.sendReq(req);
            });
            // Same steps as the timeline share, but with scene WXSceneSession, which sends to a
            // chat.
            contentView.findViewById(R.id.btn_share).setOnClickListener(v -> {
                shareSaveDialog.dismiss();

                String APP_ID = "YOUR_WECHAT_APP_ID";
                Bitmap bitmap = createViewBitmap(llBoard);
                IWXAPI wxapi = WXAPIFactory.createWXAPI(context, APP_ID, false);
                WXImageObject imgObj = new WXImageObject(bitmap);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                bitmap.recycle();
                msg.thumbData = BitmapUtil.bmpToByteArray(thumbBmp, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "img";
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;

                wxapi.sendReq(req);
            });
            contentView.findViewById(R.id.btn_save_local).setOnClickListener(v -> {
                shareSaveDialog.dismiss();
                try {
                    // Both read and write permissions are required; if either is missing, both are
                    // requested with code 1 and the save continues in onRequestPermissionsResult.
                    if ((ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                            || (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                        //没有权限，向用户请求权限
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    } else {
                        //读写内存权限打开，存储图片
                        QMUITipDialog loading = QMUtil.showLoading(context, "正在保存图片...");
                        // The loading dialog is shown on the UI thread and dismissed by whichever
                        // callback of the background task runs.
                        saveBitmap2Gallery(loading, createViewBitmap(llBoard));
                    }

                } catch (Exception e) {
                    // Exceptions while starting the save are only printed.
                    e.printStackTrace();
                }

            });

            shareSaveDialog.setContentView(contentView);
            shareSaveDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) contentView.getParent());
            contentView.measure(0, 0);
            behavior.setPeekHeight(contentView.getMeasuredHeight());
        }

        shareSaveDialog.show();
    }

    /**
     * Opens the picker for single images, with a camera tile and no compression and with GIFs
     * hidden; the choice comes back to onActivityResult under requestCode.
     */
    private void selectPic(int requestCode) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)//主题样式
                .selectionMode(PictureConfig.SINGLE)// 单选 多选时为 PictureConfig.MULTIPLE
                .imageSpanCount(4)// 每行显示个数
                .previewImage(false)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .glideOverride(160, 160)// glide 加载宽高
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(false)// 是否压缩
                .isGif(false)// 是否显示gif图片
                .forResult(requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Logs every result, including those this fragment does not handle.
        Log.e("fa2", requestCode + " " + resultCode);

        // Every item picked from the album is loaded into the same view, so with several items
        // only the last one stays visible.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                Log.e("fa3", requestCode + " " + resultCode + " " + media.getPath());
                File file = new File(media.getPath());
                // On Android Q and later the picker's path string is loaded as a Uri; on older
                // versions it is loaded as a File.
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    Picasso.get().load(Uri.parse(media.getPath())).into(ivSmPic);
                } else {
                    Picasso.get().load(file).into(ivSmPic);
                }
            }

        }

        // A RESULT_OK here assumes data is non-null; a missing "text" extra passes null to
        // setText, which leaves the view empty.
        if (requestCode == 1105 && resultCode == Activity.RESULT_OK) {
            String firstText = data.getStringExtra("text");
            tvGate.setText(firstText);
        }

        // The cloud picture arrives as a "picUrl" string that Picasso loads into the same view
        // that album picks use.
        if (requestCode == 1106 && resultCode == Activity.RESULT_OK) {
            String picUrl = data.getStringExtra("picUrl");
            Picasso.get().load(picUrl).into(ivSmPic);
        }
    }

    /**
     * Calendar.MONTH is zero-based, so the switch compares against Calendar constants instead of
     * 1–12; the month label is the abbreviation followed directly by the year digits, e.g. index 2
     * gives "Mar." then the year, and the "00" pattern pads day 5 to "05".
     */
    public void fillDate() {
        // 获取当前日期
        Calendar c = Calendar.getInstance();
        // 获取年份
        int year = c.get(Calendar.YEAR);
        // 获取月份
        int month = c.get(Calendar.MONTH);
        // 获取日
        int day = c.get(Calendar.DAY_OF_MONTH);

        String monthStr = "";

        switch (month) {
            case Calendar.JANUARY:
                monthStr = "Jan.";
                break;
            case Calendar.FEBRUARY:
                monthStr = "Feb.";
                break;
            case Calendar.MARCH:
                monthStr = "Mar.";
                break;
            case Calendar.APRIL:
                monthStr = "Apr.";
                break;
            case Calendar.MAY:
                monthStr = "May.";
                break;
            case Calendar.JUNE:
                monthStr = "Jun.";
                break;
            case Calendar.JULY:
                monthStr = "Jul.";
                break;
            case Calendar.AUGUST:
                monthStr = "Aug.";
                break;
            case Calendar.SEPTEMBER:
                monthStr = "Sep.";
                break;
            case Calendar.OCTOBER:
                monthStr = "Oct.";
                break;
            case Calendar.NOVEMBER:
                monthStr = "Nov.";
                break;
            case Calendar.DECEMBER:
                monthStr = "Dec.";
                break;
        }

        tvDateMonth.setText(monthStr + year);

        DecimalFormat format = new DecimalFormat("00");

        tvDateDay.setText(format.format(day));
    }

    /**
     * 生成控件图
     *
     * @param view 控件对象
     * @return 控件图片
     */
    public Bitmap createViewBitmap(View view) {
        //生成和控件一样的图片
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //将bitmap作为画布背景
        Canvas canvas = new Canvas(bitmap);
        //将控件的布局绘制到画布上
        view.draw(canvas);
        // The bitmap matches the view's current laid-out size, so calling this before layout
        // (width or height 0) makes createBitmap throw IllegalArgumentException.
        return bitmap;
    }

    /**
     * Handles the request made with code 1 from the save button.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Only the first grant result, the read permission, decides whether the save goes
                // ahead.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//获取权限
                    //读写内存权限打开，存储图片
                    try {
                        QMUITipDialog loading = QMUtil.showLoading(context, "正在保存图片...");
                        saveBitmap2Gallery(loading, createViewBitmap(llBoard));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // An empty result array or a refusal ends with this toast, and nothing is
                    // saved.
                    Toast.makeText(context, "请先开启读写权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 保存图片到相册
     */
    private void saveBitmap2Gallery(QMUITipDialog dialog, Bitmap bitmap) {
        // Runs the write on the IO pool, and every callback dismisses the loading dialog before
        // showing its toast.
        ThreadPoolUtils.executeByIo(new ThreadPoolUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                // The millisecond timestamp keeps names distinct between saves made at different
                // milliseconds.
                String fileName = "poster_" + System.currentTimeMillis() + ".jpg";
                // Before Android Q the file is written directly under DCIM/Camera, then registered
                // in MediaStore and announced with a scan broadcast; from Q on, a MediaStore row
                // is inserted first and the image is written through the returned Uri.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // No separator is added before DCIM, so this relies on getSDCardPath ending
                    // with one.
                    String path = SDCardUtils.getSDCardPath() + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;

                    File saveFile = new File(path, fileName);
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(saveFile.toString());
                        // A failure while writing is passed on, so the insert and scan below are
                        // skipped and onFail reports it.
                        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                            throw new IOException("compress failed");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw e;
                    } finally {
                        if (fos != null) {
                            fos.close();
                        }

                    }
                    // 插入相册的数据库
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, saveFile.getAbsolutePath());
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    // The Uri of the new row becomes the target of the media scan broadcast below.
                    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    // 通知媒体扫描更新
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                } else {
                    // android Q（android10） 以后得新方法
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                    values.put(MediaStore.Images.Media.DESCRIPTION, fileName);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

                    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    // The stream is closed by try-with-resources even when writing fails.
                    try (FileOutputStream os = (FileOutputStream) context.getContentResolver().openOutputStream(uri)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                        os.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Rethrowing lets the task report the failure through onFail instead of
                        // onSuccess.
                        throw e;
                    }
                }
                // The result value is ignored by onSuccess.
                return null;
            }

            @Override
            public void onSuccess(Object result) {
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
