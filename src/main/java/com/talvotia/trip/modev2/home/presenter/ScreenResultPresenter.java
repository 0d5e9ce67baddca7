/*
 * Searches for nearby cabinets and stores, and fetches nearby recommendations. Both return lists
 * of CabinetsSearchBean to the view. Each method passes its keyword and coordinates straight to
 * the API adapter instead of building a JSON body. It then hands the unwrapped result list to the
 * view and calls success with a code that tells the two completions apart. Nothing is done when
 * the view is detached.
 */
package com.talvotia.trip.modev2.home.presenter;

import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.base.presenter.BasePresenter;
import com.talvotia.trip.entity.CabinetsSearchBean;
import com.talvotia.trip.modev2.home.contract.ScreenResultContact;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ScreenResultPresenter extends BasePresenter implements ScreenResultContact.ScreenResultPresenter {
    private ScreenResultContact.ScreenResultView mView;
    public ScreenResultPresenter(ScreenResultContact.ScreenResultView mView) {
        super(mView);
        this.mView = mView;
    }

    /**
     * 搜索附近有无柜子和门店
     */
    @Override
    public void showCabinetsSearch(String keyWord, double lat, double lon) {
        mView.showLoadingProgress();
        ApiClientNew.getApiAdapter().showCabinetsSearch(keyWord, lat, lon).enqueue(new ApiNetLisner<BaseResponse<List<CabinetsSearchBean>>>() {
            @Override
            public void onError(int code, String message) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(message);
                }
            }
            @Override
            public void onSuccess(Call<BaseResponse<List<CabinetsSearchBean>>> call, Response<BaseResponse<List<CabinetsSearchBean>>> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    List<CabinetsSearchBean> result = response.body().getResult();
                    mView.getCabinetsSearch(result);
                    // Code 1 marks a finished search. It is sent after the list is delivered, so
                    // the view already holds the results when it sees the code.
                    mView.success(1);
                }
            }
        });
    }

    /**
     * 获取附近推荐的门店和租赁车门店
     */
    @Override
    public void showCabinetsRecommend(double lat, double lon) {
        // No loading indicator is shown before this request, but both of its callbacks still call
        // hideLoadingProgress.
        ApiClientNew.getApiAdapter().showCabinetsRecommend(lat, lon).enqueue(new ApiNetLisner<BaseResponse<List<CabinetsSearchBean>>>() {
            @Override
            public void onError(int code, String message) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(message);
                }
            }
            @Override
            public void onSuccess(Call<BaseResponse<List<CabinetsSearchBean>>> call, Response<BaseResponse<List<CabinetsSearchBean>>> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    List<CabinetsSearchBean> result = response.body().getResult();
                    mView.getCabinetsRecommend(result);
                    // Code 2 marks finished recommendations, distinct from the 1 that
                    // showCabinetsSearch sends.
                    mView.success(2);
                }
            }
        });
    }
}
