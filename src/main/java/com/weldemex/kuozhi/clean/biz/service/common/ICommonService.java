/*
 * Declares a request for a given URL that yields the raw response body.
 */
package com.weldemex.kuozhi.clean.biz.service.common;

import okhttp3.ResponseBody;

import rx.Observable;

public interface ICommonService {
    Observable<ResponseBody> requestUrl(String url);
}
