/*
 * Shows a wallet screen with the unlocked balance, account history entries and a bank row that is
 * made visible during setup. init styles the status bar, attaches a CommonAdapter backed by
 * models, then runs two independent requests. accountsDetail sets unbalance and its text.
 * getUserDetails stores the user's isSeparateUser value in MyApplication before chaining
 * accountHistorys with that user's id. Clicks are gated on unbalance, which is 0.0 until the
 * balance response arrives, so an early withdrawal tap is refused.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.config.MyApplication;
import com.talvotia.trip.model.ItemAccountHistorys;
import com.talvotia.trip.model.ItemUserDetail;
import com.talvotia.trip.model.ItemWallet;
import com.talvotia.trip.model.Visitable;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.CustomCallback;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.StatusBarUtil;
import com.talvotia.trip.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class WalletBankActivity extends BaseActivity {


    @BindView(R.id.iv_toolbar_left)
    ImageView iv_toolbar_left;
    @BindView(R.id.tvBanlance)
    TextView tvBanlance;
    @BindView(R.id.tvWithdraw)
    TextView tvWithdraw;
    @BindView(R.id.recycleViewWallet)
    RecyclerView recycleViewWallet;


    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rl_bank)
    RelativeLayout rlBank;
    @BindView(R.id.view_bank)
    View viewBank;

    /**
     * Shared by reference with commonAdapter; the history callback refills it in place rather than
     * swapping it.
     */
    private ArrayList<Visitable> models = new ArrayList<>();
    private CommonAdapter commonAdapter;
    /**
     * Last unlocked balance received, 0.0 before any response.
     */
    private double unbalance;
    /**
     * Seeded from MyApplication when the activity is created, then replaced by the server value.
     */
    private String isSeparateUser = MyApplication.isSeparateUser;

    @Override
    protected void init() {

        setBar();
        // Must run before initData because the callbacks touch commonAdapter and bound views set
        // up there.
        initView();
        initData();
    }

    private void setBar() {
        StatusBarUtil.setStatusBarColor(WalletBankActivity.this, R.color.white);
        StatusBarUtil.setLightStatusBar(WalletBankActivity.this, true);
    }

    private void initView() {
        tvToolbarTitle.setText("我的钱包");
        iv_toolbar_left.setImageResource(R.mipmap.tool_bar_left_back);
        commonAdapter = new CommonAdapter(models, this);
        recycleViewWallet.setLayoutManager(new LinearLayoutManager(mActivity));
        recycleViewWallet.setAdapter(commonAdapter);
        // The bank row and viewBank are made visible as part of setup, before any data arrives.
        showBank();

    }


    private void initData() {
        getUserDetails();
        accountsDetail();
    }

    /**
     * 获取用户信息
     */
    private void getUserDetails() {
        DialogUtils.showLoadingDialog(mActivity);
        ApiClientNew.getApiAdapter().currentUserDetail().enqueue(new CustomCallback<ItemUserDetail>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ItemUserDetail> call, Response<ItemUserDetail> response) {
                ItemUserDetail itemUserDetail = response.body();
                // The id feeds the history request below as its string form, e.g. 42 becomes "42".
                int id = itemUserDetail.getId();
                isSeparateUser = itemUserDetail.getIsSeparateUser();
                MyApplication.isSeparateUser = isSeparateUser;

                // Chained here so the history request only starts once the user id is known.
                accountHistorys(String.valueOf(id));
            }
        });
    }

    private void accountHistorys(String userId) {
        DialogUtils.showLoadingDialog(mActivity);
        ApiClientNew.getApiAdapter().accountHistorys(true, userId).enqueue(new CustomCallback<ItemAccountHistorys>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ItemAccountHistorys> call, Response<ItemAccountHistorys> response) {
                ItemAccountHistorys itemAccountHistorys = response.body();
                List<ItemAccountHistorys.ListBean> itemAccountHistorysList = itemAccountHistorys.getList();
                // Clearing first makes each load replace the list rather than append to it.
                models.clear();
                models.addAll(itemAccountHistorysList);
                commonAdapter.notifyDataSetChanged();
            }
        });
    }


    private void accountsDetail() {
        ApiClientNew.getApiAdapter().accountsDetail().enqueue(new CustomCallback<ItemWallet>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ItemWallet> call, Response<ItemWallet> response) {
                ItemWallet itemWallet = response.body();
                // Stored before display so the withdrawal check in onViewClicked uses the shown
                // value.
                unbalance = itemWallet.getUnlockBalance();
                tvBanlance.setText(String.valueOf(unbalance));

            }
        });
    }

    @OnClick({R.id.tvWithdraw, R.id.rl_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvWithdraw:
                // Any balance under 0.1 is refused with a toast, e.g. 0.05 stops here, while 0.1
                // goes on to BalanceWithdrawalActivity.
                if (unbalance < 0.1) {
                    ToastUtils.showToastCentrally(mActivity, "余额低于0.1元无法提现");
                    return;
                }
                startActivity(new Intent(mActivity, BalanceWithdrawalActivity.class));
                break;
            // The bank row opens BankActivity with no balance check.
            case R.id.rl_bank:
                startActivity(new Intent(mActivity, BankActivity.class));

                break;
            default:
                break;
        }
    }

    /**
     * Toggles the row and viewBank together so they always share the same visibility.
     */
    private void showBank() {
        rlBank.setVisibility(View.VISIBLE);
        viewBank.setVisibility(View.VISIBLE);
    }

    private void hideBank() {
        rlBank.setVisibility(View.GONE);
        viewBank.setVisibility(View.GONE);
    }


    @Override
    protected int setLayout() {
        // The layout BaseActivity inflates; it has to contain each bound id.
        return R.layout.activity_wallet_bank;
    }
}
