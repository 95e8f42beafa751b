/*
 * Builds a social post from typed text and at most one kind of attachment: up to nine pictured
 * images, one video, or one parsed link, plus an optional place. It then hands a request map and
 * bundle to PubDynamicService and closes. The three mode flags isPhoto, isLink and isVideo decide
 * which attachment UI resetShow shows and which branch pub takes. The datas list is shared with
 * the image grid adapter, and the map field is shared between pub and the presenter results
 * handled in showData. Picker, link and place results arrive in onActivityResult and set those
 * flags before resetShow redraws. Presenter replies are routed by their negative load type.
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lanvero.bfqsh.components.improve.dynamic.event.DynamicEvent;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultipleDetail;
import com.lanvero.bfqsh.components.improve.dynamic.service.PubDynamicService;
import com.lanvero.bfqsh.components.improve.dynamic.service.SerializableHashMap;
import com.lanvero.bfqsh.components.improve.dynamic.service.SerializableListFile;
import com.lanvero.bfqsh.components.improve.dynamic.service.SerializableListString;
import com.lanvero.bfqsh.components.improve.model.FileImages;
import com.lanvero.bfqsh.components.improve.model.FileVideo;
import com.lanvero.bfqsh.components.improve.model.Link;
import com.lanvero.bfqsh.components.improve.model.Location;
import com.lanvero.bfqsh.components.improve.model.ParseLink;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.my.adapter.GridViewAddImagesAdapter;
import com.lanvero.bfqsh.net.AppUrl;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ToastUtils;
import com.lanvero.bfqsh.widget.MyGridView;
import com.lanvero.bfqsh.widget.emoji.EmoticonsKeyBoard;
import com.lanvero.bfqsh.widget.emoji.SimpleCommonUtils;
import com.lanvero.bfqsh.widget.oschina.progress.CircleProgressView;
import com.sj.emoji.EmojiBean;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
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
 * 社交圈发布动态
 */
public class PubDynamicActivity extends XActivity<PImprove> implements IntfImproveV, FuncLayout.OnFuncKeyBoardListener, EmoticonsEditText.OnBackKeyClickListener {
    /**
     * Grid of picked images, backed by datas through gridViewAddImagesAdapter and visible only in
     * photo mode.
     */
    @BindView(R.id.gw)
    MyGridView gw;
    @BindView(R.id.iv_link_photo)
    ImageView ivLinkPhoto;
    @BindView(R.id.tv_link_title)
    TextView tvLinkTitle;
    @BindView(R.id.rl_link)
    RelativeLayout rlLink;
    @BindView(R.id.edt_apply)
    EditText edtApply;
    @BindView(R.id.tv_indicator_ap)
    TextView tvIndicatorAp;
    @BindView(R.id.edt_xu)
    EditText edtXu;
    @BindView(R.id.tv_indicator_xu)
    TextView tvIndicatorXu;
    /**
     * Emoticon keyboard bar; its photo, video and link buttons and location row are wired in
     * initEmoticonsKeyBoardBar, and their clickability and icons mirror the active attachment
     * mode.
     */
    @BindView(R.id.ek_bar)
    EmoticonsKeyBoard ekBar;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.iv_video_thumb)
    ImageView ivVideoThumb;
    /**
     * Hidden for inner-circle posts and shown otherwise; initData decides which.
     */
    @BindView(R.id.lll_gx)
    LinearLayout lllGx;
    /**
     * Main text of the post; pub refuses to publish while it is empty.
     */
    @BindView(R.id.edt_content)
    EmoticonsEditText mContent;

    /**
     * Current loading dialog; showData and showError dismiss whichever one is showing before
     * handling a reply.
     */
    private QMUITipDialog tipDialog;
    private GridViewAddImagesAdapter gridViewAddImagesAdapter;
    private String circleId;
    /**
     * Read from the launch bundle only when isInner is true, and sent as innerCircleId.
     */
    private String innerId;
    /**
     * Both flags come from the launch bundle; isCircle adds the circle keys to the request and
     * shows the outside-visible checkbox.
     */
    private boolean isInner;
    private boolean isCircle;
    /**
     * Empty when no link is attached, otherwise the JSON of a Link object.
     */
    private String link = "";
    /**
     * A content URI string on Android Q and above, a file path below it; deleting the video clears
     * isVideo but leaves this value.
     */
    private String videoPath = "";
    /**
     * onActivityResult sets all three together so at most one is true after a pick; resetShow and
     * pub read them.
     */
    private boolean isLink = false, isPhoto = false, isVideo = false;
    /**
     * Snapshots of the two 300-counted fields, taken each time pub runs.
     */
    private String supplyInfo = "";
    private String demandInfo = "";
    /**
     * Filled in showData with the JSON of a successful upload result and copied into map.
     */
    private String images = "";//图片
    private String video = "";//视频
    /**
     * Created by uploadProgress to show byte progress of the video upload.
     */
    private Dialog dialogUpload;
    private CircleProgressView progressView;
    /**
     * Stays null until a place is chosen; it is serialized into map only on pub's text or link
     * path.
     */
    private Location location;
    /**
     * Each entry is a map with a single "path" key; the same list object is given to the adapter,
     * so in-place changes show after notifyDataSetChanged.
     */
    private List<Map<String, Object>> datas = new ArrayList<>();

    /**
     * Wraps the caller's bundle under the key "bundle", which initData reads for circleId,
     * isCircle, isInner and innerId.
     */
    public static void launch(Activity activity, Bundle bundle) {
        Router.newIntent(activity).to(PubDynamicActivity.class)
                .putBundle("bundle", bundle)
                .launch();
    }

    /**
     * One handler for the back, delete, publish, video preview and link preview views, switching
     * on the view id.
     */
    @OnClick({R.id.btn_back, R.id.iv_link_delete,
            R.id.iv_video_delete, R.id.btn_pub, R.id.iv_video_thumb,
            R.id.ll_link})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // Removing the link restores all three attach buttons to clickable with default icons;
            // isPhoto and isVideo are left as they are.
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
            // Same reset as the link case; videoPath stays set, but pub skips the video branch
            // because isVideo is now false.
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
            case R.id.btn_pub:
                pub();
                break;
            case R.id.iv_video_thumb:
                // On Android Q and above videoPath is a content URI, so the video is first copied
                // to a real file, named after the last path segment, before the preview opens. A URI
                // without a resolvable path is previewed as picked.
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    File file = null;
                    // Resolves the URI to a filesystem path through the MediaStore data column;
                    // null means it could not be resolved.
                    String str = getRealFilePath(context, Uri.parse(videoPath));
                    if (str == null) {
                        VideoPreviewActivity.launch(context, videoPath);
                        break;
                    }
                    // For example "/storage/emulated/0/DCIM/clip.mp4" splits to "clip.mp4" as its
                    // last element, which becomes the name of the copy.
                    String[] split = str.split("/");
                    file = getFile(Uri.parse(videoPath), split[split.length - 1], context);
                    // getFile returns null when the copy fails, and then the preview falls back to
                    // the original URI string.
                    String path = file != null ? file.getPath() : videoPath;
                    VideoPreviewActivity.launch(context, path);
                } else {
                    VideoPreviewActivity.launch(context, videoPath);
                }
                break;
            case R.id.ll_link:
                Bundle bundle = new Bundle();
                // link holds the JSON of a Link (only the url while parsing is pending), and only
                // its url field is passed on.
                bundle.putString("EXTRA_URL", new Gson().fromJson(link, Link.class).getUrl());
                bundle.putString("EXTRA_TITLE", "");
                WebExplorerActivity.launch(context, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Assembles the request map and starts PubDynamicService on one of three paths: images, video,
     * or text with an optional link and place. Each path finishes the activity. The circle keys
     * are written before content is checked, and map is a field, so keys from an earlier tap
     * remain on the next one.
     */
    private void pub() {

        Bundle bundle = new Bundle();
        supplyInfo = edtApply.getText().toString();
        demandInfo = edtXu.getText().toString();
        String content = mContent.getText().toString();

        if (isInner) {
            map.put("innerCircleId", innerId);
        }
        // Default of "true" and type "0" are set first; for circle posts the flag is replaced by
        // the checkbox state, and later branches replace the type.
        map.put("outsideCircleFlag", "true");//圈外可看
        map.put("type", "0");
        if (isCircle) {
            map.put("outsideCircleFlag", ekBar.checkBox.isChecked() + "");
            map.put("circleId", circleId);
            map.put("matchmakingFlag", "false");
        }

        // Empty content stops here with a message, so no attachment alone can be published.
        if (TextUtils.isEmpty(content)) {
            QMUtil.showMsg(context, "需填写内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        map.put("content", content);

        // The image branch is tested before video and returns early. Supply, demand, link and
        // place keys are therefore never added for image posts.
        if (isPhoto && datas.size() > 0) {
            map.put("type", "1");//图片
            ArrayList<File> files = null;
            ArrayList<String> paths = null;
            if (datas != null) {
                files = new ArrayList<>();
                paths = new ArrayList<>();
                // Builds files and paths from the same datas entries in the same order, so index i
                // refers to one image in both lists.
                for (int i = 0; i < datas.size(); i++) {
                    files.add(new File(datas.get(i).get("path").toString()));
                    paths.add(datas.get(i).get("path").toString());
                }
            }
            SerializableHashMap map1 = new SerializableHashMap();
            map1.setMap(map);
            bundle.putSerializable("com.lanvero.bfqsh.components.improve.dynamic.service.receiver.REQUEST_PARAMS", map1);
            SerializableListFile list1 = new SerializableListFile();
            list1.setFiles(files);
            SerializableListString list2 = new SerializableListString();
            list2.setPaths(paths);
            bundle.putSerializable("com.lanvero.bfqsh.components.improve.dynamic.service.receiver.PATH_LIST", list2);
            // The expression equals isPhoto && datas.size() > 0, which is always true inside this
            // branch.
            bundle.putBoolean("com.lanvero.bfqsh.components.improve.dynamic.service.receiver.IS_PHOTO", !(!isPhoto || datas.size() <= 0));
            bundle.putSerializable("com.lanvero.bfqsh.components.improve.dynamic.service.receiver.FILE_LIST", list1);
            bundle.putBoolean("com.lanvero.bfqsh.components.improve.dynamic.service.receiver.IS_CIRCLE", isCircle);
            bundle.putBoolean("com.lanvero.bfqsh.components.improve.dynamic.service.receiver.IS_INNER", isInner);
            // Publishing continues in the service, and this screen closes right away without
            // waiting for a result.
            PubDynamicService.startActionPublish(context, bundle);
            finish();
            return;
        }
        // Reached only when there is no image post; the video is passed as a path string under
        // VIDEO_PATH rather than as a file list.
        if (isVideo && !TextUtils.isEmpty(videoPath)) {
            map.put("type", "2");//视频
            SerializableHashMap map1 = new SerializableHashMap();
            map1.setMap(map);
            bundle.putSerializable("com.lanvero.bfqsh.components.improve.dynamic.service.receiver.REQUEST_PARAMS", map1);
            // Always true here, for the same reason as the image flag above.
            bundle.putBoolean("com.lanvero.bfqsh.components.improve.dynamic.service.receiver.IS_VIDEO", !(!isVideo || TextUtils.isEmpty(videoPath)));
            bundle.putString("com.lanvero.bfqsh.components.improve.dynamic.service.receiver.VIDEO_PATH", videoPath);
            bundle.putBoolean("com.lanvero.bfqsh.components.improve.dynamic.service.receiver.IS_CIRCLE", isCircle);
            bundle.putBoolean("com.lanvero.bfqsh.components.improve.dynamic.service.receiver.IS_INNER", isInner);
            PubDynamicService.startActionPublish(context, bundle);
            finish();
            return;
        }
        // Supply and demand text are sent only on this final path, and only when non-empty.
        if (!TextUtils.isEmpty(supplyInfo)) {
            map.put("supplyInfo", supplyInfo);
        }
        if (!TextUtils.isEmpty(demandInfo)) {
            map.put("demandInfo", demandInfo);
        }

        // Type "3" replaces "0" only when a link is attached. link holds the JSON of the parsed
        // Link, or of a Link with only the url from AddLinkActivity if parsing has not finished.
        if (isLink) {
            map.put("link", link);
            map.put("type", "3");//链接
        }
        // The chosen place is sent as the Gson JSON of the Location object.
        if (location != null) {
            Gson gson = new Gson();
            map.put("location", gson.toJson(location));
        }

        SerializableHashMap map1 = new SerializableHashMap();
        map1.setMap(map);
        bundle.putSerializable("com.lanvero.bfqsh.components.improve.dynamic.service.receiver.REQUEST_PARAMS", map1);
        // Both flags are false on this path, because either attachment branch would already have
        // returned.
        bundle.putBoolean("com.lanvero.bfqsh.components.improve.dynamic.service.receiver.IS_VIDEO", !(!isVideo || TextUtils.isEmpty(videoPath)));
        bundle.putBoolean("com.lanvero.bfqsh.components.improve.dynamic.service.receiver.IS_PHOTO", !(!isPhoto || datas.size() <= 0));
        bundle.putBoolean("com.lanvero.bfqsh.components.improve.dynamic.service.receiver.IS_CIRCLE", isCircle);
        bundle.putBoolean("com.lanvero.bfqsh.components.improve.dynamic.service.receiver.IS_INNER", isInner);
        PubDynamicService.startActionPublish(context, bundle);
        finish();

    }

    /**
     * Shows a non-cancellable progress dialog and registers an OkHttp provider and progress
     * listener keyed by the video upload URL.
     */
    private void uploadProgress() {
        dialogUpload = new Dialog(this, R.style.da);
        View view = LayoutInflater.from(this).inflate(R.layout.dailog_upload, null);
        dialogUpload.setContentView(view);
        dialogUpload.setCanceledOnTouchOutside(false);
        progressView = view.findViewById(R.id.progressView);
        dialogUpload.show();

        // The provider supplies no interceptors and no cookie jar, returns zero for both timeouts,
        // turns logging off, and turns progress dispatch on so ProgressHelper reports byte counts
        // for this URL.
        XApi.registerProvider(AppUrl.BASE_URL + "video/uploadVideoInfo", new NetProvider() {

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
            public boolean configLogEnable() {
                return false;
            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }

            @Override
            public boolean dispatchProgressEnable() {
                return true;
            }
        });

        ProgressHelper.get().addRequestListener(AppUrl.BASE_URL + "video/uploadVideoInfo", new ProgressListener() {
            @Override
            public void onProgress(long currentBytes, long totalBytes) {
                // For example, 512 of 2048 bytes gives 25; the cast truncates, so 100 is reached
                // only once every byte is reported.
                int persent = (int) ((double) (currentBytes) * 100.0 / (double) (totalBytes));
                Log.e("ProgressListener", currentBytes + ":" + totalBytes + ":" + persent);
                if (dialogUpload != null) {
                    progressView.setProgress(persent);
                    // At 100 the progress dialog gives way to a server-processing loader, and the
                    // listener removes itself so later callbacks do nothing.
                    if (persent == 100) {
                        dialogUpload.dismiss();
                        tipDialog = QMUtil.showLoading(context, "服务器处理中...");
                        ProgressHelper.get().delRequestListener(AppUrl.BASE_URL + "video/uploadVideoInfo", this);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e("ProgressListener1", String.valueOf(throwable.getMessage()));
                if (dialogUpload != null && dialogUpload.isShowing()) {
                    dialogUpload.dismiss();
                }

                // On error the listener is also removed, so it fires for at most one upload.
                ProgressHelper.get().delRequestListener(AppUrl.BASE_URL + "video/uploadVideoInfo", this);
            }
        });
    }

    /**
     * Reads the launch bundle, then builds the keyboard bar and the image grid. isCircle must be
     * set before initEmoticonsKeyBoardBar, because that method reads it to show the checkbox.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        Bundle bundle = getIntent().getBundleExtra("bundle");
        circleId = bundle.getString("circleId");
        isCircle = bundle.getBoolean("isCircle", false);
        isInner = bundle.getBoolean("isInner", false);
        Log.e("df", "df3");
        if (isInner) {
            innerId = bundle.getString("innerId");
            lllGx.setVisibility(View.GONE);
            Log.e("df", "df");
        } else {
            lllGx.setVisibility(View.VISIBLE);
            Log.e("df", "df1");
        }
        initEmoticonsKeyBoardBar();
        initPhotoSelect();
    }

    /**
     * Sets up the image grid; on the first call isPhoto is false, so the grid starts hidden.
     */
    public void initPhotoSelect() {
        if (isPhoto) {
            gw.setVisibility(View.VISIBLE);
        } else {
            gw.setVisibility(View.GONE);
        }

        // The adapter holds datas itself, so additions in onActivityResult reach the grid once it
        // is notified.
        gridViewAddImagesAdapter = new GridViewAddImagesAdapter(datas, PubDynamicActivity.this);
        gw.setAdapter(gridViewAddImagesAdapter);
        gw.setOnItemClickListener((parent, view, position, id) -> {
            // Tapping any grid cell opens the picker with room for the images still missing, keeping
            // the total at nine. For example, with 3 images up to 6 more can be picked.
            selectPic(9 - datas.size());
        });

        // Acts only when datas is empty at the time the listener runs, and then returns every
        // attach button to its default state.
        gridViewAddImagesAdapter.setOnItemDeleteListener(position -> {
            if (datas.size() == 0) {
                gw.setVisibility(View.GONE);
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
    }

    /**
     * Applies the UI for whichever flag is true. The active mode's button stays clickable so more
     * of the same kind can be added or replaced, and the other two are disabled. With no flag set,
     * nothing changes.
     */
    public void resetShow() {
        if (isPhoto) {
            gw.setVisibility(View.VISIBLE);
            rlLink.setVisibility(View.GONE);
            link = "";
            rlVideo.setVisibility(View.GONE);
            ekBar.mBtnPhoto.setClickable(true);
            ekBar.mBtnVideo.setClickable(false);
            ekBar.mBtnLink.setClickable(false);
            ekBar.mBtnLink.setImageResource(R.mipmap.icon_pub_link_disable);
            ekBar.mBtnPhoto.setImageResource(R.mipmap.icon_pub_photo_checked);
            ekBar.mBtnVideo.setImageResource(R.mipmap.icon_pub_video_disable);
        }
        if (isLink) {
            gw.setVisibility(View.GONE);
            // Entering link or video mode discards any picked images; the grid is hidden at the
            // same time.
            datas.clear();
            rlLink.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.GONE);
            ekBar.mBtnPhoto.setClickable(false);
            ekBar.mBtnVideo.setClickable(false);
            ekBar.mBtnLink.setClickable(true);
            ekBar.mBtnLink.setImageResource(R.mipmap.icon_pub_link_checked);
            ekBar.mBtnPhoto.setImageResource(R.mipmap.icon_pub_photo_disable);
            ekBar.mBtnVideo.setImageResource(R.mipmap.icon_pub_video_disable);
        }
        if (isVideo) {
            gw.setVisibility(View.GONE);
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
        }
    }

    /**
     * Opens the image picker for up to maxSelectNum images, returned under request 1105. Camera
     * and GIFs are offered, compression is off, and the grid shows four images per row.
     */
    private void selectPic(int maxSelectNum) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(maxSelectNum)
                .imageSpanCount(4)
                .previewImage(false)
                .isCamera(true)
                .glideOverride(160, 160)
                .previewEggs(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .compress(false)
                .isGif(true)
                .forResult(1105);
    }

    /**
     * Opens the video picker for exactly one video, returned under request 1106.
     */
    private void selectVideo() {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewVideo(true)
                .glideOverride(160, 160)
                .previewEggs(true)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .compress(false)
                .forResult(1106);
    }

    /**
     * Routes keyboard clicks into mContent: the delete key removes through SimpleCommonUtils,
     * big-image emoticons do nothing, and other emoji or emoticon text is inserted.
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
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
                    // Null objects and empty text are ignored, so nothing is inserted for them.
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Inserts at the selection start, which is the cursor position when nothing is
                    // selected.
                    int index = mContent.getSelectionStart();
                    Editable editable = mContent.getText();
                    editable.insert(index, content);
                }
            }
        }
    };

    /**
     * Connects mContent to the emoticon keyboard and wires the attach buttons, the location row
     * and the two text counters.
     */
    private void initEmoticonsKeyBoardBar() {
        SimpleCommonUtils.initEmoticonsEditText(mContent);
        ekBar.setEdt(mContent);
        ekBar.setAdapter(SimpleCommonUtils.getCommonAdapter(this, emoticonClickListener));
        ekBar.addOnFuncKeyBoardListener(this);
        mContent.setOnBackKeyClickListener(this);
        // Restores focusability on the first touch and returns false, so the EditText still
        // handles the touch itself.
        mContent.setOnTouchListener((v, event) -> {
            if (!mContent.isFocused()) {
                mContent.setFocusable(true);
                mContent.setFocusableInTouchMode(true);
            }
            return false;
        });
        // For circle posts the checkbox starts checked, so outsideCircleFlag is sent as "true"
        // unless the user unchecks it.
        if (isCircle) {
            ekBar.llCheck.setVisibility(View.VISIBLE);
            ekBar.checkBox.setChecked(true);
        } else {
            ekBar.llCheck.setVisibility(View.GONE);
        }
        ekBar.getmBtnLink().setOnClickListener(v -> {
            // Passes an empty string when no link is attached, otherwise the url of the current
            // link, for editing.
            AddLinkActivity.launch(context, TextUtils.isEmpty(link) ? link : new Gson().fromJson(link, Link.class).getUrl());
        });
        // The picker limit keeps the total at nine; with 4 images already picked, at most 5 more
        // can be chosen.
        ekBar.getmBtnPhoto().setOnClickListener(v -> selectPic(9 - datas.size()));

        ekBar.getmBtnVideo().setOnClickListener(v -> {
            selectVideo();
        });

        ekBar.llLocation.setOnClickListener(v -> {
            AddMapLocationActivity.launch(context);
        });

        edtApply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts characters as typed; for example 42 characters shows "42/300".
                tvIndicatorAp.setText(s.length() + "/" + "300");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtXu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvIndicatorXu.setText(s.length() + "/" + "300");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void OnFuncPop(int i) {

    }

    @Override
    public void OnFuncClose() {

    }

    /**
     * The presenter is built with this activity's context; its replies come back through showData
     * and showError.
     */
    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Clears the loader and shows the error text when there is one.
     */
    @Override
    public void showError(int loadType, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        // A link parse that fails here clears the link through the link delete button's case.
        if (loadType == -4) {
            click(findViewById(R.id.iv_link_delete));
        }
    }

    private Map<String, String> map = new HashMap<>();

    /**
     * Handles presenter replies by load type: -1 image upload, -2 video upload, -3 circle publish,
     * -5 outside publish, -4 link parse. A code of 200 means success, and anything else shows the
     * server message.
     */
    @Override
    public void showData(int loadType, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // After a successful image upload the result JSON is added to map and publishing continues
        // at once, with -3 in a circle or -5 outside.
        if (loadType == -1) {
            FileImages fileImages = (FileImages) data;
            if (fileImages.getCode() == 200) {
                // Gson's JSON of the upload result is not HTML-escaped before it is stored in the
                // request map.
                images = new GsonBuilder().disableHtmlEscaping().create().toJson(fileImages.getResult());
                map.put("images", images);
                tipDialog = QMUtil.showLoading(context, "发布中...");
                // The circle keys are written again from the current checkbox state before
                // publishing.
                if (isCircle) {
                    map.put("outsideCircleFlag", ekBar.checkBox.isChecked() + "");
                    map.put("circleId", circleId);
                    map.put("matchmakingFlag", "false");
                    getP().pubDynamicInCircle(-3, map);
                } else {
                    getP().pubDynamicOut(-5, map);
                }
            } else {
                QMUtil.showMsg(context, fileImages.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Same flow as the image case, but the upload result is stored under the "video" key.
        if (loadType == -2) {
            FileVideo fileVideo = (FileVideo) data;
            if (fileVideo.getCode() == 200) {
                video = new GsonBuilder().disableHtmlEscaping().create().toJson(fileVideo.getResult());
                map.put("video", video);
                tipDialog = QMUtil.showLoading(context, "发布中...");
                if (isCircle) {
                    map.put("outsideCircleFlag", ekBar.checkBox.isChecked() + "");
                    map.put("circleId", circleId);
                    map.put("matchmakingFlag", "false");
                    getP().pubDynamicInCircle(-3, map);
                } else {
                    getP().pubDynamicOut(-5, map);
                }
            } else {
                QMUtil.showMsg(context, fileVideo.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // A circle publish posts a DynamicEvent with no payload on the bus and closes the screen.
        if (loadType == -3) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                ToastUtils.showShort("发布成功");
                DynamicEvent event = new DynamicEvent(DynamicEvent.PUBLISH);
                BusProvider.getBus().post(event);
                finish();
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // An outside publish also attaches the returned item to the event, so listeners receive
        // the new post.
        if (loadType == -5) {
            DynamicMultipleDetail baseModel = (DynamicMultipleDetail) data;
            if (baseModel.getCode() == 200) {
                ToastUtils.showShort("发布成功");
                DynamicEvent event = new DynamicEvent(DynamicEvent.PUBLISH);
                event.setDynamicMultiple(baseModel.getResult());
                BusProvider.getBus().post(event);
                finish();
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (loadType == -4) {
            ParseLink parseLink = (ParseLink) data;
            if (parseLink.getCode() == 200) {
                Link result = parseLink.getResult();
                // On success, the url-only placeholder in link is replaced by the JSON of the full
                // parsed Link.
                link = new Gson().toJson(result);
                // The title falls back to the url when the parse returned none.
                if (TextUtils.isEmpty(result.getTitle()))
                    tvLinkTitle.setText(result.getUrl());
                else tvLinkTitle.setText(result.getTitle());
                // The preview image is shown only when an image url came back, and hidden
                // otherwise.
                if (!TextUtils.isEmpty(result.getImageUrl())) {
                    ivLinkPhoto.setVisibility(View.VISIBLE);
                    String imageUrl = result.getImageUrl();
                    Picasso.get().load(imageUrl).into(ivLinkPhoto);
                } else {
                    ivLinkPhoto.setVisibility(View.GONE);
                }
            } else {
                // A failed parse clears all three modes. resetShow applies only an active mode, so
                // the link delete button's case makes the attach buttons available again.
                isVideo = false;
                isLink = false;
                isPhoto = false;
                resetShow();
                link = "";
                rlLink.setVisibility(View.GONE);
                click(findViewById(R.id.iv_link_delete));
                QMUtil.showMsg(context, parseLink.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * When the emoticon panel is showing, the back key closes it through reset; the lock flag is
     * set first.
     */
    @Override
    public void onBackKeyClick() {
        if (ekBar.mLyKvml.isShown()) {
            ekBar.mDispatchKeyEventPreImeLock = true;
            ekBar.reset();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pub_dynamic;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Closes the emoticon panel whenever the screen loses the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ekBar.reset();
    }

    /**
     * Handles link (101), place (102), image (1105) and video (1106) results, each only on
     * RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 comes back from AddLinkActivity. Link mode is set at once, link holds the JSON
        // of a Link with only the url, and a placeholder is shown until the -4 parse result arrives.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            //发送链接
            Link pending = new Link();
            // The url arrives in the "link" extra.
            pending.setUrl(data.getStringExtra("link"));
            link = new Gson().toJson(pending);
            isVideo = false;
            isLink = true;
            isPhoto = false;
            resetShow();

            tvLinkTitle.setText("正在解析...");
            Map<String, String> stringStringMap = new HashMap<>();
            stringStringMap.put("url", pending.getUrl());
            // Starts the parse with load type -4; the reply arrives in showData, and showError
            // handles a failure.
            getP().parseLink(-4, stringStringMap);
        }

        // Place result: isLocation says whether a place was chosen or the choice was cleared.
        if (requestCode == 102 && resultCode == RESULT_OK) {

            Bundle bundle = data.getBundleExtra("bundle");
            boolean isLocation = bundle.getBoolean("isLocation");
            if (isLocation) {
                // The chosen PoiItem supplies the name, coordinates and address of the Location,
                // and the row turns to its checked style.
                PoiItem poiItem = bundle.getParcelable("poiItem");
                location = new Location();
                location.setName(poiItem.getTitle());
                location.setLatitude(poiItem.getLatLonPoint().getLatitude());
                location.setLongitude(poiItem.getLatLonPoint().getLongitude());
                // The parts are joined with no separator; for example city "A", district "B" and
                // snippet "C" give "ABC".
                location.setAddress(poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet());
                ekBar.tvLocation.setText(poiItem.getTitle());
                ekBar.tvLocation.setTextColor(Color.parseColor("#ff456693"));
                ekBar.ivLocation.setImageResource(R.mipmap.icon_pub_location_checked);
            } else {
                // Without a place, the label, colour and icon go back to their defaults.
                ekBar.tvLocation.setText("添加地点");
                ekBar.tvLocation.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                ekBar.ivLocation.setImageResource(R.mipmap.icon_pub_location_def);
            }

        }

        // Picked images are appended to datas, so repeated picks add up toward the limit of nine.
        if (requestCode == 1105 && resultCode == RESULT_OK) {

            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            isVideo = false;
            isLink = false;
            isPhoto = true;
            resetShow();
            for (int i = 0; i < localMedia.size(); i++) {
                // A compressed path is preferred when the picker produced one; otherwise the
                // original path is used.
                if (localMedia.get(i).isCompressed()) {
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("path", localMedia.get(i).getCompressPath());
                    datas.add(map1);
                } else {
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("path", localMedia.get(i).getPath());
                    datas.add(map1);
                }
                Log.e("path", datas.toString());
                gridViewAddImagesAdapter.notifyDataSetChanged();


            }


        }

        // Video result: only media whose MIME type is video are used, and with a single pick the
        // last match sets videoPath.
        if (requestCode == 1106 && resultCode == RESULT_OK) {

            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            isVideo = true;
            isLink = false;
            isPhoto = false;
            resetShow();
            for (LocalMedia media : localMedia) {
                if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    // On Android Q and above the path is a content URI, loaded with Picasso; below
                    // Q it is a file, loaded with Glide. Both crop the thumbnail to 300 by 300.
                    if (SdkVersionUtils.checkedAndroid_Q()) {
                        videoPath = media.getPath();
                        Picasso.get().load(Uri.parse(media.getPath()))
                                .placeholder(R.color.c10).centerCrop()
                                .resize(300, 300)
                                .into(ivVideoThumb);

                    } else {
                        Log.e("videopath", media.getPath());
                        videoPath = media.getPath();
                        Glide.with(context).load(Uri.fromFile(new File(media.getPath())))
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
     * Returns the path for a URI with no scheme or a file URI, and queries the resolver for a
     * content URI. Any other scheme, a null URI or a missing row gives null.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Reads the data column of the first row only.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

    // Copies the content behind the uri into the app's external files directory.
    public static File getFile(Uri uri, String urlName, Context context) {
        // The copy goes into the app's external files directory under urlName, and an earlier copy
        // with the same name is overwritten.
        File dir = context.getExternalFilesDir(null);
        File file = new File(dir, urlName);
        try {
            byte[] content = new byte[1024];
            int len = 0;
            try (FileOutputStream fos = new FileOutputStream(file);
                 InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
                // Copies in 1024-byte chunks, writing only the len bytes actually read, so the
                // last partial chunk is not padded.
                while ((len = inputStream.read(content)) != -1) {
                    fos.write(content, 0, len);
                }
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
