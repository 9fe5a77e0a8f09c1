package com.weldemex.kuozhi.clean.module.base;

import rx.subscriptions.CompositeSubscription;

/**
 * A presenter whose requests are collected in mSubscriptions and dropped on unsubscribe().
 */
public class BaseRecyclePresenter implements BasePresenter {

    protected CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }
}
