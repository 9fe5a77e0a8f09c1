package com.weldemex.kuozhi.clean.api;

import com.weldemex.kuozhi.clean.bean.Classroom;
import com.weldemex.kuozhi.clean.bean.seting.TrainingData;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Classroom lists. The layers above name these arguments differently; they are passed by position.
 */
public interface ClassroomApi {

    /**
     * A classroom with its courses.
     */
    @GET("classrooms/{classroomId}")
    Observable<Classroom> getClassroomDetail(@Path("classroomId") int classroomId);

    /**
     * categoryId 0 means all categories; tagIds is a comma list, every tag must match; sort is
     * "recommendedSeq", "studentNum" or "evaluationScore".
     */
    @GET("classrooms")
    Observable<DataResult<TrainingData>> getClassroom(@Query("categoryId") int categoryId, @Query("tagIds") String tagIds,
                                                     @Query("sort") String sort, @Query("page") int page, @Query("limit") int limit);
}
