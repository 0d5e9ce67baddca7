/*
 * Screen that collects a typed reason for one order, whose id comes from the launching intent, and
 * submits it to the server as an after-sales request. init calls initView, which must run before
 * any commit click so that orderId is set when createOrderAfter sends it. On a 200 result the
 * screen shows a toast, posts a RefreshMyRentEvent for subscribers and closes.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.event.RefreshMyRentEvent;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.UnifiedCallback;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.view.ClearEditText;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class ApplyServiceActivity extends BaseActivity {
    private long orderId;
    private String reasonStr;
    private Intent intent;

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.reason_et)
    ClearEditText reasonEt;


    @Override
    protected void init() {
        initView();
    }


    private void initView() {
        mTvToolbarTitle.setText("申请售后");
        // When the intent has no "orderId" extra, this defaults to 0, and that 0 is sent
        // unchanged.
        orderId = getIntent().getLongExtra("orderId", 0);
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_apply_service;
    }

    @OnClick({R.id.commit_btn})
    void onClick(View v) {
        if (v.getId() == R.id.commit_btn) {
            // Trimming makes input of only spaces count as empty, so it is rejected before any
            // request is made.
            reasonStr = reasonEt.getText().toString().trim();
            if (reasonStr.equals("")) {
                ToastUtils.showToastCentrally(mActivity, "请输入申请原因");
                return;
            }
            createOrderAfter();
        }

    }

    /**
     * 申请售后
     */
    private void createOrderAfter() {
        ApiClient.getApiAdapter().createOrderAfter(orderId, reasonStr).enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                RespToJsonUtil.ObjectToJson(response.body(), "createOrderAfter");
                // Only code 200 counts as success. Any other code shows the server's message and
                // leaves the screen open, so the user can edit the reason and submit again.
                if (response.body().getCode() == 200) {
                    ToastUtils.showToastCentrally(mActivity, "提交成功");
                    // The event is posted before finish so that screens listening for it can
                    // reload their order data.
                    EventBus.getDefault().post(new RefreshMyRentEvent());
                    finish();
                } else {
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }
            }
        });
    }
}
