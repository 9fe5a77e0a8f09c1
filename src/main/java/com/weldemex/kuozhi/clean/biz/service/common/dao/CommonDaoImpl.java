/*
 * Requests the given URL through a CommonApi client from HttpUtils, without setting a version or
 * token header, and composes the raw body through RxUtils.switch2Main.
 */
package com.weldemex.kuozhi.clean.biz.service.common.dao;

import com.weldemex.kuozhi.clean.api.CommonApi;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.utils.RxUtils;

import okhttp3.ResponseBody;

import rx.Observable;

public class CommonDaoImpl implements ICommonDao {
    @Override
    public Observable<ResponseBody> requestUrl(String url) {
        return HttpUtils.getInstance().createApi(CommonApi.class).requestUrl(url).compose(RxUtils.<ResponseBody>switch2Main());
    }
}
