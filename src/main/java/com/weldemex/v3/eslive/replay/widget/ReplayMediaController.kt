/*
 * Implements a replay control bar as a FrameLayout that inflates its own layout, attaches itself
 * to an anchor view and reports user actions through nullable callback properties rather than
 * driving a player itself. setAnchorView must run first, because it inflates the layout and binds
 * the lateinit views that the setters read. Visibility is tracked in mShowing, and a weakly held
 * Handler hides the bar when a delayed FADE_OUT message arrives, so each show call with a nonzero
 * timeout restarts the countdown. Playback time in milliseconds is mirrored as a 0–100 seek bar
 * percentage, and a finished drag reports that percentage back.
 */
package com.weldemex.v3.eslive.replay.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.MediaController
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import androidx.core.math.MathUtils

import com.weldemex.eslive.R
import com.weldemex.eslive.athena.player.IMediaController
import com.weldemex.v3.eslive.util.timeStringFormat

import java.lang.ref.WeakReference

class ReplayMediaController(private val appContext: Context) : FrameLayout(appContext), IMediaController {

    var onShownListener: IMediaController.OnShowListener? = null
    var onHiddenListener: IMediaController.OnHiddenListener? = null
    var onScreenSwitchListener: (() -> Unit)? = null
    var onVideoCurtainListener: (() -> Unit)? = null
    var onVideoPlayBtnClickListener: (() -> Unit)? = null
    var onVideoPauseBtnClickListener: (() -> Unit)? = null
    var onVideoSpeedBtnClickListener: ((Float) -> Unit)? = null
    var onStartSeekListener: (() -> Unit)? = null
    var onEndSeekListener: ((Int) -> Unit)? = null


    private lateinit var pauseBtn: ImageButton
    private lateinit var playBtn: ImageButton
    private lateinit var playTimeTextView: TextView
    private lateinit var seekBar: AppCompatSeekBar
    private lateinit var videoCurtainBtn: CheckBox
    private lateinit var speedBtn: TextView


    private var player: MediaController.MediaPlayerControl? = null
    private var anchorView: View? = null
    private var mRootView: View? = null

    /**
     * Total duration in milliseconds; setPlayTime and the seek listener divide by it to convert
     * between time and percent.
     */
    private var totalTime: Long = 0L

    /**
     * Auto-hide delay in milliseconds, used by show() and by the play, pause and touch handlers.
     */
    private val defaultTimeOut = 5000
    private val FADE_OUT = 1

    private var seekBarThumbNormal: Drawable? = null

    private var seekBarThumbPressed: Drawable? = null

    /**
     * Current playback rate times 100, so 125 means 1.25x; only the speed button's click handler
     * changes it.
     */
    private var playerSpeed: Int = 100;

    /**
     * Hides by making the root invisible rather than detaching it, so a later show only has to
     * flip visibility back.
     */
    override fun hide() {
        mRootView?.visibility = View.INVISIBLE
        mShowing = false
        onHiddenListener?.onHidden()
    }

    override fun isShowing(): Boolean {
        return mShowing
    }

    /**
     * Detaches the root from the previous anchor before switching. Inflating with this as the root
     * attaches the layout to this controller and returns the controller itself, so controlView and
     * mRootView are this view, which is then added to the new anchor.
     */
    override fun setAnchorView(view: View?) {
        if (mRootView != null) {
            (anchorView as ViewGroup?)?.removeView(mRootView)
        }
        anchorView = view
        removeAllViews()
        val controlView = makeControllerView()
        (anchorView as ViewGroup?)?.addView(controlView)
        initControllerView(controlView)
        mRootView = controlView
    }


    /**
     * Only the play, pause and curtain buttons follow this flag; the seek bar has its own setter.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        pauseBtn.isEnabled = enabled
        playBtn.isEnabled = enabled
        videoCurtainBtn.isEnabled = enabled
    }

    override fun setMediaPlayer(player: MediaController.MediaPlayerControl?) {
        this.player = player
    }

    /**
     * mShowing starts true, so the first call after construction skips the focus and visibility
     * block and only schedules the fade-out. A timeout of 0 leaves any pending fade in place,
     * while a nonzero one replaces it: show(5000) at 0 s and again at 3 s hides the bar at 8 s.
     */
    override fun show(timeout: Int) {
        if (!mShowing) {
            anchorView?.let {
                // System UI flags are only reset while the anchor is attached to a window.
                if (it.windowToken != null) {
                    it.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                }
            }
            if (pauseBtn.isShown) {
                pauseBtn.requestFocus()
            } else {
                playBtn.requestFocus()
            }
            visibility = View.VISIBLE
            mShowing = true
            onShownListener?.onShown()
        }
        if (0 != timeout) {
            mHandler.removeMessages(FADE_OUT)
            mHandler.sendMessageDelayed(
                mHandler.obtainMessage(FADE_OUT), timeout.toLong()
            )
        }
    }

    override fun showOnce(view: View) {
    }

    /**
     * Any touch reaching this method shows the controller, restarts the 5 s timer and is consumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        show(defaultTimeOut)
        return true
    }

    /**
     * Returns false so the trackball event still propagates after showing.
     */
    override fun onTrackballEvent(ev: MotionEvent): Boolean {
        show(defaultTimeOut)
        return false
    }

    override fun show() {
        show(defaultTimeOut)
    }

    fun setPlayTime(time: Long) {
        updatePlayTimeUI(time)
        // Converts to percent: time 30000 with totalTime 120000 gives 25. With totalTime 0, time 0
        // yields NaN, which becomes 0, and a positive time yields infinity, which clamps to 100.
        seekBar.progress = MathUtils.clamp((time / totalTime.toFloat() * 100).toInt(), 0, 100)
    }

    private fun updatePlayTimeUI(time: Long) {
        // Both values are divided to whole seconds before formatting, so 61500 ms becomes 61.
        playTimeTextView.text = (time / 1000).timeStringFormat() + "/" + (totalTime / 1000).timeStringFormat()
    }

    fun setTotalTime(time: Long) {
        this.totalTime = time
        // Resets the label to zero elapsed without moving the seek bar.
        playTimeTextView.text = 0L.timeStringFormat() + "/" + (this.totalTime / 1000).timeStringFormat()
    }

    fun videoCurtainPerformClick() {
        videoCurtainBtn.performClick()
    }

    fun pauseBtnPerformClick() {
        pauseBtn.performClick()
    }

    fun screenSwitchPerformClick(){
    }

    fun setSeekbarEnabled(enabled: Boolean) {
        seekBar.isEnabled = enabled
        if (enabled) {
            seekBar.alpha = 1f
        } else {
            seekBar.alpha = 0.34f
        }
    }

    fun setVideoCurtainEnabled(enabled: Boolean) {
        // Uses clickability rather than the enabled flag, and dims to 34% opacity when off, as the
        // seek bar does.
        videoCurtainBtn.isClickable = enabled
        if (enabled) {
            videoCurtainBtn.alpha = 1f
        } else {
            videoCurtainBtn.alpha = 0.34f
        }
    }

    fun setVideoCurtainVisible(visibility: Int){
        videoCurtainBtn.visibility = visibility
    }

    fun setScreenSwitchEnabled(enabled: Boolean){
    }


    private var mShowing = true


    // Hides the controller when the delayed FADE_OUT message arrives
    private class MediaControllerHandler(controller: ReplayMediaController) :
        Handler() {


        /**
         * Held weakly so a queued FADE_OUT message does not keep the controller alive; if it was
         * collected, the branch value is null and nothing happens.
         */
        private val controller: WeakReference<ReplayMediaController> = WeakReference(controller)

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                (controller.get()?.FADE_OUT) -> controller.get()?.hide()
                else -> {}
            }
        }
    }


    /**
     * Handler() binds to the looper of the thread that constructs the view.
     */
    private val mHandler: Handler = MediaControllerHandler(this)

    private val mStatusChangeListener: View.OnTouchListener = object : OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Touches on the controller root hide it when visible and are always consumed.
            if (mShowing) {
                hide()
            }
            return true
        }
    }


    private fun initControllerView(v: View) {
        pauseBtn = v.findViewById(R.id.replay_controller_pause_ib)
        playBtn = v.findViewById(R.id.replay_controller_play_ib)
        playTimeTextView = v.findViewById(R.id.replay_controller_play_time_tv)
        seekBar = v.findViewById(R.id.replay_controller_seek_bar)
        videoCurtainBtn = v.findViewById(R.id.replay_controller_video_curtain_cb)
        speedBtn = v.findViewById(R.id.replay_controller_video_speed_tv)
        seekBarThumbPressed =
            ContextCompat.getDrawable(appContext, R.drawable.replay_seek_bar_thumb_pressed)
        seekBarThumbNormal =
            ContextCompat.getDrawable(appContext, R.drawable.replay_seek_bar_thumb_normal)
        v.setOnTouchListener(mStatusChangeListener)
        seekBar.setOnSeekBarChangeListener(seekListener)
        // Fires on every checked-state change, including ones from videoCurtainPerformClick, and
        // drops the new state.
        videoCurtainBtn.setOnCheckedChangeListener { _, _ ->
            onVideoCurtainListener?.invoke()
        }
        pauseBtn.setOnClickListener {
            // Swaps which button is visible so the focus choice in show matches the playback
            // state, then restarts the hide timer.
            pauseBtn.visibility = View.INVISIBLE
            playBtn.visibility = View.VISIBLE
            onVideoPauseBtnClickListener?.invoke()
            show(defaultTimeOut)
        }
        playBtn.setOnClickListener {
            pauseBtn.visibility = View.VISIBLE
            playBtn.visibility = View.INVISIBLE
            onVideoPlayBtnClickListener?.invoke()
            show(defaultTimeOut)
        }

        // From the initial 100 the clicks go 1.25x, 1.5x, 0.5x, 0.75x and back to 1.0x; any
        // unlisted playerSpeed value also lands on 1.0x.
        speedBtn.setOnClickListener {
            // Cycles through the playback speeds on each click
            when (playerSpeed) {
                100 -> {
                    speedBtn.text = "1.25x";
                    this.playerSpeed = 125
                    onVideoSpeedBtnClickListener?.invoke(1.25f)
                }
                125 -> {
                    speedBtn.text = "1.5x";
                    this.playerSpeed = 150
                    onVideoSpeedBtnClickListener?.invoke(1.5f)
                }
                150 -> {
                    speedBtn.text = "0.5x";
                    this.playerSpeed = 50
                    onVideoSpeedBtnClickListener?.invoke(0.5f)
                }
                50 -> {
                    speedBtn.text = "0.75x";
                    this.playerSpeed = 75
                    onVideoSpeedBtnClickListener?.invoke(0.75f)
                }
                else -> {
                    speedBtn.text = "1.0x";
                    this.playerSpeed = 100
                    onVideoSpeedBtnClickListener?.invoke(1f)
                }
            }
        }
    }

    private val seekListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (!fromUser) {
                return
            }
            // Maps the drag to milliseconds for the label only: progress 40 of 90000 ms gives
            // 36000. onEndSeekListener is only called when tracking stops.
            val time = ((progress / 100f) * totalTime).toLong()
            updatePlayTimeUI(time)
            // TextView显示当前时间
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {

            // A 360000 ms timeout keeps the bar up for six minutes while the thumb is held.
            show(360000)

            onStartSeekListener?.invoke()
            seekBar.setThumbOffset(15)
            seekBar.thumb = seekBarThumbPressed
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // Restores the normal 5 s timeout before reporting the final position, which is passed
            // as a 0–100 percentage rather than milliseconds.
            show()
            seekBar.setThumbOffset(0)
            seekBar.thumb = seekBarThumbNormal
            onEndSeekListener?.invoke(seekBar.progress)
        }
    }

    private fun makeControllerView(): View {
        val inflater =
            appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return inflater.inflate(R.layout.athena_replay_media_controller_layout, this)
    }
}
