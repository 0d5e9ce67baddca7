/*
 * Shows a confirmation screen for a store's cart, creates the order and starts payment through
 * WeChat or Alipay. Setup reads storeId, fetches the cart ids, then loads a preview of the store,
 * totals, items and default address through confirmOrder. The user picks a payment method, a
 * delivery option and an address. The commit button checks these, then createOrder chains into
 * payOrder, which builds a WeChat request or runs Alipay on a background thread whose result
 * returns through mHandler. The chained calls share state through cartIds, addressId, sendType,
 * payType and orderId.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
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
import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.alipay.PayResult;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.event.ClearCartEvent;
import com.talvotia.trip.event.DeleteDefaultAddressEvent;
import com.talvotia.trip.event.PayMallOrderEvent;
import com.talvotia.trip.model.ItemAddress;
import com.talvotia.trip.model.ItemCommitOrder;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.model.Visitable;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.UnifiedCallback;
import com.talvotia.trip.util.CheckOtherAppUtils;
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

public class CommitOrderActivity extends BaseActivity {

    /**
     * Message codes read by mHandler; the Alipay thread tags its result with SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * The bound view fields are package-visible because CommitOrderActivity_ViewBinding assigns
     * them directly.
     */
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.sum_price)
    TextView sumPrice;
    @BindView(R.id.pre_pay_price)
    TextView prePayPrice;
    @BindView(R.id.pre_pay_money)
    TextView prePayMoney;
    @BindView(R.id.ali_img)
    ImageView aliImg;
    @BindView(R.id.alipay_view)
    RelativeLayout alipayView;
    @BindView(R.id.wx_img)
    ImageView wxImg;
    @BindView(R.id.wxpay_view)
    RelativeLayout wxpayView;
    @BindView(R.id.receiver_name)
    TextView receiverName;
    @BindView(R.id.receiver_phone)
    TextView receiverPhone;
    @BindView(R.id.receiver_address)
    TextView receiverAddress;
    @BindView(R.id.receiver_info_view)
    LinearLayout receiverInfoView;
    @BindView(R.id.select_address_view)
    LinearLayout selectAddressView;
    @BindView(R.id.rl_common_toolbar)
    RelativeLayout rl_common_toolbar;
    @BindView(R.id.send_type_img)
    ImageView sendTypeImg;
    private CommonAdapter adapter;
    private Intent intent;
    /**
     * 1 selects Alipay and 0 selects WeChat. payOrder keeps the value it sends, so the branch
     * taken follows the value in the request.
     */
    private int payType = 1;
    /**
     * This list is the adapter's backing list, so items added to it appear after
     * notifyDataSetChanged.
     */
    private List<Visitable> models = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * Read from the "storeId" intent extra, or 0 if the extra is absent.
     */
    private long storeId;
    /**
     * Filled by getCarts and sent unchanged to both confirmOrder and createOrder.
     */
    private List<Long> cartIds = new ArrayList<>();
    /**
     * A value of 0 means no receiver is chosen, and the commit button refuses to proceed while it
     * is 0; getData, onActivityResult and deleteDefaultAddress change it.
     */
    private long addressId;
    /**
     * Starts at 0 and is flipped between 0 and 1 by the send_type_img toggle; createOrder sends
     * its current value.
     */
    private int sendType;
    /**
     * Set from the createOrder response and read by payOrder, so it is only meaningful after an
     * order was created.
     */
    private long orderId;
    /**
     * Created and registered in initView; payOrder sends the WeChat PayReq through it.
     */
    private IWXAPI api;

    /**
     * Closes this screen when any PayMallOrderEvent is delivered.
     */
    @Subscribe
    public void onPayMallOrderEvent(PayMallOrderEvent event) {
        finish();
    }

    /**
     * Returns to the address prompt and resets addressId to 0, so a later commit asks for a
     * receiver again.
     */
    @Subscribe
    public void deleteDefaultAddress(DeleteDefaultAddressEvent event) {
        selectAddressView.setVisibility(View.VISIBLE);
        receiverInfoView.setVisibility(View.GONE);
        addressId = 0;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_commit_order;
    }

    @Override
    protected void init() {
        initView();
    }

    private void initView() {
        mTvToolbarTitle.setText("确认订单");
        mTvToolbarTitle.setTextColor(getResources().getColor(R.color.white));
        rl_common_toolbar.setBackgroundColor(getColor(R.color.appcolor));
        Intent intent = getIntent();
        storeId = intent.getLongExtra("storeId", 0);
        // The adapter is given the models list itself, so getData can fill that list and just
        // notify.
        adapter = new CommonAdapter(models, mActivity);
        layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Registration uses the same app id as creation and happens before any PayReq can be sent.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");//填写你自己的
        api.registerApp("YOUR_WECHAT_APP_ID");

        // Starts the load chain: getCarts, then getData once the cart ids are known.
        getCarts();
    }

    /**
     * On code 200 rebuilds cartIds from result.carts[].id and only then calls getData; any other
     * code shows the server message and the chain stops.
     */
    private void getCarts() {
        ApiClient.getApiAdapter().getCarts(storeId).enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject result = RespToJsonUtil.ObjectToJson(response.body(), "getCarts");

                if (response.body().getCode() == 200) {
                    JSONObject resultBean = result.getJSONObject("result");

                    JSONArray carts = resultBean.getJSONArray("carts");

                    // Clearing first keeps a repeated call from sending duplicate ids.
                    cartIds.clear();
                    for (int i = 0, size = carts.size(); i < size; i++) {
                        JSONObject cart = carts.getJSONObject(i);

                        cartIds.add(cart.getLong("id"));
                    }


                    getData();
                } else {
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }
            }
        });
    }

    /**
     * Sends the cart ids, address and delivery flag, with null as the last argument. On code 200
     * it stores result.mallOrder.id in orderId before calling payOrder, which needs that id. It
     * posts ClearCartEvent after the order exists and before payment starts.
     */
    private void createOrder() {
        ApiClient.getApiAdapter().createOrder(cartIds, addressId, sendType, null).enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject result = RespToJsonUtil.ObjectToJson(response.body(), "createOrder");

                if (response.body().getCode() == 200) {
                    JSONObject resultBean = result.getJSONObject("result");

                    JSONObject mallOrder = resultBean.getJSONObject("mallOrder");
                    orderId = mallOrder.getLong("id");
                    EventBus.getDefault().post(new ClearCartEvent());
                    payOrder();
                } else {
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }
            }
        });
    }

    /**
     * Loads the order preview for cartIds. It fills the address block if the server returns one,
     * sets the store name and totals, and adds one ItemCommitOrder per entry in mallOrderItems.
     */
    private void getData() {
        ApiClient.getApiAdapter().confirmOrder(cartIds).enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject result = RespToJsonUtil.ObjectToJson(response.body(), "confirmOrder");

                if (response.body().getCode() == 200) {
                    JSONObject resultBean = result.getJSONObject("result");

                    JSONObject mallOrder = resultBean.getJSONObject("mallOrder");
                    JSONArray mallOrderItems = resultBean.getJSONArray("mallOrderItems");
                    JSONObject receiveAddress = resultBean.getJSONObject("receiveAddress");

                    // Without a receiveAddress the prompt stays visible and addressId keeps its
                    // value, so the user must pick an address first.
                    if (receiveAddress != null) {
                        selectAddressView.setVisibility(View.GONE);
                        receiverInfoView.setVisibility(View.VISIBLE);
                        receiverName.setText(receiveAddress.getString("name"));
                        receiverPhone.setText(receiveAddress.getString("mobile"));
                        // The parts are joined with no separator; for example, the province, city,
                        // area and detail strings run together in that order.
                        receiverAddress.setText(receiveAddress.getString("provinceName") + receiveAddress.getString("cityName") +
                                receiveAddress.getString("areaName") + receiveAddress.getString("detailAddress"));

                        addressId = receiveAddress.getLong("id");
                    }

                    shopName.setText(mallOrder.getString("storeName"));
                    // Both total fields show the same totalMoney with a "¥ " prefix; prePayPrice
                    // is not set here.
                    sumPrice.setText("¥ " + mallOrder.getString("totalMoney"));
                    prePayMoney.setText("¥ " + mallOrder.getString("totalMoney"));

                    for (int i = 0, size = mallOrderItems.size(); i < size; i++) {
                        JSONObject mallOrderItem = mallOrderItems.getJSONObject(i);

                        ItemCommitOrder order = new ItemCommitOrder();
                        order.setGoodsId(mallOrderItem.getLong("productId"));
                        order.setGoodsModel(mallOrderItem.getString("model"));
                        order.setGoodsName(mallOrderItem.getString("name"));
                        order.setGoodsNum(mallOrderItem.getInteger("num"));
                        // The price is stored as display text, already carrying the "¥ " prefix.
                        order.setGoodsPrice("¥ " + mallOrderItem.getString("price"));

                        models.add(order);
                    }

                    // A single refresh after the loop covers all added items.
                    adapter.notifyDataSetChanged();

                } else {
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }
            }
        });
    }

    @OnClick({R.id.alipay_view, R.id.wxpay_view, R.id.commit_btn, R.id.receiver_info_view, R.id.select_address_view, R.id.send_type_img})
    void onClick(View view) {

        switch (view.getId()) {
            case R.id.alipay_view:
                // Choosing Alipay shows its check mark and hides the WeChat one; the WeChat branch
                // below does the reverse.
                payType = 1;
                wxImg.setVisibility(View.GONE);
                aliImg.setVisibility(View.VISIBLE);
                break;
            case R.id.wxpay_view:
                payType = 0;
                wxImg.setVisibility(View.VISIBLE);
                aliImg.setVisibility(View.GONE);
                break;
            case R.id.commit_btn:
                // The checks run in order: receiver, then the app for the chosen method, then the
                // order. For example, with payType 0 and no WeChat installed, a toast is shown and
                // no order is created.
                if (this.addressId == 0) {
                    ToastUtils.showToastCentrally(mActivity, "请添加收货人信息");
                    return;
                }

                if (payType == 0 && !CheckOtherAppUtils.isWeixinAvilible(mActivity)) {
                    ToastUtils.showToastCentrally(mActivity, "您尚未安装微信,无法使用微信支付");
                    return;
                }
                if (payType == 1 && !CheckOtherAppUtils.isAliPayAvilible(mActivity)) {
                    ToastUtils.showToastCentrally(mActivity, "您尚未安装支付宝,无法使用支付宝支付");
                    return;
                }
                createOrder();
                break;
            case R.id.receiver_info_view:
                // Both address views open the same picker with flag 1 and request code 1, which
                // onActivityResult handles.
                intent = new Intent(mActivity, MyAddressActivity.class);
                intent.putExtra("flag", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.select_address_view:
                intent = new Intent(mActivity, MyAddressActivity.class);
                intent.putExtra("flag", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.send_type_img:
                // Each tap flips sendType between 0 and 1 and swaps the checkbox image to match.
                if (sendType == 0) {
                    sendType = 1;
                    sendTypeImg.setImageResource(R.mipmap.register_select);
                } else {
                    sendType = 0;
                    sendTypeImg.setImageResource(R.mipmap.register_unselect);
                }
                break;
        }
    }

    /**
     * Only a result with request code 1 and result code 1 is used. It reads an ItemAddress from
     * the "address" extra, shows it and takes its id as addressId.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == 1) {
            selectAddressView.setVisibility(View.GONE);
            receiverInfoView.setVisibility(View.VISIBLE);
            ItemAddress address = (ItemAddress) data.getSerializableExtra("address");
            receiverName.setText(address.getName());
            receiverPhone.setText(address.getMobile());
            receiverAddress.setText(address.getAddressDetail());

            addressId = address.getId();
        }
    }

    /**
     * On code 200 with a WeChat request, it copies appid, mch_id, prepay_id, nonce_str, timestamp
     * and sign from result.weiXinPay into a PayReq. Otherwise it passes the result.aliPay string
     * to aliPay. Any other code shows the server message.
     */
    private void payOrder() {
        final int requestPayType = payType;
        ApiClient.getApiAdapter().payOrder(orderId, requestPayType).enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject result = RespToJsonUtil.ObjectToJson(response.body(), "payOrder");

                if (response.body().getCode() == 200) {
                    JSONObject resultBean = result.getJSONObject("result");

                    if (requestPayType == 0) {
                        JSONObject weiXinPay = resultBean.getJSONObject("weiXinPay");
                        PayReq req = new PayReq();
                        req.appId = weiXinPay.getString("appid");
                        req.partnerId = weiXinPay.getString("mch_id");
                        req.prepayId = weiXinPay.getString("prepay_id");
                        req.nonceStr = weiXinPay.getString("nonce_str");
                        req.timeStamp = weiXinPay.getString("timestamp");
                        // These two fields are fixed constants; every other field comes from the
                        // server response.
                        req.packageValue = "Sign=WXPay";
                        req.sign = weiXinPay.getString("sign");
                        req.signType = "MD5";
                        // The WeChat outcome does not come back through mHandler; this class only
                        // sends the request.
                        api.sendReq(req);
                    } else {
                        String aliPayOrder = resultBean.getString("aliPay");
                        aliPay(aliPayOrder);
                    }
                } else {
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }
            }
        });
    }

    /**
     * Runs PayTask.payV2 on a new thread and posts its result map to mHandler with SDK_PAY_FLAG,
     * so the toasts and finish run on the handler's thread instead of the payment thread.
     */
    private void aliPay(final String orderInfo) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(CommitOrderActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * Alipay thread's messages are handled there.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // Status "8000" shows its own toast, and any other status shows the
                        // failure toast. In both cases the screen stays open, unlike on "9000".
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(mActivity, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    // Shows whatever object was attached to the message, appended to the fixed
                    // prefix.
                    Toast.makeText(mActivity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

}
