package com.weldemex.kuozhi.clean.module.course.question.marker.detail;

import com.weldemex.kuozhi.clean.bean.question.marker.QuestionMarker;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.module.base.IBaseView;

/**
 * The questions of one marker of a task, with their answers.
 */
public interface QuestionMarkerDetailContract {

    interface View extends IBaseView {
        void showQuestionMarkers(QuestionMarker data);
    }

    interface Presenter extends BasePresenter {
    }
}
