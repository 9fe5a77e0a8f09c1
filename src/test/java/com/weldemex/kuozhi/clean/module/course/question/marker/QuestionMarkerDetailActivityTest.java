/*
 * Launches the marker detail screen with 1011 and 0 from a plain activity, picks up the started
 * intent, and waits until the card pager has an adapter. It checks the header texts for the first
 * question, then pages to item 1 and checks that the type and the counter change from 1/2 to 2/2.
 */
package com.weldemex.kuozhi.clean.module.course.question.marker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.weldemex.kuozhi.clean.module.course.TaskScreenTestCase;
import com.weldemex.kuozhi.clean.module.course.question.marker.detail.QuestionMarkerDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class QuestionMarkerDetailActivityTest extends TaskScreenTestCase {

    @Test
    public void showsAMarkersQuestionsAndCountsThem() {
        QuestionMarkerDetailActivity.launch(Robolectric.buildActivity(Activity.class).setup().get(), 1011, 0);
        QuestionMarkerDetailActivity detail = open(QuestionMarkerDetailActivity.class);
        waitUntil(() -> detail.getBinding().itemCardPager.getAdapter() != null);
        assertEquals("答题解析", detail.getSupportActionBar().getTitle());
        assertEquals("弹题时间点：00:01:30", detail.getBinding().tvTime.getText().toString());
        assertEquals("单选题", detail.getBinding().questionType.getText().toString());
        assertEquals("1/2", detail.getBinding().questionNumber.getText().toString());

        // The counter and type must follow the page change with no looper idle in between.
        detail.getBinding().itemCardPager.setCurrentItem(1);
        assertEquals("判断题", detail.getBinding().questionType.getText().toString());
        assertEquals("2/2", detail.getBinding().questionNumber.getText().toString());
    }
}
