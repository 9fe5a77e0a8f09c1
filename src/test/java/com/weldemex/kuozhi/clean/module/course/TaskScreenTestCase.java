package com.weldemex.kuozhi.clean.module.course;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.weldemex.kuozhi.clean.http.SiteTestCase;
import com.weldemex.kuozhi.v3.WeldemexApp;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/**
 * Opens task screens against the stand-in site and waits for what its answers change.
 */
public abstract class TaskScreenTestCase extends SiteTestCase {

    protected void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The activity the last startActivity asked for, created and shown. */
    protected <A extends Activity> A open(Class<A> type) {
        Intent intent = shadowOf(WeldemexApp.app).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lays out a view tree as on a phone screen, so lists bind their rows. */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
