/*
 * Shows a shareable card for one product and lets the user save it to the gallery or send it to
 * WeChat. launch passes the product id, and initData asks the presenter for the product detail
 * with code -1. showData stores the returned item and fills the card in initInfo, including a QR
 * code built on the device from the product's share URL. Save and share both capture the card view
 * as a bitmap, and both are ignored until the item has loaded. Saving needs storage permission,
 * which is requested with code 1 and resumed in onRequestPermissionsResult; the file is written on
 * an IO thread whose callbacks close the loading tip.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.circle.model.MiniQrCode;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsDetail;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsItem;
import com.lanvero.bfqsh.utils.BitmapUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.SDCardUtils;
import com.lanvero.bfqsh.utils.ThreadPoolUtils;
import com.lanvero.bfqsh.utils.ToastUtils;
import com.lanvero.bfqsh.utils.ZXingUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class GoodsCreatePhotoActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.card)
    CardView cardView;
    @BindView(R.id.ll_save)
    LinearLayout llSave;//保存图片
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;//分享到微信好友
    @BindView(R.id.iv_goods_pic)
    QMUIRadiusImageView ivGoodsPic;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.iv_user_pic)
    QMUIRadiusImageView ivUserPic;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_code)
    ImageView ivCode;

    /**
     * Set only after a successful detail reply; click treats null as the sign that the card is not
     * filled yet.
     */
    private String goodsId;
    private GoodsItem goodsItem;

    public static void launch(Activity activity, String goodsId) {
        Router.newIntent(activity)
                .to(GoodsCreatePhotoActivity.class)
                .putString("goodsId", goodsId)
                .launch();
    }

    @OnClick({R.id.rl_back, R.id.ll_save, R.id.ll_weixin, R.id.ll_share_weixin_circle})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_save:
                if (goodsItem == null) {
                    return;
                }
                try {
                    // Both the read and the write grant are needed to save directly. Otherwise the
                    // request with code 1 is made, and saving resumes, if granted, in
                    // onRequestPermissionsResult.
                    if (ActivityCompat.checkSelfPermission(context,
                            Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        QMUITipDialog dialog = QMUtil.showLoading(context, "正在保存图片...");
                        Bitmap bitmap = createViewBitmap(cardView);
                        saveBitmap2Gallery(dialog, bitmap);
                    } else {
                        ActivityCompat.requestPermissions(context, new String[]{
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                1);
                    }
                } catch (Exception e) {
                    // Catches, among others, the IllegalArgumentException from createViewBitmap
                    // when the card has zero width or height.
                    e.printStackTrace();

                }
                break;
            case R.id.ll_weixin:
                if (goodsItem == null) {
                    return;
                }
                // 0 and 1 match the SDK's WXSceneSession and WXSceneTimeline, the chat scene and
                // the moments scene.
                shareWeixin(0);
                break;
            case R.id.ll_share_weixin_circle:
                if (goodsItem == null) {
                    return;
                }
                shareWeixin(1);
                break;
        }
    }

    /**
     * Captures the card, wraps the full bitmap as the image message and attaches a 150 by 150
     * thumbnail, then hands the request to the WeChat app through the SDK. type goes straight into
     * req.scene.
     */
    public void shareWeixin(int type) {
        Bitmap bitmap = createViewBitmap(cardView);
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        WXImageObject wxImageObject = new WXImageObject(bitmap);
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxMediaMessage.mediaObject = wxImageObject;
        // The thumbnail must be scaled before the full bitmap is recycled on the next line, since
        // a recycled bitmap can no longer be read.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        bitmap.recycle();
        wxMediaMessage.thumbData = BitmapUtil.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction is an identifier the SDK passes back with the response; here it is a fixed
        // value.
        req.transaction = "img";
        req.message = wxMediaMessage;
        req.scene = type;
        wxapi.sendReq(req);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("商品二维码");
        goodsId = getIntent().getStringExtra("goodsId");
        initRequest(-1);
    }

    /**
     * tag is the request code the presenter echoes to showData; initData uses -1, which selects
     * the detail branch there.
     */
    private void initRequest(int tag) {
        Map<String, String> pram = new HashMap<>();
        pram.put("id", goodsId);
        getP().goodsDetailSq(tag, pram);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_create_photo;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Only result index 0, the read permission in the order requested, is checked
                // before saving.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        QMUITipDialog dialog = QMUtil.showLoading(context, "正在保存图片...");
                        Bitmap bitmap = createViewBitmap(cardView);
                        saveBitmap2Gallery(dialog, bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    llSave.setClickable(true);
                    llWeixin.setClickable(true);
                    Toast.makeText(context, "请先开启读写权限", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 创建指定视图的截图
     */
    public Bitmap createViewBitmap(View v) {
        // The bitmap takes the view's current laid-out size at 4 bytes per pixel with ARGB_8888,
        // so a 1000 by 1400 card takes 5.6 MB. createBitmap throws IllegalArgumentException when
        // either size is 0, as it is before the first layout.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // draw renders the view and its children into the bitmap off screen, so the saved image
        // matches what the card shows at this moment.
        v.draw(canvas);
        return bitmap;
    }

    private void saveBitmap2Gallery(final QMUITipDialog dialog, final Bitmap bitmap) {
        // Runs the disk and media store work off the main thread; the callbacks close the loading
        // tip and report success, cancel or failure.
        ThreadPoolUtils.executeByIo(new ThreadPoolUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                // The millisecond stamp keeps names distinct: a call when currentTimeMillis
                // returns 123 writes lanvero_123.jpg.
                String fileName = "lanvero_" + System.currentTimeMillis() + ".jpg";
                // Before Android 10 the file is written to a path and then registered. From
                // Android 10 on, scoped storage applies, so the media store row is created first
                // and the bytes go through its content URI.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    //路径
                    String path = SDCardUtils.getSDCardPath() + Environment.DIRECTORY_DCIM
                            + File.separator + "Camera" + File.separator;
                    FileOutputStream fos = null;
                    File file = null;
                    try {
                        file = new File(path, fileName);
                        fos = new FileOutputStream(file.toString());
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Rethrown after the finally block closes the stream, so the task reports
                        // the error through onFail and no media store row is inserted.
                        throw e;
                    } finally {
                        if (fos != null) {
                            fos.close();
                        }
                    }
                    //把文件插入到系统图库
                    ContentValues values = new ContentValues();
                    // Reached only after the file was written, so the insert registers an existing
                    // file.
                    values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                    values.put(MediaStore.Images.Media.MIME_TYPE,
                            "image/jpeg");
                    Uri uri = context.getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            values);
                    //发送广播以通知图库更新
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    // The scan broadcast asks the media scanner to pick up the new entry so
                    // gallery apps list it.
                    mediaScanIntent.setData(uri);
                    context.sendBroadcast(mediaScanIntent);
                } else {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                    values.put(MediaStore.Images.Media.DESCRIPTION, fileName);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    // The returned URI names the new row that the stream below fills.
                    Uri insertUri = context.getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            values);
                    FileOutputStream os = null;
                    try {
                        os = (FileOutputStream) context.getContentResolver().openOutputStream(insertUri);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                        os.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Deletes the row on a write error so the gallery keeps no broken entry,
                        // then rethrows so onFail runs.
                        context.getContentResolver().delete(insertUri, null, null);
                        throw e;
                    } finally {
                        if (os != null) {
                            os.close();
                        }
                    }
                }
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


    @Override
    public void showError(int requestCode, NetError e) {
        if (e != null) {
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int requestCode, Object data) {
        // -1 is the detail reply from initRequest. A code other than 200 shows the server message
        // and leaves goodsItem null, so save and share stay ignored.
        if (requestCode == -1) {
            GoodsDetail goodsDetail = (GoodsDetail) data;
            if (goodsDetail.getCode() == 200) {
                goodsItem = goodsDetail.getResult();
                initInfo();
            } else {
                QMUtil.showMsg(context, goodsDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (requestCode == -2) {
            // A -2 reply replaces the locally drawn QR code with the image loaded from the
            // returned result.
            MiniQrCode qrCode = (MiniQrCode) data;
            if (qrCode.getCode() == 200) {
                Glide.with(context).load(qrCode.getResult())
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(ivCode);
            } else {
                QMUtil.showMsg(context, qrCode.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
    }

    private void initInfo() {
        // Product type 0 renders the item itself; any other type renders its agent product
        // instead.
        if (goodsItem.getProductType() == 0) {
            setGoods(goodsItem);
        } else {
            setGoods(goodsItem.getAgentProduct());
        }
        // With no token the user strip is hidden, so the card shows only the product and the code.
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            llUser.setVisibility(View.GONE);
        } else {
            llUser.setVisibility(View.VISIBLE);
            Glide.with(context).load(AccountManager.getInstance().getUserInfo().getAvatar())
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new GlideDrawableImageViewTarget(ivUserPic));
            tvUserName.setText(AccountManager.getInstance().getUserInfo().getNickname());
        }

        // The share URL gains the user's unique id when logged in. For example, a share URL x?id=5
        // and unique id u1 give x?id=5&shareId=u1, which is then encoded as a 400 by 400 QR
        // bitmap.
        String url = goodsItem.getCircleShareUrl();
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            url += "&shareId=" + AccountManager.getInstance().getUserInfo().getUniqueId();
        }
        ivCode.setImageBitmap(ZXingUtils.createQRImage(url, 400, 400));
    }

    private void setGoods(GoodsItem goodsItem) {
        // The parameter shadows the field, so this draws whichever item initInfo passed.
        // skipMemoryCache(false) keeps the memory cache on, and DiskCacheStrategy.SOURCE caches
        // the original download.
        tvGoodsName.setText(goodsItem.getName());
        tvPrice.setText(goodsItem.getPrice());
        Glide.with(context).load(goodsItem.getCoverImageInfo().getSource())
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(ivGoodsPic));
    }
}
