package com.lanvero.bfqsh.widget.oschina.media;

import android.text.TextUtils;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.lanvero.bfqsh.app.AccountManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background work and signed image requests for the image previews.
 */
public final class AppOperator {

    private static ExecutorService executor;

    private AppOperator() {
    }

    /**
     * Runs the task on a shared background thread pool.
     */
    public static synchronized void runOnThread(Runnable runnable) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(3);
        }
        executor.execute(runnable);
    }

    /**
     * The image URL as a Glide request that carries the logged-in user's token, for images the
     * server only gives to its users.
     */
    public static GlideUrl getGlideUrlByUser(String url) {
        String token = AccountManager.getInstance().getUserToken();
        if (TextUtils.isEmpty(token)) {
            return new GlideUrl(url);
        }
        return new GlideUrl(url, new LazyHeaders.Builder().addHeader("token", token).build());
    }
}
