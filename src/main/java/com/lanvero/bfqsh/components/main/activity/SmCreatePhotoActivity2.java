package com.lanvero.bfqsh.components.main.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.main.adapter.SmPosterAdapter;
import com.lanvero.bfqsh.components.main.modle.SmPosterImg;
import com.lanvero.bfqsh.components.main.modle.SmPosterInfo;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.GalleryLayoutManager;
import com.lanvero.bfqsh.widget.ScaleTransformer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import jp.wasabeef.glide.transformations.internal.FastBlur;

public class SmCreatePhotoActivity2 extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    /**
     * Holds the selection that click, onRequestPermissionsResult and share all read through
     * getCurSelectedPosition() to pick the poster.
     */
    private GalleryLayoutManager layoutManager1;
    private SmPosterAdapter adapter;

    private QMUITipDialog mLDialog;
    private Bitmap bitmap;

    /**
     * On any message it blurs the bitmap field with FastBlur at radius 20 and shows the result in
     * ivBg. The message content itself is only logged.
     */
    Handler handler1 = new Handler(){
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @SuppressLint("NewApi")
        @Override
        public void handleMessage(@NonNull Message msg) {
            Log.e("msg",""+msg.what);
            ivBg.setImageBitmap(FastBlur.blur(bitmap,20,false));
        }
    };

    /**
     * Bound to the thread that builds the activity, so it runs on the UI thread. saveMyBitmap
     * posts what 1 on failure, or what 0 with the written Bitmap in obj.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if(mLDialog!=null && mLDialog.isShowing()){
                    mLDialog.dismiss();
                }
                llSave.setClickable(true);
                Toast.makeText(context,"图片保存失败",Toast.LENGTH_LONG).show();
                return;
            }
            Bitmap bitmap = (Bitmap) msg.obj;
            Toast.makeText(context,"图片保存图库成功",Toast.LENGTH_LONG).show();
            if(mLDialog!=null && mLDialog.isShowing()){
                mLDialog.dismiss();
            }
            llSave.setClickable(true);
            // The in-memory bitmap, not the stored row, is shared as both image and thumbnail, and
            // panel results go to umShareListener.
            UMImage image = new UMImage(context, bitmap);
            image.setThumb(new UMImage(context,bitmap));
            new ShareAction(context)
                    .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN)
                    .withMedia(image)
                    .setCallback(umShareListener).open();
        }
    };

    private SmPosterInfo smPosterInfo;
    public static void launch(Activity activity, SmPosterInfo smPosterInfo) {
        // The "smPosterInfo" extra key must match the one initData reads.
        Router.newIntent(activity).to(SmCreatePhotoActivity2.class).putSerializable("smPosterInfo",smPosterInfo).launch();
    }

    @OnClick({R.id.rl_back,R.id.ll_weixin,R.id.ll_save})
    public void click(View v){
        // On save, the button stays unclickable until handler finishes or permission is denied, so
        // taps cannot start parallel writes.
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_weixin:
                share();
                break;
            case R.id.ll_save:
                llSave.setClickable(false);//防止快速点击
                try {
                    // Both storage permissions must be granted. Otherwise they are requested with
                    // code 1, and onRequestPermissionsResult resumes the save.
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                        mLDialog = QMUtil.showLoading(context,"正在保存图片...");
                        mLDialog.show();
                        // The selected adapter position is mapped to its bound view holder, and
                        // that holder's cardView is the view rendered, so only a laid-out item can
                        // be captured.
                        saveMyBitmap("",
                                createViewBitmap(((SmPosterAdapter.ViewHolder)recyclerView.findViewHolderForAdapterPosition(layoutManager1.getCurSelectedPosition())).cardView));
                    }else {
                        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("蜜分享");
        // The poster list read here is what the adapter shows and what share indexes by the
        // selected position.
        smPosterInfo = (SmPosterInfo) getIntent().getSerializableExtra("smPosterInfo");
        List<SmPosterImg> trPosters = smPosterInfo.getTrPosters();

        // 0: horizontal orientation
        layoutManager1 = new GalleryLayoutManager(0);
        layoutManager1.attach(recyclerView,0);
        layoutManager1.setItemTransformer(new ScaleTransformer());
        layoutManager1.setOnItemSelectedListener((recyclerView, item, position) -> {

        });
        adapter = new SmPosterAdapter(smPosterInfo.getTrPosters());
        // Tapping a poster smooth-scrolls the list to that adapter position.
        adapter.setmOnItemClickListener((v, position) -> recyclerView.smoothScrollToPosition(position));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sm_create_photo2;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showData(int code, Object data) {

    }

    @Override
    public void showError(int code, NetError e) {
        // A null error shows nothing.
        if (e!=null){
            QMUtil.showMsg(context,e.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    private void initInfo(){
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1, used by the save path, is handled; other codes reach an empty
        // default.
        switch (requestCode) {
            case 1:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The grant path shows the loading dialog before rendering, just as a direct
                    // tap does, so handler has a dialog to dismiss.
                    mLDialog = QMUtil.showLoading(context,"正在保存图片...");
                    mLDialog.show();
                    saveMyBitmap("",
                            createViewBitmap(((SmPosterAdapter.ViewHolder)recyclerView.findViewHolderForAdapterPosition(layoutManager1.getCurSelectedPosition())).cardView));
                } else {
                    // Denial re-enables the button that click disabled and writes nothing.
                    llSave.setClickable(true);
                    Toast.makeText(context,"请先开启读写权限",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
        }
    }

    /**
     * Runs on a new thread and describes the new image row with bitName as both display name and
     * description. Where the data is physically stored is left to the media provider behind the
     * returned URI.
     */
    public void saveMyBitmap(String bitName , Bitmap mBitmap){
        new Thread(() -> {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, bitName);
            contentValues.put(MediaStore.Images.ImageColumns.DESCRIPTION, bitName);
            // The MIME type matches the PNG format the bitmap is written in below.
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");

            //insert to MediaStore
            ContentResolver contentResolver = context.getContentResolver();
            // insert() may return null, for example when the provider refuses. That is a failed
            // save, reported to the handler like a failed write.
            Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            //write data to uri
            try {
                if (uri == null) {
                    throw new IOException("insert refused");
                }
                // The stream opened on the new row receives PNG data; PNG is lossless, so the
                // quality 100 has no effect.
                try (FileOutputStream out = (FileOutputStream) context.getContentResolver().openOutputStream(uri)) {
                    mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                }
                Message msg = Message.obtain();
                // Passing the bitmap rather than a location lets handler share it without reading
                // the stored image back.
                msg.obj = mBitmap;
                // The message is sent once the stream is flushed and closed.
                handler.sendMessage(msg);
            } catch (IOException e) {
                e.printStackTrace();
                // Any IOException, including a refused insert, becomes a what=1 message so handler
                // restores the dialog and the button.
                Message msg = Message.obtain();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }).start();
    }

    public static File uriToFile(Uri uri, Context context) {
        String realPath = null;
        String scheme = uri.getScheme();
        File file;
        if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            realPath = uri.getEncodedPath();
            if(realPath != null){
                // The path is decoded before the query; for example an encoded path
                // "/sdcard/a%20b.png" becomes "/sdcard/a b.png".
                realPath = Uri.decode(realPath);
                ContentResolver cr = context.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                // Selects the image rows whose DATA equals realPath, which is passed as a bound
                // selection argument rather than spliced into the selection text.
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID,
                                MediaStore.Images.ImageColumns.DATA},
                        buff.toString(), new String[]{realPath}, null);
                int index = 0;
                int dataIdx = 0;
                Uri uri_temp = null;
                // With several matches the last row wins. With none, realPath keeps the decoded
                // path and index stays 0.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    realPath = cur.getString(dataIdx);
                }
                cur.close();
                // A non-zero _ID is turned into a content URI under the external images table and
                // printed; it does not affect the returned File.
                if(index != 0){
                    uri_temp = Uri.parse("content://media/external/images/media" + "/" + index);
                    System.out.println("temp uri is :" + uri_temp);
                }
            }
            // The File is built from the decoded path even when no MediaStore row matched.
            if (realPath!=null) {
                file = new File(realPath);
            } else {
                file = null;
            }
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Only the first row of the content URI's DATA column is used.
            String[] pojo = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, pojo, null, null, null);
            // With no rows, realPath stays null and no File is made.
            if (cursor.moveToFirst()) {
                realPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
            if (realPath != null) {
                file = new File(realPath);
            } else {
                file = null;
            }
        } else {
            file = null;
        }

        return file;
    }

    /**
     * Shares a mini-program card straight to WEIXIN without a chooser. The thumbnail is the
     * network thumb of the poster at the gallery's selected position, the index the adapter was
     * given the same list for.
     */
    public void share(){
        UMMin umMin = new UMMin("pages/index/index");//兼容低版本的网页链接
        umMin.setThumb(new UMImage(context,smPosterInfo.getTrPosters().get(layoutManager1.getCurSelectedPosition()).getImageInfo().getThumb()));//缩略图的网络图片URL
        umMin.setTitle("商蜜");//小程序消息的title
        umMin.setDescription("中国商人社群分享平台");//小程序消息的描述
        umMin.setPath("pages/index/index");//小程序页面路径
        umMin.setUserName("gh_xxxxxxxxxxxx");//小程序原始id，在微信平台查询
        new ShareAction(context)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(umMin)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Feedback for both share paths: handler's panel and share() both pass this listener. It is
     * read only when a share runs, after construction has assigned it.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {
            QMUtil.showLoading(context,"启动分享...",2000);
        }

        @Override
        public void onResult(SHARE_MEDIA media) {
            QMUtil.showMsg(context,"分享成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable throwable) {
            QMUtil.showMsg(context,"分享失败",QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
            QMUtil.showMsg(context,"取消分享",QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    };

    /**
     * Draws v at its laid-out size into a new ARGB_8888 bitmap at 4 bytes per pixel; a 1000 × 1500
     * card takes 6,000,000 bytes. Zero width or height makes Bitmap.createBitmap throw
     * IllegalArgumentException, so the view must already be laid out.
     */
    public Bitmap createViewBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * Scales a page by its offset from the centre. position is clamped to [-1, 1] and the scale is
     * 0.9 + 0.1 × (1 − |position|): 1.0 at the centre, 0.95 at ±0.5, and 0.9 at one width or more.
     */
    public class LoopTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.9f;

        @Override
        public void transformPage(View page, float position) {
            if (position < -1) {
                position = -1;
            } else if (position > 1) {
                position = 1;
            }

            float scaleValue = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scaleValue);
            page.setScaleY(scaleValue);
        }
    }
}
