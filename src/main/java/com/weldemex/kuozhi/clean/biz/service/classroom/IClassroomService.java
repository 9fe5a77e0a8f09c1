/*
 * Declares classroom operations: its category, its training tags, and a classroom list filtered by
 * tag, creator and free type with start and limit paging, each taking a token.
 */
package com.weldemex.kuozhi.clean.biz.service.classroom;

import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.bean.TrainingTag;
import com.weldemex.kuozhi.clean.bean.seting.TrainingData;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import rx.Observable;

public interface IClassroomService {
    Observable <DataResult<TrainingCategory>> getClassroomCategory(String token);
    Observable<DataResult<TrainingTag>> getTrainingTags(int id,int limit,String token);
    Observable<DataResult<TrainingData>> getClassroom(int tagId,String creator,String freeType,int start,int limit,String token);
}
