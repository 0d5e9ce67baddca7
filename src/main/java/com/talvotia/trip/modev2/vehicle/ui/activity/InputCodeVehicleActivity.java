/*
 * Lets the user type a vehicle code and switch the flashlight on or off, then opens the order
 * confirmation screen with that code. isOpenFlashLight is the only record of the toggle. onPause
 * turns the light off without changing the flag, and onResume turns it back on if the flag is 1,
 * so the user's choice survives leaving the screen and coming back. The code is checked in a fixed
 * order: first for emptiness, then for a length of exactly 13, then for a leading "C"; the first
 * failed check shows its own message and stops.
 */
package com.talvotia.trip.modev2.vehicle.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity;
import com.talvotia.trip.util.FlashUtils;
import com.talvotia.trip.util.StringUtils;

/**
 * 描述: 输入车辆码
 */

public class InputCodeVehicleActivity extends BaseMVPActivity {
    @BindView(R.id.flashlight)
    ImageView mFlashlight;
    @BindView(R.id.codevehicle_et)
    EditText mCodevehicleEt;
    /**
     * 0 means off and 1 means on; the field starts at 0, so the light begins off.
     */
    private int isOpenFlashLight;
    private FlashUtils mFlashUtils;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.app_toolbar).navigationBarColor(R.color.color_FFF).statusBarDarkFont(false).init();
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Created here, before onResume, because every lifecycle callback below uses it without a
        // null check.
        mFlashUtils = new FlashUtils(this);
        // On devices without a camera flash the toggle button is hidden, so the flag stays 0.
        if (!hasFlash()) {
            mFlashlight.setVisibility(View.GONE);
        }
    }

    private boolean hasFlash() {
        return getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag is left untouched so that onResume can restore the user's choice.
        mFlashUtils.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the flag is still 0, so nothing is opened.
        if (isOpenFlashLight == 1) {// 开启
            mFlashUtils.open();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFlashUtils.close();
    }

    @OnClick({R.id.flashlight, R.id.commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flashlight:
                // Each tap flips both the hardware and the icon, and the flag records the new
                // state.
                if (isOpenFlashLight == 0) {
                    mFlashUtils.open();
                    mFlashlight.setImageResource(R.drawable.ic_flashlight_on);
                    isOpenFlashLight = 1;
                } else {
                    mFlashUtils.close();
                    mFlashlight.setImageResource(R.drawable.ic_flashlight_off);
                    isOpenFlashLight = 0;
                }
                break;
            case R.id.commit_btn:
                // Trimming means leading or trailing spaces do not count toward the 13 characters.
                String codeVehicle = mCodevehicleEt.getText().toString().trim();
                if (StringUtils.isEmptys(codeVehicle)) {
                    showError("请输入二维码下方的车辆编码");
                    return;
                }
                // For example, "C" followed by 12 more characters passes, while 12 or 14
                // characters in total are rejected.
                if (codeVehicle.length() != 13) {
                    showError("请输入13位的的车辆编码");
                    return;
                }
                // startsWith is case-sensitive, so a lowercase "c" fails this check.
                if (!codeVehicle.startsWith("C")) {
                    showError("请扫描正确的车辆码");
                    return;
                }
                // The code is passed under the extra key "ueSn"; this screen stays on the back
                // stack.
                startActivity(new Intent(mActivity, ConfirmVehicleOrderActivity.class).putExtra("ueSn", codeVehicle));
                break;
        }
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_inputcodevehicle;
    }
}
