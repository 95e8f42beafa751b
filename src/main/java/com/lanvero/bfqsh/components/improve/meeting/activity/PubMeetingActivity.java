/*
 * Runs the screen that creates a new meeting entry or edits an existing one. initData reads a
 * bundle holding isEdt, circleId and, when editing, info. Edit mode pre-fills the form through
 * initInfo, and create mode sets both times to the current minute. The pickers return through
 * onActivityResult with request codes 1106 (detail images), 1107 (cover) and 1010 (video). The
 * image and cover uploads then go through the presenter under order codes -1106 and -1105, and
 * showData folds their results into datasDetail and posterImg. pub validates the form and submits
 * it under order -1. On code 200, showData posts MeetingEvent.PUB_OK and closes the screen, and
 * tipDialog holds whichever loading dialog is currently shown.
 */
package com.lanvero.bfqsh.components.improve.meeting.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.article.activity.VideoCloudActivity;
import com.lanvero.bfqsh.components.improve.circle.adapter.AddModifyImagesAdapter;
import com.lanvero.bfqsh.components.improve.meeting.event.MeetingEvent;
import com.lanvero.bfqsh.components.improve.meeting.model.Meeting;
import com.lanvero.bfqsh.components.improve.model.FileImage;
import com.lanvero.bfqsh.components.improve.model.FileImages;
import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.model.ModifyPhoto;
import com.lanvero.bfqsh.components.improve.model.Video;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.utils.ToastUtils;
import com.lanvero.bfqsh.widget.MyGridView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Request codes for the pickers (1106, 1107, 1010) are kept apart from presenter order codes (-1,
 * -1105, -1106), so onActivityResult and showData each dispatch on their own set.
 */
public class PubMeetingActivity extends XActivity<PImprove> implements IntfImproveV{
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.edt_title)
    EditText edtTitle; // 活动标题
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart; //  活动开始时间
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd; // 活动结束时间
    @BindView(R.id.edt_address)
    EditText edtAddress; // 活动地址
    @BindView(R.id.edt_organizer)
    EditText edtOrganizer; // 主办单位
    @BindView(R.id.edt_introduce)
    EditText edtIntroduce; // 活动介绍
    @BindView(R.id.ll_add)
    LinearLayout llAdd; // 选择封面提示
    @BindView(R.id.iv_pic)
    ImageView ivPic; // 封面图片
    @BindView(R.id.gw_detail)
    MyGridView gwDetail;
    @BindView(R.id.iv_video)
    ImageView ivVideo; // 视频
    @BindView(R.id.iv_video_delete)
    ImageView ivVideoDelete; // 删除视频

    /**
     * Set from the bundle and never changed afterwards. It decides whether pub calls updateMeeting
     * with an id or pubMeeting with a circleId.
     */
    private boolean isEdt;
    /**
     * Only assigned in edit mode, where pub reads its id.
     */
    private Meeting info;
    /**
     * One field is reused for every loading dialog, so showData and showError dismiss whichever
     * dialog was stored last.
     */
    private QMUITipDialog tipDialog;
    private AddModifyImagesAdapter gridDetailAdapter;
    /**
     * Each entry is a one-key map under "path" holding a ModifyPhoto. The adapter is built on this
     * same list, so every add here must be followed by notifyDataSetChanged.
     */
    private List<Map<String, ModifyPhoto>> datasDetail = new ArrayList<>();

    /**
     * Holds the cover image as JSON without HTML escaping, not as a bare URL. pub refuses to
     * submit while it is empty.
     */
    private String posterImg; // 封面图片
    private String title; // 标题
    /**
     * Both times are strings in the pattern yyyy/MM/dd HH:mm and are sent to the server as they
     * stand.
     */
    private String beginTime; // 开始时间
    private String endTime; // 结束时间
    private String address; // 活动地址
    private String organizer; // 主办单位
    /**
     * Only sent when creating; edit mode sends the id instead.
     */
    private String circleId; // 圈子ID
    private String content; // 活动介绍
    /**
     * Either the JSON of a Video or the empty string. Starting as "" means pub always has a
     * non-null value to put in the form.
     */
    private String video = "";

    /**
     * Rebuilt on every time tap, so each picker only knows the type it was created for.
     */
    TimePickerView pvTime;

    /**
     * Buttons are mapped to actions by view id. The cover uses request 1107, the video 1010, and
     * the time picker type 1 for start and 2 for end.
     */
    @OnClick({R.id.btn_enter, R.id.rl_back, R.id.ll_time_end, R.id.ll_time_start, R.id.iv_video, R.id.iv_video_delete, R.id.rl_fm})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:// 返回
                finish();
                break;
            case R.id.rl_fm: // 修改封面
                selectImage(1107);
                break;
            case R.id.ll_time_start: // 开始时间
                initTimePicker(1);
                ScreenUtil.HideKeyboard(v);
                break;
            case R.id.ll_time_end: // 结束时间
                initTimePicker(2);
                ScreenUtil.HideKeyboard(v);
                break;
            case R.id.iv_video:
                VideoCloudActivity.launch(context, 1010);
                break;
            case R.id.iv_video_delete:
                // Clearing the video to "" rather than null keeps the "video" form field present,
                // but empty, on the next submit.
                video = "";
                ivVideo.setImageResource(R.mipmap.image_add);
                ivVideoDelete.setVisibility(View.GONE);
                break;
            case R.id.btn_enter:
                pub();
                break;
        }
    }

    /**
     * Must run before initInfo, because initInfo appends to datasDetail and then calls
     * notifyDataSetChanged on this adapter.
     */
    public void initPhotoSelect() {
        gridDetailAdapter = new AddModifyImagesAdapter(datasDetail, this);
        gridDetailAdapter.setMaxImages(100);
        gwDetail.setAdapter(gridDetailAdapter);
        // Tapping any grid cell opens the multi-image picker with up to 9 picks, whatever position
        // was tapped.
        gwDetail.setOnItemClickListener((parent, view, position, id) -> selectPic(9, 1106));
        gridDetailAdapter.setOnItemDeleteListener(position -> {
        });
    }

    /**
     * Opens the gallery for several images. The choice comes back to onActivityResult under the
     * given request code.
     */
    private void selectPic(int max, int request) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)// 主题样式设置
                .maxSelectNum(max)
                .imageSpanCount(4)
                .previewImage(false)
                .isCamera(true)
                .glideOverride(160, 160)
                .previewEggs(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .compress(false)
                .isGif(false)
                .forResult(request);
    }

    /**
     * Single selection with a 15:8 crop. onActivityResult only uploads media that report isCut, so
     * an uncropped pick changes nothing.
     */
    private void selectImage(int request) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .compress(false)
                .isGif(false)
                .enableCrop(true)
                .withAspectRatio(15, 8)
                .forResult(request);
    }

    /**
     * 初始化信息
     */
    public void initInfo(Meeting info) {
        // Copies the saved meeting into the form and into the fields that pub submits, so an
        // unchanged edit sends back the same values.
        edtTitle.setText(info.getTitle());
        edtAddress.setText(info.getAddress());
        edtOrganizer.setText(info.getOrganizer());
        edtIntroduce.setText(info.getContent());
        // The label parses the stored timestamp with Long.parseLong, so a non-numeric begin time
        // throws here. The field is formatted with the same pattern getTime uses.
        tvTimeStart.setText(TimeUtil.timeStamp2Date(Long.parseLong(info.getBeginTime()), "yyyy/MM/dd HH:mm"));
        beginTime = TimeUtil.timeStamp2Date(info.getBeginTime(), "yyyy/MM/dd HH:mm");
        tvTimeEnd.setText(TimeUtil.timeStamp2Date(Long.parseLong(info.getEndTime()), "yyyy/MM/dd HH:mm"));
        endTime = TimeUtil.timeStamp2Date(info.getEndTime(), "yyyy/MM/dd HH:mm");

        // Showing the saved cover and hiding the add hint mirrors what a fresh crop does in
        // onActivityResult.
        Picasso.get().load(info.getPosterImgInfo().getSource()).into(ivPic);
        llAdd.setVisibility(View.GONE);
        // Re-serialising the cover object keeps posterImg in the same shape the -1105 upload
        // branch produces. The JSON is written without HTML escaping.
        posterImg = new GsonBuilder().disableHtmlEscaping().create().toJson(info.getPosterImgInfo());

        // With no saved video, the add icon is shown and video keeps its initial "". Otherwise the
        // thumbnail is shown and the Video is stored as JSON, in the same shape as the 1010
        // result.
        if (ObjectUtil.isEmpty(info.getVideoInfo())) {
            ivVideoDelete.setVisibility(View.GONE);
            ivVideo.setImageResource(R.mipmap.image_add);
        } else {
            ivVideoDelete.setVisibility(View.VISIBLE);
            Picasso.get().load(info.getVideoInfo().getImageUrl()).into(ivVideo);
            video = GsonUtils.toJson(info.getVideoInfo());
        }

        // Saved images become non-local ModifyPhoto entries, built the same way as the -1106
        // upload branch, so pub reads both kinds alike.
        if (!ObjectUtil.isEmpty(info.getImagesInfo())) {
            for (Image img : info.getImagesInfo()) {
                Map<String, ModifyPhoto> tmp = new HashMap<>();
                ModifyPhoto modifyPhoto = new ModifyPhoto();
                modifyPhoto.setLocal(false);
                modifyPhoto.setImage(img);
                tmp.put("path", modifyPhoto);
                datasDetail.add(tmp);
            }
        }

        gridDetailAdapter.notifyDataSetChanged();
    }

    /**
     * 发布 活动
     */
    private void pub() {
        // Text fields are read only at submit time, so edits made after initInfo are picked up
        // here.
        title = edtTitle.getText().toString(); // 标题
        address = edtAddress.getText().toString();
        organizer = edtOrganizer.getText().toString();
        content = edtIntroduce.getText().toString();

        // Checks run in order: cover, title, address, organizer, then text or images. The first
        // failure shows a message and stops without any request.
        if (TextUtils.isEmpty(posterImg)) {
            QMUtil.showMsg(context, "请上传活动封面", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        if (TextUtils.isEmpty(title)) {
            QMUtil.showMsg(context, "请填写活动名称", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        if (TextUtils.isEmpty(address)) {
            QMUtil.showMsg(context, "请填写活动地址", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        if (TextUtils.isEmpty(organizer)) {
            QMUtil.showMsg(context, "请填写主办单位", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        // Needs at least one of the two. For example, empty content with 2 images passes, and
        // empty content with 0 images stops here.
        if (TextUtils.isEmpty(content) && datasDetail.size() == 0) {
            QMUtil.showMsg(context, "文字/图片至少选填一项", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        // Only the Image of each entry is sent. The list is serialised with a plain Gson, which
        // escapes HTML, unlike posterImg.
        List<Image> imageList = new ArrayList<>();
        for (Map<String, ModifyPhoto> imgs : datasDetail) {
            ModifyPhoto modifyPhoto = imgs.get("path");
            imageList.add(modifyPhoto.getImage());
        }
        String images = new Gson().toJson(imageList);

        Map<String, String> postForm = new HashMap<>();
        postForm.put("title", title);
        postForm.put("address", address);
        postForm.put("beginTime", beginTime);
        postForm.put("endTime", endTime);
        postForm.put("posterImg", posterImg);
        postForm.put("images", images);
        postForm.put("content", content);
        postForm.put("organizer", organizer);
        postForm.put("video", video);

        // The dialog is stored so that showData or showError can dismiss it when the presenter
        // answers.
        tipDialog = QMUtil.showLoading(context, "发布中...");
        // Both paths use order -1, so showData handles create and update with the same branch.
        if (isEdt) {
            postForm.put("id", "" + info.getId());
            getP().updateMeeting(-1, postForm);
        } else {
            postForm.put("circleId", circleId);
            getP().pubMeeting(-1, postForm);
        }
    }

    /**
     * The bundle is wrapped under the key "bundle", which is the key initData reads back.
     */
    public static void launch(Activity activity, Bundle bundle) {
        Router.newIntent(activity)
                .to(PubMeetingActivity.class)
                .putBundle("bundle", bundle)
                .launch();
    }

    /**
     * Formats to minute precision with the default time zone, so seconds are dropped. The log line
     * records the raw millisecond value that was chosen.
     */
    private String getTime(final Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // A new formatter per call keeps this free of shared formatter state.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return format.format(date);
    }

    /**
     * Type 1 writes the start label and beginTime, type 2 the end label and endTime, and any other
     * type writes nothing. The setType flags show year, month, day, hour and minute, and hide
     * seconds.
     */
    private void initTimePicker(int type) {
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            switch (type) {
                case 1:
                    tvTimeStart.setText(getTime(date));
                    beginTime = getTime(date);
                    break;
                case 2:
                    tvTimeEnd.setText(getTime(date));
                    endTime = getTime(date);
                    break;
                default:
                    break;
            }
        }).setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged")).setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true).build();

        // The dialog is shown first and then resized. This step only runs when getDialog returns a
        // dialog, which the isDialog(true) build is set up to provide.
        pvTime.show();

        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // Full width, bottom gravity and zero side margins make the picker sit as a bottom
            // sheet, not a centred box.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            // Window animation and gravity are set only when the window exists, and the layout
            // change above does not depend on it.
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }


    /**
     * The bundle is read without a null check, so callers must start this screen through launch.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        isEdt = bundle.getBoolean("isEdt", false);
        circleId = bundle.getString("circleId");

        // initPhotoSelect comes first because initInfo notifies the adapter it creates.
        initPhotoSelect();
        if (isEdt) {
            titleBar.setText("编辑活动");
            info = (Meeting) bundle.getSerializable("info");
            initInfo(info);
        } else {
            titleBar.setText("创建活动");
            // Create mode starts both times at the current minute, so pub always has begin and end
            // values even if no picker is opened.
            String time = getTime(new Date());
            tvTimeStart.setText(time);
            beginTime = time;
            tvTimeEnd.setText(time);
            endTime = time;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pub_meeting;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Any failure, whatever its order code, dismisses the current loading dialog and shows the
     * error message if there is one.
     */
    @Override
    public void showError(int order, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * The order code picks the branch: -1 for submit, -1105 for the cover upload, -1106 for the
     * detail images. The loading dialog is dismissed before any branch runs.
     */
    @Override
    public void showData(int order, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        // -1 covers both create and update, so the toast says publish succeeded in either case. On
        // success, PUB_OK is posted before the screen closes.
        if (order == -1) {
            // On code 200 the screen closes. Any other code keeps the form open with the server
            // message.
            BaseModel model = (BaseModel) o;
            if (model.getCode() == 200) {
                ToastUtils.showShort("发布成功");

                BusProvider.getBus().post(new MeetingEvent(MeetingEvent.PUB_OK));

                finish();
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Cover upload result. The cropped preview is already on screen, but posterImg is only set
        // when the server returns 200, so pub still refuses a cover that failed to upload.
        if (order == -1105) {
            FileImage result = (FileImage) o;
            if (result.getCode() == 200) {
                posterImg = new GsonBuilder().disableHtmlEscaping().create().toJson(result.getResult());
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Each uploaded Image is appended as a non-local entry, so repeated uploads add to the
        // grid and do not replace it.
        if (order == -1106) {
            FileImages result = (FileImages) o;
            if (result.getCode() == 200) {
                for (Image image : result.getResult()) {
                    Map<String, ModifyPhoto> map = new HashMap<>();
                    ModifyPhoto modifyPhoto = new ModifyPhoto();
                    modifyPhoto.setLocal(false);
                    modifyPhoto.setImage(image);
                    map.put("path", modifyPhoto);
                    datasDetail.add(map);
                }

                gridDetailAdapter.notifyDataSetChanged();
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Only RESULT_OK results for the three request codes act. Cancelled pickers change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both path strings and File objects are collected. Which one is used depends on the
        // Android version check below.
        if (requestCode == 1106 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            ArrayList<File> files = null;
            ArrayList<String> paths = null;
            if (selectList != null) {
                files = new ArrayList<>();
                paths = new ArrayList<>();
                for (int i = 0; i < selectList.size(); i++) {
                    files.add(new File(selectList.get(i).getPath()));
                    paths.add(selectList.get(i).getPath());
                }
            }
            tipDialog = QMUtil.showLoading(context, "图片上传中...");

            // On Android Q and later the paths are uploaded; earlier versions upload File objects.
            if (SdkVersionUtils.checkedAndroid_Q()) {
                getP().uploadImageFilesQ(-1106, paths);
            } else {
                getP().uploadImageFiles(-1106, files);
            }
        }

        // Each cropped item shows its preview and starts its own upload under -1105. With single
        // selection this is one item.
        if (requestCode == 1107 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            LocalMedia localMedia;
            File file;
            for (LocalMedia media : selectList) {
                if (media.isCut()) { // 已裁剪
                    localMedia = media;
                    file = new File(localMedia.getCutPath());
                    Picasso.get().load(file).into(ivPic);
                    llAdd.setVisibility(View.GONE);
                    tipDialog = QMUtil.showLoading(context, "图片上传中...");
                    // 调用图片上传接口
                    getP().uploadImageFile(-1105, file);
                }
            }
        }

        // The chosen Video comes back as a serialisable extra named "video". Storing its JSON
        // makes the submit include it.
        if (requestCode == 1010 && resultCode == RESULT_OK) {
            Video videoInfo = (Video) data.getSerializableExtra("video");

            Picasso.get().load(videoInfo.getImageUrl()).into(ivVideo);
            ivVideoDelete.setVisibility(View.VISIBLE);
            video = GsonUtils.toJson(videoInfo);
        }
    }
}
