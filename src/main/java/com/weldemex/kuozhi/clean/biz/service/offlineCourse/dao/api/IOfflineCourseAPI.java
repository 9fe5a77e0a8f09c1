/*
 * Declares the Retrofit calls for offline courses: reading one course and subscribing to it,
 * paging courses by category, paging a course's classes and the user's own classes, and reading
 * and joining one class. Each call returns an RxJava 1 Observable that sends its request only when
 * subscribed to. Paths are relative to the base URL of the Retrofit that creates this interface.
 */
package com.weldemex.kuozhi.clean.biz.service.offlineCourse.dao.api;

import com.weldemex.kuozhi.clean.bean.DataPageResult;
import com.weldemex.kuozhi.clean.bean.Success;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourse;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourseClass;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Offline courses, their classes and the user's part in them. Lists are read by offset (start)
 * and count (limit).
 */
public interface IOfflineCourseAPI {

    @GET("offline_courses/{id}")
    Observable<OfflineCourse> getOfflineCourse(@Path("id") int courseSetId);

    /**
     * action "subscribe" or "unSubscribe".
     */
    @FormUrlEncoded
    @POST("offline_courses/{id}/subscription")
    Observable<Success> subscribeOfflineCourse(@Path("id") int courseSetId, @Field("action") String action);

    /**
     * categoryId "" means all categories; otherwise the category and those below it.
     */
    @GET("offline_courses")
    Observable<DataPageResult<OfflineCourse>> findOfflineCourseListByCategoryId(@Query("categoryId") String categoryId,
                                                                               @Query("start") int start, @Query("limit") int limit);

    /**
     * Pages the classes of one course; the id here is the course's, not a class id.
     */
    @GET("offline_courses/{id}/classes")
    Observable<DataPageResult<OfflineCourseClass>> findOfflineCourseClass(@Path("id") int courseSetId, @Query("start") int start, @Query("limit") int limit);

    @GET("offline_course_classes/{id}")
    Observable<OfflineCourseClass> getOfflineCourseClassDetail(@Path("id") int classId);

    @GET("me/offline_course_classes")
    Observable<DataPageResult<OfflineCourseClass>> findMyOfflineCourseClassRecord(@Query("start") int start, @Query("limit") int limit);

    /**
     * Joining posts no body and no fields; the class id in the path is all this call sends.
     */
    @POST("offline_course_classes/{id}/members")
    Observable<Success> joinOfflineCourseClass(@Path("id") int classId);
}
