/*
 * Shows the result of an emergency battery rescue after the return step. After init the screen
 * waits 5 s and then polls a cabinet task whose id comes from the "strId" intent extra. The
 * handler's message 1 triggers each poll, and each poll that has not finished, or that fails,
 * posts the next message, so polling is a chain of delayed messages. Once the task reports status
 * 3, getRescue fetches the rescue result, fills the summary views (with an overtime deduction when
 * that result's status is 4) and posts two EventBus events so other screens refresh. onDestroy
 * clears queued messages, and the callbacks check isDestroyed before re-arming, which ends the
 * chain when the screen goes away.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.entity.EleDoorStateEntity;
import com.talvotia.trip.entity.LaunchAidEntity;
import com.talvotia.trip.entity.RefreshBattryStatesEvnt;
import com.talvotia.trip.entity.RescueChangeEntity;
import com.talvotia.trip.event.RescueStateEvent;
import com.talvotia.trip.modev2.main.ui.activity.MainV2Activity;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.CustomCallback;
import com.talvotia.trip.util.DialogUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class ResuecOpenReturnActivity extends BaseActivity {


    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tvTake)
    TextView tvTake;
    @BindView(R.id.tvReturn)
    TextView tvReturn;
    @BindView(R.id.tvTimeConsuming)
    TextView tvTimeConsuming;
    @BindView(R.id.tvOverTime)
    TextView tvOverTime;
    @BindView(R.id.tvHome)
    TextView tvHome;
    @BindView(R.id.tvComplete)
    TextView tvComplete;
    @BindView(R.id.tvSuccess)
    TextView tvSuccess;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.llView)
    LinearLayout llView;
    @BindView(R.id.tvResuceState)
    TextView tvResuceState;

    @Override
    protected int setLayout() {
        return R.layout.activity_return_battery_resuec;
    }

    @Override
    protected void init() {
        setBar();
        initData();
    }

    private void setBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        tvToolbarTitle.setText("紧急救援");
        tvToolbarTitle.setTextColor(getColor(R.color._333));
        ivToolbarLeft.setImageResource(R.mipmap.tool_bar_left_back);
        // With the toolbar back icon hidden, its click case is reachable only if the icon is shown
        // again; tvHome, made visible once a result arrives, is the on-screen way out.
        ivToolbarLeft.setVisibility(View.GONE);
    }

    /**
     * The first poll fires 5 s after init; message what 1 is the only code the handler acts on.
     */
    protected void initData() {

        //这里只需要轮询，状态为3时才调用完成接口
        handler.sendEmptyMessageDelayed(1, 5000);
    }




    /**
     * The task id is read from the "strId" extra on every poll. Any status other than 3 re-arms
     * the 5 s timer, so there is no retry limit. A failed request re-schedules too.
     */
    private void pollEleOpenState( ) {

        Intent intent = getIntent();
        String id = intent.getStringExtra("strId");
        intent.getStringExtra("returnUeSn");
        // The path is relative and ends with the task id; an id of "42" gives
        // api-ebike/v3.1/cabinet-tasks/42.
        String url="api-ebike/v3.1/cabinet-tasks/"+id;
        Call<EleDoorStateEntity> call = ApiClientNew.getApiAdapter().pollEleOpenState(url);
        call.enqueue(new CustomCallback<EleDoorStateEntity>(mActivity, null) {
            @Override
            public void onSuccessful(Call<EleDoorStateEntity> call, Response<EleDoorStateEntity> response) {
                // The request may still be in flight after onDestroy has cleared the handler, so
                // this guard stops it touching views or re-arming the poll on a closed screen.
                if (ResuecOpenReturnActivity.this.isDestroyed()) {
                    return;
                }

                EleDoorStateEntity body = response.body();
                int orderStatus = body.getStatus();
                // Status 3 ends polling: getRescue runs once and no further message is posted; any
                // other status waits another 5 s.
                if (orderStatus == 3) {
                    getRescue();
                } else {
                    //延时发起接口
                    handler.sendEmptyMessageDelayed(1, 5000);
                }
            }

            // super runs first so the base callback keeps its own handling; a non-2xx response
            // then re-arms the poll here so an HTTP error does not end the chain.
            @Override
            public void onResponse(Call<EleDoorStateEntity> call, Response<EleDoorStateEntity> response) {
                super.onResponse(call, response);
                if (!response.isSuccessful() && !ResuecOpenReturnActivity.this.isDestroyed()) {
                    handler.sendEmptyMessageDelayed(1, 5000);
                }
            }

            @Override
            public void onFailure(Call<EleDoorStateEntity> call, Throwable t) {
                super.onFailure(call, t);
                if (!ResuecOpenReturnActivity.this.isDestroyed()) {
                    handler.sendEmptyMessageDelayed(1, 5000);
                }
            }
        });

    }

    /**
     * Fills the same summary views as getRescue, but from a RescueChangeEntity fetched by the
     * given id, with the total time turned into text through toString.
     */
    private void rescueChangeBattery( String id) {
        DialogUtils.showLoadingDialog(this);

        Call<RescueChangeEntity> call = ApiClientNew.getApiAdapter().rescueChangeBattery(id);
        call.enqueue(new CustomCallback<RescueChangeEntity>(mActivity, null) {
            @Override
            public void onSuccessful(Call<RescueChangeEntity> call, Response<RescueChangeEntity> response) {
                Log.e("TAG", "onSuccessful=");
                RescueChangeEntity body = response.body();
                llView.setVisibility(View.VISIBLE);
                // Status 4 means overtime: the text shows the deducted deposit, so an
                // overTimeAmount of 10 reads "本次救援超时，扣除租电押金10元".
                if (body.getStatus() == 4) {//超时
                    tvResuceState.setText("救援超时");
                    tvOverTime.setVisibility(View.VISIBLE);
                    tvOverTime.setText("本次救援超时，扣除租电押金" + body.getOverTimeAmount() + "元");
                } else {
                    tvOverTime.setVisibility(View.GONE);
                    tvResuceState.setText("救援完成");
                }
                tvTake.setText(body.getGetBatteryTime());
                tvReturn.setText(body.getEndTime());
                tvHome.setVisibility(View.VISIBLE);
                tvTimeConsuming.setText(body.getTotalTime().toString());
                //更新电池状态
                EventBus.getDefault().post(new RefreshBattryStatesEvnt());
                EventBus.getDefault().post(new RescueStateEvent());
            }
        });
    }

    /**
     * Called from pollEleOpenState once the cabinet task reaches status 3; the completion request
     * takes no id from this screen.
     */
    private void getRescue() {
        DialogUtils.showLoadingDialog(this);;

        Call<LaunchAidEntity> call = ApiClientNew.getApiAdapter().getCompleteRescue();
        call.enqueue(new CustomCallback<LaunchAidEntity>(mActivity, null) {
            @Override
            public void onSuccessful(Call<LaunchAidEntity> call, Response<LaunchAidEntity> response) {
                LaunchAidEntity body = response.body();
                // llView becomes visible only here, once a result exists. tvOverTime visibility is
                // set on both branches, so it always matches this result.
                llView.setVisibility(View.VISIBLE);
                if (body.getStatus() == 4) {//超时
                    tvResuceState.setText("救援超时");
                    tvOverTime.setVisibility(View.VISIBLE);
                    tvOverTime.setText("本次救援超时，扣除租电押金" + body.getOverTimeAmount() + "元");
                } else {
                    tvOverTime.setVisibility(View.GONE);
                    tvResuceState.setText("救援完成");
                }

                tvTake.setText(body.getGetBatteryTime());
                tvReturn.setText(body.getEndTime());
                tvHome.setVisibility(View.VISIBLE);
                tvTimeConsuming.setText(body.getTotalTime());

                //更新电池状态
                EventBus.getDefault().post(new RefreshBattryStatesEvnt());
                EventBus.getDefault().post(new RescueStateEvent());
            }
        });
    }

    /**
     * A Handler built without an explicit Looper uses the looper of the thread that creates the
     * activity, so each poll starts on the main thread.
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
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending message 1 so no new poll starts after the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.tvHome, R.id.iv_toolbar_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                finish();
                break;
            case R.id.tvHome:
                // NEW_TASK with CLEAR_TASK empties the back stack, so back from the main screen
                // cannot return here.
                startActivity(new Intent(mActivity, MainV2Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        super.onAttachedToWindow();
    }
}
