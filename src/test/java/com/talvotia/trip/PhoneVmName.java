package com.talvotia.trip;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric plugin (listed in META-INF/services): before every test the VM names itself as the phone's does, since
 * Retrofit hands its answers to the main thread, as on the phone, only on a VM named Dalvik.
 */
public class PhoneVmName implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        System.setProperty("java.vm.name", "Dalvik");
    }
}
