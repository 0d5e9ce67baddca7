/*
 * Loads the details of a single message by id and hands them to the view. The id goes into a
 * one-entry map, which Gson serializes into a JSON object sent as a UTF-8 JSON request body. The
 * asynchronous callback hides the loading indicator and delivers either the error text or the
 * unwrapped result. It skips both when the view is detached.
 */
package com.talvotia.trip.modev2.home.presenter;

import com.google.gson.Gson;
import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.base.presenter.BasePresenter;
import com.talvotia.trip.entity.MessagesInfoBean;
import com.talvotia.trip.modev2.home.contract.NoticeDetailsContact;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class NoticeDetailsPresenter extends BasePresenter implements NoticeDetailsContact.NoticeDetailsPresenter {
    private NoticeDetailsContact.NoticeDetailsView mView;
    public NoticeDetailsPresenter(NoticeDetailsContact.NoticeDetailsView mView) {
        super(mView);
        this.mView = mView;
    }


    /**
     * 获取消息详情
     * @param messageId  消息id
     */
    public void showMessagesInfo(int messageId) {
        mView.showLoadingProgress();
        HashMap<String, String> maps = new HashMap<>();
        // The id is sent as a string, so messageId 42 produces the body {"messageId":"42"}.
        maps.put("messageId", messageId+"");
        Gson gson = new Gson();
        String strEntity = gson.toJson(maps);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        ApiClientNew.getApiAdapter().showMessagesInfo(requestBody).enqueue(new ApiNetLisner<BaseResponse<MessagesInfoBean>>() {
            @Override
            public void onError(int i, String msg) {
                // This check comes before any view call because the response can arrive after the
                // screen has been detached.
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(msg);
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse<MessagesInfoBean>> call, Response<BaseResponse<MessagesInfoBean>> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.getMessagesInfo(response.body().getResult());
                }
            }
        });
    }

}
