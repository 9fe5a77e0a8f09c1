package com.weldemex.kuozhi.clean.module.base;

/**
 * A screen's presenter: subscribe() starts its loading; unsubscribe() drops what is still running
 * when the screen goes away.
 */
public interface BasePresenter {

    void subscribe();

    default void unsubscribe() {
    }
}
