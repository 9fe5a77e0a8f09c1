package com.weldemex.kuozhi.clean.api;

import com.google.gson.JsonObject;
import com.weldemex.kuozhi.clean.bean.question.marker.QuestionMarker;
import com.weldemex.kuozhi.clean.bean.question.marker.QuestionMarkerResult;
import com.weldemex.kuozhi.v3.entity.lesson.LessonItem;
import com.weldemex.kuozhi.v3.model.bal.test.Testpaper;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * A task's content and its live room: the ticket "no", then the ticket's info (user and room data
 * once ready), or the replay. device names the client, e.g. "android".
 */
public interface LessonApi {

    @FormUrlEncoded
    @POST("lessons/{taskId}/live_tickets")
    Observable<JsonObject> getLiveTicket(@Path("taskId") int taskId, @Field("device") String device);

    @GET("lessons/{taskId}/live_tickets/{no}")
    Observable<JsonObject> getLiveTicketInfo(@Path("taskId") int taskId, @Path("no") String no);

    @GET("lessons/{taskId}/replay")
    Observable<JsonObject> getLiveReplay(@Path("taskId") int taskId, @Query("device") String device);

    @GET("lessons/{taskId}")
    Observable<LessonItem> getLesson(@Path("taskId") int taskId);

    /**
     * The pop-up questions of a video task, by second, with the user's answers.
     */
    @GET("lessons/{taskId}/question_markers")
    Observable<List<QuestionMarker>> getQuestionMarkers(@Path("taskId") int taskId);

    @GET("lessons/{taskId}/question_marker_result")
    Observable<QuestionMarkerResult> getQuestionMarkerResult(@Path("taskId") int taskId);

    /**
     * The test paper of the day for a course.
     */
    @GET("courses/{courseId}/daily_testpaper")
    Observable<Testpaper> getEveryDayTestPaperInfo(@Path("courseId") String courseId);
}
