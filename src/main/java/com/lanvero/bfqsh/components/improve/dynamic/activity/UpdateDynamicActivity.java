/*
 * Edits an existing post, a DynamicMultiple passed in the launch bundle, and sends the changes to
 * the server through the PImprove presenter. initData fills the form from the item. The attachment
 * mode (none, photos, video or link) is held in three flags, and resetShow turns them into visible
 * panels and enabled toolbar buttons. pub collects the fields into the shared map. When new local
 * photos or a new video must go up first, pub starts that upload and returns, and showData
 * finishes the map and sends the update once the upload answers. Results come back by action code
 * (-1 image upload, -2 video upload, -3 update, -4 link parse), and picker and helper screens
 * report back through onActivityResult by request code.
 */
package com.lanvero.bfqsh.components.improve.dynamic.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NetProvider;
import cn.droidlover.xdroidmvp.net.RequestHandler;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.net.progress.ProgressHelper;
import cn.droidlover.xdroidmvp.net.progress.ProgressListener;
import cn.droidlover.xdroidmvp.router.Router;

import com.amap.api.services.core.PoiItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.activity.AddMapLocationActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.VideoPreviewActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.WebExplorerActivity;
import com.lanvero.bfqsh.components.improve.circle.adapter.AddModifyImagesAdapter;
import com.lanvero.bfqsh.components.improve.dynamic.event.DynamicEvent;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultiple;
import com.lanvero.bfqsh.components.improve.model.FileImages;
import com.lanvero.bfqsh.components.improve.model.FileVideo;
import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.model.Link;
import com.lanvero.bfqsh.components.improve.model.Location;
import com.lanvero.bfqsh.components.improve.model.ModifyPhoto;
import com.lanvero.bfqsh.components.improve.model.ParseLink;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.net.AppUrl;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ToastUtils;
import com.lanvero.bfqsh.utils.YUtils;
import com.lanvero.bfqsh.widget.MyGridView;
import com.lanvero.bfqsh.widget.emoji.EmoticonsKeyBoard;
import com.lanvero.bfqsh.widget.emoji.SimpleCommonUtils;
import com.lanvero.bfqsh.widget.oschina.progress.CircleProgressView;
import com.sj.emoji.EmojiBean;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

/**
 * 编辑动态
 */
public class UpdateDynamicActivity extends XActivity<PImprove> implements IntfImproveV, FuncLayout.OnFuncKeyBoardListener, EmoticonsEditText.OnBackKeyClickListener {

    /**
     * Emoji keyboard bar that also carries the photo, video and link buttons, the location and
     * supply/demand rows, and the check box that pub reads for circle posts.
     */
    @BindView(R.id.ek_bar)
    EmoticonsKeyBoard ekBar;
    @BindView(R.id.edt_content)
    EmoticonsEditText mContent;
    @BindView(R.id.gw)
    MyGridView photoGrid;
    @BindView(R.id.iv_video_thumb)
    ImageView ivVideoThumb;                          // 视频缩略
    @BindView(R.id.tv_indicator_ap)
    TextView tvIndicatorAp;
    @BindView(R.id.tv_indicator_xu)
    TextView tvIndicatorXu;
    @BindView(R.id.iv_link_photo)
    ImageView ivLinkPhoto;                           // 链接图片
    @BindView(R.id.tv_link_title)
    TextView tvLinkTitle;                            // 链接标题
    @BindView(R.id.rl_link)
    RelativeLayout rlLink;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;

    @BindView(R.id.edt_apply)
    EditText edtApply;                              // 供应信息
    @BindView(R.id.edt_xu)
    EditText edtXu;                                 // 需求信息

    /**
     * Ring inside the upload dialog; uploadProgress sets it and the progress listener updates it.
     */
    private CircleProgressView progressView;

    /**
     * Dialog holding progressView while a video uploads; it is dismissed when progress reaches 100
     * or when the listener reports an error.
     */
    private Dialog dialogUpload;
    /**
     * Created once by initPhotoSelect over datas, so any later change to datas needs
     * notifyDataSetChanged before the grid shows it.
     */
    private AddModifyImagesAdapter addModifyImagesAdapter;
    /**
     * Holds a Link as Gson JSON, not a bare URL, and is empty when there is no link.
     * click(ll_link) and the link button parse it back with fromJson, so whenever it is not empty
     * it must be valid JSON.
     */
    private String link = "";
    /**
     * Path or content URI string of a newly picked video. It stays empty when the edit keeps the
     * server's video, which is what click(iv_video_thumb) and pub test for.
     */
    private String videoPath = "";
    /**
     * Attachment mode flags. Where a mode is chosen, all three are set with at most one true
     * before resetShow runs; the delete paths clear only the flag of the mode they leave.
     */
    private boolean isLink = false;
    private boolean isPhoto = false;
    private boolean isVideo = false;
    /**
     * Read from the launch bundle. When true, pub and showData add circleId, outsideCircleFlag and
     * matchmakingFlag to the request.
     */
    private boolean isCircle;
    private String supplyInfo = "";
    private String demandInfo = "";
    /**
     * JSON array of image values sent as "images", built either in pub or in showData(-1).
     */
    private String images = "";
    /**
     * JSON of the video upload result, sent as "video".
     */
    private String video = "";
    /**
     * One entry per grid cell, each a map whose only key is "path". The ModifyPhoto's local flag
     * separates new files that must be uploaded from server images that are kept. The adapter is
     * given this list, so it must be changed in place, not replaced.
     */
    private List<Map<String, ModifyPhoto>> datas = new ArrayList<>();
    /**
     * Request parameters for dynamicUpdate. It is a field because pub fills part of it and
     * showData adds the upload results before sending; values put on an earlier attempt remain in
     * it.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Chosen or stored place, serialized with Gson as "location" when not null.
     */
    private Location location;
    private String trendsId;
    /**
     * Current loading dialog; showData and showError dismiss it before handling a result.
     */
    private QMUITipDialog tipDialog;
    private String circleId;
    /**
     * The item being edited. Its id and type seed the request, and its video URL is used for the
     * preview when no new video was picked.
     */
    private DynamicMultiple dynamicMultiple;

    /**
     * Handles the header buttons and taps on the attachment panels, bound by view id through
     * Butter Knife.
     */
    @OnClick({R.id.btn_back, R.id.btn_pub, R.id.iv_link_delete, R.id.ll_link, R.id.iv_video_delete, R.id.iv_video_thumb})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_pub:
                pub();
                break;
            // Returns to the no-attachment state: the panel is hidden and all three buttons are
            // enabled with default icons. Emptying link also makes the link button open the add
            // screen with an empty URL.
            case R.id.iv_link_delete:
                rlLink.setVisibility(View.GONE);
                link = "";
                isLink = false;
                ekBar.mBtnPhoto.setClickable(true);
                ekBar.mBtnVideo.setClickable(true);
                ekBar.mBtnLink.setClickable(true);
                ekBar.mBtnLink.setImageResource(R.mipmap.icon_pub_link_def);
                ekBar.mBtnPhoto.setImageResource(R.mipmap.icon_pub_photo_def);
                ekBar.mBtnVideo.setImageResource(R.mipmap.icon_pub_video_def);
                break;
            // Only the flag is cleared; videoPath keeps the picked path. Because pub tests isVideo
            // first, the video is not uploaded, and with no other mode set the request gets type
            // "0" and an empty "video".
            case R.id.iv_video_delete:
                rlVideo.setVisibility(View.GONE);
                isVideo = false;
                ekBar.mBtnPhoto.setClickable(true);
                ekBar.mBtnVideo.setClickable(true);
                ekBar.mBtnLink.setClickable(true);
                ekBar.mBtnLink.setImageResource(R.mipmap.icon_pub_link_def);
                ekBar.mBtnPhoto.setImageResource(R.mipmap.icon_pub_photo_def);
                ekBar.mBtnVideo.setImageResource(R.mipmap.icon_pub_video_def);
                break;
            case R.id.iv_video_thumb:
                // No new pick, so the server copy is previewed from the item's video info.
                if (TextUtils.isEmpty(videoPath)) {
                    VideoPreviewActivity.launch(context, dynamicMultiple.getVideoInfo().getVideoUrl());
                } else {
                    // On Android Q and later the picked path is a content URI. It is resolved to a
                    // real path only to take the file name from its last segment (a path ending in
                    // DCIM/clip.mp4 gives clip.mp4), and the content is copied under that name
                    // into the app's external files directory for the preview.
                    if (SdkVersionUtils.checkedAndroid_Q()) {
                        String realPath = getRealFilePath(context, Uri.parse(videoPath));
                        if (realPath == null) {
                            ToastUtils.showShort("视频读取失败");
                            break;
                        }
                        String[] temp = realPath.split("/");
                        File file = getFile(Uri.parse(videoPath), temp[temp.length - 1], context);
                        if (file == null) {
                            ToastUtils.showShort("视频读取失败");
                            break;
                        }
                        VideoPreviewActivity.launch(context, file.getPath());

                    } else {
                        VideoPreviewActivity.launch(context, videoPath);
                    }
                }
                break;
            case R.id.ll_link:
                Bundle bundle = new Bundle();
                // link is stored as JSON, so the URL is taken from the parsed Link.
                bundle.putString("EXTRA_URL", new Gson().fromJson(link, Link.class).getUrl());
                bundle.putString("EXTRA_TITLE", "");
                WebExplorerActivity.launch(context, bundle);
                break;


        }
    }


    /**
     * 发布
     */
    private void pub() {
        // 供应信息
        supplyInfo = edtApply.getText().toString();
        // 需求信息
        demandInfo = edtXu.getText().toString();

        // type starts as the item's original type. It is replaced below when photos, video or a
        // link are sent, or by "0" when there is no attachment.
        map.put("id", dynamicMultiple.getId());
        map.put("type", dynamicMultiple.getType() + "");
        map.put("content", mContent.getText().toString());

        // 处理图片
        if (isPhoto && datas.size() > 0) {
            // Photo path with type "1". Local entries are collected both as File objects and as
            // path strings; the Q variant of the upload takes the strings.
            map.put("type", "1");
            ArrayList<File> files = null;
            ArrayList<String> filesUri = null;
            if (datas != null) {
                files = new ArrayList<>();
                filesUri = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).get("path").isLocal()) {
                        files.add(new File(datas.get(i).get("path").getPath()));
                        filesUri.add(datas.get(i).get("path").getPath());
                    }
                }
            }
            // Any local image means uploading first. The return leaves sending to showData(-1),
            // which joins the kept server images with the upload result and calls dynamicUpdate.
            if (files.size() > 0) {
                tipDialog = QMUtil.showLoading(context, "图片上传中...");
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    getP().uploadImageFilesQ(-1, filesUri);
                } else {
                    getP().uploadImageFiles(-1, files);
                }
                return;
            } else {
                // Nothing new to upload, so only server images with a non-empty image value are
                // kept, in grid order, as a JSON array.
                List<Object> arrayList = new ArrayList();
                for (int i = 0; i < datas.size(); i++) {
                    if (!datas.get(i).get("path").isLocal() && !ObjectUtil.isEmpty(datas.get(i).get("path").getImage())) {
                        arrayList.add(datas.get(i).get("path").getImage());
                    }
                }
                // The JSON is not HTML-escaped; Gson's other escapes inside string values are kept.
                images = new GsonBuilder().disableHtmlEscaping().create().toJson(arrayList);
                map.put("images", images);
            }
        }
        // 处理视频
        if (isVideo && !TextUtils.isEmpty(videoPath)) {
            // Runs only for a newly picked video. An item that keeps its server video skips this
            // block, keeps its original type and sends no new video value.
            map.put("type", "2");
            // Same copy as click(iv_video_thumb): on Q the content URI is copied to a file in the
            // app's external files directory, and that file is uploaded.
            if (SdkVersionUtils.checkedAndroid_Q()) {
                String realPath = getRealFilePath(context, Uri.parse(videoPath));
                if (realPath == null) {
                    ToastUtils.showShort("视频读取失败");
                    return;
                }
                String[] temp = realPath.split("/");
                File videoFile = getFile(Uri.parse(videoPath), temp[temp.length - 1], context);
                if (videoFile == null) {
                    ToastUtils.showShort("视频读取失败");
                    return;
                }
                // uploadProgress runs before uploadVideo so the dialog and the progress listener
                // are in place when the request starts.
                uploadProgress();
                getP().uploadVideo(-2, videoFile);
            } else {
                File file = new File(videoPath);
                uploadProgress();
                getP().uploadVideo(-2, file);
            }
            // As with images, the update itself is sent from showData(-2) once the upload answers.
            return;
        }

        // 供给需求
        map.put("supplyInfo", supplyInfo);
        map.put("demandInfo", demandInfo);
        // 处理链接
        if (isLink) {
            // link is the Link JSON and is sent as is.
            map.put("link", link);
            map.put("type", "3");
        } else {
            map.put("link", "");
        }
        // 无附件
        if (!isLink && !isPhoto && !isVideo) {
            // With no attachment mode, type "0" is sent with empty video and images values.
            map.put("type", "0");
            map.put("video", "");
            map.put("images", "");
        }

        if (location != null) {
            Gson gson = new Gson();
            String o = gson.toJson(location);
            map.put("location", o);
        }

        // Circle keys are put here and again after the loading dialog shows. The second block runs
        // last, so the request carries matchmakingFlag "false" and the check box state as
        // outsideCircleFlag.
        if (isCircle) {
            map.put("circleId", circleId);
            map.put("matchmakingFlag", dynamicMultiple.isMatchmakingFlag() + "");
        }
        tipDialog = QMUtil.showLoading(context, "发布中...");
        if (isCircle) {
            map.put("outsideCircleFlag", ekBar.checkBox.isChecked() + "");
            map.put("circleId", circleId);
            map.put("matchmakingFlag", "false");
        }
        // 发布
        getP().dynamicUpdate(-3, map);
    }

    /**
     * 上传进度显示
     */
    private void uploadProgress() {
        // Touching outside cannot cancel it, so the dialog stays until progress reaches 100 or an
        // error arrives.
        dialogUpload = new Dialog(this, R.style.da);
        View view = LayoutInflater.from(UpdateDynamicActivity.this).inflate(R.layout.dailog_upload, null);
        dialogUpload.setContentView(view);
        dialogUpload.setCanceledOnTouchOutside(false);
        progressView = view.findViewById(R.id.progressView);
        dialogUpload.show();

        // Registers a provider for the video upload URL with progress dispatch on, no
        // interceptors, cookie jar, handler or logging, and zero connect and read timeouts.
        XApi.registerProvider(AppUrl.BASE_URL + "video/uploadVideoInfo", new NetProvider() {
            @Override
            public boolean dispatchProgressEnable() {
                return true;
            }

            @Override
            public Interceptor[] configInterceptors() {
                return new Interceptor[0];
            }

            @Override
            public void configHttps(OkHttpClient.Builder builder) {

            }

            @Override
            public CookieJar configCookie() {
                return null;
            }

            @Override
            public long configConnectTimeoutMills() {
                return 0;
            }

            @Override
            public long configReadTimeoutMills() {
                return 0;
            }

            @Override
            public boolean handleError(NetError error) {
                return false;
            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }

            @Override
            public boolean configLogEnable() {
                return false;
            }
        });
        ProgressHelper.get().addRequestListener(AppUrl.BASE_URL + "video/uploadVideoInfo", new ProgressListener() {
            @Override
            public void onProgress(long currentBytes, long contentLength) {
                // Doubles keep the ratio exact before truncation to int. For example, 512000 of
                // 2048000 bytes gives 25.
                int progress = (int) ((double) currentBytes * 100.0 / (double) contentLength);
                Log.e("ProgressListener", currentBytes + ":" + contentLength + ":" + progress);
                if (dialogUpload != null) {
                    progressView.setProgress(progress);
                    // At 100 the upload dialog closes and a server-processing loading dialog takes
                    // its place in tipDialog, which showData later dismisses. The listener then
                    // removes itself from ProgressHelper for this URL.
                    if (progress == 100) {
                        dialogUpload.dismiss();
                        tipDialog = QMUtil.showLoading(context, "服务器处理中...");
                        ProgressHelper.get().delRequestListener(AppUrl.BASE_URL + "video/uploadVideoInfo", this);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e("ProgressListener1", String.valueOf(throwable.getMessage()));
                if (dialogUpload != null) {
                    if (dialogUpload.isShowing()) {
                        dialogUpload.dismiss();
                    }
                }
                // The listener is removed on error as well as at 100, after the dialog is closed
                // if it is showing.
                ProgressHelper.get().delRequestListener(AppUrl.BASE_URL + "video/uploadVideoInfo", this);
            }
        });
    }

    /**
     * The caller's bundle goes under the "bundle" extra, where initData reads isCircle and the
     * Serializable DynamicMultiple.
     */
    public static void launch(Activity activity, Bundle bundle) {
        Router.newIntent(activity).to(UpdateDynamicActivity.class).putBundle("bundle", bundle).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // isCircle is read before the keyboard setup, which uses it to preset the check box.
        isCircle = bundle.getBoolean("isCircle", false);
        dynamicMultiple = (DynamicMultiple) bundle.getSerializable("DynamicMultiple");
        // Keyboard setup runs first and makes the check row visible; initDynamic then hides it in
        // both branches, so with this order the row ends up hidden.
        initEmoticonsKeyBoardBar();
        initDynamic(dynamicMultiple);

    }

    /**
     * 初始化编辑数据
     */
    private void initDynamic(DynamicMultiple dynamicMultiple) {

        // Maps the stored type to a mode: 0 none, 1 photos, 2 video, 3 link. Any other value sets
        // no mode and does not call resetShow.
        if (dynamicMultiple.getType() == 0) {
            isPhoto = false;
            isVideo = false;
            isLink = false;
            resetShow();
        } else if (dynamicMultiple.getType() == 1) {
            isPhoto = true;
            isVideo = false;
            isLink = false;
            resetShow();
            initPhotoSelect(dynamicMultiple);
        } else if (dynamicMultiple.getType() == 2) {
            isPhoto = false;
            isVideo = true;
            isLink = false;
            resetShow();
            // Only the thumbnail is loaded. videoPath stays empty, which marks that the server
            // video is kept.
            Picasso.get().load(dynamicMultiple.getVideoInfo().getImageUrl()).into(ivVideoThumb);
        } else if (dynamicMultiple.getType() == 3) {
            // Type 3 shows the link panel and keeps the stored link info as JSON in link.
            isPhoto = false;
            isVideo = false;
            isLink = true;
            resetShow();
            link = new Gson().toJson(dynamicMultiple.getLinkInfo());
            // The title falls back to the URL when the stored title is empty.
            if (TextUtils.isEmpty(dynamicMultiple.getLinkInfo().getTitle())) {
                tvLinkTitle.setText(dynamicMultiple.getLinkInfo().getUrl());
            } else {
                tvLinkTitle.setText(dynamicMultiple.getLinkInfo().getTitle());
            }
            if (!TextUtils.isEmpty(dynamicMultiple.getLinkInfo().getImageUrl())) {
                ivLinkPhoto.setVisibility(View.VISIBLE);
                String imageUrl = dynamicMultiple.getLinkInfo().getImageUrl();
                Picasso.get().load(imageUrl).into(ivLinkPhoto);
            } else {
                ivLinkPhoto.setVisibility(View.GONE);
            }
        }

        // The stored supply and demand text fills the two fields; pub reads the fields again when
        // sending.
        supplyInfo = dynamicMultiple.getSupplyInfo();
        demandInfo = dynamicMultiple.getDemandInfo();

        edtApply.setText(supplyInfo);
        edtXu.setText(demandInfo);

        // 输入字数统计   供应信息
        edtApply.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1,
                                      int arg2, int arg3) {
                // Shows the current length over 300, so 12 characters give "12/300". The watchers
                // are attached after setText above, so that initial text does not update the
                // labels.
                tvIndicatorAp.setText(arg0.length() + "/300");
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });

        // 输入字数统计  需求
        edtXu.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1,
                                      int arg2, int arg3) {
                // Same count for the demand field, shown in its own label.
                tvIndicatorXu.setText(arg0.length() + "/300");
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });

        // Content is set after the keyboard setup has attached the emoticon handling to this
        // field.
        mContent.setText(dynamicMultiple.getContent());
        // Both branches hide the check row; only circle posts keep the circleId that pub sends.
        if (isCircle) {
            circleId = dynamicMultiple.getCircleId();
            ekBar.llCheck.setVisibility(View.INVISIBLE);
        } else {
            ekBar.llCheck.setVisibility(View.INVISIBLE);
        }

        // A stored location fills the label in the checked colour with the checked icon; otherwise
        // the default prompt and icon are shown.
        if (!ObjectUtil.isEmpty(dynamicMultiple.getLocationInfo())) {
            location = dynamicMultiple.getLocationInfo();
            ekBar.tvLocation.setText(location.getName());
            ekBar.tvLocation.setTextColor(Color.parseColor("#ff456693"));
            ekBar.ivLocation.setImageResource(R.mipmap.icon_pub_location_checked);
        } else {
            ekBar.tvLocation.setText("添加地点");
            ekBar.tvLocation.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
            ekBar.ivLocation.setImageResource(R.mipmap.icon_pub_location_def);
        }
        ekBar.requestFocus();
    }

    public void initPhotoSelect(DynamicMultiple dynamicMultiple) {
        // The adapter and its click and delete listeners are set up only on the first call. Later
        // calls, such as after a photo pick, do nothing here, and the caller refreshes the adapter
        // itself.
        if (addModifyImagesAdapter == null) {
            addModifyImagesAdapter = new AddModifyImagesAdapter(datas, this);
            photoGrid.setAdapter(addModifyImagesAdapter);
            // Tapping any cell opens the picker with the remaining room as the limit, e.g. three
            // images allow 6 more, so the whole list is capped at 9.
            photoGrid.setOnItemClickListener((parent, view, position, id) -> selectPic(9 - datas.size()));
            // Called after the adapter removes a cell. Once the list is empty, the screen returns
            // to no-attachment mode with all three buttons enabled.
            addModifyImagesAdapter.setOnItemDeleteListener(position -> {
                if (datas.size() == 0) {
                    isPhoto = false;
                    photoGrid.setVisibility(View.GONE);
                    rlLink.setVisibility(View.GONE);
                    link = "";
                    rlVideo.setVisibility(View.GONE);
                    ekBar.mBtnPhoto.setClickable(true);
                    ekBar.mBtnVideo.setClickable(true);
                    ekBar.mBtnLink.setClickable(true);
                    ekBar.mBtnLink.setImageResource(R.mipmap.icon_pub_link_def);
                    ekBar.mBtnPhoto.setImageResource(R.mipmap.icon_pub_photo_def);
                    ekBar.mBtnVideo.setImageResource(R.mipmap.icon_pub_video_def);
                }
            });

            // Server images are loaded only when the item started as type 1. Each becomes a
            // non-local ModifyPhoto under the key "path".
            if (dynamicMultiple.getType() == 1) {
                if (!ObjectUtil.isEmpty(dynamicMultiple.getImagesInfo())) {
                    for (int i = 0; i < dynamicMultiple.getImagesInfo().size(); i++) {
                        Map<String, ModifyPhoto> map = new HashMap<>();
                        ModifyPhoto modifyPhoto = new ModifyPhoto();
                        modifyPhoto.setLocal(false);
                        modifyPhoto.setImage(dynamicMultiple.getImagesInfo().get(i));
                        map.put("path", modifyPhoto);
                        datas.add(map);
                        addModifyImagesAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * 重置点显示
     */
    public void resetShow() {

        // Photo mode keeps datas, so images already chosen remain; the other modes clear it.
        // Buttons of the other two kinds become unclickable with disabled icons, and the active
        // one shows its checked icon.
        if (isPhoto) {
            photoGrid.setVisibility(View.VISIBLE);
            rlLink.setVisibility(View.GONE);
            link = "";
            rlVideo.setVisibility(View.GONE);
            ekBar.mBtnPhoto.setClickable(true);
            ekBar.mBtnVideo.setClickable(false);
            ekBar.mBtnLink.setClickable(false);
            ekBar.mBtnLink.setImageResource(R.mipmap.icon_pub_link_disable);
            ekBar.mBtnPhoto.setImageResource(R.mipmap.icon_pub_photo_checked);
            ekBar.mBtnVideo.setImageResource(R.mipmap.icon_pub_video_disable);
        } else if (isLink) {
            photoGrid.setVisibility(View.GONE);
            datas.clear();
            rlLink.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.GONE);
            ekBar.mBtnPhoto.setClickable(false);
            ekBar.mBtnVideo.setClickable(false);
            ekBar.mBtnLink.setClickable(true);
            ekBar.mBtnLink.setImageResource(R.mipmap.icon_pub_link_checked);
            ekBar.mBtnPhoto.setImageResource(R.mipmap.icon_pub_photo_disable);
            ekBar.mBtnVideo.setImageResource(R.mipmap.icon_pub_video_disable);
        } else if (isVideo) {
            photoGrid.setVisibility(View.GONE);
            datas.clear();
            rlLink.setVisibility(View.GONE);
            link = "";
            rlVideo.setVisibility(View.VISIBLE);
            ekBar.mBtnPhoto.setClickable(false);
            ekBar.mBtnVideo.setClickable(true);
            ekBar.mBtnLink.setClickable(false);
            ekBar.mBtnLink.setImageResource(R.mipmap.icon_pub_link_disable);
            ekBar.mBtnPhoto.setImageResource(R.mipmap.icon_pub_photo_disable);
            ekBar.mBtnVideo.setImageResource(R.mipmap.icon_pub_video_checked);
        } else {
            photoGrid.setVisibility(View.GONE);
            datas.clear();
            rlLink.setVisibility(View.GONE);
            link = "";
            rlVideo.setVisibility(View.GONE);
            ekBar.mBtnPhoto.setClickable(true);
            ekBar.mBtnVideo.setClickable(true);
            ekBar.mBtnLink.setClickable(true);
            ekBar.mBtnLink.setImageResource(R.mipmap.icon_pub_link_def);
            ekBar.mBtnPhoto.setImageResource(R.mipmap.icon_pub_photo_def);
            ekBar.mBtnVideo.setImageResource(R.mipmap.icon_pub_video_def);
        }
    }


    private void selectPic(int maxSize) {

        // Images only, with maxSize as the selection limit; the result arrives in onActivityResult
        // as request 1105.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_QQ_style)// 主题样式
                .maxSelectNum(maxSize)// 最大图片选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .previewImage(false)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(false)// 是否压缩 true or false
                .isGif(true)// 是否显示gif图片 true or false
                .forResult(1105);//结果回调onActivityResult code

    }

    private void selectVideo() {
        // Single video pick limited to 60 seconds, with the result arriving as request 1106.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_QQ_style)// 主题样式
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewVideo(true)// 是否可预览视频 true or false
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(false)// 是否压缩 true or false
                .videoMaxSecond(60)
                .forResult(1106);//结果回调onActivityResult code
    }


    private void initEmoticonsKeyBoardBar() {
        // 初始化表情管理器
        SimpleCommonUtils.initEmoticonsEditText(mContent);
        ekBar.setEdt(mContent);
        // 设置表情适配器
        ekBar.setAdapter(SimpleCommonUtils.getCommonAdapter(this, emoticonClickListener));
        // 监听键盘
        ekBar.addOnFuncKeyBoardListener(this);
        // 监听返回键
        mContent.setOnBackKeyClickListener(this);
        // Makes the field focusable on the first touch. Returning false lets normal touch handling
        // continue.
        mContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (!mContent.isFocused()) {
                    mContent.setFocusable(true);
                    mContent.setFocusableInTouchMode(true);
                }
                return false;
            }
        });

        // Both branches show the check row; circle posts start with the box checked.
        if (isCircle) {
            ekBar.llCheck.setVisibility(View.VISIBLE);
            ekBar.checkBox.setChecked(true);
        } else {
            ekBar.llCheck.setVisibility(View.VISIBLE);
        }

        // 添加链接
        ekBar.getmBtnLink().setOnClickListener(view -> {
            // The add-link screen gets the current URL, or the empty string when there is no link.
            AddLinkActivity.launch(context, TextUtils.isEmpty(link) ? link : new Gson().fromJson(link, Link.class).getUrl());
        });
        // 添加图片
        ekBar.getmBtnPhoto().setOnClickListener(view -> {
            // Same cap of nine images in total as tapping a grid cell.
            selectPic(9 - datas.size());
        });
        // 添加视频
        ekBar.getmBtnVideo().setOnClickListener(view -> selectVideo());
        // 添加位置
        ekBar.llLocation.setOnClickListener(view -> AddMapLocationActivity.launch(context));
        // 供给需求
        ekBar.llGx.setOnClickListener(view -> PubDynamicGxActivity.launch(context, supplyInfo, demandInfo));

    }

    //表情监听
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            // The delete key removes through the helper. Otherwise big-image emoticons are
            // ignored, and emoji or emoticon text is inserted at the cursor.
            if (isDelBtn) {
                SimpleCommonUtils.delClick(mContent);
            } else {
                if (o == null) {
                    return;
                }
                if (actionType == SimpleCommonUtils.EMOTICON_CLICK_BIGIMAGE) {
                    if (o instanceof EmoticonEntity) {
                    }
                } else {
                    String content = null;
                    if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    } else if (o instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) o).getContent();
                    }
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Inserts at the selection start, so a selected range is not replaced. With
                    // the cursor at 5, the text goes after the fifth character.
                    int index = mContent.getSelectionStart();
                    Editable editable = mContent.getText();
                    editable.insert(index, content);
                }
            }
        }
    };


    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public boolean useEventBus() {
        // The base activity is told this screen uses the event bus; the update result is posted
        // through BusProvider.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pub_dynamic;
    }

    @Override
    public void showError(int action, NetError error) {
        // The loading dialog closes on every error. The error message is shown only when error is
        // not null.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        // A link parse that fails here clears the link through the link delete button's case.
        if (action == -4) {
            click(findViewById(R.id.iv_link_delete));
        }
    }

    @Override
    public void showData(int action, Object data) {
        // Every result first closes whatever loading dialog is showing.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (action == -1) {
            FileImages fileImages = (FileImages) data;
            // Kept server images come first, then the uploaded results in order. Two kept and
            // three uploaded give a five-element array.
            if (fileImages.getCode() == 200) {
                List<?> result = fileImages.getResult();

                List<Object> arrayList = new ArrayList();
                for (int i = 0; i < datas.size(); i++) {
                    if (!datas.get(i).get("path").isLocal() && !ObjectUtil.isEmpty(datas.get(i).get("path").getImage())) {
                        arrayList.add(datas.get(i).get("path").getImage());
                    }
                }
                for (int i = 0; i < result.size(); i++) {
                    arrayList.add(result.get(i));
                }
                images = new GsonBuilder().disableHtmlEscaping().create().toJson(arrayList);
                map.put("images", images);
                tipDialog = QMUtil.showLoading(context, "发布中...");
                if (isCircle) {
                    map.put("outsideCircleFlag", ekBar.checkBox.isChecked() + "");
                    map.put("circleId", circleId);
                    map.put("matchmakingFlag", dynamicMultiple.isMatchmakingFlag() + "");
                }
                // 发布
                getP().dynamicUpdate(-3, map);
            } else {
                QMUtil.showMsg(context, fileImages.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (action == -2) {
            FileVideo fileVideo = (FileVideo) data;
            // On success the video JSON joins the map and the update is sent; otherwise the server
            // message is shown and nothing is sent.
            if (fileVideo.getCode() == 200) {

                // The uploaded video result is stored as JSON without HTML escaping, the same as
                // for images.
                video = new GsonBuilder().disableHtmlEscaping().create().toJson(fileVideo.getResult());
                map.put("video", video);
                tipDialog = QMUtil.showLoading(context, "发布中...");
                if (isCircle) {
                    map.put("outsideCircleFlag", ekBar.checkBox.isChecked() + "");
                    map.put("circleId", circleId);
                    map.put("matchmakingFlag", dynamicMultiple.isMatchmakingFlag() + "");
                }
                // 发布
                getP().dynamicUpdate(-3, map);
            } else {
                QMUtil.showMsg(context, fileVideo.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (action == -3) {
            BaseModel baseModel = (BaseModel) data;
            // Only code 200 counts as success; any other code shows the server message and keeps
            // the screen open.
            if (baseModel.getCode() == 200) {
                ToastUtils.showShort("发布成功");
                // Notifies other screens through the bus that a dynamic changed, with UPDATE,
                // and then closes.
                BusProvider.getBus().post(new DynamicEvent(DynamicEvent.UPDATE));
                finish();
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (action == -4) {
            ParseLink parseLink = (ParseLink) data;
            if (parseLink.getCode() == 200) {
                Link result = parseLink.getResult();
                String o = new Gson().toJson(result);
                // The parsed Link replaces the pending JSON that held only the URL.
                link = o;
                if (TextUtils.isEmpty(result.getTitle())) {
                    tvLinkTitle.setText(result.getUrl());
                } else {
                    tvLinkTitle.setText(result.getTitle());
                }
                if (!TextUtils.isEmpty(result.getImageUrl())) {
                    ivLinkPhoto.setVisibility(View.VISIBLE);
                    String imageUrl = result.getImageUrl();
                    try {
                        // An image URL without an http prefix is passed through URL with it as the
                        // host, and the full URL string is given to Picasso.
                        if (!YUtils.isHttp(result.getImageUrl().trim())) {
                            imageUrl = new URL("http", result.getImageUrl().trim(), -1, "").toString();

                        }
                    } catch (MalformedURLException e) {
                        // On failure imageUrl keeps the raw value and is loaded unchanged.
                        e.printStackTrace();
                    }
                    Picasso.get().load(imageUrl).into(ivLinkPhoto);
                } else {
                    ivLinkPhoto.setVisibility(View.GONE);
                }
            } else {
                QMUtil.showMsg(context, parseLink.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public void OnFuncPop(int height) {

    }

    @Override
    public void OnFuncClose() {

    }

    @Override
    public void onBackKeyClick() {

        // Acts only while the emoji panel is showing: the lock flag is set before reset. With the
        // panel closed, the back key does nothing here.
        if (ekBar.mLyKvml.isShown()) {
            ekBar.mDispatchKeyEventPreImeLock = true;
            ekBar.reset();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any open keyboard panel when the screen is left.
        ekBar.reset();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> selectList;
        // 添加链接的回调
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // A Link holding only the returned URL is stored at once, so link is valid JSON while
            // parsing runs. Parsing then goes out under action -4; showData fills the title and
            // image, and showError drops the link.
            Link pending = new Link();
            pending.setUrl(data.getStringExtra("link"));
            link = new Gson().toJson(pending);
            isVideo = false;
            isLink = true;
            isPhoto = false;
            resetShow();
            tvLinkTitle.setText("正在解析...");
            // A local map for the parse request; the request field of the same name is not
            // touched.
            Map<String, String> map = new HashMap<>();
            map.put("url", pending.getUrl());
            getP().parseLink(-4, map);
        }


        // 选择位置的回调
        if (requestCode == 102 && resultCode == RESULT_OK) {
            // The "isLocation" flag chooses between a picked place and the default label. The
            // address joins the city, district and snippet names with no separator.
            Bundle bundle = data.getBundleExtra("bundle");
            boolean isLocation = bundle.getBoolean("isLocation");
            if (isLocation) {
                PoiItem mPoi = bundle.getParcelable("poiItem");
                location = new Location();
                location.setName(mPoi.getTitle());
                location.setLatitude(mPoi.getLatLonPoint().getLatitude());
                location.setLongitude(mPoi.getLatLonPoint().getLongitude());
                location.setAddress(mPoi.getCityName() + mPoi.getAdName() + mPoi.getSnippet());
                ekBar.tvLocation.setText(mPoi.getTitle());
                ekBar.tvLocation.setTextColor(Color.parseColor("#ff456693"));
                ekBar.ivLocation.setImageResource(R.mipmap.icon_pub_location_checked);
            } else {
                ekBar.tvLocation.setText("添加地点");
                ekBar.tvLocation.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                ekBar.ivLocation.setImageResource(R.mipmap.icon_pub_location_def);
            }

        }

        // 供给需求的回调
        if (requestCode == 103 && resultCode == RESULT_OK) {
            // Stores the returned supply and demand text; pub still reads the edit fields when
            // sending.
            Bundle bundle = data.getBundleExtra("bundle");
            supplyInfo = bundle.getString("supplyInfo");
            demandInfo = bundle.getString("demandInfo");
        }
        // 选择照片的回调
        if (requestCode == 1105 && resultCode == RESULT_OK) {
            // Entering photo mode keeps existing entries, so new local paths are appended after
            // them. initPhotoSelect creates the adapter if there is none yet.
            selectList = PictureSelector.obtainMultipleResult(data);
            isVideo = false;
            isLink = false;
            isPhoto = true;
            resetShow();
            for (int i = 0; i < selectList.size(); i++) {
                Map<String, ModifyPhoto> map = new HashMap<>();
                ModifyPhoto modifyPhoto = new ModifyPhoto();
                modifyPhoto.setLocal(true);
                modifyPhoto.setPath(selectList.get(i).getPath());
                map.put("path", modifyPhoto);
                datas.add(map);
            }
            initPhotoSelect(dynamicMultiple);
            addModifyImagesAdapter.notifyDataSetChanged();

        }
        // 选择视频的回调
        if (requestCode == 1106 && resultCode == RESULT_OK) {
            selectList = PictureSelector.obtainMultipleResult(data);
            // Each returned entry is checked, and only one with a video MIME type switches to
            // video mode and sets videoPath and the thumbnail.
            for (LocalMedia localMedia : selectList) {
                if (PictureMimeType.isHasVideo(localMedia.getMimeType())) {
                    isVideo = true;
                    isLink = false;
                    isPhoto = false;
                    resetShow();
                    videoPath = localMedia.getPath();
                    // On Q the path is a content URI and is loaded as is; before Q it is a file
                    // path wrapped with Uri.fromFile. Both are cropped to 300 by 300.
                    if (SdkVersionUtils.checkedAndroid_Q()) {
                        Glide.with(context)
                                .load(Uri.parse(localMedia.getPath()))
                                .asBitmap()
                                .centerCrop()
                                .placeholder(R.color.c10)
                                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                .override(300, 300)
                                .into(ivVideoThumb);
                    } else {
                        Glide.with(context)
                                .load(Uri.fromFile(new File(localMedia.getPath())))
                                .asBitmap()
                                .centerCrop()
                                .placeholder(R.color.c10)
                                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                .override(300, 300)
                                .into(ivVideoThumb);
                    }
                }
            }
        }
    }

    /**
     * Resolves a file or content URI to a file system path. It returns null for a null URI, an
     * unknown scheme, or a content row without a DATA column; callers then report that the video
     * cannot be read.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        // A URI without a scheme is read as a plain path.
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Reads DATA from the first row only. The cursor is closed whether or not a row was
            // found.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (columnIndex > -1) {
                        data = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 将uri指向的内容复制到应用外部文件目录，失败时返回null
     */
    public static File getFile(Uri uri, String filename, Context context) {
        File destFile = null;
        final File targetDir = context.getExternalFilesDir(null);
        // An existing file of the same name in that directory is overwritten, because
        // FileOutputStream truncates it.
        destFile = new File(targetDir, filename);
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // Copies in 1024-byte chunks until read returns -1.
            byte[] buffers = new byte[1024];
            int len = 0;
            outputStream = new FileOutputStream(destFile);
            inputStream = context.getContentResolver().openInputStream(uri);
            while ((len = inputStream.read(buffers)) != -1) {
                outputStream.write(buffers, 0, len);
            }
            // The streams are closed here and again in finally, so they are released on an
            // exception too; callers check the null result.
            outputStream.close();
            inputStream.close();
            return destFile;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


}
