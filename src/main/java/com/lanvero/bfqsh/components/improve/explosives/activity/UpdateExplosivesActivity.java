/*
 * Edits an existing post that arrives in the launch intent: its text and remote pictures are
 * filled in, and the user can add gallery pictures and emoticons before publishing. Pictures live
 * in `datas` as single-entry maps keyed "path", each holding a `ModifyPhoto` marked as local
 * (picked on this device) or remote (already on the server). Publishing with local pictures first
 * uploads them (type -1), and `showData` then builds the full image list and sends the update
 * (type -2). Without local pictures the update is sent at once. On success an
 * `ExplosivesEvent.UPDATE` goes out on the event bus and the screen closes.
 */
package com.lanvero.bfqsh.components.improve.explosives.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.adapter.AddModifyImagesAdapter;
import com.lanvero.bfqsh.components.improve.explosives.event.ExplosivesEvent;
import com.lanvero.bfqsh.components.improve.explosives.model.Explosive;
import com.lanvero.bfqsh.components.improve.model.FileImages;
import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.model.ModifyPhoto;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ToastUtils;
import com.lanvero.bfqsh.widget.MyGridView;
import com.lanvero.bfqsh.widget.emoji.EmoticonsKeyBoard;
import com.lanvero.bfqsh.widget.emoji.SimpleCommonUtils;
import com.sj.emoji.EmojiBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

/**
 * The `PImprove` presenter reports back through `showData` and `showError`, which use the type
 * code passed with each request (-1 for the upload, -2 for the update) to tell the replies apart.
 */
public class UpdateExplosivesActivity extends XActivity<PImprove> implements IntfImproveV, FuncLayout.OnFuncKeyBoardListener, EmoticonsEditText.OnBackKeyClickListener {
    @BindView(R.id.ek_bar)
    EmoticonsKeyBoard ekBar;
    @BindView(R.id.gw)
    MyGridView gw;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pub_explosives;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @OnClick({R.id.btn_back, R.id.btn_pub})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_pub:
                pub();
                break;
        }
    }


    /**
     * One loading dialog is shared by both requests; every reply dismisses it first, and the
     * upload reply may open a new one for the update.
     */
    private QMUITipDialog tipDialog;
    /**
     * Holds the JSON array of image values from the most recent update request.
     */
    private String images = "";

    /**
     * Sends the edit in one or two steps. With 2 remote pictures and 1 local one, the local file
     * is uploaded and the method returns, so the update is sent later from `showData`. With only
     * the 2 remote ones, their image values are written as a JSON array and sent right away.
     */
    private void pub() {
        if (datas.size() > 0) {
            ArrayList<File> photos = null;
            if (datas != null) {
                photos = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    // Remote entries are skipped here because they are already on the server; only
                    // local paths are turned into files.
                    if(datas.get(i).get("path").isLocal()){
                        photos.add(new File(datas.get(i).get("path").getPath()));
                    }
                }
            }

            // Local pictures are uploaded first; the update is sent once the upload returns
            if (photos.size() > 0) {
                tipDialog = QMUtil.showLoading(context, "图片上传中...");
                getP().uploadImageFiles(-1, photos);
                return;
            }

        }
        // Reached when there are no pictures at all or none of them is local.
        List<Object> imagesList = new ArrayList<>();
        for(int i=0;i<datas.size();i++){
            if(!datas.get(i).get("path").isLocal()){
                // Remote entries with an empty image value are left out of the request.
                if(!ObjectUtil.isEmpty(datas.get(i).get("path").getImage())){
                    imagesList.add(datas.get(i).get("path").getImage());
                }

            }
        }
        // Gson output is not HTML-escaped, e.g. "=" and "&" in a URL stay as they are.
        images = new GsonBuilder().disableHtmlEscaping().create().toJson(imagesList);
        Map<String, String> map = new HashMap<>();
        // The id comes from the post passed at launch and identifies which post the server
        // updates.
        map.put("id", explosive.getId());
        map.put("images", images);
        map.put("content", mContent.getText().toString());
        tipDialog = QMUtil.showLoading(context, "发布中...");
        // The -2 code routes the reply to the success branch of `showData`.
        getP().updateExplosives(-2, map);
    }

    /**
     * Passes the post under the key "Explosive", which `initData` reads back, so the two keys must
     * stay the same.
     */
    public static void launch(Activity activity, Explosive explosive) {
        Router.newIntent(activity)
                .to(UpdateExplosivesActivity.class)
                .putSerializable("Explosive", explosive)
                .launch();
    }

    private Explosive explosive;
    /**
     * Grid model in display order: the post's existing pictures come first, and gallery picks are
     * appended after them.
     */
    private List<Map<String, ModifyPhoto>> datas;
    private AddModifyImagesAdapter gridViewAddImagesAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The extra is cast without a check, and the lines below read it at once, so a launch
        // without `launch()` would fail here.
        explosive = (Explosive) getIntent().getSerializableExtra("Explosive");
        initEmoticonsKeyBoardBar();
        initPhotoSelect();
        mContent.setText(explosive.getContent());
    }

    @BindView(R.id.edt_content)
    EmoticonsEditText mContent;


    /**
     * Creates the list the adapter shares, then fills it with one non-local entry for each image
     * of the post.
     */
    public void initPhotoSelect() {
        datas = new ArrayList<>();

        gridViewAddImagesAdapter = new AddModifyImagesAdapter(datas, this);
        gw.setAdapter(gridViewAddImagesAdapter);
        // The limit is 9 minus the pictures already there, e.g. with 3 pictures up to 6 more can
        // be picked. The result comes back under request code 1105.
        gw.setOnItemClickListener((parent, view, position, id) ->
                selectPic(9 - datas.size(), 1105));

        gridViewAddImagesAdapter.setOnItemDeleteListener((int pos) -> {

        });

        // Each existing image becomes a remote entry carrying the server image value rather than a
        // file path.
        if(!ObjectUtil.isEmpty(explosive.getImagesInfo())){
            for(int i=0;i<explosive.getImagesInfo().size();i++){
                Map<String, ModifyPhoto> map = new HashMap<>();
                ModifyPhoto modifyPhoto = new ModifyPhoto();
                modifyPhoto.setLocal(false);
                modifyPhoto.setImage(explosive.getImagesInfo().get(i));
                map.put("path",modifyPhoto);
                datas.add(map);
                gridViewAddImagesAdapter.notifyDataSetChanged();
            }
        }

    }


    /**
     * Opens the gallery with the camera allowed and a cap of `num` picks. With compression off,
     * the returned paths point at the original files, which `pub` uploads.
     */
    private void selectPic(int num, int code) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(num)
                .imageSpanCount(4)
                .previewImage(false)
                .isCamera(true)
                .glideOverride(160, 160)
                .previewEggs(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .compress(false)
                .isGif(true)
                .forResult(code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery request code 1105 is handled; other results are ignored.
        switch (requestCode) {
            case 1105:
                if (resultCode == Activity.RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null) {


                        // Each pick is added as a local entry holding its file path, so `pub` will
                        // upload it.
                        for (int i = 0; i < selectList.size(); i++) {
                            Map<String, ModifyPhoto> map = new HashMap<>();
                            ModifyPhoto modifyPhoto = new ModifyPhoto();
                            modifyPhoto.setLocal(true);
                            modifyPhoto.setPath(selectList.get(i).getPath());
                            map.put("path",modifyPhoto);
                            datas.add(map);
                        }

                        gridViewAddImagesAdapter.notifyDataSetChanged();


                    }
                }
                break;
        }
    }

    /**
     * Connects the edit text to the emoticon bar, registers this activity for panel and back-key
     * callbacks, and hides bar buttons this screen does not use.
     */
    private void initEmoticonsKeyBoardBar() {

        SimpleCommonUtils.initEmoticonsEditText(mContent);

        ekBar.setEdt(mContent);

        //noinspection unchecked
        ekBar.setAdapter(SimpleCommonUtils.getCommonAdapter(this, emoticonClickListener));

        ekBar.addOnFuncKeyBoardListener(UpdateExplosivesActivity.this);

        mContent.setOnBackKeyClickListener(this);
        // The first touch makes the field focusable again, and returning false lets normal touch
        // handling, such as moving the cursor, go on.
        mContent.setOnTouchListener((v, event) -> {
            if (!mContent.isFocused()) {
                mContent.setFocusable(true);
                mContent.setFocusableInTouchMode(true);
            }
            return false;
        });

        ekBar.llLocation.setVisibility(View.GONE);
        ekBar.llCheck.setVisibility(View.GONE);
        ekBar.mBtnLink.setVisibility(View.GONE);
        ekBar.mBtnVideo.setVisibility(View.GONE);
        ekBar.llGx.setVisibility(View.GONE);

    }

    /**
     * The delete button removes text through the shared helper. Emoji and emoticon clicks insert
     * their text at the cursor, and clicks with no object or empty text change nothing.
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

                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // The text goes in at the selection start, so a selected range is not
                    // replaced; the new text is placed before it.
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

    /**
     * Clears the loading dialog on any failure, and shows a message only when an error object
     * comes with it.
     */
    @Override
    public void showError(int type, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Handles both replies. Type -1 is the upload, which leads to the update request, and type -2
     * is the update itself.
     */
    @Override
    public void showData(int type, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (type == -1) {
            FileImages fileImages = (FileImages) data;
            if (fileImages.getCode() == 200) {
                List<?> imgs = fileImages.getResult();

                List<Object> imagesList = new ArrayList<>();
                // Remote images go first and uploaded ones after, matching the grid order because
                // picks are appended. For example, remote [r1] plus uploaded [u1, u2] gives [r1,
                // u1, u2].
                for(int j=0;j<datas.size();j++){
                    if(!datas.get(j).get("path").isLocal()){
                        if(!ObjectUtil.isEmpty(datas.get(j).get("path").getImage())){
                            imagesList.add(datas.get(j).get("path").getImage());
                        }

                    }
                }
                for (int i = 0; i < imgs.size(); i++) {
                    imagesList.add(imgs.get(i));
                }
                images = new GsonBuilder().disableHtmlEscaping().create().toJson(imagesList);
                Map<String, String> map = new HashMap<>();
                map.put("id", explosive.getId());
                map.put("images", images);
                map.put("content", mContent.getText().toString());
                tipDialog = QMUtil.showLoading(context, "发布中...");
                getP().updateExplosives(-2, map);
            } else {
                QMUtil.showMsg(context, fileImages.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // This check is separate from the one above, so each reply is handled by exactly one
        // branch depending on its type.
        if (type == -2) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                ToastUtils.showShort("修改成功");
                // UPDATE tells listeners the post was modified so they can refresh before
                // this screen closes.
                BusProvider.getBus().post(new ExplosivesEvent(ExplosivesEvent.UPDATE));
                finish();
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }


    }


    /**
     * When the emoticon panel is showing, the back key closes it through reset, and the lock flag
     * is set before the bar is reset.
     */
    @Override
    public void onBackKeyClick() {
        if (ekBar.mLyKvml.isShown()) {
            ekBar.mDispatchKeyEventPreImeLock = true;
            ekBar.reset();
        }
    }

    /**
     * Resets the bar so the emoticon panel is not left open while the screen is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ekBar.reset();
    }


    @Override
    public void OnFuncPop(int height) {

    }

    @Override
    public void OnFuncClose() {

    }

}
