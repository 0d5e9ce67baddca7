/*
 * Base Retrofit callback that always dismisses the loading dialog first. It passes 200 and 201
 * responses to onSuccessful and turns every other outcome into EventBus events for the UI. On
 * several paths it marks an optional SmartRefreshLayout's refresh and load-more as failed. A 500
 * response has its error body parsed as FailEntity; error code 700 there starts the
 * clear-data-and-login flow. Other statuses and transport failures go through onFail. Several
 * paths also send a report to the server through exception(), built the same way as in
 * ApiNetLisner.
 */
package com.talvotia.trip.network;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.util.IOUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talvotia.trip.config.MyApplication;
import com.talvotia.trip.entity.FailEntity;
import com.talvotia.trip.event.ContactServiceEvent;
import com.talvotia.trip.event.FailureCodeEvent;
import com.talvotia.trip.event.RetryEvent;
import com.talvotia.trip.util.CommonHelper;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.NetworkUtils;
import com.talvotia.trip.util.SrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class CustomCallback<T> implements Callback<T> {
    /**
     * Used only to check network availability and to show the net-error dialog in onFailure.
     */
    private Context context;
    /**
     * May be null: the report callback below passes null, and SrlUtils then receives that null.
     */
    private SmartRefreshLayout refreshLayout;

    public abstract void onSuccessful(Call<T> call, Response<T> response);

    public CustomCallback(Context context, SmartRefreshLayout refreshLayout) {
        this.context = context;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Dismissed before any branching, so every completed call closes the loading dialog
        // whatever the outcome.
        DialogUtils.dismissLoadingDialog();
        Log.e("NetLog", "response.code()=" + response.code());
        // Other 2xx codes are not treated as success. A 204, for example, goes to onFail, has no
        // error body, and ends in a ContactServiceEvent plus a report.
        if (200 == response.code() || 201 == response.code())
            onSuccessful(call, response);
        else if (500 == response.code()) {
            String errorMsg = "";
            if (response.errorBody() != null) {
                try {
                    errorMsg = response.errorBody().string();
                    FailEntity failEntity = new Gson().fromJson(errorMsg, FailEntity.class);
                    // On the 700 path the refresh layout is left unfinished and no
                    // FailureCodeEvent is posted.
                    if (failEntity.getError().getCode() == 700)
                        CommonHelper.showClearDataToLogin(MyApplication.getAppContext());
                    else {
                        // Refresh and load-more are marked failed before the server's message is
                        // posted to subscribers.
                        SrlUtils.finishRefresh(refreshLayout, false);
                        SrlUtils.finishLoadMore(refreshLayout, false);
                        FailureCodeEvent failureCodeEvent = new FailureCodeEvent();
                        failureCodeEvent.setMag(failEntity.getError().getMsg());
                        EventBus.getDefault().post(failureCodeEvent);
                    }
                } catch (Exception e) {
                    // A parse failure, or a body without an error object, is only reported; the UI
                    // gets no event and the refresh layout is not finished.
                    exception(call, errorMsg);
                }
            } else {
                errorMsg = "请联系客服:" + "unknown errorString： " + "response.errorBody()=" + response.errorBody();
                EventBus.getDefault().post(new ContactServiceEvent());
                exception(call, errorMsg);
            }
        } else {
            // The response is non-null here, so onFail never takes its retry branch from this call
            // site.
            onFail(call, null, response);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Transport or conversion failure. With no network, only the net-error dialog is shown and
        // nothing is reported. Otherwise onFail receives a null response, which posts a RetryEvent
        // and reports the retry text.
        DialogUtils.dismissLoadingDialog();
        SrlUtils.finishRefresh(refreshLayout, false);
        SrlUtils.finishLoadMore(refreshLayout, false);
        if (!NetworkUtils.isNetworkAvailable(context))
            DialogUtils.showNetErrorDialog(context, "请检查网络连接");
        else
            onFail(call, t, null);
    }

    /**
     * Protected so subclasses can override it. The branch is chosen by the response: null
     * (transport failure), with an error body, or without one.
     */
    protected void onFail(Call<T> call, Throwable t, Response<T> response) {
        String errorMsg = "";
        if (response == null) {
            RetryEvent retryEvent = new RetryEvent();
            retryEvent.setMsg("请重试");
            EventBus.getDefault().post(retryEvent);
            exception(call, "请重试");
        } else if (response.errorBody() != null) {
            try {
                // string() consumes the error body; it is kept in errorMsg so the fallback below
                // can include the raw text.
                errorMsg = response.errorBody().string();
                FailEntity failEntity = new Gson().fromJson(errorMsg, FailEntity.class);
                FailureCodeEvent failureCodeEvent = new FailureCodeEvent();
                failureCodeEvent.setMag(failEntity.getError().getMsg());
                // A parsed error body produces only a FailureCodeEvent, with no server report.
                EventBus.getDefault().post(failureCodeEvent);
            } catch (Exception e) {
                ContactServiceEvent event = new ContactServiceEvent();
                // The contact-service prefix is added to the raw error text, which both the event
                // and the report carry.
                errorMsg = "请联系客服:" + errorMsg;
                event.setMsg(errorMsg);
                EventBus.getDefault().post(event);
                exception(call, errorMsg);
            }
        } else {
            errorMsg = "请联系客服:" + "unknown errorString： " + "response.errorBody()=" + response.errorBody();
            // This ContactServiceEvent carries no message, unlike the one in the catch block
            // above.
            EventBus.getDefault().post(new ContactServiceEvent());
            exception(call, errorMsg);
        }
    }

    /**
     * Same report format as ApiNetLisner.exception: the path is cut by ApiClientNew.API_URL's
     * length, and parameters come from the query string or the POST body.
     */
    private void exception(Call<T> call, String errorMsg) {

        Request request = call.request();
        if (request == null) {
            return;
        }
        HttpUrl httpUrl = request.url();
        String url = null;
        if (httpUrl != null) {
            url = httpUrl.toString();
            // 去掉基础地址前缀（ApiClientNew.API_URL）
            url = url.substring(ApiClientNew.API_URL.length());
        }


        // Stops report loops. If the report call itself returns, say, 503, onFail calls
        // exception() again, and this check drops it.
        if (url.equals("api-system/v3.1/sys/exception")) return;

        HashMap<String, String> data = new HashMap<>();
        data.put("method", url);

        String currReqMethod = request.method();

        String params = "";
        if ("GET".equals(currReqMethod) || "PUT".equals(currReqMethod)) {

            HashMap<String, String> paramsMap = new HashMap<>();

            if (url.contains("?")) {
                String bodyJson = url.substring(url.indexOf("?") + 1);
                if (!bodyJson.isEmpty()) {
                    String[] split = bodyJson.split("&");

                    for (int i = 0; i < split.length; i++) {
                        String s = split[i];
                        if (s.contains("=")) {
                            // Limit 2 keeps everything after the first "=", so "a=1=2" stores
                            // "1=2" (ApiNetLisner keeps only "1").
                            String[] split1 = s.split("=", 2);
                            paramsMap.put(split1[0], split1[1]);
                        }
                    }
                }
            }

            params = new Gson().toJson(paramsMap);
        } else if ("POST".equals(currReqMethod)) {

            RequestBody body = request.body();
            Buffer requestBuffer = null;

            if (body != null) {
                requestBuffer = new Buffer();
                try {
                    body.writeTo(requestBuffer);

                    Charset charset = IOUtils.UTF8;
                    MediaType contentType = body.contentType();

                    if (contentType != null) {
                        String bodyJson = requestBuffer.readString(contentType.charset(IOUtils.UTF8));

                        // The decoded POST body is stored as one JSON string value, not as nested
                        // JSON.
                        params = new Gson().toJson(bodyJson);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        data.put("params", params);
        data.put("result", errorMsg);
        // HTML escaping is off so characters like = and < stay literal in the logged and sent
        // report.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String s = gson.toJson(data);
        Log.e("NetLog", "data=" + s);

        RequestBody bodyTest = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);

        // 上报异常信息
        ApiClientNew.getApiAdapter()
                .exception(bodyTest)
                .enqueue(new CustomCallback<ResponseBody>(MyApplication.getAppContext(), null) {
                    // Replies to a report are ignored when they succeed.
                    @Override
                    public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {

                    }

                });
    }
}
