/*
 * Pages through the rental car list for a city and a position, driving a SmartRefreshLayout. A
 * refresh sets page to 1 and a load-more adds one. The request sends page as "current" with
 * pageSize 10 as "size". On success the view gets the list along with the isRefresh flag. On
 * failure page is rolled back. The layout passed on each call is stored in mRefreshLayout, and the
 * callbacks use it to end the refresh or load-more animation.
 */
package com.talvotia.trip.modev2.vehicle.presenter;

import com.google.gson.Gson;
import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.base.presenter.BasePresenter;
import com.talvotia.trip.entity.RentCarListBean;
import com.talvotia.trip.model.ItemUserDetail;
import com.talvotia.trip.modev2.vehicle.contract.VehicleContract;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class VehiclePresenter extends BasePresenter implements VehicleContract.VehiclePresenter {

    private VehicleContract.VehicleView mView;
    /**
     * page starts at 0, so a load-more before any refresh also requests page 1.
     */
    private int page = 0; // 第一页为1
    private int pageSize = 10; // 默认每页显示10 条。
    private SmartRefreshLayout mRefreshLayout;

    public VehiclePresenter(VehicleContract.VehicleView view) {
        super(view);
        this.mView = view;
    }

    @Override
    public void showRentCarList(boolean isRefresh, SmartRefreshLayout refreshLayout, String cityName, double latitude, double longitude) {
        mRefreshLayout = refreshLayout;
        // The old page is saved before savePage changes it, so a failed refresh can put it back.
        // For example, at page 3 a refresh requests 1, and if it fails page returns to 3.
        final int prevPage = page;
        // This must run before the map is built, because "current" reads the updated page.
        savePage(isRefresh);
        Map<String, String> map = new HashMap<>();
        map.put("cityName", cityName + "");
        map.put("latitude", latitude + "");
        map.put("longitude", longitude + "");
        map.put("current", page + "");
        map.put("size", pageSize + "");
        String s = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);

        Call<BaseResponse<RentCarListBean>> call = ApiClientNew.getApiAdapter().showRentCarList(requestBody);
        call.enqueue(new ApiNetLisner<BaseResponse<RentCarListBean>>() {
            @Override
            public void onError(int error, String errmsg) {
                // When the view is already detached, nothing here runs, including the page
                // rollback.
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(errmsg);
                    // A failed load-more undoes its increment with resetPage, e.g. 2 → 3 → back to
                    // 2. The subtraction applies to whatever page holds when the error arrives.
                    refreshComplete(isRefresh);
                    if (isRefresh) {
                        page = prevPage;
                    } else {
                        resetPage();
                    }
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse<RentCarListBean>> call, Response<BaseResponse<RentCarListBean>> response) {

                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    RentCarListBean result = response.body().getResult();
                    // isRefresh is passed through with the list, and success(1) follows only after
                    // a successful load.
                    mView.getRentCarList(result, isRefresh);
                    mView.success(1);
                    refreshComplete(isRefresh);
                }

            }
        });
    }

    // 个人信息
    @Override
    public void showCurrentUserDetail() {
        // This request has no body, and the whole unwrapped response body is handed to the view.
        Call<ItemUserDetail> call = ApiClientNew.getApiAdapter().currentUserDetail();
        call.enqueue(new ApiNetLisner<ItemUserDetail>() {
            @Override
            public void onError(int error, String errmsg) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(errmsg);
                }
            }

            @Override
            public void onSuccess(Call<ItemUserDetail> call, Response<ItemUserDetail> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.getCurrentUserDetail(response.body());
                }
            }
        });
    }

    // 刷新时回到第一页，加载更多时页码加一
    private void savePage(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page = page + 1;
        }
    }

    // 结束刷新或加载更多
    private void refreshComplete(boolean isRefresh) {
        // This relies on mRefreshLayout being set at the start of showRentCarList, so it ends the
        // animation on the most recently passed layout.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    // 请求失败重置页码
    private void resetPage(){
        // This reverses the +1 from savePage(false), e.g. a failed request for page 4 leaves page
        // at 3, so the next load-more asks for 4 again.
        page = page-1;
    }
}
