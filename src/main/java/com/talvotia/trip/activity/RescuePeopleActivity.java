/*
 * An activity whose layout id is 0 and whose init does nothing.
 */
package com.talvotia.trip.activity;

import com.talvotia.trip.base.BaseActivity;

public class RescuePeopleActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return 0;
    }

    @Override
    protected void init() {
    }
}
