/*
 * Lets the user compose a post for a meeting activity: text with either up to nine images or one
 * video, which is handed to PubMeetingDynamicService as a bundle before the screen closes. Picker
 * results arrive in onActivityResult. It sets isPhoto or isVideo, fills datas or videoPath, and
 * calls resetShow so that only the grid or the video panel shows and only the matching picker
 * button stays usable. pub then reads those same fields to choose the post type and the extras to
 * send. The static helpers turn a picked video uri into a file path and a private copy for preview
 * on Android Q and later.
 */
package com.lanvero.bfqsh.components.improve.meeting.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.activity.VideoPreviewActivity;
import com.lanvero.bfqsh.components.improve.dynamic.service.SerializableHashMap;
import com.lanvero.bfqsh.components.improve.dynamic.service.SerializableListFile;
import com.lanvero.bfqsh.components.improve.dynamic.service.SerializableListString;
import com.lanvero.bfqsh.components.improve.meeting.service.PubMeetingDynamicService;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.my.adapter.GridViewAddImagesAdapter;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.MyGridView;
import com.lanvero.bfqsh.widget.emoji.SimpleCommonUtils;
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

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;

public class PubMeetingDynamicActivity extends XActivity<PImprove> implements IntfImproveV, EmoticonsEditText.OnBackKeyClickListener {
    @BindView(R.id.gw)
    MyGridView gw;
    @BindView(R.id.edt_content)
    EmoticonsEditText mContent;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.iv_video_thumb)
    ImageView ivVideoThumb;
    @BindView(R.id.btn_photo)
    ImageView mBtnPhoto;
    @BindView(R.id.btn_video)
    ImageView mBtnVideo;

    /**
     * Shows the entries of datas in the grid; it is created in initPhotoSelect.
     */
    private GridViewAddImagesAdapter gridViewAddImagesAdapter;
    /**
     * Set from the picked video. On Android Q and later it is parsed as a uri, otherwise it is
     * used as a file path. Deleting the video leaves it set, but pub ignores it once isVideo is
     * false.
     */
    private String videoPath = "";
    /**
     * onActivityResult sets isPhoto and isVideo as a pair, so after any pick at most one of them
     * is true.
     */
    private boolean isPhoto = false;
    private boolean isVideo = false;
    private String images = "";
    private String video = "";
    /**
     * Holds one map per picked image, with its path under the key "path". It is shared with the
     * grid adapter and read by pub.
     */
    private List<Map<String, Object>> datas = new ArrayList<>();
    /**
     * Request parameters for the post; pub overwrites type, content and activityId on every call.
     */
    private Map<String, String> map = new HashMap<>();
    private QMUITipDialog tipDialog;
    /**
     * The id passed in by launch, sent with the post under the key activityId.
     */
    private String activityId;

    /**
     * 编辑表情
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {

            // The delete key removes text through SimpleCommonUtils. For any other key, a null
            // item is ignored.
            if (isDelBtn) {
                SimpleCommonUtils.delClick(mContent);
            } else {
                if (o == null) {
                    return;
                }
                // Big-image emoticons are matched here but insert nothing.
                if (actionType == SimpleCommonUtils.EMOTICON_CLICK_BIGIMAGE) {
                    if (o instanceof EmoticonEntity) {
                    }
                } else {
                    // Emoji beans and emoticon entities both reduce to a text string. It is
                    // inserted at the cursor so the typed text around it stays intact.
                    String content = null;
                    if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    } else if (o instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) o).getContent();
                    }

                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    int index = mContent.getSelectionStart();
                    Editable editable = mContent.getText();
                    editable.insert(index, content);
                }
            }
        }
    };

    /**
     * All four ids reach this handler through the generated view binding.
     */
    @OnClick({R.id.btn_back, R.id.btn_pub, R.id.iv_video_delete, R.id.iv_video_thumb})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_pub:
                pub();
                break;
            case R.id.iv_video_delete:
                // Removing the video hides its panel and re-enables both pickers. isPhoto is still
                // false from the video pick, so pub then sends a text-only post unless images are
                // picked again.
                rlVideo.setVisibility(View.GONE);
                isVideo = false;
                mBtnPhoto.setClickable(true);
                mBtnVideo.setClickable(true);
                mBtnPhoto.setImageResource(R.mipmap.icon_pub_photo_def);
                mBtnVideo.setImageResource(R.mipmap.icon_pub_video_def);
                break;
            case R.id.iv_video_thumb:
                // On Android Q and later, the path is copied into app-private external storage
                // under its last path segment, and the copy's path is passed to the preview. A uri
                // without a resolvable path is previewed as picked.
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    String currentPath = getRealFilePath(context, Uri.parse(videoPath));
                    if (currentPath == null) {
                        VideoPreviewActivity.launch(context, videoPath);
                        break;
                    }
                    String[] paths = currentPath.split("/");
                    File mFile = getFile(Uri.parse(videoPath), paths[paths.length - 1], context);
                    // If the copy fails, getFile returns null and the picked path is previewed
                    // instead.
                    VideoPreviewActivity.launch(context, mFile != null ? mFile.getPath() : videoPath);
                } else {
                    VideoPreviewActivity.launch(context, videoPath);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Chooses one of three post shapes, in this order: images first (type 2), then video (type 3),
     * then text only (type 1). Only the text-only case requires content, so image and video posts
     * may go out with empty text. Each sending path starts the service and finishes the activity.
     */
    private void pub() {
        Bundle mBundle = new Bundle();
        //content
        String content = mContent.getText().toString();
        //type

        map.put("type", "1");
        // Content is stored even when empty, so image and video posts carry an empty string.
        map.put("content", content);
        map.put("activityId", activityId);

        if (isPhoto && datas.size() > 0) {
            map.put("type", "2");
            List<File> files = null;
            List<String> pathList = null;
            if (datas != null) {
                // Builds File objects and plain path strings from the same entries, in grid order,
                // for the FILE_LIST and PATH_LIST extras.
                files = new ArrayList<File>();
                pathList = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    files.add(new File(datas.get(i).get("path").toString()));
                    pathList.add(datas.get(i).get("path").toString());
                }
            }
            SerializableHashMap mSerializableHashMap = new SerializableHashMap();
            mSerializableHashMap.setMap(map);
            mBundle.putSerializable(PubMeetingDynamicService.REQUEST_PARAMS, mSerializableHashMap);
            SerializableListFile mSerializableListFile = new SerializableListFile();
            mSerializableListFile.setFiles(files);
            SerializableListString mSerializableListString = new SerializableListString();
            mSerializableListString.setPaths(pathList);
            mBundle.putSerializable(PubMeetingDynamicService.PATH_LIST, mSerializableListString);
            // This is true here, since it repeats the branch condition.
            mBundle.putBoolean(PubMeetingDynamicService.IS_PHOTO, isPhoto && datas.size() > 0);
            mBundle.putSerializable(PubMeetingDynamicService.FILE_LIST, mSerializableListFile);
            PubMeetingDynamicService.startActionPublish(context, mBundle);
            finish();
            return;
        }

        if (isVideo && !TextUtils.isEmpty(videoPath)) {
            map.put("type", "3");
            SerializableHashMap mSerializableHashMap = new SerializableHashMap();
            mSerializableHashMap.setMap(map);
            mBundle.putSerializable(PubMeetingDynamicService.REQUEST_PARAMS, mSerializableHashMap);
            mBundle.putBoolean(PubMeetingDynamicService.IS_VIDEO, isVideo && !TextUtils.isEmpty(videoPath));
            mBundle.putString(PubMeetingDynamicService.VIDEO_PATH, videoPath);
            PubMeetingDynamicService.startActionPublish(context, mBundle);
            finish();
            return;
        }

        // Reached only when neither media case applied. TextUtils.isEmpty treats only null or zero
        // length as empty, so text made of spaces is still sent.
        if (TextUtils.isEmpty(content)) {
            QMUtil.showMsg(context, "需填写内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
        } else {
            SerializableHashMap mSerializableHashMap = new SerializableHashMap();
            mSerializableHashMap.setMap(map);
            mBundle.putSerializable(PubMeetingDynamicService.REQUEST_PARAMS, mSerializableHashMap);
            // Both flags are false here, because either true case has already returned.
            mBundle.putBoolean(PubMeetingDynamicService.IS_VIDEO, isVideo && !TextUtils.isEmpty(videoPath));
            mBundle.putBoolean(PubMeetingDynamicService.IS_PHOTO, isPhoto && datas.size() > 0);
            PubMeetingDynamicService.startActionPublish(context, mBundle);
            finish();
        }
    }

    /**
     * Passes activityId under the same key that initData reads it back from.
     */
    public static void launch(Activity activity, String activityId) {
        Router.newIntent(activity)
                .to(PubMeetingDynamicActivity.class)
                .putString("activityId", activityId)
                .launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        activityId = getIntent().getStringExtra("activityId");
        // The picker buttons get their click listeners in initEmoticonsKeyBoardBar, before the
        // grid setup runs.
        initEmoticonsKeyBoardBar();
        initPhotoSelect();
    }


    public void initPhotoSelect() {
        // isPhoto is false on a fresh screen, so the grid starts hidden until images are picked.
        if (isPhoto) {
            gw.setVisibility(View.VISIBLE);
        } else {
            gw.setVisibility(View.GONE);
        }

        // The adapter receives the same datas list that onActivityResult appends to and pub reads.
        gridViewAddImagesAdapter = new GridViewAddImagesAdapter(datas, this); // 初始化发布显示图片配置
        gw.setAdapter(gridViewAddImagesAdapter); // 发布图片显示
        //点击发布图
        gw.setOnItemClickListener((parent, view, position, id) -> {
            // Up to 9 images in total. Tapping any cell asks only for the remaining room, e.g.
            // three picks allow 6 more.
            selectPic(9 - datas.size());// 图片选择
        });
        gridViewAddImagesAdapter.setOnItemDeleteListener(position -> {
            // When a delete leaves no images, the screen goes back to its starting look with both
            // pickers enabled.
            if (datas.size() == 0) {//完全没图，就相当于完全没选择照片
                gw.setVisibility(View.GONE);
                rlVideo.setVisibility(View.GONE);
                mBtnPhoto.setClickable(true);
                mBtnVideo.setClickable(true);
                mBtnPhoto.setImageResource(R.mipmap.icon_pub_photo_def);
                mBtnVideo.setImageResource(R.mipmap.icon_pub_video_def);
            }
        });
    }

    /**
     * Applies the mode set by the last pick. Photo mode shows the grid and disables the video
     * button. Video mode hides the grid, drops any picked images and disables the photo button. If
     * neither flag is set, nothing changes.
     */
    public void resetShow() {
        if (isPhoto) {//显示图片
            gw.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.GONE);
            mBtnPhoto.setClickable(true);
            mBtnVideo.setClickable(false);
            mBtnPhoto.setImageResource(R.mipmap.icon_pub_photo_checked);
            mBtnVideo.setImageResource(R.mipmap.icon_pub_video_disable);
        }
        if (isVideo) {//显示视频
            gw.setVisibility(View.GONE);
            // Picking a video discards earlier images, so a post never carries both.
            datas.clear();
            rlVideo.setVisibility(View.VISIBLE);
            mBtnPhoto.setClickable(false);
            mBtnVideo.setClickable(true);
            mBtnPhoto.setImageResource(R.mipmap.icon_pub_photo_disable);
            mBtnVideo.setImageResource(R.mipmap.icon_pub_video_checked);
        }
    }

    /*
     * 选择图片
     */
    private void selectPic(int maxNum) {
        // The result comes back to onActivityResult with request code 1105. Camera capture is
        // offered and GIFs are listed.
        PictureSelector
                .create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(maxNum)
                .imageSpanCount(4)
                .previewImage(false)
                .isCamera(true)
                .glideOverride(160, 160)
                .previewEggs(true)
                .imageFormat(PictureMimeType.PNG)
                .isZoomAnim(true)
                .compress(false)
                .isGif(true)
                .forResult(1105);
    }

    /**
     * 选择视频
     */
    private void selectVideo() {
        // Requires exactly one video, returned with request code 1106.
        PictureSelector
                .create(context)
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
                .imageFormat(PictureMimeType.PNG)
                .isZoomAnim(true)
                .compress(false)
                .forResult(1106);
    }

    private void initEmoticonsKeyBoardBar() {
        SimpleCommonUtils.initEmoticonsEditText(mContent);
        mContent.setOnBackKeyClickListener(this);
        // Makes the field focusable on its first touch. Returning false lets the EditText still
        // handle the touch normally.
        mContent.setOnTouchListener((v, event) -> {
            if (!mContent.isFocused()) {
                mContent.setFocusable(true);
                mContent.setFocusableInTouchMode(true);
            }
            return false;
        });

        // Uses the same remaining-room limit as tapping a grid cell.
        mBtnPhoto.setOnClickListener(v -> selectPic(9 - datas.size()));
        mBtnVideo.setOnClickListener(v -> selectVideo());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pub_meeting_dynamic;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void onBackKeyClick() {
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showError(int errCode, NetError error) {
        // Both network callbacks close the tip dialog only when one exists; showError also shows
        // the error message.
        if (tipDialog != null)
            tipDialog.dismiss();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

    }

    @Override
    public void showData(int tag, Object data) {
        if (tipDialog != null)
            tipDialog.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择返回
        if (requestCode == 1105 && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            isVideo = false;
            isPhoto = true;
            resetShow();
            for (int i = 0; i < selectList.size(); i++) {
                // Uses the compressed path when the picker produced one, otherwise the original
                // path.
                if (selectList.get(i).isCompressed()) {
                    Map<String, Object> ms1 = new HashMap<String, Object>();
                    ms1.put("path", selectList.get(i).getCompressPath());
                    datas.add(ms1);
                } else {
                    Map<String, Object> ms = new HashMap<String, Object>();
                    ms.put("path", selectList.get(i).getPath());
                    datas.add(ms);
                }

                Log.e("path", datas.toString());
                // The adapter is refreshed after each added entry.
                gridViewAddImagesAdapter.notifyDataSetChanged();
            }
        }

        // 视频选择返回
        if (requestCode == 1106 && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            isVideo = true;
            isPhoto = false;
            resetShow();
            // Only media whose MIME type is a video are used. With single selection the list holds
            // one entry; if it held more, the last video would win.
            for (LocalMedia media : selectList) {
                if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    //判断是否android q版本
                    if (SdkVersionUtils.checkedAndroid_Q()) {
                        videoPath = media.getPath();
                        Picasso.get().load(Uri.parse(media.getPath()))
                                .placeholder(R.color.c10)
                                .centerCrop()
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
     * Returns null for a null uri, and for a content uri whose query yields no row or no DATA
     * column. The thumbnail click then previews the picked uri itself.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri)
            return null;
        final String scheme = uri.getScheme();
        String data = null;
        // A uri with no scheme or with the file scheme already carries the path. Any scheme other
        // than content leaves data null.
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Queries the DATA column. Whenever the query returns a cursor, it is closed, even if
            // it had no rows.
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    // getColumnIndex gives -1 when the column is missing, which leaves data null.
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Overwrites any existing file of the same name. On IOException it returns null, and streams
     * opened before the failure are closed.
     */
    public static File getFile(Uri url, String fileName, Context context) {
        // The copy goes into the app's own external files directory.
        File file = context.getExternalFilesDir(null);
        // 创建文件
        File f = new File(file, fileName);

        try (FileOutputStream out = new FileOutputStream(f);
             InputStream in = context.getContentResolver().openInputStream(url)) {
            // Copies in 1024-byte chunks, writing only the count that read returns. For example, a
            // 2500-byte source writes 1024, 1024 and 452 bytes, then -1 ends the loop.
            byte[] byte_t = new byte[1024];
            int i = -1;
            while ((i = in.read(byte_t)) != -1) {
                out.write(byte_t, 0, i);
            }
            out.close();
            in.close();
            return f;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

}
