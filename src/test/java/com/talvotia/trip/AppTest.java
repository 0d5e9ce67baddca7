package com.talvotia.trip;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.trip.modev2.split_account.ui.activity.SelectCouponActivity;
import com.talvotia.trip.util.SPUtils;
import com.talvotia.trip.util.SharedPreferencesUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Base of the screen tests: the stand-in server runs for each test, fresh from its data files, and the
 * phone's main looper is idled while the app waits for it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;
    protected Context context;

    @Before
    public void startServer() {
        server = StubServer.start();
        context = RuntimeEnvironment.getApplication();
        SPUtils.getInstance().clear(); // SPUtils keeps its store across tests; each test starts on a fresh phone
    }

    /** ButterKnife drops clicks until its reset on the main looper runs; one the last test left pending is gone. */
    @Before
    public void enableClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The state a successful log-in leaves (as CodeLoginActivity writes it) for the user with this token. */
    protected void loginAs(int userId, String token) {
        SharedPreferencesUtils.putStringValue(context, "sp_user_info", "key_user_token", token);
        SharedPreferencesUtils.putIntValue(context, "sp_user_info", "key_user_id", userId);
        SharedPreferencesUtils.putBooleanValue(context, "sp_user_info", "key_had_login", true);
        SPUtils.getInstance().put("token", token);
        SPUtils.getInstance().put("login_flag", true);
    }

    /** Idles the main looper until the condition holds (the server's answers arrive through it). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The user ticks the coupon called name in the chooser that a screen opened and confirms: the chooser's answer. */
    protected static Intent pickCoupon(Intent chooser, String name) {
        SelectCouponActivity a = Robolectric.buildActivity(SelectCouponActivity.class, chooser).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.name) != null); // rows, not the empty view
        for (int i = 0; i < list.getChildCount(); i++)
            if (((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString().equals(name))
                list.getChildAt(i).findViewById(R.id.select_check).performClick();
        click(a, R.id.commit_btn);
        return org.robolectric.Shadows.shadowOf(a).getResultIntent();
    }

    /** A user's tap: ButterKnife's listeners take the next tap only once the main looper has run. */
    protected static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lets the requests in flight finish and their answers reach the screen. */
    protected static void settle() {
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
