/*
 * Two pieces of state are shared across the activity's lifetime. A CompositeSubscription is
 * created in onCreate, collects subscriptions through registerEvent and unsubscribes them all in
 * onDestroy. One LoadingDialog is created on first use, reused by showLoadingProgress and
 * hideLoadingProgress, and dismissed on destroy. The remaining view callbacks become SmartToast
 * messages or no-ops.
 */
package com.talvotia.trip.base.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.talvotia.trip.R;
import com.talvotia.trip.base.SmartToast;
import com.talvotia.trip.base.view.NetAccessView;
import com.talvotia.trip.util.SPUtils;
import com.talvotia.trip.view.LoadingDialog;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the MVP screens: puts the child layout under the shared toolbar, binds views, reads the
 * saved user json, then calls initImmersionBar(), initView() and subscribeEvent().
 * Implements the view callbacks the presenters use.
 */
public abstract class BaseMVPActivity extends AppCompatActivity implements NetAccessView {

    /**
     * Bound from activity_base_mvp, so app_toolbar must live in the base layout, not in the child
     * layout.
     */
    @BindView(R.id.app_toolbar)
    protected Toolbar mToolbar;
    protected AppCompatActivity mActivity;
    protected String mUserInfoJson;
    private CompositeSubscription mEventSubscription;
    private LoadingDialog dialog;

    protected abstract int getChildContentViewId();

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(R.layout.activity_base_mvp);
        // attachToRoot true makes the child layout part of the hierarchy before ButterKnife.bind
        // runs, so child views annotated in subclasses can be found.
        getLayoutInflater().inflate(getChildContentViewId(), findViewById(R.id.base_content), true);
        ButterKnife.bind(this);
        // Read once at creation; a user json saved later is not seen until the activity is
        // recreated.
        mUserInfoJson = SPUtils.getInstance().getString("userInfojson");
        // Created before initView and subscribeEvent because both may call registerEvent, which
        // would throw a NullPointerException before this line.
        mEventSubscription = new CompositeSubscription();
        initImmersionBar();
        initView(savedInstanceState);
        subscribeEvent();
    }

    /**
     * Subclasses can override this to change bar styling. keyboardEnable asks ImmersionBar to
     * adjust the layout for the soft keyboard.
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.color_FFF)
                .keyboardEnable(true)
                .init();
    }

    /**
     * Hook for subclasses to subscribe to events and pass each subscription to registerEvent.
     */
    protected void subscribeEvent() {
    }

    /** Kept until onDestroy. */
    public final void registerEvent(Subscription subscription) {
        // Once onDestroy has unsubscribed the composite, RxJava unsubscribes any subscription
        // added later right away.
        mEventSubscription.add(subscription);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window is not left on a destroyed
        // activity.
        dismissDialog();
        mEventSubscription.unsubscribe();
        super.onDestroy();
    }

    public void showDialog() {
        // Created lazily on the first show and reused afterwards.
        if (dialog == null) dialog = new LoadingDialog(this);
        dialog.show();
    }

    public void dismissDialog() {
        // The isShowing check makes repeated hide calls harmless.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    @Override
    public boolean isDetach() {
        // Finishing or destroyed both count as detached, so results arriving during teardown can
        // be skipped.
        return isFinishing() || isDestroyed();
    }

    /**
     * No-op by default; screens override it to react to specific request codes.
     */
    @Override
    public void success(int code) {
    }

    @Override
    public void showSuccess(String success) {
        SmartToast.showSuccessToast(this, success, Toast.LENGTH_SHORT);
    }

    @Override
    public void showError(String info) {
        SmartToast.showWarningToast(this, info, Toast.LENGTH_SHORT);
    }

    @Override
    public void showNetError(String error) {
        // The error text is not shown; the fixed network message appears instead.
        SmartToast.showNetErrorToast(this, Toast.LENGTH_SHORT);
    }

    @Override
    public void showNoNetworkToast() {
        SmartToast.showNetErrorToast(this);
    }

    @Override
    public void showLoadingProgress() {
        showDialog();
    }

    @Override
    public void hideLoadingProgress() {
        dismissDialog();
    }

    /**
     * No-op by default, like hideLoadingErrorView, for screens without an error view.
     */
    @Override
    public void showLoadingErrorView() {
    }

    @Override
    public void hideLoadingErrorView() {
    }

    @Override
    public void onDateError(String message) {
        SmartToast.showWarningToast(this, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onNeedRechargeError(String message) {
        // The message is not shown; the fixed network-error toast appears instead.
        SmartToast.showNetErrorToast(this, Toast.LENGTH_SHORT);
    }
}
