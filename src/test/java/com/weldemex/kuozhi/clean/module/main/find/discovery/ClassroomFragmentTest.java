/*
 * Drives the classroom column through its fragment. The first load must fill both the course list
 * and the one-row category strip with three entries each, with the second classroom carrying a
 * given title and a student count of 2. The test then clicks a category in the strip and checks
 * that the list reloads with that category's classrooms. Tapping one of them starts the classroom
 * activity.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.weldemex.kuozhi.clean.bean.seting.TrainingData;
import com.weldemex.kuozhi.v3.WeldemexApp;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ClassroomFragmentTest extends DiscoveryTestCase {

    @Test
    public void classroomsOfACategoryOpenTheClassroomPage() {
        ClassroomFragment fragment = open(ClassroomFragment.class, null);
        CourseAdapter adapter = (CourseAdapter) fragment.getBinding().rvCourse.getAdapter();
        waitUntil(() -> adapter.getData().size() == 3 && fragment.getBinding().rvOneRowCategory.getAdapter().getItemCount() == 3);
        assertEquals("新员工焊接上岗班", adapter.getData().get(1).getTitle());
        assertEquals(2, adapter.getData().get(1).getStudentNum());

        text(fragment.getBinding().rvOneRowCategory, "岗位培训").performClick();
        // Waiting for exact ids rather than a size tells the reload apart from the first load,
        // which also had entries; position 1 of the result is id 201, the item clicked next.
        waitUntil(() -> ids(adapter).equals(List.of(202, 201)));
        fragment.getBinding().rvCourse.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(WeldemexApp.app).getNextStartedActivity();
        assertEquals("com.weldemex.kuozhi.clean.module.classroom.ClassroomActivity", next.getComponent().getClassName());
    }

    /**
     * Copies the adapter's current ids in display order, so a wait condition can compare them with
     * List.equals each time it is polled.
     */
    private static List<Integer> ids(CourseAdapter adapter) {
        List<Integer> ids = new ArrayList<>();
        for (TrainingData data : adapter.getData()) {
            ids.add(data.getId());
        }
        return ids;
    }
}
