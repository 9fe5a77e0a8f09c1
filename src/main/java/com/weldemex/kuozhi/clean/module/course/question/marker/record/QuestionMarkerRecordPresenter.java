/*
 * Requests the user's marker answers for one task and hands the whole result to the view in a
 * single showRecord call. A failed request shows the error message as a toast instead. The
 * subscriber is built with mSubscriptions, inherited from BaseRecycleNewPresenter.
 */
package com.weldemex.kuozhi.clean.module.course.question.marker.record;

import com.weldemex.kuozhi.clean.api.LessonApi;
import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.clean.bean.question.marker.QuestionMarkerResult;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.module.base.BaseRecycleNewPresenter;
import com.weldemex.kuozhi.clean.utils.RxUtils;
import com.weldemex.kuozhi.v3.WeldemexApp;

/**
 * Loads the user's answers to a task's markers.
 */
public class QuestionMarkerRecordPresenter extends BaseRecycleNewPresenter<QuestionMarkerRecordContract.View>
        implements QuestionMarkerRecordContract.Presenter {

    /**
     * Task whose marker answers are loaded; fixed at construction.
     */
    private final int mTaskId;

    public QuestionMarkerRecordPresenter(QuestionMarkerRecordContract.View view, int taskId) {
        super(view);
        mTaskId = taskId;
    }

    @Override
    public void subscribe() {
        HttpUtils.getInstance().baseOnApi()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(LessonApi.class)
                .getQuestionMarkerResult(mTaskId)
                .compose(RxUtils.switch2Main())
                .subscribe(new BaseSubscriber<QuestionMarkerResult>(mSubscriptions) {
                    @Override
                    public void onNext(QuestionMarkerResult result) {
                        // The result is passed on unchanged; QuestionMarkerRecordAdapter.setData
                        // copes with a result that has no records.
                        getView().showRecord(result);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        getView().showToast(error.message);
                    }
                });
    }
}
