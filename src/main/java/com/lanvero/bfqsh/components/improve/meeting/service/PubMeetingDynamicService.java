/*
 * Runs meeting-publish requests on a background looper rather than the main thread.
 * startActionPublish starts the service with a Bundle, and onStartCommand counts the request and
 * posts the intent to a HandlerThread. That thread's handler passes the Bundle through
 * ServiceModel to a PubMeetingDynamicOperator. Through the Contract.IService callbacks, start
 * records running operators by key, notifyPub turns status actions into app broadcasts, and stop
 * ends a task. mTaskCount and mLastStartId are shared by the main and handler threads under the
 * service's monitor, and the service stops itself once the count falls back to zero.
 */
package com.lanvero.bfqsh.components.improve.meeting.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.lanvero.bfqsh.app.App;
import com.lanvero.bfqsh.components.improve.dynamic.service.Contract;
import com.lanvero.bfqsh.components.improve.dynamic.service.ServiceModel;

import java.util.Map;

/**
 * 发布会议 异步service
 */
public class PubMeetingDynamicService extends Service implements Contract.IService{

    private static final String TAG = PubMeetingDynamicService.class.getName();
    // 发布会议
    public static final String ACTION_PUBLISH = "com.lanvero.bfqsh.components.improve.meeting.service.receiver.ACTION_PUBLISH";
    // 发布结果
    // 成功
    public static final String ACTION_SUCCESS = "com.lanvero.bfqsh.components.improve.meeting.service.receiver.ACTION_SUCCESS";
    // 失败
    public static final String ACTION_FAILED = "com.lanvero.bfqsh.components.improve.meeting.service.receiver.ACTION_FAILED";
    // 发布开始
    public static final String ACTION_PUB_START = "com.lanvero.bfqsh.components.improve.meeting.service.receiver.ACTION_PUB_START";
    // 进度
    public static final String ACTION_PROGRESS = "com.lanvero.bfqsh.components.improve.meeting.service.receiver.ACTION_PROGRESS";
    // 启动发布Service
    public static final String ACTION_PUB_SERVICE_START = "com.lanvero.bfqsh.components.improve.meeting.service.receiver.ACTION_PUB_SERVICE_START";
    // 传递的数据
    public static final String DATA_BUNDLE = "com.lanvero.bfqsh.components.improve.meeting.service.receiver.DATA_BUNDLE";
    public static final String REQUEST_PARAMS = "com.lanvero.bfqsh.components.improve.meeting.service.receiver.REQUEST_PARAMS";
    // 真实路径list
    public static final String PATH_LIST = "com.lanvero.bfqsh.components.improve.meeting.service.receiver.PATH_LIST";
    // 响应的file数据
    public static final String FILE_LIST = "com.lanvero.bfqsh.components.improve.meeting.service.receiver.FILE_LIST";
    // 视频文件路径
    public static final String VIDEO_PATH = "com.lanvero.bfqsh.components.improve.meeting.service.receiver.VIDEO_PATH";
    // 判断是否为视频
    public static final String IS_VIDEO = "com.lanvero.bfqsh.components.improve.meeting.service.receiver.IS_VIDEO";
    // 判断是否为图片
    public static final String IS_PHOTO = "com.lanvero.bfqsh.components.improve.meeting.service.receiver.IS_PHOTO";

    // 启动Service
    public static void startActionPublish(Context context, Bundle req){
        // The Bundle travels as the DATA_BUNDLE extra under ACTION_PUB_SERVICE_START;
        // onHandleIntent publishes only intents with that action and just counts down any other.
        Intent intent = new Intent(context, PubMeetingDynamicService.class);
        intent.setAction(ACTION_PUB_SERVICE_START);
        intent.putExtra(DATA_BUNDLE, req);
        context.startService(intent);
    }

    /**
     * Runs on the handler thread and calls run() directly, so the next queued intent is handled
     * only after run() returns.
     */
    private void handleActionPublish(int startId, Bundle req){
        ServiceModel serviceModel = new ServiceModel(req);
        new PubMeetingDynamicOperator(startId, serviceModel, this).run();
    }
    /**
     * Running operators by key; start keeps the first operator given for a key and ignores a
     * duplicate.
     */
    private Map<String, Contract.IOperator> mRunTasks = new ArrayMap<>();

    @Override
    public void start(String key, Contract.IOperator operator) {
        if (!mRunTasks.containsKey(key)) {
            mRunTasks.put(key, operator);
        }
    }

    @Override
    public void stop(String key, int startId) {
        if (mRunTasks.containsKey(key)) {
            mRunTasks.remove(key);
        }

        // Counts down even when the key was absent, so a second stop for the same task lowers the
        // count again.
        removeTask(startId);
    }

    @Override
    public void notifyPub(int op, String key, String action, String message, Object... args) {
        final int aSuccess = 0;
        final int aFAILED = 1;
        final int aPUB_START = 2;
        final int aPUBLISH = 3;
        final int aPROGRESS = 4;
        int $status = -1;
        // Maps the action string to a local code; an unknown action leaves -1 and nothing is sent,
        // and a null action throws NullPointerException in the string switch.
        switch (action) {
            case ACTION_SUCCESS:
                $status = aSuccess;
                break;
            case ACTION_FAILED:
                $status = aFAILED;
                break;
            case ACTION_PUB_START:
                $status = aPUB_START;
                break;
            case ACTION_PUBLISH:
                $status = aPUBLISH;
                break;
            case ACTION_PROGRESS:
                $status = aPROGRESS;
                break;
        }

        switch($status) {
            case aSuccess:
            case aFAILED:
            case aPUB_START:
            case aPUBLISH: {
                // The broadcast is addressed only by action, so receivers match on these action
                // strings and read the text from the msg extra.
                Intent intent = new Intent(action);
                intent.putExtra("msg", message);
                Bundle temp = null;
                // Only the last argument is kept and it must be a Bundle or the cast throws; with
                // no arguments the bundle extra is null.
                for (Object arg : args) {
                    temp = (Bundle) arg;
                }
                intent.putExtra("bundle", temp);
                sendBroadcast(intent);
                break;
            }
            case aPROGRESS: {
                Intent intent = new Intent(action);
                int temp = 0;
                // The last argument must be an Integer, unboxed here; no arguments gives 0, and
                // ACTION_PROGRESS with the argument 42 broadcasts pro=42.
                for (Object arg : args) {
                    temp = (int) arg;
                }
                intent.putExtra("pro", temp);
                intent.putExtra("msg", message);
                sendBroadcast(intent);
            }
        }
    }

    // handler thread
    private final class ServiceHandler extends Handler {
        ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            onHandleIntent((Intent) msg.obj, msg.arg1);
        }
    }

    private volatile Looper mServiceLooper;
    private volatile ServiceHandler mServiceHandler;
    /**
     * Start requests not yet finished: raised in addTask before the intent is posted, lowered in
     * removeTask.
     */
    private int mTaskCount;
    /**
     * True while addTask runs; removeTask does not stop the service while it is set.
     */
    private volatile boolean mDoAddTask = false;
    // Newest startId seen; stopSelf(int) only stops when it is the latest one given to the service.
    private int mLastStartId;

    @Override
    public void onCreate() {
        super.onCreate();
        if (getApplication() instanceof App) {
            App.reInit();
        }
        // A single thread, so publish requests are handled one at a time in arrival order.
        HandlerThread thread = new HandlerThread(PubMeetingDynamicService.class.getSimpleName());
        thread.start();

        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Counted before posting, so the handler can never count a task down before it was counted
        // up. Example: starts 1 and 2 give count 2 and last id 2; finishing the first leaves 1,
        // and finishing the second reaches 0 and calls stopSelf(2).
        addTask(startId);
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        mServiceHandler.sendMessage(msg);
        // The default Service return value asks the system to restart the service after it is
        // killed, possibly with a null intent, which onHandleIntent counts down.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.e("serd", "op");
        // Ends the handler thread; messages still queued are dropped.
        mServiceLooper.quit();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void addTask(int startId) {
        mDoAddTask = true;
        synchronized (this) {
            mTaskCount++;
            mLastStartId = startId;
        }
        mDoAddTask = false;
    }

    private void removeTask(int startId) {
        synchronized (this) {
            // Stops only when this was the last counted task and no addTask is in progress; any
            // count above zero keeps the service alive.
            if(--mTaskCount == 0 && !mDoAddTask) {
                // 无排队任务，关闭service
                stopSelf(mLastStartId);
            }
        }
    }

    private void onHandleIntent(Intent intent, int startId) {
        // A null intent can come from a system restart; it is still counted down because
        // onStartCommand counted it.
        if ( intent == null) {
            removeTask(startId);
            return;
        }
        if (ACTION_PUB_SERVICE_START.equals(intent.getAction())) {
            handleActionPublish(startId, intent.getBundleExtra(DATA_BUNDLE));
        } else {
            removeTask(startId);
        }
    }

}
