/*
 * Drives the reports a task screen sends about one learning session. The Builder fixes the course,
 * task, finish permission, task type and listener. onInvoke() ties the timer to the screen's
 * destroy, sends "start" and schedules the first "doing" report after 60 s. Each "doing" run
 * reschedules itself until onDestroyTimer() removes it. The static report(), session() and
 * keepResult() are shared with MediaAudioTaskWatchHelper, so both helpers send the same uuid for a
 * task.
 */
package com.weldemex.kuozhi.clean.utils.biz;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.weldemex.kuozhi.clean.api.CourseApi;
import com.weldemex.kuozhi.clean.bean.CourseTask;
import com.weldemex.kuozhi.clean.bean.TaskEvent;
import com.weldemex.kuozhi.clean.bean.TaskResultEnum;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.module.course.task.catalog.TaskTypeEnum;
import com.weldemex.kuozhi.clean.utils.RxUtils;
import com.weldemex.kuozhi.v3.WeldemexApp;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import rx.functions.Action1;
import utils.ToastUtils;

/**
 * Reports a task's learning session to the site: "start" on onInvoke, "doing" every minute until
 * onDestroyTimer or the screen's end (a "doing" answer that comes after is dropped), and "finish"
 * from finish() (the user, where the course lets users finish tasks) or stickyFinish() (the end of
 * the media). Media tasks send no watch time here; MediaAudioTaskWatchHelper counts it. A session
 * is one uuid per task for the app's life.
 */
public class TaskFinishHelper {

    /**
     * Period of the "doing" reports, in seconds, and the watch time each non-media report claims.
     */
    private static final int DOING_SECONDS = 60;
    /**
     * Task id to session uuid, shared by all helpers in the process and read only through the
     * synchronized session().
     */
    private static final Map<Integer, String> SESSIONS = new HashMap<>();

    private final Builder mBuilder;
    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by onDestroyTimer(); "doing" answers that arrive afterwards are dropped instead of
     * reaching the listener.
     */
    private boolean mStopped;
    private final Runnable mDoing = new Runnable() {
        @Override
        public void run() {
            // Audio and video report 0 s here, since their play time is counted and sent by
            // MediaAudioTaskWatchHelper.
            boolean media = mBuilder.mType == TaskTypeEnum.AUDIO || mBuilder.mType == TaskTypeEnum.VIDEO;
            report("doing", media ? 0 : DOING_SECONDS, event -> {
                if (!mStopped) {
                    mBuilder.mListener.onDoing(event);
                }
            });
            // Rescheduled as soon as the request is sent, not when it is answered, so a report
            // goes out every minute even while earlier ones are pending.
            mHandler.postDelayed(this, DOING_SECONDS * 1000L);
        }
    };

    private TaskFinishHelper(Builder builder, Activity activity) {
        mBuilder = builder;
        mActivity = activity;
    }

    /**
     * The first call for a task creates a uuid, and every later call returns the same one, so
     * reopening the task continues the same session.
     */
    static synchronized String session(int taskId) {
        return SESSIONS.computeIfAbsent(taskId, id -> UUID.randomUUID().toString());
    }

    /**
     * Reads the token on each call and delivers the answer on the main thread through
     * switch2Main(). Only onNext is overridden here, so a failed request never calls answer.
     */
    static void report(int courseId, int taskId, String event, int lastLearnTime, int watchTime, Action1<TaskEvent> answer) {
        HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(CourseApi.class)
                .reportTaskEvent(courseId, taskId, event, session(taskId), lastLearnTime, watchTime)
                .compose(RxUtils.switch2Main())
                .subscribe(new BaseSubscriber<TaskEvent>(true) {
                    @Override
                    public void onNext(TaskEvent taskEvent) {
                        answer.call(taskEvent);
                    }
                });
    }

    /**
     * Gives a task seen for the first time the result of the first answer about it.
     */
    public static void keepResult(CourseTask task, TaskEvent event) {
        // An existing result is kept; only a task with no result takes the one from the answer.
        if (task.result == null) {
            task.result = event.result;
        }
    }

    /**
     * Stops the reports once the given screen is destroyed.
     */
    static void stopOnDestroy(Activity activity, Runnable stop) {
        // An activity that is not a LifecycleOwner gets no observer, so its reports keep running
        // until stop is called by hand.
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    stop.run();
                }
            });
        }
    }

    private void report(String event, int watchTime, Action1<TaskEvent> answer) {
        // Fills in the course, task and current last learn time from the builder for each report.
        report(mBuilder.mCourseId, mBuilder.mCourseTask.id, event, mBuilder.mListener.getLastLearnTime(), watchTime, answer);
    }

    public void onInvoke(Activity activity) {
        // Registered before the first report, so destroying the screen at any point stops the
        // "doing" timer.
        stopOnDestroy(activity, this::onDestroyTimer);
        report("start", 0, event -> {
            keepResult(mBuilder.mCourseTask, event);
            mBuilder.mListener.onResume(event);
        });
        // The first "doing" report goes out a full minute after start.
        mHandler.postDelayed(mDoing, DOING_SECONDS * 1000L);
    }

    public void finish() {
        // Only exactly 1 allows finishing; the default 0 or any other value shows the task's
        // finish comment instead of reporting.
        if (mBuilder.mEnableFinish != 1) {
            ToastUtils.show(mActivity, mBuilder.mCourseTask.getTaskFinishCommentByFinishType());
            return;
        }
        report("finish", 0, mBuilder.mListener::onFinish);
    }

    public void stickyFinish() {
        report("finish", 0, event -> {
            // A FINISH status opens the finish dialog; any other status is handled as an ordinary
            // "doing" answer.
            if (TaskResultEnum.FINISH.toString().equals(event.result.status)) {
                mBuilder.mListener.onShowFinishDialog(event);
            } else {
                mBuilder.mListener.onDoing(event);
            }
        });
    }

    public void onDestroyTimer() {
        // Requests already sent still get answers, and only "doing" answers check this flag, so
        // start and finish answers still reach the listener.
        mStopped = true;
        mHandler.removeCallbacks(mDoing);
    }

    public static class Builder {
        private int mCourseId;
        private CourseTask mCourseTask;
        /**
         * Left at 0 unless set, which makes finish() show the comment instead of reporting.
         */
        private int mEnableFinish;
        private TaskTypeEnum mType;
        private TaskFinishActionHelper mListener;

        public Builder setCourseId(int courseId) {
            mCourseId = courseId;
            return this;
        }

        public Builder setCourseTask(CourseTask courseTask) {
            mCourseTask = courseTask;
            return this;
        }

        public Builder setEnableFinish(int enableFinish) {
            mEnableFinish = enableFinish;
            return this;
        }

        public Builder setType(TaskTypeEnum type) {
            mType = type;
            return this;
        }

        public Builder setActionListener(TaskFinishActionHelper listener) {
            mListener = listener;
            return this;
        }

        public TaskFinishHelper build(Activity activity) {
            return new TaskFinishHelper(this, activity);
        }
    }
}
