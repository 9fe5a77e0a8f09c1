/*
 * Walks from classroom 201 into its first course and checks the course's task list as built from
 * the site data. The checks cover the row titles and status texts, which screen a tapped task
 * opens and with which extras, and that a sticky event carrying a finished task updates its row.
 * Screens are opened by reading the next started intent from the shadow application, so each click
 * must come before the matching open call.
 */
package com.weldemex.kuozhi.clean.module.course;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.CourseTask;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.module.classroom.ClassroomActivity;
import com.weldemex.kuozhi.clean.module.course.task.audio.document.AudioDocumentActivity;
import com.weldemex.kuozhi.v3.WeldemexApp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

public class CourseProjectActivityTest extends TaskScreenTestCase {

    @Test
    public void classroomListsCoursesAndTheCoursePageItsTasks() {
        ClassroomActivity.launch(WeldemexApp.app, 201);
        ClassroomActivity classroom = open(ClassroomActivity.class);
        // The title comes from a site answer, so the looper is pumped until it appears before the
        // list is read.
        waitUntil(() -> "新员工焊接上岗班".contentEquals(classroom.getTitle()));
        ListView courses = (ListView) ((ViewGroup) classroom.findViewById(R.id.fragment_container)).getChildAt(0);
        assertEquals(2, courses.getAdapter().getCount());
        // A click with a null view on row 0 starts the course screen; open below picks up that
        // intent.
        courses.performItemClick(null, 0, 0);

        CourseProjectActivity course = open(CourseProjectActivity.class);
        // rows is null until the fragment has added its list, so the null check comes before the
        // count of 6.
        waitUntil(() -> "手工电弧焊入门".contentEquals(course.getTitle()) && rows(course) != null && rows(course).getAdapter().getItemCount() == 6);
        RecyclerView rows = rows(course);
        // Without a measured size the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        layout(rows);
        assertEquals("第一章 基础", text(rows, 0, R.id.tv_task_title));
        assertEquals("已完成", text(rows, 1, R.id.tv_task_status));
        assertEquals("学习中", text(rows, 2, R.id.tv_task_status));
        assertEquals("", text(rows, 4, R.id.tv_task_status));

        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent audio = shadowOf(WeldemexApp.app).getNextStartedActivity();
        assertEquals(AudioDocumentActivity.class.getName(), audio.getComponent().getClassName());
        // The audio screen receives the whole task as a serializable extra; the same object is
        // changed and posted back further down.
        CourseTask task = (CourseTask) audio.getSerializableExtra("course_task");
        assertEquals(1002, task.id);

        rows.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent live = shadowOf(WeldemexApp.app).getNextStartedActivity();
        assertEquals(LiveTransitActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(1003, live.getIntExtra("task_id", 0));

        // The received task, marked finished and posted sticky with type 6, must turn row 2's
        // status into the finished text once the list is laid out again.
        task.result.setStatus("finish");
        EventBus.getDefault().postSticky(new MessageEvent<>(task, 6));
        layout(rows);
        assertEquals("已完成", text(rows, 2, R.id.tv_task_status));
    }

    private static RecyclerView rows(CourseProjectActivity activity) {
        ViewGroup container = activity.findViewById(R.id.fragment_container);
        // Returns null while the container is still empty, so callers can poll until the list
        // exists.
        return container.getChildCount() == 0 ? null : (RecyclerView) container.getChildAt(0);
    }
}
