/*
 * Shows one repair order, loaded by the id passed in the intent, and lets the user pay for it with
 * WeChat or Alipay. initView reads the intent extras, attaches two RecyclerViews to their model
 * lists and registers the WeChat API, then calls serviceOrderDetail, which fills the screen and
 * stores theOrderId and phoneNumber from the response. The pay button calls payOrder with
 * theOrderId and the payType chosen by the two payment rows. Pay therefore depends on the detail
 * response having arrived first. A received PayRepairOrderEvent, or an Alipay success delivered to
 * mHandler on the main thread, posts RefreshRepairOrderEvent and closes the screen.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.king.zxing.util.CodeUtils;
import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.alipay.PayResult;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.event.PayRepairOrderEvent;
import com.talvotia.trip.event.RefreshRepairOrderEvent;
import com.talvotia.trip.model.ItemMallOrderProduct;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.model.Visitable;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.UnifiedCallback;
import com.talvotia.trip.util.CheckOtherAppUtils;
import com.talvotia.trip.util.IntentUtils;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class RepairOrderDetailActivity extends BaseActivity {
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView1;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.receiver_name)
    TextView receiverName;
    @BindView(R.id.receiver_phone)
    TextView receiverPhone;
    @BindView(R.id.receiver_address)
    TextView receiverAddress;
    @BindView(R.id.receiver_info_view)
    LinearLayout receiverInfoView;
    @BindView(R.id.after_repair_view)
    LinearLayout afterRepairView;
    @BindView(R.id.sum_price)
    TextView sumPrice;
    @BindView(R.id.pay_type_view)
    LinearLayout payTypeView;
    @BindView(R.id.goto_map)
    LinearLayout gotoMap;
    @BindView(R.id.qrcode_view)
    LinearLayout qrcodeView;
    @BindView(R.id.qrcode_img)
    ImageView qrcpdeImg;
    @BindView(R.id.ali_img)
    ImageView aliImg;
    @BindView(R.id.phone_btn)
    ImageView phoneBtn;
    @BindView(R.id.alipay_view)
    RelativeLayout alipayView;
    @BindView(R.id.wx_img)
    ImageView wxImg;
    private Intent intent;
    /**
     * adapter shows models, the original order items; adapter1 shows models1, the items listed
     * after the repair.
     */
    private CommonAdapter adapter, adapter1;
    private LinearLayoutManager layoutManager, layoutManager1;
    /**
     * Id of the repair order, taken from the intent (0 when the extra is absent); it is used to
     * fetch the details and is passed on to the map screen.
     */
    private long orderId;
    private String orderStatusStr, shopAddressStr = "";
    private List<Visitable> models = new ArrayList<>();
    private List<Visitable> models1 = new ArrayList<>();
    /**
     * Selected payment method, where 1 is Alipay and 0 is WeChat; it starts as Alipay and is
     * changed only by the two payment rows in onClick.
     */
    private int payType = 1;
    private IWXAPI api;
    /**
     * Repairman mobile from the detail response; it is null until that response arrives, and the
     * phone button stays hidden until then.
     */
    private String phoneNumber;
    /**
     * Id of the mall order behind this repair order, which payOrder sends; it stays 0 unless a
     * response with status above 1 has been handled.
     */
    private long theOrderId;

    @Subscribe
    public void onPayRepairOrderEvent(PayRepairOrderEvent event) {
        EventBus.getDefault().post(new RefreshRepairOrderEvent());
        finish();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_repairorder_detail;
    }

    @Override
    protected void init() {
        setBar();
        initView();
    }

    private void initView() {
        mTvToolbarTitle.setText("订单详情");
        ivToolbarLeft.setImageResource(R.mipmap.tool_bar_left_back);
        // A missing extra gives 0, which is still sent to serviceOrderDetail.
        orderId = getIntent().getLongExtra("orderId", 0);
        orderStatusStr = getIntent().getStringExtra("orderStatusStr");
        adapter = new CommonAdapter(models, mActivity);
        layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter1 = new CommonAdapter(models1, mActivity);
        layoutManager1 = new LinearLayoutManager(mActivity);
        recyclerView1.setLayoutManager(layoutManager1);
        recyclerView1.setAdapter(adapter1);
        // The API is created and registered with the same app id before payOrder can call sendReq
        // on it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Fetched last, so the adapters already exist when the callback adds items and notifies
        // them.
        serviceOrderDetail();
    }

    @OnClick({R.id.iv_toolbar_left, R.id.goto_map, R.id.pay_btn, R.id.phone_btn, R.id.alipay_view, R.id.wxpay_view})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                finish();
                break;
            case R.id.goto_map:
                intent = new Intent(mActivity, RepairerMapActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;
            case R.id.phone_btn:
                IntentUtils.callPhone(mActivity, phoneNumber);
                break;
            case R.id.alipay_view:
                payType = 1;
                wxImg.setVisibility(View.GONE);
                aliImg.setVisibility(View.VISIBLE);
                break;
            case R.id.wxpay_view:
                payType = 0;
                wxImg.setVisibility(View.VISIBLE);
                aliImg.setVisibility(View.GONE);
                break;
            case R.id.pay_btn:
                // The matching payment app must be installed; otherwise a toast names the missing
                // app and no request is sent, so payType 0 checks WeChat and payType 1 checks
                // Alipay.
                if ((payType == 0 && !CheckOtherAppUtils.isWeixinAvilible(mActivity)) || (payType == 1 && !CheckOtherAppUtils.isAliPayAvilible(mActivity))) {
                    ToastUtils.showToastCentrally(mActivity, (payType == 0 ? "您尚未安装微信,无法使用微信支付" : "您尚未安装支付宝,无法使用支付宝支付"));
                } else {
                    payOrder();
                }
                break;
        }
    }

    /**
     * Requests the order details and drives every visibility from the integer status. For example,
     * status 13 shows the pay section, QR code and after-repair list but hides the map link;
     * status 11 shows the QR code and map link only; status 1 shows none of these. Items are
     * appended to the existing model lists.
     */
    private void serviceOrderDetail() {
        ApiClient.getApiAdapter().serviceOrderDetail(orderId).enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject resultObject = RespToJsonUtil.ObjectToJson(response.body(), "serviceOrderDetail");
                if (response.body().getCode() == 200) {
                    JSONObject result = resultObject.getJSONObject("result");
                    int status = result.getInteger("status");
                    payTypeView.setVisibility((status == 13 ? View.VISIBLE : View.GONE));
                    // Any status above 1 has a mall order, so the QR code, order number, price and
                    // item lists are filled only in that case.
                    qrcodeView.setVisibility((status > 1 ? View.VISIBLE : View.GONE));
                    gotoMap.setVisibility((status == 11 || status == 14 ? View.VISIBLE : View.GONE));
                    if (status > 1) {
                        JSONObject mallOrderInfo = result.getJSONObject("mallOrderInfo");
                        JSONObject mallOrder = mallOrderInfo.getJSONObject("mallOrder");
                        JSONArray originalMallOrderItems = mallOrderInfo.getJSONArray("originalMallOrderItems");
                        String orderNumber = mallOrder.getString("orderNo");
                        // The mall order id, not orderId, is what payOrder later pays.
                        theOrderId = mallOrder.getLong("id");
                        orderNo.setText("订单编号: " + orderNumber);
                        sumPrice.setText("¥ " + mallOrder.getString("totalMoney"));
                        int width = getResources().getDimensionPixelOffset(R.dimen.dp_160);
                        // The QR image encodes the order number, with its side set from the dp_160
                        // dimension in pixels.
                        Bitmap qrCode = CodeUtils.createQRCode(String.valueOf(orderNumber), width);
                        qrcpdeImg.setImageBitmap(qrCode);
                        // Each original item becomes an ItemMallOrderProduct with its count
                        // prefixed by "x" and its price by "¥ ".
                        for (int i = 0, len = originalMallOrderItems.size(); i < len; i++) {
                            JSONObject itemMallOrderProduct = originalMallOrderItems.getJSONObject(i);
                            ItemMallOrderProduct productModel = new ItemMallOrderProduct();
                            productModel.setProductGuige(itemMallOrderProduct.getString("model"));
                            productModel.setProductImg(itemMallOrderProduct.getString("image"));
                            productModel.setProductName(itemMallOrderProduct.getString("name"));
                            productModel.setProductNum("x" + itemMallOrderProduct.getInteger("num"));
                            productModel.setProductPrice("¥ " + itemMallOrderProduct.getString("price"));
                            productModel.setRepairOrder(true);
                            models.add(productModel);
                        }
                        adapter.notifyDataSetChanged();
                        // Only statuses 13, 15 and 2 show the second list, built from
                        // mallOrderItems with the same field mapping as the first.
                        if (status == 13 || status == 15 || status == 2) {
                            afterRepairView.setVisibility(View.VISIBLE);
                            JSONArray mallOrderItems = mallOrderInfo.getJSONArray("mallOrderItems");
                            for (int i = 0, len = mallOrderItems.size(); i < len; i++) {
                                JSONObject itemMallOrderProduct = mallOrderItems.getJSONObject(i);
                                ItemMallOrderProduct productModel = new ItemMallOrderProduct();
                                productModel.setProductGuige(itemMallOrderProduct.getString("model"));
                                productModel.setProductImg(itemMallOrderProduct.getString("image"));
                                productModel.setProductName(itemMallOrderProduct.getString("name"));
                                productModel.setProductNum("x" + itemMallOrderProduct.getInteger("num"));
                                productModel.setProductPrice("¥ " + itemMallOrderProduct.getString("price"));
                                productModel.setRepairOrder(true);
                                models1.add(productModel);
                            }
                            adapter1.setPayloads(new ArrayList<>());
                            adapter1.notifyDataSetChanged();
                        }
                    }
                    // Repairman info and creation time are read for every status. The status label
                    // shows the text passed in the intent, not one derived from the numeric
                    // status.
                    JSONObject repairmanInfo = result.getJSONObject("repairmanInfo");
                    orderStatus.setText("订单状态: " + orderStatusStr);
                    createTime.setText("订单时间: " + result.getString("gmtCreate"));
                    receiverName.setText("修哥: " + repairmanInfo.getString("name"));
                    receiverPhone.setText("手机号: " + repairmanInfo.getString("mobile"));
                    phoneNumber = repairmanInfo.getString("mobile");
                    // The phone button is only ever made visible here, and only for a non-null,
                    // non-empty number.
                    if (phoneNumber != null && !phoneNumber.equals("")) {
                        phoneBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any code other than 200 shows the server message and leaves the views
                    // unfilled.
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }
            }
        });
    }

    /**
     * Asks the server for payment parameters for theOrderId and hands them to the SDK that matches
     * the type sent.
     */
    private void payOrder() {
        final int sentPayType = payType;
        ApiClient.getApiAdapter().payOrder(theOrderId, sentPayType).enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject object = RespToJsonUtil.ObjectToJson(response.body(), "payOrder");
                // The result holds "weiXinPay" or "aliPay" depending on the payType sent. The
                // type sent is kept in sentPayType, so a later selection does not change it.
                if (response.body().getCode() == 200) {
                    JSONObject result = object.getJSONObject("result");
                    if (sentPayType == 0) {
                        JSONObject weiXinPay = result.getJSONObject("weiXinPay");
                        // A WeChat PayReq is built from the returned fields. The package value and
                        // MD5 sign type are fixed here rather than read from the response.
                        PayReq request = new PayReq();
                        request.appId = weiXinPay.getString("appid");
                        request.partnerId = weiXinPay.getString("mch_id");
                        request.prepayId = weiXinPay.getString("prepay_id");
                        request.nonceStr = weiXinPay.getString("nonce_str");
                        request.timeStamp = weiXinPay.getString("timestamp");
                        request.packageValue = "Sign=WXPay";
                        request.sign = weiXinPay.getString("sign");
                        request.signType = "MD5";
                        api.sendReq(request);
                    } else {
                        // For Alipay the result holds a single order string, which is passed
                        // unchanged to payV2.
                        String aliPay = result.getString("aliPay");
                        aliPay(aliPay);
                    }
                } else {
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }
            }
        });
    }

    /**
     * Values for Message.what that handleMessage switches on.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map
     * is posted to mHandler as an SDK_PAY_FLAG message so that the UI is updated on the main
     * thread.
     */
    private void aliPay(String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RepairOrderDetailActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created while the activity is constructed, so it is bound to the main looper and
     * handleMessage runs on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" shows a success toast, posts the refresh event and finishes.
                    // "8000" shows a pending-confirmation toast and keeps the screen open, and any
                    // other status shows a failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new RefreshRepairOrderEvent());
                        finish();
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(mActivity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    // Shows whatever object the message carries.
                    Toast.makeText(mActivity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void setBar() {
    }
}
