/*
 * Fans the publish broadcasts out to listeners through one process-wide instance, created on first
 * use. The first bindNotify builds an IntentFilter for five PubDynamicService actions and
 * registers a single receiver on the application context; later binds only add listeners. The
 * receiver maps each action to one DynamicPubNotify callback, reading the extras the service put
 * in. destroy takes the receiver down but keeps the listener list.
 */
package com.lanvero.bfqsh.components.improve.dynamic.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the broadcasts of PubDynamicService on to every bound DynamicPubNotify (the publish board of the
 * circle's feed and of an inner circle), in binding order.
 */
public class PubDynamicNotificationManager {
    private static PubDynamicNotificationManager INSTANCE;

    private final List<DynamicPubNotify> mNotifies = new ArrayList<>();
    private PubDynamicReceiver receiver;

    /**
     * Creation is lazy and runs under the class lock, so concurrent first calls share one
     * instance.
     */
    private static synchronized PubDynamicNotificationManager instance() {
        if (INSTANCE == null) {
            INSTANCE = new PubDynamicNotificationManager();
        }
        return INSTANCE;
    }

    /**
     * Registers the receiver once (on the application context) and adds notify unless it is bound already.
     */
    public static synchronized void bindNotify(Context context, DynamicPubNotify notify) {
        // A null context returns before anything happens, so the notifier is not added either.
        if (context == null) {
            return;
        }
        PubDynamicNotificationManager manager = instance();
        if (manager.receiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(PubDynamicService.ACTION_PUB_START);
            filter.addAction(PubDynamicService.ACTION_PUBLISH);
            filter.addAction(PubDynamicService.ACTION_PROGRESS);
            filter.addAction(PubDynamicService.ACTION_SUCCESS);
            filter.addAction(PubDynamicService.ACTION_FAILED);
            manager.receiver = new PubDynamicReceiver();
            // From API 33 an export flag can be passed; RECEIVER_NOT_EXPORTED keeps other apps
            // from sending to this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.getApplicationContext().registerReceiver(manager.receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.getApplicationContext().registerReceiver(manager.receiver, filter);
            }
        }
        // Duplicates are found by equals, so binding the same listener twice leaves one entry, and
        // it is called once per broadcast.
        if (!manager.mNotifies.contains(notify)) {
            manager.mNotifies.add(notify);
        }
    }

    /**
     * Unregisters the receiver; the bound notifiers hear the broadcasts again after the next bindNotify.
     */
    public static synchronized void destroy(Context context) {
        PubDynamicNotificationManager manager = instance();
        // With no receiver registered, or with a null context, this does nothing; unregistering on
        // the application context matches the registration in bindNotify.
        if (context != null && manager.receiver != null) {
            context.getApplicationContext().unregisterReceiver(manager.receiver);
            manager.receiver = null;
        }
    }

    public interface DynamicPubNotify {
        void onPubStart(Bundle bundle);

        void onPublish(Bundle bundle);

        void onPubSuccess();

        void onPubProgress(String content, int maxPro);

        void onPubFailed(String error);
    }

    static class PubDynamicReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without an action are dropped.
            String action = intent == null ? null : intent.getAction();
            if (action == null) {
                return;
            }
            // Iterates a copy, so a listener that calls bindNotify from its callback does not
            // change the list mid-loop; a listener added that way first hears the next broadcast.
            for (DynamicPubNotify notify : new ArrayList<>(instance().mNotifies)) {
                switch (action) {
                    case PubDynamicService.ACTION_PUB_START:
                        // getBundleExtra gives null when the service sent no Bundle, so listeners
                        // get null then.
                        notify.onPubStart(intent.getBundleExtra("bundle"));
                        break;
                    case PubDynamicService.ACTION_PUBLISH:
                        notify.onPublish(intent.getBundleExtra("bundle"));
                        break;
                    case PubDynamicService.ACTION_PROGRESS:
                        // pro falls back to 0 when missing.
                        notify.onPubProgress(intent.getStringExtra("msg"), intent.getIntExtra("pro", 0));
                        break;
                    case PubDynamicService.ACTION_SUCCESS:
                        notify.onPubSuccess();
                        break;
                    case PubDynamicService.ACTION_FAILED:
                        notify.onPubFailed(intent.getStringExtra("msg"));
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
