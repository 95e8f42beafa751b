/*
 * Builds a shareable poster: a picture, a caption, today's date, a QR code and, when a user token
 * exists, the user's avatar and nickname, all inside llBoard. Bottom-sheet dialogs, each built on
 * first use and then reused, let the user pick the picture from the device gallery or from
 * PicCloudActivity, and set the caption by typing or from TextGateActivity. Those screens answer
 * through onActivityResult under PictureSelector's CHOOSE_REQUEST, 1106 and 1105. A long press on
 * the board opens a third sheet that renders llBoard to a bitmap. It then either sends the bitmap
 * through the WX SDK to the timeline or a chat, or writes it as a JPEG to the media store on an IO
 * thread, first asking for storage permission if it is missing.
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

public class SharePosterType4Fragment extends XFragment {

    /**
     * Filled in by SharePosterType4Fragment_ViewBinding, which throws if any of these ids is
     * missing or has the wrong type, and which sets them back to null on unbind.
     */
    @BindView(R.id.iv_sm_pic)
    ImageView ivSmPic;
    @BindView(R.id.tv_gate)
    TextView tvGate;
    @BindView(R.id.iv_code)
    QMUIRadiusImageView ivCode;
    @BindView(R.id.iv_pic_select)
    ImageView ivPicSelect;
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
    @BindView(R.id.tv_text_switch)
    TextView tvTextSwitch;
    /**
     * The view rendered into a bitmap for sharing and saving, so only what is drawn inside this
     * layout ends up in the image.
     */
    @BindView(R.id.ll_board)
    LinearLayout llBoard;


    /**
     * Routes the bound clicks by view id to the picture sheet or the caption sheet.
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

    /**
     * Created on the first showPicDialog call and reused afterwards, so the layout is inflated and
     * its listeners are wired only once.
     */
    private BottomSheetDialog picDialog;

    private void showPicDialog() {
        if (picDialog == null) {
            picDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
            View v = LayoutInflater.from(context).inflate(R.layout.layout_pic_select_board, null);
            // Each button dismisses the sheet before starting the next screen, so the sheet is not
            // left open behind the picker.
            v.findViewById(R.id.btn_album).setOnClickListener(view -> {
                picDialog.dismiss();
                selectPic(PictureConfig.CHOOSE_REQUEST);
            });
            v.findViewById(R.id.btn_pic_cloud).setOnClickListener(view -> {
                picDialog.dismiss();
                // 1106 must match the branch in onActivityResult that reads the "picUrl" extra.
                PicCloudActivity.launch(context, 1106);
            });
            v.findViewById(R.id.btn_cancel).setOnClickListener(view -> picDialog.dismiss());

            picDialog.setContentView(v);
            // This lookup finds design_bottom_sheet only after setContentView has placed v inside
            // it. Clearing its default background lets the layout's own background and corners
            // show.
            picDialog.getWindow().findViewById(R.id.design_bottom_sheet)
                    .setBackgroundResource(android.R.color.transparent);
            // v's parent is the sheet container only once setContentView has run. measure(0, 0)
            // uses UNSPECIFIED specs, which gives v's natural height. Using that height as the
            // peek height lets the whole board show when the sheet opens collapsed.
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) v.getParent());
            v.measure(0, 0);
            behavior.setPeekHeight(v.getMeasuredHeight());
        }
        picDialog.show();
    }

    private BottomSheetDialog textDialog;

    /**
     * Built once like picDialog. It offers either free typing in an emoticon-capable field or a
     * jump to TextGateActivity.
     */
    private void showTextDialog() {
        if (textDialog == null) {
            textDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
            View v = LayoutInflater.from(context).inflate(R.layout.layout_text_dialog, null);
            EmoticonsEditText input = v.findViewById(R.id.input);
            v.findViewById(R.id.btn_text_gate).setOnClickListener(view -> {
                textDialog.dismiss();
                // 1105 pairs with the branch in onActivityResult that reads the "text" extra.
                TextGateActivity.launch(context, 1105);
            });
            v.findViewById(R.id.btn_send).setOnClickListener(view -> {
                // The trimmed input replaces the caption only when it is non-empty. Blank or
                // whitespace-only input keeps the current caption, but the sheet still closes.
                String strText = input.getText().toString().trim();
                if (!TextUtils.isEmpty(strText)) {
                    tvGate.setText(strText);
                }
                textDialog.dismiss();
            });
            textDialog.setContentView(v);
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) v.getParent());
            behavior.setHideable(true);
            // Any drag is snapped straight back to expanded, so the user cannot pull the text
            // sheet partway down.
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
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
        // This runs on every show, outside the null check, and turns off the background dim so the
        // poster stays fully visible while the user types.
        textDialog.getWindow().setDimAmount(0f);

    }


    private BottomSheetDialog shareSaveDialog;

    /**
     * Reached only from the long press on llBoard. It holds the two share targets and
     * save-to-gallery, and is built once and reused like the other sheets.
     */
    private void showShareSaveDialog() {
        if (shareSaveDialog == null) {
            shareSaveDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
            View v = LayoutInflater.from(context).inflate(R.layout.layout_share_save_board, null);
            v.findViewById(R.id.btn_share_circle).setOnClickListener(view -> {
                shareSaveDialog.dismiss();
                // Renders the board at its current size. llBoard must already be laid out with
                // nonzero width and height, or Bitmap.createBitmap throws.
                Bitmap bitmap = createViewBitmap(llBoard);
                IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
                WXImageObject imageObj = new WXImageObject(bitmap);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imageObj;
                // The 150x150 thumbnail is scaled from the full bitmap before that bitmap is
                // recycled. The thumbnail bytes go into thumbData while the image object carries
                // the full picture.
                Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                bitmap.recycle();
                msg.thumbData = BitmapUtil.bmpToByteArray(thumb, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "img";
                req.message = msg;
                // WXSceneTimeline posts to the timeline. The next handler is otherwise the same
                // but uses WXSceneSession.
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                wxApi.sendReq(req);
            });
            v.findViewById(R.id.btn_share).setOnClickListener(view -> {
                shareSaveDialog.dismiss();
                Bitmap bitmap = createViewBitmap(llBoard);
                IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
                // WXImageObject(bitmap) 将bitmap传入进去
                WXImageObject imageObj = new WXImageObject(bitmap);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imageObj;
                Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                bitmap.recycle();
                msg.thumbData = BitmapUtil.bmpToByteArray(thumb, true);
                // 构建一个请求
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "img";
                req.message = msg;
                // WXSceneSession sends the image to a chat instead of the timeline.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                wxApi.sendReq(req);
            });
            v.findViewById(R.id.btn_save_local).setOnClickListener(view -> {
                shareSaveDialog.dismiss();
                try {
                    // Saving starts right away only when both read and write storage permissions
                    // are already granted.
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        QMUITipDialog tipDialog = QMUtil.showLoading(context, "正在保存图片...");
                        Bitmap bitmap = createViewBitmap(llBoard);
                        saveBitmap2Gallery(tipDialog, bitmap);
                    } else {
                        // The fragment's own requestPermissions sends the answer to this
                        // fragment's onRequestPermissionsResult under code 1, which repeats the
                        // render-and-save.
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            shareSaveDialog.setContentView(v);
            shareSaveDialog.getWindow().findViewById(R.id.design_bottom_sheet)
                    .setBackgroundResource(android.R.color.transparent);
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) v.getParent());
            v.measure(0, 0);
            behavior.setPeekHeight(v.getMeasuredHeight());
        }
        shareSaveDialog.show();

    }


    /**
     * Opens the picker for a single image in a 4-column grid, with a camera entry, no preview, no
     * GIFs, PNG output and no compression. The choice comes back through onActivityResult under
     * reqCode.
     */
    private void selectPic(int reqCode) {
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
                .forResult(reqCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("fa2", requestCode + " " + resultCode);
        // Each returned item is loaded into the same ImageView, so if several come back, the last
        // one loaded is the one shown.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> picsList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : picsList) {
                Log.e("fa3", requestCode + " " + resultCode + " " + media.getPath());
                File f = new File(media.getPath());
                // When SdkVersionUtils reports Android Q, the path string is parsed as a URI.
                // Otherwise it is loaded as a plain File.
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    Picasso.get().load(Uri.parse(media.getPath())).into(ivSmPic);
                } else {
                    Picasso.get().load(f).into(ivSmPic);
                }
            }
        }
        // The "text" extra replaces the caption as it is, with none of the trim or empty check
        // used for typed input.
        if (requestCode == 1105 && resultCode == Activity.RESULT_OK) {
            String newText = data.getStringExtra("text");
            tvGate.setText(newText);
        }
        // The picture chosen in PicCloudActivity arrives as a URL string that Picasso loads into
        // the main image.
        if (requestCode == 1106 && resultCode == Activity.RESULT_OK) {
            String url = data.getStringExtra("picUrl");
            Picasso.get().load(url).into(ivSmPic);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The date, QR code and user block are filled once here. Only the picture and caption
        // change later.
        fillDate();

        // Fixed text encoded into a 400x400 QR bitmap that is drawn on the poster.
        String textGate = "https://www.poster.example" + "/static/appmodel/index.html#/?circleId=" + "200630pa6k";
        Bitmap bit = ZXingUtils.createQRImage(textGate,400,400);
        ivCode.setImageBitmap(bit);
        // A non-empty user token counts as signed in, and then the avatar and nickname come from
        // the stored user info. Otherwise both views are GONE, so the poster and its rendered
        // image leave them out.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            ivUserPic.setVisibility(View.VISIBLE);
            tvNickname.setVisibility(View.VISIBLE);
            Picasso.get().load(AccountManager.getInstance().getUserInfo().getAvatar()).into(ivUserPic);
            tvNickname.setText(AccountManager.getInstance().getUserInfo().getNickname());
        } else {
            ivUserPic.setVisibility(View.GONE);
            tvNickname.setVisibility(View.GONE);
        }


        // In the shown code, this is the only place the share/save sheet is opened. Returning
        // false leaves the long press unconsumed.
        llBoard.setOnLongClickListener(view -> {
            showShareSaveDialog();
            return false;
        });

    }

    /**
     * Calendar.MONTH is zero-based, so 4 maps to "May.". The year is appended with no space,
     * giving the form "May." followed by four digits. DecimalFormat("00") pads the day, so day 7
     * shows as "07".
     */
    public void fillDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        String currentMonth = "";
        switch (month) {
            case 0:
                currentMonth = "Jan.";
                break;
            case 1:
                currentMonth = "Feb.";
                break;
            case 2:
                currentMonth = "Mar.";
                break;
            case 3:
                currentMonth = "Apr.";
                break;
            case 4:
                currentMonth = "May.";
                break;
            case 5:
                currentMonth = "Jun.";
                break;
            case 6:
                currentMonth = "Jul.";
                break;
            case 7:
                currentMonth = "Aug.";
                break;
            case 8:
                currentMonth = "Sep.";
                break;
            case 9:
                currentMonth = "Oct.";
                break;
            case 10:
                currentMonth = "Nov.";
                break;
            case 11:
                currentMonth = "Dec.";
                break;
        }
        tvDateMonth.setText(currentMonth + year);
        DecimalFormat f = new DecimalFormat("00");
        tvDateDay.setText(f.format(day));
    }

    /**
     * Draws v into a new ARGB_8888 bitmap that is the size v has right now, at 4 bytes per pixel.
     * A 1080x1920 board takes 1080*1920*4 = 8,294,400 bytes, about 8.3 MB. The caller owns the
     * bitmap.
     */
    public Bitmap createViewBitmap(View v) {

        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1, the save flow, is handled.
        switch (requestCode) {
            case 1:
                // grantResults[0] is READ_EXTERNAL_STORAGE because it comes first in the requested
                // array. Only that entry is checked before rendering and saving.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        QMUITipDialog tipDialog = QMUtil.showLoading(context, "正在保存图片...");
                        Bitmap bitmap = createViewBitmap(llBoard);
                        saveBitmap2Gallery(tipDialog, bitmap);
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
     * Compresses and stores the bitmap off the main thread through ThreadPoolUtils. Each of the
     * three result callbacks dismisses the loading dialog before showing its toast.
     */
    private void saveBitmap2Gallery(QMUITipDialog tipDialog, Bitmap bitmap) {

        ThreadPoolUtils.executeByIo(new ThreadPoolUtils.Task<Object>() {

            @Override
            public Object doInBackground() throws Throwable {
                // The millisecond timestamp keeps successive saves from overwriting one another.
                String fileName = "lanvero_" + System.currentTimeMillis() + ".jpg";
                int currentApiVersion = Build.VERSION.SDK_INT;
                // Below Q, the JPEG is written straight into DCIM/Camera. A MediaStore row is then
                // inserted with that DATA path, and a scan broadcast is sent so galleries pick it
                // up.
                if (currentApiVersion < Build.VERSION_CODES.Q) {
                    // The path is built by plain concatenation, so it relies on getSDCardPath
                    // ending with a separator.
                    String galleryPath = SDCardUtils.getSDCardPath() + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
                    File file = null;
                    FileOutputStream fos = null;
                    try {
                        file = new File(galleryPath, fileName);
                        fos = new FileOutputStream(file.toString());
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Rethrown after logging so the failure leaves doInBackground, and the
                        // MediaStore insert and broadcast below do not run for an unwritten file.
                        throw e;
                    } finally {
                        if (fos != null) {
                            fos.close();
                        }
                    }
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                } else {
                    // From Q on, no file path is used. A row is inserted with a display name and
                    // MIME type, and the bytes are written through the resolver's output stream
                    // for that row's URI.
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                    values.put(MediaStore.Images.Media.DESCRIPTION, fileName);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    // The cast relies on the resolver returning a FileOutputStream.
                    // try-with-resources closes the stream even when compress or flush throws.
                    try (FileOutputStream outputStream = (FileOutputStream) context.getContentResolver().openOutputStream(uri)) {
                        // The name ends in .jpg and the MIME type is JPEG, and this branch writes
                        // JPEG data to match.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        outputStream.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw e;
                    }
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                tipDialog.dismiss();
                ToastUtils.showShort("图片已保存");
            }

            // Dismisses the loading dialog if the task is cancelled, so it is not left on screen.
            @Override
            public void onCancel() {
                tipDialog.dismiss();
                ToastUtils.showShort("保存取消");
            }

            @Override
            public void onFail(Throwable t) {
                tipDialog.dismiss();
                ToastUtils.showShort("保存失败");
            }

        });
    }


    /**
     * Every id looked up by the binding class must exist in this layout, or binding throws.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_mi_share_board4;
    }

    /**
     * No presenter is used, so the fragment returns null here.
     */
    @Override
    public Object newP() {
        return null;
    }


}
