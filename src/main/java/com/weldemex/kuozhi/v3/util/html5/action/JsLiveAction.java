/*
 * Handles the "live" action by opening the live transit screen with the course id and task id from
 * the message data; a message without data does nothing.
 */
package com.weldemex.kuozhi.v3.util.html5.action;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.weldemex.kuozhi.clean.api.LessonApi;
import com.weldemex.kuozhi.clean.bean.CourseTask;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.module.course.LiveTransitActivity;
import com.weldemex.kuozhi.clean.utils.biz.LiveTaskLauncher;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.util.html5.JsAction;
import com.weldemex.kuozhi.v3.util.html5.bean.JsMessage;
import com.weldemex.kuozhi.v3.util.html5.bean.JsWebViewLinkBean;
import com.google.gson.JsonObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JsLiveAction extends JsAction<JsMessage<JsWebViewLinkBean>> {

    public static final String ACTION = "live";

    @Override
    protected void handleAction(AppCompatActivity activity, JsMessage<JsWebViewLinkBean> jsMessage) {
        if (jsMessage.getData() != null) {
            LiveTransitActivity.launch(jsMessage.getData().getCourseId(), jsMessage.getData().getTaskId());
        }
    }

    /**
     * Builds a CourseTask holding only the task id and title, then starts the live task from the
     * activity currently on top of the stack instead of a passed-in one, using the given ticket
     * JSON.
     */
    private void launchLiveTask(JsonObject liveTick, String title, int taskId) {
        CourseTask task = new CourseTask();
        task.id = taskId;
        task.title = title;
        LiveTaskLauncher.build()
                .init(ActivityUtils.getTopActivity())
                .setCourseTask(task)
                .setLiveTick(liveTick)
                .build()
                .launch();
    }

    /**
     * Asks LessonApi for ticket details of the task, sending the app's stored token as a header.
     * The request runs on the io scheduler and results arrive on the Android main thread, so a
     * subscriber can pass them straight to launchLiveTask or touch views.
     */
    private Observable<JsonObject> getLiveTicketInfo(int taskId, String tick) {
        return HttpUtils.getInstance().addTokenHeader(WeldemexApp.app.token)
                .baseOnApi()
                .createApi(LessonApi.class)
                .getLiveTicketInfo(taskId, tick)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
