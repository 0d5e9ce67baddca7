/*
 * Puts a local file into the bucket under a fresh random key and hands back that key's URL before
 * the upload finishes, so the URL may not resolve until success is reported. Progress and outcome
 * arrive on OSS threads and are posted to the main looper, where they go to the static listener
 * current at delivery time; with none set they are dropped.
 */
package com.talvotia.trip.util;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.talvotia.trip.config.MyApplication;

import java.util.UUID;

/**
 * Uploads a local picture to the app's Aliyun OSS bucket. uploadImage returns the object's URL at
 * once; the outcome arrives on the main thread at the listener set last through setOnOSSListener.
 */
public class OSSUploadHelper {
    /** Where uploads go (tests point it at the local stand-in server). */
    public static String ENDPOINT = "https://oss-cn-hangzhou.aliyuncs.com";
    private static final String BUCKET = "trip-user-images";
    private static final String ACCESS_KEY_ID = "YOUR_OSS_ACCESS_KEY_ID";
    private static final String ACCESS_KEY_SECRET = "YOUR_OSS_ACCESS_KEY_SECRET";

    /**
     * Static, so it is shared by all instances and by the static upload; setting a new listener
     * redirects callbacks of uploads already running.
     */
    private static onOSSListener listener;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface onOSSListener {
        void onUploadProgressCallback(PutObjectRequest request, long currentSize, long totalSize);

        void onUploadSuccess(String eTag, String requestId);

        void onUploadLocalException(ClientException clientException);

        void onUploadServerException(String errorCode, String requestId, String hostId, String ec);
    }

    public void setOnOSSListener(onOSSListener l) {
        listener = l;
    }

    public static String uploadImage(String localPath) {
        OSSClient oss = new OSSClient(MyApplication.getAppContext(), ENDPOINT,
                new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET));
        int dot = localPath.lastIndexOf('.');
        // The suffix is kept only if the last dot follows the last slash: "/sdcard/a.png" keeps
        // ".png", while "/data/x.d/photo" or a path with no dot gets ".jpg".
        String key = "images/" + UUID.randomUUID() + (dot > localPath.lastIndexOf('/') ? localPath.substring(dot) : ".jpg");
        PutObjectRequest put = new PutObjectRequest(BUCKET, key, localPath);
        put.setProgressCallback((request, current, total) -> post(() -> listener.onUploadProgressCallback(request, current, total)));
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                post(() -> listener.onUploadSuccess(result.getETag(), result.getRequestId()));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException local, ServiceException server) {
                // Local and server errors are checked separately, so a failure carrying both
                // reaches the listener twice.
                if (local != null) post(() -> listener.onUploadLocalException(local));
                if (server != null) post(() -> listener.onUploadServerException(server.getErrorCode(),
                        server.getRequestId(), server.getHostId(), server.getEc()));
            }
        });
        return oss.presignPublicObjectURL(BUCKET, key);
    }

    private static void post(Runnable callback) {
        // The null check runs on the main thread when the message is handled, not when the OSS
        // callback fires.
        MAIN.post(() -> {
            if (listener != null) callback.run();
        });
    }
}
