/*
 * Loads battery rental orders a page at a time for a given id and hands each page to the view with
 * its refresh flag. Each call stores the refresh layout, moves the shared page counter forward or
 * back to 1, then enqueues the request. The callbacks later read both fields, finish the matching
 * refresh or load-more animation, and on failure put the counter back so the next try asks for the
 * same page. Callbacks do nothing once the view reports itself detached.
 */
package com.talvotia.trip.modev2.me.presenter;

import com.talvotia.trip.base.presenter.BasePresenter;
import com.talvotia.trip.model.ItemRentOrder;
import com.talvotia.trip.modev2.me.contract.BatteryOrderListContract;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @description: 用户电池租赁订单
 */
public class BatteryOrderListPresenter extends BasePresenter implements BatteryOrderListContract.BatteryOrderListPresenter {

    private BatteryOrderListContract.BatteryOrderListView mView;

    public BatteryOrderListPresenter(BatteryOrderListContract.BatteryOrderListView mView) {
        super(mView);
        this.mView = mView;
    }

    /**
     * Page counter shared across calls that starts at 0, so the first load-more asks for page 1,
     * and a refresh always asks for page 1.
     */
    private int page = 0;
    private int pageSize = 10;
    private SmartRefreshLayout mRefreshLayout;


    @Override
    public void showUserOrderList(boolean isRefresh, SmartRefreshLayout mRefreshLayout, int id) {
        // Callbacks read this field rather than the argument, so they finish whichever layout the
        // latest call stored.
        this.mRefreshLayout = mRefreshLayout;
        // Saved so a failed refresh can restore the page the list was on: at page 3, a refresh
        // requests 1, and an error sets the counter back to 3.
        final int previousPage = page;
        savePage(isRefresh);
        ApiClientNew.getApiAdapter().userOrderList(id + "", page, pageSize)
                .enqueue(new ApiNetLisner<ItemRentOrder>() {
                    @Override
                    public void onError(int code, String msg) {
                        if (!mView.isDetach()) {
                            mView.hideLoadingProgress();
                            mView.showError(msg);
                            refreshComplete(isRefresh);
                            if (isRefresh) {
                                page = previousPage;
                            } else {
                                // Undoes the increment from savePage, so a failed load-more from
                                // page 4 to 5 drops back to 4 and the retry asks for 5 again.
                                resetPage();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Call<ItemRentOrder> call, Response<ItemRentOrder> response) {
                        if (!mView.isDetach()) {
                            mView.hideLoadingProgress();
                            ItemRentOrder body = response.body();
                            mView.getUserOrderList(body,isRefresh);
                            mView.success(1);
                            refreshComplete(isRefresh);
                        }
                    }
                });

    }





    /**
     * 上拉 下拉处理页数
     */
    private void savePage(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
    }

    private void refreshComplete(boolean isRefresh) {
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    private void resetPage() {
        page--;
    }


}
