package com.lanvero.bfqsh.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;

/**
 * Completion callback of an upload whose follow-up runs on the dispatcher's thread: onSuccess posts the success
 * action, onFailure the failure action (each only when set). Subclasses set the actions with addCallback and then
 * call super.
 */
public class UICallback<Request extends OSSRequest, Result extends OSSResult>
        implements OSSCompletedCallback<Request, Result> {

    private final UIDispatcher dispatcher;
    private Runnable onSuccess;
    private Runnable onFailure;

    public UICallback(UIDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /** Sets both actions; null clears one. */
    public UICallback<Request, Result> addCallback(Runnable onSuccess, Runnable onFailure) {
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        return this;
    }

    /** Sets the success action. */
    public UICallback<Request, Result> addCallback(Runnable onSuccess) {
        this.onSuccess = onSuccess;
        return this;
    }

    @Override
    public void onSuccess(Request request, Result result) {
        if (onSuccess != null) {
            dispatcher.post(onSuccess);
        }
    }

    @Override
    public void onFailure(Request request, ClientException clientException, ServiceException serviceException) {
        if (onFailure != null) {
            dispatcher.post(onFailure);
        }
    }
}
