package com.talvotia.trip.activity;

import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;

public class MyMessageDetailActivity extends BaseActivity {

    /**
     * Nothing to set up; the screen shows only its layout.
     */
    @Override
    protected void init() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my_mesage_detail;
    }
}
