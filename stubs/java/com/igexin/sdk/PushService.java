// Stand-in for the Getui push SDK (not served by a Maven registry; a vendor push service).
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override public IBinder onBind(Intent intent) { return null; }
}
