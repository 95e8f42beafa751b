/*
 * Process-wide singleton that ties the SDK's floating icon, banner fetching, activity opening,
 * push-id registration and share reporting to one stored application context. init must run first:
 * it keeps the application context, measures the screen, normalizes ApiConfig.baseUrl and saves
 * the app config on a background thread. Before init, saveAppConfig throws and configPushId does
 * nothing. show, fetchBanners and requestToken first copy styling and user values from an
 * HzSDKBean into static fields. Requests then go through HzSDKHttpRequest to ApiConfig.baseUrl
 * plus a path. Banner responses are cached in preferences, Base64-encoded under the hash of appkey
 * plus position key, and readCachedResponse reads them back the same way.
 */
package com.pelnovik.hezisdk.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.pelnovik.hezisdk.HzSDK;
import com.pelnovik.hezisdk.web.H5;
import com.pelnovik.hezisdk.bean.BannerItem2;
import com.pelnovik.hezisdk.bean.HzSDKBean;
import com.pelnovik.hezisdk.control.FloatIconConfig;
import com.pelnovik.hezisdk.database.DatabaseManager;
import com.pelnovik.hezisdk.enums.HzSDKPushType;
import com.pelnovik.hezisdk.httpClient.HzSDKHttpRequest;
import com.pelnovik.hezisdk.tracking.PageTracker;
import com.pelnovik.hezisdk.utils.ApiConfig;
import com.pelnovik.hezisdk.utils.DeviceUtils;
import com.pelnovik.hezisdk.utils.Logger;
import com.pelnovik.hezisdk.utils.PreferenceUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityBoxManager {
    /**
     * Volatile, so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed object.
     */
    public static volatile ActivityBoxManager instance;
    /**
     * The four resource/color values below keep the last non-zero value seen in a bean; a bean
     * carrying 0 leaves the previous value in place.
     */
    public static int backIcon;
    public static int barBackground;
    public static int rightIcon;
    public static int barTitleColor;
    /**
     * Unlike the ids above, these two are overwritten on every applyBeanSettings call, even with
     * an empty or null value.
     */
    public static String userName = "";
    public static String mobile = "";
    /**
     * Recomputed from the activity's window flags on each show call.
     */
    public static boolean fullScreen;

    private ActivityBoxManager() {
    }

    public static ActivityBoxManager getInstance() {
        // The null check is repeated inside the lock, so only one instance is created.
        if (instance == null) {
            synchronized (ActivityBoxManager.class) {
                if (instance == null) {
                    instance = new ActivityBoxManager();
                }
            }
        }
        return instance;
    }

    /**
     * Application context from init; holding the application context rather than an Activity
     * avoids keeping an Activity alive through this singleton.
     */
    private Context appContext;

    public void init(Context appContext) {
        this.appContext = appContext.getApplicationContext();
        // Screen size is measured only once; later init calls reuse the cached size.
        if (screenWidth == 0) {
            measureScreen(this.appContext);
        }
        // The base URL is normalized before saveAppConfig and before any request method builds on
        // ApiConfig.baseUrl.
        refreshApiBaseUrl();
        saveAppConfig();
    }

    /**
     * Pixel sizes cached by measureScreen; 0 means not measured yet, and the getters below measure
     * lazily on that value.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Prefers the real display size, which includes system decorations, on API 17 and above;
     * otherwise falls back to display metrics. Any exception is caught and printed, leaving the
     * sizes at their previous values, which stay 0 if nothing was measured before.
     */
    public void measureScreen(Context context) {
        if (context == null) {
            return;
        }
        try {
            Context appContext = context.getApplicationContext();

            WindowManager wm = (WindowManager) appContext
                    .getSystemService(Context.WINDOW_SERVICE);

            Point point = new Point();

            Display display = wm.getDefaultDisplay();

            if (display != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    display.getRealSize(point);
                }
            } else {
                DisplayMetrics metrics = context.getResources()
                        .getDisplayMetrics();
                if (metrics != null) {
                    screenWidth = metrics.widthPixels;
                    screenHeight = metrics.heightPixels;
                }
            }

            // On API levels below 17 point stays at (0,0), so the size comes from the default
            // display's metrics instead.
            if (point.x > 0) {
                screenWidth = point.x;
                screenHeight = point.y;
            } else {
                DisplayMetrics metrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(metrics);
                screenWidth = metrics.widthPixels;
                screenHeight = metrics.heightPixels;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Measures on first use; can still return 0 when measurement failed or the context is null.
     */
    public int getScreenWidth(Context context) {
        if (screenWidth == 0) {
            measureScreen(context);
        }
        return screenWidth;
    }

    public int getScreenHeight(Context context) {
        if (screenHeight == 0) {
            measureScreen(context);
        }
        return screenHeight;
    }

    private FloatIconConfig controller;

    {
        if (controller == null) {
            controller = new FloatIconConfig();
        }
    }

    public void show(Activity activity, HzSDKBean hzSDKBean, ViewGroup parent) {
        // Skips showing on a null or finishing activity, since adding views to a closing window
        // would be pointless.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        int flags = activity.getWindow().getAttributes().flags;
        int fullScreenFlags = WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        // Counts as full screen only when all three flags are set; a window with only
        // FLAG_FULLSCREEN gives false.
        if ((flags & fullScreenFlags) == fullScreenFlags) {
            fullScreen = true;
        } else {
            fullScreen = false;
        }

        //自定义项
        applyBeanSettings(hzSDKBean);

        if (controller != null) {
            controller.requestIcon(activity, parent, fullScreen, hzSDKBean);
        }
    }

    public void dismiss() {
        if (controller != null) {
            controller.dismiss();
        }
    }

    /**
     * Fetches banner JSON (which also refreshes the cache) and parses it into items.
     */
    public List<BannerItem2> getBanners(Context context, HzSDKBean hzSDKBean) {
        String json = fetchBanners(context, hzSDKBean);
        return BannerItem2.parseList(json);
    }

    /**
     * Copies bean settings, posts the banner request with the app key, and caches the raw response
     * only when it contains "images" or "error". An empty or other response leaves the earlier
     * cache entry in place.
     */
    public String fetchBanners(Context context, HzSDKBean hzSDKBean) {
        applyBeanSettings(hzSDKBean);
        HzSDKHttpRequest hzSDKHttpRequest = new HzSDKHttpRequest(context);
        String response = hzSDKHttpRequest.sendBanner(HzSDK.getInstance()
                .getAppkey(), hzSDKBean);
        if (!TextUtils.isEmpty(response)
                && (response.contains("images") || response.contains("error"))) {
            try {
                String key = HzSDK.getInstance().getAppkey()
                        + hzSDKBean.getPositionKey();
                // The preference key is the decimal hash of appkey plus position key; for example
                // appkey "a" with position key "b" gives "ab".hashCode() = 97*31+98 = 3105, stored
                // as "3105".
                int keyHashCode = key.hashCode();
                byte[] encode = Base64.encode(response.getBytes(), Base64.DEFAULT);
                PreferenceUtils.putString(context
                        , keyHashCode + "", new String(encode));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    /**
     * Mirrors the cache write in fetchBanners: same key derivation, then Base64 decoding. Returns
     * null when nothing is stored or reading or decoding throws.
     */
    public String readCachedResponse(Context context, String positionKey) {
        try {
            String key = HzSDK.getInstance().getAppkey()
                    + positionKey;

            int keyHashCode = key.hashCode();

            String response = PreferenceUtils
                    .getString(context, keyHashCode + "", null);
            if (!TextUtils.isEmpty(response)) {
                byte[] decode = Base64.decode(response.getBytes(),
                        Base64.DEFAULT);
                return new String(decode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Requires a non-null bean, since every getter is called on it directly.
     */
    private void applyBeanSettings(HzSDKBean hzSDKBean) {
        if (hzSDKBean.getHzBackIcon() != 0) {
            backIcon = hzSDKBean.getHzBackIcon();
        }
        if (hzSDKBean.getHzBarBackground() != 0) {
            barBackground = hzSDKBean.getHzBarBackground();
        }
        if (hzSDKBean.getHzRightIcon() != 0) {
            rightIcon = hzSDKBean.getHzRightIcon();
        }
        if (hzSDKBean.getHzBarTitleColor() != 0) {
            barTitleColor = hzSDKBean.getHzBarTitleColor();
        }

        userName = hzSDKBean.getUserName();
        mobile = hzSDKBean.getMobile();
    }

    /**
     * Forwards the map unchanged to HzSDKHttpRequest.sendData and returns its response.
     */
    public String postForm(Context context, HashMap<String, String> paramMap) {
        HzSDKHttpRequest hzSDKHttpRequest = new HzSDKHttpRequest(context);
        return hzSDKHttpRequest.sendData(paramMap);
    }

    /**
     * Does nothing when url is empty. Otherwise it posts to url on a new thread and broadcasts
     * H5.UPDATE_ACTION with the response in "data". Meanwhile, on the calling thread, it reports a
     * "url_share" event when shareUrl is an attend link carrying a scheme parameter.
     */
    public void reportShareUrl(final Context context, final String url,
                               String shareUrl) {
        if (!TextUtils.isEmpty(url)) {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    HzSDKHttpRequest hzSDKHttpRequest = new HzSDKHttpRequest(
                            context);
                    String response = hzSDKHttpRequest.postData(url, null);
                    if (!TextUtils.isEmpty(response)) {
                        Intent intent = new Intent(H5.UPDATE_ACTION);
                        context.sendBroadcast(intent.putExtra("data", response));
                    }
                }
            }).start();


            if (!TextUtils.isEmpty(shareUrl)) {
                String key = null;
                try {
                    URL mUrl = new URL(shareUrl);
                    String path = mUrl.getPath();
                    if (!TextUtils.isEmpty(path) && path.contains("/activities/attend/")) {
                        key = path.substring(path.lastIndexOf("/") + 1, path.length());
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(key) && shareUrl.contains("&scheme=")) {
                    String fullScheme = shareUrl.substring(shareUrl.lastIndexOf("&scheme=") + 1, shareUrl.length());
                    String scheme = fullScheme.substring(7, fullScheme.length());
                    PageTracker.getInstance(context).reportShareEvent("url_share", scheme, key);
                }
            }
        }
    }

    /**
     * Posts only the app key to the banner-list path and logs the raw result before returning it.
     */
    public String getBannerList(Context context) {
        HzSDKHttpRequest hzSDKHttpRequest = new HzSDKHttpRequest(context);
        String query;
        HashMap<String, String> params = new HashMap<>();
        params.put("key", HzSDK.getInstance().getAppkey());
        query = hzSDKHttpRequest.buildQuery(params, true);
        String url = ApiConfig.baseUrl + ApiConfig.bannerListPath;
        String result = hzSDKHttpRequest.postData(url, query);
        Logger.log("getBannerList", result);
        return result;
    }

    /**
     * Uses the context stored by init, so init must have run; the isAppLinkModel flag is passed
     * through to buildQuery.
     */
    public String sendRequest(String api, HashMap<String, String> parms, boolean isAppLinkModel) {
        String query;
        HzSDKHttpRequest hzSDKHttpRequest = new HzSDKHttpRequest(appContext);
        query = hzSDKHttpRequest.buildQuery(parms, isAppLinkModel);
        String url = ApiConfig.baseUrl + api;
        return hzSDKHttpRequest.postData(url, query);
    }

    /**
     * Applies the bean settings on the calling thread, then runs OpenActivityTask: the request
     * runs in the background and the response is handled in onPostExecute on the main thread.
     */
    public void requestToken(Context context, HzSDKBean hzSDKBean) {
        applyBeanSettings(hzSDKBean);
        OpenActivityTask openActivityTask = new OpenActivityTask(context);
        openActivityTask.execute(hzSDKBean);
    }

    /**
     * Non-static inner class, so each running task keeps a reference to the manager and to the
     * passed context until it finishes.
     */
    private class OpenActivityTask extends AsyncTask<HzSDKBean, Void, String> {
        private Context context;
        private HzSDKBean bean;
        private HzSDKHttpRequest httpRequest;

        OpenActivityTask(Context context) {
            this.context = context;
            this.httpRequest = new HzSDKHttpRequest(context);
        }

        @Override
        protected String doInBackground(HzSDKBean... beans) {
            return postToken(beans);
        }

        /**
         * Uses only the first bean and keeps it in the bean field for handleResponse. username and
         * mobile are always sent; sex, province and city only when non-empty. The bean's event
         * value goes out as the "token" parameter.
         */
        protected String postToken(HzSDKBean... beans) {
            bean = beans[0];
            String query;
            HashMap<String, String> params = new HashMap<>();

            params.put("username", bean.getUserName());
            params.put("mobile", bean.getMobile());
            if (!TextUtils.isEmpty(bean.getSex())) {
                params.put("sex", bean.getSex());
            }
            if (!TextUtils.isEmpty(bean.getMobile())) {
                params.put("mobile", bean.getMobile());
            }

            if (!TextUtils.isEmpty(bean.getProvince())) {
                params.put("province", bean.getProvince());
            }
            if (!TextUtils.isEmpty(bean.getCity())) {
                params.put("city", bean.getCity());
            }
            params.put("token", bean.getEvent());
            params.put("key", HzSDK.getInstance().getAppkey());
            params.put("equipment", "android");
            query = httpRequest.buildQuery(params, true);
            String url = ApiConfig.baseUrl + ApiConfig.openActivityPath;
            return httpRequest.postData(url, query);
        }

        @Override
        protected void onPostExecute(String result) {
            handleResponse(result);
        }

        /**
         * The error code defaults to -1 when the field is missing, so only an explicit "error":0
         * with non-empty content opens H5.
         */
        protected void handleResponse(String result) {
            super.onPostExecute(result);
            Logger.log("openActiivtyWith token result==>", result + "");
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errorCode = jsonObject.optInt("error", -1);
                    String content = jsonObject.optString("content");
                    if (errorCode == 0) {
                        if (!TextUtils.isEmpty(content)) {
                            Intent intent = new Intent(context, H5.class);
                            if (bean != null) {
                                if (!TextUtils.isEmpty(bean.getInvitation())) {
                                    // Assumes content already has a query string, because the
                                    // invitation is joined with '&'.
                                    content = content + "&invitation=" + bean.getInvitation();
                                }
                            }
                            H5.listener = bean.getListener();
                            if (H5.listener != null) {
                                // A listener returning false takes over opening the URL and stops
                                // the H5 launch here.
                                if (!H5.listener.onWebViewOpen(context, content)) {
                                    return;
                                }
                            }
                            // The push index is attached only while PageTracker has not started.
                            if (!PageTracker.started.get()) {
                                intent.putExtra("hzsdk_push_index", DeviceUtils.getPushIndex(context));
                            }
                            intent.putExtra("url", content);
                            // NEW_TASK is needed because the context may not be an Activity;
                            // CLEAR_TOP reuses an existing H5 instance in the task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Registers the push id in the background only after init, for a non-empty id that differs
     * from the last id the server accepted. Only the field matching the push type gets the id; the
     * other two are sent as empty strings, and an unknown type sends all three empty.
     */
    public void configPushId(final String pushId, final int type) {
        if (appContext != null) {
            if (!TextUtils.isEmpty(pushId)) {
                if (TextUtils.isEmpty(lastPushId) || !lastPushId.equals(pushId)) {

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            HzSDKHttpRequest request = new HzSDKHttpRequest(appContext);
                            String query;
                            HashMap<String, String> params = new HashMap<>();
                            params.put("key", HzSDK.getInstance().getAppkey());
                            params.put("device_id", HzSDKHttpRequest.deviceId + "");
                            String jgDeviceId = "";
                            String gtDeviceId = "";
                            String lCDeviceId = "";
                            if (HzSDKPushType.JPush.getType() == type) {
                                jgDeviceId = pushId;
                            } else if (HzSDKPushType.GeTui.getType() == type) {
                                gtDeviceId = pushId;
                            } else if (HzSDKPushType.LeanCloud.getType() == type) {
                                lCDeviceId = pushId;
                            }
                            params.put("jg_device_id", jgDeviceId);
                            params.put("lean_cloud_id", lCDeviceId);
                            params.put("gt_device_id", gtDeviceId);

                            query = request.buildQuery(params, true);
                            String url = ApiConfig.baseUrl + ApiConfig.pushIdPath;
                            String result = request.postData(url, query);
                            if (!TextUtils.isEmpty(result) && result.contains("\"error\":0")) {
                                Logger.log("configPushId==>", "success");
                                // lastPushId changes only on a response containing "error":0, so a
                                // failed registration is attempted again on the next call with the
                                // same id.
                                lastPushId = pushId;

                            }
                        }
                    }).start();
                }
            }
        }
    }

    /**
     * Handles only the "hzsdk_shareclick_broadcast" action and logs the title from the
     * "hzShareBundle" extra.
     */
    private BroadcastReceiver shareClickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("hzsdk_shareclick_broadcast")) {
                Bundle bundle = intent.getBundleExtra("hzShareBundle");
                if (bundle != null) {
                    String title = bundle.getString("title");
                    Log.e("title==>", title);
                }
            }
        }
    };

    /**
     * Last push id the server confirmed; null until a registration succeeds.
     */
    String lastPushId = null;

    /**
     * Needs init to have set appContext, else it throws. On a background thread, when the app key
     * is non-empty and has no APP_CONFIG row, it clears the whole table and inserts one row for
     * the current key and channel id, so the table holds at most the current key's config.
     */
    public void saveAppConfig() {
        if (appContext == null) {
            throw new IllegalArgumentException("活动盒子没有初始化");
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(HzSDK.getInstance().getAppkey())
                        && DatabaseManager.getInstance(appContext).queryAppConfig("appKey", HzSDK.getInstance().getAppkey()) == null) {
                    DatabaseManager.getInstance(appContext).deleteTable("APP_CONFIG");
                    DatabaseManager.getInstance(appContext).insertAppConfig(HzSDK.getInstance().getAppkey(), HzSDK.channelId,"","");
                }
            }
        }).start();
    }

    /**
     * Rewrites the shared static base URL in place through formatUrl; every request method here
     * builds its URL from ApiConfig.baseUrl.
     */
    public void refreshApiBaseUrl(){
        ApiConfig.baseUrl = HzSDKHttpRequest.formatUrl(ApiConfig.baseUrl);
    }
}
