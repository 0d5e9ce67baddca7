/*
 * Reads the rental order id from the intent and passes it to the presenter's showCarOrderInfo
 * request and to the payment details button. getCarOrderInfo fills the detail labels when the
 * presenter calls back. The presenter is kept only in a local variable and is used once.
 */
package com.talvotia.trip.modev2.vehicle.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity;
import com.talvotia.trip.entity.CarOrderInfoBean;
import com.talvotia.trip.modev2.vehicle.contract.VehicleOrderDetailsContract;
import com.talvotia.trip.modev2.vehicle.presenter.VehicleOrderDetailsPresenter;

/**
 * 订单详情 of one e-bike rental order ("carRentOrderId"); "租金明细" opens its payment history.
 */
public class VehicleOrderDetailsActivity extends BaseMVPActivity implements VehicleOrderDetailsContract.VehicleOrderDetailsView {

    private String mOrderId;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.app_toolbar).navigationBarColor(R.color.color_FFF).statusBarDarkFont(true).init();
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_vehicleorderdetails;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbar.setTitle("订单详情");
        // Null when the extra is absent. It is then passed on unchanged to both the request and
        // the next screen.
        mOrderId = getIntent().getStringExtra("carRentOrderId");
        findViewById(R.id.pay_details_btn).setOnClickListener(v ->
                startActivity(new Intent(mActivity, OrdersPayDetailsActivity.class).putExtra("orderId", mOrderId)));
        VehicleOrderDetailsPresenter presenter = new VehicleOrderDetailsPresenter(this);
        presenter.onStart();
        presenter.showCarOrderInfo(mOrderId);
    }

    @Override
    public void getCarOrderInfo(CarOrderInfoBean result) {
        // A null result leaves the labels as the layout defines them.
        if (result == null) return;
        int status = result.getOrderStatus();
        setText(R.id.spec_name, "" + result.getSpecName());
        // Status 2, 3 and 4 map to leasing, overdue and completed; any other code leaves the label
        // blank.
        setText(R.id.order_status, status == 2 ? "租赁中" : status == 3 ? "已逾期" : status == 4 ? "已完成" : "");
        setText(R.id.order_no, "订单编号：" + result.getOrderNo());
        setText(R.id.store_name, "租车门店：" + result.getStoreName());
        setText(R.id.create_time, "下单时间：" + result.getCreateTime());
        setText(R.id.end_time, "到期时间：" + result.getEndTime());
        // Lease time is shown in days and the deposit and paid amount in yuan, each as returned,
        // with no number formatting.
        setText(R.id.lease_time, "租期：" + result.getLeaseTime() + "天");
        setText(R.id.deposit, "押金：" + result.getDeposit() + "元");
        setText(R.id.actual_pay_amount, "实付金额：" + result.getActualPayAmount() + "元");
    }

    /**
     * Every id passed in must be a TextView in this layout, or the cast or the lookup fails.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
