/*
 * Declares the Retrofit endpoints for homework and exercise content, results and submissions. Each
 * {placeholder} in a path is filled from its @Path argument, and each call returns an RxJava
 * Observable of the parsed response.
 */
package com.weldemex.kuozhi.homework.model;

import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface HomeworkApi {

    @GET("homework/{id}")
    Observable<HomeWorkModel> getHomework(@Path("id") int id);

    @GET("exercise/{id}")
    Observable<ExerciseModel> getExerciseModel(@Path("id") int id);

    /**
     * Takes the same id as getHomework but reads the result path.
     */
    @GET("homework/{id}/result")
    Observable<HomeWorkModel> getHomeworkContentResult(@Path("id") int id);

    @GET("exercise/{id}/result")
    Observable<ExerciseModel> getExerciseContentResult(@Path("id") int id);

    @GET("homework_results/{id}")
    Observable<HomeWorkResult> getHomeworkResult(@Path("id") int id);

    /**
     * FormUrlEncoded with FieldMap sends each map entry as a form field, and the reply is read
     * into an insertion-ordered string map.
     */
    @FormUrlEncoded
    @POST("homework_results/{homeworkResultId}")
    Observable<LinkedHashMap<String, String>> postHomeworkResult(@Path("homeworkResultId") int homeworkResultId, @FieldMap Map<String, String> choice);

    @FormUrlEncoded
    @POST("exercise_results/{exerciseId}")
    Observable<LinkedHashMap<String, String>> postExerciseResult(@Path("exerciseId") int exerciseId, @FieldMap Map<String, String> choice);
}
