/*
 * Builds a shareable poster card inside llBoard from a picture, a caption, today's date, a QR code
 * and, when signed in, the user's avatar and nickname, and lets the user replace the picture or
 * caption and then share or save the card as an image. Clicks on the bound views open lazily built
 * bottom sheets. Picture and caption choices from other screens come back through
 * onActivityResult, matched by request code, and the caption sheet can also set the text directly.
 * A long press on the board opens the share/save sheet, which renders llBoard to a bitmap with
 * createViewBitmap and either sends it through the WeChat SDK or writes it to the gallery on an IO
 * thread. Saving needs storage permission; if it is missing, the permission is requested and
 * onRequestPermissionsResult repeats the save once it is granted.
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

public class SharePosterType2Fragment extends XFragment {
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
     * The whole poster container; it is the view rendered to a bitmap for sharing and saving, so
     * only what is drawn inside it appears in the exported image.
     */
    @BindView(R.id.ll_board)
    LinearLayout llBoard;

    /**
     * Built on the first long press and reused afterwards, so its button listeners are wired only
     * once.
     */
    private BottomSheetDialog shareSaveDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mi_share_board2;
    }

    @Override
    public Object newP() {
        // No presenter is created for this fragment; all of its work happens in the fragment
        // itself.
        return null;
    }


    /**
     * Dispatches clicks by view id; the picture and caption ids each open their own lazily built
     * bottom sheet.
     */
    @OnClick({R.id.iv_pic_select, R.id.tv_text_switch, R.id.iv_text_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pic_select:
                showPicDialog();
                break;
            case R.id.tv_text_switch:
                break;
            case R.id.iv_text_select:
                showTextDialog();
                break;
        }
    }

    private BottomSheetDialog picDialog;

    /**
     * The album choice leads to selectPic with PictureConfig.CHOOSE_REQUEST and the cloud choice
     * to PicCloudActivity with 1106; both results land in onActivityResult, which must test for
     * the same codes.
     */
    private void showPicDialog() {
        if (picDialog == null) {
            picDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
            View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_pic_select_board, null);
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
            // design_bottom_sheet is the sheet container supplied by the material library; making
            // it transparent lets the inflated layout's own background show instead.
            picDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            // The behavior belongs to the parent that setContentView wrapped the view in, so this
            // lookup only works after setContentView.
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) dialogView.getParent());
            //measure 下，不然拿不到高度
            dialogView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // The peek height is set to the full measured content height, so the sheet opens fully
            // rather than part way.
            behavior.setPeekHeight(dialogView.getMeasuredHeight());
        }
        picDialog.show();
    }

    private BottomSheetDialog textDialog;

    /**
     * The caption can be typed and applied with send, or picked in TextGateActivity under request
     * code 1105, whose result onActivityResult writes into tvGate.
     */
    private void showTextDialog() {
        if (textDialog == null) {
            textDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
            View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_text_dialog, null);
            EmoticonsEditText editView = dialogView.findViewById(R.id.input);
            dialogView.findViewById(R.id.btn_text_gate).setOnClickListener(v -> {
                textDialog.dismiss();
                TextGateActivity.launch(context, 1105);
            });
            dialogView.findViewById(R.id.btn_send).setOnClickListener(v -> {
                String text = editView.getText().toString().trim();
                // Blank or whitespace-only input leaves the current caption unchanged; the sheet
                // closes either way.
                if (!TextUtils.isEmpty(text)) {
                    tvGate.setText(text);
                }
                textDialog.dismiss();
            });
            textDialog.setContentView(dialogView);
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) dialogView.getParent());
            behavior.setHideable(true);
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Any drag forces the sheet back to STATE_EXPANDED, so the user cannot pull it
                    // part way down.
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
        // Dim is cleared on every show, so the poster behind the sheet is not darkened while the
        // user types.
        textDialog.getWindow().setDimAmount(0);
    }

    /**
     * Each button renders the board at the moment it is tapped, so caption or picture changes made
     * after the sheet was first built are included.
     */
    private void showShareSaveDialog() {
        if (shareSaveDialog == null) {
            shareSaveDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
            View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_share_save_board, null);
            dialogView.findViewById(R.id.btn_share_circle).setOnClickListener(v -> {
                shareSaveDialog.dismiss();
                // createViewBitmap uses the board's current laid-out width and height, so the
                // board must already be measured on screen.
                Bitmap bitmap = createViewBitmap(llBoard);
                IWXAPI api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER", false);
                WXImageObject imageObject = new WXImageObject(bitmap);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imageObject;
                // The thumbnail is forced to 150 by 150 regardless of the poster's aspect ratio,
                // then encoded into bytes for thumbData.
                Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                bitmap.recycle();
                msg.thumbData = BitmapUtil.bmpToByteArray(thumbBitmap, true);  // 设置缩略图

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "img";
                req.message = msg;
                // WXSceneTimeline posts to Moments; the next button repeats these steps but sends
                // to a chat with WXSceneSession.
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                api.sendReq(req);
            });
            dialogView.findViewById(R.id.btn_share).setOnClickListener(v -> {
                shareSaveDialog.dismiss();
                Bitmap bitmap = createViewBitmap(llBoard);
                IWXAPI api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER", false);
                WXImageObject imageObject = new WXImageObject(bitmap);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imageObject;
                Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                bitmap.recycle();
                msg.thumbData = BitmapUtil.bmpToByteArray(thumbBitmap, true);  // 设置缩略图

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "img";
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
            });
            dialogView.findViewById(R.id.btn_save_local).setOnClickListener(v -> {
                shareSaveDialog.dismiss();
                try {
                    // Saving needs both read and write storage permission; otherwise both are
                    // requested with code 1, and onRequestPermissionsResult saves once they are
                    // granted.
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        // The loading dialog is shown first and handed to the save task, whose
                        // callbacks dismiss it when the task ends.
                        saveBitmap2Gallery(QMUtil.showLoading(context, "正在保存图片..."), createViewBitmap(llBoard));
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            shareSaveDialog.setContentView(dialogView);
            shareSaveDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) dialogView.getParent());
            //measure 下，不然拿不到高度
            dialogView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            behavior.setPeekHeight(dialogView.getMeasuredHeight());
        }
        shareSaveDialog.show();
    }

    /**
     * 用户选择图片
     */

    private void selectPic(int id) {
        // 从相册中选择
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .selectionMode(PictureConfig.SINGLE)
                .imageSpanCount(4)
                .previewImage(false)
                .isCamera(true)
                .glideOverride(160, 160)
                .previewEggs(true)
                .imageFormat(PictureMimeType.PNG)
                .isZoomAnim(true)
                .compress(false)
                .isGif(false)
                .forResult(id);
    }

    /**
     * Request codes: PictureConfig.CHOOSE_REQUEST is the album picker (selectPic), 1105 is
     * TextGateActivity, 1106 is PicCloudActivity. They must match the codes used to launch each one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("fa2", requestCode + " " + resultCode);
        // PictureSelector returns a list even in single mode; each entry is loaded into ivSmPic in
        // turn, so with several entries the last one shown wins.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia localMedia : images) {
                Log.e("fa3", requestCode + " " + resultCode + " " + localMedia.getPath());
                File file = new File(localMedia.getPath());
                // On Android Q and later the picker's path is treated as a URI string and parsed;
                // on earlier versions it is opened as a plain file.
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    Picasso.get().load(Uri.parse(localMedia.getPath())).into(ivSmPic);
                } else {
                    Picasso.get().load(file).into(ivSmPic);
                }
            }
        }
        if (requestCode == 1105 && resultCode == Activity.RESULT_OK) {
            // The chosen caption comes back in the "text" extra and replaces the current caption
            // directly.
            String text = data.getStringExtra("text");
            tvGate.setText(text);
        }
        if (requestCode == 1106 && resultCode == Activity.RESULT_OK) {
            // The chosen picture comes back as a "picUrl" extra that Picasso loads straight into
            // the poster image.
            String picUrl = data.getStringExtra("picUrl");
            Picasso.get().load(picUrl).into(ivSmPic);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fillDate();
        // The QR code is generated once as a 400 by 400 bitmap from a fixed address when the
        // fragment's data is initialised.
        ivCode.setImageBitmap(ZXingUtils.createQRImage("https://poster.example/static/appmodel/index.html#/?circleId=200630pa6k", 400, 400));
        // A non-empty token counts as signed in; only then are the avatar and nickname shown and
        // filled from the stored user info, otherwise both are removed from the layout.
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
            // Returning false reports the long press as not consumed after opening the sheet.
            return false;
        });
    }

    /**
     * Calendar.MONTH is zero-based, so index 0 maps to Jan. and 11 to Dec.; for example, month
     * index 2 and day 5 give "Mar." followed by the year, and "05".
     */
    public void fillDate() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR); //获取年份
        int month = c.get(Calendar.MONTH);//获取月份
        int day = c.get(Calendar.DATE);//获取日
        String m = "";
        switch (month) {
            case 0:
                m = "Jan.";
                break;
            case 1:
                m = "Feb.";
                break;
            case 2:
                m = "Mar.";
                break;
            case 3:
                m = "Apr.";
                break;
            case 4:
                m = "May.";
                break;
            case 5:
                m = "Jun.";
                break;
            case 6:
                m = "Jul.";
                break;
            case 7:
                m = "Aug.";
                break;
            case 8:
                m = "Sep.";
                break;
            case 9:
                m = "Oct.";
                break;
            case 10:
                m = "Nov.";
                break;
            case 11:
                m = "Dec.";
                break;
        }
        tvDateMonth.setText(m + year);
        // The "00" pattern zero-pads single digits, so day 7 shows as 07 while 23 stays 23.
        DecimalFormat df = new DecimalFormat("00");
        tvDateDay.setText(df.format(day));
    }

    /**
     * Draws the view at its current size into a new ARGB_8888 bitmap at 4 bytes per pixel, so a
     * 1080 by 1920 board takes about 8.3 MB. A view with zero width or height makes createBitmap
     * throw, so this must run after layout.
     */
    public Bitmap createViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 matches the request made by the save button in the share/save sheet.
        switch (requestCode) {
            case 1:
                // Results follow the order of the request, so the first entry is
                // READ_EXTERNAL_STORAGE.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        saveBitmap2Gallery(QMUtil.showLoading(context, "正在保存图片..."), createViewBitmap(llBoard));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(context, "请先开启读写权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes the bitmap as a full-quality JPEG named poster_ plus the current milliseconds on the
     * IO pool. Below API 29 it writes a file under DCIM/Camera, registers it with MediaStore and
     * broadcasts a scan. From API 29 on it inserts a MediaStore row first and streams the bytes
     * into it. Write errors are rethrown out of doInBackground rather than swallowed.
     */
    private void saveBitmap2Gallery(QMUITipDialog dialog, Bitmap bitmap) {
        ThreadPoolUtils.executeByIo(new ThreadPoolUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
//                以当前时间创建图片名
                String filename = "poster_" + System.currentTimeMillis() + ".jpg";
                // Build.VERSION_CODES.Q is API 29; from that level on scoped storage applies, so
                // the image is written through MediaStore instead of a direct file path.
                int version = Build.VERSION.SDK_INT;
                if (version < Build.VERSION_CODES.Q) {
//                android q 以下版本保存
                    String saveDir = SDCardUtils.getSDCardPath() + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;

                    // 需要一个文件放置图片
                    File file = null;
                    FileOutputStream fos = null;

                    try {
                        // 第一参数是创建的目录，第二个参数是图片名称
                        file = new File(saveDir, filename);
                        // The Camera directory is not created here, so it must already exist or
                        // opening the stream fails.
                        fos = new FileOutputStream(file.toString());

                        // 将bitmap图片写进指定路径的文件夹
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw e;
                    } finally {
                        if (fos != null) {
                            fos.close();
                        }
                    }

                    // 保存图片后，发送广播通知更新资源库
                    ContentValues values = new ContentValues();
                    // Any failure while writing the file is rethrown above and reaches onFail, so
                    // this line only runs after a successful write.
                    values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

                    // 向媒体数据库插入文件信息，返回图片被添加的位置
                    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                    // 发送媒体扫描广播
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(uri);

                    context.sendBroadcast(intent);
                } else {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
                    values.put(MediaStore.Images.Media.DESCRIPTION, filename);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

                    // 兼容android Q 以上版本
                    Uri external = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    FileOutputStream outStream = null;
                    try {
                        outStream = (FileOutputStream) context.getContentResolver().openOutputStream(external);
                        // This branch writes JPEG bytes, matching the filename and MIME type, as
                        // the branch below API 29 does.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                        outStream.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                        context.getContentResolver().delete(external, null, null);
                        throw e;
                    } finally {
                        if (outStream != null) {
                            outStream.close();
                        }
                    }
                }
                // No result value is needed; reaching here is what triggers the success callback.
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                // Each of the three callbacks dismisses the loading dialog before showing its
                // toast, so it does not stay on screen whatever the outcome.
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
