/*
 * Declares the one data-access call fetching a token-authorised classroom list filtered by tag,
 * creator and free type, paged by start and limit.
 */
package com.weldemex.kuozhi.clean.biz.service.classroom.dao;

import com.weldemex.kuozhi.clean.bean.seting.TrainingData;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import rx.Observable;

public interface IClassroomDao {
    Observable<DataResult<TrainingData>> getClassroom(int tagId, String creator, String freeType, int start, int limit, String token);
}
