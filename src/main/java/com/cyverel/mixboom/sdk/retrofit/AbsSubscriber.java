/*
 * Forwards RxJava's onNext, onError and onCompleted to next, error and completed, so subclasses
 * implement those instead; by RxJava's contract, onError or onCompleted arrives at most once and
 * ends the stream.
 */
package com.cyverel.mixboom.sdk.retrofit;

import rx.Subscriber;

/**
 * Subscriber whose callbacks are named next, error and completed.
 */
public abstract class AbsSubscriber<T> extends Subscriber<T> {

    public abstract void next(T t);

    public abstract void error(Throwable e);

    public abstract void completed();

    @Override
    public void onNext(T t) {
        next(t);
    }

    @Override
    public void onError(Throwable e) {
        error(e);
    }

    @Override
    public void onCompleted() {
        completed();
    }
}
