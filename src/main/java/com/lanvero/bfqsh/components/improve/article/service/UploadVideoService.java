/*
 * Runs video uploads in a started service, one at a time, on a single background HandlerThread.
 * Each request from startActionUploadVideo reaches onStartCommand, which counts it and posts the
 * intent and startId to ServiceHandler. On that thread onHandleIntent builds a ServiceModel from
 * the data bundle and calls run() on an UploadVideoOperator that is given this service as its
 * Contract.IService. The callbacks start, notifyPub and stop register tasks by tag, send
 * broadcasts and end tasks. mTaskCount and mLastStartId, guarded by the service's monitor, decide
 * when the service stops itself.
 */
package com.lanvero.bfqsh.components.improve.article.service;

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

public class UploadVideoService extends Service implements Contract.IService {

    /**
     * 开启服务-上传视频动作
     */
    public static final String ACTION_UPLOAD_SERVICE_START = "com.lanvero.bfqsh.components.improve.dynamic.service.receiver.ACTION_UPLOAD_SERVICE_START";
    /**
     * 上传视频开始动作
     */
    public static final String ACTION_UPLOAD_START = "com.lanvero.bfqsh.components.improve.dynamic.service.receiver.ACTION_UPLOAD_START";

    /**
     * 上传视频失败动作
     */
    public static final String ACTION_UPLOAD_FAILED = "com.lanvero.bfqsh.components.improve.dynamic.service.receiver.ACTION_UPLOAD_FAILED";

    /**
     * 上传视频成功动作
     */
    public static final String ACTION_UPLOAD_SUCCESS = "com.lanvero.bfqsh.components.improve.dynamic.service.receiver.ACTION_UPLOAD_SUCCESS";

    /**
     * 上传数据进度动作
     */
    public static final String ACTION_UPLOAD_PROGRESS = "com.lanvero.bfqsh.components.improve.dynamic.service.receiver.ACTION_UPLOAD_PROGRESS";

    /**
     * 上传视频数据bundle
     */
    public static final String UPLOAD_DATA_BUNDLE = "com.lanvero.bfqsh.components.improve.dynamic.service.receiver.UPLOAD_DATA_BUNDLE";


    public static final String UPLOAD_REQUEST_PARAMS = "com.lanvero.bfqsh.components.improve.dynamic.service.receiver.UPLOAD_REQUEST_PARAMS";
    /**
     * 上传视频路径
     */
    public static final String UPLOAD_VIDEO_PATH = "com.lanvero.bfqsh.components.improve.dynamic.service.receiver.UPLOAD_VIDEO_PATH";

    /**
     * 任务监听者
     */
    private Map<String, Contract.IOperator> mRunTasks = new ArrayMap<>();

    /**
     * Created in onCreate and used from onStartCommand on the main thread, so onCreate must have
     * run before any message is posted.
     */
    private volatile ServiceHandler mServiceHandler;

    private volatile Looper mServiceLooper;

    /**
     * Number of accepted requests not yet ended: incremented once per onStartCommand, decremented
     * once per removeTask, both under synchronized(this).
     */
    private int mTaskCount;

    /**
     * True only while addTask is inside its increment; removeTask skips stopSelf if it sees true,
     * so a request being added is not cut off by a task that just finished.
     */
    private volatile boolean mDoAddTask = false;

    /**
     * Newest startId seen; stopSelf(int) only stops when it is the latest one given to the service.
     */
    private int mLastStartId;

    private static final String TAG = UploadVideoService.class.getName();

    /**
     * The bundle travels under UPLOAD_DATA_BUNDLE, and the action must be
     * ACTION_UPLOAD_SERVICE_START, or onHandleIntent drops the request.
     */
    public static void startActionUploadVideo(Context context, Bundle bundle) {
        Intent intent = new Intent(context, UploadVideoService.class);
        intent.setAction(UploadVideoService.ACTION_UPLOAD_SERVICE_START);
        intent.putExtra(UploadVideoService.UPLOAD_DATA_BUNDLE, bundle);
        context.startService(intent);
    }

    /**
     * 处理多任务，
     */
    private void handleActionUpload(int startId, final Bundle data) {
        // data is null when the intent had no bundle extra; it is passed on unchanged.
        ServiceModel serviceModel = new ServiceModel(data);
        UploadVideoOperator uploadVideoOperator = new UploadVideoOperator(startId, serviceModel, this);
        // Runs directly on the handler thread, so the next queued intent waits until run()
        // returns; this path does not call removeTask, so the count only drops when stop is called
        // for this startId.
        uploadVideoOperator.run();
    }

    /**
     * The first operator registered under a tag is kept; a later call with the same tag is
     * ignored.
     */
    @Override
    public void start(String tag, Contract.IOperator t) {
        if (!mRunTasks.containsKey(tag)) {
            // 添加执行任务
            mRunTasks.put(tag, t);
        }
    }

    /**
     * Always calls removeTask, whether or not the tag was registered, so each call lowers the
     * count by exactly one.
     */
    @Override
    public void stop(String tag, int startId) {
        if (mRunTasks.containsKey(tag)) {
            // 移除已完成任务
            mRunTasks.remove(tag);
        }
        removeTask(startId);
    }

    /**
     * tagName picks the broadcast; an unknown action leaves type at -1 and nothing is sent. For
     * example, passing ACTION_UPLOAD_PROGRESS, "x", 40 broadcasts that action with "pro"=40 and
     * "msg"="x".
     */
    @Override
    public void notifyPub(int startId, String tag, String tagName,String msg, Object... args) {
        int type = -1;
        switch (tagName) {
            case UploadVideoService.ACTION_UPLOAD_SUCCESS:
                type = 0;
                break;
            case UploadVideoService.ACTION_UPLOAD_FAILED:
                type = 1;
                break;
            case UploadVideoService.ACTION_UPLOAD_START:
                type = 2;
                break;
            case UploadVideoService.ACTION_UPLOAD_PROGRESS:
                type = 3;
                break;
        }
        switch (type){
            case 0:
                Bundle bundle = null;
                Intent intent = new Intent(tagName);
                // Only the last argument is kept, cast to Bundle; with no arguments "bundle" is
                // null, and an argument of another type throws ClassCastException.
                for (Object arg : args) {
                    bundle = (Bundle) arg;
                }
                intent.putExtra("msg",msg);
                intent.putExtra("bundle",bundle);
                sendBroadcast(intent);
                break;
            case 1:
                Intent intent1 = new Intent(tagName);
                intent1.putExtra("msg",msg);
                Bundle bundle1 = null;
                for (Object arg : args) {
                    bundle1 = (Bundle) arg;
                }
                intent1.putExtra("bundle",bundle1);
                sendBroadcast(intent1);
                break;
            case 2:
                Intent intent2 = new Intent(tagName);
                intent2.putExtra("msg",msg);
                Bundle bundle2 = null;
                for (Object arg : args) {
                    bundle2 = (Bundle) arg;
                }
                intent2.putExtra("bundle",bundle2);
                sendBroadcast(intent2);
                break;
            case 3:
                Intent intent3 = new Intent(tagName);
                int pro=0;
                for (Object arg : args) {
                    // Unboxes the last argument as an int; with no arguments the progress stays 0.
                    pro = (int) arg;
                }
                intent3.putExtra("pro",pro);
                intent3.putExtra("msg",msg);
                sendBroadcast(intent3);
                break;
            default:
                break;
        }
    }

    public UploadVideoService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // reInit only runs when the application object is App.
        if (getApplication() instanceof App)
            App.reInit();
        // One looper thread per service instance, so all intents are handled in arrival order.
        HandlerThread thread = new HandlerThread(UploadVideoService.class.getSimpleName());
        thread.start();
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Counted before posting, so the count already includes this request before the handler
        // thread can call removeTask for it.
        addTask(startId);
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        mServiceHandler.sendMessage(msg);
        // Service's default return is START_STICKY on modern targets, so a restart may deliver a
        // null intent, which onHandleIntent handles.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.e("serd","op");
        // Quitting the looper discards any messages still queued.
        mServiceLooper.quit();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 增加任务
     *
     * @param startId order
     */
    private void addTask(int startId) {
        mDoAddTask = true;
        synchronized (this) {
            mTaskCount++;
            mLastStartId = startId;
        }
        mDoAddTask = false;
    }

    /**
     * 移除任务
     *
     * @param startId order
     */
    private void removeTask(int startId) {
        synchronized (this) {
            // Two starts with ids 1 and 2 give count 2 and last id 2; the first removeTask leaves
            // 1, and the second reaches 0 and calls stopSelf(2).
            if (--mTaskCount == 0) {
                if (!mDoAddTask) {
                    stopSelf(mLastStartId);
                }
            }
        }
    }

    /**
     * 处理方法
     *
     * @param intent Intent
     */
    private void onHandleIntent(Intent intent, int startId) {
        // A null intent or another action is ignored, and its startId is passed straight to
        // removeTask.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_UPLOAD_SERVICE_START.equals(action)) {
                Bundle data = intent.getBundleExtra(
                        UPLOAD_DATA_BUNDLE);
                handleActionUpload(startId, data);
                return;
            }
        }
        removeTask(startId);
    }

    /**
     * arg1 carries the startId and obj the Intent, as set in onStartCommand.
     */
    private final class ServiceHandler extends Handler {

        ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            onHandleIntent((Intent) msg.obj, msg.arg1);
        }
    }
}
