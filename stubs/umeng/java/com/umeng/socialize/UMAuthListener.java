// Plain stand-in for UMeng share and third-party login (com.umeng.socialize; not served; sharing and
// login go through the WeChat/QQ/Weibo apps and UMeng's servers, which are not here).
// The outcome of a login (getPlatformInfo).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {

    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
