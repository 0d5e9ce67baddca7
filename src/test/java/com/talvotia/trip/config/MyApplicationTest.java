/*
 * Checks that the started application registers itself as the app context and reads its channel
 * name from the manifest.
 */
package com.talvotia.trip.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startSetsContextAndChannelFromManifest() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Compared by identity, not equality.
        assertSame(app, MyApplication.getAppContext());
        assertEquals("yingyongbao", MyApplication.CHANNEL_NAME);
    }
}
