/*
 * Fetches pages of live sessions and turns a chosen session into data the view can open. For a
 * course session, it first checks course membership: non-members go to the course page, and
 * members get a ticket. For live play, the ticket info is polled until the room data appears; for
 * replay, a single replay request is made. Open-course sessions fetch a room URL in one call.
 * Every request carries the token from WeldemexApp.app.token.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.api.LessonApi;
import com.weldemex.kuozhi.clean.api.MyStudyApi;
import com.weldemex.kuozhi.clean.api.UserApi;
import com.weldemex.kuozhi.clean.bean.CourseMember;
import com.weldemex.kuozhi.clean.bean.LiveTicket;
import com.weldemex.kuozhi.clean.bean.TrainingLive;
import com.weldemex.kuozhi.clean.biz.service.course.CourseServiceImpl;
import com.weldemex.kuozhi.clean.biz.service.course.ICourseService;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.http.SubscriberProcessor;
import com.weldemex.kuozhi.clean.module.base.BaseRecycleNewPresenter;
import com.weldemex.kuozhi.clean.utils.RouterHelper;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.entity.error.Error;
import com.weldemex.kuozhi.v3.model.result.DataResult;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LivePresenter extends BaseRecycleNewPresenter<LiveContract.View> implements LiveContract.Presenter {

    /**
     * List requests go through this service, and both subscribe and getLive ask it for 20 rows per
     * page.
     */
    private final ICourseService mCourseService = new CourseServiceImpl();

    public LivePresenter(LiveContract.View view) {
        super(view);
    }

    @Override
    public void subscribe() {
        super.subscribe();
        // Loads the first unfiltered page on start, which matches the fragment's initial empty
        // status and page 1.
        mCourseService.getLive("", 1, 20, WeldemexApp.app.token).subscribe(new BaseSubscriber<DataResult<TrainingLive>>() {
            @Override
            public void onNext(DataResult<TrainingLive> trainingLiveDataResult) {
                // Data, page and total are handed over unchanged, and the view decides how to
                // render them.
                getView().showLives(trainingLiveDataResult.getData(), trainingLiveDataResult.getPage(), trainingLiveDataResult.getTotal());
            }
        });
    }

    @Override
    public void getLive(String status, int page) {
        mCourseService.getLive(status, page, 20, WeldemexApp.app.token).subscribe(new BaseSubscriber<DataResult<TrainingLive>>() {
            @Override
            public void onNext(DataResult<TrainingLive> trainingLiveDataResult) {
                getView().showLives(trainingLiveDataResult.getData(), trainingLiveDataResult.getPage(), trainingLiveDataResult.getTotal());
            }
        });
    }

    @Override
    public void playLive(int classroomId, int taskId, String title) {
        HttpUtils.getInstance().addTokenHeader(WeldemexApp.app.token)
                .createApi(UserApi.class)
                .getCourseMember(classroomId)
                .subscribe(new BaseSubscriber<CourseMember>() {
                    @Override
                    public void onNext(CourseMember courseMember) {
                        // A null member, or a member with no user, counts as not enrolled, and the
                        // user is sent to the course page instead.
                        if (courseMember != null && courseMember.user != null) {
                            // Requests a live ticket for the task on the io scheduler and delivers
                            // it on the main thread. Only the "no" field is kept as the ticket
                            // string for polling.
                            HttpUtils.getInstance().addTokenHeader(WeldemexApp.app.token)
                                    .baseOnApi()
                                    .createApi(LessonApi.class)
                                    .getLiveTicket(taskId, "android")
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .flatMap(object -> Observable.just(object.get("no").getAsString()))
                                    .subscribe(new SubscriberProcessor<String>(mSubscriptions) {
                                        // repeatWhen resubscribes 500 ms after each response.
                                        // takeUntil stops after the first response that has a user
                                        // plus either extra or roomUrl, and filter drops the
                                        // incomplete responses before it. So this inner onNext
                                        // runs only for that ready object, and both subscribers
                                        // are registered in mSubscriptions.
                                        @Override
                                        public void onNext(String ticket) {
                                            // poll the ticket info until the room data is ready
                                            getLiveTicketInfo(taskId, ticket)
                                                    .repeatWhen(observable -> observable.delay(500L, TimeUnit.MILLISECONDS))
                                                    .takeUntil(object -> object != null && object.get("user") != null
                                                            && (object.get("extra") != null || object.get("roomUrl") != null))
                                                    .filter(object -> object != null && object.get("user") != null
                                                            && (object.get("extra") != null || object.get("roomUrl") != null))
                                                    .subscribe(new SubscriberProcessor<JsonObject>(mSubscriptions) {
                                                        @Override
                                                        public void onNext(JsonObject object) {
                                                            // A true nonsupport flag means the task cannot be
                                                            // played here, so only a toast is shown.
                                                            if (object.get("nonsupport") != null && object.get("nonsupport").getAsBoolean()) {
                                                                ToastUtils.showShort(R.string.live_task_unsupport);
                                                            } else {
                                                                // replayState false marks the JSON as live play.
                                                                // playReplay sets it to true and sends it down the
                                                                // same launchLiveTask path.
                                                                object.addProperty("replayState", false);
                                                                getView().launchLiveTask(object, title, taskId);
                                                            }
                                                        }
                                                    });
                                        }
                                    });
                        } else {
                            RouterHelper.getInstance().toCoursePage(classroomId);
                        }
                    }
                });
    }

    @Override
    public void playOpenCourseLive(int taskId, boolean isLive) {
        // The open-course path skips the membership check and needs only the room URL from the
        // ticket. isLive is passed through untouched.
        HttpUtils.getInstance().addTokenHeader(WeldemexApp.app.token)
                .createApi(MyStudyApi.class)
                .getLiveTicket(taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<LiveTicket>() {
                    @Override
                    public void onNext(LiveTicket liveTicket) {
                        getView().launchOpenCourseLive(liveTicket.getRoomUrl(), isLive);
                    }
                });
    }

    @Override
    public void playReplay(int classroomId, int taskId, String title) {
        HttpUtils.getInstance().addTokenHeader(WeldemexApp.app.token)
                .createApi(UserApi.class)
                .getCourseMember(classroomId)
                .subscribe(new BaseSubscriber<CourseMember>() {
                    @Override
                    public void onNext(CourseMember courseMember) {
                        if (courseMember != null && courseMember.user != null) {
                            // Members request the replay data directly, without polling, on the io
                            // scheduler, and receive it on the main thread.
                            HttpUtils.getInstance().addTokenHeader(WeldemexApp.app.token)
                                    .baseOnApi()
                                    .createApi(LessonApi.class)
                                    .getLiveReplay(taskId, "android")
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SubscriberProcessor<JsonObject>(mSubscriptions) {
                                        @Override
                                        public void onNext(JsonObject object) {
                                            // nonsupport is checked first, then a server error
                                            // object. Only a response with neither gets
                                            // replayState true and is launched.
                                            if (object.get("nonsupport") != null && object.get("nonsupport").getAsBoolean()) {
                                                ToastUtils.showShort(R.string.replay_task_unsupport);
                                            } else if (object.get("error") != null) {
                                                // The error field is turned back into JSON text and
                                                // parsed into Error so that its message can be
                                                // shown.
                                                Error error = GsonUtils.fromJson(object.get("error").toString(), Error.class);
                                                ToastUtils.showShort(error.message);
                                            } else {
                                                object.addProperty("replayState", true);
                                                getView().launchLiveTask(object, title, taskId);
                                            }
                                        }

                                        @Override
                                        public void onError(String models) {
                                            ToastUtils.showShort(models);
                                        }
                                    });
                        } else {
                            RouterHelper.getInstance().toCoursePage(classroomId);
                        }
                    }
                });
    }

    /**
     * Makes one ticket-info request for the task id and ticket, run on io and delivered on the
     * main thread. playLive subscribes to it again and again to poll.
     */
    private Observable<JsonObject> getLiveTicketInfo(int id, String ticket) {
        return HttpUtils.getInstance().addTokenHeader(WeldemexApp.app.token)
                .baseOnApi()
                .createApi(LessonApi.class)
                .getLiveTicketInfo(id, ticket)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
