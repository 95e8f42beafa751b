package com.pelnovik.hezisdk.listener;

import com.pelnovik.hezisdk.bean.HzSDKAppLinksBean;

/**
 * Receives the share/deep-link data the app was opened or installed with.
 */
public interface HzSDKAppLinksListener {
    void getHzSDKAppLinksInfo(HzSDKAppLinksBean hzSDKAppLinksBean);
}
