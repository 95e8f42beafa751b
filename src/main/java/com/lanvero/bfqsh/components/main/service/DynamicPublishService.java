/*
 * Runs publish requests one after another on its own background thread and stops once they are all
 * done. startActionPublish packs the post fields into an ACTION_PUBLISH start intent.
 * onStartCommand counts the start and posts the intent with its startId to a handler on a
 * HandlerThread, where onHandleIntent unpacks it and runs a DynamicPublishOperator. The operator
 * calls back through IService: start records it by message id, stop removes it and counts the task
 * down, and at zero the service stops itself with the newest startId. notifyMsg sends each message
 * as an ACTION_PROGRESS broadcast, which DynamicNotificationManager passes to its listeners.
 */
package com.lanvero.bfqsh.components.main.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationManagerCompat;

import java.util.List;
import java.util.Map;

public class DynamicPublishService extends Service implements Contract.IService {
    /**
     * These four actions are the broadcasts DynamicNotificationManager listens for; ACTION_PUBLISH
     * is also the action of the start intent.
     */
    public static final String ACTION_SUCCESS = "com.lanvero.bfqsh.ui.main.service.action.SUCCESS";
    public static final String ACTION_FAILED = "com.lanvero.bfqsh.ui.main.service.action.FAILED";
    public static final String ACTION_PROGRESS = "com.lanvero.bfqsh.ui.main.service.action.PROGRESS";
    public static final String ACTION_PUBLISH = "com.lanvero.bfqsh.ui.main.service.action.PUBLISH";
    /**
     * Holds the same string as EXTRA_CONTENT, but the two go on different intents (progress
     * broadcast and start intent), so they never share an extras bundle.
     */
    public static final String EXTRA_PROGRESS = "com.lanvero.bfqsh.ui.main.service.extra.CONTENT";
    //内容
    private static final String EXTRA_CONTENT = "com.lanvero.bfqsh.ui.main.service.extra.CONTENT";

    //供应内容
    private static final String EXTRA_SUPPLY_INFO = "com.lanvero.bfqsh.ui.service.extra.EXTRA_SUPPLY_INFO";
    //需求内容
    private static final String EXTRA_DEMAND_INFO = "com.lanvero.bfqsh.ui.service.extra.EXTRA_DEMAND_INFO";
    //图片
    private static final String EXTRA_IMAGES = "com.lanvero.bfqsh.ui.service.extra.IMAGES";
    //动态类型
    private static final String EXTRA_DYNAMIC_TYPE = "com.lanvero.bfqsh.ui.service.extra.EXTRA_DYNAMIC_TYPE";
    //动态是否编辑 (编辑还是新建)
    private static final String EXTRA_DYNAMIC_EDT = "com.lanvero.bfqsh.ui.service.extra.EXTRA_DYNAMIC_EDT";
    //动态ID(编辑时是必须的，新建时不用)
    private static final String EXTRA_DYNAMIC_ID = "com.lanvero.bfqsh.ui.service.extra.EXTRA_DYNAMIC_ID";

    /**
     * Both are set in onCreate; the handler handles one message at a time, so publish requests run
     * in the order they were started.
     */
    private volatile Looper mServiceLooper;
    private volatile ServiceHandler mServiceHandler;
    /**
     * Keyed by the post model's id; start keeps only the first operator given for an id.
     */
    private Map<String, Contract.IOperator> mRunTasks = new ArrayMap<>();
    //task count
    private int mTaskCount;
    /**
     * True only while addTask runs; removeTask reads it to hold off stopSelf during an add.
     */
    private volatile boolean mDoAddTask = false;
    /**
     * Newest startId seen; stopSelf(int) only stops when it is the latest one given to the service.
     */
    private int mLastStartId;

    public DynamicPublishService() {
    }

    /**
     * A null or empty image list leaves out the images extra, so the post is sent with no image
     * parts; id is only needed when isEdt is true.
     */
    public static void startActionPublish(Context context, String content,String supplyInfo,String demandInfo, List<String> images,int type,boolean isEdt,String id) {
        Intent intent = new Intent(context, DynamicPublishService.class);
        intent.setAction(DynamicPublishService.ACTION_PUBLISH);
        intent.putExtra(DynamicPublishService.EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_SUPPLY_INFO, supplyInfo);
        intent.putExtra(EXTRA_DEMAND_INFO, demandInfo);
        intent.putExtra(EXTRA_DYNAMIC_TYPE, type);
        intent.putExtra(EXTRA_DYNAMIC_EDT, isEdt);
        intent.putExtra(EXTRA_DYNAMIC_ID, id);

        //把list 转成数组
        if (images != null && images.size() > 0) {
            String[] imageRes = new String[images.size()];
            images.toArray(imageRes);
            intent.putExtra(DynamicPublishService.EXTRA_IMAGES, imageRes);
        }
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding is not supported.
        return null;
    }

    /**
     * Counts the task and keeps startId as the newest one for stopSelf.
     */
    private void addTask(int startId) {
        // Example: starts 1 and 2 are counted (count 2, last id 2); task 1 finishing leaves 1,
        // task 2 finishing reaches 0 and calls stopSelf(2).
        mDoAddTask = true;
        synchronized (this) {
            mTaskCount++;
            mLastStartId = startId;
        }
        mDoAddTask = false;
    }

    /**
     * Each counted start needs exactly one call here, from onHandleIntent for a non-publish intent
     * or from the operator's stop; a missing call keeps the count above zero and the service
     * running.
     */
    private void removeTask(int startId) {
        synchronized (this) {
            mTaskCount--;
            // stopSelf with the newest startId does not stop when a newer start has not yet been
            // counted; the mDoAddTask guard covers an add in progress.
            if (mTaskCount == 0 && !mDoAddTask) {
                stopSelf(mLastStartId);
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Counted on the calling thread before the message is queued, so the count cannot reach
        // zero while this start waits in the queue.
        addTask(startId);
        Message obtainMessage = mServiceHandler.obtainMessage();
        obtainMessage.arg1 = startId;
        obtainMessage.obj = intent;
        mServiceHandler.sendMessage(obtainMessage);
        // Service's default return value is sticky, so after the process is killed the service may
        // restart with a null intent, which onHandleIntent only counts down.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Stops the handler thread; messages still queued are not handled.
        mServiceLooper.quit();
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HandlerThread handlerThread = new HandlerThread(DynamicPublishService.class.getSimpleName());
        handlerThread.start();
        // Get the HandlerThread's Looper and use it for our Handler
        mServiceLooper = handlerThread.getLooper();
        // Note: We create a new work handler here so that we can process messages in a different
        // thread than the application's main thread.
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    /**
     * Handle the publish action in the background thread.
     */
    private void onHandleIntent(Intent intent, int startId) {
        // A null intent or any other action has no operator to call stop, so the start is counted
        // down here.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_PUBLISH.equals(action)) {
                final String content = intent.getStringExtra(EXTRA_CONTENT);
                final String[] images = intent.getStringArrayExtra(EXTRA_IMAGES);

                final String supplyInfo = intent.getStringExtra(EXTRA_SUPPLY_INFO);
                final String demandInfo = intent.getStringExtra(EXTRA_DEMAND_INFO);

                // Missing extras default to type 0 and to creating a new post.
                int type = intent.getIntExtra(EXTRA_DYNAMIC_TYPE, 0);
                boolean isEdt = intent.getBooleanExtra(EXTRA_DYNAMIC_EDT,false);
                String id = intent.getStringExtra(EXTRA_DYNAMIC_ID);

                handleActionPublish(startId, content,supplyInfo,demandInfo, images,type,isEdt, id);
                return;
            }
        }
        removeTask(startId);
    }

    private void handleActionPublish(int startId, String content,String supplyInfo,String demandInfo, String[] images,int type,boolean isEdt,String id) {
        DynamicPublishModel dynamicPublishModel = new DynamicPublishModel(content,supplyInfo,demandInfo, images);
        DynamicPublishOperator operator = new DynamicPublishOperator(dynamicPublishModel, startId, this,type,isEdt, id);

        // Called directly on the handler thread, not started as a new thread.
        operator.run();
    }

    @Override
    public void start(String msgId, Contract.IOperator operator) {
        if (!mRunTasks.containsKey(msgId)) {
            mRunTasks.put(msgId, operator);
        }
    }

    @Override
    public void stop(String msgId, int serviceStartId) {
        // removeTask runs even when the id was never recorded, so the count still falls once per
        // start.
        if (mRunTasks.containsKey(msgId)) {
            mRunTasks.remove(msgId);
        }
        removeTask(serviceStartId);
    }

    @Override
    public void notifyMsg(int notificationId, String msgId, boolean error, boolean cancel, String content, Object... objects) {
        // Only the message text is sent, under EXTRA_PROGRESS.
        Intent intent = new Intent(ACTION_PROGRESS);
        intent.putExtra(EXTRA_PROGRESS, content);
        sendBroadcast(intent);
    }

    @Override
    public void notifyCancel(int notificationId) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // Cancels the system notification whose id the operator derived from its model id.
        notificationManager.cancel(notificationId);
    }

    @Override
    public String getCachePath(String s) {
        return null;
    }

    // Handler that receives messages from the thread
    private final class ServiceHandler extends Handler {
        ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // arg1 carries the startId and obj the start intent, both set in onStartCommand.
            onHandleIntent((Intent) msg.obj, msg.arg1);
        }
    }
}
