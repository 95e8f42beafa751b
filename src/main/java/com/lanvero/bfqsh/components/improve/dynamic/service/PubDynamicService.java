/*
 * startActionPublish sends an explicit start intent carrying the request Bundle; onStartCommand
 * counts it and queues it as a message on a private HandlerThread. The handler builds a
 * PubDynamicOperator from the startId, a new ServiceModel and this service, and runs it on that
 * thread, so publishes execute one after another. Through IService, stop lowers the task count and
 * stops the service at 0. notifyPub broadcasts the progress that PubDynamicNotificationManager
 * receives.
 */
package com.lanvero.bfqsh.components.improve.dynamic.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.collection.ArrayMap;

import java.util.Map;

/**
 * 发布动态 异步service: runs one PubDynamicOperator per request on its own thread, in arrival order, and
 * broadcasts how the publishing goes (PubDynamicNotificationManager hands it on to the screens).
 */
public class PubDynamicService extends Service implements Contract.IService {

    public static final String ACTION_PUBLISH = "com.lanvero.bfqsh.components.improve.dynamic.service.receiver.ACTION_PUBLISH";
    public static final String ACTION_SUCCESS = "com.lanvero.bfqsh.components.improve.dynamic.service.receiver.ACTION_SUCCESS";
    public static final String ACTION_FAILED = "com.lanvero.bfqsh.components.improve.dynamic.service.receiver.ACTION_FAILED";
    public static final String ACTION_PUB_START = "com.lanvero.bfqsh.components.improve.dynamic.service.receiver.ACTION_PUB_START";
    public static final String ACTION_PROGRESS = "com.lanvero.bfqsh.components.improve.dynamic.service.receiver.ACTION_PROGRESS";
    /**
     * Only the start intent uses this action and DATA_BUNDLE; the other ACTION_ values are the
     * broadcasts the notification manager filters for.
     */
    public static final String ACTION_PUB_SERVICE_START = "com.lanvero.bfqsh.components.improve.dynamic.service.receiver.ACTION_PUB_SERVICE_START";
    public static final String DATA_BUNDLE = "com.lanvero.bfqsh.components.improve.dynamic.service.receiver.DATA_BUNDLE";

    private final Map<String, Contract.IOperator> mRunTasks = new ArrayMap<>();
    private volatile Looper mServiceLooper;
    private volatile Handler mServiceHandler;
    /**
     * Requests received but not yet finished: raised in onStartCommand and lowered in removeTask,
     * both under this object's lock.
     */
    private int mTaskCount;
    // Newest startId seen; stopSelf(int) only stops when it is the latest one given to the service.
    private int mLastStartId;

    // 启动Service
    public static void startActionPublish(Context context, Bundle req) {
        Intent intent = new Intent(context, PubDynamicService.class);
        intent.setAction(ACTION_PUB_SERVICE_START);
        intent.putExtra(DATA_BUNDLE, req);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HandlerThread thread = new HandlerThread(PubDynamicService.class.getSimpleName());
        thread.start();
        mServiceLooper = thread.getLooper();
        mServiceHandler = new Handler(mServiceLooper) {
            @Override
            public void handleMessage(Message msg) {
                Intent intent = (Intent) msg.obj;
                // A null intent or any other action lowers the count at once, keeping it paired
                // with the rise in onStartCommand.
                if (intent != null && ACTION_PUB_SERVICE_START.equals(intent.getAction())) {
                    // run executes on the handler thread, so the next queued message is handled
                    // only after it returns.
                    new PubDynamicOperator(msg.arg1, new ServiceModel(intent.getBundleExtra(DATA_BUNDLE)), PubDynamicService.this).run();
                } else {
                    removeTask();
                }
            }
        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (this) {
            mTaskCount++;
            mLastStartId = startId;
        }
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        mServiceHandler.sendMessage(msg);
        // START_NOT_STICKY: if the process is killed, the service is not restarted for requests
        // still queued.
        return START_NOT_STICKY;
    }

    @Override
    public void start(String key, Contract.IOperator operator) {
        if (!mRunTasks.containsKey(key)) {
            mRunTasks.put(key, operator);
        }
    }

    @Override
    public void stop(String key, int startId) {
        mRunTasks.remove(key);
        removeTask();
    }

    private void removeTask() {
        synchronized (this) {
            // Example: two queued requests give a count of 2; the first stop leaves 1, and the
            // second reaches 0 and calls stopSelf with the newest startId.
            if (--mTaskCount == 0) {
                // 无排队任务，关闭service
                stopSelf(mLastStartId);
            }
        }
    }

    @Override
    public void notifyPub(int notificationId, String key, String action, String message, Object... args) {
        Intent intent = new Intent(action);
        intent.putExtra("msg", message);
        // Only the last element of args is used: for progress it must be an Integer (none gives
        // 0), and for other actions a Bundle (none gives null).
        if (ACTION_PROGRESS.equals(action)) {
            int pro = 0;
            for (Object arg : args) {
                pro = (int) arg;
            }
            intent.putExtra("pro", pro);
        } else {
            Bundle bundle = null;
            for (Object arg : args) {
                bundle = (Bundle) arg;
            }
            intent.putExtra("bundle", bundle);
        }
        // The extras msg, pro and bundle are the keys PubDynamicNotificationManager reads back.
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        // Quitting the looper drops messages still queued, so requests not yet started are not
        // run.
        mServiceLooper.quit();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
