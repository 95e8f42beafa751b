// Stand-in for XDroidMvp (not served by any reachable registry): upload progress per URL, from its callers.
package cn.droidlover.xdroidmvp.net.progress;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Listeners are kept per request URL. The interceptor (added by XApi when a provider enables progress) counts the
 * bytes of a request body sent to such a URL and reports them, and any failure, on the main thread. A listener may
 * remove itself from inside its callback.
 */
public class ProgressHelper {
    private static final ProgressHelper instance = new ProgressHelper();

    private final Map<String, List<ProgressListener>> listeners = new ConcurrentHashMap<>();
    private Handler mainHandler;

    private final Interceptor interceptor = chain -> {
        Request request = chain.request();
        // Only request bodies sent to a URL that has listeners are counted here, so this stub
        // reports upload progress only; XDroidMvp's ProgressHelper also offers response (download)
        // listeners.
        List<ProgressListener> list = listeners.get(request.url().toString());
        if (list == null || list.isEmpty() || request.body() == null) {
            return chain.proceed(request);
        }
        Request counted = request.newBuilder().method(request.method(), new CountingBody(request.body(), list)).build();
        try {
            return chain.proceed(counted);
        } catch (IOException e) {
            post(() -> {
                for (ProgressListener listener : list) {
                    listener.onError(e);
                }
            });
            throw e;
        }
    };

    public static ProgressHelper get() {
        return instance;
    }

    public void addRequestListener(String url, ProgressListener listener) {
        listeners.computeIfAbsent(url, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void delRequestListener(String url, ProgressListener listener) {
        List<ProgressListener> list = listeners.get(url);
        if (list != null) {
            list.remove(listener);
        }
    }

    public Interceptor getInterceptor() {
        return interceptor;
    }

    private synchronized void post(Runnable r) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(r);
    }

    private class CountingBody extends RequestBody {
        private final RequestBody body;
        private final List<ProgressListener> list;

        CountingBody(RequestBody body, List<ProgressListener> list) {
            this.body = body;
            this.list = list;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final long current = written;
                    post(() -> {
                        for (ProgressListener listener : list) {
                            listener.onProgress(current, total);
                        }
                    });
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
