/*
 * Builds course requests against CourseApi and returns them as RxJava Observables. Each method
 * takes the caller's token, chains calls on HttpUtils.getInstance(), creates the CourseApi proxy,
 * calls the matching endpoint and applies the RxUtils.switch2Main() transformer to the result. No
 * state is kept between calls, so the methods can be called in any order.
 */
package com.weldemex.kuozhi.clean.biz.service.course.dao;

import com.weldemex.kuozhi.clean.api.CourseApi;
import com.weldemex.kuozhi.clean.bean.CourseItem;
import com.weldemex.kuozhi.clean.bean.TrainingLive;
import com.weldemex.kuozhi.clean.bean.seting.TrainingData;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.utils.RxUtils;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import java.util.List;

import rx.Observable;

public class CourseDaoImpl implements ICourseDao {
    /**
     * Unlike the other two methods, this one skips setVersion(3). It always passes a fixed second
     * argument of 1 alongside the course id.
     */
    @Override
    public Observable<List<CourseItem>> getCourseItemWithLessons(int courseId, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CourseApi.class)
                .getCourseItemWithLessons(courseId, 1)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataResult<TrainingData>> getCourse(int categoryId, String type, String orderBy, int page, int pageSize, String token) {
        return HttpUtils.getInstance()
                .setVersion(3)
                .addTokenHeader(token)
                .createApi(CourseApi.class)
                .getCourse(categoryId, type, orderBy, page, pageSize)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataResult<TrainingLive>> getLive(String type, int page, int pageSize, String token) {
        return HttpUtils.getInstance()
                .setVersion(3)
                .addTokenHeader(token)
                .createApi(CourseApi.class)
                .getLive(type, page, pageSize)
                .compose(RxUtils.switch2Main());
    }

}
