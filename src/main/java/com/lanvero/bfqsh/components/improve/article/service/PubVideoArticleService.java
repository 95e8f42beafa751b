/*
 * Runs video-article uploads in a started service. startActionUploadVideo sends an intent with a
 * data bundle. onStartCommand counts it as a task and queues it to a handler on a dedicated
 * background thread, where the bundle becomes a ServiceModel run by a PubVideoOperator. The
 * operator reports back through the Contract.IService methods: start records it by tag, notifyPub
 * turns status updates into broadcasts for PubVideoNotificationManager, and stop drops it and
 * decrements the task count. When the count falls to zero with no task being added, the service
 * stops itself.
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

/**
 * 发布视频文章 Service
 */
public class PubVideoArticleService extends Service implements Contract.IService {

    /**
     * 开始上传
     */
    public static final String ACTION_UPLOAD_START = "com.lanvero.bfqsh.pub_video.ACTION_UPLOAD_START";

    /**
     * 正在上传
     */
    public static final String ACTION_UPLOAD_PROGRESS = "com.lanvero.bfqsh.pub_video.ACTION_UPLOAD_PROGRESS";

    /**
     * 上传成功
     */
    public static final String ACTION_UPLOAD_SUCCESS = "com.lanvero.bfqsh.pub_video.ACTION_UPLOAD_SUCCESS";

    /**
     * 上传失败
     */
    public static final String ACTION_UPLOAD_FAILED = "com.lanvero.bfqsh.pub_video.ACTION_UPLOAD_FAILED";

    /**
     * 启动上传服务
     */
    public static final String ACTION_UPLOAD_SERVICE_START = "com.lanvero.bfqsh.pub_video.ACTION_UPLOAD_SERVICE_START";


    public static final String UPLOAD_REQUEST_PARAMS =
            "com.lanvero.bfqsh.pub_video.UPLOAD_REQUEST_PARAMS";
    public static final String UPLOAD_DATA_BUNDLE = "com.lanvero.bfqsh.pub_video.UPLOAD_DATA_BUNDLE";
    public static final String IS_CIRCLE = "com.lanvero.bfqsh.pub_video.IS_CIRCLE";

    public static final String UPLOAD_VIDEO_PATH =
            "com.lanvero.bfqsh.pub_video.UPLOAD_VIDEO_PATH";

    private static final String TAG = PubVideoArticleService.class.getName();

    /**
     * 存储Service任务
     */
    private Map<String, Contract.IOperator> mRunTasks = new ArrayMap<>();

    /**
     * Handler on the background thread's looper, so queued intents are handled one at a time in
     * arrival order.
     */
    private volatile ServiceHandler mServiceHandler;
    private volatile Looper mServiceLooper;

    /**
     * Service任务的数量
     */
    private int mTaskCount;

    /**
     * 标志是否执行添加
     */
    private volatile boolean mDoAddTask = false;

    /**
     * Newest startId seen; stopSelf(int) only stops when it is the latest one given to the service.
     */
    private int mLastStartId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The caller's bundle travels under UPLOAD_DATA_BUNDLE. onHandleIntent acts only on
     * ACTION_UPLOAD_SERVICE_START.
     */
    public static void startActionUploadVideo(Context context, Bundle data) {
        Intent intent = new Intent(context, PubVideoArticleService.class);
        intent.setAction(ACTION_UPLOAD_SERVICE_START);
        intent.putExtra(UPLOAD_DATA_BUNDLE, data);
        context.startService(intent);
    }

    /**
     * Runs on the handler thread. The next queued intent is taken only after operator.run()
     * returns.
     */
    private void handleActionUpload(int startId, Bundle data) {
        ServiceModel model = new ServiceModel(data);
        // The operator receives this start id and this service, which is how it reaches start,
        // stop and notifyPub.
        PubVideoOperator operator = new PubVideoOperator(startId, model, this);
        operator.run();
    }

    @Override
    public void start(String tag, Contract.IOperator operator) {
        // The first operator registered under a tag is kept, and later ones with the same tag are
        // ignored.
        if (!mRunTasks.containsKey(tag)) {
            mRunTasks.put(tag, operator);
        }
    }

    @Override
    public void stop(String tag, int startId) {
        // removeTask runs even when the tag is unknown, so each stop call lowers the task count by
        // one.
        if (mRunTasks.containsKey(tag)) {
            mRunTasks.remove(tag);
        }
        removeTask(startId);
    }

    @Override
    public void notifyPub(int uuid, String msg, String what, String tag, Object... values) {

        // Turns the action string into a local code. Any unknown action gives -1, and nothing is
        // broadcast.
        int code = -1;
        //获取字符ID
        switch (what) {
            case ACTION_UPLOAD_PROGRESS:
                code = 3;
                break;
            case ACTION_UPLOAD_SUCCESS:
                code = 0;
                break;
            case ACTION_UPLOAD_FAILED:
                code = 1;
                break;
            case ACTION_UPLOAD_START:
                code = 2;
                break;
            default:
                code = -1;
        }

        switch (code) {
            case 0:
            case 1:
            case 2:
                // Start, success and failure broadcasts all use what as the action and put tag
                // under "msg". Only the last vararg is kept, cast to Bundle; it is null when no
                // values are passed.
                Intent intentO = new Intent(what);
                intentO.putExtra("msg", tag);
                Bundle bundleO = null;
                for (Object value : values) {
                    bundleO = (Bundle) value;
                }
                intentO.putExtra("bundle", bundleO);
                sendBroadcast(intentO);
                break;
            case 3:
                Intent intentP = new Intent(what);
                // Only the last vararg is kept, cast to int, and progress is 0 when no values are
                // passed.
                int p = 0;
                for (Object value : values) {
                    p = (int) value;
                }
                intentP.putExtra("pro", p);
                intentP.putExtra("msg", tag);
                Log.e("AAAP", "" + p);
                sendBroadcast(intentP);
                break;
            default:
                break;
        }
    }

    /**
     * Passes each queued intent and its start id, carried in arg1, to onHandleIntent on the
     * background looper.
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

    @Override
    public void onCreate() {
        super.onCreate();

        if (getApplication() instanceof App) {
            App.reInit();
        }

        // A dedicated thread keeps upload work off the main thread; onDestroy ends it by quitting
        // its looper.
        HandlerThread thread = new HandlerThread(PubVideoArticleService.class.getSimpleName());
        thread.start();
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The task is counted before it is queued, so a task that finishes meanwhile cannot drop
        // the count to zero and stop the service.
        addTask(startId);
        Message message = mServiceHandler.obtainMessage();
        message.arg1 = startId;
        message.obj = intent;
        mServiceHandler.sendMessage(message);
        // The base Service returns a sticky mode. A restart after the process is killed can
        // therefore deliver a null intent, and onHandleIntent counts that as an already finished
        // task.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.e("serd", "op");
        // Quitting the looper ends the background thread; messages still queued are not handled.
        mServiceLooper.quit();
        super.onDestroy();
    }

    private void addTask(int startId) {
        // The flag is raised before the lock is taken. A removeTask already holding the lock then
        // sees an add in progress and does not stop the service.
        mDoAddTask = true;
        synchronized (this) {
            mTaskCount++;
            // stopSelf(int) stops the service only if this id is the latest one the service was
            // given. A start arriving after the stop is decided therefore keeps the service alive.
            mLastStartId = startId;
        }
        mDoAddTask = false;
    }

    private void removeTask(int startId) {
        synchronized (this) {
            // Example: with two tasks queued, the first finish leaves 1 and the second leaves 0.
            // Only then is stopSelf called, with the newest start id.
            if (--mTaskCount == 0 && !mDoAddTask) {
                stopSelf(mLastStartId);
            }
        }
    }

    /**
     * A null intent or any other action counts as a finished task straight away. Only an upload
     * start passes its start id on to the operator.
     */
    private void onHandleIntent(Intent intent, int startId) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_UPLOAD_SERVICE_START.equals(action)) {
                Bundle data = intent.getBundleExtra(UPLOAD_DATA_BUNDLE);
                handleActionUpload(startId, data);
                return;
            }
        }
        removeTask(startId);
    }
}
