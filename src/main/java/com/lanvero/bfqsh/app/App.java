package com.lanvero.bfqsh.app;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.blankj.utilcode.util.Utils;
import com.lanvero.bfqsh.net.AppUrl;
import com.lanvero.bfqsh.wxapi.WeChatPayCallback;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NetProvider;
import cn.droidlover.xdroidmvp.net.RequestHandler;
import cn.droidlover.xdroidmvp.net.XApi;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * The application (the manifest's android:name). It registers XApi's common provider and inits utilcode.
 * <p>
 * The app's server is a setting, read by {@link #serverUrl()}: the system property {@code bfqsh.server}
 * (else the environment variable {@code BFQSH_SERVER}), default {@code http://127.0.0.1:4000/}. AppUrl.BASE_URL
 * starts from it, and every other host of the app's own (OSS endpoint, STS token server, update check, captcha
 * page) is built from AppUrl.BASE_URL.
 */
public class App extends Application {

    public static final String SERVER_PROPERTY = "bfqsh.server";
    public static final String SERVER_ENV = "BFQSH_SERVER";
    public static final String SERVER_DEFAULT = "http://127.0.0.1:4000/";

    private static App instance;

    /** The pay screen waiting for WeChat's answer; WXPayEntryActivity hands the result to it. */
    public WeChatPayCallback weChatPayCallback;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        reInit();
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * The setup the rest of the app relies on; services call it again when their process starts on its own.
     * The token header is sent by each Api call, so the common client adds no header of its own, and errors are
     * left to each subscriber's onFail.
     */
    public static void reInit() {
        Utils.init(instance);
        XApi.registerProvider(new NetProvider() {
            @Override
            public Interceptor[] configInterceptors() {
                return null;
            }

            @Override
            public void configHttps(OkHttpClient.Builder builder) {
            }

            @Override
            public CookieJar configCookie() {
                return null;
            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }

            @Override
            public long configConnectTimeoutMills() {
                return 15 * 1000;
            }

            @Override
            public long configReadTimeoutMills() {
                return 15 * 1000;
            }

            @Override
            public boolean configLogEnable() {
                return true;
            }

            @Override
            public boolean handleError(NetError error) {
                return false;
            }

            @Override
            public boolean dispatchProgressEnable() {
                return false;
            }
        });
    }

    /**
     * Points an OSS client whose endpoint is AppUrl.BASE_URL at the app's server. The OSS SDK (2.9.5) treats such
     * an endpoint as an address (its HTTPDNS mode; under Robolectric every host counts as one): it sends the
     * Host header given here and the request target "//objectKey", which the server's HTTP stack refuses. Sent to
     * the server as to an HTTP proxy, the request carries its whole URL instead, which the server accepts.
     */
    public static void configOss(ClientConfiguration conf) {
        Uri server = Uri.parse(AppUrl.BASE_URL);
        conf.setIpWithHeader(server.getAuthority());
        conf.setProxyHost(server.getHost());
        conf.setProxyPort(server.getPort() != -1 ? server.getPort() : 80);
    }

    /** The base URL of the app's server, from the setting, ending in "/". */
    public static String serverUrl() {
        String url = System.getProperty(SERVER_PROPERTY);
        if (url == null || url.isEmpty()) {
            url = System.getenv(SERVER_ENV);
        }
        if (url == null || url.isEmpty()) {
            url = SERVER_DEFAULT;
        }
        return url.endsWith("/") ? url : url + "/";
    }
}
