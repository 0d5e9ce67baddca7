/*
 * Shows the rented battery's model, estimated range and charge level, then polls a cabinet task
 * named by the "strId" intent extra every 5 seconds until it reports an outcome. init calls
 * setBar, initView and initData in that order. initData starts the battery request and queues
 * message 1 with a 5 s delay. The handler turns message 1 into pollEleOpenState, and the poll
 * callbacks queue message 1 again while the task is still pending or the request fails. Either
 * outcome leads back to MainV2Activity, which is started as the only activity in a new task.
 * onDestroy clears any queued poll.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.entity.EleDoorStateEntity;
import com.talvotia.trip.entity.RefreshBattryStatesEvnt;
import com.talvotia.trip.entity.RentBatteryInfoEntity;
import com.talvotia.trip.modev2.main.ui.activity.MainV2Activity;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.CustomCallback;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.StatusBarUtil;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.view.CircleProgress;
import com.talvotia.trip.view.NoBatteryDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 换电开仓页面
 */
public class EleOpenActivity extends BaseActivity {
    /**
     * Cabinet task id taken from the intent; it is the only variable part of the polling path.
     */
    private String strId;
    private RelativeLayout rlBack;
    private TextView tvTotalMiles;
    private TextView tvBatteryName;
    private CircleProgress circleProgress;


    /**
     * Message 1 means "poll now". A callback that arrives after onDestroy can still queue message
     * 1, and the isDestroyed check stops that message from starting another request.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && !isDestroyed()) {
                pollEleOpenState();
            }
        }
    };


    @Override
    protected int setLayout() {
        return R.layout.activity_exchange;
    }

    @Override
    protected void init() {
        setBar();
        initView();
        initData();
    }

    /**
     * 状态栏
     */
    private void setBar() {
        // White status bar with dark icons.
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        StatusBarUtil.setLightStatusBar(this, true);
    }

    protected void initView() {
        rlBack = findViewById(R.id.rlBack);
        tvTotalMiles = findViewById(R.id.tvTotalMiles);
        tvBatteryName = findViewById(R.id.tvBatteryName);
        circleProgress = findViewById(R.id.CircleProgress);
        rlBack.setOnClickListener(v -> {
            // NEW_TASK together with CLEAR_TASK removes every existing activity from the task and
            // starts MainV2Activity on its own; finish also closes this screen.
            startActivity(new Intent(mActivity, MainV2Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        });
    }

    protected void initData() {
        strId = getIntent().getStringExtra("strId");
        getUeList();
        //延迟5秒轮询
        handler.sendEmptyMessageDelayed(1, 5 * 1000);
    }

    private void getUeList() {
        // This loading dialog is dismissed in the success callback below, and each poll response
        // also dismisses it.
        DialogUtils.showLoadingDialog(mActivity);
        ApiClientNew.getApiAdapter().getUeList().enqueue(new CustomCallback<RentBatteryInfoEntity>(mActivity, null) {
            @Override
            public void onSuccessful(Call<RentBatteryInfoEntity> call, Response<RentBatteryInfoEntity> response) {
                DialogUtils.dismissLoadingDialog();
                RentBatteryInfoEntity entity = response.body();
                // Only the first rental record is used. An empty list leaves the views as the
                // layout defines them.
                List<RentBatteryInfoEntity.Data5Bean> data5 = entity.getData5();
                if (data5.size() > 0) {
                    RentBatteryInfoEntity.Data5Bean data = data5.get(0);
                    RentBatteryInfoEntity.Data5Bean.RentOrderEntityBean rentOrderEntity = data.getRentOrderEntity();
                    RentBatteryInfoEntity.Data5Bean.RentOrderEntityBean.ProductEntityBean productEntity = rentOrderEntity.getProductEntity();
                    //电池的型号
                    tvBatteryName.setText(productEntity.getName());
                    RentBatteryInfoEntity.Data5Bean.EbikeReportDataBean ebikeReportData = data.getEbikeReportData();
                    if (ebikeReportData != null) {
                        try {
                            String surplusMiles = ebikeReportData.getSurplusMiles();
                            tvTotalMiles.setText("预计可行驶" + surplusMiles + "km");
                            //电量剩余
                            int battery = Integer.parseInt(ebikeReportData.getRemainCapacity(), 16);
                            if (battery > 20) {
                                circleProgress.setGradientColors(new int[]{
                                        getResources().getColor(R.color.battery_color4),
                                        getResources().getColor(R.color.battery_color3),
                                        getResources().getColor(R.color.battery_color5),
                                        getResources().getColor(R.color.battery_color4)
                                });
                            } else {
                                circleProgress.setGradientColors(new int[]{
                                        getResources().getColor(R.color.battery_color2),
                                        getResources().getColor(R.color.battery_color1)
                                });
                            }
                            // The parsed number goes to the progress view unchanged, for example
                            // 75 for "4B".
                            circleProgress.setValue(battery);
                        } catch (Exception e) {
                            ToastUtils.showRespMsg(mActivity, "无法获取电池全部信息");
                        }
                    }
                }
            }
        });
    }

    /**
     * 轮询查询开仓状态
     */
    private void pollEleOpenState() {
        // A new path is built on every poll, so strId must be set before the first queued message
        // fires, which initData ensures.
        String url = "api-ebike/v3.1/cabinet-tasks/" + strId;
        ApiClientNew.getApiAdapter().pollEleOpenState(url).
                enqueue(new CustomCallback<EleDoorStateEntity>(mActivity, null) {
                    @Override
                    public void onSuccessful(Call<EleDoorStateEntity> call, Response<EleDoorStateEntity> response) {
                        // Closes the loading dialog opened by getUeList if it is still showing.
                        DialogUtils.dismissLoadingDialog();
                        EleDoorStateEntity entity = response.body();
                        int status = entity.getStatus();
                        // Status 3 shows the back button and posts a refresh event. Status 4 shows
                        // the failure dialog. Both stop polling. Any other status polls again in 5
                        // s. A failed request also polls again in 5 s.
                        if (status == 3) {
                            //开仓成功
                            rlBack.setVisibility(View.VISIBLE);
                            // Sent on the default EventBus so any subscriber registered for this
                            // event type can reload battery state.
                            EventBus.getDefault().post(new RefreshBattryStatesEvnt());
                        }else if (status==4){
                            //开仓失败
                            String progress = entity.getProgress();
                            // The task's progress value is passed to the dialog unchanged.
                            showBatteryDialog(progress);
                        }
                        else {
                            //每5秒请求一次
                            handler.sendEmptyMessageDelayed(1, 5 * 1000);
                        }
                    }

                    // Runs the base handling first. A response without a 2xx code then queues
                    // another poll. Calling removeMessages first keeps at most one poll message
                    // pending.
                    @Override
                    public void onResponse(Call<EleDoorStateEntity> call, Response<EleDoorStateEntity> response) {
                        super.onResponse(call, response);
                        if (!response.isSuccessful()) {
                            handler.removeMessages(1);
                            handler.sendEmptyMessageDelayed(1, 5 * 1000);
                        }
                    }

                    // A network failure also reschedules, with the same guard against a duplicate
                    // pending message.
                    @Override
                    public void onFailure(Call<EleDoorStateEntity> call, Throwable t) {
                        super.onFailure(call, t);
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, 5 * 1000);
                    }
                });

    }

    private void showBatteryDialog(String data) {
        NoBatteryDialog dialog=new NoBatteryDialog(mActivity,R.style.bottom_dialog,data);
        // Confirming the failure dialog returns to the main screen, clearing the task just as the
        // back button does.
        dialog.setOnclickLisnerter(()->{
            startActivity(new Intent(mActivity, MainV2Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();

        });
        dialog.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any queued poll. A request already in flight can still call back, which is why
        // handleMessage checks isDestroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onAttachedToWindow() {
        // Lets the window draw the system bar backgrounds itself, which status bar colouring
        // depends on.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        super.onAttachedToWindow();
    }

}
