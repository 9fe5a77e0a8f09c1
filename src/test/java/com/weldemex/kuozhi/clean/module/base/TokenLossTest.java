package com.weldemex.kuozhi.clean.module.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.content.SharedPreferences;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.module.main.mine.UserInfoActivity;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.ui.AccountTestCase;
import com.weldemex.kuozhi.v3.ui.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;

/**
 * A 401 from the site, or an expired credential, clears the stored login and opens the login
 * screen over whatever screen is open.
 */
public class TokenLossTest extends AccountTestCase {

    @Before
    public void login() {
        loginAsAlice();
    }

    @Test
    public void unauthorizedAnswerLeadsBackToLogin() {
        // a token the site does not know, as after the site revoked it
        WeldemexApp.app.token = "token-revoked";
        open(UserInfoActivity.class, new Intent(WeldemexApp.app, UserInfoActivity.class));
        waitUntil(() -> WeldemexApp.app.token == null);
        assertLoggedOutAtLogin();
    }

    @Test
    public void expiredCredentialLeadsBackToLogin() {
        open(UserInfoActivity.class, new Intent(WeldemexApp.app, UserInfoActivity.class));
        EventBus.getDefault().post(new MessageEvent<>(BaseActivity.CREDENTIAL_EXPIRED));
        assertLoggedOutAtLogin();
    }

    private void assertLoggedOutAtLogin() {
        assertNull(WeldemexApp.app.token);
        assertNull(WeldemexApp.app.loginUser);
        SharedPreferences prefs = WeldemexApp.app.getSharedPreferences("weldemex_app", 0);
        assertFalse(prefs.contains("token") || prefs.contains("user"));
        started(LoginActivity.class.getName());
    }
}
