/*
 * Fetches training categories and training tags over HTTP, building a fresh API client per call
 * from the shared HttpUtils instance. Each call selects API version 3, attaches the caller's token
 * as a header, and composes the result through RxUtils.switch2Main before returning the
 * Observable.
 */
package com.weldemex.kuozhi.clean.biz.service.category;

import com.weldemex.kuozhi.clean.api.CategoryAPI;
import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.bean.TrainingTag;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.utils.RxUtils;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import rx.Observable;

public class CategoryDaoImpl implements ICategoryDao {
    @Override
    public Observable<DataResult<TrainingCategory>> getCategory(String target, String token) {
        return HttpUtils.getInstance().setVersion(3).addTokenHeader(token).
                createApi(CategoryAPI.class).getTrainingCategory(target).compose(RxUtils.<DataResult<TrainingCategory>>switch2Main());
    }

    @Override
    public Observable<DataResult<TrainingTag>> getTrainingTags(String target, int source, int id, int limit, String token) {
        // Target, source, id and limit pass through unchanged; the services calling this fix
        // target and source themselves.
        return HttpUtils.getInstance().setVersion(3).addTokenHeader(token).
                createApi(CategoryAPI.class).getTrainingTags(target, source, id, limit).compose(RxUtils.<DataResult<TrainingTag>>switch2Main());
    }
}
