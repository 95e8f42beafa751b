/*
 * Hosts a rich-text editor page, loaded from the app's assets into a WebView, and turns its title
 * and body into either a saved local draft or a hand-off to the preview screen. Toolbar clicks run
 * editor JavaScript. The page reports values back through the Js2Android bridge object: its
 * getTitle and getContent methods post messages to handler, which acts only once both have
 * arrived. The isExitSave flag, set before each request, decides whether that pair feeds the
 * save-draft prompt or the preview launch. Picked images are uploaded through the presenter and
 * inserted when the reply reaches showData, picked videos are inserted directly, and a bus event
 * closes the screen.
 */
package com.lanvero.bfqsh.components.improve.article.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.article.adapter.FontSelectAdapter;
import com.lanvero.bfqsh.components.improve.article.event.ArticleEvent;
import com.lanvero.bfqsh.components.improve.article.model.ArticleDraft;
import com.lanvero.bfqsh.components.improve.article.model.Font;
import com.lanvero.bfqsh.components.improve.model.FileImages;
import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.model.Video;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.ObjectSaveUtils;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布文章
 */

public class ArticlePublishActivity extends XActivity<PImprove> implements IntfImproveV {
    /**
     * Loading dialog shared by the publish tap, exitSave and image upload; handler, showData or
     * showError dismisses whichever dialog was assigned here last.
     */
    private QMUITipDialog tipDialog;
    @BindView(R.id.webview)
    BridgeWebView webView;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    Map<String, String> map = new HashMap<>();

    @OnClick({R.id.tv_backup,
            R.id.tv_restore,
            R.id.iv_video,
            R.id.tv_a,
            R.id.rl_menu,
            R.id.rl_close,
            R.id.tv_add_img})
    public void click(View view) {
        String s;
        switch (view.getId()) {
            case R.id.rl_close:
                exitSave();
                break;
            case R.id.rl_menu:
                // Publish tap: clear isExitSave before asking the page for title and content so
                // handler takes the preview branch; the values used arrive through
                // AndroidDelegate.getTitle and getContent, which post to handler.
                isExitSave = false;
                tipDialog = QMUtil.showLoading(context, "处理中...");
                webView.evaluateJavascript("javascript:Maleskine.getTitle()", new ValueCallback<String>() {
                    public void onReceiveValue(String value) {
                    }
                });
                webView.evaluateJavascript("javascript:Maleskine.getRichtextContent()", new ValueCallback<String>() {
                    public void onReceiveValue(String value) {
                    }
                });
                break;
            case R.id.tv_add_img:
                // Up to nine images; the pick returns to onActivityResult under request code 1105.
                selectImage(9);
                break;
            // VideoCloudActivity answers under request code 1107, which onActivityResult handles
            // by inserting the returned video into the editor.
            case R.id.iv_video:
                //选择视频
                VideoCloudActivity.launch(context, 1107);
                break;
            case R.id.tv_backup:
                // Undo and redo run as javascript: URLs on the editor page, so the edit history
                // lives in the page, not in this activity.
                s = "javascript:ZSSEditor.undo()";
                webView.loadUrl(s);
                break;
            case R.id.tv_restore:
                s = "javascript:ZSSEditor.redo()";
                webView.loadUrl(s);
                break;
            case R.id.tv_a:
                showFontDialog();
                break;
        }
    }

    /**
     * Back goes to exitSave instead of super.onKeyDown, so the screen closes only through the
     * finish calls in handler's exit branch.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //这里重写返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitSave();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Callers put isCircle and, for circle posts, circleId and blockId into the bundle; initData
     * reads it back from the "bundle" extra.
     */
    public static void launch(Activity activity, Bundle bundle) {
        Router
                .newIntent(activity)
                .to(ArticlePublishActivity.class)
                .putBundle("bundle", bundle)
                .launch();
    }

    private boolean isCircle;
    private String circleId;
    private String blockId;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requires the bundle placed by launch(); it is read without a null check.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        isCircle = bundle.getBoolean("isCircle", false);
        // Circle posts show the checkbox, checked by default; its state is later sent to the
        // preview as outsideCircleFlag.
        if (isCircle) {
            circleId = bundle.getString("circleId");
            blockId = bundle.getString("blockId");
            llCheck.setVisibility(View.VISIBLE);
            checkBox.setChecked(true);
        } else {
            llCheck.setVisibility(View.GONE);
        }
        String htmlFilePath = "file:///android_asset/editor/editor.html";
        //打开网页
        webView.loadUrl(htmlFilePath);
        //配置Webview属性
        //设置支持js
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Registers AndroidDelegate under the name Js2Android, the object the editor page calls
        // with the title, the content and its event notices.
        webView.addJavascriptInterface(new AndroidDelegate(), "Js2Android");
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                // super keeps the jsbridge handling before the draft check runs.
                super.onPageFinished(view, url);
                //读取本地是否存在未发布的草稿
                ArticleDraft draft = AccountManager.getInstance().getArticleDraft();
                if (draft != null && TextUtils.equals(AccountManager.getInstance().getUserInfo().getUniqueId(), draft.getUniqueId())) {
                    new QMUIDialog.MessageDialogBuilder(context)
                            .setTitle("恢复草稿")
                            .setMessage("检测到本地有未发布的草稿，是否恢复草稿？")
                            .addAction(0, "不恢复", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> dialog.dismiss())
                            .addAction(0, "恢复", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                                dialog.dismiss();
                                // Title and HTML are escaped because each goes inside a
                                // single-quoted JavaScript literal; the body is focused before
                                // insertHTML so the HTML lands in the content.
                                webView.loadUrl("javascript:Maleskine.setTitle('" + escapeJs(draft.getTitle()) + "')");
                                webView.loadUrl("javascript:Maleskine.content().focus()");
                                webView.loadUrl("javascript:ZSSEditor.insertHTML('" + escapeJs(draft.getHtmlContent()) + "')");
                            }).create(R.style.QMUI_Dialog).show();
                }
            }
        });

        // Subscribes to ArticleEvent so that a PUBLISH event closes this screen; the subscription
        // is disposed in onDestroy.
        receiveBus();
    }

    // 转义文本，使其可放入单引号包裹的 JavaScript 字符串中
    private static String escapeJs(String text) {
        if (text == null) {
            return null;
        }
        return text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Chooses handler's branch for the next title/content pair: true after exitSave, false after
     * the publish tap.
     */
    private boolean isExitSave = false;

    /**
     * 获取标题和内容后询问是否保存草稿并退出
     */
    public void exitSave() {
        // Set before the requests go out, so handler sees the exit branch when the replies come
        // back later.
        isExitSave = true;
        tipDialog = QMUtil.showLoading(context, "处理中...");
        webView.evaluateJavascript("javascript:Maleskine.getTitle()", new ValueCallback<String>() {
            public void onReceiveValue(String value) {
            }
        });
        webView.evaluateJavascript("javascript:Maleskine.getRichtextContent()", new ValueCallback<String>() {
            public void onReceiveValue(String value) {
            }
        });
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so it runs on the
     * main thread; bridge methods post here so that dialogs and finish run on the UI thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Title and content arrive as separate messages, in either order. Each one sets its
            // flag and value, and nothing below acts until both flags are true.
            if (msg.what == TITLE_MSG_WHAT) {
                msgTitle = true;
                title = msg.getData().getString("title");
            } else if (msg.what == CONTENT_MSG_WHAT) {
                msgContent = true;
                content = msg.getData().getString("content");
            }

            if (isExitSave) {  //返回键保存草稿
                if (msgTitle && msgContent) {
                    if (tipDialog != null) {
                        tipDialog.dismiss();
                    }
                    // Flags are reset before any early return, so the next request waits for a
                    // fresh pair.
                    msgTitle = false;
                    msgContent = false;
                    // If both title and content are empty there is nothing to keep, so the screen
                    // closes without the prompt; if either is non-empty the dialog shows.
                    if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
                        finish();
                        return;
                    }
                    new QMUIDialog.MessageDialogBuilder(context)
                            .setTitle("提示")
                            .setMessage("保存草稿下次进入可继续编辑，是否保存草稿？")
                            .addAction(0, "不保存", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                                dialog.dismiss();
                                // Declining overwrites the saved ARTICLE_DRAFT with null, so
                                // onPageFinished finds no draft next time.
                                ObjectSaveUtils.saveObject(context, "ARTICLE_DRAFT", null); //清除草稿信息
                                finish();
                            })
                            .addAction(0, "保存草稿", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                                dialog.dismiss();
                                ArticleDraft textBean = new ArticleDraft();
                                // Saving stamps the signed-in user's uniqueId, which
                                // onPageFinished compares before offering a restore.
                                textBean.setUniqueId(AccountManager.getInstance().getUserInfo().getUniqueId());
                                textBean.setTitle(title);
                                textBean.setHtmlContent(content);
                                AccountManager.getInstance().saveArticleDraft(textBean);
                                ToastUtils.showShort("保存成功");
                                finish();
                            }).create(R.style.QMUI_Dialog).show();
                }
            } else {  //正常接收回调
                if (msgTitle && msgContent) {
                    if (tipDialog != null) {
                        tipDialog.dismiss();
                    }
                    msgTitle = false;
                    msgContent = false;
                    // Title is checked before content, so with both empty only the title message
                    // shows; the early returns leave the editor open for the user to fill in the
                    // missing part.
                    if (TextUtils.isEmpty(title)) {
                        QMUtil.showMsg(context, "未填写标题", QMUITipDialog.Builder.ICON_TYPE_INFO);
                        return;
                    }
                    if (TextUtils.isEmpty(content)) {
                        QMUtil.showMsg(context, "未填写内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("content", content);
                    // Circle fields go into the bundle only for circle posts; otherwise the
                    // preview receives only title and content.
                    if (isCircle) {
                        bundle.putBoolean("isCircle", isCircle);
                        bundle.putString("circleId", circleId);
                        bundle.putBoolean("outsideCircleFlag", checkBox.isChecked());
                        bundle.putString("blockId", blockId);
                    }
                    Log.e("hhhhh", title + "        " + content);

                    //保存草稿
                    ArticleDraft textBean = new ArticleDraft();
                    textBean.setUniqueId(AccountManager.getInstance().getUserInfo().getUniqueId());
                    textBean.setTitle(title);
                    textBean.setHtmlContent(content);
                    AccountManager.getInstance().saveArticleDraft(textBean);
                    ArticlePreviewActivity.launch(context, bundle);
                }
            }
        }
    };
    /**
     * Message codes for handler: getTitle posts TITLE_MSG_WHAT (1) and getContent posts
     * CONTENT_MSG_WHAT (2).
     */
    public static final int TITLE_MSG_WHAT = 1;
    public static final int CONTENT_MSG_WHAT = 2;
    /**
     * Each flag is set when its message arrives; handler clears both once it has consumed a pair.
     */
    private boolean msgTitle = false;
    private boolean msgContent = false;

    private String title;
    private String content;

    /**
     * Methods the editor page calls through Js2Android. WebView invokes them off the main thread,
     * so getTitle and getContent pass their values to handler instead of touching views.
     * onTapImage toasts its argument, and the remaining methods only log.
     */
    public class AndroidDelegate {

        @JavascriptInterface
        public void init() {
            Log.e("Js2Android", "init");
        }

        @JavascriptInterface
        public void onTapImage(String images) {
            ToastUtils.showShort(images);
        }

        @JavascriptInterface
        public void log() {
            Log.e("Js2Android", "log");
        }

        @JavascriptInterface
        public void onNewField() {
            Log.e("Js2Android", "onNewField");
        }

        @JavascriptInterface
        public void onDomLoaded() {
            Log.e("Js2Android", "onDomLoaded");
        }

        @JavascriptInterface
        public void onInput() {
            Log.e("Js2Android", "onInput");

        }

        @JavascriptInterface
        public void onTap() {
            Log.e("Js2Android", "onTap");
        }

        @JavascriptInterface
        public void onTapLink(String url) {
            Log.e("Js2Android", url);
        }

        @JavascriptInterface
        public void onSelectionChanged() {
            Log.e("Js2Android", "onSelectionChanged");
        }

        @JavascriptInterface
        public void onPaste() {
            Log.e("Js2Android", "onPaste");
        }

        @JavascriptInterface
        public void onFocus(String content) {
            Log.e("Js2Android", "onFocus:" + content);
        }

        @JavascriptInterface
        public void onBlur(String content) {
            Log.e("Js2Android", "onBlur:" + content);
        }

        @JavascriptInterface
        public void onSelectionStyles(String styles) {
            Log.e("Js2Android", "onSelectionStyles:" + styles);
        }

        @JavascriptInterface
        public void getTitle(String title) {
            // The title goes into a Bundle under "title", the key handler reads back.
            Message msg = new Message();
            msg.what = TITLE_MSG_WHAT;
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            msg.setData(bundle);
            handler.sendMessage(msg);
            Log.e("hhhhh1", title);
        }

        @JavascriptInterface
        public void getContent(String content) {
            Message msg = new Message();
            msg.what = CONTENT_MSG_WHAT;
            Bundle bundle = new Bundle();
            bundle.putString("content", content);
            msg.setData(bundle);
            handler.sendMessage(msg);
            Log.e("hhhhh2", content);
        }

        @JavascriptInterface
        public void onGetImageStatus(String imageStatus) {
            Log.e("Js2Android", "imageStatus:" + imageStatus);
        }

        @JavascriptInterface
        public void onGetImagesCount(int imagesCount) {
            Log.e("Js2Android", "" + imagesCount);
        }

        @JavascriptInterface
        public void onGetWordage(String content) {
            Log.e("Js2Android", "wordage");
        }

        @JavascriptInterface
        public void showKeyboard() {
            Log.e("Js2Android", "showKeyboard");
        }

        @JavascriptInterface
        public void hideKeyboard() {
            Log.e("Js2Android", "hideKeyboard");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The bus subscription is disposed so that a later PUBLISH event cannot call finish on a
        // destroyed activity.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_article;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    private Disposable busDisposable;

    private void receiveBus() {
        busDisposable = BusProvider.getBus()
                .toFlowable(ArticleEvent.class)
                .subscribe(event -> {
                    // Any other event tag is ignored.
                    if (event.getTag() == ArticleEvent.PUBLISH) {
                        finish();
                    }
                });
    }

    /**
     * @param max 图片最大选择数
     */
    private void selectImage(int max) {
        // Images only, with camera and GIFs allowed and no compression; the result returns to
        // onActivityResult under request code 1105.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)//主题样式设置
                .maxSelectNum(max)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .previewImage(false)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .glideOverride(160, 160)// int glide加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .previewEggs(true)// 预览图片时是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(false)// 是否压缩
                .isGif(true)// 是否显示gif图片
                .forResult(1105);
    }

    private void selectVideo() {
        // Single-choice video pick limited to 60 seconds, returned under request code 1106.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_QQ_style)//主题样式设置
                .maxSelectNum(1)// 最大选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选或单选模式
                .previewVideo(true)// 是否可预览视频
                .glideOverride(160, 160)// int glide加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .previewEggs(true)// 预览图片时是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(false)// 是否压缩
                .videoMaxSecond(60)
                .forResult(1106);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful image picks are uploaded; a cancelled pick comes back with a non-OK
        // result and is skipped.
        if (requestCode == 1105 && resultCode == RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            ArrayList<File> files = new ArrayList<>();
            ArrayList<String> paths = new ArrayList<>();
            for (int i = 0; i < selectList.size(); i++) {
                files.add(new File(selectList.get(i).getPath()));
                paths.add(selectList.get(i).getPath());
            }
            tipDialog = QMUtil.showLoading(context, "图片上传中...");
            // On Android Q and later the presenter gets path strings instead of File objects. Both
            // calls pass -1, the tag that tells showData to treat the reply as FileImages.
            if (SdkVersionUtils.checkedAndroid_Q()) {
                getP().uploadImageFilesQ(-1, paths);
            } else {
                getP().uploadImageFiles(-1, files);
            }
        }

        if (requestCode == 1107 && resultCode == RESULT_OK) {
            // 视频选择结果回调
            Video video = (Video) data.getSerializableExtra("video");
            webView.loadUrl("javascript:Maleskine.content().focus()");
            webView.loadUrl("javascript:ZSSEditor.insertVideo('" + video.getVideoUrl() + "','" + video.getImageUrl() + "')");
        }
    }

    private BottomSheetDialog fontDialog;

    private void showFontDialog() {
        // The sheet and its list are built on the first call and then reused, so the font
        // selection survives between openings; dimming is turned off each time the sheet is shown.
        if (fontDialog == null) {
            fontDialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);
            View contentView = LayoutInflater.from(this).inflate(R.layout.popup_editor_font_select, null);
            contentView.findViewById(R.id.btn_sure).setOnClickListener(view -> {
                fontDialog.dismiss();
            });
            RecyclerView recyclerView = contentView.findViewById(R.id.recycler);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(getAdapter());

            fontDialog.setContentView(contentView);
        }
        fontDialog.show();
        fontDialog.getWindow().setDimAmount(0f);
    }

    private FontSelectAdapter adapter;

    public SimpleRecAdapter getAdapter() {
        // Single-choice toggle: a tap flips the tapped item and clears every other one. For
        // example, with B selected, tapping B leaves nothing selected and tapping C selects only
        // C. In both cases the tapped font's JavaScript is run, even when the tap deselected it.
        if (adapter == null) {
            adapter = new FontSelectAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Font, FontSelectAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Font model, int tag, FontSelectAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    List<Font> dataSource = adapter.getDataSource();
                    for (Font font : dataSource) {
                        if (font.equals(model)) {
                            if (model.isSelect()) {
                                model.setSelect(false);
                            } else {
                                model.setSelect(true);
                            }
                        } else {
                            font.setSelect(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    webView.loadUrl(model.getJsFounction());
                }
            });
        }
        return adapter;
    }

    @Override
    public void showError(int errType, NetError error) {
        // Closes the loading dialog before reporting; a null error only closes it.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int errType, Object o) {
        // errType is the tag the presenter call was given. -1 is an image upload reply whose
        // images are inserted into the editor in order. -2 is a plain BaseModel reply that only
        // surfaces failures. A code other than 200 shows the server's message instead.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (errType == -1) {
            FileImages bean = (FileImages) o;
            if (bean.getCode() == 200) {
                List<Image> images = bean.getResult();
                for (Image image : images) {
                    // Each uploaded image becomes one insertImage call with a fixed caption.
                    String s = "javascript:ZSSEditor.insertImage('" + image.getSource() + "','图片发自示例组织',false,true,'" + image.getWidth() + "','" + image.getWidth() + "')";
                    webView.loadUrl(s);
                }
            } else {
                QMUtil.showMsg(context, bean.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (errType == -2) {
            BaseModel bean = (BaseModel) o;
            if (bean.getCode() != 200) {
                QMUtil.showMsg(context, bean.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
