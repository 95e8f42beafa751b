package com.lanvero.bfqsh.widget.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web client of the detail pages: once a page is loaded, every image gets a click handler that
 * calls window.imagelistener.openImage(src) (see MJavascriptInterface).
 */
public class MyWebViewClient extends WebViewClient {

    @Override
    public void onPageFinished(WebView view, String url) {
        view.getSettings().setJavaScriptEnabled(true);
        super.onPageFinished(view, url);
        addImageClickListener(view);
    }

    private void addImageClickListener(WebView webView) {
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\");"
                + "for(var i=0;i<objs.length;i++){"
                + "objs[i].onclick=function(){window.imagelistener.openImage(this.src);};"
                + "}"
                + "})()");
    }
}
