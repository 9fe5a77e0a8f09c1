/*
 * Declares the offline-course data calls behind OfflineCourseServiceImpl. The first seven methods
 * take no token and leave the implementation to supply one, while the last three take it as a
 * parameter; all return Observables.
 */
package com.weldemex.kuozhi.clean.biz.service.offlineCourse.dao;

import com.weldemex.kuozhi.clean.bean.DataPageResult;
import com.weldemex.kuozhi.clean.bean.OfflineClassInfo;
import com.weldemex.kuozhi.clean.bean.Success;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourse;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourseClass;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import rx.Observable;

public interface IOfflineCourseDao {
    Observable<OfflineCourse> getOfflineCourse(int courseSetId);

    /**
     * The action string is sent to the API unchanged; the service passes either "subscribe" or
     * "unSubscribe".
     */
    Observable<Success> subscribeOfflineCourse(int courseSetId, String action);

    /**
     * The implementation sends a categoryId of zero or less as an empty value rather than as a
     * number.
     */
    Observable<DataPageResult<OfflineCourse>> findOfflineCourseListByCategoryId(int categoryId, int start, int limit);

    Observable<DataPageResult<OfflineCourseClass>> findOfflineCourseClass(int courseSetId, int start, int limit);

    Observable<OfflineCourseClass> getOfflineCourseClassDetail(int classId);

    Observable<DataPageResult<OfflineCourseClass>> findMyOfflineCourseClassRecord(int start, int limit);

    Observable<Success> joinOfflineCourseClass(int classId);

    Observable<DataResult<OfflineClassInfo>> getOfflineActivity(int offset, String sort, String type, int page, int pageSize, String token);

    Observable<DataResult<OfflineClassInfo>> getOfflineClass(int offset, String sort, String type, int page, int pageSize, String token);

    Observable<DataResult<OfflineClassInfo>> getProjectPlan(int offset, String sort, String type, int page, int pageSize, String token);
}
