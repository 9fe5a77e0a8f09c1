/*
 * Drives the audio task screen against Robolectric's media player and a real AudioPlayerService
 * that the shadow application returns on bind, with course and task data from the site. The tests
 * cover the forward-seek lock before a task is finished, playback speed and play modes saved
 * through SettingServiceImpl, and the move on to the next audio task. A third test covers a first
 * visit whose start call is made while the site is down. Play time advances only as the main
 * looper is idled, so every position check depends on how far it has been idled.
 */
package com.weldemex.kuozhi.clean.module.course.task.audio.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.api.CourseApi;
import com.weldemex.kuozhi.clean.bean.CourseProject;
import com.weldemex.kuozhi.clean.bean.CourseTask;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.biz.service.setting.SettingServiceImpl;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.module.course.TaskScreenTestCase;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.site.SiteServer;
import com.weldemex.videoplayer.service.AudioPlayerService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.nio.file.Paths;
import java.time.Duration;

public class AudioDocumentActivityTest extends TaskScreenTestCase {

    private AudioPlayerService mService;

    @Before
    public void preparePlayer() {
        // Each URL must be registered before the player opens it; the MediaInfo gives a duration
        // of 300 000 ms for 1001 and 240 000 ms for 1002, with no preparation delay.
        for (int task : new int[]{1001, 1002}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(WeldemexApp.app.host + "/media/" + task + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(task == 1001 ? 300_000 : 240_000, 0));
        }
        mService = Robolectric.setupService(AudioPlayerService.class);
        // Binding to AudioPlayerService then yields this same service instance, so the test reads
        // the activity's player time and state from it.
        shadowOf(WeldemexApp.app).setComponentNameAndServiceForBindService(
                new ComponentName(WeldemexApp.app, AudioPlayerService.class), mService.onBind(null));
    }

    @Test
    public void forwardSeekIsLockedUntilTheTaskIsFinished() {
        AudioDocumentActivity activity = open(1002);
        // Playing until 45 s makes 45 the furthest second heard, the point the lock holds the
        // track to.
        waitUntil(() -> mService.isPlaying() && mService.getTime() >= 45_000);

        activity.getBinding().ivPlayForward.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // While the task is unfinished the forward button is refused: the time stays at 45 s and
        // the unfinished-task toast is shown.
        assertEquals(45, mService.getTime() / 1000);
        assertEquals(activity.getString(R.string.task_unfinished_and_not_seekbar), ShadowToast.getTextOfLatestToast());
        // a drag past the furthest second heard goes back to it
        drag(activity.getBinding().sbControllerProgress, 100);
        assertEquals(45, mService.getTime() / 1000);
        assertEquals(45, activity.getBinding().sbControllerProgress.getProgress());

        // The finish only counts once a sticky MessageEvent of type 4 carries a finished task, so
        // the test waits for that before trying again.
        activity.findViewById(R.id.tv_finish_task).performClick();
        waitUntil(() -> {
            MessageEvent event = EventBus.getDefault().getStickyEvent(MessageEvent.class);
            return event != null && event.getType() == 4 && ((CourseTask) event.getMessageBody()).isFinished();
        });
        activity.getBinding().ivPlayForward.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the lock gone the same button moves from 45 s to 55 s, a step of 10 s.
        assertEquals(55, mService.getTime() / 1000);
    }

    @Test
    public void speedAndPlayModes() {
        AudioDocumentActivity activity = open(1001);
        waitUntil(mService::isPlaying);
        // Tags are stripped from the expected HTML because the screen shows the document as plain
        // text.
        assertEquals("<p>焊条按药皮类型分为酸性和碱性两类。</p>".replaceAll("<[^>]+>", ""),
                activity.getBinding().tvAudioDocument.getText().toString().trim());

        activity.getBinding().tvSpeed.performClick();
        // The speed choices are found by their Float tags in the dialog's view tree, and 1.5f
        // picks the 1.5x option.
        TextView speed = activity.mDialog.findViewById(android.R.id.content).getRootView().findViewWithTag(1.5f);
        speed.performClick();
        assertEquals("1.5x", activity.getBinding().tvSpeed.getText().toString());
        // A new SettingServiceImpl reads 1.5 back, so the choice is stored and not only shown.
        assertEquals(1.5f, new SettingServiceImpl().getPlayerConfig().getMultiple(), 0);

        // single mode: the track starts again at its end
        finishTrack();
        assertTrue(mService.isPlaying());
        assertEquals("焊条的选用", title(activity));

        // loop mode: the next audio task follows
        activity.getBinding().ivPlayMode.performClick();
        // One tap on the mode button stores mode 2, the loop mode tried next.
        assertEquals(2, new SettingServiceImpl().getPlayerConfig().getMode());
        finishTrack();
        assertEquals("引弧与运条", title(activity));
        // 240 000 ms is the length registered for 1002's mp3, so this confirms the player switched
        // to the next task's file.
        waitUntil(() -> mService.isPlaying() && mService.getLength() == 240_000);

        // the next task has its own lock from the 45 s heard of it, and its own finish
        drag(activity.getBinding().sbControllerProgress, 100);
        assertEquals(45, activity.getBinding().sbControllerProgress.getProgress());
        assertEquals(activity.getString(R.string.task_unfinished_and_not_seekbar), ShadowToast.getTextOfLatestToast());
        // Clearing sticky events first means the wait below can only see the event sent by this
        // finish.
        EventBus.getDefault().removeAllStickyEvents();
        activity.findViewById(R.id.tv_finish_task).performClick();
        waitUntil(() -> EventBus.getDefault().getStickyEvent(MessageEvent.class) != null);
        // The site must now report task 1002 of course 101 as finished.
        assertTrue(await(api().getCourseTask(101, 1002)).isFinished());
    }

    @Test
    public void aFirstVisitWhoseStartGotNoAnswerTakesTheDoingAnswer() throws Exception {
        CourseApi api = api();
        AudioDocumentActivity.launch(Robolectric.buildActivity(Activity.class).setup().get(), await(api.getCourseTask(105, 1041)), await(api.getCourseProject(105)));
        int port = site.port();
        // With the site stopped before the screen is built, the first-visit start call gets no
        // answer; the server comes back on the same port so the host stays valid.
        site.stop();
        open(AudioDocumentActivity.class);
        site = SiteServer.start(Paths.get("stubs/site-data.json"), port);
        EventBus.getDefault().removeAllStickyEvents();
        // Moves the main looper's clock on by 60 s so that delayed tasks posted by the screen run
        // against the restarted site.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitUntil(() -> EventBus.getDefault().getStickyEvent(MessageEvent.class) != null);
        // The task in the sticky event must carry the "start" status after the retry.
        assertEquals("start", ((CourseTask) EventBus.getDefault().getStickyEvent(MessageEvent.class).getMessageBody()).result.status);
    }

    /** Drags the bar's thumb from its start to the given second, as a finger does. */
    private static void drag(SeekBar bar, int second) {
        // Maps a second onto the track between the paddings; with padding 0, width 1000 and max
        // 300, second 100 gives x = 1000 × 100 / 300 ≈ 333.3.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (float) second / bar.getMax();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // DOWN lands at x 0, the start of the bar, then MOVE and UP go to x, all at mid-height
            // with one timestamp.
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, action == MotionEvent.ACTION_DOWN ? 0 : x, bar.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void finishTrack() {
        // Idles for the remaining play time; with a length of 300 000 ms and a time of 45 000 ms,
        // it advances 255 s to the end of the track.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(mService.getLength() - mService.getTime()));
    }

    private static String title(AudioDocumentActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    private static CourseApi api() {
        // Each call builds a CourseApi that sends the current app token, so it follows any token
        // change made during a test.
        return HttpUtils.getInstance().addTokenHeader(WeldemexApp.app.token).createApi(CourseApi.class);
    }

    private AudioDocumentActivity open(int taskId) {
        CourseApi api = api();
        CourseProject course = await(api.getCourseProject(101));
        AudioDocumentActivity.launch(Robolectric.buildActivity(Activity.class).setup().get(), await(api.getCourseTask(101, taskId)), course);
        return open(AudioDocumentActivity.class);
    }
}
