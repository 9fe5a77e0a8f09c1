/*
 * Fetches a classroom list over HTTP: HttpUtils is set to API version 3, given the token as a
 * header, and used to build a ClassroomApi client whose response is composed through
 * RxUtils.switch2Main. Filter and paging arguments pass through unchanged.
 */
package com.weldemex.kuozhi.clean.biz.service.classroom.dao;

import com.weldemex.kuozhi.clean.api.ClassroomApi;
import com.weldemex.kuozhi.clean.bean.seting.TrainingData;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.utils.RxUtils;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import rx.Observable;

public class ClassroomDaoImpl implements IClassroomDao {
    @Override
    public Observable<DataResult<TrainingData>> getClassroom(int tagId, String creator, String freeType, int start, int limit, String token) {
        return HttpUtils.getInstance().setVersion(3).addTokenHeader(token).
                createApi(ClassroomApi.class).getClassroom(tagId,creator,freeType,start,limit).compose(RxUtils.<DataResult<TrainingData>>switch2Main());
    }
}
