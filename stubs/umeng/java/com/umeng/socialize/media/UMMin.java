// Plain stand-in for UMeng share and third-party login (com.umeng.socialize; not served; sharing and
// login go through the WeChat/QQ/Weibo apps and UMeng's servers, which are not here).
// A WeChat mini program to share; the URL is for clients too old to open one.
package com.umeng.socialize.media;

public class UMMin {

    private final String url;
    private String title;
    private String description;
    private UMImage thumb;
    private String path;
    private String userName;

    public UMMin(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
