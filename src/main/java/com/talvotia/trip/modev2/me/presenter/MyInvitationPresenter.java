/*
 * Requests the invite summary, showing progress first and hiding it when either callback runs
 * while the view is still attached. Errors go to showError. On success the InviteNewInfoBean is
 * unwrapped from BaseResponse via getResult and passed to the view, with no success code sent.
 */
package com.talvotia.trip.modev2.me.presenter;

import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.base.presenter.BasePresenter;
import com.talvotia.trip.entity.InviteNewInfoBean;
import com.talvotia.trip.modev2.me.contract.MyInvitationContract;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;

import retrofit2.Call;
import retrofit2.Response;

public class MyInvitationPresenter extends BasePresenter implements MyInvitationContract.MyInvitationPresenter {
    private MyInvitationContract.MyInvitationView mView;

    public MyInvitationPresenter(MyInvitationContract.MyInvitationView mView) {
        super(mView);
        this.mView = mView;
    }

    @Override
    public void showInviteNewInfo() {
        mView.showLoadingProgress();
        ApiClientNew.getApiAdapter().showInviteNewInfo().enqueue(new ApiNetLisner<BaseResponse<InviteNewInfoBean>>() {
            @Override
            public void onError(int code, String msg) {
                // Detached views are skipped entirely, so a response that arrives after the view
                // detaches calls nothing on it.
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(msg);

                }
            }

            @Override
            public void onSuccess(Call<BaseResponse<InviteNewInfoBean>> call, Response<BaseResponse<InviteNewInfoBean>> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.getInviteNewInfo(response.body().getResult());

                }
            }
        });
    }
}
