/*
 * Logs in by SMS against the site, starting each test logged out. The login screen sends a code
 * for ALICE and opens the code screen. The test reads the code from the site and types it into the
 * four boxes, which stores token and user and then opens the tab host. A wrong code logs no one
 * in. With the IO scheduler made immediate, the main looper's clock drives the 60-second resend
 * countdown.
 */
package com.weldemex.kuozhi.v3.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.weldemex.kuozhi.databinding.ActivitySmsCodeInputBinding;
import com.weldemex.kuozhi.v3.WeldemexApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * SMS login: the phone number on LoginActivity, the code the site sent in SMSCodeInputActivity's
 * four boxes.
 */
public class SMSLoginTest extends AccountTestCase {

    /**
     * alice's number on the site; smsCode reads back the codes sent to it.
     */
    private static final String ALICE = "13800000001";

    @Before
    public void loggedOut() {
        // Each test starts logged out, so token and loginUser are null until a login succeeds.
        WeldemexApp.app.removeToken();
    }

    /**
     * Types the number, taps send and waits for the code screen to be started. It then opens that
     * screen from the very intent LoginActivity built.
     */
    private SMSCodeInputActivity sendCodeFromLogin(LoginActivity login) {
        login.getBinding().etMobile.setText(ALICE);
        login.getBinding().btnSendSms.performClick();
        waitUntil(() -> shadowOf(WeldemexApp.app).peekNextStartedActivity() != null);
        return open(SMSCodeInputActivity.class, started(SMSCodeInputActivity.class.getName()));
    }

    /**
     * Spreads a four-digit code over the boxes, one digit each. A code shorter than four
     * characters throws on substring.
     */
    private static void type(ActivitySmsCodeInputBinding boxes, String code) {
        boxes.etNum1.setText(code.substring(0, 1));
        boxes.etNum2.setText(code.substring(1, 2));
        boxes.etNum3.setText(code.substring(2, 3));
        boxes.etNum4.setText(code.substring(3, 4));
    }

    @Test
    public void rightCodeLandsTokenAndUser() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        SMSCodeInputActivity codeScreen = sendCodeFromLogin(login);
        assertEquals("已发送至手机： +86 " + ALICE, codeScreen.getBinding().tvMobileText.getText().toString());

        // The fourth digit completes the code, and the test then waits for the token to arrive.
        type(codeScreen.getBinding(), smsCode(ALICE));
        waitUntil(() -> WeldemexApp.app.token != null);
        assertEquals("alice", WeldemexApp.app.loginUser.nickname);
        // The token is also persisted under "token" in the weldemex_app preferences.
        assertEquals(WeldemexApp.app.token, WeldemexApp.app.getSharedPreferences("weldemex_app", 0).getString("token", null));
        assertTrue(login.isFinishing());
        // Waits until the course_setting preferences hold chapter_name_key before moving on.
        waitUntil(() -> WeldemexApp.app.getSharedPreferences("course_setting", 0).contains("chapter_name_key"));

        // alice's profile is complete: the tab host follows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(codeScreen.isFinishing());
        started("com.weldemex.kuozhi.v3.ui.DefaultPageActivity");
    }

    @Test
    public void emptyOrWrongCodeLogsNoOneIn() {
        SMSCodeInputActivity codeScreen = sendCodeFromLogin(open(LoginActivity.class, new Intent()));
        String code = smsCode(ALICE);
        // Adds one to the real code modulo 10000 and pads it to four digits, so it always differs:
        // 0999 becomes 1000, and 9999 becomes 0000.
        String wrong = String.format("%04d", (Integer.parseInt(code) + 1) % 10000);
        ActivitySmsCodeInputBinding boxes = codeScreen.getBinding();

        // Filling a box moves focus to the next, and clearing one moves it back. With only two
        // digits typed, no loading dialog has appeared, so nothing was submitted.
        boxes.etNum1.setText(wrong.substring(0, 1));
        boxes.etNum2.setText(wrong.substring(1, 2));
        assertTrue(boxes.etNum3.hasFocus());
        boxes.etNum2.setText("");
        assertTrue(boxes.etNum1.hasFocus());
        assertNull(ShadowDialog.getLatestDialog());

        type(boxes, wrong);
        // The loading dialog from the full wrong code is awaited until it hides, and only then is
        // the state checked.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(() -> !loading.isShowing());
        assertNull(WeldemexApp.app.token);
        assertNull(WeldemexApp.app.loginUser);
        assertFalse(codeScreen.isFinishing());
    }

    @Test
    public void resendOnlyAfterSixtySeconds() {
        // each request runs at once, its answer waits for the main looper
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        // Opened directly with a token named expired-sms-token, not from the login screen. The
        // login further down works only through the token the resend brings back.
        Intent intent = new Intent(WeldemexApp.app, SMSCodeInputActivity.class)
                .putExtra("mobile", ALICE).putExtra("token", "expired-sms-token");
        SMSCodeInputActivity codeScreen = open(SMSCodeInputActivity.class, intent);

        // At 59 seconds the countdown still runs, so the tap sends nothing and the site holds no
        // code for the number.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        codeScreen.getBinding().tvResendSms.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(smsCode(ALICE));

        // The 60th second ends the countdown and the label reads 重新发送, after which a tap sends a
        // new SMS.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新发送", codeScreen.getBinding().tvResendSms.getText().toString());
        codeScreen.getBinding().tvResendSms.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the code is checked against the resent SMS's token
        type(codeScreen.getBinding(), smsCode(ALICE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("alice", WeldemexApp.app.loginUser.nickname);
    }

    @Test
    public void resendCountsDownAgain() {
        // The same immediate IO scheduler as above. After 60 s and a resend, the label restarts at
        // 60.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        SMSCodeInputActivity codeScreen = open(SMSCodeInputActivity.class,
                new Intent(WeldemexApp.app, SMSCodeInputActivity.class).putExtra("mobile", ALICE));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        codeScreen.getBinding().tvResendSms.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("重新发送（60）", codeScreen.getBinding().tvResendSms.getText().toString());
    }

    @After
    public void resetSchedulers() {
        // RxJavaHooks is global, so it is reset to keep the immediate scheduler out of later
        // tests.
        RxJavaHooks.reset();
    }
}
