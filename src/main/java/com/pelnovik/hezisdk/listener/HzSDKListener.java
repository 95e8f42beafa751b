package com.pelnovik.hezisdk.listener;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.pelnovik.hezisdk.control.HzSDKFloatView;

/**
 * Callbacks of the floating activity entry and of the H5 activity page.
 */
public interface HzSDKListener {
    /**
     * The activity page is about to open.
     *
     * @return false to stop it from opening
     */
    boolean onWebViewOpen(Context context, String url);

    /** The activity page was closed. */
    void onWebViewFinish();

    /** The page asks the app to share it. */
    void onWebViewShareClick(Activity activity, String link, String title, String content, String imgUrl,
                             String shareCallbackUrl);

    /**
     * The floating icon was tapped.
     *
     * @return true to remove the icon
     */
    boolean dismissWithTrigger(boolean dismiss, View floatView);

    /** Hands out the floating entry that is being shown (its stop(int) removes it). */
    void returnFloatView(HzSDKFloatView floatView);

    /** The trigger request answered; the raw reply. */
    void requestSuccess(String response);

    /** The trigger request failed; the raw reply or a message. */
    void requestError(String error);
}
