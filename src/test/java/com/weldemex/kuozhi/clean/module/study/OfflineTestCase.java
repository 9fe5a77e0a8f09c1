package com.weldemex.kuozhi.clean.module.study;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.http.SiteTestCase;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.OfflineCourseDetailActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Opens the offline screens the way their launch methods start them, against the stand-in site.
 */
public abstract class OfflineTestCase extends SiteTestCase {

    /**
     * Runs the main looper, its clock moving, until the condition holds.
     */
    protected void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the screen never got there");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * The screen the last launch started, created and shown.
     */
    protected <A extends Activity> ActivityController<A> startedController(Class<A> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    protected <A extends Activity> A started(Class<A> type) {
        return startedController(type).get();
    }

    /**
     * A plain activity for the launch methods that want one.
     */
    protected Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The text view under root that shows text, or null.
     */
    protected static TextView text(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static TextView text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    /**
     * The course's detail page, scrolled to its classes by their tab.
     */
    protected OfflineCourseDetailActivity openCourseDetail(int courseId) {
        OfflineCourseDetailActivity.launch(RuntimeEnvironment.getApplication(), courseId);
        OfflineCourseDetailActivity activity = started(OfflineCourseDetailActivity.class);
        until(() -> activity.getBinding().tabs.getTabCount() == 2);
        activity.getBinding().tabs.getTabAt(1).select();
        until(() -> activity.findViewById(R.id.cb_subscribe) != null);
        return activity;
    }
}
