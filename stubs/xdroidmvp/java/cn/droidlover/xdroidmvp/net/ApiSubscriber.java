// Stand-in for XDroidMvp (not served by any reachable registry): reply subscriber, written from its callers.
package cn.droidlover.xdroidmvp.net;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;

import java.net.UnknownHostException;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * Maps a failure to a NetError (unknown host: no connection; unreadable JSON: parse; anything else: other),
 * lets the common provider's handleError() take it, and otherwise hands it to onFail().
 */
public abstract class ApiSubscriber<T extends IModel> extends ResourceSubscriber<T> {

    @Override
    public void onError(Throwable e) {
        NetError error;
        if (e instanceof NetError) {
            error = (NetError) e;
        } else if (e instanceof UnknownHostException) {
            error = new NetError(e, NetError.NoConnectError);
        } else if (e instanceof JSONException || e instanceof JsonParseException || e instanceof MalformedJsonException) {
            error = new NetError(e, NetError.ParseError);
        } else {
            error = new NetError(e, NetError.OtherError);
        }
        NetProvider provider = XApi.getCommonProvider();
        if (provider != null && provider.handleError(error)) {
            return;
        }
        onFail(error);
    }

    protected abstract void onFail(NetError error);

    @Override
    public void onComplete() {
    }
}
