package com.weldemex.kuozhi.clean.api;

import com.weldemex.kuozhi.clean.bean.CourseItem;
import com.weldemex.kuozhi.clean.bean.CourseProject;
import com.weldemex.kuozhi.clean.bean.CourseTask;
import com.weldemex.kuozhi.clean.bean.TaskEvent;
import com.weldemex.kuozhi.clean.bean.TrainingLive;
import com.weldemex.kuozhi.clean.bean.seting.TrainingData;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Courses, their catalogue and tasks, and the live list.
 */
public interface CourseApi {

    /**
     * withChapters 1 includes the chapter and unit rows between the tasks.
     */
    @GET("courses/{courseId}/items")
    Observable<List<CourseItem>> getCourseItemWithLessons(@Path("courseId") int courseId, @Query("withChapters") int withChapters);

    /**
     * Arguments as in {@link ClassroomApi#getClassroom}.
     */
    @GET("courses")
    Observable<DataResult<TrainingData>> getCourse(@Query("categoryId") int categoryId, @Query("tagIds") String tagIds,
                                                  @Query("sort") String sort, @Query("page") int page, @Query("limit") int limit);

    /**
     * status "" (all), "inProgress" or "playback".
     */
    @GET("lives")
    Observable<DataResult<TrainingLive>> getLive(@Query("status") String status, @Query("page") int page, @Query("limit") int limit);

    @GET("courses/{courseId}")
    Observable<CourseProject> getCourseProject(@Path("courseId") int courseId);

    @GET("courses/{courseId}/tasks/{taskId}")
    Observable<CourseTask> getCourseTask(@Path("courseId") int courseId, @Path("taskId") int taskId);

    /**
     * Reports learning: event "start", "doing" or "finish"; uuid names the session; lastLearnTime
     * is the position and watchTime the seconds learned since the last report.
     */
    @FormUrlEncoded
    @POST("courses/{courseId}/tasks/{taskId}/events/{event}")
    Observable<TaskEvent> reportTaskEvent(@Path("courseId") int courseId, @Path("taskId") int taskId, @Path("event") String event,
                                          @Field("uuid") String uuid, @Field("lastLearnTime") int lastLearnTime, @Field("watchTime") int watchTime);
}
