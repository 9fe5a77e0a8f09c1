/*
 * Fetches all question markers of one task and shows only the one at the index the presenter was
 * built with. The view receives that single marker through showQuestionMarkers, or a toast when
 * the list is too short or the request fails.
 */
package com.weldemex.kuozhi.clean.module.course.question.marker.detail;

import com.weldemex.kuozhi.clean.api.LessonApi;
import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.clean.bean.question.marker.QuestionMarker;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.module.base.BaseRecycleNewPresenter;
import com.weldemex.kuozhi.clean.utils.RxUtils;
import com.weldemex.kuozhi.v3.WeldemexApp;

import java.util.List;

/**
 * Loads a task's markers and shows the one at the given index.
 */
public class QuestionMarkerDetailPresenter extends BaseRecycleNewPresenter<QuestionMarkerDetailContract.View>
        implements QuestionMarkerDetailContract.Presenter {

    private final int mTaskId;
    /**
     * Position of the wanted marker within the list the server returns for mTaskId;
     * QuestionMarkerRecordAdapter passes its row position here.
     */
    private final int mIndex;

    public QuestionMarkerDetailPresenter(QuestionMarkerDetailContract.View view, int taskId, int index) {
        super(view);
        mTaskId = taskId;
        mIndex = index;
    }

    @Override
    public void subscribe() {
        HttpUtils.getInstance().baseOnApi()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(LessonApi.class)
                .getQuestionMarkers(mTaskId)
                .compose(RxUtils.switch2Main())
                .subscribe(new BaseSubscriber<List<QuestionMarker>>(mSubscriptions) {
                    @Override
                    public void onNext(List<QuestionMarker> markers) {
                        // Guards against a list shorter than the index: with 3 markers, index 2
                        // shows the last one and index 3 shows the not-found toast.
                        if (mIndex < markers.size()) {
                            getView().showQuestionMarkers(markers.get(mIndex));
                        } else {
                            getView().showToast("弹题不存在");
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        getView().showToast(error.message);
                    }
                });
    }
}
