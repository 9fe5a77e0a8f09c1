package com.weldemex.kuozhi.clean.module.main.find;

import com.weldemex.kuozhi.clean.module.base.BaseRecyclePresenter;

/**
 * DiscoverPage RecyclePresenter
 */
public class DiscoverPagePresenter extends BaseRecyclePresenter implements DiscoverPageContract.Presenter {
}
