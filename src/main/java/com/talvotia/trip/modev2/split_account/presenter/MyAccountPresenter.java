/*
 * Loads the user's account summary for an account screen. showUserAccount shows a progress
 * indicator and posts an empty JSON object to the account endpoint through the shared API adapter.
 * On either outcome it hides the indicator, then passes the error message or the whole wrapped
 * response to the view. Both callbacks first check that the view is still attached.
 */
package com.talvotia.trip.modev2.split_account.presenter;

import com.google.gson.Gson;
import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.base.presenter.BasePresenter;
import com.talvotia.trip.entity.UserAccountBean;
import com.talvotia.trip.modev2.split_account.contract.MyAccountContract;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class MyAccountPresenter extends BasePresenter implements MyAccountContract.MyAccountPresenter {

    private MyAccountContract.MyAccountView mView;

    public MyAccountPresenter(MyAccountContract.MyAccountView view) {
        super(view);

        mView = view;
    }

    @Override
    public void showUserAccount() {
        mView.showLoadingProgress();
        HashMap<String, String> map = new HashMap<>();
        // The map is empty, so Gson serialises it to "{}". The endpoint takes no parameters but
        // still receives a JSON body with the UTF-8 content type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        ApiClientNew.getApiAdapter().showUserAccount(requestBody).enqueue(new ApiNetLisner<BaseResponse<UserAccountBean>>() {

            @Override
            public void onError(int code, String message) {
                // A detached view is left alone, so a screen closed mid-request never gets its
                // indicator or error touched.
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(message);
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse<UserAccountBean>> call, Response<BaseResponse<UserAccountBean>> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    BaseResponse<UserAccountBean> body = response.body();
                    // The whole BaseResponse goes to the view without being unwrapped, so reading
                    // the result and any status fields is left to the view.
                    mView.getUserAccount(body);
                }
            }
        });
    }
}
