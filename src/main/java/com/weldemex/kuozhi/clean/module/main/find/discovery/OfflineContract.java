/*
 * Defines the view and presenter pair for the offline list. The presenter loads pages filtered by
 * category, type and status. The view renders rows and a one-row category bar whose states can be
 * pushed and popped.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import com.weldemex.kuozhi.clean.bean.OfflineClassInfo;
import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.module.base.IBaseView;

import java.util.List;

public interface OfflineContract {

    interface View extends IBaseView {

        void showOneRowCategory(TrainingCategory category, List<TrainingCategory> categories);

        void showOfflineData(List<OfflineClassInfo> list, int page, int total);

        void popOneRowState();

        void pushOneRowState(TrainingCategory data, List<TrainingCategory> allCategories);

    }

    interface Presenter extends BasePresenter {

        void getOffline(int categoryId, String type, String status, int page);

        List<TrainingCategory> getAllCategories();
    }
}
