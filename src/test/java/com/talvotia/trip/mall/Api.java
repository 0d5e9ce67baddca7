package com.talvotia.trip.mall;

import com.alibaba.fastjson.JSONObject;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.ApiService;
import com.talvotia.trip.util.RespToJsonUtil;

import java.io.IOException;
import java.util.function.Function;

import retrofit2.Call;

/** Asks the server directly, as the logged-in user (to set up a test or read the state a job left). */
public final class Api {
    public static JSONObject call(Function<ApiService, Call<ResultDto>> request) {
        try {
            return RespToJsonUtil.ObjectToJson(request.apply(ApiClient.getApiAdapter()).execute().body(), "test");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static String cartTotal(long storeId) {
        return call(a -> a.getCarts(storeId)).getJSONObject("result").getString("totalMoney");
    }
}
