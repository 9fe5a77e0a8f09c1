/*
 * Pairs the record screen's view, which receives the whole QuestionMarkerResult in one showRecord
 * call, with a presenter that adds nothing beyond BasePresenter.
 */
package com.weldemex.kuozhi.clean.module.course.question.marker.record;

import com.weldemex.kuozhi.clean.bean.question.marker.QuestionMarkerResult;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.module.base.IBaseView;

/**
 * The user's answers at each marker of a task.
 */
public interface QuestionMarkerRecordContract {

    interface View extends IBaseView {
        void showRecord(QuestionMarkerResult result);
    }

    interface Presenter extends BasePresenter {
    }
}
