/*
 * Takes a code typed by the user, asks the server for the current user's rental detail, and picks
 * a cabinet request from the launch extra scanType and the returned rent status. init() copies the
 * launch extras (scanType, ueSn, leaveDays, takeCode) into fields and wires the back icon, the
 * torch toggle and the open-door button. Tapping open-door stores the trimmed code in codeNum,
 * which getUserDetails and the request helpers read from the field. On a response whose status is
 * 1, each request helper plays a voice prompt through playMp3, starts the next screen and finishes
 * this one; getUeList first looks up a battery and then hands off to exchangeBattery. The torch
 * toggle flips isOpenLight and then drives CameraManager on API 23 and above, or the legacy Camera
 * otherwise, which is held only while the light is on.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.entity.RentBatteryInfoEntity;
import com.talvotia.trip.entity.RescuePutBatteryEntity;
import com.talvotia.trip.entity.SysPayResultEntity;
import com.talvotia.trip.model.ItemExchangeResult;
import com.talvotia.trip.model.ItemReturnBattery;
import com.talvotia.trip.model.ItemUserDetail;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.CustomCallback;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.StatusBarUtil;
import com.talvotia.trip.util.ToastUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 手动输入编号，按 scanType 和租赁状态处理，分支见 getUserDetails（）方法
 */
public class InputNumActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    /**
     * Battery serial from the launching Intent, sent by the return requests; getUeList declares a
     * local of the same name, so the exchange path does not use this field.
     */
    private String ueSn;
    /**
     * Sent only by rescueBattery, that is, only when scanType is "4".
     */
    private String takeCode;
    private String scanType;
    /**
     * Written on each open-door tap before getUserDetails runs; the callbacks read the field and
     * not a captured copy, so they see whatever value it holds when they run.
     */
    private String codeNum;
    /**
     * Falls back to -1 when the Intent has no "leaveDays" extra; it is sent with the offline
     * return and passed on to LeaveOpenReturnActivity.
     */
    private int leaveDays;
    private EditText etCodeNum;
    private RelativeLayout rlOpenDoor;
    private ImageView ivInputLight;
    private MediaPlayer mediaPlayer;
    /**
     * Current torch state. onClick flips it before setLoghtOpenOrClose reads it, so that method
     * applies the new state.
     */
    private boolean isOpenLight = false;
    /**
     * Used only below API 23; opened on first use and set back to null whenever the torch is
     * switched off.
     */
    private Camera mCamera;
    /**
     * Static, so the count is shared by every TextChangeLister and outlives any one activity
     * instance; it is kept within 0 to 10.
     */
    private static int countTotal = 0;
    /**
     * sweepPutBattery sends index 0 (value 0) and leavePutBattery sends index 1 (value 1) as the
     * return type.
     */
    private int[] putType = new int[]{0,1,2};


    /**
     * Extras are read into the fields before the views are wired, so every field a click handler
     * uses is already set.
     */
    @Override
    protected void init() {
        setBar();
        initData();
        initView();
    }

    private void setBar() {
        StatusBarUtil.setStatusBarColor(this, R.color.gray_light);
        StatusBarUtil.setLightStatusBar(this, true);
    }

    private void initData() {
        scanType = getIntent().getStringExtra("scanType");
        ueSn = getIntent().getStringExtra("ueSn");
        leaveDays = getIntent().getIntExtra("leaveDays", -1);
        takeCode = getIntent().getStringExtra("takeCode");
    }

    protected void initView() {
        tvToolbarTitle.setText("手动输入编号");
        ivToolbarLeft.setImageResource(R.mipmap.tool_bar_left_back);
        ivToolbarLeft.setOnClickListener(this);
        etCodeNum = (EditText) findViewById(R.id.etCodeNum);
        rlOpenDoor = (RelativeLayout) findViewById(R.id.rlOpenDoor);
        rlOpenDoor.setOnClickListener(this);
        ivInputLight = (ImageView) findViewById(R.id.ivInputLight);
        ivInputLight.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_left:
                finish();
                break;

            // The icon is chosen from the state before the flip, so it ends up showing the new
            // state: off becomes the open icon, then isOpenLight becomes true.
            case R.id.ivInputLight:
                if (isOpenLight) {
                    ivInputLight.setBackgroundResource(R.mipmap.input_light_close);
                } else {
                    ivInputLight.setBackgroundResource(R.mipmap.input_light_open);
                }
                isOpenLight = !isOpenLight;
                setLoghtOpenOrClose();
                break;

            // The text is trimmed before the emptiness check, so input of only spaces shows the
            // toast and sends no request; for example "  A12 " is sent as "A12".
            case R.id.rlOpenDoor:
                codeNum = etCodeNum.getText().toString().trim();
                if (TextUtils.isEmpty(codeNum)) {
                    ToastUtils.showToastCentrally(this, "请输入二维码编号");
                    return;
                }
                getUserDetails();
                break;
        }
    }
    /**
     * 按租赁状态处理输入的编号：
     * 未租赁
     * 租赁中
     * 已支付未分电池
     * 逾期未归还
     * */
    private void getUserDetails() {
        DialogUtils.showLoadingDialog(mActivity);
        ApiClientNew.getApiAdapter().currentUserDetail().enqueue(new CustomCallback<ItemUserDetail>(mActivity, null) {

            @Override
            public void onSuccessful(Call<ItemUserDetail> call, Response<ItemUserDetail> response) {
                ItemUserDetail body = response.body();
                // Routing: scanType "4" always goes to rescueBattery. For renting, "1" scan
                // return, "3" rescue return, "5" offline return, anything else goes to the
                // exchange through getUeList. For not renting, "3" rescue return, anything else
                // opens RentBatteryActivity with the code as "ele_num". For paid with no battery
                // assigned, sysPayReutl for any scanType. For overdue, "3" rescue return, anything
                // else scan return. Any other status does nothing.
                String userStatus = body.getRentOrderStatus();
                if (scanType.equals("4")) {
                    rescueBattery(codeNum,takeCode);
                } else {
                    if ("租赁中".equals(userStatus)) {
                        if (scanType.equals("1")) {
                            sweepPutBattery(ueSn,codeNum);
                        }else if (scanType.equals("3")){//救援归还电池
                            rescuePutBattery(ueSn,codeNum);
                        }else if (scanType.equals("5")){  //离线归还电池
                            leavePutBattery(ueSn,codeNum);
                        } else {
                            getUeList();
                        }
                    } else if ("未租赁".equals(userStatus)) {
                        if (scanType.equals("3")){//救援归还电池
                            rescuePutBattery(ueSn,codeNum);
                        }else {
                            Intent sweepStatus = new Intent(mActivity, RentBatteryActivity.class);
                            sweepStatus.putExtra("ele_num", codeNum);
                            startActivity(sweepStatus);
                            finish();
                        }
                    } else if ("已支付未分电池".equals(userStatus)) {
                        sysPayReutl(codeNum);
                    } else if ("逾期未归还".equals(userStatus)) {
                        if (scanType.equals("3")){//救援归还电池
                            rescuePutBattery(ueSn,codeNum);
                        }else {
                            sweepPutBattery(ueSn,codeNum);
                        }
                    }
                }
            }
        });
    }
    /**
     * 离线归还电池
     * */
    private void leavePutBattery(String sn, String codeNum) {
        // Offline return: sends the serial, the typed code, return type 1 and leaveDays.
        ApiClientNew.getApiAdapter().sweepPutBatteryLeave(sn,codeNum,putType[1],leaveDays).enqueue(new CustomCallback<ItemReturnBattery>(mActivity,null) {

            @Override
            public void onSuccessful(Call<ItemReturnBattery> call, Response<ItemReturnBattery> response) {
                ItemReturnBattery body = response.body();
                body.getCabinetOpenVoice();
                int status = body.getStatus();
                int id = body.getId();
                String args = body.getArgs();
                try {
                    // args is a JSON string parsed before the status check; if it lacks
                    // "returnUeSn", a JSONException is printed and no screen opens, even when
                    // status is 1.
                    JSONObject jsonObject = new JSONObject(args);
                    String returnUeSn = jsonObject.getString("returnUeSn");
                    if (status == 1) {
                        String url = "https://media.example/voice/batteryPut.mp3";
                        playMp3(url);
                        ToastUtils.showToastCentrally(mActivity, "归还电池电柜门已打开");
                        // The record id goes as the string extra "strId", and the returned serial
                        // and leaveDays are passed along.
                        Intent intent = new Intent(mActivity,LeaveOpenReturnActivity.class);
                        intent.putExtra("strId", String.valueOf(id));
                        intent.putExtra("returnUeSn", returnUeSn);
                        intent.putExtra("leaveDays", leaveDays);
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }
    /**
     * 救援电池
     * */
    private void rescueBattery(String queryCode,String takeCode) {

        DialogUtils.showLoadingDialog(this);
        // queryCode is the typed code and takeCode comes from the Intent; on status 1 the
        // cabinet-open prompt plays and EleOpenActivity opens with the record id, and on any other
        // status nothing happens here.
        ApiClientNew.getApiAdapter().rescueBattery(queryCode, takeCode).enqueue(new CustomCallback<SysPayResultEntity>(mActivity, null) {
            @Override
            public void onSuccessful(Call<SysPayResultEntity> call, Response<SysPayResultEntity> response) {
                SysPayResultEntity body = response.body();
                int status = body.getStatus();
                int id = body.getId();
                if (status == 1) {
                    String url = "https://media.example/voice/cabinetOpen.mp3";
                    playMp3(url);
                    ToastUtils.showToastCentrally(mActivity, "电柜门已打开");
                    Intent intent = new Intent(mActivity, EleOpenActivity.class);
                    intent.putExtra("strId", String.valueOf(id));
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * 救援归还
     * */
    private void rescuePutBattery(String sn, String codeNum) {
            // Rescue return: args is parsed the same way as in leavePutBattery, and on status 1
            // ResuecOpenReturnActivity opens with the id, the returned serial and type "1".
            ApiClientNew.getApiAdapter().rescuePutBattery(sn, codeNum).enqueue(new CustomCallback<RescuePutBatteryEntity>(mActivity, null) {
                @Override
                public void onSuccessful(Call<RescuePutBatteryEntity> call, Response<RescuePutBatteryEntity> response) {
                    RescuePutBatteryEntity body = response.body();
                    int status = body.getStatus();
                    int id = body.getId();
                    String args = body.getArgs();
                    try {
                        JSONObject jsonObject = new JSONObject(args);
                        String returnUeSn = jsonObject.getString("returnUeSn");
                        if (status == 1) {
                            String url = "https://media.example/voice/batteryPut.mp3";
                            playMp3(url);
                            ToastUtils.showToastCentrally(mActivity, "归还电池电柜门已打开");
                            Intent intent = new Intent(mActivity, ResuecOpenReturnActivity.class);
                            intent.putExtra("strId", String.valueOf(id));
                            intent.putExtra("returnUeSn", returnUeSn);
                            intent.putExtra("type","1");
                            startActivity(intent);
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
    }

    /**
     * 已支付未分电池时，按编号获取租用电池
     */
    private void sysPayReutl(String stationCode) {
        // The typed code is sent as the station code; on success it is handled the same way as
        // rescueBattery: cabinet-open prompt, toast, then EleOpenActivity.
        ApiClientNew.getApiAdapter().rentOrderBatteryNo(stationCode).enqueue(new CustomCallback<SysPayResultEntity>(mActivity, null) {
            @Override
            public void onSuccessful(Call<SysPayResultEntity> call, Response<SysPayResultEntity> response) {
                SysPayResultEntity body = response.body();
                int status = body.getStatus();
                int id = body.getId();
                if (status == 1) {
                    String url = "https://media.example/voice/cabinetOpen.mp3";
                    playMp3(url);
                    ToastUtils.showToastCentrally(mActivity, "电柜门已打开");
                    Intent intent = new Intent(mActivity, EleOpenActivity.class);
                    intent.putExtra("strId", String.valueOf(id));
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * 取第一个电池编号后去换电池
     * */
    private void getUeList() {
        // Exchange path: the serial of the first entry in data5 is paired with the typed code;
        // data5 needs at least one entry, because get(0) throws on an empty list.
        ApiClientNew.getApiAdapter().getUeList().enqueue(new CustomCallback<RentBatteryInfoEntity>(mActivity, null) {
            @Override
            public void onSuccessful(Call<RentBatteryInfoEntity> call, Response<RentBatteryInfoEntity> response) {
                RentBatteryInfoEntity body = response.body();
                String ueSn = body.getData5().get(0).getUeSn();
                exchangeBattery(codeNum, ueSn);
            }
        });
    }

    /**
     * 开启换电
     */
    public void exchangeBattery(String cabinetUid, String ueSn) {
        // Relative path relative to the API base; for example, cabinet "A12" and battery "B34"
        // give "api-ebike/v3.1/cabinets/A12/exchange?batteryUeSn=B34".
        String url = "api-ebike/v3.1/cabinets/" + cabinetUid + "/exchange?batteryUeSn=" + ueSn;

        ApiClientNew.getApiAdapter().exchangeBattery(url).enqueue(new CustomCallback<ItemExchangeResult>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ItemExchangeResult> call, Response<ItemExchangeResult> response) {
                ItemExchangeResult body = response.body();

                // On success this path plays the battery-return prompt and opens EleOpenActivity
                // without a toast; any other status leaves the screen as it is.
                if (body.getStatus() == 1) {
                    String url = "https://media.example/voice/batteryPut.mp3";
                    playMp3(url);
                    Intent intent = new Intent(mActivity, EleOpenActivity.class);
                    intent.putExtra("strId", String.valueOf(body.getId()));
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * 扫描归还电池
     * */
    private void sweepPutBattery(String sn, String codeNum) {
        // Scan return: sends return type 0 and no leaveDays; args is parsed as in leavePutBattery,
        // then EleOpenReturnActivity opens with the id and the returned serial.
        ApiClientNew.getApiAdapter().sweepPutBattery(sn,codeNum,putType[0]).enqueue(new CustomCallback<ItemReturnBattery>(mActivity,null) {

            @Override
            public void onSuccessful(Call<ItemReturnBattery> call, Response<ItemReturnBattery> response) {
                ItemReturnBattery body = response.body();
                body.getCabinetOpenVoice();
                int status = body.getStatus();
                int id = body.getId();
                String args = body.getArgs();
                try {
                    JSONObject jsonObject = new JSONObject(args);
                    String returnUeSn = jsonObject.getString("returnUeSn");
                    if (status == 1) {
                        String url = "https://media.example/voice/batteryPut.mp3";
                        playMp3(url);
                        ToastUtils.showToastCentrally(mActivity, "归还电池电柜门已打开");
                        Intent intent = new Intent(mActivity,EleOpenReturnActivity.class);
                        intent.putExtra("strId", String.valueOf(id));
                        intent.putExtra("returnUeSn", returnUeSn);
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Called just before startActivity and finish() on every success path, so the prompt starts
     * while the next screen is opening.
     */
    private void playMp3(String url) {
        try {
            // A new MediaPlayer replaces the field on every call. prepareAsync() fetches the
            // remote file off the calling thread, and playback starts once it is prepared.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(url);
            // Playback starts when preparation succeeds. The player is released when playback
            // completes or fails. Only IOException is caught.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
        }
    }

    private void setLoghtOpenOrClose() {
        // From API 23 the torch is set on the first listed camera id without holding a Camera
        // object; any failure, including an empty id list, is caught and printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            CameraManager cameraManager = (CameraManager) this.getSystemService(CAMERA_SERVICE);
            try {
                String[] cameraIdList = cameraManager.getCameraIdList();
                cameraManager.setTorchMode(cameraIdList[0], isOpenLight);// true：开启 false：关闭
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Below API 23 the camera is opened only when none is held, and stays open while the
            // torch is on, because closing it would turn the light off.
            final Camera.Parameters mParameters;
            if (mCamera == null) {
                mCamera = Camera.open();
            }
            mParameters = mCamera.getParameters();
            if (isOpenLight) {
                // 打开闪光灯
                mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                mCamera.setParameters(mParameters);
            } else {
                // 关闭闪光灯
                mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                mCamera.setParameters(mParameters);
                // Releasing on off lets the next "on" reopen the camera, and leaves nothing held
                // while the light is dark.
                mCamera.release();
                mCamera = null;
            }
        }
    }

    /**
     * ButterKnife fills ivToolbarLeft and tvToolbarTitle through InputNumActivity_ViewBinding;
     * initView reads both fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Only the legacy path holds a camera, and only while the torch is on; on API 23 and above
        // there is nothing to release.
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
        super.onDestroy();
    }

    @Override
    protected int setLayout() {
        // The layout must contain etCodeNum, rlOpenDoor, ivInputLight and both toolbar ids,
        // because the views are looked up by these ids.
        return R.layout.activity_hande_input;
    }


    /**
     * TextWatcher for a row of fields. When one character is inserted with nothing replaced, focus
     * moves to the next field. A deletion (count 0) lowers the static countTotal and a single
     * insert raises it, clamped to 0..10, and rlOpenDoor is clickable only at exactly 10. For
     * example, ten single inserts reach 10 and enable the button, and one deletion drops it to 9
     * and disables it. A paste of several characters leaves the count unchanged.
     */
    class TextChangeLister implements TextWatcher {

        private EditText thisEt;
        private EditText newxtEt;
        private String TAG = "TAG";

        public TextChangeLister(EditText thisEt, EditText newxtEt) {
            this.thisEt = thisEt;
            this.newxtEt = newxtEt;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (before == 0 && count == 1) {      //   在光标后添加一个字符
                thisEt.clearFocus();
                newxtEt.requestFocus();
            }

            if (count == 0) {
                countTotal = countTotal - 1;
            } else if (count == 1) {
                countTotal = countTotal + 1;
            }
            if (countTotal < 0) {
                countTotal = 0;
            }
            if (countTotal > 10) {
                countTotal = 10;
            }
            if (countTotal == 10) {
                rlOpenDoor.setBackgroundResource(R.mipmap.register_btn);
                rlOpenDoor.setClickable(true);
            } else {
                rlOpenDoor.setBackgroundResource(R.mipmap.register_unbtn);
                rlOpenDoor.setClickable(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
