/*
 * Serves the audio document screen with two independent loads. onLoadAudioDocument fetches a
 * task's lesson and passes its text and media address to the view. onLoadTasks fetches the items
 * of the course given at construction for the view to keep. Both subscribers are built with
 * mSubscriptions, inherited from BaseRecycleNewPresenter.
 */
package com.weldemex.kuozhi.clean.module.course.task.audio.document;

import android.text.TextUtils;

import com.weldemex.kuozhi.clean.api.LessonApi;
import com.weldemex.kuozhi.clean.bean.CourseItem;
import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.clean.biz.service.course.CourseServiceImpl;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.module.base.BaseRecycleNewPresenter;
import com.weldemex.kuozhi.clean.utils.RxUtils;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.entity.lesson.LessonItem;

import java.util.List;

/**
 * Loads an audio task's lesson (its text and media) and the course's tasks.
 */
public class AudioDocumentPresenter extends BaseRecycleNewPresenter<AudioDocumentContract.View> implements AudioDocumentContract.Presenter {

    private final int mCourseId;

    public AudioDocumentPresenter(AudioDocumentContract.View view, int courseId) {
        super(view);
        mCourseId = courseId;
    }

    /**
     * The media is handed to the view to play in both cases: the view starts it as it loads.
     */
    @Override
    public void onLoadAudioDocument(int taskId, boolean autoPlay) {
        HttpUtils.getInstance().baseOnApi()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(LessonApi.class)
                .getLesson(taskId)
                .compose(RxUtils.switch2Main())
                .subscribe(new BaseSubscriber<LessonItem>(mSubscriptions) {
                    @Override
                    public void onNext(LessonItem lesson) {
                        // The flag is false for null or empty content, and the content is passed
                        // either way, so the view decides what to show from the flag.
                        getView().onShowAudioDocument(!TextUtils.isEmpty(lesson.content), lesson.content);
                        // Without a media address nothing is played, but the text is still shown.
                        if (!TextUtils.isEmpty(lesson.mediaUri)) {
                            getView().play(lesson.mediaUri);
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        getView().showToast(error.message);
                    }
                });
    }

    @Override
    public void onLoadTasks() {
        // Uses the course id from construction, not the task, so the view gets the whole course's
        // items, handed over unchanged.
        new CourseServiceImpl().getCourseItemWithLessons(mCourseId, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<List<CourseItem>>(mSubscriptions) {
                    @Override
                    public void onNext(List<CourseItem> items) {
                        getView().onSaveLessonItems(items);
                    }
                });
    }
}
