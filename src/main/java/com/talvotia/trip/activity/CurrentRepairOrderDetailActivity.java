/*
 * Shows the user's current repair service order, loaded from the server by the integer "type"
 * extra, and shows or hides each section of the screen according to the order's numeric status.
 * serviceOrderDetail is the single loader: it runs at start, on pull-to-refresh, after a cancel
 * and on RefreshRepairOrderEvent, and it sets the shared fields (status, orderId, theOrderId,
 * phoneNumber) that the click handlers read later. Paying starts with a check that the chosen
 * payment app is installed. A status-18 order then pays through payCancelServiceOrder; any other
 * status first shows a confirm dialog and then calls payOrder. The server reply either fills a
 * WeChat PayReq or returns an Alipay order string, which a background thread pays and reports back
 * through mHandler. A second Handler counts down a three-minute wait window measured from the
 * order's creation time.
 */
package com.talvotia.trip.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.talvotia.trip.config.MyApplication;
import com.talvotia.trip.event.PayRepairOrderEvent;
import com.talvotia.trip.event.RefreshRepairOrderEvent;
import com.talvotia.trip.model.ItemMallOrderProduct;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.model.Visitable;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.UnifiedCallback;
import com.talvotia.trip.util.CheckOtherAppUtils;
import com.talvotia.trip.util.DeprecatedPermissionUtils;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.IntentUtils;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.SrlUtils;
import com.talvotia.trip.util.StatusBarUtil;
import com.talvotia.trip.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

//维修订单详情
public class CurrentRepairOrderDetailActivity extends BaseActivity implements OnRefreshListener {
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    /**
     * empty_view and dataView are swapped as a pair: empty_view is shown only when the server
     * returns no current order, and dataView is shown otherwise.
     */
    @BindView(R.id.empty_view)
    View empty_view;
    @BindView(R.id.data_view)
    View dataView;
    /**
     * Shown for status above 1 except 12 and 13. It is also hidden when the order has no
     * mallOrderInfo.
     */
    @BindView(R.id.qrcode_view)
    LinearLayout qrcodeView;
    @BindView(R.id.before_repair_view)
    View beforeRepairView;
    @BindView(R.id.after_repair_view)
    LinearLayout afterRepairView;
    @BindView(R.id.srl_fragment_me)
    SmartRefreshLayout srl_fragment_me;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.cancel_price_view)
    View cancelPriceView;
    @BindView(R.id.cancel_price)
    TextView cancelPrice;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.create_address)
    TextView create_address;
    @BindView(R.id.problem_type)
    TextView problem_type;
    /**
     * Holds the wait-for-acceptance countdown text. It is visible only for status 0 or 17, but the
     * countdown updates it for every status.
     */
    @BindView(R.id.wait_recevier_order)
    TextView wait_recevier_order;
    @BindView(R.id.receiver_name)
    TextView receiverName;
    @BindView(R.id.phone_btn)
    ImageView phoneBtn;
    @BindView(R.id.receiver_phone)
    TextView receiverPhone;
    @BindView(R.id.receiver_address)
    TextView receiverAddress;
    @BindView(R.id.receiver_info_view)
    LinearLayout receiverInfoView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView1;
    @BindView(R.id.sum_price)
    TextView sumPrice;
    @BindView(R.id.sum_price_pay)
    TextView sum_price_pay;
    @BindView(R.id.qrcode_img)
    ImageView qrcpdeImg;
    @BindView(R.id.ali_img)
    ImageView aliImg;
    @BindView(R.id.wx_img)
    ImageView wxImg;
    @BindView(R.id.price_view)
    View priceView;
    @BindView(R.id.cancel_btn)
    View cancelBtn;
    @BindView(R.id.alipay_view)
    RelativeLayout alipayView;
    @BindView(R.id.pay_type_view)
    LinearLayout payTypeView;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    /**
     * Cancel row: visible for status 12 and below, and for 14, 16 and 17.
     */
    @BindView(R.id.rlCancle)
    RelativeLayout rlCancle;
    /**
     * The payment row is visible only when status is 13, which getStatusStr shows as "待付款".
     */
    @BindView(R.id.rlPayment)
    RelativeLayout rlPayment;
    @BindView(R.id.goto_map)
    LinearLayout gotoMap;

    /**
     * Comes from the order's "middlePhone". It is dialed by phone_btn and again after the
     * CALL_PHONE permission is granted in onRequestPermissionsResult.
     */
    private String phoneNumber;
    /**
     * Service-order id from the result's "id". It is used for cancelling, for paying the cancel
     * fee and for the map screen. It stays 0 until the first load with a non-null result.
     */
    private long orderId;
    private Intent intent;
    private String shopAddressStr = "";
    private LinearLayoutManager layoutManager;
    private LinearLayoutManager layoutManager1;
    private CommonAdapter adapter;
    private CommonAdapter adapter1;
    /**
     * Backs recyclerView with the original mall order items. The adapter holds this same list, so
     * clearing and refilling it and then calling notifyDataSetChanged updates the view.
     */
    private List<Visitable> models = new ArrayList<>();
    /**
     * Backs recyclerView1. It is filled only for status 15 or 2, from "mallOrderItems".
     */
    private List<Visitable> models1 = new ArrayList<>();
    /**
     * Status from the last successful load. The pay button reads it to choose between the
     * cancel-fee payment and the normal payment.
     */
    private int status;
    private IWXAPI api;
    private DialogInterface.OnClickListener onCancelClickListener;
    /**
     * Default is 1, so Alipay is selected until wxpay_view is tapped. The value is sent to the
     * server unchanged as the payment type.
     */
    private int payType=1;//0微信 1支付宝
    /**
     * Mall-order id. It is set only when status is above 1 and mallOrderInfo is present, and
     * payOrder sends it as the order to pay.
     */
    private long theOrderId;
    private String orderStatusStr;
    /**
     * The wait window is 180 seconds. Once an order is older than this, the text switches to
     * manual dispatch.
     */
    private int totalTime = 3 * 60;
    /**
     * Shared by serviceOrderDetail, which seeds it, and the countdown handler, which takes one off
     * it each second.
     */
    private long remainingSeconds;
    /**
     * Read from the launching intent, default 0. It is sent to the current-order request and
     * passed on to the history list.
     */
    private int type=0;

    @Override
    protected int setLayout() {
        return R.layout.activity_current_repairorder_detail;
    }

    /**
     * initData must run before initView, because initView fires the first serviceOrderDetail
     * request, and that request reads type.
     */
    @Override
    protected void init() {
        setBar();
        initData();
        initView();
    }

    private void setBar() {
        StatusBarUtil.setStatusBarColor(mActivity, R.color.white);
        StatusBarUtil.setLightStatusBar(mActivity, true);
    }

    private void initData() {
        // This local shadows the unused intent field. A missing intent or a missing extra both
        // leave type at 0.
        Intent intent=getIntent();
        if (intent!=null){
            type=intent.getIntExtra("type",0);
        }
    }

    private void initView() {
        mTvToolbarTitle.setText("订单详情");
        mTvToolbarRight.setText("历史订单");
        ivToolbarLeft.setImageResource(R.mipmap.tool_bar_left_back);
        // Two separate adapter and list pairs: one for the items before repair and one for the
        // items after repair.
        adapter = new CommonAdapter(models, mActivity);
        layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter1 = new CommonAdapter(models1, mActivity);
        layoutManager1 = new LinearLayoutManager(mActivity);
        recyclerView1.setLayoutManager(layoutManager1);
        recyclerView1.setAdapter(adapter1);

        // The WeChat API object is created and registered with the app id once here. payOrder and
        // payCancelServiceOrder later call sendReq on this same instance.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");

        api.registerApp("WX_APP_ID_PLACEHOLDER");
        // Used by the confirm dialog on cancel_btn. cancelOrder runs only if the user confirms.
        onCancelClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelOrder();
            }
        };
        // The first load starts before the refresh listener is attached. Later reloads come from
        // pulls, events or a cancel.
        serviceOrderDetail();
        srl_fragment_me.setOnRefreshListener(this);

    }


    /**
     * One ButterKnife handler covers every clickable view listed. Each case reads fields filled by
     * the last serviceOrderDetail load.
     */
    @OnClick({R.id.cancel_btn, R.id.alipay_view, R.id.wxpay_view, R.id.pay_btn, R.id.rlPayment, R.id.iv_toolbar_left, R.id.phone_btn,R.id.tv_toolbar_right,R.id.goto_map})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                finish();
                break;
            case R.id.goto_map:
                // Passes the service orderId, which is 0 if no order has been loaded yet.
                Intent intent1=new Intent(mActivity,RepairerMapActivity.class);
                intent1.putExtra("orderId",orderId);
                startActivity(intent1);
                break;
            case R.id.tv_toolbar_right:
                Intent intent=new Intent(mActivity,RepairOrderListActivity.class);
                intent.putExtra("type",type);
                startActivity(intent);
                break;
            // The two payment rows act as a radio pair. payType and the visible check mark are
            // always changed together.
            case R.id.alipay_view:
                payType=1;
                wxImg.setVisibility(View.GONE);
                aliImg.setVisibility(View.VISIBLE);
                break;
            case R.id.wxpay_view:
                payType=0;
                wxImg.setVisibility(View.VISIBLE);
                aliImg.setVisibility(View.GONE);
                break;
            case R.id.rlPayment:
            case R.id.pay_btn:
                // The chosen app must be installed before any request is sent. For example, with
                // payType 0 and no WeChat installed, the user only gets a toast and no call is
                // made.
                if (payType==0&&!CheckOtherAppUtils.isWeixinAvilible(mActivity)){
                    ToastUtils.showToastCentrally(mActivity,"您尚未安装微信,无法使用微信支付");
                    return;
                }
                if (payType==1&&!CheckOtherAppUtils.isAliPayAvilible(mActivity)){
                    ToastUtils.showToastCentrally(mActivity,"您尚未安装支付宝,无法使用支付宝支付");
                    return;
                }
                // Status 18 (shown as "取消超时") pays the cancel fee at once with no confirm dialog.
                // Every other status goes through showMsgDialog, then payOrder.
                if (status==18){//取消支付
                    payCancelServiceOrder();

                }else {
                    showMsgDialog();
                }
                break;
            case R.id.cancel_btn:
                DialogUtils.showEnsureDialog(mActivity, onCancelClickListener, "确认取消订单?");
                break;
            case R.id.phone_btn:
                // If permission is already held, the call goes straight out. Both denial callbacks
                // request CALL_PHONE again with request code 5, and the answer arrives in
                // onRequestPermissionsResult.
                DeprecatedPermissionUtils.checkPermission(mActivity, Manifest.permission.CALL_PHONE, new DeprecatedPermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        IntentUtils.callPhone(mActivity, phoneNumber);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        ToastUtils.showToastCentrally(mActivity, "您已拒绝相机权限,请允许设备打开相机");

                        DeprecatedPermissionUtils.requestPermission(mActivity, Manifest.permission.CALL_PHONE, 5);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        DeprecatedPermissionUtils.requestPermission(mActivity, Manifest.permission.CALL_PHONE, 5);
                    }
                });
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 5 matches the request made in onClick. A grant places the call. A denial shows a
        // toast and opens the app settings screen.
        if (requestCode == 5) {
            if (DeprecatedPermissionUtils.isPermissionRequestSuccess(grantResults)) {
                IntentUtils.callPhone(mActivity, phoneNumber);
            } else {
                ToastUtils.showToastCentrally(mActivity, "您已拒绝电话功能,相关功能将不可用,请打开设置允许拨打电话");
                DeprecatedPermissionUtils.toAppSetting(MyApplication.getAppContext());
            }
        }
    }

    /**
     * Requests the current order for this type. The first argument is always null here.
     */
    private void serviceOrderDetail() {
        ApiClient.getApiAdapter().getCurrentServiceOrderByStatus(null, type)
                .enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
                    @Override
                    public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                        // Turns the response body into a fastjson object so that nested fields can
                        // be read by key. The string argument is a label passed to the helper.
                        JSONObject jsonObject = RespToJsonUtil.ObjectToJson(response.body(), "getCurrentServiceOrderByStatus");
                        if (response.body().getCode() == 200) {
                            JSONObject result = jsonObject.getJSONObject("result");
                            // No current order: the empty view is shown and the refresh spinner is
                            // stopped before the early return, so the pull gesture does not hang.
                            if (result == null) {
                                empty_view.setVisibility(View.VISIBLE);
                                dataView.setVisibility(View.GONE);
                                SrlUtils.finishRefresh(srl_fragment_me, true);
                                return;
                            }
                            empty_view.setVisibility(View.GONE);
                            dataView.setVisibility(View.VISIBLE);
                            // Each visibility below is derived from status alone. For example,
                            // status 13 shows rlPayment, the pay-type list, the before-repair
                            // items and the price, and hides the QR code, the map link and the
                            // cancel row. Status 18 hides rlPayment but shows the pay-type list,
                            // the QR code and the cancel fee. Status 0 hides all of these except
                            // the cancel row.
                            status = result.getInteger("status");
                            orderStatusStr = getStatusStr(status);
                            rlPayment.setVisibility(status == 13 ? View.VISIBLE : View.GONE);
                            payTypeView.setVisibility(status == 13||status==18 ? View.VISIBLE : View.GONE);
                            qrcodeView.setVisibility(status>1&&status != 12 && status != 13 ? View.VISIBLE : View.GONE);
                            beforeRepairView.setVisibility(status > 1 ? View.VISIBLE : View.GONE);
                            priceView.setVisibility(status > 1 ? View.VISIBLE : View.GONE);
                            // The map link is shown only for 11 and 14, which getStatusStr shows
                            // as "待出库" and "已出库".
                            gotoMap.setVisibility(status==11||status == 14 ? View.VISIBLE : View.GONE);
                            rlCancle.setVisibility(status > 12&&status!=14&&status!=17&&status!=16 ? View.GONE : View.VISIBLE);
                            cancelPriceView.setVisibility(status == 18 ? View.VISIBLE : View.GONE);

                            orderId = result.getLong("id");
                            // May be null before a repairman is assigned, which is handled in the
                            // name branch below.
                            JSONObject repairmanInfo = result.getJSONObject("repairmanInfo");

                            //订单的状态
                            orderStatus.setText(orderStatusStr);
                            orderStatus.setTextColor(Color.RED);
                            //订单时间
                            createTime.setText("订单时间: " + result.getString("gmtCreate"));
                            //下单地址
                            create_address.setText("下单地址："+result.getString("address"));

                            //问题类型
                            problem_type.setText("问题类型："+result.getString("chosenProblem"));

                            // timeToStamp falls back to the current time when the string cannot be
                            // parsed.
                            String time = result.getString("gmtCreate");
                            long timeToStamp = timeToStamp(time);
                            // This is the number of whole seconds since the order was created. For
                            // example, an order created 100 s ago leaves remainingSeconds = 180 - 100 =
                            // 80, which displays as "01:20".
                            long elapsedSeconds = (System.currentTimeMillis() - timeToStamp) / 1000;

                            // Only statuses 0 and 17 show the wait text. The countdown below is
                            // still started for any status while the order is inside the window.
                            wait_recevier_order.setVisibility(status == 0 ||status == 17 ? View.VISIBLE : View.GONE);

                            // 刷新时先停掉已在运行的倒计时
                            handler.removeMessages(1);
                            // If the order is exactly 180 s old, remainingSeconds becomes 0 and
                            // shows "00:00". The first tick then drops it to -1 and the text
                            // switches to manual dispatch.
                            if (elapsedSeconds > totalTime) {
                                wait_recevier_order.setText("等待接单：人工派单中");
                            }else {
                                remainingSeconds = totalTime - elapsedSeconds;

                                String date = getDate(remainingSeconds);
                                wait_recevier_order.setText("等待接单："+date);
                                // This starts the one-second tick chain. handleMessage reposts
                                // message 1 on each tick until remainingSeconds reaches zero.
                                handler.sendEmptyMessageDelayed(1, 1000);
                            }


                            // The name view is hidden for every status. Its text is still filled
                            // from repairmanInfo, or left blank after the prefix when there is no
                            // repairman.
                            receiverName.setVisibility(View.GONE);
                            if (repairmanInfo != null) {
                                receiverName.setText("修哥: " + repairmanInfo.getString("name"));
                            }else {
                                receiverName.setText("修哥: ");
                            }

                            // The middle number is shown for status 1 and above, except 16 and 17.
                            receiverPhone.setVisibility((status>=1&& status!=17 && status!=16) ? View.VISIBLE : View.GONE);
                            receiverPhone.setText("修哥号码: " + result.getString("middlePhone"));
                            phoneNumber = result.getString("middlePhone");
                            // This branch only ever makes the dial button visible. It requires a
                            // non-null, non-empty number.
                            if (phoneNumber != null &&  !phoneNumber.equals("")) {
                                phoneBtn.setVisibility(View.VISIBLE);
                            }
                            // The cancel fee text is filled only for status 18, the same status
                            // that shows cancelPriceView.
                            if (status==18){
                                cancelPrice.setText("¥ "+result.getString("cancelMoney"));
                            }

                            // Statuses above 1 carry a mall order. Without mallOrderInfo, the
                            // three mall sections are hidden and the method returns early, and the
                            // item lists keep whatever they held before.
                            if (status > 1) {
                                JSONObject mallOrderInfo = result.getJSONObject("mallOrderInfo");
                                if (mallOrderInfo == null) {
                                    qrcodeView.setVisibility(View.GONE);
                                    beforeRepairView.setVisibility(View.GONE);
                                    priceView.setVisibility(View.GONE);
                                    SrlUtils.finishRefresh(srl_fragment_me, true);
                                    return;
                                }
                                JSONObject mallOrder = mallOrderInfo.getJSONObject("mallOrder");
                                JSONArray originalMallOrderItems = mallOrderInfo.getJSONArray("originalMallOrderItems");

                                String orderNo1 = mallOrder.getString("orderNo");
                                // Saved for payOrder. The order number is also what the QR code
                                // encodes.
                                theOrderId = mallOrder.getLong("id");
                                orderNo.setText("订单编号: " + orderNo1);
                                // The same total is shown in the price section and in the pay row.
                                sumPrice.setText("¥ " + mallOrder.getString("totalMoney"));
                                sum_price_pay.setText("¥ " + mallOrder.getString("totalMoney"));

                                //生成二维码
                                int widthAndHeight = getResources().getDimensionPixelOffset(R.dimen.dp_160);
                                Bitmap bitmap = CodeUtils.createQRCode(String.valueOf(orderNo1), widthAndHeight);
                                qrcpdeImg.setImageBitmap(bitmap);
                                int size = originalMallOrderItems.size();

                                // Clearing first keeps repeated refreshes from adding duplicate
                                // rows.
                                models.clear();
                                for (int i = 0; i < size; i++) {
                                    JSONObject object = originalMallOrderItems.getJSONObject(i);
                                    ItemMallOrderProduct itemMallOrderProduct = new ItemMallOrderProduct();
                                    itemMallOrderProduct.setProductGuige(object.getString("model"));
                                    itemMallOrderProduct.setProductImg(object.getString("image"));
                                    itemMallOrderProduct.setProductName(object.getString("name"));
                                    itemMallOrderProduct.setProductNum("x" + object.getInteger("num"));
                                    itemMallOrderProduct.setProductPrice("¥ " + object.getString("price"));
                                    // Every row built here is flagged as a repair order before it
                                    // goes into the shared adapter.
                                    itemMallOrderProduct.setRepairOrder(true);
                                    models.add(itemMallOrderProduct);
                                }
                                adapter.notifyDataSetChanged();

                                // Only statuses 15 and 2 (2 shows as "已完成") fill the after-repair
                                // list from "mallOrderItems".
                                if (status == 15 || status == 2) {
                                    afterRepairView.setVisibility(View.VISIBLE);
                                    JSONArray mallOrderItems = mallOrderInfo.getJSONArray("mallOrderItems");
                                    int length = mallOrderItems.size();
                                    models1.clear();
                                    for (int i = 0; i < length; i++) {
                                        JSONObject object = mallOrderItems.getJSONObject(i);
                                        ItemMallOrderProduct itemMallOrderProduct = new ItemMallOrderProduct();

                                        itemMallOrderProduct.setProductGuige(object.getString("model"));
                                        itemMallOrderProduct.setProductImg(object.getString("image"));
                                        itemMallOrderProduct.setProductName(object.getString("name"));
                                        itemMallOrderProduct.setProductNum("x" + object.getInteger("num"));
                                        itemMallOrderProduct.setProductPrice("¥ " + object.getString("price"));
                                        itemMallOrderProduct.setRepairOrder(true);
                                        models1.add(itemMallOrderProduct);
                                    }
                                    adapter1.setPayloads(new ArrayList());
                                    adapter1.notifyDataSetChanged();
                                }
                            }

                            // Ends the refresh on a full successful load. The early returns above
                            // end it themselves.
                            SrlUtils.finishRefresh(srl_fragment_me, true);

                        } else {
                            // A non-200 code stops the spinner and shows the server's message. The
                            // views keep their previous state.
                            SrlUtils.finishRefresh(srl_fragment_me, true);
                            ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                        }
                    }
                });

    }
    //等待接单时间倒计时
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 1 is handled. Each handled tick posts at most one follow-up message, so
            // there is one chain at a time, as long as the loader removes pending ticks before
            // starting a new one.
            switch (msg.what) {
                case 1:
                    // Each tick takes one second off remainingSeconds. At zero the text switches to
                    // manual dispatch and no further message is posted, which ends the chain.
                    remainingSeconds--;
                    if (remainingSeconds <= 0) {
                        wait_recevier_order.setText("等待接单：人工派单中");
                    }else {

                        String date = getDate(remainingSeconds);
                        wait_recevier_order.setText("等待接单："+date);
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
            }
        }
    };

    private void payOrder() {
        // The payment type is captured before the request, so switching the selection while the
        // request is in flight does not change how the reply is read.
        final int requestPayType = payType;
        ApiClient.getApiAdapter().payOrder(theOrderId, requestPayType)
                .enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
                    @Override
                    public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                        JSONObject jsonObject = RespToJsonUtil.ObjectToJson(response.body(), "payOrder");
                        if (response.body().getCode() == 200) {
                            JSONObject result = jsonObject.getJSONObject("result");
                            // WeChat path: every PayReq field comes from the server's "weiXinPay"
                            // object, except packageValue and signType, which are fixed values.
                            // sendReq hands the request to WeChat, and no payment result is
                            // processed in this method.
                            if (requestPayType == 0) {//微信支付
                                JSONObject object = result.getJSONObject("weiXinPay");
                                PayReq payReq = new PayReq();
                                /** 请求的的APPID */
                                payReq.appId = object.getString("appid");
                                /** 商户号 */
                                payReq.partnerId = object.getString("mch_id");
                                /** 预付款交易会话ID */
                                payReq.prepayId = object.getString("prepay_id");
                                /** 随机字符串 */
                                payReq.nonceStr = object.getString("nonce_str");
                                /** 时间戳 */
                                payReq.timeStamp = object.getString("timestamp");
                                /** 扩展字段  暂填写固定值Sign=WXPay*/
                                payReq.packageValue = "Sign=WXPay";
                                /** 签名 */
                                payReq.sign = object.getString("sign");
                                /** 签名类型 */
                                payReq.signType = "MD5";

                                api.sendReq(payReq);
                            } else {
                                // Alipay path: the server returns a ready order string, which
                                // aliPay pays on a worker thread.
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
     * Same reply handling as payOrder, but it targets the service orderId through the cancel-fee
     * endpoint. It is reached only when status is 18.
     */
    private void payCancelServiceOrder() {
        final int requestPayType = payType;
        ApiClient.getApiAdapter().payCancelServiceOrder(orderId, requestPayType)
                .enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
                    @Override
                    public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                        JSONObject jsonObject = RespToJsonUtil.ObjectToJson(response.body(), "payCancelServiceOrder");
                        if (response.body().getCode() == 200) {
                            JSONObject result = jsonObject.getJSONObject("result");
                            if (requestPayType == 0) {//微信支付
                                JSONObject object = result.getJSONObject("weiXinPay");
                                PayReq payReq = new PayReq();
                                /** 请求的的APPID */
                                payReq.appId = object.getString("appid");
                                /** 商户号 */
                                payReq.partnerId = object.getString("mch_id");
                                /** 预付款交易会话ID */
                                payReq.prepayId = object.getString("prepay_id");
                                /** 随机字符串 */
                                payReq.nonceStr = object.getString("nonce_str");
                                /** 时间戳 */
                                payReq.timeStamp = object.getString("timestamp");
                                /** 扩展字段  暂填写固定值Sign=WXPay*/
                                payReq.packageValue = "Sign=WXPay";
                                /** 签名 */
                                payReq.sign = object.getString("sign");
                                /** 签名类型 */
                                payReq.signType = "MD5";

                                api.sendReq(payReq);
                            } else {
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
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map
     * comes back to the main thread as message what 1 on mHandler. The true argument asks the SDK
     * to show its loading UI.
     */
    private void aliPay(final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(CurrentRepairOrderDetailActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Must equal the what value set in aliPay's runnable, which is 1.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    /**
     * Kept separate from the countdown handler. Both use what 1, but each handler only receives
     * its own messages, so payment results and ticks never mix.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Compared as a string. "9000" is the only code treated as success here.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
                        // On success, a refresh event is posted and the screen closes.
                        EventBus.getDefault().post(new RefreshRepairOrderEvent());
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(mActivity, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();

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

    /**
     * Labels indexed 0 to 10. getStatusStr maps server status codes onto these indices.
     */
    private String[] statusArr = {"待接单", "已接单", "待确认", "待出库", "已出库", "待维修", "待付款", "已完成", "已拒绝", "已超时", "取消超时"};

    /**
     * For example, 13 maps to index 6 "待付款" and 18 maps to index 10 "取消超时". Any code without its
     * own case, such as 15 or 17, falls to default and reads "待接单", the same label as 0 and 19.
     */
    private String getStatusStr(int status) {
        switch (status) {
            case 0:
            case 19:
                return statusArr[0];
            case 1:
                return statusArr[1];
            case 16:
                return statusArr[9];
            case 18:
                return statusArr[10];
            case 10:
                return statusArr[2];
            case 14:
                return statusArr[4];
            case 12:
                return statusArr[5];
            case 13:
                return statusArr[6];
            case 11:
                return statusArr[3];
            case 2:
                return statusArr[7];
            case 3:
                return statusArr[8];
            default:
                return statusArr[0];
        }
    }

    /**
     * Cancels the service order with the id from the last load. On success it reloads the screen
     * and posts PayRepairOrderEvent. When that event reaches onPayRepairOrderEvent, it posts a
     * refresh and closes this screen.
     */
    private void cancelOrder() {
        ApiClient.getApiAdapter().userCancelOrder(orderId)
                .enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
                    @Override
                    public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                        JSONObject jsonObject = RespToJsonUtil.ObjectToJson(response.body(), "userCancelOrder");
                        if (response.body().getCode() == 200) {
                            ToastUtils.showToastCentrally(mActivity, "取消成功");
                            JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                            serviceOrderDetail();
                            EventBus.getDefault().post(new PayRepairOrderEvent());
                        } else {
                            ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                        }
                    }
                });


    }

    /**
     * Inflates a custom dialog that the back button cannot dismiss. The only listener set here is
     * on confirm_btn, which starts payOrder and closes the dialog.
     */
    private void showMsgDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_msg_dialog, null);
        builder.setView(view);
        builder.setCancelable(false);
        final Dialog dialog = builder.create();
        dialog.show();

        view.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payOrder();
                dialog.dismiss();
            }
        });
    }

    /**
     * Turns a payment or cancel event into a refresh event for other listeners, then closes this
     * screen.
     */
    @Subscribe
    public void onPayRepairOrderEvent(PayRepairOrderEvent event) {
        EventBus.getDefault().post(new RefreshRepairOrderEvent());
        finish();
    }

    /**
     * Reloads the order whenever a refresh event arrives.
     */
    @Subscribe
    public void onRefreshRepairOrderEvent(RefreshRepairOrderEvent event) {
      serviceOrderDetail();
    }


    /**
     * Formats the seconds as "0M:SS". The leading zero is literal, which fits while minutes stay
     * below 10, as they do in the 180-second window. For example, 125 gives 2 minutes and 5
     * seconds, which prints as "02:05".
     */
    private String getDate(long remainingSeconds) {
        String date="";
        long hour = remainingSeconds / 3600;
        long oneResult=remainingSeconds % 3600;
        long minutes =oneResult/60;
        long seconds =oneResult%60;
        if (seconds<10){
            date="0"+minutes+":0"+seconds;
        }else {
            date="0"+minutes+":"+seconds;
        }
        return date;
    }
    /**将日期转换成时间戳
     * @param time 时间，格式 yyyy-MM-dd HH:mm:ss
     * @return 毫秒时间戳，解析失败时为当前时间
     */
    public long timeToStamp(String time){
        // Starts at the current time, so a failed parse returns now instead of throwing.
        Date date=new Date();
        // The pattern is parsed in the device's default time zone, and a new formatter is built on
        // each call.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // If parsing fails, date keeps the current time. elapsedSeconds is then about 0 and the
            // countdown starts from the full three minutes.
            date=sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return  date.getTime();

    }

    /**
     * Pull-to-refresh simply reloads. The spinner is stopped inside serviceOrderDetail's callback.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        serviceOrderDetail();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending countdown tick, so no tick runs against this activity's views after it
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
