/*
 * Requests an arbitrary URL and returns its raw response body, delegating directly to a
 * CommonDaoImpl created in the constructor; it adds no token or processing of its own.
 */
package com.weldemex.kuozhi.clean.biz.service.common;

import com.weldemex.kuozhi.clean.biz.service.common.dao.CommonDaoImpl;
import com.weldemex.kuozhi.clean.biz.service.common.dao.ICommonDao;

import okhttp3.ResponseBody;

import rx.Observable;

public class CommonServiceImpl implements ICommonService {
    private final ICommonDao mCommonDao;
    public CommonServiceImpl(){
        mCommonDao = new CommonDaoImpl();
    }
    @Override
    public Observable<ResponseBody> requestUrl(String url) {
        return mCommonDao.requestUrl(url);
    }
}
