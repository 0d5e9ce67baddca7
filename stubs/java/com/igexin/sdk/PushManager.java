// Stand-in for the Getui push SDK (not served by a Maven registry; a vendor push service).
package com.igexin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.igexin.sdk.message.GTTransmitMessage;
import java.util.UUID;

/**
 * The registered intent service is created on the application context and, once the push service
 * is initialized, gets a generated client id (on the main looper). deliver() is how a test pushes
 * a transparent message to it.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Class<?> pushServiceClass;
    private GTIntentService intentService;
    private String clientId;

    public static PushManager getInstance() { return INSTANCE; }

    public void initialize(Context context, Class<?> serviceClass) {
        pushServiceClass = serviceClass;
        handClientId(context.getApplicationContext());
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        Context app = context.getApplicationContext();
        try {
            intentService = serviceClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(serviceClass + " cannot be created", e);
        }
        intentService.attach(app);
        handClientId(app);
    }

    /** Once the push service runs and an intent service is registered, the latter gets the client id. */
    private void handClientId(Context app) {
        if (pushServiceClass == null || intentService == null) return;
        if (clientId == null) clientId = UUID.randomUUID().toString().replace("-", "");
        final GTIntentService service = intentService;
        final String cid = clientId;
        new Handler(Looper.getMainLooper()).post(() -> service.onReceiveClientId(app, cid));
    }

    /** Test hook: a transparent message with this payload arrives; false if no service is registered. */
    public static boolean deliver(Context context, byte[] payload) {
        GTIntentService service = INSTANCE.intentService;
        if (service == null) return false;
        String id = UUID.randomUUID().toString();
        service.onReceiveMessageData(context, new GTTransmitMessage(null, "task-" + id, id, payload,
                context.getPackageName(), INSTANCE.clientId));
        return true;
    }
}
