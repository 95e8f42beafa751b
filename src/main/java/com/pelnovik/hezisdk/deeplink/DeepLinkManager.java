/*
 * Turns deep links from launch intents, and first-install match results from the server, into
 * HzSDKAppLinksBean objects handed to a listener on the main thread. init records the application
 * context and the listener, runs a no-intent check right away, and, when given the Application
 * itself, registers lifecycle callbacks so that each created activity's intent goes through
 * handleIntent. A link is decoded by handleScheme, which reads uid, token, invitation, from and a
 * JSON "custome" map, posts the bean, then reports the open and for intent links uploads the
 * sharing user. With no link, a first launch sends device details to the match endpoint on a
 * background thread and either posts a bean directly or feeds a rebuilt scheme into handleScheme.
 * The matchingInfo flag and the "isFirstLaunch" preference control when that request is sent.
 */
package com.pelnovik.hezisdk.deeplink;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.pelnovik.hezisdk.HzSDK;
import com.pelnovik.hezisdk.tracking.PageTracker;
import com.pelnovik.hezisdk.bean.HzSDKAppLinksBean;
import com.pelnovik.hezisdk.httpClient.HzSDKHttpRequest;
import com.pelnovik.hezisdk.listener.HzSDKAppLinksListener;
import com.pelnovik.hezisdk.core.ActivityBoxManager;
import com.pelnovik.hezisdk.utils.ApiConfig;
import com.pelnovik.hezisdk.utils.DeviceUtils;
import com.pelnovik.hezisdk.utils.Logger;
import com.pelnovik.hezisdk.utils.PreferenceUtils;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkManager {

    /**
     * Set by init; canHandleUri dereferences it directly and the other paths pass it on, so init
     * has to run before anything else.
     */
    private Context appContext;

    /**
     * A null listener passed to init keeps the previous one; beans posted while no listener is set
     * are dropped.
     */
    private HzSDKAppLinksListener listener;

    /**
     * volatile because the worker thread clears it while callers on other threads read it.
     */
    private volatile boolean matchingInfo;

    public DeepLinkManager() {
    }

    /**
     * A null context returns at once, leaving appContext unset.
     */
    public void init(Context context, HzSDKAppLinksListener listener) {
        if (context == null) return;
        appContext = context.getApplicationContext();
        if (listener != null)
            this.listener = listener;

        // 初始化
        handleIntent(null);
        // 监听APP内部打开事件
        if (context instanceof Application && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Registration happens only when the Application itself is passed; an Activity context
            // skips it, so later activity intents are not inspected.
            try {
                Application application = (Application) context;
                // Removing first makes a repeated init on the same manager leave only one
                // registration of this callback object.
                application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            } catch (ClassCastException | NoClassDefFoundError | NoSuchMethodError e) {
                // Errors from the cast or from missing lifecycle APIs are printed and init
                // continues without callbacks.
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理启动Intent，无链接数据时检查是否为首次启动
     *
     * @param intent
     */
    public void handleIntent(Intent intent) {
        // 从应用外部启动
        if (intent != null && intent.getData() != null) {
            // Intent branch: only a non-null intent that carries data reaches this point.
            Logger.log("log for dev ==>", "app launch with intent");
            Uri uri = intent.getData();
            // A URI that no installed activity can VIEW is silently ignored.
            if (canHandleUri(uri)) {
                // isMatchInfo false means handleScheme will also upload the sharing user, and from
                // and invitation start empty so they are read from the URI.
                handleScheme(appContext, uri.toString(), false, "", "");
            }
        } else {
            // The default true covers a fresh install where the preference has never been written.
            boolean isFirstLaunch = PreferenceUtils.getBoolean(appContext, "isFirstLaunch", true);
            Logger.log("log for dev ==>", isFirstLaunch ? "app first launch" : "app launch");
            // 全新安装打开应用
            if (isFirstLaunch && !matchingInfo) {
                // Set before the thread starts, so calls that come while the request runs skip
                // starting another one.
                matchingInfo = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String, String> params = new HashMap<String, String>();
                        String Hardware = android.os.Build.MODEL;
                        String systemVersion = android.os.Build.VERSION.RELEASE;
                        String insideIp = DeviceUtils.getInsideIp();
                        // Screen sizes are sent as decimal strings, e.g. 1080 becomes "1080".
                        String screen_width = ActivityBoxManager.getInstance().getScreenWidth(appContext) + "";
                        String screen_height = ActivityBoxManager.getInstance().getScreenHeight(appContext) + "";

                        params.put("hardware", Hardware);
                        params.put("inside_ip", insideIp);
                        params.put("width", screen_width);
                        params.put("height", screen_height);
                        params.put("version", systemVersion);
                        // Uses HzSDK's app-key fallback chain, so the key may be filled in lazily
                        // here.
                        params.put("key", HzSDK.getInstance().getAppkey());
                        // uid and mobile are "" when no preference was saved.
                        String uid = PreferenceUtils.getString(appContext, "uid", "");
                        String mobile = PreferenceUtils.getString(appContext, "mobile", "");
                        params.put("username", uid);
                        params.put("mobile", mobile);
                        HzSDKHttpRequest httpRequest = new HzSDKHttpRequest(appContext);
                        // Blocking POST, which is why this runs off the main thread.
                        String responseResult = httpRequest.postData(ApiConfig.baseUrl + ApiConfig.matchInfoPath, httpRequest.buildQuery(params, true));
                        //解析服务端下发的参数和URLScheme
                        Logger.log("share matchinfo result ==>", responseResult);
                        // An empty response leaves isFirstLaunch true, so the match is tried again
                        // on a later no-intent launch.
                        if (!TextUtils.isEmpty(responseResult)) {
                            try {
                                JSONObject jsonObject = new JSONObject(responseResult);
                                // Cleared as soon as the response parses as JSON, even if error is
                                // non-zero, so a parsed but failed match is not retried.
                                PreferenceUtils.putBoolean(appContext, "isFirstLaunch", false);
                                // A missing error field reads as -1 and counts as failure.
                                int error = jsonObject.optInt("error", -1);
                                if (error == 0) {
                                    // getJSONObject throws JSONException when "content" is missing
                                    // or not an object; the catch below handles it.
                                    JSONObject object = jsonObject.getJSONObject("content");
                                    if (object != null) {
                                        String token = object.optString("token");
                                        String shareUser = object.optString("share_user");
                                        String url_scheme = object.optString("scheme");
                                        String from = object.optString("from", "");
                                        String invitation = object.optString("invitation", "");

                                        PageTracker.getInstance(appContext).reportShareEvent("url_download_open_app", url_scheme, token);
                                        // Second-generation invites skip the field check and go to
                                        // the listener as received.
                                        if (invitation.equals("2")) { // 如果为二代邀请，则不需要检查参数的完整性
                                            HzSDKAppLinksBean hzSDKAppLinksBean = new HzSDKAppLinksBean();
                                            hzSDKAppLinksBean.setUid(shareUser);
                                            hzSDKAppLinksBean.setToken(token);
                                            hzSDKAppLinksBean.setInvitation(invitation);
                                            hzSDKAppLinksBean.setScheme(url_scheme);
                                            handler.obtainMessage(1, hzSDKAppLinksBean).sendToTarget();
                                        } else {
                                            // An incomplete first-generation result still reaches
                                            // the listener, with whatever fields were present.
                                            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(url_scheme)) {
                                                HzSDKAppLinksBean hzSDKAppLinksBean = new HzSDKAppLinksBean();
                                                hzSDKAppLinksBean.setUid(shareUser);
                                                hzSDKAppLinksBean.setToken(token);
                                                hzSDKAppLinksBean.setInvitation(invitation);
                                                hzSDKAppLinksBean.setScheme(url_scheme);
                                                handler.obtainMessage(1, hzSDKAppLinksBean).sendToTarget();
                                            } else {
                                                String deepLinkUrl = url_scheme + "&token=" + token + "&uid=" + shareUser;
                                                // isMatchInfo true stops handleScheme from uploading
                                                // the sharing user again, and the server's from and
                                                // invitation values take precedence over the URI's.
                                                handleScheme(appContext, deepLinkUrl, true, from, invitation);
                                            }
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // Reset whether or not the request succeeded, so a later no-intent call
                        // can start a new one while isFirstLaunch is still true.
                        matchingInfo = false;
                    }
                }).start();
            }
        }
    }

    /**
     * Only onActivityCreated does work; the other callbacks are empty.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Runs for every activity creation, including re-creation; an intent without data
            // falls to the first-launch branch, which acts only while isFirstLaunch is true and no
            // request is running.
            if (activity.getIntent() != null) {
                handleIntent(activity.getIntent());
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    /**
     * Bound to the main looper, so the listener always runs on the main thread even when a worker
     * thread posts the bean.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 1 carries a bean; other messages are ignored.
            if (msg.what == 1) {
                HzSDKAppLinksBean hzSDKAppLinksBean = (HzSDKAppLinksBean) msg.obj;
                // With no listener set, the bean is dropped.
                if (listener != null)
                    listener.getHzSDKAppLinksInfo(hzSDKAppLinksBean);
            }
        }
    };

    /**
     * 检查是否有Activity可以处理该链接
     *
     * @param uri
     * @return
     */
    public boolean canHandleUri(Uri uri) {
        // Needs appContext from init.
        PackageManager packageManager = appContext.getPackageManager();
        List<ResolveInfo> appList = packageManager.queryIntentActivities(new Intent(Intent.ACTION_VIEW, uri), 0);
        // queryIntentActivities also lists this app's own activities, so a link to the host app
        // counts as handleable.
        return !appList.isEmpty();
    }


    /**
     * Sends nothing unless token, url_scheme and uid are all non-empty. The request runs on its
     * own thread and its result is only logged.
     */
    public void uploadDeepLinkUser(final Context context, String token, final String uid, final String url_scheme, final String from) {
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(url_scheme) && !TextUtils.isEmpty(uid)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("share_user", uid);
                    // token is non-empty here, so appending "" changes nothing.
                    params.put("token", token + "");
                    params.put("scheme", url_scheme);
                    params.put("key", HzSDK.getInstance().getAppkey());
                    // This local uid shadows the parameter; share_user was already filled from the
                    // parameter above, while username comes from preferences.
                    String uid = PreferenceUtils.getString(context, "uid", "");
                    String mobile = PreferenceUtils.getString(context, "mobile", "");
                    params.put("username", uid);
                    params.put("mobile", mobile);
                    params.put("from", from);
                    HzSDKHttpRequest httpRequest = new HzSDKHttpRequest(context);
                    String responseResult = httpRequest.postData(ApiConfig.baseUrl + ApiConfig.deepLinkUserPath, httpRequest.buildQuery(params, true));
                    Logger.log("setDeepLinkUser result", responseResult);
                }
            }).start();
        }
    }

    /**
     * isMatchInfo is true only for schemes rebuilt from a server match; non-empty from and
     * invitation arguments override the values in the URI.
     */
    private void handleScheme(Context context, String urlScheme, boolean isMatchInfo, String from, String invitation) {
        if (TextUtils.isEmpty(urlScheme)) return;
        String url = null;
        try {
            // UTF-8 is always supported, so this catch does not fire in practice.
            url = URLDecoder.decode(urlScheme, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Logger.log("url scheme== >", url);
        try {
            // Flags 0 parse url as a plain URI, so getData returns the link itself and its query
            // parameters can be read.
            Intent intent = Intent.parseUri(url, 0);
            Uri data = intent.getData();
            //得到url中的key
            String uid = data.getQueryParameter("uid");
            String custome = data.getQueryParameter("custome");
            String token = data.getQueryParameter("token");
            //1代表一代邀请/2代表二代邀请
            if (TextUtils.isEmpty(invitation)) { //如果invitation为空，则取地址参数中的invitation值做为invitation值
                // Precedence is: argument, then the URI's invitation parameter, then "1" if a
                // token exists. Example: no argument, no parameter, token "t" gives "1"; with no
                // token as well it stays empty.
                invitation = data.getQueryParameter("invitation");
                if (TextUtils.isEmpty(invitation)) {
                    if (!TextUtils.isEmpty(token))
                        invitation = "1"; // 如果有token，则设为一代邀请
                }
            }

            if (TextUtils.isEmpty(from)) { //如果from为空，则取url中的from字段
                // Here from is read from the URI because the caller supplied none.
                from = data.getQueryParameter("from");
            }
            HzSDKAppLinksBean hzSDKAppLinksBean = new HzSDKAppLinksBean();
            hzSDKAppLinksBean.setUid(uid);
            hzSDKAppLinksBean.setToken(token);
            hzSDKAppLinksBean.setInvitation(invitation);
            // The bean keeps the raw, undecoded scheme, while the query values come from the
            // decoded URL.
            hzSDKAppLinksBean.setScheme(urlScheme);
            if (!TextUtils.isEmpty(custome)) {
                try {
                    // Malformed custome JSON is printed and the bean is still posted without a
                    // map.
                    JSONObject jsonObject = new JSONObject(custome);
                    Iterator iterator = jsonObject.keys();
                    HashMap<String, String> maps = new HashMap<>();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        maps.put(key, jsonObject.getString(key));
                    }
                    hzSDKAppLinksBean.setCustome(maps);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Posted before the upload and report, so the listener gets the bean even if those
            // fail.
            handler.obtainMessage(1, hzSDKAppLinksBean).sendToTarget();

            if (url.contains("&token")) {
                try {
                    url = url.substring(0, url.lastIndexOf("&token"));
                } catch (Exception ex) {
                }
            }
            //统计分享链接
            if (!isMatchInfo)
                uploadDeepLinkUser(context, hzSDKAppLinksBean.getToken(), hzSDKAppLinksBean.getUid(), url, from);
            // Each parsed link is reported here with the trimmed URL, matched ones included; the
            // upload just above runs only for links that came from an intent.
            PageTracker.getInstance(context).reportShareEvent("url_open_app", url, token);
        } catch (URISyntaxException e) {
            // A URL that cannot be parsed posts nothing and reports nothing.
            e.printStackTrace();
        }
    }

}
