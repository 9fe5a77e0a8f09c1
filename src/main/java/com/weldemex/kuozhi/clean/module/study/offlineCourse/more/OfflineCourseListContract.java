package com.weldemex.kuozhi.clean.module.study.offlineCourse.more;

import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourse;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.module.base.BaseView;
import com.weldemex.kuozhi.clean.module.base.IBaseView;

import java.util.List;

/**
 * The offline course list of one category.
 */
public interface OfflineCourseListContract {

    interface View extends BaseView<Presenter>, IBaseView {
        void refreshView(List<OfflineCourse> offlineCourseList);

        /**
         * The request ended, with or without data.
         */
        void refreshCompleted();
    }

    interface Presenter extends BasePresenter {
        /**
         * categoryId 0 means all categories.
         */
        void getList(int categoryId);
    }
}
