package com.lanvero.bfqsh.widget;

/**
 * How OSCWebView shows rich-text content: the text zoom and a style sheet put in front of every
 * page loaded with loadDataWithBaseURL (images fit the width).
 */
public class Rule {

    private int textZoom = 100;
    private String css = "img{max-width:100% !important;height:auto !important;}"
            + "body{word-wrap:break-word;}";

    public int getTextZoom() {
        return textZoom;
    }

    public void setTextZoom(int textZoom) {
        this.textZoom = textZoom;
    }

    public String getCss() {
        return css;
    }

    public void setCss(String css) {
        this.css = css;
    }
}
