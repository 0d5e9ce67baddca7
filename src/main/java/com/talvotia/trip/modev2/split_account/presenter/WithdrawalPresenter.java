/*
 * Serves a withdrawal screen through five independent calls on the shared API adapter: the user's
 * bank cards, the withdrawal itself, app settings, a contract-signing link and the current user's
 * details. Each callback acts only while the view is attached. showAccountWithdraw and
 * showSignContract show a progress indicator and hide it on both outcomes. showBankList shows the
 * indicator only when it is not the initial load, and showAppSet and showUserDetails show none.
 * Results go to the view's matching getter, and a completed withdrawal is reported as success(1).
 * The presenter holds no state beyond the view, so these calls share nothing with each other.
 */
package com.talvotia.trip.modev2.split_account.presenter;

import com.google.gson.Gson;
import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.base.presenter.BasePresenter;
import com.talvotia.trip.config.MyApplication;
import com.talvotia.trip.entity.AppSetBean;
import com.talvotia.trip.entity.BankListBean;
import com.talvotia.trip.entity.ContractSignUrlBean;
import com.talvotia.trip.model.ItemUserDetail;
import com.talvotia.trip.modev2.split_account.contract.WithdrawalContract;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;
import com.talvotia.trip.network.CustomCallback;
import com.talvotia.trip.util.StringUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class WithdrawalPresenter extends BasePresenter implements WithdrawalContract.WithdrawalPresenter {

    private WithdrawalContract.WithdrawalView mView;

    public WithdrawalPresenter(WithdrawalContract.WithdrawalView view) {
        super(view);

        mView = view;
    }

    @Override
    public void showBankList(boolean isInit) {
        // When isInit is true no indicator is shown, but both callbacks still call
        // hideLoadingProgress. isInit is passed through to getBankList so the view can tell the
        // initial load from a later one.
        if (!isInit){
            mView.showLoadingProgress();
        }

        HashMap<String, String> map = new HashMap<>();
        // The empty map serialises to "{}", so the card list request has no filters or paging, and
        // each reply is the full list.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        ApiClientNew.getApiAdapter().showBankList(requestBody).enqueue(new ApiNetLisner<BaseResponse<List<BankListBean>>>() {

            @Override
            public void onError(int code, String message) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(message);
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse<List<BankListBean>>> call, Response<BaseResponse<List<BankListBean>>> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    BaseResponse<List<BankListBean>> body = response.body();
                    List<BankListBean> result = body.getResult();
                    mView.getBankList(result,isInit);
                }
            }
        });
    }

    @Override
    public void showAccountWithdraw(String withdrawMoney, String chooseAccountId) {
        mView.showLoadingProgress();

        HashMap<String, String> map = new HashMap<>();
        // The JSON body is {"amount": withdrawMoney, "userCardId": chooseAccountId}. The amount is
        // sent as the caller's string, with no conversion here.
        map.put("amount", withdrawMoney);
        map.put("userCardId", chooseAccountId);

        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiClientNew.getApiAdapter().getAccountWithdraw(requestBody).enqueue(new ApiNetLisner<BaseResponse>() {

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
                    // Only reaching onSuccess is reported; the reply body is not read.
                    mView.success(1);
                }
            }
        });
    }

    @Override
    public void showAppSet() {
        // This call shows no progress indicator, and on failure it only shows the error message.
        HashMap<String, String> map = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        ApiClientNew.getApiAdapter().showAppSet(requestBody).enqueue(new ApiNetLisner<BaseResponse<AppSetBean>>() {

            @Override
            public void onError(int code, String message) {
                if (!mView.isDetach()) {
                    mView.showError(message);
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse<AppSetBean>> call, Response<BaseResponse<AppSetBean>> response) {
                if (!mView.isDetach()) {
                    BaseResponse<AppSetBean> body = response.body();
                    AppSetBean result = body.getResult();
                    // The settings arrive as a JSON string inside the result and are parsed a
                    // second time with Gson into QhcxAppSettingsBean. When StringUtils.isEmptys
                    // reports that string empty, the view receives nothing at all.
                    if (!StringUtils.isEmptys(result.getQhcxAppSettings())){
                        AppSetBean.QhcxAppSettingsBean qhcxAppSettingsBean = new Gson()
                                .fromJson(result.getQhcxAppSettings(), AppSetBean.QhcxAppSettingsBean.class);
                        mView.getAppSet(qhcxAppSettingsBean);
                    }
                }
            }
        });
    }

    @Override
    public void showSignContract() {
        // The indicator is hidden in both callbacks, so it stays up only while the signing request
        // is in flight.
        mView.showLoadingProgress();
        HashMap<String, String> map = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        ApiClientNew.getApiAdapter().showSignContract(requestBody).enqueue(new ApiNetLisner<BaseResponse<ContractSignUrlBean>>() {

            @Override
            public void onError(int code, String message) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(message);
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse<ContractSignUrlBean>> call, Response<BaseResponse<ContractSignUrlBean>> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    BaseResponse<ContractSignUrlBean> body = response.body();
                    ContractSignUrlBean result = body.getResult();
                    // The ContractSignUrlBean is passed on unopened, so reading the link out of it
                    // is left to the view.
                    mView.getSignContract(result);
                }
            }
        });
    }

    @Override
    public void showUserDetails() {
        // Matches showUserDetails in the other presenters: only the success hook is overridden,
        // and this method calls hideLoadingProgress without calling showLoadingProgress first.
        ApiClientNew.getApiAdapter().currentUserDetail().enqueue(new CustomCallback<ItemUserDetail>(MyApplication.getAppContext(), null) {
            @Override
            public void onSuccessful(Call<ItemUserDetail> call, Response<ItemUserDetail> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    ItemUserDetail itemUserDetail = response.body();
                    mView.getUserDetails(itemUserDetail);
                }
            }

        });
    }
}
