/*
 * Callbacks a presenter uses to report to its screen: loading progress, success and error
 * messages, error-view toggles and two error cases. isDetach lets the caller skip updates to a
 * screen that is gone. BaseMVPActivity implements them with toasts and a loading dialog.
 */
package com.talvotia.trip.base.view;

public interface BaseView {

    /** True when results should no longer reach this view. */
    boolean isDetach();

    void showSuccess(String success);

    void showError(String info);

    void showNetError(String error);

    void showNoNetworkToast();

    void showLoadingProgress();

    void hideLoadingProgress();

    void showLoadingErrorView();

    void hideLoadingErrorView();

    void onDateError(String message);

    void onNeedRechargeError(String message);
}
