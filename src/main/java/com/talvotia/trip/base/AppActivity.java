package com.talvotia.trip.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the older screens: sets the layout from getLayoutId(), binds views and calls init().
 */
public abstract class AppActivity extends AppCompatActivity {

    protected Context context;

    public abstract int getLayoutId();

    public abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        init();
    }
}
