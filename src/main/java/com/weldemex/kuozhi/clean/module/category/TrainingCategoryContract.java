/*
 * Declares the contract for the training category "all" tab: the view shows a left list and a
 * right list of categories, and the presenter adds nothing.
 */
package com.weldemex.kuozhi.clean.module.category;

import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.module.base.IBaseView;

import java.util.List;

/**
 * <p>
 * 【培训分类】->【全部】tab
 * </p>
 */
public interface TrainingCategoryContract {
    interface View extends IBaseView {
        void showLeftList(List<TrainingCategory> trainingCategoryList);

        void showRightList(List<TrainingCategory> trainingCategoryList);
    }

    interface Presenter extends BasePresenter {

    }
}
