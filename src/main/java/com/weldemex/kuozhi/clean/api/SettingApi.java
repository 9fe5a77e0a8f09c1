/*
 * Declares three Retrofit calls, each a parameterless GET that emits one settings object of its
 * own type through an RxJava Observable.
 */
package com.weldemex.kuozhi.clean.api;

import com.weldemex.kuozhi.clean.bean.seting.CloudVideoSetting;
import com.weldemex.kuozhi.clean.bean.seting.DocWatermark;
import com.weldemex.kuozhi.clean.bean.seting.UserSetting;

import retrofit2.http.GET;
import rx.Observable;

/**
 * The school's settings.
 */
public interface SettingApi {

    /**
     * Relative path, resolved against the Retrofit base URL.
     */
    @GET("settings/user")
    Observable<UserSetting> getUserSetting();

    @GET("settings/cloud_video")
    Observable<CloudVideoSetting> getCloudVideoSetting();

    @GET("settings/doc_watermark")
    Observable<DocWatermark> getDocWatermark();
}
