/*
 * Pairs the course discovery view with its presenter: the presenter loads categories, tags and
 * course pages, while the view renders the category row, keeps its drill-down stack and shows
 * course pages.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.bean.TrainingTag;
import com.weldemex.kuozhi.clean.bean.seting.TrainingData;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.module.base.IBaseView;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import java.util.List;

import rx.Observable;

public interface CourseContract {
    interface View extends IBaseView {

        void showOneRowCategory(TrainingCategory parentCategory, List<TrainingCategory> categoryList);

        /**
         * totalPage decides whether load-more can continue; a totalCount of 0 shows the empty
         * state.
         */
        void showCourses(List<TrainingData> dataList, int totalPage, int totalCount);

        /**
         * Push and pop each change one level of the category row's back stack; push records the
         * parent (null at the root) and the list shown under it.
         */
        void pushOneRowState(TrainingCategory parentCategory, List<TrainingCategory> categoryList);

        void popOneRowState();
    }


    interface Presenter extends BasePresenter {

        void showCourses(int categoryId, String tag, String sort, int page, int pageSize);

        Observable<DataResult<TrainingTag>> getTrainingTags();

        Observable<DataResult<TrainingCategory>> getCourseCategory();

        List<TrainingCategory> getAllCategories();

        List<TrainingTag> getAllTags();
    }
}
