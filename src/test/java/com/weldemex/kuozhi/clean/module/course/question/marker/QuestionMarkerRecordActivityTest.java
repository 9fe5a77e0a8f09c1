/*
 * Launches the marker record screen for task 1011 with a hand-built CourseTask and waits for the
 * site's two markers to fill the list. It checks the title and the time and summary lines of each
 * row, then taps row 1 and checks that the detail screen is started with index 1.
 */
package com.weldemex.kuozhi.clean.module.course.question.marker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.clean.bean.CourseTask;
import com.weldemex.kuozhi.clean.module.course.TaskScreenTestCase;
import com.weldemex.kuozhi.clean.module.course.question.marker.detail.QuestionMarkerDetailActivity;
import com.weldemex.kuozhi.clean.module.course.question.marker.record.QuestionMarkerRecordActivity;
import com.weldemex.kuozhi.v3.WeldemexApp;

import org.junit.Test;
import org.robolectric.Robolectric;

public class QuestionMarkerRecordActivityTest extends TaskScreenTestCase {

    @Test
    public void listsEachMarkerWithTheUsersAnswers() {
        // Only id and title are set; the title is what the action bar is expected to show below.
        CourseTask task = new CourseTask();
        task.id = 1011;
        task.title = "埋弧焊设备";
        QuestionMarkerRecordActivity.launch(Robolectric.buildActivity(Activity.class).setup().get(), task);
        QuestionMarkerRecordActivity record = open(QuestionMarkerRecordActivity.class);
        RecyclerView rows = record.getBinding().rvContent;
        // The wait needs exactly 2 rows; layout then binds both rows so their texts can be read.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        layout(rows);
        assertEquals("埋弧焊设备", record.getSupportActionBar().getTitle());
        assertEquals(View.GONE, record.getBinding().llTop.getVisibility());
        assertEquals("弹题时间点：00:01:30", text(rows, 0, android.R.id.text1));
        assertEquals("共2题，答对1题", text(rows, 0, android.R.id.text2));
        assertEquals("弹题时间点：00:05:00", text(rows, 1, android.R.id.text1));
        // The second marker has one question and no answer, so its summary differs in form from
        // the first row's count of correct answers.
        assertEquals("共1题，未作答", text(rows, 1, android.R.id.text2));

        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(WeldemexApp.app).getNextStartedActivity();
        assertEquals(QuestionMarkerDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from index 0.
        assertEquals(1, detail.getIntExtra("index", -1));
    }
}
