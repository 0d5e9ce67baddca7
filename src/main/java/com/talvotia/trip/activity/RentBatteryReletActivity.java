/*
 * Runs the battery lease renewal screen. It loads the renewable packages and the current rent
 * order, lets the user pick a package, a coupon and whether to pay the deposit, and then starts
 * payment through WeChat or Alipay. The package list is loaded first, and only after that are the
 * wallet balance and the current order fetched, because both of those responses read the parsed
 * package array. The selected package index, the coupon fields and selectFreeType are shared state
 * that setData, showDepositFree and onActivityResult use to recompute the shown total. After a
 * payment app is launched, flags set in showPay or showWXScoreOrder make the next onResume query
 * the order result, and a successful result closes the screen.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.base.SmartToast;
import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.base.dialog.MessageCenterDialog;
import com.talvotia.trip.config.MyApplication;
import com.talvotia.trip.entity.AppSetBean;
import com.talvotia.trip.entity.CouponDetailBean;
import com.talvotia.trip.entity.PayOrderIdBean;
import com.talvotia.trip.entity.ReletEntity;
import com.talvotia.trip.entity.RentBatteryInfoEntity;
import com.talvotia.trip.entity.TlWxBean;
import com.talvotia.trip.entity.WXScoreOrderBean;
import com.talvotia.trip.entity.WXScoreOrderResultBean;
import com.talvotia.trip.event.NoBatteryEvent;
import com.talvotia.trip.event.RentEvent;
import com.talvotia.trip.model.ItemSetMeal;
import com.talvotia.trip.model.ItemWallet;
import com.talvotia.trip.model.Visitable;
import com.talvotia.trip.modev2.split_account.ui.activity.SelectCouponActivity;
import com.talvotia.trip.modev2.split_account.ui.dialog.ReceiveCouponDialog;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;
import com.talvotia.trip.network.CustomCallback;
import com.talvotia.trip.util.BigDecimalUtil;
import com.talvotia.trip.util.DisplayUtil;
import com.talvotia.trip.util.SPUtils;
import com.talvotia.trip.util.SpacesItemDecoration;
import com.talvotia.trip.util.StatusBarUtil;
import com.talvotia.trip.util.StringUtils;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.util.Utils;
import com.talvotia.trip.view.LoadingDialog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class
RentBatteryReletActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    private View ivWechatRight;
    private View ivAliRight;
    /**
     * Device serial from the ele_num intent extra, sent as ueSn when fetching the coupon popup.
     */
    private String eleNum;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    @BindView(R.id.tvSetMeal)
    TextView tvSetMeal;

    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.rlDeduction)
    View rlDeduction;
    @BindView(R.id.lineDeduction)
    View lineDeduction;
    @BindView(R.id.tvDeduction)
    TextView tvDeduction;

    @BindView(R.id.tvCash)
    TextView tvCash;
    private TextView tvWeeksRentOrigin;
    private TextView tvMonthlyRentOrigin;
    @BindView(R.id.tvBtnRecharge)
    TextView tvBtnRecharge;
    private CommonAdapter commonAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Package items shown in the horizontal list. They are kept in the same order as ids and
     * array, so one index (selectType) addresses all three.
     */
    private ArrayList<Visitable> models = new ArrayList<>();
    private List<Integer> ids = new ArrayList();
    /**
     * Parsed batteryList of the first renewal package group. It stays null until getCabinet
     * succeeds, and setData returns without change while it is null or empty.
     */
    private JSONArray array;
    /**
     * Index of the chosen package in array, models and ids; it starts at the first package.
     */
    private int selectType = 0;
    /**
     * Quantity sent to rentTopupNew; no code here changes it from 1.
     */
    private int count = 1;
    /**
     * Renewal deposit of the selected package, set by setData and subtracted by showDepositFree
     * when the deposit is waived.
     */
    private double deposit;
    private double pay;

    /**
     * Set after showPay has launched a payment on either channel, so the next onResume checks the
     * result. Early returns in the WeChat branch leave it unchanged.
     */
    private boolean wxPay = false;

    //是否是免押支付，
    private int exemptDepositPay = 0;
    private int monthId;
    private int weekId;
    /**
     * Unlocked wallet balance; a negative value is shown as a positive amount in the deduction
     * row.
     */
    private double unbalance;
    private double deduction;
    private JSONArray batteryList;
    private double packagePrice;

    /**
     * Payment channel code: 2 for Alipay and 3 for WeChat. It is sent as payChannelId in the mini
     * program data and as the first argument of rentTopupNew.
     */
    private int payType = 2;
    /**
     * Order number polled by queryPayResult. It is set from chargeProductOrderId in the WeChat
     * branch and from the rentTopupNew response in the other branch.
     */
    private long merchantOrderNo;
    private IWXAPI api;
    /**
     * Pay-score order number returned by showWXScoreOrder, used later to query and to cancel that
     * order.
     */
    private String mOrderNo;

    private String orderId;
    private int productId;
    /**
     * Deposit-free order number of the current rent order; it is sent only while selectFreeType is
     * 1.
     */
    private String mFreeOrderNo;

    private String couponId = "";//优惠券ID
    private double couponAmount = 0d;//优惠券金额
    private String couponAmountName = "";//优惠券金额
    /**
     * Deposit on the current rent order. A value of 0, together with freeDepositFlag 1, enables
     * the deposit-free choice.
     */
    private double mDeposit;

    /**
     * Currently shown popup. Its dismiss callback clears it, so the field is non-null only while a
     * popup is open.
     */
    private BasePopupView mPopupView;
    /**
     * 押金类型： 0-缴纳押金、1-免押金
     */
    private int selectFreeType = 0;
    private LoadingDialog dialog;
    private int rentOrderId;
    /**
     * Runs the delayed coupon popup request; its queue is cleared in onDestroy.
     */
    private Handler handler;

    /**
     * Any NoBatteryEvent shows its message and closes the renewal screen.
     */
    @Subscribe
    public void activityRentBattery(NoBatteryEvent event) {
        SmartToast.showWarningToast(mActivity, event.getMag(), Toast.LENGTH_SHORT);
        finish();
    }

    /**
     * 收到租赁事件后查询支付结果
     */
    @Subscribe
    public void onRentEvnt(RentEvent event) {
        // Uses merchantOrderNo as it stands when the event arrives; before any payment it is still
        // 0.
        queryPayResult(merchantOrderNo);
    }

    /**
     * initView must run before getCabinet, because getCabinet's callback fills models and notifies
     * the adapter that initView creates.
     */
    @Override
    protected void init() {
        //设置沉浸
        setBar();
        initData();
        initView();
        //拿包月套餐列表
        getCabinet();
    }

    /**
     * Sets the toolbar title and back icon and gives the status bar a white background with dark
     * content.
     */
    private void setBar() {
        tv_toolbar_title.setText("续租");
        ivToolbarLeft.setImageResource(R.mipmap.tool_bar_left_back);
        StatusBarUtil.setStatusBarColor(mActivity, R.color.white);
        StatusBarUtil.setLightStatusBar(mActivity, true);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_battery;
    }

    protected void initView() {
        ivWechatRight = findViewById(R.id.ivWechatRight);
        ivAliRight = findViewById(R.id.ivAliRight);

        // 注册事件
        ivWechatRight.setOnClickListener(this);
        ivAliRight.setOnClickListener(this);
        tvBtnRecharge.setOnClickListener(this);

        // Starts with Alipay selected, which matches the payType field's initial value of 2.
        initDedaultView();

        commonAdapter = new CommonAdapter(models, getApplicationContext());
        layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(layoutManager);
        // Adds 5dp of spacing, converted to pixels, between package cards.
        recycleView.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dip2px(mActivity, 5)));
        recycleView.setAdapter(commonAdapter);
        // Each card's tag holds its index. Every item records the same selected index so the
        // adapter can highlight a single card.
        commonAdapter.setOnClickListener(view -> {
            int tag = (int) view.getTag();
            for (int i = 0; i < models.size(); i++) {
                ((ItemSetMeal) models.get(i)).setSelectIndex(tag);
            }
            commonAdapter.notifyDataSetChanged();
            //如果不是同一个套餐，切换套餐的时候要清空优惠券
            if (selectType != tag) {
                // Coupons belong to one package, so switching packages clears the chosen coupon.
                // The price texts set here read the previous index, and setData(tag) below
                // replaces them with the new package's values.
                try {
                    tvSetMeal.setText("¥" + array.getJSONObject(selectType).getDouble("packagePrice"));
                    tvTotal.setText("¥" + array.getJSONObject(selectType).getDouble("packageTotalAmount"));
                    couponId = "";
                    couponAmount = 0d;
                    couponAmountName = "";
                    mSelectCouponTv.setText("请选择惠券");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // selectType must be updated before setData so that later reads of the index refer to
            // the new package.
            selectType = tag;
            setData(tag);
        });
    }

    private void initDedaultView() {
        payType = 2;
        ivWechatRight.setBackgroundResource(R.mipmap.register_unselect);
        ivAliRight.setBackgroundResource(R.mipmap.register_select);
    }

    protected void initData() {
        // Registers the app with the WeChat SDK; showWXScoreOrder and showPay each create their
        // own instance instead of reusing this one.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");

        Intent intent = getIntent();
        if (intent != null) {
            eleNum = intent.getStringExtra("ele_num");
        }
        handler = new Handler();
        // The coupon popup is requested 5 seconds after start; onDestroy removes the request if
        // the screen closes first.
        handler.postDelayed(this::showReceiveCoupon, 5000);
    }

    /**
     * Posts the device serial as ueSn and, on success, shows the returned coupon details in a
     * popup. On error, code 5000 is only logged and other codes are ignored.
     */
    private void showReceiveCoupon() {
        HashMap map = new HashMap();
        map.put("ueSn", eleNum);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        ApiClientNew.getApiAdapter().showCouponDetail(body).enqueue(new ApiNetLisner<BaseResponse<CouponDetailBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<CouponDetailBean>> call, Response<BaseResponse<CouponDetailBean>> response) {
                Log.d("RentBatteryActivity", "response.body():" + response.body());
                ReceiveCouponDialog receiveCouponDialog = new ReceiveCouponDialog(mActivity, response.body().getResult());
                // mPopupView is cleared on dismiss, so package_tips_btn only dismisses a popup
                // that is still open.
                mPopupView = new XPopup.Builder(mActivity)
                        .atView(new View(mActivity))
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onDismiss() {
                                super.onDismiss();
                                mPopupView = null;
                            }
                        }).asCustom(receiveCouponDialog);
                mPopupView.show();
            }

            @Override
            public void onError(int code, String msg) {
                if (code == 5000) {
                    Log.d("RentBatteryActivity", msg);
                }
            }
        });
    }

    /**
     * Fetches the renewal packages. Only the first element of the response array is read, and its
     * batteryList value is read as a string and parsed again as JSON into array.
     */
    private void getCabinet() {
        Call<ResponseBody> groupInfo = ApiClientNew.getApiAdapter().renewalPackage();
        groupInfo.enqueue(new CustomCallback<ResponseBody>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String string = response.body().string();
                    JSONArray jsonArray = new JSONArray(string);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    // The server's freeDepositFlag is provisional: getBatteryInfo resets it to 0
                    // unless the current order's deposit is 0.
                    selectFreeType = jsonObject.getInt("freeDepositFlag");
                    String batteryName = jsonObject.getString("batteryName");
                    String batteryList = jsonObject.getString("batteryList");
                    array = new JSONArray(batteryList);
                    // Items are appended to models and ids without clearing them first; init calls
                    // this method once.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject1 = array.getJSONObject(i);
                        String packageDesc = jsonObject1.getString("packageName");
                        int leaseTime = jsonObject1.getInt("leaseTime");
                        double packagePrice = jsonObject1.getDouble("packagePrice");
                        double packageTotalAmount = jsonObject1.getDouble("packageTotalAmount");
                        // Each pass overwrites the price text, so the last package's price shows
                        // until setData below writes the selected one.
                        tvSetMeal.setText("¥" + packagePrice);
                        double packageOriginPrice = jsonObject1.getDouble("packageOriginPrice");
                        int packageRelationId = jsonObject1.getInt("packageRelationId");
                        ItemSetMeal month = new ItemSetMeal();
                        month.setTvMonthName(packageDesc);
                        month.setMonthId(packageRelationId);
                        //月租
                        month.setTvMonthlyRent(packagePrice);
                        double rentOrigin = packageOriginPrice;
                        month.setTvMonthlyRentOrigin(rentOrigin);
                        // Every item starts with index 0 selected, matching selectType's initial
                        // value.
                        month.setSelectIndex(0);
                        models.add(month);
                        ids.add(packageRelationId);

                    }
                    commonAdapter.notifyDataSetChanged();
                    // These calls run only after array is filled, because accountsDetail and
                    // getBatteryInfo's callbacks read it through selectType. A parse failure
                    // swallows the exception and skips all three.
                    setData(selectType);
                    accountsDetail();
                    getBatteryInfo();

                } catch (Exception e) {

                }
            }

        });

    }

    /**
     * Reads the first entry of data5 as the current rent order. Its deposit, deposit-free order
     * number and ids feed the deposit choice and the payment requests.
     */
    private void getBatteryInfo() {
        Call<RentBatteryInfoEntity> result = ApiClientNew.getApiAdapter().getUeList();
        result.enqueue(new CustomCallback<RentBatteryInfoEntity>(mActivity, null) {
            @Override
            public void onSuccessful(Call<RentBatteryInfoEntity> call, Response<RentBatteryInfoEntity> response) {
                RentBatteryInfoEntity.Data5Bean data5Bean = response.body().getData5().get(0);
                mFreeOrderNo = data5Bean.getRentOrderEntity().getFreeOrderNo();
                orderId = String.valueOf(data5Bean.getOrderId());
                RentBatteryInfoEntity.Data5Bean.RentOrderEntityBean rentOrderEntity = data5Bean.getRentOrderEntity();
                mDeposit = rentOrderEntity.getDeposit();// 0是免押
                rentOrderEntity.getProductEntity();
                productId = rentOrderEntity.getPackageRelationId();
                // The deposit-free option is offered only when the server flag is 1 and the
                // current order holds no deposit. Otherwise the flag is forced to 0 and the option
                // is hidden, so later totals include the deposit.
                if (selectFreeType == 1 && mDeposit == 0) {
                    showDepositFree(selectFreeType);
                    mDepositFreeLayout.setVisibility(View.VISIBLE);
                } else {
                    selectFreeType = 0;
                    showDepositFree(selectFreeType);
                    mDepositFreeLayout.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Loads the wallet. The deduction row shows only when the unlocked balance is negative, with
     * the absolute value as its text; for example, -12.5 shows ¥12.5.
     */
    private void accountsDetail() {
        Call<ItemWallet> info = ApiClientNew.getApiAdapter().accountsDetail();
        info.enqueue(new CustomCallback<ItemWallet>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ItemWallet> call, Response<ItemWallet> response) {
                ItemWallet itemWallet = response.body();
                unbalance = itemWallet.getUnlockBalance();
                try {
                    double ptype = array.getJSONObject(selectType).getDouble("packageTotalAmount");
                    if (unbalance >= 0) {//可用余额大于0
                        rlDeduction.setVisibility(View.GONE);
                        lineDeduction.setVisibility(View.GONE);
                    } else {
                        rlDeduction.setVisibility(View.VISIBLE);
                        lineDeduction.setVisibility(View.VISIBLE);
                    }
                    tvDeduction.setText("¥" + Math.abs(unbalance));
                    // Recomputes the totals with the current deposit choice, since this response
                    // may arrive after getBatteryInfo's.
                    showDepositFree(selectFreeType);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivWechatRight://选择微信
                // 3 selects WeChat, for which showPay launches the mini program.
                payType = 3;
                ivWechatRight.setBackgroundResource(R.mipmap.register_select);
                ivAliRight.setBackgroundResource(R.mipmap.register_unselect);
                break;
            case R.id.ivAliRight://支付宝
                // 2 selects Alipay; any payType other than 3 goes through rentTopupNew.
                payType = 2;
                ivWechatRight.setBackgroundResource(R.mipmap.register_unselect);
                ivAliRight.setBackgroundResource(R.mipmap.register_select);
                break;
            case R.id.tvBtnRecharge:
                // Utils.isFastClick gates repeated taps; topup runs only when it returns true.
                if (Utils.isFastClick()) {
                    topup();
                }
                break;
        }

    }

    //弹出支付分相关弹窗
    private void showWXScoreOrder() {

        // The loading dialog stays up until the response arrives. Success dismisses it; on error,
        // only code 5000 dismisses it and shows the message.
        showDialog();
        HashMap map = new HashMap();
        // The selected package's id is sent as productId.
        map.put("productId", "" + ids.get(selectType));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        ApiClientNew.getApiAdapter().showWXScoreOrder(body).enqueue(new ApiNetLisner<BaseResponse<WXScoreOrderBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<WXScoreOrderBean>> call, Response<BaseResponse<WXScoreOrderBean>> response) {
                dismissDialog();
                WXScoreOrderBean result = response.body().getResult();
                mOrderNo = result.getOrderNo();
                IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID");

                int wxSdkVersion = api.getWXAppSupportAPI();
                // Below the API level checked here, the user is told to upgrade WeChat and no
                // request is sent.
                if (wxSdkVersion >= 620889344) {
                    WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
                    req.businessType = "wxpayScoreUse";


                    if (result.getSign() == null) {
                        SmartToast.showWarningToast(mActivity, "数据异常", Toast.LENGTH_SHORT);
                    } else {
                        try {
                            // Each field is URL-encoded and joined into a query string. The values
                            // before sign are encoded as UTF-8, while sign uses the one-argument
                            // encode, which takes the platform default charset.
                            req.query = "mch_id=" + URLEncoder.encode(result.getMchId(), "utf-8") +
                                    "&package=" + URLEncoder.encode(result.getPackageX(), "utf-8") +
                                    "&timestamp=" + URLEncoder.encode(result.getTimestamp(), "utf-8") +
                                    "&nonce_str=" + URLEncoder.encode(result.getNonceStr(), "utf-8") +
                                    "&sign_type=" + URLEncoder.encode(result.getSignType(), "utf-8") +
                                    "&sign=" + URLEncoder.encode(result.getSign());
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        req.extInfo = "{\"miniProgramType\": 0}";
                        // The flag below is set only after the request is sent, so onResume checks
                        // the pay-score order once the user returns from WeChat.
                        api.sendReq(req);
                        //免押标识
                        exemptDepositPay = 1;
                    }
                } else {
                    SmartToast.showWarningToast(mActivity, "需升级微信版本", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (code == 5000) {
                    dismissDialog();
                    SmartToast.showWarningToast(mActivity, msg, Toast.LENGTH_SHORT);
                }
            }
        });

    }

    /**
     * Reads the selected package id now, so a selection change while the request is pending does
     * not change what showPay receives. The request body is an empty JSON object.
     */
    private void topup() {
        int productId = ids.get(selectType);

        HashMap map = new HashMap();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        ApiClientNew.getApiAdapter().showPrePayOrderId(body).enqueue(new ApiNetLisner<BaseResponse<PayOrderIdBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PayOrderIdBean>> call, Response<BaseResponse<PayOrderIdBean>> response) {
                PayOrderIdBean result = response.body().getResult();
                showPay(result, productId);
            }

            @Override
            public void onError(int code, String msg) {
                if (code == 5000) {
                    Log.d("RentBatteryActivity", msg);
                }
                // The error message is always shown; code 5000 is also logged.
                SmartToast.showWarningToast(mActivity, msg, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * payType 3 opens a WeChat mini program and passes all payment fields as one JSON query
     * parameter. Any other type asks the server for a pay string through rentTopupNew. wxPay is
     * set at the end unless the WeChat branch returned early.
     */
    private void showPay(PayOrderIdBean payOrderIdBean, int productId) {
        if (payType == 3) {

            try {
                TlWxBean tlWxBean = new TlWxBean();
                tlWxBean.version = String.valueOf
                        (MyApplication.appContext.getPackageManager().getPackageInfo(MyApplication.appContext.getPackageName(), 0).versionCode);
                tlWxBean.AppName = "QiHuanUser";
                tlWxBean.Authorization = MyApplication.getToken();
                tlWxBean.platform = "android";
                tlWxBean.userChannelKey = com.talvotia.trip.config.MyApplication.CHANNEL_NAME;
                tlWxBean.productId = "" + productId;
                tlWxBean.payChannelId = "" + payType;
                tlWxBean.depositAmountStr = "";//押金
                tlWxBean.count = "1";
                tlWxBean.couponId = couponId;
                // The amount is the shown total with the currency sign removed, so it follows
                // whatever setData, showDepositFree or onActivityResult last wrote; for example,
                // "¥60.0" is sent as "60.0".
                String s = tvTotal.getText().toString().trim().replaceAll("¥", "");
                tlWxBean.amount = s;
                tlWxBean.carUeSn = null;
                tlWxBean.packageName = array.getJSONObject(selectType).getString("packageName");
                tlWxBean.orderType = "Renwal";
                tlWxBean.firm = "UUhDWA==";
                tlWxBean.chargeProductOrderId = payOrderIdBean.getChargeProductOrderId();
                tlWxBean.rentOrderId = payOrderIdBean.getRentOrderId();
                // Long.parseLong throws on a non-numeric id. The catch below logs the exception,
                // and wxPay is still set afterwards.
                merchantOrderNo = Long.parseLong(payOrderIdBean.getChargeProductOrderId());
                // The deposit-free order number is sent only when the waiver is selected;
                // otherwise an empty string is sent.
                tlWxBean.depositFreeOrderNo = selectFreeType == 1 ? mFreeOrderNo : "";
                tlWxBean.rentType = null;
                IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                // Each failed check shows a warning and returns before wxPay is set, so onResume
                // queries nothing.
                if (!api.isWXAppInstalled()) {//没有安装微信
                    SmartToast.showWarningToast(mActivity, "无法支付 , 请安装微信", Toast.LENGTH_SHORT);
                    return;
                }
                int wxSdkVersion = api.getWXAppSupportAPI();
                if (wxSdkVersion < 570425345) {
                    SmartToast.showWarningToast(mActivity, "无法支付 , 请更新微信到最新版本", Toast.LENGTH_SHORT);
                    return;
                } else {
                    if (!api.openWXApp()) {
                        SmartToast.showWarningToast(mActivity, "无法支付 , 无法打开微信客户端", Toast.LENGTH_SHORT);
                        return;
                    }
                }
                req.userName = payOrderIdBean.getWeChartId(); // 填小程序原始id
                String PayJson = new Gson().toJson(tlWxBean);
                // The serialized JSON is appended to the jump path as it is, under the payJson
                // parameter.
                req.path = payOrderIdBean.getJumpPath() + "?payJson=" + PayJson;
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Sends the same order ids and coupon as the WeChat branch, as call parameters, with
            // count fixed at 1.
            Call<ReletEntity> result = ApiClientNew.getApiAdapter().rentTopupNew(payType, productId, count, couponId, payOrderIdBean.getChargeProductOrderId(), payOrderIdBean.getRentOrderId(), selectFreeType == 1 ? mFreeOrderNo : "");
            result.enqueue(new CustomCallback<ReletEntity>(mActivity, null) {
                @Override
                public void onSuccessful(Call<ReletEntity> call, Response<ReletEntity> response) {
                    ReletEntity userBean = response.body();
                    String payString = userBean.getPayString();
                    //0元支付
                    if ("success".equalsIgnoreCase(payString)) {
                        // A "success" pay string means nothing is due, so the renewal completes
                        // without opening a payment app.
                        ToastUtils.showToastCentrally(mActivity, "续租成功");
                        finish();
                    } else {
                        // Stored so that queryPayResult checks this order on a later resume.
                        merchantOrderNo = userBean.getMerchantOrderNo();
                        if (payType == 2)//支付宝
                        {

                            try {
                                // The pay string is passed as the qrcode parameter of an alipayqr
                                // URI. If no app handles the URI, startActivity throws and the
                                // warning asks the user to install Alipay.
                                Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007&" + "qrcode=" + payString);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                mActivity.startActivity(intent);
                            } catch (Exception e) {
                                SmartToast.showWarningToast(mActivity, "打开失败,检测未安装支付宝,请安装支付宝", Toast.LENGTH_SHORT);
                            }
                        }
                    }
                }
            });
        }
        // Runs after both branches, while the rentTopupNew callback may still be pending.
        wxPay = true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        //判断是否是免押支付
        if (exemptDepositPay == 1) {
            //去查询发起,并上传到第三方的免押信息
            showWXScoreOrderResult();
            // The deposit-free check runs before the payment check, and each flag is reset so one
            // return from a payment app triggers one query.
            exemptDepositPay = 0;
        }
        if (wxPay) {
            // merchantOrderNo is the order number the last showPay call sent to be paid.
            queryPayResult(merchantOrderNo);
            // Cleared so that later resumes do not query the same order again.
            wxPay = false;

        }
    }

    private void showWXScoreOrderResult() {
        ApiClientNew.getApiAdapter().showWXScoreOrderResult(mOrderNo).enqueue(new ApiNetLisner<BaseResponse<WXScoreOrderResultBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<WXScoreOrderResultBean>> call, Response<BaseResponse<WXScoreOrderResultBean>> response) {
                WXScoreOrderResultBean result = response.body().getResult();
                //只有订单状态为 USER_CONFIRM 时才去支付，否则取消免押
                String status = result.getStatus();
                Log.d("WXJSON是", status);

                // On confirmation, topup starts the ordinary payment flow, which sets wxPay and so
                // leads to a result query on a later resume.
                if (status.equalsIgnoreCase("USER_CONFIRM")) {
                    topup();
                } else {
                    showWxScoreOrderCancel();
                }

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Asks the server to cancel the pay-score order in mOrderNo. Both outcomes are ignored, and
     * callers show their own message.
     */
    private void showWxScoreOrderCancel() {
        HashMap<String, String> map = new HashMap<>();
        // mOrderNo holds whatever showWXScoreOrder last stored; queryPayResult calls this method
        // even when no pay-score order was started.
        map.put("orderNo", mOrderNo);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiClientNew.getApiAdapter().showWxScoreOrderCancel(body).enqueue(new ApiNetLisner<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, Response<BaseResponse> response) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Only a 200 response whose "status" is SUCCESS closes the screen. A non-200 code, any other
     * status or a network failure cancels the pay-score order and shows "交易失败". A body without
     * "status" throws, which is logged and its error shown.
     */
    private void queryPayResult(long merchantOrderNo) {
        // The order number becomes the last path segment of the status URL.
        String url = "api-pay/v3.1/gateway/orders/new/" + merchantOrderNo;
        Call<ResponseBody> call = ApiClientNew.getApiAdapter().queryPayResutl(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int code = response.code();
                // Only a body returned with HTTP 200 is parsed.
                if (code == 200) {
                    try {
                        String json = response.body().string();
                        JSONObject object = new JSONObject(json);
                        String status = object.getString("status");
                        if (status.equalsIgnoreCase("SUCCESS")) {
                            SmartToast.showSuccessToast(mActivity, "续租成功", Toast.LENGTH_SHORT);
                            finish();
                        } else {
                            //取消免押
                            showWxScoreOrderCancel();
                            SmartToast.showWarningToast(mActivity, "交易失败", Toast.LENGTH_SHORT);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        SmartToast.showWarningToast(mActivity, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                } else {
                    showWxScoreOrderCancel();
                    SmartToast.showWarningToast(mActivity, "交易失败", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showWxScoreOrderCancel();
                SmartToast.showWarningToast(mActivity, "交易失败", Toast.LENGTH_SHORT);
            }
        });

    }


    /**
     * Shows the selected package's price, deposit and total, along with the wallet deduction row.
     * Any parse error is swallowed and leaves the texts partly updated.
     */
    private void setData(int selected) {
        if (this.array == null || this.array.length() == 0) {

        } else {
            try {
                JSONArray arrayJSNOOBJ = this.array;
                JSONObject jsonObject = arrayJSNOOBJ.getJSONObject(selected);
                packagePrice = jsonObject.getDouble("packagePrice");
                tvSetMeal.setText("¥" + packagePrice);
                // renewalDepositAmount is kept in the deposit field so that showDepositFree can
                // reuse it.
                deposit = jsonObject.getDouble("renewalDepositAmount");
                double ptype = jsonObject.getDouble("packageTotalAmount");
                if (unbalance >= 0) {//可用余额大于0
                    rlDeduction.setVisibility(View.GONE);
                    lineDeduction.setVisibility(View.GONE);
                } else {
                    rlDeduction.setVisibility(View.VISIBLE);
                    lineDeduction.setVisibility(View.VISIBLE);
                }
                tvDeduction.setText("¥" + Math.abs(unbalance));
                // This total is overwritten by one of the two branches below.
                tvTotal.setText("¥" + ptype);

                //免押且原订单押金为0时，押金显示为0并从总额中扣除
                if (selectFreeType == 1 && mDeposit == 0) {
                    tvCash.setText("¥0.0");
                    // For example, with a total of 100, deposit 30 and coupon 10, the waived case
                    // shows ¥60.0 and the other case shows ¥90.0.
                    double sub = BigDecimalUtil.sub(BigDecimalUtil.sub(ptype, deposit, 2), couponAmount, 2);
                    tvTotal.setText("¥" + sub);
                } else {
                    tvCash.setText("¥" + deposit);
                    tvTotal.setText("¥" + BigDecimalUtil.sub(ptype, couponAmount, 2));
                }
                Log.d("--------------", "执行的第2个地方");

            } catch (Exception e) {

            }

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5376 is the request code used when opening SelectCouponActivity; any other or cancelled
        // result leaves the coupon as it was.
        if (resultCode == RESULT_OK && requestCode == 5376) {
            try {
                couponId = data.getStringExtra("couponId");
                couponAmount = data.getDoubleExtra("couponAmount", 0d);
                couponAmountName = data.getStringExtra("couponAmountName");

                tvSetMeal.setText("¥" + array.getJSONObject(selectType).getDouble("packagePrice"));
                // With the deposit waived, the package's renewalDepositAmount is subtracted before
                // the coupon, as in showDepositFree.
                if (selectFreeType == 1) {
                    tvTotal.setText("¥" + BigDecimalUtil.sub(BigDecimalUtil.sub(
                            array.getJSONObject(selectType).getDouble("packageTotalAmount"),
                            array.getJSONObject(selectType).getDouble("renewalDepositAmount"), 2), couponAmount, 2));
                } else {
                    tvTotal.setText("¥" + BigDecimalUtil.sub(array.getJSONObject(selectType).getDouble("packageTotalAmount"), couponAmount, 2));
                }

                // An empty coupon name restores the prompt text; otherwise the name is shown after
                // a minus sign.
                mSelectCouponTv.setText(couponAmountName.equals("") ? "请选择惠券" : "-¥" + couponAmountName);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }


    @BindView(R.id.select_coupon_tv)
    TextView mSelectCouponTv;
    @BindView(R.id.select_free_amount_iv)
    ImageView mSelectFreeAmountIv;
    @BindView(R.id.select_free_amount_tv)
    TextView mSelectFreeAmountTv;
    @BindView(R.id.select_free_amount_layout)
    LinearLayout mSelectFreeAmountLayout;
    @BindView(R.id.select_payment_amount_iv)
    ImageView mSelectPaymentAmountIv;
    @BindView(R.id.select_payment_amount_tv)
    TextView mSelectPaymentAmountTv;
    @BindView(R.id.select_payment_amount_layout)
    FrameLayout mSelectPaymentAmountLayout;
    /**
     * Container of the deposit choice; getBatteryInfo shows it only when the waiver is allowed.
     */
    @BindView(R.id.deposit_free_layout)
    View mDepositFreeLayout;

    @OnClick({R.id.package_tips_btn, R.id.select_coupon_btn, R.id.select_free_amount_layout, R.id.select_payment_amount_layout, R.id.iv_toolbar_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                finish();
                break;
            case R.id.package_tips_btn:
                // Any open popup is closed first, so only one popup shows at a time.
                if (mPopupView != null) {
                    mPopupView.dismiss();
                }
                // App settings are cached as JSON under AppSet; when they are empty, no
                // explanation dialog is shown.
                String appSet = SPUtils.getInstance().getString("AppSet");
                if (!StringUtils.isEmptys(appSet)) {
                    Gson gson = new Gson();
                    AppSetBean.QhcxAppSettingsBean appSetBean = gson.fromJson(appSet, AppSetBean.QhcxAppSettingsBean.class);
                    MessageCenterDialog messageCenterDialog = new MessageCenterDialog(mActivity, "套餐收费说明", appSetBean.getPackageChargeDesc(), false);
                    mPopupView = new XPopup.Builder(mActivity)
                            .atView(new View(mActivity))
                            .setPopupCallback(new SimpleCallback() {
                                @Override
                                public void onDismiss() {
                                    super.onDismiss();
                                    mPopupView = null;
                                }
                            }).asCustom(messageCenterDialog);
                    mPopupView.show();
                    // The dialog's own button closes the popup through the same mPopupView
                    // reference.
                    messageCenterDialog.setListener(v -> {
                        mPopupView.dismiss();
                    });
                }
                break;
            case R.id.select_coupon_btn:
                try {
                    // The coupon screen receives the selected package's relation id and store id
                    // as strings and returns its choice to onActivityResult.
                    JSONObject jsonObject1 = array.getJSONObject(selectType);
                    int packageRelationId = jsonObject1.getInt("packageRelationId");
                    int storeId = jsonObject1.getInt("storeId");
                    Intent intent = new Intent(mActivity, SelectCouponActivity.class);
                    intent.putExtra("storePackageId", packageRelationId + "");
                    intent.putExtra("storeId", storeId + "");
                    startActivityForResult(intent, 5376);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.select_free_amount_layout://免押金区域
                // Tapping an option only changes the flag and the display; the payment requests
                // read the flag later.
                selectFreeType = 1;
                showDepositFree(selectFreeType);
                break;
            case R.id.select_payment_amount_layout://缴纳押金区域
                selectFreeType = 0;
                showDepositFree(selectFreeType);
                break;
        }
    }

    /**
     * Highlights the chosen deposit option and recomputes the shown deposit and total from the
     * selected package, the stored deposit and couponAmount.
     */
    private void showDepositFree(int freeType) {
        try {
            JSONArray jsonArray = array;
            double ptype = jsonArray.getJSONObject(selectType).getDouble("packageTotalAmount");
            double packagePrice = jsonArray.getJSONObject(selectType).getDouble("packagePrice");
            if (freeType == 1) {
                //选中免押区域
                mSelectFreeAmountLayout.setBackgroundResource(R.drawable.shape_blue_1dc5e0_border_6dp);
                mSelectFreeAmountTv.setTextColor(getResources().getColor(R.color.app_color));
                mSelectFreeAmountIv.setVisibility(View.VISIBLE);
                //未选中缴纳押金区域
                mSelectPaymentAmountLayout.setBackgroundResource(R.drawable.shape_grey_eaeaea_border_6dp);
                mSelectPaymentAmountTv.setTextColor(getResources().getColor(R.color.color_333333));
                mSelectPaymentAmountIv.setVisibility(View.GONE);
                //应付押金更改费用
                tvCash.setText("¥0.0");
                // For example, a total of 80, deposit 20 and coupon 5 gives ¥55.0 here, while the
                // pay-deposit branch below gives ¥75.0.
                double sub = BigDecimalUtil.sub(BigDecimalUtil.sub(ptype, deposit, 2), couponAmount, 2);
                tvTotal.setText("¥" + sub);
            } else {
                //未选中免押区域
                mSelectFreeAmountLayout.setBackgroundResource(R.drawable.shape_grey_eaeaea_border_6dp);
                mSelectFreeAmountTv.setTextColor(getResources().getColor(R.color.color_333333));
                mSelectFreeAmountIv.setVisibility(View.GONE);
                //选中缴纳区域
                mSelectPaymentAmountLayout.setBackgroundResource(R.drawable.shape_blue_1dc5e0_border_6dp);
                mSelectPaymentAmountTv.setTextColor(getResources().getColor(R.color.app_color));
                mSelectPaymentAmountIv.setVisibility(View.VISIBLE);

                //应付押金更改费用
                tvCash.setText("¥" + deposit);
                tvTotal.setText("¥" + BigDecimalUtil.sub(ptype, couponAmount, 2));
            }
            // The package price is rewritten last, for either option.
            tvSetMeal.setText("¥" + packagePrice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        if (handler != null) {
            // Removes the pending coupon request so it cannot run after the screen is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * A single LoadingDialog is created on first use and reused afterwards.
     */
    public void showDialog() {
        if (dialog == null)
            dialog = new LoadingDialog(this);
        dialog.show();
    }

    /**
     * Does nothing when no dialog exists or when it is already hidden.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }


}
