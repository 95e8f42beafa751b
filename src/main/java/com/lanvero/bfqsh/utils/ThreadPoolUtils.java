package com.lanvero.bfqsh.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on a background (io) pool and reports the outcome on the main thread.
 */
public class ThreadPoolUtils {
    private static final ExecutorService IO = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static <T> void executeByIo(Task<T> task) {
        IO.execute(() -> {
            try {
                T result = task.doInBackground();
                MAIN.post(() -> task.onSuccess(result));
            } catch (InterruptedException e) {
                MAIN.post(task::onCancel);
            } catch (Throwable t) {
                MAIN.post(() -> task.onFail(t));
            }
        });
    }

    /**
     * Background work: doInBackground runs on the pool; then onSuccess, onCancel (interrupted) or onFail runs
     * on the main thread.
     */
    public abstract static class Task<T> {
        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public abstract void onCancel();

        public abstract void onFail(Throwable t);
    }
}
