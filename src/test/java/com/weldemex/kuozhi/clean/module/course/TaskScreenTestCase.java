package com.weldemex.kuozhi.clean.module.course;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.clean.http.SiteTestCase;
import com.weldemex.kuozhi.v3.WeldemexApp;

import org.robolectric.Robolectric;

/**
 * Opens task screens against the stand-in site and waits for what its answers change.
 */
public abstract class TaskScreenTestCase extends SiteTestCase {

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

    /** The text of view id in the row at position. */
    protected static String text(RecyclerView rows, int position, int id) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
