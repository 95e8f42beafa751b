/*
 * Edits an existing article in a rich-text editor page loaded from the app's assets into a
 * BridgeWebView. After the page loads, the original title and HTML body are written into the
 * editor through escaped javascript: URLs. The menu button asks the page for title and content.
 * The values reach AndroidDelegate.getTitle and getContent, which forward each as a Message to
 * handler; once both have arrived, handler opens ArticlePreviewUpdateActivity with them and the
 * article id. Picked images are uploaded by the presenter under code -1 and inserted by showData,
 * and an ArticleEvent.UPDATE on the bus finishes the screen.
 */
package com.lanvero.bfqsh.components.improve.article.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.article.adapter.FontSelectAdapter;
import com.lanvero.bfqsh.components.improve.article.event.ArticleEvent;
import com.lanvero.bfqsh.components.improve.article.model.ArticleItem;
import com.lanvero.bfqsh.components.improve.article.model.Font;
import com.lanvero.bfqsh.components.improve.circle.model.Block;
import com.lanvero.bfqsh.components.improve.model.FileImages;
import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class ArticleUpdateActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.webview)
    BridgeWebView webView;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    /**
     * Set in initData from the launch bundle; read again when the page finishes loading and in
     * handler for the id sent to the preview.
     */
    private ArticleItem article;
    private boolean isCircle;
    private String circleId;
    private BottomSheetDialog fontDialog;
    private FontSelectAdapter adapter;
    private List<Block> blockList;
    private QMUITipDialog tipDialog;
    Map<String, String> map = new HashMap<>();
    private String title;
    private String content;
    /**
     * These flags record which half of the title/content pair has arrived since the last preview
     * launch.
     */
    private boolean msgTitle = false;
    private boolean msgContent = false;
    /**
     * Kept so onDestroy can end the bus subscription.
     */
    private Disposable busDisposable;
    /**
     * Message codes shared between the AndroidDelegate senders and handler's switch.
     */
    public static final int TITLE_MSG_WHAT = 1;
    public static final int CONTENT_MSG_WHAT = 2;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread. JavascriptInterface methods run on a WebView background thread, so their results are
     * posted here to reach the UI.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TITLE_MSG_WHAT:
                    msgTitle = true;
                    title = msg.getData().getString("title");
                    break;
                case CONTENT_MSG_WHAT:
                    msgContent = true;
                    content = msg.getData().getString("content");
                    break;
            }
            // Example: title arrives first, so msgTitle is true and nothing launches; content
            // arrives next, both flags are true, and the preview opens. A second title before the
            // content only overwrites title.
            if (msgTitle && msgContent) {
                if (tipDialog != null) {
                    tipDialog.dismiss();
                }
                // The flags are reset before launching, so the next menu press needs both values
                // again.
                msgTitle = false;
                msgContent = false;
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("content", content);
                bundle.putString("id", article.getId());
                ArticlePreviewUpdateActivity.launch(context, bundle);
            }
        }
    };

    @OnClick({R.id.rl_close, R.id.rl_menu, R.id.tv_restore, R.id.tv_backup, R.id.tv_add_img, R.id.tv_a})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_close:
                finish();
                break;
            case R.id.rl_menu:
                // The loading dialog stays up until handler has both values, or until showData or
                // showError dismisses it.
                tipDialog = QMUtil.showLoading(context, "处理中...");
                // The returned values are ignored here; the title and content for the preview
                // reach the activity through the Js2Android bridge instead.
                webView.evaluateJavascript("javascript:Maleskine.getTitle()", s -> {
                });
                webView.evaluateJavascript("javascript:Maleskine.getRichtextContent()", s -> {
                });
                break;
            case R.id.tv_a:
                showFontDialog();
                break;
            case R.id.tv_add_img:
                // At most nine images can be picked at once.
                selectImage(9);
                break;
            case R.id.tv_backup:
                // Undo and redo run as javascript: URLs in the editor page.
                webView.loadUrl("javascript:ZSSEditor.undo()");
                break;
            case R.id.tv_restore:
                webView.loadUrl("javascript:ZSSEditor.redo()");
                break;
        }
    }

    public static void launch(Activity activity, Bundle bundle) {
        Router.newIntent(activity).to(ArticleUpdateActivity.class).putBundle("bundle", bundle).launch();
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
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("修改文章");
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // This screen expects the article under "article", unlike the recommendation screen, which
        // reads "data".
        isCircle = bundle.getBoolean("isCircle", false);
        article = (ArticleItem) bundle.getSerializable("article");
        // The check row from the shared publish layout is hidden on this screen.
        llCheck.setVisibility(View.GONE);
        webView.loadUrl("file:///android_asset/editor/editor.html");
        WebSettings settings = webView.getSettings();
        // JavaScript must be on both for the editor page and for every javascript: URL this class
        // loads.
        settings.setJavaScriptEnabled(true);//允许js
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposes AndroidDelegate to the page as Js2Android; only methods marked
        // @JavascriptInterface can be called from script.
        webView.addJavascriptInterface(new AndroidDelegate(), "Js2Android");
        //开启DOM存储和数据库
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Extends BridgeWebViewClient and calls super first, so the bridge's own page-finished
        // handling still runs before the editor is filled.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            //页面加载完成后填入原文章的标题和内容
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Order matters: set the title, focus the content area, then insert the body HTML.
                webView.loadUrl("javascript:Maleskine.setTitle('" + escapeJs(article.getTitle()) + "')");
                webView.loadUrl("javascript:Maleskine.content().focus()");
                webView.loadUrl("javascript:ZSSEditor.insertHTML('" + escapeJs(article.getContent()) + "')");
            }
        });
        receiveBus();
    }

    //转义后放入单引号包裹的js字符串
    private static String escapeJs(String s) {
        if (s == null) {
            return "null";
        }
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * The subscription's result is kept in busDisposable so onDestroy can dispose it.
     */
    private void receiveBus() {
        // UPDATE is posted after a successful recommendation update, and receiving it closes
        // this screen too.
        busDisposable = BusProvider.getBus().toFlowable(ArticleEvent.class).subscribe(event -> {
            if (event.getTag() == ArticleEvent.UPDATE) {
                finish();
            }
        });
    }

    /**
     * Opens the gallery with the camera option and GIFs allowed and no compression; the result
     * comes back to onActivityResult under request code 1105.
     */
    private void selectImage(int maxSelectNum) {
        PictureSelector.create(context).openGallery(PictureMimeType.ofImage()).theme(R.style.picture_QQ_style).maxSelectNum(maxSelectNum)// 最大图片选择数量
                .imageSpanCount(4) // 每行显示个数
                .previewImage(false).isCamera(true).glideOverride(160, 160)
                .previewEggs(true)
                .imageFormat(".png").isZoomAnim(true) // 图片列表点击 缩放效果
                .compress(false)
                .isGif(true)
                .forResult(1105);
    }

    private void showFontDialog() {
        // The dialog and its list are built once on first use and reused on later opens.
        if (fontDialog == null) {
            fontDialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);
            View reportView = LayoutInflater.from(this).inflate(R.layout.popup_editor_font_select, null);
            View btSure = reportView.findViewById(R.id.btn_sure);
            //初始化控件
            btSure.setOnClickListener(view -> {
                fontDialog.dismiss();
            });
            RecyclerView recyclerView = reportView.findViewById(R.id.recycler);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(getAdapter());
            fontDialog.setContentView(reportView);
        }
        fontDialog.show();
        // Background dimming is cleared each time the dialog is shown.
        fontDialog.getWindow().setDimAmount(0);
    }

    public class AndroidDelegate {
        @JavascriptInterface
        public void onTapLink(String s) {
            Log.e("Js2Android", s);
        }

        @JavascriptInterface
        public void onTapImage(String info) {
            ToastUtils.showShort(info);
            // The third "~"-separated part, with "url=" stripped, is the image address. Example:
            // a~b~url=x.png gives x.png. Fewer than three parts throws an index exception.
            Log.e("image", info.split("~")[2].replace("url=", ""));
            webView.loadUrl("javascript:ZSSEditor.removeCurrentImage('" + escapeJs(info.split("~")[2].replace("url=", "")) + "')");
        }

        @JavascriptInterface
        public void log() {
            Log.e("Js2Android", "log");
        }

        @JavascriptInterface
        public void init() {
            Log.e("Js2Android", "init");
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
        public void onSelectionChanged() {
            Log.e("Js2Android", "onSelectionChanged");
        }

        @JavascriptInterface
        public void onPaste() {
            Log.e("Js2Android", "onPaste");
        }

        @JavascriptInterface
        public void onFocus(String s) {
            Log.e("Js2Android", "onFocus:" + s);
        }

        @JavascriptInterface
        public void onBlur(String s) {
            Log.e("Js2Android", "onBlur:" + s);
        }

        @JavascriptInterface
        public void onSelectionStyles(String s) {
            Log.e("Js2Android", "onSelectionStyles:" + s);
        }

        @JavascriptInterface
        public void showKeyboard() {
            Log.e("Js2Android", "showKeyboard");
        }

        @JavascriptInterface
        public void hideKeyboard() {
            Log.e("Js2Android", "hideKeyboard");
        }

        /**
         * Runs on the bridge thread; the title travels in the message data under "title", the key
         * handler reads.
         */
        @JavascriptInterface
        public void getTitle(String title) {
            Message message = new Message();
            message.what = TITLE_MSG_WHAT;
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            message.setData(bundle);
            handler.sendMessage(message);
            Log.e("hhhhh1", title);
        }

        /**
         * Same path as getTitle, with the body under "content".
         */
        @JavascriptInterface
        public void getContent(String content) {
            Message message = new Message();
            message.what = CONTENT_MSG_WHAT;
            Bundle bundle = new Bundle();
            bundle.putString("content", content);
            message.setData(bundle);
            handler.sendMessage(message);
            Log.e("hhhhh2", content);
        }

        @JavascriptInterface
        public void onGetImageStatus(String s) {
            Log.e("Js2Android", "imageStatus:" + s);
        }

        @JavascriptInterface
        public void onGetImagesCount(int i) {
            Log.e("Js2Android", "" + i);
        }

        @JavascriptInterface
        public void onGetWordage(String s) {
            Log.e("Js2Android", "wordage");
        }
    }

    /**
     * Created lazily with its click callback. A click toggles the clicked font and clears every
     * other font, so at most one is selected. Example: with A selected, clicking B leaves only B
     * selected, and clicking B again selects none. The font's script runs on every click, whether
     * the font was switched on or off.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new FontSelectAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Font, FontSelectAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Font model, int tag, FontSelectAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    for (Font font : adapter.getDataSource()) {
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
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    protected void onDestroy() {
        // Disposing ends the subscription, so an UPDATE event after destruction does not call
        // finish on this activity.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void showError(int s, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int s, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // For upload results, each returned image is inserted into the editor in result order,
        // with its source escaped for the quoted string.
        if (s == -1) {
            FileImages baseModel = (FileImages) o;
            if (baseModel.getCode() == 200) {
                for (Image image : baseModel.getResult()) {
                    webView.loadUrl("javascript:ZSSEditor.insertImage('" + escapeJs(image.getSource()) + "','图片发自示例社团',false,true,'" + image.getWidth() + "','" + image.getWidth() + "')");
                }
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // For -2, a success is silent; only a non-200 code shows the server message.
        if (s == -2) {
            BaseModel baseModel = (BaseModel) o;
            if (baseModel.getCode() != 200) {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick from selectImage's request is handled; a cancelled pick leaves the
        // editor unchanged.
        if (requestCode == 1105 && resultCode == RESULT_OK) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            ArrayList<File> files = new ArrayList<>();
            ArrayList<String> Qfiles = new ArrayList<>();
            // Both lists are built from the same picked paths, as File objects and as plain
            // strings.
            for (int i = 0; i < list.size(); i++) {
                files.add(new File(list.get(i).getPath()));
                Qfiles.add(list.get(i).getPath());
            }
            tipDialog = QMUtil.showLoading(context, "图片上传中...");
            // SdkVersionUtils.checkedAndroid_Q decides whether the presenter gets plain paths or
            // File objects; both use request code -1, which showData handles.
            if (SdkVersionUtils.checkedAndroid_Q()) {
                getP().uploadImageFilesQ(-1, Qfiles);
            } else {
                getP().uploadImageFiles(-1, files);
            }
        }
    }
}
