package com.weldemex.kuozhi.clean.api;

import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.bean.TrainingTag;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Category trees and tag groups of one kind of item (target "course", "classroom",
 * "projectPlan", "offlineActivity").
 */
public interface CategoryAPI {

    @GET("categories")
    Observable<DataResult<TrainingCategory>> getTrainingCategory(@Query("target") String target);

    /**
     * source 1 keeps only the tags some item of the target carries; groupId 0 means all groups;
     * limit caps the number of groups.
     */
    @GET("tag_groups")
    Observable<DataResult<TrainingTag>> getTrainingTags(@Query("target") String target, @Query("source") int source,
                                                        @Query("groupId") int groupId, @Query("limit") int limit);
}
