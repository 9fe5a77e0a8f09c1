/*
 * Turns a replay's metadata into one continuous time line and keeps the video, the time display
 * and the walls in step with it. load chains the metadata, signal files, play list, m3u8 lists and
 * total length into a Replay. onReady splits the play list into Segments with start offsets and
 * seeks to the saved position. A seek rebuilds the walls by applying signals from the first one up
 * to the target's sync time without drawing, then starts or seeks the right segment's video. A 200
 * ms tick then reads the player position and applies signals as it passes them, drawing each one.
 * setPlayerLooper must come before onReady or resetReplayData, which use the handler.
 */
package com.weldemex.v3.eslive.replay

import android.os.Handler
import android.os.Looper
import com.trello.rxlifecycle.LifecycleProvider
import com.trello.rxlifecycle.android.ActivityEvent
import com.weldemex.eslive.R
import com.weldemex.v3.eslive.Api
import com.weldemex.v3.eslive.blackboard.BlackboardContract
import com.weldemex.v3.eslive.courseware.CourseWareContract
import com.weldemex.v3.eslive.data.WallPresenter
import com.weldemex.v3.eslive.entity.LiveRoomEnv
import com.weldemex.v3.eslive.event.Event
import com.weldemex.v3.eslive.replay.data.Replay
import com.weldemex.v3.eslive.replay.data.ReplayMetadata
import com.weldemex.v3.eslive.replay.data.ReplayPlayInfo
import com.weldemex.v3.eslive.replay.data.ReplayPlayInfoSource
import com.weldemex.v3.eslive.replay.data.ReplayVideo
import com.weldemex.v3.eslive.util.RoomStatus
import com.weldemex.v3.eslive.util.ScreenType
import com.weldemex.v3.eslive.util.applySchedulerAndLifecycle

/**
 * Plays a replay: loads its metadata, signals and m3u8 lengths, plays the play list's m3u8s one
 * after another on one time line, and redraws courseware and blackboard from the signals as the
 * time passes or jumps. The position is kept per replay to resume from.
 */
class ReplayPresenter(
    private val view: ReplayContract.View,
    private val api: Api,
    private val token: String,
    private val lifecycleProvider: LifecycleProvider<ActivityEvent>,
    private val wall: WallPresenter,
    override var replayPlayInfoSource: ReplayPlayInfoSource
) : ReplayContract.Presenter, CourseWareContract.Presenter by wall, BlackboardContract.Presenter by wall {

    /** One m3u8 on the time line: where it starts (ms) and the sync time it starts at. */
    private class Segment(val video: ReplayVideo, val start: Long, val syncStart: Long)

    private var replay: Replay? = null
    /**
     * Replay number from the metadata, the key the resume position is saved under.
     */
    private var no = ""
    private var segments = listOf<Segment>()
    private var segment: Segment? = null
    private var events = listOf<Event>()
    /**
     * Index of the first signal in events not yet applied; each signal is applied once until a
     * seek sets this back to 0.
     */
    private var next = 0
    /**
     * Position in the current segment to seek to once its video is prepared. -1 means none, and
     * update skips ticks while one is set.
     */
    private var pendingSeek = -1L
    /**
     * Whether the current segment's video is prepared; a seek inside that segment can then move
     * the player directly.
     */
    private var prepared = false
    /**
     * Keeps a second load from starting while one is running.
     */
    private var loading = false
    private lateinit var handler: Handler
    /**
     * Reschedules itself every TICK ms from when onReady first posts it until resetReplayData
     * removes it.
     */
    private val tick = object : Runnable {
        override fun run() {
            update()
            handler.postDelayed(this, TICK)
        }
    }

    private fun load() {
        loading = true
        view.showLoading()
        // The signal files are merged into one list sorted by sync time, and the play list, m3u8
        // map and total length are built from it and the metadata in turn. A failure anywhere in
        // the chain ends in the error handler.
        api.getReplayMetadata(token).flatMap { meta ->
            EventAsyncProcessor.loadEvents(meta.signals).toList()
                .map { lists -> lists.flatten().sortedBy { it.syncTime } }
                .flatMap { events ->
                    EventAsyncProcessor.getVideoPlayList(events, meta.videos).flatMap { playList ->
                        EventAsyncProcessor.getVideoTsMap(playList, meta.videos).flatMap { map ->
                            EventAsyncProcessor.getTotalTime(map).map { total ->
                                meta to Replay(total, playList, events, RoomStatus.CLOSED, meta.documents, map)
                            }
                        }
                    }
                }
        }
            .compose(applySchedulerAndLifecycle<Pair<ReplayMetadata, Replay>>(lifecycleProvider))
            .subscribe({ onReady(it.first, it.second) }, {
                // Clearing loading lets a later startReplay try again.
                loading = false
                view.hideLoading()
                view.showErrorMessage(R.string.replay_load_failed)
            })
    }

    private fun onReady(meta: ReplayMetadata, replay: Replay) {
        loading = false
        no = meta.no
        events = replay.originEvents
        var start = 0L
        // start runs across the whole play list, while offset restarts for each stream and is
        // added to each m3u8's sync time. Stream A with m3u8s of 60000 and 30000 ms and stream B
        // with one of 40000 ms give starts of 0, 60000 and 90000.
        segments = replay.playList.flatMap { streamNo ->
            var offset = 0L
            replay.replayM3u8InfoListMap[streamNo].orEmpty().mapIndexed { i, info ->
                Segment(ReplayVideo(info.url, info.useFor, streamNo, i), start, info.syncTime + offset)
                    .also { start += info.totalTime; offset += info.totalTime }
            }
        }
        view.hideLoading()
        view.setTitleText(meta.subject)
        view.setTotalTime(replay.totalTime)
        // An empty list leaves replay null, so the next startReplay loads again; ticks and seeks
        // need at least one segment.
        if (segments.isEmpty()) {
            view.showErrorMessage(R.string.replay_load_failed)
            return
        }
        this.replay = replay
        wall.replay = replay
        // The tick starts before the first seek, but it only reschedules until the video plays and
        // the pending seek is done.
        handler.post(tick)
        val resumeTime = replayPlayInfoSource.get(no).resumeTime
        if (resumeTime > 0) view.showResumeHint(resumeTime)
        seekLastPlayTime()
    }

    private fun seekTo(time: Long) {
        val replay = replay ?: return
        // The target is clamped to the replay's last millisecond, so on a 90000 ms replay a
        // request for 120000 becomes 89999. The first segment starts at 0, so a segment always
        // matches.
        val target = time.coerceIn(0, (replay.totalTime - 1).coerceAtLeast(0))
        val seg = segments.last { it.start <= target }
        // The wall is built again from the first signal up to the new sync time.
        replay.resetCourseWarePaintData()
        replay.resetBlackboardPaintData()
        next = 0
        // The sync time is the segment's sync start plus the offset into it: target 70000, in a
        // segment starting at 60000 with sync start 500000, gives 510000. Signals are applied
        // without drawing, and the wall is redrawn once.
        applyEvents(seg.syncStart + target - seg.start, false)
        wall.redraw()
        replay.currentTime = target
        view.setCurrentTime(target)
        // A prepared video of the same segment is sought directly; another segment, or one not yet
        // prepared, goes through play with the position kept as a pending seek.
        if (seg === segment && prepared) view.seekVideo(target - seg.start) else play(seg, target - seg.start)
    }

    private fun play(seg: Segment, position: Long) {
        segment = seg
        replay?.currentVideo = seg.video
        prepared = false
        pendingSeek = position
        if (seg.video.useFor == ScreenType.SHARE) view.showDesktopShareUI() else view.hideDesktopShareUI()
        view.playVideo(seg.video)
    }

    private fun applyEvents(syncTime: Long, draw: Boolean) {
        while (next < events.size && events[next].syncTime <= syncTime) {
            wall.apply(events[next++], draw)
        }
    }

    private fun update() {
        val seg = segment ?: return
        // While a seek waits or the video is paused, the position does not move the time line or
        // apply signals.
        if (pendingSeek >= 0 || !view.isPlaying) return
        val position = view.playerCurrentPosition.toLong()
        replay?.currentTime = seg.start + position
        view.setCurrentTime(seg.start + position)
        // Applies, in order, the signals up to the video's current sync time and draws each one.
        applyEvents(seg.syncStart + position, true)
    }

    private fun saveResumeTime(time: Long) {
        // Nothing is saved before the replay has loaded.
        if (replay != null) replayPlayInfoSource.save(no, ReplayPlayInfo(time))
    }

    override fun videoPrepareComplete() {
        prepared = true
        // A pending position of 0 is the video's start, so no seek is made; either way it is
        // cleared, which lets update run again.
        if (pendingSeek > 0) view.seekVideo(pendingSeek)
        pendingSeek = -1
    }

    override fun videoPlayComplete() {
        val replay = replay ?: return
        // When nextReplayVideo reports another video, the segment holding replay.currentVideo
        // plays from 0. After the last one, the position is reset and saved as 0, so the next
        // opening starts over.
        if (replay.nextReplayVideo()) {
            play(segments.first { it.video == replay.currentVideo }, 0)
        } else {
            view.showReplayFinished()
            replay.currentTime = 0
            saveResumeTime(0)
        }
    }

    /**
     * A finished seek updates the time and signals at once, without waiting for the next tick.
     */
    override fun videoSeekComplete() = update()

    override fun seekReplay(progress: Float) {
        val replay = replay ?: return
        // progress is a percentage: 25 on a 200000 ms replay seeks to 50000.
        seekTo((replay.totalTime * progress / 100).toLong())
        saveResumeTime(replay.currentTime)
    }

    override fun pauseReplay() {
        view.pauseVideo()
        replay?.let { saveResumeTime(it.currentTime) }
    }

    /**
     * Loads the replay the first time (and again after a failed load), later resumes playing.
     */
    override fun startReplay() {
        val replay = replay
        if (replay == null) {
            if (!loading) load()
        } else {
            // Resumes the current video; the activity resets the VideoView only for a different
            // URL.
            view.playVideo(replay.currentVideo)
        }
    }

    override fun setPlayerLooper(looper: Looper) {
        handler = Handler(looper)
    }

    override fun seekLastPlayTime() = seekTo(replayPlayInfoSource.get(no).resumeTime)

    override fun resetReplayData() {
        // The tick is stopped even when nothing has loaded. With a replay, the position is saved
        // before the video stops, and then the paint data and room environment are reset.
        handler.removeCallbacks(tick)
        val replay = replay ?: return
        saveResumeTime(replay.currentTime)
        view.stopVideo()
        replay.resetCourseWarePaintData()
        replay.resetBlackboardPaintData()
        LiveRoomEnv.restore()
    }

    companion object {
        private const val TICK = 200L
    }
}
