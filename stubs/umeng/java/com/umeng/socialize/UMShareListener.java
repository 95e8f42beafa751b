// Plain stand-in for UMeng share and third-party login (com.umeng.socialize; not served; sharing and
// login go through the WeChat/QQ/Weibo apps and UMeng's servers, which are not here).
// The outcome of a share.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
