/*
 * Handles Getui push SDK callbacks for the app. A new client id is saved under "cid" in SPUtils.
 * Transmitted payloads are parsed as JSON, and the integer "code" picks the reaction. Codes 91–95
 * post a RefreshMyRentEvent. Codes 96, 98, 99 and 101 play audio from object.url, show a
 * notification titled with "msg" and post a RefreshRepairOrderEvent. Every parsed code is also
 * posted on RxBus. The mediaPlayer field is shared across messages, so at most one clip player is
 * kept alive.
 */
package com.talvotia.trip.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.CurrentRepairOrderDetailActivity;
import com.talvotia.trip.base.rxbus.RxBus;
import com.talvotia.trip.base.rxbus.RxbusEventBaen;
import com.talvotia.trip.event.RefreshMyRentEvent;
import com.talvotia.trip.event.RefreshRepairOrderEvent;
import com.talvotia.trip.util.SPUtils;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class GetuiIntentService extends GTIntentService {
    /**
     * Held between messages so that each new clip releases the previous player first.
     */
    private MediaPlayer mediaPlayer;
    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Log.e(GTIntentService.class.getSimpleName(), "onReceiveClientId -> " + "clientid = " + clientId);
        // Overwrites any earlier stored client id.
        SPUtils.getInstance().put("cid", clientId);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        Log.e(GTIntentService.class.getSimpleName(), "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg
                + "\ncid = " + cid);

        if (payload == null) {
            Log.e(GTIntentService.class.getSimpleName(), "receiver payload = null");
        } else {
            // Decoded with the platform default charset.
            String data = new String(payload);
            Log.e(GTIntentService.class.getSimpleName(), "receiver payload = " + data);
            //获取消息 code
            JSONObject jsonObject = null;
            // A parse error leaves jsonObject null, so the check below drops the message.
            try {
                jsonObject = JSONObject.parseObject(data);
            }catch (Exception e){
                e.printStackTrace();

            }
            // A payload that is not a JSON object, or that lacks "code", is ignored entirely,
            // including the RxBus post.
            if (jsonObject == null || jsonObject.getInteger("code") == null) {
                return;
            }
            int code = jsonObject.getInteger("code");

                // These codes only refresh rent data; all parsed codes, matched or not, are also
                // posted on RxBus after these checks.
                if (code==91||code==92||code==93||code==94||code==95){
                    EventBus.getDefault().post(new RefreshMyRentEvent());
                }
                // Audio plays only when object.url is present, while the notification and refresh
                // event are sent either way.
                if (code==96||code==98||code==99||code==101){
                    JSONObject object = jsonObject.getJSONObject("object");
                    String url = object.getString("url");
                    if (url!=null){
                        playMp3(url);
                    }
                    // The time argument is 0 and the content is empty, so the notification shows
                    // only the "msg" title.
                    sendNotification(context,0,jsonObject.getString("msg"),"");
                    EventBus.getDefault().post(new RefreshRepairOrderEvent());
                }
                //其他
                RxBus.getDefault().post(new RxbusEventBaen(code,"GetuiIntentStr"));

        }

      }

    /**
     * Each arriving notification posts a fixed RxBus event so that listeners refresh messages.
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {

        //通知到达，刷新消息
        RxBus.getDefault().post(new RxbusEventBaen(-11113,"RefreshMessageStr"));
        Log.d(GTIntentService.class.getSimpleName(), "msg:" + msg);

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        Log.d("通知的msg是", "msg:" + msg);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    /**
     * Releases any earlier player, then prepares the new source synchronously on the calling
     * thread before starting playback; IOException is only printed, and other exceptions
     * propagate.
     */
    private void playMp3(String str) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(str);
            mediaPlayer.prepare();
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void sendNotification(Context context, long time, String title, String content) {
        // Waits 0 ms, then vibrates for 500 ms.
        long vibrationPattern[] = {0, 500};
        String id = "GTIntentService";
        // "notification" is the value of Context.NOTIFICATION_SERVICE.
        NotificationManager notificationManager = (NotificationManager)getSystemService("notification");
        NotificationCompat.Builder builder = (new NotificationCompat.Builder(this)).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(title).setContentText("").setAutoCancel(true).setVibrate(vibrationPattern);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // On Android O and later, the channel id is the package name and its visible name is
            // "GTIntentService"; re-creating an existing channel keeps its earlier settings.
            NotificationChannel channel = new NotificationChannel(getPackageName(), id, NotificationManager.IMPORTANCE_HIGH);
            channel.setBypassDnd(true);
            channel.enableVibration(true);
            channel.setVibrationPattern(vibrationPattern);
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId(channel.getId());
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent that opens
        // CurrentRepairOrderDetailActivity without extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, CurrentRepairOrderDetailActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        // The fixed id 1 means each new notification replaces the previous one.
        notificationManager.notify(1, notification);
    }
}
