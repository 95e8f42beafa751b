package com.lanvero.bfqsh.wxapi;

/**
 * A pay screen that waits for WeChat Pay's answer: 0 paid, -2 cancelled, anything else failed (BaseResp.errCode).
 */
public interface WeChatPayCallback {
    void onWeChatPay(int errCode);
}
