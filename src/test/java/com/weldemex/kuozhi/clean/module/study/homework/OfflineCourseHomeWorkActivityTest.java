/*
 * Opens the class detail for class 611 in two entry modes and taps the same item row each time. In
 * watch mode the tap starts nothing. In operate mode it starts the homework screen, whose action
 * bar title is the item's title and which lists a sheet marked 已提交.
 */
package com.weldemex.kuozhi.clean.module.study.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.weldemex.kuozhi.clean.module.study.OfflineTestCase;
import com.weldemex.kuozhi.clean.module.study.offlineClass.OfflineClassDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OfflineCourseHomeWorkActivityTest extends OfflineTestCase {

    /**
     * Launches class 611 with the given entry type and waits for the item title to render. It
     * returns the title's parent, which is the row that takes the click.
     */
    private View itemRow(String enterType) {
        OfflineClassDetailActivity.launch(host(), "611", enterType);
        OfflineClassDetailActivity activity = started(OfflineClassDetailActivity.class);
        until(() -> text(activity, "平焊练习") != null);
        return (View) text(activity, "平焊练习").getParent();
    }

    @Test
    public void anItemsHomeworkOpensWhenOperatingOnly() {
        itemRow(OfflineClassDetailActivity.WATCH).performClick();
        // Watch mode must start no screen at all, so the app's queue of started activities is
        // empty.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        itemRow(OfflineClassDetailActivity.OPERATE).performClick();
        OfflineCourseHomeWorkActivity homework = started(OfflineCourseHomeWorkActivity.class);
        assertEquals("平焊练习", homework.getSupportActionBar().getTitle());
        until(() -> text(homework, "平焊试板") != null);
        assertNotNull(text(homework, "已提交"));
    }
}
