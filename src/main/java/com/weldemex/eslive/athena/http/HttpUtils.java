/*
 * Collects a base URL and headers through chained setters. Each createApi call then builds a fresh
 * OkHttp client and Retrofit instance that parse JSON with Gson and return RxJava observables. Set
 * the base URL before calling createApi, because the Retrofit builder needs it.
 */
package com.weldemex.eslive.athena.http;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit APIs of the live module: a base URL and headers sent with every request.
 */
public class HttpUtils {

    private String baseUrl;
    private final Map<String, String> headers = new LinkedHashMap<>();

    public HttpUtils setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public HttpUtils addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public <T> T createApi(Class<T> api) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    // The interceptor reads the shared header map on every request, so a header
                    // added after createApi still goes out. header() replaces any value of the
                    // same name rather than adding a second one.
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        request.header(header.getKey(), header.getValue());
                    }
                    return chain.proceed(request.build());
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(api);
    }
}
