/*
 * Ties the tab page's view to its presenter type; neither interface adds methods beyond the base
 * contracts.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.module.base.BaseView;

public interface DiscoverTotalPageContract {

    interface Presenter extends BasePresenter {

    }

    interface View extends BaseView<Presenter> {

    }
}
