/*
 * Shows the rented battery's model, range and charge, and polls a cabinet task, given by the
 * "strId" extra, every 5 seconds until it reports an outcome. Alongside this, the "eleNum" extra
 * is used to fetch the equipment's city. The app settings are then fetched, and a promotional
 * WelfareDialog is shown for 3 seconds when that city is in the configured list. When the cabinet
 * opens, a voice clip plays, the back button appears, a refresh event is posted and the battery
 * info is fetched again. A destroyed flag set in onDestroy, together with clearing the handler's
 * queue, stops poll callbacks from touching views or scheduling more work once the screen is gone.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.base.SmartToast;
import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.entity.AppSetBean;
import com.talvotia.trip.entity.EleDoorStateEntity;
import com.talvotia.trip.entity.RefreshBattryStatesEvnt;
import com.talvotia.trip.entity.RentBatteryInfoEntity;
import com.talvotia.trip.model.CityEntity;
import com.talvotia.trip.modev2.main.ui.activity.MainV2Activity;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;
import com.talvotia.trip.network.CustomCallback;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.StatusBarUtil;
import com.talvotia.trip.util.StringUtils;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.view.CircleProgress;
import com.talvotia.trip.view.NoBatteryDialog;
import com.talvotia.trip.view.WelfareDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 换电开仓页面
 */
public class EleOpenExchangeActivity extends BaseActivity {
    private String strId;
    private RelativeLayout rlBack;
    private TextView tvTotalMiles;
    private TextView tvBatteryName;
    private CircleProgress circleProgress;
    /**
     * Equipment number from the intent, appended to the equipment detail path.
     */
    private String eleNum;
    private CityEntity cityEntity;
    /**
     * City from the equipment detail; isContain compares it against the activity's city list. It
     * stays null until that response arrives.
     */
    private  String  cityT;
    /**
     * Holds the most recently created player so onDestroy can release it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Set in onDestroy and checked by the poll callbacks, because a request already in flight can
     * complete after the handler's queue has been cleared.
     */
    private boolean destroyed;


    /**
     * Message 1 starts a poll. Apart from the first post in initData, it is only queued from poll
     * callbacks that have checked destroyed, and onDestroy clears the queue.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                pollEleOpenState();
            }
        }
    };


    @Override
    protected int setLayout() {
        return R.layout.activity_exchange;
    }

    @Override
    protected void init(){
        setBar();
        initView();
        initData();
        // Runs after initData, so eleNum has already been read from the intent when the detail
        // path is built.
        getEquipmentInfo();
    }
    private void getEquipmentInfo() {
        String  url="/api-ebike/v3.1/ues/detail/"+eleNum;
        ApiClientNew.getApiAdapter().getEquipmentInfo(url).enqueue(new CustomCallback<ResponseBody>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The raw body is read as a string and parsed with Gson. If reading fails, the
                    // exception is only printed, cityT stays null and the settings request is
                    // never made.
                    String result = response.body().string();
                    Gson gson=new Gson();
                     cityEntity = gson.fromJson(result, CityEntity.class);
                         cityT = cityEntity.getCity();
                         // The settings request is chained here so that cityT is set before
                         // isContain compares against it.
                         getUserDetails();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getUserDetails() {
        Map<String, Object> map = new HashMap<>();
        // The empty map serialises to "{}", so the request body is an empty JSON object.
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        ApiClientNew.getApiAdapter().showAppSet(body).enqueue(new ApiNetLisner<BaseResponse<AppSetBean>>() {
            @Override
            public void onError(int errorCode, String message) {
                SmartToast.showWarningToast(mActivity, message, 0);

            }

            @Override
            public void onSuccess(Call<BaseResponse<AppSetBean>> call, Response<BaseResponse<AppSetBean>> response) {
                BaseResponse<AppSetBean> body = response.body();
                AppSetBean result = body.getResult();
                String qhcxAppSettings = result.getQhcxAppSettings();
                // The settings arrive as a JSON string inside the result. An empty string means no
                // dialog is shown.
                if (StringUtils.isEmptys(qhcxAppSettings)){
                    return;
                }
                Gson gson=new Gson();
                AppSetBean.QhcxAppSettingsBean qhcxAppSettingsBean =gson.fromJson(qhcxAppSettings, AppSetBean.QhcxAppSettingsBean.class);
                List <String> exchangeShowActivityApplyCities = qhcxAppSettingsBean.getExchangeShowActivityApplyCities();
                boolean flag=  isContain(exchangeShowActivityApplyCities);
                // Both conditions must hold. For example, with the flag at 1, cities ["A","B"] and
                // cityT "B", the dialog shows; with the flag at 0, it never shows, whatever the
                // city.
                if (qhcxAppSettingsBean.getIfExchangeShowActivity()==1&&flag){
                    WelfareDialog welfareDialog = new WelfareDialog(mActivity, R.style.bottom_dialog,qhcxAppSettingsBean.getExchangeShowActivityImage());
                    welfareDialog.show();
                //设置3秒后自己取消显示
                    Handler  handler=new Handler();
                    // This local Handler hides the field of the same name, so onDestroy does not
                    // cancel this delayed dismiss. The isShowing check skips a dialog that has
                    // already been closed.
                    handler.postDelayed(() -> {
                        if (welfareDialog != null&&welfareDialog.isShowing()){
                            welfareDialog.dismiss();
                        }
                    },3000);
                }
            }
        });
    }

    /**
     * Calls equals on each list entry against cityT. A null cityT matches no entry, and an empty
     * list returns false.
     */
    private boolean isContain(List <String> exchangeShowActivityApplyCities) {
        for (int i=0;i<exchangeShowActivityApplyCities.size();i++){
            if (exchangeShowActivityApplyCities.get(i).equals(cityT)){
                return  true;
            }
        }

        return  false;
    }

    /**
     * 状态栏
     */
    private void setBar(){
        // Light grey status bar with dark icons.
        StatusBarUtil.setStatusBarColor(this, R.color.gray_light);
        StatusBarUtil.setLightStatusBar(this, true);
    }
    protected void initView() {
        rlBack = findViewById(R.id.rlBack);
        tvTotalMiles = findViewById(R.id.tvTotalMiles);
        tvBatteryName = findViewById(R.id.tvBatteryName);
        circleProgress = findViewById(R.id.CircleProgress);
        rlBack.setOnClickListener(v -> {
            startActivity(new Intent(mActivity, MainV2Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        });
    }

    protected void initData() {
        Intent intent=getIntent();
      // Both extras come from the caller; strId feeds the polling path and eleNum feeds the
      // equipment detail path.
      strId =intent.getStringExtra("strId");
      eleNum =intent.getStringExtra("eleNum");
        getUeList();
        //延迟5秒轮询
        handler.sendEmptyMessageDelayed(1,5 * 1000);
    }

    private void getUeList() {
        // The loading dialog is closed in the success callback. This method also runs again after
        // a successful open, so the dialog can appear a second time.
        DialogUtils.showLoadingDialog(mActivity);
        ApiClientNew.getApiAdapter().getUeList().enqueue(new CustomCallback<RentBatteryInfoEntity>(mActivity, null) {
            @Override
            public void onSuccessful(Call<RentBatteryInfoEntity> call, Response<RentBatteryInfoEntity> response) {
                DialogUtils.dismissLoadingDialog();
                RentBatteryInfoEntity entity = response.body();
                List<RentBatteryInfoEntity.Data5Bean> data5 = entity.getData5();
                if (data5.size() > 0) {
                    RentBatteryInfoEntity.Data5Bean data = data5.get(0);
                    RentBatteryInfoEntity.Data5Bean.RentOrderEntityBean rentOrderEntity = data.getRentOrderEntity();
                    RentBatteryInfoEntity.Data5Bean.RentOrderEntityBean.ProductEntityBean productEntity = rentOrderEntity.getProductEntity();
                    //电池的型号
                    tvBatteryName.setText(productEntity.getName());
                    RentBatteryInfoEntity.Data5Bean.EbikeReportDataBean ebikeReportData = data.getEbikeReportData();
                    if (ebikeReportData!=null){
                        try {
                            String surplusMiles = ebikeReportData.getSurplusMiles();
                            tvTotalMiles.setText("预计可行驶"+surplusMiles+"km");
                            //电量剩余
                            int battery=Integer.parseInt(ebikeReportData.getRemainCapacity(), 16);
                            if (battery>20){
                                circleProgress.setGradientColors(new int[]{
                                        getResources().getColor(R.color.battery_color4),
                                        getResources().getColor(R.color.battery_color3),
                                        getResources().getColor(R.color.battery_color5),
                                        getResources().getColor(R.color.battery_color4)
                                });
                            }else {
                                circleProgress.setGradientColors(new int[]{
                                        getResources().getColor(R.color.battery_color2),
                                        getResources().getColor(R.color.battery_color1)
                                });
                            }
                            circleProgress.setValue(battery);
                        } catch (Exception e) {
                            ToastUtils.showRespMsg(mActivity,"无法获取电池全部信息");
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
        //显示正在加载
        DialogUtils.showLoadingDialog(mActivity);
        // Every poll also shows the loading dialog before the request is sent.
        String url = "api-ebike/v3.1/cabinet-tasks/" +strId;
        ApiClientNew.getApiAdapter().pollEleOpenState(url).
                enqueue(new CustomCallback<EleDoorStateEntity>(mActivity, null) {
                    @Override
                    public void onSuccessful(Call<EleDoorStateEntity> call, Response<EleDoorStateEntity> response) {
                        // Dismissed before the destroyed check, so the dialog never stays up, even
                        // when the rest of the callback is skipped.
                        DialogUtils.dismissLoadingDialog();
                        // A response that arrives after onDestroy touches no views and schedules
                        // no further polls.
                        if (destroyed) {
                            return;
                        }
                        EleDoorStateEntity entity = response.body();
                        int status = entity.getStatus();
                        // Status 3 and 4 stop polling. Any other status polls again in 5 s.
                        // A failed request also polls again in 5 s.
                        if (status == 3) {
                            //开仓成功
                           String mp3="https://media.example/voice/cabinetOpen.mp3";
                            // Streams the success clip; playback starts only once the player is
                            // prepared.
                            playMp3(mp3);
                            rlBack.setVisibility(View.VISIBLE);
                            EventBus.getDefault().post(new RefreshBattryStatesEvnt());
                            // Fetches the battery info again so the views show the state after the
                            // cabinet opened.
                            getUeList();
                        }else if (status==4){
                            String progress = entity.getProgress();
                            // The task's progress value is passed to the dialog unchanged.
                            showBatteryDialog(progress);
                        }
                        else {
                            //每5秒请求一次
                        handler.sendEmptyMessageDelayed(1,5 * 1000);
                        }
                    }

                    @Override
                    public void onResponse(Call<EleDoorStateEntity> call, Response<EleDoorStateEntity> response) {
                        super.onResponse(call, response);
                        // After the base handling, a non-2xx response queues another poll, but
                        // only while the activity is alive.
                        if (!response.isSuccessful() && !destroyed) {
                            handler.sendEmptyMessageDelayed(1, 5 * 1000);
                        }
                    }

                    @Override
                    public void onFailure(Call<EleDoorStateEntity> call, Throwable t) {
                        super.onFailure(call, t);
                        // A network failure reschedules only while the activity has not been
                        // destroyed.
                        if (!destroyed) {
                            handler.sendEmptyMessageDelayed(1, 5 * 1000);
                        }
                    }
                });

    }

    private void showBatteryDialog(String data) {
        NoBatteryDialog dialog=new NoBatteryDialog(mActivity,R.style.bottom_dialog,data);
        // Confirming the dialog starts MainV2Activity as the only activity in a new task and
        // closes this screen.
        dialog.setOnclickLisnerter(()->{
            startActivity(new Intent(mActivity, MainV2Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();

        });
        dialog.show();

    }
    /**
     * 播放mp3
     */
    private void playMp3(String uri) {
        try {
            // A new player is created on each call and replaces the field. prepareAsync() is
            // asynchronous, so start runs in the prepared listener once the source is ready.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(uri);
            mediaPlayer.setOnPreparedListener(mp -> {
                // The check avoids calling start on a player that is already running.
                if (!mp.isPlaying()) {
                    mp.start();
                }
            });
            // Returns immediately; prepare errors are reported to the player, not thrown here, so
            // the catch covers only setDataSource.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is set before the queue is cleared, so any callback that runs later sees it.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            // Releasing stops any playback and frees the player; the field is cleared so it cannot
            // be used after release.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        // Lets the window draw the system bar backgrounds itself, which the status bar colour set
        // in setBar relies on.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        super.onAttachedToWindow();
    }

}
