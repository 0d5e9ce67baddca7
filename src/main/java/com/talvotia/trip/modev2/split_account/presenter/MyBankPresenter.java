/*
 * Backs a bank-card list screen with pull-to-refresh: it loads the user's bound cards and unbinds
 * one card by its relation id. showBankList stores the SmartRefreshLayout and a page counter in
 * fields, so its later callbacks can end the matching refresh or load-more animation and step the
 * counter back on failure. The view tells the two operations apart by the code passed to success:
 * 1 after the list loads, 2 after an unbind. Each callback acts only while the view is attached.
 */
package com.talvotia.trip.modev2.split_account.presenter;

import com.google.gson.Gson;
import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.base.presenter.BasePresenter;
import com.talvotia.trip.entity.BankListBean;
import com.talvotia.trip.modev2.split_account.contract.MyBankContract;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class MyBankPresenter extends BasePresenter implements MyBankContract.MyBankPresenter {

    private MyBankContract.MyBankView mView;

    /**
     * Set on each showBankList call and read by refreshComplete, so refreshComplete relies on
     * showBankList having stored a layout first.
     */
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Advanced by savePage and stepped back by resetPage; the request body built below does not
     * carry it.
     */
    private int page = 1;
    private int pageSize = 10;


    public MyBankPresenter(MyBankContract.MyBankView view) {
        super(view);

        mView = view;
    }

    @Override
    public void showBankList(boolean isRefresh, SmartRefreshLayout refreshLayout) {
        mView.showLoadingProgress();
        // Stored before the request goes out, because the callbacks run later and reach the layout
        // only through this field; a later call replaces it.
        this.mRefreshLayout = refreshLayout;
        savePage(isRefresh);

        HashMap<String, String> map = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        ApiClientNew.getApiAdapter().showBankList(requestBody).enqueue(new ApiNetLisner<BaseResponse<List<BankListBean>>>() {

            @Override
            public void onError(int code, String message) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(message);
                    // Ends whichever animation this call started, refresh or load-more, so the
                    // layout does not stay in its loading state after a failure.
                    refreshComplete(isRefresh);
                    // Undoes savePage's step; for example, a load-more that moved page from 1 to 2
                    // puts it back to 1.
                    resetPage();
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse<List<BankListBean>>> call, Response<BaseResponse<List<BankListBean>>> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    BaseResponse<List<BankListBean>> body = response.body();
                    List<BankListBean> result = body.getResult();
                    // The request names no page, so each answer is the whole list and replaces the rows shown.
                    mView.getBankList(result, true);
                    mView.success(1);
                    refreshComplete(isRefresh);
                }
            }
        });
    }

    @Override
    public void showBankUnbind(String relationId) {
        mView.showLoadingProgress();

        HashMap<String, String> map = new HashMap<>();
        // The server picks the card to unbind by this relationId alone, and the reply is not read:
        // only success code 2 reaches the view.
        map.put("relationId", relationId);

        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiClientNew.getApiAdapter().getBankUnbind(requestBody).enqueue(new ApiNetLisner<BaseResponse>() {

            @Override
            public void onError(int code, String message) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(message);
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.success(2);
                }
            }
        });
    }

    /**
     * A refresh restarts at page 1, and a load-more moves one page on, so 1 becomes 2.
     */
    private void savePage(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page = page + 1;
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
        page = page - 1;
    }
}
