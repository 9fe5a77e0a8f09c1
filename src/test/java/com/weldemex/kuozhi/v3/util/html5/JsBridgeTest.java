/*
 * Drives the JS bridge from the page side. WebPage.send posts an action message to the interface
 * registered on a web view. Each test then checks the started intent, the EventBus event types, a
 * finishing activity, the app's login fields or the JavaScript evaluated back into the page. Two
 * hosts are used: the home tab (MainPageFragment inside FragmentPageActivity) and
 * H5WebViewActivity opened through toActivity. The test object listens on EventBus for the whole
 * test, and every activity goes through open so tearDown can destroy it.
 */
package com.weldemex.kuozhi.v3.util.html5;

import static com.weldemex.kuozhi.v3.util.html5.WebPage.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.smtt.sdk.WebView;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.module.classroom.ClassroomActivity;
import com.weldemex.kuozhi.clean.module.course.CourseProjectActivity;
import com.weldemex.kuozhi.clean.module.course.LiveTransitActivity;
import com.weldemex.kuozhi.clean.module.main.MainPageFragment;
import com.weldemex.kuozhi.clean.module.main.find.discovery.DiscoverTotalPageFragment;
import com.weldemex.kuozhi.clean.module.main.mine.project.item.ProjectPlanRecordItemActivity;
import com.weldemex.kuozhi.clean.module.study.offlineActivity.OfflineActivityDetailActivity;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.OfflineCourseDetailActivity;
import com.weldemex.kuozhi.clean.module.study.project.detail.ProjectPlanDetailActivity;
import com.weldemex.kuozhi.clean.widget.FragmentPageActivity;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.model.bal.User;
import com.weldemex.kuozhi.v3.ui.H5WebViewActivity;
import com.weldemex.kuozhi.v3.ui.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Page messages sent through window.JsBridge of the home tab and of the H5 screen.
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    /**
     * Event types in arrival order, compared with whole lists so both order and count are checked.
     */
    private final List<Integer> events = new ArrayList<>();
    /**
     * Every controller built by open, so tearDown can pause, stop and destroy each activity.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.getType());
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        // Each test starts from the same token; loginIsDroppedWhileATokenExists overrides it.
        WeldemexApp.app.token = "";
    }

    @After
    public void tearDown() {
        // The default EventBus outlives the test, so unregistering keeps later tests' events out
        // of this instance's list.
        EventBus.getDefault().unregister(this);
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private <T extends AppCompatActivity> T open(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume, so the web view and its
        // bridge exist before a message is sent.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Hosts MainPageFragment by its "FragmentName" extra and returns the web view of the fragment
     * placed in R.id.fragment_container.
     */
    private WebView homeTab() {
        Intent intent = new Intent(WeldemexApp.app, FragmentPageActivity.class)
                .putExtra("FragmentName", MainPageFragment.class.getName());
        FragmentPageActivity activity = open(FragmentPageActivity.class, intent);
        return ((MainPageFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container)).getBinding().webView;
    }

    private H5WebViewActivity h5Screen() {
        // toActivity only starts the screen through the app context; the queued intent is then
        // taken and built into a live activity.
        H5WebViewActivity.toActivity(WeldemexApp.app, WeldemexApp.app.host + "/mobile/h5?page=userinfoset", "");
        return open(H5WebViewActivity.class, shadowOf(WeldemexApp.app).getNextStartedActivity());
    }

    @Test
    public void eachTabActionOpensItsScreen() {
        String discover = DiscoverTotalPageFragment.class.getName();
        // Each row holds the action, its JSON data, the expected activity class, then the values
        // that must appear among the extras under any key. The types must match: project_plan must
        // hand the String "7", while offline_course must hand the Integer 9, because contains
        // compares with equals. For example, "live" with courseId 3 and taskId 4 must start
        // LiveTransitActivity carrying both 3 and 4.
        Object[][] cases = {
                {"live", "{\"courseId\":3,\"taskId\":4}", LiveTransitActivity.class, 3, 4},
                {"course-detail", "{\"courseId\":5}", CourseProjectActivity.class, 5},
                {"login", "{}", LoginActivity.class},
                {"project_plan", "{\"id\":7}", ProjectPlanDetailActivity.class, "7"},
                {"offline_activity", "{\"id\":8}", OfflineActivityDetailActivity.class, "8"},
                {"offline_course", "{\"id\":9}", OfflineCourseDetailActivity.class, 9},
                {"classroom", "{\"id\":10}", ClassroomActivity.class, 10},
                {"course", "{\"id\":11}", CourseProjectActivity.class, 11},
                {"offline_class_go_to_list", "{}", FragmentPageActivity.class, discover, 5},
                {"project_plan_go_to_list", "{}", FragmentPageActivity.class, discover, 4},
                {"classroom_detail", "{\"id\":12}", ProjectPlanDetailActivity.class, "12"},
                {"classroom_list", "{}", ProjectPlanRecordItemActivity.class, "projectPlan"},
        };
        WebView tab = homeTab();
        for (Object[] c : cases) {
            send(tab, (String) c[0], (String) c[1]);
            // getNextStartedActivity takes the intent off the queue, so each row sees only the
            // launch its own action caused.
            Intent started = shadowOf(WeldemexApp.app).getNextStartedActivity();
            assertEquals(c[0].toString(), ((Class<?>) c[2]).getName(), started.getComponent().getClassName());
            List<Object> handed = new ArrayList<>();
            Bundle extras = started.getExtras();
            // An intent without extras yields no values; rows with nothing past index 2, such as
            // "login", only check the class.
            for (String key : extras == null ? List.<String>of() : extras.keySet()) {
                handed.add(extras.get(key));
            }
            for (int i = 3; i < c.length; i++) {
                assertTrue(c[0] + " hands " + c[i] + ", got " + handed, handed.contains(c[i]));
            }
        }
    }

    @Test
    public void tabBarActionsPostTheirEventsAndCloseFinishes() {
        WebView tab = homeTab();
        send(tab, "hidden-tabbar", "{}");
        send(tab, "show-tabbar", "{}");
        // Hiding and then showing posts two event types, in the same order as the sends.
        assertEquals(List.of(576, 575), events);
        send(tab, "kuozhi_close", "{}");
        // The tab's context is the hosting FragmentPageActivity, which "kuozhi_close" finishes.
        assertTrue(((AppCompatActivity) tab.getContext()).isFinishing());
    }

    @Test
    public void loginIsDroppedWhileATokenExists() {
        WeldemexApp.app.token = "token-alice";
        send(homeTab(), "login", "{}");
        // With a token set, "login" starts nothing, so the queue stays empty.
        assertNull(shadowOf(WeldemexApp.app).getNextStartedActivity());
    }

    @Test
    public void userInfoFilledNamesTheUserAndOpensTheTabHost() {
        // A user object must exist for the page's truename to be written into it.
        WeldemexApp.app.loginUser = new User();
        H5WebViewActivity screen = h5Screen();
        send(screen.getBinding().webView, "user-info-filled", "{\"truename\":\"Li Lei\"}");
        assertEquals("Li Lei", WeldemexApp.app.loginUser.truename);
        assertTrue(screen.isFinishing());
        // The tab host is named by a class-name string built from the package name, not by a class
        // reference.
        assertEquals(WeldemexApp.app.getPackageName() + ".v3.ui.DefaultPageActivity",
                shadowOf(WeldemexApp.app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesTheScreen() {
        H5WebViewActivity screen = h5Screen();
        send(screen.getBinding().webView, "back", "{}");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void eachWebViewKeepsItsOwnActions() {
        WebView tab = homeTab();
        WebView h5 = h5Screen().getBinding().webView;
        // The H5 screen is a different web view, and "hidden-tabbar" sent there posts no event;
        // the same action on the tab does.
        send(h5, "hidden-tabbar", "{}");
        assertEquals(List.of(), events);
        send(tab, "hidden-tabbar", "{}");
        assertEquals(List.of(576), events);
    }

    @Test
    public void resultsReachThePageCallback() {
        WebView tab = homeTab();
        send(tab, "show-tabbar", "{}");
        // The result posted on RxBus is delivered to the page as a call of the callback name that
        // send put in the message ("done").
        RxBus.getInstance().post(new HandleResult(true));
        assertEquals("done(true)", WebPage.shadow(tab).getLastEvaluatedJavascript());
    }

    @Test
    public void aResultPassesByAPageThatSentNoAction() {
        // The H5 screen exists before the tab sends its action, yet only the tab, which sent one,
        // receives the result.
        WebView h5 = h5Screen().getBinding().webView;
        WebView tab = homeTab();
        send(tab, "show-tabbar", "{}");
        RxBus.getInstance().post(new HandleResult(true));
        assertEquals("done(true)", WebPage.shadow(tab).getLastEvaluatedJavascript());
        assertNull(WebPage.shadow(h5).getLastEvaluatedJavascript());
    }
}
