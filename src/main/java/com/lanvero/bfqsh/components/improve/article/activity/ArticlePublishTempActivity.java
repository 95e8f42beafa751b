/*
 * Hosts a rich-text article editor inside a BridgeWebView that loads a bundled HTML page. Native
 * buttons drive the page through JavaScript calls for undo, redo, font styling and image
 * insertion. Tapping the menu button asks the page for the title and the body. The page answers
 * through the Js2Android interface, whose getTitle and getContent methods post messages to the
 * handler; the handler opens the preview screen once both parts have arrived. Image results
 * delivered to showData with action -1 are inserted into the editor, and a bus subscription closes
 * the editor on a PUBLISH event until onDestroy releases it.
 */
package com.lanvero.bfqsh.components.improve.article.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.article.adapter.FontSelectAdapter;
import com.lanvero.bfqsh.components.improve.article.event.ArticleEvent;
import com.lanvero.bfqsh.components.improve.article.model.Font;
import com.lanvero.bfqsh.components.improve.model.FileImages;
import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class ArticlePublishTempActivity extends XActivity<PImprove> implements IntfImproveV {
    private BottomSheetDialog fontDialog;
    private FontSelectAdapter adapter;

    Map<String, String> map = new HashMap<>();
    @BindView(R.id.webview)
    BridgeWebView webView;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.check_box)
    CheckBox checkBox;


    /**
     * Set only in circle mode, from the launch bundle, and forwarded to the preview together with
     * the circle flags.
     */
    private String circleId;
    private String title;
    /**
     * Filled by the handler from the page's getTitle and getContent callbacks, then copied into
     * the preview bundle.
     */
    private String content;
    /**
     * Created only on the menu tap. The handler, showError and showData each dismiss it, and each
     * checks it for null first because it may never have been created.
     */
    private QMUITipDialog tipDialog;

    private boolean isCircle;
    private Disposable busDisposable;

    /**
     * One entry point for all six buttons; the view binding forwards every click here and the
     * method dispatches on the view id.
     */
    @OnClick({R.id.rl_close, R.id.tv_add_img, R.id.rl_menu, R.id.tv_a, R.id.tv_backup,
            R.id.tv_restore
    })
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_close:
                finish();
                break;
            case R.id.tv_add_img:
                selectImage(9);
                break;
            case R.id.rl_menu:
                // The dialog stays up until the handler has seen both callbacks, or until
                // showError or showData dismisses it.
                tipDialog = QMUtil.showLoading(context, "处理中...");
                // results arrive through the Js2Android getTitle / getContent callbacks
                webView.evaluateJavascript("javascript:Maleskine.getTitle()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });

                // Both scripts are sent back to back. The page may answer in either order, because
                // the handler tracks each part with its own flag.
                webView.evaluateJavascript("javascript:Maleskine.getRichtextContent()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
                break;
            case R.id.tv_a:
                showFontDialog();
                break;
            case R.id.tv_backup:
                // Undo and redo run in the page's editor object. Passing a javascript: URL to
                // loadUrl executes the script in the current page.
                webView.loadUrl("javascript:ZSSEditor.undo()");
                break;
            case R.id.tv_restore:
                webView.loadUrl("javascript:ZSSEditor.redo()");
                break;
        }
    }

    /**
     * Callers must put a bundle under the key "bundle". initData reads it without a null check, so
     * launching without it throws a NullPointerException there.
     */
    public static void launch(Activity activity, Bundle bundle) {
        Router.newIntent(activity).to(ArticlePublishTempActivity.class).putBundle("bundle", bundle).launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Defaults to false when the key is absent.
        isCircle = bundle.getBoolean("isCircle", false);
        if (isCircle) {
            circleId = bundle.getString("circleId");
            // The check row is hidden in both modes. In circle mode the box is also pre-checked,
            // so the preview receives outsideCircleFlag true unless the box changes; outside
            // circle mode the flag is not sent at all.
            llCheck.setVisibility(View.GONE);
            checkBox.setChecked(true);
        } else {
            llCheck.setVisibility(View.GONE);
        }
        webView.loadUrl("file:///android_asset/editor/editor.html");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The page calls back under the name Js2Android. Only the delegate's getTitle and
        // getContent take part in the preview flow.
        webView.addJavascriptInterface(new AndroidDelegate(), "Js2Android");
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);


        receiveBus();
    }

    private void receiveBus() {
        // This subscription is disposed in onDestroy. PUBLISH closes the
        // editor.
        busDisposable = BusProvider.getBus().toFlowable(ArticleEvent.class).subscribe(event -> {
            // Tags other than PUBLISH are ignored.
            switch (event.getTag()) {
                case ArticleEvent.PUBLISH:
                    finish();
                    break;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // busDisposable is still null if initData never reached receiveBus.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * The bottom sheet is built on the first tap and reused afterwards, so the selection held in
     * the shared adapter carries over between openings.
     */
    private void showFontDialog() {
        if (fontDialog == null) {
            fontDialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);
            View view = LayoutInflater.from(this).inflate(R.layout.popup_editor_font_select, null);
            view.findViewById(R.id.btn_sure).setOnClickListener(v -> {
                fontDialog.dismiss();
            });
            RecyclerView recycler = view.findViewById(R.id.recycler);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recycler.setLayoutManager(layoutManager);
            recycler.setAdapter(getAdapter());
            fontDialog.setContentView(view);
        }
        fontDialog.show();
        // The window is read after show() on every opening, and a dim amount of 0 leaves the
        // editor behind the sheet undimmed.
        fontDialog.getWindow().setDimAmount(0f);
    }

    /**
     * Created lazily, once per activity. The dialog's recycler and the click callback both work on
     * this single instance.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new FontSelectAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Font, FontSelectAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Font item, int tag, FontSelectAdapter.ViewHolder holder) {
                    super.onItemClick(position, item, tag, holder);
                    // Keeps at most one font selected. The tapped font toggles and every other
                    // font is cleared. Example: with A selected, tapping B selects B and clears A;
                    // tapping B again clears B, leaving none selected.
                    for (Font bean : adapter.getDataSource()) {
                        if (bean.equals(item)) {
                            if (item.isSelect()) {
                                item.setSelect(false);
                            } else {
                                item.setSelect(true);
                            }
                        } else {
                            bean.setSelect(false);
                        }
                    }
                    adapter.notifyDataSetChanged();

                    // The font's script runs on every tap, whether that tap selected or deselected
                    // the font.
                    webView.loadUrl(item.getJsFounction());

                }
            });
        }
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_article;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    @Override
    public void showError(int action, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // A null error only dismisses the dialog and shows no message.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int action, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Action -1 carries FileImages. On code 200, each result builds its own insertImage call
        // with its source and width values quoted as string arguments; any other code shows the
        // returned message.
        if (action == -1) {
            FileImages img = (FileImages) data;
            if (img.getCode() == 200) {
                for (Image img1 : img.getResult()) {
                    webView.loadUrl("javascript:ZSSEditor.insertImage('" + img1.getSource() + "','图片发自示例组织',false,true,'" + img1.getWidth() + "','" + img1.getWidth() + "')");
                }
            } else {
                QMUtil.showMsg(context, img.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Action -2 carries a BaseModel. Only a non-200 code is reported; success shows nothing.
        if (action == -2) {
            BaseModel base = (BaseModel) data;
            if (base.getCode() != 200) {
                QMUtil.showMsg(context, base.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }

    /**
     * Message codes that tell the handler whether a callback carried the title or the content.
     */
    public static final int TITLE_MSG_WHAT = 1;
    public static final int CONTENT_MSG_WHAT = 2;
    /**
     * Each flag is set when its part arrives. Both are reset together before the preview is
     * launched, so the next menu tap has to collect both parts again.
     */
    private boolean msgTitle = false;
    private boolean msgContent = false;
    /**
     * JavascriptInterface methods run on a WebView background thread, so they post here. Created
     * as a field of the activity, this handler runs on the main thread and can touch the dialog
     * and launch the preview.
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

            // open the preview once both title and content have arrived
            if (msgTitle && msgContent) {
                if (tipDialog != null)
                    tipDialog.dismiss();
                // The flags are cleared before launching, so a late duplicate callback cannot open
                // the preview twice from a single round.
                msgTitle = false;
                msgContent = false;
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("content", content);
                // Circle keys are added only in circle mode; the preview receives only title and
                // content otherwise.
                if (isCircle) {
                    bundle.putBoolean("isCircle", isCircle);
                    bundle.putString("circleId", circleId);
                    bundle.putBoolean("outsideCircleFlag",checkBox.isChecked());
                }

                Log.e("hhhhh", title + "        " + content);
                ArticlePreviewTempActivity.launch(context, bundle);
            }
        }
    };


    public class AndroidDelegate {
        @JavascriptInterface
        public void init() {
            Log.e("Js2Android", "init");
        }

        @JavascriptInterface
        public void onTapImage(String imageName) {
            ToastUtils.showShort(imageName);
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
        public void onTapLink(String type) {
            Log.e("Js2Android", type);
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
        public void onFocus(String aaa) {
            Log.e("Js2Android", "onFocus:" + aaa);
        }

        @JavascriptInterface
        public void onBlur(String aaa) {
            Log.e("Js2Android", "onBlur:" + aaa);
        }

        @JavascriptInterface
        public void onSelectionStyles(String style) {
            Log.e("Js2Android", "onSelectionStyles:" + style);
        }

        @JavascriptInterface
        public void getTitle(String title) {
            // The value is carried in a Message bundle rather than written to the activity fields
            // directly, because this method runs on the bridge thread.
            Message message = new Message();
            message.what = TITLE_MSG_WHAT;
            Bundle b = new Bundle();
            b.putString("title", title);
            message.setData(b);
            handler.sendMessage(message);
            Log.e("hhhhh1", title);
        }

        @JavascriptInterface
        public void getContent(String content) {
            // Same hand-off as getTitle, under the content code and key.
            Message message = new Message();
            message.what = CONTENT_MSG_WHAT;
            Bundle b = new Bundle();
            b.putString("content", content);
            message.setData(b);
            handler.sendMessage(message);
            Log.e("hhhhh2", content);
        }


        @JavascriptInterface
        public void onGetImageStatus(String ids) {
            Log.e("Js2Android", "imageStatus:" + ids);
        }

        @JavascriptInterface
        public void onGetImagesCount(int totalCount) {
            Log.e("Js2Android", totalCount + "");
        }

        @JavascriptInterface
        public void onGetWordage(String wordage) {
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

    private void selectImage(int num) {
    }


}
