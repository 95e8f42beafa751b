/*
 * Hosts a WebView with JavaScript enabled that loads the URL from the launch bundle, if there is
 * one, under the toolbar title from the same bundle. Back, from the toolbar or the device, steps
 * through the page history before it leaves the screen. The WebView is hidden and destroyed along
 * with the activity.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.lanvero.bfqsh.R;

/**
 * Shows the web page of the bundle's EXTRA_URL under EXTRA_TITLE; unless EXTRA_FIXD_TITLE is set, the title then
 * follows the page's own title.
 */
public class WebExplorerActivity extends XActivity {

    public static final String EXTRA_URL = "EXTRA_URL";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_FIXD_TITLE = "EXTRA_FIXD_TITLE";

    private WebView webView;

    /**
     * The bundle's extras are copied into a plain intent, so the keys above are how callers pass
     * the address and title.
     */
    public static void launch(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, WebExplorerActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        TextView tvTitle = findViewById(R.id.toolbar_title);
        webView = findViewById(R.id.web_view);
        findViewById(R.id.rl_back).setOnClickListener(v -> onBackPressed());
        Intent intent = getIntent();
        String title = intent.getStringExtra(EXTRA_TITLE);
        // A missing flag reads as false, so page titles may replace the one passed in.
        boolean fixedTitle = intent.getBooleanExtra(EXTRA_FIXD_TITLE, false);
        tvTitle.setText(title == null ? "" : title);
        webView.getSettings().setJavaScriptEnabled(true);
        // A default WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // An empty page title leaves the current text in place.
                if (!fixedTitle && !TextUtils.isEmpty(pageTitle)) {
                    tvTitle.setText(pageTitle);
                }
            }
        });
        String url = intent.getStringExtra(EXTRA_URL);
        // With no URL nothing is loaded and the view stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // webView stays null until initData runs, hence the check here and in onDestroy.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_explorer;
    }

    @Override
    public Object newP() {
        // No presenter is used; this screen makes no requests.
        return null;
    }
}
