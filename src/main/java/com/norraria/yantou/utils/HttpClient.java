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
    public static SharedPreferencesUtil prefs;
    public static Retrofit retrofit;

    public static SharedPreferencesUtil getPrefs() {
        return prefs;
    }

    public static SharedPreferencesUtil setPrefs(SharedPreferencesUtil pref) {
        prefs = pref;
        return prefs;
    }

    public static <T> T createService(Class<T> serviceClass) {
        if (retrofit == null)
            initAuthRetrofit();
        return retrofit.create(serviceClass);
    }

    public static <T> T createPublicService(Class<T> serviceClass) {
        if (retrofit == null)
            initRetrofit();
        return retrofit.create(serviceClass);
    }

    public static void downloadFile(String url, final ProgressListener listener, Callback callback) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.b(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                Response.Builder resultBuilder = originalResponse.newBuilder();
                resultBuilder.body(new ProgressResponseBody(originalResponse.body(), listener));
                return resultBuilder.build();
            }
        });

        OkHttpClient client = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.h(url);

        final Call call = client.newCall(requestBuilder.b());
        call.enqueue(callback);
    }

    public static <T> void subscribe(Observable<BaseEntityY<T>> ob, BaseObserverY<T> observer) {
        ob.A(Schedulers.a())
            .t(AndroidSchedulers.mainThread())
            .C(Schedulers.a()).b(observer);
    }

    public static OkHttpClient buildAuthClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.d(HttpLoggingInterceptor.Level.BODY);

        //Put headers here.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.proxy(Proxy.NO_PROXY);
        builder.a(new OkHttpLoggingInterceptor());
        builder.a(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                String userToken = "";

                //app登录后保存了用户的token在全局变量中
                LoginInfo logininfo = BaseApplication.getInstance().getLoginInfo();
                if (logininfo != null && !StringUtils.isEmpty(logininfo.getUser_id())) {
                    userToken = logininfo.getToken();
                }
                else { //未登录时从SharedPreferences中读取token
                    setPrefs(SharedPreferencesUtil.getInstance(BaseApplication.getAppContext()));
                    userToken = getPrefs().getString("_message_token");
                }

                Request request = chain.request();
                Request.Builder builder = request.newBuilder();
                builder.a("token", userToken);
                builder.a("Device", DeviceIdUtil.generateUuid());
                builder.f("User-Agent");
                builder.a("User-Agent", WebSettings.getDefaultUserAgent(BaseApplication.getAppContext()));
                request = builder.b();
                Logger.d(TAG).b("send request--> [%s] [%s] [%s]", request.f(), request.body(), request.i());

                return chain.proceed(request);
            }
        });
        builder.i(HttpsTrustManager.getSslSocketFactory(), HttpsTrustManager.getTrustManager());

        OkHttpClient httpClient = builder.build();
        builder.d(15, TimeUnit.SECONDS);
        builder.g(15, TimeUnit.SECONDS);
        builder.j(15, TimeUnit.SECONDS);
        builder.h(true);

        OkHttpClient client = builder.build();
        return client;
    }

    public static OkHttpClient buildClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.d(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.a(new OkHttpLoggingInterceptor());

        builder.i(HttpsTrustManager.getSslSocketFactory(), HttpsTrustManager.getTrustManager());

        OkHttpClient httpClient = builder.build();
        builder.d(15, TimeUnit.SECONDS);
        builder.g(15, TimeUnit.SECONDS);
        builder.j(15, TimeUnit.SECONDS);
        builder.h(true);

        OkHttpClient client = builder.build();
        return client;
    }

    public static void initAuthRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("http://api.example:8002/rest/");
        builder.client(buildAuthClient());
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.d());
        retrofit = builder.build();
    }

    public static void initRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("http://api.example:8002/rest/");
        builder.client(buildClient());
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.d());
        retrofit = builder.build();
    }

    public static void requestWithBearerToken(String url, final String token, Callback callback) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.b(new Interceptor() {
            @Override public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();
                builder.a("Authorization", "Bearer " + token);
                Response response = chain.proceed(builder.b());

                Response.Builder rspBuilder = response.newBuilder();
                rspBuilder.body(response.body());
                return rspBuilder.build();
            }
        });

        OkHttpClient client = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.h(url);

        final Call call = client.newCall(requestBuilder.b());
        call.enqueue(callback);
    }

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
                body.writeTo(buffer);
                str = buffer.W();
            }

            ResponseBody responseBody = response.peekBody(1024 * 1024);

            if (response.N()) {
                Logger.d(TAG).b("", request.f(), response.l(), request.i());
                Logger.d(TAG).b("--> body: [%s]", str);
                Logger.d(TAG).b("", responseBody.P());
            }
            else {
                Logger.d(TAG).e("", request.f(), response.l(), request.i());
                Logger.d(TAG).e("--> body: [%s]]", str);
                Logger.d(TAG).e("", responseBody.P());
            }
            return response;
        }
    }
}
