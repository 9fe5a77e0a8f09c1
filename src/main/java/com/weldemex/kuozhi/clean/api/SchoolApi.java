package com.weldemex.kuozhi.clean.api;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import rx.Observable;

/**
 * The discover page: banner items and blocks, read raw (the page parses and caches them).
 */
public interface SchoolApi {

    @GET("school/banners")
    Observable<ResponseBody> getBanners();

    @GET("school/discover")
    Observable<ResponseBody> getDiscover();
}
