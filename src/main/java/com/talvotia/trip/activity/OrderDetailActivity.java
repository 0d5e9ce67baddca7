/*
 * Shows one mall order, fetched by the id passed in the launching Intent, together with its item
 * list and the actions its status allows: cancel, pay, confirm receipt or write a review. init
 * builds the list adapter and the WeChat API and then requests the order detail. The response
 * fills the text views and the item list, and it sets orderNoStr, storeAvatar, storeId and
 * storeName, which the review button later forwards. Paying asks the server for a signed payload
 * for the chosen payType and hands it either to WeChat or to the Alipay SDK on a worker thread,
 * whose result returns through mHandler. Cancel, confirm, a "9000" Alipay result and
 * PayMallOrderEvent all post RefreshMallOrderEvent and close the screen.
 */
package com.talvotia.trip.activity;

import android.content.DialogInterface;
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
import com.talvotia.trip.event.PayMallOrderEvent;
import com.talvotia.trip.event.RefreshMallOrderEvent;
import com.talvotia.trip.model.ItemCommitOrder;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.model.Visitable;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.UnifiedCallback;
import com.talvotia.trip.util.CheckOtherAppUtils;
import com.talvotia.trip.util.DialogUtils;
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

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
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
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.receiver_info_view)
    LinearLayout receiverInfoView;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.pay_btn)
    TextView payBtn;
    @BindView(R.id.confirm_btn)
    TextView confirmBtn;
    @BindView(R.id.evaluate_btn)
    TextView evaluateBtn;
    @BindView(R.id.send_type)
    TextView sendType;
    @BindView(R.id.bottom_view)
    LinearLayout bottomView;
    @BindView(R.id.pay_type_view)
    LinearLayout payTypeView;
    /**
     * Starts at 1, so Alipay is the method sent to the server unless the WeChat row is tapped
     * first.
     */
    private int payType = 1;//0:微信 1:支付宝
    /**
     * Message.what code that the Alipay worker thread uses to hand its result map to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * The adapter is built on this same list, so getOrderDetail appends items here and then calls
     * notifyDataSetChanged instead of giving the adapter a new list.
     */
    private List<Visitable> models = new ArrayList<>();
    private CommonAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Read once in initView and used by every server call on this screen: detail, cancel, confirm
     * and pay.
     */
    private long orderId;
    private DialogInterface.OnClickListener onCancelClickListener;
    private IWXAPI api;
    private String orderNoStr;
    /**
     * Indexed directly by the server's status value, so status must be 0 to 5. For example, status
     * 2 reads "待收货" (awaiting receipt).
     */
    private String[] statusArr = {"待付款","待发货","待收货","待评价","已完成","待提货"};
    private Intent intent;
    private String storeAvatar;
    private long storeId;
    private String storeName;

    @Override
    protected int setLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void init() {
        initView();
    }

    /**
     * The adapter and layout manager are attached before the request starts, and the cancel
     * listener and WeChat API exist before any click can need them. That is why the detail request
     * is the last step.
     */
    private void initView() {
        mTvToolbarTitle.setText("订单详情");
        ivToolbarLeft.setImageResource(R.mipmap.tool_bar_left_back);
        adapter = new CommonAdapter(models, mActivity);
        layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Falls back to 0 when the extra is missing, and the request is still sent with that id.
        orderId = getIntent().getLongExtra("orderId", 0);
        // Handed to the confirm dialog, so cancelOrder runs only after the user accepts
        // "确定取消该订单?".
        onCancelClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                cancelOrder();
            }
        };
        // The API must be registered before payOrder can pass a PayReq to it through sendReq.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        getOrderDetail();
    }

    /**
     * Loads the order and fills the screen. The button visibility is set first from status, then
     * the header texts, then one ItemCommitOrder per entry in mallOrderItems. Nothing is parsed
     * unless the response code is 200.
     */
    private void getOrderDetail() {
        ApiClient.getApiAdapter().getOrderDetail(orderId).enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject respObject = RespToJsonUtil.ObjectToJson(response.body(), "getOrderDetail");
                if (response.body().getCode() == 200) {
                    JSONObject jsonObject = respObject.getJSONObject("result");
                    JSONObject mallOrderObj = jsonObject.getJSONObject("mallOrder");
                    JSONArray mallOrderItems = jsonObject.getJSONArray("mallOrderItems");
                    int status = mallOrderObj.getIntValue("status");
                    orderNoStr = mallOrderObj.getString("orderNo");
                    storeAvatar = mallOrderObj.getString("storeAvatar");
                    storeId = mallOrderObj.getLong("storeId");
                    // Chooses which bottom buttons appear for this status before the text fields
                    // are filled.
                    initView(status);
                    orderStatus.setText("订单状态: "+statusArr[status]);
                    orderNo.setText("订单编号: "+orderNoStr);
                    createTime.setText("订单时间: "+mallOrderObj.getString("gmtCreate"));
                    receiverName.setText("收货人: "+mallOrderObj.getString("userName"));
                    receiverPhone.setText("手机号: "+mallOrderObj.getString("mobile"));
                    // The four address parts are joined with no separators. For example, province
                    // "A", city "B", area "C" and detail "D" display as "收货地址: ABCD".
                    receiverAddress.setText("收货地址: "+mallOrderObj.getString("provinceName")
                                            +mallOrderObj.getString("cityName")+mallOrderObj.getString("areaName")
                                            +mallOrderObj.getString("detailAddress"));
                    // Kept in a field because the review button passes it on together with
                    // orderNoStr, storeAvatar and storeId.
                    storeName = mallOrderObj.getString("storeName");
                    shopName.setText(storeName);
                    sumPrice.setText("¥ "+mallOrderObj.getString("totalMoney"));
                    // Only sendType 0 shows delivery (派送); any other value shows self-pickup (自提).
                    sendType.setText(mallOrderObj.getInteger("sendType") == 0 ? "收货方式: 派送" : "收货方式: 自提");
                    int size = mallOrderItems.size();
                    for (int i = 0; i < size; i++){
                        JSONObject idxObj = mallOrderItems.getJSONObject(i);
                        ItemCommitOrder itemCommitOrder = new ItemCommitOrder();
                        itemCommitOrder.setGoodsId(idxObj.getLong("productId"));
                        itemCommitOrder.setGoodsModel(idxObj.getString("model"));
                        itemCommitOrder.setGoodsName(idxObj.getString("name"));
                        itemCommitOrder.setGoodsNum(idxObj.getInteger("num"));
                        // The price is stored as display text with the currency sign already
                        // added, for example "¥ 12.50".
                        itemCommitOrder.setGoodsPrice("¥ "+idxObj.getString("price"));
                        models.add(itemCommitOrder);
                    }
                    // A single refresh after the loop, not one per item.
                    adapter.notifyDataSetChanged();
                }else {
                    // Any code other than 200 shows the server's message, and the screen stays
                    // empty.
                    ToastUtils.showRespMsg(mActivity,response.body().getMessage());
                }
            }
        });
    }

    /**
     * Only turns views on or off, so anything not named keeps its layout default. Statuses 1 and 4
     * hide the whole bottom bar, and status 5 matches no case.
     */
    private void initView(int status) {
        switch (status){
            case 0:
                cancelBtn.setVisibility(View.VISIBLE);
                payBtn.setVisibility(View.VISIBLE);
                payTypeView.setVisibility(View.VISIBLE);
                break;
            case 1:
                bottomView.setVisibility(View.GONE);
                break;
            case 2:
                confirmBtn.setVisibility(View.VISIBLE);
                break;
            case 3:
                evaluateBtn.setVisibility(View.VISIBLE);
                break;
            case 4:
                bottomView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Only delivered while this instance is registered on the default EventBus. It asks order
     * lists to reload and then closes this screen.
     */
    @Subscribe
    public void onPayMallOrderEvent(PayMallOrderEvent event) {
        EventBus.getDefault().post(new RefreshMallOrderEvent());
        finish();
    }

    @OnClick({R.id.alipay_view, R.id.cancel_btn, R.id.confirm_btn,
            R.id.evaluate_btn, R.id.iv_toolbar_left, R.id.pay_btn, R.id.wxpay_view})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.alipay_view:
                // Selecting a payment row changes payType and moves the visible check mark to that
                // row.
                payType = 1;
                wxImg.setVisibility(View.GONE);
                aliImg.setVisibility(View.VISIBLE);
                break;
            case R.id.cancel_btn:
                // Shows a confirm dialog only; the actual cancel happens in onCancelClickListener.
                DialogUtils.showEnsureDialog(mActivity, onCancelClickListener, "确定取消该订单?");
                break;
            case R.id.confirm_btn:
                confirmArrive();
                break;
            case R.id.evaluate_btn://发表评论
                intent = new Intent(mActivity,PublishEvaluateActivity.class);
                intent.putExtra("orderNo",orderNoStr);
                intent.putExtra("storeAvatar",storeAvatar);
                intent.putExtra("storeName",storeName);
                intent.putExtra("storeId",storeId);
                startActivity(intent);
                // Finishing after launching the review screen means Back does not return to this
                // order.
                finish();
                break;
            case R.id.iv_toolbar_left://返回
                finish();
                break;
            case R.id.pay_btn://支付
                // The app for the chosen method must be installed. If it is not, a toast is shown
                // and no pay request is sent.
                if (payType == 0 && !CheckOtherAppUtils.isWeixinAvilible(mActivity)){
                    ToastUtils.showToastCentrally(mActivity,"您尚未安装微信,无法使用微信支付");
                    return;
                }
                if (payType == 1 && !CheckOtherAppUtils.isAliPayAvilible(mActivity)){
                    ToastUtils.showToastCentrally(mActivity,"您尚未安装支付宝,无法使用支付宝支付");
                    return;
                }
                payOrder();
                break;
            case R.id.wxpay_view:
                payType = 0;
                wxImg.setVisibility(View.VISIBLE);
                aliImg.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Asks the server to cancel orderId. On code 200 it tells order lists to refresh and closes;
     * otherwise it shows the server message.
     */
    private void cancelOrder(){
        ApiClient.getApiAdapter().cancelOrder(orderId).enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                RespToJsonUtil.ObjectToJson(response.body(), "cancelOrder");
                if (response.body().getCode() == 200) {
                    EventBus.getDefault().post(new RefreshMallOrderEvent());
                    finish();
                }else {
                    ToastUtils.showRespMsg(mActivity,response.body().getMessage());
                }
            }
        });
    }

    /**
     * Same flow as cancelOrder, but for marking the order as received.
     */
    private void confirmArrive(){
        ApiClient.getApiAdapter().confirmArrive(orderId).enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                RespToJsonUtil.ObjectToJson(response.body(), "confirmArrive");
                if (response.body().getCode() == 200) {
                    EventBus.getDefault().post(new RefreshMallOrderEvent());
                    finish();
                }else {
                    ToastUtils.showRespMsg(mActivity,response.body().getMessage());
                }
            }
        });
    }

    private void payOrder(){
        // The branch taken follows the payType sent with the request.
        final int requestPayType = payType;
        ApiClient.getApiAdapter().payOrder(orderId,requestPayType).enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject respObject = RespToJsonUtil.ObjectToJson(response.body(), "payOrder");
                if (response.body().getCode() == 200) {
                    JSONObject resultObject = respObject.getJSONObject("result");
                    if (requestPayType == 0){//微信
                        // Each PayReq field is copied from the server's weiXinPay object. Only
                        // packageValue and signType are fixed here. sendReq hands the request to
                        // WeChat, and this method does not wait for the outcome.
                        JSONObject weixinObj = resultObject.getJSONObject("weiXinPay");
                        PayReq req = new PayReq();
                        req.appId = weixinObj.getString("appid");
                        req.partnerId = weixinObj.getString("mch_id");
                        req.prepayId = weixinObj.getString("prepay_id");
                        req.nonceStr = weixinObj.getString("nonce_str");
                        req.timeStamp = weixinObj.getString("timestamp");
                        req.packageValue = "Sign=WXPay";
                        req.sign = weixinObj.getString("sign");
                        req.signType = "MD5";
                        api.sendReq(req);
                    }else {//支付宝
                        // The aliPay string is passed to the SDK unchanged as the order info.
                        String alipayStatus = resultObject.getString("aliPay");
                        aliPay(alipayStatus);
                    }
                }else {
                    ToastUtils.showRespMsg(mActivity,response.body().getMessage());
                }
            }
        });
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. The true argument asks
     * the SDK to show its loading view. The result map is posted to mHandler as a Message because
     * only the main thread may show toasts or finish the activity.
     */
    private void aliPay(String orderInfo){
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderDetailActivity.this);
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
     * Built with no Looper argument during the activity's construction on the main thread, so
     * handleMessage runs there. That is where the toast, event post and finish are allowed.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new RefreshMallOrderEvent());
                        finish();
                    } else {
                        // "8000"代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // A pending result leaves the screen open and posts no refresh event.
                            Toast.makeText(mActivity, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值视为支付失败
                            Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    // Shows msg.obj appended to the text through string concatenation.
                    Toast.makeText(mActivity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

}
