/*
 * The coupon passed in fills the name, face value and threshold labels when the popup is created.
 * The receive button sends its couponId through ApiClientNew's showCouponsReceive, and the close
 * button only dismisses the popup.
 */
package com.talvotia.trip.modev2.split_account.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.talvotia.trip.R;
import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.entity.CouponDetailBean;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;
import com.talvotia.trip.util.NumUtil;
import com.talvotia.trip.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Offers the coupon available for the scanned battery; "领取" claims it and closes the dialog.
 */
public class ReceiveCouponDialog extends CenterPopupView {

    /**
     * Must be non-null, because onCreate and receive read it without a check.
     */
    private final CouponDetailBean mCoupon;

    public ReceiveCouponDialog(@NonNull Context context, CouponDetailBean coupon) {
        super(context);
        mCoupon = coupon;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_receivecoupon_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.name)).setText("" + mCoupon.getName());
        ((TextView) findViewById(R.id.amount)).setText(NumUtil.customFormat00(mCoupon.getFaceValue()) + "元");
        ((TextView) findViewById(R.id.amountLimit)).setText("满" + NumUtil.customFormat00(mCoupon.getAmountLimit()) + "元可用");
        findViewById(R.id.close_btn).setOnClickListener(v -> dismiss());
        findViewById(R.id.receive_btn).setOnClickListener(v -> receive());
    }

    private void receive() {
        // The request is asynchronous, and the popup stays open until the success callback
        // dismisses it.
        ApiClientNew.getApiAdapter().showCouponsReceive(mCoupon.getCouponId()).enqueue(new ApiNetLisner<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, Response<BaseResponse> response) {
                ToastUtils.showToastCentrally(getContext(), "领取成功");
                dismiss();
            }

            @Override
            public void onError(int code, String msg) {
                // On error only the message from ApiNetLisner is shown toasted and the popup stays
                // open, so the user can tap 领取 again.
                ToastUtils.showToastCentrally(getContext(), msg);
            }
        });
    }
}
