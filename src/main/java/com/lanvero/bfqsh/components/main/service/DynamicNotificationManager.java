/*
 * Delivers publish-status broadcasts to in-app listeners. A lazily created singleton holds a
 * listener list, which starts with a toast listener, and at most one broadcast receiver registered
 * on the application context. setup registers that receiver and destroy unregisters it; bindNotify
 * calls setup first, so binding a listener also makes sure broadcasts arrive. The receiver turns
 * each incoming action into a code and calls the matching callback on every listener in the list.
 */
package com.lanvero.bfqsh.components.main.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DynamicNotificationManager {
    /**
     * Created on the first call to instance(); the static methods and the receiver all share it.
     */
    private static DynamicNotificationManager INSTANCE;
    /**
     * Seeded with a ToastNotify, so success, failure and progress show a toast even when no other
     * listener is bound.
     */
    private List<DynamicPubNotify> mNotifies;
    /**
     * Non-null only while registered; setup checks it to avoid a second registration, and destroy
     * checks it to avoid unregistering a receiver that was never registered.
     */
    private PubTweetReceiver mPubTweetReceiver;

    private DynamicNotificationManager() {
        mNotifies = new ArrayList<>();
        mNotifies.add(new ToastNotify());
    }

    /**
     * Double-checked lock: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from creating two instances.
     */
    private static DynamicNotificationManager instance() {
        if (INSTANCE == null) {
            synchronized (DynamicNotificationManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DynamicNotificationManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Returns silently on a null context. Registering on the application context ties the receiver
     * to the process rather than to the caller's component.
     */
    public static synchronized void setup(Context context) {
        if (context == null) {
            return;
        }
        Context context1 = context.getApplicationContext();
        if (context1 == null) {
            return;
        }
        DynamicNotificationManager instance = instance();

        if (instance.mPubTweetReceiver == null) {
            PubTweetReceiver pubTweetReceiver = new PubTweetReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(DynamicPublishService.ACTION_SUCCESS);
            intentFilter.addAction(DynamicPublishService.ACTION_FAILED);
            intentFilter.addAction(DynamicPublishService.ACTION_PROGRESS);
            intentFilter.addAction(DynamicPublishService.ACTION_PUBLISH);
            // From API 33 on, a receiver with RECEIVER_NOT_EXPORTED does not receive broadcasts
            // from other apps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context1.registerReceiver(pubTweetReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context1.registerReceiver(pubTweetReceiver, intentFilter);
            }
            instance.mPubTweetReceiver = pubTweetReceiver;
        }
    }

    /**
     * Clears the field after unregistering, so a later setup or bindNotify registers a fresh
     * receiver.
     */
    public static synchronized void destroy(Context context) {
        if (context == null) {
            return;
        }
        Context context1 = context.getApplicationContext();
        if (context1 == null) {
            return;
        }
        if (instance().mPubTweetReceiver != null) {
            context1.unregisterReceiver(instance().mPubTweetReceiver);
            instance().mPubTweetReceiver = null;
        }
    }

    /**
     * contains() compares with equals, so binding the same listener twice leaves one entry.
     */
    public static void bindNotify(Context context, DynamicPubNotify notify) {
        setup(context);
        DynamicNotificationManager instance = instance();
        if (!instance.mNotifies.contains(notify)) {
            instance.mNotifies.add(notify);
        }
    }

    /**
     * Removing a listener that is not in the list does nothing, and the receiver stays registered.
     */
    public static void unBoundNotify(DynamicPubNotify notify) {
        DynamicNotificationManager instance = instance();
        instance.mNotifies.remove(notify);
    }

    public interface DynamicPubNotify {
        void onDynamicPubSuccess(int dynamicPosition);

        void onDynamicPubFailed(int dynamicPosition);

        void onDynamicPubProgress(String content);

        void onTweetPubContinue();

        void onTweetPubDelete();

        void pnTweetReceiverSearchFailed(String[] imagePaths);
    }

    private static class PubTweetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // The operator sends its type value under the key "type"; when the extra is absent the
            // position is 0.
            int dynamicPosition = intent.getIntExtra("type", 0);
            List<DynamicPubNotify> notifies = DynamicNotificationManager.instance().mNotifies;

            String action = intent.getAction();
            // An action not in this switch leaves act at -1, and no listener is called.
            int act = -1;
            switch (action) {
                case DynamicPublishService.ACTION_SUCCESS:
                    act = 0;
                    break;
                case DynamicPublishService.ACTION_FAILED:
                    act = 1;
                    break;
                case DynamicPublishService.ACTION_PROGRESS:
                    act = 2;
                    break;
                case DynamicPublishService.ACTION_PUBLISH:
                    act = 3;
                    break;
            }
            if (act != -1) {
                switch (act) {
                    case 0:
                        for (DynamicPubNotify notify : notifies) {
                            notify.onDynamicPubSuccess(dynamicPosition);
                        }
                        break;
                    case 1:
                        for (DynamicPubNotify notify : notifies) {
                            notify.onDynamicPubFailed(dynamicPosition);
                        }
                        break;
                    case 2:
                        // The text comes from the service's notifyMsg, which puts the message
                        // under EXTRA_PROGRESS.
                        String progress = intent.getStringExtra(DynamicPublishService.EXTRA_PROGRESS);
                        for (DynamicPubNotify notify : notifies) {
                            notify.onDynamicPubProgress(progress);
                        }
                        break;
                    case 3:

                        break;
                }
            }
        }
    }

    /**
     * Shows fixed string resources for success and failure, and the raw progress text as sent.
     */
    private static class ToastNotify implements DynamicPubNotify {

        @Override
        public void onDynamicPubSuccess(int dynamicPosition) {
            ToastUtils.showShort(R.string.dynamic_publish_success);
        }

        @Override
        public void onDynamicPubFailed(int dynamicPosition) {
            ToastUtils.showShort(R.string.dynamic_publish_error);
        }

        @Override
        public void onDynamicPubProgress(String content) {
            ToastUtils.showShort(content);
        }

        @Override
        public void onTweetPubContinue() {

        }

        @Override
        public void onTweetPubDelete() {

        }

        @Override
        public void pnTweetReceiverSearchFailed(String[] imagePaths) {

        }
    }
}
