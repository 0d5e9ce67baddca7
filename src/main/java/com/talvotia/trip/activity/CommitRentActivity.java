/*
 * Shows the rental details for one battery group and submits either a new rental order or a
 * renewal of an existing one. The launching intent supplies the group code and, for renewals, a
 * nonzero order id and an order number; a nonzero id switches the screen into renewal mode, which
 * hides the deposit and old-battery rows and shows balance and amount-to-pay rows. After the group
 * info request fills the period grid, tapping a period stores its id in timeId and fetches prices
 * for that period. The commit button then sends timeId with the group code for a new order, or
 * with the order number for a renewal. The shared clicked flag blocks repeat submissions until the
 * request completes, and a successful submission posts a RefreshMyRentEvent before the screen
 * closes.
 */
package com.talvotia.trip.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.event.RefreshMyRentEvent;
import com.talvotia.trip.model.ItemBatteryInfo;
import com.talvotia.trip.model.ItemRentTime;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.model.Visitable;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.UnifiedCallback;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.NetworkUtils;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.view.PopupWindowView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommitRentActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.battery_name)
    TextView batteryName;
    @BindView(R.id.battery_model)
    TextView batteryModel;
    @BindView(R.id.battery_num)
    TextView batteryNum;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rent)
    TextView rent;
    @BindView(R.id.deposit)
    TextView deposit;
    @BindView(R.id.prepay_money)
    TextView prepayMoney;
    @BindView(R.id.old_battery_name)
    TextView oldBatteryName;
    @BindView(R.id.deposit_view)
    RelativeLayout depositView;
    @BindView(R.id.preview_view)
    RelativeLayout previewView;
    @BindView(R.id.select_old_battery)
    RelativeLayout selectOldBattery;
    @BindView(R.id.prepay_balance)
    TextView prepayBalance;
    @BindView(R.id.prepay_balance_view)
    RelativeLayout prepayBalanceView;
    @BindView(R.id.real_pay_money)
    TextView realPayMoney;
    @BindView(R.id.real_pay_view)
    RelativeLayout realPayView;
    @BindView(R.id.commit_btn)
    TextView commitBtn;
    @BindView(R.id.service_deal_view)
    TextView serviceDealView;
    @BindView(R.id.pre_pay)
    TextView prePay;
    @BindView(R.id.pre_pay_view)
    View prePayView;
    @BindView(R.id.agree_deal_btn)
    ImageView agreeDealBtn;

    private PopupWindowView popupWindowView1;
    private CommonAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * Rent period rows shown in the three-column grid; every element is an ItemRentTime, which the
     * click handler casts without checking.
     */
    private List<Visitable> models = new ArrayList<>();
    private View.OnClickListener onPopClickListener1;
    private Intent intent;
    /**
     * Old battery chosen for trade-in; null means none, which createOrder sends as flag 0.
     */
    private Long batteryId = null;
    /**
     * Rows of the battery-units popup: a header row, one row for the group, then one row per unit.
     */
    private List<Visitable> popbeans1 = new ArrayList<>();
    private String groupCode, orderNo;
    /**
     * timeId is the period last tapped and stays 0 until one is tapped; orderId is nonzero only
     * when renewing, and after createOrder succeeds it is replaced by the new order's id.
     */
    private long timeId, orderId;
    /**
     * True when the intent carried a nonzero orderId; it selects the renewal endpoints and layout.
     */
    private boolean isContinue;
    /**
     * Toggled by the agreement checkbox; commit is refused while this is false.
     */
    boolean agreeDealFlag;
    /**
     * Agreement page URL taken from the group info reply; it stays empty until that reply arrives.
     */
    private String dealUrl = "";
    boolean clicked; // 创建订单流程未走完前，禁止点击提交按钮，防止重复创建订单

    @Override
    protected int setLayout() {
        return R.layout.activity_commit_rent;
    }

    @Override
    protected void init() {
        initView();
    }

    private void initView() {
        mTvToolbarTitle.setText("租赁详情");
        groupCode = getIntent().getStringExtra("groupCode");
        orderNo = getIntent().getStringExtra("orderNo");
        // getLongExtra returns 0 when the extra is missing, so a fresh rental arrives with orderId
        // 0 and isContinue false.
        orderId = getIntent().getLongExtra("orderId", 0);
        isContinue = orderId != 0;
        // Renewal hides the deposit, preview and old-battery rows, which only apply to a new
        // order, and shows the balance, real-pay and prepay rows instead.
        if (isContinue) {
            depositView.setVisibility(View.GONE);
            previewView.setVisibility(View.GONE);
            selectOldBattery.setVisibility(View.GONE);
            prepayBalanceView.setVisibility(View.VISIBLE);
            realPayView.setVisibility(View.VISIBLE);
            prePayView.setVisibility(View.VISIBLE);
        }
        adapter = new CommonAdapter(models, mActivity);
        // Three periods per row; for example, five periods fill two rows.
        layoutManager = new GridLayoutManager(mActivity, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.time:
                        // The adapter tags each period view with its position in models.
                        int pos = (int) v.getTag();
                        int size = models.size();
                        // Marks only the tapped period as selected and clears the rest, so exactly
                        // one period is highlighted.
                        for (int i = 0; i < size; i++) {
                            ((ItemRentTime) models.get(i)).setSelected(i == pos);
                        }
                        adapter.notifyDataSetChanged();
                        ItemRentTime t = (ItemRentTime) models.get(pos);
                        timeId = t.getId();
                        // The price lookup depends on mode: a renewal asks for the balance and the
                        // amount due, a new rental asks for the deposit, prepay and rent.
                        if (isContinue) {
                            getRenewRentInfo();
                        } else {
                            getDepositPriceAndRentPrice();
                        }
                        break;
                }
            }
        });
        // Requested last, so the adapter and its listener already exist when the rows arrive.
        getGroupInfo();
    }

    /**
     * Fills the battery group (name, model, count and the popup rows of its units), the rent periods and the
     * agreement link.
     */
    private void getGroupInfo() {
        ApiClient.getApiAdapter().getCodeInfo(groupCode).enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject json = RespToJsonUtil.ObjectToJson(response.body(), "getCodeInfo");
                // A non-200 code leaves the grid and popup empty, and popupWindowView1 stays null,
                // so tapping the count label does nothing.
                if (response.body().getCode() != 200) {
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                    return;
                }
                JSONObject result = json.getJSONObject("result");
                batteryName.setText(result.getString("brandName") + "(" + result.getString("groupModelName") + ")");
                batteryModel.setText(result.getString("unitModelName"));
                batteryNum.setText("数量: " + result.getString("num") + "只   >");
                dealUrl = result.getString("dealUrl");
                JSONArray times = result.getJSONArray("rentTimes");
                for (int i = 0; i < times.size(); i++) {
                    ItemRentTime time = new ItemRentTime();
                    time.setId(times.getJSONObject(i).getLongValue("id"));
                    time.setName(times.getJSONObject(i).getString("name"));
                    // Periods are appended, not replaced; this is safe because getGroupInfo runs
                    // only once, from initView.
                    models.add(time);
                }
                adapter.notifyDataSetChanged();
                // The first row serves as the column headers of the popup table.
                popbeans1.add(batteryInfo("类型", "编码", "型号"));
                popbeans1.add(batteryInfo("组码", groupCode, result.getString("unitModelName")));
                JSONArray units = result.getJSONArray("unitModels");
                for (int i = 0; i < units.size(); i++) {
                    popbeans1.add(batteryInfo("只码", units.getJSONObject(i).getString("code"), units.getJSONObject(i).getString("modelName")));
                }
                // Built only after popbeans1 is filled; until then, tapping the count finds
                // popupWindowView1 null.
                initPopwindow1();
            }
        });
    }

    private ItemBatteryInfo batteryInfo(String type, String code, String model) {
        ItemBatteryInfo item = new ItemBatteryInfo();
        item.setType(type);
        item.setCode(code);
        item.setModel(model);
        return item;
    }

    /**
     * Wraps popbeans1 in a popup 300dp wide and as tall as its content; dismissing it restores the
     * full window brightness that was lowered by backgroundAlpha.
     */
    private void initPopwindow1() {
        final CommonAdapter adapter = new CommonAdapter(popbeans1, this);
        popupWindowView1 = new PopupWindowView(this, adapter, getResources().getDimensionPixelSize(R.dimen.dp_300), ActionBar.LayoutParams.WRAP_CONTENT, true);
        popupWindowView1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the activity window's alpha: 0.4 dims the screen behind the popup, and 1 restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;                     //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Fetches the deposit, prepay and rent for the chosen period of a new rental.
     */
    private void getDepositPriceAndRentPrice() {
        // Captures the period this request is for, so a late reply can be matched against the
        // current selection.
        final long requestTimeId = timeId;
        ApiClient.getApiAdapter().getDepositPriceAndRentPrice(groupCode, requestTimeId)
                .enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
                    @Override
                    public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                        // Drops replies for periods that are no longer selected. If the user taps
                        // period id 5 and then 7, and the reply for 5 arrives after timeId became
                        // 7, then 5 != 7 and the reply is ignored, so the shown prices match the
                        // highlighted period.
                        if (requestTimeId != timeId) {
                            return;
                        }
                        JSONObject jsonObject = RespToJsonUtil.ObjectToJson(response.body(), "getDepositPriceAndRentPrice");
                        if (response.body().getCode() == 200) {
                            JSONObject result = jsonObject.getJSONObject("result");
                            prepayMoney.setText("¥ " + result.getString("advancePrice"));
                            deposit.setText("¥ " + result.getString("depositPrice"));
                            rent.setText("¥ " + result.getString("rentPrice"));
                        } else {
                            ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                        }
                    }
                });
    }

    /**
     * Renewal counterpart: fetches the user's prepaid balance, the amount actually to pay, the
     * rent and the rent prepayment for the chosen period, with the same stale-reply guard.
     */
    private void getRenewRentInfo() {
        final long requestTimeId = timeId;
        ApiClient.getApiAdapter().getRenewRentInfo(groupCode, requestTimeId)
                .enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
                    @Override
                    public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                        if (requestTimeId != timeId) {
                            return;
                        }
                        JSONObject jsonObject = RespToJsonUtil.ObjectToJson(response.body(), "getRenewRentInfo");
                        if (response.body().getCode() == 200) {
                            JSONObject result = jsonObject.getJSONObject("result");
                            prepayBalance.setText("¥ " + result.getString("userAdvanceMoney"));
                            realPayMoney.setText("¥ " + result.getString("realPayMoney"));
                            rent.setText("¥ " + result.getString("rentPrice"));
                            prePay.setText("¥ " + result.getString("rentAdvanceMoney"));
                        } else {
                            ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                        }
                    }
                });
    }

    /**
     * Submits a new rental. The third argument is 0 when no old battery is chosen and 1 when one
     * is; for example, batteryId 42 sends 1 and 42.
     */
    private void createOrder() {
        ApiClient.getApiAdapter().createOrder(groupCode, timeId, batteryId == null ? 0 : 1, batteryId)
                .enqueue(new Callback<ResultDto>() {
                    @Override
                    public void onResponse(Call<ResultDto> call, Response<ResultDto> response) {
                        // Retrofit gives a null body for a non-2xx HTTP reply; the button is
                        // re-enabled and nothing is shown.
                        if (response.body() == null) {
                            clicked = false;
                            return;
                        }
                        JSONObject jsonObject = RespToJsonUtil.ObjectToJson(response.body(), "createOrder");

                        if (response.body().getCode() == 200) {
                            JSONObject result = jsonObject.getJSONObject("result");
                            ToastUtils.showRespMsg(mActivity, "提交成功");
                            // Replaces the launching orderId with the new order's id.
                            orderId = result.getLong("id");
                            // Tells listeners showing the rent list to reload.
                            EventBus.getDefault().post(new RefreshMyRentEvent());
                            if (isContinue) {
                                intent = new Intent(mActivity, PayActivity.class);
                                intent.putExtra("orderId", orderId);
                                intent.putExtra("isContinue", isContinue);
                                intent.putExtra("price", "¥ " + result.getString("totalMoney"));
                                startActivity(intent);
                                finish();
                            } else {
                                intent = new Intent(mActivity, MyRentActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                        }
                        // Reached after both success and a server error, so a rejected order can
                        // be submitted again.
                        clicked = false;
                    }

                    @Override
                    public void onFailure(Call<ResultDto> call, Throwable t) {
                        clicked = false;
                        // The dialog is shown only when the device has no network; any other
                        // failure just re-enables the button.
                        if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                            DialogUtils.showNetErrorDialog(mActivity, "请检查网络连接");
                        }
                    }
                });
    }

    /**
     * Renews the order named by orderNo for the chosen period; the reply's totalMoney decides
     * whether payment is still needed.
     */
    private void addExpireDateForUserOrder() {
        ApiClient.getApiAdapter().addExpireDateForUserOrder(orderNo, timeId)
                .enqueue(new Callback<ResultDto>() {
                    @Override
                    public void onResponse(Call<ResultDto> call, Response<ResultDto> response) {
                        if (response.body() == null) {
                            clicked = false;
                            return;
                        }
                        JSONObject jsonObject = RespToJsonUtil.ObjectToJson(response.body(), "addExpireDateForUserOrder");

                        if (response.body().getCode() == 200) {
                            JSONObject result = jsonObject.getJSONObject("result");
                            // compareTo ignores scale, so both 0 and 0.00 count as nothing to pay
                            // and the screen simply closes. Any nonzero total opens PayActivity
                            // with the returned order id and price.
                            if (result.getBigDecimal("totalMoney").compareTo(BigDecimal.ZERO) == 0) {
                                ToastUtils.showRespMsg(mActivity, "支付成功");
                                EventBus.getDefault().post(new RefreshMyRentEvent());
                                finish();
                            } else {
                                EventBus.getDefault().post(new RefreshMyRentEvent());
                                intent = new Intent(mActivity, PayActivity.class);
                                intent.putExtra("orderId", result.getLongValue("id"));
                                intent.putExtra("isContinue", isContinue);
                                intent.putExtra("price", "¥ " + result.getString("totalMoney"));
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                        }
                        clicked = false;
                    }

                    @Override
                    public void onFailure(Call<ResultDto> call, Throwable t) {
                        clicked = false;
                        if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                            DialogUtils.showNetErrorDialog(mActivity, "请检查网络连接");
                        }
                    }
                });
    }

    /**
     * Single handler for the five bound views; each of their clicks is routed here.
     */
    @OnClick({R.id.select_old_battery, R.id.commit_btn, R.id.service_deal_view, R.id.agree_deal_btn, R.id.battery_num})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.battery_num:
                // The popup exists only after group info has loaded.
                if (popupWindowView1 == null) {
                    break;
                }
                // Dims the window first; the popup's dismiss listener undoes this.
                backgroundAlpha(0.4f);
                popupWindowView1.showAtLocation(mTvToolbarTitle, Gravity.CENTER, 0, 0);
                break;
            case R.id.select_old_battery:
                intent = new Intent(mActivity, SelectOldBatteryActivity.class);
                intent.putExtra("groupCode", groupCode);
                intent.putExtra("isContinue", isContinue);
                // Request code 1 is matched in onActivityResult.
                startActivityForResult(intent, 1);
                break;
            case R.id.commit_btn:
                // The agreement must be accepted before anything is sent; the return also skips
                // the duplicate-submission check.
                if (!agreeDealFlag) {
                    ToastUtils.showToastCentrally(mActivity, "请阅读并同意《租赁服务协议》");
                    return;
                }
                // While a submission is in flight, further taps do nothing; each request callback
                // sets clicked back to false.
                if (!clicked) {
                    clicked = true;
                    if (isContinue) {
                        addExpireDateForUserOrder();
                    } else {
                        createOrder();
                    }
                }
                break;
            case R.id.service_deal_view:
                // dealUrl is still empty if getGroupInfo has not returned yet.
                H5Activity.actionStart(mActivity, dealUrl, "租赁服务协议");
                break;
            case R.id.agree_deal_btn:
                // The image is swapped according to the old flag value before the flag flips, so
                // the image shown after the tap matches the new value.
                if (agreeDealFlag) {
                    agreeDealBtn.setImageResource(R.drawable.deal_disagree);
                } else {
                    agreeDealBtn.setImageResource(R.drawable.deal_agree);
                }
                agreeDealFlag = !agreeDealFlag;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick from SelectOldBatteryActivity updates the choice; a cancelled pick
        // keeps the previous one.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String content = data.getStringExtra("batteryName");
            batteryId = data.getLongExtra("batteryId", 0);
            // A missing or zero id means no battery; it is stored as null so createOrder sends
            // flag 0.
            if(batteryId == 0) batteryId = null;
            oldBatteryName.setText(content);
        }
    }
}
