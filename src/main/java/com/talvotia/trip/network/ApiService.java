/*
 * Declares the app's Retrofit endpoints. Each method only describes a request; the client whose
 * proxy it is called on decides the host. The older calls answer with ResultDto or ResultDO. The
 * gateway calls answer with BaseResponse, a bare entity, a list, or a raw ResponseBody that
 * callers parse themselves. Form methods send url-encoded fields, where Retrofit drops null
 * arguments and writes a list once per element; body methods take a RequestBody the caller builds.
 * Paths passed through @Url resolve against the base URL, or from the host root when they start
 * with a slash.
 */
package com.talvotia.trip.network;

import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.entity.AlipayEntity;
import com.talvotia.trip.entity.AppSetBean;
import com.talvotia.trip.entity.AppVersionBean;
import com.talvotia.trip.entity.BankListBean;
import com.talvotia.trip.entity.BankListEntity;
import com.talvotia.trip.entity.CabinetsSearchBean;
import com.talvotia.trip.entity.CarOrderInfoBean;
import com.talvotia.trip.entity.CarOrderListBean;
import com.talvotia.trip.entity.CarOrderRentPreBean;
import com.talvotia.trip.entity.CardBalanceEntity;
import com.talvotia.trip.entity.CentralControlCmdBean;
import com.talvotia.trip.entity.ChooseCouponBean;
import com.talvotia.trip.entity.ContractSignUrlBean;
import com.talvotia.trip.entity.CouponDetailBean;
import com.talvotia.trip.entity.CouponListBean;
import com.talvotia.trip.entity.EleDoorStateEntity;
import com.talvotia.trip.entity.EleListEntity;
import com.talvotia.trip.entity.HistoryAccountBean;
import com.talvotia.trip.entity.HistoryAccountDetailBean;
import com.talvotia.trip.entity.IdcardOcrBean;
import com.talvotia.trip.entity.IncomeInfoBean;
import com.talvotia.trip.entity.InviteInfoBean;
import com.talvotia.trip.entity.InviteNewInfoBean;
import com.talvotia.trip.entity.InviteUrlBean;
import com.talvotia.trip.entity.LaunchAidEntity;
import com.talvotia.trip.entity.LoginEntity;
import com.talvotia.trip.entity.MaintainMessageEntity;
import com.talvotia.trip.entity.MesageEntity;
import com.talvotia.trip.entity.MessagesInfoBean;
import com.talvotia.trip.entity.MessagesNumsBean;
import com.talvotia.trip.entity.MyCarInfoBean;
import com.talvotia.trip.entity.NoticeListBean;
import com.talvotia.trip.entity.PayOrderIdBean;
import com.talvotia.trip.entity.ProvinceStoresBean;
import com.talvotia.trip.entity.RefundQrCodeBean;
import com.talvotia.trip.entity.ReletEntity;
import com.talvotia.trip.entity.RentBatteryInfoEntity;
import com.talvotia.trip.entity.RentCarInfoBean;
import com.talvotia.trip.entity.RentCarListBean;
import com.talvotia.trip.entity.RentMessageListEntity;
import com.talvotia.trip.entity.RentOrderEntity;
import com.talvotia.trip.entity.RescueChangeEntity;
import com.talvotia.trip.entity.RescuePutBatteryEntity;
import com.talvotia.trip.entity.ResultEntity;
import com.talvotia.trip.entity.SearchPositionEntity;
import com.talvotia.trip.entity.SetMealEntity;
import com.talvotia.trip.entity.SetPasswordEntity;
import com.talvotia.trip.entity.StoreInfoRentCarBean;
import com.talvotia.trip.entity.StorePackageEntity;
import com.talvotia.trip.entity.SysPayResultEntity;
import com.talvotia.trip.entity.UserAccountBean;
import com.talvotia.trip.entity.WXScoreOrderBean;
import com.talvotia.trip.entity.WXScoreOrderResultBean;
import com.talvotia.trip.event.OrdersPayDetailsBean;
import com.talvotia.trip.event.StoreCouponsBean;
import com.talvotia.trip.model.ItemAccountHistorys;
import com.talvotia.trip.model.ItemAccountInfo;
import com.talvotia.trip.model.ItemExchangeResult;
import com.talvotia.trip.model.ItemRentOrder;
import com.talvotia.trip.model.ItemReturnBattery;
import com.talvotia.trip.model.ItemUserDetail;
import com.talvotia.trip.model.ItemWallet;
import com.talvotia.trip.model.Province;
import com.talvotia.trip.model.ResultDO;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.response.CheckNewVersionResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Endpoints of both backends: "api/..." paths are served by ApiClient's host, "api-xxx/v3.1/..." paths by
 * ApiClientNew's gateway.
 */
public interface ApiService {

    /**
     * Static, so callers write ApiService.getInstance(). It returns ApiClientNew's proxy, whose
     * base URL then applies to every method called through it, whichever section that method is
     * declared in.
     */
    static ApiService getInstance() {
        return ApiClientNew.getApiAdapter();
    }

    // ApiClient (ResultDto envelope)
    @GET("api/address/list")
    Call<ResultDto> getAddressList();

    /**
     * Region ids are boxed Integers, so a null province, city or area is left out of the form
     * rather than sent. defaultAddress is a primitive and is always sent.
     */
    @FormUrlEncoded
    @POST("api/address/add")
    Call<ResultDto> addNewAddress(@Field("name") String name, @Field("mobile") String mobile, @Field("provinceId") Integer provinceId,
                                  @Field("cityId") Integer cityId, @Field("areaId") Integer areaId,
                                  @Field("detailAddress") String detailAddress, @Field("defaultAddress") int defaultAddress);

    /**
     * Same contact fields as addNewAddress, but the region is given by name and the point by lng
     * and lat. The coordinates are primitive doubles and always sent.
     */
    @FormUrlEncoded
    @POST("api/address/add-by-location")
    Call<ResultDto> addNewAddressByLocation(@Field("name") String name, @Field("mobile") String mobile,
                                            @Field("provinceName") String provinceName, @Field("cityName") String cityName,
                                            @Field("areaName") String areaName, @Field("detailAddress") String detailAddress,
                                            @Field("defaultAddress") int defaultAddress, @Field("lng") double lng, @Field("lat") double lat);

    /**
     * Takes the address id first, then the addNewAddress fields. A null id or region id is omitted
     * from the form.
     */
    @FormUrlEncoded
    @POST("api/address/update")
    Call<ResultDto> updateAddress(@Field("id") Long id, @Field("name") String name, @Field("mobile") String mobile,
                                  @Field("provinceId") Integer provinceId, @Field("cityId") Integer cityId, @Field("areaId") Integer areaId,
                                  @Field("detailAddress") String detailAddress, @Field("defaultAddress") int defaultAddress);

    /**
     * Location-based twin of updateAddress: region names and coordinates replace the region ids.
     */
    @FormUrlEncoded
    @POST("api/address/update-by-location")
    Call<ResultDto> updateAddressByLocation(@Field("id") Long id, @Field("name") String name, @Field("mobile") String mobile,
                                            @Field("provinceName") String provinceName, @Field("cityName") String cityName,
                                            @Field("areaName") String areaName, @Field("detailAddress") String detailAddress,
                                            @Field("defaultAddress") int defaultAddress, @Field("lng") double lng, @Field("lat") double lat);

    /**
     * deleteAddress and setDefault each take a primitive id, so the id field is always sent.
     */
    @FormUrlEncoded
    @POST("api/address/delete")
    Call<ResultDto> deleteAddress(@Field("id") long id);

    @FormUrlEncoded
    @POST("api/address/set-default")
    Call<ResultDto> setDefault(@Field("id") long id);

    /** Child regions of parentId (0 = provinces). */
    @GET("api/address/regions")
    Call<ResultDO<List<Province>>> getProvince(@Query("parentId") long parentId);

    /**
     * The only ResultDto here with a type argument, so the response is converted with
     * CheckNewVersionResponse as its payload; the other ResultDto calls use the raw type.
     */
    @GET("api/app/version")
    Call<ResultDto<CheckNewVersionResponse>> checkNewVersion(@Query("type") int type);

    /**
     * The two app text calls take no parameters and return a raw ResultDto.
     */
    @GET("api/app/register-protocol")
    Call<ResultDto> getUserRegisterProtocol();

    @GET("api/app/price-img")
    Call<ResultDto> getUserPriceImg();

    /**
     * storeId is a primitive long, so it is always part of the query.
     */
    @GET("api/mall/cart/list")
    Call<ResultDto> getCarts(@Query("storeId") long storeId);

    /**
     * addCart and updateCart send the same storeId, productId and num fields and differ only in
     * path.
     */
    @FormUrlEncoded
    @POST("api/mall/cart/add")
    Call<ResultDto> addCart(@Field("storeId") long storeId, @Field("productId") long productId, @Field("num") int num);

    @FormUrlEncoded
    @POST("api/mall/cart/update")
    Call<ResultDto> updateCart(@Field("storeId") long storeId, @Field("productId") long productId, @Field("num") int num);

    /**
     * deleteCart takes only the product id, while deleteAllCarts takes only the store id.
     */
    @FormUrlEncoded
    @POST("api/mall/cart/delete")
    Call<ResultDto> deleteCart(@Field("productId") long productId);

    @FormUrlEncoded
    @POST("api/mall/cart/clear")
    Call<ResultDto> deleteAllCarts(@Field("storeId") long storeId);

    /**
     * A null status is left out of the query string. page and pageSize are primitives and are
     * always sent.
     */
    @GET("api/mall/order/list")
    Call<ResultDto> getOrders(@Query("status") Integer status, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("api/mall/order/detail")
    Call<ResultDto> getOrderDetail(@Query("orderId") long orderId);

    /** Preview of the order the carts would make: address, store, items, total. */
    @GET("api/mall/order/preview")
    Call<ResultDto> confirmOrder(@Query("cartIds") List<Long> cartIds);

    /**
     * Overloads the rent createOrder declared further down; the argument types pick the path, a
     * List of cart ids here and a group code String there. Each cart id becomes its own cartIds
     * field, so [3, 7] sends cartIds=3&cartIds=7. A null remark is omitted.
     */
    @FormUrlEncoded
    @POST("api/mall/order/create")
    Call<ResultDto> createOrder(@Field("cartIds") List<Long> cartIds, @Field("addressId") long addressId,
                                @Field("sendType") int sendType, @Field("remark") String remark);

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

    /**
     * Takes a caller-built RequestBody, so the caller sets the body's content type and encoding
     * rather than a converter.
     */
    @POST("api/mall/order/comment")
    Call<ResultDto> comment(@Body RequestBody body);

    /**
     * lng, lat and storeId are primitives and always sent; a null cityName is left out of the
     * query.
     */
    @GET("api/mall/store/info")
    Call<ResultDto> getStoreInfo(@Query("lng") double lng, @Query("lat") double lat, @Query("cityName") String cityName,
                                 @Query("storeId") long storeId);

    @GET("api/mall/store/products")
    Call<ResultDto> getCategoriesAndProducts(@Query("storeId") long storeId);

    /**
     * sortType, lng and lat are always sent; a null keyword or cityName is left out of the query.
     */
    @GET("api/mall/store/search")
    Call<ResultDto> search(@Query("keyword") String keyword, @Query("sortType") int sortType, @Query("lng") double lng,
                           @Query("lat") double lat, @Query("cityName") String cityName);

    @GET("api/mall/store/nearby")
    Call<ResultDto> listSysUsersByLocation(@Query("lng") double lng, @Query("lat") double lat, @Query("cityName") String cityName);

    /**
     * Paged with page and pageSize as query parameters, both always sent.
     */
    @GET("api/message/list")
    Call<ResultDto> listMessageCenters(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("api/message/detail")
    Call<ResultDto> getMessageCenterInfo(@Query("id") long id);

    /**
     * Declared without parameters; Retrofit still sends an empty request body for a POST.
     */
    @POST("api/message/read-all")
    Call<ResultDto> setAllMessageCenterHadRead();

    /** Bare {data:{records}} body, not a ResultDto. */
    @GET("api/message/maintain-list")
    Call<MaintainMessageEntity> listMaintainMessageCenter(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Keyed by the groupCode string, the same key the rent price calls below take.
     */
    @GET("api/rent/group/info")
    Call<ResultDto> getCodeInfo(@Query("groupCode") String groupCode);

    /** Old batteries that can be traded in against the group (isContinue 1 = renewal). */
    @GET("api/rent/group/old-electrics")
    Call<ResultDto> getElectricGroupInfo(@Query("groupCode") String groupCode, @Query("isContinue") int isContinue);

    /**
     * getDepositPriceAndRentPrice and getRenewRentInfo take the same groupCode and timeId query
     * and differ only in path.
     */
    @GET("api/rent/price")
    Call<ResultDto> getDepositPriceAndRentPrice(@Query("groupCode") String groupCode, @Query("timeId") long timeId);

    @GET("api/rent/renew-info")
    Call<ResultDto> getRenewRentInfo(@Query("groupCode") String groupCode, @Query("timeId") long timeId);

    /** Rent order; hasOldBattery 1 when batteryId (a traded-in old battery) is sent. */
    @FormUrlEncoded
    @POST("api/rent/order/create")
    Call<ResultDto> createOrder(@Field("groupCode") String groupCode, @Field("timeId") long timeId,
                                @Field("hasOldBattery") int hasOldBattery, @Field("batteryId") Long batteryId);

    /**
     * Identifies the order by its orderNo string, not by the numeric orderId the other rent order
     * calls use.
     */
    @FormUrlEncoded
    @POST("api/rent/order/add-expire-date")
    Call<ResultDto> addExpireDateForUserOrder(@Field("orderNo") String orderNo, @Field("timeId") long timeId);

    /**
     * orderId is a boxed Long here, so a null id is left out of the query.
     */
    @GET("api/rent/order/detail")
    Call<ResultDto> getMyRentOrder(@Query("orderId") Long orderId);

    @GET("api/rent/order/history")
    Call<ResultDto> listHistoryOrders();

    /**
     * payForUserOrder and payForOrderRenew send the same orderId and payType fields and differ
     * only in path.
     */
    @FormUrlEncoded
    @POST("api/rent/order/pay")
    Call<ResultDto> payForUserOrder(@Field("orderId") long orderId, @Field("payType") int payType);

    @FormUrlEncoded
    @POST("api/rent/order/pay-renew")
    Call<ResultDto> payForOrderRenew(@Field("orderId") long orderId, @Field("payType") int payType);

    /**
     * reason is free text; a null reason is left out of the form.
     */
    @FormUrlEncoded
    @POST("api/rent/order/after-sale")
    Call<ResultDto> createOrderAfter(@Field("orderId") long orderId, @Field("reason") String reason);

    @FormUrlEncoded
    @POST("api/rent/order/after-sale-cancel")
    Call<ResultDto> cancelOrderAfter(@Field("orderId") long orderId, @Field("type") int type);

    @FormUrlEncoded
    @POST("api/rent/order/send-back")
    Call<ResultDto> sendBackOrder(@Field("orderId") long orderId);

    @FormUrlEncoded
    @POST("api/rent/order/temporary-electric")
    Call<ResultDto> addTemporaryElectricForAfterSell(@Field("orderId") long orderId, @Field("groupCode") String groupCode);

    /**
     * Lists repairmen around a point. sortType, lng and lat are always sent; a null cityName is
     * omitted.
     */
    @GET("api/repair/repairmen")
    Call<ResultDto> getRepairmans(@Query("lng") double lng, @Query("lat") double lat, @Query("cityName") String cityName,
                                  @Query("sortType") int sortType);

    @GET("api/repair/problems")
    Call<ResultDto> getProblemList();

    /** Door service (serviceType 0); the Store and Sub variants below post to the same endpoint. */
    @FormUrlEncoded
    @POST("api/repair/order/create")
    Call<ResultDto> createServiceOrder(@Field("maintainType") int maintainType, @Field("repairmanId") long repairmanId,
                                       @Field("remark") String remark, @Field("problems") List<String> problems,
                                       @Field("cityName") String cityName, @Field("problemIds") List<Long> problemIds,
                                       @Field("imgs") String imgs, @Field("address") String address, @Field("lng") double lng,
                                       @Field("lat") double lat, @Field("serviceType") int serviceType);

    /**
     * Adds maintainName, sent last, to the createServiceOrder fields; the other fields keep their
     * order.
     */
    @FormUrlEncoded
    @POST("api/repair/order/create")
    Call<ResultDto> createServiceOrderStore(@Field("maintainType") int maintainType, @Field("repairmanId") long repairmanId,
                                            @Field("remark") String remark, @Field("problems") List<String> problems,
                                            @Field("cityName") String cityName, @Field("problemIds") List<Long> problemIds,
                                            @Field("imgs") String imgs, @Field("address") String address, @Field("lng") double lng,
                                            @Field("lat") double lat, @Field("serviceType") int serviceType,
                                            @Field("maintainName") String maintainName);

    /**
     * Adds reserveTime right after maintainType to the createServiceOrder fields. problems and
     * problemIds go out as one field per element, and imgs as a single string.
     */
    @FormUrlEncoded
    @POST("api/repair/order/create")
    Call<ResultDto> createServiceOrderSub(@Field("maintainType") int maintainType, @Field("reserveTime") String reserveTime,
                                          @Field("repairmanId") long repairmanId, @Field("remark") String remark,
                                          @Field("problems") List<String> problems, @Field("cityName") String cityName,
                                          @Field("problemIds") List<Long> problemIds, @Field("imgs") String imgs,
                                          @Field("address") String address, @Field("lng") double lng, @Field("lat") double lat,
                                          @Field("serviceType") int serviceType);

    /**
     * A null status is omitted from the query. type, page and pageSize are always sent.
     */
    @GET("api/repair/order/list")
    Call<ResultDto> listServiceOrder(@Query("status") Integer status, @Query("type") int type, @Query("page") int page,
                                     @Query("pageSize") int pageSize);

    @GET("api/repair/order/detail")
    Call<ResultDto> serviceOrderDetail(@Query("orderId") long orderId);

    /** The user's unfinished repair order of maintainType type (status null = any unfinished status). */
    @GET("api/repair/order/current")
    Call<ResultDto> getCurrentServiceOrderByStatus(@Query("status") Integer status, @Query("type") int type);

    /**
     * Takes no parameters, unlike getCurrentServiceOrderByStatus above.
     */
    @GET("api/repair/order/has-current")
    Call<ResultDto> hasCurrentServiceOrderByStatus();

    /**
     * userCancelOrder, payCancelServiceOrder and userConfirmOrder all identify the repair order by
     * its primitive orderId.
     */
    @FormUrlEncoded
    @POST("api/repair/order/cancel")
    Call<ResultDto> userCancelOrder(@Field("orderId") long orderId);

    @FormUrlEncoded
    @POST("api/repair/order/pay-cancel")
    Call<ResultDto> payCancelServiceOrder(@Field("orderId") long orderId, @Field("payType") int payType);

    @FormUrlEncoded
    @POST("api/repair/order/confirm")
    Call<ResultDto> userConfirmOrder(@Field("orderId") long orderId);

    /**
     * score is a double, so a fractional rating such as 4.5 can be sent.
     */
    @FormUrlEncoded
    @POST("api/repair/order/evaluate")
    Call<ResultDto> repairmanEvaluate(@Field("orderId") long orderId, @Field("score") double score);

    @GET("api/storage/groups")
    Call<ResultDto> listScanGroups();

    @FormUrlEncoded
    @POST("api/storage/groups/add")
    Call<ResultDto> addGroupQrCode(@Field("qrcode") String qrcode);

    /**
     * Each id in groupIds becomes its own form field with that name.
     */
    @FormUrlEncoded
    @POST("api/storage/groups/store")
    Call<ResultDto> makeGroupElectricSoStore(@Field("groupIds") List<Long> groupIds);

    @GET("api/storage/records")
    Call<ResultDto> listScannedPlateQrCodes(@Query("page") int page, @Query("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/user/login")
    Call<ResultDto> login(@Field("loginName") String loginName, @Field("password") String password);

    @FormUrlEncoded
    @POST("api/user/qq-login")
    Call<ResultDto> qqAuthLogin(@Field("accessToken") String accessToken, @Field("openId") String openId);

    /** password: EncryptUtil.encrypt(password, phone, "electric"). */
    @FormUrlEncoded
    @POST("api/user/register")
    Call<ResultDto> register(@Field("mobile") String mobile, @Field("code") String code, @Field("password") String password);

    @FormUrlEncoded
    @POST("api/user/bind-phone")
    Call<ResultDto> bindPhone(@Field("code") String code, @Field("mobile") String mobile);

    /** type 0 register, 1 resend, 2 bind phone. */
    @FormUrlEncoded
    @POST("api/user/send-code")
    Call<ResultDto> sendCode(@Field("mobile") String mobile, @Field("type") int type);

    /**
     * Same path and fields as sendCode, so the two methods send identical requests.
     */
    @FormUrlEncoded
    @POST("api/user/send-code")
    Call<ResultDto> sendSmsCode(@Field("mobile") String mobile, @Field("type") int type);

    @GET("api/user/info")
    Call<ResultDto> getUserInfo();

    /** Null fields are left unchanged (the app always sends mobile as null). */
    @FormUrlEncoded
    @POST("api/user/update")
    Call<ResultDto> updateUserInfo(@Field("nickName") String nickName, @Field("headImage") String headImage,
                                   @Field("mobile") String mobile, @Field("bankNo") String bankNo,
                                   @Field("bankName") String bankName, @Field("bankAccountName") String bankAccountName);

    /** The callers build the whole multipart body (part "imgFile"). */
    @POST("api/user/upload-img")
    Call<ResultDto> uploadImg(@Body MultipartBody body);

    /**
     * showUpdatePushClientId and updatePushClientId post the same clientId field to the same path.
     */
    @FormUrlEncoded
    @POST("api/user/push-client-id")
    Call<ResultDto> showUpdatePushClientId(@Field("clientId") String clientId);

    @FormUrlEncoded
    @POST("api/user/push-client-id")
    Call<ResultDto> updatePushClientId(@Field("clientId") String clientId);

    @GET("api/wallet/account")
    Call<ResultDto> getMyUserAccount();

    @GET("api/wallet/details")
    Call<ResultDto> listUserAccountDetail(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Sends the amount as a double form field, with an account string and a type. The gateway
     * withdrawals below take a RequestBody or a String amount instead.
     */
    @FormUrlEncoded
    @POST("api/wallet/withdraw")
    Call<ResultDto> addUserWithdraw(@Field("amount") double amount, @Field("account") String account, @Field("type") int type);

    @GET("api/wallet/withdraw/list")
    Call<ResultDto> listUserWithdraw(@Query("page") int page, @Query("pageSize") int pageSize);

    // ApiClientNew (gateway)
    @GET("api-ebike/v3.1/ues")
    Call<RentBatteryInfoEntity> getUeList();

    /**
     * Declared with the same path and response type as getUeList, so the two methods make the same
     * request.
     */
    @GET("api-ebike/v3.1/ues")
    Call<RentBatteryInfoEntity> getRentBatteryInfo();

    /** url: "/api-ebike/v3.1/ues/detail/{ueSn}". */
    @GET
    Call<ResponseBody> getEquipmentInfo(@Url String url);

    /** url: "api-ebike/v3.1/ebikes/{ueSn}/search-position". */
    @GET
    Call<SearchPositionEntity> searchPosition(@Url String url);

    /** url: "api-ebike/v3.1/ebikes/{ueSn}/search" (makes the bike sound). */
    @POST
    Call<ResponseBody> searchBattery(@Url String url);

    /**
     * Coordinates and radius are strings, the longitude key is lon rather than lng, and the
     * response is read as a list, not inside a wrapper.
     */
    @GET("api-ebike/v3.1/cabinets/nearby")
    Call<ArrayList<EleListEntity>> listEleByLocation(@Query("lat") String lat, @Query("lon") String lon,
                                                     @Query("radiusLimit") String radiusLimit);

    /**
     * lat and lon are doubles here; a null keyWord is left out of the query.
     */
    @GET("api-ebike/v3.1/cabinets/search")
    Call<BaseResponse<List<CabinetsSearchBean>>> showCabinetsSearch(@Query("keyWord") String keyWord, @Query("lat") double lat,
                                                                    @Query("lon") double lon);

    /**
     * Takes the same coordinates as the search, without a keyword.
     */
    @GET("api-ebike/v3.1/cabinets/recommend")
    Call<BaseResponse<List<CabinetsSearchBean>>> showCabinetsRecommend(@Query("lat") double lat, @Query("lon") double lon);

    /** Packages offered at the cabinet of the device ueSn. */
    @GET("api-ebike/v3.1/cabinets/packages")
    Call<ArrayList<SetMealEntity>> cabinet(@Query("ueSn") String ueSn);

    /** url: "api-ebike/v3.1/cabinets/{cabinetUid}/exchange?batteryUeSn={ueSn}". */
    @POST
    Call<ItemExchangeResult> exchangeBattery(@Url String url);

    /** url: "api-ebike/v3.1/cabinet-tasks/{taskId}". */
    @GET
    Call<EleDoorStateEntity> pollEleOpenState(@Url String url);

    /**
     * Both fields are strings; a null value is left out of the form.
     */
    @FormUrlEncoded
    @POST("api-ebike/v3.1/cabinets/rent-battery")
    Call<SysPayResultEntity> rentOrderBattery(@Field("ueSn") String ueSn, @Field("rentOrderNo") String rentOrderNo);

    /** Paid order without a battery yet: takes one from cabinet cabinetUid. */
    @FormUrlEncoded
    @POST("api-ebike/v3.1/cabinets/rent-battery-paid")
    Call<SysPayResultEntity> rentOrderBatteryNo(@Field("cabinetUid") String cabinetUid);

    /** putType 0 return, 1 temporary return (with leaveDays, see sweepPutBatteryLeave). */
    @FormUrlEncoded
    @POST("api-ebike/v3.1/cabinets/put-battery")
    Call<ItemReturnBattery> sweepPutBattery(@Field("batteryUeSn") String batteryUeSn, @Field("cabinetUid") String cabinetUid,
                                            @Field("putType") int putType);

    /**
     * Same path as sweepPutBattery with a leaveDays field added; sweepPutBattery sends no
     * leaveDays field at all.
     */
    @FormUrlEncoded
    @POST("api-ebike/v3.1/cabinets/put-battery")
    Call<ItemReturnBattery> sweepPutBatteryLeave(@Field("batteryUeSn") String batteryUeSn, @Field("cabinetUid") String cabinetUid,
                                                 @Field("putType") int putType, @Field("leaveDays") int leaveDays);

    /**
     * The cars calls post a RequestBody the caller builds and return a BaseResponse wrapping their
     * result type.
     */
    @POST("api-ebike/v3.1/cars/mine")
    Call<BaseResponse<MyCarInfoBean>> showMyCarInfo(@Body RequestBody body);

    @POST("api-ebike/v3.1/cars/cmd")
    Call<BaseResponse<CentralControlCmdBean>> showCentralControlCmd(@Body RequestBody body);

    @POST("api-ebike/v3.1/cars/rent-list")
    Call<BaseResponse<RentCarListBean>> showRentCarList(@Body RequestBody body);

    @POST("api-ebike/v3.1/cars/rent-info")
    Call<BaseResponse<RentCarInfoBean>> showRentCarInfo(@Body RequestBody body);

    @POST("api-ebike/v3.1/cars/store")
    Call<BaseResponse<StoreInfoRentCarBean>> showStoreInfoRentCarList(@Body RequestBody body);

    /**
     * getRescue and getCompleteRescue take no parameters and, like launchRescue, return
     * LaunchAidEntity.
     */
    @GET("api-ebike/v3.1/rescues/current")
    Call<LaunchAidEntity> getRescue();

    @GET("api-ebike/v3.1/rescues/complete")
    Call<LaunchAidEntity> getCompleteRescue();

    @POST("api-ebike/v3.1/rescues")
    Call<LaunchAidEntity> launchRescue(@Body RequestBody body);

    /** Sets the rescue status (2 received, 5 cancelled). */
    @FormUrlEncoded
    @POST("api-ebike/v3.1/rescues/status")
    Call<LaunchAidEntity> rescueGetBattery(@Field("status") int status);

    /**
     * Takes the cabinet id together with a takeCode string.
     */
    @FormUrlEncoded
    @POST("api-ebike/v3.1/rescues/take-battery")
    Call<SysPayResultEntity> rescueBattery(@Field("cabinetUid") String cabinetUid, @Field("takeCode") String takeCode);

    @FormUrlEncoded
    @POST("api-ebike/v3.1/rescues/put-battery")
    Call<RescuePutBatteryEntity> rescuePutBattery(@Field("batteryUeSn") String batteryUeSn, @Field("cabinetUid") String cabinetUid);

    @FormUrlEncoded
    @POST("api-ebike/v3.1/rescues/change-battery")
    Call<RescueChangeEntity> rescueChangeBattery(@Field("returnUeSn") String returnUeSn);

    /** url: "api-order/v3.1/store-package/{storePackageId}". */
    @GET
    Call<StorePackageEntity> getStorePackage(@Url String url);

    /** Raw JSON array shaped like SetMealEntity[]. */
    @GET("api-order/v3.1/store-packages/renewal")
    Call<ResponseBody> renewalPackage();

    /**
     * Paging uses limit rather than pageSize, and userId is sent as a string.
     */
    @GET("api-order/v3.1/rent-orders")
    Call<ItemRentOrder> userOrderList(@Query("userId") String userId, @Query("page") int page, @Query("limit") int limit);

    @POST("api-order/v3.1/rent-orders/pre-pay")
    Call<BaseResponse<PayOrderIdBean>> showPrePayOrderId(@Body RequestBody body);

    /**
     * Same path, body type and result type as showPrePayOrderId.
     */
    @POST("api-order/v3.1/rent-orders/pre-pay")
    Call<BaseResponse<PayOrderIdBean>> showVehiclePrePayOrderId(@Body RequestBody body);

    /** First rent (battery); payString "success" = paid from balance, else the Alipay order string. */
    @FormUrlEncoded
    @POST("api-order/v3.1/rent-orders/pay")
    Call<RentOrderEntity> rentPayOrderNew(@Field("productId") String productId, @Field("payChannelId") String payChannelId,
                                          @Field("depositAmountStr") String depositAmountStr, @Field("count") String count,
                                          @Field("couponId") String couponId, @Field("chargeProductOrderId") String chargeProductOrderId,
                                          @Field("rentOrderId") String rentOrderId, @Field("depositFreeOrderNo") String depositFreeOrderNo);

    /** First rent of a car: rentPayOrderNew plus carUeSn. */
    @FormUrlEncoded
    @POST("api-order/v3.1/rent-orders/pay")
    Call<RentOrderEntity> showVehicleRentPayOrder(@Field("carUeSn") String carUeSn, @Field("productId") String productId,
                                                  @Field("payChannelId") String payChannelId,
                                                  @Field("depositAmountStr") String depositAmountStr, @Field("count") String count,
                                                  @Field("couponId") String couponId,
                                                  @Field("chargeProductOrderId") String chargeProductOrderId,
                                                  @Field("rentOrderId") String rentOrderId,
                                                  @Field("depositFreeOrderNo") String depositFreeOrderNo);

    /**
     * Same endpoint as showRenewalTopup, but payChannelId, productId and count are ints and so are
     * always sent. Only the three String ids can be left out when null.
     */
    @FormUrlEncoded
    @POST("api-order/v3.1/rent-orders/topup")
    Call<ReletEntity> rentTopupNew(@Field("payChannelId") int payChannelId, @Field("productId") int productId,
                                   @Field("count") int count, @Field("couponId") String couponId,
                                   @Field("chargeProductOrderId") String chargeProductOrderId,
                                   @Field("rentOrderId") String rentOrderId, @Field("depositFreeOrderNo") String depositFreeOrderNo);

    /**
     * String-typed twin of rentTopupNew, with productId first; any null argument is left out of
     * the form.
     */
    @FormUrlEncoded
    @POST("api-order/v3.1/rent-orders/topup")
    Call<ReletEntity> showRenewalTopup(@Field("productId") String productId, @Field("payChannelId") String payChannelId,
                                       @Field("count") String count, @Field("couponId") String couponId,
                                       @Field("chargeProductOrderId") String chargeProductOrderId,
                                       @Field("rentOrderId") String rentOrderId, @Field("depositFreeOrderNo") String depositFreeOrderNo);

    /** payType 2 Alipay, 3 WeChat (payString then holds the app-pay JSON). */
    @FormUrlEncoded
    @POST("api-order/v3.1/rent-orders/renew")
    Call<ReletEntity> createRenewOrder(@Field("payType") int payType, @Field("packageId") int packageId,
                                       @Field("orderId") int orderId, @Field("renewPeriod") int renewPeriod);

    /**
     * Returns the payment records as a list inside BaseResponse.
     */
    @POST("api-order/v3.1/rent-orders/pay-details")
    Call<BaseResponse<List<OrdersPayDetailsBean>>> showOrdersPayDetails(@Body RequestBody body);

    /** Deposit refund / end of rent; the argument is a remark, the returned ueSn or "". */
    @FormUrlEncoded
    @POST("api-order/v3.1/rent-orders/refund")
    Call<ResponseBody> sweepRentRefund(@Field("remarks") String remarks);

    /**
     * Posts with no parameters and returns the raw response body.
     */
    @POST("api-order/v3.1/rent-orders/leave/cancel")
    Call<ResponseBody> cancelSweepLeave();

    /**
     * The car-orders calls all take a caller-built RequestBody and return BaseResponse results.
     */
    @POST("api-order/v3.1/car-orders/rent-pre")
    Call<BaseResponse<CarOrderRentPreBean>> showCarOrderRentPre(@Body RequestBody body);

    @POST("api-order/v3.1/car-orders/list")
    Call<BaseResponse<CarOrderListBean>> showCarOrderList(@Body RequestBody body);

    /**
     * Its CarOrderInfoBean is the type VehicleOrderDetailsActivity.getCarOrderInfo fills the order
     * screen from.
     */
    @POST("api-order/v3.1/car-orders/info")
    Call<BaseResponse<CarOrderInfoBean>> showCarOrderInfo(@Body RequestBody body);

    @POST("api-order/v3.1/car-orders/refund-qrcode")
    Call<BaseResponse<RefundQrCodeBean>> showRefundQrCode(@Body RequestBody body);

    /**
     * Its CouponDetailBean is the type ReceiveCouponDialog is constructed with.
     */
    @POST("api-order/v3.1/coupons/detail")
    Call<BaseResponse<CouponDetailBean>> showCouponDetail(@Body RequestBody body);

    @POST("api-order/v3.1/coupons/list")
    Call<BaseResponse<CouponListBean>> showCouponList(@Body RequestBody body);

    /**
     * Its ChooseCouponBean holds the RecordsBean type that SelectCouponAdapter binds.
     */
    @POST("api-order/v3.1/coupons/choose")
    Call<BaseResponse<ChooseCouponBean>> showChooseCoupon(@Body RequestBody body);

    @GET("api-order/v3.1/coupons/province-stores")
    Call<BaseResponse<List<ProvinceStoresBean>>> showProvinceStores();

    /**
     * storeId is a string here, unlike the long storeId of the mall calls.
     */
    @GET("api-order/v3.1/coupons/store")
    Call<BaseResponse<List<StoreCouponsBean>>> showStoreCoupons(@Query("storeId") String storeId);

    /**
     * The form sends couponId, the id ReceiveCouponDialog passes when 领取 is tapped. The raw
     * BaseResponse has no payload class.
     */
    @FormUrlEncoded
    @POST("api-order/v3.1/coupons/receive")
    Call<BaseResponse> showCouponsReceive(@Field("couponId") String couponId);

    /** url: "api-pay/v3.1/gateway/orders/new/{merchantOrderNo}"; raw JSON, "status" SUCCESS = paid. */
    @GET
    Call<ResponseBody> queryPayResutl(@Url String url);

    /** url: "api-pay/v3.1/gateway/orders/{merchantOrderNo}"; raw JSON "status". */
    @GET
    Call<ResponseBody> getOrderStatus(@Url String url);

    @POST("api-pay/v3.1/wx-score/orders")
    Call<BaseResponse<WXScoreOrderBean>> showWXScoreOrder(@Body RequestBody body);

    /**
     * Looks up the result by orderNo in the query string.
     */
    @GET("api-pay/v3.1/wx-score/orders/result")
    Call<BaseResponse<WXScoreOrderResultBean>> showWXScoreOrderResult(@Query("orderNo") String orderNo);

    @POST("api-pay/v3.1/wx-score/orders/cancel")
    Call<BaseResponse> showWxScoreOrderCancel(@Body RequestBody body);

    // split accounts (allinpay member: phone, bank cards, contract, balance, withdrawals)
    @POST("api-pay/v3.1/split-account/codes")
    Call<BaseResponse> getAllinpayCode(@Body RequestBody body);

    @POST("api-pay/v3.1/split-account/phone")
    Call<BaseResponse> getBindPhone(@Body RequestBody body);

    @POST("api-pay/v3.1/split-account/id-certify")
    Call<BaseResponse> showIdCertify(@Body RequestBody body);

    /**
     * The result type, ContractSignUrlBean, is what WithdrawalActivity.getSignContract receives
     * and opens in a web page.
     */
    @POST("api-pay/v3.1/split-account/contract")
    Call<BaseResponse<ContractSignUrlBean>> showSignContract(@Body RequestBody body);

    /**
     * Result type matches the List<BankListBean> that WithdrawalActivity.getBankList takes.
     */
    @POST("api-pay/v3.1/split-account/banks/list")
    Call<BaseResponse<List<BankListBean>>> showBankList(@Body RequestBody body);

    @POST("api-pay/v3.1/split-account/banks/codes")
    Call<BaseResponse> getVerifyCode(@Body RequestBody body);

    /**
     * getBindBank and getBankUnbind post bodies the caller builds and return the raw BaseResponse.
     */
    @POST("api-pay/v3.1/split-account/banks")
    Call<BaseResponse> getBindBank(@Body RequestBody body);

    @POST("api-pay/v3.1/split-account/banks/unbind")
    Call<BaseResponse> getBankUnbind(@Body RequestBody body);

    /**
     * Result type is the UserAccountBean that MyAccountActivity.getUserAccount shows.
     */
    @POST("api-pay/v3.1/split-account/account")
    Call<BaseResponse<UserAccountBean>> showUserAccount(@Body RequestBody body);

    /**
     * Body-based, unlike the form-based withdrawal calls, and it returns the raw BaseResponse
     * without a payload class.
     */
    @POST("api-pay/v3.1/split-account/withdraw")
    Call<BaseResponse> getAccountWithdraw(@Body RequestBody body);

    /**
     * getHistoryAccount and getHistoryAccountDetail post caller-built bodies, for the history list
     * and for one record.
     */
    @POST("api-pay/v3.1/split-account/histories")
    Call<BaseResponse<HistoryAccountBean>> getHistoryAccount(@Body RequestBody body);

    @POST("api-pay/v3.1/split-account/histories/detail")
    Call<BaseResponse<HistoryAccountDetailBean>> getHistoryAccountDetail(@Body RequestBody body);

    /**
     * Result is AppSetBean, whose nested QhcxAppSettingsBean type is what
     * WithdrawalActivity.getAppSet receives.
     */
    @POST("api-system/v3.1/sys/app-settings")
    Call<BaseResponse<AppSetBean>> showAppSet(@Body RequestBody body);

    /**
     * versionCode is sent as a string query parameter; a null value is omitted.
     */
    @GET("api-system/v3.1/sys/app-version")
    Call<BaseResponse<AppVersionBean>> showAppVersion(@Query("versionCode") String versionCode);

    /**
     * addOpinion and exception post caller-built bodies and return the raw response.
     */
    @POST("api-system/v3.1/opinions")
    Call<ResponseBody> addOpinion(@Body RequestBody body);

    @POST("api-system/v3.1/sys/exception")
    Call<ResponseBody> exception(@Body RequestBody body);

    /**
     * The response is read as a list of messages, not inside a wrapper.
     */
    @GET("api-system/v3.1/messages/unread")
    Call<ArrayList<MesageEntity>> getMessageNoReader();

    @POST("api-system/v3.1/messages/read-all")
    Call<ResponseBody> batteryRepairmanRead();

    /**
     * Paged with page and pageSize in the query.
     */
    @GET("api-system/v3.1/messages/rent")
    Call<RentMessageListEntity> listRentMessageCenter(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("api-system/v3.1/messages/nums")
    Call<BaseResponse<MessagesNumsBean>> showMessagesNums();

    @POST("api-system/v3.1/messages/list")
    Call<BaseResponse<NoticeListBean>> showMessagesList(@Body RequestBody body);

    @POST("api-system/v3.1/messages/info")
    Call<BaseResponse<MessagesInfoBean>> showMessagesInfo(@Body RequestBody body);

    /** messageId "" = all. */
    @FormUrlEncoded
    @POST("api-system/v3.1/messages/read")
    Call<BaseResponse> showClearMessageRead(@Field("messageId") String messageId);

    /**
     * loginNew and vCodeLogin both post a caller-built body and return LoginEntity.
     */
    @POST("api-user/v3.1/login/password")
    Call<LoginEntity> loginNew(@Body RequestBody body);

    @POST("api-user/v3.1/login/code")
    Call<LoginEntity> vCodeLogin(@Body RequestBody body);

    @POST("api-user/v3.1/logout")
    Call<BaseResponse> showLogout(@Body RequestBody body);

    /** url: "api-user/v3.1/codes/image/image-verify-code/{17-digit key}"; image bytes. */
    @GET
    Call<ResponseBody> imageVerifyCode(@Url String url);

    /** Sends an SMS code once the image code for imageKey is right. */
    @FormUrlEncoded
    @POST("api-user/v3.1/codes/sms")
    Call<ResponseBody> verifyCode(@Field("phoneNumber") String phoneNumber, @Field("imageCode") String imageCode,
                                  @Field("imageKey") String imageKey);

    /**
     * Result is the ItemUserDetail that WithdrawalActivity.getUserDetails reads for the balance
     * and split-account state.
     */
    @GET("api-user/v3.1/users/current")
    Call<ItemUserDetail> currentUserDetail();

    /**
     * Sends the old and new password as form fields; a null value is omitted.
     */
    @FormUrlEncoded
    @POST("api-user/v3.1/users/password")
    Call<SetPasswordEntity> setPassword(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    @FormUrlEncoded
    @POST("api-user/v3.1/users/phone")
    Call<ResponseBody> updatePhone(@Field("phoneNumber") String phoneNumber, @Field("verifyCode") String verifyCode);

    @POST("api-user/v3.1/users/head")
    Call<BaseResponse> showUpdateHead(@Body RequestBody body);

    @POST("api-user/v3.1/users/push-client-id")
    Call<ResultDto> showQhUpdatePushClientId(@Body RequestBody body);

    /**
     * Declared with no parameter; Retrofit sends an empty body for the POST.
     */
    @POST("api-user/v3.1/users/cancellation")
    Call<BaseResponse> showCancellation();

    @GET("api-user/v3.1/certifications/result")
    Call<ResultEntity> queryResult(@Query("userId") String userId);

    /**
     * realname and identityNumber are query parameters, so they become part of the request URL.
     */
    @GET("api-user/v3.1/certifications/alipay-url")
    Call<AlipayEntity> getAlipayAuthenticationUrl(@Query("platform") String platform, @Query("realname") String realname,
                                                  @Query("identityNumber") String identityNumber, @Query("userId") String userId);

    /**
     * certifyType is a primitive and always sent; null image URLs are left out of the form.
     */
    @FormUrlEncoded
    @POST("api-user/v3.1/certifications")
    Call<ResponseBody> showCertificationSaveNew(@Field("realname") String realname, @Field("identityNumber") String identityNumber,
                                                @Field("certifyType") int certifyType, @Field("backImgUrl") String backImgUrl,
                                                @Field("frontImgUrl") String frontImgUrl);

    @POST("api-user/v3.1/certifications/idcard-ocr")
    Call<BaseResponse<IdcardOcrBean>> showIdcardOcr(@Body RequestBody body);

    @GET("api-user/v3.1/accounts/detail")
    Call<ItemWallet> accountsDetail();

    /**
     * The boolean all is written into the query as true or false.
     */
    @GET("api-user/v3.1/accounts/historys")
    Call<ItemAccountHistorys> accountHistorys(@Query("all") boolean all, @Query("userId") String userId);

    /**
     * amount is a String sent as typed, together with verifyCode and phoneNumber.
     */
    @FormUrlEncoded
    @POST("api-user/v3.1/accounts/withdrawal")
    Call<ResponseBody> withdrawal(@Field("amount") String amount, @Field("verifyCode") String verifyCode,
                                  @Field("phoneNumber") String phoneNumber);

    @GET("api-user/v3.1/pay-accounts")
    Call<ItemAccountInfo> userPayAccountInfo();

    @POST("api-user/v3.1/pay-accounts")
    Call<ResponseBody> userPayAccountsAdd(@Body RequestBody body);

    /**
     * The response is read as a list of cards, not inside a wrapper.
     */
    @GET("api-user/v3.1/banks")
    Call<ArrayList<BankListEntity>> banksList();

    /**
     * Sends the numeric cardId as a form field, while the split-account unbind posts a body
     * instead.
     */
    @FormUrlEncoded
    @POST("api-user/v3.1/banks/unbind")
    Call<ResponseBody> unbundlingCard(@Field("cardId") long cardId);

    @POST("api-user/v3.1/banks/withdrawal-apply")
    Call<CardBalanceEntity> applyWithdrawalUserBank(@Body RequestBody body);

    @POST("api-user/v3.1/banks/withdrawal")
    Call<ResponseBody> withdrawalCard(@Body RequestBody body);

    @GET("api-user/v3.1/invites/url")
    Call<BaseResponse<InviteUrlBean>> showInviteUrl();

    @GET("api-user/v3.1/invites/info")
    Call<BaseResponse<InviteNewInfoBean>> showInviteNewInfo();

    /**
     * A null inviteNo, startTime or endTime is left out of the query. page and pageSize are always
     * sent.
     */
    @GET("api-user/v3.1/invites/users")
    Call<BaseResponse<InviteInfoBean>> showInviteInfo(@Query("inviteNo") String inviteNo, @Query("startTime") String startTime,
                                                      @Query("endTime") String endTime, @Query("page") int page,
                                                      @Query("pageSize") int pageSize);

    /**
     * Takes the same query parameters as showInviteInfo.
     */
    @GET("api-user/v3.1/invites/incomes")
    Call<BaseResponse<IncomeInfoBean>> showIncomeInfo(@Query("inviteNo") String inviteNo, @Query("startTime") String startTime,
                                                      @Query("endTime") String endTime, @Query("page") int page,
                                                      @Query("pageSize") int pageSize);
}
