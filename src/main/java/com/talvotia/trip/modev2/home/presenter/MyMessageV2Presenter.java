/*
 * Fetches the message counts and clears the unread count for the messages screen, passing each
 * outcome to the view given at construction. Both methods follow the same path: show the loading
 * indicator, queue an asynchronous call through ApiClientNew, then in the callback hide the
 * indicator and pass the view either the error message or the result. Each callback checks
 * isDetach first, so a view that has gone away is not touched.
 */
package com.talvotia.trip.modev2.home.presenter;

import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.base.presenter.BasePresenter;
import com.talvotia.trip.entity.MessagesNumsBean;
import com.talvotia.trip.modev2.home.contract.MyMessageV2Contact;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;

import retrofit2.Call;
import retrofit2.Response;

public class MyMessageV2Presenter extends BasePresenter implements MyMessageV2Contact.MyMessageV2Presenter {
    /**
     * Kept alongside the reference given to the superclass so that the callbacks can reach the
     * view methods of this screen's contract.
     */
    private MyMessageV2Contact.MyMessageV2View mView;
    public MyMessageV2Presenter(MyMessageV2Contact.MyMessageV2View mView) {
        super(mView);
        this.mView = mView;
    }

    /**
     * 获取消息数量
     */
    @Override
    public void showMessagesNums() {
        mView.showLoadingProgress();
        ApiClientNew.getApiAdapter().showMessagesNums().enqueue(new ApiNetLisner<BaseResponse<MessagesNumsBean>>() {
            @Override
            public void onError(int i, String msg) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(msg);
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse<MessagesNumsBean>> call, Response<BaseResponse<MessagesNumsBean>> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    // The view gets only the result payload from the response envelope, not the
                    // envelope itself.
                    mView.getMessagesNums(response.body().getResult());
                }
            }
        });
    }

    /**
     * 清空消息未读数
     */
    @Override
    public void showClearMessageRead() {
        mView.showLoadingProgress();
        ApiClientNew.getApiAdapter().showClearMessageRead("").enqueue(new ApiNetLisner<BaseResponse>() {
            @Override
            public void onError(int i, String msg) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(msg);
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    // The view gets a fixed code of 1 rather than data, because this call's
                    // response is a bare BaseResponse with no typed result.
                    mView.success(1);
                }
            }
        });
    }
}
