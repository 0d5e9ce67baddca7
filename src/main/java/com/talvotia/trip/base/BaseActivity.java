package com.talvotia.trip.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Base activity: sets the layout, binds views, calls init(), and keeps screens that declare
 * {@link Subscribe} methods registered on EventBus until onDestroy.
 * Older screens use the names getLayoutResId() and {@link #context}.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected final String TAG = getClass().getSimpleName();
    protected BaseActivity mActivity;
    protected BaseActivity context;

    protected int setLayout() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = context = this;
        setContentView(setLayout());
        ButterKnife.bind(this);
        init();
        // Some screens register themselves in setLayout(); they are not registered again.
        if (hasSubscribers() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private boolean hasSubscribers() {
        for (Class<?> c = getClass(); c != BaseActivity.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
