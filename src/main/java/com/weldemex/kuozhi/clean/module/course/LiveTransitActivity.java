/*
 * Loads one course task by course and task id, shows its title, time range and HTML introduction,
 * and sets a play button whose label and action depend on the task type, its replay status and the
 * current time. Tapping play takes one of three paths. A live session fetches a ticket, then polls
 * its info every 500 ms until user and room data arrive. A replay fetches replay data once. Any
 * other case opens the lesson media in an external video player. The live and replay paths tag the
 * JSON with replayState and hand it to LiveTaskLauncher, and onDestroy stops the polling
 * subscription.
 */
package com.weldemex.kuozhi.clean.module.course;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.api.CourseApi;
import com.weldemex.kuozhi.clean.api.LessonApi;
import com.weldemex.kuozhi.clean.bean.CourseTask;
import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.http.SubscriberProcessor;
import com.weldemex.kuozhi.clean.module.base.BaseActivity;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.module.course.task.catalog.TaskTypeEnum;
import com.weldemex.kuozhi.clean.utils.RxUtils;
import com.weldemex.kuozhi.clean.utils.TimeUtils;
import com.weldemex.kuozhi.clean.utils.biz.LiveTaskLauncher;
import com.weldemex.kuozhi.clean.widget.component.ESImageGetter;
import com.weldemex.kuozhi.databinding.ActivityLiveTransitBinding;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.entity.lesson.LessonItem;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LiveTransitActivity extends BaseActivity<ActivityLiveTransitBinding, BasePresenter> {
    /**
     * Intent extra keys written by launch and read back in initViews.
     */
    private static final String COURSE_ID = "course_id";
    private static final String TASK_ID = "task_id";

    private int mCourseId;
    private int mTaskId;
    /**
     * Only the live ticket polling is held here, so onDestroy can stop the repeating requests when
     * the screen goes away.
     */
    private Subscription mTicketInfoSubscription;

    /**
     * Starts from the activity ActivityUtils reports as topmost, so callers need no Context of
     * their own.
     */
    public static void launch(int courseId, int taskId) {
        Activity activity = ActivityUtils.getTopActivity();
        Intent intent = new Intent(activity, LiveTransitActivity.class);
        intent.putExtra(COURSE_ID, courseId);
        intent.putExtra(TASK_ID, taskId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // The field stays null unless the live path reached polling, hence the check.
        if (mTicketInfoSubscription != null) {
            mTicketInfoSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void initViews() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(android.R.color.white).init();
        // Missing extras fall back to 0, which is then sent unchanged to getCourseTask.
        mCourseId = getIntent().getIntExtra(COURSE_ID, 0);
        mTaskId = getIntent().getIntExtra(TASK_ID, 0);

        HttpUtils.getInstance().addTokenHeader(WeldemexApp.app.token)
                .createApi(CourseApi.class)
                .getCourseTask(mCourseId, mTaskId)
                .compose(RxUtils.switch2Main())
                .subscribe(new BaseSubscriber<CourseTask>() {
                    @Override
                    public void onNext(CourseTask courseTask) {
                        // The play button gets its label and click listener only after the task
                        // has loaded.
                        setButtonText(courseTask);
                        getBinding().tvTitle.setText(courseTask.title);
                        getBinding().tvPlay.setOnClickListener(v -> {
                            playVideo(courseTask);
                        });
                        // Task times are in seconds and are multiplied by 1000 for the millisecond
                        // formatter, so 3600 becomes 3600000. The start is shown in the date
                        // format and the end in the time-only format.
                        getBinding().tvTime.setText(String.format("%s - %s"
                                , TimeUtils.getTime(TimeUtils.DEFAULT_DATE_FORMAT2, courseTask.startTime * 1000), TimeUtils.getTime(TimeUtils.TIME_FORMAT, courseTask.endTime * 1000)));
                        // The remark is rendered as compact HTML, with ESImageGetter loading
                        // images into this same TextView.
                        getBinding().tvLiveIntroduceText.setText(Html.fromHtml(courseTask.activity.remark.toString(), Html.FROM_HTML_MODE_COMPACT, new ESImageGetter(LiveTransitActivity.this, getBinding().tvLiveIntroduceText), null));

                    }
                });
        getBinding().ivBack.setOnClickListener(v -> {
            finish();
        });

    }

    /**
     * Uses the same branch order and conditions as playVideo, so the label always matches what a
     * tap will do, and both must be changed together. Example with startTime 10000 and endTime
     * 12000: the entry window opens at 9400, so now 9000 shows not started, now 9500 shows enter
     * live, and now 12000 shows ended. A live task whose replay status matches none of the three
     * strings keeps the layout's own label.
     */
    private void setButtonText(CourseTask courseTask) {
        if (TaskTypeEnum.LIVE.toString().equals(courseTask.type)) {
            if ("ungenerated".equals(courseTask.activity.replayStatus)) {
                long nowTime = System.currentTimeMillis() / 1000;
                // The 600-second margin lets users enter ten minutes before the start. A startTime
                // of 0 skips this check, and an endTime of 0 always falls through to ended.
                if (courseTask.startTime != 0 && (courseTask.startTime - 10 * 60) > nowTime) {
                    getBinding().tvPlay.setText("直播未开始");
                } else if (courseTask.endTime != 0 && (courseTask.endTime > nowTime)) {
                    getBinding().tvPlay.setText("进入直播");
                } else {
                    getBinding().tvPlay.setText("直播已结束");
                }
            } else if ("generated".equals(courseTask.activity.replayStatus)) {
                getBinding().tvPlay.setText("点击回看");
            } else if ("videoGenerated".equals(courseTask.activity.replayStatus)) {
                getBinding().tvPlay.setText("点击回看");
            }
        } else {
            getBinding().tvPlay.setText("点击回看");
        }
    }

    /**
     * For a live task with an unrecognised replay status, a tap does nothing.
     */
    private void playVideo(CourseTask courseTask) {
        if (TaskTypeEnum.LIVE.toString().equals(courseTask.type)) {
            if ("ungenerated".equals(courseTask.activity.replayStatus)) {
                long nowTime = System.currentTimeMillis() / 1000;
                if (courseTask.startTime != 0 && (courseTask.startTime - 10 * 60) > nowTime) {
                    ToastUtils.showShort("直播未开始");
                } else if (courseTask.endTime != 0 && (courseTask.endTime > nowTime)) {
                    playLive(courseTask);
                } else {
                    ToastUtils.showShort("直播已结束");
                }
            } else if ("generated".equals(courseTask.activity.replayStatus)) {
                playLiveReplay(courseTask);
            } else if ("videoGenerated".equals(courseTask.activity.replayStatus)) {
                playCloudVideo(courseTask);
            }
        } else {
            playCloudVideo(courseTask);
        }
    }

    /**
     * This works in two steps: getLiveTicket returns an object whose "no" field is the ticket
     * number, and that number then keys the repeated ticket-info requests.
     */
    private void playLive(CourseTask courseTask) {
        HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .baseOnApi()
                .createApi(LessonApi.class)
                .getLiveTicket(courseTask.id, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<JsonObject, Observable<String>>() {
                    @Override
                    public Observable<String> call(JsonObject ticket) {
                        // Only the ticket number is passed on; the rest of the ticket object is
                        // dropped.
                        return Observable.just(ticket.get("no").getAsString());
                    }
                })
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String ticketNo) {
                        // Poll the ticket info until it carries the user and room data, or until
                        // the screen is destroyed
                        mTicketInfoSubscription = getLiveTicketInfo(courseTask, ticketNo)
                                .repeatWhen(observable -> observable.delay(500, TimeUnit.MILLISECONDS))
                                .takeUntil(jsonObject -> jsonObject != null && jsonObject.get("user") != null && (jsonObject.get("extra") != null || jsonObject.get("roomUrl") != null))
                                .filter(jsonObject -> jsonObject != null && jsonObject.get("user") != null && (jsonObject.get("extra") != null || jsonObject.get("roomUrl") != null))
                                .subscribe(new SubscriberProcessor<JsonObject>() {
                                    @Override
                                    public void onNext(JsonObject jsonObject) {
                                        // A true "nonsupport" flag blocks the launch and shows a
                                        // toast instead.
                                        if (jsonObject.get("nonsupport") != null && jsonObject.get("nonsupport").getAsBoolean()) {
                                            ToastUtils.showShort(R.string.live_task_unsupport);
                                            return;
                                        }
                                        // replayState false tells the launcher this is a live
                                        // session; the replay path sets true.
                                        jsonObject.addProperty("replayState", false);
                                        launchLiveTask(jsonObject, courseTask);
                                    }
                                });
                    }
                });
    }

    /**
     * Replay data is fetched once with no polling. A response is rejected if it is flagged
     * nonsupport or carries an "error" string, and only then is it launched.
     */
    private void playLiveReplay(CourseTask courseTask) {
        HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .baseOnApi()
                .createApi(LessonApi.class)
                .getLiveReplay(courseTask.id, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<JsonObject>() {
                    @Override
                    public void onNext(JsonObject result) {
                        if (result.get("nonsupport") != null && result.get("nonsupport").getAsBoolean()) {
                            ToastUtils.showShort(R.string.replay_task_unsupport);
                            return;
                        }
                        // The server's error text is shown as is, and nothing is launched.
                        if (result.get("error") != null) {
                            ToastUtils.showShort(result.get("error").getAsString());
                            return;
                        }
                        result.addProperty("replayState", true);
                        launchLiveTask(result, courseTask);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        ToastUtils.showShort(error.message);
                    }
                });
    }

    /**
     * Both the live and replay paths end here. The JSON's replayState and the task together tell
     * LiveTaskLauncher what to start.
     */
    private void launchLiveTask(JsonObject liveTick, CourseTask courseTask) {
        LiveTaskLauncher.build()
                .init(this)
                .setCourseTask(courseTask)
                .setLiveTick(liveTick)
                .build()
                .launch();
    }

    private void playCloudVideo(CourseTask courseTask) {
        HttpUtils.getInstance().baseOnApi()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(LessonApi.class)
                .getLesson(courseTask.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<LessonItem>(true) {
                    @Override
                    public void onNext(LessonItem lessonItem) {
                        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(lessonItem.mediaUri), "video/*"));
                    }
                });
    }

    /**
     * The liveUser argument receives the ticket number from playLive. The observable is returned
     * unsubscribed, so the caller's repeatWhen can resubscribe to it for each poll.
     */
    private Observable<JsonObject> getLiveTicketInfo(CourseTask courseTask, String liveUser) {
        return HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .baseOnApi()
                .createApi(LessonApi.class)
                .getLiveTicketInfo(courseTask.id, liveUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
