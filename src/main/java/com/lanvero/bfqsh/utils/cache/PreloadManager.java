package com.lanvero.bfqsh.utils.cache;

import android.content.Context;
import android.util.Log;

import com.lanvero.bfqsh.utils.MD5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads the videos of the short-video pages ahead of playing (one at a time) into the cache folder
 * "video-cache"; a video that is fully downloaded is played from its file.
 */
public class PreloadManager {
    private static PreloadManager instance;

    private final File cacheDir;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Set<String> queued = Collections.synchronizedSet(new HashSet<>());

    private PreloadManager(Context context) {
        cacheDir = new File(context.getApplicationContext().getCacheDir(), "video-cache");
        cacheDir.mkdirs();
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreloadManager(context);
        }
        return instance;
    }

    /**
     * Queues url (shown at list position position) for download, unless it is cached or queued already.
     */
    public void addPreloadTask(String url, int position) {
        if (url == null || !url.startsWith("http") || cacheFile(url).exists() || !queued.add(url)) {
            return;
        }
        executor.execute(() -> {
            File file = cacheFile(url);
            File part = new File(file.getPath() + ".part");
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    conn.disconnect();
                }
                part.renameTo(file);
            } catch (Exception e) {
                Log.e("PreloadManager", "preload " + position + " " + url, e);
                part.delete();
            } finally {
                queued.remove(url);
            }
        });
    }

    /**
     * The cached file's path when url is fully downloaded, else url itself.
     */
    public String getPlayUrl(String url) {
        if (url == null) {
            return null;
        }
        File file = cacheFile(url);
        return file.exists() ? file.getAbsolutePath() : url;
    }

    private File cacheFile(String url) {
        return new File(cacheDir, MD5Util.MD5Encode(url, "UTF-8"));
    }
}
