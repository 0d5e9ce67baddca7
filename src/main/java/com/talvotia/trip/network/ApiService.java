package com.talvotia.trip.network;

import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.entity.AppSetBean;
import com.talvotia.trip.entity.AppVersionBean;
import com.talvotia.trip.entity.RentBatteryInfoEntity;
import com.talvotia.trip.model.ResultDto;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Endpoints of both backends: "api/..." paths are served by ApiClient's host, "api-xxx/v3.1/..." paths by
 * ApiClientNew's gateway.
 */
public interface ApiService {

    // ApiClient (ResultDto envelope)
    @GET("api/mall/order/detail")
    Call<ResultDto> getOrderDetail(@Query("orderId") long orderId);

    @FormUrlEncoded
    @POST("api/mall/order/cancel")
    Call<ResultDto> cancelOrder(@Field("orderId") long orderId);

    @FormUrlEncoded
    @POST("api/mall/order/confirm-arrive")
    Call<ResultDto> confirmArrive(@Field("orderId") long orderId);

    /** payType 0 WeChat, 1 Alipay; also pays the mall order of a repair order. */
    @FormUrlEncoded
    @POST("api/mall/order/pay")
    Call<ResultDto> payOrder(@Field("orderId") long orderId, @Field("payType") int payType);

    /** The user's unfinished repair order of maintainType type (status null = any unfinished status). */
    @GET("api/repair/order/current")
    Call<ResultDto> getCurrentServiceOrderByStatus(@Query("status") Integer status, @Query("type") int type);

    @FormUrlEncoded
    @POST("api/repair/order/cancel")
    Call<ResultDto> userCancelOrder(@Field("orderId") long orderId);

    @FormUrlEncoded
    @POST("api/repair/order/pay-cancel")
    Call<ResultDto> payCancelServiceOrder(@Field("orderId") long orderId, @Field("payType") int payType);

    // ApiClientNew (gateway)
    @GET("api-ebike/v3.1/ues")
    Call<RentBatteryInfoEntity> getUeList();

    @POST("api-system/v3.1/sys/app-settings")
    Call<BaseResponse<AppSetBean>> showAppSet(@Body RequestBody body);

    @GET("api-system/v3.1/sys/app-version")
    Call<BaseResponse<AppVersionBean>> showAppVersion(@Query("versionCode") String versionCode);

    @POST("api-system/v3.1/sys/exception")
    Call<ResponseBody> exception(@Body RequestBody body);
}
