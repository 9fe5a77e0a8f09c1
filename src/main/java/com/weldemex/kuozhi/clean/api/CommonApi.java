package com.weldemex.kuozhi.clean.api;

import com.weldemex.kuozhi.clean.bean.seting.CourseSetting;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Url;
import rx.Observable;

/**
 * Any URL as a raw body, and the school's course settings.
 */
public interface CommonApi {

    @GET
    Observable<ResponseBody> requestUrl(@Url String url);

    @GET("settings/course")
    Observable<CourseSetting> getCourseSet();
}
