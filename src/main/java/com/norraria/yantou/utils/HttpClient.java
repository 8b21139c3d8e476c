/*
 * Central network setup. Two lazily built Retrofit instances share one base URL, Gson conversion
 * and RxJava2 call adapters. The authenticated one's client adds token, device and User-Agent
 * headers to every request. Separate one-off OkHttp clients handle file downloads with progress
 * reporting and requests carrying a bearer token. subscribe moves Rx work to the IO scheduler and
 * delivers results on the main thread. The static fields are shared app-wide and are filled on
 * first use.
 */
package com.norraria.yantou.utils;

import android.webkit.WebSettings;

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.model.BaseEntityY;
import com.norraria.yantou.model.LoginInfo;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClient {
    public static final String TAG = "HttpClient";
    /**
     * Reassigned by the authenticated interceptor whenever no user is logged in.
     */
    public static SharedPreferencesUtil prefs;
    /**
     * Authenticated Retrofit instance, built on first call to createService.
     */
    public static Retrofit retrofit;
    /** The client without the token headers, kept apart so neither factory hands out the other's. */
    public static Retrofit publicRetrofit;

    public static SharedPreferencesUtil getPrefs() {
        return prefs;
    }

    public static SharedPreferencesUtil setPrefs(SharedPreferencesUtil pref) {
        prefs = pref;
        return prefs;
    }

    /**
     * Builds the authenticated instance on first use and reuses it afterwards.
     */
    public static <T> T createService(Class<T> serviceClass) {
        if (retrofit == null)
            initAuthRetrofit();
        return retrofit.create(serviceClass);
    }

    /**
     * Builds the header-free instance on first use, so public endpoints never get the token.
     */
    public static <T> T createPublicService(Class<T> serviceClass) {
        if (publicRetrofit == null)
            initRetrofit();
        return publicRetrofit.create(serviceClass);
    }

    /**
     * Creates a fresh client for each download and runs the call asynchronously. The callback runs
     * on an OkHttp thread, not the main thread.
     */
    public static void downloadFile(String url, final ProgressListener listener, Callback callback) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                Response.Builder resultBuilder = originalResponse.newBuilder();
                // Done in a network interceptor so ProgressResponseBody wraps the raw body as it
                // streams. The listener is fed as the callback reads the body.
                resultBuilder.body(new ProgressResponseBody(originalResponse.body(), listener));
                return resultBuilder.build();
            }
        });

        OkHttpClient client = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);

        final Call call = client.newCall(requestBuilder.build());
        call.enqueue(callback);
    }

    /**
     * Network work runs on Schedulers.io(), and the observer receives results on the Android main
     * thread.
     */
    public static <T> void subscribe(Observable<BaseEntityY<T>> ob, BaseObserverY<T> observer) {
        ob.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io()).subscribe(observer);
    }

    /**
     * Interceptors run in the order they are added. The logging interceptor therefore sees the
     * request before the token, Device and User-Agent headers are added, while the header
     * interceptor logs the final request itself.
     */
    public static OkHttpClient buildAuthClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        //Put headers here.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connects directly, ignoring any system proxy settings.
        builder.proxy(Proxy.NO_PROXY);
        builder.addInterceptor(new OkHttpLoggingInterceptor());
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                String userToken = "";

                //app登录后保存了用户的token在全局变量中
                LoginInfo logininfo = BaseApplication.getInstance().getLoginInfo();
                // A logged-in user with a non-empty id supplies the token. Otherwise the token is
                // read from SharedPreferences under "_message_token".
                if (logininfo != null && !StringUtils.isEmpty(logininfo.getUser_id())) {
                    userToken = logininfo.getToken();
                }
                else { //未登录时从SharedPreferences中读取token
                    setPrefs(SharedPreferencesUtil.getInstance(BaseApplication.getAppContext()));
                    userToken = getPrefs().getString("_message_token");
                }

                Request request = chain.request();
                Request.Builder builder = request.newBuilder();
                builder.addHeader("token", userToken);
                // generateUuid runs again for every request. Because its inputs do not change
                // between calls, the value stays the same.
                builder.addHeader("Device", DeviceIdUtil.generateUuid());
                // The existing User-Agent is removed first so the request carries only the WebView
                // default.
                builder.removeHeader("User-Agent");
                builder.addHeader("User-Agent", WebSettings.getDefaultUserAgent(BaseApplication.getAppContext()));
                request = builder.build();
                Logger.t(TAG).d("send request--> [%s] [%s] [%s]", request.url(), request.body(), request.headers());

                return chain.proceed(request);
            }
        });
        // TLS uses the socket factory and trust manager from HttpsTrustManager instead of the
        // platform defaults.
        builder.sslSocketFactory(HttpsTrustManager.getSslSocketFactory(), HttpsTrustManager.getTrustManager());

        OkHttpClient httpClient = builder.build();
        // The 15-second connect, read and write timeouts and the retry setting apply to the client
        // built just below.
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(15, TimeUnit.SECONDS);
        builder.writeTimeout(15, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);

        OkHttpClient client = builder.build();
        return client;
    }

    /**
     * Same as buildAuthClient but without the header interceptor or the proxy override.
     */
    public static OkHttpClient buildClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new OkHttpLoggingInterceptor());

        builder.sslSocketFactory(HttpsTrustManager.getSslSocketFactory(), HttpsTrustManager.getTrustManager());

        OkHttpClient httpClient = builder.build();
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(15, TimeUnit.SECONDS);
        builder.writeTimeout(15, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);

        OkHttpClient client = builder.build();
        return client;
    }

    /**
     * Each call replaces the shared authenticated instance with a new one.
     */
    public static void initAuthRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("http://api.example:8002/rest/");
        builder.client(buildAuthClient());
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofit = builder.build();
    }

    public static void initRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("http://api.example:8002/rest/");
        builder.client(buildClient());
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        publicRetrofit = builder.build();
    }

    /**
     * Sends a GET to the URL with an "Authorization: Bearer" header and delivers the result
     * asynchronously to the callback.
     */
    public static void requestWithBearerToken(String url, final String token, Callback callback) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addNetworkInterceptor(new Interceptor() {
            @Override public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();
                // Being a network interceptor, it adds the header on every network hop, including
                // redirects.
                builder.addHeader("Authorization", "Bearer " + token);
                Response response = chain.proceed(builder.build());

                // The response is rebuilt with its own body and passed on unchanged.
                Response.Builder rspBuilder = response.newBuilder();
                rspBuilder.body(response.body());
                return rspBuilder.build();
            }
        });

        OkHttpClient client = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);

        final Call call = client.newCall(requestBuilder.build());
        call.enqueue(callback);
    }

    /**
     * Logs each request's URL, headers and body together with the response code and body. It logs
     * at debug level for success and at error level otherwise.
     */
    public static class OkHttpLoggingInterceptor implements Interceptor {
        public OkHttpLoggingInterceptor() {
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            long t1 = System.currentTimeMillis();

            Response response = chain.proceed(request);

            long t2 = System.currentTimeMillis();

            RequestBody body = request.body();
            String str = "";
            if (body != null) {
                Buffer buffer = new Buffer();
                // Writes the request body into a separate buffer so it can be logged as UTF-8
                // text.
                body.writeTo(buffer);
                str = buffer.readUtf8();
            }

            // peekBody copies at most 1 MiB, so the caller can still read the full response.
            // Larger bodies appear truncated in the log.
            ResponseBody responseBody = response.peekBody(1024 * 1024);

            if (response.isSuccessful()) {
                Logger.t(TAG).d("", request.url(), response.code(), request.headers());
                Logger.t(TAG).d("--> body: [%s]", str);
                Logger.t(TAG).d("", responseBody.string());
            }
            else {
                Logger.t(TAG).e("", request.url(), response.code(), request.headers());
                Logger.t(TAG).e("--> body: [%s]]", str);
                Logger.t(TAG).e("", responseBody.string());
            }
            return response;
        }
    }
}
