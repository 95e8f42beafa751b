/*
 * launch passes a Meeting as a serializable extra. initData reads it back and fills the poster
 * card with its picture, title, start and end times, address and a QR code of its share link. The
 * buttons close the screen, save the card, or share it to a WeChat chat or to Moments. Saving and
 * sharing both draw the card view into a bitmap first, so whatever the card shows at that moment
 * is what gets saved or sent.
 */
package com.lanvero.bfqsh.components.improve.meeting.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.meeting.model.Meeting;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.BitmapUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.utils.ToastUtils;
import com.lanvero.bfqsh.utils.ZXingUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.OutputStream;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * An event's poster (picture, title, time, place and a QR code of its share link), saved to the gallery
 * or shared to WeChat as an image.
 */
public class MeetingCreatePhotoActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.card)
    CardView cardView;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_meeting_title)
    TextView tvMeetingTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_code)
    ImageView ivCode;

    private Meeting meeting;

    /**
     * The extra key meeting must match the one initData reads.
     */
    public static void launch(Activity activity, Meeting meeting) {
        Router.newIntent(activity)
                .to(MeetingCreatePhotoActivity.class)
                .putSerializable("meeting", meeting)
                .launch();
    }

    @OnClick({R.id.rl_back, R.id.ll_save, R.id.ll_weixin, R.id.ll_share_weixin_circle})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_save:
                savePoster();
                break;
            case R.id.ll_weixin:
                // WXSceneSession targets a chat, and WXSceneTimeline below targets Moments.
                shareWeixin(SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.ll_share_weixin_circle:
                shareWeixin(SendMessageToWX.Req.WXSceneTimeline);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("活动海报");
        // initData relies on launch having put this extra.
        meeting = (Meeting) getIntent().getSerializableExtra("meeting");
        tvMeetingTitle.setText(meeting.getTitle());
        // Both times use the pattern yyyy/MM/dd HH:mm and are joined with 至 (to).
        tvTime.setText(TimeUtil.timeStamp2Date(meeting.getBeginTime(), "yyyy/MM/dd HH:mm") + " 至 "
                + TimeUtil.timeStamp2Date(meeting.getEndTime(), "yyyy/MM/dd HH:mm"));
        tvAddress.setText(meeting.getAddress());
        // Without a poster image, the ImageView keeps whatever the layout gives it.
        if (meeting.getPosterImgInfo() != null) {
            Glide.with(context).load(meeting.getPosterImgInfo().getSource()).placeholder(R.color.c10).into(ivPic);
        }
        if (!TextUtils.isEmpty(meeting.getShareUrl())) {
            // The QR code encodes the share URL at 400 by 400 pixels; an empty or null URL leaves
            // ivCode unset.
            ivCode.setImageBitmap(ZXingUtils.createQRImage(meeting.getShareUrl(), 400, 400));
        }
    }

    private Bitmap createViewBitmap(View v) {
        // Bitmap.createBitmap rejects a width or height of 0, which a view has before layout, so
        // each side is at least 1 pixel; ARGB_8888 keeps full colour and alpha.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void savePoster() {
        Bitmap bitmap = createViewBitmap(cardView);
        // The millisecond timestamp keeps the file names of two saves apart.
        String fileName = "lanvero_" + System.currentTimeMillis() + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            // Inserting into the shared images collection creates the entry and returns its URI,
            // and the stream then writes the JPEG into it at quality 100; try-with-resources
            // closes the stream even when writing fails.
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream os = getContentResolver().openOutputStream(uri)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            }
            ToastUtils.showShort("图片已保存");
        } catch (Exception e) {
            ToastUtils.showShort("保存失败");
        }
    }

    private void shareWeixin(int scene) {
        Bitmap bitmap = createViewBitmap(cardView);
        // The last argument turns off the SDK's signature check.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = new WXImageObject(bitmap);
        // The 150 by 150 thumbnail is scaled from the full card, so a non-square card is stretched
        // to a square.
        message.thumbData = BitmapUtil.bmpToByteArray(Bitmap.createScaledBitmap(bitmap, 150, 150, true), true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction tags the request; the same value is used on every share.
        req.transaction = "img";
        req.message = message;
        req.scene = scene;
        wxapi.sendReq(req);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_meeting_create_photo;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int requestCode, NetError e) {
        if (e != null) {
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Results handed to showData are ignored on this screen.
     */
    @Override
    public void showData(int requestCode, Object data) {
    }
}
