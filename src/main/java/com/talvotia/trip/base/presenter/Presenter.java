/*
 * Presenter contract with a single onStart hook; BasePresenter implements it as a no-op.
 */
package com.talvotia.trip.base.presenter;

public interface Presenter {

    void onStart();
}
