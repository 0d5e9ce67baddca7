/*
 * Fetches the current user's detail record and passes it to the view as returned, without
 * unwrapping a result field. Errors hide the progress indicator and show the message, and both
 * callbacks skip all view calls once the view is detached.
 */
package com.talvotia.trip.modev2.me.presenter;

import com.talvotia.trip.base.presenter.BasePresenter;
import com.talvotia.trip.model.ItemUserDetail;
import com.talvotia.trip.modev2.me.contract.MeContract;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;

import retrofit2.Call;
import retrofit2.Response;

public class MePresenter extends BasePresenter implements MeContract.MePresenter {
    private MeContract.MeView mView;

    public MePresenter(MeContract.MeView mView) {
        super(mView);
        this.mView = mView;
    }

    @Override
    public void showCurrentUserDetail() {
        ApiClientNew.getApiAdapter().currentUserDetail().enqueue(new ApiNetLisner<ItemUserDetail>() {
            @Override
            public void onError(int code, String msg) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(msg);
                }
            }

            @Override
            public void onSuccess(Call<ItemUserDetail> call, Response<ItemUserDetail> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    // The body is handed over directly because the response type itself is the
                    // detail record rather than a BaseResponse wrapper.
                    ItemUserDetail itemUserDetail = response.body();
                    mView.getCurrentUserDetail(itemUserDetail);
                }

            }
        });

    }


}
