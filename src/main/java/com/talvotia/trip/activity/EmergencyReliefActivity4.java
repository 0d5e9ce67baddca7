/*
 * Shows the countdown for returning the old battery after an emergency rescue and opens the code
 * scanner for the return. init reads the ueSn extra and styles the ring. getRescue then fetches
 * the rescue record, highlights the old battery serial in red and hands the pickup time and
 * timeout hours to startPoll. startPoll sets the deadline and window fields, draws the first tick
 * and posts runnable, which redraws the HH:MM:SS label and the ring every second until the
 * deadline passes; onDestroy removes it. Tapping tvReturn checks the camera permission and, once
 * it is granted, starts ScanCodeActivity with scanType 3 and ueSn.
 */
package com.talvotia.trip.activity;

import android.Manifest;
import android.content.Intent;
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
import com.talvotia.trip.config.MyApplication;
import com.talvotia.trip.entity.LaunchAidEntity;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.CustomCallback;
import com.talvotia.trip.util.DeprecatedPermissionUtils;
import com.talvotia.trip.util.StringUtils;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.view.CountDownView;
import com.talvotia.trip.zxing.android.ScanCodeActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

public class EmergencyReliefActivity4 extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.countdownview)
    CountDownView countdownview;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvBatteryNum)
    TextView tvBatteryNum;

    /**
     * Bound to the main looper because the activity is constructed there, so runnable can update
     * views directly.
     */
    private Handler handler = new Handler();
    /**
     * Deadline in epoch milliseconds. startPoll sets it before the first post, and runnable reads
     * it on every tick.
     */
    private long time;
    /**
     * Recomputes the time left from the clock each second and reposts itself. It stops without a
     * repost once the deadline passes.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 要获取数据的时间点
            long now = System.currentTimeMillis();
            // 获取当前时间与目标时间间的时间差
            long remaining = time - now;
            // The timeout text keeps the label's current colour. The ring is emptied and the loop
            // ends.
            if (remaining <= 0) {
                tvTime.setText("已超时");
                countdownview.setCurrentValue(0);
                return;
            }

            // Percent of the timeout window, e.g. 1800000 ms left of two hours gives 25.
            int percentLeft = (int) (remaining * 100 / window);
            // 换算为x天
            Long days = remaining / (1000 * 60 * 60 * 24);

            // 换算为xx小时
            Long hours = (remaining / (1000 * 60 * 60) - days * 24);

            // 换算为xx分钟
            Long minutes = ((remaining / (1000 * 60)) - days * 24 * 60 - hours * 60);

            // 换算为秒
            Long second = (remaining / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60);

            // Whole days are added back into the hours, so 26 h left reads 26:00:00.
            Long totalHours = days * 24 + hours;
            // Adds a leading zero only below ten. Hours may exceed two digits.
            String hourStr = totalHours < 10 ? "0" + totalHours : "" + totalHours;
            String minuteStr = minutes < 10 ? "0" + minutes : "" + minutes;
            String secondStr = second < 10 ? "0" + second : "" + second;

            tvTime.setText(hourStr + ":" + minuteStr + ":" + secondStr);

            countdownview.setCurrentValue(percentLeft);
            handler.postDelayed(runnable, 1000);
        }
    };
    /**
     * Serial passed in by the launching intent and forwarded unchanged to ScanCodeActivity. It is
     * null if the extra is absent.
     */
    private String ueSn;
    /**
     * Window length in milliseconds for the ring percentage, two hours until startPoll replaces it
     * with the server value. It is declared after runnable, which is fine because runnable reads
     * it only when it runs.
     */
    private long window = 7200000;


    @Override
    protected int setLayout() {
        return R.layout.activity_emergency4;
    }

    @Override
    protected void init() {


        setBar();
        // ueSn is read synchronously here, before the user can tap tvReturn.
        getData();
        initView();
        getRescue();
    }

    private void getData() {
        Intent intent = getIntent();
        ueSn = intent.getStringExtra("ueSn");
    }

    private void initView() {
        countdownview.setFirstColor(getColor(R.color.appcolor3));
        countdownview.setSecondColor(getColor(R.color.appcolor));
        countdownview.setCircleWidth(2);
        // The ring starts full; the first tick in startPoll sets the real share.
        countdownview.setCurrentValue(100);
    }

    private void getRescue() {
        ApiClientNew.getApiAdapter()
                .getRescue()
                .enqueue(new CustomCallback<LaunchAidEntity>(mActivity, null) {
                    @Override
                    public void onSuccessful(Call<LaunchAidEntity> call, Response<LaunchAidEntity> response) {
                        LaunchAidEntity body = response.body();
                        String getBatteryTime = body.getGetBatteryTime();
                        String oldCcuSn = body.getOldCcuSn();
                        // This plain text is replaced a few lines down by the spanned version.
                        tvBatteryNum.setText("请及时将电池编号：" + oldCcuSn + "的电池归还到附近电柜。");
                        SpannableStringBuilder ssb = new SpannableStringBuilder();
                        ssb.append("请及时将电池编号：" + oldCcuSn + "的电池归还到附近电柜。");
                        // Offset 9 is the length of the prefix 请及时将电池编号：, so the red span covers
                        // only the oldCcuSn characters. Editing the prefix means moving this
                        // offset.
                        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.apptextred)), 9, 9 + oldCcuSn.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvBatteryNum.setMovementMethod(LinkMovementMethod.getInstance());
                        tvBatteryNum.setText(ssb);

                        String timeOutHour = body.getTimeOutHour();
                        // Falls back to two hours when StringUtils.isEmptys reports no timeout. A
                        // non-numeric value makes Integer.parseInt throw NumberFormatException,
                        // which is not caught here.
                        if (StringUtils.isEmptys(timeOutHour)) {
                            timeOutHour = "2";
                        }
                        startPoll(getBatteryTime, Integer.parseInt(timeOutHour));
                    }


                });

    }

    /**
     * Parses time1 as yyyy-MM-dd HH:mm:ss in the default time zone and adds timeOutHour hours to
     * get the deadline. For example, a pickup at 08:30:00 with 3 hours gives 11:30:00 and a window
     * of 10800000 ms. It then draws one tick at once and posts runnable for the following ones.
     */
    private void startPoll(String time1, int timeOutHour) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date date = sdf.parse(time1);
            long time = date.getTime();
            time = time + timeOutHour * 60 * 60 * 1000;
            // Both fields must be set before runnable is posted, because each tick reads them.
            this.time = time;
            this.window = timeOutHour * 60 * 60 * 1000L;

            // 要获取数据的时间点
            long now = System.currentTimeMillis();
            // 获取当前时间与目标时间间的时间差
            long remaining = time - now;

            if (remaining <= 0) {
                tvTime.setText("已超时");
                countdownview.setCurrentValue(0);
                return;
            }


            // At 10:00:00 before that 11:30:00 deadline, remaining is 5400000 ms, so the ring gets
            // 5400000*100/10800000 = 50.
            int percentLeft = (int) (remaining * 100 / window);
            // 换算为x天
            Long days = remaining / (1000 * 60 * 60 * 24);

            // 换算为xx小时
            Long hours = (remaining / (1000 * 60 * 60) - days * 24);

            // 换算为xx分钟
            Long minutes = ((remaining / (1000 * 60)) - days * 24 * 60 - hours * 60);

            // 换算为秒
            Long second = (remaining / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60);

            // Example: with 59000 ms left, hours and minutes are 0 and seconds 59, shown as
            // 00:00:59.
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

    @Override
    protected void onDestroy() {
        // Removes this runnable before super.onDestroy, ending the loop so no tick reaches the
        // destroyed views.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    private void setBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.appcolor)
                .statusBarDarkFont(false)
                .init();
        tvToolbarTitle.setText("紧急救援");
        tvToolbarTitle.setTextColor(getColor(R.color.white));

    }

    @OnClick(R.id.tvReturn)
    public void onViewClicked(View view) {
        // Starts the scanner directly when the camera is allowed. Otherwise it asks for the
        // permission under request code 3, which onRequestPermissionsResult matches.
        if (view.getId() == R.id.tvReturn) {
            DeprecatedPermissionUtils.checkPermission(mActivity, Manifest.permission.CAMERA, new DeprecatedPermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    Intent intent = new Intent(mActivity, ScanCodeActivity.class);
                    intent.putExtra("scanType", "3");
                    intent.putExtra("ueSn", ueSn);
                    startActivity(intent);
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    // After an earlier refusal, a toast explains the need and the permission is
                    // requested again with code 3.
                    ToastUtils.showToastCentrally(mActivity, "您已拒绝相机权限,请允许设备打开相机");
                    DeprecatedPermissionUtils.requestPermission(mActivity, Manifest.permission.CAMERA, 3);

                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    // If the system no longer shows the prompt, the denial arrives at
                    // onRequestPermissionsResult, which opens the app settings.
                    DeprecatedPermissionUtils.requestPermission(mActivity, Manifest.permission.CAMERA, 3);

                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 3 is handled; other codes are ignored here.
        if (requestCode == 3) {
            if (DeprecatedPermissionUtils.isPermissionRequestSuccess(grantResults)) {
                // On grant, builds the same scan intent as onHasPermission: scanType 3 plus ueSn.
                Intent intent = new Intent(mActivity, ScanCodeActivity.class);
                intent.putExtra("scanType", "3");
                intent.putExtra("ueSn", ueSn);
                startActivity(intent);
            } else {
                // On denial, a toast explains and the app's system settings page opens so the user
                // can allow the camera.
                ToastUtils.showToastCentrally(mActivity, "您已拒绝相机功能,相关功能将不可用,请打开设置允许打开相机");
                DeprecatedPermissionUtils.toAppSetting(MyApplication.getAppContext());
            }

        }
    }

}
