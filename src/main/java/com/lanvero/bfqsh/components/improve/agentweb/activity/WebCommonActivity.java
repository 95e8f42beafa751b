/*
 * Hosts a single WebView whose address comes from the url extra that launch puts in the Intent.
 * initData wires the toolbar back button to onBackPressed, enables JavaScript and DOM storage,
 * installs a plain WebViewClient so followed links load in this WebView rather than in another
 * app, and copies each non-empty page title into the toolbar. onBackPressed steps back through the
 * page history before the screen closes, and onDestroy destroys the WebView before the activity
 * itself goes. newP returns null, so the screen has no presenter.
 */
package com.lanvero.bfqsh.components.improve.agentweb.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.lanvero.bfqsh.R;

/**
 * Shows one web page (agreements, shared links, H5 pages such as the pay page); the title follows the page's title.
 * Links inside the page stay in this screen, and back goes back in the page history first.
 */
public class WebCommonActivity extends XActivity {

    public static final String EXTRA_URL = "url";

    private WebView webView;
    private TextView tvTitle;

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, WebCommonActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity, such as the application, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle = findViewById(R.id.toolbar_title);
        webView = findViewById(R.id.web_view);
        // Routed through onBackPressed so the toolbar arrow also steps back through page history
        // first.
        findViewById(R.id.rl_back).setOnClickListener(v -> onBackPressed());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Empty titles are skipped, so a page without a title does not blank the toolbar.
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                }
            }
        });
        String url = getIntent().getStringExtra(EXTRA_URL);
        // A missing or empty url loads nothing and leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press that arrives before initData has found the view.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is hidden first, so it is no longer shown while it is destroyed.
            webView.setVisibility(View.GONE);
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_common;
    }

    @Override
    public Object newP() {
        return null;
    }
}
