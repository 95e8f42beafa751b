/*
 * Relays publish-event broadcasts to a shared list of listeners through one process-wide instance.
 * setup registers a single receiver on the application context for five actions, and the receiver
 * passes each matching broadcast to every notifier in the list. bindNotify calls setup first, so
 * binding alone is enough to start receiving, while unBoundNotify only removes a listener. destroy
 * unregisters the receiver but keeps the list, so a later setup registers again and appends
 * another ToastNotifyMeeting.
 */
package com.lanvero.bfqsh.components.improve.meeting.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class PubMeetingDynamicNofManager {
    /**
     * Read by the receiver on every broadcast, so listeners are called in the order they were
     * bound.
     */
    private List<MeetingDynamicPubNotify> mNotifies = new ArrayList<>();

    /**
     * Non-null only while registered; setup uses it as the guard that keeps registration to one
     * receiver.
     */
    private PubMeetingDynamicReceiver pubMeetingDynamicReceiver;

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from creating two instances.
     */
    private static PubMeetingDynamicNofManager instance() {
        if (INSTANCE == null) {
            synchronized (PubMeetingDynamicNofManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PubMeetingDynamicNofManager();
                }
            }
        }
        return INSTANCE;
    }

    private static PubMeetingDynamicNofManager INSTANCE;

    private PubMeetingDynamicNofManager() {

    }

    /**
     * Class-level synchronization keeps setup and destroy from interleaving; a null context or
     * application context makes the call a no-op.
     */
    public static synchronized void setup(Context context) {
        if (context == null) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            return;
        }
        PubMeetingDynamicNofManager pubMeetingDynamicNofManager = instance();

        if (pubMeetingDynamicNofManager.pubMeetingDynamicReceiver == null) {
            PubMeetingDynamicReceiver pubMeetingDynamicReceiver = new PubMeetingDynamicReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(PubMeetingDynamicReceiver.ACTION_SUCCESS);
            intentFilter.addAction(PubMeetingDynamicReceiver.ACTION_PROGRESS);
            intentFilter.addAction(PubMeetingDynamicReceiver.ACTION_PUB_START);
            intentFilter.addAction(PubMeetingDynamicReceiver.ACTION_FAILED);
            intentFilter.addAction(PubMeetingDynamicReceiver.ACTION_PUBLISH);
            // From API 33 an export flag is required, and RECEIVER_NOT_EXPORTED limits delivery to
            // broadcasts from this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                applicationContext.registerReceiver(pubMeetingDynamicReceiver, intentFilter,
                        Context.RECEIVER_NOT_EXPORTED);
            } else {
                applicationContext.registerReceiver(pubMeetingDynamicReceiver, intentFilter);
            }
            // Stored after registering so repeated setup calls skip straight past this block.
            pubMeetingDynamicNofManager.pubMeetingDynamicReceiver = pubMeetingDynamicReceiver;
            pubMeetingDynamicNofManager.mNotifies.add(new ToastNotifyMeeting());
        }

    }

    /**
     * Unregisters from the application context, the same context setup registered on. The null
     * check and reset make a second destroy a no-op instead of unregistering twice; bound
     * notifiers are left in place.
     */
    public static synchronized void destroy(Context context) {
        if (context == null) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            return;
        }

        PubMeetingDynamicReceiver pubMeetingDynamicReceiver = instance().pubMeetingDynamicReceiver;
        if (pubMeetingDynamicReceiver != null) {
            applicationContext.unregisterReceiver(pubMeetingDynamicReceiver);
            instance().pubMeetingDynamicReceiver = null;
        }
    }

    // Default notifier registered on setup; it ignores all events.
    public static class ToastNotifyMeeting implements MeetingDynamicPubNotify {

        @Override
        public void onPubStart(Bundle bundle) {
        }

        @Override
        public void onPublish(Bundle bundle) {
        }

        @Override
        public void onPubSuccess() {
        }

        @Override
        public void onPubProgress(String content, int maxPro) {
        }

        @Override
        public void onPubFailed(String error) {
        }
    }


    /**
     * contains uses equals, so binding the same notifier twice leaves one entry.
     */
    public static void bindNotify(Context context, MeetingDynamicPubNotify notify) {
        setup(context);
        PubMeetingDynamicNofManager pubMeetingDynamicNofManager = instance();
        if (!pubMeetingDynamicNofManager.mNotifies.contains(notify)) {
            pubMeetingDynamicNofManager.mNotifies.add(notify);
        }
    }

    /**
     * Removes the first equal entry and does nothing if it is absent; the receiver stays
     * registered even when no notifiers remain.
     */
    public static void unBoundNotify(MeetingDynamicPubNotify notify) {
        PubMeetingDynamicNofManager pubMeetingDynamicNofManager = instance();
        pubMeetingDynamicNofManager.mNotifies.remove(notify);
    }

    /**
     * Each callback matches one receiver action; extras absent from the intent arrive as null
     * strings or bundles.
     */
    public interface MeetingDynamicPubNotify {
        void onPubStart(Bundle bundle);

        void onPublish(Bundle bundle);

        void onPubSuccess();

        void onPubProgress(String content, int maxPro);

        void onPubFailed(String error);
    }

    public static class PubMeetingDynamicReceiver extends BroadcastReceiver {
        /**
         * These action strings must match the actions on the sending intents exactly, or the
         * filter drops them.
         */
        public static final String ACTION_SUCCESS = "com.lanvero.bfqsh.components.improve.meeting.service.receiver.ACTION_SUCCESS";
        public static final String ACTION_PROGRESS = "com.lanvero.bfqsh.components.improve.meeting.service.receiver.ACTION_PROGRESS";
        public static final String ACTION_PUB_START = "com.lanvero.bfqsh.components.improve.meeting.service.receiver.ACTION_PUB_START";
        public static final String ACTION_FAILED = "com.lanvero.bfqsh.components.improve.meeting.service.receiver.ACTION_FAILED";
        public static final String ACTION_PUBLISH = "com.lanvero.bfqsh.components.improve.meeting.service.receiver.ACTION_PUBLISH";


        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            // The list is fetched at each broadcast, so notifiers bound after registration still
            // get later events.
            List<MeetingDynamicPubNotify> pubDynamicNofManager = instance().mNotifies;

            switch (intent.getAction()) {
                case ACTION_PUB_START:
                    for (MeetingDynamicPubNotify notify : pubDynamicNofManager) {
                        // Payload comes from the "bundle" extra.
                        notify.onPubStart(intent.getBundleExtra("bundle"));
                    }
                    break;
                case ACTION_PUBLISH:
                    for (MeetingDynamicPubNotify notify : pubDynamicNofManager) {
                        notify.onPublish(intent.getBundleExtra("bundle"));
                    }
                    break;
                case ACTION_PROGRESS:
                    for (MeetingDynamicPubNotify notify : pubDynamicNofManager) {
                        // A missing "pro" extra gives 0, so a broadcast with only "msg" reports
                        // maxPro 0.
                        int p = intent.getIntExtra("pro", 0);
                        notify.onPubProgress(intent.getStringExtra("msg"), p);
                    }
                    break;
                case ACTION_FAILED:
                    for (MeetingDynamicPubNotify notify : pubDynamicNofManager) {
                        notify.onPubFailed(intent.getStringExtra("msg"));
                    }
                    break;

                case ACTION_SUCCESS:
                    for (MeetingDynamicPubNotify notify : pubDynamicNofManager) {
                        // Success carries no extras; listeners are only told that publishing
                        // finished.
                        notify.onPubSuccess();
                    }
                    break;
            }
        }
    }
}
