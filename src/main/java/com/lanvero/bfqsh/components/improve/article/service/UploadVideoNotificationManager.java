/*
 * Keeps one process-wide list of upload listeners and one broadcast receiver that turns the upload
 * service's start, progress, success and failed broadcasts into calls on those listeners. setup
 * registers the receiver once on the application context and seeds the list with a ToastNotify.
 * bindNotify calls setup first, so binding a listener also makes sure the receiver is registered.
 * destroy unregisters the receiver and clears its field, so a later setup registers again, while
 * unBoundNotify only edits the list.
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

public class UploadVideoNotificationManager {
    /**
     * Listeners in bind order. bindNotify keeps duplicates out using equals, while setup adds its
     * ToastNotify directly.
     */
    private List<UploadVideoNotify> mNotifies = new ArrayList<>();
    private UploadVideoReceiver uploadVideoReceiver;

    private UploadVideoNotificationManager() {
    }

    private static UploadVideoNotificationManager INSTANCE;

    /**
     * Lazily creates the singleton with double-checked locking. It is private, so callers reach
     * the shared state only through the static methods.
     */
    private static UploadVideoNotificationManager instance() {
        if (INSTANCE == null) {
            synchronized (UploadVideoNotificationManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UploadVideoNotificationManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Synchronized on the class together with destroy, so registration and unregistration never
     * interleave. The receiver field doubles as the flag for whether setup has already run.
     */
    public static synchronized void setup(Context context) {
        if (context == null) return;
        // A null context or null application context makes this a no-op. Registering on the
        // application context keeps the receiver independent of the calling component's lifetime.
        Context appCtx = context.getApplicationContext();
        if (appCtx == null) return;

        UploadVideoNotificationManager manager = instance();
        if (manager.uploadVideoReceiver == null) {
            UploadVideoReceiver uploadVideoReceiver = new UploadVideoReceiver();

            IntentFilter filter = new IntentFilter();
            filter.addAction(UploadVideoService.ACTION_UPLOAD_SUCCESS);
            filter.addAction(UploadVideoService.ACTION_UPLOAD_PROGRESS);
            filter.addAction(UploadVideoService.ACTION_UPLOAD_START);
            filter.addAction(UploadVideoService.ACTION_UPLOAD_FAILED);

            // From Android 13, a receiver registered at runtime must state whether it is exported.
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                appCtx.registerReceiver(uploadVideoReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                appCtx.registerReceiver(uploadVideoReceiver, filter);
            }

            manager.uploadVideoReceiver = uploadVideoReceiver;

            manager.mNotifies.add(new ToastNotify());
        }
    }

    public static synchronized void destroy(Context context) {
        if (context == null) return;
        Context appCtx = context.getApplicationContext();
        if (appCtx == null) return;

        UploadVideoReceiver uploadVideoReceiver = instance().uploadVideoReceiver;
        if (uploadVideoReceiver != null) {
            appCtx.unregisterReceiver(uploadVideoReceiver);
            // Clearing the field lets the next setup register a new receiver instead of returning
            // early.
            instance().uploadVideoReceiver = null;
        }
    }

    /**
     * Unlike setup, this is not synchronized. Because the contains check uses equals, a listener
     * bound twice is notified once per broadcast.
     */
    public static void bindNotify(Context context, UploadVideoNotify object) {
        setup(context);

        UploadVideoNotificationManager manager = instance();
        if (!manager.mNotifies.contains(object)) {
            manager.mNotifies.add(object);
        }
    }

    /**
     * Removing a listener that is not in the list does nothing, and the receiver stays registered.
     */
    public static void unBoundNotify(UploadVideoNotify object) {
        instance().mNotifies.remove(object);
    }

    /**
     * Every callback is empty, so the listener added by setup reacts to nothing.
     */
    public static class ToastNotify implements UploadVideoNotify {

        @Override
        public void onUploadStart(Bundle bundle) {

        }

        @Override
        public void onUploadSuccess() {

        }

        @Override
        public void onUploadFailed(String msg) {

        }

        @Override
        public void onUploadProgress(String msg, int progress) {

        }

        @Override
        public void onPublish(Bundle bundle) {

        }
    }


    /**
     * The receiver below dispatches only the four upload actions. onPublish is not among the calls
     * it makes.
     */
    public interface UploadVideoNotify {
        void onUploadStart(Bundle bundle);

        void onUploadSuccess();

        void onUploadFailed(String msg);

        void onUploadProgress(String msg, int progress);

        void onPublish(Bundle bundle);
    }


    public static class UploadVideoReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;

            // Iterating over a copy lets a listener bind or unbind during its callback without
            // disturbing this loop.
            List<UploadVideoNotify> notifies = new ArrayList<>(instance().mNotifies);
            switch (intent.getAction()) {
                case UploadVideoService.ACTION_UPLOAD_START: {
                    for (UploadVideoNotify notify : notifies) {
                        notify.onUploadStart(intent.getBundleExtra("bundle"));
                    }
                    break;
                }
                case UploadVideoService.ACTION_UPLOAD_SUCCESS: {
                    for (UploadVideoNotify notify : notifies) {
                        notify.onUploadSuccess();
                    }
                    break;
                }
                case UploadVideoService.ACTION_UPLOAD_FAILED: {
                    for (UploadVideoNotify notify : notifies) {
                        notify.onUploadFailed(intent.getStringExtra("msg"));
                    }
                    break;
                }
                case UploadVideoService.ACTION_UPLOAD_PROGRESS: {
                    for (UploadVideoNotify notify : notifies) {
                        // A missing "pro" extra gives a progress of 0.
                        int pro = intent.getIntExtra("pro", 0);
                        notify.onUploadProgress(intent.getStringExtra("msg"), pro);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }





}
