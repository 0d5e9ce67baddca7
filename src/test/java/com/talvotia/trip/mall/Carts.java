package com.talvotia.trip.mall;

import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.util.RespToJsonUtil;

import java.io.IOException;

/** The logged-in user's cart of a store as the server keeps it. */
final class Carts {
    static String total(long storeId) {
        try {
            ResultDto body = ApiClient.getApiAdapter().getCarts(storeId).execute().body();
            return RespToJsonUtil.ObjectToJson(body, "test").getJSONObject("result").getString("totalMoney");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
