/*
 * Installs itself as the process's default handler for uncaught exceptions and remembers the
 * handler it replaced. On a crash it builds one text from the time, thread name, device model, SDK
 * level and stack trace, logs it and writes it through HzSDKFileUtils, then passes the exception
 * on.
 */
package com.pelnovik.hezisdk.utils;

import android.content.Context;
import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes uncaught exceptions to the SDK's log folder, then hands them on to the previous handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler instance = new CrashHandler();

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Stops a repeated init from saving this handler as its own predecessor, which would make
        // it call itself endlessly on a crash.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            pw.println("time=" + System.currentTimeMillis());
            pw.println("thread=" + thread.getName());
            pw.println("model=" + Build.MODEL + " sdk=" + Build.VERSION.SDK_INT);
            ex.printStackTrace(pw);
            pw.flush();
            Logger.log("HzSDK crash", sw.toString());
            new HzSDKFileUtils(context).writeLog(sw.toString());
        } catch (Throwable ignored) {
        }
        // Handing on lets the earlier handler finish the crash as it would without this class.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
