package com.weldemex.kuozhi.clean.module.study.offlineCourse;

import com.weldemex.kuozhi.clean.bean.offlineCourse.Extensions;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourse;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.module.base.BaseView;
import com.weldemex.kuozhi.clean.module.base.IBaseView;

import java.util.HashMap;

/**
 * The offline course detail page and its loading.
 */
public interface OfflineCourseDetailContract {

    interface View extends BaseView<Presenter>, IBaseView {
        /**
         * tabTitles names the page's sections in their order.
         */
        void showDetails(OfflineCourse offlineCourse, HashMap<Extensions, String> tabTitles);
    }

    interface Presenter extends BasePresenter {
    }
}
