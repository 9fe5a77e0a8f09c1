/*
 * Declares the course data calls that CourseDaoImpl implements. Every method takes an explicit
 * token and returns an Observable, and the list lookups page by page and pageSize.
 */
package com.weldemex.kuozhi.clean.biz.service.course.dao;

import com.weldemex.kuozhi.clean.bean.CourseItem;
import com.weldemex.kuozhi.clean.bean.TrainingLive;
import com.weldemex.kuozhi.clean.bean.seting.TrainingData;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import java.util.List;

import rx.Observable;

public interface ICourseDao {

    Observable<List<CourseItem>> getCourseItemWithLessons(int courseId, String token);

    Observable<DataResult<TrainingData>> getCourse(int categoryId, String type, String orderBy, int page, int pageSize, String token);

    Observable<DataResult<TrainingLive>> getLive(String type, int page, int pageSize, String token);
}
