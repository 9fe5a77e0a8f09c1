/*
 * Presenter for the tab page; it adds nothing beyond its base presenter and holds no view.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import com.weldemex.kuozhi.clean.module.base.BaseRecyclePresenter;

public class DiscoverTotalPagePresenter extends BaseRecyclePresenter implements DiscoverTotalPageContract.Presenter {

    public DiscoverTotalPagePresenter(){

    }

}
