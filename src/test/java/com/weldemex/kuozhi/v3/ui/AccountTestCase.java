/*
 * Base for account screen tests run against the site. open builds each activity through its full
 * setup and records its controller, and closeScreens destroys each recorded one after the test and
 * clears sticky EventBus events. started reads the app's queue of started activities. loginAsAlice
 * and smsCode reach the site directly: one fetches the user with alice's token and saves it on the
 * app, the other reads the last SMS code.
 */
package com.weldemex.kuozhi.v3.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonParser;
import com.weldemex.kuozhi.clean.api.UserApi;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.http.SiteTestCase;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.model.result.UserResult;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Account screens against the stand-in site: opens screens (closed after each test), logs alice in
 * and waits for the main looper to deliver the site's answers.
 */
public abstract class AccountTestCase extends SiteTestCase {

    /**
     * Every controller opened through open, destroyed in opening order after each test.
     */
    private final List<ActivityController<?>> mScreens = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : mScreens) {
            screen.pause().stop().destroy();
        }
        // Sticky events outlive the activities, so they are cleared to keep one test's events from
        // reaching the next.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Builds the login result by hand. The token is fixed, the user comes from UserApi called with
     * that token header, and saveToken stores both on the app.
     */
    protected void loginAsAlice() {
        UserResult result = new UserResult();
        result.token = "token-alice";
        result.user = await(HttpUtils.getInstance().addTokenHeader(result.token).createApi(UserApi.class).getUser());
        WeldemexApp.app.saveToken(result);
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume. The controller is kept so
        // closeScreens can destroy it.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        mScreens.add(screen);
        return screen.get();
    }

    /**
     * The screen the last tap or answer started, by class name.
     */
    protected Intent started(String className) {
        Intent intent = null;
        // Drains the queue and keeps only the last intent, so an earlier start cannot satisfy the
        // check and the queue is empty for the next one.
        for (Intent next; (next = shadowOf(WeldemexApp.app).getNextStartedActivity()) != null; ) {
            intent = next;
        }
        // Fails when nothing started or the last start names another class. For example, expecting
        // DefaultPageActivity when SMSCodeInputActivity started last throws with that intent.
        if (intent == null || !className.equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + className + ", started " + intent);
        }
        return intent;
    }

    /**
     * The last code the site sent to mobile, or null.
     */
    protected String smsCode(String mobile) {
        // Goes around the app's own client with a plain OkHttpClient to the site's debug path for
        // that number. A 404 means the site holds no code for it.
        Request request = new Request.Builder().url(WeldemexApp.app.host + "/debug/sms_codes/" + mobile).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return response.code() == 404 ? null
                    : JsonParser.parseString(response.body().string()).getAsJsonObject().get("code").getAsString();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
