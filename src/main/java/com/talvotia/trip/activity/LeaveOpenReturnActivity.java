/*
 * Waits for the cabinet to confirm that a battery was stored for a leave. A single Runnable on the
 * main-thread Handler polls the task endpoint, and each reply either ends polling with a result
 * screen or schedules the next poll. The destroyed flag and removeCallbacks together stop polling
 * once the activity is gone.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.entity.EleDoorStateEntity;
import com.talvotia.trip.entity.RefreshBattryStatesEvnt;
import com.talvotia.trip.modev2.main.ui.activity.MainV2Activity;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.CustomCallback;
import com.talvotia.trip.view.NoBatteryDialog;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Shown after the cabinet door opened for a leave (请假) return. Polls the cabinet task "strId"
 * every 5 s, also after a failed poll; status 3 means the battery is stored and the leave of
 * "leaveDays" days has started, status 4 shows the door problem. Back is disabled until then.
 */
public class LeaveOpenReturnActivity extends BaseActivity {

    /**
     * Main-looper handler, so each poll starts and its views are updated on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared Runnable instance, so removeCallbacks in onDestroy can find and cancel a pending
     * poll.
     */
    private final Runnable poll = this::pollEleOpenState;
    /**
     * Needed as well as removeCallbacks, because a request already running can answer after
     * onDestroy and would otherwise schedule another poll.
     */
    private boolean destroyed;

    @Override
    protected int setLayout() {
        return R.layout.activity_return_battery;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("电池寄存");
        // Back controls and the thank-you text stay hidden until the storage is confirmed.
        findViewById(R.id.iv_toolbar_left).setVisibility(View.GONE);
        findViewById(R.id.rlBack).setVisibility(View.GONE);
        findViewById(R.id.tvThank).setVisibility(View.GONE);
        // Set now but only reachable after showStored makes rlBack visible.
        findViewById(R.id.rlBack).setOnClickListener(v -> toMain());
        // The first poll waits 5 seconds like every later one.
        handler.postDelayed(poll, 5000);
    }

    private void pollEleOpenState() {
        String url = "api-ebike/v3.1/cabinet-tasks/" + getIntent().getStringExtra("strId");
        ApiClientNew.getApiAdapter().pollEleOpenState(url).enqueue(new CustomCallback<EleDoorStateEntity>(mActivity, null) {
            @Override
            public void onSuccessful(Call<EleDoorStateEntity> call, Response<EleDoorStateEntity> response) {
                EleDoorStateEntity entity = response.body();
                // Status 3 and status 4 both stop polling because they schedule nothing.
                if (entity.getStatus() == 3) {
                    showStored();
                } else if (entity.getStatus() == 4) {
                    // The dialog gets the task's progress value, and closing it goes to the main
                    // screen.
                    NoBatteryDialog dialog = new NoBatteryDialog(mActivity, R.style.bottom_dialog, entity.getProgress());
                    dialog.setOnclickLisnerter(() -> toMain());
                    dialog.show();
                } else {
                    // Any other status, such as a task still in progress, checks again in 5
                    // seconds.
                    if (!destroyed) handler.postDelayed(poll, 5000);
                }
            }

            @Override
            public void onResponse(Call<EleDoorStateEntity> call, Response<EleDoorStateEntity> response) {
                super.onResponse(call, response);
                // HTTP error responses are retried here, because onSuccessful only handles
                // successful ones.
                if (!response.isSuccessful() && !destroyed) handler.postDelayed(poll, 5000);
            }

            @Override
            public void onFailure(Call<EleDoorStateEntity> call, Throwable t) {
                super.onFailure(call, t);
                // Network failures are retried on the same 5-second cycle, with no limit on
                // attempts.
                if (!destroyed) handler.postDelayed(poll, 5000);
            }
        });
    }

    private void showStored() {
        ((ImageView) findViewById(R.id.ivEleState)).setBackgroundResource(R.mipmap.ele_return_ok);
        ((TextView) findViewById(R.id.tvReturnState)).setText("电池寄存成功");
        ((TextView) findViewById(R.id.tvReturnRemind)).setText("已请假" + getIntent().getIntExtra("leaveDays", 0) + "天，请关闭柜门");
        findViewById(R.id.tvThank).setVisibility(View.VISIBLE);
        findViewById(R.id.rlBack).setVisibility(View.VISIBLE);
        // Tells other screens to reload the battery state now that it is stored.
        EventBus.getDefault().post(new RefreshBattryStatesEvnt());
    }

    private void toMain() {
        // Clears the task so the main screen is the only activity left and this screen cannot be
        // reached again.
        startActivity(new Intent(mActivity, MainV2Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        // Cancels a poll that is waiting in the handler; the flag covers replies still on their
        // way.
        handler.removeCallbacks(poll);
        super.onDestroy();
    }

    /**
     * Overridden with an empty body so the system back button cannot leave before the cabinet
     * result.
     */
    @Override
    public void onBackPressed() {
        // 不返回
    }
}
