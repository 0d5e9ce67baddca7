/*
 * Checks BaseActivity's lifecycle with minimal subclasses on a plain Application, so the app's own
 * start-up code does not run. Probe counts init calls and EventBus deliveries and has a
 * hand-written binding class. SelfRegistering registers itself early, which the base class has to
 * tolerate. One test runs both through setup and destroy and checks binding, a single init, a
 * single event delivery and unregistering.
 */
package com.talvotia.trip.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityTest {

    /**
     * Uses a platform layout that holds android.R.id.text1 so no app resources are needed; inits
     * and events count calls.
     */
    public static class Probe extends BaseActivity {
        TextView text;
        int inits, events;

        @Override
        protected int setLayout() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void init() {
            inits++;
        }

        @Subscribe
        public void onEvent(String event) {
            events++;
        }
    }

    /**
     * Written in ButterKnife's generated form and named after Probe so ButterKnife finds it by
     * class name; it fills text, which the test asserts is set.
     */
    public static class Probe_ViewBinding implements Unbinder {
        public Probe_ViewBinding(Probe target, View source) {
            target.text = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'text'", TextView.class);
        }

        @Override
        public void unbind() {
        }
    }

    /** Registers itself in setLayout(), as some screens do. */
    public static class SelfRegistering extends Probe {
        @Override
        protected int setLayout() {
            // Registering this early makes any later register of the same instance a duplicate,
            // which EventBus rejects with an exception.
            EventBus.getDefault().register(this);
            return super.setLayout();
        }
    }

    @Test
    public void onCreateBindsCallsInitAndRegistersOnce() {
        for (Class<? extends Probe> type : java.util.Arrays.asList(Probe.class, SelfRegistering.class)) {
            // setup() runs create, start and resume.
            ActivityController<? extends Probe> controller = Robolectric.buildActivity(type).setup();
            Probe probe = controller.get();
            assertSame(probe, probe.mActivity);
            assertNotNull(probe.text);
            assertEquals(1, probe.inits);
            EventBus.getDefault().post("event");
            // A single delivery shows the instance is subscribed exactly once.
            assertEquals(1, probe.events);
            controller.destroy();
            // Destroying must unregister, or the bus would keep delivering to the destroyed
            // screen.
            assertFalse(EventBus.getDefault().isRegistered(probe));
        }
    }
}
