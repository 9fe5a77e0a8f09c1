package com.weldemex.kuozhi.clean.http;

import android.text.TextUtils;

import com.weldemex.kuozhi.v3.WeldemexApp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.schedulers.Schedulers;

/**
 * Builds Retrofit APIs on the site at {@code WeldemexApp.app.host}, read on every createApi.
 * Each getInstance() starts a fresh setup, so setVersion, addTokenHeader and baseOnApi apply only
 * to the createApi that ends the chain. URLs: host + "/" by default, host + "/api/" after
 * baseOnApi(). Version n is sent as {@code Accept: application/vnd.weldemex.v<n>+json}, a token as
 * {@code X-Auth-Token}. Calls run on the io scheduler unless the caller picks another one.
 */
public class HttpUtils {

    private static final String TOKEN_HEADER = "X-Auth-Token";
    private static final String VERSION_ACCEPT = "application/vnd.weldemex.v%d+json";

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private int mVersion;
    private String mToken;
    private boolean mOnApi;

    public static HttpUtils getInstance() {
        return new HttpUtils();
    }

    public HttpUtils setVersion(int version) {
        mVersion = version;
        return this;
    }

    public HttpUtils addTokenHeader(String token) {
        mToken = token;
        return this;
    }

    public HttpUtils baseOnApi() {
        mOnApi = true;
        return this;
    }

    public <T> T createApi(Class<T> api) {
        final int version = mVersion;
        final String token = mToken;
        OkHttpClient client = CLIENT.newBuilder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            if (version > 0) {
                request.header("Accept", String.format(VERSION_ACCEPT, version));
            }
            if (!TextUtils.isEmpty(token)) {
                request.header(TOKEN_HEADER, token);
            }
            return chain.proceed(request.build());
        }).build();
        return new Retrofit.Builder()
                .baseUrl(WeldemexApp.app.host + (mOnApi ? "/api/" : "/"))
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(api);
    }
}
