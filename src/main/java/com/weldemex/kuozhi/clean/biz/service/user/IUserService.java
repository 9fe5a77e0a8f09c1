package com.weldemex.kuozhi.clean.biz.service.user;

import com.weldemex.kuozhi.v3.model.result.UserResult;

import rx.Observable;

/**
 * Logging in.
 */
public interface IUserService {

    /**
     * Logs in with the code sent to mobile; smsToken is the one the send returned.
     */
    Observable<UserResult> loginWithSMS(String mobile, String code, String smsToken);
}
