package com.weldemex.kuozhi.clean.api;

import com.weldemex.kuozhi.clean.bean.OfflineClassInfo;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Lists of offline activities, offline classes and project plans. The layers above name these
 * arguments differently; they are passed by position: categoryId (0 = all), status ("" =
 * all, "notStarted", "inProgress"), registration ("" = all, "registered", "notRegistered"), page
 * and limit.
 */
public interface OfflineAPI {

    @GET("offline_activities")
    Observable<DataResult<OfflineClassInfo>> getOfflineActivity(@Query("categoryId") int categoryId, @Query("status") String status,
                                                               @Query("registration") String registration, @Query("page") int page, @Query("limit") int limit);

    @GET("offline_classes")
    Observable<DataResult<OfflineClassInfo>> getOfflineClass(@Query("categoryId") int categoryId, @Query("status") String status,
                                                            @Query("registration") String registration, @Query("page") int page, @Query("limit") int limit);

    @GET("project_plans")
    Observable<DataResult<OfflineClassInfo>> getProjectPlan(@Query("categoryId") int categoryId, @Query("status") String status,
                                                           @Query("registration") String registration, @Query("page") int page, @Query("limit") int limit);
}
