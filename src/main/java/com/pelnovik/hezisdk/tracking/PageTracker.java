/*
 * Collects page visits and one-off events and posts them to the statistics server from a single
 * background thread. pageStart stores a start time per page name; recordPageEnd turns it into an
 * ActivityRecord chained to the previously ended page and queues its insert into the database.
 * flushPageLogs later reads the stored records, posts them as one JSON array and clears the table
 * only when the reply contains "error":0. Push, share and device reports are posted right away.
 * All of this needs the application context taken from the first getInstance call that passes a
 * non-null context.
 */
package com.pelnovik.hezisdk.tracking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelnovik.hezisdk.HzSDK;
import com.pelnovik.hezisdk.bean.ActivityRecord;
import com.pelnovik.hezisdk.database.DatabaseManager;
import com.pelnovik.hezisdk.httpClient.HzSDKHttpRequest;
import com.pelnovik.hezisdk.utils.DeviceUtils;
import com.pelnovik.hezisdk.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Statistics: page visits (kept in the PAGE_INFO table until flushed), device, push and share
 * events. Everything is reported to the data path, with "report" naming the kind.
 */
public class PageTracker {
    /** True while the app shows tracked pages (from the first pageStart until flushPageLogs). */
    public static final AtomicBoolean started = new AtomicBoolean(false);

    /**
     * Created lazily; getInstance is synchronized, so concurrent first calls share one instance.
     */
    private static PageTracker instance;

    private Context context;
    // database and network work runs here, in order
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Start time in milliseconds of each page still open; a second pageStart of the same name
     * before its end overwrites the earlier time.
     */
    private final HashMap<String, Long> pageStarts = new HashMap<>();
    /**
     * Page whose end was recorded last, written into the next record as its predecessor; empty for
     * the first record.
     */
    private String lastPage = "";
    /**
     * Only the first page end recorded after the tracker was created is marked as the app launch
     * (1); all later ones get 0.
     */
    private boolean appLaunch = true;
    private boolean autoTrack;

    private PageTracker() {
    }

    public static synchronized PageTracker getInstance(Context context) {
        if (instance == null) {
            instance = new PageTracker();
        }
        // The context is set once: later calls keep the first application context, and a null
        // argument never replaces it.
        if (instance.context == null && context != null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public void reportPushEvent(String msgId, int platform, String action) {
        HashMap<String, String> params = new HashMap<>();
        params.put("report", "push");
        params.put("msg_id", msgId + "");
        params.put("platform", platform + "");
        params.put("action", action);
        send(params);
    }

    public void reportShareEvent(String event, String scheme, String key) {
        HashMap<String, String> params = new HashMap<>();
        params.put("report", "share");
        params.put("event", event);
        params.put("scheme", scheme + "");
        params.put("share_key", key + "");
        send(params);
    }

    public void startDeviceReport() {
        HashMap<String, String> params = new HashMap<>();
        params.put("report", "device");
        params.put("brand", Build.BRAND);
        params.put("version", Build.VERSION.RELEASE);
        params.put("inside_ip", DeviceUtils.getInsideIp());
        send(params);
    }

    public synchronized void pageStart(String page) {
        if (TextUtils.isEmpty(page)) {
            return;
        }
        // Set as soon as any page opens, and it stays true until flushPageLogs resets it.
        started.set(true);
        pageStarts.put(page, System.currentTimeMillis());
    }

    public synchronized void recordPageEnd(String page) {
        // remove reads the start and forgets it, so a second end without a new start records
        // nothing; without a context the start is dropped as well.
        Long start = pageStarts.remove(page);
        if (start == null || context == null) {
            return;
        }
        final ActivityRecord record = new ActivityRecord();
        record.pageName = page;
        record.lastPage = lastPage;
        record.appLaunch = appLaunch ? 1 : 0;
        record.status = "end";
        record.startTime = start;
        record.endTime = System.currentTimeMillis();
        // Example: a start of 1000 and an end of 4500 give a time of 3500 ms.
        record.time = record.endTime - record.startTime;
        lastPage = page;
        appLaunch = false;
        // Queued on the single worker, so inserts run in the order pages end and before any flush
        // queued after them.
        worker.execute(new Runnable() {
            @Override
            public void run() {
                DatabaseManager.getInstance(context).insertPageInfo(record);
            }
        });
    }

    /**
     * Sends the stored page records and clears them once the server has taken them.
     */
    public void flushPageLogs() {
        // Reset even when there is no context, so every call turns started off.
        started.set(false);
        if (context == null) {
            return;
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<ActivityRecord> records = DatabaseManager.getInstance(context)
                        .queryPageInfo(null, null, " order by startTime");
                if (records == null || records.isEmpty()) {
                    return;
                }
                JSONArray pages = new JSONArray();
                try {
                    for (ActivityRecord record : records) {
                        JSONObject page = new JSONObject();
                        page.put("page", record.pageName);
                        page.put("last_page", record.lastPage);
                        page.put("app_launch", record.appLaunch);
                        page.put("status", record.status);
                        page.put("time", record.time);
                        page.put("start_time", record.startTime);
                        page.put("end_time", record.endTime);
                        pages.put(page);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // One record that cannot become JSON stops the whole flush, and all rows stay
                    // for the next one.
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("report", "page");
                params.put("pages", pages.toString());
                String result = post(params);
                // A plain substring test: a failed request, or a reply without exactly "error":0,
                // keeps the rows so they are sent again next time.
                if (!TextUtils.isEmpty(result) && result.contains("\"error\":0")) {
                    DatabaseManager.getInstance(context).clearPageInfo();
                }
            }
        });
    }

    /**
     * Tracks every activity of the app by itself (resumed = page start, paused = page end).
     */
    public void setAutoTrack(boolean autoTrack) {
        // Lifecycle callbacks can only be registered on an Application, so nothing happens when
        // the stored context is not one; repeating the current setting is also a no-op, which
        // avoids registering twice.
        if (!(context instanceof Application) || this.autoTrack == autoTrack) {
            return;
        }
        this.autoTrack = autoTrack;
        Application application = (Application) context;
        if (autoTrack) {
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        } else {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * Without a context the report is logged and dropped, not kept for later.
     */
    private void send(final HashMap<String, String> params) {
        if (context == null) {
            Logger.log("HzSDK tracking", "not initialised, " + params.get("report") + " report dropped");
            return;
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                post(params);
            }
        });
    }

    private String post(HashMap<String, String> params) {
        // Adds the appkey to the caller's map in place; both callers shown here run post on the
        // worker thread.
        params.put("key", HzSDK.getInstance().getAppkey());
        // Blocking request; flushPageLogs checks the reply, while send ignores it.
        String result = new HzSDKHttpRequest(context).sendData(params);
        Logger.log("HzSDK tracking " + params.get("report"), result);
        return result;
    }

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // The page name is the activity's fully qualified class name, so two instances of one
            // activity share one entry.
            pageStart(activity.getClass().getName());
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Pausing ends the visit, so each resume and pause pair yields one record.
            recordPageEnd(activity.getClass().getName());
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
}
