// Stand-in for XDroidMvp (not served by any reachable registry): how XApi builds a client, from its callers.
package cn.droidlover.xdroidmvp.net;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Settings for the OkHttp client that XApi builds (0 ms timeouts mean the 10 s default), and the common error hook
 * that ApiSubscriber asks before reporting a failure (true = handled, not reported).
 */
public interface NetProvider {

    Interceptor[] configInterceptors();

    void configHttps(OkHttpClient.Builder builder);

    CookieJar configCookie();

    RequestHandler configHandler();

    long configConnectTimeoutMills();

    long configReadTimeoutMills();

    boolean configLogEnable();

    boolean handleError(NetError error);

    boolean dispatchProgressEnable();
}
