/*
 * Runs each test once per H5 tab, hosting the tab's fragment in FragmentPageActivity by class name
 * and taking the WebView from the fragment's binding. WebPage helpers report the last URL and
 * token header the view loaded. From these the tests check the tab's first page, that the token
 * goes only with app-host URLs, that 401 alone posts token_lose, and that a type-3 MessageEvent
 * reloads with the current token. A last test checks that a file chooser request gets the picked
 * Uri back. No site server is started here; the token is set directly on the app.
 */
package com.weldemex.kuozhi.clean.module.main;

import static com.weldemex.kuozhi.v3.util.html5.WebPage.lastToken;
import static com.weldemex.kuozhi.v3.util.html5.WebPage.lastUrl;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.WebView;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.module.base.BaseFragment;
import com.weldemex.kuozhi.clean.widget.FragmentPageActivity;
import com.weldemex.kuozhi.databinding.FragmentWebviewPageBinding;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.util.html5.WebPage;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * The three H5 tabs, each hosted as the app hosts a fragment by name.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class WebTabsTest {
    /**
     * Given by the parameterized runner from one row of tabs(): the fragment class and the path
     * its first page must load.
     */
    private final Class<?> mTab;
    private final String mPath;
    private ActivityController<FragmentPageActivity> mController;
    private WebView mWebView;

    public WebTabsTest(Class<?> tab, String path) {
        mTab = tab;
        mPath = path;
    }

    /**
     * The name "{0}" labels each run with the tab's fragment class.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> tabs() {
        return Arrays.asList(new Object[][]{
                {MainPageFragment.class, "/mobile/h5?page=homepage"},
                {LearningCenterFragment.class, "/mobile/h5?page=learningcenter"},
                {ExamCenterFragment.class, "/mobile/study/center/exam"},
        });
    }

    @Before
    @SuppressWarnings("unchecked")
    public void openTab() {
        // Set before the activity is built, since the first page load already sends the token.
        WeldemexApp.app.token = "token-alice";
        Intent intent = new Intent(WeldemexApp.app, FragmentPageActivity.class).putExtra("FragmentName", mTab.getName());
        mController = Robolectric.buildActivity(FragmentPageActivity.class, intent).setup();
        // The unchecked cast requires every tab fragment to be a BaseFragment bound to
        // FragmentWebviewPageBinding, the binding that holds webView.
        mWebView = ((BaseFragment<FragmentWebviewPageBinding, ?>) mController.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container)).getBinding().webView;
    }

    @After
    public void closeTab() {
        // Taking the activity through pause, stop and destroy ends this run's tab before the next
        // parameter builds its own.
        mController.pause().stop().destroy();
    }

    @Test
    public void loadsItsPageWithTheTokenHeaderOnlyToTheAppHost() {
        assertEquals(WeldemexApp.app.host + mPath, lastUrl(mWebView));
        assertEquals("token-alice", lastToken(mWebView));
        // A different path under the app host must still carry the header.
        WebPage.navigate(mWebView, WeldemexApp.app.host + "/mobile/h5?page=mycourse");
        assertEquals("token-alice", lastToken(mWebView));
        WebPage.navigate(mWebView, "https://elsewhere.example/page");
        assertEquals("https://elsewhere.example/page", lastUrl(mWebView));
        // A URL outside the app host loads with no token header at all.
        assertNull(lastToken(mWebView));
    }

    @Test
    public void theTabAloneLoadsTheSwappedLogin() {
        // navigate must return true for the app host's /login path while the tab is shown.
        assertTrue(WebPage.navigate(mWebView, WeldemexApp.app.host + "/login"));
    }

    @Test
    public void only401SendsTokenLose() {
        // Collects token_lose messages until closed; the 404 sent first must add nothing.
        WebPage.Messages messages = new WebPage.Messages("token_lose");
        WebPage.httpError(mWebView, 404);
        WebPage.httpError(mWebView, 401);
        messages.close();
        assertEquals(List.of("token_lose"), messages.received);
    }

    @Test
    public void loginReloadsWithTheNewToken() {
        WeldemexApp.app.token = "token-bob";
        // A MessageEvent of type 3 must make the tab reload its own path with the token now set,
        // token-bob.
        EventBus.getDefault().post(new MessageEvent<>(3));
        assertEquals(WeldemexApp.app.host + mPath, lastUrl(mWebView));
        assertEquals("token-bob", lastToken(mWebView));
    }

    @Test
    public void fileChooserIsAnswered() {
        Uri[][] answer = new Uri[1][];
        // chooseFile must start a picker activity; that intent is answered with RESULT_OK and one
        // image Uri, which must come back as a one-element array.
        WebPage.chooseFile(mWebView, uris -> answer[0] = uris);
        Uri image = Uri.parse("content://media/images/1");
        shadowOf(mController.get()).receiveResult(shadowOf(mController.get()).getNextStartedActivity(),
                Activity.RESULT_OK, new Intent().setData(image));
        assertArrayEquals(new Uri[]{image}, answer[0]);
    }
}
