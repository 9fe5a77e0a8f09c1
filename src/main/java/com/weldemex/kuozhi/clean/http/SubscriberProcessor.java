package com.weldemex.kuozhi.clean.http;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * A subscriber that receives a failure as its message only; errors are converted as in
 * {@link BaseSubscriber}, including "token_lose" on a 401.
 */
public abstract class SubscriberProcessor<T> extends Subscriber<T> {

    public SubscriberProcessor() {
    }

    public SubscriberProcessor(CompositeSubscription subscriptions) {
        subscriptions.add(this);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        onError(BaseSubscriber.toError(e).message);
    }

    public void onError(String message) {
    }
}
