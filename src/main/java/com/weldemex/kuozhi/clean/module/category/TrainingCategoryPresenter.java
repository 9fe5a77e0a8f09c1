/*
 * Presenter for the category dialog; it adds no behavior and passes the view to
 * BaseRecycleNewPresenter.
 */
package com.weldemex.kuozhi.clean.module.category;

import com.weldemex.kuozhi.clean.module.base.BaseRecycleNewPresenter;

public class TrainingCategoryPresenter extends BaseRecycleNewPresenter<TrainingCategoryContract.View>
        implements TrainingCategoryContract.Presenter {
    public TrainingCategoryPresenter(TrainingCategoryContract.View view) {
        super(view);
    }

}
