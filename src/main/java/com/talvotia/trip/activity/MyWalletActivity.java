/*
 * Shows the user's wallet totals: balance, commission and prepaid amount. They are fetched from
 * the account endpoint when the screen starts and again whenever a RefreshMyWalletEvent is posted
 * on the default EventBus. The activity registers with EventBus when its layout is requested and
 * unregisters in onDestroy, so events reach it only while it is alive. Toolbar and button clicks
 * open the wallet record or withdraw screens.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.event.RefreshMyWalletEvent;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.UnifiedCallback;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class MyWalletActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.balance_money)
    TextView balanceMoney;
    @BindView(R.id.commission_money)
    TextView commissionMoney;
    @BindView(R.id.prepay_money)
    TextView prepayMoney;
    @BindView(R.id.my_account_view)
    RelativeLayout myAccountView;

    /**
     * Reused for every navigation; it only ever holds the most recent Intent and carries no
     * extras.
     */
    private Intent intent;

    /**
     * Runs on the posting thread, which is EventBus's default mode. It only enqueues a new
     * request, so any code that posts this event makes all three amounts reload.
     */
    @Subscribe
    public void onRefreshMyWallet(RefreshMyWalletEvent event) {
        getMyUserAccount();
    }

    @Override
    protected int setLayout() {
        // Pairs with the unregister in onDestroy. EventBus throws if the same object registers
        // twice, so this method must run only once per instance.
        EventBus.getDefault().register(this);
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void init() {
        initView();
    }

    private void initView() {
        mTvToolbarTitle.setText("我的钱包");
        mTvToolbarRight.setText("明细");
        // The first load happens here; later reloads come only from the refresh event.
        getMyUserAccount();
    }

    @OnClick({R.id.tv_toolbar_right, R.id.withdraw_btn,R.id.my_account_view})
    void onClick(View view){
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                intent = new Intent(this, WalletRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.withdraw_btn:
                intent = new Intent(this, WithdrawActivity.class);
                startActivity(intent);
                break;
            case R.id.my_account_view:

                break;
        }
    }

    /**
     * Enqueues the account call asynchronously. On code 200 it fills balanceMoney, commissionMoney
     * and prepayMoney from the result's balance, hireMoney and advanceMoney strings. Any other
     * code shows the server message as a toast instead.
     */
    private void getMyUserAccount() {
        Call<ResultDto> call = ApiClient.getApiAdapter().getMyUserAccount();
        call.enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                // Converts the body to JSON before the code check; the tag string is passed along
                // to the conversion helper.
                JSONObject json = RespToJsonUtil.ObjectToJson(response.body(), "getMyUserAccount");
                if (response.body().getCode() == 200) {
                    JSONObject result = json.getJSONObject("result");
                    balanceMoney.setText(result.getString("balance"));
                    commissionMoney.setText(result.getString("hireMoney"));
                    prepayMoney.setText(result.getString("advanceMoney"));
                } else {
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }

            }
        });
    }

}
