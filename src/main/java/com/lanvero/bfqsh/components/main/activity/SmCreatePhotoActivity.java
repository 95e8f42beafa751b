/*
 * Shows the posters carried by a serialized SmPosterInfo as swipeable pages, each overlaid with
 * the signed-in user's avatar and nickname, and lets the user save or share the current one. A
 * save tap disables the save button and checks storage permissions, requesting them and resuming
 * from onRequestPermissionsResult if needed. It then renders the current page's card to a bitmap
 * on the UI thread and writes it as a PNG on a worker thread. The worker reports through handler,
 * which registers the file with the gallery, dismisses the shared mLDialog, re-enables the button
 * and opens a share panel for the image. The WEIXIN button instead shares a mini-program card for
 * the current poster.
 */
package com.lanvero.bfqsh.components.main.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.main.modle.SmPosterImg;
import com.lanvero.bfqsh.components.main.modle.SmPosterInfo;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.CustomViewPager;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SmCreatePhotoActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.vp_loop)
    CustomViewPager viewPager;

    private QMUITipDialog mLDialog;

    /**
     * Created with the no-argument constructor on the thread that builds the activity, so
     * handleMessage runs on the UI thread and may touch views. saveMyBitmap posts what 1 for a
     * failed write, or what 0 (the Message.obtain default) with the saved path in obj.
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
            // The file name is the last path segment; for example "/x/DCIM/Camera/p.png" splits to
            // the segments "", "x", "DCIM", "Camera", "p.png" and yields "p.png".
            String path = (String) msg.obj;
            String[] split = path.split("/");
            String fileName = split[split.length - 1];
            try {
                // Copies the saved file into the MediaStore image table under that name. A
                // FileNotFoundException is only printed, and the toast, broadcast and share panel
                // still follow.
                MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(), path, fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
            Toast.makeText(context,"图片保存图库成功",Toast.LENGTH_LONG).show();
            if(mLDialog!=null && mLDialog.isShowing()){
                mLDialog.dismiss();
            }
            llSave.setClickable(true);
            // The saved file serves as both the shared image and its thumbnail, and whatever the
            // user picks in the panel reports to umShareListener.
            UMImage image = new UMImage(context, new File(path));
            image.setThumb(new UMImage(context,new File(path)));
            new ShareAction(context)
                    .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN)
                    .withMedia(image)
                    .setCallback(umShareListener).open();
        }
    };

    private SmPosterInfo smPosterInfo;
    /**
     * Passes the poster info as the "smPosterInfo" serializable extra, the same key initData reads
     * it back with.
     */
    public static void launch(Activity activity, SmPosterInfo smPosterInfo) {
        Router.newIntent(activity).to(SmCreatePhotoActivity.class).putSerializable("smPosterInfo",smPosterInfo).launch();
    }

    /**
     * On save, the button stays unclickable until handler finishes or permission is denied, so a
     * second tap cannot start a parallel write.
     */
    @OnClick({R.id.rl_back,R.id.ll_weixin,R.id.ll_save})
    public void click(View v){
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
                    // Both storage permissions must already be granted. Otherwise they are
                    // requested with request code 1, which onRequestPermissionsResult matches to
                    // resume the save.
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                        // The dialog is kept in mLDialog so handler can dismiss it when the worker
                        // thread reports.
                        mLDialog = QMUtil.showLoading(context,"正在保存图片...");
                        mLDialog.show();
                        Log.e("hhgdgs",""+viewPager.getCurrentItem());
                        // The shown page is found by the position instantiateItem tagged it
                        // with; child order is the order pages were added, not their position.
                        saveMyBitmap("",createViewBitmap(viewPager.findViewWithTag(viewPager.getCurrentItem()).findViewById(R.id.card)));
                    }else {
                        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Reads the poster info and builds a pager adapter whose pages are plain inflated views, one
     * per entry of getTrPosters(). Both the page count and each page's image index that list by
     * pager position.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("蜜分享");
        smPosterInfo = (SmPosterInfo) getIntent().getSerializableExtra("smPosterInfo");
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return smPosterInfo.getTrPosters().size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as its key object, so identity
                // comparison matches a view to its key.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Inflated without attaching so that it is added exactly once by the next line.
                // The Integer tag set after that is how click and onRequestPermissionsResult find
                // the page, because findViewWithTag boxes getCurrentItem() to an equal Integer.
                View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_sm_create_photo,container,false);
                container.addView(view);
                view.setTag(position);
                CardView cardView = view.findViewById(R.id.card);
                TextView tvUserName = view.findViewById(R.id.tv_user_name);
                RelativeLayout rlUser = view.findViewById(R.id.rl_user);
                QMUIRadiusImageView iv1 = view.findViewById(R.id.iv_user_pic);
                ImageView iv2 = view.findViewById(R.id.iv_sm_pic);
                // An empty user token hides the user block. Otherwise the avatar and nickname come
                // from AccountManager's user info, and Picasso loads the avatar asynchronously.
                if(TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
                    rlUser.setVisibility(View.GONE);
                    tvUserName.setVisibility(View.GONE);
                }else {
                    rlUser.setVisibility(View.VISIBLE);
                    tvUserName.setVisibility(View.VISIBLE);
                    Picasso.get().load(AccountManager.getInstance().getUserInfo().getAvatar()).into(iv1);
                    tvUserName.setText(AccountManager.getInstance().getUserInfo().getNickname());
                }


                // The poster image loads asynchronously, so a save made before it arrives draws
                // the card without it.
                Picasso.get().load(smPosterInfo.getTrPosters().get(position).getImageInfo().getSource()).into(iv2);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Keeps up to three pages on each side of the current one alive, so their views and loaded
        // images are not discarded during nearby swipes.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageTransformer(false, new SmCreatePhotoActivity.LoopTransformer());
    }

    /**
     * Shrinks pages as they move away from the centre, with the size driven by how far each page
     * is from the current position.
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

            // With position clamped to [-1, 1], the scale is 0.9 + 0.1 × (1 − |position|). The
            // centred page (0) is drawn at 1.0, a half-swiped page (±0.5) at 0.95, and any page
            // one or more widths away at 0.9.
            float scaleValue = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scaleValue);
            page.setScaleY(scaleValue);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sm_create_photo;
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
        // Only request code 1, the one the save path uses, is handled; other codes fall through to
        // an empty default.
        switch (requestCode) {
            case 1:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Granting goes on with the save the tap asked for; the handler re-enables the
                    // button.
                    mLDialog = QMUtil.showLoading(context,"正在保存图片...");
                    // Only grantResults[0], the read permission requested first, decides this
                    // branch. The page is then found by its tag, as in click.
                    saveMyBitmap("",createViewBitmap(viewPager.findViewWithTag(viewPager.getCurrentItem()).findViewById(R.id.card)));
                } else {
                    // Denial re-enables the button that click disabled and leaves nothing written.
                    llSave.setClickable(true);
                    Toast.makeText(context,"请先开启读写权限",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
        }
    }

    /**
     * The write runs on a new thread, while mBitmap has already been drawn on the UI thread. The
     * target is the external storage root plus /DCIM/Camera/, then bitName and ".png".
     */
    public void saveMyBitmap(String bitName , Bitmap mBitmap){
        new Thread(() -> {
            String path = Environment.getExternalStorageDirectory().getPath();
            File f = new File( path + "/DCIM/Camera/" + bitName + ".png");
            try {
                // createNewFile returns false when the file already exists, and the stream below
                // overwrites it in either case.
                f.createNewFile();
                try (FileOutputStream fOut = new FileOutputStream(f)) {
                    // PNG is lossless, so the quality argument 100 has no effect on the output.
                    mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.flush();
                }
                Message msg = Message.obtain();
                msg.obj = f.getPath();
                // The path is posted once the stream is flushed and closed.
                handler.sendMessage(msg);
            } catch (IOException e) {
                e.printStackTrace();
                // Any IOException from creating, writing or closing the file becomes a what=1
                // message, so handler still restores the dialog and the button.
                Message msg = Message.obtain();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Shares a mini-program card straight to WEIXIN without a chooser. The thumbnail is the
     * network thumb of the poster at the pager's current index, the same index the adapter used to
     * build that page.
     */
    public void share(){
        UMMin umMin = new UMMin("pages/index/index");//兼容低版本的网页链接
        umMin.setThumb(new UMImage(context,smPosterInfo.getTrPosters().get(viewPager.getCurrentItem()).getImageInfo().getThumb()));//缩略图的网络图片URL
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
     * Feedback for both share paths: the panel opened by handler and the direct share() both pass
     * this listener. It is read only when a share runs, after construction has assigned it.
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
     * card takes 6,000,000 bytes. A view not yet laid out has zero width or height, and
     * Bitmap.createBitmap throws IllegalArgumentException for that.
     */
    public Bitmap createViewBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }
}
