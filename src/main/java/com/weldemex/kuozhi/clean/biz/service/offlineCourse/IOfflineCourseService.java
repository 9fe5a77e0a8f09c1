/*
 * Declares the offline-course operations offered to callers, each returning an Observable. Two
 * paging styles appear: the course, class and record lookups take start and limit, while the
 * activity, class-info and project-plan lookups take offset, sort, type, page, pageSize and an
 * explicit token. Subscription is a boolean here, where the dao level uses an action string.
 */
package com.weldemex.kuozhi.clean.biz.service.offlineCourse;

import com.weldemex.kuozhi.clean.bean.DataPageResult;
import com.weldemex.kuozhi.clean.bean.OfflineClassInfo;
import com.weldemex.kuozhi.clean.bean.Success;
import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourse;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourseClass;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import rx.Observable;

public interface IOfflineCourseService {

    Observable<OfflineCourse> getOfflineCourse(int courseSetId);

    /**
     * A true isSubscribe subscribes and false unsubscribes; OfflineCourseServiceImpl turns the
     * flag into the dao's action string.
     */
    Observable<Success> subscribeOfflineCourse(int courseSetId, boolean isSubscribe);

    Observable<DataPageResult<OfflineCourse>> findOfflineCourseListByCategoryId(int categoryId, int start, int limit);

    Observable<DataPageResult<OfflineCourseClass>> findOfflineCourseClass(int courseSetId, int start, int limit);

    Observable<OfflineCourseClass> getOfflineCourseClassDetail(int classId);

    Observable<DataPageResult<OfflineCourseClass>> findMyOfflineCourseClassRecord(int start, int limit);

    Observable<Success> joinOfflineCourseClass(int classId);

    Observable<DataResult<OfflineClassInfo>> getOfflineActivity(int offset, String sort, String type, int page, int pageSize, String token);

    Observable<DataResult<OfflineClassInfo>> getOfflineClass(int offset, String sort, String type, int page, int pageSize, String token);

    Observable<DataResult<OfflineClassInfo>> getProjectPlan(int offset, String sort, String type, int page, int pageSize, String token);

    /**
     * The implementation serves this from a separate category dao, not the offline-course dao.
     */
    Observable<DataResult<TrainingCategory>> getCategory(String parentId, String root);
}
