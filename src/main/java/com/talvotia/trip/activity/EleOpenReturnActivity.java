/*
 * Shows the outcome of returning a battery to a cabinet by polling the cabinet task until it
 * reports a final state. init lays out the screen and queues the first poll five seconds later,
 * and the Handler turns each message 1 into a call to pollEleOpenState, whose callbacks queue the
 * next poll. Status 3 completes the return through rescueChangeBattery or sweepRentRefund, chosen
 * by the intent's type extra. Status 4 opens NoBatteryDialog instead. The destroyed flag and
 * onDestroy together stop the loop, and the dialog button and rlBack both restart MainV2Activity
 * in a cleared task.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.entity.EleDoorStateEntity;
import com.talvotia.trip.entity.RefreshBattryStatesEvnt;
import com.talvotia.trip.entity.RescueChangeEntity;
import com.talvotia.trip.event.RescueStateEvent;
import com.talvotia.trip.modev2.main.ui.activity.MainV2Activity;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.CustomCallback;
import com.talvotia.trip.util.StatusBarUtil;
import com.talvotia.trip.view.NoBatteryDialog;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EleOpenReturnActivity extends BaseActivity {
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolBarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.ivEleState)
    ImageView ivEleState;
    @BindView(R.id.tvReturnState)
    TextView tvReturnState;
    @BindView(R.id.tvReturnRemind)
    TextView tvReturnRemind;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvThank)
    TextView tvThank;
    /**
     * Only what == 1 is acted on. The first poll and every retry arrive here as delayed messages,
     * so removing this handler's messages in onDestroy cancels any poll still waiting.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                pollEleOpenState();
            }
        }
    };

    @Override
    protected int setLayout() {
        return R.layout.activity_return_battery;
    }

    @Override
    protected void init() {
        setBar();
        initData();
    }

    private void setBar() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        StatusBarUtil.setLightStatusBar(this, true);
        ivToolBarLeft.setImageResource(R.mipmap.tool_bar_left_back);
        ivToolBarLeft.setVisibility(View.GONE);
    }

    protected void initData() {
        initView();
        // The first status check waits 5000 ms, the same gap every later retry uses.
        handler.sendEmptyMessageDelayed(1, 5000);
    }

    private void initView() {
        tvToolbarTitle.setText("归还电池");
        rlBack.setVisibility(View.GONE);
        tvThank.setVisibility(View.GONE);
        // This runs after the field initializer, so "0" is replaced by the extra, which may be
        // null; null or any value other than "1" sends a status-3 result to sweepRentRefund.
        type = getIntent().getStringExtra("type");
    }

    private String type = "0";

    /**
     * Read by each callback in pollEleOpenState. A response landing after destruction must not
     * queue a new message, because removeCallbacksAndMessages only clears messages that are
     * already queued.
     */
    private boolean destroyed;

    /**
     * Builds the task URL from the strId extra, so strId "42" gives
     * "api-ebike/v3.1/cabinet-tasks/42". Any status other than 3 or 4, a non-successful HTTP code,
     * or a transport failure schedules another try in 5000 ms. The loop therefore runs until one
     * of those two statuses arrives or the activity is destroyed.
     */
    private void pollEleOpenState() {
        Intent intent = getIntent();
        String strId = intent.getStringExtra("strId");
        final String returnUeSn = intent.getStringExtra("returnUeSn");
        String url = "api-ebike/v3.1/cabinet-tasks/" + strId;
        ApiClientNew.getApiAdapter().pollEleOpenState(url).enqueue(new CustomCallback<EleDoorStateEntity>(mActivity, null) {
            @Override
            public void onSuccessful(Call<EleDoorStateEntity> call, Response<EleDoorStateEntity> response) {
                EleDoorStateEntity entity = response.body();
                int status = entity.getStatus();
                // Status 3 ends polling, since no new message is sent on this branch.
                if (status == 3) {
                    if ("1".equals(type)) {
                        rescueChangeBattery(returnUeSn);
                    } else {
                        sweepRentRefund(returnUeSn);
                    }
                } else {
                    // Status 4 also ends polling and hands the entity's progress text to the
                    // dialog.
                    if (status == 4) {
                        String progress = entity.getProgress();
                        showBatteryDialog(progress);
                    } else if (!destroyed) {
                        handler.sendEmptyMessageDelayed(1, 5000);
                    }
                }
            }

            @Override
            public void onResponse(Call<EleDoorStateEntity> call, Response<EleDoorStateEntity> response) {
                super.onResponse(call, response);
                // Only a non-successful HTTP code triggers a retry from here, after
                // CustomCallback's own handling has run.
                if (!response.isSuccessful() && !destroyed) {
                    handler.sendEmptyMessageDelayed(1, 5000);
                }
            }

            @Override
            public void onFailure(Call<EleDoorStateEntity> call, Throwable t) {
                super.onFailure(call, t);
                if (!destroyed) {
                    handler.sendEmptyMessageDelayed(1, 5000);
                }
            }
        });
    }

    private void showBatteryDialog(String progress) {
        NoBatteryDialog noBatteryDialog = new NoBatteryDialog(mActivity, R.style.bottom_dialog, progress);
        noBatteryDialog.setOnclickLisnerter(new NoBatteryDialog.OnClickLisnerter() {
            @Override
            public void onCLick() {
                // NEW_TASK with CLEAR_TASK removes every activity in the task before
                // MainV2Activity starts, so nothing from the return flow remains behind it.
                startActivity(new Intent(mActivity, MainV2Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        });
        noBatteryDialog.show();
    }


    /**
     * 救援换电
     * @param returnUeSn
     */
    private void rescueChangeBattery(String returnUeSn) {
        // Posts both a battery-state refresh and a rescue-state refresh, while sweepRentRefund
        // posts only the first.
        ApiClientNew.getApiAdapter().rescueChangeBattery(returnUeSn).enqueue(new CustomCallback<RescueChangeEntity>(mActivity, null) {
            @Override
            public void onSuccessful(Call<RescueChangeEntity> call, Response<RescueChangeEntity> response) {
                ivEleState.setBackgroundResource(R.mipmap.ele_return_ok);
                tvReturnState.setText("电池归还成功");
                tvReturnRemind.setText("电池归还成功，请关闭柜门");
                tvThank.setVisibility(View.VISIBLE);
                rlBack.setVisibility(View.VISIBLE);
                //刷新一下电池状态
                EventBus.getDefault().post(new RefreshBattryStatesEvnt());
                //刷新救援换电状态
                EventBus.getDefault().post(new RescueStateEvent());
            }
        });
    }


    /**
     * 扫码租车退还
     * @param returnUeSn
     */
    private void sweepRentRefund(String returnUeSn) {
        // This is a plain Retrofit Callback, so onResponse runs for every HTTP response, error
        // status codes included. The success views are set only for a successful code.
        ApiClientNew.getApiAdapter().sweepRentRefund(returnUeSn).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    showRefundFailed();
                    return;
                }
                ivEleState.setBackgroundResource(R.mipmap.ele_return_ok);
                tvReturnState.setText("电池归还成功");
                tvReturnRemind.setText("电池归还成功，请关闭柜门");
                tvThank.setVisibility(View.VISIBLE);
                rlBack.setVisibility(View.VISIBLE);
                //刷新一下电池状态
                EventBus.getDefault().post(new RefreshBattryStatesEvnt());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showRefundFailed();
            }
        });
    }

    /**
     * Leaves ivEleState and tvThank as they are and only reveals rlBack, which is then the way off
     * this screen because onBackPressed does nothing.
     */
    private void showRefundFailed() {
        tvReturnState.setText("电池归还失败");
        tvReturnRemind.setText("电池归还失败，请稍后重试");
        rlBack.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.iv_toolbar_left, R.id.rlBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                finish();
                break;
            case R.id.rlBack:
                // Same cleared-task restart as the NoBatteryDialog button.
                startActivity(new Intent(mActivity, MainV2Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        // Asks the window to draw the system bar backgrounds itself, which Android requires before
        // a status bar colour takes effect.
        this
                .getWindow()
                .addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        super.onAttachedToWindow();
    }

    /**
     * Back does nothing at any point, so the user leaves through rlBack or the NoBatteryDialog
     * button, both of which restart MainV2Activity.
     */
    @Override
    public void onBackPressed() {
        // 不返回
    }
}
