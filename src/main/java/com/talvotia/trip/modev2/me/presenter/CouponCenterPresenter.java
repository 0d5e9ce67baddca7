/*
 * Drives the coupon center through three independent requests: the province store list, the
 * coupons of one store, and claiming a coupon. Each call enqueues a request, and its callback does
 * nothing if the view is detached. Otherwise the callback hides the progress indicator and either
 * shows the error message or delivers the result. List responses are unwrapped from BaseResponse
 * via getResult before reaching the view, and success codes 1 and 2 let the view tell a loaded
 * coupon list from a claimed coupon.
 */
package com.talvotia.trip.modev2.me.presenter;

import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.base.presenter.BasePresenter;
import com.talvotia.trip.entity.ProvinceStoresBean;
import com.talvotia.trip.event.StoreCouponsBean;
import com.talvotia.trip.modev2.me.contract.CouponCenterContract;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CouponCenterPresenter extends BasePresenter implements CouponCenterContract.CouponCenterPresenter {
    private CouponCenterContract.CouponCenterView mView;

    public CouponCenterPresenter(CouponCenterContract.CouponCenterView mView) {
        super(mView);
        this.mView = mView;
    }

    @Override
    public void showProvinceStores() {
        ApiClientNew.getApiAdapter().showProvinceStores().enqueue(new ApiNetLisner<BaseResponse<List<ProvinceStoresBean>>>() {
            @Override
            public void onError(int code, String msg) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(msg);

                }
            }

            @Override
            public void onSuccess(Call<BaseResponse<List<ProvinceStoresBean>>> call, Response<BaseResponse<List<ProvinceStoresBean>>> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    // Only the unwrapped list reaches the view, and unlike the coupon calls this
                    // request sends no success code.
                    mView.getProvinceStores(response.body().getResult());


                }

            }
        });
    }

    @Override
    public void showStoreCoupons(String storeId) {
        mView.showLoadingProgress();
        ApiClientNew.getApiAdapter().showStoreCoupons(storeId).enqueue(new ApiNetLisner<BaseResponse<List<StoreCouponsBean>>>() {
            @Override
            public void onError(int code, String msg) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(msg);

                }
            }

            @Override
            public void onSuccess(Call<BaseResponse<List<StoreCouponsBean>>> call, Response<BaseResponse<List<StoreCouponsBean>>> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    // The coupon list is delivered first, then success(1) signals that the store
                    // coupon load finished.
                    mView.getStoreCoupons(response.body().getResult());
                    mView.success(1);

                }
            }
        });
    }

    @Override
    public void showCouponsReceive(String couponId) {
        mView.showLoadingProgress();
        ApiClientNew.getApiAdapter().showCouponsReceive(couponId).enqueue(new ApiNetLisner<BaseResponse>() {
            @Override
            public void onError(int code, String msg) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(msg);

                }
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    // The claim response body is not read, so success(2) is the only signal,
                    // distinct from the 1 used for the coupon list.
                    mView.success(2);

                }
            }
        });
    }
}
