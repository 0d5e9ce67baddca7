/*
 * Pays for a mall order with WeChat Pay or Alipay, following the same request-then-SDK flow as the
 * rental payment screen. The commit button calls a single payOrder endpoint directly. The reply
 * either fills a PayReq sent through the IWXAPI or supplies an Alipay order string, which is paid
 * on a worker thread with the result posted to mHandler. On an Alipay "9000" status it posts a
 * RefreshMallOrderEvent and finishes.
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
import com.talvotia.trip.event.RefreshMallOrderEvent;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.UnifiedCallback;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class PayMallOrderActivity extends BaseActivity {
    /**
     * Message.what codes for mHandler; SDK_PAY_FLAG messages carry the Alipay result map.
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
     * 0 means WeChat Pay and 1 means Alipay; the default of 1 means Alipay is used until the
     * WeChat row is tapped.
     */
    private int payType = 1;
    private IWXAPI api;
    private long orderId;
    private boolean isContinue;
    private Intent intent;

    @Override
    protected int setLayout() {
        // Reuses the rental payment layout, so the same view ids are bound here.
        return R.layout.activity_pay;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void init() {
        initView();
    }

    /**
     * Reads only orderId (default 0) and the display price from the intent, then creates and
     * registers the IWXAPI needed later by sendReq.
     */
    private void initView() {
        mTvToolbarTitle.setText("支付");
        orderId = getIntent().getLongExtra("orderId", 0);
        String s = getIntent().getStringExtra("price");
        totalPrice.setText(s);
        api = WXAPIFactory.createWXAPI(PayMallOrderActivity.this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");

    }

    @OnClick({R.id.commit_btn, R.id.wxpay_view, R.id.alipay_view})
    void onClick(View view) {
        switch (view.getId()) {
            // Commit sends the request straight away with whatever payType is currently selected.
            case R.id.commit_btn:
                payOrder();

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
     * @Description 支付订单
     */
    private void payOrder() {
        // Both this snapshot and the payType argument on the next line are read on the main thread
        // before the request leaves, so they always agree.
        final int sentPayType = payType;
        ApiClient.getApiAdapter().payOrder(orderId, payType).enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject data = RespToJsonUtil.ObjectToJson(response.body(), "payOrder");
                // Code 200 means "result" holds the payment payload; other codes show the server
                // message and start no payment.
                if (response.body().getCode() == 200) {
                    JSONObject data2 = data.getJSONObject("result");
                    // The payType captured when the request was sent decides how the response is
                    // parsed.
                    if (sentPayType == 0) {
                        JSONObject weiXinPay = data2.getJSONObject("weiXinPay");
                        // Maps server fields onto PayReq; packageValue and signType are constants
                        // set here rather than values taken from the reply.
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
                        // The "aliPay" string is the signed order info handed unchanged to payV2.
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
     * payV2 blocks until the Alipay UI returns, so it runs on a new thread and its result goes
     * back through mHandler.
     */
    private void aliPay(final String s) {

        final String orderInfo = s;   // 订单信息

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayMallOrderActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);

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
     * Created while the activity is being constructed on the main thread, so messages are handled
     * there and may show toasts or call finish.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    // "9000" finishes the screen after posting the refresh event, "8000" leaves it
                    // open, and any other status, including null, shows the failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
                        // This class has no subscriber for this event, so finish() on the next
                        // line is what closes the screen.
                        EventBus.getDefault().post(new RefreshMallOrderEvent());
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
