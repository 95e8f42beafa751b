/*
 * Passes upload status broadcasts from PubVideoArticleService to registered PubVideoNotify
 * listeners. A lazily created singleton holds the listener list and one receiver registered on the
 * application context. setup registers the receiver once and adds a ToastNotify, and destroy
 * unregisters it. The receiver maps each action to one listener call and reads the extras
 * notifyPub writes: "bundle" for start, "msg" for failure, and "msg" plus "pro" for progress.
 * bindNotify calls setup first, so binding a listener is enough to start receiving.
 */
package com.lanvero.bfqsh.components.improve.article.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class PubVideoNotificationManager {

    /**
     * onReceive walks this list with a for-each loop, so listeners must not be bound or unbound
     * from inside a callback.
     */
    private List<PubVideoNotify> mNotifies = new ArrayList<>();
    private PubVideoReceiver pubVideoReceiver;

    private PubVideoNotificationManager() {
    }

    /**
     * Duplicates are judged by equals, so the same listener is added only once.
     */
    public static void bindNotify(Context context, PubVideoNotify pubVideoNotify) {
        setup(context);
        PubVideoNotificationManager pubVideoNotificationManager = instance();
        if (!pubVideoNotificationManager.mNotifies.contains(pubVideoNotify)) {
            pubVideoNotificationManager.mNotifies.add(pubVideoNotify);
        }
    }

    /**
     * Removes only the listener; the receiver stays registered until destroy.
     */
    public static void unBoundNotify(PubVideoNotify pubVideoNotify) {
        instance().mNotifies.remove(pubVideoNotify);
    }

    private static PubVideoNotificationManager INSTANCE;

    private static PubVideoNotificationManager instance() {
        if (INSTANCE == null) {
            synchronized (PubVideoNotificationManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PubVideoNotificationManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Does nothing for a null context or a null application context.
     */
    public static synchronized void setup(Context context) {
        if (context == null) {
            return;
        }

        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            return;
        }
        PubVideoNotificationManager pubVideoNotificationManager = instance();

        // Only the first call registers a receiver. destroy leaves the listener list as it is, so
        // destroy followed by setup adds a second ToastNotify.
        if (pubVideoNotificationManager.pubVideoReceiver == null) {
            PubVideoReceiver pubVideoReceiver = new PubVideoReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(PubVideoArticleService.ACTION_UPLOAD_SUCCESS);
            filter.addAction(PubVideoArticleService.ACTION_UPLOAD_PROGRESS);
            filter.addAction(PubVideoArticleService.ACTION_UPLOAD_START);
            filter.addAction(PubVideoArticleService.ACTION_UPLOAD_FAILED);
            // These two actions pass the filter, but onReceive maps them to -1 and notifies no
            // one.
            filter.addAction(PubVideoArticleService.UPLOAD_REQUEST_PARAMS);
            filter.addAction(PubVideoArticleService.IS_CIRCLE);
            // From API 33 the receiver is registered as not exported, so only this app's own
            // broadcasts reach it; older versions take no such flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                applicationContext.registerReceiver(pubVideoReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                applicationContext.registerReceiver(pubVideoReceiver, filter);
            }
            pubVideoNotificationManager.pubVideoReceiver = pubVideoReceiver;
            pubVideoNotificationManager.mNotifies.add(new ToastNotify());
        }
    }

    public static synchronized void destroy(Context context) {

        if (context == null) {
            return;
        }

        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            return;
        }
        // instance() here may create an empty singleton. In that case there is no receiver and
        // nothing is unregistered.
        PubVideoReceiver pubVideoReceiver = instance().pubVideoReceiver;
        if (pubVideoReceiver != null) {
            applicationContext.unregisterReceiver(pubVideoReceiver);
            instance().pubVideoReceiver = null;
        }

    }

    public static class PubVideoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                List<PubVideoNotify> notifies = instance().mNotifies;
                String action = intent.getAction();
                int code = -1;
                // These codes are chosen independently of the numbers notifyPub uses; only the
                // action strings tie the two classes together.
                switch (action) {
                    case PubVideoArticleService.ACTION_UPLOAD_PROGRESS:
                        code = 3;
                        break;
                    case PubVideoArticleService.ACTION_UPLOAD_SUCCESS:
                        code = 1;
                        break;
                    case PubVideoArticleService.ACTION_UPLOAD_FAILED:
                        code = 2;
                        break;
                    case PubVideoArticleService.ACTION_UPLOAD_START:
                        code = 0;
                        break;
                }
                switch (code) {
                    case 0:
                        for (PubVideoNotify notify : notifies) {
                            // The bundle is null when notifyPub was given no values.
                            Bundle bundleExtra = intent.getBundleExtra("bundle");
                            notify.onUploadStart(bundleExtra);
                        }
                        break;
                    case 1:
                        for (PubVideoNotify notify : notifies) {
                            notify.onUploadSuccess();
                        }
                        break;
                    case 2:
                        for (PubVideoNotify notify : notifies) {
                            // The "msg" extra holds the tag that notifyPub received, not its msg
                            // argument.
                            notify.onUploadFailed(intent.getStringExtra("msg"));
                        }
                        break;
                    case 3:
                        for (PubVideoNotify notify : notifies) {
                            // Progress defaults to 0 when the broadcast has no "pro" extra.
                            int p = intent.getIntExtra("pro", 0);
                            notify.onUploadProgress(intent.getStringExtra("msg"), p);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * onReceive calls the first four methods. It has no path to onPublish.
     */
    public interface PubVideoNotify {
        /**
         * 开始上传视频
         *
         * @param data
         */
        void onUploadStart(Bundle data);

        /**
         * 上传进度
         *
         * @param progress
         */
        void onUploadProgress(String msg, int progress);

        /**
         * 上传成功
         */
        void onUploadSuccess();

        /**
         * 上传失败
         *
         * @param msg
         */
        void onUploadFailed(String msg);

        /**
         * 发布视频
         *
         * @param data
         */
        void onPublish(Bundle data);
    }

    /**
     * Every callback body is empty, so the listener that setup adds changes nothing on its own.
     */
    public static class ToastNotify implements PubVideoNotify {

        public ToastNotify() {
        }

        @Override
        public void onUploadStart(Bundle data) {

        }

        @Override
        public void onUploadProgress(String msg, int progress) {

        }

        @Override
        public void onUploadSuccess() {

        }

        @Override
        public void onUploadFailed(String msg) {

        }

        @Override
        public void onPublish(Bundle data) {

        }
    }
}
