/*
 * Service layer for offline courses that forwards each call to a dao and returns that dao's
 * Observable unchanged. It owns two daos created in its constructor: every offline-course method
 * goes to the offline-course dao, and getCategory alone goes to the category dao. Only
 * subscribeOfflineCourse transforms its arguments before delegating, while all other parameters,
 * caller tokens included, pass straight through. The object holds no mutable state beyond the two
 * final dao references.
 */
package com.weldemex.kuozhi.clean.biz.service.offlineCourse;

import com.weldemex.kuozhi.clean.bean.DataPageResult;
import com.weldemex.kuozhi.clean.bean.OfflineClassInfo;
import com.weldemex.kuozhi.clean.bean.Success;
import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourse;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourseClass;
import com.weldemex.kuozhi.clean.biz.service.category.CategoryDaoImpl;
import com.weldemex.kuozhi.clean.biz.service.category.ICategoryDao;
import com.weldemex.kuozhi.clean.biz.service.offlineCourse.dao.IOfflineCourseDao;
import com.weldemex.kuozhi.clean.biz.service.offlineCourse.dao.OfflineCourseDaoImpl;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import rx.Observable;

public class OfflineCourseServiceImpl implements IOfflineCourseService {

    /**
     * Receives every call except getCategory; it is final and assigned once in the constructor.
     */
    private final IOfflineCourseDao mOfflineCourseDao;
    /**
     * Used only by getCategory.
     */
    private final ICategoryDao mCategoryDao;

    /**
     * Creates the concrete dao instances directly rather than accepting them, so each service
     * instance gets its own pair and replacing a dao means changing this constructor.
     */
    public OfflineCourseServiceImpl() {
        mOfflineCourseDao = new OfflineCourseDaoImpl();
        mCategoryDao = new CategoryDaoImpl();
    }

    @Override
    public Observable<OfflineCourse> getOfflineCourse(int courseSetId) {
        return mOfflineCourseDao.getOfflineCourse(courseSetId);
    }

    @Override
    public Observable<Success> subscribeOfflineCourse(int courseSetId, boolean isSubscribe) {
        // Maps the boolean onto the action string the dao forwards: true gives "subscribe" and
        // false gives "unSubscribe", and that exact spelling, capital S included, reaches the dao
        // as is.
        String action = isSubscribe ? "subscribe" : "unSubscribe";
        return mOfflineCourseDao.subscribeOfflineCourse(courseSetId, action);
    }

    @Override
    public Observable<DataPageResult<OfflineCourse>> findOfflineCourseListByCategoryId(int categoryId, int start, int limit) {
        return mOfflineCourseDao.findOfflineCourseListByCategoryId(categoryId, start, limit);
    }

    @Override
    public Observable<DataPageResult<OfflineCourseClass>> findOfflineCourseClass(int courseSetId, int start, int limit) {
        return mOfflineCourseDao.findOfflineCourseClass(courseSetId, start, limit);
    }

    @Override
    public Observable<OfflineCourseClass> getOfflineCourseClassDetail(int classId) {
        return mOfflineCourseDao.getOfflineCourseClassDetail(classId);
    }

    @Override
    public Observable<DataPageResult<OfflineCourseClass>> findMyOfflineCourseClassRecord(int start, int limit) {
        return mOfflineCourseDao.findMyOfflineCourseClassRecord(start, limit);
    }

    @Override
    public Observable<Success> joinOfflineCourseClass(int classId) {
        return mOfflineCourseDao.joinOfflineCourseClass(classId);
    }

    /**
     * This method and the two below take the token from the caller, unlike the other offline
     * methods, whose dao reads the token itself.
     */
    @Override
    public Observable<DataResult<OfflineClassInfo>> getOfflineActivity(int offset, String sort, String type, int page, int pageSize, String token) {
        return mOfflineCourseDao.getOfflineActivity(offset, sort, type, page, pageSize, token);
    }

    @Override
    public Observable<DataResult<OfflineClassInfo>> getOfflineClass(int offset, String sort, String type, int page, int pageSize, String token) {
        return mOfflineCourseDao.getOfflineClass(offset, sort, type, page, pageSize, token);
    }

    @Override
    public Observable<DataResult<OfflineClassInfo>> getProjectPlan(int offset, String sort, String type, int page, int pageSize, String token) {
        return mOfflineCourseDao.getProjectPlan(offset, sort, type, page, pageSize, token);
    }

    @Override
    public Observable<DataResult<TrainingCategory>> getCategory(String parentId, String root) {
        return mCategoryDao.getCategory(parentId, root);
    }
}
