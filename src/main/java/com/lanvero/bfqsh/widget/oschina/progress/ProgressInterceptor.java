/*
 * Keeps a static map of progress listeners keyed by URL. For a request whose exact URL string has
 * a listener, intercept wraps the response body in a counting source. As the body is read, the
 * counting source turns the bytes read so far into a percentage and calls the listener each time
 * the whole-number percentage changes.
 */
package com.lanvero.bfqsh.widget.oschina.progress;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * OkHttp interceptor that reports the download progress (0 to 100) of a URL to the listener
 * registered for that URL. Listeners are called on the download thread.
 */
public class ProgressInterceptor implements Interceptor {

    /**
     * The key must equal request.url().toString(), query included. An entry stays until
     * removeListener is called, and a second add for the same URL replaces the first.
     */
    static final Map<String, ProgressListener> LISTENER_MAP = new ConcurrentHashMap<>();

    public static void addListener(String url, ProgressListener listener) {
        if (url != null && listener != null) {
            LISTENER_MAP.put(url, listener);
        }
    }

    public static void removeListener(String url) {
        if (url != null) {
            LISTENER_MAP.remove(url);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The request is sent unchanged; only the response body is wrapped, and nothing is counted
        // until the caller reads it.
        Response response = chain.proceed(request);
        String url = request.url().toString();
        ProgressListener listener = LISTENER_MAP.get(url);
        if (listener == null || response.body() == null) {
            return response;
        }
        return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
    }

    public interface ProgressListener {
        void onProgress(int progress);
    }

    private static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody body;
        private final ProgressListener listener;
        /**
         * Created on first use and cached, so every read goes through one counter.
         */
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new CountingSource(body.source()));
            }
            return source;
        }

        private class CountingSource extends ForwardingSource {
            private long read;
            /**
             * Starts at -1 so that a first result of 0 is still reported.
             */
            private int last = -1;

            CountingSource(Source delegate) {
                super(delegate);
            }

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long n = super.read(sink, byteCount);
                // When the length is unknown, contentLength is -1, and the check below then skips
                // reporting.
                long total = contentLength();
                if (n == -1) {
                    // At end of stream the count is set to the full length, so a final 100 is
                    // reported even if bytes were counted short.
                    read = total;
                } else {
                    read += n;
                }
                if (total > 0) {
                    // The multiplication happens in long arithmetic before dividing: 512 of 2048
                    // bytes gives 51200 / 2048 = 25.
                    int progress = (int) (100 * read / total);
                    // Repeated reads within the same percent do not call the listener again.
                    if (progress != last) {
                        last = progress;
                        listener.onProgress(progress);
                    }
                }
                return n;
            }
        }
    }
}
