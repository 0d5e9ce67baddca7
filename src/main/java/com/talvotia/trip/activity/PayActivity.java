/*
 * Lets the user choose WeChat Pay or Alipay for a rental order, then starts that payment. A tap on
 * the commit button first checks that the chosen payment app is installed. It then asks the server
 * for a signed payment payload, using the renewal endpoint when the isContinue extra is true and
 * the normal order endpoint otherwise. For WeChat, the response fields fill a PayReq that is sent
 * through the IWXAPI. For Alipay, the order string is paid on a worker thread and the result comes
 * back to mHandler on the main thread. A successful Alipay payment, or any RefreshMyRentEvent
 * received while registered, closes the screen.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.talvotia.trip.R;
import com.talvotia.trip.alipay.PayResult;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.event.RefreshMyRentEvent;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.UnifiedCallback;
import com.talvotia.trip.util.CheckOtherAppUtils;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class PayActivity extends BaseActivity {
    /**
     * Message.what codes that mHandler switches on; SDK_PAY_FLAG marks a message whose obj is the
     * Alipay result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.ali_img)
    ImageView aliImg;
    @BindView(R.id.wx_img)
    ImageView wxImg;
    /**
     * 0 selects WeChat Pay and 1 selects Alipay. Because it starts at 1, a commit before either
     * method row is tapped pays with Alipay. The value is sent to the server unchanged and also
     * decides how the reply is parsed.
     */
    private int payType = 1;
    private IWXAPI api;
    /**
     * Read from the intent in initView; orderId defaults to 0 and isContinue to false, and
     * isContinue picks the renewal endpoint over the normal one.
     */
    private long orderId;
    private boolean isContinue;
    private Intent intent;

    /**
     * Set to the most recently initialised instance in initView, giving other classes a static
     * handle to this screen.
     */
    public static PayActivity payActivity;

    /**
     * Any RefreshMyRentEvent on the default bus closes this screen, including the one this
     * activity posts itself after an Alipay success.
     */
    @Subscribe
    public void onRefreshMyRentEvent(RefreshMyRentEvent event) {
        finish();
    }

    @Override
    protected int setLayout() {
        // Registering here pairs with the unregister in onDestroy; without it onRefreshMyRentEvent
        // would never be called.
        EventBus.getDefault().register(this);
        return R.layout.activity_pay;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void init() {
        initView();
    }

    /**
     * All intent extras are read once here. The price string is shown as given, with no
     * formatting.
     */
    private void initView() {
        mTvToolbarTitle.setText("支付");
        payActivity = this;
        orderId = getIntent().getLongExtra("orderId", 0);
        isContinue = getIntent().getBooleanExtra("isContinue", false);
        String s = getIntent().getStringExtra("price");
        totalPrice.setText(s);
        // The IWXAPI must be created and registered with the app ID before the sendReq calls in
        // the payment callbacks; both calls use the same ID.
        api = WXAPIFactory.createWXAPI(PayActivity.this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");

    }

    /**
     * Only commit_btn sends a request; the two method rows just set payType and show the check
     * mark for the chosen method. Example: tap wxpay_view, so payType becomes 0 and wx_img shows;
     * then commit checks for WeChat and requests a WeChat payload.
     */
    @OnClick({R.id.commit_btn, R.id.wxpay_view, R.id.alipay_view})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit_btn:
                // A missing payment app ends the click with a centred toast before any network
                // request is made.
                if (payType == 0) {
                    if (!CheckOtherAppUtils.isWeixinAvilible(mActivity)) {
                        ToastUtils.showToastCentrally(mActivity, "您尚未安装微信,无法使用微信支付");
                        return;
                    }
                }

                if (payType == 1) {
                    if (!CheckOtherAppUtils.isAliPayAvilible(mActivity)) {
                        ToastUtils.showToastCentrally(mActivity, "您尚未安装支付宝,无法使用支付宝支付");
                        return;
                    }
                }

                if (isContinue) {
                    payForOrderRenew();
                } else {
                    payForUserOrder();
                }

                break;
            case R.id.wxpay_view:
                payType = 0;
                wxImg.setVisibility(View.VISIBLE);
                aliImg.setVisibility(View.GONE);
                break;
            case R.id.alipay_view:
                payType = 1;
                wxImg.setVisibility(View.GONE);
                aliImg.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * @Description 支付续期订单
     */
    private void payForOrderRenew() {
        // Sends orderId with a snapshot of payType to the renewal endpoint. onSuccess reads the
        // body twice: as a ResultDto for the code check, and as JSON through RespToJsonUtil for
        // the payload.
        final int requestedPayType = payType;
        ApiClient.getApiAdapter().payForOrderRenew(orderId, requestedPayType).enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject data = RespToJsonUtil.ObjectToJson(response.body(), "payForOrderRenew");
                // Only code 200 carries a "result" object; any other code shows the server's
                // message and starts no payment.
                if (response.body().getCode() == 200) {
                    JSONObject data2 = data.getJSONObject("result");
                    // The pay type captured when the request was sent selects the result object,
                    // so it matches what the server returned.
                    if (requestedPayType == 0) {
                        JSONObject weiXinPay = data2.getJSONObject("weiXinPay");
                        // Server field names map onto PayReq, for example mch_id to partnerId.
                        // packageValue and signType are fixed locally and not read from the reply.
                        // This class never sees the WeChat outcome; sendReq only hands the request
                        // to the WeChat app.
                        PayReq req = new PayReq();
                        req.appId = weiXinPay.getString("appid");
                        req.partnerId = weiXinPay.getString("mch_id");
                        req.prepayId = weiXinPay.getString("prepay_id");
                        req.nonceStr = weiXinPay.getString("nonce_str");
                        req.timeStamp = weiXinPay.getString("timestamp");
                        req.packageValue = "Sign=WXPay";
                        req.sign = weiXinPay.getString("sign");
                        req.signType = "MD5";
                        api.sendReq(req);
                    } else {
                        // The "aliPay" value is passed unchanged to the Alipay SDK as the signed
                        // order string.
                        String aliPay = data2.getString("aliPay");
                        aliPay(aliPay);
                    }
                } else {
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }

            }
        });
    }

    /**
     * @Description 支付订单
     */
    private void payForUserOrder() {
        // Same flow as payForOrderRenew, but it calls the normal order endpoint and passes a
        // different tag to RespToJsonUtil.
        final int requestedPayType = payType;
        ApiClient.getApiAdapter().payForUserOrder(orderId, requestedPayType).enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject data = RespToJsonUtil.ObjectToJson(response.body(), "payForUserOrder");
                if (response.body().getCode() == 200) {
                    JSONObject data2 = data.getJSONObject("result");
                    if (requestedPayType == 0) {
                        JSONObject weiXinPay = data2.getJSONObject("weiXinPay");
                        PayReq req = new PayReq();
                        req.appId = weiXinPay.getString("appid");
                        req.partnerId = weiXinPay.getString("mch_id");
                        req.prepayId = weiXinPay.getString("prepay_id");
                        req.nonceStr = weiXinPay.getString("nonce_str");
                        req.timeStamp = weiXinPay.getString("timestamp");
                        req.packageValue = "Sign=WXPay";
                        req.sign = weiXinPay.getString("sign");
                        req.signType = "MD5";
                        api.sendReq(req);
                    } else {
                        String aliPay = data2.getString("aliPay");
                        aliPay(aliPay);
                    }
                } else {
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }
            }
        });

    }


    /**
     * payV2 blocks until the user finishes in the Alipay UI, so it must run off the main thread.
     * Its boolean argument asks the SDK to show its loading indicator.
     */
    private void aliPay(final String s) {

        final String orderInfo = s;   // 订单信息

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // The result map travels back in a Message because UI work such as toasts and
                // finish must happen on mHandler's thread, not on this worker thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付接口，结果交给 mHandler 处理
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread, so handleMessage can update the UI.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // Only resultStatus decides the outcome. "9000" posts the event and finishes.
                    // "8000" keeps the screen open. Any other value, including a null status,
                    // which TextUtils.equals treats as unequal, shows the failure toast.
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
                        // In the default EventBus mode the post is delivered synchronously, so
                        // this instance's onRefreshMyRentEvent calls finish before the explicit
                        // finish below.
                        EventBus.getDefault().post(new RefreshMyRentEvent());
                        finish();
                    } else {
                        // "8000"表示支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(mActivity, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值视为支付失败
                            Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                // msg.obj is joined into the toast text by string concatenation, so a null obj
                // shows as "null".
                case SDK_CHECK_FLAG: {
                    Toast.makeText(mActivity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

}
