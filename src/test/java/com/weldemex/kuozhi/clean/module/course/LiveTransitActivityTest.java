/*
 * Opens the live-task screen for several course and task pairs from the site data, then checks the
 * play button's text and where a click on it leads. A click leads to LiveActivity, to
 * ReplayActivity, or to a VIEW intent for an mp4 under the app host. open builds each activity
 * straight from an intent carrying course_id and task_id, and waits until the button has any text
 * before the test reads it.
 */
package com.weldemex.kuozhi.clean.module.course;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.v3.eslive.live.LiveActivity;
import com.weldemex.v3.eslive.replay.ReplayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LiveTransitActivityTest extends TaskScreenTestCase {

    @Test
    public void playButtonFollowsTheLiveWindowAndTheReplay() {
        // These two pairs check only the button text, with no click.
        assertEquals("直播未开始", open(102, 1012).getBinding().tvPlay.getText().toString());
        assertEquals("直播已结束", open(105, 1042).getBinding().tvPlay.getText().toString());

        LiveTransitActivity live = open(101, 1003);
        assertEquals("进入直播", live.getBinding().tvPlay.getText().toString());
        live.getBinding().tvPlay.performClick();
        assertEquals(LiveActivity.class.getName(), nextStarted().getComponent().getClassName());

        LiveTransitActivity replay = open(101, 1004);
        assertEquals("点击回看", replay.getBinding().tvPlay.getText().toString());
        replay.getBinding().tvPlay.performClick();
        assertEquals(ReplayActivity.class.getName(), nextStarted().getComponent().getClassName());

        // For task 1043 the click leads to a VIEW intent on the app host's /media/1043.mp4 instead
        // of ReplayActivity, while the button text is the same as for 1004.
        LiveTransitActivity video = open(105, 1043);
        assertEquals("防火防爆讲座", video.getBinding().tvTitle.getText().toString());
        assertEquals("点击回看", video.getBinding().tvPlay.getText().toString());
        video.getBinding().tvPlay.performClick();
        Intent play = nextStarted();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(WeldemexApp.app.host + "/media/1043.mp4", play.getData().toString());
    }

    private Intent nextStarted() {
        // The start can follow a site call, so this polls peekNextStartedActivity, which leaves
        // the intent in place, and only then takes it with getNextStartedActivity.
        waitUntil(() -> shadowOf(WeldemexApp.app).peekNextStartedActivity() != null);
        return shadowOf(WeldemexApp.app).getNextStartedActivity();
    }

    private LiveTransitActivity open(int courseId, int taskId) {
        Intent intent = new Intent(WeldemexApp.app, LiveTransitActivity.class).putExtra("course_id", courseId).putExtra("task_id", taskId);
        LiveTransitActivity activity = Robolectric.buildActivity(LiveTransitActivity.class, intent).setup().get();
        waitUntil(() -> activity.getBinding().tvPlay.getText().length() > 0);
        return activity;
    }
}
