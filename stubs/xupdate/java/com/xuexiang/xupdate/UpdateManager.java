// Stand-in for XUpdate (com.xuexiang.xupdate, JitPack only, not served by any reachable registry): one
// update check. It fetches the update URL it is given (the app builds it from its server setting), parses
// the answer with the app's IUpdateParser, and shows the update dialog when it names a version newer than
// the installed one ("升级" opens the download URL). Otherwise the failure listener hears why.
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Runs one update check: a background thread fetches the URL with HttpURLConnection, the main
 * thread passes the text to the IUpdateParser, and an entity with a versionCode above the
 * installed one opens an AlertDialog. Fetch, parse, null-entity and not-newer results go to
 * XUpdate.onUpdateError instead.
 */
public class UpdateManager {
    private final Context context;
    private final String updateUrl;
    private final IUpdateParser parser;
    private final Handler main = new Handler(Looper.getMainLooper());

    UpdateManager(Builder builder) {
        context = builder.context;
        updateUrl = builder.updateUrl;
        parser = builder.parser;
    }

    /** Checks for an update in the background; the answer comes back on the main thread. */
    public void update() {
        final String url = updateUrl;
        new Thread(() -> {
            try {
                String json = fetch(url);
                main.post(() -> onResult(json));
            } catch (Exception e) {
                main.post(() -> XUpdate.onUpdateError(new UpdateError(UpdateError.CHECK_NET_REQUEST, e.toString())));
            }
        }, "XUpdate").start();
    }

    private void onResult(String json) {
        try {
            if (parser.isAsyncParser()) {
                parser.parseJson(json, this::onParsed);
            } else {
                onParsed(parser.parseJson(json));
            }
        } catch (Exception e) {
            XUpdate.onUpdateError(new UpdateError(UpdateError.CHECK_PARSE, e.toString()));
        }
    }

    private void onParsed(UpdateEntity entity) {
        if (entity == null) {
            XUpdate.onUpdateError(new UpdateError(UpdateError.CHECK_PARSE, "no update information"));
        } else if (!entity.isHasUpdate() || entity.getVersionCode() <= installedVersionCode()) {
            XUpdate.onUpdateError(new UpdateError(UpdateError.CHECK_NO_NEW_VERSION, "already the newest version"));
        } else {
            showDialog(entity);
        }
    }

    private void showDialog(final UpdateEntity entity) {
        StringBuilder message = new StringBuilder();
        if (entity.getSize() > 0) {
            message.append("新版本大小：").append(entity.getSize()).append("KB\n\n");
        }
        if (entity.getUpdateContent() != null) {
            message.append(entity.getUpdateContent());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("是否升级到" + entity.getVersionName() + "版本？")
                .setMessage(message)
                .setCancelable(!entity.isForce())
                .setPositiveButton("升级", (dialog, which) -> download(entity));
        if (!entity.isForce()) {
            builder.setNegativeButton("忽略", null);
        }
        builder.show();
    }

    /**
     * Unlike XUpdate, which downloads the APK and starts its installation itself, this stub only
     * opens the download URL with an ACTION_VIEW intent.
     */
    private void download(UpdateEntity entity) {
        String url = entity.getDownloadUrl();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private int installedVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    public static class Builder {
        final Context context;
        String updateUrl;
        IUpdateParser parser;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        public void update() {
            new UpdateManager(this).update();
        }
    }
}
