package com.talvotia.trip.base.rxbus;

import android.util.Log;

import rx.Subscriber;

/**
 * Subscriber for {@link RxBus} events. An exception in onEvent is logged and does not end the
 * subscription.
 */
public abstract class RxBusSubscriber<T> extends Subscriber<T> {

    @Override
    public void onNext(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            Log.e("RxBus", "onEvent failed", e);
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("RxBus", "bus error", e);
    }

    protected abstract void onEvent(T t);
}
