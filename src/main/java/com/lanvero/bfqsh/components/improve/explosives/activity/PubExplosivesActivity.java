/*
 * Screen for writing and publishing a post with text, emoticons and up to nine images. Picked
 * image paths collect in datas, which the grid adapter displays. If there are images, publishing
 * first uploads them (tag -1), stores the returned image list as JSON in map's "images" entry and
 * then sends the post (tag -3). Both network replies arrive in showData, which chains the upload
 * into the publish call and, on success, posts a PUBLISH event on the bus and closes the screen.
 * The emoticon keyboard bar wraps the text field, and several of its controls are hidden here.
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
import com.lanvero.bfqsh.components.improve.explosives.event.ExplosivesEvent;
import com.lanvero.bfqsh.components.improve.explosives.model.ExplosiveResult;
import com.lanvero.bfqsh.components.improve.model.FileImages;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.my.adapter.GridViewAddImagesAdapter;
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

public class PubExplosivesActivity extends XActivity<PImprove> implements IntfImproveV, FuncLayout.OnFuncKeyBoardListener, EmoticonsEditText.OnBackKeyClickListener {

    @BindView(R.id.ek_bar) EmoticonsKeyBoard ekBar;
    @BindView(R.id.gw) MyGridView gw;
    @BindView(R.id.edt_content) EmoticonsEditText mContent;

    /**
     * Each entry holds one picked image under the key "path". It is the list the grid adapter
     * shows and pub reads, so initPhotoSelect must create it before either runs.
     */
    private List<Map<String, Object>> datas;
    private GridViewAddImagesAdapter gridViewAddImagesAdapter;
    private String images = "";
    private QMUITipDialog tipDialog;
    /**
     * Request fields for the publish call, reused across attempts. "content" is overwritten on
     * each tap, and "images" is set after an upload or removed when no images are picked.
     */
    private Map<String, String> map = new HashMap<>();

    @OnClick({R.id.btn_back, R.id.btn_pub})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_pub:
                pub();
                break;
        }
    }

    /**
     * The text is read at tap time. With images, only the upload starts here, and the publish
     * follows in showData under tag -1. Without images, any "images" entry left from an earlier
     * attempt is dropped and the post goes out directly under tag -3. Each branch opens a loading
     * dialog that showData or showError dismisses.
     */
    private void pub() {
        map.put("content", mContent.getText().toString());
        if (datas.size() > 0) {
            ArrayList<File> files = null;
            if (datas != null) {
                files = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    File mFile = new File((String) datas.get(i).get("path"));
                    files.add(mFile);
                }
            }
            tipDialog = QMUtil.showLoading(context, "图片上传中...");
            getP().uploadImageFiles(-1, files);
        } else {
            map.remove("images");
            tipDialog = QMUtil.showLoading(context, "发布中...");
            getP().pubExplosives(-3, map);

        }
    }


    /**
     * Opens this screen with no extras, and nothing in this screen reads intent data.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(PubExplosivesActivity.class)

                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initEmoticonsKeyBoardBar();
        initPhotoSelect();
    }

    public void initPhotoSelect() {
        datas = new ArrayList<>();
        gridViewAddImagesAdapter = new GridViewAddImagesAdapter(datas, this);
        gw.setAdapter(gridViewAddImagesAdapter);
        gw.setOnItemClickListener((parent, view, position, id) -> {
            // The limit falls as the tapped position rises: tapping position 3 lets the picker
            // return at most 6 images.
            selectImage(9 - position);
        });

        gridViewAddImagesAdapter.setOnItemDeleteListener(position -> {
            // The grid hides only after the last image is removed; the photo button picks again
            // and the picked images show it once more.
            if (datas.size() == 0) {
                gw.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 跳转到PictureSelector相册选择
     */
    private void selectImage(int num) {
        // The pick result returns to onActivityResult under request code 1105, which must match
        // the check there. num caps how many images one pick may return; the camera option is
        // shown, GIFs are allowed and nothing is compressed.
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
                .forResult(1105);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored. New picks are appended, so datas
        // grows across several picks rather than being replaced.
        if (requestCode == 1105) {
            if (resultCode == RESULT_OK) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null) {
                    for (int i = 0; i < selectList.size(); i++) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("path", selectList.get(i).getPath());
                        datas.add(map);
                    }
                    // Making the grid visible here undoes the GONE set by the delete listener
                    // after the list emptied.
                    gw.setVisibility(View.VISIBLE);
                    gridViewAddImagesAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pub_explosives;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private void initEmoticonsKeyBoardBar() {
        SimpleCommonUtils.initEmoticonsEditText(mContent);

        ekBar.setEdt(mContent);
        ekBar.setAdapter(SimpleCommonUtils.getCommonAdapter(this, emoticonClickListener));
        ekBar.addOnFuncKeyBoardListener(this);
        mContent.setOnBackKeyClickListener(this);
        // Returning false lets the text field handle the touch as usual; the listener only
        // restores focusability before that.
        mContent.setOnTouchListener((view, motionEvent) -> {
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
        // The photo button picks up to 9 images in all, as the grid's add tile does.
        ekBar.getmBtnPhoto().setOnClickListener(v -> selectImage(9 - datas.size()));
    }

    @Override
    public void OnFuncPop(int height) {

    }

    @Override
    public void OnFuncClose() {

    }

    /**
     * The delete key removes text from the field, and big-image emoticons do nothing. An emoji or
     * emoticon's text is inserted at the cursor, while null objects and empty text are skipped.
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
                    // getSelectionStart gives the cursor position, or the start of any selection.
                    // The content is inserted there without replacing the selected text.
                    int index = mContent.getSelectionStart();
                    Editable editable = mContent.getText();
                    editable.insert(index, content);
                }
            }
        }
    };

    @Override
    public void onBackKeyClick() {
            // When mLyKvml is shown, the back key sets the bar's pre-IME lock flag and resets the
            // bar; otherwise this does nothing.
            if (ekBar.mLyKvml.isShown()) {
                ekBar.mDispatchKeyEventPreImeLock = true;
                ekBar.reset();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The bar is reset each time the screen pauses, just as back does while mLyKvml is shown.
        ekBar.reset();
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object object) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        switch (tag) {
            case -1:
                FileImages model = (FileImages) object;
                // Any code other than 200 shows the server message and stops, so no post is sent.
                if (model.getCode() == 200) {
                    // The image list is serialized without HTML escaping before it is sent as the
                    // "images" field.
                    images = new GsonBuilder().disableHtmlEscaping().create().toJson(model.getResult());
                    map.put("images", images);
                    tipDialog = QMUtil.showLoading(context, "发布中...");
                    getP().pubExplosives(-3, map);
                } else {
                    QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
                break;
            case -3:
                ExplosiveResult explosiveModel = (ExplosiveResult) object;
                if (explosiveModel.getCode() == 200) {
                    ToastUtils.showShort("发布成功");
                    // Broadcasts the new post as PUBLISH so other screens can add it, then
                    // closes this one.
                    ExplosivesEvent event = new ExplosivesEvent(ExplosivesEvent.PUBLISH);
                    event.setExplosive(explosiveModel.getResult());
                    BusProvider.getBus().post(event);
                    finish();
                } else {
                    // On failure the screen stays open, keeping the text and images for another
                    // attempt.
                    QMUtil.showMsg(context, explosiveModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
                break;
        }
    }


}
