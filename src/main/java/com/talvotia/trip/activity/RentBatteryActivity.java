/*
 * Drives the battery rental screen for the cabinet whose number arrives as the "ele_num" intent
 * extra. On start it loads the cabinet's packages into a horizontal list, then the wallet balance,
 * and separately the device's city, which decides whether a promotional image is shown; a coupon
 * offer is requested five seconds later. Choosing a package, a coupon or a deposit mode recomputes
 * the shown amounts from batteryListData at selectType. Paying may first open a WeChat score
 * authorization for a deposit-free rental, then fetches prepay order ids and launches WeChat,
 * Alipay or a balance payment. When the user returns, onResume uses the exemptDepositPay and wxPay
 * flags to check the outcome, and a confirmed payment asks the server to open the cabinet door
 * before moving to EleOpenActivity.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.talvotia.trip.entity.RentOrderEntity;
import com.talvotia.trip.entity.SetMealEntity;
import com.talvotia.trip.entity.SysPayResultEntity;
import com.talvotia.trip.entity.TlWxBean;
import com.talvotia.trip.entity.WXScoreOrderBean;
import com.talvotia.trip.entity.WXScoreOrderResultBean;
import com.talvotia.trip.event.NoBatteryEvent;
import com.talvotia.trip.event.RentEvent;
import com.talvotia.trip.model.CityEntity;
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
import com.talvotia.trip.util.Utils;
import com.talvotia.trip.view.LoadingDialog;
import com.talvotia.trip.view.WelfareDialog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 租赁电池页面
 */
public class RentBatteryActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tvSetMeal)
    TextView tvSetMeal;
    @BindView(R.id.tvCash)
    TextView tvCash;
    @BindView(R.id.tvDeduction)
    TextView tvDeduction;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvBtnRecharge)
    TextView tvBtnRecharge;
    @BindView(R.id.lineDeduction)
    View lineDeduction;
    @BindView(R.id.rlDeduction)
    View rlDeduction;

    /**
     * Horizontal layout manager for the package list, created in initView.
     */
    LinearLayoutManager layoutManager;
    /**
     * Package rows shown by commonAdapter, one ItemSetMeal per package in the order the server
     * returned them.
     */
    private ArrayList<Visitable> models = new ArrayList<>();
    /**
     * packageRelationId of each package, added in the same loop as models, so ids.get(selectType)
     * is the product id of batteryListData.get(selectType).
     */
    private List<Integer> ids = new ArrayList<Integer>();
    private CommonAdapter commonAdapter;
    private View ivAliRight;
    private View ivWechatRight;
    /**
     * Index of the chosen package into batteryListData, ids and models; 0 picks the first package
     * until the user taps another row.
     */
    private int selectType = 0;
    private IWXAPI api;
    /**
     * Payment channel code sent to the server: "2" for Alipay (the default set by initDedaultView)
     * and "3" for WeChat.
     */
    private String payType = "2";
    /**
     * Order number of the deposit-free authorization returned by showWXScoreOrder, reused to check
     * its status, to cancel it and as depositFreeOrderNo when paying.
     */
    private String mOrderNo = "";

    private double pay;
    private double packagePrice;
    private double packageTotalAmount;
    private double deposit;
    /**
     * Gateway order number of the latest payment, used by queryPayResult; filled in showPay from
     * the prepay response or the rent order response.
     */
    private long merchantOrderNo;
    private String rentOrderId;
    /**
     * Packages of the first cabinet entry; stays null until getCabinet succeeds, which is why
     * every price or pay action first checks it for null or empty.
     */
    private List<SetMealEntity.BatteryListBean> batteryListData;
    private JSONArray batteryList;

    /**
     * Cabinet number from the intent, used as the path key for equipment info, packages, coupon
     * offers and the final rent request.
     */
    private String eleNum;
    private MediaPlayer mediaPlayer;
    /**
     * The one popup this screen tracks; the dismiss callbacks set it back to null so the tips
     * button can tell whether a popup is still open.
     */
    private BasePopupView mPopupView;

    private LoadingDialog dialog;//请求加载 dialog

    //选择优惠券页面的请求码
    private static final int REQUEST_SELECT_COUPON = 5376;

    /**
     * Handles NoBatteryEvent by showing the event's message and closing the screen.
     */
    @Subscribe
    public void activityRentBattery(NoBatteryEvent event) {
        SmartToast.showWarningToast(mActivity, event.getMag(), 0);
        finish();
    }


    /**
     * Handles RentEvent by checking the latest payment again, using whatever merchantOrderNo and
     * rentOrderId showPay last stored.
     */
    @Subscribe
    public void onRentEvnt(RentEvent event) {

        queryPayResult(merchantOrderNo, eleNum, String.valueOf(rentOrderId));

    }

    /**
     * initData must run first because it reads eleNum, which getCabinet and getEquipmentInfo put
     * in their requests; initView attaches the adapter before getCabinet fills models.
     */
    @Override
    protected void init() {

        setBar();
        initData();
        initView();

        getCabinet();

        getEquipmentInfo();
    }

    /**
     * Fetches device details for the cabinet, keeps its city and only then loads app settings,
     * because the settings check compares cities against cityT.
     */
    private void getEquipmentInfo() {
        String url = "/api-ebike/v3.1/ues/detail/" + eleNum;
        ApiClientNew.getApiAdapter().getEquipmentInfo(url).enqueue(new CustomCallback<ResponseBody>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The raw body is parsed by hand with Gson into CityEntity; an IOException
                    // while reading it is only printed, so getAppSet is then never called.
                    String string = response.body().string();
                    cityEntity = new Gson().fromJson(string, CityEntity.class);

                    cityT = cityEntity.getCity();
                    getAppSet();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Parsed device details and the city taken from them; cityT stays null until getEquipmentInfo
     * succeeds.
     */
    private CityEntity cityEntity;
    private String cityT;

    /**
     * Posts an empty JSON object to get app settings, and shows the promotional image when the
     * exchange activity is switched on for the device's city.
     */
    private void getAppSet() {
        HashMap<String, Object> params = new HashMap<>();
        RequestBody requestParams = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        ApiClientNew.getApiAdapter().showAppSet(requestParams).enqueue(new ApiNetLisner<BaseResponse<AppSetBean>>() {
            @Override
            public void onError(int code, String msg) {
                SmartToast.showWarningToast(mActivity, msg, 0);
            }

            @Override
            public void onSuccess(Call<BaseResponse<AppSetBean>> call, Response<BaseResponse<AppSetBean>> response) {
                AppSetBean result = response.body().getResult();
                // The settings arrive as a JSON string nested in the result and are parsed a
                // second time; an empty string skips the promotion.
                if (!StringUtils.isEmptys(result.getQhcxAppSettings())) {
                    AppSetBean.QhcxAppSettingsBean qhcxAppSettingsBean = new Gson().fromJson(result.getQhcxAppSettings(), AppSetBean.QhcxAppSettingsBean.class);
                    List<String> exchangeShowActivityApplyCities = qhcxAppSettingsBean.getExchangeShowActivityApplyCities();
                    boolean IsContain = isContain(exchangeShowActivityApplyCities);
                    // Shows the dialog only when the flag equals 1 and the city list contains
                    // cityT, e.g. flag 1 with a list not holding cityT shows nothing.
                    if (qhcxAppSettingsBean.getIfExchangeShowActivity() == 1 && IsContain) {
                        WelfareDialog welfareDialog = new WelfareDialog(mActivity, R.style.bottom_dialog, qhcxAppSettingsBean.getExchangeShowActivityImage());
                        welfareDialog.show();
                        // Closes the promotional dialog by itself after 3000 ms if it is still
                        // showing.
                        new Handler().postDelayed(() -> {
                            if (welfareDialog != null && welfareDialog.isShowing()) {
                                welfareDialog.dismiss();
                            }
                        }, 3000);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Linear search by equals against cityT; an empty list returns false.
     */
    private boolean isContain(List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            Log.e("zpl", "exchangeShowActivityApplyCities.get(i)=" + list.get(i));
            Log.e("zpl", "city=" + cityT);
            if (list.get(i).equals(cityT)) {
                return true;
            }
        }
        return false;
    }

    private void setBar() {
        tv_toolbar_title.setText("租赁电池");
        ivToolbarLeft.setImageResource(R.mipmap.tool_bar_left_back);
        StatusBarUtil.setStatusBarColor(this.mActivity, R.color.white);
        StatusBarUtil.setLightStatusBar(this.mActivity, true);
    }

    /**
     * Wires the pay channel icons and the pay button to onClick, selects Alipay by default and
     * builds the package list.
     */
    protected void initView() {
        ivWechatRight = findViewById(R.id.ivWechatRight);
        ivAliRight = findViewById(R.id.ivAliRight);
        ivWechatRight.setOnClickListener(this);
        ivAliRight.setOnClickListener(this);
        tvBtnRecharge.setOnClickListener(this);
        initDedaultView();

        commonAdapter = new CommonAdapter(models, getApplicationContext());
        layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dip2px(this, 5)));
        recycleView.setAdapter(commonAdapter);

        // Each row's tag carries its index; every item gets the same selectIndex so the adapter
        // can highlight the tapped row.
        commonAdapter.setOnClickListener(v -> {
            int index = (int) v.getTag();
            for (int i = 0; i < models.size(); i++) {
                ((ItemSetMeal) models.get(i)).setSelectIndex(index);
            }
            commonAdapter.notifyDataSetChanged();
            if (batteryListData == null || batteryListData.size() == 0) {
                SmartToast.showWarningToast(mActivity, "暂无套餐,请联系客服添加套餐", 1);
                return;
            } else {
                // A coupon chosen earlier was picked for the previous package (its id is sent to
                // the coupon screen), so switching packages clears the coupon fields and label.
                if (selectType != index) {
                    tvSetMeal.setText("¥" + batteryListData.get(selectType).getPackagePrice());
                    tvTotal.setText("¥" + batteryListData.get(selectType).getPackageTotalAmount());

                    couponId = "";
                    couponAmount = 0.0;
                    couponAmountName = "";
                    mSelectCouponTv.setText("请选择惠券");
                }
                selectType = index;
            }
            // Recomputes package price, deposit and total for the tapped index with the cleared or
            // kept coupon.
            setData(index);
        });
    }

    //默认支付方式：支付宝
    private void initDedaultView() {
        payType = "2";
        ivWechatRight.setBackgroundResource(R.mipmap.register_unselect);//未选择
        ivAliRight.setBackgroundResource(R.mipmap.register_select);//已选择
    }

    /**
     * Creates and registers the WeChat API, reads the cabinet number from the intent and schedules
     * showReceiveCoupon five seconds later on the main thread.
     */
    protected void initData() {

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");

        Intent intent = getIntent();
        if (intent != null) {
            eleNum = intent.getStringExtra("ele_num");
        }

        //发送HTTP请求
        new Handler().postDelayed(() -> RentBatteryActivity.this.showReceiveCoupon(), 5 * 1000);

    }

    private int selectFreeType = 0;

    /**
     * 请求接口是否要展示可领取的优惠券
     */
    private void showReceiveCoupon() {
        // Asks the server whether a coupon can be claimed for this cabinet; on success the result
        // is shown in a ReceiveCouponDialog, while errors are only logged, and only for code 5000.
        HashMap<String, String> params = new HashMap<>();
        params.put("ueSn", eleNum);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));//发送RequestBody请求：json格式
        ApiClientNew.getApiAdapter().showCouponDetail(requestBody).enqueue(new ApiNetLisner<BaseResponse<CouponDetailBean>>() {
            @Override
            public void onError(int code, String msg) {
                if (code == 5000) {
                    Log.d("RentBatteryActivity", msg);
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse<CouponDetailBean>> call, Response<BaseResponse<CouponDetailBean>> response) {
                Log.d("RentBatteryActivity", "response.body():" + response.body());

                ReceiveCouponDialog receiveCouponDialog = new ReceiveCouponDialog(mActivity, response.body().getResult());
                // The popup is anchored to a fresh detached view and mPopupView is cleared on
                // dismiss, so it always points at the popup that is open now.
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
        });
    }

    //获取电池信息
    private void getCabinet() {
        // Loads the cabinet's packages and fills the list; an empty response shows a warning and
        // leaves batteryListData null.
        ApiClientNew.getApiAdapter().cabinet(eleNum).enqueue(new CustomCallback<ArrayList<SetMealEntity>>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ArrayList<SetMealEntity>> call, Response<ArrayList<SetMealEntity>> response) {
                ArrayList<SetMealEntity> body = response.body();
                if (body.isEmpty()) {
                    SmartToast.showWarningToast(mActivity, "暂无套餐,请联系客服添加套餐", 1);
                    return;
                }
                // Only the first cabinet entry is used; its freeDepositFlag sets the starting
                // deposit mode and its package list becomes batteryListData.
                SetMealEntity setMealEntityData = body.get(0);

                selectFreeType = setMealEntityData.getFreeDepositFlag();//0:交押金；1:不交押金

                List<SetMealEntity.BatteryListBean> list = setMealEntityData.getBatteryList();
                batteryListData = list;
                // Each package becomes one row; the price text and packageTotalAmount field are
                // overwritten on every pass, and setData at the end replaces them with the
                // selected package's values.
                for (int i = 0; i < list.size(); i++) {
                    SetMealEntity.BatteryListBean beanData = list.get(i);
                    String packageName = beanData.getPackageName();
                    int leaseTime = beanData.getLeaseTime();
                    packageTotalAmount = beanData.getPackageTotalAmount();
                    double packagePrice = beanData.getPackagePrice();
                    tvSetMeal.setText("¥" + packagePrice);
                    double packageOriginPrice = beanData.getPackageOriginPrice();
                    int packageRelationId = beanData.getPackageRelationId();

                    ItemSetMeal itemSetMeal = new ItemSetMeal();
                    itemSetMeal.setTvMonthName(packageName);
                    itemSetMeal.setMonthId(packageRelationId);
                    itemSetMeal.setTvMonthlyRent(packagePrice);
                    itemSetMeal.setTvMonthlyRentOrigin(packageOriginPrice);
                    // All rows start with selectIndex 0, matching selectType's initial value, so
                    // the first package is highlighted.
                    itemSetMeal.setSelectIndex(0);
                    models.add(itemSetMeal);
                    ids.add(packageRelationId);
                }

                // When the cabinet allows a deposit-free rental, that mode is preselected and the
                // mode chooser is shown; otherwise the chooser is hidden and selectFreeType stays
                // 0.
                if (selectFreeType == 1) {
                    showDepositFree(selectFreeType);//默认选中
                    mDepositFreeLayout.setVisibility(View.VISIBLE);
                } else {
                    mDepositFreeLayout.setVisibility(View.GONE);
                }

                commonAdapter.notifyDataSetChanged();
                // setData runs before accountsDetail, so the deduction row is first laid out with
                // unbalance still 0 and then set again once the wallet arrives.
                setData(selectType);
                accountsDetail();
            }
        });
    }
    @BindView(R.id.deposit_free_layout)
    View mDepositFreeLayout;
    @BindView(R.id.select_free_amount_layout)
    LinearLayout mSelectFreeAmountLayout;
    @BindView(R.id.select_free_amount_iv)
    ImageView mSelectFreeAmountIv;
    @BindView(R.id.select_free_amount_tv)
    TextView mSelectFreeAmountTv;
    @BindView(R.id.select_payment_amount_layout)
    FrameLayout mSelectPaymentAmountLayout;
    @BindView(R.id.select_payment_amount_tv)
    TextView mSelectPaymentAmountTv;
    @BindView(R.id.select_payment_amount_iv)
    ImageView mSelectPaymentAmountIv;
    @BindView(R.id.select_coupon_tv)
    TextView mSelectCouponTv;

    /**
     * Wallet unlock balance; a negative value is shown as a deduction row with its absolute value.
     */
    private double unbalance;

    //钱包详情
    private void accountsDetail() {
        // Loads the wallet and shows the deduction row only for a negative unlock balance, e.g.
        // -12.5 shows it and 0 or 3.0 hide it.
        ApiClientNew.getApiAdapter().accountsDetail().enqueue(new CustomCallback<ItemWallet>(mActivity, null) {

            @Override
            public void onSuccessful(Call<ItemWallet> call, Response<ItemWallet> response) {
                ItemWallet body = response.body();
                unbalance = body.getUnlockBalance();
                // The balance is stored before this check, so setData can use it later even when
                // the rows are not touched here.
                if (batteryListData == null || batteryListData.size() == 0) {
                    return;
                }

                if (unbalance >= 0) {
                    rlDeduction.setVisibility(View.GONE);
                    lineDeduction.setVisibility(View.GONE);
                } else {
                    rlDeduction.setVisibility(View.VISIBLE);

                    lineDeduction.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Selects Alipay, code "2", and swaps the two check icons.
            case R.id.ivAliRight://支付宝支付
                payType = "2";
                ivWechatRight.setBackgroundResource(R.mipmap.register_unselect);//未选择
                ivAliRight.setBackgroundResource(R.mipmap.register_select);//已选择
                break;
            // Selects WeChat, code "3", which showPay sends through the mini program.
            case R.id.ivWechatRight://微信支付
                payType = "3";
                ivWechatRight.setBackgroundResource(R.mipmap.register_select);//已选择
                ivAliRight.setBackgroundResource(R.mipmap.register_unselect);//未选择
                break;
            case R.id.tvBtnRecharge:
                // With no packages loaded there is no product id, so paying is refused.
                if (batteryListData == null || batteryListData.size() == 0) {
                    SmartToast.showWarningToast(mActivity, "暂无套餐,请联系客服添加套餐", 1);
                    return;
                }
                // Repeated taps are dropped when Utils.isFastClick() returns false, so one tap
                // does not start two orders.
                if (!Utils.isFastClick()) {
                    return;
                }

                // Deposit-free rentals need the WeChat score authorization first, and
                // submitRentOder then runs from onResume after it is confirmed; otherwise the
                // prepay order is requested at once.
                if (selectFreeType == 1) {
                    showWXScoreOrder();//先调免押金微信支付
                } else {
                    submitRentOder();
                    return;
                }
                break;
        }
    }

    /**
     * Requests a WeChat score order for the selected product and opens WeChat's authorization
     * page; the loading dialog is dismissed in both callbacks.
     */
    private void showWXScoreOrder() {
        showDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("productId", "" + ids.get(selectType));
        params.put("versionNew", "true");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));//发送RequestBody请求：json格式
        ApiClientNew.getApiAdapter().showWXScoreOrder(requestBody).enqueue(new ApiNetLisner<BaseResponse<WXScoreOrderBean>>() {

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                SmartToast.showWarningToast(mActivity, msg, 0);
            }

            @Override
            public void onSuccess(Call<BaseResponse<WXScoreOrderBean>> call, Response<BaseResponse<WXScoreOrderBean>> response) {
                dismissDialog();
                WXScoreOrderBean result = response.body().getResult();
                // Stored before any checks so the status query and the cancel request refer to
                // this order.
                mOrderNo = result.getOrderNo();

                IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
                // The authorization page is only opened when the installed WeChat reports an API
                // level at least this value; older clients get an upgrade warning.
                if (api.getWXAppSupportAPI() >= 620889344) {

                    if (result.getSign() != null) {
                        WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
                        req.businessType = "wxpayScoreUse";
                        try {
                            // Each parameter is URL-encoded and joined as key=value pairs into the
                            // query WeChat expects for the wxpayScoreUse business type.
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
                        api.sendReq(req);
                        // Marks the authorization as started so onResume checks its status once
                        // the user comes back from WeChat.
                        exemptDepositPay = 1;//已发起免押授权

                    } else {
                        SmartToast.showWarningToast(mActivity, "数据异常", 0);
                    }
                } else {
                    SmartToast.showWarningToast(mActivity, "需升级微信版本", 0);
                }
            }
        });
    }

    /**
     * Fills package price, deposit and total for the package at index and sets the deduction row
     * from unbalance; it relies on couponAmount and selectFreeType already holding the current
     * choices.
     */
    private void setData(int index) {

        if (batteryListData == null || batteryListData.size() == 0) {
            SmartToast.showWarningToast(mActivity, "暂无套餐,请联系客服添加套餐", 1);
            return;
        }

        // index must be inside batteryListData; both callers pass a row index or selectType from
        // that same list.
        SetMealEntity.BatteryListBean batteryListBean = batteryListData.get(index);

        packagePrice = batteryListBean.getPackagePrice();

        deposit = batteryListBean.getDeposit();

        double packageTotalAmount = batteryListBean.getPackageTotalAmount();
        tvSetMeal.setText("¥" + packagePrice);//电池租赁费用

        Log.e("ZPL", "111=" + unbalance);

        //余额大于等于0时隐藏抵扣项
        if (unbalance >= 0) {
            // The balance row is hidden for a zero or positive balance and shown only when the
            // balance is negative.
            rlDeduction.setVisibility(View.GONE);
            lineDeduction.setVisibility(View.GONE);
        } else {
            rlDeduction.setVisibility(View.VISIBLE);
            lineDeduction.setVisibility(View.VISIBLE);
        }

        //余额抵扣
        tvDeduction.setText("¥" + Math.abs(unbalance));
        // In deposit-free mode the deposit shows as 0.0 and both deposit and couponAmount are
        // passed to BigDecimalUtil.sub with scale 2 against the package total, e.g. total 150,
        // deposit 100 and coupon 10 give 40; otherwise only the coupon is taken off.
        if (selectFreeType == 1) {//押金免押
            tvCash.setText("¥0.0");//押金
            tvTotal.setText("¥" + BigDecimalUtil.sub(BigDecimalUtil.sub(packageTotalAmount, deposit, 2), couponAmount, 2));//支付
        } else {
            tvCash.setText("¥" + deposit);//押金
            tvTotal.setText("¥" + BigDecimalUtil.sub(packageTotalAmount, couponAmount, 2));//支付
        }
        Log.d("--------------", "执行的第2个地方");
    }

    /**
     * Adds through BigDecimal built from Double.toString, so add(0.1, 0.2) returns 0.3 rather than
     * the double sum 0.30000000000000004.
     */
    public double add(double augend, double addend) {
        BigDecimal one = new BigDecimal(Double.toString(augend));
        BigDecimal two = new BigDecimal(Double.toString(addend));
        return one.add(two).doubleValue();
    }

    /**
     * 先获取预支付订单号，再发起支付
     */
    private void submitRentOder() {

        // The product id is read before the async call, so changing the package while the request
        // runs does not change this order.
        String productId = String.valueOf(ids.get(selectType));

        HashMap<String, String> params = new HashMap<>();
        // An empty JSON object is posted; the response carries the charge order id, rent order id
        // and mini program details that showPay needs.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));//发送RequestBody请求：json格式
        ApiClientNew.getApiAdapter().showPrePayOrderId(requestBody).enqueue(new ApiNetLisner<BaseResponse<PayOrderIdBean>>() {
            @Override
            public void onError(int code, String msg) {
                if (code == 5000) {
                    Log.d("RentBatteryActivity", msg);
                }
                SmartToast.showWarningToast(mActivity, msg, 0);
                // A failed prepay request in deposit-free mode cancels the authorization that was
                // already granted.
                if (selectFreeType == 1) {
                    showWxScoreOrderCancel();
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse<PayOrderIdBean>> call, Response<BaseResponse<PayOrderIdBean>> response) {
                PayOrderIdBean result = response.body().getResult();
                if (batteryListData == null || batteryListData.size() == 0) {
                    SmartToast.showWarningToast(mActivity, "暂无套餐,请联系客服添加套餐", 1);
                    return;
                } else {
                    showPay(result, productId);
                }
            }
        });
    }

    /**
     * Starts the payment for the prepay ids, either through the WeChat mini program or through the
     * server's rent order for Alipay or balance, then sets wxPay so onResume checks the result.
     */
    private void showPay(PayOrderIdBean payOrderIdBean, String productId) {
        if (batteryListData == null || batteryListData.size() == 0) {
            SmartToast.showWarningToast(mActivity, "暂无套餐,请联系客服添加套餐", 1);
            return;
        } else {
            IWXAPI api;
            if (payType.equals("3")) {
                try {
                    TlWxBean tlWxBean = new TlWxBean();
                    // The mini program receives the app's versionCode, the user's token and
                    // channel along with the order fields, packed into one TlWxBean.
                    tlWxBean.version = String.valueOf(MyApplication.appContext.getPackageManager()
                            .getPackageInfo(MyApplication.appContext.getPackageName(), 0).versionCode);
                    tlWxBean.AppName = "QiHuanUser";
                    tlWxBean.Authorization = MyApplication.getToken();
                    tlWxBean.platform = "android";
                    tlWxBean.userChannelKey = MyApplication.CHANNEL_NAME;

                    tlWxBean.productId = productId;

                    tlWxBean.payChannelId = payType;//微信:3  支付宝：2
                    tlWxBean.depositAmountStr = String.valueOf(deposit);//押金
                    tlWxBean.count = "1";
                    tlWxBean.couponId = couponId;//优惠券的id，没有的话就传空串
                    // The amount sent is the text of tvTotal without the currency sign, e.g.
                    // "¥40.0" becomes "40.0", so the shown total must be current before paying.
                    tlWxBean.amount = tvTotal.getText().toString().trim().replaceAll("¥", "");//应付金额
                    tlWxBean.carUeSn = null;

                    tlWxBean.packageName = batteryListData.get(selectType).getPackageName();
                    tlWxBean.orderType = "FirstPay";
                    tlWxBean.firm = "UUhDWA==";
                    tlWxBean.chargeProductOrderId = payOrderIdBean.getChargeProductOrderId();
                    tlWxBean.rentOrderId = payOrderIdBean.getRentOrderId();
                    // The authorization order number is only attached in deposit-free mode;
                    // otherwise an empty string is sent.
                    tlWxBean.depositFreeOrderNo = selectFreeType == 1 ? mOrderNo : "";//1 免押   0 不免押
                    tlWxBean.rentType = null;

                    rentOrderId = payOrderIdBean.getRentOrderId();
                    // chargeProductOrderId must be numeric; a NumberFormatException is caught by
                    // the catch below, and wxPay is still set afterwards.
                    merchantOrderNo = Long.parseLong(payOrderIdBean.getChargeProductOrderId());

                    api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

                    // With WeChat missing, the method returns here, so wxPay stays false and no
                    // result check follows.
                    if (!api.isWXAppInstalled()) {
                        SmartToast.showWarningToast(mActivity, "无法支付 , 请安装微信", 0);
                        return;
                    } else if (api.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
                        SmartToast.showWarningToast(mActivity, "无法支付 , 请更新微信到最新版本", 0);
                    } else {
                        boolean isOpen = api.openWXApp();
                        if (isOpen) {
                            api.sendReq(req);
                        } else {
                            SmartToast.showWarningToast(mActivity, "无法支付 , 无法打开微信客户端", 0);
                        }
                    }

                    // The payment fields are serialized to JSON and appended as the payJson query
                    // value of the mini program path.
                    Gson gson = new Gson();
                    String json = gson.toJson(tlWxBean);// 支付参数以 json 串传给小程序
                    req.userName = payOrderIdBean.getWeChartId();
                    req.path = payOrderIdBean.getJumpPath() + "?payJson=" + json;
                    req.miniprogramType = 0;//0正式版1开发版; 2体验版
                    api.sendReq(req);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Alipay and balance payments go through the server's rent order call with the
                // same product, deposit, coupon and order ids.
                ApiClientNew.getApiAdapter().rentPayOrderNew(productId,
                        payType, String.valueOf(deposit), "1", couponId,
                        payOrderIdBean.getChargeProductOrderId(), payOrderIdBean.getRentOrderId(),
                        selectFreeType == 1 ? mOrderNo : ""
                ).enqueue(new CustomCallback<RentOrderEntity>(mActivity, null) {
                    @Override
                    public void onSuccessful(Call<RentOrderEntity> call, Response<RentOrderEntity> response) {
                        RentOrderEntity rentOrderEntity = response.body();
                        String payString = rentOrderEntity.getPayString();
                        // The ids from this response replace the ones from the prepay step for the
                        // later result check.
                        rentOrderId = rentOrderEntity.getRentOrderId();
                        merchantOrderNo = rentOrderEntity.getMerchantOrderNo();
                        //判断订单支付成功，而且余额支付
                        if ("success".equalsIgnoreCase(payString)) {
                            // A payString of "success" means the balance paid the whole order, so
                            // the result is checked right away without leaving the app.
                            SmartToast.showWarningToast(mActivity, "余额支付成功", 0);
                            queryPayResult(merchantOrderNo, eleNum, String.valueOf(rentOrderId));
                        } else if (payType.equals("2")) {
                            Intent intent;
                            try {
                                intent = new Intent("android.intent.action.VIEW", Uri.parse("alipayqr://platformapi/startapp?saId=10000007" + "&qrcode=" + payString));
                                startActivity(intent);
                            } catch (Exception e) {
                                SmartToast.showWarningToast(mActivity, "打开失败,检测未安装支付宝,请安装支付宝", 0);
                            }
                        }
                    }
                });
            }
            // Set for both paths without waiting for the async response, so the next onResume
            // always queries the gateway once.
            wxPay = true;//发起了支付
        }
    }

    private int exemptDepositPay = 0;//0:没有点击免押金支付  1：点击了免押金支付

    /**
     * Runs after returning from WeChat or Alipay; each flag is cleared after its single use so a
     * later resume does not repeat the check.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A started authorization is checked first, which may lead to submitRentOder and a new
        // payment.
        if (exemptDepositPay == 1) {
            showWXScoreOrderResult();
            exemptDepositPay = 0;
        }

        // Checks the payment started in showPay with the stored order numbers.
        if (wxPay) {
            queryPayResult(merchantOrderNo, eleNum, String.valueOf(rentOrderId));
            wxPay = false;
        }
    }

    /**
     * Reads the authorization status for mOrderNo to decide between paying and cancelling.
     */
    private void showWXScoreOrderResult() {
        ApiClientNew.getApiAdapter().showWXScoreOrderResult(mOrderNo).enqueue(new ApiNetLisner<BaseResponse<WXScoreOrderResultBean>>() {

            @Override
            public void onError(int code, String msg) {
                SmartToast.showWarningToast(mActivity, msg, 0);
            }

            @Override
            public void onSuccess(Call<BaseResponse<WXScoreOrderResultBean>> call, Response<BaseResponse<WXScoreOrderResultBean>> response) {
                WXScoreOrderResultBean result = response.body().getResult();
                String status = result.getStatus();
                Log.d("WXJSON是", status);
                // Only USER_CONFIRM goes on to the prepay order; every other status cancels the
                // authorization.
                if (status.equalsIgnoreCase("USER_CONFIRM")) {
                    submitRentOder();
                } else {//撤销免押
                    showWxScoreOrderCancel();
                }
            }
        });
    }

    /**
     * Posts mOrderNo to cancel the deposit-free authorization; both outcomes are ignored, so the
     * screen gives no feedback for it.
     */
    private void showWxScoreOrderCancel() {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", mOrderNo);
        String userJson = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), userJson);//发送RequestBody请求：json格式
        ApiClientNew.getApiAdapter().showWxScoreOrderCancel(requestBody).enqueue(new ApiNetLisner<BaseResponse>() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, Response<BaseResponse> response) {

            }
        });
    }

    private boolean wxPay = false;

    /**
     * 查询支付结果
     *
     * @param orderNo     merchantOrderNo
     * @param eleNum      电柜的id
     * @param rentOrderId 租赁订单的id
     */

    private void queryPayResult(long orderNo, String eleNum, String rentOrderId) {
        // Any HTTP code other than 200, any status other than SUCCESS, and any network failure all
        // cancel the deposit-free order and show a failure toast. A body that fails to parse is
        // logged and its error shown.
        String url = "api-pay/v3.1/gateway/orders/new/" + orderNo;
        // The gateway order id is the last path segment of the query URL.
        ApiClientNew.getApiAdapter().queryPayResutl(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    try {
                        String string = response.body().string();
                        JSONObject jsonString = new JSONObject(string);
                        String status = jsonString.getString("status");
                        // The status is compared ignoring case; a SUCCESS hands over to
                        // sysPayReutl to open the cabinet.
                        if (status.equalsIgnoreCase("SUCCESS")) {
                            sysPayReutl(eleNum, rentOrderId);
                        } else {
                            showWxScoreOrderCancel();
                            SmartToast.showWarningToast(mActivity, "交易失败", 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        SmartToast.showWarningToast(mActivity, e.getMessage(), 0);
                    }
                } else {
                    showWxScoreOrderCancel();
                    SmartToast.showWarningToast(mActivity, "交易失败", 0);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showWxScoreOrderCancel();
                SmartToast.showWarningToast(mActivity, "交易失败", 0);
            }
        });

    }

    /**
     * Asks the server to hand out a battery from the cabinet for the paid rent order.
     */
    private void sysPayReutl(String eleNum, String rentOrderNo) {
        ApiClientNew.getApiAdapter().rentOrderBattery(eleNum, rentOrderNo).enqueue(new CustomCallback<SysPayResultEntity>(mActivity, null) {
            @Override
            public void onSuccessful(Call<SysPayResultEntity> call, Response<SysPayResultEntity> response) {
                SysPayResultEntity SysPayResultEntity = response.body();

                int status = SysPayResultEntity.getStatus();
                int id = SysPayResultEntity.getId();
                // Only status 1 opens the next screen; any other status leaves the user here with
                // no message.
                if (1 == status) {
                    String UrlOpenEleBox = "https://media.example/voice/cabinetOpen.mp3";
                    //播放音频
                    playMp3(UrlOpenEleBox);
                    SmartToast.showSuccessToast(mActivity, "电柜门已打开", 0);
                    // The returned id is passed as the "strId" extra, and this screen closes so
                    // Back does not return to a paid order.
                    Intent intent = new Intent(RentBatteryActivity.this, EleOpenActivity.class);
                    intent.putExtra("strId", String.valueOf(id));
                    startActivity(intent);
                    finish();
                }
            }

        });

    }

    /**
     * Plays the door-open sound from a URL without blocking; playback starts once asynchronous
     * preparation finishes.
     */
    private void playMp3(String Url) {

        try {
            // Each call creates a new player and stores it in mediaPlayer, replacing any earlier
            // reference.
            mediaPlayer = new MediaPlayer();
            //设置数据源
            mediaPlayer.setDataSource(Url);
            // Starts playback only if it is not already playing when preparation completes.
            mediaPlayer.setOnPreparedListener(mp -> {
                if (!mp.isPlaying()) {
                    //开始播放
                    mp.start();
                }
            });
            mediaPlayer.setOnCompletionListener(mp -> mp.release());
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener, and the player is released here.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                mp.release();
                return true;
            });
            //准备播放
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            // setDataSource threw, so the new player is released before it is ever prepared.
            mediaPlayer.release();
        }
    }

    /**
     * Coupon chosen on the coupon screen: id sent with the order, amount taken off the total and
     * label shown; empty or 0 means no coupon.
     */
    private String couponId = "";
    private double couponAmount = 0;
    private String couponAmountName = "";

    /**
     * Takes the chosen coupon from SelectCouponActivity and recomputes the total for the current
     * package and deposit mode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes and cancelled results leave the coupon unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT_COUPON) {
            couponId = data.getStringExtra("couponId");
            couponAmount = data.getDoubleExtra("couponAmount", 0);
            couponAmountName = data.getStringExtra("couponAmountName");

            // Uses the same formula as setData, so the total matches whichever path set it last.
            tvSetMeal.setText("¥" + batteryListData.get(selectType).getPackagePrice());
            if (selectFreeType == 1) {//免押(含优惠券)
                tvTotal.setText("¥" + BigDecimalUtil.sub(BigDecimalUtil.sub(batteryListData.get(selectType).getPackageTotalAmount(), batteryListData.get(selectType).getDeposit(), 2), couponAmount, 2));//支付
            } else {
                tvTotal.setText("¥" + BigDecimalUtil.sub(batteryListData.get(selectType).getPackageTotalAmount(), couponAmount, 2));//支付
            }
            // An empty coupon name restores the placeholder; otherwise the name is shown after a
            // minus sign.
            mSelectCouponTv.setText(couponAmountName.equals("") ? "请选择惠券" : "-¥" + couponAmountName);
        }
    }

    /**
     * Handles the toolbar back button, the charge tips button, the coupon button and the two
     * deposit mode options.
     */
    @OnClick({R.id.iv_toolbar_left,
            R.id.package_tips_btn,
            R.id.select_coupon_btn,
            R.id.select_free_amount_layout,
            R.id.select_payment_amount_layout
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                finish();
                break;
            case R.id.package_tips_btn:
                // Closes any open popup first, because mPopupView holds only one popup at a time.
                if (mPopupView != null) {
                    mPopupView.dismiss();
                }
                // Reads the app settings stored under "AppSet"; nothing is shown when that string
                // is empty.
                String appSet = SPUtils.getInstance().getString("AppSet");
                if (!StringUtils.isEmptys(appSet)) {
                    AppSetBean.QhcxAppSettingsBean qhcxAppSettingsBean = new Gson().fromJson(appSet, AppSetBean.QhcxAppSettingsBean.class);
                    MessageCenterDialog dialog = new MessageCenterDialog(mActivity, "套餐收费说明", qhcxAppSettingsBean.getPackageChargeDesc(), false);
                    mPopupView = new XPopup.Builder(mActivity)
                            .atView(new View(mActivity))
                            .setPopupCallback(new SimpleCallback() {
                                @Override
                                public void onDismiss() {
                                    super.onDismiss();
                                    mPopupView = null;
                                }
                            }).asCustom(dialog);
                    mPopupView.show();
                    // The dialog's own button closes the popup through mPopupView.
                    dialog.setListener(view1 -> {
                        mPopupView.dismiss();
                    });
                }
                break;
            case R.id.select_coupon_btn:
                if (batteryListData == null || batteryListData.size() == 0) {
                    SmartToast.showWarningToast(mActivity, "数据异常", 0);
                    return;
                }
                SetMealEntity.BatteryListBean batteryListBean = batteryListData.get(selectType);
                // Passes the package relation id and store id so the coupon screen can list
                // fitting coupons; its result comes back in onActivityResult.
                startActivityForResult(new Intent(mActivity, SelectCouponActivity.class)
                        .putExtra("storePackageId", "" + batteryListBean.getPackageRelationId()).putExtra("storeId", "" + batteryListBean.getStoreId()), REQUEST_SELECT_COUPON);//套餐的Id
                break;
            case R.id.select_free_amount_layout://押金免押
                // Both mode options update the field first and then redraw the options and amounts
                // for it.
                selectFreeType = 1;
                showDepositFree(selectFreeType);
                break;
            case R.id.select_payment_amount_layout://缴纳押金
                selectFreeType = 0;
                showDepositFree(selectFreeType);
                break;
        }
    }

    /**
     * Highlights the chosen deposit option and redraws deposit and total for selectType; the
     * parameter shadows the field of the same name.
     */
    private void showDepositFree(int selectFreeType) {

        if (batteryListData == null || batteryListData.size() == 0) {
            SmartToast.showWarningToast(mActivity, "暂无套餐,请联系客服添加套餐", 1);
            return;
        }

        // Deposit-free: shows a 0.0 deposit and takes both deposit and coupon off the package
        // total, as setData does.
        if (selectFreeType == 1) {//1：押金免押
            mSelectFreeAmountLayout.setBackgroundResource(R.drawable.shape_blue_1dc5e0_border_6dp);
            mSelectFreeAmountTv.setTextColor(getResources().getColor(R.color.app_color));
            mSelectFreeAmountIv.setVisibility(View.VISIBLE);
            mSelectPaymentAmountLayout.setBackgroundResource(R.drawable.shape_grey_eaeaea_border_6dp);
            mSelectPaymentAmountTv.setTextColor(getResources().getColor(R.color.color_333333));
            mSelectPaymentAmountIv.setVisibility(View.GONE);

            tvCash.setText("¥0.0");

            // Reads from batteryListData at selectType, so it stays right after a package change
            // even before setData has run.
            tvTotal.setText("¥" + BigDecimalUtil.sub(BigDecimalUtil.sub(batteryListData.get(selectType).getPackageTotalAmount(), batteryListData.get(selectType).getDeposit(), 2), couponAmount, 2));//支付

        } else {//缴纳押金

            mSelectFreeAmountLayout.setBackgroundResource(R.drawable.shape_grey_eaeaea_border_6dp);
            mSelectFreeAmountTv.setTextColor(getResources().getColor(R.color.color_333333));
            mSelectFreeAmountIv.setVisibility(View.GONE);
            mSelectPaymentAmountLayout.setBackgroundResource(R.drawable.shape_blue_1dc5e0_border_6dp);
            mSelectPaymentAmountTv.setTextColor(getResources().getColor(R.color.app_color));
            mSelectPaymentAmountIv.setVisibility(View.VISIBLE);

            tvCash.setText("¥" + batteryListData.get(selectType).getDeposit());//押金

            tvTotal.setText("¥" + BigDecimalUtil.sub(batteryListData.get(selectType).getPackageTotalAmount(), couponAmount, 2));
        }

        // Uses the packagePrice field set by setData; when getCabinet calls this first the field
        // may still be 0, and setData rewrites the text right after.
        tvSetMeal.setText("¥" + packagePrice);//电池租赁费用

    }

    /**
     * Creates the loading dialog on first use and reuses it afterwards.
     */
    public void showDialog() {
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        dialog.show();
    }

    /**
     * Only dismisses a dialog that exists and is showing, so calling it without showDialog does
     * nothing.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_battery;
    }

}
