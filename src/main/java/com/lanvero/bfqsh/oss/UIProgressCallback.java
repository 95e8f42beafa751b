package com.lanvero.bfqsh.oss;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

/**
 * Progress callback whose action runs on the dispatcher's thread: subclasses set it with addCallback in
 * onProgress and then call super, which posts it.
 */
public class UIProgressCallback<T> implements OSSProgressCallback<T> {

    private final UIDispatcher dispatcher;
    private Runnable action;

    public UIProgressCallback(UIDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public UIProgressCallback<T> addCallback(Runnable action) {
        this.action = action;
        return this;
    }

    @Override
    public void onProgress(T request, long currentSize, long totalSize) {
        if (action != null) {
            dispatcher.post(action);
        }
    }
}
