/*
 * Issues the offline-course HTTP requests and returns them as RxJava Observables. Every method
 * follows the same chain: take HttpUtils.getInstance(), add a token header, create an API proxy,
 * call the endpoint and apply RxUtils.switch2Main(). The first seven methods use IOfflineCourseAPI
 * with a token read from ApiTokenUtil.getToken() at call time. getOfflineActivity, getOfflineClass
 * and getProjectPlan instead use OfflineAPI, call setVersion(3) first and take the token from the
 * caller. No state is kept between calls.
 */
package com.weldemex.kuozhi.clean.biz.service.offlineCourse.dao;

import com.weldemex.kuozhi.clean.api.OfflineAPI;
import com.weldemex.kuozhi.clean.bean.DataPageResult;
import com.weldemex.kuozhi.clean.bean.OfflineClassInfo;
import com.weldemex.kuozhi.clean.bean.Success;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourse;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourseClass;
import com.weldemex.kuozhi.clean.biz.service.offlineCourse.dao.api.IOfflineCourseAPI;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.utils.RxUtils;
import com.weldemex.kuozhi.v3.model.result.DataResult;
import com.weldemex.kuozhi.v3.util.ApiTokenUtil;

import rx.Observable;

public class OfflineCourseDaoImpl implements IOfflineCourseDao {

    /**
     * The token is fetched from ApiTokenUtil on each call, so a changed token applies to the next
     * request without rebuilding this object; the same holds for the next six methods.
     */
    @Override
    public Observable<OfflineCourse> getOfflineCourse(int courseSetId) {
        return HttpUtils.getInstance()
                .addTokenHeader(ApiTokenUtil.getToken())
                .createApi(IOfflineCourseAPI.class)
                .getOfflineCourse(courseSetId)
                .compose(RxUtils.switch2Main());
    }

    /**
     * The action is forwarded unchanged alongside the id, and nothing here limits it to the two
     * values the service produces.
     */
    @Override
    public Observable<Success> subscribeOfflineCourse(int courseSetId, String action) {
        return HttpUtils.getInstance()
                .addTokenHeader(ApiTokenUtil.getToken())
                .createApi(IOfflineCourseAPI.class)
                .subscribeOfflineCourse(courseSetId, action)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataPageResult<OfflineCourse>> findOfflineCourseListByCategoryId(int categoryId, int start, int limit) {
        // Positive ids are sent as decimal strings and anything else as an empty string: 12
        // becomes "12", while 0 and -3 both become "". Start and limit pass through unchanged.
        return HttpUtils.getInstance()
                .addTokenHeader(ApiTokenUtil.getToken())
                .createApi(IOfflineCourseAPI.class)
                .findOfflineCourseListByCategoryId(categoryId > 0 ? (categoryId + "") : "", start, limit)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataPageResult<OfflineCourseClass>> findOfflineCourseClass(int courseSetId, int start, int limit) {
        return HttpUtils.getInstance()
                .addTokenHeader(ApiTokenUtil.getToken())
                .createApi(IOfflineCourseAPI.class)
                .findOfflineCourseClass(courseSetId, start, limit)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<OfflineCourseClass> getOfflineCourseClassDetail(int classId) {
        return HttpUtils.getInstance()
                .addTokenHeader(ApiTokenUtil.getToken())
                .createApi(IOfflineCourseAPI.class)
                .getOfflineCourseClassDetail(classId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataPageResult<OfflineCourseClass>> findMyOfflineCourseClassRecord(int start, int limit) {
        return HttpUtils.getInstance()
                .addTokenHeader(ApiTokenUtil.getToken())
                .createApi(IOfflineCourseAPI.class)
                .findMyOfflineCourseClassRecord(start, limit)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Success> joinOfflineCourseClass(int classId) {
        return HttpUtils.getInstance()
                .addTokenHeader(ApiTokenUtil.getToken())
                .createApi(IOfflineCourseAPI.class)
                .joinOfflineCourseClass(classId)
                .compose(RxUtils.switch2Main());
    }

    /**
     * Offset, sort, type, page and pageSize are passed to the endpoint in that order. The caller's
     * token is handed to addTokenHeader without any check here.
     */
    @Override
    public Observable<DataResult<OfflineClassInfo>> getOfflineActivity(int offset, String sort, String type, int page, int pageSize, String token) {
        return HttpUtils.getInstance()
                .setVersion(3)
                .addTokenHeader(token)
                .createApi(OfflineAPI.class)
                .getOfflineActivity(offset, sort, type, page, pageSize)
                .compose(RxUtils.switch2Main());
    }

    /**
     * Same chain as getOfflineActivity, differing only in the OfflineAPI endpoint it calls.
     */
    @Override
    public Observable<DataResult<OfflineClassInfo>> getOfflineClass(int offset, String sort, String type, int page, int pageSize, String token) {
        return HttpUtils.getInstance()
                .setVersion(3)
                .addTokenHeader(token)
                .createApi(OfflineAPI.class)
                .getOfflineClass(offset, sort, type, page, pageSize)
                .compose(RxUtils.switch2Main());
    }

    /**
     * Same chain again, calling getProjectPlan on OfflineAPI with the same five arguments.
     */
    @Override
    public Observable<DataResult<OfflineClassInfo>> getProjectPlan(int offset, String sort, String type, int page, int pageSize, String token) {
        return HttpUtils.getInstance()
                .setVersion(3)
                .addTokenHeader(token)
                .createApi(OfflineAPI.class)
                .getProjectPlan(offset, sort, type, page, pageSize)
                .compose(RxUtils.switch2Main());
    }

}
