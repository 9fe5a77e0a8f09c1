/*
 * Declares the course operations callers use: course items for one course id, the course category
 * and its training tags, a course list filtered by tag, creator and free type, and a live list
 * filtered by creator. List calls page by start and limit, and every call takes a token.
 */
package com.weldemex.kuozhi.clean.biz.service.course;

import com.weldemex.kuozhi.clean.bean.CourseItem;
import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.bean.TrainingLive;
import com.weldemex.kuozhi.clean.bean.TrainingTag;
import com.weldemex.kuozhi.clean.bean.seting.TrainingData;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import java.util.List;

import rx.Observable;

public interface ICourseService {
    Observable<List<CourseItem>> getCourseItemWithLessons(int courseId, String token);
    Observable<DataResult<TrainingCategory>> getCourseCategory(String token);
    Observable<DataResult<TrainingTag>> getTrainingTags(int id,int limit,String token);
    Observable<DataResult<TrainingData>> getCourse(int tagId,String creator,String freeType,int start,int limit,String token);
    Observable<DataResult<TrainingLive>> getLive(String creator, int start, int limit, String token);
}
