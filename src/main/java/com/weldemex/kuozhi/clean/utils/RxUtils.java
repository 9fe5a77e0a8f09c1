package com.weldemex.kuozhi.clean.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Rx helpers shared by the DAOs and screens.
 */
public class RxUtils {

    /**
     * Runs the upstream on the io scheduler and delivers on the main thread.
     */
    public static <T> Observable.Transformer<T, T> switch2Main() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
