/*
 * Drives the paged notice list, a lookup of the user's first vehicle, and marking one notice as
 * read. showMessagesList keeps a page counter across calls. It moves the counter before each
 * request, and when the request ends it stops the matching animation on the SmartRefreshLayout it
 * was last given. On failure it rolls the counter back, so the next attempt asks for the same
 * page. The vehicle lookup uses CustomCallback rather than ApiNetLisner.
 */
package com.talvotia.trip.modev2.home.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.base.presenter.BasePresenter;
import com.talvotia.trip.entity.NoticeListBean;
import com.talvotia.trip.entity.RentBatteryInfoEntity;
import com.talvotia.trip.modev2.home.contract.NoticeListContact;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;
import com.talvotia.trip.network.CustomCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class NoticeListPresenter extends BasePresenter implements NoticeListContact.NoticeListPresenter {
    private NoticeListContact.NoticeListView mView;
    /**
     * Replaced on every showMessagesList call. refreshComplete relies on it, so showMessagesList
     * must have set it before any callback runs.
     */
    private SmartRefreshLayout mRefreshLayout;
    public NoticeListPresenter(NoticeListContact.NoticeListView mView) {
        super(mView);
        this.mView = mView;
    }

    /**
     * Starts at 0, so the first refresh makes it 1 and each load-more after that moves it to 2, 3
     * and so on.
     */
    private int page=0;
    private int pageSize=10;

    @Override
    public void showMessagesList(boolean isRefresh, SmartRefreshLayout refreshLayout, int messageType) {
        mView.showLoadingProgress();
        this.mRefreshLayout = refreshLayout;
        // 刷新保存page
        final int previousPage = page;
        savePage(isRefresh);
        HashMap<String, String> maps = new HashMap<>();
        maps.put("messageType", ""+messageType);
        // All values are sent as strings. For example, a load-more from page 1 with messageType 2
        // sends "messageType":"2", "current":"2" and "size":"10".
        maps.put("current", page+"");
        maps.put("size", pageSize+"");
        Gson gson = new Gson();
        String strEntity = gson.toJson(maps);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        ApiClientNew.getApiAdapter().showMessagesList(requestBody).enqueue(new ApiNetLisner<BaseResponse<NoticeListBean>>() {
            @Override
            public void onError(int i, String msg) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(msg);
                    // page重置
                    refreshComplete(isRefresh);
                    // Example: on page 3, a refresh sets page to 1 and, if it fails, page goes
                    // back to 3. A failed load-more from 3 to 4 is decremented back to 3.
                    if (isRefresh) {
                        page = previousPage;
                    } else {
                        resetPage();
                    }
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse<NoticeListBean>> call, Response<BaseResponse<NoticeListBean>> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.getMessagesList(response.body().getResult(), isRefresh);
                    mView.success(1);
                    refreshComplete(isRefresh);
                }
            }
        });
    }

    /**
     * 获取用户车辆列表
     */
    @Override
    public void showUeList(Activity activity, int pointType) {
        mView.showLoadingProgress();
        // In both failure overrides the super method runs first, so CustomCallback does its own
        // handling before the indicator is hidden.
        ApiClientNew.getApiAdapter().getUeList().enqueue(new CustomCallback<RentBatteryInfoEntity>(activity, null) {
            @Override
            protected void onFail(Call<RentBatteryInfoEntity> call, Throwable t, Response<RentBatteryInfoEntity> response) {
                super.onFail(call, t, response);
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                }
            }
            @Override
            public void onFailure(Call<RentBatteryInfoEntity> call, Throwable t) {
                super.onFailure(call, t);
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                }
            }
            @Override
            public void onSuccessful(Call<RentBatteryInfoEntity> call, Response<RentBatteryInfoEntity> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    List<RentBatteryInfoEntity.Data5Bean> data5 = response.body().getData5();
                    // With an empty list the view is not called at all. Otherwise only the serial
                    // of the first entry is passed, together with the caller's pointType.
                    if (data5.size()>0){
                        // 说明有车
                        String wuUeSn = data5.get(0).getUeSn();
                        mView.showUeList(wuUeSn,pointType);
                    }
                }
            }
         });
    }

    /**
     * 点击通知后将未读改为已读
     */
    @Override
    public void showClearMessageRead(int messageId) {
        // No loading indicator is shown here, and the id is sent as its decimal string.
        ApiClientNew.getApiAdapter().showClearMessageRead(messageId+"").enqueue(new ApiNetLisner<BaseResponse>() {
            @Override
            public void onError(int i, String msg) {
                if (!mView.isDetach()) {
                    mView.showError(msg);
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (!mView.isDetach()) {

                }
            }
        });
    }


    // 保存page
    private void savePage(boolean isRefresh) {
        // A refresh always restarts at page 1, and any other call moves to the next page.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
    }
    // 停止刷新
    private void refreshComplete(boolean isRefresh) {
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }
    //page重置
    private void resetPage() {
        // Undoes the increment from savePage after a failed load-more.
        --page;
    }
}
