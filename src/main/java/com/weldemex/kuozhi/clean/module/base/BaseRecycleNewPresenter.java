package com.weldemex.kuozhi.clean.module.base;

/**
 * A BaseRecyclePresenter that holds its view.
 */
public class BaseRecycleNewPresenter<V> extends BaseRecyclePresenter {

    private final V mView;

    public BaseRecycleNewPresenter(V view) {
        mView = view;
    }

    public V getView() {
        return mView;
    }
}
