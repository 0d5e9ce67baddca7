/*
 * Runs a camera barcode scan through a CaptureManager tied to the DecoratedBarcodeView, and hands
 * the caller a result before closing. A single decode triggers a vibration and a notification
 * sound, then returns type "1" with the decoded text under QrResultStr; the manual-input row
 * returns type "2" with an empty string instead. The flashlight row toggles the torch and its
 * icon. The pause, resume and destroy callbacks are forwarded to the CaptureManager so the camera
 * follows the activity lifecycle.
 */
package com.talvotia.trip.modev2.vehicle.ui.activity;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.ResultPoint;
import com.gyf.immersionbar.ImmersionBar;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity;

import java.util.List;

public class ScanQrCodeActivity extends BaseMVPActivity {


    @BindView(R.id.dbv_custom)
    DecoratedBarcodeView mDbvCustom;

    private CaptureManager mCaptureManager;
    @BindView(R.id.ivScanLight)
    ImageView ivScanLight;
    private Vibrator vibrator;
    private MediaPlayer mediaplayer;
    /**
     * Torch state: 0 means off and 1 means on; it picks the icon and decides whether the next tap
     * turns the torch on or off.
     */
    private int isOpenFlashLight = 0;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.app_toolbar).navigationBarColor(R.color.color_FFF).statusBarDarkFont(false).init();
        mToolbar.setNavigationOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_scanqrcode;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        if (mediaplayer != null) {
            mediaplayer.stop();
            mediaplayer.release();
            mediaplayer = null;
        }
        mediaplayer = new MediaPlayer();
        // The manager reads scan options from the launching intent and any saved state, and it
        // must exist before onResume, onPause and onDestroy forward to it.
        mCaptureManager = new CaptureManager(mActivity, mDbvCustom);
        mCaptureManager.initializeFromIntent(getIntent(), savedInstanceState);
        mDbvCustom.setStatusText("");
        // decodeSingle delivers just one result, so this callback runs at most once per scan.
        mDbvCustom.decodeSingle(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                vibrator.vibrate(500);
                // Any earlier player is released and replaced, so each sound uses a fresh player.
                if (mediaplayer != null) {
                    mediaplayer.release();
                }
                mediaplayer = new MediaPlayer();
                try {
                    mediaplayer.setDataSource(mActivity, RingtoneManager
                            .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    mediaplayer.prepare();
                    mediaplayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("type","1");
                bundle.putString("QrResultStr", result.getText());
                setResult(Activity.RESULT_OK, intent);
                intent.putExtras(bundle);
                finish();
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCaptureManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCaptureManager.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mediaplayer != null) {
            mediaplayer.stop();
            mediaplayer.release();
            mediaplayer = null;
        }
        super.onDestroy();
        mCaptureManager.onDestroy();
    }

    @OnClick({R.id.llHandeInput, R.id.llFlashlight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llHandeInput:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("type","2");
                bundle.putString("QrResultStr","");
                setResult(Activity.RESULT_OK, intent);
                intent.putExtras(bundle);
                finish();
                break;
            case R.id.llFlashlight:
                // Example: the first tap sees 0, turns the torch on and stores 1; the next tap
                // sees 1, turns it off and stores 0.
                if(isOpenFlashLight==0){
                    ivScanLight.setImageResource(R.mipmap.scan_light_open);
                    mDbvCustom.setTorchOn();
                    isOpenFlashLight=1;
                }else{
                    ivScanLight.setImageResource(R.mipmap.scan_light_close);
                    mDbvCustom.setTorchOff();
                    isOpenFlashLight=0;
                }
                break;
        }
    }
}
