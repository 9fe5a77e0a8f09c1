/*
 * Opens H5WebViewActivity and ScormActivity through their static entries. open builds whichever
 * class the last started intent names. Helpers from WebPage read back the last loaded URL and
 * token header, simulate navigation, HTTP errors and file choosing, and collect MessageEngine
 * messages. Tests cover the toolbar and title forms, the keep-screen-on live form, and which
 * navigations get swapped or get the token. They also cover back and close, reload after a 401
 * followed by login, the file chooser result, and the landscape full-screen Scorm form.
 */
package com.weldemex.kuozhi.v3.ui;

import static com.weldemex.kuozhi.v3.util.html5.WebPage.lastToken;
import static com.weldemex.kuozhi.v3.util.html5.WebPage.lastUrl;
import static com.weldemex.kuozhi.v3.util.html5.WebPage.shadow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.tencent.smtt.sdk.WebView;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.core.MessageEngine;
import com.weldemex.kuozhi.v3.util.html5.WebPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The H5 screen and its landscape form, opened through their entries.
 */
@RunWith(RobolectricTestRunner.class)
public class H5WebViewActivityTest {
    private static final String URL = "https://school.example/mobile/h5?page=mycourse";
    /**
     * The screen currently open. tearDown reads it, so every test must call open at least once.
     */
    private ActivityController<? extends H5WebViewActivity> mController;

    @Before
    public void setUp() {
        // The screens take the token from the app, and lastToken is expected to show this value.
        WeldemexApp.app.token = "token-alice";
    }

    @After
    public void tearDown() {
        // Several tests destroy the screen themselves, so tearDown destroys it only if that has
        // not happened.
        if (!mController.get().isDestroyed()) {
            mController.pause().stop().destroy();
        }
    }

    private H5WebViewActivity open() {
        // Takes the intent the entry just started. It builds ScormActivity when that class is
        // named, and H5WebViewActivity otherwise.
        Intent intent = shadowOf(WeldemexApp.app).getNextStartedActivity();
        Class<? extends H5WebViewActivity> type = intent.getComponent().getClassName().equals(ScormActivity.class.getName())
                ? ScormActivity.class : H5WebViewActivity.class;
        mController = Robolectric.buildActivity(type, intent).setup();
        return mController.get();
    }

    private WebView webView() {
        return mController.get().getBinding().webView;
    }

    @Test
    public void entriesSetTitleToolbarAndWebLive() {
        // The boolean form of the entry hides the toolbar.
        H5WebViewActivity.toActivity(WeldemexApp.app, URL, true);
        assertEquals(View.GONE, open().getBinding().toolbar.getVisibility());
        mController.pause().stop().destroy();

        // The title form shows the toolbar with that title, and loads URL with alice's token.
        H5WebViewActivity.toActivity(WeldemexApp.app, URL, "我的课程");
        H5WebViewActivity screen = open();
        assertEquals(View.VISIBLE, screen.getBinding().toolbar.getVisibility());
        assertEquals("我的课程", screen.getBinding().tvToolbarTitle.getText().toString());
        assertEquals(URL, lastUrl(webView()));
        assertEquals("token-alice", lastToken(webView()));
        mController.pause().stop().destroy();

        // The live form keeps the screen on, and a navigation to the site's login page leaves URL
        // as the last load.
        H5WebViewActivity.toWebLiveActivity(WeldemexApp.app, URL, "直播");
        screen = open();
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        WebPage.navigate(webView(), "https://school.example/login");
        assertEquals(URL, lastUrl(webView()));
    }

    @Test
    public void headerGoesOnlyToThePageHostAndTheFirstLoginIsSwapped() {
        H5WebViewActivity.toActivity(WeldemexApp.app, URL, "");
        open();
        // The first login navigation is swapped for the starting URL, and the second goes through
        // as asked, with the token. For example, goto=x leaves URL loaded, and goto=y loads
        // goto=y.
        WebPage.navigate(webView(), "https://school.example/login?goto=x");
        assertEquals(URL, lastUrl(webView()));
        WebPage.navigate(webView(), "https://school.example/login?goto=y");
        assertEquals("https://school.example/login?goto=y", lastUrl(webView()));
        assertEquals("token-alice", lastToken(webView()));
        // A page on another host is loaded without the token header.
        WebPage.navigate(webView(), "https://cdn.example/a.html");
        assertEquals("https://cdn.example/a.html", lastUrl(webView()));
        assertNull(lastToken(webView()));
    }

    @Test
    public void theScreenAloneLoadsTheSwappedLogin() {
        H5WebViewActivity.toActivity(WeldemexApp.app, URL, "");
        open();
        // navigate reports true for the first login, so the screen takes that load over rather
        // than leaving it to the web view.
        assertTrue(WebPage.navigate(webView(), "https://school.example/login?goto=x"));
    }

    @Test
    public void backWalksHistoryAndCloseFinishes() {
        H5WebViewActivity.toActivity(WeldemexApp.app, URL, "");
        H5WebViewActivity screen = open();
        // With history available, a finished page shows the close button. Both the back icon and
        // the system back then go back in history, two goBack calls in all, while the screen stays
        // open.
        shadow(webView()).setCanGoBack(true);
        shadow(webView()).getWebViewClient().onPageFinished((android.webkit.WebView) webView().getView(), URL);
        assertEquals(View.VISIBLE, screen.getBinding().ivClose.getVisibility());
        screen.getBinding().ivBack.performClick();
        screen.onBackPressed();
        assertEquals(2, shadow(webView()).getGoBackInvocations());
        assertFalse(screen.isFinishing());
        screen.getBinding().ivClose.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void http401LoginAndDestroyMessages() {
        H5WebViewActivity.toActivity(WeldemexApp.app, URL, "");
        open();
        // Collects the two named message types from here on. It is closed only after the screen is
        // destroyed, so a message sent during destroy is still caught.
        WebPage.Messages messages = new WebPage.Messages("token_lose", "webview_back_update");
        WebPage.httpError(webView(), 500);
        // A 401 is reported after a 500. A login_success sent while the screen is paused causes no
        // reload until the screen resumes and the looper runs; after that there is exactly one
        // reload.
        WebPage.httpError(webView(), 401);
        mController.pause();
        MessageEngine.getInstance().sendMsg("login_success", null);
        assertEquals(0, shadow(webView()).getReloadInvocations());
        mController.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadow(webView()).getReloadInvocations());
        mController.pause().stop().destroy();
        messages.close();
        // The order of the list matters: token_lose comes before webview_back_update.
        assertEquals(List.of("token_lose", "webview_back_update"), messages.received);
    }

    @Test
    public void fileChooserIsAnswered() {
        H5WebViewActivity.toActivity(WeldemexApp.app, URL, "");
        H5WebViewActivity screen = open();
        // A one-slot array lets the lambda store the URIs it receives.
        Uri[][] answer = new Uri[1][];
        WebPage.chooseFile(webView(), uris -> answer[0] = uris);
        Uri image = Uri.parse("content://media/images/2");
        // Answers the chooser intent the screen started with RESULT_OK and one image URI. The
        // callback gets that URI as a one-element array.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(image));
        assertArrayEquals(new Uri[]{image}, answer[0]);
    }

    @Test
    public void scormIsLandscapeAndFullScreen() {
        ScormActivity.toActivity(WeldemexApp.app, URL, "课件");
        H5WebViewActivity screen = open();
        // The Scorm form asks for landscape and sets the full-screen window flag, and still loads
        // the given URL.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(URL, lastUrl(webView()));
    }
}
