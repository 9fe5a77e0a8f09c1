/*
 * Hosts a recorded lesson. onCreate builds the courseware and blackboard views around one
 * WallPresenter and creates the ReplayPresenter with the API, the token and the saved play
 * positions. It then forwards controller buttons and VideoView callbacks to that presenter. The
 * presenter calls back through the ReplayContract.View methods to play, pause, seek and stop the
 * video, resize it for desktop shares, update the times and show loading, notices and errors. The
 * player looper is set before startReplay starts the first load, and onDestroy lets the presenter
 * save and clean up before the activity goes.
 */
package com.weldemex.v3.eslive.replay

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import com.weldemex.eslive.R
import com.weldemex.eslive.athena.http.HttpUtils
import com.weldemex.v3.eslive.Api
import com.weldemex.v3.eslive.RxActivity
import com.weldemex.v3.eslive.blackboard.BlackboardContract
import com.weldemex.v3.eslive.blackboard.BlackboardView
import com.weldemex.v3.eslive.courseware.CourseWareContract
import com.weldemex.v3.eslive.courseware.CourseWareView
import com.weldemex.v3.eslive.data.WallPresenter
import com.weldemex.v3.eslive.replay.data.ReplayPlayInfoSource
import com.weldemex.v3.eslive.replay.data.ReplayVideo
import com.weldemex.v3.eslive.replay.widget.ReplayMediaController
import com.weldemex.v3.eslive.util.DisplayMode
import com.weldemex.v3.eslive.util.timeStringFormat

/**
 * The replay screen: courseware or blackboard on the stage, the recorded video in a corner (or
 * over the stage while a desktop share plays) and [ReplayMediaController] over it all.
 */
class ReplayActivity : RxActivity(), ReplayContract.View {
    override lateinit var presenter: ReplayContract.Presenter
    override lateinit var courseWareView: CourseWareContract.View
    override lateinit var blackboardView: BlackboardContract.View
    private lateinit var videoView: VideoView
    private lateinit var controller: ReplayMediaController
    /**
     * Set by the prepared callback and null until the first video is prepared, so a speed picked
     * before then is only remembered in speed.
     */
    private var player: MediaPlayer? = null
    /**
     * URL now set on the VideoView. Playing the same URL again skips reloading it, and stopVideo
     * clears it so the next playVideo loads afresh.
     */
    private var videoUrl: String? = null
    /**
     * Speed picked on the controller, 1 being normal; kept across videos.
     */
    private var speed = 1f

    /**
     * Read by the presenter's tick to decide whether to advance the time line.
     */
    override val isPlaying: Boolean
        get() = videoView.isPlaying
    override val playerCurrentPosition: Int
        get() = videoView.currentPosition

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.eslive_activity_replay)
        videoView = findViewById(R.id.eslive_replay_video)
        val courseWare = CourseWareView(this).apply { docPlayer = findViewById(R.id.eslive_doc_player) }
        val blackboard = BlackboardView(this).apply { imageView = findViewById(R.id.eslive_blackboard) }
        courseWareView = courseWare
        blackboardView = blackboard
        // One WallPresenter serves both views, and its callback lets it switch the shown view
        // through switchDisplayMode.
        val wall = WallPresenter(courseWare, blackboard) { switchDisplayMode(it) }
        courseWare.presenter = wall
        blackboard.presenter = wall
        courseWare.onCreate()
        blackboard.onCreate()

        // The base URL and token come from the extras set by launch; a missing token becomes an
        // empty string.
        val api = HttpUtils().setBaseUrl(intent.getStringExtra(EXTRA_BASE_URL)).createApi(Api::class.java)
        val playInfo = ReplayPlayInfoSource(getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE))
        presenter = ReplayPresenter(this, api, intent.getStringExtra(EXTRA_TOKEN).orEmpty(), this, wall, playInfo)
        // The presenter's tick handler runs on the main looper, so its position reads and view
        // updates happen on the UI thread.
        presenter.setPlayerLooper(mainLooper)

        val stage = findViewById<View>(R.id.eslive_replay_stage)
        controller = ReplayMediaController(this).apply {
            setAnchorView(stage)
            setMediaPlayer(videoView)
            onVideoPlayBtnClickListener = { presenter.startReplay() }
            onVideoPauseBtnClickListener = { presenter.pauseReplay() }
            // seekReplay treats the reported value as a percentage of the total time.
            onEndSeekListener = { presenter.seekReplay(it.toFloat()) }
            onVideoSpeedBtnClickListener = { speed = it; applySpeed() }
            // Toggles the video between visible and invisible; INVISIBLE keeps its space in the
            // layout.
            onVideoCurtainListener = {
                videoView.visibility = if (videoView.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
            }
        }
        // A tap on the stage brings back the faded bar, as a player view does for its controller.
        stage.setOnClickListener { controller.show() }
        // Fires for each new URI, so the player reference and its seek listener are renewed before
        // the presenter is told it may make a pending seek.
        videoView.setOnPreparedListener { mp ->
            player = mp
            mp.setOnSeekCompleteListener { presenter.videoSeekComplete() }
            // A new player starts at normal speed.
            if (speed != 1f) applySpeed()
            presenter.videoPrepareComplete()
        }
        videoView.setOnCompletionListener { presenter.videoPlayComplete() }
        // Returning true marks the error as handled, so VideoView shows no dialog of its own.
        videoView.setOnErrorListener { _, _, _ ->
            showErrorMessage(R.string.replay_load_failed)
            true
        }
        // The first call only loads the replay; the video starts once loading has finished.
        presenter.startReplay()
    }

    override fun onDestroy() {
        presenter.resetReplayData()
        super.onDestroy()
    }

    private fun applySpeed() {
        val player = player ?: return
        // The speed is set only on Android M and later, and only while playing. A speed picked
        // while paused is applied by the next playVideo, which calls this after start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && videoView.isPlaying) player.playbackParams = player.playbackParams.setSpeed(speed)
    }

    override fun showResumeHint(resumeTime: Long) {
        // resumeTime is in ms, and dividing by 1000 gives whole seconds for formatting; 95500
        // becomes 95.
        Toast.makeText(this, getString(R.string.replay_resume_hint, (resumeTime / 1000).timeStringFormat()), Toast.LENGTH_SHORT).show()
    }

    /**
     * A desktop share fills the stage, and hideDesktopShareUI shrinks the video back to the corner
     * size from the dimension resources.
     */
    override fun showDesktopShareUI() = sizeVideo(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    override fun hideDesktopShareUI() = sizeVideo(
        resources.getDimensionPixelSize(R.dimen.sub_view_width), resources.getDimensionPixelSize(R.dimen.sub_view_height)
    )

    private fun sizeVideo(width: Int, height: Int) {
        // The params are changed and then set again, which makes the view lay itself out at the
        // new size.
        videoView.layoutParams = videoView.layoutParams.apply {
            this.width = width
            this.height = height
        }
    }

    override fun playVideo(replayVideo: ReplayVideo) {
        // Hides a notice left by showReplayFinished when a video plays again.
        findViewById<View>(R.id.eslive_replay_notice).visibility = View.GONE
        // Only a new URL resets the VideoView; playing the same URL again, as after a pause, just
        // resumes it.
        if (replayVideo.url != videoUrl) {
            videoUrl = replayVideo.url
            videoView.setVideoURI(Uri.parse(replayVideo.url))
        }
        videoView.start()
        applySpeed()
    }

    override fun stopVideo() {
        videoView.stopPlayback()
        videoUrl = null
    }

    override fun pauseVideo() = videoView.pause()

    /**
     * The time is in ms within the current video; Int holds positions up to about 24 days.
     */
    override fun seekVideo(time: Long) = videoView.seekTo(time.toInt())

    /**
     * Called through the wall presenter's callback; any mode other than BLACKBOARD_MODE shows the
     * courseware.
     */
    override fun switchDisplayMode(displayMode: DisplayMode) {
        if (displayMode == DisplayMode.BLACKBOARD_MODE) {
            courseWareView.hide()
            blackboardView.show()
        } else {
            blackboardView.hide()
            courseWareView.show()
        }
    }

    override fun setTitleText(title: String) {
        this.title = title
    }

    override fun setCurrentTime(millisTime: Long) = controller.setPlayTime(millisTime)

    override fun setTotalTime(millisTime: Long) = controller.setTotalTime(millisTime)

    override fun showReplayFinished() {
        findViewById<TextView>(R.id.eslive_replay_notice).apply {
            setText(R.string.replay_finished)
            visibility = View.VISIBLE
        }
    }

    override fun showLoading() {
        findViewById<View>(R.id.eslive_replay_loading).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        findViewById<View>(R.id.eslive_replay_loading).visibility = View.GONE
    }

    override fun showErrorMessage(message: String) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()

    override fun showErrorMessage(messageId: Int) = showErrorMessage(getString(messageId))

    companion object {
        private const val EXTRA_BASE_URL = "base_url"
        private const val EXTRA_TOKEN = "token"
        private const val PREFERENCES = "eslive_replay"

        /**
         * Opens the replay that [token] admits to, on the live server at [baseUrl].
         */
        @JvmStatic
        fun launch(context: Context, baseUrl: String, token: String) {
            // The extras carry the base URL and token that onCreate reads back.
            context.startActivity(Intent(context, ReplayActivity::class.java)
                .putExtra(EXTRA_BASE_URL, baseUrl).putExtra(EXTRA_TOKEN, token))
        }
    }
}
