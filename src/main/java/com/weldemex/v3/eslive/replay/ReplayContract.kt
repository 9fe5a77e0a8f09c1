/*
 * MVP contract for the replay screen. The View exposes the courseware and blackboard views and the
 * player state, and takes player commands to play, pause, seek and stop. The Presenter also
 * extends the courseware and blackboard presenters and receives the player's prepare, play and
 * seek completion callbacks.
 */
package com.weldemex.v3.eslive.replay

import android.os.Looper

import com.weldemex.v3.eslive.BasePresenter
import com.weldemex.v3.eslive.BaseView
import com.weldemex.v3.eslive.blackboard.BlackboardContract
import com.weldemex.v3.eslive.courseware.CourseWareContract
import com.weldemex.v3.eslive.replay.data.ReplayPlayInfoSource
import com.weldemex.v3.eslive.replay.data.ReplayVideo
import com.weldemex.v3.eslive.util.DisplayMode

interface ReplayContract {

    interface View : BaseView<Presenter> {

        var courseWareView: CourseWareContract.View

        var blackboardView: BlackboardContract.View

        val isPlaying: Boolean

        /**
         * The position is an Int, while setCurrentTime and setTotalTime take Long milliseconds.
         */
        val playerCurrentPosition: Int

        fun showResumeHint(resumeTime: Long)

        fun showDesktopShareUI()

        fun hideDesktopShareUI()

        fun playVideo(replayVideo: ReplayVideo)

        fun stopVideo()

        fun pauseVideo()

        fun seekVideo(time: Long)

        fun switchDisplayMode(displayMode: DisplayMode)

        fun setTitleText(title: String)

        fun setCurrentTime(millisTime: Long)

        fun setTotalTime(millisTime: Long)

        fun showReplayFinished()

        fun showLoading()

        fun hideLoading()

        fun showErrorMessage(message: String)

        fun showErrorMessage(messageId: Int)

    }
    interface Presenter : BasePresenter, CourseWareContract.Presenter, BlackboardContract.Presenter {

        var replayPlayInfoSource: ReplayPlayInfoSource

        fun videoPrepareComplete()

        fun videoPlayComplete()

        fun videoSeekComplete()

        /**
         * Progress is a Float while seekVideo takes a Long time, and the contract does not define
         * how one converts to the other.
         */
        fun seekReplay(progress: Float)

        fun pauseReplay()

        fun startReplay()

        fun setPlayerLooper(looper: Looper)

        fun seekLastPlayTime()

        fun resetReplayData()

    }
}
