/*
 * Declares the data-access call that fetches a URL as a raw response body.
 */
package com.weldemex.kuozhi.clean.biz.service.common.dao;

import okhttp3.ResponseBody;

import rx.Observable;

public interface ICommonDao {
    Observable<ResponseBody> requestUrl(String url);
}
