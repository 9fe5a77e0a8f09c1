package com.weldemex.kuozhi.clean.api;

import com.weldemex.kuozhi.clean.bean.CourseMember;
import com.weldemex.kuozhi.clean.bean.LoginSMS;
import com.weldemex.kuozhi.v3.model.bal.User;
import com.weldemex.kuozhi.v3.model.result.UserResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

/**
 * The user behind the token, SMS login and course membership.
 */
public interface UserApi {

    @GET("me")
    Observable<User> getUser();

    @GET("me/courses/{courseId}/member")
    Observable<CourseMember> getCourseMember(@Path("courseId") int courseId);

    /**
     * Sends a code to mobile for type (e.g. "sms_login"). Sends count against limitKey: a second
     * send for the same key within a minute gets limitError instead of an smsToken.
     */
    @FormUrlEncoded
    @POST("sms_codes")
    Observable<LoginSMS> sendSMS(@Field("type") String type, @Field("mobile") String mobile, @Field("limitKey") String limitKey);

    @FormUrlEncoded
    @POST("sms_login")
    Observable<UserResult> loginWithSMS(@Field("mobile") String mobile, @Field("code") String code, @Field("smsToken") String smsToken);
}
