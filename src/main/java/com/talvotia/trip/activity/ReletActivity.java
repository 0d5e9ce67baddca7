/*
 * Renews a rental: it loads the current rental's order and package, shows the package name and
 * price, and lets the user pick one of three payment methods before the order's result is checked.
 * init() starts a chain: register with the WeChat API, fetch the rent info to set orderId and
 * packageId, then fetch that package for display. pay() sends payType, packageId, orderId and
 * renewPeriod to create a renewal, and stores its merchant order number in pendingOrderId.
 * queryOrderStatus later checks that number and closes the screen on success.
 */
package com.talvotia.trip.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.entity.ReletEntity;
import com.talvotia.trip.entity.RentBatteryInfoEntity;
import com.talvotia.trip.entity.StorePackageEntity;
import com.talvotia.trip.event.EventMessage;
import com.talvotia.trip.network.ApiService;
import com.talvotia.trip.network.EntityCallback;
import com.talvotia.trip.util.PayUtil;
import com.talvotia.trip.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ReletActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar_title)
    public TextView tvToolbarTitle;
    @BindView(R.id.ivWechatRight)
    public ImageView ivWechatRight;
    @BindView(R.id.ivAliRight)
    public ImageView ivAliRight;
    @BindView(R.id.ivBalanceRight)
    public ImageView ivBalanceRight;
    @BindView(R.id.rlPay)
    public RelativeLayout rlPay;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvPrice)
    public TextView tvPrice;
    @BindView(R.id.tvBalance)
    public TextView tvBalance;
    /**
     * orderId and packageId are set by loadBatteryOrder; if pay() runs before that response
     * arrives, it sends their default of 0.
     */
    public int orderId;
    public int packageId;
    /**
     * 2 is preselected; onViewClicked switches between 2, 3 and -2, and the value picks the branch
     * pay() takes.
     */
    public int payType = 2;
    /**
     * Merchant order number of the last created renewal; every status query reads it.
     */
    public long pendingOrderId;
    public int renewPeriod = 1;
    public IWXAPI wxApi;

    @Override
    public void init() {
        initWechat();
    }

    //加载套餐信息
    private void loadStorePackage(int storePackageId) {
        //storePackageId 套餐id
        String url = "api-order/v3.1/store-package/" + storePackageId;
        ApiService.getInstance().getStorePackage(url).enqueue(new EntityCallback<StorePackageEntity>(context, null) {
            @Override
            public void onSuccess(Call<StorePackageEntity> call, Response<StorePackageEntity> response) {
                StorePackageEntity storePackageEntity = response.body();
                // Only the template's name and price are shown, and the price is turned into text
                // as-is.
                StorePackageEntity.PackageTemplateBean packageTemplate = storePackageEntity.getPackageTemplate();
                tvName.setText(packageTemplate.getPackageName());
                tvPrice.setText(String.valueOf(packageTemplate.getPackagePrice()));
            }
        });
    }

    private void loadBatteryOrder() {
        ApiService.getInstance().getRentBatteryInfo().enqueue(new EntityCallback<RentBatteryInfoEntity>(context, null) {
            @Override
            public void onSuccess(Call<RentBatteryInfoEntity> call, Response<RentBatteryInfoEntity> response) {
                RentBatteryInfoEntity rentBatteryInfoEntity = response.body();
                // Only the first data5 entry is used: its orderId and its rent order's
                // packageRelationId feed the renewal request.
                RentBatteryInfoEntity.Data5Bean data5 = rentBatteryInfoEntity.getData5().get(0);
                orderId = data5.getOrderId();
                RentBatteryInfoEntity.Data5Bean.RentOrderEntityBean rentOrderEntity = data5.getRentOrderEntity();
                rentOrderEntity.getProductEntity();
                packageId = rentOrderEntity.getPackageRelationId();
                // The package request starts only once packageId is known, so the two loads run
                // one after the other.
                loadStorePackage(packageId);
            }
        });
    }

    private void initWechat() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Registration must come before wxApi.sendReq in pay() can reach WeChat.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        loadBatteryOrder();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_relet;
    }

    private void pay() {
        ApiService.getInstance().createRenewOrder(payType, packageId, orderId, renewPeriod).enqueue(new EntityCallback<ReletEntity>(context, null) {
            @Override
            public void onSuccess(Call<ReletEntity> call, Response<ReletEntity> response) {
                ReletEntity reletEntity = response.body();
                // payString's format depends on payType: for 2 it goes straight to PayUtil, and
                // for 3 it is parsed as JSON.
                String payString = reletEntity.getPayString();
                pendingOrderId = reletEntity.getMerchantOrderNo();
                // Every method ends in a status check, by different routes: 2 checks in the
                // PayUtil callback, 3 waits for activityRelet, and -2 checks at once.
                if (payType == 2) {
                    PayUtil.pay(context, payString, new PayUtil.PayCallback() {
                        @Override
                        public void onFailure(String s) {
                            ToastUtils.showToastCentrally(context, "支付宝支付失败");
                            queryOrderStatus(pendingOrderId);
                        }

                        @Override
                        public void onSuccess(String s) {
                            ToastUtils.showToastCentrally(context, "支付宝支付成功");
                            queryOrderStatus(pendingOrderId);
                        }
                    });
                } else if (payType == 3) {
                    try {
                        PayReq request = new PayReq();
                        // Keys are copied one by one from the server's JSON into PayReq. A missing
                        // key throws JSONException, and then no request is sent.
                        JSONObject json = new JSONObject(payString);
                        request.appId = json.getString("appid");
                        request.partnerId = json.getString("partnerid");
                        request.prepayId = json.getString("prepayid");
                        request.nonceStr = json.getString("noncestr");
                        request.timeStamp = json.getString("timestamp");
                        request.packageValue = json.getString("package");
                        request.sign = json.getString("sign");
                        wxApi.sendReq(request);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (payType == -2) {
                    queryOrderStatus(pendingOrderId);
                }
            }
        });
    }

    @OnClick({R.id.ivWechatRight, R.id.ivAliRight, R.id.ivBalanceRight, R.id.rlPay})
    public void onViewClicked(View v) {
        // Each method icon sets payType and marks only itself as selected; rlPay submits with
        // whichever payType is current.
        switch (v.getId()) {
            case R.id.ivWechatRight:
                payType = 3;
                ivBalanceRight.setBackgroundResource(R.mipmap.register_unselect);
                ivWechatRight.setBackgroundResource(R.mipmap.register_select);
                ivAliRight.setBackgroundResource(R.mipmap.register_unselect);
                break;
            case R.id.ivAliRight:
                payType = 2;
                ivBalanceRight.setBackgroundResource(R.mipmap.register_unselect);
                ivWechatRight.setBackgroundResource(R.mipmap.register_unselect);
                ivAliRight.setBackgroundResource(R.mipmap.register_select);
                break;
            case R.id.ivBalanceRight:
                payType = -2;
                ivBalanceRight.setBackgroundResource(R.mipmap.register_select);
                ivWechatRight.setBackgroundResource(R.mipmap.register_unselect);
                ivAliRight.setBackgroundResource(R.mipmap.register_unselect);
                break;
            case R.id.rlPay:
                pay();
                break;
        }
    }

    @Subscribe
    public void activityRelet(EventMessage message) {

        queryOrderStatus(pendingOrderId);
    }

    //查询单个订单的状态
    private void queryOrderStatus(long pendingOrderId) {
        // The order number is appended to the path, so 12345 gives
        // "api-pay/v3.1/gateway/orders/12345".
        String url = "api-pay/v3.1/gateway/orders/" + String.valueOf(pendingOrderId);
        ApiService.getInstance().getOrderStatus(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A null body or unparsable JSON is caught below, logged and shown to the user.
                    String result = response.body().string();
                    Log.e("TAG", "data=" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    String orderStatus = jsonObject.getString("status");
                    // SUCCESS or FINISHED closes the screen. WAITING_PAYMENT shows a toast and
                    // keeps the screen open. Any other status does nothing visible.
                    switch (orderStatus) {
                        case "SUCCESS":
                        case "FINISHED":
                            ToastUtils.showToastCentrally(ReletActivity.this, "续租成功");
                            finish();
                            break;
                        case "WAITING_PAYMENT": //待支付
                            ToastUtils.showToastCentrally(ReletActivity.this, "支付未完成，订单已取消");
                            break;
                    }
                } catch (Exception e) {
                  e.printStackTrace();
                  ToastUtils.showToastCentrally(ReletActivity.this, "查询订单状态失败");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtils.showToastCentrally(ReletActivity.this, "网络异常，查询订单状态失败");
            }
        });

    }
}
