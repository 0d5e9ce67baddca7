/*
 * Shows one battery rental order fetched from the server and offers the actions its status allows.
 * getData requests the order by theOrderId, which is null when the intent gave none. On success it
 * fills the views, builds the battery list for a popup and draws a QR code of the order id. It
 * then calls resetView and startTimer, and startTimer keeps polling getData every two seconds
 * while status is below 2. The action calls (createOrderAfter, sendBackOrder,
 * addTemporaryElectricForAfterSell) post RefreshMyRentEvent on success, and this activity
 * subscribes to that event and reloads with getData. EventBus registration happens in setLayout
 * and is undone in onDestroy, which also stops polling.
 */
package com.talvotia.trip.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.king.zxing.CaptureActivity;
import com.king.zxing.util.CodeUtils;
import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.event.GoRentEvent;
import com.talvotia.trip.event.RefreshMyRentEvent;
import com.talvotia.trip.event.ScanCodeEvent;
import com.talvotia.trip.model.ItemBatteryInfo;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.model.Visitable;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.UnifiedCallback;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.SrlUtils;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.view.PopupWindowView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The order fields below are filled by getData and read by the click handlers. Before the first
 * successful load they still hold their defaults: orderId 0, status 0, orderNo and groupCode null.
 */
public class MyRentActivity extends BaseActivity {


    @BindView(R.id.customer_service)
    TextView customerService;
    @BindView(R.id.cancel_rent)
    TextView cancelRent;
    @BindView(R.id.continue_rent)
    TextView continueRent;
    @BindView(R.id.operate_view)
    RelativeLayout operateView;
    @BindView(R.id.rent_status)
    TextView rentStatus;
    @BindView(R.id.rent_num)
    TextView rentNum;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.prepay_money)
    TextView prepayMoney;
    @BindView(R.id.rent_time)
    TextView rentTime;
    @BindView(R.id.battery_name)
    TextView batteryName;
    @BindView(R.id.battery_model)
    TextView batteryModel;
    @BindView(R.id.old_battery)
    TextView oldBattery;
    @BindView(R.id.deadline_time)
    TextView deadlineTime;
    @BindView(R.id.yue_dikou)
    TextView yueDikou;
    @BindView(R.id.rent_price)
    TextView rentPrice;
    @BindView(R.id.final_pay)
    TextView finalPay;
    @BindView(R.id.qrcode_img)
    ImageView qrcodeImg;
    @BindView(R.id.deposit_remark)
    TextView depositRemark;
    @BindView(R.id.deposit)
    TextView deposit;
    @BindView(R.id.shop_view)
    RelativeLayout shopView;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.no_data_view)
    View noDataView;

    @BindView(R.id.srl_fragment_me)
    SmartRefreshLayout mSrlFragmentMe;
    @BindView(R.id.scan_mendian)
    TextView scanMendian;
    @BindView(R.id.pay_btn)
    TextView payBtn;
    @BindView(R.id.pay_view)
    LinearLayout payView;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    /**
     * Non-null only while a polling schedule is active; startTimer creates at most one, and
     * stopTimer cancels it and sets it back to null.
     */
    Timer timer = null;
    /**
     * Set in onDestroy so that a getData response arriving after teardown cannot start a new timer
     * through startTimer.
     */
    private boolean destroyed = false;

    /**
     * Id of the last loaded order, sent with every action request and passed to the screens opened
     * from here.
     */
    private long orderId;
    /**
     * Order requested through the intent; null means the extra was absent or 0, and it is passed
     * to getMyRentOrder as is.
     */
    private Long theOrderId;
    private Intent intent;
    /**
     * Last status code from the server; resetView, startTimer and several onClick branches depend
     * on it.
     */
    private int status;
    private String orderNo;
    private String groupCode;

    private PopupWindowView popupWindowView1;
    /**
     * Rows of the battery popup: a header row, a group-code row, then one row per unit; cleared
     * and refilled on every successful load.
     */
    private List<Visitable> popbeans1 = new ArrayList<>();
    private View.OnClickListener onPopClickListener1;
    private DialogInterface.OnClickListener onCancelOrderListener;
    private DialogInterface.OnClickListener onCancelRentListener;

    /**
     * Pull-to-refresh simply reloads the order.
     */
    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            getData();
        }
    };

    /**
     * Posted by each successful action request in this class, so the screen reloads to show the
     * new status.
     */
    @Subscribe
    public void onRefreshMyRentEvent(RefreshMyRentEvent event) {
        getData();
    }

    /**
     * A scanned group code delivered by event is registered against the current orderId, the same
     * as a result from onActivityResult.
     */
    @Subscribe
    public void onScanCodeEvent(ScanCodeEvent event) {
        addTemporaryElectricForAfterSell(event.getGroupCode());
    }

    /**
     * Registering here pairs with the unregister in onDestroy; EventBus throws if the same
     * subscriber is registered twice.
     */
    @Override
    protected int setLayout() {
        EventBus.getDefault().register(this);
        return R.layout.activity_my_rent;
    }

    /**
     * Unregistering and stopping the timer here means no later event or poll tick reaches this
     * activity through those paths.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        destroyed = true;
        stopTimer();
        super.onDestroy();
    }

    @Override
    protected void init() {
        initView();
    }

    private void initView() {
        mTvToolbarTitle.setText("我的租赁");

        // A missing extra reads as 0, which becomes null so the request asks without an id; the
        // history-orders toolbar text is set only in that case.
        theOrderId = getIntent().getLongExtra("theOrderId", 0L);
        if (theOrderId == 0L) {
            theOrderId = null;
            mTvToolbarRight.setText("历史订单");
        }

        mSrlFragmentMe.setOnRefreshListener(onRefreshListener);

        // The confirm listeners are built once and reused by the dialogs in onClick: cancelling
        // the order sends type 2, and confirming a return calls sendBackOrder.
        onCancelOrderListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                createOrderAfter(2);
            }
        };

        onCancelRentListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendBackOrder();
            }
        };

        // First load; later loads come from pull-to-refresh, RefreshMyRentEvent and the polling
        // timer.
        getData();
    }

    /**
     * Builds a new popup over popbeans1 on every call, with a width of the dp_300 resource and
     * wrap-content height, replacing the previous instance.
     */
    private void initPopwindow1() {
        CommonAdapter adapter1 = new CommonAdapter(popbeans1, this);
        int w = getResources().getDimensionPixelSize(R.dimen.dp_300);
        int h = ViewGroup.LayoutParams.WRAP_CONTENT;

        popupWindowView1 = new PopupWindowView(this, adapter1, w, h, true);

        // Dismissal restores the window alpha that the rent_num click lowers to 0.4.
        popupWindowView1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window: 0.4 dims it behind the popup, and 1 restores
     * it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private void getData() {
        // Only onSuccess is overridden; the null theOrderId case is passed straight to the
        // request.
        ApiClient.getApiAdapter().getMyRentOrder(theOrderId).enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                // The body is converted to JSON, and all fields are then read by name from its
                // "result" object.
                JSONObject json = RespToJsonUtil.ObjectToJson(response.body(), "getMyRentOrder");

                // Only code 200 fills the screen. Any other code shows the server message, ends
                // the refresh as failed and swaps the content for the empty view.
                if (response.body().getCode() == 200) {
                    mSrlFragmentMe.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);

                    JSONObject result = json.getJSONObject("result");
                    batteryName.setText(result.getString("brandName") + "(" + result.getString("groupModelName") + ")");
                    batteryModel.setText(result.getString("unitModelName"));
                    rentNum.setText("数量: " + result.getString("num") + "只   >");
                    rentTime.setText("租期: " + result.getString("rentTimeName"));

                    oldBattery.setText(result.getString("groupModelName") + "废旧电池");
                    deadlineTime.setText(result.getString("expireDate"));
                    int isDeduction = result.getInteger("isDeduction");
                    // Any nonzero isDeduction relabels the deposit as covered by the old battery.
                    if (isDeduction != 0) {
                        depositRemark.setText("押金(旧电池抵扣)");
                    }
                    deposit.setText("¥ " + result.getString("deposit"));

                    // Stored before resetView and startTimer, because both read this status.
                    status = result.getInteger("status");
                    rentStatus.setText(getStatusStr(status));

                    resetView(status);

                    shopName.setText(result.getString("storeName"));
                    prepayMoney.setText("¥ " + result.getString("advanceMoney"));
                    rentPrice.setText("¥ " + result.getString("rentMoney"));
                    finalPay.setText("¥ " + result.getString("totalMoney"));

                    groupCode = result.getString("groupCode");
                    orderNo = result.getString("orderNo");
                    orderId = result.getLong("id");

                    // The QR code encodes only the decimal order id, so id 1234 gives the text
                    // "1234", drawn at the dp_100 size.
                    int qrcodeSize = getResources().getDimensionPixelOffset(R.dimen.dp_100);
                    Bitmap qrCode = CodeUtils.createQRCode(String.valueOf(orderId), qrcodeSize);
                    qrcodeImg.setImageBitmap(qrCode);

                    // Cleared first so that repeated loads, every two seconds while polling, do
                    // not keep appending rows.
                    popbeans1.clear();

                    ItemBatteryInfo item1 = new ItemBatteryInfo();
                    item1.setType("类型");
                    item1.setCode("编码");
                    item1.setModel("型号");
                    popbeans1.add(item1);

                    ItemBatteryInfo item2 = new ItemBatteryInfo();
                    item2.setType("组码");
                    item2.setCode(result.getString("groupCode"));
                    item2.setModel(result.getString("unitModelName"));
                    popbeans1.add(item2);

                    // Each entry in unitModels adds one unit row, so an order with 3 units gives 5
                    // rows in total.
                    JSONArray array = result.getJSONArray("unitModels");
                    for (int i = 0, len = array.size(); i < len; i++) {
                        JSONObject unitJson = array.getJSONObject(i);
                        ItemBatteryInfo item = new ItemBatteryInfo();
                        item.setType("只码");
                        item.setCode(unitJson.getString("code"));
                        item.setModel(unitJson.getString("modelName"));
                        popbeans1.add(item);
                    }

                    // The popup is rebuilt only after the list is complete, so it shows this
                    // load's rows.
                    initPopwindow1();

                    // Called after status is set so it can decide whether polling continues.
                    startTimer();

                    SrlUtils.finishRefresh(mSrlFragmentMe, true);

                } else {
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                    SrlUtils.finishRefresh(mSrlFragmentMe, false);
                    mSrlFragmentMe.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * cancel stops any future runs, and setting the field to null lets startTimer create a fresh
     * timer later.
     */
    private void stopTimer(){
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * For status below 2 (awaiting confirmation or payment), schedules getData after 1 s and then
     * every 2 s, unless a timer already exists or the activity is destroyed. Each tick's response
     * calls this again, and the existing timer is kept. The task runs on the Timer's own thread
     * and only enqueues a request.
     */
    private void startTimer() {
        if(status < 2 && !destroyed) {
            if (timer == null) {
                timer = new Timer();

                timer.schedule(new TimerTask() {
                    public void run() {
                        getData();
                    }
                }, 1000, 2000);
            }
        }
        // Once the order moves on, for example to status 2 after payment, polling stops.
        if(status > 1){
            stopTimer();
        }
    }

    private void resetView(int status) {
        // The pay button is grey only for status 0, which matches the wait toast in onClick.
        if (status == 0) {
            payBtn.setBackgroundResource(R.drawable.shape_grey_solid);
        } else {
            payBtn.setBackgroundResource(R.drawable.shape_appcolorlight);
        }

        // Hidden by default each time; only status 41 shows the store-scan button again.
        scanMendian.setVisibility(View.GONE);
        // Statuses 0 and 1 show only the payment panel.
        if (status < 2) {
            payView.setVisibility(View.VISIBLE);
            operateView.setVisibility(View.GONE);
            shopView.setVisibility(View.GONE);
        } else if (status == 3 || status > 40) {
            payView.setVisibility(View.GONE);
            operateView.setVisibility(View.GONE);
            shopView.setVisibility(View.VISIBLE);
            if (status == 41) {
                scanMendian.setVisibility(View.VISIBLE);
            }

        } else {
            // Here status is 2 or between 4 and 40; the action panel shows, and the cases below
            // adjust its buttons.
            payView.setVisibility(View.GONE);
            operateView.setVisibility(View.VISIBLE);
            shopView.setVisibility(View.VISIBLE);
            if (status == 6) {//已完成
                operateView.setVisibility(View.GONE);
            } else if (status == 4 || status == 40) {//售后
                customerService.setText("取消售后");
                cancelRent.setVisibility(View.GONE);
                continueRent.setVisibility(View.GONE);

            } else if (status == 5) {//待确认(退回)

                // During a pending return only the cancel button stays, relabelled to cancel the
                // return.
                cancelRent.setText("取消退租");

                customerService.setVisibility(View.GONE);
                continueRent.setVisibility(View.GONE);
            } else {
                // Status 2 and other codes restore all three buttons and their default labels,
                // since a previous load may have hidden or renamed them.
                continueRent.setVisibility(View.VISIBLE);
                customerService.setVisibility(View.VISIBLE);
                cancelRent.setVisibility(View.VISIBLE);

                customerService.setText("售后");
                cancelRent.setText("退租");
            }
        }
    }

    @OnClick({R.id.tv_toolbar_right, R.id.rent_num, R.id.customer_service, R.id.cancel_rent,
            R.id.pay_btn, R.id.cancel_btn, R.id.continue_rent, R.id.go_index, R.id.scan_mendian})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_index:
                EventBus.getDefault().post(new GoRentEvent());
                finish();
                break;
            case R.id.scan_mendian:
                // Request code 1 is matched in onActivityResult to read the scanned code.
                intent = new Intent(mActivity, CaptureActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_toolbar_right:
                intent = new Intent(mActivity, RentRecordActivity.class);
                startActivity(intent);
                break;
            // In after-sales states 4 and 40 this cancels after-sales with type 0; otherwise it
            // opens the application screen for orderId.
            case R.id.customer_service://售后 / 取消售后
                if(status == 4 || status == 40){
                    createOrderAfter(0);
                }else {
                    intent = new Intent(mActivity, ApplyServiceActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                }
                break;
            // In status 5 this cancels the return with type 1; otherwise it asks for confirmation
            // and then sends the return request.
            case R.id.cancel_rent://退租 / 取消退租
                if(status == 5){
                    createOrderAfter(1);
                }else{
                    DialogUtils.showEnsureDialog(mActivity, onCancelRentListener, "确定退租?");
                }
                break;
            case R.id.continue_rent:
                intent = new Intent(mActivity, CommitRentActivity.class);
                intent.putExtra("groupCode", groupCode);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;
            case R.id.rent_num:
                // The popup exists only after a successful load, so an earlier tap does nothing.
                if (popupWindowView1 == null) {
                    break;
                }
                backgroundAlpha(0.4f);
                popupWindowView1.showAtLocation(mTvToolbarTitle, Gravity.CENTER, 0, 0);
                break;
            case R.id.pay_btn:
                // Status 0 means the merchant has not yet confirmed, so the payment screen is not
                // opened.
                if (status == 0) {
                    ToastUtils.showToastCentrally(mActivity, "请等待商家确认");
                    return;
                }
                intent = new Intent(mActivity, PayActivity.class);
                intent.putExtra("orderId", orderId);
                // The price is passed as the displayed text, including the currency prefix, for
                // example "¥ 120".
                intent.putExtra("price", finalPay.getText().toString());
                startActivity(intent);
                break;
            case R.id.cancel_btn:
                DialogUtils.showEnsureDialog(mActivity, onCancelOrderListener, "确定取消租赁?");
                break;

        }

    }

    /**
     * A non-cancelable dialog inflated from a layout; it closes only through its confirm button.
     */
    private void showSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        final View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_tuizu_success, null);
        builder.setView(view);
        builder.setCancelable(false);
        final Dialog dialog = builder.create();
        dialog.show();

        // 点击按钮事件
        view.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * type follows the inline codes: 0 cancels after-sales, 1 cancels a return, 2 cancels the
     * order. On code 200 it posts RefreshMyRentEvent, which reaches onRefreshMyRentEvent and
     * reloads the screen.
     */
    private void createOrderAfter(int type) {//取消售后0，取消退租1，取消租赁2
        ApiClient.getApiAdapter().cancelOrderAfter(orderId, type).enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                RespToJsonUtil.ObjectToJson(response.body(), "cancelOrderAfter");
                if (response.body().getCode() == 200) {
                    ToastUtils.showToastCentrally(mActivity, "取消成功");
                    EventBus.getDefault().post(new RefreshMyRentEvent());
                } else {
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }

            }
        });
    }

    /**
     * Requests a return of orderId; on code 200 it reloads through RefreshMyRentEvent, otherwise
     * it shows the server message.
     */
    private void sendBackOrder() {
        ApiClient.getApiAdapter().sendBackOrder(orderId).enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                RespToJsonUtil.ObjectToJson(response.body(), "sendBackOrder");
                if (response.body().getCode() == 200) {
                    ToastUtils.showToastCentrally(mActivity, "申请退租成功");
                    EventBus.getDefault().post(new RefreshMyRentEvent());
                } else {
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }

            }
        });
    }

    /**
     * Reached both from onScanCodeEvent and from the scan activity result; it ties the given group
     * code to orderId and reloads on success.
     */
    private void addTemporaryElectricForAfterSell(String groupCode) {
        ApiClient.getApiAdapter().addTemporaryElectricForAfterSell(orderId, groupCode).enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                RespToJsonUtil.ObjectToJson(response.body(), "addTemporaryElectricForAfterSell");
                if (response.body().getCode() == 200) {
                    ToastUtils.showToastCentrally(mActivity, "操作成功");
                    EventBus.getDefault().post(new RefreshMyRentEvent());
                } else {
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 from the store-scan button is handled, and only a RESULT_OK result's
        // SCAN_RESULT extra is used.
        switch (requestCode) {
            case 1:
                if(resultCode == RESULT_OK){
                    addTemporaryElectricForAfterSell(data.getStringExtra("SCAN_RESULT"));
                }
                break;
        }
    }

    /**
     * Maps status codes to labels; any unknown code gives an empty string, and codes 4 and 42
     * share the same label.
     */
    private String getStatusStr(int status) {
        String ret = "";
        switch (status) {
            case 0:
                ret = "待确认";
                break;
            case 1:
                ret = "待支付";
                break;
            case 2:
                ret = "租赁中";
                break;
            case 3:
                ret = "已取消";
                break;
            case 4:
                ret = "售后中";
                break;
            case 40:
                ret = "待确认(商家)";
                break;
            case 41:
                ret = "待更换";
                break;
            case 42:
                ret = "售后中";
                break;
            case 5:
                ret = "待确认(退回)";
                break;
            case 6:
                ret = "已完成(退回)";
                break;
            case 7:
                ret = "已取消(退回)";
                break;
            case 8:
                ret = "驳回(退回)";
                break;
            case 9:
                ret = "逾期(退回)";
                break;
            case 43:
                ret = "维修完成(待换回)";
                break;
        }
        return ret;
    }

}
