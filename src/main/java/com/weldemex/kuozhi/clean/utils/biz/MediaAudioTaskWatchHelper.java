/*
 * Tracks play time for a media task and reports it. Construction hooks finish() to the activity's
 * destroy. onInvoke() sends "start" and schedules the first "doing" report 30 s later. resume()
 * and pause() open and close play intervals measured with uptimeMillis. Each report sends the
 * whole seconds counted so far and keeps the leftover milliseconds for the next one, so time is
 * neither lost nor sent twice. Reports go through TaskFinishHelper's static report(), sharing its
 * per-task session uuid.
 */
package com.weldemex.kuozhi.clean.utils.biz;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.weldemex.kuozhi.clean.bean.CourseTask;
import com.weldemex.kuozhi.clean.bean.TaskEvent;
import com.weldemex.kuozhi.clean.bean.TaskResultEnum;

/**
 * Counts the time a media task is played, from resume() to pause(), and reports it to the site
 * as "doing" every 30 s and on finish(), with the listener's last learn time. An answer that
 * finishes the task, or names a newer session of it, goes to the listener's onFinish.
 */
public class MediaAudioTaskWatchHelper {

    /**
     * Interval between "doing" reports.
     */
    private static final long REPORT_MS = 30_000;

    private final Builder mBuilder;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Sends one report and schedules the next one, until finish() removes it from the handler.
     */
    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            report();
            mHandler.postDelayed(this, REPORT_MS);
        }
    };
    /**
     * -1 while not playing, otherwise the uptime at which the current play interval began.
     */
    private long mPlayingSince = -1;
    /**
     * Milliseconds played but not yet sent, always under one second right after a report.
     */
    private long mWatchedMs;
    private boolean mFinished;

    public interface ActionListener {
        int getLastLearnTime();

        void onFinish(TaskEvent taskEvent);
    }

    private MediaAudioTaskWatchHelper(Builder builder, Activity activity) {
        mBuilder = builder;
        // Hooked at build time, so closing the screen sends the last counted time without an
        // explicit call.
        TaskFinishHelper.stopOnDestroy(activity, this::finish);
    }

    public void onInvoke(Activity activity) {
        // The start answer only fills in the task's result if it has none; it never calls the
        // listener.
        TaskFinishHelper.report(mBuilder.mCourseId, mBuilder.mCourseTask.id, "start", mBuilder.mListener.getLastLearnTime(), 0,
                event -> TaskFinishHelper.keepResult(mBuilder.mCourseTask, event));
        // The first "doing" report goes out 30 s after onInvoke, not at once.
        mHandler.postDelayed(mReport, REPORT_MS);
    }

    public void pause() {
        if (mPlayingSince >= 0) {
            // uptimeMillis stops while the device sleeps deeply, so that time is not counted as
            // played.
            mWatchedMs += SystemClock.uptimeMillis() - mPlayingSince;
            mPlayingSince = -1;
        }
    }

    public void resume() {
        if (mPlayingSince < 0) {
            // A second resume() while already playing keeps the first start time.
            mPlayingSince = SystemClock.uptimeMillis();
        }
    }

    /**
     * Sends what was counted and stops reporting; the screen's end does the same.
     */
    public void finish() {
        if (!mFinished) {
            // Set first so that a later destroy, after an explicit finish(), sends nothing twice.
            mFinished = true;
            mHandler.removeCallbacks(mReport);
            report();
        }
    }

    private void report() {
        boolean playing = mPlayingSince >= 0;
        // Folds the running interval into mWatchedMs. Example: 45 700 ms gives 45 s sent and 700
        // ms kept.
        pause();
        int seconds = (int) (mWatchedMs / 1000);
        mWatchedMs -= seconds * 1000L;
        // Restarts the interval from now, so the time just sent is not counted again.
        if (playing) {
            resume();
        }
        CourseTask task = mBuilder.mCourseTask;
        TaskFinishHelper.report(mBuilder.mCourseId, task.id, "doing", mBuilder.mListener.getLastLearnTime(), seconds, event -> {
            // && binds tighter than ||: a valid last-learn uuid alone calls onFinish, and
            // otherwise a FINISH status does, but only if the local task was not already finished.
            if (event.isLastLearnUuidValid() || !task.isFinished() && TaskResultEnum.FINISH.toString().equals(event.result.status)) {
                mBuilder.mListener.onFinish(event);
            }
        });
    }

    public static class Builder {
        private int mCourseId;
        private CourseTask mCourseTask;
        private ActionListener mListener;

        public Builder setCourseId(int courseId) {
            mCourseId = courseId;
            return this;
        }

        public Builder setCourseTask(CourseTask courseTask) {
            mCourseTask = courseTask;
            return this;
        }

        public Builder setActionListener(ActionListener listener) {
            mListener = listener;
            return this;
        }

        public MediaAudioTaskWatchHelper build(Activity activity) {
            return new MediaAudioTaskWatchHelper(this, activity);
        }
    }
}
