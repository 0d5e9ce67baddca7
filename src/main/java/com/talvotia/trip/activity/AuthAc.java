/*
 * Screen with a single tappable text view. A tap stores false for "isFirst" in the "isFirstName"
 * preferences, opens MainV2Activity with a firstLogin extra of 1, finishes this screen and then
 * posts a LoginEvent.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.event.LoginEvent;
import com.talvotia.trip.modev2.main.ui.activity.MainV2Activity;
import com.talvotia.trip.util.SharedPreferencesUtils;
import com.talvotia.trip.util.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

public class AuthAc extends BaseActivity {

    @BindView(R.id.textView12)
    TextView textView12;

    @Override
    protected void init() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        StatusBarUtil.setLightStatusBar(this, true);
        textView12.setOnClickListener(v -> {
            // getApplicationContext is used so the write does not depend on this activity, which
            // finishes right after.
            SharedPreferencesUtils.putBooleanValue(getApplicationContext(), "isFirstName", "isFirst", false);

            Intent intent = new Intent(mActivity, MainV2Activity.class);
            intent.putExtra("firstLogin", 1);
            startActivity(intent);
            finish();
            // finish does not stop this block, so the event is still posted after the screen is
            // marked to close.
            EventBus.getDefault().post(new LoginEvent());
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_auth;
    }
}
