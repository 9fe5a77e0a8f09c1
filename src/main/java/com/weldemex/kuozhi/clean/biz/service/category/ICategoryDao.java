/*
 * Declares the data-access calls for training categories and tags, each scoped by a target string
 * and authorised by a token; CategoryDaoImpl implements them with HTTP requests.
 */
package com.weldemex.kuozhi.clean.biz.service.category;

import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.bean.TrainingTag;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import rx.Observable;

public interface ICategoryDao {
    Observable<DataResult<TrainingCategory>> getCategory(String target, String token);
    Observable<DataResult<TrainingTag>> getTrainingTags(String target, int source, int id, int limit,String token);
}
