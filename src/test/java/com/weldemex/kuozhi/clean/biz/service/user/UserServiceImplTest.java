/*
 * Logs in by SMS against the site: a code is requested, read back from the site's debug endpoint,
 * then tried wrong and right. The returned token is used on a fresh API chain to load the user,
 * and the same code cannot log in twice.
 */
package com.weldemex.kuozhi.clean.biz.service.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.weldemex.kuozhi.clean.api.CommonApi;
import com.weldemex.kuozhi.clean.api.UserApi;
import com.weldemex.kuozhi.clean.bean.LoginSMS;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.http.SiteTestCase;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.model.result.UserResult;

import org.junit.Test;

public class UserServiceImplTest extends SiteTestCase {

    private final IUserService mService = new UserServiceImpl();

    @Test
    public void loginWithTheCodeSent() throws Exception {
        LoginSMS sms = send("13800000001");
        assertEquals("验证码错误", awaitError(mService.loginWithSMS("13800000001", wrong(code("13800000001")), sms.getSmsToken())).message);
        UserResult result = await(mService.loginWithSMS("13800000001", code("13800000001"), sms.getSmsToken()));
        assertEquals("alice", result.user.nickname);
        assertTrue(result.user.isFillUserInfo);
        assertEquals(1, await(HttpUtils.getInstance().addTokenHeader(result.token).createApi(UserApi.class).getUser()).id);
        // A second login with the same code and sms token gets 400.
        assertEquals(400, awaitError(mService.loginWithSMS("13800000001", code("13800000001"), sms.getSmsToken())).code);
    }

    private LoginSMS send(String mobile) {
        return await(HttpUtils.getInstance().createApi(UserApi.class).sendSMS("sms_login", mobile, mobile));
    }

    /**
     * Reads the code that the site issued for the mobile from /debug/sms_codes/<mobile>, field
     * code.
     */
    private String code(String mobile) throws Exception {
        String body = await(HttpUtils.getInstance().createApi(CommonApi.class)
                .requestUrl(WeldemexApp.app.host + "/debug/sms_codes/" + mobile)).string();
        return JsonParser.parseString(body).getAsJsonObject().get("code").getAsString();
    }

    /**
     * Adds one modulo 10000 and pads to four digits, so "0123" becomes "0124" and "9999" becomes
     * "0000", always differing from a four-digit code.
     */
    private static String wrong(String code) {
        return String.format("%04d", (Integer.parseInt(code) + 1) % 10000);
    }
}
