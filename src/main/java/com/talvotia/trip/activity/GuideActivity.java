package com.talvotia.trip.activity;

import android.content.Intent;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.modev2.main.ui.activity.MainV2Activity;
import com.talvotia.trip.util.SharedPreferencesUtils;

/**
 * 引导页: each tap shows the next page; a tap on the last page opens the main screen when logged in,
 * otherwise the login screen.
 */
public class GuideActivity extends BaseActivity {

    @BindView(R.id.Viewflipper)
    ViewFlipper Viewflipper;

    @Override
    protected int setLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected void init() {
        Viewflipper.setOnClickListener(v -> {
            if (Viewflipper.getDisplayedChild() < Viewflipper.getChildCount() - 1) {
                Viewflipper.showNext();
                return;
            }
            boolean hadLogin = SharedPreferencesUtils.getBooleanValue(mActivity, "sp_user_info", "key_had_login", false);
            startActivity(new Intent(mActivity, hadLogin ? MainV2Activity.class : CodeCetActivity.class));
            finish();
        });
    }
}
