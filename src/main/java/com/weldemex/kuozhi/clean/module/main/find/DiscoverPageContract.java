/*
 * Declares the discover page's view and presenter interfaces; neither adds anything to its base
 * type.
 */
package com.weldemex.kuozhi.clean.module.main.find;

import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.module.base.BaseView;

public interface DiscoverPageContract {

    interface View extends BaseView<Presenter> {
    }

    interface Presenter extends BasePresenter {
    }
}
