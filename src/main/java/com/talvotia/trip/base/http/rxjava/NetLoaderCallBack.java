/*
 * Receives the outcome of a request started through NetLoader.
 */
package com.talvotia.trip.base.http.rxjava;

public interface NetLoaderCallBack<T> {

    void onSuccess(T baseResponse);

    void onError(String erro);

    void onComplete();
}
