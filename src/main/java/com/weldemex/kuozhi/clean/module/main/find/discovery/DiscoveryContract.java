/*
 * Declares the two sides of the discover feed: a view that takes item lists, an error or a dialog
 * close, and a presenter with a network load and a cache load.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.module.base.IBaseView;

import java.util.List;

/**
 * Discover feed: the presenter draws the cache first, then the site's banner and blocks.
 */
public interface DiscoveryContract {

    interface View extends IBaseView {

        /**
         * Takes the whole feed as a list of blocks.
         */
        void setDiscoveryListView(List<DiscoverItemRes> discoverItemResList);

        void getDiscoveryDataFail(ErrorResult.Error error);

        /**
         * Called to close the loading dialog.
         */
        void dismissLoadingDialog();
    }

    interface Presenter extends BasePresenter {

        void getDiscoveryData();

        void getDiscoveryDataFromCache();
    }
}
