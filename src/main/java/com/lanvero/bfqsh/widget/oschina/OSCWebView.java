package com.lanvero.bfqsh.widget.oschina;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.lanvero.bfqsh.widget.Rule;

/**
 * WebView for rich-text detail pages. A Rule set with setRule gives the text zoom and a style
 * sheet that is put in front of the HTML passed to loadDataWithBaseURL.
 */
public class OSCWebView extends WebView {

    private Rule rule;

    public OSCWebView(Context context) {
        super(context);
    }

    public OSCWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRule(Rule rule) {
        this.rule = rule;
        if (rule != null) {
            getSettings().setTextZoom(rule.getTextZoom());
        }
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (rule != null && data != null && rule.getCss() != null) {
            data = "<style>" + rule.getCss() + "</style>" + data;
        }
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }
}
