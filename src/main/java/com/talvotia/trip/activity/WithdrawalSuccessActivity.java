/*
 * Shows the withdrawal result, where the back arrow and tvFinish both just close the screen. It
 * posts RefreshMyWalletEvent once from init so the wallet screens can reload.
 */
package com.talvotia.trip.activity;

import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.event.RefreshMyWalletEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 提现成功: confirms a submitted withdrawal and tells the wallet screens to reload the balance.
 */
public class WithdrawalSuccessActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_withdrawal_success;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("提现结果");
        findViewById(R.id.iv_toolbar_left).setOnClickListener(v -> finish());
        findViewById(R.id.tvFinish).setOnClickListener(v -> finish());
        // Posted when the screen opens rather than when it closes, so listeners refresh while this
        // screen is still on top.
        EventBus.getDefault().post(new RefreshMyWalletEvent());
    }
}
