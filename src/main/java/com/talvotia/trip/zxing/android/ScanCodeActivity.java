/*
 * Runs a camera scan screen that reads a cabinet code, then calls one of several cabinet APIs and
 * opens the matching result screen. The API chosen depends on the scan mode passed in the
 * launching intent and on the user's rental status from the server. onResume builds a fresh
 * CameraManager and opens the camera once a preview surface exists, either at once or later
 * through surfaceCreated. onPause tears down the decode handler, timer, beeper and driver, in that
 * order. Live decodes arrive through handleDecode, which saves rawResult and then chains
 * asynchronous calls whose callbacks read rawResult, scanType and ueSn from fields, so these must
 * be set before a scan. A successful door-open response plays a voice prompt and finishes this
 * activity.
 */
package com.talvotia.trip.zxing.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.EleOpenActivity;
import com.talvotia.trip.activity.EleOpenExchangeActivity;
import com.talvotia.trip.activity.EleOpenReturnActivity;
import com.talvotia.trip.activity.InputNumActivity;
import com.talvotia.trip.activity.LeaveOpenReturnActivity;
import com.talvotia.trip.activity.RentBatteryActivity;
import com.talvotia.trip.activity.ResuecOpenReturnActivity;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.entity.RentBatteryInfoEntity;
import com.talvotia.trip.entity.RescuePutBatteryEntity;
import com.talvotia.trip.entity.SysPayResultEntity;
import com.talvotia.trip.event.NoBatteryEvent;
import com.talvotia.trip.model.ItemExchangeResult;
import com.talvotia.trip.model.ItemReturnBattery;
import com.talvotia.trip.model.ItemUserDetail;
import com.talvotia.trip.modev2.main.ui.activity.MainV2Activity;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.CustomCallback;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.zxing.camera.CameraManager;
import com.talvotia.trip.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements SurfaceHolder.Callback so the camera is opened only after the preview surface is
 * ready, whether that happens before or after onResume.
 */
public final class ScanCodeActivity extends BaseActivity implements SurfaceHolder.Callback {
    private static final String TAG = ScanCodeActivity.class.getSimpleName();
    /**
     * Replaced with a new instance on every onResume, so getCameraManager returns whichever
     * instance is current and holds no camera between a pause and the next resume.
     */
    private CameraManager cameraManager;
    private ImageButton imageButton_back;
    private LinearLayout llFlashlight, llHandeInput;
    private ImageView ivScanLight;
    /**
     * Tracks the torch state for the toggle button; it is flipped after each open or close call
     * and reset to false in onResume.
     */
    private boolean isOpenFlashLight = false;
    /**
     * Created in initCamera after the driver opens and set back to null in onResume and onPause,
     * so getHandler can return null while no camera is running.
     */
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; onResume reads it to decide between
     * opening the camera now and waiting for the callback.
     */
    private boolean hasSurface;
    private IntentSource source;
    /**
     * decodeFormats and characterSet are reset to null on every resume; decodeHints is not
     * assigned in this class, so the handler receives null for it.
     */
    private Collection<BarcodeFormat> decodeFormats;
    private Map<DecodeHintType, ?> decodeHints;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;
    /**
     * Holds the latest live-scan result; its text is the cabinet code sent to every API below and
     * read again inside later callbacks.
     */
    private Result rawResult;
    /**
     * Scan mode from the intent, one of "0" to "5" in the handled cases; it selects which extras
     * initData reads and which branch getUserDetails takes.
     */
    private String scanType = "0";
    private String takeCode;
    private int leaveDays;
    /**
     * Index 0 is sent for a normal return and index 1 for a leave return; index 2 is not read in
     * this class.
     */
    private int[] putType = new int[]{0, 1, 2};
    /**
     * Battery serial from the intent for modes "1", "3" and "5"; in every other mode it stays the
     * empty string.
     */
    private String ueSn = "";

    private MediaPlayer mediaPlayer;

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    @Override
    public void onCreate(Bundle icicle) {
        // Requests a fullscreen window before the base class continues setup.
        super.onCreate(icicle);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * EventBus subscriber: shows the event's message centrally, then closes the scanner.
     */
    @Subscribe
    public void onNoBatteryEvent(NoBatteryEvent result) {
        ToastUtils.showToastCentrally(mActivity, result.getMag());
        finish();
    }


    @Override
    protected int setLayout() {
        // Keeps the screen on for the whole scan session, then returns the layout id for the
        // scanner view.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_capture;
    }

    @Override
    protected void init() {
        // Reads the intent extras before the views are wired, so the fields hold their launch
        // values when the listeners first run.
        initData();
        initView();
    }

    protected void initView() {
        // Starts false; surfaceCreated sets it once the preview surface exists.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);

        ImageView leftIv = (ImageView) findViewById(R.id.iv_toolbar_left);
        leftIv.setVisibility(View.VISIBLE);
        leftIv.setImageResource(R.mipmap.tool_bar_left);
        leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        imageButton_back = (ImageButton) findViewById(R.id.capture_imageview_back);
        llFlashlight = (LinearLayout) findViewById(R.id.llFlashlight);
        llHandeInput = (LinearLayout) findViewById(R.id.llHandeInput);
        // Manual entry forwards the same mode and extras to InputNumActivity and leaves this
        // scanner open underneath it.
        llHandeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, InputNumActivity.class);
                intent.putExtra("scanType", scanType);
                intent.putExtra("ueSn", ueSn);
                intent.putExtra("leaveDays", leaveDays);
                intent.putExtra("takeCode", takeCode);
                startActivity(intent);
            }
        });
        ivScanLight = (ImageView) findViewById(R.id.ivScanLight);
        ivScanLight.setBackgroundResource(R.mipmap.scan_light_close);
        llFlashlight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts on the current state first, then flips the flag and sets the icon from the
                // new value, so flag and icon stay in step with the torch.
                if (isOpenFlashLight) {
                    cameraManager.closeFlashLight();
                } else {
                    cameraManager.openFlashLight();
                }

                isOpenFlashLight = !isOpenFlashLight;
                if (isOpenFlashLight) {
                    ivScanLight.setBackgroundResource(R.mipmap.scan_light_open);
                } else {
                    ivScanLight.setBackgroundResource(R.mipmap.scan_light_close);
                }

            }
        });

        imageButton_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });

    }

    /**
     * Reads only the extras that each mode needs. For example, scanType "5" reads leaveDays
     * (default -1 when absent) and ueSn, while "0" and "2" read nothing, so ueSn stays "" for
     * them.
     */
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            scanType = intent.getStringExtra("scanType");
            switch (scanType) {
                case "0":
                    break;
                case "1":
                    ueSn = intent.getStringExtra("ueSn");
                    break;
                case "2":
                    break;
                case "3":
                    ueSn = intent.getStringExtra("ueSn");
                    break;
                case "4":
                    takeCode = intent.getStringExtra("takeCode");
                    break;
                case "5":
                    leaveDays = intent.getIntExtra("leaveDays", -1);
                    ueSn = intent.getStringExtra("ueSn");
                    break;
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh manager is needed because onPause closed the driver of the previous one.
        cameraManager = new CameraManager(getApplication());
        // The new camera starts with the torch off, so the flag and icon start off too.
        isOpenFlashLight = false;
        ivScanLight.setBackgroundResource(R.mipmap.scan_light_close);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        viewfinderView.setCameraManager(cameraManager);
        // Cleared so that initCamera builds a new handler bound to the new manager.
        handler = null;
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // If the surface is still there, the camera opens now; otherwise this activity registers
        // for surfaceCreated, which opens it later.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
        beepManager.updatePrefs();
        inactivityTimer.onResume();
        // Decode settings are reset on every resume before the handler is created.
        source = IntentSource.NONE;
        decodeFormats = null;
        characterSet = null;

    }

    @Override
    protected void onPause() {
        // The decode handler is stopped before closeDriver, so decoding has ended before the
        // camera is released.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        // Mirrors onResume, which added the callback only when there was no surface.
        if (!hasSurface) {
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {

        // onPause only pauses the timer; it is shut down only here, when the activity is
        // destroyed.
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard makes the camera open once per surface even if the callback repeats.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // With this false, the next onResume waits for a new surface instead of opening the
        // camera.
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        inactivityTimer.onActivity();
        // A null bitmap means no live preview frame came with the result, and then only the
        // inactivity timer is touched.
        boolean fromLiveScan = barcode != null;
        if (fromLiveScan) {
            beepManager.playBeepSoundAndVibrate();
            this.rawResult = rawResult;
            // rawResult is stored before the call is queued because the callback reads it from the
            // field, not from a parameter.
            getUserDetails();
        }
    }

    /**
     * Chooses the action from scanType and the server's rentOrderStatus. For example, mode "1"
     * with status 租赁中 calls sweepPutBattery(ueSn, code), and mode "4" calls rescueBattery whatever
     * the status is. A status that matches none of the four literals leaves the scanner open with
     * no further action.
     */
    private void getUserDetails() {
        DialogUtils.showLoadingDialog(mActivity);
        ApiClientNew.getApiAdapter().currentUserDetail().enqueue(new CustomCallback<ItemUserDetail>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ItemUserDetail> call, Response<ItemUserDetail> response) {
                ItemUserDetail entity = response.body();
                String rentOrderStatus = entity.getRentOrderStatus();
                if (scanType.equals("4")) {
                    rescueBattery(rawResult.getText(), takeCode);
                } else {
                    // For status 租赁中, modes "1", "3" and "5" return a battery, and any other mode
                    // goes to getUeList for an exchange.
                    if ("租赁中".equals(rentOrderStatus)) {
                        if (scanType.equals("1")) {
                            sweepPutBattery(ueSn, rawResult.getText());
                        } else if (scanType.equals("3")) {
                            rescuePutBattery(ueSn, rawResult.getText());
                        } else if (scanType.equals("5")) {
                            leavePutBattery(ueSn, rawResult.getText());
                        } else {
                            getUeList();
                        }
                    } else if ("未租赁".equals(rentOrderStatus)) {
                        // For 未租赁, only mode "3" uses the rescue return; every other mode opens
                        // RentBatteryActivity with the scanned code as ele_num and closes the
                        // scanner.
                        if (scanType.equals("3")) {
                            rescuePutBattery(ueSn, rawResult.getText());
                        } else {
                            Intent intent = new Intent(mActivity, RentBatteryActivity.class);
                            intent.putExtra("ele_num", rawResult.getText());
                            startActivity(intent);
                            finish();
                        }

                    } else if ("已支付未分电池".equals(rentOrderStatus)) {
                        // The 已支付未分电池 status ignores the mode and calls sysPayReutl with the
                        // scanned code.
                        sysPayReutl(rawResult.getText());
                    } else if ("逾期未归还".equals(rentOrderStatus)) {
                        // For 逾期未归还, mode "3" uses the rescue return, and any other mode uses the
                        // normal return with ueSn, which is "" for modes "0" and "2".
                        if (scanType.equals("3")) {
                            rescuePutBattery(ueSn, rawResult.getText());
                        } else {
                            sweepPutBattery(ueSn, rawResult.getText());
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends the scanned code and takeCode. Only status 1 plays the prompt and restarts the main
     * screen; any other status leaves the scanner open.
     */
    private void rescueBattery(String id, String takeCode) {
        Log.e("TAG", "rescueBattery");
        DialogUtils.showLoadingDialog(this);
        ApiClientNew.getApiAdapter().rescueBattery(id, takeCode).enqueue(new CustomCallback<SysPayResultEntity>(mActivity, null) {
            @Override
            public void onSuccessful(Call<SysPayResultEntity> call, Response<SysPayResultEntity> response) {
                SysPayResultEntity entity = response.body();
                int status = entity.getStatus();
                int strId = entity.getId();
                if (status == 1) {
                    playMp3("https://media.example/voice/cabinetOpen.mp3");
                    Log.e("TAG", "电柜门已打开=");
                    ToastUtils.showToastCentrally(mActivity, "电柜门已打开");
                    // NEW_TASK together with CLEAR_TASK removes the existing back stack, so the
                    // main screen becomes the only activity in the task.
                    startActivity(new Intent(mActivity, MainV2Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                }
            }
        });
    }

    /**
     * args holds a JSON string whose returnUeSn value is passed on. It is parsed before the status
     * is checked, so a JSONException skips navigation even when status is 1.
     */
    private void rescuePutBattery(String returnBatteryIds, String id) {
        ApiClientNew.getApiAdapter().rescuePutBattery(returnBatteryIds, id).enqueue(new CustomCallback<RescuePutBatteryEntity>(mActivity, null) {
            @Override
            public void onSuccessful(Call<RescuePutBatteryEntity> call, Response<RescuePutBatteryEntity> response) {
                RescuePutBatteryEntity entity = response.body();
                int status = entity.getStatus();
                int strId = entity.getId();
                String returnUeSn = entity.getArgs();

                try {
                    JSONObject jsonObject = new JSONObject(returnUeSn);
                    returnUeSn = jsonObject.getString("returnUeSn");

                    if (status == 1) {
                        playMp3("https://media.example/voice/batteryPut.mp3");
                        ToastUtils.showToastCentrally(mActivity, "归还电池电柜门已打开");
                        Intent intent = new Intent(mActivity, ResuecOpenReturnActivity.class);
                        intent.putExtra("strId", String.valueOf(strId));
                        intent.putExtra("returnUeSn", returnUeSn);
                        // The rescue screen gets "1" as its type marker along with the record id
                        // and returned serial.
                        intent.putExtra("type", "1");
                        startActivity(intent);
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("TAG", "异常=" + e.toString());
                }

            }
        });
    }

    /**
     * ue列表
     */
    private void getUeList() {
        // Takes the ueSn of the first data5 entry as the battery to exchange and passes it, with
        // the scanned cabinet code, to exchangeBattery.
        ApiClientNew.getApiAdapter().getUeList().enqueue(new CustomCallback<RentBatteryInfoEntity>(mActivity, null) {
            @Override
            public void onSuccessful(Call<RentBatteryInfoEntity> call, Response<RentBatteryInfoEntity> response) {
                RentBatteryInfoEntity entity = response.body();
                List<RentBatteryInfoEntity.Data5Bean> data5 = entity.getData5();
                String batteryUeSn = data5.get(0).getUeSn();
                //用来更换电池的
                exchangeBattery(rawResult.getText(), batteryUeSn);
            }
        });
    }

    /**
     * 调换电池
     */
    public void exchangeBattery(String id, String batteryUeSn) {
        // The path is built by plain concatenation; for id "C1" and batteryUeSn "B9" it becomes
        // api-ebike/v3.1/cabinets/C1/exchange?batteryUeSn=B9.
        String path = "api-ebike/v3.1/cabinets/" + id + "/exchange?batteryUeSn=" + batteryUeSn;
        ApiClientNew.getApiAdapter().exchangeBattery(path).enqueue(new CustomCallback<ItemExchangeResult>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ItemExchangeResult> call, Response<ItemExchangeResult> response) {
                ItemExchangeResult entity = response.body();
                int status = entity.getStatus();
                // Only status 1 opens the exchange screen, passing the record id and the scanned
                // code as eleNum.
                if (status == 1) {
                    String weaknessVloice = entity.getCabinetOpenVoice();
                    playMp3("https://media.example/voice/batteryPut.mp3");
                    Intent intent = new Intent(mActivity, EleOpenExchangeActivity.class);
                    intent.putExtra("strId", String.valueOf(entity.getId()));
                    intent.putExtra("eleNum", rawResult.getText());
                    startActivity(intent);
                    finish();
                }

            }
        });
    }

    /**
     * 临时归还
     */
    private void leavePutBattery(String returnBatteryIds, String id) {
        // Leave return sends putType[1] (value 1) together with the leaveDays read for mode "5".
        ApiClientNew.getApiAdapter().sweepPutBatteryLeave(returnBatteryIds, id, putType[1], leaveDays).enqueue(new CustomCallback<ItemReturnBattery>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ItemReturnBattery> call, Response<ItemReturnBattery> response) {
                ItemReturnBattery entity = response.body();
                String weaknessVloice = entity.getCabinetOpenVoice();
                int status = entity.getStatus();
                int strId = entity.getId();
                String returnUeSn = entity.getArgs();
                try {
                    // Parsed before the status check, so a malformed args string stops the flow
                    // even on status 1.
                    JSONObject jsonObject = new JSONObject(returnUeSn);
                    returnUeSn = jsonObject.getString("returnUeSn");
                    if (status == 1) {
                        playMp3("https://media.example/voice/batteryPut.mp3");
                        ToastUtils.showToastCentrally(mActivity, "归还电池电柜门已打开");
                        Intent intent = new Intent(mActivity, LeaveOpenReturnActivity.class);
                        intent.putExtra("strId", String.valueOf(strId));
                        intent.putExtra("returnUeSn", returnUeSn);
                        // leaveDays is forwarded so the next screen gets the same value the
                        // request sent.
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
     * 正常归还
     */
    private void sweepPutBattery(String returnBatteryIds, String id) {
        // Normal return sends putType[0] (value 0) and no day count.
        ApiClientNew.getApiAdapter().sweepPutBattery(returnBatteryIds, id, putType[0]).enqueue(new CustomCallback<ItemReturnBattery>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ItemReturnBattery> call, Response<ItemReturnBattery> response) {
                ItemReturnBattery entity = response.body();
                String weaknessVloice = entity.getCabinetOpenVoice();
                int status = entity.getStatus();
                int strId = entity.getId();
                String returnUeSn = entity.getArgs();
                try {
                    // As in the other return flows, returnUeSn comes from the JSON in args, and a
                    // parse failure means no navigation.
                    JSONObject jsonObject = new JSONObject(returnUeSn);
                    returnUeSn = jsonObject.getString("returnUeSn");
                    if (status == 1) {
                        playMp3("https://media.example/voice/batteryPut.mp3");
                        ToastUtils.showToastCentrally(mActivity, "归还电池电柜门已打开");
                        Intent intent = new Intent(mActivity, EleOpenReturnActivity.class);
                        intent.putExtra("strId", String.valueOf(strId));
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
     * 播放音乐
     */
    private void playMp3(String url) {
        // A new player is made on each call and released when playback completes. prepareAsync()
        // loads the source off the UI thread and playback starts once it is ready; an IOException
        // releases the player and is logged, so the flow continues without sound.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            mediaPlayer.release();
            e.printStackTrace();
        }
    }

    /**
     * 已支付未分配电池
     */
    private void sysPayReutl(String id) {
        // Used when the order is paid but no battery is assigned yet: it sends the scanned code,
        // and on status 1 opens EleOpenActivity with the record id.
        ApiClientNew.getApiAdapter().rentOrderBatteryNo(id).enqueue(new CustomCallback<SysPayResultEntity>(mActivity, null) {
            @Override
            public void onSuccessful(Call<SysPayResultEntity> call, Response<SysPayResultEntity> response) {
                SysPayResultEntity entity = response.body();
                int status = entity.getStatus();
                int strId = entity.getId();
                if (status == 1) {
                    playMp3("https://media.example/voice/cabinetOpen.mp3");
                    ToastUtils.showToastCentrally(mActivity, "电柜门已打开");
                    Intent intent = new Intent(mActivity, EleOpenActivity.class);
                    intent.putExtra("strId", String.valueOf(strId));
                    startActivity(intent);
                    finish();
                }

            }
        });
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // A null holder is rejected at once because openDriver needs a surface.
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Returns early if the camera is already open, so the onResume and surfaceCreated paths
        // cannot open it twice.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // A handler is built only once per resume, because onResume clears it to null.
            if (handler == null) {
                handler = new CaptureActivityHandler(this, decodeFormats,
                        decodeHints, characterSet, cameraManager);
            }
        } catch (IOException ioe) {
            // Both I/O and runtime failures when opening the camera lead to the same error dialog.
            Log.w(TAG, ioe);
            displayFrameworkBugMessageAndExit();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            displayFrameworkBugMessageAndExit();
        }
    }

    private void displayFrameworkBugMessageAndExit() {
        // The driver is closed before the dialog is shown; both the OK button and cancelling the
        // dialog are handled by a FinishListener.
        cameraManager.closeDriver();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.msg_camera_framework_bug));
        builder.setPositiveButton(R.string.button_ok, new FinishListener(this));
        builder.setOnCancelListener(new FinishListener(this));
        builder.show();
    }

}
