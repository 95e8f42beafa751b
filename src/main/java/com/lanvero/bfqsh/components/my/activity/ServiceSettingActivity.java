/*
 * Lets the user edit the price, introduction text and optional voice clip of their current
 * identity's service, and sends them to the server through the presenter. initData subscribes to
 * recording events on the bus, wires playback of the clip to an animated icon and fills the form
 * from the stored identity. A new recording only sets soundPath. Save either sends the form
 * straight away or uploads the file first, and showData and showError get each outcome keyed by
 * the flag passed in: -2 for the upload and -1 for the settings save.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.login.model.UserIdentity;
import com.lanvero.bfqsh.components.my.event.RecordEvent;
import com.lanvero.bfqsh.components.my.model.Audio;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ToastUtils;
import com.lanvero.bfqsh.widget.RecordButtonUtil;
import com.lanvero.bfqsh.widget.record.AudioPlaybackManager;
import com.lanvero.bfqsh.widget.record.AudioRecordActivity;
import com.lanvero.bfqsh.widget.record.entity.AudioEntity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Request results come back through the IntfMyV methods showData and showError, from the presenter
 * that newP builds.
 */
public class ServiceSettingActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.edt_price)
    EditText edtPrice;
    @BindView(R.id.edt_content)
    EditText edtContent;
    private QMUITipDialog tipDialog;
    /**
     * Shared across saves, so a serviceAudio entry set by delete or by an upload stays in the map
     * and is sent again by later saves.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Local file of a recording not yet uploaded. Null or empty means there is nothing to upload;
     * delete sets it to empty, and a save answered with code 200 sets it to null.
     */
    private String soundPath;
    private Disposable busDisposable;
    @BindView(R.id.tweet_img_record)
    ImageView mImgRecord;
    @BindView(R.id.tweet_tv_record)
    TextView mSecondRecord;
    @BindView(R.id.tweet_bg_record)
    RelativeLayout mRecordLayout;
    private RecordButtonUtil mRecordUtil;
    @BindView(R.id.ll_audio)
    LinearLayout llAudio;
    @BindView(R.id.tv_role_name)
    TextView tvRoleName;
    @BindView(R.id.iv_role)
    ImageView ivRole;

    /**
     * One handler for all six bound views, chosen by view id. The two dialog cases only show fixed
     * text and change no state.
     */
    @OnClick({R.id.rl_back, R.id.record, R.id.btn_save, R.id.btn_delete_audio,R.id.tv_exm,R.id.help})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.record:
                // Only opens the recorder. soundPath changes later, when a RecordEvent arrives on
                // the bus subscription made in initData.
                AudioRecordActivity.startRecordAudio(context);
                break;
            case R.id.btn_save:
                save();
                break;
            case R.id.btn_delete_audio:
                delete();
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_exm:
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("参考范例")
                        .setMessage("商务秘书协同商务考察、商务洽谈、商业谈判、商务接待、信息联络、会议纪要\n\n" +
                                "负责宴会安排、会议安排、接待安排、商务餐食、休闲安排，英语口译\n")
                        .create(R.style.QMUI_Dialog).show();
                break;
            case R.id.help:
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("线下服务说明")
                        .setMessage("线下服务是指服务者和需求者之间可以线上预约好时间和见面地点，线下见面后服务者当面就需求者的需求进行相关服务。\n\n" +
                                "1、详细填写您的服务内容及价格。\n\n" +
                                "2、然后通过在线联系需求者详细沟通需求细节及服务价格，待与需求者达成服务意向后，再进行见面地点确认，商定后您可以要求需求者先支付诚意金（平台会收取诚意金的30%）\n\n" +
                                "3、待到商定时间，与需求者约定地点见面沟通确认过后，双方进行线下服务，线下产生的交易与平台无关。\n\n" +
                                "4、服务完成，邀请需求者为本次服务进行评分及评价。\n")
                        .create(R.style.QMUI_Dialog).show();
                break;
        }
    }

    /**
     * Fills the form from the identity held by AccountManager, so it assumes a current identity
     * and a service price are present.
     */
    public void init() {
        UserIdentity userIdentity = AccountManager.getInstance().getUserInfo().getUserIdentity();
        edtContent.setText(userIdentity.getIntroduce());
        // The target subclass only calls super, so the image is shown as Glide delivers it.
        // dontAnimate skips the fade, and SOURCE keeps the original download in the disk cache.
        Glide.with(context).load(userIdentity.getIcon())
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(ivRole) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation
                            animation) {
                        super.onResourceReady(resource, animation);
                    }
                });
        tvRoleName.setText(userIdentity.getIdentityName());
        // The concatenation uses Double.toString, so a price of 50 shows as 50.0, and that text is
        // what save sends unless the user edits it.
        edtPrice.setText(userIdentity.getServicePrice().doubleValue() + "");

        // The audio row appears only when the identity already has a stored clip. Its path goes to
        // the player, so playback works before any new recording.
        if(TextUtils.isEmpty(userIdentity.getServiceAudio())){
            llAudio.setVisibility(View.GONE);
        }else{
            llAudio.setVisibility(View.VISIBLE);
            getRecordUtil().setAudioPath(userIdentity.getServiceAudio());
        }
    }

    /**
     * Confirming sends nothing to the server. It empties soundPath, so the next save takes the
     * direct branch, and it hides the row. Cancel changes nothing.
     */
    public void delete() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setTitle("删除");
        builder.setMessage("是否删除？");
        builder.addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        });
        builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                soundPath = "";
                map.put("serviceAudio", "");
                llAudio.setVisibility(View.GONE);
            }
        });
        QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
        dialog.show();
    }

    /**
     * With no new recording, saves the form fields straight away with flag -1. With one, uploads
     * it first with flag -2; showData then saves the form fields and the audio URL under -1.
     */
    public void save() {
        // Empty or null soundPath means nothing to upload, so the fields are saved at once under
        // flag -1.
        if (TextUtils.isEmpty(soundPath)) {
            tipDialog = QMUtil.showLoading(context, "正在保存...");
            // The id is turned into text by concatenation, so an id of 7 is sent as "7". The price
            // and text are sent as typed.
            map.put("id", AccountManager.getInstance().getUserInfo().getUserIdentity().getId() + "");
            map.put("servicePrice", edtPrice.getText().toString());
            map.put("introduce", edtContent.getText().toString());
            getP().setService(map, -1);
        } else {
            // The form fields are not read yet. showData reads them when the upload returns, so
            // edits made during the upload are included.
            tipDialog = QMUtil.showLoading(context, "上传音频中...");
            getP().upLoadAudio(-2, new File(soundPath));
        }
    }

    /**
     * Starts this screen with no extras, because everything it shows comes from AccountManager.
     */
    public static void launch(Activity context) {
        Router.newIntent(context)
                .to(ServiceSettingActivity.class)
                .launch();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen like the back row does. Returning true marks
        // the item as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("服务设置");
        // The subscription lasts until onDestroy. Each RecordEvent replaces soundPath, and the
        // previous value is held in last so a failed recording can restore it.
        busDisposable = BusProvider.getBus().toFlowable(RecordEvent.class)
                .subscribe(new Consumer<RecordEvent>() {
                    @Override
                    public void accept(RecordEvent event) throws Exception {
                        String last = soundPath;
                        soundPath = event.getFileName();
                        if (soundPath != null && soundPath instanceof String) {
                            String path = soundPath;
                            AudioEntity entity = new AudioEntity();
                            entity.setUrl(path);

                            int duration = AudioPlaybackManager.getDuration(path);
                            // A duration of zero or less is treated as a failed recording, most
                            // likely with no microphone permission. The file is deleted and the
                            // row is left as it was, and so is soundPath, so a later save does
                            // not try to upload the deleted file.
                            if (duration <= 0) {
                                soundPath = last;
                                ToastUtils.showShort("无权限");
                                File file = new File(path);
                                if (file.exists())
                                    file.delete();
                                return;
                            } else {
                                // Integer division, so 4500 becomes 4. A positive value under 1000
                                // gives 0 but is still accepted.
                                entity.setDuration(duration / 1000);
                            }
                            // The seconds label and the whole-second length go to the player along
                            // with the local path. The row is shown again even if delete had
                            // hidden it.
                            getRecordUtil().setAudioPath(path, mSecondRecord, (int) entity.getDuration());
                            llAudio.setVisibility(View.VISIBLE);
                        }
                    }
                });
        // The record background plays whatever path the player last received, either from init or
        // from a recording.
        mRecordLayout.setVisibility(View.VISIBLE);
        // The cast requires the image's background to be an AnimationDrawable. It is taken once,
        // so both play callbacks drive the same animation.
        final AnimationDrawable drawable = (AnimationDrawable) mImgRecord.getBackground();
        mRecordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecordUtil().startPlay();
            }
        });
        getRecordUtil().setOnPlayListener(new RecordButtonUtil.OnPlayListener() {
            @Override
            public void stopPlay() {
                // Stops the animation and sets its first frame as a still background, so the icon
                // rests on one frame.
                drawable.stop();
                mImgRecord.setBackgroundDrawable(drawable.getFrame(0));
            }

            @Override
            public void starPlay() {
                drawable.start();
                // Puts the whole animation back as the background, which stopPlay had replaced
                // with a single frame.
                mImgRecord.setBackgroundDrawable(drawable);
            }
        });

        //获得个人信息。
        init();
    }

    @Override
    protected void onDestroy() {
        // Disposed before super, so bus events arriving after close no longer write soundPath or
        // touch views. The field is null only if initData never ran.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    private RecordButtonUtil getRecordUtil() {
        // Created on first use and kept, so init, the bus handler, the record background click and
        // the play listener all work on one player.
        if (mRecordUtil == null) {
            mRecordUtil = new RecordButtonUtil();
        }
        return mRecordUtil;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_setting;
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showError(int flag, NetError e) {
        // Dismisses the loading dialog for either flag, so a failed upload or save does not leave
        // the spinner up. A null error shows no message.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (e != null) {
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int flag, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Flag -2 is the audio upload. On code 200 the returned URL is saved with the id, price
        // and text.
        if (flag == -2) {
            // For flag -2 the result object must be an Audio, otherwise this cast throws
            // ClassCastException.
            Audio audio = (Audio) o;
            if (audio.getCode() == 200) {
                map.put("id", AccountManager.getInstance().getUserInfo().getUserIdentity().getId() + "");
                map.put("servicePrice", edtPrice.getText().toString());
                map.put("introduce", edtContent.getText().toString());
                map.put("serviceAudio", audio.getResult());
                getP().setService(map, -1);
            } else {
                // With any code other than 200, nothing is saved and soundPath keeps the file, so
                // the next save uploads it again.
                QMUtil.showMsg(context, audio.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (flag == -1) {
            BaseModel baseModel = (BaseModel) o;
            // Only a success clears soundPath, so after a failed save that followed an upload, the
            // next save repeats the upload.
            if (baseModel.getCode() == 200) {
                soundPath = null;
                QMUtil.showMsg(context, "保存成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
