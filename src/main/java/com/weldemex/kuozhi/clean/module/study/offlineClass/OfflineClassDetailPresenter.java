/*
 * Loads one offline class when subscribe is called. It shows the dialog first, then asks the
 * offline course service for the class by its numeric id. On success the class goes to
 * refreshView. On failure the view is cleared and shown the message. onFinish closes the dialog.
 */
package com.weldemex.kuozhi.clean.module.study.offlineClass;

import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourseClass;
import com.weldemex.kuozhi.clean.biz.service.offlineCourse.OfflineCourseServiceImpl;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.module.base.BaseRecycleNewPresenter;

/**
 * Loads one offline class with its items under a progress dialog; a failure empties the list.
 */
public class OfflineClassDetailPresenter extends BaseRecycleNewPresenter<OfflineClassDetailContract.View>
        implements OfflineClassDetailContract.Presenter {

    /**
     * Kept as text and parsed in each subscribe, so it must hold digits only.
     */
    private final String mOfflineClassId;

    public OfflineClassDetailPresenter(OfflineClassDetailContract.View view, String offlineClassId) {
        super(view);
        mOfflineClassId = offlineClassId;
    }

    @Override
    public void subscribe() {
        getView().showProcessDialog(true);
        // The id is parsed after the dialog is shown. A non-numeric id throws a
        // NumberFormatException here, before any request starts.
        new OfflineCourseServiceImpl().getOfflineCourseClassDetail(Integer.parseInt(mOfflineClassId))
                .subscribe(new BaseSubscriber<OfflineCourseClass>(mSubscriptions) {
                    @Override
                    public void onNext(OfflineCourseClass offlineClass) {
                        getView().refreshView(offlineClass);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        // The data is cleared before the toast, so the page never keeps an old
                        // class beside a new error.
                        getView().clearData();
                        getView().showToast(error.message);
                    }

                    @Override
                    public void onFinish() {
                        // Closes the dialog that subscribe opened at the start.
                        getView().showProcessDialog(false);
                    }
                });
    }
}
