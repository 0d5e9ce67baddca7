/*
 * Routes each Retrofit result first by HTTP status, then by the business code inside the body, to
 * the subclass's onSuccess or onError. Status 700 logs the user out and opens CodeCetActivity.
 * Status 502 is posted on EventBus as a FailureCodeEvent, and any other status falls to a private
 * onError that inspects the body or the error body. Some failure paths also call exception(),
 * which turns the call's path, parameters and message into JSON and posts it through
 * ApiClientNew's exception endpoint, with a CustomCallback handling that reply.
 */
package com.talvotia.trip.network;

import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.util.IOUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talvotia.trip.activity.CodeCetActivity;
import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.config.ActivityCollector;
import com.talvotia.trip.config.MyApplication;
import com.talvotia.trip.entity.FailEntity;
import com.talvotia.trip.event.ContactServiceEvent;
import com.talvotia.trip.event.FailureCodeEvent;
import com.talvotia.trip.util.CommonHelper;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.SharedPreferencesUtils;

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

/**
 * 根据 HTTP 状态码和返回体中的业务码分发成功或失败回调。
 *
 * @param <T>
 */
public abstract class ApiNetLisner<T> implements Callback<T> {
    /**
     * 业务成功回调
     *
     * @param call
     * @param response
     */
    public abstract void onSuccess(Call<T> call, Response<T> response);

    /**
     * 失败回调
     *
     * @param code
     * @param msg
     */
    public abstract void onError(int code, String msg);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Only 200 and 201 count as transport success. The body of any type T is written back to
        // JSON with Gson and read as BaseResponse, so its code, result and message can be checked.
        if (200 == response.code() || 201 == response.code()) {
            BaseResponse baseResponse = new Gson().fromJson(new Gson().toJson(response.body()), BaseResponse.class);
            // There are two success rules. With a non-null result and non-zero code, only code 200
            // succeeds. Otherwise only code 0 succeeds. Examples: {code:200,result:{..}} goes to
            // onSuccess; {code:0,result:null} goes to onSuccess; {code:200,result:null} takes the
            // else branch and goes to onError(200, message).
            if (baseResponse.getResult() != null && baseResponse.getCode() != 0) {
                if (baseResponse.getCode() == 200) {
                    onSuccess(call, response);
                } else
                    onError(baseResponse.getCode(), baseResponse.getMessage());
            } else {
                if (baseResponse.getCode() == 0)
                    onSuccess(call, response);
                else
                    onError(baseResponse.getCode(), baseResponse.getMessage());
            }
        } else if (700 == response.code()) {
            // 登录失效：清除登录信息并回到登录页
            SharedPreferencesUtils.putBooleanValue(MyApplication.getAppContext(), "sp_user_info", "key_had_login", false);
            // Token and phone are overwritten with empty strings rather than removed, and the
            // certification flag lives in a separate preferences file, so it is reset there too.
            SharedPreferencesUtils.putStringValue(MyApplication.getAppContext(), "sp_user_info", "key_user_token", "");
            SharedPreferencesUtils.putStringValue(MyApplication.getAppContext(), "sp_user_info", "key_user_phone", "");
            SharedPreferencesUtils.putBooleanValue(MyApplication.getAppContext(), "sp_certify_result", "key_certify_result", false);
            // Neither onSuccess nor onError runs for 700 or 502, so subclasses get no callback in
            // those cases. Tracked activities are finished before the login screen is launched.
            ActivityCollector.finishAll();
            Intent it = new Intent(MyApplication.getAppContext(), CodeCetActivity.class);
            // NEW_TASK is required because the activity is started from the application context,
            // not from an activity.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.appContext.startActivity(it);
        } else if (502 == response.code()) {
            FailureCodeEvent failureCodeEvent = new FailureCodeEvent();
            // The event carries the status code text, here "502".
            failureCodeEvent.setMag(String.valueOf(response.code()));
            EventBus.getDefault().post(failureCodeEvent);
        } else {
            // Every other status, including 2xx codes other than 200 and 201, goes to the private
            // overload below.
            onError(call, response);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Network, IO or conversion failures dismiss the loading dialog and report code 0.
        // Appending "" turns a null message into the text "null".
        Log.d("ApiNetLisner", t.getMessage() + "");
        DialogUtils.dismissLoadingDialog();
        onError(0, t.getMessage() + "");
        Log.d("ApiNetLisner", t.getMessage() + "");
    }

    /**
     * Retrofit fills body() only for 2xx responses, so the first branch is reached only for codes
     * such as 202 or 204 with a body. All non-2xx statuses take the error-body branch.
     */
    private void onError(Call<T> call, Response<T> response) {
        String errorMsg = "";
        if (response != null && response.body() != null) {
            BaseResponse baseResponse = new Gson().fromJson(response.body().toString(), BaseResponse.class);
            if (baseResponse.getResult() != null) {
                onError(baseResponse.getCode(), baseResponse.getMessage());
                // errorMsg is still empty at this point, so the report carries an empty result.
                exception(call, errorMsg);
            } else {
                onError(response.code(), response.message());
            }
        } else {
            if (response.errorBody() != null) {
                try {
                    // string() consumes the error body, so it is read once and kept in errorMsg
                    // for the report.
                    errorMsg = response.errorBody().string();
                    FailEntity failEntity = new Gson().fromJson(errorMsg, FailEntity.class);
                    onError(failEntity.getError().getCode(), failEntity.getError().getMsg());
                    // A 700 code inside the error body still reaches onError first, and then
                    // triggers the clear-data-and-login flow.
                    if(failEntity.getError().getCode()==700)
                        CommonHelper.showClearDataToLogin(MyApplication.getAppContext());
                } catch (Exception e) {
                    // Non-JSON text, or JSON without an error object, lands here and is reported
                    // with the raw text.
                    exception(call, errorMsg);
                }
            } else {
                // With no error body at all, UI subscribers get a ContactServiceEvent and the
                // server gets a report with the contact-service prefix.
                errorMsg = "请联系客服:" + "unknown errorString： " + "response.errorBody()=" + response.errorBody();
                EventBus.getDefault().post(new ContactServiceEvent());
                exception(call, errorMsg);
            }
        }
    }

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


        // Reports about the report endpoint itself are dropped, so a failing report cannot trigger
        // another report.
        if (url.equals("api-system/v3.1/sys/exception")) return;

        HashMap<String, String> data = new HashMap<>();
        data.put("method", url);

        String currReqMethod = request.method();

        String params = "";
        // GET and PUT parameters come from the query string. "a=1&b=&c" gives {"a":"1","b":""}:
        // "c" has no "=" and is skipped. With limit -1, "a=1=2" keeps only "1", and for a
        // duplicate key the later pair wins.
        if ("GET".equals(currReqMethod) || "PUT".equals(currReqMethod)) {

            HashMap<String, String> paramsMap = new HashMap<>();

            if (url.contains("?")) {
                String bodyJson = url.substring(url.indexOf("?") + 1);
                if (!bodyJson.isEmpty()) {
                    String[] split = bodyJson.split("&");

                    for (int i = 0; i < split.length; i++) {
                        String s = split[i];
                        if (s.contains("=")) {
                            String[] split1 = s.split("=", -1);
                            paramsMap.put(split1[0], split1[1]);
                        }
                    }
                }
            }

            params = new Gson().toJson(paramsMap);
        } else if ("POST".equals(currReqMethod)) {

            // For POST, the body is copied into a Buffer and decoded with its content-type
            // charset, or UTF-8 when none is named. Bodies without a content type, and other
            // methods such as DELETE, leave params as "".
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

                        // Gson wraps the raw text as one JSON string, so {"x":1} is stored as
                        // "{\"x\":1}".
                        params = new Gson().toJson(bodyJson);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        data.put("params", params);
        data.put("result", errorMsg);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String s = gson.toJson(data);
        Log.e("NetLog", "data=" + s);

        RequestBody bodyTest = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);

        // 上报异常信息
        ApiClientNew.getApiAdapter()
                .exception(bodyTest)
                .enqueue(new CustomCallback<ResponseBody>(MyApplication.getAppContext(), null) {
                    // Replies to the report are ignored on success. Failures go through
                    // CustomCallback, whose own exception() skips the report path.
                    @Override
                    public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {

                    }

                });
    }
}
