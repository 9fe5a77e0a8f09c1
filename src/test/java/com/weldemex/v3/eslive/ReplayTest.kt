/*
 * Tests the replay screen against LiveRig's server over a temporary folder holding room "r7", a
 * replay signal file and m3u8 playlists. Two stream.create signals, at 1000 and 71000, name
 * cameras cam1 and cam2; cam1 has two playlists and cam2 one, with segment lengths of 10.5 + 9.8 +
 * 30 + 20.25 = 70.55 s, and the label shows 01:10. Tests read the time label, the VideoView's URI
 * from its shadow, and the controller added last to the stage.
 */
package com.weldemex.v3.eslive

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.VideoView
import com.weldemex.eslive.R
import com.weldemex.v3.eslive.LiveRig.Companion.token
import com.weldemex.v3.eslive.LiveRig.Companion.waitFor
import com.weldemex.v3.eslive.replay.ReplayActivity
import com.weldemex.v3.eslive.replay.widget.ReplayMediaController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ReplayTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var rig: LiveRig

    @Before
    fun setUp() {
        folder.newFile("live.json").writeText(
            """{"room":{"no":"r7","type":"normal","subject":"Algebra","description":"","startTime":0,"endTime":0}}"""
        )
        val replay = folder.newFolder("replay")
        // Pipe-separated signals, one per line, each creating a camera stream.
        File(replay, "signals.txt").writeText(
            "3|0|t1|1|1000|stream.create|{\"streamNo\":\"cam1\",\"useFor\":\"camera\"}\n" +
                "3|0|t1|2|71000|stream.create|{\"streamNo\":\"cam2\",\"useFor\":\"camera\"}\n"
        )
        m3u8(replay, "cam1/a.m3u8", "10.5", "9.8")
        m3u8(replay, "cam1/b.m3u8", "30")
        m3u8(replay, "cam2/a.m3u8", "20.25")
        rig = LiveRig(folder.root)
    }

    /**
     * Writes one #EXTINF line per length, with segments named 0.ts, 1.ts and so on, and ends the
     * list. For example, "30" gives "#EXTM3U\n#EXTINF:30,\n0.ts\n#EXT-X-ENDLIST\n".
     */
    private fun m3u8(replay: File, path: String, vararg seconds: String) = File(replay, path).apply {
        parentFile!!.mkdirs()
        writeText("#EXTM3U\n" + seconds.withIndex().joinToString("") { "#EXTINF:${it.value},\n${it.index}.ts\n" } + "#EXT-X-ENDLIST\n")
    }

    @After
    fun tearDown() = rig.close()

    /**
     * Each call launches a new activity from a new launcher, so a second open starts fresh.
     */
    private fun open(): ActivityController<ReplayActivity> {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ReplayActivity.launch(from, rig.baseUrl, token("s1", "Lin", "student"))
        return Robolectric.buildActivity(ReplayActivity::class.java, shadowOf(from).nextStartedActivity).setup()
    }

    private fun ReplayActivity.timeText() = findViewById<TextView>(R.id.replay_controller_play_time_tv).text.toString()

    /**
     * Null until the screen has set a video on the view.
     */
    private fun ReplayActivity.videoUrl() = shadowOf(findViewById<VideoView>(R.id.eslive_replay_video)).videoURIString

    @Test
    fun totalTimeAndPlayListComeFromTheM3u8Files() {
        val activity = open().get()
        assertTrue(waitFor { activity.videoUrl() != null })
        assertEquals("00:00/01:10", activity.timeText())
        val played = mutableListOf(activity.videoUrl())
        repeat(2) {
            // Firing the completion listener by hand moves playback to the next playlist file.
            shadowOf(activity.findViewById<VideoView>(R.id.eslive_replay_video)).onCompletionListener.onCompletion(null)
            played += activity.videoUrl()
        }
        // Files play in camera and file order: cam1/a, cam1/b, cam2/a.
        assertEquals(listOf("cam1/a.m3u8", "cam1/b.m3u8", "cam2/a.m3u8"), played.map { it!!.substringAfter("/replay/") })
    }

    @Test
    fun segmentsWithTitlesAndCrlfLineEndsCountToo() {
        // The rewritten file has the same 20.25 s but a title and CRLF line ends; if it went
        // uncounted, the segments would total 50.3 s and the label would read 00:50.
        File(folder.root, "replay/cam2/a.m3u8").writeText("#EXTM3U\r\n#EXTINF:20.25,intro\r\n0.ts\r\n#EXT-X-ENDLIST\r\n")
        val activity = open().get()
        assertTrue(waitFor { activity.videoUrl() != null })
        assertEquals("00:00/01:10", activity.timeText())
    }

    @Test
    fun seekThenResumeWhereItWasLeft() {
        val first = open()
        assertTrue(waitFor { first.get().videoUrl() != null })
        // The media controller is the stage's last child.
        val controller = first.get().findViewById<FrameLayout>(R.id.eslive_replay_stage).run { getChildAt(childCount - 1) }
        (controller as ReplayMediaController).onEndSeekListener!!.invoke(50)
        // 00:35 lies past cam1/a's 10.5 + 9.8 = 20.3 s and inside cam1/b's 30 s, which is the file
        // then playing.
        assertEquals("00:35/01:10", first.get().timeText())
        assertTrue(first.get().videoUrl()!!.endsWith("cam1/b.m3u8"))
        // The first screen is destroyed before reopening, so the position must survive the
        // activity.
        first.pause().stop().destroy()

        val second = open().get()
        assertTrue(waitFor { second.videoUrl() != null })
        assertEquals("00:35/01:10", second.timeText())
        assertTrue(second.videoUrl()!!.endsWith("cam1/b.m3u8"))
        // Reopening also reports the resumed position in a toast.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("00:35"))
    }

    /**
     * A down then an up at one point, each stamped with the current uptime.
     */
    private fun View.tap(x: Float, y: Float) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
        val now = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(now, now, it, x, y, 0))
    }

    @Test
    fun aTapOnTheStageBringsTheFadedBarBack() {
        val activity = open().get()
        assertTrue(waitFor { activity.videoUrl() != null })
        val stage = activity.findViewById<FrameLayout>(R.id.eslive_replay_stage)
        val controller = stage.getChildAt(stage.childCount - 1) as ReplayMediaController
        activity.findViewById<View>(R.id.replay_controller_pause_ib).performClick()
        // While paused, the bar fades after 5 s of looper time and becomes INVISIBLE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertFalse(controller.isShowing)
        assertEquals(View.INVISIBLE, controller.visibility)

        stage.tap(10f, 10f)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.isShowing)
        assertEquals(View.VISIBLE, controller.visibility)
        val speed = activity.findViewById<TextView>(R.id.replay_controller_video_speed_tv)
        // The speed label's rectangle in stage coordinates, so the tap goes through the stage's
        // own touch routing.
        val at = Rect().also { speed.getDrawingRect(it); stage.offsetDescendantRectToMyCoords(speed, it) }
        stage.tap(at.exactCenterX(), at.exactCenterY())
        shadowOf(Looper.getMainLooper()).idle()
        // One tap on the speed label sets 1.25x.
        assertEquals("1.25x", speed.text.toString())
    }
}
