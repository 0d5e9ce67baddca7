/*
 * Base fragment for the MVP views: it inflates the subclass layout, binds views with ButterKnife,
 * reads the stored login data, and fits the status bar or toolbar under the immersive bar.
 * Subclasses supply childLayoutId and hook in through onViewBinding and subscribeEvent, which run
 * in that order once the view exists. RxJava 2 disposables and RxJava 1 event subscriptions
 * registered by subclasses are released in onDestroyView, together with the loading dialog. The
 * BaseView callbacks turn presenter results into toasts, and a date error that arrives while the
 * fragment is not resumed is held until onResume.
 */
package com.talvotia.trip.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.talvotia.trip.R;
import com.talvotia.trip.base.SmartToast;
import com.talvotia.trip.base.view.BaseView;
import com.talvotia.trip.util.SPUtils;
import com.talvotia.trip.view.LoadingDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseMVPFragment extends Fragment implements BaseView, SimpleImmersionOwner {

    protected View mRootView;
    protected View statusBarView;
    protected Toolbar toolbar;
    private Unbinder mUnbinder;
    protected Context mContext;
    public CompositeDisposable mCompositeDisposable;
    protected FragmentActivity mActivity;
    protected String mUserInfoJson;
    protected String mToken;
    protected int mUserId;
    protected boolean mIsLogin;
    protected String mPhone;
    protected String mRealName;
    protected CompositeSubscription mEventSubscription;
    private LoadingDialog dialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching because the fragment manager adds the returned view to the
        // container itself; ButterKnife then binds fields against this root, so binding cannot
        // come first.
        mRootView = inflater.inflate(childLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        mCompositeDisposable = new CompositeDisposable();
        mContext = getContext();
        mActivity = getActivity();
        // The login fields are a snapshot taken each time the view is created; values stored later
        // are not seen until the view is rebuilt.
        setInformation();
        return mRootView;
    }

    private void setInformation() {
        mUserInfoJson = SPUtils.getInstance().getString("userInfojson");
        mToken = SPUtils.getInstance().getString("token");
        mUserId = SPUtils.getInstance().getInt("userId");
        mIsLogin = SPUtils.getInstance().getBoolean("login_flag");
        mPhone = SPUtils.getInstance().getString("Phone");
        mRealName = SPUtils.getInstance().getString("RealName");
    }

    protected abstract int childLayoutId();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Clearing the flag here drops any date error that was deferred while the previous view
        // existed.
        isShowDateErroe = false;
        statusBarView = view.findViewById(R.id.status_bar_view);
        toolbar = (Toolbar) view.findViewById(R.id.app_toolbar);
        fitsLayoutOverlap();
        // Must run before subscribeEvent, because registerEvent adds to mEventSubscription and
        // would fail on a null field.
        initCompositeSubscription();
        onViewBinding();
        subscribeEvent();
    }

    private void fitsLayoutOverlap() {
        if (statusBarView != null) {
            ImmersionBar.setStatusBarView(this, statusBarView);
        } else {
            ImmersionBar.setTitleBar(this, toolbar);
        }
    }

    /**
     * 添加订阅
     */
    public final void registerViewBinding(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    protected void subscribeEvent() {

    }

    /**
     * Precondition: valid only once onViewCreated has created mEventSubscription, so subclasses
     * call it from subscribeEvent or later.
     */
    public final void registerEvent(Subscription subscription) {
        mEventSubscription.add(subscription);
    }

    private void initCompositeSubscription() {
        // A CompositeSubscription unsubscribed in onDestroyView unsubscribes anything added to it
        // at once, so a new one is made for the new view.
        if (mEventSubscription == null || mEventSubscription.isUnsubscribed()) {
            mEventSubscription = new CompositeSubscription();
        }
    }

    @Override
    public void setArguments(Bundle args) {
        // Arguments passed after the fragment is added are ignored, leaving the ones set before
        // attaching in place.
        if (!isAdded())
            super.setArguments(args);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear rather than dispose keeps the container usable for the next view of the same
        // fragment instance.
        if (mCompositeDisposable != null) mCompositeDisposable.clear();
        if (mRootView != null) {
            if (mUnbinder != null) mUnbinder.unbind();
        }
        if (mEventSubscription != null) mEventSubscription.unsubscribe();
        dismissDialog();
        // Dropping the reference makes showDialog build a fresh dialog for the next view.
        dialog = null;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.color_FFF)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isDetach() {
        // True when there is no context or view, the fragment is hidden, or onStop has run without
        // a later onResume; for example a fragment covered by another screen is stopped and
        // reports detached.
        return getContext() == null || getView() == null || this.isHidden() || isStopped;
    }

    private boolean isStopped;

    @Override
    public void onResume() {
        super.onResume();
        isStopped = false;
        // Shows the error that onDateError deferred, then clears the flag so it appears only once.
        if (isShowDateErroe) {
            SmartToast.showWarningToast(mContext, dateErroerMessage, Toast.LENGTH_SHORT);
            isShowDateErroe = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        isStopped = true;
    }

    @Override
    public void showSuccess(String success) {
        SmartToast.showSuccessToast(mContext, success, Toast.LENGTH_SHORT);
    }

    @Override
    public void showError(String info) {
        SmartToast.showWarningToast(getActivity(), info, Toast.LENGTH_SHORT);
    }

    @Override
    public void showNetError(String error) {
        // The error text is not used; a fixed network toast is shown instead.
        SmartToast.showNetErrorToast(getActivity(), Toast.LENGTH_SHORT);
    }

    @Override
    public void showNoNetworkToast() {
        SmartToast.showNetErrorToast(getContext());
    }

    @Override
    public void showLoadingProgress() {
        showDialog();
    }

    @Override
    public void hideLoadingProgress() {
        dismissDialog();

    }

    @Override
    public void showLoadingErrorView() {

    }

    @Override
    public void hideLoadingErrorView() {

    }


    /**
     * 视图绑定完成后调用，子类在此初始化视图
     */
    protected void onViewBinding() {

    }


    protected void showSuccessToast(String msg) {
        SmartToast.showSuccessToast(mContext, msg, Toast.LENGTH_SHORT);
    }

    protected void showWarningToast(String msg) {
        SmartToast.showWarningToast(mContext, msg, Toast.LENGTH_SHORT);
    }

    /**
     * Loading
     */
    public void showDialog() {
        // One dialog per view, created with mContext and reused across show calls.
        if (dialog == null) {
            dialog = new LoadingDialog(mContext);
        }
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Only the latest deferred message survives, since each deferral overwrites it.
     */
    private String dateErroerMessage = "Error";
    private boolean isShowDateErroe;

    @Override
    public void onDateError(final String message) {
        // Toasts only while resumed; otherwise the message is stored for onResume to show.
        if (isResumed()) {
            SmartToast.showWarningToast(mContext, message, Toast.LENGTH_SHORT);
        } else {
            isShowDateErroe = true;
            dateErroerMessage = message;
        }
    }

    @Override
    public void onNeedRechargeError(String message) {
        SmartToast.showNetErrorToast(getActivity(), Toast.LENGTH_SHORT);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

}
