/*
 * Sets up process-wide state when the app process starts. onCreate stores the application context
 * in static fields, starts the YKFUtils, WXAPI and TbitBle libraries, registers an activity
 * counter and reads the channel name from manifest meta-data. Other code reaches this state
 * through static members, so getAppContext, getToken, getMemberId and initPush depend on onCreate
 * having run first. initPush is not called here; other callers must invoke it.
 */
package com.talvotia.trip.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.igexin.sdk.PushManager;
import com.moor.imkf.utils.YKFUtils;
import com.talvotia.trip.bluetooth.SecretProtocolAdapter;
import com.talvotia.trip.service.GetuiIntentService;
import com.talvotia.trip.service.GetuiPushService;
import com.talvotia.trip.util.ContextUtils;
import com.talvotia.trip.util.LogUtils;
import com.talvotia.trip.util.SharedPreferencesUtils;
import com.tbit.tbitblesdk.Bike.TbitBle;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MyApplication extends MultiDexApplication {

    private static Application sInstance;

    public static String TAG = "MyApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because getToken, getMemberId and initPush all read appContext; if they
        // run before this line, they pass null on.
        appContext = getApplicationContext();
        YKFUtils.init(this);
        registerToWX();
        initShare();
        // Registered before any activity exists, so activityAount starts at zero and counts every
        // later start and stop.
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        // The returned name is ignored; the call matters only because it sets the static
        // CHANNEL_NAME.
        getChannelValue();
        setApplication(this);
        TbitBle.initialize(this,new SecretProtocolAdapter());
    }
    /**
     * Synchronized on the class, so two callers cannot interleave the assignment and the
     * ContextUtils.init call.
     */
    public static synchronized void  setApplication(Application app){
        sInstance =app;
        ContextUtils.init(app);
    }

    /**
     * Null until registerToWX runs in onCreate.
     */
    public static IWXAPI mWxApi;
    /**
     * 注册微信
     */
    private void registerToWX() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        mWxApi = api;
        api.registerApp("YOUR_WX_APP_ID");
    }


    private void initShare() {

    }
    public static Context appContext;
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Reads key_user_token from sp_user_info and passes a fixed text, not null, as the fallback
     * argument.
     */
    public static String getToken(){
        return SharedPreferencesUtils.getStringValue(appContext, "sp_user_info","key_user_token","Just for Swagger Test,The userId is 1");
    }

    /**
     * Reads from the same sp_user_info file as getToken, with 0 as the fallback argument.
     */
    public static int getMemberId(){
        return SharedPreferencesUtils.getIntValue(appContext, "sp_user_info","key_user_id",0);
    }




    //初始化个推
    public static void initPush(){
        //个推
        PushManager.getInstance().initialize(appContext, GetuiPushService.class);
        // Runs right after initialize, on the same appContext, which must already be set by
        // onCreate.
        PushManager.getInstance().registerPushIntentService(appContext, GetuiIntentService.class);
    }

    /**
     * Starts empty; getChannelValue overwrites it with the APP_CHANNEL meta-data value, which is
     * null when that key is missing.
     */
    public static String CHANNEL_NAME="";
    /**
     * 获取渠道名称 CHANNEL_NAME
     */
    public String getChannelValue() {

        try {
            // GET_META_DATA is needed, or metaData is not filled in.
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);

            if (appInfo == null) return CHANNEL_NAME;
            MyApplication.CHANNEL_NAME = appInfo.metaData.getString("APP_CHANNEL");

            Log.e("TAG", "CHANNEL_NAME=" + CHANNEL_NAME);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return CHANNEL_NAME;
    }

    public static String isSeparateUser="0" ;

    /**
     * Count of activities started but not yet stopped; it is changed only in the callbacks below,
     * which run on the main thread.
     */
    int activityAount;

    Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {//这是切到前台
            // Example: the first activity starts at 0, logs the switch to foreground and leaves
            // the count at 1; moving to a second activity starts it (2) before the first stops
            // (1), so in-app navigation logs nothing.
            if (activityAount == 0) {//由后台进入前台
                LogUtils.e(TAG,"app切换到前台");
            }
            activityAount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {//这是切到后台
            activityAount--;
            // Checked after the decrement, so only the last stop, from 1 to 0, logs the switch to
            // background.
            if (activityAount == 0) {//由前台进入后台
                LogUtils.e(TAG,"app切换到后台");
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

}
