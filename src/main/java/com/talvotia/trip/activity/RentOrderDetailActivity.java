/*
 * Displays one rental order, passed in as a serialized ItemRentOrder.ListBean under the "model"
 * extra, and offers two actions: opening the payment details screen and requesting a rental
 * refund. init reads the model before initView fills the text views, since initView dereferences
 * it. The refund request shows a loading dialog. On a successful HTTP response it posts
 * RefreshBattryStatesEvnt on the default EventBus, shows a toast and closes the screen. On an
 * unsuccessful response it shows a failure toast.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.entity.RefreshBattryStatesEvnt;
import com.talvotia.trip.model.ItemRentOrder;
import com.talvotia.trip.modev2.vehicle.ui.activity.OrdersPayDetailsActivity;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.util.NumUtil;
import com.talvotia.trip.util.StatusBarUtil;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.view.LoadingDialog;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RentOrderDetailActivity extends BaseActivity {
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.order_rent)
    TextView orderRent;
    @BindView(R.id.order_deposit)
    TextView orderDeposit;
    @BindView(R.id.tv_zffs)
    TextView tvZffs;
    @BindView(R.id.tv_fksj)
    TextView tvFksj;
    @BindView(R.id.tv_jydh)
    TextView tvJydh;
    @BindView(R.id.tv_dcbh)
    TextView tvDcbh;
    @BindView(R.id.tv_lxdh)
    TextView tvLxdh;
    @BindView(R.id.tv_kssj)
    TextView tvKssj;
    @BindView(R.id.tv_dqsj)
    TextView tvDqsj;
    @BindView(R.id.tvRequestPayment)
    TextView tvRequestPayment;
    /**
     * Set once from the intent in initData; every displayed value, and the order id sent to the
     * payment screen, comes from it.
     */
    private ItemRentOrder.ListBean model;
    @BindView(R.id.llBatteryInfo)
    LinearLayout llBatteryInfo;
    private LoadingDialog dialog;

    @Override
    protected void init() {
        setBar();
        initData();
        initView();
    }

    private void setBar() {
        StatusBarUtil.setStatusBarColor(mActivity, R.color.gray_light);
        StatusBarUtil.setLightStatusBar(mActivity, true);
    }


    private void initView() {
        ivToolLeft.setImageResource(R.mipmap.tool_bar_left_back);
        tvToolbarTitle.setText("订单详情");
        tvName.setText(model.getBatteryName());
        // The actual amount is shown as given, while rent and deposit are formatted with
        // NumUtil.customFormat00.
        tvMoney.setText("¥" + model.getActualAmount());
        orderRent.setText("订单租金：¥" + NumUtil.customFormat00(model.getAmount()));
        orderDeposit.setText("订单押金：¥" + NumUtil.customFormat00(model.getDeposit()));

        tvZffs.setText("支付方式：" + model.getOrderDetail().getPayment());
        tvFksj.setText("付款时间：" + model.getOrderDetail().getPaySuccessTime());
        tvJydh.setText("交易单号：" + model.getOrderDetail().getTrxNo());

        tvDcbh.setText("电池编号：" + model.getBatteryDetail().getBatterySn());
        tvLxdh.setText("联系电话：" + model.getBatteryDetail().getPhoneNumber());

        tvKssj.setText("开始时间：" + model.getBatteryDetail().getStartTime());
        tvDqsj.setText("到期时间：" + model.getBatteryDetail().getEndTime());

        int orderStatus = model.getOrderStatus();
        // The battery section is hidden when getBatterySn() returns null and shown otherwise.
        if (model.getBatteryDetail().getBatterySn() == null) {
            llBatteryInfo.setVisibility(View.GONE);
        } else {
            llBatteryInfo.setVisibility(View.VISIBLE);
        }
        // Statuses 1 to 4 hide the refund button and status 5 shows it; any other status leaves
        // the visibility the layout set.
        if (orderStatus == 1 || orderStatus == 2 ||orderStatus == 3||orderStatus == 4) {
            tvRequestPayment.setVisibility(View.GONE);
        } else if (orderStatus == 5) {
            tvRequestPayment.setVisibility(View.VISIBLE);
        }

    }

    private void initData() {
        // Must run before initView; the cast expects a ListBean under "model".
        model = (ItemRentOrder.ListBean) getIntent().getSerializableExtra("model");
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_rent_order_detail;
    }

    @OnClick({R.id.iv_toolbar_left, R.id.orderspaydetails_btn, R.id.tvRequestPayment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                finish();
                break;
            case R.id.tvRequestPayment:
                // Sends an empty string as the deposit argument.
                sweepRentRefund("");
                break;
            case R.id.orderspaydetails_btn:
                // Concatenating with an empty string turns the id into a string extra.
                startActivity(new Intent(mActivity, OrdersPayDetailsActivity.class).putExtra("orderId", "" + model.getId()));
                break;


        }
    }

    private void sweepRentRefund(String deposit) {
        showLoadingProgress();
        // Retrofit calls onResponse for any HTTP status, so error statuses return before the toast,
        // the event and finish.
        ApiClientNew.getApiAdapter().sweepRentRefund(deposit).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideLoadingProgress();
                if (!response.isSuccessful()) {
                    ToastUtils.showToastCentrally(mActivity, "退租失败,请稍后重试");
                    return;
                }
                // Posted only on a successful response, so subscribers refresh battery state only
                // when the refund went through.
                EventBus.getDefault().post(new RefreshBattryStatesEvnt());
                ToastUtils.showToastCentrally(mActivity, "已退款至账户余额");
                finish();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only hides the dialog; the screen stays open and no message is
                // shown.
                hideLoadingProgress();
            }
        });
    }

    private void showLoadingProgress() {
        // The dialog is created on first use and reused by later calls.
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        dialog.show();
    }

    private void hideLoadingProgress() {
        // Dismisses only a dialog that is showing, so calling this when none was shown does
        // nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
