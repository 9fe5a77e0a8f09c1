/*
 * Serves course data by routing each call to one of two data-access objects built in the
 * constructor. Category and tag lookups go to the category DAO with the target fixed to "course",
 * so they use the same request path as the classroom service with a different target. Course
 * items, course lists and live sessions go to the course DAO; all arguments, including the token,
 * pass through unchanged.
 */
package com.weldemex.kuozhi.clean.biz.service.course;

import com.weldemex.kuozhi.clean.bean.CourseItem;
import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.bean.TrainingLive;
import com.weldemex.kuozhi.clean.bean.TrainingTag;
import com.weldemex.kuozhi.clean.bean.seting.TrainingData;
import com.weldemex.kuozhi.clean.biz.service.category.CategoryDaoImpl;
import com.weldemex.kuozhi.clean.biz.service.category.ICategoryDao;
import com.weldemex.kuozhi.clean.biz.service.course.dao.CourseDaoImpl;
import com.weldemex.kuozhi.clean.biz.service.course.dao.ICourseDao;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import java.util.List;

import rx.Observable;

public class CourseServiceImpl implements ICourseService {
    private final ICourseDao mCourseDao;
    private final ICategoryDao mCategoryDao;

    public CourseServiceImpl() {
        mCourseDao = new CourseDaoImpl();
        mCategoryDao = new CategoryDaoImpl();
    }

    @Override
    public Observable<List<CourseItem>> getCourseItemWithLessons(int courseId, String token) {
        return mCourseDao.getCourseItemWithLessons(courseId, token);
    }

    @Override
    public Observable<DataResult<TrainingCategory>> getCourseCategory(String token) {
        return mCategoryDao.getCategory("course", token);
    }

    @Override
    public Observable<DataResult<TrainingTag>> getTrainingTags(int id, int limit, String token) {
        // Source 1 matches the classroom service; only the target string separates course tags
        // from classroom tags.
        return mCategoryDao.getTrainingTags("course", 1, id, limit, token);
    }

    @Override
    public Observable<DataResult<TrainingData>> getCourse(int tagId, String creator, String freeType, int start, int limit, String token) {
        return mCourseDao.getCourse(tagId, creator, freeType, start, limit, token);
    }

    @Override
    public Observable<DataResult<TrainingLive>> getLive(String creator, int start, int limit, String token) {
        return mCourseDao.getLive(creator, start, limit, token);
    }
}
