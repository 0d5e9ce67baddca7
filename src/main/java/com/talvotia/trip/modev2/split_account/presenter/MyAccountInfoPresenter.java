/*
 * Fetches the current user's detail record and hands it to an account-info view. The request goes
 * through the shared API adapter, and the reply is delivered only while the view is still
 * attached.
 */
package com.talvotia.trip.modev2.split_account.presenter;

import com.talvotia.trip.base.presenter.BasePresenter;
import com.talvotia.trip.config.MyApplication;
import com.talvotia.trip.model.ItemUserDetail;
import com.talvotia.trip.modev2.split_account.contract.MyAccountInfoContract;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.CustomCallback;

import retrofit2.Call;
import retrofit2.Response;

public class MyAccountInfoPresenter extends BasePresenter implements MyAccountInfoContract.MyAccountInfoPresenter {

    private MyAccountInfoContract.MyAccountInfoView mView;

    public MyAccountInfoPresenter(MyAccountInfoContract.MyAccountInfoView view) {
        super(view);

        mView = view;
    }

    @Override
    public void showUserDetails() {
        // Only the success hook of CustomCallback is overridden here, so any other outcome is left
        // to that class.
        ApiClientNew.getApiAdapter().currentUserDetail().enqueue(new CustomCallback<ItemUserDetail>(MyApplication.getAppContext(), null) {
            @Override
            public void onSuccessful(Call<ItemUserDetail> call, Response<ItemUserDetail> response) {
                // The view may close while the request is in flight, so this check stops a
                // detached screen from being updated.
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    ItemUserDetail itemUserDetail = response.body();
                    mView.getUserDetails(itemUserDetail);
                }
            }

        });
    }
}
