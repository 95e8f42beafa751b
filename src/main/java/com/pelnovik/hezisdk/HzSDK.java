/*
 * Acts as a process-wide singleton facade for the activity box SDK. It keeps setup values (app
 * key, channel id, base URL, debug flags, the X5 switch) in its own fields or in static fields of
 * other classes, and forwards display, banner, push, token and statistics calls to
 * ActivityBoxManager, PageTracker and DeepLinkManager. The context field stays null until init or
 * crashException sets it, and the statistics methods pass that stored context to PageTracker.
 * useTencentX5 and any app key must be set before init, which reads them. Opened-notification
 * intents or bundles are reported as clicks, and their extras JSON goes to dealWithMsg, which
 * either opens the H5 page or starts a token request.
 */
package com.pelnovik.hezisdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.pelnovik.hezisdk.tracking.PageTracker;
import com.pelnovik.hezisdk.bean.BannerItem2;
import com.pelnovik.hezisdk.bean.HzSDKBean;
import com.pelnovik.hezisdk.database.DatabaseManager;
import com.pelnovik.hezisdk.deeplink.DeepLinkManager;
import com.pelnovik.hezisdk.enums.HzSDKPushType;
import com.pelnovik.hezisdk.httpClient.HzSDKHttpRequest;
import com.pelnovik.hezisdk.listener.HzSDKAppLinksListener;
import com.pelnovik.hezisdk.core.ActivityBoxManager;
import com.pelnovik.hezisdk.utils.ApiConfig;
import com.pelnovik.hezisdk.utils.CrashHandler;
import com.pelnovik.hezisdk.utils.DeviceUtils;
import com.pelnovik.hezisdk.utils.Logger;
import com.pelnovik.hezisdk.web.H5;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动盒子API入口
 */
public class HzSDK {
    // 极光推送的自定义消息内容key
    public static final String HZSDK_JPUSH_EXTRAS = "cn.jpush.android.EXTRA";
    // 第三方推送的自定义消息打开消息ID
    public final static String HZSDK_EXTRAS_MSG_OPEN = "com.huodonghezi.GeTui.MESSAGE_OPEN";
    /**
     * Holds the same string as HZSDK_LEANCLOUD_EXTRAS_MSG_OPEN, and dealWithNotifyMessage uses it
     * both as an intent action and as the extras key for the message id.
     */
    public final static String HZSDK_PUSH_MSG_ID = "com.huodonghezi.LeanCloud.MESSAGE_OPEN";
    // 极光推送的消息ID
    public final static String HZSDK_JPUSH_MSG_ID = "cn.jpush.android.MSG_ID";
    /**
     * Alias of HZSDK_EXTRAS_MSG_OPEN, so it names the same extras key.
     */
    public final static String HZSDK_EXTRAS_MSG = HZSDK_EXTRAS_MSG_OPEN;
    public final static String HZSDK_LEANCLOUD_EXTRAS_MSG_OPEN = "com.huodonghezi.LeanCloud.MESSAGE_OPEN";

    /**
     * Eagerly created when the class loads, so getInstance never returns null and every caller
     * shares one configuration.
     */
    private static final HzSDK hzDSKInstance = new HzSDK();
    /**
     * Application context captured by init or crashException, whichever runs first; it is null
     * before that, and onPageStart, onPageEnd, onAppExit, setAutoStatistics and statisticPushMsg
     * all pass it to PageTracker.
     */
    private Context context;

    /**
     * An empty string means unset; getAppkey() fills it lazily from DeviceUtils or the database.
     */
    private String appkey = "";
    /**
     * Static even though useTencentX5 sets it through the instance; init reads it only once, so
     * changing it after init has no effect.
     */
    public static boolean useX5 = false;// 控制是否使用tencent x5 内核

    // 构造方法定义为私有
    private HzSDK() {
    }

    public static HzSDK getInstance() {
        return hzDSKInstance;
    }

    /**
     * 是否打开调试
     *
     * @param debug true 是 false 否
     */
    public HzSDK openDebug(boolean debug) {
        // Sets both Logger flags to the same value.
        Logger.debugEnabled = debug;
        Logger.debug = debug;
        return this;
    }

    /**
     * 设置域名
     *
     * @param url
     * @return
     */
    public HzSDK configDomain(String url) {
        // A null or empty URL keeps the current base URL; init later normalises whatever value is
        // set by passing it through formatUrl.
        if (!TextUtils.isEmpty(url)) {
            ApiConfig.baseUrl = url;
        }

        return this;
    }

    /**
     * 捕获崩溃
     *
     * @param context
     */
    public void crashException(Context context) {
        // Only the first context is kept, as its application context, but the crash handler
        // receives the context exactly as passed.
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
        CrashHandler.getInstance().init(context);
    }

    /**
     * 配置SDK-Appkey
     *
     * @param Appkey
     * @return
     */
    public HzSDK setAppkey(String Appkey) {
        // Empty input is ignored, so this setter cannot clear a key once it is set.
        if (!TextUtils.isEmpty(Appkey)) {
            appkey = Appkey;
        }

        return this;
    }

    /**
     * Runs the fallback lookup with the stored context; before any context is stored it just
     * returns the current field, possibly empty.
     */
    public String getAppkey() {
        getAppkey(this.context);
        return appkey;
    }

    /**
     * 配置channelId
     *
     * @param channelId
     */
    public static String channelId;

    /**
     * Writes a static field shared by all callers; empty ids are ignored.
     */
    public void setChannelId(String channelId) {
        if (!TextUtils.isEmpty(channelId))
            HzSDK.channelId = channelId;
    }

    /**
     * 初始化应用Key
     *
     * @param context
     */
    public void init(Context context) {
        init(context, false);
    }

    @Deprecated
    public void init(Context context, boolean debug) {
        // The context is stored before the process check, so secondary processes also get it even
        // though they stop at the next check.
        this.context = context.getApplicationContext();
        // 避免第三方多进程启动
        String currentProcessName = DeviceUtils.getProcessName(context);
        String appPakageName = context.getPackageName();
        // In any process whose name differs from the package name (for example a separate push
        // process), init returns at this point, so the app-key check, X5 setup and
        // ActivityBoxManager init run only in the main process.
        if (!appPakageName.equals(currentProcessName)) return;
        // Goes through the full fallback chain in getAppkey(Context); it throws only if the field,
        // DeviceUtils and the database all yield nothing.
        if (TextUtils.isEmpty(getAppkey()))
            throw new NullPointerException("The 'HzSDK init' method did not find appkey");

        //启用Tencent X5
        if (useX5) {
            // NoClassDefFoundError is caught so that an app without the TBS library still
            // initialises, with only a log line.
            try {
                //x5内核初始化接口
                QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {

                    @Override
                    public void onViewInitFinished(boolean arg0) {
                        // x5内核初始化完成的回调
                        Logger.log("tentxun tbs init==>", " onViewInitFinished is " + arg0);
                    }

                    @Override
                    public void onCoreInitFinished() {
                    }
                });
            } catch (NoClassDefFoundError ex) {
                Logger.log("tentxun tbs init error==>", "are you sure had add TBS's library file to your project");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Normalises the base URL at this point, so a configDomain call made after init skips
        // formatUrl.
        ApiConfig.baseUrl = HzSDKHttpRequest.formatUrl(ApiConfig.baseUrl);
        ActivityBoxManager.getInstance().init(context);
    }

    /**
     * 开启统计
     *
     * @param context
     */
    public void initAnalysis(Context context) {
        PageTracker.getInstance(context).startDeviceReport();
    }

    /**
     * 启用腾讯x5
     *
     * @param useX5 默认false，启用true
     */
    public HzSDK useTencentX5(Boolean useX5) {
        // Assigns the static flag; it has to run before init to matter.
        this.useX5 = useX5;
        return this;
    }

    /**
     * 触发活动展示
     *
     * @param hzSDKBean
     */
    public void trigger(final Activity activity, HzSDKBean hzSDKBean) {
        triggerWithViewGroup(activity, null, hzSDKBean);
    }

    /**
     * A null viewGroup is allowed; otherwise it must be a FrameLayout or RelativeLayout, and
     * subclasses of either pass the instanceof checks.
     */
    public void triggerWithViewGroup(final Activity activity, ViewGroup viewGroup, HzSDKBean hzSDKBean) {
        if (hzSDKBean == null) throw new NullPointerException("HzSDKBean is null");
        if (viewGroup != null && !(viewGroup instanceof FrameLayout) && !(viewGroup instanceof RelativeLayout)) {
            throw new IllegalArgumentException("ViewGroup must be FrameLayout or RelativeLayout");
        }
        ActivityBoxManager.getInstance().show(activity, hzSDKBean, viewGroup);
    }

    /**
     * 关闭活动展示
     *
     * @param hzSDKBean
     */
    public void closeTriggerByFlag(HzSDKBean hzSDKBean) {
        // The bean argument is not used; whatever ActivityBoxManager is showing gets dismissed.
        ActivityBoxManager.getInstance().dismiss();
    }

    /**
     * 设置推送Push
     *
     * @param registRationId
     * @param platform
     */
    public void configWithPushRegisterIdAndPlatform(String registRationId, int platform) {
        // An empty registration id returns without forwarding anything.
        if (TextUtils.isEmpty(registRationId)) return;
        ActivityBoxManager.getInstance().configPushId(registRationId, platform);
    }

    /**
     * 通用推送数据统计(上报接收到的推送消息统计)
     *
     * @param msgId
     * @param platform 推送类型
     */
    public void statisticPushMsg(String msgId, int platform) {
        // Uses the stored context, so init or crashException has to run first.
        PageTracker.getInstance(context).reportPushEvent(msgId, platform, "received");
    }

    /**
     * 处理推送消息
     *
     * @param context
     * @param intent
     * @param hzSDKBean
     */
    public boolean dealWithNotifyMessage(Context context, Intent intent, HzSDKBean hzSDKBean) {
        // The context is required even when the intent is null.
        if (context == null) throw new NullPointerException("context is null");
        if (intent != null) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                // For JPush the message id and the payload both come from JPush-specific extras
                // keys.
                if (action.equals("cn.jpush.android.intent.NOTIFICATION_OPENED")) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        String msgId = bundle.getString(HZSDK_JPUSH_MSG_ID);
                        PageTracker.getInstance(context).reportPushEvent(msgId, HzSDKPushType.JPush.getType(), "click");
                        return dealWithMsg(context, bundle.getString(HZSDK_JPUSH_EXTRAS), hzSDKBean);
                    }
                } else if (action.equals(HZSDK_EXTRAS_MSG_OPEN) || action.equals(HZSDK_PUSH_MSG_ID)) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        String msgId = null;
                        // For both the GeTui and LeanCloud actions the id is read from the
                        // LeanCloud key; if that key is absent msgId stays null and the click is
                        // still reported.
                        if (bundle.containsKey(HZSDK_PUSH_MSG_ID)) {
                            msgId = bundle.getString(HZSDK_PUSH_MSG_ID);
                        }
                        // The enclosing condition admits only these two actions, so platform
                        // always ends up GeTui or LeanCloud and -1 is never reported.
                        int platform = -1;
                        if (action.equals(HZSDK_EXTRAS_MSG_OPEN)) {
                            platform = HzSDKPushType.GeTui.getType();
                        } else if (action.equals(HZSDK_PUSH_MSG_ID)) {
                            platform = HzSDKPushType.LeanCloud.getType();
                        }
                        PageTracker.getInstance(context).reportPushEvent(msgId, platform, "click");
                        // The payload for both actions is read from the HZSDK_EXTRAS_MSG_OPEN key.
                        return dealWithMsg(context, bundle.getString(HZSDK_EXTRAS_MSG_OPEN), hzSDKBean);
                    }
                }
            }
        }

        // Reached for a null intent, an empty or unknown action, or missing extras; nothing is
        // reported in those cases.
        return false;
    }

    /**
     * 处理极光推送消息
     *
     * @param context
     * @param bundle
     * @param hzSDKBean
     */
    public boolean dealWithJpushNotifyMessage(Context context, Bundle bundle, HzSDKBean hzSDKBean) {
        // Unlike dealWithNotifyMessage, this takes the JPush bundle directly, with no action
        // check.
        if (context == null) throw new NullPointerException("context is null");
        if (bundle != null) {
            String msgId = null;
            // When the id key is absent, the click is reported with a null msgId.
            if (bundle.containsKey(HZSDK_JPUSH_MSG_ID)) {
                msgId = bundle.getString(HZSDK_JPUSH_MSG_ID);
            }
            PageTracker.getInstance(context).reportPushEvent(msgId, HzSDKPushType.JPush.getType(), "click");
            return dealWithMsg(context, bundle.getString(HZSDK_JPUSH_EXTRAS), hzSDKBean);
        }
        return false;
    }

    /**
     * Returns true only when it started the H5 screen or a token request. A custom link takes
     * priority, so a payload carrying both a link and a token only opens the link.
     */
    private boolean dealWithMsg(Context context, String msg, HzSDKBean hzSDKBean) {
        // A null or empty payload returns false without parsing.
        if (TextUtils.isEmpty(msg)) return false;
        try {
            JSONObject jsonObject = new JSONObject(msg);
            String extra_token = jsonObject.optString("hzsdk_activity_token");
            // optString returns "" for absent keys, so a missing field just fails the isEmpty
            // checks below.
            String hzsdk_iscustome_link = jsonObject.optString("hzsdk_iscustome_link");

            if (!TextUtils.isEmpty(hzsdk_iscustome_link)) {
                if (hzSDKBean != null) {
                    // Zero means unset, so only non-zero styling values overwrite
                    // ActivityBoxManager's static fields, and those values stay in place for later
                    // screens.
                    if (hzSDKBean.getHzBackIcon() != 0)
                        ActivityBoxManager.backIcon = hzSDKBean.getHzBackIcon();
                    if (hzSDKBean.getHzBarBackground() != 0)
                        ActivityBoxManager.barBackground = hzSDKBean.getHzBarBackground();
                    if (hzSDKBean.getHzRightIcon() != 0)
                        ActivityBoxManager.rightIcon = hzSDKBean.getHzRightIcon();
                    if (hzSDKBean.getHzBarTitleColor() != 0)
                        ActivityBoxManager.barTitleColor = hzSDKBean.getHzBarTitleColor();
                }
                Intent intent = new Intent(context, H5.class);
                // The push index extra is added only while PageTracker.started is false.
                if (!PageTracker.started.get())
                    intent.putExtra("hzsdk_push_index", DeviceUtils.getPushIndex(context));

                intent.putExtra("url", hzsdk_iscustome_link);
                // NEW_TASK is needed because the context here may not be an Activity; CLEAR_TOP
                // brings an existing H5 instance to the front instead of stacking another.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);

                return true;
            }

            //处理token请求
            if (!TextUtils.isEmpty(extra_token)) {
                // A token request needs a bean with both a userName and a mobile; otherwise
                // control falls through to return false. The caller's bean is changed by setEvent.
                if (hzSDKBean != null && !TextUtils.isEmpty(hzSDKBean.getUserName()) && !TextUtils.isEmpty(hzSDKBean.getMobile())) {
                    hzSDKBean.setEvent(extra_token);
                    ActivityBoxManager.getInstance().requestToken(context, hzSDKBean);

                    return true;
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is only printed, and the method returns false.
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 用户安卓 back 操作 传递关闭通知
     */
    public void stopShow() {
        ActivityBoxManager.getInstance().dismiss();
    }

    /**
     * 释放资源
     */
    public void onDestroy() {
        ActivityBoxManager.getInstance().dismiss();
    }

    /**
     * Empty hook kept for callers; it does nothing.
     */
    public void onActivityResume(Context context) {
    }

    /**
     * Empty hook kept for callers; it does nothing.
     */
    public void onActivityPause(Context context) {
    }

    /**
     * 获取所有可用banner数据
     *
     * @param hzSDKBean
     * @return
     */
    public List<BannerItem2> getBannerData(Context context, HzSDKBean hzSDKBean) {
        // Forwards to ActivityBoxManager, which builds the list of banner items.
        return ActivityBoxManager.getInstance().getBanners(context, hzSDKBean);
    }

    /**
     * 获取BannerList加载配置
     *
     * @param hzSDKBean
     */
    public String getBanner(Context context, HzSDKBean hzSDKBean) {
        // Forwards to fetchBanners and returns its string result unchanged.
        return ActivityBoxManager.getInstance().fetchBanners(context, hzSDKBean);
    }

    /**
     * 获取本地缓存起来的BannerList
     *
     * @return
     */
    public String getLocalBanner(Context context, String objectId) {
        // Returns the cached response that ActivityBoxManager stores for objectId.
        return ActivityBoxManager.getInstance().readCachedResponse(context, objectId);
    }

    /**
     * 通用查询接口
     *
     * @param paramsMap
     * @return
     */
    @Deprecated
    public String getAppkey(Context context, HashMap<String, String> paramsMap) {
        // Despite the name, this posts paramsMap as a form via ActivityBoxManager. Its
        // two-argument signature keeps it apart from the private getAppkey(Context).
        return ActivityBoxManager.getInstance().postForm(context, paramsMap);
    }

    @Deprecated
    public void configAppkey(String appkey) {
        // Re-initialises ActivityBoxManager with the stored context, which is null if neither init
        // nor crashException has run.
        if (!TextUtils.isEmpty(appkey)) {
            this.appkey = appkey;
            ActivityBoxManager.getInstance().init(context);
        }
    }

    /**
     * 初始化分享连接
     *
     * @param context
     * @param listener
     */
    public void initDeepLinks(Context context, HzSDKAppLinksListener listener) {
        // Each call builds a new manager that HzSDK does not keep; DeepLinkManager.init registers
        // lifecycle callbacks only when given an Application context.
        DeepLinkManager deepLinkManager = new DeepLinkManager();
        deepLinkManager.init(context, listener);
    }

    /**
     * 通过token打开webview
     *
     * @param hzSDKBean
     */
    public void openActivityWithToken(Context context, HzSDKBean hzSDKBean) {
        // Only a null bean is rejected; an empty event is passed through to requestToken.
        if (hzSDKBean == null) throw new NullPointerException("hzSDKBean or event must not null");
        ActivityBoxManager.getInstance().requestToken(context, hzSDKBean);
    }

    /**
     * 分享回调
     *
     * @param context
     * @param token
     * @param type
     */
    public void requestShareCallBack(Context context, String token, String type) {
        // Forwards the token and share type to ActivityBoxManager.reportShareUrl.
        ActivityBoxManager.getInstance().reportShareUrl(context, token, type);
    }

    /**
     * 请求BannerList
     *
     * @param context
     * @return
     */
    public String getBannerList(Context context) {
        // Forwards to ActivityBoxManager.getBannerList and returns its string result.
        return ActivityBoxManager.getInstance().getBannerList(context);
    }

    /**
     * 统一请求接口
     *
     * @param path   api地址
     * @param params 请求参数
     * @return 服务端返回结果
     */
    public String doHzSDKRequest(String path, HashMap<String, String> params) {
        // Sends path and params through ActivityBoxManager.sendRequest with its flag set to true.
        return ActivityBoxManager.getInstance().sendRequest(path, params, true);
    }

    /**
     * Fallback order: the current field, then DeviceUtils.getAppKey, then the "appKey" entry of
     * the database app config. Example: field "" and DeviceUtils "" with a config map
     * {"appKey":"k1"} cache "k1" in the field, so later calls skip the lookups. A null map leaves
     * the key empty.
     */
    private String getAppkey(Context context) {
        if (context == null) return appkey;
        if (TextUtils.isEmpty(appkey)) appkey = DeviceUtils.getAppKey(context);
        if (TextUtils.isEmpty(appkey)) {
            Map<String, String> map = DatabaseManager.getInstance(context).queryAppConfig(null, null);
            if (map != null) appkey = map.get("appKey");
        }

        return appkey;
    }

    /**
     * 开始统计页面，必须与{@link #onPageEnd(String) onPageEnd}函数配对使用
     *
     * @param Activity
     */
    public void onPageStart(String Activity) {
        // Must be paired with onPageEnd for the same name; it uses the stored context.
        PageTracker.getInstance(context).pageStart(Activity);
    }

    /**
     * 结束页面统计，必须与{@link #onPageStart(String) onPageStart}函数配对使用
     *
     * @param Activity
     */
    public void onPageEnd(String Activity) {
        // Closes the record opened by onPageStart with the same name.
        PageTracker.getInstance(context).recordPageEnd(Activity);
    }

    /**
     * 结束SDK，保存未上传统计记录.页面统计，需要在程序退出前执行，可在程序{@code onDestroy()}中执行
     *
     */
    public void onAppExit() {
        // Flushes pending page records through PageTracker; run it before the process exits so
        // they are kept.
        PageTracker.getInstance(context).flushPageLogs();
    }

    /**
     * 设置是否开始自动统计页面
     *
     * @param autoStatistics
     */
    public void setAutoStatistics(boolean autoStatistics) {
        // Forwards the flag to PageTracker.setAutoTrack using the stored context.
        PageTracker.getInstance(context).setAutoTrack(autoStatistics);
    }

    public String getSDKVersion() {
        return "2.9.6";
    }
}
