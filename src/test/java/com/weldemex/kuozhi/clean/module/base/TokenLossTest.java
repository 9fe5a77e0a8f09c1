package com.weldemex.kuozhi.clean.module.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import com.weldemex.kuozhi.clean.api.UserApi;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.http.SiteTestCase;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.model.result.UserResult;
import com.weldemex.kuozhi.clean.module.main.mine.UserInfoActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * A 401 from the site, or an expired credential, clears the stored login and opens the login
 * screen over whatever screen is open.
 */
public class TokenLossTest extends SiteTestCase {

    private ActivityController<UserInfoActivity> mScreen;

    @Before
    public void loginAsAlice() {
        UserResult result = new UserResult();
        result.token = "token-alice";
        result.user = await(HttpUtils.getInstance().addTokenHeader("token-alice").createApi(UserApi.class).getUser());
        WeldemexApp.app.saveToken(result);
        mScreen = Robolectric.buildActivity(UserInfoActivity.class).setup();
    }

    @After
    public void closeScreen() {
        mScreen.pause().stop().destroy();
    }

    @Test
    public void unauthorizedCallLeadsBackToLogin() {
        awaitError(HttpUtils.getInstance().addTokenHeader("expired").createApi(UserApi.class).getUser());
        assertLoggedOutAtLogin();
    }

    @Test
    public void expiredCredentialLeadsBackToLogin() {
        EventBus.getDefault().post(new MessageEvent<>(BaseActivity.CREDENTIAL_EXPIRED));
        assertLoggedOutAtLogin();
    }

    private void assertLoggedOutAtLogin() {
        assertNull(WeldemexApp.app.token);
        assertNull(WeldemexApp.app.loginUser);
        SharedPreferences prefs = WeldemexApp.app.getSharedPreferences("weldemex_app", 0);
        assertFalse(prefs.contains("token") || prefs.contains("user"));
        assertEquals("com.weldemex.kuozhi.v3.ui.LoginActivity",
                shadowOf(mScreen.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
