// Stand-in for JsBridge (com.github.lzyzsd.jsbridge, not served by any reachable registry): the
// WebViewClient of a BridgeWebView; callers extend it to act when their page has loaded. With no
// message bridge kept (see BridgeWebView), it loads every page in the view itself.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    public BridgeWebViewClient(BridgeWebView webView) {
    }
}
