package com.pelnovik.hezisdk.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelnovik.hezisdk.HzSDK;
import com.pelnovik.hezisdk.R;
import com.pelnovik.hezisdk.core.ActivityBoxManager;
import com.pelnovik.hezisdk.listener.HzSDKListener;
import com.pelnovik.hezisdk.utils.DeviceUtils;
import com.pelnovik.hezisdk.utils.ResourceLoader;
import com.tencent.smtt.export.external.interfaces.JsResult;

import org.json.JSONException;
import org.json.JSONObject;

public class H5 extends Activity implements View.OnClickListener {

    /**
     * Starts as 56 dp; init overwrites it with the pixel value, and every bar height after that
     * uses pixels.
     */
    protected int actionBarHight = 56;
    private String url;
    /**
     * Holds either WebView type as a plain View, so every caller casts it, choosing the type by
     * isSysWeb or by instanceof.
     */
    public View webView;
    private LinearLayout root;
    private RelativeLayout rela_share;
    private RelativeLayout rela_back;
    private RelativeLayout rela_reflush;
    private ImageView back;
    private ImageView share;
    private ImageView refush;
    private TextView tv_title;
    /**
     * Set only when the launch URL's transparent query value is exactly "1"; init then hides the
     * bar and clears the root background.
     */
    private boolean isTransparent = false;
    private RelativeLayout titleVie;
    /**
     * Starts true and is set again by whichever builder finishes, so it stays true when the X5
     * build falls back to the platform view.
     */
    private boolean isSysWeb = true;
    /**
     * Replaces the back icon once the loaded page has history to go back to.
     */
    private Bitmap closeBitmap;
    private boolean canAccessJS;
    /**
     * Static, so every instance shares it; onDestroy clears it, and init attaches the share click
     * handler only if it is set when the page is built.
     */
    public static HzSDKListener listener;

    /**
     * The four share fields title, content, linkUrl and imgUrl are written by parseUrl or the
     * bridge and must all be non-empty before the share button is shown or a share is forwarded;
     * shareCallBackUrl may be empty or null.
     */
    public String title;

    public String content;

    public String linkUrl;

    public String imgUrl;

    public String shareCallBackUrl;
    /**
     * Class name inside this app's package that jumpMain launches when the page closes; empty or
     * absent means the activity just finishes.
     */
    private String mainClass;

    private final String JS_SHARE_CONTENT = "onShareClick";

    private final String JS_SHARE_SHOW = "doShare";

    /**
     * Action of the broadcast whose "data" extra is pushed to the page by updatePrizeCount.
     */
    public static final String UPDATE_ACTION = "com.huodonghezi.com_updatePrizeCount";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the window a surface with an alpha channel, which the transparent mode's cleared
        // backgrounds need to show anything behind the page.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            mainClass = getIntent().getStringExtra("hzsdk_push_index");
            if (!TextUtils.isEmpty(url)) {
                try {
                    Uri uri = Uri.parse(url);
                    if (uri != null) {
                        String querTransparent = uri
                                .getQueryParameter("transparent");
                        if (!TextUtils.isEmpty(querTransparent)
                                && querTransparent.equals("1")) {
                            isTransparent = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // Parses the legacy string SDK level and turns on hardware acceleration from API 11;
            // any parse failure is swallowed and the window keeps its default.
            if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }

        // init must run first: it creates webView and jsHandler targets, so a broadcast arriving
        // right after registration finds a built view.
        init();

        /*注册广播*/
        registerBoradcast();
    }

    /**
     * 注册广播
     */
    private void registerBoradcast() {
        //创建接收广播的过滤器
        IntentFilter intentFilter = new IntentFilter();
        // Only this action is delivered; onDestroy unregisters the same receiver object.
        intentFilter.addAction(UPDATE_ACTION);

        registerReceiver(broadcastReceiver, intentFilter);
    }


    /**
     *  更新页面中的抽奖次数
     */
    public void updatePrizeCount(final String data) {
        // Does nothing before the view exists. The call is posted to jsHandler so loadUrl runs on
        // the main thread even when called from elsewhere.
        if (jsHandler !=null && webView != null) {
            if (isSysWeb) {
                jsHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((WebView) webView).loadUrl("javascript:updateChance(" + JSONObject.quote(String.valueOf(data)) + ")");
                    }
                });
            } else {
                jsHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Errors from the X5 view are ignored, so a failed push leaves the page
                        // unchanged.
                        try {
                            ((com.tencent.smtt.sdk.WebView) webView).loadUrl("javascript:updateChance(" + JSONObject.quote(String.valueOf(data)) + ")");
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }
    }

    /**
     * 接收广播
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only UPDATE_ACTION intents are handled; the "data" extra may be absent, in which
            // case "null" reaches the page.
            if (!TextUtils.isEmpty(action) && action.equals(UPDATE_ACTION)){
               /*拿到抽奖次数，更新页面*/
                String chance = intent.getStringExtra("data");
                updatePrizeCount(chance);
            }
        }
    };


    /**
     * Builds the platform WebView, wires its title, SSL, navigation and page-finished handlers,
     * applies settings, exposes the bridge, loads url and marks isSysWeb true.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private View iniSysWebView() {
        @SuppressLint("JavascriptInterface")
        WebView mWebView = new android.webkit.WebView(this);
        // A clear background lets the root color show through, white normally and transparent in
        // transparent mode.
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are skipped, so the bar keeps the last non-empty title.
                if (!TextUtils.isEmpty(title)) {
                    tv_title.setText(title);
                }
            }

            @Override
            public boolean onJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(android.webkit.WebView view,
                                           final SslErrorHandler handler, SslError error) {
                // Asks the user what to do with the certificate error: Cancel calls handler.cancel
                // and OK calls handler.proceed. If the appcompat dialog throws, for example when
                // the activity theme is not an AppCompat theme, the same dialog is built with the
                // platform builder.
                try {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(view.getContext());
                    dialogBuilder.setTitle("安全警告");
                    dialogBuilder.setMessage("未找到该网站的安全证书，忽略此SSL证书请求，继续访问此网站？");
                    dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            handler.cancel();
                        }
                    });
                    dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            handler.proceed();
                        }
                    });
                    dialogBuilder.show();
                } catch (Exception e) {
                    android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(view.getContext());
                    dialogBuilder.setTitle("安全警告");
                    dialogBuilder.setMessage("未找到该网站的安全证书，忽略此SSL证书请求，继续访问此网站？");
                    dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            handler.cancel();
                        }
                    });
                    dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            handler.proceed();
                        }
                    });
                    dialogBuilder.show();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String urlStr) {
                return parseUrl(urlStr);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                super.onPageFinished(view, url);
                // After each page load the page's setJSInterceptFlag function is called, posted
                // through jsHandler.
                setJSInterceptFlag();
                if (view != null) {
                    // Once there is history, the back button shows the close bitmap, if one was
                    // loaded.
                    if (view.canGoBack()) {
                        if (closeBitmap != null) {
                            back.setImageBitmap(closeBitmap);
                        }
                    }
                }
                // Bar visibility is recomputed from the text of each finished URL; any URL
                // containing "transparent=1" hides the bar, and every other URL shows it again
                // with a white root.
                if (!TextUtils.isEmpty(url) && url.contains("transparent=1")) {
                    if (titleVie != null) {
                        titleVie.setVisibility(View.GONE);
                        root.setBackgroundColor(Color.TRANSPARENT);
                    }
                } else {
                    if (titleVie != null) {
                        root.setBackgroundColor(Color.WHITE);
                        titleVie.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        WebSettings webSettings = mWebView.getSettings();
        // Pages load without the HTTP cache, with JavaScript, DOM storage and geolocation on, and
        // with wide viewport and overview mode so pages fit the screen width.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        // From API 16, file: pages may not read other file: URLs or other origins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        // The page reaches the bridge as window.HeziJs; from API 17 only the @JavascriptInterface
        // methods are callable.
        mWebView.addJavascriptInterface(new JsBridge(this), "HeziJs");
        // An empty url leaves the view blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
        isSysWeb = true;
        return mWebView;

    }
    /**
     * Builds the X5 WebView with the same navigation, page-finished, title and SSL handling as the
     * platform view, then sets isSysWeb false only after everything succeeds.
     */
    private View initTentXunX5() {
        try {
            com.tencent.smtt.sdk.WebView tencentX5WebView = new com.tencent.smtt.sdk.WebView(this);
            tencentX5WebView.setBackgroundColor(Color.TRANSPARENT);
            tencentX5WebView
                    .setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String urlStr) {
                            return parseUrl(urlStr);
                        }

                        @Override
                        public void onPageFinished(
                                com.tencent.smtt.sdk.WebView view, String url) {
                            super.onPageFinished(view, url);
                            setJSInterceptFlag();
                            if (view != null) {
                                if (view.canGoBack()) {
                                    if (closeBitmap != null) {
                                        back.setImageBitmap(closeBitmap);
                                    }
                                }
                            }
                            if (!TextUtils.isEmpty(url)
                                    && url.contains("transparent=1")) {
                                if (titleVie != null) {
                                    titleVie.setVisibility(View.GONE);
                                    root.setBackgroundColor(Color.TRANSPARENT);
                                }
                            } else {
                                if (titleVie != null) {
                                    root.setBackgroundColor(Color.WHITE);
                                    titleVie.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onReceivedSslError(com.tencent.smtt.sdk.WebView webView
                                , final com.tencent.smtt.export.external.interfaces.SslErrorHandler handler
                                , com.tencent.smtt.export.external.interfaces.SslError sslError) {
                            // Both branches here use the platform dialog builder, and the buttons
                            // behave as in the platform view: Cancel cancels, OK proceeds.
                            try {
                                android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(webView.getContext());
                                dialogBuilder.setTitle("安全警告");
                                dialogBuilder.setMessage("未找到该网站的安全证书，忽略此SSL证书请求，继续访问此网站？");
                                dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        handler.cancel();
                                    }
                                });
                                dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        handler.proceed();
                                    }
                                });
                                dialogBuilder.show();
                            } catch (Exception e) {
                                android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(webView.getContext());
                                dialogBuilder.setTitle("安全警告");
                                dialogBuilder.setMessage("未找到该网站的安全证书，忽略此SSL证书请求，继续访问此网站？");
                                dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        handler.cancel();
                                    }
                                });
                                dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        handler.proceed();
                                    }
                                });
                                dialogBuilder.show();
                            }
                        }

                    });
            tencentX5WebView
                    .setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient() {
                        // Empty override, so hiding a custom view does nothing here.
                        @Override
                        public void onHideCustomView() {
                        }

                        @Override
                        public boolean onJsConfirm(com.tencent.smtt.sdk.WebView view,
                                                   String url, String message, JsResult result) {
                            return super.onJsConfirm(view, url, message, result);
                        }

                        @Override
                        public void onReceivedTitle(
                                com.tencent.smtt.sdk.WebView view, String title) {
                            super.onReceivedTitle(view, title);

                            if (!TextUtils.isEmpty(title)) {
                                if (tv_title != null) {
                                    tv_title.setText(title);
                                }

                            }
                        }

                        @Override
                        public boolean onJsAlert(com.tencent.smtt.sdk.WebView view,
                                                 String url, String message, JsResult result) {
                            return super.onJsAlert(null, url, message, result);
                        }
                    });
            com.tencent.smtt.sdk.WebSettings webSettings = tencentX5WebView
                    .getSettings();
            webSettings.setAllowFileAccess(true);
            webSettings
                    .setLayoutAlgorithm(com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setSupportZoom(true);
            webSettings.setUseWideViewPort(true);
            // Unlike the platform view, multiple windows are off here and the app cache is off as
            // well.
            webSettings.setSupportMultipleWindows(false);
            webSettings.setAppCacheEnabled(false);
            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setCacheMode(com.tencent.smtt.sdk.WebSettings.LOAD_NO_CACHE);
            webSettings.setGeolocationEnabled(true);
            // Geolocation data is kept in the app-private "geolocation" directory.
            webSettings.setGeolocationDatabasePath(this.getDir(
                    "geolocation", Context.MODE_PRIVATE).getPath());
            webSettings
                    .setPluginState(com.tencent.smtt.sdk.WebSettings.PluginState.ON_DEMAND);

            // Same bridge name as the platform view, so pages call HeziJs the same way on either
            // engine.
            tencentX5WebView.addJavascriptInterface(new JsBridge(this),
                    "HeziJs");
            if (!TextUtils.isEmpty(url)) {
                tencentX5WebView.loadUrl(url);
            }
            isSysWeb = false;

            return tencentX5WebView;
        } catch (Exception e) {
            return iniSysWebView();
        } catch (NoClassDefFoundError e) {
            return iniSysWebView();
        }
    }

    /**
     * Builds the bar views and fields first and the web view last, so the title, back icon, close
     * bitmap and root are in place before the web view's callbacks can use them.
     */
    private void init() {
        // Converts the 56 dp bar height to pixels in place.
        actionBarHight = DeviceUtils.dp2px(actionBarHight);
        int WRAP_CONTENT = LinearLayout.LayoutParams.WRAP_CONTENT;
        int MATCH_PARENT = LinearLayout.LayoutParams.MATCH_PARENT;

        // Icons are 21 dp squares inside 45 dp wide, bar-high touch areas.
        int image_hight = DeviceUtils.dp2px(21);
        int rela_hight = DeviceUtils.dp2px(45);

        titleVie = new RelativeLayout(this);

        RelativeLayout.LayoutParams relaParams = new RelativeLayout.LayoutParams(
                MATCH_PARENT, actionBarHight);

        // barBackground is first tried as a drawable resource id; if that throws, the same int is
        // used as a color.
        if (ActivityBoxManager.barBackground != 0) {
            try {
                titleVie.setBackgroundResource(ActivityBoxManager.barBackground);
            } catch (Exception e) {
                titleVie.setBackgroundColor(ActivityBoxManager.barBackground);
            }
        } else {
            // The theme's colorPrimary is used when it resolves; a missing attribute yields
            // #E5000000, and if obtaining it throws, or the color is exactly 0, the same fallback
            // color is set.
            int themeColor = 0;
            try {
                TypedArray a = obtainStyledAttributes(new int[]{
                        R.attr.colorPrimary
                });
                themeColor = a.getColor(0, Color.parseColor("#E5000000"));
                a.recycle();
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (themeColor != 0) {
                titleVie.setBackgroundColor(themeColor);
            } else {
                titleVie.setBackgroundColor(Color.parseColor("#E5000000"));
            }
        }

        RelativeLayout.LayoutParams pa = new RelativeLayout.LayoutParams(rela_hight, actionBarHight);
        rela_back = new RelativeLayout(this);
        rela_back.setClickable(true);
        rela_back.setOnClickListener(this);
        // Ids 1, 2 and 3 let RelativeLayout rules refer to the buttons; the share button sits left
        // of id 2, the refresh button.
        rela_back.setId(1);
        rela_back.setLayoutParams(pa);
        // Transparent normally and translucent black when pressed; each button gets its own
        // selector instance.
        StateListDrawable sd = DeviceUtils.createPressedSelector("#00000000", "#6f000000");
        // setBackground exists from API 16; older levels use the deprecated setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rela_back.setBackground(sd);
        } else {
            rela_back.setBackgroundDrawable(sd);
        }
        titleVie.addView(rela_back);

        pa = new RelativeLayout.LayoutParams(image_hight, image_hight);
        pa.addRule(RelativeLayout.CENTER_IN_PARENT);
        back = new ImageView(this);
        back.setLayoutParams(pa);
        // A configured backIcon is decoded as a bitmap; if decoding returns null, for example for
        // an XML drawable, the id is set as the background instead.
        if (ActivityBoxManager.backIcon != 0) {
            Bitmap backBitmap = BitmapFactory.decodeResource(getResources(), ActivityBoxManager.backIcon);
            if (backBitmap != null) {
                back.setImageBitmap(backBitmap);
            } else {
                back.setBackgroundResource(ActivityBoxManager.backIcon);
            }
        } else {
            // Without a configured icon, the built-in image is loaded by name through
            // ResourceLoader and left empty if it cannot be loaded.
            Bitmap backBitmap = ResourceLoader.from(this).loadBitmap("hdhz_back_white.png");
            if (backBitmap != null) {
                back.setImageBitmap(backBitmap);
            }
        }

        // Loaded now but shown only after a page finishes with back history.
        closeBitmap = ResourceLoader.from(this).loadBitmap("hdhz_close.png");

        rela_back.addView(back);

        sd = DeviceUtils.createPressedSelector("#00000000", "#6f000000");
        pa = new RelativeLayout.LayoutParams(rela_hight, actionBarHight);
        pa.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rela_reflush = new RelativeLayout(this);
        rela_reflush.setClickable(true);

        rela_reflush.setId(2);
        rela_reflush.setLayoutParams(pa);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rela_reflush.setBackground(sd);
        } else {
            rela_reflush.setBackgroundDrawable(sd);
        }

        pa = new RelativeLayout.LayoutParams(image_hight, image_hight);
        pa.addRule(RelativeLayout.CENTER_VERTICAL);
        pa.addRule(RelativeLayout.CENTER_HORIZONTAL);
        refush = new ImageView(this);
        Bitmap refushBitmap = ResourceLoader.from(this).loadBitmap("hdhz_reflush.png");
        if (refushBitmap != null) {
            refush.setImageBitmap(refushBitmap);
        }
        refush.setLayoutParams(pa);
        rela_reflush.addView(refush);
        titleVie.addView(rela_reflush);
        // Reloads whichever engine is active, using isSysWeb to pick the cast; X5 errors are
        // ignored.
        rela_reflush.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (webView != null) {
                    if (isSysWeb) {
                        ((WebView) webView).reload();
                    } else {
                        try {
                            ((com.tencent.smtt.sdk.WebView) webView).reload();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });

        // The title container is centered in the bar, so the title stays centered between the side
        // buttons.
        pa = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        pa.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout rel_title = new RelativeLayout(this);
        rel_title.setLayoutParams(pa);
        titleVie.addView(rel_title);

        pa = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        pa.addRule(RelativeLayout.CENTER_VERTICAL);
        tv_title = new TextView(this);
        tv_title.setSingleLine(true);
        if (ActivityBoxManager.barTitleColor != 0) {
            tv_title.setTextColor(ActivityBoxManager.barTitleColor);
        } else {
            tv_title.setTextColor(Color.WHITE);
        }

        // The title's width limit depends on the screen: 240 dp on screens wider than 480,
        // otherwise 230 dp. showShareIcon narrows these to 230 and 175 dp once the share button
        // appears.
        int screenWidth = ActivityBoxManager.getInstance().getScreenWidth(this);
        if (screenWidth > 480) {
            tv_title.setMaxWidth(DeviceUtils.dp2px(240));
        } else {
            tv_title.setMaxWidth(DeviceUtils.dp2px(230));
        }
        tv_title.setTextSize(19);
        tv_title.setEllipsize(TextUtils.TruncateAt.END);
        tv_title.setLayoutParams(pa);
        rel_title.addView(tv_title);
        pa = new RelativeLayout.LayoutParams(rela_hight, actionBarHight);
        pa.addRule(RelativeLayout.LEFT_OF, 2);
        rela_share = new RelativeLayout(this);
        rela_share.setId(3);
        rela_share.setClickable(true);
        // A separate pressed selector for the share button, with the same two colors as the other
        // buttons.
        StateListDrawable sd3 = DeviceUtils.createPressedSelector("#00000000",
                "#6f000000");

        rela_share.setLayoutParams(pa);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rela_share.setBackground(sd3);
        } else {
            rela_share.setBackgroundDrawable(sd3);
        }

        titleVie.addView(rela_share);
        pa = new RelativeLayout.LayoutParams(image_hight, image_hight);
        pa.addRule(RelativeLayout.CENTER_IN_PARENT);
        share = new ImageView(this);
        share.setLayoutParams(pa);
        // A configured rightIcon is set as a background resource; otherwise the built-in image is
        // loaded by name.
        if (ActivityBoxManager.rightIcon != 0) {
            share.setBackgroundResource(ActivityBoxManager.rightIcon);
        } else {
            Bitmap shareBitmap = ResourceLoader.from(this).loadBitmap("hdhz_share.png");
            if (shareBitmap != null) {
                share.setImageBitmap(shareBitmap);
            }
        }

        rela_share.addView(share);
        // Hidden until showShareIcon receives all four share fields.
        rela_share.setVisibility(View.GONE);

        // The click handler is attached only if a listener exists now; showShareIcon also requires
        // a listener before revealing the button.
        if (listener != null) {
            rela_share.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A click forwards the share only when all four fields are non-empty, and
                    // passes shareCallBackUrl as is.
                    if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content) && !TextUtils.isEmpty(linkUrl) && !TextUtils.isEmpty(imgUrl)) {
                        listener.onWebViewShareClick(H5.this, linkUrl, title, content, imgUrl, shareCallBackUrl);
                    }
                }
            });
        }

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                MATCH_PARENT, MATCH_PARENT);
        // HzSDK.useX5 selects the engine; the X5 path can still end up with the platform view.
        if (HzSDK.useX5) {
            webView = initTentXunX5();
        } else {
            webView = iniSysWebView();
        }
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // The bar takes the full width at actionBarHight pixels, and the web view fills the rest
        // below it.
        root.addView(titleVie, relaParams);
        // Initial visibility comes from the launch URL; each onPageFinished recomputes it from the
        // loaded URL.
        if (isTransparent) {
            titleVie.setVisibility(View.GONE);
            root.setBackgroundColor(Color.TRANSPARENT);
        } else {
            titleVie.setVisibility(View.VISIBLE);
            root.setBackgroundColor(Color.WHITE);
        }
        root.addView(webView, param);

        setContentView(root);
    }

    /**
     * Launches mainClass from this package as a launcher intent in a new task, which the
     * application context requires, then finishes in every case.
     */
    private void jumpMain() {
        if (!TextUtils.isEmpty(mainClass)) {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName componentName = new ComponentName(getPackageName(), mainClass);
            i.setComponent(componentName);
            getApplicationContext().startActivity(i);
        }
        finish();
    }

    /**
     * Goes back through the page history first; at the first page it notifies the listener and
     * leaves through jumpMain. With no view built, it leaves without notifying.
     */
    @Override
    public void onBackPressed() {
        if (webView == null) {
            jumpMain();
            return;
        }
        if (isSysWeb) {
            if (((WebView) webView).canGoBack()) {
                ((WebView) webView).goBack();
            } else {
                if (H5.listener != null) {
                    H5.listener.onWebViewFinish();
                }
                jumpMain();
            }
        } else {
            if (!((com.tencent.smtt.sdk.WebView) webView).canGoBack()) {
                if (listener != null) {
                    listener.onWebViewFinish();
                }
                jumpMain();
            } else {
                try {
                    ((com.tencent.smtt.sdk.WebView) webView).goBack();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Only the bar's back button is handled here, since refresh and share have their own handlers.
     * It closes the page at once, whatever the history.
     */
    @Override
    public void onClick(View v) {
        if (v == rela_back) {
            if (H5.listener != null) {
                H5.listener.onWebViewFinish();
            }
            jumpMain();

        }
    }

    private boolean parseUrl(String urlStr) {
        if (!TextUtils.isEmpty(urlStr) && urlStr.contains("hzjs://")) {
            Uri uri = Uri.parse(urlStr);
            if (uri != null) {
                String host = uri.getHost();
                if (JS_SHARE_SHOW.equals(host)) {//js 触发分享
                    if (!canAccessJS) {
                        clickShare();
                    }
                } else if (JS_SHARE_CONTENT.equals(host)) {//js 传递分享内容
                    String query = uri.getQuery();
                    // With a non-empty query, every field is overwritten, and keys that are absent
                    // become null, which keeps the share button hidden.
                    if (!TextUtils.isEmpty(query)) {
                        title = uri.getQueryParameter("title");
                        content = uri.getQueryParameter("content");
                        linkUrl = uri.getQueryParameter("linkUrl");
                        imgUrl = uri.getQueryParameter("imgUrl");
                        shareCallBackUrl = uri.getQueryParameter("shareCallback");
                        showShareIcon();
                    }
                }
            }
            return true;
        } else {
            // Other URLs are loaded into the current view, picking the cast by instanceof rather
            // than by isSysWeb.
            if (webView instanceof WebView) {
                ((WebView) webView).loadUrl(urlStr);
            } else {
                ((com.tencent.smtt.sdk.WebView) webView).loadUrl(urlStr);
            }
            return true;
        }
    }

    /**
     * 展示分享icon，同时缩短标题的长度
     */
    private void showShareIcon() {
        // isShown is true only when the button and its parents are visible and attached, so a
        // button already showing is left alone, along with the title width.
        if (rela_share.isShown()) {
            return;
        } else {
            // The button is revealed and the title narrowed only when all four fields are set and
            // a listener exists; any missing field hides it again.
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content) && !TextUtils.isEmpty(linkUrl) && !TextUtils.isEmpty(imgUrl)) {
                if (listener != null) {
                    rela_share.setVisibility(View.VISIBLE);
                    int screenWidth = ActivityBoxManager.getInstance().getScreenWidth(this);
                    if (screenWidth > 480) {
                        tv_title.setMaxWidth(DeviceUtils.dp2px(230));
                    } else {
                        tv_title.setMaxWidth(DeviceUtils.dp2px(175));
                    }
                }
            } else {
                rela_share.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so posted work runs there;
     * bridge calls arrive on a WebView thread and rely on this to touch views.
     */
    private Handler jsHandler = new Handler();

    /**
     * 点击分享
     */
    private void clickShare() {
        // The listener and the four fields are checked when the posted task runs, not when it is
        // posted.
        jsHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content) && !TextUtils.isEmpty(linkUrl) && !TextUtils.isEmpty(imgUrl)) {
                        listener.onWebViewShareClick(H5.this, linkUrl, title, content, imgUrl, shareCallBackUrl);
                    }
                }
            }
        });
    }

    /**
     * 点击关闭
     */
    private void closeWebview() {
        // Posted so the listener call and finish run on the main thread when the page calls
        // HeziJs.close.
        jsHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onWebViewFinish();
                }
                jumpMain();
            }
        });
    }

    /**
     * 重置js拦截信号
     */
    private void setJSInterceptFlag() {
        // Skipped before the view exists; X5 class-loading errors are swallowed.
        if (jsHandler != null && webView != null) {
            if (isSysWeb) {
                jsHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((WebView) webView).loadUrl("javascript:setJSInterceptFlag()");
                    }
                });
            } else {
                jsHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ((com.tencent.smtt.sdk.WebView) webView).loadUrl("javascript:setJSInterceptFlag()");
                        } catch (NoClassDefFoundError e) {

                        }
                    }
                });
            }
        }
    }

    /**
     * Object exposed to pages as HeziJs; each method posts its work to jsHandler.
     */
    public class JsBridge {
        private Context context;


        JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void onShareClick(final String data) {
            jsHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        canAccessJS = true;
                        JSONObject jsonObject = new JSONObject(data);
                        title = jsonObject.optString("title");
                        content = jsonObject.optString("content");
                        linkUrl = jsonObject.optString("linkUrl");
                        imgUrl = jsonObject.optString("imgUrl");
                        shareCallBackUrl = jsonObject.optString("shareCallback", "");
                        showShareIcon();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void doShare() {
            // Runs the share through the same checks as a tap on the button, whatever canAccessJS
            // holds.
            clickShare();
        }

        @JavascriptInterface
        public void close() {
            // Notifies the listener and leaves the page the same way the bar's back button does.
            closeWebview();
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the static listener stops callbacks to it; the next instance needs it set again
        // before init for the share click handler to be attached.
        listener = null;

        /*界面销毁时，广播也注销掉*/
        try {
            // Unregistering throws IllegalArgumentException if the receiver is not registered; the
            // catch only prints it.
            if(broadcastReceiver!=null)
                unregisterReceiver(broadcastReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }

        // The active engine's view is destroyed before super.onDestroy, using isSysWeb to pick the
        // cast.
        if (webView != null) {
            if (isSysWeb) {
                ((WebView) webView).destroy();
            } else {
                try {
                    ((com.tencent.smtt.sdk.WebView) webView).destroy();
                } catch (Exception e) {

                }
            }
        }
        super.onDestroy();

    }
}
