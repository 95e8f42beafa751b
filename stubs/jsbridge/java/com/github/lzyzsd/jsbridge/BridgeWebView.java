// Stand-in for JsBridge (com.github.lzyzsd.jsbridge, not served by any reachable registry): a WebView
// with JavaScript on and a BridgeWebViewClient. The callers talk to their pages only through
// loadUrl("javascript:…"), evaluateJavascript and addJavascriptInterface, so no message bridge is kept.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BridgeWebView extends WebView {

    public BridgeWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }
}
