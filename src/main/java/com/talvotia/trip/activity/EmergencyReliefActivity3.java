/*
 * Shows the rescue countdown once a rescuer has collected a replacement battery, and lets the user
 * confirm that battery. init styles the status bar and the ring, then getRescue fetches the rescue
 * record, highlights the battery serial in the notice and passes the pickup time and timeout hours
 * to startPoll. startPoll stores the deadline and the window in fields, draws the first tick and
 * posts runnable, which redraws the HH:MM:SS label and the ring each second until the deadline
 * passes. onDestroy clears the handler. Tapping tvSure opens a dialog with the serial, and its
 * confirm callback calls rescueGetBattery, which posts RescueStateEvent and closes the screen.
 */
package com.talvotia.trip.activity;

import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.entity.LaunchAidEntity;
import com.talvotia.trip.event.RescueStateEvent;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.CustomCallback;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.StringUtils;
import com.talvotia.trip.view.CenterDialog;
import com.talvotia.trip.view.CountDownView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class EmergencyReliefActivity3 extends BaseActivity {
    @BindView(R.id.tvSecond)
    TextView tvSecond;
    @BindView(R.id.tvBatteryNum)
    TextView tvNum;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.countdownview)
    CountDownView countdownview;

    @BindView(R.id.tvSure)
    TextView tvSure;
    /**
     * Serial from the rescue record's getCcuSn. It is null until getRescue succeeds, and
     * onViewClicked hands it to the dialog.
     */
    private String tvBattryNum;
    /**
     * Built with the looper of the thread that constructs the activity, which is the main thread,
     * so runnable can update views directly.
     */
    private Handler handler = new Handler();
    /**
     * Deadline in epoch milliseconds: the pickup time plus the timeout hours. startPoll writes it
     * before runnable is first posted.
     */
    private long time;
    /**
     * Length of the whole timeout window in milliseconds, used as the divisor for the ring
     * percentage. It starts at two hours, and startPoll replaces it with the server's hours.
     */
    private long timeOutMillis = 7200000;
    /**
     * Each tick recomputes the time left from the clock instead of counting down, so a late tick
     * still shows the right value. The runnable reposts itself one second later and stops by
     * returning without a repost once the deadline has passed.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 要获取数据的时间点
            long now = System.currentTimeMillis();
            // 获取当前时间与目标时间间的时间差
            long remaining = time - now;
            // Past the deadline the label shows the timeout text in the warning colour and the
            // ring empties. Nothing is reposted, so the loop ends here.
            if (remaining <= 0) {
                tvTime.setText("救援已超时");
                tvTime.setTextColor(getColor(R.color.jyvs_color));
                countdownview.setCurrentValue(0);
                return;
            }

            // Percent of the full timeout window, e.g. 3600000 ms left of a two-hour window
            // (7200000 ms) gives 3600000*100/7200000 = 50.
            int percentLeft = (int) (remaining * 100 / timeOutMillis);
            // 换算为x天
            Long days = remaining / (1000 * 60 * 60 * 24);

            // 换算为xx小时
            Long hours = (remaining / (1000 * 60 * 60) - days * 24);

            // 换算为xx分钟
            Long minutes = ((remaining / (1000 * 60)) - days * 24 * 60 - hours * 60);

            // 换算为秒
            Long second = (remaining / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60);

            // Whole days are added back into the hours, so with 25 h left the label reads 25:00:00.
            Long totalHours = days * 24 + hours;
            // Adds a leading zero only below ten, so each part shows at least two digits. Hours
            // can run past two digits.
            String hourStr = totalHours < 10 ? "0" + totalHours : "" + totalHours;
            String minuteStr = minutes < 10 ? "0" + minutes : "" + minutes;
            String secondStr = second < 10 ? "0" + second : "" + second;

            tvTime.setText(hourStr + ":" + minuteStr + ":" + secondStr);

            countdownview.setCurrentValue(percentLeft);
            handler.postDelayed(runnable, 1000);
        }

    };

    @Override
    protected int setLayout() {
        return R.layout.activity_emergency3;
    }

    @Override
    protected void init() {
        setBar();
        initView();
        // getRescue is asynchronous, so the countdown starts later, when its reply arrives.
        getRescue();
    }

    private void getRescue() {
        ApiClientNew.getApiAdapter()
                .getRescue()
                .enqueue(new CustomCallback<LaunchAidEntity>(mActivity, null) {
                    @Override
                    public void onSuccessful(Call<LaunchAidEntity> call, Response<LaunchAidEntity> response) {
                        // getGetBatteryTime is the pickup time string that startPoll later parses.
                        LaunchAidEntity body = response.body();
                        String getBatteryTime = body.getGetBatteryTime();

                        tvBattryNum = body.getCcuSn();

                        StringBuffer stringBuffer = new StringBuffer();

                        stringBuffer.append("救援电池编号:");
                        for (int i=0 ;i<tvBattryNum.length();i++){
                            stringBuffer.append(tvBattryNum.charAt(i));
                        }
                        stringBuffer.append("，请勿错拿电池，否则会造成无法换电，无法归还电池等情况。");

                        tvNum.setText(stringBuffer.toString());
                        tvSecond.setText("救援人员已取电，正在为您配送，请在2小时内将已替换的电池归还到附近电柜。");
                        SpannableStringBuilder ssb = new SpannableStringBuilder();
                        ssb.append(stringBuffer.toString());
                        // The span starts at 7, the length of the prefix 救援电池编号:, and covers
                        // exactly tvBattryNum.length() characters, so only the serial is coloured.
                        // Changing the prefix means moving this offset.
                        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.appcolor)), 7,  tvBattryNum.length()+7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvNum.setMovementMethod(LinkMovementMethod.getInstance());
                        tvNum.setText(ssb);

                        String timeOutHour = body.getTimeOutHour();
                        // Falls back to two hours when the server leaves the timeout empty, as
                        // StringUtils.isEmptys judges it. A non-numeric value makes
                        // Integer.parseInt throw NumberFormatException, which is not caught here.
                        if (StringUtils.isEmptys(timeOutHour)) {
                            timeOutHour = "2";
                        }
                        startPoll(getBatteryTime, Integer.parseInt(timeOutHour));
                    }


                });

    }


    /**
     * Parses time1 as yyyy-MM-dd HH:mm:ss in the device's default time zone and sets the deadline
     * to that instant plus timeOutHour hours. For example, a pickup at 10:00:00 with 2 hours gives
     * a 12:00:00 deadline. It draws the first tick at once, so the label does not wait a second,
     * then posts runnable for the rest.
     */
    private void startPoll(String time1, int timeOutHour) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date date = sdf.parse(time1);
            long time = date.getTime();
            time = time + timeOutHour * 60 * 60 * 1000;
            // Both fields must be set before runnable is posted, since every tick reads them.
            this.time = time;
            this.timeOutMillis = timeOutHour * 60L * 60 * 1000;

            // 要获取数据的时间点
            long now = System.currentTimeMillis();
            // 获取当前时间与目标时间间的时间差
            long remaining = time - now;

            if (remaining <= 0) {
                tvTime.setText("救援已超时");
                tvTime.setTextColor(getColor(R.color.jyvs_color));
                countdownview.setCurrentValue(0);
                return;
            }


            // At 11:15:00 against that 12:00:00 deadline, remaining is 2700000 ms, so the ring
            // gets 2700000*100/7200000 = 37 after truncation.
            int percentLeft = (int) (remaining * 100 / timeOutMillis);
            // 换算为x天
            Long days = remaining / (1000 * 60 * 60 * 24);

            // 换算为xx小时
            Long hours = (remaining / (1000 * 60 * 60) - days * 24);

            // 换算为xx分钟
            Long minutes = ((remaining / (1000 * 60)) - days * 24 * 60 - hours * 60);

            // 换算为秒
            Long second = (remaining / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60);

            // Example: with 3725000 ms left, days is 0, hours 1, minutes 2 and seconds 5, shown as
            // 01:02:05.
            Long totalHours = days * 24 + hours;
            String hourStr = totalHours < 10 ? "0" + totalHours : "" + totalHours;
            String minuteStr = minutes < 10 ? "0" + minutes : "" + minutes;
            String secondStr = second < 10 ? "0" + second : "" + second;

            tvTime.setText(hourStr + ":" + minuteStr + ":" + secondStr);

            countdownview.setCurrentValue(percentLeft);
            handler.postDelayed(runnable, 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    private void initView() {
        countdownview.setFirstColor(getColor(R.color.appcolor3));
        countdownview.setSecondColor(getColor(R.color.appcolor));
        countdownview.setCircleWidth(2);
        // Initial ring value, shown until the first tick in startPoll replaces it.
        countdownview.setCurrentValue(25);
    }

    private void setBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.appcolor)
                .statusBarDarkFont(false)
                .init();
        tvToolbarTitle.setText("紧急救援");
        tvToolbarTitle.setTextColor(getColor(R.color.white));
    }

    @OnClick(R.id.tvSure)
    public void onViewClicked(View view) {
        // The switch has a single case, tvSure, which is the only view bound to this handler.
        switch (view.getId()) {
            case R.id.tvSure:
                // tvBattryNum is still null here if the rescue record has not arrived yet.
                CenterDialog centerDialog = new CenterDialog(mActivity, R.style.bottom_dialog, tvBattryNum);
                centerDialog.setOnclickLisnerter(new CenterDialog.OnClickLisnerter() {
                    @Override
                    public void onCLick() {
                        rescueGetBattery();
                    }
                });
                centerDialog.show();
                break;
        }
    }

    private void rescueGetBattery() {
        // Shown before the request is sent; onSuccessful dismisses it.
        DialogUtils.showLoadingDialog(mActivity);
        ApiClientNew.getApiAdapter().rescueGetBattery(2);
        ApiClientNew.getApiAdapter()
                .rescueGetBattery(2)
                .enqueue(new CustomCallback<LaunchAidEntity>(mActivity, null) {

                    @Override
                    public void onSuccessful(Call<LaunchAidEntity> call, Response<LaunchAidEntity> response) {
                        DialogUtils.dismissLoadingDialog();
                        // Posted on the default EventBus before finish(), so any subscriber to
                        // RescueStateEvent learns of the change.
                        EventBus.getDefault().post(new RescueStateEvent());
                        finish();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 移除所有的回调和消息
        handler.removeCallbacksAndMessages(null);
    }
}
