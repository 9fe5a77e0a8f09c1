/*
 * Sends the SMS login through a fresh HttpUtils setup that has no version and no token, so no
 * Accept or token header is added. It returns the Observable switched to the main thread for the
 * caller to subscribe to.
 */
package com.weldemex.kuozhi.clean.biz.service.user;

import com.weldemex.kuozhi.clean.api.UserApi;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.utils.RxUtils;
import com.weldemex.kuozhi.v3.model.result.UserResult;

import rx.Observable;

/**
 * Logs in through UserApi; the answer arrives on the main thread.
 */
public class UserServiceImpl implements IUserService {

    @Override
    public Observable<UserResult> loginWithSMS(String mobile, String code, String smsToken) {
        return HttpUtils.getInstance().createApi(UserApi.class).loginWithSMS(mobile, code, smsToken)
                .compose(RxUtils.switch2Main());
    }
}
