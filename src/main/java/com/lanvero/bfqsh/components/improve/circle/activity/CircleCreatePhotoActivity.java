/*
 * Builds and shares a circle's QR card. On start it asks the presenter for the circle detail (tag
 * -1) and a mini-program QR code (tag -2), and showData fills the card views from whichever reply
 * arrives, in either order. The save button renders the CardView to a bitmap and writes it as a
 * PNG into MediaStore on a worker thread; the handler then returns to the main thread, dismisses
 * the loading dialog, re-enables the button and opens a share panel with that bitmap. The weixin
 * button shares a mini-program message instead. Both buttons do nothing until a successful detail
 * reply has set circleItem.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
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
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.circle.model.MiniQrCode;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.QMUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CircleCreatePhotoActivity extends XActivity<PImprove> implements IntfImproveV {


    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.card)
    CardView cardView;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;
    @BindView(R.id.tv_circle_id)
    TextView tvCircleId;
    @BindView(R.id.tv_circle_des)
    TextView tvCircleDes;
    @BindView(R.id.iv_user_pic)
    QMUIRadiusImageView ivUserPic;
    @BindView(R.id.iv_circle_pic)
    QMUIRadiusImageView ivCirclePic;
    @BindView(R.id.iv_code)
    ImageView ivCode;


    private String circleId;
    private CircleItem circleItem;
    private com.qmuiteam.qmui.widget.dialog.QMUITipDialog mLDialog;

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch views after the worker thread in saveMyBitmap posts to it.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // what == 1 is set only by the failure branch of saveMyBitmap; a success message keeps
            // the 0 that Message.obtain starts with.
            if (msg.what == 1) {
                if (mLDialog != null && mLDialog.isShowing()){
                    mLDialog.dismiss();
                }
                llSave.setClickable(true);
                Toast.makeText(context, "图片保存失败", Toast.LENGTH_LONG).show();
                return;
            }
            // The bitmap written to the gallery is reused as both the shared image and its
            // thumbnail.
            Bitmap bitmap = (Bitmap) msg.obj;
            Toast.makeText(context, "图片保存图库成功", Toast.LENGTH_LONG).show();

            if (mLDialog != null && mLDialog.isShowing()){
                mLDialog.dismiss();
            }
            llSave.setClickable(true);

            UMImage image = new UMImage(context, bitmap);//bitmap文件
            UMImage thumb = new UMImage(context, bitmap);
            image.setThumb(thumb);


            // open shows a panel limited to the two listed targets, and the outcome of whichever
            // one the user picks is reported to umShareListener.
            new ShareAction(context).setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN).withMedia(image).setCallback(umShareListener).open();
        }

        ;
    };


    /**
     * The circleId extra set here is the one initData reads to build both requests.
     */
    public static void launch(Activity context, String circleId) {
        Router.newIntent(context)
                .to(CircleCreatePhotoActivity.class)
                .putString("circleId",circleId)
                .launch();
    }


    @OnClick({R.id.rl_back, R.id.ll_save, R.id.ll_weixin})
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;

            case R.id.ll_save:
                // circleItem stays null until a detail reply with code 200, so early taps return
                // before the button is disabled and leave it clickable.
                if (circleItem == null){
                    return;
                }
                // The button stays disabled until the handler reports success or failure, or the
                // permission request is denied, so a second save cannot overlap a running one.
                llSave.setClickable(false);

                try {
                    // Both storage permissions must already be granted; otherwise they are
                    // requested with code 1, and onRequestPermissionsResult starts the save
                    // instead.
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        mLDialog = QMUtil.showLoading(context, "正在保存图片...");
                        // The card is drawn on the main thread before the worker starts, and the
                        // circle id becomes the image's display name.
                        saveMyBitmap(circleItem.getCircleId(), createViewBitmap(cardView));

                    }  else {
                        ActivityCompat.requestPermissions(context,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                1);

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.ll_weixin:
                if (circleItem == null){
                    return;
                }
                share();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        tvTitle.setText("商圈二维码");

        circleId = getIntent().getStringExtra("circleId");


        // Tag -1 routes the detail reply to the first branch of showData; the QR request in
        // initRequest uses -2.
        initRequest(-1);
    }


    /**
     * 初始化数据
     */
    private void initRequest(int tag) {

        /**获取商圈详情*/
        Map<String, String> map = new HashMap<>();
        map.put("circleId",circleId);
        getP().circleDetail(tag, map);

        Map<String,String> map1 = new HashMap<>();
        map1.put("page","pages/index/index");
        // For circleId "88" and a user uniqueId "u1", the scene becomes "q=88&f=u1".
        map1.put("scene","q="+circleId+"&f="+AccountManager.getInstance().getUserInfo().getUniqueId());
        getP().getMinQrCode(-2,map1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_create_photo;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Request code 1 matches the request made from the save click.
            case 1:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mLDialog = QMUtil.showLoading(context, "正在保存图片...");
                    try {
                        saveMyBitmap(circleItem.getCircleId(), createViewBitmap(cardView));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    // The save click disabled the button before asking, so a denial must re-enable
                    // it.
                    llSave.setClickable(true);
                    Toast.makeText(context, "请先开启读写权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 方法描述：保存图片到系统图库
     */
    public void saveMyBitmap(final String bitName, final Bitmap mBitmap) {
//        计算耗时使用子线程
        new Thread(() -> {
            ContentValues values = new ContentValues();
            // Display name and description both take bitName, and the PNG MIME type matches the
            // format compress writes.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, bitName);
            values.put(MediaStore.Images.Media.DESCRIPTION, bitName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // insert can return null, for example when the provider refuses. That is a failed save,
            // reported to the handler like a failed write.
            Uri uri = context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                if (uri == null) {
                    throw new IOException("insert refused");
                }
                // try-with-resources closes the stream before the success message is sent.
                try (FileOutputStream out = (FileOutputStream) context.getContentResolver().openOutputStream(uri)) {
                    // PNG is lossless, so the quality of 100 does not change the output.
                    mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                }

                Message message = Message.obtain();
                message.obj = mBitmap;

                // The message is sent once the stream is flushed and closed.
                handler.sendMessage(message);
            } catch (IOException e) {
                e.printStackTrace();
                Message message = Message.obtain();
                // what = 1 selects the failure branch of the handler, which re-enables the save
                // button.
                message.what = 1;
                handler.sendMessage(message);
            }
        }).start();
    }


    /**
     * 微信分享
     * */
    public void share() {
        // For circleId "88" and uniqueId "u1", this gives
        // "pages/index/index?circleId=88&shareId=u1&pageType=1&isShare=true"; setPath below
        // receives the same string.
        UMMin umMin = new UMMin("pages/index/index?circleId="+circleItem.getCircleId()+"&shareId="+ AccountManager.getInstance().getUserInfo().getUniqueId()+"&pageType=1&isShare=true");

        //缩略图图片
        umMin.setThumb(new UMImage(context, circleItem.getCirclePhoto().getThumb()));
        // 小程序消息标题 分享标题
        umMin.setTitle(circleItem.getCircleName());

        // 小程序消息描述 分享内容 介绍信息
        umMin.setDescription("中国商人社群分享平台");

        // 小程序页面路径
        umMin.setPath("pages/index/index?circleId="+circleItem.getCircleId()+"&shareId="+ AccountManager.getInstance().getUserInfo().getUniqueId()+"&pageType=1&isShare=true");

        //小程序原始id,在微信平台查询
        umMin.setUserName("YOUR_MINI_PROGRAM_ORIGINAL_ID");


        // Unlike the save path, this sends straight to WEIXIN with no panel, and its outcome goes
        // to the same umShareListener.
        new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(umMin)
                .setCallback(umShareListener).share();
    }


    /**
     * Shared by both the save-and-share panel and the direct weixin share; onStart shows a loading
     * tip for 2000 ms.
     */
    UMShareListener umShareListener = new UMShareListener() {
        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {
            QMUtil.showLoading(context,"启动分享...",2000L);
        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            QMUtil.showMsg(context,"分享成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            QMUtil.showMsg(context,"分享失败",QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            QMUtil.showMsg(context,"取消分享",QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    };



    /**
     * The bitmap takes the view's current laid-out size at 4 bytes per pixel, so a 600×900 card
     * uses 2,160,000 bytes. A view with zero width or height makes createBitmap throw, which the
     * try block in click catches.
     */
    public Bitmap createViewBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    @Override
    public void showError(int tag, NetError e) {
        // A null error shows nothing.
        if (e != null){
            QMUtil.showMsg(context,e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

    }

    @Override
    public void showData(int tag, Object object) {

        // The two tags are checked independently because the detail and QR replies come back
        // separately and in any order.
        if (tag == -1) {
            CircleDetail detail = (CircleDetail) object;
            // Only code 200 stores circleItem, which is what enables the save and weixin buttons.
            if (detail.getCode() == 200) {
                circleItem = detail.getResult();

                initInfo();

            } else {
                QMUtil.showMsg(context,detail.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (tag == -2){
            MiniQrCode detail = (MiniQrCode) object;
            if (detail.getCode() == 200){
                // detail.getResult() is loaded as an image source into the code view.
                Glide.with(context).load(detail.getResult())
                        .dontAnimate().skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(ivCode);


            }else {
                QMUtil.showMsg(context,detail.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Fills the card from circleItem and the logged-in user's info, so a card saved afterward
     * shows these values.
     */
    private void initInfo() {

        tvCircleName.setText(circleItem.getCircleName());
        tvCircleDes.setText(circleItem.getCircleInfo());
        tvCircleId.setText("商圈ID："+circleItem.getCircleId());

        Glide.with(context).load(circleItem.getCirclePhoto().getThumb())
                .dontAnimate().skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(ivCirclePic));

        Glide.with(context).load(AccountManager.getInstance().getUserInfo().getAvatar())
                .dontAnimate().skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(ivUserPic));

        tvUserName.setText(AccountManager.getInstance().getUserInfo().getNickname());
    }
}
