// Stand-in for XDroidMvp (not served by any reachable registry): Retrofit/OkHttp setup, written from its callers.
package cn.droidlover.xdroidmvp.net;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import cn.droidlover.xdroidmvp.net.progress.ProgressHelper;

/**
 * One Retrofit per base URL (Gson, and RxJava2 when asked). Each request runs on the OkHttp client built from the
 * provider registered for its own URL, else for its base URL, else the common provider.
 */
public class XApi {
    private static final long DEFAULT_TIMEOUT_MILLS = 10 * 1000;
    private static final String COMMON = "";
    private static final XApi instance = new XApi();

    private static volatile NetProvider commonProvider;
    private static final Map<String, NetProvider> providers = new ConcurrentHashMap<>();
    private static final Map<String, OkHttpClient> clients = new ConcurrentHashMap<>();
    private final Map<String, Retrofit> retrofits = new ConcurrentHashMap<>();

    public static XApi getInstance() {
        return instance;
    }

    public static void registerProvider(NetProvider provider) {
        commonProvider = provider;
        clients.remove(COMMON);
    }

    public static void registerProvider(String url, NetProvider provider) {
        providers.put(url, provider);
        clients.remove(url);
    }

    static NetProvider getCommonProvider() {
        return commonProvider;
    }

    public Retrofit getRetrofit(String baseUrl, boolean useRx) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit != null) {
            return retrofit;
        }
        if (!providers.containsKey(baseUrl) && commonProvider == null) {
            throw new IllegalStateException("must register provider first");
        }
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callFactory(request -> client(request.url(), baseUrl).newCall(request))
                .addConverterFactory(GsonConverterFactory.create());
        if (useRx) {
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        }
        retrofit = builder.build();
        retrofits.put(baseUrl, retrofit);
        return retrofit;
    }

    /**
     * Unlike XDroidMvp's XApi, which builds one client per base URL, this stub looks first for a
     * provider registered under the request URL without its query, then under the base URL, then
     * the common provider, and caches one client for the key it found.
     */
    private static OkHttpClient client(HttpUrl url, String baseUrl) {
        String key = url.newBuilder().query(null).build().toString();
        NetProvider provider = providers.get(key);
        if (provider == null) {
            key = baseUrl;
            provider = providers.get(key);
        }
        if (provider == null) {
            key = COMMON;
            provider = commonProvider;
        }
        if (provider == null) {
            throw new IllegalStateException("must register provider first");
        }
        OkHttpClient client = clients.get(key);
        if (client == null) {
            client = build(provider);
            clients.put(key, client);
        }
        return client;
    }

    private static OkHttpClient build(NetProvider provider) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        long connect = provider.configConnectTimeoutMills();
        long read = provider.configReadTimeoutMills();
        builder.connectTimeout(connect != 0 ? connect : DEFAULT_TIMEOUT_MILLS, TimeUnit.MILLISECONDS);
        builder.readTimeout(read != 0 ? read : DEFAULT_TIMEOUT_MILLS, TimeUnit.MILLISECONDS);
        CookieJar cookieJar = provider.configCookie();
        if (cookieJar != null) {
            builder.cookieJar(cookieJar);
        }
        provider.configHttps(builder);
        RequestHandler handler = provider.configHandler();
        if (handler != null) {
            builder.addInterceptor(chain ->
                    handler.onAfterRequest(chain.proceed(handler.onBeforeRequest(chain.request(), chain)), chain));
        }
        if (provider.dispatchProgressEnable()) {
            builder.addInterceptor(ProgressHelper.get().getInterceptor());
        }
        Interceptor[] interceptors = provider.configInterceptors();
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        if (provider.configLogEnable()) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }
        return builder.build();
    }

    /**
     * Turns a reply that is empty, an auth error or a business error (as the model itself says) into a NetError of
     * that type; other replies pass.
     */
    public static <T extends IModel> FlowableTransformer<T, T> getApiTransformer() {
        return upstream -> upstream.flatMap(XApi::check);
    }

    private static <T extends IModel> Flowable<T> check(T model) {
        if (model == null || model.isNull()) {
            return Flowable.error(new NetError(model == null ? null : model.getErrorMsg(), NetError.NoDataError));
        }
        if (model.isAuthError()) {
            return Flowable.error(new NetError(model.getErrorMsg(), NetError.AuthError));
        }
        if (model.isBizError()) {
            return Flowable.error(new NetError(model.getErrorMsg(), NetError.BusinessError));
        }
        return Flowable.just(model);
    }

    /** Runs the request on the io scheduler and delivers on Android's main thread. */
    public static <T extends IModel> FlowableTransformer<T, T> getScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
