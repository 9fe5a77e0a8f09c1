/*
 * Pairs a view that shows an offline class or clears it with a presenter that has no calls beyond
 * the base ones.
 */
package com.weldemex.kuozhi.clean.module.study.offlineClass;

import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourseClass;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.module.base.BaseView;
import com.weldemex.kuozhi.clean.module.base.IBaseView;

/**
 * An offline class with its items.
 */
public interface OfflineClassDetailContract {

    interface View extends BaseView<Presenter>, IBaseView {
        /**
         * Takes the loaded class to redraw the page.
         */
        void refreshView(OfflineCourseClass offlineClass);

        /**
         * The presenter calls this with true before the request and with false in onFinish.
         */
        void showProcessDialog(boolean show);

        /**
         * The presenter calls this when the class fails to load.
         */
        void clearData();
    }

    interface Presenter extends BasePresenter {
    }
}
